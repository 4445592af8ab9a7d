/*
 * Wallet hub that reloads the user's balance and bank card state each time it resumes, and sends
 * taps to the recharge, bill, withdrawal, password and bank card screens. onResume starts two
 * separate requests. getUserMsg replaces the cached user, both in shared preferences and in
 * MainApp.sUserInfo, and shows its balance. loadBankCardList records the first card and whether
 * any card exists. The withdrawal and card taps read that card state, so until the first card
 * reply arrives they take the no-card branch.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.BankCardInfo;
import com.rallevik.maritimelogistics.domain.ListInfo;
import com.rallevik.maritimelogistics.domain.UserInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc: 我的钱包（充值/提现）
 */
public class MyWalletActivity extends WzhBaseActivity {
    @ViewInject(R.id.rl_wallet_cz)
    private RelativeLayout rl_wallet_cz;
    @ViewInject(R.id.rl_wallet_zd)
    private RelativeLayout rl_wallet_zd;
    @ViewInject(R.id.rl_wallet_tx)
    private RelativeLayout rl_wallet_tx;
    @ViewInject(R.id.rl_wallet_pwd)
    private RelativeLayout rl_wallet_pwd;
    @ViewInject(R.id.rl_wallet_yhk)
    private RelativeLayout rl_wallet_yhk;
    @ViewInject(R.id.tv_wallet_money)
    private TextView tv_wallet_money;
    /**
     * The first card from the latest list reply. It is passed to WithDrawActivity as the
     * "bankCardInfo" extra.
     */
    private BankCardInfo mBankCardInfo;
    /**
     * False until a reply lists at least one card. A failed request leaves the previous value
     * unchanged.
     */
    private boolean isAddBankCard;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_my_wallet);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("我的钱包");

    }

    /**
     * Runs on every return to this screen, so balance and card changes made in the screens it
     * opens show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserMsg();
        loadBankCardList();
    }

    private void getUserMsg() {
        String url = "http://203.0.113.1/logistics/api/userApiController/getCarUser";
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", MainApp.sUserInfo.id);
        WzhOkHttpClient.post(url, maps, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object bean) {
                UserInfo userInfo = (UserInfo) bean;
                String userMsg = WzhGson.toJson(userInfo);
                // Saves the reply as JSON under "userInfo" and also replaces the in-memory user.
                // Other code that reads either one sees the fresh data, including the balance.
                WzhSpUtil.putSp("userInfo", userMsg);
                MainApp.sUserInfo = userInfo;
                tv_wallet_money.setText(ToolUtil.get2Point(MainApp.sUserInfo.balance));
            }

            @Override
            public void errorJson() {
            }
        }, UserInfo.class));
    }

    private void loadBankCardList() {
        String url = "http://203.0.113.1/logistics/api/userApiController/getUserBank";
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", MainApp.sUserInfo.id);
        WzhOkHttpClient.resultDataListPostMap(url, maps, BankCardInfo.class, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String from, Object result) {
                ListInfo listInfo = (ListInfo) result;
                List<BankCardInfo> resultData = listInfo.resultData;
                // A null or empty list counts as no card. When there are several cards, only the
                // first one is kept.
                if (resultData != null && resultData.size() > 0) {
                    mBankCardInfo = resultData.get(0);
                    isAddBankCard = true;
                } else {
                    isAddBankCard = false;
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    @Override
    protected void bindListener() {
        rl_wallet_cz.setOnClickListener(this);
        rl_wallet_tx.setOnClickListener(this);
        rl_wallet_zd.setOnClickListener(this);
        rl_wallet_pwd.setOnClickListener(this);
        rl_wallet_yhk.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.rl_wallet_cz:
                UIUtil.startActivity(RechargeActivity.class);
                break;
            case R.id.rl_wallet_zd:
                UIUtil.startActivity(BillActivity.class);
                break;
            case R.id.rl_wallet_tx:
                // Withdrawal needs both the flag and a stored card. Without them, the tap opens
                // the add-card screen instead.
                if (isAddBankCard && mBankCardInfo != null) {
                    Intent intent = new Intent(this, WithDrawActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bankCardInfo", mBankCardInfo);
                    intent.putExtras(bundle);
                    UIUtil.startActivity(intent);
                } else {
                    UIUtil.startActivity(BankCardActivity.class);
                }
                break;
            case R.id.rl_wallet_pwd:
                Intent pwdUpdateIntent = new Intent(UIUtil.getMainContext(), PasswordUpdateActivity.class);
                pwdUpdateIntent.putExtra("pwd_type", 1);
                UIUtil.startActivity(pwdUpdateIntent);
                break;
            case R.id.rl_wallet_yhk:
                // The card list opens only when a card exists. Otherwise the tap goes to the
                // add-card screen, as the withdrawal tap does.
                if (isAddBankCard) {
                    UIUtil.startActivity(BankCardListActivity.class);
                } else {
                    UIUtil.startActivity(BankCardActivity.class);
                }
                break;
        }
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }
}
