package com.rallevik.maritimelogistics.activity.friend;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.FriendInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.holder.MobileContactHolder;
import com.rallevik.maritimelogistics.http.HttpUrl;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhQuickBarView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ 功能描述：手机联系人界面
 */
public class ContactActivity extends WzhBaseActivity {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.lv_contact)
    ListView lv_contact;
    @BindView(R.id.wqvb)
    WzhQuickBarView wqvb;
    @BindView(R.id.tv_contact_tip)
    TextView tv_contact_tip;

    private List<UserModel> mUserModels = new ArrayList<>();

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("联系人");
    }

    @Override
    protected void loadHttpData() {
        readContact();
    }

    // 读取联系人
    private void readContact() {
        new Thread() {
            @Override
            public void run() {
                // 得到手机通讯录联系人信息
                getMobileContact();
            }
        }.start();
    }

    /**
     * 得到手机通讯录联系人信息
     **/
    private void getMobileContact() {
        UserModel userModel = MainApp.sUserModel;
        List<UserModel> userModels = userModel.getContactFromMobile(this);
        if (userModels != null) {
            String userPhone = "";
            for (int i = 0; i < userModels.size(); i++) {
                UserModel user = userModels.get(i);
                userPhone += user.getPhone() + ",";
            }
            if (!TextUtils.isEmpty(userPhone)) {
                bindContactList(userModels, userPhone.substring(0, userPhone.length() - 1));
            }
        }
    }

    // 绑定通讯录(联系人的名称和手机号),再查询哪些是用户
    private void bindContactList(List<UserModel> userModels, final String userPhone) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("phoneList", WzhGson.toJson(userModels));
        WzhOkHttpManager.wzhPost(HttpUrl.ADD_PHONE_LIST, map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                loadContactList(userPhone);
            }

            @Override
            public void onError() {
                loadDataFinish();
            }
        });
    }

    // 手机号以逗号分隔提交
    private void loadContactList(String userPhone) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("phone", userPhone);
        WzhUIUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                WzhWaitDialog.showDialog(ContactActivity.this);
            }
        });
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/friendApiController/mailList", map, new WzhRequestCallback<List<UserModel>>() {
            @Override
            public void onResponse(List<UserModel> userModels) {
                mUserModels = userModels;
                loadDataFinish();
            }

            @Override
            public void onError() {
                loadDataFinish();
            }
        });
    }

    // 根据list集合判断加载结果
    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mUserModels);
    }

    @Override
    protected int successViewIds() {
        return R.layout.fragment_contact_friend;
    }

    @Override
    protected void initData() {
        srl.setEnabled(false);
        wqvb.setOnWordChangerListener(mOnWordChangerListener);

        // 把数字开头的首字母变为#号
        for (UserModel userModel : mUserModels) {
            String index = userModel.getIndex();
            if (!TextUtils.isEmpty(index)) {
                char firstChar = index.toUpperCase().charAt(0);
                if (firstChar >= '0' && firstChar <= '9') {
                    userModel.setIndex("#");
                }
            }
        }

        // 给数据排序
        new Thread() {

            @Override
            public void run() {
                Collections.sort(mUserModels);
            }
        }.start();

        ContactAdapter mContactAdapter = new ContactAdapter(lv_contact);
        lv_contact.setAdapter(mContactAdapter);
        mContactAdapter.setAdapterData(mUserModels);

        // 点击联系人显示详情
        lv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                UserModel userModel = mUserModels.get(i);
                FriendInfo friendInfo = new FriendInfo();
                friendInfo.setFriendId(userModel.getId());
                friendInfo.setName(userModel.getName());
                friendInfo.setPhone(userModel.getPhone());
                friendInfo.setAvatar(userModel.getAvatar());
                WzhUIUtil.startActivity(ContactFriendDetailActivity.class, null, null,
                        new String[]{"searchFriendMsg"}, new Serializable[]{friendInfo});
            }
        });

        // 设置listView条目变化监听
        lv_contact.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                UserModel userModel = mUserModels.get(firstVisibleItem);
                String word = "" + userModel.getIndex().toUpperCase().charAt(0);
                wqvb.setCurrentWord(word);
            }
        });
    }

    // 快速索引变化监听
    private WzhQuickBarView.OnWordChangerListener mOnWordChangerListener = new WzhQuickBarView.OnWordChangerListener() {

        @Override
        public void onWordChanger(String word) {
            if (mUserModels.size() > 0) {
                for (int i = 0; i < mUserModels.size(); i++) {
                    String firstWord = "" + mUserModels.get(i).getIndex().charAt(0);
                    if (word.equals(firstWord)) {
                        lv_contact.setSelection(i);
                        break;
                    } else if (word.equals("☆")) {
                        lv_contact.setSelection(0);
                    }
                }
            }
            showWordTip(word);
        }
    };

    // 显示当前索引字母提示
    private void showWordTip(String word) {
        tv_contact_tip.setVisibility(View.VISIBLE);
        tv_contact_tip.setText(word);

        // 移除之前的所有任务
        WzhUIUtil.getMainHanlder().removeCallbacksAndMessages(null);

        // 2s 之后让控件隐藏
        WzhUIUtil.getMainHanlder().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_contact_tip.setVisibility(View.INVISIBLE);
            }
        }, 2000);
    }

    public class ContactAdapter extends WzhBaseListAdapter {

        public ContactAdapter(ListView listView) {
            super(listView);
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new MobileContactHolder(this);
        }

        @Override
        protected void adapterLoad() {

        }

        public List<UserModel> getUserModels() {
            return mUserModels;
        }
    }
}
