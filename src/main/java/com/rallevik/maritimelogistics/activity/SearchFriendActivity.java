/*
 * Serves two modes chosen by the "friend_type" intent extra. In ADD_FRIEND mode the IME search key
 * sends the typed phone number to the server and shows the single match as a card. In
 * SEARCH_FRIEND mode every text change queries the local FriendDao and lists the matching friends.
 * Tapping the card opens AddFriendDetailActivity with the found UserInfo, unless it is the current
 * user. Tapping a list row opens FriendDetailActivity with that friend's id. The right title
 * action requests contact permissions and, when they are granted, opens ContactActivity.
 */
package com.rallevik.maritimelogistics.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseNormalAdapter;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.ContactInfo;
import com.rallevik.maritimelogistics.domain.FriendInfo;
import com.rallevik.maritimelogistics.domain.UserInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.grant.PermissionsManager;
import com.rallevik.maritimelogistics.utils.grant.PermissionsResultAction;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查找添加通讯录
 */

public class SearchFriendActivity extends WzhBaseActivity {

    @ViewInject(R.id.et_friend_phone)
    private EditText et_friend_phone;

    @ViewInject(R.id.tv_friend_tip)
    private TextView tv_friend_tip;

    @ViewInject(R.id.rl_friend)
    private RelativeLayout rl_friend;

    @ViewInject(R.id.iv_friend_head)
    private ImageView iv_friend_head;

    @ViewInject(R.id.tv_friend_name)
    private TextView tv_friend_name;

    @ViewInject(R.id.tv_friend_phone)
    private TextView tv_friend_phone;

    /**
     * Last user returned by the phone search; it stays null until a search succeeds, and the card
     * click reads it.
     */
    private UserInfo mUserInfo;
    /**
     * Display name taken from the first non-empty of trueName, nickname and username, falling back
     * to the phone number.
     */
    private String mFriendName;

    public static final int ADD_FRIEND = 0;//添加好友
    public static final int SEARCH_FRIEND = 1;//查找好友
    /**
     * Defaults to ADD_FRIEND when the intent carries no "friend_type" extra.
     */
    private int mFriendType;//0 添加好友  1 查找好友

