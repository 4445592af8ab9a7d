/*
 * Screen where the user writes a verification message and sends a friend request to the user named
 * in the starting intent. initData reads that user from the intent. The clear icon empties the
 * message box, and the title bar's right text acts as the send action. Sending checks the user and
 * the message, posts both user ids with the message, and on success opens either the contact list
 * or the search screen, chosen by the target user's contact flag.
 */
package com.rallevik.maritimelogistics.activity.friend;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

public class FriendAuthActivity extends WzhBaseActivity {

  @BindView(R.id.iv_fa_clean)
  ImageView iv_fa_clean;
  @BindView(R.id.et_fa_msg)
  EditText et_fa_msg;

  /**
   * Read from the intent in initData and null when the intent carried no user, a case
   * sendFriendAuth rejects before making any request.
   */
  private UserModel mUserModel;

  @Override
  protected void initTitleBar() {
    // Hides the centered title and shows the right-side text, which the tv_base_right case in
    // onClick treats as send.
    tv_base_center_title.setVisibility(View.GONE);
    tv_base_right.setVisibility(View.VISIBLE);
    tv_base_right.setText("发送");
  }

  @Override
  protected int successViewIds() {
    return R.layout.activity_friend_auth;
  }

  @Override
  protected void initData() {
    mUserModel = CommonUtil.getUserModel(getIntent());
  }

  /**
   * The annotation binds only the clear icon, so the send case relies on clicks on tv_base_right
   * also reaching this method through the base class.
   */
  @OnClick(R.id.iv_fa_clean)
  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()){
      case R.id.iv_fa_clean :
        et_fa_msg.setText("");
        break;
      case R.id.tv_base_right :
        sendFriendAuth();
        break;
    }
  }

  private void sendFriendAuth() {
    if(mUserModel == null){
      WzhUIUtil.showSafeToast("用户信息有误");
      return;
    }
    // The message is trimmed first, so input made only of spaces counts as empty and is refused.
    String friendAuth = WzhUIUtil.etTextWithTrim(et_fa_msg);
    if(TextUtils.isEmpty(friendAuth)){
      WzhUIUtil.showSafeToast("请填写好友验证");
      return;
    }
    Map<String, String> map = new HashMap<>();
    map.put("userId", MainApp.getUserId_2());
    map.put("toUserId", mUserModel.getId());
    map.put("remarks", friendAuth);
    // The wait dialog is shown before the request, and the success path leaves the screen by
    // calling finish.
    WzhWaitDialog.showDialog(this);
    WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/friendApiController/addFriendMsg", map, new WzhRequestCallback<String>() {
      @Override
      public void onResponse(String response) {
        WzhUIUtil.showSafeToast("已发送");
        // The isContactAuth flag picks the next screen: true opens ContactActivity and false opens
        // SearchFriendActivity.
        WzhUIUtil.startActivity(mUserModel.isContactAuth() ? ContactActivity.class : SearchFriendActivity.class);
        finish();
      }

      // An error does nothing here, so the screen stays open with the message still entered.
      @Override
      public void onError() {
      }
    });
  }
}
