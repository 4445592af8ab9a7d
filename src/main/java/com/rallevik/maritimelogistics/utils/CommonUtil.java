package com.rallevik.maritimelogistics.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.PaySuccessInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 公共方法:输入检查、验证码、页面间传递订单和用户
 */
public class CommonUtil {
    /**
     * 当前支付的结果信息,支付页面设置,支付结果页面读取
     */
    public static PaySuccessInfo sPaySuccessInfo;

    /**
     * @return 手机号为空或格式错误时提示并返回true
     */
    public static boolean phoneError(String phone) {
        if (TextUtils.isEmpty(phone)) {
            WzhUIUtil.showSafeToast("手机号码不能为空");
            return true;
        }
        if (!WzhToolUtil.isPhone(phone)) {
            WzhUIUtil.showSafeToast("手机号码格式错误");
            return true;
        }
        return false;
    }

    /**
     * @return 密码少于6位时提示并返回true
     */
    public static boolean pwdError(String pwd) {
        if (pwd == null || pwd.length() < 6) {
            WzhUIUtil.showSafeToast("密码不能小于6位");
            return true;
        }
        return false;
    }

    /**
     * @return 验证码为空时提示并返回true
     */
    public static boolean codeError(String code) {
        if (TextUtils.isEmpty(code)) {
            WzhUIUtil.showSafeToast("验证码不能为空");
            return true;
        }
        return false;
    }

    /**
     * 发送短信验证码,成功后按钮倒计时60秒
     *
     * @param type 1注册 2找回密码 3修改密码 4银行卡
     */
    public static void sendSmsCode(final Activity activity, String phone, String type, final Button btnCode) {
        if (phoneError(phone)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", type);
        String url = "4".equals(type) ? "http://203.0.113.10/logistics/api/userApiController/smsCode"
                : "http://203.0.113.10/logistics/api/loginApiController/smsCode";
        WzhOkHttpManager.wzhPost(url, map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                WzhUIUtil.showSafeToast("验证码已发送");
                WzhUIUtil.closeKeyboard(activity);
                final CharSequence text = btnCode.getText();
                btnCode.setEnabled(false);
                new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        btnCode.setText(millisUntilFinished / 1000 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        btnCode.setText(text);
                        btnCode.setEnabled(true);
                    }
                }.start();
            }
        });
    }

    /**
     * 请求参数加入当前用户的userId和tokenName
     */
    public static void putUserIdAndToken(Map<String, String> map) {
        map.put("userId", MainApp.getUserId_2());
        map.put("tokenName", MainApp.getToken());
    }

    public static OrderInfo getOrderInfo(Intent intent) {
        return (OrderInfo) intent.getSerializableExtra("orderInfo");
    }

    public static UserModel getUserModel(Intent intent) {
        return (UserModel) intent.getSerializableExtra("userInfo");
    }

    public static void goToActivityWithOrderInfo(Class<?> cls, OrderInfo orderInfo) {
        WzhUIUtil.startActivity(cls, null, null, new String[]{"orderInfo"}, new Serializable[]{orderInfo});
    }

    public static void goToActivityWithUserModel(Class<?> cls, UserModel userModel) {
        WzhUIUtil.startActivity(cls, null, null, new String[]{"userInfo"}, new Serializable[]{userModel});
    }
}
