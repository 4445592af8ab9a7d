package com.rallevik.maritimelogistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

/**
 * Connects HomeMsgFragment's bound fields and its onClick to the inflated view tree, and later
 * undoes that. The constructor finds each required id under source, casts it, and stores it on the
 * target. The two icons get debounced listeners that forward to target.onClick. unbind clears the
 * fields and both listeners; a second call throws because target is already null.
 */
public class HomeMsgFragment_ViewBinding implements Unbinder {
  private HomeMsgFragment target;

  /**
   * Kept so unbind can remove the listener from the same view after the target's fields are
   * nulled.
   */
  private View ivMsgAddView;
  private View ivMsgSearchView;

  @UiThread
  public HomeMsgFragment_ViewBinding(final HomeMsgFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_msg_add, "field 'ivMsgAdd' and method 'onClick'");
    target.ivMsgAdd = Utils.castView(view, R.id.iv_msg_add, "field 'ivMsgAdd'", ImageView.class);
    ivMsgAddView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg_search, "field 'ivMsgSearch' and method 'onClick'");
    target.ivMsgSearch = Utils.castView(view, R.id.iv_msg_search, "field 'ivMsgSearch'", ImageView.class);
    ivMsgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.rlBaseTitle = Utils.findRequiredViewAsType(source, R.id.rl_base_title, "field 'rlBaseTitle'", RelativeLayout.class);
    target.flHomeMsg = Utils.findRequiredViewAsType(source, R.id.fl_home_msg, "field 'flHomeMsg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMsgFragment target = this.target;
    // unbind is single-use: a null target marks that the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMsgAdd = null;
    target.ivMsgSearch = null;
    target.tvMsgTitle = null;
    target.rlBaseTitle = null;
    target.flHomeMsg = null;

    // Listeners are cleared as well, because each one holds the target through the captured final
    // parameter.
    ivMsgAddView.setOnClickListener(null);
    ivMsgAddView = null;
    ivMsgSearchView.setOnClickListener(null);
    ivMsgSearchView = null;
  }
}
