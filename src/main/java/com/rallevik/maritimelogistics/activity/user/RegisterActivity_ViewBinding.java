/*
 * Binds RegisterActivity's views from a root view and routes their events. The phone, code and
 * both password EditTexts forward text changes to textChanged, six views forward clicks to
 * onClick, and et_register_tjr is looked up with no listener. Each view with a listener and each
 * TextWatcher is stored in a field, so unbind can remove exactly what the constructor added before
 * releasing it. The constructor runs once on the UI thread, and unbind may follow once.
 */
package com.rallevik.maritimelogistics.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

/**
 * target is set in the constructor and nulled by unbind, which is how a second unbind is detected.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Views with listeners are kept only for unbind; et_register_tjr has no field because nothing is
   * attached to it.
   */
  private View view2131296431;

  /**
   * Watcher instances are kept because removeTextChangedListener needs the one that was added.
   */
  private TextWatcher view2131296431TextWatcher;

  private View view2131296322;

  private View view2131296434;

  private TextWatcher view2131296434TextWatcher;

  private View view2131296432;

  private TextWatcher view2131296432TextWatcher;

  private View view2131296430;

  private TextWatcher view2131296430TextWatcher;

  private View view2131296341;

  private View view2131297479;

  private View view2131296320;

  private View view2131296321;

  private View view2131296319;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the whole window's decor view, so each required id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw IllegalStateException, quoting the description string,
    // when the id is missing or the view has another class. A layout that lacks or retypes any of
    // these views therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.et_register_phone, "field 'et_register_phone' and method 'textChanged'");
    target.et_register_phone = Utils.castView(view, R.id.et_register_phone, "field 'et_register_phone'", EditText.class);
    view2131296431 = view;
    // Only onTextChanged forwards. The text, start, before and count reach textChanged without the
    // view, so the activity's handler cannot tell which of the four fields changed and re-reads
    // them all.
    view2131296431TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296431TextWatcher);
    // The code button, like every click binding here, goes through DebouncingOnClickListener. It
    // ignores a repeat click that arrives before the previous one is handled, then passes the view
    // to onClick.
    view = Utils.findRequiredView(source, R.id.btn_register_vcode, "field 'btn_register_vcode' and method 'onClick'");
    target.btn_register_vcode = Utils.castView(view, R.id.btn_register_vcode, "field 'btn_register_vcode'", Button.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_register_vcode, "field 'et_register_vcode' and method 'textChanged'");
    target.et_register_vcode = Utils.castView(view, R.id.et_register_vcode, "field 'et_register_vcode'", EditText.class);
    view2131296434 = view;
    view2131296434TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296434TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_register_pwd, "field 'et_register_pwd' and method 'textChanged'");
    target.et_register_pwd = Utils.castView(view, R.id.et_register_pwd, "field 'et_register_pwd'", EditText.class);
    view2131296432 = view;
    view2131296432TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296432TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_register_again, "field 'et_register_again' and method 'textChanged'");
    target.et_register_again = Utils.castView(view, R.id.et_register_again, "field 'et_register_again'", EditText.class);
    view2131296430 = view;
    view2131296430TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296430TextWatcher);
    // et_register_tjr is only looked up and typed; its edits raise no callback, so the register
    // buttons ignore it.
    target.et_register_tjr = Utils.findRequiredViewAsType(source, R.id.et_register_tjr, "field 'et_register_tjr'", EditText.class);
    // The checkbox uses a plain click binding, and CompoundButton toggles its state before click
    // listeners run, so onClick already sees the new isChecked value.
    view = Utils.findRequiredView(source, R.id.cb_register_protocol, "field 'cb_register_protocol' and method 'onClick'");
    target.cb_register_protocol = Utils.castView(view, R.id.cb_register_protocol, "field 'cb_register_protocol'", AppCompatCheckBox.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_protocol, "field 'tv_register_protocol' and method 'onClick'");
    target.tv_register_protocol = Utils.castView(view, R.id.tv_register_protocol, "field 'tv_register_protocol'", TextView.class);
    view2131297479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three register buttons share onClick; the activity tells them apart only by view id.
    view = Utils.findRequiredView(source, R.id.btn_register_hd, "field 'btn_register_hd' and method 'onClick'");
    target.btn_register_hd = Utils.castView(view, R.id.btn_register_hd, "field 'btn_register_hd'", Button.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_personal, "field 'btn_register_personal' and method 'onClick'");
    target.btn_register_personal = Utils.castView(view, R.id.btn_register_personal, "field 'btn_register_personal'", Button.class);
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_company, "field 'btn_register_company' and method 'onClick'");
    target.btn_register_company = Utils.castView(view, R.id.btn_register_company, "field 'btn_register_company'", Button.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Throws if the bindings were already cleared. target is nulled first, so a repeated call
    // always fails here rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, including et_register_tjr.
    target.et_register_phone = null;
    target.btn_register_vcode = null;
    target.et_register_vcode = null;
    target.et_register_pwd = null;
    target.et_register_again = null;
    target.et_register_tjr = null;
    target.cb_register_protocol = null;
    target.tv_register_protocol = null;
    target.btn_register_hd = null;
    target.btn_register_personal = null;
    target.btn_register_company = null;

    ((TextView) view2131296431).removeTextChangedListener(view2131296431TextWatcher);
    // The preceding line removes the watcher using the stored instance, and only then are the
    // watcher and view fields cleared. Clearing them first would leave the watcher attached with
    // no way to remove it.
    view2131296431TextWatcher = null;
    view2131296431 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    ((TextView) view2131296434).removeTextChangedListener(view2131296434TextWatcher);
    view2131296434TextWatcher = null;
    view2131296434 = null;
    ((TextView) view2131296432).removeTextChangedListener(view2131296432TextWatcher);
    view2131296432TextWatcher = null;
    view2131296432 = null;
    ((TextView) view2131296430).removeTextChangedListener(view2131296430TextWatcher);
    view2131296430TextWatcher = null;
    view2131296430 = null;
    // Click listeners are cleared by setting null, which drops the DebouncingOnClickListener and
    // its reference to the activity.
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131297479.setOnClickListener(null);
    view2131297479 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
