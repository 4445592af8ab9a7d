/*
 * Renders one phone contact row and handles its action button. updateView stores the bound model
 * in mUserModel and draws the avatar and name. It shows a letter header only when this row's index
 * letter differs from the previous row's in the adapter's list, and it styles the button by grade.
 * A tap on the button uses mUserModel's grade to either send an invitation request or open the
 * friend authorization screen. Rows are compared by position in the adapter's list, so that list
 * must be the one the rows are built from.
 */
package com.rallevik.maritimelogistics.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.friend.ContactActivity;
import com.rallevik.maritimelogistics.activity.friend.FriendAuthActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.CircleImageView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：获取手机联系人
 */

public class MobileContactHolder extends WzhBaseHolder<UserModel> {

  @BindView(R.id.tv_item_contact_index) TextView     tv_item_contact_index;
  @BindView(R.id.iv_item_contact_head)  CircleImageView iv_item_contact_head;
  @BindView(R.id.tv_item_contact_name)  TextView     tv_item_contact_name;
  @BindView(R.id.tv_item_contact_invite)TextView     tv_item_contact_invite;
  @BindView(R.id.tv_item_contact_status)TextView     tv_item_contact_status;

  /**
   * The adapter's contact list, read by position to find the previous row's index letter.
   */
  private final List<UserModel> mUserModels;
  /**
   * Model last bound by updateView; onClick, invite and addFriend act on it.
   */
  private       UserModel       mUserModel;

  public MobileContactHolder(ContactActivity.ContactAdapter adapter) {
    mUserModels = adapter.getUserModels();
  }

  @Override
  protected void updateView() {

    UserModel userModel = getItemData();
    mUserModel = userModel;
    String index = userModel.getIndex();
    int position = getPosition();

    /*
    * 设置头像和名称
    * */
    WzhUIUtil.loadAvatarImg(userModel.getAvatar(), iv_item_contact_head);
    tv_item_contact_name.setText(userModel.getName());

    // index must be non-empty, since its first character is read.
    char currentIndex = index.toUpperCase().charAt(0);
    String indexStr;
    // Example: previous index "bob" and current "Ben" both give 'B', so the header is hidden and
    // blanked, while "Carl" after "Ben" shows "C"; row 0 always shows its letter.
    if (position > 0) {
      char lastIndex = mUserModels.get(position - 1).getIndex().toUpperCase().charAt(0);
      tv_item_contact_index.setVisibility(currentIndex == lastIndex ? View.GONE : View.VISIBLE);
      indexStr = (currentIndex == lastIndex) ? "" : String.valueOf(currentIndex);
    } else {
      tv_item_contact_index.setVisibility(View.VISIBLE);
      indexStr = String.valueOf(currentIndex);
    }
    tv_item_contact_index.setText(indexStr);

    /*
    * 处理button
    * */
    String grade = userModel.getGrade();

    tv_item_contact_invite.setText(userModel.getGradeName());
    tv_item_contact_status.setText(userModel.getUserRegisterName());

    // Grade "2" with user type "4" makes the button INVISIBLE, which, unlike GONE, keeps its space
    // in the layout.
    boolean inviteVisible = "2".equals(grade) && "4".equals(userModel.getUserType());
    tv_item_contact_invite.setVisibility(inviteVisible ? View.INVISIBLE : View.VISIBLE);

    // Only grades "1" and "2" leave the button enabled; grade "2" gets a red background and every
    // other grade gets the blue-gray drawable.
    tv_item_contact_invite.setEnabled("1".equals(grade) || "2".equals(grade));
    tv_item_contact_invite.setBackgroundResource("2".equals(grade) ? R.color.red : R.drawable.blue_gray_btn_bg);
  }

  @Override protected int viewIds() {
    return R.layout.item_list_contact2;
  }

  @Override
  @OnClick(R.id.tv_item_contact_invite)
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.tv_item_contact_invite:
        // Grade is read at tap time from the last bound model; grades other than "1" and "2" do
        // nothing.
        String grade = mUserModel.getGrade();
        if ("1".equals(grade)) {    //邀请
          invite();
        } else if ("2".equals(grade)) {   //添加好友
          addFriend();
        }
        break;
    }
  }

  private void addFriend() {

    //设置为联系人授权方式
    mUserModel.setContactAuth(true);
    // The model is flagged for contact-based authorization before it is handed to
    // FriendAuthActivity.
    CommonUtil.goToActivityWithUserModel(FriendAuthActivity.class, mUserModel);
  }

  private void invite() {

    //邀请
    Map<String, String> params = new HashMap<>();
    // The model is captured so the response updates the invited contact even if this holder has
    // since been rebound to another row.
    final UserModel invitedModel = mUserModel;
    params.put("phone", invitedModel.getPhone());
    // Type "3" marks the SMS request as an invitation.
    params.put("type", "3");    //邀请
    WzhWaitDialog.showDialog(WzhBaseActivity.getBaseActivity());
    //获取验证码
    WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/loginApiController/smsCode",
        params, new WzhRequestCallback<String>() {
          @Override
          public void onResponse(String jsonStr) {

            //刷新邀请状态字段
            invitedModel.setGrade("4");
            // The new grade is stored on the model in any case; the row is redrawn only if this
            // holder still shows that same instance, so a reused holder is not overwritten with
            // another contact.
            if (invitedModel == mUserModel) {
              setItemData(invitedModel);
            }
          }

          @Override
          public void onError() {
          }
        });
  }
}
