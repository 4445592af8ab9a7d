package com.rallevik.maritimelogistics.fragment.contact;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.friend.NewFriendActivity;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.ContactInfo;
import com.rallevik.maritimelogistics.domain.FriendInfo;
import com.rallevik.maritimelogistics.holder.ContactFriendHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhQuickBarView;
import com.rallevik.maritimelogistics.view.WzhSwipeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 好友列表
 * 按拼音首字母排序,右侧快速索引;列表头显示新的朋友及好友请求数量
 */
public class ContactFragment extends WzhBaseFragment {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.lv_contact)
    ListView lv_contact;
    @BindView(R.id.wqvb)
    WzhQuickBarView wqvb;
    @BindView(R.id.tv_contact_tip)
    TextView tv_contact_tip;

    private final List<FriendInfo> mFriendList = new ArrayList<>();
    private final List<WzhSwipeView> mWzhSwipeViews = new ArrayList<>();
    private ContactAdapter mContactAdapter;
    private TextView mTvNewFriendNotice;
    private final Runnable mHideTip = new Runnable() {
        @Override
        public void run() {
            tv_contact_tip.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    protected int successViewIds() {
        return R.layout.fragment_contact_friend;
    }

    @Override
    protected void initData() {
        WzhUIUtil.setSwipeRefreshLayoutColor(srl);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNewFriendCount(true);
            }
        });
        wqvb.setOnWordChangerListener(mOnWordChangerListener);
        View headView = WzhUIUtil.getLayout(getContext(), R.layout.item_list_contact_head);
        headView.findViewById(R.id.rl_head_new_friend).setOnClickListener(this);
        mTvNewFriendNotice = (TextView) headView.findViewById(R.id.tv_head_new_friend_notice);
        lv_contact.addHeaderView(headView);
        mContactAdapter = new ContactAdapter(lv_contact);
        lv_contact.setAdapter(mContactAdapter);
        mContactAdapter.setAdapterData(mFriendList);
        EventBus.getDefault().register(this);
        startRefresh(srl);
        loadNewFriendCount(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 返回时刷新好友列表(如刚同意了好友请求)
        if (mContactAdapter != null) {
            loadFriendList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 加载好友请求数量
     *
     * @param isLoadFriendList true时同时刷新好友列表
     */
    public void loadNewFriendCount(boolean isLoadFriendList) {
        if (mContactAdapter == null) {
            return; // 界面还没有初始化,初始化时会加载
        }
        if (isLoadFriendList) {
            loadFriendList();
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/friendApiController/countFriendMsg", map, false, false,
                new WzhRequestCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        int num;
                        try {
                            num = Integer.parseInt(response.trim());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        mTvNewFriendNotice.setVisibility(num <= 0 ? View.GONE : View.VISIBLE);
                        mTvNewFriendNotice.setText(num > 99 ? "99+" : String.valueOf(num));
                    }
                });
    }

    private void loadFriendList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/friendApiController/friendList", map,
                new WzhRequestCallback<List<ContactInfo>>() {
                    @Override
                    public void onResponse(List<ContactInfo> contactInfos) {
                        stopRefresh(srl);
                        closeSwipeViews();
                        mFriendList.clear();
                        if (contactInfos != null) {
                            for (ContactInfo contactInfo : contactInfos) {
                                mFriendList.add(toFriendInfo(contactInfo));
                            }
                        }
                        Collections.sort(mFriendList);
                        mContactAdapter.notifyDataSetChanged();
                        saveFriend(new ArrayList<>(mFriendList));
                    }

                    @Override
                    public void onError() {
                        stopRefresh(srl);
                    }
                });
    }

    private FriendInfo toFriendInfo(ContactInfo contactInfo) {
        FriendInfo friendInfo = new FriendInfo();
        friendInfo.setId(contactInfo.getId());
        friendInfo.setFriendId(contactInfo.getToUserId());
        String name = contactInfo.getContactName();
        friendInfo.setName(TextUtils.isEmpty(name) ? "未知" : name);
        friendInfo.setPhone(contactInfo.getUserPhone());
        friendInfo.setAvatar(contactInfo.getUserImg());
        // 数字开头(或没有拼音)的归到"#"
        String index = friendInfo.getIndex();
        friendInfo.setIndex(TextUtils.isEmpty(index) ? "#" : index);
        return friendInfo;
    }

    /**
     * 好友存入数据库(已存在的不重复存)
     */
    private void saveFriend(final List<FriendInfo> friendInfos) {
        new Thread() {
            @Override
            public void run() {
                synchronized (ContactFragment.class) {
                    FriendDao friendDao = new FriendDao();
                    for (FriendInfo friendInfo : friendInfos) {
                        if (!friendDao.isFriendExist(friendInfo.getFriendId())) {
                            friendDao.addFriend(friendInfo);
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * 好友被删除(ContactFriendHolder发出)
     */
    @Subscribe
    public void onFriendChanged(FriendInfo friendInfo) {
        if (friendInfo.isDelete() && mFriendList.remove(friendInfo)) {
            mContactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (closeSwipeViews()) {
            return;
        }
        if (v.getId() == R.id.rl_head_new_friend) {
            WzhUIUtil.startActivity(NewFriendActivity.class);
        }
    }

    /**
     * 关闭打开的侧滑条目
     *
     * @return 是否有打开的条目
     */
    private boolean closeSwipeViews() {
        if (mWzhSwipeViews.isEmpty()) {
            return false;
        }
        for (WzhSwipeView wzhSwipeView : new ArrayList<>(mWzhSwipeViews)) {
            wzhSwipeView.closeSwipe();
        }
        return true;
    }

    private WzhQuickBarView.OnWordChangerListener mOnWordChangerListener = new WzhQuickBarView.OnWordChangerListener() {
        @Override
        public void onWordChanger(String word) {
            closeSwipeViews();
            if ("☆".equals(word)) {
                lv_contact.setSelection(0);
            } else {
                for (int i = 0; i < mFriendList.size(); i++) {
                    if (word.equals(String.valueOf(mFriendList.get(i).getIndex().charAt(0)))) {
                        lv_contact.setSelection(i + lv_contact.getHeaderViewsCount());
                        break;
                    }
                }
            }
            showWordTip(word);
        }
    };

    // 显示当前索引字母,2秒后隐藏
    private void showWordTip(String word) {
        tv_contact_tip.setVisibility(View.VISIBLE);
        tv_contact_tip.setText(word);
        tv_contact_tip.removeCallbacks(mHideTip);
        tv_contact_tip.postDelayed(mHideTip, 2000);
    }

    public class ContactAdapter extends WzhBaseListAdapter {
        private final ListView mListView;

        public ContactAdapter(ListView listView) {
            super(listView);
            mListView = listView;
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new ContactFriendHolder(this);
        }

        @Override
        protected void adapterLoad() {
        }

        public List<WzhSwipeView> getWzhSwipeViews() {
            return mWzhSwipeViews;
        }

        public List<FriendInfo> getFriendList() {
            return mFriendList;
        }

        public ContactFragment getContactFragment() {
            return ContactFragment.this;
        }

        public ListView getListView() {
            return mListView;
        }
    }
}
