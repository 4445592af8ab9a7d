/*
 * Connects a ShopOrderHolder to its inflated row. The constructor looks up each annotated view by
 * id, casts it into the holder's field, and routes clicks on the detail area and the two action
 * buttons to the holder's onClick. The three clickable views are also kept here so unbind can
 * detach their listeners after nulling every holder field. After unbind, neither the holder nor
 * this object refers to the row's views.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class ShopOrderHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how a second unbind is detected.
   */
  private ShopOrderHolder target;

  /**
   * Each of these three clickable views is kept only so that unbind can remove its listener.
   */
  private View view2131297312;

  private View view2131297321;

  private View view2131297329;

  @UiThread
  public ShopOrderHolder_ViewBinding(final ShopOrderHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // class; the quoted text names the field in that error.
    target.tvItemSoTime = Utils.findRequiredViewAsType(source, R.id.tv_item_so_time, "field 'tvItemSoTime'", TextView.class);
    target.tvItemSoNo = Utils.findRequiredViewAsType(source, R.id.tv_item_so_no, "field 'tvItemSoNo'", TextView.class);
    target.ivItemSoHead = Utils.findRequiredViewAsType(source, R.id.iv_item_so_head, "field 'ivItemSoHead'", ImageView.class);
    target.tvItemSoPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_so_price, "field 'tvItemSoPrice'", TextView.class);
    target.tvItemSoDetail = Utils.findRequiredViewAsType(source, R.id.tv_item_so_detail, "field 'tvItemSoDetail'", TextView.class);
    target.ivItemSoJt = Utils.findRequiredViewAsType(source, R.id.iv_item_so_jt, "field 'ivItemSoJt'", ImageView.class);
    // For clickable views the lookup and the cast are split, so the same View can be stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_item_so_detail, "field 'llItemSoDetail' and method 'onClick'");
    target.llItemSoDetail = Utils.castView(view, R.id.ll_item_so_detail, "field 'llItemSoDetail'", LinearLayout.class);
    view2131297312 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous click has
    // been handled. It then passes the tapped view to the holder's onClick, which uses the view's
    // id to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlItemSo = Utils.findRequiredViewAsType(source, R.id.rl_item_so, "field 'rlItemSo'", RelativeLayout.class);
    target.tvItemSoName = Utils.findRequiredViewAsType(source, R.id.tv_item_so_name, "field 'tvItemSoName'", TextView.class);
    target.tvItemSoPerson = Utils.findRequiredViewAsType(source, R.id.tv_item_so_person, "field 'tvItemSoPerson'", TextView.class);
    target.tvItemSoPhone = Utils.findRequiredViewAsType(source, R.id.tv_item_so_phone, "field 'tvItemSoPhone'", TextView.class);
    target.tvItemSoAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_so_address, "field 'tvItemSoAddress'", TextView.class);
    target.tvItemSoMsg = Utils.findRequiredViewAsType(source, R.id.tv_item_so_msg, "field 'tvItemSoMsg'", TextView.class);
    target.llItemSoDetailMsg = Utils.findRequiredViewAsType(source, R.id.ll_item_so_detail_msg, "field 'llItemSoDetailMsg'", LinearLayout.class);
    target.tvItemSoNum = Utils.findRequiredViewAsType(source, R.id.tv_item_so_num, "field 'tvItemSoNum'", TextView.class);
    target.tvItemSoStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_so_status, "field 'tvItemSoStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_so_ljfk, "field 'tvItemSoLjfk' and method 'onClick'");
    target.tvItemSoLjfk = Utils.castView(view, R.id.tv_item_so_ljfk, "field 'tvItemSoLjfk'", TextView.class);
    view2131297321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_so_qrsh, "field 'tvItemSoQrsh' and method 'onClick'");
    target.tvItemSoQrsh = Utils.castView(view, R.id.tv_item_so_qrsh, "field 'tvItemSoQrsh'", TextView.class);
    view2131297329 = view;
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
    ShopOrderHolder target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemSoTime = null;
    target.tvItemSoNo = null;
    target.ivItemSoHead = null;
    target.tvItemSoPrice = null;
    target.tvItemSoDetail = null;
    target.ivItemSoJt = null;
    target.llItemSoDetail = null;
    target.rlItemSo = null;
    target.tvItemSoName = null;
    target.tvItemSoPerson = null;
    target.tvItemSoPhone = null;
    target.tvItemSoAddress = null;
    target.tvItemSoMsg = null;
    target.llItemSoDetailMsg = null;
    target.tvItemSoNum = null;
    target.tvItemSoStatus = null;
    target.tvItemSoLjfk = null;
    target.tvItemSoQrsh = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // callbacks into the holder.
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
  }
}
