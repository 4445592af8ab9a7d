/*
 * One screen runs in two modes chosen by the "friend_type" intent extra. ADD_FRIEND is the
 * default: it looks up a user on the server by the phone number submitted with the keyboard search
 * action and shows a result card, and a tap on the card opens the add-friend screen. SEARCH_FRIEND
 * filters local friends from FriendDao on every text change into a list whose rows open friend
 * detail. The mode also sets the title, the tip text and whether the contacts button and the list
 * are shown. The contacts button first requests permissions under code 201 and opens
 * ContactActivity only when they are granted.
 */
package com.rallevik.maritimelogistics.activity.friend;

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

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.FriendInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.holder.SearchFriendHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class SearchFriendActivity extends WzhBaseActivity {

    @BindView(R.id.et_friend_phone)
    EditText et_friend_phone;
    @BindView(R.id.tv_friend_tip)
    TextView tv_friend_tip;
    @BindView(R.id.lv_friend)
    ListView lv_friend;
    @BindView(R.id.iv_friend_head)
    ImageView iv_friend_head;
    @BindView(R.id.tv_friend_name)
    TextView tv_friend_name;
    @BindView(R.id.tv_friend_phone)
    TextView tv_friend_phone;
    @BindView(R.id.rl_friend)
    RelativeLayout rl_friend;
    /**
     * Holds ADD_FRIEND (0) or SEARCH_FRIEND (1). Any other value matches neither branch in
     * initData, so neither the adapter nor the editor listener is set.
     */
    private int mFriendType;
    public static final int ADD_FRIEND = 0;
    public static final int SEARCH_FRIEND = 1;
    private FriendDao mFriendDao;
    /**
     * Latest local search result, set only in textChanged. Item clicks index into it by row
     * position.
     */
    private List<FriendInfo> mAllFriends;
    private NewFriendAdapter mNewFriendAdapter;
    /**
     * Latest user returned by the phone lookup, read when the result card is tapped.
     */
    private UserModel mUserModel;

    @Override
    protected void initTitleBar() {
        // A missing extra defaults to ADD_FRIEND, so the contacts button is shown unless the
        // caller asks for SEARCH_FRIEND.
        mFriendType = getIntent().getIntExtra("friend_type", ADD_FRIEND);
        tv_base_center_title.setText(mFriendType == ADD_FRIEND ? "添加朋友" : "查找好友");
        tv_base_right.setText("通讯录");
        tv_base_right.setVisibility(mFriendType == ADD_FRIEND ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_new_friend;
    }

    @Override
    protected void initData() {
        tv_friend_tip.setText(mFriendType == ADD_FRIEND ? "新朋友" : "手机号");
        lv_friend.setVisibility(mFriendType == ADD_FRIEND ? View.GONE : View.VISIBLE);
        mFriendDao = new FriendDao();
        mFriendType = getIntent().getIntExtra("friend_type", ADD_FRIEND);
        // Only SEARCH_FRIEND gets the list adapter, and only ADD_FRIEND gets the keyboard search
        // handler.
        if (mFriendType == SEARCH_FRIEND) {
            mNewFriendAdapter = new NewFriendAdapter(lv_friend);
            lv_friend.setAdapter(mNewFriendAdapter);
        } else if (mFriendType == ADD_FRIEND) {
            et_friend_phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i == EditorInfo.IME_ACTION_SEARCH) {
                        searchFriend();
                    }
                    // Returning false leaves the action unconsumed, so the editor's default
                    // handling still runs after the search starts.
                    return false;
                }
            });
        }
        lv_friend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row i is looked up in mAllFriends, the list last given to the adapter. Only the
                // friend id is copied into a fresh UserModel for the detail screen.
                FriendInfo friendInfo = mAllFriends.get(i);
                UserModel userModel = new UserModel();
                userModel.setId(friendInfo.getFriendId());
                CommonUtil.goToActivityWithUserModel(FriendDetailActivity.class, userModel);
            }
        });
    }

    /**
     * Searches only in ADD_FRIEND mode. A number that CommonUtil.phoneError rejects stops here,
     * before any request is sent.
     */
    private void searchFriend() {
        if (mFriendType == ADD_FRIEND) {
            String phone = WzhUIUtil.etTextWithTrim(et_friend_phone);
            if (CommonUtil.phoneError(phone)) {
                return;
            }
            searchAddFriend(phone);
        }
    }

    /**
     * Posts the phone number with the current userId after showing a wait dialog. On success the
     * user is kept in mUserModel, and the card and tip become visible with avatar, name and phone;
     * onError changes nothing on screen.
     */
    private void searchAddFriend(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("userId", MainApp.getUserId_2());
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost("http://203.0.113.1/logistics/api/friendApiController/findPhone", map,
                new WzhRequestCallback<UserModel>() {
            @Override
            public void onResponse(UserModel response) {
                mUserModel = response;
                rl_friend.setVisibility(View.VISIBLE);
                tv_friend_tip.setVisibility(View.VISIBLE);
                WzhUIUtil.setGlideImg(mUserModel.getAvatar(), iv_friend_head);
                tv_friend_name.setText(mUserModel.getName());
                tv_friend_phone.setText(mUserModel.getPhone());
            }

            @Override
            public void onError() {

            }
        });
    }

    private void goToReadContact() {
        // Asks for contacts and accounts access under code 201; the outcome arrives in the two
        // methods annotated with the same code.
        applyPermission(201, new String[]{"android.permission.READ_CONTACTS", "android.permission.GET_ACCOUNTS"});
    }

    @PermissionSuccess(requestCode = 201)
    public void doSomething() {
        WzhUIUtil.startActivity(ContactActivity.class);
    }

    @PermissionFail(requestCode = 201)
    public void doFailSomething() {
        permissionDenied("通讯录");
    }

    @Override
    @OnTextChanged(value = R.id.et_friend_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void textChanged(CharSequence s, int start, int before, int count) {
        // The filter runs only in SEARCH_FRIEND mode. In ADD_FRIEND mode mNewFriendAdapter is
        // never assigned, so this guard also keeps the null adapter from being used. Each
        // keystroke queries FriendDao with the whole current text.
        if (mFriendType == SEARCH_FRIEND) {
            String content = s.toString();
            tv_friend_tip.setVisibility(View.VISIBLE);
            mAllFriends = mFriendDao.getAllFriends(content);
            mNewFriendAdapter.setAdapterData(mAllFriends);
        }
    }

    /**
     * Only rl_friend is bound through the annotation; the title-bar button's id is handled in the
     * same switch.
     */
    @OnClick(R.id.rl_friend)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_base_right:
                goToReadContact();
                break;
            case R.id.rl_friend:
                goToFriendDetail();
                break;
        }
    }

    private void goToFriendDetail() {
        // A lookup result with a non-empty id is required; otherwise a toast reports bad user
        // info. The current user's own id is rejected before navigation, and the found user is
        // passed under the key "addFriendMsg".
        if (mUserModel != null && !TextUtils.isEmpty(mUserModel.getId())) {
            if (MainApp.getUserId_2().equals(mUserModel.getId())) {
                WzhUIUtil.showSafeToast("不能添加自己为好友");
                return;
            }
            WzhUIUtil.startActivity(AddFriendDetailActivity.class, null, null,
                    new String[]{ "addFriendMsg"}, new Serializable[]{ mUserModel });
        } else {
            WzhUIUtil.showSafeToast("用户信息有误");
        }
    }

    /**
     * Adapter for search mode. Load-more is turned off and adapterLoad is empty, so every row
     * comes from the query in textChanged.
     */
    private class NewFriendAdapter extends WzhBaseListAdapter {

        public NewFriendAdapter(ListView listView) {
            super(listView);
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new SearchFriendHolder();
        }

        @Override
        protected void adapterLoad() {

        }
    }
}
