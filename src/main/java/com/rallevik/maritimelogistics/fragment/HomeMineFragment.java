/*
 * Shows the "mine" tab of the home screen: avatar, display name, credit percentage and an
 * authentication badge, plus rows that open other screens. The base fragment's first load calls
 * notifyUi and sets isResume; after that, each onResume asks the server for the current user,
 * saves the reply as JSON in preferences and in MainApp.sUserInfo, and fills the header. onResume
 * also maps the stored userType to a UserStatus and passes it to refreshUi, which records
 * mUserStatus and shows or hides rows per role. setUserMsg later reads mUserStatus to pick the
 * badge rule, and handlerClick checks authentication through MainActivity before opening most
 * screens.
 */
package com.rallevik.maritimelogistics.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.AllProblemActivity;
import com.rallevik.maritimelogistics.activity.BookingManagerActivity;
import com.rallevik.maritimelogistics.activity.CommonProblemActivity;
import com.rallevik.maritimelogistics.activity.CreditDegreeNewActivity;
import com.rallevik.maritimelogistics.activity.FeedbackActivity;
import com.rallevik.maritimelogistics.activity.MainActivity;
import com.rallevik.maritimelogistics.activity.ManagerEmployeeActivity;
import com.rallevik.maritimelogistics.activity.MineMsgActivity;
import com.rallevik.maritimelogistics.activity.MyWalletActivity;
import com.rallevik.maritimelogistics.activity.PasswordUpdateActivity;
import com.rallevik.maritimelogistics.activity.SecurityPayActivity;
import com.rallevik.maritimelogistics.activity.ServiceActivity;
import com.rallevik.maritimelogistics.activity.SettingActivity;
import com.rallevik.maritimelogistics.activity.ShareActivity;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.domain.UserInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.view.CircleImageView;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：我的
 */

public class HomeMineFragment extends WzhBaseFragment {

    @ViewInject(R.id.civ_mine_head)
    private CircleImageView civ_mine_head; //头像

    @ViewInject(R.id.tv_mine_name)
    private TextView tv_mine_name;//名称

    @ViewInject(R.id.tv_mine_credit)
    private TextView tv_mine_credit;//信用

    @ViewInject(R.id.ll_mine_wallet)
    private LinearLayout ll_mine_wallet; //打开钱包

    @ViewInject(R.id.ll_mine_account_manager)
    private LinearLayout ll_mine_account_manager; //账号管理

    //账号钱包
    @ViewInject(R.id.ll_mine_account_wallet)
    private LinearLayout ll_mine_account_wallet;

    @ViewInject(R.id.rl_mine_service)
    private RelativeLayout rl_mine_service;//我的服务

    @ViewInject(R.id.rl_mine_credit_degree)
    private RelativeLayout rl_mine_credit_degree; //信用等级

    @ViewInject(R.id.rl_mine_db_pay)
    private RelativeLayout rl_mine_db_pay; //担保支付

    @ViewInject(R.id.rl_mine_share)
    private RelativeLayout rl_mine_share; //我的分享

    @ViewInject(R.id.rl_mine_dc_manager)
    private RelativeLayout rl_mine_dc_manager; //订舱管理

    /**
     * Second wallet entry, shown in place of ll_mine_account_wallet for some roles; both wallet
     * views share one branch in handlerClick.
     */
    @ViewInject(R.id.rl_mine_my_wallet)
    private RelativeLayout rl_mine_my_wallet;


    @ViewInject(R.id.rl_mine_problem)
    private RelativeLayout rl_mine_problem; //常见问题

    @ViewInject(R.id.rl_mine_feedback)
    private RelativeLayout rl_mine_feedback; //意见反馈

    @ViewInject(R.id.rl_mine_about_us)
    private RelativeLayout rl_mine_about_us; //关于我们

    @ViewInject(R.id.rl_mine_setting)
    private RelativeLayout rl_mine_setting; //设置

