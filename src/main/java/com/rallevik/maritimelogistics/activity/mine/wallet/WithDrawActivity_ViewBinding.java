/*
 * Connects WithDrawActivity's annotated fields and handlers to the views under a root view. The
 * constructor looks up each id and assigns the field. It adds a TextWatcher to the amount field
 * that forwards onTextChanged to textChanged, and a debounced click listener to the confirm button
 * that calls onClick. unbind reverses all of this and may run only once.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private WithDrawActivity target;

  /**
   * Kept so unbind can remove exactly the watcher and the click listener added here.
   */
  private View etWithdrawMoneyView;
  private TextWatcher etWithdrawMoneyTextWatcher;

  private View btnWithdrawConfirmView;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // With no root given, lookups start at the window's decor view, so the activity's layout must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and the description
    // string names the field in that error.
    target.tv_withdraw_card_no = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_card_no, "field 'tv_withdraw_card_no'", TextView.class);
    target.ll_withdraw_bank_card = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_bank_card, "field 'll_withdraw_bank_card'", LinearLayout.class);
    target.tv_withdraw_card_msg = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_card_msg, "field 'tv_withdraw_card_msg'", TextView.class);
    target.tv_withdraw_card_name = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_card_name, "field 'tv_withdraw_card_name'", TextView.class);
    // The amount view is fetched as a plain View first so the same reference can be stored and the
    // watcher removed from it later.
    view = Utils.findRequiredView(source, R.id.et_withdraw_money, "field 'et_withdraw_money' and method 'textChanged'");
    target.et_withdraw_money = Utils.castView(view, R.id.et_withdraw_money, "field 'et_withdraw_money'", EditText.class);
    etWithdrawMoneyView = view;
    // Only onTextChanged is forwarded; the before and after callbacks are left empty.
    etWithdrawMoneyTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etWithdrawMoneyTextWatcher);
    target.tv_withdraw_num = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_num, "field 'tv_withdraw_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw_confirm, "field 'btn_withdraw_confirm' and method 'onClick'");
    target.btn_withdraw_confirm = Utils.castView(view, R.id.btn_withdraw_confirm, "field 'btn_withdraw_confirm'", Button.class);
    btnWithdrawConfirmView = view;
    // DebouncingOnClickListener ignores clicks that come too quickly after one it has just
    // handled, so a rapid double tap reaches onClick once.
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
    WithDrawActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.tv_withdraw_card_no = null;
    target.ll_withdraw_bank_card = null;
    target.tv_withdraw_card_msg = null;
    target.tv_withdraw_card_name = null;
    target.et_withdraw_money = null;
    target.tv_withdraw_num = null;
    target.btn_withdraw_confirm = null;

    ((TextView) etWithdrawMoneyView).removeTextChangedListener(etWithdrawMoneyTextWatcher);
    etWithdrawMoneyTextWatcher = null;
    etWithdrawMoneyView = null;

    btnWithdrawConfirmView.setOnClickListener(null);
    btnWithdrawConfirmView = null;
  }
}
