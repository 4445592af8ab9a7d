/*
 * Shows the current user's wallet balance and routes the wallet menu rows to their screens.
 * loadUserMsg posts the user id to fetch a fresh UserModel. The result is stored in mUserModel,
 * saved through MainApp and broadcast on EventBus. mUserModel is what loadHttpDataResult checks
 * and what setUserBalance and the click handlers read. refreshUserModel keeps the screen in step
 * with UserModel broadcasts, but only for the signed-in user's id. The withdraw and bank-card rows
 * first fetch the user's bank cards to decide which screen to open.
 */
package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.BankCardInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhItemEnterView;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyWalletActivity extends WzhBaseActivity {
    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("我的钱包");
    }

    @BindView(R.id.tv_wallet_money)
    TextView tv_wallet_money;
    @BindView(R.id.rl_wallet_dyj)
    WzhItemEnterView rl_wallet_dyj;
    @BindView(R.id.rl_wallet_cz)
    WzhItemEnterView rl_wallet_cz;
    @BindView(R.id.rl_wallet_zd)
    WzhItemEnterView rl_wallet_zd;
    @BindView(R.id.rl_wallet_tx)
    WzhItemEnterView rl_wallet_tx;
    @BindView(R.id.rl_wallet_yhk)
    WzhItemEnterView rl_wallet_yhk;
    @BindView(R.id.rl_wallet_pwd)
    WzhItemEnterView rl_wallet_pwd;
    /**
     * Safety-deposit row, whose visibility setUserBalance ties to the user's status.
     */
    @BindView(R.id.rl_wallet_safe_money)
    WzhItemEnterView rlWalletSafeMoney;

    @Override
    protected void loadHttpData() {
        loadUserMsg();
    }

    /**
     * The intent's UserModel is used only for its id. If it is absent, loading finishes without a
     * request and mUserModel keeps its current value, which is null on the first load.
     */
    private void loadUserMsg() {
        UserModel userModel = CommonUtil.getUserModel(getIntent());
        if (userModel == null) {
            loadDataFinish();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("userId", userModel.getId());
            WzhOkHttpManager.wzhPost("http://203.0.113.1/logistics/api/userApiController/getCarUser", map, new WzhRequestCallback<UserModel>() {
                @Override
                public void onResponse(UserModel response) {
                    // The server's model replaces the cached one, so the balance comes from this
                    // response rather than from the intent.
                    mUserModel = response;
                    MainApp.saveUserModel(response);
                    // This broadcast also reaches this activity's own refreshUserModel once it is
                    // registered, which re-renders the balance.
                    EventBus.getDefault().post(response);
                    loadDataFinish();
                }

                @Override
                public void onError() {
                    // On failure mUserModel is left unchanged, so a later refresh that fails still
                    // shows the previous balance.
                    loadDataFinish();
                }
            });
        }
    }

    /**
     * Null until a fetch succeeds or a matching broadcast arrives.
     */
    private UserModel mUserModel;

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mUserModel);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initData() {
        setUserBalance();
        // Paired with unregister in onDestroy. EventBus rejects registering the same subscriber
        // twice, so initData must run only once per instance.
        EventBus.getDefault().register(this);
    }

    private void setUserBalance() {
        if (mUserModel != null) {
            // The row is visible for Owner and PersonalOwners and hidden for every other status.
            rlWalletSafeMoney.setVisibility((mUserStatus == UserStatus.Owner || mUserStatus == UserStatus.PersonalOwners) ? View.VISIBLE : View.GONE);
            tv_wallet_money.setText(WzhToolUtil.get2Point(mUserModel.getBalance()));
        }
    }

    @Subscribe
    public void refreshUserModel(UserModel model) {
        // Ignores broadcasts for other user ids. For example, a model posted for a different
        // account leaves this screen's balance untouched.
        if (MainApp.getUserId_2().equals(model.getId())) {
            this.mUserModel = model;
            setUserBalance();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // tv_wallet_money is non-null only after view binding, so the refetch is skipped before
        // the content exists. It runs on each later resume, such as after returning from recharge
        // or withdrawal.
        if (tv_wallet_money != null) {
            loadUserMsg();
        }
    }

    @Override
    @OnClick({R.id.rl_wallet_dyj, R.id.rl_wallet_cz, R.id.rl_wallet_zd, R.id.rl_wallet_tx, R.id.rl_wallet_yhk, R.id.rl_wallet_pwd, R.id.rl_wallet_safe_money})
    public void onClick(View view) {
        // The base class handling runs before the row-specific navigation below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_wallet_dyj: {//抵用卷
                WzhUIUtil.startActivity(VoucherActivity.class);
                break;
            }
            case R.id.rl_wallet_cz: {//充值
                WzhUIUtil.startActivity(RechargeActivity.class);
                break;
            }
            case R.id.rl_wallet_zd: {//账单
                WzhUIUtil.startActivity(BillActivity.class);
                break;
            }
            case R.id.rl_wallet_tx: {//提现
                // The type code selects the branch in loadBankCardList: 1 means withdraw and 2
                // means bank cards.
                loadBankCardList(1);
                break;
            }
            case R.id.rl_wallet_yhk: {//银行卡
                loadBankCardList(2);
                break;
            }
            case R.id.rl_wallet_pwd: {//支付密码
                PasswordUpdateActivity.start(PasswordUpdateActivity.PAY_TYPE, mUserModel);
                break;
            }
            case R.id.rl_wallet_safe_money: {//安全保证金
                // Already bonded users see their deposit details with the model attached; everyone
                // else goes to the purchase screen.
                if (mUserModel.isAlreadyBond()) {
                    CommonUtil.goToActivityWithUserModel(SafeMoneyActivity.class, mUserModel);
                } else {
                    WzhUIUtil.startActivity(BuyBondActivity.class);
                }
                break;
            }
        }
    }

    /**
     * For type 1 with cards, the first card is attached to mUserModel and the withdraw screen
     * opens; with no cards, the add-card screen opens. For type 2, the list screen opens when
     * cards exist and the add-card screen otherwise. Any other type does nothing.
     */
    private void loadBankCardList(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", mUserModel.getId());
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost("http://203.0.113.1/logistics/api/userApiController/getUserBank", map, false, true,
                new WzhRequestCallback<List<BankCardInfo>>() {
                    @Override
                    public void onResponse(List<BankCardInfo> response) {
                        // A null and an empty list are treated alike. A list of two cards is
                        // non-empty, and for withdraw only index 0 is used.
                        boolean isEmpty = response == null || response.size() <= 0;
                        if (type == 1) {//提现
                            if (!isEmpty) {
                                mUserModel.setBankCardInfo(response.get(0));
                                CommonUtil.goToActivityWithUserModel(WithDrawActivity.class, mUserModel);
                            } else {
                                WzhUIUtil.startActivity(BankCardActivity.class);
                            }
                        } else if (type == 2) {//我的银行卡
                            WzhUIUtil.startActivity(isEmpty ? BankCardActivity.class : BankCardListActivity.class);
                        }
                    }

                    @Override
                    public void onError2(int errorCode) {
                        // Any error code also leads to the add-card screen.
                        WzhUIUtil.startActivity(BankCardActivity.class);
                    }
                });
    }
}