    /**
     * Badge image that personalAuth, ownerAuth, forwarderAuth and showUserStatus overwrite; when
     * none of their cases match, it keeps its previous image.
     */
    @ViewInject(R.id.iv_mine_auth_status)
    private ImageView iv_mine_auth_status;

    /**
     * Avatar URL from the last successful user fetch; it stays null until then, and the head click
     * checks it.
     */
    private String mAvatar;
    /**
     * Role last passed to refreshUi; setUserMsg and handlerClick branch on it, and a switch on a
     * null enum would throw NullPointerException, so it must be set before setUserMsg runs.
     */
    private UserStatus mUserStatus;


    /**
     * Stays false until firstLoadData, so any onResume before the first load skips the fetch and
     * the role mapping.
     */
    private boolean isResume;

    /**
     * Does no loading of its own and reports SUCCESS; the real data arrives through getUserMsg on
     * resume.
     */
    @Override
    protected WzhLoadingPage.LoadTaskResult loadData() {
        return WzhLoadingPage.LoadTaskResult.SUCCESS;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void firstLoadData() {
        // Called before isResume is set, so the first display does not depend on a server reply.
        notifyUi();
        isResume = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResume)
        {
            // The request is sent before the role is mapped below; the header is filled later by
            // the callback, not by this method.
            getUserMsg();

            //账号类型
            String userType = MainApp.sUserInfo.userType;

            // Maps the stored type code to a role: "1" Owner, "2" PersonalOwners, "3" Forwarders,
            // "4" Driver. Any other code, for example "5", leaves MainApp.mCurrentUserStatus as it
            // was, and that earlier value is passed to refreshUi.
            if ("1".equals(userType))
            {
                MainApp.mCurrentUserStatus = UserStatus.Owner;
            } else if ("2".equals(userType))
            {
                MainApp.mCurrentUserStatus = UserStatus.PersonalOwners;
            } else if ("3".equals(userType))
            {
                MainApp.mCurrentUserStatus = UserStatus.Forwarders;
            } else if ("4".equals(userType))
            {
                MainApp.mCurrentUserStatus = UserStatus.Driver;
            }

            refreshUi(MainApp.mCurrentUserStatus);
        }
    }

