/*
 * Fills an OwnerHolder's view fields from one inflated contact row and clears them on unbind. Each
 * view is found by id and cast to its field type. Only the content area gets a debouncing click
 * listener, which forwards to the holder's onClick. unbind nulls every field, removes that
 * listener, and throws if called a second time.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.CircleImageView;
import com.rallevik.maritimelogistics.view.WzhSwipeView;

public class OwnerHolder_ViewBinding implements Unbinder {
  private OwnerHolder target;

  /**
   * Kept so unbind can remove the content area's click listener.
   */
  private View llItemContactContentView;

  @UiThread
  public OwnerHolder_ViewBinding(final OwnerHolder target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this throw, naming the field in the message.
    target.tv_item_contact_index = Utils.findRequiredViewAsType(source, R.id.tv_item_contact_index, "field 'tv_item_contact_index'", TextView.class);
    target.iv_item_contact_head = Utils.findRequiredViewAsType(source, R.id.iv_item_contact_head, "field 'iv_item_contact_head'", CircleImageView.class);
    target.tv_item_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_item_contact_name, "field 'tv_item_contact_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_contact_content, "field 'll_item_contact_content' and method 'onClick'");
    target.ll_item_contact_content = Utils.castView(view, R.id.ll_item_contact_content, "field 'll_item_contact_content'", LinearLayout.class);
    llItemContactContentView = view;
    // Quick repeated taps are debounced, so a double tap posts the contact once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_item_contact_delete = Utils.findRequiredViewAsType(source, R.id.tv_item_contact_delete, "field 'tv_item_contact_delete'", TextView.class);
    target.wsv_contact = Utils.findRequiredViewAsType(source, R.id.wsv_contact, "field 'wsv_contact'", WzhSwipeView.class);
    target.ll_contact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'll_contact'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later unbind.
    this.target = null;

    target.tv_item_contact_index = null;
    target.iv_item_contact_head = null;
    target.tv_item_contact_name = null;
    target.ll_item_contact_content = null;
    target.tv_item_contact_delete = null;
    target.wsv_contact = null;
    target.ll_contact = null;

    llItemContactContentView.setOnClickListener(null);
    llItemContactContentView = null;
  }
}
