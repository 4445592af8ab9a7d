package com.rallevik.maritimelogistics.activity.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.WzhQuickBarView;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.lv_contact = Utils.findRequiredViewAsType(source, R.id.lv_contact, "field 'lv_contact'", ListView.class);
    target.wqvb = Utils.findRequiredViewAsType(source, R.id.wqvb, "field 'wqvb'", WzhQuickBarView.class);
    target.tv_contact_tip = Utils.findRequiredViewAsType(source, R.id.tv_contact_tip, "field 'tv_contact_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.lv_contact = null;
    target.wqvb = null;
    target.tv_contact_tip = null;
  }
}