    /**
     * Posts the current user id. On success, the parsed user replaces MainApp.sUserInfo, is stored
     * as JSON under "userInfo" so it survives restarts, and is drawn into the header. On error,
     * only notifyUi runs, so the header keeps whatever it showed before.
     */
    private void getUserMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/userApiController/getCarUser", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                // The cast holds because the callback was built with UserInfo.class as its target
                // type.
                UserInfo userInfo = (UserInfo) json;
                String userMsg = WzhGson.toJson(userInfo);
                // Saved before the header is redrawn, so the stored copy matches what is on
                // screen.
                WzhSpUtil.putSp("userInfo", userMsg);
                MainApp.sUserInfo = userInfo;
                setUserMsg(MainApp.sUserInfo);
                notifyUi();
            }

            @Override
            public void errorJson() {
                notifyUi();
            }
        }, UserInfo.class));
    }


    @Override
    protected void initData(UserStatus userStatus) {
        refreshUi(userStatus);
    }


    public void startMineMsg()
    {
        UIUtil.startActivity(MineMsgActivity.class);
    }


    /**
     * Only the rows named in each case are changed; every other row keeps whatever visibility it
     * already had, including from an earlier call with a different role.
     */
    private void refreshUi(UserStatus userStatus) {
        mUserStatus = userStatus;

        switch (userStatus)
        {
            case Forwarders:
                // A forwarder changes layout only when its raw type code is "5"; a forwarder with
                // code "3" leaves every row at its current visibility.
                if (MainApp.sUserInfo.userType.equals("5"))
                {
                    rl_mine_dc_manager.setVisibility(View.VISIBLE);
                    ll_mine_account_wallet.setVisibility(View.GONE);
                    rl_mine_my_wallet.setVisibility(View.VISIBLE);
                }
                break;
            case Owner:
                rl_mine_dc_manager.setVisibility(View.VISIBLE);
                break;
            case PersonalOwners:
                rl_mine_dc_manager.setVisibility(View.VISIBLE);
                ll_mine_account_wallet.setVisibility(View.GONE);
                rl_mine_my_wallet.setVisibility(View.VISIBLE);
                break;
            case Driver:
                ll_mine_account_wallet.setVisibility(View.GONE);
                rl_mine_service.setVisibility(View.GONE);
                rl_mine_credit_degree.setVisibility(View.GONE);
                rl_mine_db_pay.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * A null user leaves the whole header untouched.
     */
    private void setUserMsg(UserInfo userInfo) {
        if (userInfo != null)
        {
            //头像
            mAvatar = userInfo.avatar;
            UIUtil.setGlideNoPlaceImg(mAvatar, civ_mine_head);

            //名称
            String trueName = userInfo.trueName;
            String nickname = userInfo.nickname;
            String username = userInfo.username;
            String phone = userInfo.phone;

            String name;
            // Uses the first non-empty value among real name, nickname and username, then phone.
            // For example, an empty real name and the nickname "Sea" show "Sea". If all three are
            // empty, phone is shown even when it is empty too.
            if (!TextUtils.isEmpty(trueName))
            {
                name = trueName;
            } else if (!TextUtils.isEmpty(nickname))
            {
                name = nickname;
            } else if (!TextUtils.isEmpty(username))
            {
                name = username;
            } else
            {
                name = phone;
            }
            tv_mine_name.setText(name);

            //审核状态
            // 0:待提交审核 1:审核中 2:已通过 -1:审核未通过
            String authStatus = userInfo.authStatus;
            String enAuthStatus = userInfo.enAuthStatus;

            //用户状态
            // 1:个人用户 2:企业用户
            String userStatusSp = userInfo.userstatus;


            // Forwarders weigh both the personal and the enterprise status, Owner uses only the
            // enterprise status, and PersonalOwners and Driver use only the personal status.
            switch (mUserStatus)
            {
                case Forwarders:
                    //货代
                    forwarderAuth(enAuthStatus, authStatus, userStatusSp);
                    break;
                case Owner:
                    //货主
                    ownerAuth(enAuthStatus, userStatusSp);
                    break;
                case PersonalOwners:
                    personalAuth(authStatus, userStatusSp);
                    break;
                case Driver:
                    personalAuth(authStatus, userStatusSp);
                    break;
            }

            //信用值
            float creditNum = userInfo.creditNum;
            // The cast truncates, so a credit of 87.9 shows as "信用：87%".
            tv_mine_credit.setText("信用：" + (int) creditNum + "%");
        }
    }

    /**
     * Reads only the personal status. "-1" and "0" show not_certified, "1" shows audit, and "2"
     * hands the badge to showUserStatus. An empty or other value leaves the badge unchanged.
     */
    private void personalAuth(String authStatus, String userstatus) {
        if (!TextUtils.isEmpty(authStatus))
        {
            switch (authStatus)
            {
                case "-1":
                    //未认证
                    iv_mine_auth_status.setImageResource(R.mipmap.not_certified);
                    break;
                case "0":
                    //未认证
                    iv_mine_auth_status.setImageResource(R.mipmap.not_certified);
                    break;
                case "1":
                    //已提交
                    iv_mine_auth_status.setImageResource(R.mipmap.audit);
                    break;
                case "2":
                    //已认证
                    showUserStatus(userstatus);
                    break;
            }
        }
    }

    /**
     * Uses the same mapping as personalAuth, applied to the enterprise status.
     */
    private void ownerAuth(String enAuthStatus, String userStatus) {
        if (!TextUtils.isEmpty(enAuthStatus))
        {
            switch (enAuthStatus)
            {
                case "-1":
                    //未认证
                    iv_mine_auth_status.setImageResource(R.mipmap.not_certified);
                    break;
                case "0":
                    //未认证
                    iv_mine_auth_status.setImageResource(R.mipmap.not_certified);
                    break;
                case "1":
                    //已提交
                    iv_mine_auth_status.setImageResource(R.mipmap.audit);
                    break;
                case "2":
                    showUserStatus(userStatus);
                    break;
            }
        }
    }

    /**
     * Branches on the user status first. A value other than "1" or "2" leaves the badge unchanged.
     */
    private void forwarderAuth(String enAuthStatus, String authStatus, String userstatus) {
        if ("1".equals(userstatus))
        {
            //个人用户认证
            if ("2".equals(authStatus))
            {
                //已认证
                showUserStatus(userstatus);
            } else
            {
                // Since && binds tighter than ||, this reads: "-1" in either status, or "0" in
                // either while neither is "1". For example, enterprise "0" with personal "1" fails
                // here and shows audit, while enterprise "-1" with personal "1" shows
                // not_certified because "-1" wins.
                if ("-1".equals(enAuthStatus) || "-1".equals(authStatus) || ("0".equals(enAuthStatus) || "0".equals(authStatus)) && !("1".equals(enAuthStatus) || "1".equals(authStatus)))
                {
                    //-1 未通过 或则 0个人认证企业认证都未提交
                    iv_mine_auth_status.setImageResource(R.mipmap.not_certified);
                } else if ("1".equals(enAuthStatus) || "1".equals(authStatus))
                {
                    //1个人认证企业认证都提交按，企业审核中 或则 个人认证未通过后，已提交，认证中
                    iv_mine_auth_status.setImageResource(R.mipmap.audit);
                }
            }

        } else if ("2".equals(userstatus))
        {
            //企业用户认证


            if (MainApp.sUserInfo.userType.equals("5"))
            {
                // An enterprise forwarder with type code "5" is judged only on the personal
                // status; the enterprise status is ignored.
                if ("2".equals(authStatus))
                {
                    //认证成功
                    showUserStatus(userstatus);
                } else
                {
                    //认证未通过或则 未提交
                    if ("-1".equals(authStatus) || "0".equals(authStatus))
                    {
                        iv_mine_auth_status.setImageResource(R.mipmap.not_certified);
                    } else if ("1".equals(authStatus))
                    {
                        //审核中
                        iv_mine_auth_status.setImageResource(R.mipmap.audit);
                    }
                }

            } else
            {
                // Other enterprise forwarders get the final badge only when the enterprise status
                // is "2"; a personal "2" alone is not enough.
                if ("2".equals(enAuthStatus))
                {
                    //已认证
                    showUserStatus(userstatus);
                } else
                {
                    //如果 企业认证 提交未通过 或则 个人认证 企业认证都未提交
                    if ("-1".equals(enAuthStatus) || "-1".equals(authStatus) || ("0".equals(enAuthStatus) || "0".equals(authStatus)) && !("1".equals(enAuthStatus) || "1".equals(authStatus)))
                    {
                        iv_mine_auth_status.setImageResource(R.mipmap.not_certified);
                    } else if ("1".equals(enAuthStatus) || "1".equals(authStatus))
                    {
                        //1个人认证企业认证都提交按，企业审核中 或则 个人认证未通过后，已提交，认证中
                        iv_mine_auth_status.setImageResource(R.mipmap.audit);
                    }
                }
            }
        }
    }

    /**
     * Status "1" shows the personal badge and "2" shows the enterprise badge; any other value, or
     * an empty one, keeps the current image.
     */
    private void showUserStatus(String userstatus) {
        if (!TextUtils.isEmpty(userstatus))
        {
            if ("1".equals(userstatus))
            {
                //个人用户
                iv_mine_auth_status.setImageResource(R.mipmap.personal_authentication);
            } else if ("2".equals(userstatus))
            {
                //企业用户
                iv_mine_auth_status.setImageResource(R.mipmap.enterprise_certification);
            }
        }
    }


    @Override
    protected void bindListener() {
        // Rows registered with this go to the fragment's own click handling. The head and settings
        // listeners below do not pass through handlerClick, so they open with no authentication
        // check.
        ll_mine_account_manager.setOnClickListener(this);
        ll_mine_wallet.setOnClickListener(this);

        rl_mine_service.setOnClickListener(this);
        rl_mine_credit_degree.setOnClickListener(this);
        rl_mine_db_pay.setOnClickListener(this);
        rl_mine_share.setOnClickListener(this);
        rl_mine_problem.setOnClickListener(this);
        rl_mine_feedback.setOnClickListener(this);
        rl_mine_about_us.setOnClickListener(this);
        rl_mine_dc_manager.setOnClickListener(this);
        rl_mine_my_wallet.setOnClickListener(this);

        civ_mine_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //放大图片
                if (mAvatar != null)
                {
                    List<String> imgList = new ArrayList<>();
                    imgList.add(mAvatar);
                    UIUtil.goToBigImgs(imgList);
                }
            }
        });

        rl_mine_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.startActivity(SettingActivity.class);
            }
        });
    }

    @Override
    protected void handlerClick(int ids) {
        // For every role except Forwarders, each row click first needs MainActivity.checkAuth to
        // pass, which requires the host activity to be a MainActivity. Forwarders skip this check
        // except on the account manager row.
        if (mUserStatus != UserStatus.Forwarders)
        {
            boolean checkAuth = ((MainActivity) getActivity()).checkAuth();
            if (!checkAuth)
            {
                return;
            }
        }

        switch (ids)
        {
            case R.id.ll_mine_account_manager:
                // The forwarder check is repeated here because the check above skipped forwarders.
                if (mUserStatus == UserStatus.Forwarders)
                {
                    boolean checkAuth = ((MainActivity) getActivity()).checkAuth();
                    if (!checkAuth)
                    {
                        return;
                    }
                }
                UIUtil.startActivity(ManagerEmployeeActivity.class);
                break;
            case R.id.ll_mine_wallet:
            case R.id.rl_mine_my_wallet:


                //未设置密码时先去设置密码
                String passwordFetch = MainApp.sUserInfo.passwordFetch;

                // With no payment password stored, both wallet entries open the password screen
                // with pwd_type 1 instead of the wallet; the value is read from MainApp.sUserInfo
                // as it is at click time.
                if (TextUtils.isEmpty(passwordFetch))
                {
                    Intent pwdUpdateIntent = new Intent(UIUtil.getMainContext(), PasswordUpdateActivity.class);
                    pwdUpdateIntent.putExtra("pwd_type", 1);
                    UIUtil.startActivity(pwdUpdateIntent);
                } else
                {
                    UIUtil.startActivity(MyWalletActivity.class);
                }
                break;
            case R.id.rl_mine_service:
                UIUtil.startActivity(ServiceActivity.class);
                break;
            case R.id.rl_mine_credit_degree:
                UIUtil.startActivity(CreditDegreeNewActivity.class);
                break;
            case R.id.rl_mine_db_pay:
                UIUtil.startActivity(SecurityPayActivity.class);
                break;
            case R.id.rl_mine_share:
                UIUtil.startActivity(ShareActivity.class);
                break;
            case R.id.rl_mine_dc_manager:
                UIUtil.startActivity(BookingManagerActivity.class);
                break;
            case R.id.rl_mine_problem:
                UIUtil.startActivity(CommonProblemActivity.class);
                break;
            case R.id.rl_mine_feedback:
                UIUtil.startActivity(FeedbackActivity.class);
                break;
            case R.id.rl_mine_about_us:
                // "About us" reuses the problem screen, selected by the ABOUT_US type extra.
                Intent intent = new Intent(UIUtil.getMainContext(), AllProblemActivity.class);
                intent.putExtra("problem_type", AllProblemActivity.ABOUT_US);
                UIUtil.startActivity(intent);
                break;
        }
    }

    @Override
    protected int layoutRes() {
        // Layout inflated by the base fragment; every field injected above must exist in it.
        return R.layout.fragment_home_mine;
    }
}
