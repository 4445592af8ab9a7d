/*
 * Shows the signed-in user's contacts as a lettered list and keeps a local friend table filled
 * from the same data. loadContactList posts the user id to the server, then on success rewrites
 * display names and index letters, sorts the list, copies it to a background thread that inserts
 * friends not yet in FriendDao, refreshes ContactAdapter and then asks for the new-friend count
 * shown in the header badge. The letter bar and the scroll listener keep the bar's current letter
 * and the list position in step. mSwipeViews records rows swiped open, and while it is non-empty a
 * tap only closes them instead of acting.
 */
package com.rallevik.maritimelogistics.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.FriendDetailActivity;
import com.rallevik.maritimelogistics.activity.NewFriendActivity;
import com.rallevik.maritimelogistics.activity.SearchFriendActivity;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.base.WzhBaseNormalAdapter;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.ContactInfo;
import com.rallevik.maritimelogistics.domain.ContactListInfo;
import com.rallevik.maritimelogistics.domain.FriendInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;
import com.rallevik.maritimelogistics.view.WzhQuickBarView;
import com.rallevik.maritimelogistics.view.WzhSwipeView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:联系人
 */
public class HomeContactFragment extends WzhBaseFragment {


    @ViewInject(R.id.lv_contact)
    private ListView lv_contact;
    @ViewInject(R.id.wqvb)
    private WzhQuickBarView wqvb;
    @ViewInject(R.id.tv_contact_tip)
    private TextView tv_contact_tip;
    @ViewInject(R.id.srl)
    private SwipeRefreshLayout srl;
    private ContactAdapter mContactAdapter;
    private List<ContactInfo> mContactInfos;
    protected ViewHolder mViewHolder;
    private ContactListInfo mContactListInfo;
    private FriendDao mFriendDao;
    private TextView mTv_head_new_friend_notice;

    /**
     * Reports success at once because the real fetch is started from firstLoadData and onResume,
     * not here.
     */
    @Override
    protected WzhLoadingPage.LoadTaskResult loadData() {
        return WzhLoadingPage.LoadTaskResult.SUCCESS;
    }

    @Override
    protected void firstLoadData() {
        // The DAO must exist before the first fetch, since a successful response hands rows to
        // saveFriend, which uses it.
        mFriendDao = new FriendDao();
        loadContactList();
    }

