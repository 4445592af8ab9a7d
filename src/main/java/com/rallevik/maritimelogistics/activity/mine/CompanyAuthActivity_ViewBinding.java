/*
 * Binds CompanyAuthActivity's annotated fields to views in a layout and wires its listeners. Each
 * field is looked up by id and cast; the two text fields get watchers that forward onTextChanged
 * to textChanged, and the two image views and the submit button get click listeners that forward
 * to onClick. The views carrying listeners are also held here, so unbind can detach exactly those
 * listeners after the activity's fields are cleared. Construction needs the layout already
 * inflated, and unbind may run only once.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class CompanyAuthActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private CompanyAuthActivity  target;
    /**
     * Views and watchers kept apart from the activity's fields, since unbind nulls those fields
     * first and still needs these to remove listeners.
     */
    private View                 etAuthNameView;
    private TextWatcher          etAuthNameWatcher;
    private View                 etAuthIdView;
    private TextWatcher          etAuthIdWatcher;
    private View                 ivAuthScIdView;
    private View                 ivAuthIdView;
    private View                 btnUploadAuthView;

    @UiThread
    public CompanyAuthActivity_ViewBinding(CompanyAuthActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyAuthActivity_ViewBinding(final CompanyAuthActivity target, View source) {
        // Each required lookup fails with the quoted description if the id is absent or the view
        // has the wrong type; the description names the field and, where there is one, the method
        // bound to it.
        this.target = target;

        // Reused for each view that needs both a field and a listener.
        View view;
        target.tv_auth_step1 = Utils.findRequiredViewAsType(source, R.id.tv_auth_step1, "field 'tv_auth_step1'", TextView.class);
        target.v_auth_line = Utils.findRequiredView(source, R.id.v_auth_line, "field 'v_auth_line'");
        target.tv_auth_step2 = Utils.findRequiredViewAsType(source, R.id.tv_auth_step2, "field 'tv_auth_step2'", TextView.class);
        target.tv_auth_personal = Utils.findRequiredViewAsType(source, R.id.tv_auth_personal, "field 'tv_auth_personal'", TextView.class);
        target.tv_auth_company = Utils.findRequiredViewAsType(source, R.id.tv_auth_company, "field 'tv_auth_company'", TextView.class);
        target.ll_auth_step = Utils.findRequiredViewAsType(source, R.id.ll_auth_step, "field 'll_auth_step'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_auth_name, "field 'et_auth_name' and method 'textChanged'");
        target.et_auth_name = Utils.castView(view, R.id.et_auth_name, "field 'et_auth_name'", EditText.class);
        etAuthNameView = view;
        // Only onTextChanged is forwarded; the other two callbacks stay empty because textChanged
        // is the only bound text method.
        etAuthNameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.textChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(etAuthNameWatcher);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.tv_company_unit = Utils.findRequiredViewAsType(source, R.id.tv_company_unit, "field 'tv_company_unit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_auth_id, "field 'et_auth_id' and method 'textChanged'");
        target.et_auth_id = Utils.castView(view, R.id.et_auth_id, "field 'et_auth_id'", EditText.class);
        etAuthIdView = view;
        // Same forwarding as for the name field, so edits in either field reach the one
        // textChanged.
        etAuthIdWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.textChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(etAuthIdWatcher);
        target.tv_cph = Utils.findRequiredViewAsType(source, R.id.tv_cph, "field 'tv_cph'", TextView.class);
        target.et_auth_car_no = Utils.findRequiredViewAsType(source, R.id.et_auth_car_no, "field 'et_auth_car_no'", EditText.class);
        target.rl_auth_car = Utils.findRequiredViewAsType(source, R.id.rl_auth_car, "field 'rl_auth_car'", RelativeLayout.class);
        // iv_auth_id, iv_auth_sc_id and btn_upload_auth all forward to the same onClick, which
        // dispatches on the view id.
        view = Utils.findRequiredView(source, R.id.iv_auth_id, "field 'iv_auth_id' and method 'onClick'");
        target.iv_auth_id = Utils.castView(view, R.id.iv_auth_id, "field 'iv_auth_id'", ImageView.class);
        ivAuthIdView = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until a re-enable
        // step posted by the first click has run, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_auth_sc_id, "field 'iv_auth_sc_id' and method 'onClick'");
        target.iv_auth_sc_id = Utils.castView(view, R.id.iv_auth_sc_id, "field 'iv_auth_sc_id'", ImageView.class);
        ivAuthScIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without listeners need only a single typed lookup.
        target.ll_personal_auth = Utils.findRequiredViewAsType(source, R.id.ll_personal_auth, "field 'll_personal_auth'", LinearLayout.class);
        target.iv_auth_yyzz = Utils.findRequiredViewAsType(source, R.id.iv_auth_yyzz, "field 'iv_auth_yyzz'", ImageView.class);
        target.iv_auth_mpz = Utils.findRequiredViewAsType(source, R.id.iv_auth_mpz, "field 'iv_auth_mpz'", ImageView.class);
        target.ll_company_auth = Utils.findRequiredViewAsType(source, R.id.ll_company_auth, "field 'll_company_auth'", LinearLayout.class);
        target.iv_auth_jz = Utils.findRequiredViewAsType(source, R.id.iv_auth_jz, "field 'iv_auth_jz'", ImageView.class);
        target.iv_auth_xsz = Utils.findRequiredViewAsType(source, R.id.iv_auth_xsz, "field 'iv_auth_xsz'", ImageView.class);
        target.ll_company_driver = Utils.findRequiredViewAsType(source, R.id.ll_company_driver, "field 'll_company_driver'", LinearLayout.class);
        target.tv_gk = Utils.findRequiredViewAsType(source, R.id.tv_gk, "field 'tv_gk'", TextView.class);
        target.iv_gk_right = Utils.findRequiredViewAsType(source, R.id.iv_gk_right, "field 'iv_gk_right'", ImageView.class);
        target.tv_auth_gk_name = Utils.findRequiredViewAsType(source, R.id.tv_auth_gk_name, "field 'tv_auth_gk_name'", TextView.class);
        target.rl_auth_gk = Utils.findRequiredViewAsType(source, R.id.rl_auth_gk, "field 'rl_auth_gk'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_upload_auth, "field 'btn_upload_auth' and method 'onClick'");
        target.btn_upload_auth = Utils.castView(view, R.id.btn_upload_auth, "field 'btn_upload_auth'", Button.class);
        btnUploadAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases the activity's view fields and detaches every listener added in the constructor.
     */
    @Override
    @CallSuper
    public void unbind() {
        CompanyAuthActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call sees the bindings as gone.
        this.target = null;

        // The activity's fields are nulled first; the listener removal below uses the views this
        // binding saved, so it does not depend on those fields.
        target.tv_auth_step1 = null;
        target.v_auth_line = null;
        target.tv_auth_step2 = null;
        target.tv_auth_personal = null;
        target.tv_auth_company = null;
        target.ll_auth_step = null;
        target.tv_name = null;
        target.et_auth_name = null;
        target.tv_id = null;
        target.tv_company_unit = null;
        target.et_auth_id = null;
        target.tv_cph = null;
        target.et_auth_car_no = null;
        target.rl_auth_car = null;
        target.iv_auth_id = null;
        target.iv_auth_sc_id = null;
        target.ll_personal_auth = null;
        target.iv_auth_yyzz = null;
        target.iv_auth_mpz = null;
        target.ll_company_auth = null;
        target.iv_auth_jz = null;
        target.iv_auth_xsz = null;
        target.ll_company_driver = null;
        target.tv_gk = null;
        target.iv_gk_right = null;
        target.tv_auth_gk_name = null;
        target.rl_auth_gk = null;
        target.btn_upload_auth = null;

        ((TextView) etAuthNameView).removeTextChangedListener(etAuthNameWatcher);
        // Watchers were removed from the same views they were added to; both references are now
        // dropped.
        etAuthNameWatcher = null;
        etAuthNameView = null;
        ((TextView) etAuthIdView).removeTextChangedListener(etAuthIdWatcher);
        etAuthIdWatcher = null;
        etAuthIdView = null;
        // Clearing the click listeners means the views no longer hold listeners that reference the
        // activity.
        ivAuthIdView.setOnClickListener(null);
        ivAuthIdView = null;
        ivAuthScIdView.setOnClickListener(null);
        ivAuthScIdView = null;
        btnUploadAuthView.setOnClickListener(null);
        btnUploadAuthView = null;
    }
}
