/*
 * Connects FindPwdActivity's fields and callbacks to its layout. The constructor looks up each of
 * six views by id, stores it in the matching activity field, and attaches a listener. The four
 * edit texts get a TextWatcher that forwards onTextChanged to target.textChanged, and the two
 * buttons get a debouncing click listener that forwards to target.onClick. Every view and watcher
 * is also kept here, so unbind can detach exactly those listeners and null out the activity's
 * references. The constructor needs the content view already set, because lookups search the
 * window's view tree, and unbind can succeed only once.
 */
package com.rallevik.maritimelogistics.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class FindPwdActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also makes it the guard against a second unbind.
   */
  private FindPwdActivity target;

  /**
   * Views and watchers are kept so unbind can remove the same listener objects without searching
   * the tree again.
   */
  private View etFindPhoneView;
  private TextWatcher etFindPhoneWatcher;
  private View btnFindVcodeView;
  private View etFindVcodeView;
  private TextWatcher etFindVcodeWatcher;
  private View etFindPwdView;
  private TextWatcher etFindPwdWatcher;
  private View etFindAgainView;
  private TextWatcher etFindAgainWatcher;
  private View btnFindConfirmView;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.et_find_phone, "field 'et_find_phone' and method 'textChanged'");
    target.et_find_phone = Utils.castView(view, R.id.et_find_phone, "field 'et_find_phone'", EditText.class);
    etFindPhoneView = view;
    // Only onTextChanged forwards; the other two callbacks stay empty, matching the TEXT_CHANGED
    // callback chosen on the activity's annotation.
    etFindPhoneWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etFindPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.btn_find_vcode, "field 'btn_find_vcode' and method 'onClick'");
    target.btn_find_vcode = Utils.castView(view, R.id.btn_find_vcode, "field 'btn_find_vcode'", Button.class);
    btnFindVcodeView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_find_vcode, "field 'et_find_vcode' and method 'textChanged'");
    target.et_find_vcode = Utils.castView(view, R.id.et_find_vcode, "field 'et_find_vcode'", EditText.class);
    etFindVcodeView = view;
    etFindVcodeWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etFindVcodeWatcher);
    view = Utils.findRequiredView(source, R.id.et_find_pwd, "field 'et_find_pwd' and method 'textChanged'");
    target.et_find_pwd = Utils.castView(view, R.id.et_find_pwd, "field 'et_find_pwd'", EditText.class);
    etFindPwdView = view;
    etFindPwdWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etFindPwdWatcher);
    view = Utils.findRequiredView(source, R.id.et_find_again, "field 'et_find_again' and method 'textChanged'");
    target.et_find_again = Utils.castView(view, R.id.et_find_again, "field 'et_find_again'", EditText.class);
    etFindAgainView = view;
    etFindAgainWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etFindAgainWatcher);
    // The confirm button is bound last, with the same debounced forwarding to target.onClick.
    view = Utils.findRequiredView(source, R.id.btn_find_confirm, "field 'btn_find_confirm' and method 'onClick'");
    target.btn_find_confirm = Utils.castView(view, R.id.btn_find_confirm, "field 'btn_find_confirm'", Button.class);
    btnFindConfirmView = view;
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
    FindPwdActivity target = this.target;
    // Target is copied to a local before clearing, so the field resets below can still reach the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no references to these views.
    target.et_find_phone = null;
    target.btn_find_vcode = null;
    target.et_find_vcode = null;
    target.et_find_pwd = null;
    target.et_find_again = null;
    target.btn_find_confirm = null;

    ((TextView) etFindPhoneView).removeTextChangedListener(etFindPhoneWatcher);
    etFindPhoneWatcher = null;
    etFindPhoneView = null;
    // Setting the click listener to null drops the forwarding listener that holds the target.
    btnFindVcodeView.setOnClickListener(null);
    btnFindVcodeView = null;
    ((TextView) etFindVcodeView).removeTextChangedListener(etFindVcodeWatcher);
    etFindVcodeWatcher = null;
    etFindVcodeView = null;
    ((TextView) etFindPwdView).removeTextChangedListener(etFindPwdWatcher);
    etFindPwdWatcher = null;
    etFindPwdView = null;
    ((TextView) etFindAgainView).removeTextChangedListener(etFindAgainWatcher);
    etFindAgainWatcher = null;
    etFindAgainView = null;
    btnFindConfirmView.setOnClickListener(null);
    btnFindConfirmView = null;
  }
}
