/*
 * Butter Knife view binding for BoxCompanyActivity: it looks up the required list view, refresh
 * layout and container layout in the given root and assigns them to the activity. unbind nulls the
 * three fields and then marks itself used.
 */
package com.rallevik.maritimelogistics.activity.mine.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

public class BoxCompanyActivity_ViewBinding implements Unbinder {
  private BoxCompanyActivity target;

  @UiThread
  public BoxCompanyActivity_ViewBinding(BoxCompanyActivity target) {
    // Binding through the decor view needs the activity's content layout to be set first, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxCompanyActivity_ViewBinding(BoxCompanyActivity target, View source) {
    this.target = target;

    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", WzhSwipeRefreshLayout.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxCompanyActivity target = this.target;
    // The first unbind clears target, so any later unbind throws IllegalStateException instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.srl = null;
    target.llList = null;
  }
}