    /**
     * Created only in SEARCH_FRIEND mode; textChanged uses it only in that mode.
     */
    private NewFriendAdapter mNewFriendAdapter;
    @ViewInject(R.id.lv_friend)
    private ListView lv_friend;
    /**
     * Result of the latest local query; the item-click and bind code index it by list position.
     */
    private List<FriendInfo> mAllFriends;
    private FriendDao mFriendDao;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_new_friend);
    }

    @Override
    protected void initData() {
        //数据库操作类
        mFriendDao = new FriendDao();

        //获取好友类型
        mFriendType = getIntent().getIntExtra("friend_type", ADD_FRIEND);

        //初始状态
        if (mFriendType == ADD_FRIEND) {
            // ADD_FRIEND mode hides the friend list and offers "通讯录" as the right action.
            tv_base_left.setText("添加朋友");
            tv_friend_tip.setText("新朋友");

            lv_friend.setVisibility(View.GONE);

            tv_base_right.setText("通讯录");
            tv_base_right.setVisibility(View.VISIBLE);

        } else if (mFriendType == SEARCH_FRIEND) {
            tv_base_left.setText("查找好友");
            tv_friend_tip.setText("手机号");

            // SEARCH_FRIEND mode hides the right action and shows the list with a fresh adapter.
            tv_base_right.setVisibility(View.INVISIBLE);

            lv_friend.setVisibility(View.VISIBLE);
            mNewFriendAdapter = new NewFriendAdapter();
            lv_friend.setAdapter(mNewFriendAdapter);
        }

        //键盘监听
        if (mFriendType == ADD_FRIEND) {
            // Only ADD_FRIEND mode listens for the IME search key; SEARCH_FRIEND mode filters as
            // the user types.
            et_friend_phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //查找好友
                        searchFriend();
                    }
                    // Returning false leaves the default editor-action handling in place.
                    return false;
                }
            });
        }
    }

    /**
     * 查找好友的行为
     */
    private void searchFriend() {
        // The text is trimmed first. An empty value shows "请输入手机号码", and a value rejected by
        // ToolUtil.isPhone shows a format error; neither sends a request.
        String phone = UIUtil.etTextWithTrim(et_friend_phone);

        if (TextUtils.isEmpty(phone)) {
            UIUtil.showSafeToast("请输入手机号码");
            return;
        }

        if (!ToolUtil.isPhone(phone)) {
            UIUtil.showSafeToast("手机号码格式错误");
            return;
        }

        // A server lookup is made only in ADD_FRIEND mode.
        if (mFriendType == ADD_FRIEND) {
            searchAddFriend(phone);
        }
    }

    @Override
    protected void bindListener() {
        // The activity is the text watcher; changes reach it through textChanged.
        et_friend_phone.addTextChangedListener(this);

        tv_base_right.setOnClickListener(this);

        //添加好友的详情
        rl_friend.setOnClickListener(this);

        lv_friend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into mAllFriends because the adapter was given that
                // same list.
                FriendInfo friendInfo = mAllFriends.get(position);
                if (friendInfo != null) {
                    //跳转到具体的联系人
                    ContactInfo contactInfo = new ContactInfo();
                    // Only toUserId is filled, with the friend's friendId, before the contact is
                    // passed on under key "contactInfo".
                    contactInfo.toUserId = friendInfo.friendId;

                    Intent intent = new Intent(UIUtil.getMainContext(), FriendDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("contactInfo", contactInfo);
                    intent.putExtras(bundle);
                    UIUtil.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void showOkDialog() {
        // Requests contact read/write and account permissions together. onGranted opens
        // ContactActivity, and onDenied shows a toast telling the user to change it in settings.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.GET_ACCOUNTS
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                //执行权限申请成功的逻辑操作
                UIUtil.startActivity(ContactActivity.class);
            }

            @Override
            public void onDenied(String permission) {
                //执行申请权限被拒绝的逻辑操作
                UIUtil.showSafeToast("读取联系人的权限被拒绝了,请到设置中进行修改");
            }
        });
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_base_right://读取手机通讯录
                // Starts the base class's permission flow for reading the phone contacts.
                askForPermission();
                break;

            case R.id.rl_friend:
                // Before any successful search the card click does nothing.
                if (mUserInfo != null) {
                    String userId = mUserInfo.id;

                    // The found id is compared with the logged-in user's id, so the user cannot
                    // add themselves.
                    if (MainApp.sUserInfo.id.equals(userId)) {
                        UIUtil.showSafeToast("不能添加自己为好友");

                    } else {
                        Intent intent = new Intent(UIUtil.getMainContext(), AddFriendDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("addFriendMsg", mUserInfo);
                        intent.putExtras(bundle);
                        UIUtil.startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * 查找添加好友
     */
    private void searchAddFriend(String phone) {

        // Sends the searched phone number together with the current user's id.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("userId", MainApp.sUserInfo.id);

        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/friendApiController/findPhone", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                // The callback was built with UserInfo.class, so the parsed result arrives here;
                // the card and its label are then made visible.
                mUserInfo = (UserInfo) json;
                rl_friend.setVisibility(View.VISIBLE);
                tv_friend_tip.setVisibility(View.VISIBLE);

                UIUtil.setGlideImg(mUserInfo.avatar, iv_friend_head);

                String trueName = mUserInfo.trueName;
                String nickname = mUserInfo.nickname;
                String username = mUserInfo.username;
                String telPhone = mUserInfo.phone;

                // Example: an empty trueName with a non-empty nickname shows the nickname. If all
                // three names are empty, the phone number is shown.
                if (!TextUtils.isEmpty(trueName)) {
                    mFriendName = trueName;
                } else if (!TextUtils.isEmpty(nickname)) {
                    mFriendName = nickname;
                } else if (!TextUtils.isEmpty(username)) {
                    mFriendName = username;
                } else {
                    mFriendName = telPhone;
                }
                tv_friend_name.setText(mFriendName);

                tv_friend_phone.setText(telPhone);

            }

            // Errors are ignored, so any previously shown card stays.
            @Override
            public void errorJson() {

            }
        }, UserInfo.class));
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke queries the database with the full current text and replaces the list's
        // data with the result.
        if (mFriendType == SEARCH_FRIEND) {
            String content = s.toString();
            //查询数据库
            mAllFriends = mFriendDao.getAllFriends(content);
            for (FriendInfo friendInfo : mAllFriends) {
                System.out.println("friendInfo:" + friendInfo.phone);
            }
            mNewFriendAdapter.refreshData(mAllFriends);
        }
    }

    private class NewFriendAdapter extends WzhBaseNormalAdapter<FriendInfo> {
        @Override
        protected int layoutRes() {
            return R.layout.item_list_friend_msg;
        }

        @Override
        protected void setItemViewData(View convertView, int position) {
            // Binding any row makes the section label visible.
            tv_friend_tip.setVisibility(View.VISIBLE);

            mViewHolder = getHolder(convertView);

            // The status column of the row layout is always hidden here.
            mViewHolder.tv_item_friend_status.setVisibility(View.GONE);
            FriendInfo friendInfo = mAllFriends.get(position);

            UIUtil.setGlideImg(friendInfo.avatar, mViewHolder.iv_item_friend_head);

            mViewHolder.tv_item_friend_name.setText(friendInfo.name);
            mViewHolder.tv_item_friend_tip.setText(friendInfo.phone);
        }
    }

    private static class ViewHolder {
        private ImageView iv_item_friend_head;
        private TextView tv_item_friend_name;
        private TextView tv_item_friend_tip;
        private TextView tv_item_friend_status;

        public ViewHolder(View itemView) {
            tv_item_friend_name = (TextView) itemView.findViewById(R.id.tv_item_friend_name);
            tv_item_friend_tip = (TextView) itemView.findViewById(R.id.tv_item_friend_tip);
            tv_item_friend_status = (TextView) itemView.findViewById(R.id.tv_item_friend_status);
            iv_item_friend_head = (ImageView) itemView.findViewById(R.id.iv_item_friend_head);
        }
    }

    /**
     * Shared holder field, overwritten on every row bind.
     */
    protected SearchFriendActivity.ViewHolder mViewHolder;

    /**
     * Returns the holder cached in the view's tag, creating and tagging one on first use.
     */
    private ViewHolder getHolder(View convertView) {
        SearchFriendActivity.ViewHolder holder = (SearchFriendActivity.ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new SearchFriendActivity.ViewHolder(convertView);
            convertView.setTag(holder);
        }
        return holder;
    }
}
