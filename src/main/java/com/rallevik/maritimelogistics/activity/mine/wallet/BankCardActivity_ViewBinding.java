/*
 * Connects BankCardActivity to its layout. The constructor looks up each required view under the
 * source, casts it and stores it in the activity's field. It attaches a TextWatcher forwarding
 * onTextChanged to textChanged for the four edit texts, and a debounced click listener forwarding
 * to onClick for the two buttons. The views and watchers are kept here so that unbind can detach
 * exactly those listeners, clear the activity's fields and reject a second call.
 */
package com.rallevik.maritimelogistics.activity.mine.wallet;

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

public class BankCardActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private BankCardActivity target;

  /**
   * Each bound view is stored next to the listener attached to it, so unbind can remove the same
   * watcher instance that was added.
   */
  private View etBankCardNoView;
  private TextWatcher etBankCardNoTextWatcher;
  private View etBankCardNameView;
  private TextWatcher etBankCardNameTextWatcher;
  private View etBankCardCkNameView;
  private TextWatcher etBankCardCkNameTextWatcher;
  private View etBankCardVcodeView;
  private TextWatcher etBankCardVcodeTextWatcher;
  private View btnBankCardVcodeView;
  private View btnBankCardAddView;

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source. The description string names
    // the field and method that needed it, for that error.
    view = Utils.findRequiredView(source, R.id.et_bank_card_no, "field 'et_bank_card_no' and method 'textChanged'");
    target.et_bank_card_no = Utils.castView(view, R.id.et_bank_card_no, "field 'et_bank_card_no'", EditText.class);
    etBankCardNoView = view;
    // Only onTextChanged is forwarded and the other two callbacks stay empty, so textChanged runs
    // once per edit with the text already changed.
    etBankCardNoTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etBankCardNoTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_bank_card_name, "field 'et_bank_card_name' and method 'textChanged'");
    target.et_bank_card_name = Utils.castView(view, R.id.et_bank_card_name, "field 'et_bank_card_name'", EditText.class);
    etBankCardNameView = view;
    etBankCardNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etBankCardNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_bank_card_ck_name, "field 'et_bank_card_ck_name' and method 'textChanged'");
    target.et_bank_card_ck_name = Utils.castView(view, R.id.et_bank_card_ck_name, "field 'et_bank_card_ck_name'", EditText.class);
    etBankCardCkNameView = view;
    etBankCardCkNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etBankCardCkNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_bank_card_vcode, "field 'et_bank_card_vcode' and method 'textChanged'");
    target.et_bank_card_vcode = Utils.castView(view, R.id.et_bank_card_vcode, "field 'et_bank_card_vcode'", EditText.class);
    etBankCardVcodeView = view;
    etBankCardVcodeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etBankCardVcodeTextWatcher);
    // The two buttons get click listeners instead of watchers. Both forward to the same onClick,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_bank_card_vcode, "field 'btn_bank_card_vcode' and method 'onClick'");
    target.btn_bank_card_vcode = Utils.castView(view, R.id.btn_bank_card_vcode, "field 'btn_bank_card_vcode'", Button.class);
    btnBankCardVcodeView = view;
    // DebouncingOnClickListener ignores further clicks until its reset has run, so a quick double
    // tap normally reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bank_card_add, "field 'btn_bank_card_add' and method 'onClick'");
    target.btn_bank_card_add = Utils.castView(view, R.id.btn_bank_card_add, "field 'btn_bank_card_add'", Button.class);
    btnBankCardAddView = view;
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
    BankCardActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so any use of them after
    // unbind would hit null.
    target.et_bank_card_no = null;
    target.et_bank_card_name = null;
    target.et_bank_card_ck_name = null;
    target.et_bank_card_vcode = null;
    target.btn_bank_card_vcode = null;
    target.btn_bank_card_add = null;

    ((TextView) etBankCardNoView).removeTextChangedListener(etBankCardNoTextWatcher);
    etBankCardNoTextWatcher = null;
    etBankCardNoView = null;
    ((TextView) etBankCardNameView).removeTextChangedListener(etBankCardNameTextWatcher);
    etBankCardNameTextWatcher = null;
    etBankCardNameView = null;
    ((TextView) etBankCardCkNameView).removeTextChangedListener(etBankCardCkNameTextWatcher);
    etBankCardCkNameTextWatcher = null;
    etBankCardCkNameView = null;
    ((TextView) etBankCardVcodeView).removeTextChangedListener(etBankCardVcodeTextWatcher);
    etBankCardVcodeTextWatcher = null;
    etBankCardVcodeView = null;
    // Clearing the click listeners stops taps on views that outlive the binding from reaching the
    // unbound activity.
    btnBankCardVcodeView.setOnClickListener(null);
    btnBankCardVcodeView = null;
    btnBankCardAddView.setOnClickListener(null);
    btnBankCardAddView = null;
  }
}
