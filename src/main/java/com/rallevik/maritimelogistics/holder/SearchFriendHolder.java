/*
 * Fills a friend row in search results from a FriendInfo. The avatar is loaded into the head
 * image, and the name is shown along with the phone number, which goes in the tip text.
 */
package com.rallevik.maritimelogistics.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.FriendInfo;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

public class SearchFriendHolder extends WzhBaseHolder<FriendInfo> {

    @BindView(R.id.iv_item_friend_head)
    ImageView iv_item_friend_head;
    @BindView(R.id.tv_item_friend_name)
    TextView tv_item_friend_name;
    @BindView(R.id.tv_item_friend_tip)
    TextView tv_item_friend_tip;
    @BindView(R.id.tv_item_friend_status)
    TextView tv_item_friend_status;
    @BindView(R.id.tv_item_friend_agree)
    TextView tv_item_friend_agree;


    @Override
    protected void updateView() {
        FriendInfo friendInfo = getItemData();
        // Visibility is set on every bind rather than left to the layout, so a recycled view
        // always shows the tip and hides the status.
        tv_item_friend_tip.setVisibility(View.VISIBLE);
        tv_item_friend_status.setVisibility(View.GONE);
        WzhUIUtil.setGlideImg(friendInfo.getAvatar(), iv_item_friend_head);
        tv_item_friend_name.setText(friendInfo.getName());
        tv_item_friend_tip.setText(friendInfo.getPhone());
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_friend_msg;
    }
}
