/*
 * Screen that sets a remark for one contact. It receives a ContactInfo in the "friendInfo" intent
 * extra and fills the edit box with the contact's name. The title bar's right button reads "保存",
 * and pressing it runs saveRemark. saveRemark posts userId, remark and friendId to the server and
 * closes the screen once a response arrives.
 */
package com.rallevik.maritimelogistics.activity.friend;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.ContactInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改备注
 */

public class FriendRemarksActivity extends WzhBaseActivity {

  @BindView(R.id.tv_fd_bz)
  TextView tv_fd_bz;
  @BindView(R.id.et_remarks_bz)
  EditText et_remarks_bz;

  /**
   * Contact being edited; its id is sent as friendId when saving.
   */
  private ContactInfo mFriendInfo;

  @Override
  protected void initTitleBar() {
    tv_base_center_title.setText("设置备注");
    tv_base_right.setVisibility(View.VISIBLE);
    tv_base_right.setText("保存");
  }

  @Override
  protected int successViewIds() {
    return R.layout.activity_friend_remarks;
  }

  @Override
  protected void initData() {
    // The extra must hold a ContactInfo; if it is absent the cast gives null and the next line
    // throws NullPointerException.
    mFriendInfo = (ContactInfo) getIntent().getSerializableExtra("friendInfo");
    et_remarks_bz.setText(mFriendInfo.getContactName());
  }

  @Override
  public void onClick(View view) {
    // The base class sees the click first; only tv_base_right is handled here.
    super.onClick(view);
    switch (view.getId()) {
      case R.id.tv_base_right:
        saveRemark();
        break;
    }
  }

  private void saveRemark() {
    // Text is trimmed first, so input made only of spaces counts as empty and shows the prompt
    // toast instead of sending.
    String remarks = WzhUIUtil.etTextWithTrim(et_remarks_bz);
    if (TextUtils.isEmpty(remarks)) {
      WzhUIUtil.showSafeToast("请输入备注信息");
    } else {
      String requestURL = "http://203.0.113.1/logistics/api/friendApiController/updateFriendRemark";

      Map<String, String> params = new HashMap<String, String>();
      // userId comes from MainApp and identifies the signed-in user; friendId identifies the
      // contact whose remark changes.
      params.put("userId", MainApp.getUserId_2());
      params.put("remark", remarks);
      params.put("friendId", mFriendInfo.getId());

      // A wait dialog is shown before the asynchronous post starts.
      WzhWaitDialog.showDialog(this);

      WzhOkHttpManager.wzhPost(requestURL, params, new WzhRequestCallback<String>() {
        @Override
        public void onResponse(String response) {
          // On any response, a confirmation is shown and the activity finishes, returning to the
          // previous screen.
          WzhUIUtil.showSafeToast("已修改");
          finish();
        }

        @Override
        public void onError() {
        }
      });
    }
  }
}