    @Override
    protected void initData() {
        wqvb.setOnWordChangerListener(mOnWordChangerListener);
        srl.setColorSchemeResources(R.color.app_blue, R.color.red, R.color.orange);
        //初始化
        mContactAdapter = new ContactAdapter();
        // The header row takes list position 0, so every contact sits one slot after its index in
        // mContactInfos; the scroll listener and the letter bar both allow for that offset.
        View headView = UIUtil.getLayout(R.layout.item_list_contact_head);
        LinearLayout ll_head_hyg_publish = (LinearLayout) headView.findViewById(R.id.ll_head_hyg_publish);
        RelativeLayout rl_head_new_friend = (RelativeLayout) headView.findViewById(R.id.rl_head_new_friend);
        LinearLayout ll_head_hykf = (LinearLayout) headView.findViewById(R.id.ll_head_hykf);
        mTv_head_new_friend_notice = (TextView) headView.findViewById(R.id.tv_head_new_friend_notice);
        ll_head_hyg_publish.setOnClickListener(this);
        rl_head_new_friend.setOnClickListener(this);
        ll_head_hykf.setOnClickListener(this);
        lv_contact.addHeaderView(headView);
        lv_contact.setAdapter(mContactAdapter);
        //加载数据
        mContactAdapter.refreshData(mContactInfos);

        //设置下拉刷新监听
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContactList();
            }
        });

        //设置滚动监听
        lv_contact.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                isCloseSwipe();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                String word = "";
                // Position 0 is the header, so firstVisibleItem 3 reads mContactInfos.get(2); the
                // header itself maps to the star entry of the letter bar.
                if (firstVisibleItem != 0) {
                    ContactInfo contactInfo = mContactInfos.get(firstVisibleItem - 1);
                    String index = contactInfo.getIndex();
                    // A contact with an empty index shows "#", which matches how firstIndexChar
                    // labels such rows.
                    word = TextUtils.isEmpty(index) ? "#" : index.charAt(0) + "";
                } else {
                    word = "☆";
                }

                wqvb.setCurrentWord(word);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows are rebuilt on reload, so swipe views remembered from before would otherwise keep
        // blocking taps.
        mSwipeViews.clear();
        // The adapter is created in initData, so this skips the reload when the views are not set
        // up yet.
        if (mContactAdapter != null) {
            loadContactList();
            srl.setRefreshing(true);
        }
    }


    private void loadContactList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        WzhOkHttpClient.resultDataListPostMap("http://203.0.113.10/logistics/api/friendApiController/friendList", map, ContactListInfo.class, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String result, Object o) {
                // The list is created lazily and then reused, because the adapter and the
                // listeners read this same instance.
                if (mContactInfos == null) {
                    mContactInfos = new ArrayList<>();
                }
                mContactListInfo = (ContactListInfo) o;
                //更新数据
                mContactInfos.clear();
                mContactInfos.addAll(mContactListInfo.resultData);
                srl.setRefreshing(false);
                //判断数据
                for (ContactInfo contactInfo : mContactInfos) {
                    // A non-empty remark replaces the display name; with no remark, an empty name
                    // becomes "未知" and any other name stays as it is.
                    String userRemark = contactInfo.userRemark;
                    if (!TextUtils.isEmpty(userRemark)) {
                        contactInfo.setUserName(userRemark);
                    } else {
                        String userName = contactInfo.getUserName();
                        if (TextUtils.isEmpty(userName)) {
                            contactInfo.setUserName("未知");
                        } else {
                            contactInfo.setUserName(userName);
                        }
                    }

                    // Indexes that start with a digit are replaced by "#", so "7abc" and "0x" both
                    // end up in the "#" section. Letter indexes are left alone and only uppercased
                    // when they are shown.
                    String index = contactInfo.getIndex();
                    if (!TextUtils.isEmpty(index)) {
                        char c = index.toUpperCase().charAt(0);
                        if (c >= '0' && c <= '9') {
                            contactInfo.setIndex("#");
                        }
                    }
                }
                //排序
                Collections.sort(mContactInfos);
                // A snapshot is passed to the background thread, because mContactInfos is cleared
                // and refilled on the next refresh while the thread may still be iterating.
                List<ContactInfo> tempContactInfos = new ArrayList<>(mContactInfos);
                if (tempContactInfos != null && tempContactInfos.size() > 0) {
                    //保存联系人信息 -》数据库
                    saveFriend(tempContactInfos);
                }
                //更新UI
                notifyUi();
                if (mContactAdapter != null) {
                    mContactAdapter.refreshData(mContactInfos);
                }

                //加载好友数量
                loadFriendCount();
            }

            @Override
            public void onFail() {
                // On failure the old list stays on screen and only the spinner stops.
                srl.setRefreshing(false);
                notifyUi();
            }
        });
    }

    private void loadFriendCount() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/friendApiController/countFriendMsg", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                // The server sends the count as a string. Zero or less hides the badge, and
                // anything above 99 is shown as "99+", so 150 displays "99+" and 42 displays "42".
                String noticeNum = (String) json;
                if (!TextUtils.isEmpty(noticeNum)&&mTv_head_new_friend_notice!=null) {
                    int num = Integer.parseInt(noticeNum);
                    mTv_head_new_friend_notice.setVisibility(num <= 0 ? View.GONE : View.VISIBLE);
                    if (num > 99) {
                        mTv_head_new_friend_notice.setText("99+");
                    } else {
                        mTv_head_new_friend_notice.setText(String.valueOf(num));
                    }
                }
            }

            @Override
            public void errorJson() {

            }
        }));
    }

    /**
     * 查询当前用户所有好友->存入数据库
     */
    private void saveFriend(final List<ContactInfo> tempContactInfos) {

        new Thread() {
            @Override
            public void run() {
                super.run();
                // Locking on the fragment keeps two overlapping refresh threads from interleaving
                // the exists-check and the insert for the same friend.
                synchronized (HomeContactFragment.this) {
                    //查询数据库
                    for (ContactInfo contactInfo : tempContactInfos) {
                        FriendInfo friendInfo = new FriendInfo();
                        // The local table is keyed by the contact's toUserId, which is also the
                        // key deleteFriend uses to remove the row.
                        friendInfo.friendId = contactInfo.toUserId;
                        friendInfo.name = contactInfo.getUserName();
                        friendInfo.phone = contactInfo.userPhone;
                        friendInfo.avatar = contactInfo.userImg;
                        boolean friendExist = mFriendDao.isFriendExist(friendInfo.friendId);
                        if (!friendExist) {
                            mFriendDao.addFriend(friendInfo);
                        }
                    }
                }
            }
        }.start();
    }


    private WzhQuickBarView.OnWordChangerListener mOnWordChangerListener = new WzhQuickBarView.OnWordChangerListener() {
        @Override
        public void onWordChanger(String word) {
            // Using the letter bar first collapses any open swipe row.
            isCloseSwipe();
            if (mContactInfos != null && mContactInfos.size() > 0) {
                for (int i = 0; i < mContactInfos.size(); i++) {
                    ContactInfo contactInfo = mContactInfos.get(i);
                    if (contactInfo != null) {
                        String index = contactInfo.getIndex();
                        if (!TextUtils.isEmpty(index)) {
                            // Each contact's index is uppercased before comparing, so index "b..."
                            // matches letter "B". Because the list is sorted, the first hit is the
                            // top of that letter's section, and the header count is added to reach
                            // the right list position.
                            char c = index.toUpperCase().charAt(0);
                            String firstWord = c + "";
                            if (word.equals(firstWord)) {
                                lv_contact.setSelection(i + lv_contact.getHeaderViewsCount());
                                break;
                            } else {
                                // The star letter scrolls to the header at position 0. A letter
                                // with no matching contact leaves the list where it is, but the
                                // tip is still shown.
                                if (word.equals("☆")) {
                                    lv_contact.setSelection(0);
                                }
                            }
                        }
                    }
                }
            }
            showWordTip(word);
        }
    };

    /**
     * 进入搜索联系人页面
     */
    public void startSearchContact() {
        // Search opens only when the last response had at least one friend. The whole response
        // object is passed, not the locally edited list.
        if (mContactListInfo != null && mContactListInfo.resultData != null && mContactListInfo.resultData.size() > 0) {
            Intent newFriendIntent = new Intent(UIUtil.getMainContext(), SearchFriendActivity.class);
            newFriendIntent.putExtra("friend_type", SearchFriendActivity.SEARCH_FRIEND);
            Bundle bundle = new Bundle();
            bundle.putSerializable("contactInfo", mContactListInfo);
            newFriendIntent.putExtras(bundle);
            UIUtil.startActivity(newFriendIntent);
        } else {
            UIUtil.showSafeToast("当前没有好友!");
        }
    }

    /**
     * Holds the swipe rows that are currently open. The swipe listener adds and removes entries,
     * and click handling checks it first.
     */
    private List<WzhSwipeView> mSwipeViews = new ArrayList<>();

    @Override
    protected void bindListener() {


    }

    @Override
    protected void handlerClick(int ids) {
        // When any row is swiped open, the first tap anywhere in the header only closes it and
        // does nothing else.
        if (mSwipeViews.size() > 0) {
            isCloseSwipe();
            return;
        }
        switch (ids) {
            case R.id.ll_head_hyg_publish:
                UIUtil.showSafeToast("开发中...");
                break;
            case R.id.rl_head_new_friend://新的朋友
                UIUtil.startActivity(NewFriendActivity.class);
                break;
            case R.id.ll_head_hykf://客服
                CustomChat();
                break;
        }
    }

    private void CustomChat() {
        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
        // Opens a customer-service chat through RongIM, titled with the app name followed by
        // "在线客服".
        RongIM.getInstance().startCustomerServiceChat(getActivity(), "YOUR_CUSTOMER_SERVICE_ID", getResources().getString(R.string.app_name) + "在线客服", csInfo);

    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_contact;
    }

    /**
     * 显示要查找的字母, 2秒后隐藏
     *
     * @param word
     */
    private void showWordTip(String word) {
        tv_contact_tip.setVisibility(View.VISIBLE);
        tv_contact_tip.setText(word);

        // 先移除所有的消息
        UIUtil.getMainHanlder().removeCallbacksAndMessages(null);
        UIUtil.getMainHanlder().postDelayed(new Runnable() {

            @Override
            public void run() {
                tv_contact_tip.setVisibility(View.INVISIBLE);
            }
        }, 2000);
    }

    /**
     * 删除好友
     *
     * @param contactInfo
     */
    private void deleteFriend(final ContactInfo contactInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        // The server call identifies the friend by the record's id, while the local table below is
        // cleared by toUserId.
        map.put("friendId", contactInfo.id);
        WzhWaitDialog.showDialog();
        System.out.println(map);
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/friendApiController/deleteFriend", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                isCloseSwipe();
                // The row is removed from the shared list and the adapter is refreshed with that
                // same list, so no reload is needed.
                mContactInfos.remove(contactInfo);
                mFriendDao.deleteOneFriend(contactInfo.toUserId);
                mContactAdapter.refreshData(mContactInfos);
                UIUtil.showSafeToast("删除成功");
            }

            @Override
            public void errorJson() {

            }
        }));
    }


    private class ContactAdapter extends WzhBaseNormalAdapter<ContactInfo> {

        @Override
        protected void setItemViewData(View convertView, final int position) {
            // The holder is cached on the recycled row view, so findViewById runs only once per
            // view.
            mViewHolder = getHolder(convertView);
            // Data is read from mContactInfos by data position, because the ListView's header
            // offset is already taken out of the position passed here.
            final ContactInfo contactInfo = mContactInfos.get(position);

            String userName = contactInfo.getUserName();
            String index = contactInfo.getIndex();

            mViewHolder.tv_item_contact_name.setText(userName);
            char currentIndex = firstIndexChar(index);

            // A row shows a section letter only when its first index character differs from the
            // previous row's. For indexes "A", "A", "B", the letter appears on rows 0 and 2. Row 0
            // always shows its letter.
            if (position > 0) {
                char lastIndex = firstIndexChar(mContactInfos.get(position - 1).getIndex());

                if (currentIndex == lastIndex) {
                    mViewHolder.tv_item_contact_index.setVisibility(View.GONE);
                } else {
                    mViewHolder.tv_item_contact_index.setText(currentIndex + "");
                    mViewHolder.tv_item_contact_index.setVisibility(View.VISIBLE);
                }
            } else {
                mViewHolder.tv_item_contact_index.setVisibility(View.VISIBLE);
                mViewHolder.tv_item_contact_index.setText(currentIndex + "");
            }

            //设置头像
            UIUtil.setGlideImg(contactInfo.userImg, mViewHolder.iv_item_contact_head);
            //设置滑动监听
            mViewHolder.wsv_contact.setOnWzhSwipedListener(mOnWzhSwipedListener);
            //删除
            mViewHolder.tv_item_contact_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteFriend(contactInfo);
                }
            });

            //item单击
            mViewHolder.ll_item_contact_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSwipeViews.size() > 0) {
                        isCloseSwipe();
                    } else {
                        // The contact is read again at click time from the current list, using the
                        // position captured when the row was bound.
                        ContactInfo contactInfo = mContactInfos.get(position);
                        if (contactInfo != null) {
                            Intent intent = new Intent(UIUtil.getMainContext(), FriendDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("contactInfo", contactInfo);
                            intent.putExtras(bundle);
                            UIUtil.startActivity(intent);
                        }
                    }
                }
            });

        }


        @Override
        protected int layoutRes() {
            return R.layout.item_list_contact;
        }

        private ViewHolder getHolder(View convertView) {
            // Recycled views already carry their holder in the tag, and fresh views get one
            // created and stored.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }
    }

    private static class ViewHolder {

        private LinearLayout ll_item_contact_content;
        private TextView tv_item_contact_index;
        private TextView tv_item_contact_name;
        private ImageView iv_item_contact_head;
        private TextView tv_item_contact_delete;
        private WzhSwipeView wsv_contact;

        public ViewHolder(View convertView) {
            tv_item_contact_index = (TextView) convertView.findViewById(R.id.tv_item_contact_index);
            tv_item_contact_name = (TextView) convertView.findViewById(R.id.tv_item_contact_name);
            iv_item_contact_head = (ImageView) convertView.findViewById(R.id.iv_item_contact_head);
            tv_item_contact_delete = (TextView) convertView.findViewById(R.id.tv_item_contact_delete);
            ll_item_contact_content = (LinearLayout) convertView.findViewById(R.id.ll_item_contact_content);
            wsv_contact = (WzhSwipeView) convertView.findViewById(R.id.wsv_contact);
        }
    }

    private char firstIndexChar(String index) {
        // Null or empty gives '#'; otherwise the first character uppercased, so "bob" gives 'B'.
        // The adapter uses it to draw section headers.
        return TextUtils.isEmpty(index) ? '#' : index.toUpperCase().charAt(0);
    }

    private void closeSwipeView() {
        for (int i = 0; i < mSwipeViews.size(); i++) {
            WzhSwipeView wzhSwipeView = mSwipeViews.get(i);
            wzhSwipeView.closeSwipe();
        }
    }

    /**
     * Returns true when nothing was open. Otherwise it closes every open row and returns false, so
     * callers can tell whether the tap was used up by closing.
     */
    public boolean isCloseSwipe() {
        if (mSwipeViews.size() > 0) {
            closeSwipeView();
            return false;
        }
        return true;
    }

    private WzhSwipeView.OnWzhSwipedListener mOnWzhSwipedListener = new WzhSwipeView.OnWzhSwipedListener() {

        @Override
        public void onOpen(WzhSwipeView openSwipeView) {
            // The contains check keeps one entry per open row even if onOpen fires again.
            if (!mSwipeViews.contains(openSwipeView)) {
                mSwipeViews.add(openSwipeView);
            }
        }

        @Override
        public void onClose(WzhSwipeView closeSwipeView) {
            mSwipeViews.remove(closeSwipeView);
        }

        @Override
        public void onSwipe(WzhSwipeView swipeSwipeView) {
            // Starting to swipe a row that is not already open closes the others, so usually only
            // one row is open at a time.
            if (!mSwipeViews.contains(swipeSwipeView)) {
                closeSwipeView();
            }
        }
    };

}
