/*
 * Looks up MsgCenterHolder's ten views by id in an inflated row, covering both the ordinary and
 * the system message blocks, and clears them on unbind. No view here is clickable, so binding
 * consists only of field assignments, which unbind undoes.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class MsgCenterHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and null afterwards.
   */
  private MsgCenterHolder target;

  @UiThread
  public MsgCenterHolder_ViewBinding(MsgCenterHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // is of another class, so both blocks must exist in the layout even though only one is shown
    // at a time.
    target.tv_mc_xjh = Utils.findRequiredViewAsType(source, R.id.tv_mc_xjh, "field 'tv_mc_xjh'", TextView.class);
    target.tv_mc_date = Utils.findRequiredViewAsType(source, R.id.tv_mc_date, "field 'tv_mc_date'", TextView.class);
    target.tv_mc_start = Utils.findRequiredViewAsType(source, R.id.tv_mc_start, "field 'tv_mc_start'", TextView.class);
    target.tv_mc_end = Utils.findRequiredViewAsType(source, R.id.tv_mc_end, "field 'tv_mc_end'", TextView.class);
    target.tv_mc_status = Utils.findRequiredViewAsType(source, R.id.tv_mc_status, "field 'tv_mc_status'", TextView.class);
    target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    target.tv_item_msg_system_status = Utils.findRequiredViewAsType(source, R.id.tv_item_msg_system_status, "field 'tv_item_msg_system_status'", TextView.class);
    target.tv_item_msg_system_content = Utils.findRequiredViewAsType(source, R.id.tv_item_msg_system_content, "field 'tv_item_msg_system_content'", TextView.class);
    target.tv_item_msg_system_time = Utils.findRequiredViewAsType(source, R.id.tv_item_msg_system_time, "field 'tv_item_msg_system_time'", TextView.class);
    target.ll_msg_system = Utils.findRequiredViewAsType(source, R.id.ll_msg_system, "field 'll_msg_system'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterHolder target = this.target;
    // Calling unbind again throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here; a field added to one list must be
    // added to the other.
    target.tv_mc_xjh = null;
    target.tv_mc_date = null;
    target.tv_mc_start = null;
    target.tv_mc_end = null;
    target.tv_mc_status = null;
    target.ll_msg = null;
    target.tv_item_msg_system_status = null;
    target.tv_item_msg_system_content = null;
    target.tv_item_msg_system_time = null;
    target.ll_msg_system = null;
  }
}
