/*
 * Renders one row of an incoming friend-request list and sends the row's agree and delete actions
 * to the server. updateView reads the bound NewFriendInfo, attaches a swipe listener built from
 * the adapter's list view and swipe views, and picks whether the agree button or the status label
 * is shown from the status and toUserRemark codes. A click first runs the swipe listener's
 * isCloseSwipe and then posts a request. On success, the agree path edits the item in place, while
 * the delete path removes the item from the adapter's data and refreshes the list.
 */
package com.rallevik.maritimelogistics.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.friend.NewFriendActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.NewFriendInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.listener.WzhSwipeListener;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhSwipeView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

public class NewFriendHolder extends WzhBaseHolder<NewFriendInfo> {
    @BindView(R.id.iv_item_friend_head)
    ImageView iv_item_friend_head;
    @BindView(R.id.tv_item_friend_status)
    TextView tv_item_friend_status;
    @BindView(R.id.tv_item_friend_agree)
    TextView tv_item_friend_agree;
    @BindView(R.id.tv_item_friend_name)
    TextView tv_item_friend_name;
    @BindView(R.id.tv_item_friend_tip)
    TextView tv_item_friend_tip;
    @BindView(R.id.ll_friend_content)
    LinearLayout ll_friend_content;
    @BindView(R.id.ll_friend_delete)
    LinearLayout ll_friend_delete;
    @BindView(R.id.wsv_friend)
    WzhSwipeView wsv_friend;
    /**
     * Item of the last bind. Clicks and requests read it, so it changes whenever a recycled holder
     * is rebound.
     */
    private NewFriendInfo mNewFriendInfo;
    private NewFriendActivity.NewFriendAdapter mNewFriendAdapter;
    private WzhSwipeListener mWzhSwipeListener;

    /**
     * The adapter supplies the list view and swipe views for the listener, the activity for the
     * wait dialog, and the data list that a delete edits.
     */
    public NewFriendHolder(NewFriendActivity.NewFriendAdapter newFriendAdapter) {
        mNewFriendAdapter = newFriendAdapter;
    }

    @Override
    protected void updateView() {
        mNewFriendInfo = getItemData();
        // A fresh listener is made on every bind, so a recycled row does not keep the listener
        // from its previous item.
        mWzhSwipeListener = new WzhSwipeListener(mNewFriendAdapter.getListView(), mNewFriendAdapter.getSwipeViews());
        wsv_friend.setOnWzhSwipedListener(mWzhSwipeListener);

        WzhUIUtil.loadAvatarImg(mNewFriendInfo.getUserImg(), iv_item_friend_head);
        tv_item_friend_name.setText(mNewFriendInfo.getUserName());
        String status = mNewFriendInfo.getStatus();
        // Status "0" shows the fixed pending text instead of the user's remark; every other status
        // shows the remark.
        tv_item_friend_tip.setText("0".equals(status) ? "已发送验证消息" : mNewFriendInfo.getUserRemark());
        String toUserRemarks = mNewFriendInfo.getToUserRemark();
        // Agree button and status label are exact opposites: status "0", or status "1" with
        // toUserRemark "2", hides agree and shows the label; e.g. status "1" with remark "1" shows
        // agree only.
        tv_item_friend_agree.setVisibility(("0".equals(status) || ("1".equals(status) && "2".equals(toUserRemarks))) ? View.GONE : View.VISIBLE);
        tv_item_friend_status.setVisibility(("0".equals(status) || ("1".equals(status) && "2".equals(toUserRemarks))) ? View.VISIBLE : View.GONE);
        tv_item_friend_status.setText(mNewFriendInfo.getAuthStatus());
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_friend;
    }

    @OnClick({R.id.tv_item_friend_agree, R.id.ll_friend_content, R.id.ll_friend_delete})
    @Override
    public void onClick(View view) {
        // Runs for every bound view before the switch, so a tap on the content area does nothing
        // beyond this call.
        mWzhSwipeListener.isCloseSwipe();
        switch (view.getId()) {
            case R.id.ll_friend_delete:
                deleteFriendAuth();
                break;
            case R.id.tv_item_friend_agree:
                agreeAddFriend();
                break;
        }
    }

    private void agreeAddFriend() {
        // Captured so the response updates the item that was clicked even if the holder is rebound
        // while the request runs.
        final NewFriendInfo newFriendInfo = mNewFriendInfo;
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("toUserRemark", "2");
        map.put("msgId", mNewFriendInfo.getId());
        WzhWaitDialog.showDialog(mNewFriendAdapter.getNewFriendActivity());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/friendApiController/operationFriendMsg", map, new WzhRequestCallback<String>() {

            @Override
            public void onError() {
            }

            @Override
            public void onResponse(String data) {
                WzhUIUtil.showSafeToast("添加好友成功");
                // These two values make updateView hide the agree button and show the status label
                // for this item.
                newFriendInfo.setToUserRemark("2");
                newFriendInfo.setStatus("1");
                // Reference check: the item goes back to setItemData only if this holder still
                // shows it; otherwise the edit stays on the list item alone.
                if (newFriendInfo == mNewFriendInfo) {
                    setItemData(newFriendInfo);
                }
            }
        });
    }

    private void deleteFriendAuth() {
        final NewFriendInfo newFriendInfo = mNewFriendInfo;
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("msgId", mNewFriendInfo.getId());
        WzhWaitDialog.showDialog(mNewFriendAdapter.getNewFriendActivity());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/friendApiController/delFriendMsg", map, new WzhRequestCallback<String>() {
            @Override
            public void onError() {
            }

            @Override
            public void onResponse(String data) {
                WzhUIUtil.showSafeToast("删除成功");
                // Removes the captured item rather than the one the holder shows now, then
                // refreshes the whole list.
                mNewFriendAdapter.getAdapterData().remove(newFriendInfo);
                mNewFriendAdapter.notifyDataSetChanged();
            }
        });
    }
}
