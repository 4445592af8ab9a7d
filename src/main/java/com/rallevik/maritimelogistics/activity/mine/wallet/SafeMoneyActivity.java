/*
 * Shows the user's service bond balance and offers two actions: buying a bond or refunding it.
 * initData reads a UserModel from the launching intent, displays its bond amount and hides the buy
 * entry when a bond is already held. A refund opens one reused PayDialog to collect a password.
 * Its SHA form is then posted with the user id and token, and on a server response the model's
 * bond flag is cleared, the model is posted on the default EventBus and the screen closes.
 */
package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.other.PayDialog;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhItemEnterView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SafeMoneyActivity extends WzhBaseActivity {

  @BindView(R.id.wie_sm_upload_bzj)
  WzhItemEnterView    wieSmUploadBzj;
  @BindView(R.id.wie_sm_refund_bzj)
  WzhItemEnterView    wieSmRefundBzj;
  @BindView(R.id.tv_sm_money)
  TextView            tvSmMoney;
  /**
   * Set from the intent in initData; the click handlers and the refund callback assume it is
   * already present.
   */
  private UserModel   mUserModel;
  /**
   * Created on the first refund tap and reused after that, so repeat taps do not stack dialogs.
   */
  private PayDialog   mPayDialog;

  @Override
  protected void initTitleBar() {
    tv_base_center_title.setText("服务保证金");
  }

  @Override
  protected int successViewIds() {
    return R.layout.activity_safe_money;
  }

  @Override
  protected void initData() {
    mUserModel = CommonUtil.getUserModel(getIntent());
    tvSmMoney.setText(WzhToolUtil.get2Point(mUserModel.getBond()));
    // GONE rather than INVISIBLE, so the buy entry also gives up its space once a bond exists.
    wieSmUploadBzj.setVisibility(mUserModel.isAlreadyBond() ? View.GONE : View.VISIBLE);
  }

  @OnClick({R.id.wie_sm_upload_bzj, R.id.wie_sm_refund_bzj})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.wie_sm_upload_bzj:
        // Opens the purchase screen without passing the model.
        WzhUIUtil.startActivity(BuyBondActivity.class);
        break;
      case R.id.wie_sm_refund_bzj:
        showPwdDialog();
        break;
    }
  }

  private void showPwdDialog() {
    if (mPayDialog == null) {
      mPayDialog = new PayDialog(this);
    }
    // The dialog shows the current bond amount, and its listener hands the entered password to
    // refundBond.
    mPayDialog.showPayDialog("退保证金", null, mUserModel.getBond(),
        new PayDialog.OnPayListener() {
          @Override
          public void onPay(String pwd) {
            refundBond(pwd);
          }
        });
  }

  private void refundBond(String pwd) {
    // An empty password gives a toast and sends no request.
    if (TextUtils.isEmpty(pwd)) {
      WzhUIUtil.showSafeToast("请输入密码");
    } else {
      Map<String, String> map = new HashMap<>();
      CommonUtil.putUserIdAndToken(map);
      // Only the SHA form of the password goes into the request.
      map.put("passwordFetch", SHA.encryptToSHA(pwd));
      WzhWaitDialog.showDialog(this);
      WzhOkHttpManager.wzhPost(
          "http://203.0.113.10/logistics/api/userApiController/userUnBond", map,
          new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
              // The null check covers the case where no dialog exists, even though this path
              // normally starts from it.
              if (mPayDialog != null) {
                mPayDialog.dismiss();
              }
              WzhUIUtil.showSafeToast("保证金已退");
              // Changes the shared model in place before posting it, so subscribers receive the
              // cleared bond state.
              mUserModel.setIsBond("0");
              EventBus.getDefault().post(mUserModel);
              finish();
            }

            @Override
            public void onError() {
            }
          });
    }
  }
}
