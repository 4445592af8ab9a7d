/*
 * Connects the activity's annotated fields and handlers to the views of its layout, and undoes
 * that later. The constructor looks up each view by id under a root view, which is the window's
 * decor view when none is given, and stores it into the matching activity field. Four clickable
 * views get listeners that call the activity's onClick, and the quantity field gets a text watcher
 * that forwards to textChanged. The five views with listeners are kept in fields so unbind can
 * detach their listeners after clearing every field on the activity.
 */
package com.rallevik.maritimelogistics.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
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

public class ConfirmOrderMsgActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind is detected.
   */
  private ConfirmOrderMsgActivity target;

  /**
   * Kept only so unbind can remove the click listener from the tv_co_upload view.
   */
  private View view2131297199;

  /**
   * Kept only so unbind can remove the click listener from the rl_co_address view.
   */
  private View view2131297028;

  /**
   * Kept only so unbind can remove the click listener from the iv_co_jian view.
   */
  private View view2131296508;

  /**
   * Kept so unbind can reach the et_co_num view and take its watcher off.
   */
  private View view2131296398;

  /**
   * Stored so unbind can remove this exact watcher instance; a new instance would not match the
   * one that was added.
   */
  private TextWatcher view2131296398TextWatcher;

  /**
   * Kept only so unbind can remove the click listener from the iv_co_jia view.
   */
  private View view2131296507;

  @UiThread
  public ConfirmOrderMsgActivity_ViewBinding(ConfirmOrderMsgActivity target) {
    // Without an explicit root the whole window is searched, so this must run after the activity's
    // content view is set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderMsgActivity_ViewBinding(final ConfirmOrderMsgActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, naming the field, so a layout
    // change that drops any of these ids fails at bind time.
    target.tv_co_total_money = Utils.findRequiredViewAsType(source, R.id.tv_co_total_money, "field 'tv_co_total_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_co_upload, "field 'tv_co_upload' and method 'onClick'");
    target.tv_co_upload = Utils.castView(view, R.id.tv_co_upload, "field 'tv_co_upload'", TextView.class);
    view2131297199 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // step has run on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_co_bottom = Utils.findRequiredViewAsType(source, R.id.ll_co_bottom, "field 'll_co_bottom'", LinearLayout.class);
    target.et_co_name = Utils.findRequiredViewAsType(source, R.id.et_co_name, "field 'et_co_name'", EditText.class);
    target.et_co_phone = Utils.findRequiredViewAsType(source, R.id.et_co_phone, "field 'et_co_phone'", EditText.class);
    target.tv_co_dz = Utils.findRequiredViewAsType(source, R.id.tv_co_dz, "field 'tv_co_dz'", TextView.class);
    target.iv_co_jt = Utils.findRequiredViewAsType(source, R.id.iv_co_jt, "field 'iv_co_jt'", ImageView.class);
    target.tv_co_address = Utils.findRequiredViewAsType(source, R.id.tv_co_address, "field 'tv_co_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_co_address, "field 'rl_co_address' and method 'onClick'");
    target.rl_co_address = Utils.castView(view, R.id.rl_co_address, "field 'rl_co_address'", RelativeLayout.class);
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_co_address = Utils.findRequiredViewAsType(source, R.id.et_co_address, "field 'et_co_address'", EditText.class);
    target.iv_co_head = Utils.findRequiredViewAsType(source, R.id.iv_co_head, "field 'iv_co_head'", ImageView.class);
    target.tv_co_order_name = Utils.findRequiredViewAsType(source, R.id.tv_co_order_name, "field 'tv_co_order_name'", TextView.class);
    target.tv_co_order_price = Utils.findRequiredViewAsType(source, R.id.tv_co_order_price, "field 'tv_co_order_price'", TextView.class);
    target.tv_co_num = Utils.findRequiredViewAsType(source, R.id.tv_co_num, "field 'tv_co_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_co_jian, "field 'iv_co_jian' and method 'onClick'");
    target.iv_co_jian = Utils.castView(view, R.id.iv_co_jian, "field 'iv_co_jian'", ImageView.class);
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_co_num, "field 'et_co_num' and method 'textChanged'");
    target.et_co_num = Utils.castView(view, R.id.et_co_num, "field 'et_co_num'", EditText.class);
    view2131296398 = view;
    // Only onTextChanged is forwarded and the other two callbacks are empty, so textChanged sees
    // every edit, including the activity's own setText calls.
    view2131296398TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296398TextWatcher);
    // The iv_co_jia view is held in its own local, view2, but is bound and listened to the same
    // way as the other clickable views.
    View view2 = Utils.findRequiredView(source, R.id.iv_co_jia, "field 'iv_co_jia' and method 'onClick'");
    target.iv_co_jia = Utils.castView(view2, R.id.iv_co_jia, "field 'iv_co_jia'", ImageView.class);
    view2131296507 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_co_money = Utils.findRequiredViewAsType(source, R.id.tv_co_money, "field 'tv_co_money'", TextView.class);
    target.et_co_content = Utils.findRequiredViewAsType(source, R.id.et_co_content, "field 'et_co_content'", EditText.class);
    target.rl_co_content = Utils.findRequiredViewAsType(source, R.id.rl_co_content, "field 'rl_co_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderMsgActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of its layout.
    target.tv_co_total_money = null;
    target.tv_co_upload = null;
    target.ll_co_bottom = null;
    target.et_co_name = null;
    target.et_co_phone = null;
    target.tv_co_dz = null;
    target.iv_co_jt = null;
    target.tv_co_address = null;
    target.rl_co_address = null;
    target.et_co_address = null;
    target.iv_co_head = null;
    target.tv_co_order_name = null;
    target.tv_co_order_price = null;
    target.tv_co_num = null;
    target.iv_co_jian = null;
    target.et_co_num = null;
    target.iv_co_jia = null;
    target.tv_co_money = null;
    target.et_co_content = null;
    target.rl_co_content = null;

    // Removing the listeners also drops their hold on target, since each anonymous listener
    // captured it.
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    ((TextView) view2131296398).removeTextChangedListener(view2131296398TextWatcher);
    view2131296398TextWatcher = null;
    view2131296398 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
  }
}
