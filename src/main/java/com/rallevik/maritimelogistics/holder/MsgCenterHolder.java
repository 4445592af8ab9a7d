/*
 * Fills one message-center row from a MsgInfo. Both an ordinary block and a system block are
 * filled every time with the same title, content and date. The message type decides only which of
 * the two blocks is visible.
 */
package com.rallevik.maritimelogistics.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.MsgInfo;

/**
 * description：消息中心
 */

public class MsgCenterHolder extends WzhBaseHolder<MsgInfo> {

  @BindView(R.id.tv_mc_xjh) TextView tv_mc_xjh;
  @BindView(R.id.tv_mc_date) TextView tv_mc_date;
  @BindView(R.id.tv_mc_start) TextView tv_mc_start;
  @BindView(R.id.tv_mc_end) TextView tv_mc_end;
  @BindView(R.id.tv_mc_status) TextView tv_mc_status;
  @BindView(R.id.ll_msg) LinearLayout ll_msg;

  @BindView(R.id.tv_item_msg_system_status) TextView tv_item_msg_system_status;
  @BindView(R.id.tv_item_msg_system_content) TextView tv_item_msg_system_content;
  @BindView(R.id.tv_item_msg_system_time) TextView tv_item_msg_system_time;
  @BindView(R.id.ll_msg_system) LinearLayout ll_msg_system;

  @Override protected void updateView() {

    MsgInfo msgInfo = getItemData();
    String title = msgInfo.getTitle();
    String content = msgInfo.getContent();

    tv_mc_start.setText(title);
    tv_mc_status.setText(content);

    String type = msgInfo.getType();
    // Type "1" shows only the system block; any other value, including null, shows only the
    // ordinary block.
    ll_msg.setVisibility("1".equals(type) ? View.GONE : View.VISIBLE);
    ll_msg_system.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);

    tv_item_msg_system_status.setText(title);
    tv_item_msg_system_content.setText(content);

    // Example: type name "Order" and remarks "A12" show "Order:A12"; a null part appears as the
    // text "null".
    tv_mc_xjh.setText(msgInfo.getTypeName() + ":" + msgInfo.getRemarks());
    String createDate = msgInfo.getCreateDate();
    tv_mc_date.setText(createDate);
    tv_item_msg_system_time.setText(createDate);

    tv_mc_end.setText(msgInfo.getEndAddress());
  }

  @Override protected int viewIds() {
    return R.layout.item_list_msg_center;
  }
}
