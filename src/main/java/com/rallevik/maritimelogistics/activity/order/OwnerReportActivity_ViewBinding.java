/*
 * Connects OwnerReportActivity's annotated fields and handlers to the views of its layout and
 * detaches them again. The constructor looks up each view by id in a source view, casts it to the
 * field type and stores it on the target. The three fee inputs get text watchers that forward to
 * textChanged, and the three clickable views get debounced click listeners that forward to
 * onClick. References to those views and watchers are kept in this object so unbind can remove
 * exactly the listeners it added, after it nulls every target field. unbind works once; a second
 * call throws.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class OwnerReportActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind clears it first, which is how a repeat call is detected.
     */
    private OwnerReportActivity target;

    /**
     * Each watched view is kept with its watcher so unbind can remove that same watcher instance,
     * since a view can hold several watchers.
     */
    private View etReportBgfView;
    private TextWatcher etReportBgfTextWatcher;
    private View etReportMtfView;
    private TextWatcher etReportMtfTextWatcher;
    private View etReportYfView;
    private TextWatcher etReportYfTextWatcher;
    /**
     * Click-bound views are kept only so unbind can clear their listeners.
     */
    private View rlReportBjTypeView;
    private View btnReportView;
    private View rlReportSelectGlgxView;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set when this runs.
     */
    @UiThread
    public OwnerReportActivity_ViewBinding(OwnerReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OwnerReportActivity_ViewBinding(OwnerReportActivity target, View source) {
        this.target = target;

        target.tv_dialog_bgf = Utils.findRequiredViewAsType(source, R.id.tv_dialog_bgf, "field 'tv_dialog_bgf'", TextView.class);
        target.tv_dialog_1 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_1, "field 'tv_dialog_1'", TextView.class);
        // findRequiredView fails with the quoted description when the id is not in the layout, so
        // every bound id must exist; castView then checks the type.
        View view2 = Utils.findRequiredView(source, R.id.et_report_bgf, "field 'et_report_bgf' and method 'textChanged'");
        target.et_report_bgf = Utils.castView(view2, R.id.et_report_bgf, "field 'et_report_bgf'", EditText.class);
        etReportBgfView = view2;
        // Only onTextChanged forwards, with the same four arguments that textChanged takes; the
        // before and after callbacks do nothing.
        etReportBgfTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.textChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view2).addTextChangedListener(etReportBgfTextWatcher);
        target.tv_dialog_mtf = Utils.findRequiredViewAsType(source, R.id.tv_dialog_mtf, "field 'tv_dialog_mtf'", TextView.class);
        target.tv_dialog_2 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_2, "field 'tv_dialog_2'", TextView.class);
        // view2 is reused for each lookup; the value needed later is copied into its own field
        // before the variable is reassigned.
        view2 = Utils.findRequiredView(source, R.id.et_report_mtf, "field 'et_report_mtf' and method 'textChanged'");
        target.et_report_mtf = Utils.castView(view2, R.id.et_report_mtf, "field 'et_report_mtf'", EditText.class);
        etReportMtfView = view2;
        etReportMtfTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.textChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view2).addTextChangedListener(etReportMtfTextWatcher);
        target.tv_dialog_yf = Utils.findRequiredViewAsType(source, R.id.tv_dialog_yf, "field 'tv_dialog_yf'", TextView.class);
        target.tv_dialog_3 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_3, "field 'tv_dialog_3'", TextView.class);
        // Third fee input, wired the same way; all three watchers call the same textChanged, which
        // reads all three fields itself rather than using s.
        view2 = Utils.findRequiredView(source, R.id.et_report_yf, "field 'et_report_yf' and method 'textChanged'");
        target.et_report_yf = Utils.castView(view2, R.id.et_report_yf, "field 'et_report_yf'", EditText.class);
        etReportYfView = view2;
        etReportYfTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.textChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view2).addTextChangedListener(etReportYfTextWatcher);
        target.iv_report_jt_4 = Utils.findRequiredViewAsType(source, R.id.iv_report_jt_4, "field 'iv_report_jt_4'", ImageView.class);
        target.iv_report_jt_0 = Utils.findRequiredViewAsType(source, R.id.iv_report_jt_0, "field 'iv_report_jt_0'", ImageView.class);
        target.tv_report_bj_type = Utils.findRequiredViewAsType(source, R.id.tv_report_bj_type, "field 'tv_report_bj_type'", TextView.class);
        // Price type row: its clicks reach onClick, which switches on the view id to run
        // chooseReportType.
        view2 = Utils.findRequiredView(source, R.id.rl_report_bj_type, "field 'rl_report_bj_type' and method 'onClick'");
        target.rl_report_bj_type = Utils.castView(view2, R.id.rl_report_bj_type, "field 'rl_report_bj_type'", RelativeLayout.class);
        rlReportBjTypeView = view2;
        // The debouncing listener filters clicks fired in quick succession before passing them on
        // to onClick.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_dialog_4 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_4, "field 'tv_dialog_4'", TextView.class);
        target.tv_report_total = Utils.findRequiredViewAsType(source, R.id.tv_report_total, "field 'tv_report_total'", TextView.class);
        // Submit button; its click runs reportPrice through onClick.
        view2 = Utils.findRequiredView(source, R.id.btn_report, "field 'btn_report' and method 'onClick'");
        target.btn_report = Utils.castView(view2, R.id.btn_report, "field 'btn_report'", Button.class);
        btnReportView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlReportBgf = Utils.findRequiredViewAsType(source, R.id.rl_report_bgf, "field 'rlReportBgf'", RelativeLayout.class);
        // Goods type row; its click opens chooseGX through onClick.
        view2 = Utils.findRequiredView(source, R.id.rl_report_select_glgx, "field 'rl_report_select_glgx' and method 'onClick'");
        target.rl_report_select_glgx = Utils.castView(view2, R.id.rl_report_select_glgx, "field 'rl_report_select_glgx'", RelativeLayout.class);
        rlReportSelectGlgxView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_report_glgx_num = Utils.findRequiredViewAsType(source, R.id.tv_report_glgx_num, "field 'tv_report_glgx_num'", TextView.class);
        target.tv_report_sum = Utils.findRequiredViewAsType(source, R.id.tv_report_sum, "field 'tv_report_sum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OwnerReportActivity target = this.target;
        // The target is nulled before anything else, so a second unbind throws here instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_dialog_bgf = null;
        target.tv_dialog_1 = null;
        target.et_report_bgf = null;
        target.tv_dialog_mtf = null;
        target.tv_dialog_2 = null;
        target.et_report_mtf = null;
        target.tv_dialog_yf = null;
        target.tv_dialog_3 = null;
        target.et_report_yf = null;
        target.iv_report_jt_4 = null;
        target.iv_report_jt_0 = null;
        target.tv_report_bj_type = null;
        target.rl_report_bj_type = null;
        target.tv_dialog_4 = null;
        target.tv_report_total = null;
        target.btn_report = null;
        target.rlReportBgf = null;
        target.rl_report_select_glgx = null;
        target.tv_report_glgx_num = null;
        target.tv_report_sum = null;

        ((TextView) etReportBgfView).removeTextChangedListener(etReportBgfTextWatcher);
        // Watcher and view references are dropped after removal so this object holds no views.
        etReportBgfTextWatcher = null;
        etReportBgfView = null;
        ((TextView) etReportMtfView).removeTextChangedListener(etReportMtfTextWatcher);
        etReportMtfTextWatcher = null;
        etReportMtfView = null;
        ((TextView) etReportYfView).removeTextChangedListener(etReportYfTextWatcher);
        etReportYfTextWatcher = null;
        etReportYfView = null;
        // Passing null removes the click listener, so the row no longer calls into the unbound
        // activity.
        rlReportBjTypeView.setOnClickListener(null);
        rlReportBjTypeView = null;
        btnReportView.setOnClickListener(null);
        btnReportView = null;
        rlReportSelectGlgxView.setOnClickListener(null);
        rlReportSelectGlgxView = null;
    }
}
