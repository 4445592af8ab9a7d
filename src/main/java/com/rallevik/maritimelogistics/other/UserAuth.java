/*
 * Maps a user's verification status code to an icon and to the next step before a guarded action.
 * auth either calls the listener when the status allows the action, or shows a dialog leading to
 * the personal or company verification pages. getPersonalUserMsg first reloads the user from the
 * server, then runs the same check on the fresh model. Status strings are matched by value in
 * switch statements, and the model held here is replaced on reload and flagged before being handed
 * to the verification pages.
 */
package com.rallevik.maritimelogistics.other;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.mine.AuthenticationActivity;
import com.rallevik.maritimelogistics.activity.mine.CompanyAuthActivity;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.interfaces.IAuthListener;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserAuth {

    /**
     * Codes as returned by getUserstatus; a switch on a String compares with equals, so the text
     * must match exactly.
     */
    private final String AUTH_NO_PASS_COMPANY = "-3"; //企业认证不通过
    private final String AUTH_NO_PASS_USER = "-2"; //个人认证不通过
    private final String AUTH_NO_PASS = "-1";      //未通过
    private final String AUTH_NO = "0";      //未认证
    private final String AUTH_USER_HANDLING = "1";      //个人审批中
    private final String AUTH_NO_COMPANY = "2";      //行业未认证
    private final String AUTH_COMPANY_HANDLING = "3";      //企业审批中
    private final String AUTH_PASS = "4";      //已通过

    /**
     * Replaced by getPersonalUserMsg; the dialogs read this field when a button is clicked, so
     * they use whichever model is current then.
     */
    private UserModel mUserModel;

    /**
     * The model must be non-null, since every status lookup dereferences it.
     */
    public UserAuth(UserModel userModel) {
        mUserModel = userModel;
    }

    /**
     * 认证状态图标
     * @return
     */
    public int getAuthStatusImg(){
        int icon;
        switch (mUserModel.getUserstatus()) {
            // default falls through to the first group, so "-1" and any unknown code also get the
            // not-certified icon.
            default:
            case AUTH_NO: //未认证
            case AUTH_NO_PASS_USER://个人认证不通过
                icon = R.mipmap.not_certified;
                break;
            case AUTH_NO_PASS_COMPANY://企业认证不通过
            case AUTH_NO_COMPANY: //行业未认证
                icon = R.mipmap.personal_authentication;
                break;
            // Example: "3" or "1" gives the audit icon, while "4" gives the enterprise
            // certification icon.
            case AUTH_COMPANY_HANDLING: //行业审批中
            case AUTH_USER_HANDLING: //个人审批中
                icon = R.mipmap.audit;
                break;
            case AUTH_PASS: //已通过
                icon = R.mipmap.enterprise_certification;
                break;
        }
        return icon;
    }


    public void auth(Activity activity, IAuthListener authListener) {

        // Nothing happens without a listener, not even the dialogs.
        if (authListener != null) {

            // No default case: a code outside the list shows nothing and does not call the
            // listener.
            switch (mUserModel.getUserstatus()) {
                case AUTH_NO_PASS://未通过, 重新审核
                    goToNoPassAuth(activity, AuthenticationActivity.class);
                    break;
                case AUTH_NO_PASS_USER: //个人认证不通过
                case AUTH_NO: //未认证
                    goToUserAuth(activity);
                    break;
                case AUTH_NO_COMPANY: //行业未认证
                    // Code "2" blocks only Forwarders and users for whom isHDChildAccount is true;
                    // any other user goes straight to onAuth.
                    if (mUserModel.getUserStatus() == UserStatus.Forwarders || mUserModel.isHDChildAccount()) {
                        goToCompanyAuth(activity);
                    } else {
                        authListener.onAuth();
                    }
                    break;
                case AUTH_NO_PASS_COMPANY: //行业认证不通过
                case AUTH_COMPANY_HANDLING: //行业审核中
                    // A rejected company review and a pending one both offer to edit the company
                    // data.
                    goToSHAuth(activity, CompanyAuthActivity.class);
                    break;
                case AUTH_USER_HANDLING: //个人审核中
                    goToSHAuth(activity, AuthenticationActivity.class);
                    break;
                case AUTH_PASS:  //通过
                    authListener.onAuth();
                    break;

            }
        }

    }

    /**
     * Asks the server for the user's state. On success the fresh user model is saved, posted on
     * EventBus for subscribers and checked by auth. Errors are ignored.
     */
    public void getPersonalUserMsg(final Activity activity, final IAuthListener userAuthListener) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        WzhWaitDialog.showDialog(activity);
        // On failure, neither the model nor the listener is touched.
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/getCarUser", map, new WzhRequestCallback<UserModel>() {
            @Override
            public void onResponse(UserModel userModel) {
                MainApp.saveUserModel(userModel);
                EventBus.getDefault().post(userModel);
                // The field is updated before auth, so the decision uses the fresh status rather
                // than the one given to the constructor.
                mUserModel = userModel;
                auth(activity, userAuthListener);
            }

            @Override
            public void onError() {

            }
        });

    }

    /**
     * 进入个人身份认证页面
     */
    private void goToUserAuth(final Activity activity) {
        // The negative button only closes the dialog; the positive one opens personal verification
        // with the current model.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.mipmap.android_template);
        builder.setTitle("还未完成资料认证?");
        builder.setMessage("是否去完善资料?");
        builder.setNegativeButton("先逛逛", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommonUtil.goToActivityWithUserModel(AuthenticationActivity.class, mUserModel);
            }
        });
        builder.show();
    }

    /**
     * Offers to reopen the given verification page after a rejection; the negative button only
     * closes the dialog.
     */
    private void goToNoPassAuth(final Activity activity, final Class clazz) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.mipmap.android_template);
        builder.setTitle("认证不通过");
        builder.setMessage("重新修改认证资料?");
        builder.setNegativeButton("先逛逛", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("去修改", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //进入认证页面
                Intent intent = new Intent(activity, clazz);
                // Sets the reset flag that matches the target page before passing the model on;
                // auth only routes AuthenticationActivity here, so the user flag is the one set.
                if (clazz == CompanyAuthActivity.class) {
                    mUserModel.setResetCompanyAuth(true);
                } else {
                    mUserModel.setResetUserAuth(true);
                }
                CommonUtil.goToActivityWithUserModel(clazz, mUserModel);
            }
        });
        builder.show();
    }

    /**
     * 进入审核中页面
     * @param activity
     * @param clazz
     */
    private void goToSHAuth(final Activity activity, final Class clazz) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.mipmap.android_template);
        builder.setTitle("正在审核中");
        builder.setMessage("修改认证资料?");
        builder.setNegativeButton("先逛逛", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("去修改", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //进入认证页面
                Intent intent = new Intent(activity, clazz);
                // Reached with either page: CompanyAuthActivity sets the company reset flag, and
                // AuthenticationActivity sets the user flag.
                if (clazz == CompanyAuthActivity.class) {
                    mUserModel.setResetCompanyAuth(true);
                } else {
                    mUserModel.setResetUserAuth(true);
                }
                CommonUtil.goToActivityWithUserModel(clazz, mUserModel);
            }
        });
        builder.show();
    }

    /**
     * 进入其他身份认证页面 物流/货主
     */
    private void goToCompanyAuth(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.mipmap.android_template);
        builder.setTitle("还未进行企业认证?");
        builder.setMessage("是否去完善企业资料?");
        builder.setNegativeButton("先逛逛", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Unlike the other dialogs, this one opens the company page without passing the
                // user model.
                WzhUIUtil.startActivity(CompanyAuthActivity.class);
            }
        });
        builder.show();
    }
}
