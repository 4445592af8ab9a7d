/*
 * Shows one contact's profile, fetched from the server, and switches the screen between a loading
 * pane, an error pane and the detail content. initData reads one of three intent extras
 * (contactInfo, toUserId, orderInfoId) and then calls loadFriendDetailMsg, which posts them to
 * getFriendRong. On success, the returned ContactInfo replaces mContactInfo and setFriendDetailMsg
 * fills the views; on failure the error pane is shown. The credit, remark, booking and chat clicks
 * read mContactInfo, so they act only once it exists, either from the intent extra or from a
 * successful load. Remark edits come back through onActivityResult.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.ContactInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendDetailActivity extends WzhBaseActivity {
    @ViewInject(R.id.fl_friend_content)
    private FrameLayout fl_friend_content;
    @ViewInject(R.id.ll_friend_detail)
    private LinearLayout ll_friend_detail;
    @ViewInject(R.id.iv_fd_head)
    private ImageView iv_fd_head;
    @ViewInject(R.id.tv_fd_name)
    private TextView tv_fd_name;
    @ViewInject(R.id.tv_fd_auth)
    private TextView tv_fd_auth;
    @ViewInject(R.id.tv_fd_credit)
    private TextView tv_fd_credit;
    @ViewInject(R.id.tv_fd_cjl)
    private TextView tv_fd_cjl;
    @ViewInject(R.id.iv_fd_phone)
    private ImageView iv_fd_phone;
    @ViewInject(R.id.rl_fd_phone)
    private RelativeLayout rl_fd_phone;
    @ViewInject(R.id.tv_fd_phone)
    private TextView tv_fd_phone;
    @ViewInject(R.id.rl_fd_bz)
    private RelativeLayout rl_fd_bz;
    @ViewInject(R.id.rl_fd_dctt)
    private RelativeLayout rl_fd_dctt;
    @ViewInject(R.id.tv_fd_bz_name)
    private TextView tv_fd_bz_name;
    @ViewInject(R.id.ll_fd_company)
    private LinearLayout ll_fd_company;
    @ViewInject(R.id.tv_fd_company_name)
    private TextView tv_fd_company_name;
    @ViewInject(R.id.tv_fd_company_company_gm)
    private TextView tv_fd_company_company_gm;
    @ViewInject(R.id.rl_fd_dq)
    private RelativeLayout rl_fd_dq;
    @ViewInject(R.id.tv_fd_distance)
    private TextView tv_fd_distance;
    @ViewInject(R.id.rl_fd_zcgk)
    private RelativeLayout rl_fd_zcgk;
    @ViewInject(R.id.tv_fd_gk)
    private TextView tv_fd_gk;
    @ViewInject(R.id.btn_fd_send_msg)
    private Button btn_fd_send_msg;//发送消息
    /**
     * 联系人信息
     */
    private ContactInfo mContactInfo;
    private String mUserRemark;
    //加载等待页面
    private View mLoadingPageView;
    //加载错误页面
    private View mErrorPageView;
    /**
     * Pane states for setViewStatus. Each call makes exactly one of the content, loading and error
     * panes visible.
     */
    private final int SUCCESS = 0;
    private final int LOADING = 1;
    private final int ERROR = 2;
    //好友id
    private String mToUserId;//用户id
    private String mOrderInfoId;//订单id

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_friend_detail);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("详情信息");

        //创建加载等待页面
        mLoadingPageView = UIUtil.getLayout(R.layout.loading_page_loading);
        //创建加载错误页面
        mErrorPageView = UIUtil.getLayout(R.layout.loading_page_error);

        // Both panes are added to fl_friend_content with -1 (MATCH_PARENT) for width and height,
        // so each fills the frame.
        fl_friend_content.addView(mLoadingPageView, -1, -1);
        fl_friend_content.addView(mErrorPageView, -1, -1);

        // Loading is shown before the extras are checked. When no identifying extra arrives, the
        // method returns below and the loading pane stays shown.
        setViewStatus(LOADING);

        mContactInfo = (ContactInfo) getIntent().getSerializableExtra("contactInfo");
        mToUserId = getIntent().getStringExtra("toUserId");//联系人id
        mOrderInfoId = getIntent().getStringExtra("orderInfoId");//订单id

        // A request is made only when at least one of the three extras is present; empty strings
        // count as absent.
        if (mContactInfo == null && (TextUtils.isEmpty(mToUserId) && TextUtils.isEmpty(mOrderInfoId))) {
            return;
        }
        loadFriendDetailMsg();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果融云连接没连,就先建立融云连接
        if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED != RongIMClient.getInstance().getCurrentConnectionStatus()) {
            if (TextUtils.isEmpty(MainApp.token)) {
                //token没拿到,就先去拿token然后再建立连接
                getUserTokenWithLinkRong(MainApp.sUserInfo.id);
            } else {
                //直接建立连接连接融云服务器
                linkRongCloud(MainApp.token);
            }
        }
    }

    /**
     * 加载好友详情信息
     */
    protected void loadFriendDetailMsg() {
        //加载解析数据
        Map<String, String> map = new HashMap<>();
        // The three puts below share the key toUserId, so a later one overwrites an earlier one.
        // The priority is orderInfoId, then toUserId, then contactInfo.toUserId. For example, with
        // both contactInfo and orderInfoId present, the order id is sent as toUserId.
        map.put("userId", MainApp.sUserInfo.id);
        if (mContactInfo != null) {
            //不为空--->找人的时候传递过来的人员对象
            map.put("toUserId", mContactInfo.toUserId);
        }
        if (!TextUtils.isEmpty(mToUserId)) {
            //添加好友界面跳转过来,传递过来的是用户id,通过好友id加载信息(已经是好友了)
            map.put("toUserId", mToUserId);
        }
        if (!TextUtils.isEmpty(mOrderInfoId)) {
            //订单列表跳转过来,传递过来的是订单id,通过订单id加载信息(不是好友)
            map.put("toUserId", mOrderInfoId);
        }
        // WzhJsonCallback is given ContactInfo.class, which is why successJson can cast its
        // argument to ContactInfo.
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/friendApiController/getFriendRong", map,
                new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                    @Override
                    public void successJson(Object json) {
                        ContactInfo contactInfo = (ContactInfo) json;
                        // The server copy replaces any ContactInfo passed in the intent, so later
                        // clicks use the fetched id, toUserId and creditNum.
                        mContactInfo = contactInfo;
                        setFriendDetailMsg(contactInfo);
                    }

                    @Override
                    public void errorJson() {
                        setViewStatus(ERROR);
                    }
                }, ContactInfo.class));
    }

    /**
     * 设置好友的信息
     * @param contactInfo 好友详情信息
     */
    private void setFriendDetailMsg(ContactInfo contactInfo) {
        setViewStatus(SUCCESS);
        String userImg = contactInfo.userImg;
        UIUtil.setGlideImg(userImg, iv_fd_head);

        String userName = contactInfo.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            tv_fd_name.setText(userName);
        }

        // "1" shows personal certification and "2" shows enterprise certification. Any other value
        // leaves tv_fd_auth with its layout text.
        String userstatus = contactInfo.userstatus;
        if (!TextUtils.isEmpty(userstatus)) {
            if ("1".equals(userstatus)) {
                tv_fd_auth.setText("个人认证");
            } else if ("2".equals(userstatus)) {
                tv_fd_auth.setText("企业认证");
            }
        }

        float creditNum = contactInfo.creditNum;
        // The cast truncates rather than rounds: a creditNum of 87.9 is shown as "信用:87%".
        tv_fd_credit.setText("信用:" + (int) creditNum + "%");

        String orderCount = contactInfo.orderCount;
        if (!TextUtils.isEmpty(orderCount)) {
            tv_fd_cjl.setText("成交量:" + orderCount);
        }

        String userPhone = contactInfo.userPhone;
        // Only the phone icon is toggled. rl_fd_phone stays visible and clickable, and callPhone
        // reads whatever text tv_fd_phone holds.
        if (!TextUtils.isEmpty(userPhone)) {
            iv_fd_phone.setVisibility(View.VISIBLE);
            tv_fd_phone.setText(userPhone);
        } else {
            iv_fd_phone.setVisibility(View.GONE);
        }

        mUserRemark = contactInfo.userRemark;
        if (!TextUtils.isEmpty(mUserRemark)) {
            tv_fd_bz_name.setText(mUserRemark);
        }

        String companyName = contactInfo.companyName;
        if (!TextUtils.isEmpty(companyName)) {
            ll_fd_company.setVisibility(View.VISIBLE);
            tv_fd_company_name.setText(companyName);
        } else {
            ll_fd_company.setVisibility(View.GONE);
        }

        // This check runs after the company name check; ll_fd_company shows when either the
        // company name or the position is present.
        String position = contactInfo.position;
        if (!TextUtils.isEmpty(position)) {
            ll_fd_company.setVisibility(View.VISIBLE);
            // The position text gets the "/人" suffix, so a position of "50" is displayed as
            // "50/人".
            tv_fd_company_company_gm.setText(position + "/人");
        } else {
            ll_fd_company.setVisibility(TextUtils.isEmpty(companyName) ? View.GONE : View.VISIBLE);
        }

        String address = contactInfo.address;
        rl_fd_dq.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(address)) {
            tv_fd_distance.setText(address);
        }

        String className = contactInfo.className;
        rl_fd_zcgk.setVisibility(TextUtils.isEmpty(className) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(className)) {
            tv_fd_gk.setText(className);
        }

        List<ContactInfo.LogisticsCompany> companyList = contactInfo.companyList;
        // The booking row is shown only when companyList is non-null and has at least one entry.
        rl_fd_dctt.setVisibility(companyList == null || companyList.size() <= 0 ? View.GONE : View.VISIBLE);

        //判断是不是在好友表中有跟我是好友关系,如果是好友才显示备注信息(用户id)
        FriendDao friendDao = new FriendDao();
        // The check uses the local friend table keyed by toUserId, not the server response, so the
        // remark row depends on what is stored on the device.
        boolean friendExist = friendDao.isFriendExist(contactInfo.toUserId);
        rl_fd_bz.setVisibility(friendExist ? View.VISIBLE : View.GONE);
    }

    /**
     * INVISIBLE rather than GONE keeps each hidden pane's layout space.
     */
    private void setViewStatus(int status) {
        ll_friend_detail.setVisibility(status == SUCCESS ? View.VISIBLE : View.INVISIBLE);
        mLoadingPageView.setVisibility(status == LOADING ? View.VISIBLE : View.INVISIBLE);
        mErrorPageView.setVisibility(status == ERROR ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void bindListener() {
        // Every registration passes this activity as the listener; handlerClick switches on these
        // same view ids.
        btn_fd_send_msg.setOnClickListener(this);
        rl_fd_bz.setOnClickListener(this);
        rl_fd_phone.setOnClickListener(this);
        rl_fd_dctt.setOnClickListener(this);
        tv_fd_credit.setOnClickListener(this);//查看信用
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_fd_credit://查看信用

                if (mContactInfo != null) {
                    // The credit screen gets toUserId and the float creditNum, not the truncated
                    // percentage shown here.
                    Intent creditIntent = new Intent(UIUtil.getMainContext(), CreditDegreeNewActivity.class);
                    creditIntent.putExtra("currentCreditUserId", mContactInfo.toUserId);
                    creditIntent.putExtra("currentCreditNum", mContactInfo.creditNum);
                    UIUtil.startActivity(creditIntent);
                }
                break;
            case R.id.rl_fd_phone:
                //拨打电话
                callPhone();
                break;
            case R.id.rl_fd_bz:
                //备注
                if (mContactInfo != null) {
                    // The friendId passed is mContactInfo.id, not toUserId, because the remark
                    // screen sends it to the server as friendId. Request code 0 is answered in
                    // onActivityResult.
                    Intent intent = new Intent(UIUtil.getMainContext(), FriendRemarksActivity.class);
                    intent.putExtra("remark", mUserRemark);
                    intent.putExtra("friendId", mContactInfo.id);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.rl_fd_dctt:
                //打开好友订舱界面
                if (mContactInfo != null) {
                    Intent intent = new Intent(this, FriendBookingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("contactInfo", mContactInfo);
                    intent.putExtras(bundle);
                    UIUtil.startActivity(intent);
                }
                break;
            case R.id.btn_fd_send_msg:

                // When the screen was opened with a toUserId, the button only finishes and returns
                // to the previous screen instead of opening a new private chat.
                if (!TextUtils.isEmpty(mToUserId)) {
                    //如果跳转进来时候的id有值,就直接返回
                    finish();
                } else {
                    //启动聊天会话界面
                    if (RongIM.getInstance() != null && mContactInfo != null) {
                        RongIM.getInstance().startPrivateChat(this, mContactInfo.toUserId, mContactInfo.getUserName());
                    }
                }

                break;
        }
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // The number is taken from the displayed text, so it is whatever setFriendDetailMsg last
        // wrote there.
        String phoneNumber = tv_fd_phone.getText().toString();
        ToolUtil.callPhone(phoneNumber, this);
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FriendRemarksActivity reports success with result code 0 plus a "remarks" extra. Code 0
        // is also RESULT_CANCELED, which a back press yields with no data. The null check is what
        // separates the two cases.
        if (data != null) {

            switch (resultCode) {
                case 0:
                    String remarks = data.getStringExtra("remarks");
                    //修改成功以后就需要修改备注显示信息
                    tv_fd_bz_name.setText(remarks);
                    break;
            }
        }
    }
}
