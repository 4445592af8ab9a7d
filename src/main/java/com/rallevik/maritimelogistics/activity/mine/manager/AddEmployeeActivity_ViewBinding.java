/*
 * Connects AddEmployeeActivity's view fields to the views in its window. The constructor looks up
 * each id under the source view, casts it and stores it in the target field. It also gives the
 * code button a click listener that forwards to target.onClick. unbind undoes this by nulling
 * every field and removing the listener, and it may run only once per binding.
 */
package com.rallevik.maritimelogistics.activity.mine.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class AddEmployeeActivity_ViewBinding implements Unbinder {
  private AddEmployeeActivity target;

  /**
   * The button is kept here so unbind can still detach its listener after the target's field has
   * been nulled.
   */
  private View btnUpdatePwdVcodeView;

  @UiThread
  public AddEmployeeActivity_ViewBinding(AddEmployeeActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEmployeeActivity_ViewBinding(final AddEmployeeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is missing or the view has
    // another type; the quoted field text goes into that message.
    target.tv_add_employee_car = Utils.findRequiredViewAsType(source, R.id.tv_add_employee_car, "field 'tv_add_employee_car'", TextView.class);
    target.et_add_car_no = Utils.findRequiredViewAsType(source, R.id.et_add_car_no, "field 'et_add_car_no'", EditText.class);
    target.rl_ae_car = Utils.findRequiredViewAsType(source, R.id.rl_ae_car, "field 'rl_ae_car'", RelativeLayout.class);
    target.tv_add_employee_account = Utils.findRequiredViewAsType(source, R.id.tv_add_employee_account, "field 'tv_add_employee_account'", TextView.class);
    target.et_add_employee_phone = Utils.findRequiredViewAsType(source, R.id.et_add_employee_phone, "field 'et_add_employee_phone'", EditText.class);
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_update_pwd_vcode, "field 'btn_update_pwd_vcode' and method 'onClick'");
    target.btn_update_pwd_vcode = Utils.castView(view, R.id.btn_update_pwd_vcode, "field 'btn_update_pwd_vcode'", Button.class);
    btnUpdatePwdVcodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs. This is the only
    // listener set here, so clicks on the title's right text do not come through this binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_add_employee_vcode = Utils.findRequiredViewAsType(source, R.id.et_add_employee_vcode, "field 'et_add_employee_vcode'", EditText.class);
    target.rl_setting_version = Utils.findRequiredViewAsType(source, R.id.rl_setting_version, "field 'rl_setting_version'", RelativeLayout.class);
    target.tv_add_employee_pwd = Utils.findRequiredViewAsType(source, R.id.tv_add_employee_pwd, "field 'tv_add_employee_pwd'", TextView.class);
    target.et_add_employee_pwd = Utils.findRequiredViewAsType(source, R.id.et_add_employee_pwd, "field 'et_add_employee_pwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEmployeeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add_employee_car = null;
    target.et_add_car_no = null;
    target.rl_ae_car = null;
    target.tv_add_employee_account = null;
    target.et_add_employee_phone = null;
    target.btn_update_pwd_vcode = null;
    target.et_add_employee_vcode = null;
    target.rl_setting_version = null;
    target.tv_add_employee_pwd = null;
    target.et_add_employee_pwd = null;

    // The listener is removed through the saved reference, since target.btn_update_pwd_vcode is
    // already null.
    btnUpdatePwdVcodeView.setOnClickListener(null);
    btnUpdatePwdVcodeView = null;
  }
}
