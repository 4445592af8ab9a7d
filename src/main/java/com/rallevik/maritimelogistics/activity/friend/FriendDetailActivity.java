/*
 * Shows a user's profile. It fetches the contact record for the user in the starting intent, then
 * fills the avatar, name, credit, phone, company, address and other rows, hiding rows whose values
 * are empty. loadHttpData posts the current and target user ids. Both the success and the error
 * callback call loadDataFinish, and loadHttpDataResult judges mFriendInfo, which stays unset after
 * an error. Clicks can start a phone call after permission request 202, a private chat when the
 * chat client is connected, the remarks or booking screen with the record as an extra, or the
 * credit screen.
 */
package com.rallevik.maritimelogistics.activity.friend;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.mine.CreditDegreeNewActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.ContactInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class FriendDetailActivity extends WzhBaseActivity {

  @BindView(R.id.iv_fd_head)
  ImageView iv_fd_head;
  @BindView(R.id.tv_fd_name)
  TextView tv_fd_name;
  @BindView(R.id.tv_fd_auth)
  TextView tv_fd_auth;
  @BindView(R.id.tv_fd_credit)
  TextView tv_fd_credit;
  @BindView(R.id.tv_fd_cjl)
  TextView tv_fd_cjl;
  @BindView(R.id.rl_fd_phone)
  RelativeLayout rl_fd_phone;
  @BindView(R.id.tv_fd_bz)
  TextView tv_fd_bz;
  @BindView(R.id.iv_fd_phone)
  ImageView iv_fd_phone;
  @BindView(R.id.tv_fd_phone)
  TextView tv_fd_phone;
  @BindView(R.id.tv_fd_bz_name)
  TextView tv_fd_bz_name;
  @BindView(R.id.tv_fd_company_name)
  TextView tv_fd_company_name;
  @BindView(R.id.tv_fd_company_company_gm)
  TextView tv_fd_company_company_gm;
  @BindView(R.id.tv_fd_distance)
  TextView tv_fd_distance;
  @BindView(R.id.tv_fd_gk)
  TextView tv_fd_gk;
  @BindView(R.id.tv_fd_qymc)
  TextView tv_fd_qymc;
  @BindView(R.id.tv_fd_lxdh)
  TextView tv_fd_lxdh;
  @BindView(R.id.tv_fd_qygm)
  TextView tv_fd_qygm;
  @BindView(R.id.tv_fd_zcgk)
  TextView tv_fd_zcgk;
  @BindView(R.id.btn_fd_send_msg)
  Button btn_fd_send_msg;
  @BindView(R.id.ll_fd_company)
  LinearLayout ll_fd_company;
  @BindView(R.id.rl_fd_zcgk)
  RelativeLayout rl_fd_zcgk;
  @BindView(R.id.tv_fd_dq)
  TextView tv_fd_dq;
  @BindView(R.id.rl_fd_dctt)
  RelativeLayout rl_fd_dctt;
  @BindView(R.id.rl_fd_bz)
  RelativeLayout rl_fd_bz;
  @BindView(R.id.rl_fd_dq)
  RelativeLayout rl_fd_dq;
  @BindView(R.id.ll_friend_detail)
  LinearLayout  ll_friend_detail;
  @BindView(R.id.fl_friend_content)
  FrameLayout fl_friend_content;
  /**
   * Set only by a successful detail request. It is the single source for the rows, the chat target
   * and the extras passed to other screens.
   */
  private ContactInfo mFriendInfo;

  @Override
  protected void initTitleBar() {
    tv_base_center_title.setText("详情信息");
  }

  @Override
  protected void loadHttpData() {
    loadFriendDetailMsg();
  }

  private void loadFriendDetailMsg() {
    //先通过服务器去获取好友信息
    UserModel userModel = CommonUtil.getUserModel(getIntent());
    // With no user in the intent, no request is made and loading ends with mFriendInfo still null.
    if(userModel == null){
      loadDataFinish();
      return;
    }
    Map<String, String> map = new HashMap<>();
    map.put("userId", MainApp.getUserId_2());
    map.put("toUserId", userModel.getId());
    WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/friendApiController/getFriendRong", map, new WzhRequestCallback<ContactInfo>() {
      @Override
      public void onResponse(ContactInfo friendInfo) {
        mFriendInfo = friendInfo;
        loadDataFinish();
      }

      @Override
      public void onError() {
        // Errors also end loading, leaving mFriendInfo as it was so that the result check decides
        // which view appears.
        loadDataFinish();
      }
    });
  }

  @Override
  protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
    return checkLoadData(mFriendInfo);
  }

  @Override
  protected int successViewIds() {
    return R.layout.activity_friend_detail;
  }

  @Override
  protected void initData() {
    // The connection status is read only once, when the screen is filled.
    btn_fd_send_msg.setVisibility(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED == RongIMClient.getInstance().getCurrentConnectionStatus() ?
        View.VISIBLE : View.GONE);//当且仅当融云已经连接才可以聊天
    setFriendDetailMsg();
  }

  private void setFriendDetailMsg() {
    //1.设置详情信息
     WzhUIUtil.loadAvatarImg(mFriendInfo.getUserImg(), iv_fd_head);
    tv_fd_name.setText(mFriendInfo.getUserName());
    tv_fd_auth.setText(mFriendInfo.getAuthStatus());
    // The cast drops any fraction, so a credit of 87.9 shows as 87%.
    tv_fd_credit.setText("信用:"+(int)mFriendInfo.getCreditNum()+"%");
    tv_fd_cjl.setText("成交量:"+mFriendInfo.getOrderCount());
    String userPhone = mFriendInfo.getUserPhone();
    // The phone icon is hidden for a null or empty number, but the text is set in either case.
    iv_fd_phone.setVisibility(TextUtils.isEmpty(userPhone) ? View.GONE : View.VISIBLE);
    tv_fd_phone.setText(userPhone);

    tv_fd_bz_name.setText(mFriendInfo.getContactName());
    String companyName = mFriendInfo.getCompanyName();
    tv_fd_company_name.setText(companyName);
    ll_fd_company.setVisibility(TextUtils.isEmpty(companyName) ? View.GONE : View.VISIBLE);

    String position = mFriendInfo.getPosition();
    tv_fd_company_company_gm.setText(position+"/人");
    // This call overrides the one above. The company block is hidden only when both company name
    // and position are empty, so an empty company name with a position set still shows the block.
    ll_fd_company.setVisibility(TextUtils.isEmpty(companyName) && TextUtils.isEmpty(position) ? View.GONE : View.VISIBLE);

    String address = mFriendInfo.getAddress();
    tv_fd_distance.setText(address);
    rl_fd_dq.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);

    String className = mFriendInfo.getClassName();
    tv_fd_gk.setText(className);
    rl_fd_zcgk.setVisibility(TextUtils.isEmpty(className) ? View.GONE : View.VISIBLE);
    List<ContactInfo.LogisticsCompany> companyList = mFriendInfo.getCompanyList();
    // The booking-company row shows only for a non-empty list, and a null list counts as empty.
    rl_fd_dctt.setVisibility(companyList == null || companyList.size() <= 0 ? View.GONE : View.VISIBLE);
    //2.判断是否是好友 是好友则显示备注
    FriendDao friendDao = new FriendDao();
    // Friendship is looked up in the local FriendDao store by target id, not in the server record,
    // so the remarks row follows local data.
    boolean friendExist = friendDao.isFriendExist(mFriendInfo.getToUserId());
    rl_fd_bz.setVisibility(friendExist ? View.VISIBLE : View.GONE);
  }

  @OnClick({R.id.rl_fd_phone, R.id.btn_fd_send_msg, R.id.rl_fd_bz, R.id.rl_fd_dctt, R.id.tv_fd_credit})
  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()){
      case R.id.rl_fd_phone :
        // Request code 202 links this permission request to doSomething when granted and
        // doFailSomething when refused.
        applyPermission(202, new String[]{"android.permission.CALL_PHONE"});
        break;
      case R.id.btn_fd_send_msg :
        sendMsg();
        break;
      case R.id.rl_fd_bz :
        goToActivityWithFriendInfo(FriendRemarksActivity.class);
        break;
      case R.id.rl_fd_dctt:
        goToActivityWithFriendInfo(FriendBookingActivity.class);
        break;
      case R.id.tv_fd_credit :
        goToCreditDegree();
        break;
    }
  }

  private void goToCreditDegree() {
    UserModel userModel = new UserModel();
    // Only the id and the credit value are copied into a new UserModel for the credit screen.
    userModel.setId(mFriendInfo.getToUserId());
    userModel.setCreditNum(mFriendInfo.getCreditNum());
    CommonUtil.goToActivityWithUserModel(CreditDegreeNewActivity.class, userModel);
  }

  @PermissionSuccess(requestCode = 202)
  public void doSomething() {
    callPhone();
  }

  /**
   * 拒绝权限回掉
   */
  @PermissionFail(requestCode = 202)
  public void doFailSomething(){
    permissionDenied("电话");
  }
  private void sendMsg() {
    //聊天(融云已经连接成功)
    if(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED != RongIMClient.getInstance().getCurrentConnectionStatus()){
      WzhUIUtil.showSafeToast("未连接");
      return;
    }
    // The chat is keyed by the target user id and titled with that user's name.
    RongIM.getInstance().startPrivateChat(this, mFriendInfo.getToUserId(), mFriendInfo.getUserName());
  }

  private void goToActivityWithFriendInfo(Class clazz) {
    // Passes the whole record under the key friendInfo, and FriendBookingActivity reads its list
    // from that key.
    WzhUIUtil.startActivity(clazz, null, null, new String[]{"friendInfo"}, new Serializable[]{mFriendInfo});
  }

  private void callPhone() {
    // The number dialed is the text shown in the phone row, which setFriendDetailMsg filled from
    // the record.
    WzhToolUtil.callPhone(WzhUIUtil.tvTextToString(tv_fd_phone), this);
  }
}
