/*
 * Wires FixAskOrderFragment's @BindView fields and its publish-icon click handler to views from an
 * inflated layout, and undoes that on unbind. The constructor looks up each required id in source
 * and casts the view to the field's type, failing if a view is missing. Clicks on the publish icon
 * go to target.onClick through a debouncing listener. unbind clears those fields and the listener
 * and may run only once per binding.
 */
package com.rallevik.maritimelogistics.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

public class FixAskOrderFragment_ViewBinding implements Unbinder {
  private FixAskOrderFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View ivFaPublishView;

  @UiThread
  public FixAskOrderFragment_ViewBinding(final FixAskOrderFragment target, View source) {
    this.target = target;

    View view;
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", WzhSwipeRefreshLayout.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fa_publish, "field 'ivFaPublish' and method 'onClick'");
    target.ivFaPublish = Utils.castView(view, R.id.iv_fa_publish, "field 'ivFaPublish'", ImageView.class);
    ivFaPublishView = view;
    // The debouncing listener drops further clicks until the main thread has finished handling the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFaPublish = Utils.findRequiredViewAsType(source, R.id.ll_fa_publish, "field 'llFaPublish'", LinearLayout.class);
    target.llFaNoData = Utils.findRequiredViewAsType(source, R.id.ll_fa_no_data, "field 'llFaNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixAskOrderFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.srl = null;
    target.llList = null;
    target.ivFaPublish = null;
    target.llFaPublish = null;
    target.llFaNoData = null;

    // Detaching the listener means the released view can no longer call back into the fragment.
    ivFaPublishView.setOnClickListener(null);
    ivFaPublishView = null;
  }
}
