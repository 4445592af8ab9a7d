/*
 * Message tab: initData puts a Rong IM conversation list into the fl_home_msg frame, where private
 * and discussion chats are listed one by one and group and system chats are folded together. The
 * search icon opens SearchFriendActivity in search mode. The add icon shows a drop-down popup
 * whose add row opens the same activity in add mode. The popup row is given this fragment as its
 * listener, so one onClick switch handles both the bound icons and the popup row. The popup
 * reference is kept so addFriend can close it before leaving.
 */
package com.rallevik.maritimelogistics.fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.friend.SearchFriendActivity;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

public class HomeMsgFragment extends WzhBaseFragment {

    @BindView(R.id.iv_msg_add)
    ImageView ivMsgAdd;
    @BindView(R.id.iv_msg_search)
    ImageView ivMsgSearch;
    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.rl_base_title)
    RelativeLayout rlBaseTitle;
    @BindView(R.id.fl_home_msg)
    FrameLayout flHomeMsg;

    /**
     * Last popup shown by showAddContactPop; null until the add icon is first tapped, then
     * reassigned on every later tap.
     */
    private PopupWindow mAddContactPop;

    @Override
    protected int successViewIds() {
        return R.layout.fragment_home_msg;
    }

    @Override
    protected void initData() {
        // Uses the child fragment manager so the list lives inside this fragment's own frame;
        // commit runs later, so the list is not attached yet when initData returns.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_home_msg, initConversationListFragment()).commit();
    }


    @OnClick({R.id.iv_msg_add, R.id.iv_msg_search})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_msg_add:
                showAddContactPop();
                break;
            case R.id.iv_msg_search://搜索好友
                goToSearch();
                break;
            // ll_pop_ac_add is not listed in @OnClick; this case is reached only because
            // showAddContactPop sets this fragment as that row's listener.
            case R.id.ll_pop_ac_add:
                addFriend();
                break;
        }
    }

    private void goToSearch() {
        // Keys and values are paired by index, so "friend_type" carries SEARCH_FRIEND and tells
        // SearchFriendActivity which mode to open.
        Object[] values = new Object[]{SearchFriendActivity.SEARCH_FRIEND};
        WzhUIUtil.startActivity(SearchFriendActivity.class, new String[]{"friend_type"}, values, null, null);
    }

    private void addFriend() {
        // Null when the popup was never shown; otherwise the drop-down is closed so it does not
        // stay on screen behind the new activity.
        if (mAddContactPop != null) {
            mAddContactPop.dismiss();
        }
        Object[] values = new Object[]{SearchFriendActivity.ADD_FRIEND};
        WzhUIUtil.startActivity(SearchFriendActivity.class, new String[]{"friend_type"}, values, null, null);
    }

    private void showAddContactPop() {
        // A fresh popup layout is inflated on each tap, and its add row is wired again.
        View view = WzhUIUtil.getLayout(R.layout.pop_add_contact);
        LinearLayout ll_pop_ac_add = (LinearLayout) view.findViewById(R.id.ll_pop_ac_add);
        ll_pop_ac_add.setOnClickListener(this);
        mAddContactPop = WzhUIUtil.showAsDropDownPop(ivMsgAdd, view);
    }

    private Fragment initConversationListFragment() {
        ConversationListFragment fragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + WzhUIUtil.getMainContext().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true") //设置群组会话聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//设置系统会话聚合显示
                .build();
        fragment.setUri(uri);
        return fragment;
    }

}
