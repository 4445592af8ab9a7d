/*
 * Home screen that hosts the bottom tab bar and swaps fragments into fl_main_content. initData
 * reads the user's status and relabels or hides tabs by role; drivers get a single order tab and
 * start the location upload service. It then shows the order fragment, checks authentication and
 * registers an unread-count observer, which onDestroy removes. onResume reconnects to RongIM
 * whenever it is not connected. getUserMsg fetches the friend list, and saveFriend rewrites the
 * local friend table on a background thread. Tab clicks reach onClick and go through
 * switchFragment, and a second back press within 2 seconds exits the app.
 */
package com.rallevik.maritimelogistics.activity.main;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.ContactInfo;
import com.rallevik.maritimelogistics.domain.FriendInfo;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.fragment.HomeMsgFragment;
import com.rallevik.maritimelogistics.fragment.contact.HomeContactFragment;
import com.rallevik.maritimelogistics.fragment.mine.HomeMineFragment;
import com.rallevik.maritimelogistics.fragment.order.HomeOrderFragment;
import com.rallevik.maritimelogistics.fragment.orderManager.HomeOrderManagerFragment;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.interfaces.IAuthListener;
import com.rallevik.maritimelogistics.other.UserAuth;
import com.rallevik.maritimelogistics.other.rong.RongConnect;
import com.rallevik.maritimelogistics.services.UploadDriverLocationService;
import com.rallevik.maritimelogistics.utils.AppManager;
import com.rallevik.maritimelogistics.utils.FragmentFractoryUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import butterknife.BindView;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页
 */
public class MainActivity extends WzhBaseActivity {

    @BindView(R.id.v_driver_line)
    View v_driver_line;

    @BindView(R.id.rg_main_menu)
    RadioGroup rg_main_menu;

    @BindView(R.id.rb_main_order)
    RadioButton rb_main_order;

    @BindView(R.id.rb_main_order_manager)
    RadioButton rb_main_order_manager;

    @BindView(R.id.rb_main_msg)
    RadioButton rb_main_msg;

    @BindView(R.id.rb_main_contact)
    RadioButton rb_main_contact;

    @BindView(R.id.rb_main_mine)
    RadioButton rb_main_mine;

    @BindView(R.id.rb_driver_order)
    RadioButton rb_driver_order;

    @BindView(R.id.tv_main_notice)
    TextView tv_main_notice;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;

    private HomeOrderManagerFragment mHomeOrderManagerFragment;

    private HomeContactFragment mHomeContactFragment;

    private HomeMsgFragment mHomeMsgFragment;

    private HomeMineFragment mHomeMineFragment;

    /**
     * The fragment shown now; switchFragment hides it before showing another, then replaces it
     * with the new one.
     */
    private WzhBaseFragment mCurrentFragment;

    /**
     * Copied from MainApp.sUserStatus in getUserMsg, which initData calls before its switch reads
     * this field.
     */
    private UserStatus mUserStatus;

    /**
     * One instance is kept for the activity's life and reused by every reconnect attempt in
     * onResume.
     */
    private RongConnect mRongConnect = new RongConnect();

    /**
     * 布局layout 视图展示
     *
     * @return
     */
    @Override
    protected int successViewIds() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitleBar() {
        // 标题栏在各页面的fragment里
        rl_base_title.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // 获取用户信息
        getUserMsg();

        // Checked before the role switch; for Driver the switch hides this button and checks
        // rb_driver_order instead.
        rb_main_order.setChecked(true);


        // PersonalOwners shares Owner's label and icon; any status without a case keeps the
        // layout's defaults.
        switch (mUserStatus) {
            case Forwarders: // 设置订单
                rb_main_order.setText("订单发布");
                WzhUIUtil.setTopImg(rb_main_order, R.drawable.rb_order_selector);
                break;
            case Owner:
            case PersonalOwners:
                rb_main_order.setText("抢单");
                WzhUIUtil.setTopImg(rb_main_order, R.drawable.rb_q_order_selector);
                break;
            case Driver:
                v_driver_line.setVisibility(View.VISIBLE);
                rb_driver_order.setVisibility(View.VISIBLE);
                rb_main_order.setVisibility(View.GONE);
                rb_main_order_manager.setVisibility(View.GONE);
                rb_main_msg.setVisibility(View.GONE);
                rb_main_contact.setVisibility(View.GONE);
                rb_driver_order.setChecked(true);
                // Only the Driver case starts UploadDriverLocationService.
                startService(new Intent(this, UploadDriverLocationService.class));
                break;
        }

        // Listeners are bound only after the role switch has set which buttons are visible;
        // buttons hidden with GONE cannot be clicked.
        bindListener();
        // 初始化界面fragment
        HomeOrderFragment mHomeOrderFragment = (HomeOrderFragment) FragmentFractoryUtil.createFragment(FragmentFractoryUtil.HOME_ORDER);
        switchFragment(mHomeOrderFragment);
        // 检查认证状态
        new UserAuth(MainApp.sUserModel).getPersonalUserMsg(this, new IAuthListener() {
            @Override
            public void onAuth() {
            }
        });

        // Only PRIVATE conversations feed the badge count; the observer is removed again in
        // onDestroy.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(mIUnReadMessageObserver, Conversation.ConversationType.PRIVATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal is skipped when RongIM.getInstance() returns null.
        if (RongIM.getInstance() != null)
            RongIM.getInstance().removeUnReadMessageCountChangedObserver(mIUnReadMessageObserver);
    }

