/*
 * Connects LoginActivity's views to its fields and routes their events to it. Six clickable views
 * forward clicks to onClick, the phone and password EditTexts forward text changes to textChanged,
 * and ll_bg is only looked up. Every view that gets a listener, and each TextWatcher, is kept in a
 * field so unbind can detach exactly what the constructor attached and then null the activity's
 * fields. The constructor runs first on the UI thread, and unbind may run once after it.
 */
package com.rallevik.maritimelogistics.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

/**
 * target stays non-null from construction until unbind, which uses it to detect a second call.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Views with listeners are kept only for unbind; ll_bg gets none and so has no field here.
   */
  private View view2131296571;

  private View view2131296419;

  /**
   * The watcher is stored beside its view because removeTextChangedListener needs the same
   * instance that was added.
   */
  private TextWatcher view2131296419TextWatcher;

  private View view2131296586;

  private View view2131296420;

  private TextWatcher view2131296420TextWatcher;

  private View view2131297350;

  private View view2131297351;

  private View view2131296312;

  private View view2131296313;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so each required id below must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description when the id is absent,
    // and castView does the same when the view has another class. A layout that drops or retypes
    // one of these views therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_phone_remove, "field 'iv_phone_remove' and method 'onClick'");
    target.iv_phone_remove = Utils.castView(view, R.id.iv_phone_remove, "field 'iv_phone_remove'", ImageView.class);
    view2131296571 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
    // handled. doClick then passes the view to onClick, which must branch on its id because all
    // six clicks share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_login_phone, "field 'et_login_phone' and method 'textChanged'");
    target.et_login_phone = Utils.castView(view, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
    view2131296419 = view;
    // Only onTextChanged is forwarded. It passes the text, start, before and count but not the
    // view, so textChanged cannot tell from its arguments whether the phone or the password
    // changed.
    view2131296419TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296419TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_pwd_remove, "field 'iv_pwd_remove' and method 'onClick'");
    target.iv_pwd_remove = Utils.castView(view, R.id.iv_pwd_remove, "field 'iv_pwd_remove'", ImageView.class);
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_login_pwd, "field 'et_login_pwd' and method 'textChanged'");
    target.et_login_pwd = Utils.castView(view, R.id.et_login_pwd, "field 'et_login_pwd'", EditText.class);
    view2131296420 = view;
    view2131296420TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296420TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_login_call, "field 'tv_login_call' and method 'onClick'");
    target.tv_login_call = Utils.castView(view, R.id.tv_login_call, "field 'tv_login_call'", TextView.class);
    view2131297350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'tv_login_forget' and method 'onClick'");
    target.tv_login_forget = Utils.castView(view, R.id.tv_login_forget, "field 'tv_login_forget'", TextView.class);
    view2131297351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btn_login_login' and method 'onClick'");
    target.btn_login_login = Utils.castView(view, R.id.btn_login_login, "field 'btn_login_login'", Button.class);
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_register, "field 'btn_login_register' and method 'onClick'");
    target.btn_login_register = Utils.castView(view, R.id.btn_login_register, "field 'btn_login_register'", Button.class);
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled before any other step, so a second call always throws here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_phone_remove = null;
    target.et_login_phone = null;
    target.iv_pwd_remove = null;
    target.et_login_pwd = null;
    target.tv_login_call = null;
    target.tv_login_forget = null;
    target.btn_login_login = null;
    target.btn_login_register = null;
    target.ll_bg = null;

    // Each listener is detached before its view field is dropped. Watchers are removed through the
    // stored instances, since losing those first would leave them attached.
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    ((TextView) view2131296419).removeTextChangedListener(view2131296419TextWatcher);
    view2131296419TextWatcher = null;
    view2131296419 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    ((TextView) view2131296420).removeTextChangedListener(view2131296420TextWatcher);
    view2131296420TextWatcher = null;
    view2131296420 = null;
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
    view2131297351.setOnClickListener(null);
    view2131297351 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
  }
}
