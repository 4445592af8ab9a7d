/*
 * Wires the views of a PasswordUpdateActivity layout into the activity's fields and routes button
 * clicks and code-field edits back to its onClick and textChanged methods. The constructor finds
 * each id under a root view, casts it and stores it in the activity. It also keeps its own
 * references to the three views that carry listeners, plus the text watcher, so that unbind can
 * detach exactly those listeners later. Create it once after the layout is in place; a second
 * unbind throws IllegalStateException.
 */
package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.PayPwdEditText;

public class PasswordUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a repeated unbind is detected.
   */
  private PasswordUpdateActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity field holds the same view cast
   * to Button.
   */
  private View btnUpdatePwdVcodeView;
  private View etUpdatePwdVcodeView;
  /**
   * The same watcher instance must be kept, because removeTextChangedListener only removes the
   * object that was added.
   */
  private TextWatcher etUpdatePwdVcodeTextWatcher;
  private View btnUpConfirmView;

  @UiThread
  public PasswordUpdateActivity_ViewBinding(PasswordUpdateActivity target) {
    // Searches from the window's decor view, so every id must already be in the activity's
    // content, which means the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordUpdateActivity_ViewBinding(final PasswordUpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another class, and the
    // quoted description names the field in the error message.
    target.tv_update_pwd_phone = Utils.findRequiredViewAsType(source, R.id.tv_update_pwd_phone, "field 'tv_update_pwd_phone'", TextView.class);
    target.tv_update_pwd_type = Utils.findRequiredViewAsType(source, R.id.tv_update_pwd_type, "field 'tv_update_pwd_type'", TextView.class);
    // Fetched as a plain View first so that one reference can both fill the cast field and receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_update_pwd_vcode, "field 'btn_update_pwd_vcode' and method 'onClick'");
    target.btn_update_pwd_vcode = Utils.castView(view, R.id.btn_update_pwd_vcode, "field 'btn_update_pwd_vcode'", Button.class);
    btnUpdatePwdVcodeView = view;
    // ButterKnife's debouncing listener ignores repeat taps that come before the current one is
    // handled; both buttons forward to the single onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_update_pwd_vcode, "field 'et_update_pwd_vcode' and method 'textChanged'");
    target.et_update_pwd_vcode = Utils.castView(view, R.id.et_update_pwd_vcode, "field 'et_update_pwd_vcode'", EditText.class);
    etUpdatePwdVcodeView = view;
    // Only onTextChanged forwards, so textChanged receives each edit once with the new text, the
    // start index, the replaced length and the inserted length.
    etUpdatePwdVcodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etUpdatePwdVcodeTextWatcher);
    target.rl_setting_version = Utils.findRequiredViewAsType(source, R.id.rl_setting_version, "field 'rl_setting_version'", RelativeLayout.class);
    // The pay-password field must be a PayPwdEditText in the layout, or this cast throws.
    target.etUpdatePwd = Utils.findRequiredViewAsType(source, R.id.et_update_pay_pwd, "field 'etUpdatePwd'", PayPwdEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_up_confirm, "field 'btnUpConfirm' and method 'onClick'");
    target.btnUpConfirm = Utils.castView(view, R.id.btn_up_confirm, "field 'btnUpConfirm'", Button.class);
    btnUpConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etUpdateNewPwd = Utils.findRequiredViewAsType(source, R.id.et_update_new_pwd, "field 'etUpdateNewPwd'", EditText.class);
    target.etUpdatePwdAgain = Utils.findRequiredViewAsType(source, R.id.et_update_pwd_again, "field 'etUpdatePwdAgain'", EditText.class);
    target.llUpdatePwd = Utils.findRequiredViewAsType(source, R.id.ll_update_pwd, "field 'llUpdatePwd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target and then clears it, so a second call sees null and fails fast instead of
    // touching released views.
    PasswordUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every bound view from the activity so it no longer holds layout references after
    // unbinding.
    target.tv_update_pwd_phone = null;
    target.tv_update_pwd_type = null;
    target.btn_update_pwd_vcode = null;
    target.et_update_pwd_vcode = null;
    target.rl_setting_version = null;
    target.etUpdatePwd = null;
    target.btnUpConfirm = null;
    target.etUpdateNewPwd = null;
    target.etUpdatePwdAgain = null;
    target.llUpdatePwd = null;

    // Detaches the listeners from the stored views, which also releases their captured reference
    // to the activity.
    btnUpdatePwdVcodeView.setOnClickListener(null);
    btnUpdatePwdVcodeView = null;
    ((TextView) etUpdatePwdVcodeView).removeTextChangedListener(etUpdatePwdVcodeTextWatcher);
    // Cleared only after the watcher has been removed from the code field.
    etUpdatePwdVcodeTextWatcher = null;
    etUpdatePwdVcodeView = null;
    btnUpConfirmView.setOnClickListener(null);
    btnUpConfirmView = null;
  }
}