    // 未读消息数变化
    private IUnReadMessageObserver mIUnReadMessageObserver = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
            // A count of 0 hides the badge; for example, 150 shows "99+" and 42 shows "42".
            tv_main_notice.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            if (count > 99) {
                tv_main_notice.setText("99+");
            } else {
                tv_main_notice.setText(String.valueOf(count));
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Any status other than CONNECTED triggers a connect call, so each return to this screen
        // retries the connection.
        if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                != RongIMClient.getInstance().getCurrentConnectionStatus()) { // 没有链接融云
            mRongConnect.connect(false, null, MainApp.getUserId_2(), null);
        }
    }

    /**
     * 获得用户相关信息
     */
    private void getUserMsg() {
        mUserStatus = MainApp.sUserStatus;
        // Uses the same getUserId_2 value that onResume passes to the Rong connect.
        loadContactList(MainApp.getUserId_2());
    }

    /**
     * 获得好友信息
     *
     * @param userId
     */
    private void loadContactList(String userId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", userId);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/friendApiController/friendList", maps, new WzhRequestCallback<List<ContactInfo>>() {
            @Override
            public void onResponse(List<ContactInfo> beans) {
                // An empty or null response saves nothing, which leaves the existing local friend
                // table as it was.
                List<ContactInfo> mlist = new ArrayList<>();
                if (beans != null && beans.size() > 0) {
                    mlist.addAll(beans);
                    saveFriend(mlist);
                }
            }

        });

    }

    /**
     * 保存好友到数据库
     *
     * @param mlist
     */
    private void saveFriend(final List<ContactInfo> mlist) {
        // Created here but used only inside the worker thread, so database work stays off the
        // thread that delivered the response.
        final FriendDao mFriendDao = new FriendDao();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Clearing first makes the table mirror the latest server list instead of merging
                // with old rows.
                mFriendDao.deleteFriend(); // 保存之前先删除好友数据
                for (ContactInfo bean : mlist) {
                    FriendInfo u = new FriendInfo();
                    u.setFriendId(bean.getToUserId());
                    u.setName(bean.getUserName());
                    u.setPhone(bean.getUserPhone());
                    u.setAvatar(bean.getUserImg());
                    // Since the table was just cleared, this check only drops repeated ids within
                    // this list; for example, two entries with friend id 7 store only the first.
                    boolean exist = mFriendDao.isFriendExist(u.getFriendId());
                    if (!exist) {
                        mFriendDao.addFriend(u);
                    }
                }
            }
        }.start();
    }

    // 绑定点击事件
    private void bindListener() {
        rb_main_order.setOnClickListener(this);
        rb_main_order_manager.setOnClickListener(this);
        rb_main_msg.setOnClickListener(this);
        rb_main_contact.setOnClickListener(this);
        rb_main_mine.setOnClickListener(this);
        rb_driver_order.setOnClickListener(this);
    }

    // 点击事件处理
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rb_main_order: // 底部按钮
            case R.id.rb_driver_order:
                // The normal order tab and the driver order tab show the same fragment type.
                HomeOrderFragment mHomeOrderFragment = (HomeOrderFragment) FragmentFractoryUtil.createFragment(FragmentFractoryUtil.HOME_ORDER);
                switchFragment(mHomeOrderFragment);
                break;
            case R.id.rb_main_order_manager:
                // The fragment fields are reassigned from the factory on every click, so they
                // always hold what the factory returned last.
                mHomeOrderManagerFragment = (HomeOrderManagerFragment) FragmentFractoryUtil.createFragment(FragmentFractoryUtil.HOME_ORDER_MANAGER);
                switchFragment(mHomeOrderManagerFragment);
                break;
            case R.id.rb_main_msg:
                // The message fragment does not come from the factory; it is created once on first
                // click and kept in the field.
                if (mHomeMsgFragment == null) {
                    mHomeMsgFragment = new HomeMsgFragment();
                }
                switchFragment(mHomeMsgFragment);
                break;
            case R.id.rb_main_contact:
                mHomeContactFragment = (HomeContactFragment) FragmentFractoryUtil.createFragment(FragmentFractoryUtil.HOME_CONTACT);
                switchFragment(mHomeContactFragment);
                break;
            case R.id.rb_main_mine:
                mHomeMineFragment = (HomeMineFragment) FragmentFractoryUtil.createFragment(FragmentFractoryUtil.HOME_MINE);
                switchFragment(mHomeMineFragment);
                break;
        }
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    // 切换fragment:隐藏当前页,显示(或加入)新页,各页据onHiddenChanged刷新
    private void switchFragment(WzhBaseFragment wzhBaseFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Reselecting the current tab skips the hide step, so the transaction only shows the
        // fragment again.
        if (mCurrentFragment != null && mCurrentFragment != wzhBaseFragment) {
            transaction.hide(mCurrentFragment);
        }
        // A fragment that is already added is shown rather than added again, so switching back
        // reuses the hidden instance instead of stacking another copy.
        if (wzhBaseFragment.isAdded()) {
            transaction.show(wzhBaseFragment);
        } else {
            transaction.add(R.id.fl_main_content, wzhBaseFragment);
        }
        transaction.commit();
        // Recorded after commit so the next switch hides this fragment.
        mCurrentFragment = wzhBaseFragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second press within 2000 ms of the toast exits; for example, presses 1.5 s apart
            // exit, while presses 2.5 s apart show the toast again.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                WzhUIUtil.showSafeToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                // 清除allFragments中所有值
                FragmentFractoryUtil.cleanFragmentMap();
                // 只需要退出程序,释放对象即可
                AppManager.getInstance().finishActivities();
            }
            // Back is always consumed here, so the default back handling never runs for this key.
            result = true;
        } else {
            // Every other key falls through to the default handling.
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
