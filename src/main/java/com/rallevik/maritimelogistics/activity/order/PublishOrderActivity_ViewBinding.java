/*
 * Wires PublishOrderActivity's views to its fields by id and sends clicks on the back arrow and
 * both labels to the activity's onClick through debouncing listeners. The three clickable views
 * are also held here so that unbind can remove their listeners after the activity's fields are
 * cleared. unbind may run only once.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class PublishOrderActivity_ViewBinding implements Unbinder {
  private PublishOrderActivity target;

  private View backView;
  private View djdView;
  private View xjdView;

  @UiThread
  public PublishOrderActivity_ViewBinding(PublishOrderActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishOrderActivity_ViewBinding(final PublishOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_po_back, "field 'iv_po_back' and method 'onClick'");
    target.iv_po_back = Utils.castView(view, R.id.iv_po_back, "field 'iv_po_back'", ImageView.class);
    backView = view;
    // A debouncing listener collapses rapid repeat taps into one call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_po_move = Utils.findRequiredViewAsType(source, R.id.iv_po_move, "field 'iv_po_move'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_po_djd, "field 'tv_po_djd' and method 'onClick'");
    target.tv_po_djd = Utils.castView(view, R.id.tv_po_djd, "field 'tv_po_djd'", TextView.class);
    djdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_po_xjd, "field 'tv_po_xjd' and method 'onClick'");
    target.tv_po_xjd = Utils.castView(view, R.id.tv_po_xjd, "field 'tv_po_xjd'", TextView.class);
    xjdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp_publish_order = Utils.findRequiredViewAsType(source, R.id.vp_publish_order, "field 'vp_publish_order'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishOrderActivity target = this.target;
    // A second unbind throws; the target is cleared before the fields so the binding no longer
    // refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_po_back = null;
    target.iv_po_move = null;
    target.tv_po_djd = null;
    target.tv_po_xjd = null;
    target.vp_publish_order = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    backView.setOnClickListener(null);
    backView = null;
    djdView.setOnClickListener(null);
    djdView = null;
    xjdView.setOnClickListener(null);
    xjdView = null;
  }
}
