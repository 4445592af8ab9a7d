package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.ContactInfo;
import com.rallevik.maritimelogistics.domain.ContactListInfo;
import com.rallevik.maritimelogistics.domain.FriendInfo;
import com.rallevik.maritimelogistics.domain.UserInfo;
import com.rallevik.maritimelogistics.fragment.HomeContactFragment;
import com.rallevik.maritimelogistics.fragment.HomeMineFragment;
import com.rallevik.maritimelogistics.fragment.HomeOrderFragment;
import com.rallevik.maritimelogistics.fragment.HomeOrderManagerFragment;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.AppManager;
import com.rallevik.maritimelogistics.utils.FragmentFractoryUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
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

    @ViewInject(R.id.v_driver_line)
    private View v_driver_line;

    @ViewInject(R.id.rg_main_menu)
    private RadioGroup rg_main_menu;

    @ViewInject(R.id.rb_main_order)
    private RadioButton rb_main_order;

    @ViewInject(R.id.rb_main_order_manager)
    private RadioButton rb_main_order_manager;

    @ViewInject(R.id.rb_main_msg)
    private RadioButton rb_main_msg;

    @ViewInject(R.id.rb_main_contact)
    private RadioButton rb_main_contact;

    @ViewInject(R.id.rb_main_mine)
    private RadioButton rb_main_mine;

    @ViewInject(R.id.rb_driver_order)
    private RadioButton rb_driver_order;

    @ViewInject(R.id.tv_main_notice)
    private TextView tv_main_notice;

    private long mExitTime;

    private boolean isOrder; // 当前是否为订单页

    /**
     * 判断当前选中状态
     * 0:订单
     * 1:订单管理
     * 2:消息
     * 3:好友
     * 4:我的
     */
    private int mSelectStatus;

    private HomeOrderManagerFragment mHomeOrderManagerFragment;

    private PopupWindow mAddContactPop;

    private HomeContactFragment mHomeContactFragment;

    private ConversationListFragment mConversationListFragment;

    private HomeMineFragment mHomeMineFragment;

    private String mMsgCount;

    private UserStatus mUserStatus;

    /**
     * 布局layout 视图展示
     *
     * @return
     */
    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_main);
    }

    @Override
    protected void initData() {
        // 获取用户信息
        getUserMsg();
        // 设置订单标题
        setOrderTitle(mUserStatus);

        rb_main_order.setChecked(true);


        switch (mUserStatus) {
            case Forwarders: // 设置订单
                rb_main_order.setText("订单发布");
                UIUtil.setTopImg(rb_main_order, R.drawable.rb_order_selector);
                break;
            case Owner:
            case PersonalOwners:
                rb_main_order.setText("抢单");
                UIUtil.setTopImg(rb_main_order, R.drawable.rb_q_order_selector);
                break;
            case Driver:
                v_driver_line.setVisibility(View.VISIBLE);
                rb_driver_order.setVisibility(View.VISIBLE);
                rb_main_order.setVisibility(View.GONE);
                rb_main_order_manager.setVisibility(View.GONE);
                rb_main_msg.setVisibility(View.GONE);
                rb_main_contact.setVisibility(View.GONE);
                rb_driver_order.setChecked(true);
                break;
        }

        tv_base_right.setOnClickListener(this);
        // 初始化界面fragment
        HomeOrderFragment mHomeOrderFragment = (HomeOrderFragment) FragmentFractoryUtil.createFragment(0);
        switchFragment(mHomeOrderFragment);
        // 检查认证状态
        checkAuth();

        RongIM.getInstance().addUnReadMessageCountChangedObserver(mIUnReadMessageObserver, Conversation.ConversationType.PRIVATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (RongIM.getInstance() != null)
            RongIM.getInstance().removeUnReadMessageCountChangedObserver(mIUnReadMessageObserver);
    }

    // 未读消息数变化
    private IUnReadMessageObserver mIUnReadMessageObserver = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
            tv_main_notice.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            if (count > 99) {
                tv_main_notice.setText("99+");
            } else {
                tv_main_notice.setText(String.valueOf(count));
            }
        }
    };

    private void getMsgCount() {
        // 获取消息数量
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", MainApp.sUserInfo.id);
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/mgsApiController/countMsg", maps, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                mMsgCount = (String) json;
                if (isOrder) {
                    iv_base_left.setVisibility("0".equals(mMsgCount) ? View.INVISIBLE : View.VISIBLE);
                } else {
                    iv_base_left.setVisibility(View.GONE);
                }
            }

            @Override
            public void errorJson() {

            }
        }));
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mUserStatus != UserStatus.Driver) {
            getMsgCount();
        }
        if (TextUtils.isEmpty(MainApp.token)) { // token为空时重新获取
            getUserTokenWithLinkRong(MainApp.sUserInfo.id);
        }
    }

    /**
     * 获得用户相关信息
     */
    private void getUserMsg() {
        // 从sp中取出用户信息
        String userMsg = WzhSpUtil.getSp().getString("userInfo", "");
        if (!TextUtils.isEmpty(userMsg)) {
            UserInfo userInfo = (UserInfo) WzhGson.fromJson(userMsg, UserInfo.class);
            // 把当前用户信息存储在全局变量
            if (userInfo != null) {
                MainApp.sUserInfo = userInfo;
                System.out.println(MainApp.sUserInfo);
                // 根据用户的类型设置用户状态
                String userType = userInfo.userType;
                if ("1".equals(userType)) {
                    MainApp.mCurrentUserStatus = UserStatus.Owner;
                } else if ("2".equals(userType)) {
                    MainApp.mCurrentUserStatus = UserStatus.PersonalOwners;
                } else if ("3".equals(userType)) {
                    MainApp.mCurrentUserStatus = UserStatus.Forwarders;
                } else if ("4".equals(userType)) {
                    MainApp.mCurrentUserStatus = UserStatus.Driver;
                }
                mUserStatus = MainApp.mCurrentUserStatus;
            }
            loadContactList(userInfo.id);
        }
    }

    /**
     * 获得好友信息
     *
     * @param userId
     */
    private void loadContactList(String userId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", userId);
        WzhOkHttpClient.resultDataListPostMap("http://203.0.113.10/logistics/api/friendApiController/friendList", maps, ContactListInfo.class, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String result, Object datas) {
                List<ContactInfo> mlist = new ArrayList<>();
                ContactListInfo contactListInfo = (ContactListInfo) datas;
                mlist.clear();
                List<ContactInfo> beans = contactListInfo.resultData;
                if (beans != null && beans.size() > 0) {
                    mlist.addAll(beans);
                    saveFriend(mlist);
                }
            }

            @Override
            public void onFail() {

            }
        });

    }

    /**
     * 保存好友到数据库
     *
     * @param mlist
     */
    private void saveFriend(final List<ContactInfo> mlist) {
        final FriendDao mFriendDao = new FriendDao();
        new Thread() {
            @Override
            public void run() {
                super.run();
                mFriendDao.deleteFriend(); // 保存之前先删除好友数据
                for (ContactInfo bean : mlist) {
                    FriendInfo u = new FriendInfo();
                    u.friendId = bean.toUserId;
                    u.name = bean.getUserName();
                    u.phone = bean.userPhone;
                    u.avatar = bean.userImg;
                    boolean exist = mFriendDao.isFriendExist(u.friendId);
                    if (!exist) {
                        mFriendDao.addFriend(u);
                    }
                }
            }
        }.start();
    }

    /**
     * 订单的标题内容设置
     *
     * @param userStatus 通过用户状态来判断展示的标题是什么
     */
    private void setOrderTitle(UserStatus userStatus) {
        // 这里设置为订单的标题
        isOrder = true;
        if (!TextUtils.isEmpty(mMsgCount))
            iv_base_left.setVisibility("0".equals(mMsgCount) ? View.INVISIBLE : View.VISIBLE);
        mSelectStatus = 0;
        tv_base_center.setVisibility(View.VISIBLE);
        tv_base_left.setVisibility(View.VISIBLE);
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_center.setText(UIUtil.getResources().getString(R.string.app_name));
        iv_base_search.setVisibility(View.INVISIBLE);
        // 标题头像左右设置
        UIUtil.setLeftImg(tv_base_left, R.mipmap.message_center);
        UIUtil.cleanLeftImg(tv_base_right);
        // 根据用户的身份进行订单的区分
        switch (userStatus) {
            case Forwarders:
                tv_base_right.setText("发布");
                break;
            case Owner:
            case PersonalOwners:
                tv_base_right.setText("常跑路线");
                break;
            case Driver:
                tv_base_right.setText("历史订单");
                // 隐藏消息图标
                iv_base_left.setVisibility(View.INVISIBLE);
                UIUtil.cleanLeftImg(tv_base_left);
                break;
        }
    }

    /**
     * 订单管理标题设置
     */
    private void setOrderManagerTitle() {
        isOrder = false;
        mSelectStatus = 1;
        tv_base_center.setVisibility(View.VISIBLE);
        tv_base_left.setVisibility(View.INVISIBLE);
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("");

        if (mUserStatus == UserStatus.PersonalOwners) {
            tv_base_center.setText("订单管理");
        } else {
            if (mHomeOrderManagerFragment != null) {
                tv_base_center.setText(mHomeOrderManagerFragment.mCurrentTitle);
            } else {
                tv_base_center.setText("运输中");
            }
        }
        iv_base_left.setVisibility(View.INVISIBLE);
        iv_base_search.setVisibility(View.INVISIBLE);

        if (mUserStatus == UserStatus.PersonalOwners) {
            tv_base_right.setText("历史订单");
            UIUtil.cleanLeftImg(tv_base_right);
        } else {
            UIUtil.setLeftImg(tv_base_right, R.mipmap.more);
        }
    }

    // 设置消息title
    private void setMsgTitle() {
        isOrder = false;
        mSelectStatus = 2;
        tv_base_center.setVisibility(View.VISIBLE);
        tv_base_left.setVisibility(View.INVISIBLE);
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("");
        tv_base_center.setText("信息");
        iv_base_left.setVisibility(View.INVISIBLE);
        iv_base_search.setVisibility(View.VISIBLE);
        UIUtil.setLeftImg(tv_base_right, R.mipmap.plus);
    }

    // 设置联系人title
    private void setContactTitle() {
        isOrder = false;
        mSelectStatus = 3;
        tv_base_center.setVisibility(View.VISIBLE);
        tv_base_left.setVisibility(View.INVISIBLE);
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("");
        tv_base_center.setText("好友");
        iv_base_left.setVisibility(View.INVISIBLE);
        iv_base_search.setVisibility(View.VISIBLE);
        UIUtil.setLeftImg(tv_base_right, R.mipmap.plus);
    }

    // 设置我的title
    private void setMineTitle() {
        isOrder = false;
        mSelectStatus = 4;

        tv_base_left.setVisibility(View.INVISIBLE);
        tv_base_center.setVisibility(View.INVISIBLE);
        tv_base_right.setVisibility(View.VISIBLE);
        iv_base_left.setVisibility(View.INVISIBLE);
        iv_base_search.setVisibility(View.INVISIBLE);
        UIUtil.cleanLeftImg(tv_base_right);
        tv_base_right.setText("更多");
    }

    // 绑定点击事件
    @Override
    protected void bindListener() {
        rb_main_order.setOnClickListener(this);
        rb_main_order_manager.setOnClickListener(this);
        rb_main_msg.setOnClickListener(this);
        rb_main_contact.setOnClickListener(this);
        rb_main_mine.setOnClickListener(this);
        tv_base_left.setOnClickListener(this);
        iv_base_search.setOnClickListener(this);
        rb_driver_order.setOnClickListener(this);
    }

    // 点击事件处理
    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_base_left:
                switch (mSelectStatus) {
                    case 0: // 订单
                    {
                        if (!(mUserStatus == UserStatus.Forwarders || checkAuth()))
                            return;
                        UIUtil.startActivity(MessageCenterActivity.class);
                    }
                    break;
                }
                break;
            case R.id.tv_base_right:
                if (!(mUserStatus == UserStatus.Forwarders || checkAuth()))
                    return;
                switch (mSelectStatus) {
                    case 0:// 订单
                        if (mUserStatus == UserStatus.Forwarders) {
                            // 订单发布
                            UIUtil.startActivity(PublishOrderActivity.class);
                        } else if (mUserStatus == UserStatus.Owner || mUserStatus == UserStatus.PersonalOwners) {
                            UIUtil.startActivity(RunningRouteActivity.class);
                        } else if (mUserStatus == UserStatus.Driver) {
                            UIUtil.startActivity(HistoryOrderActivity.class);
                        }
                        break;
                    case 1:// 订单管理
                        if (mUserStatus == UserStatus.PersonalOwners) {
                            UIUtil.startActivity(HistoryOrderActivity.class);
                        } else {
                            showOrderManagerPop();
                        }
                        break;
                    case 2:// 消息
                    case 3:// 联系人
                        showAddContactPop();
                        break;
                    case 4: // 我的
                        if (mHomeMineFragment != null) {
                            mHomeMineFragment.startMineMsg();
                        }
                        break;
                }
                break;
            case R.id.iv_base_search: // 搜索,目前针对的是消息和好友
                if (!(mUserStatus == UserStatus.Forwarders || checkAuth()))
                    return;
                switch (mSelectStatus) {
                    case 2: // 信息
                    {
                        Intent intent = new Intent(UIUtil.getMainContext(), SearchFriendActivity.class);
                        intent.putExtra("friend_type", 1);
                        UIUtil.startActivity(intent);
                    }
                    break;
                    case 3: // 好友
                        if (mHomeContactFragment != null) {
                            mHomeContactFragment.startSearchContact();
                        }
                        break;
                }
                break;
            case R.id.rb_main_order: // 底部按钮
            case R.id.rb_driver_order:
                setOrderTitle(mUserStatus);
                HomeOrderFragment mHomeOrderFragment = (HomeOrderFragment) FragmentFractoryUtil.createFragment(0);
                switchFragment(mHomeOrderFragment);
                break;
            case R.id.rb_main_order_manager:
                setOrderManagerTitle();
                mHomeOrderManagerFragment = (HomeOrderManagerFragment) FragmentFractoryUtil.createFragment(1);
                switchFragment(mHomeOrderManagerFragment);
                // pop下拉菜单放在fragment里面处理
                break;
            case R.id.rb_main_msg:
                setMsgTitle();
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, initConversationListFragment()).commit();
                break;
            case R.id.rb_main_contact:
                setContactTitle();
                mHomeContactFragment = (HomeContactFragment) FragmentFractoryUtil.createFragment(3);
                switchFragment(mHomeContactFragment);
                break;
            case R.id.rb_main_mine:
                setMineTitle();
                mHomeMineFragment = (HomeMineFragment) FragmentFractoryUtil.createFragment(4);
                switchFragment(mHomeMineFragment);
                break;
            case R.id.ll_pop_ac_add:
                if (!(mUserStatus == UserStatus.Forwarders || checkAuth()))
                    return;
                mAddContactPop.dismiss();
                // 添加好友或者普通联系人点击事件
                Intent intent = new Intent(UIUtil.getMainContext(), SearchFriendActivity.class);
                intent.putExtra("friend_type", 0);
                UIUtil.startActivity(intent);

                break;
        }
    }

    // 初始化ConversationListFragment
    private Fragment initConversationListFragment() {
        // 看一下是否连接了融云的服务器
        if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                != RongIMClient.getInstance().getCurrentConnectionStatus()) { // 没有链接融云
            if (TextUtils.isEmpty(MainApp.token)) {
                // 链接融云  账号id是和用户的userid一致的
                getUserTokenWithLinkRong(MainApp.sUserInfo.id);
            } else {
                linkRongCloud(MainApp.token);
            }
        }
        // 会话列表
        if (mConversationListFragment == null) {
            mConversationListFragment = new ConversationListFragment();
            Uri uri = Uri.parse("rong://" +
                    UIUtil.getMainContext().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//群组
                    .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//讨论组
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统
                    .build();
            mConversationListFragment.setUri(uri);
        }
        return mConversationListFragment;
    }


    // 添加好友和联系人选择
    private void showAddContactPop() {
        View contentView = UIUtil.getLayout(R.layout.pop_add_contact);

        LinearLayout ll_pop_ac_add = (LinearLayout) contentView.findViewById(R.id.ll_pop_ac_add);

        ll_pop_ac_add.setOnClickListener(this);

        mAddContactPop = UIUtil.showAsDropDownPop(tv_base_right, contentView);
    }

    private void showOrderManagerPop() {
        if (mHomeOrderManagerFragment != null) {
            mHomeOrderManagerFragment.setOrderPop();
        }
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    // 切换fragment
    private void switchFragment(WzhBaseFragment wzhBaseFragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, wzhBaseFragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                UIUtil.showSafeToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                // 清除allFragments中所有值
                FragmentFractoryUtil.cleanFragmentMap();
                // 只需要退出程序,释放对象即可
                AppManager.getInstance().finishActivities();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
