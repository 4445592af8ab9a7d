/*
 * Binds the views of a ContactFriendHolder item layout to the holder's fields and sends clicks on
 * the content row and on the delete label to the holder's onClick. The constructor looks up each
 * required view in the source view, casts it to the field's type, and throws if it is missing.
 * unbind reverses this by clearing the holder's fields and then the two click listeners. Create
 * one binding per holder and call unbind at most once, because a second call throws
 * IllegalStateException.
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

public class ContactFriendHolder_ViewBinding implements Unbinder {
  private ContactFriendHolder target;

  /**
   * Kept separately from the holder's field so unbind can still detach the listener after it has
   * nulled that field.
   */
  private View llItemContactContentView;

  private View tvItemContactDeleteView;

  @UiThread
  public ContactFriendHolder_ViewBinding(final ContactFriendHolder target, View source) {
    this.target = target;

    View view;
    target.tvItemContactIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_contact_index, "field 'tvItemContactIndex'", TextView.class);
    target.ivItemContactHead = Utils.findRequiredViewAsType(source, R.id.iv_item_contact_head, "field 'ivItemContactHead'", CircleImageView.class);
    target.tvItemContactName = Utils.findRequiredViewAsType(source, R.id.tv_item_contact_name, "field 'tvItemContactName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_contact_content, "field 'llItemContactContent' and method 'onClick'");
    target.llItemContactContent = Utils.castView(view, R.id.ll_item_contact_content, "field 'llItemContactContent'", LinearLayout.class);
    llItemContactContentView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_contact_delete, "field 'tvItemContactDelete' and method 'onClick'");
    target.tvItemContactDelete = Utils.castView(view, R.id.tv_item_contact_delete, "field 'tvItemContactDelete'", TextView.class);
    tvItemContactDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wsvContact = Utils.findRequiredViewAsType(source, R.id.wsv_contact, "field 'wsvContact'", WzhSwipeView.class);
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFriendHolder target = this.target;
    // The target is nulled before any other work, so this guard turns a second unbind into an
    // error instead of a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemContactIndex = null;
    target.ivItemContactHead = null;
    target.tvItemContactName = null;
    target.llItemContactContent = null;
    target.tvItemContactDelete = null;
    target.wsvContact = null;
    target.llContact = null;

    // The listeners are removed through the saved view references, since the holder's fields were
    // already set to null above.
    llItemContactContentView.setOnClickListener(null);
    llItemContactContentView = null;
    tvItemContactDeleteView.setOnClickListener(null);
    tvItemContactDeleteView = null;
  }
}
