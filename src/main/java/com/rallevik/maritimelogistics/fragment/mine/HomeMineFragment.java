/*
 * "Mine" tab showing the signed-in user's profile and the entry rows for account, wallet, booking,
 * credit and help screens. loadHttpData takes the cached MainApp.sUserModel, loadHttpDataResult
 * passes it to checkLoadData, and initData then fills the views. Each time the tab is shown, or
 * resumed while visible, loadUserDesc posts the user id to the server. The reply is stored in
 * mUserModel and MainApp, pushed to the Rong IM user cache, and the views are redrawn. Which rows
 * show depends on UserStatus and, for Forwarders, on isHDChildAccount; most rows open a screen
 * with mUserModel passed along.
 */
package com.rallevik.maritimelogistics.fragment.mine;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.mine.AllProblemActivity;
import com.rallevik.maritimelogistics.activity.mine.BigImgActivity;
import com.rallevik.maritimelogistics.activity.mine.CommonProblemActivity;
import com.rallevik.maritimelogistics.activity.mine.CreditDegreeNewActivity;
import com.rallevik.maritimelogistics.activity.mine.FeedbackActivity;
import com.rallevik.maritimelogistics.activity.mine.MineMsgActivity;
import com.rallevik.maritimelogistics.activity.mine.SecurityPayActivity;
import com.rallevik.maritimelogistics.activity.mine.ServiceActivity;
import com.rallevik.maritimelogistics.activity.mine.SettingActivity;
import com.rallevik.maritimelogistics.activity.mine.ShareActivity;
import com.rallevik.maritimelogistics.activity.mine.booking.BookingManagerActivity;
import com.rallevik.maritimelogistics.activity.mine.manager.ManagerEmployeeActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.MyWalletActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.PasswordUpdateActivity;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.interfaces.IAuthListener;
import com.rallevik.maritimelogistics.other.UserAuth;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.CircleImageView;
import com.rallevik.maritimelogistics.view.WzhItemEnterView;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMineFragment extends WzhBaseFragment {

    @BindView(R.id.civ_mine_head)
    CircleImageView civMineHead;
    @BindView(R.id.iv_mine_auth_status)
    ImageView ivMineAuthStatus;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_credit)
    TextView tvMineCredit;
    @BindView(R.id.ll_mine_account_manager)
    LinearLayout llMineAccountManager;
    @BindView(R.id.rl_mine_dc_manager)
    WzhItemEnterView rlMineDcManager;
    @BindView(R.id.ll_mine_account_wallet)
    LinearLayout llMineAccountWallet;
    @BindView(R.id.rl_mine_my_wallet)
    WzhItemEnterView rlMineMyWallet;
    @BindView(R.id.rl_mine_credit_degree)
    WzhItemEnterView rlMineCreditDegree;
    @BindView(R.id.rl_mine_db_pay)
    WzhItemEnterView rlMineDbPay;
    @BindView(R.id.rl_mine_problem)
    WzhItemEnterView rlMineProblem;
    @BindView(R.id.rl_mine_about_us)
    WzhItemEnterView rlMineAboutUs;
    @BindView(R.id.rl_mine_feedback)
    WzhItemEnterView rlMineFeedback;
    @BindView(R.id.rl_mine_share)
    WzhItemEnterView rlMineShare;
    @BindView(R.id.rl_mine_service)
    WzhItemEnterView rlMineService;
    @BindView(R.id.rl_mine_setting)
    WzhItemEnterView rlMineSetting;
    @BindView(R.id.tv_hm_more)
    TextView tvHmMore;
    @BindView(R.id.ll_mine_wallet)
    LinearLayout llMineWallet;
    @BindView(R.id.rl_auth)
    WzhItemEnterView rl_auth;

    /**
     * Starts true, unlike the contacts tab, so the first onResume already fetches the profile;
     * onHiddenChanged then keeps it in step with visibility.
     */
    private boolean mIsShow = true;
    /**
     * Profile every view reads: first the cached model, then replaced by each successful server
     * reply.
     */
    private UserModel mUserModel;

    @Override
    protected void loadHttpData() {
        // No request here: the model comes from the app-wide cache, and checkLoadData later judges
        // from it whether the page loads.
        mUserModel = MainApp.sUserModel;
        loadDataFinish();
    }

    private void loadUserDesc() {
        Map<String, String> map = new HashMap<>();
        // The request body carries only userId, taken from getUserId_2.
        map.put("userId", MainApp.getUserId_2());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/getCarUser", map, new WzhRequestCallback<UserModel>() {
            @Override
            public void onResponse(UserModel userModel) {
                // Stored both here and in the app cache, so the auth checks, which read
                // MainApp.sUserModel, see the fresh profile.
                mUserModel = userModel;
                MainApp.saveUserModel(userModel);
                // Pushes id, name and avatar into Rong IM's user cache so chat screens show the
                // updated profile.
                UserInfo userInfo = new UserInfo(userModel.getId(), userModel.getName(), Uri.parse(userModel.getAvatar()));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
                setUserMsg();
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mUserModel);
    }

    @Override
    protected int successViewIds() {
        return R.layout.fragment_home_mine;
    }

    @Override
    protected void initData() {
        setUserMsg();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsShow = !hidden;
        // A fresh request is made on every show; no result is reused between shows.
        if (!hidden) {
            loadUserDesc();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsShow) {
            loadUserDesc();
        }
    }

    private void setUserMsg() {
        // The bound head view stands in for "views are ready": while it is null nothing is drawn,
        // which covers a reply arriving before the layout exists.
        if (civMineHead != null) {
            // Must be set before showDifferentMineUi, which reads mUserStatus for every row.
            mUserStatus = mUserModel.getUserStatus();
            showDifferentMineUi();
            WzhUIUtil.loadAvatarImg(mUserModel.getAvatar(), civMineHead);
            tvMineName.setText(mUserModel.getName());
            ivMineAuthStatus.setImageResource(mUserModel.getAuthStatusImg());
            // Drivers get no rating line; every other status sees it.
            tvMineCredit.setVisibility(mUserStatus == UserStatus.Driver ? View.GONE : View.VISIBLE);
            // The int cast drops any fraction, so a rating of 87.9 shows as 87%.
            tvMineCredit.setText("好评度：" + ((int)mUserModel.getCreditNum()) + "%");
            // Uses the app-wide model, not mUserModel; when onAuth fires, the auth prompt row is
            // hidden.
            UserAuth userAuth = new UserAuth(MainApp.sUserModel);
            userAuth.auth(getActivity(), new IAuthListener() {
                @Override
                public void onAuth() {
                    rl_auth.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 显示不同身份下的UI
     */
    private void showDifferentMineUi() {
        // Worked cases: a Forwarders child account sees booking, my wallet, service and credit but
        // not the account wallet or account manager; an Owner sees booking, account wallet,
        // service, credit and account manager; a Driver sees only account manager.
        rlMineDcManager.setVisibility(((mUserStatus == UserStatus.Forwarders && mUserModel.isHDChildAccount()) || mUserStatus == UserStatus.Owner || mUserStatus == UserStatus.PersonalOwners) ? View.VISIBLE : View.GONE);
        // For any status but Driver exactly one wallet entry shows, since this row is hidden in
        // just the cases where rlMineMyWallet shows, plus Driver.
        llMineAccountWallet.setVisibility(((mUserStatus == UserStatus.Forwarders && mUserModel.isHDChildAccount()) || mUserStatus == UserStatus.PersonalOwners || mUserStatus == UserStatus.Driver) ? View.GONE : View.VISIBLE);
        rlMineMyWallet.setVisibility(((mUserStatus == UserStatus.Forwarders && mUserModel.isHDChildAccount()) || mUserStatus == UserStatus.PersonalOwners) ? View.VISIBLE : View.GONE);
        rlMineService.setVisibility(mUserStatus == UserStatus.Driver ? View.GONE : View.VISIBLE);
        rlMineCreditDegree.setVisibility(mUserStatus == UserStatus.Driver ? View.GONE : View.VISIBLE);
        // Forwarders never see account management, whatever the child-account flag.
        llMineAccountManager.setVisibility(mUserStatus == UserStatus.Forwarders ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.civ_mine_head, R.id.ll_mine_account_manager, R.id.ll_mine_account_wallet, R.id.rl_mine_dc_manager, R.id.rl_mine_my_wallet, R.id.ll_mine_wallet, R.id.rl_mine_credit_degree, R.id.rl_mine_db_pay, R.id.rl_mine_problem, R.id.rl_mine_about_us, R.id.rl_mine_feedback, R.id.rl_mine_share, R.id.rl_mine_service, R.id.rl_mine_setting, R.id.tv_hm_more, R.id.iv_mine_auth_status, R.id.rl_auth})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_mine_head:
                goToBigImg();
                break;
            case R.id.iv_mine_auth_status:
            // Same auth check as in setUserMsg, with a listener that does nothing; what appears is
            // decided inside UserAuth.
            case R.id.rl_auth:
                // 认证状态
                UserAuth userAuth = new UserAuth(MainApp.sUserModel);
                userAuth.auth(getActivity(), new IAuthListener() {
                    @Override
                    public void onAuth() {

                    }
                });
                break;
            case R.id.ll_mine_account_manager: // 账户管理
                goToActivity(ManagerEmployeeActivity.class);
                break;
            // Both wallet entries go through goToMyWallet's password check.
            case R.id.ll_mine_wallet:
            case R.id.rl_mine_my_wallet: // 我的钱包
                goToMyWallet();
                break;
            case R.id.rl_mine_about_us: // 关于我们
                goToAboutUs();
                break;
            case R.id.rl_mine_credit_degree: // 信誉度
                goToActivity(CreditDegreeNewActivity.class);
                break;
            case R.id.rl_mine_db_pay: // 担保支付
                goToActivity(SecurityPayActivity.class);
                break;
            case R.id.rl_mine_dc_manager: // 订舱管理
                goToActivity(BookingManagerActivity.class);
                break;
            case R.id.rl_mine_feedback: // 意见反馈
                WzhUIUtil.startActivity(FeedbackActivity.class);
                break;
            case R.id.rl_mine_problem: // 常见问题
                WzhUIUtil.startActivity(CommonProblemActivity.class);
                break;
            case R.id.rl_mine_service: // 在线客服
                WzhUIUtil.startActivity(ServiceActivity.class);
                break;
            case R.id.rl_mine_setting: // 系统设置
                WzhUIUtil.startActivity(SettingActivity.class);
                break;
            case R.id.rl_mine_share: // 分享
                WzhUIUtil.startActivity(ShareActivity.class);
                break;
            case R.id.tv_hm_more:
                CommonUtil.goToActivityWithUserModel(MineMsgActivity.class, mUserModel);
                break;
        }
    }

    private void goToBigImg() {
        String avatar = mUserModel.getAvatar();
        // Only a null avatar is skipped; otherwise the viewer opens on a one-item list at index 0.
        if (avatar != null) {
            List<String> imgList = new ArrayList<>();
            imgList.add(avatar);
            BigImgActivity.start(getContext(), imgList, 0);
        }
    }

    private void goToActivity(Class clazz) {
        // A null class is ignored rather than passed on.
        if (clazz != null) {
            CommonUtil.goToActivityWithUserModel(clazz, mUserModel);
        }
    }

    /**
     * 关于我们
     */
    private void goToAboutUs() {
        // "problem_type" set to ABOUT_US selects the about-us content in AllProblemActivity.
        Object[] values = new Object[]{AllProblemActivity.ABOUT_US};
        WzhUIUtil.startActivity(AllProblemActivity.class, new String[]{"problem_type"}, values, null, null);
    }

    /**
     * 我的钱包
     */
    private void goToMyWallet() {
        String passwordFetch = mUserModel.getPasswordFetch();
        // With no passwordFetch value (null or empty), the user goes to PasswordUpdateActivity in
        // mode 1 instead of the wallet.
        if (TextUtils.isEmpty(passwordFetch)) {
            PasswordUpdateActivity.start(1, mUserModel);
        } else {
            CommonUtil.goToActivityWithUserModel(MyWalletActivity.class, mUserModel);
        }
    }
}
