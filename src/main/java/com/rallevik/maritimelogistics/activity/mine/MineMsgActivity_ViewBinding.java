/*
 * Binds the views of MineMsgActivity's layout to the activity's fields, sends clicks on seven of
 * them to target.onClick, and later undoes both in unbind. The constructor looks up each id under
 * source and casts the view to the field's declared type. The seven clickable views are also kept
 * in this object's own fields, so unbind can detach their listeners after the activity's fields
 * are nulled. unbind works only once: it clears target first, so a second call throws. Both steps
 * touch Android views and are marked to run on the UI thread.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class MineMsgActivity_ViewBinding implements Unbinder {
    /**
     * Set for the life of the binding; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private MineMsgActivity target;

    /**
     * The seven View fields hold the views that got click listeners, so unbind can call
     * setOnClickListener(null) on those same views.
     */
    private View view2131297062;
    private View view2131297063;
    private View view2131296557;
    private View view2131296556;
    private View view2131296558;
    private View view2131296553;
    private View view2131296554;

    @UiThread
    public MineMsgActivity_ViewBinding(MineMsgActivity target) {
        // Searches the activity's whole window from the decor view, so the activity's content must
        // already be in place; otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineMsgActivity_ViewBinding(final MineMsgActivity target, View source) {
        // Stored before any lookup, so the binding counts as live as soon as the constructor
        // starts.
        this.target = target;

        // `view` is reused for each clickable view: it is looked up untyped, cast into the target
        // field, saved in a binding field, and given a listener.
        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not an ImageView, and
        // the quoted field name appears in the message, so a layout mismatch fails here instead of
        // later as a null field.
        target.iv_mine_msg_head = Utils.findRequiredViewAsType(source, R.id.iv_mine_msg_head, "field 'iv_mine_msg_head'", ImageView.class);
        // The description names both the field and onClick, so a lookup failure says which handler
        // needed this view.
        view = Utils.findRequiredView(source, R.id.rl_mine_msg_photo, "field 'rl_mine_msg_photo' and method 'onClick'");
        target.rl_mine_msg_photo = Utils.castView(view, R.id.rl_mine_msg_photo, "field 'rl_mine_msg_photo'", RelativeLayout.class);
        // Saved so unbind can later remove the listener from this exact view.
        view2131297062 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same target.onClick, which has to branch on p0's id
                // to tell the views apart.
                target.onClick(p0);
            }
        });
        target.et_mine_msg_name = Utils.findRequiredViewAsType(source, R.id.et_mine_msg_name, "field 'et_mine_msg_name'", EditText.class);
        target.tv_mine_msg_phone = Utils.findRequiredViewAsType(source, R.id.tv_mine_msg_phone, "field 'tv_mine_msg_phone'", TextView.class);
        target.tv_mine_msg_id = Utils.findRequiredViewAsType(source, R.id.tv_mine_msg_id, "field 'tv_mine_msg_id'", TextView.class);
        target.tv_mine_msg_car_num = Utils.findRequiredViewAsType(source, R.id.tv_mine_msg_car_num, "field 'tv_mine_msg_car_num'", TextView.class);
        // The LinearLayout and RelativeLayout rows bound in this way get no listener here; they
        // are only stored on the activity.
        target.ll_msg_carnum = Utils.findRequiredViewAsType(source, R.id.ll_msg_carnum, "field 'll_msg_carnum'", LinearLayout.class);
        target.tv_mine_msg_car_age = Utils.findRequiredViewAsType(source, R.id.tv_mine_msg_car_age, "field 'tv_mine_msg_car_age'", TextView.class);
        target.ll_msg_car_age = Utils.findRequiredViewAsType(source, R.id.ll_msg_car_age, "field 'll_msg_car_age'", LinearLayout.class);
        target.tv_mine_msg_car_tglx = Utils.findRequiredViewAsType(source, R.id.tv_mine_msg_car_tglx, "field 'tv_mine_msg_car_tglx'", TextView.class);
        target.ll_msg_car_type = Utils.findRequiredViewAsType(source, R.id.ll_msg_car_type, "field 'll_msg_car_type'", LinearLayout.class);
        target.tv_mine_msg_car_zs = Utils.findRequiredViewAsType(source, R.id.tv_mine_msg_car_zs, "field 'tv_mine_msg_car_zs'", TextView.class);
        target.ll_msg_car_zs = Utils.findRequiredViewAsType(source, R.id.ll_msg_car_zs, "field 'll_msg_car_zs'", LinearLayout.class);
        target.tv_mine_msg_select_city = Utils.findRequiredViewAsType(source, R.id.tv_mine_msg_select_city, "field 'tv_mine_msg_select_city'", TextView.class);
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
        target.tv_mine_msg_city = Utils.findRequiredViewAsType(source, R.id.tv_mine_msg_city, "field 'tv_mine_msg_city'", TextView.class);
        // The city row follows the same pattern as the photo row, with its own saved field so that
        // it can be detached on its own.
        view = Utils.findRequiredView(source, R.id.rl_mine_msg_select_city, "field 'rl_mine_msg_select_city' and method 'onClick'");
        target.rl_mine_msg_select_city = Utils.castView(view, R.id.rl_mine_msg_select_city, "field 'rl_mine_msg_select_city'", RelativeLayout.class);
        view2131297063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The image views from here on are clickable as well as stored, so each has both a field
        // on target and a saved View here.
        view = Utils.findRequiredView(source, R.id.iv_mine_msg_sc_id, "field 'iv_mine_msg_sc_id' and method 'onClick'");
        target.iv_mine_msg_sc_id = Utils.castView(view, R.id.iv_mine_msg_sc_id, "field 'iv_mine_msg_sc_id'", ImageView.class);
        view2131296557 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_mine_msg_id = Utils.findRequiredViewAsType(source, R.id.rl_mine_msg_id, "field 'rl_mine_msg_id'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_mine_msg_jz, "field 'iv_mine_msg_jz' and method 'onClick'");
        target.iv_mine_msg_jz = Utils.castView(view, R.id.iv_mine_msg_jz, "field 'iv_mine_msg_jz'", ImageView.class);
        view2131296556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mine_msg_sc_xs, "field 'iv_mine_msg_sc_xs' and method 'onClick'");
        target.iv_mine_msg_sc_xs = Utils.castView(view, R.id.iv_mine_msg_sc_xs, "field 'iv_mine_msg_sc_xs'", ImageView.class);
        view2131296558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // If any lookup in this constructor throws, construction stops there: fields assigned
        // before it stay set, later ones stay null, and listeners already attached remain.
        target.ll_msg_driver = Utils.findRequiredViewAsType(source, R.id.ll_msg_driver, "field 'll_msg_driver'", LinearLayout.class);
        target.tv_mine_msg_company_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_msg_company_name, "field 'tv_mine_msg_company_name'", TextView.class);
        target.ll_mine_company = Utils.findRequiredViewAsType(source, R.id.ll_mine_company, "field 'll_mine_company'", LinearLayout.class);
        target.tv_mine_msg_company_gm = Utils.findRequiredViewAsType(source, R.id.tv_mine_msg_company_gm, "field 'tv_mine_msg_company_gm'", TextView.class);
        target.ll_mine_gm = Utils.findRequiredViewAsType(source, R.id.ll_mine_gm, "field 'll_mine_gm'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_mine_msg_company_id, "field 'iv_mine_msg_company_id' and method 'onClick'");
        target.iv_mine_msg_company_id = Utils.castView(view, R.id.iv_mine_msg_company_id, "field 'iv_mine_msg_company_id'", ImageView.class);
        view2131296553 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_mine_yyzz = Utils.findRequiredViewAsType(source, R.id.rl_mine_yyzz, "field 'rl_mine_yyzz'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_mine_msg_company_mpz, "field 'iv_mine_msg_company_mpz' and method 'onClick'");
        target.iv_mine_msg_company_mpz = Utils.castView(view, R.id.iv_mine_msg_company_mpz, "field 'iv_mine_msg_company_mpz'", ImageView.class);
        view2131296554 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_mine_mpz = Utils.findRequiredViewAsType(source, R.id.rl_mine_mpz, "field 'rl_mine_mpz'", RelativeLayout.class);
        target.ll_msg_company = Utils.findRequiredViewAsType(source, R.id.ll_msg_company, "field 'll_msg_company'", LinearLayout.class);
        target.tv_mine_msg_gk = Utils.findRequiredViewAsType(source, R.id.tv_mine_msg_gk, "field 'tv_mine_msg_gk'", TextView.class);
        // This is the last lookup; all 33 activity fields that unbind resets are assigned by this
        // point.
        target.ll_msg_gk = Utils.findRequiredViewAsType(source, R.id.ll_msg_gk, "field 'll_msg_gk'", LinearLayout.class);
    }

    /**
     * Reverses the constructor: it clears the target reference, nulls every bound field on the
     * activity, then detaches and drops the seven click listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineMsgActivity target = this.target;
        // After a first unbind this.target is null, so a second call fails here before touching
        // any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so any call that comes after this one reaches the guard
        // above.
        this.target = null;

        // Drops the activity's references to the bound views; the activity would otherwise keep
        // pointing at them.
        target.iv_mine_msg_head = null;
        target.rl_mine_msg_photo = null;
        target.et_mine_msg_name = null;
        target.tv_mine_msg_phone = null;
        target.tv_mine_msg_id = null;
        target.tv_mine_msg_car_num = null;
        target.ll_msg_carnum = null;
        target.tv_mine_msg_car_age = null;
        target.ll_msg_car_age = null;
        target.tv_mine_msg_car_tglx = null;
        target.ll_msg_car_type = null;
        target.tv_mine_msg_car_zs = null;
        target.ll_msg_car_zs = null;
        target.tv_mine_msg_select_city = null;
        target.iv_select = null;
        target.tv_mine_msg_city = null;
        target.rl_mine_msg_select_city = null;
        target.iv_mine_msg_sc_id = null;
        target.rl_mine_msg_id = null;
        target.iv_mine_msg_jz = null;
        target.iv_mine_msg_sc_xs = null;
        target.ll_msg_driver = null;
        target.tv_mine_msg_company_name = null;
        target.ll_mine_company = null;
        target.tv_mine_msg_company_gm = null;
        target.ll_mine_gm = null;
        target.iv_mine_msg_company_id = null;
        target.rl_mine_yyzz = null;
        target.iv_mine_msg_company_mpz = null;
        target.rl_mine_mpz = null;
        target.ll_msg_company = null;
        target.tv_mine_msg_gk = null;
        target.ll_msg_gk = null;

        // Each listener is removed from its view before the reference is dropped, because the
        // anonymous listener holds target and would otherwise keep the activity reachable from the
        // view.
        view2131297062.setOnClickListener(null);
        view2131297062 = null;
        view2131297063.setOnClickListener(null);
        view2131297063 = null;
        view2131296557.setOnClickListener(null);
        view2131296557 = null;
        view2131296556.setOnClickListener(null);
        view2131296556 = null;
        view2131296558.setOnClickListener(null);
        view2131296558 = null;
        view2131296553.setOnClickListener(null);
        view2131296553 = null;
        view2131296554.setOnClickListener(null);
        view2131296554 = null;
    }
}
