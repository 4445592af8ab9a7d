/*
 * Fills TextSelectHolder's tv_item_home_select_name from the view with the same id inside the
 * given row view and nulls it on unbind. A row layout without that view makes the lookup fail.
 */
package com.rallevik.maritimelogistics.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class TextSelectAdapter$TextSelectHolder_ViewBinding implements Unbinder {
  private TextSelectAdapter.TextSelectHolder target;

  @UiThread
  public TextSelectAdapter$TextSelectHolder_ViewBinding(TextSelectAdapter.TextSelectHolder target, View source) {
    this.target = target;

    target.tv_item_home_select_name = Utils.findRequiredViewAsType(source, R.id.tv_item_home_select_name, "field 'tv_item_home_select_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextSelectAdapter.TextSelectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.tv_item_home_select_name = null;
  }
}
