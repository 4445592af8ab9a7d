/*
 * Renders one friend in the contact list with name, avatar and an alphabetical letter header. The
 * header is shown only on the first friend of each upper-cased initial. Each update attaches a new
 * swipe listener built from the adapter's list view and swipe views. Tapping the content opens the
 * friend's detail page, unless the adapter's swipe-view list is non-empty, in which case the tap
 * only calls isCloseSwipe. Delete posts the ids to the server and, on success, marks the friend
 * deleted, removes it locally and broadcasts it over EventBus.
 */
package com.rallevik.maritimelogistics.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.friend.FriendDetailActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.FriendInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.fragment.contact.ContactFragment;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.listener.WzhSwipeListener;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.CircleImageView;
import com.rallevik.maritimelogistics.view.WzhSwipeView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ContactFriendHolder extends WzhBaseHolder<FriendInfo> {

    @BindView(R.id.tv_item_contact_index)
    TextView tvItemContactIndex;
    @BindView(R.id.wsv_contact)
    WzhSwipeView wsvContact;
    @BindView(R.id.iv_item_contact_head)
    CircleImageView ivItemContactHead;
    @BindView(R.id.tv_item_contact_name)
    TextView tvItemContactName;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.tv_item_contact_delete)
    TextView tvItemContactDelete;
    @BindView(R.id.ll_item_contact_content)
    LinearLayout llItemContactContent;
    private ContactFragment.ContactAdapter mContactAdapter;
    /**
     * Both lists come from the adapter and are shared with it, so changes the adapter makes are
     * visible here.
     */
    private final List<WzhSwipeView> mWzhSwipeViews;
    private final List<FriendInfo> mFriendList;
    private FriendInfo mFriendInfo;
    private WzhSwipeListener mWzhSwipeListener;
    private final ContactFragment mContactFragment;

    public ContactFriendHolder(ContactFragment.ContactAdapter contactAdapter) {
        mContactAdapter = contactAdapter;
        mWzhSwipeViews = mContactAdapter.getWzhSwipeViews();
        mFriendList = mContactAdapter.getFriendList();
        mContactFragment = mContactAdapter.getContactFragment();
    }

    @Override
    protected void updateView() {
        mFriendInfo = getItemData();
        int position = getPosition();
        String index = mFriendInfo.getIndex();
        tvItemContactName.setText(mFriendInfo.getName());
        WzhUIUtil.loadAvatarImg(mFriendInfo.getAvatar(), ivItemContactHead);
        // Requires a non-empty index; an empty string makes charAt(0) throw.
        char currentIndex = index.toUpperCase().charAt(0);
        // Show the letter header only on the first entry of each initial
        if (position > 0) {
            // The previous entry in the adapter's friend list is compared by upper-cased initial.
            // For example, "amy", "Ann", "bob" at positions 0 to 2 show the header A, then hidden,
            // then B.
            char lastIndex = mFriendList.get(position - 1).getIndex().toUpperCase().charAt(0);
            tvItemContactIndex.setVisibility(currentIndex == lastIndex ? View.GONE : View.VISIBLE);
            // The text is cleared as well as hidden so a recycled row keeps no stale letter.
            tvItemContactIndex.setText(currentIndex == lastIndex ? "" : String.valueOf(currentIndex));
        } else {
            tvItemContactIndex.setVisibility(View.VISIBLE);
            tvItemContactIndex.setText(String.valueOf(currentIndex));
        }

        // Rebuilt on every update because holders are reused across rows.
        mWzhSwipeListener = new WzhSwipeListener(mContactAdapter.getListView(), mContactAdapter.getWzhSwipeViews());
        wsvContact.setOnWzhSwipedListener(mWzhSwipeListener);
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_contact;
    }

    @OnClick({R.id.tv_item_contact_delete, R.id.ll_item_contact_content})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_item_contact_delete:
                deleteFriend();
                break;
            case R.id.ll_item_contact_content:
                goToFriendDetail();
                break;
            default:
                break;
        }
    }

    private void goToFriendDetail() {
        // A non-empty shared swipe-view list diverts the tap to isCloseSwipe, so it does not
        // navigate.
        if (mWzhSwipeViews.size() > 0) {
            mWzhSwipeListener.isCloseSwipe();
        } else {
            // The detail page only needs the friend's user id, wrapped in a UserModel.
            UserModel userModel = new UserModel();
            userModel.setId(mFriendInfo.getFriendId());
            CommonUtil.goToActivityWithUserModel(FriendDetailActivity.class, userModel);
        }
    }

    private void deleteFriend() {
        // The friend is captured because the holder may be rebound to another row before the
        // response arrives.
        final FriendInfo friendInfo = mFriendInfo;
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        // The request sends the record's getId, while the local delete below uses getFriendId.
        map.put("friendId", mFriendInfo.getId());
        WzhWaitDialog.showDialog(mContactFragment.getActivity());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/friendApiController/deleteFriend", map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                // Closes the swipe, flags the captured friend as deleted, removes it from the
                // local store by friend id and then posts it so subscribers can react.
                mWzhSwipeListener.isCloseSwipe();
                friendInfo.setDelete(true);
                FriendDao friendDao = new FriendDao();
                friendDao.deleteOneFriend(friendInfo.getFriendId());
                EventBus.getDefault().post(friendInfo);
                WzhUIUtil.showSafeToast("已删除");
            }

            // On failure nothing is flagged, removed or posted, and the wait dialog is not handled
            // here.
            @Override
            public void onError() {

            }
        });
    }
}
