package com.rallevik.maritimelogistics.other.rong;

import android.net.Uri;
import android.text.TextUtils;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.domain.TokenInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * 连接融云
 * Token的来源依次为:传入的token,本地保存的"rongToken",服务器获取(获取后保存)
 */
public class RongConnect {

    /**
     * @param canRefreshToken true: 融云认为token无效时,删除保存的token并向服务器重新获取一次再连接
     * @param token           融云token,为空时使用保存的或从服务器获取
     * @param userId          当前用户id,向服务器获取token时使用
     * @param listener        连接结果
     */
    public void connect(final boolean canRefreshToken, String token, final String userId,
                        final IRongConnectListener listener) {
        if (TextUtils.isEmpty(token)) {
            token = WzhSpUtil.getSp().getString("rongToken", "");
        }
        if (TextUtils.isEmpty(token)) {
            loadToken(userId, listener);
            return;
        }
        final String rongToken = token;
        RongIM.connect(rongToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                WzhSpUtil.removeSp("rongToken");
                if (canRefreshToken) {
                    loadToken(userId, listener);
                } else {
                    connectFail(listener);
                }
            }

            @Override
            public void onSuccess(String userid) {
                WzhSpUtil.putSp("rongToken", rongToken);
                setCurrentUserInfo();
                if (listener != null) {
                    listener.onConnectSuccess(userid);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                connectFail(listener);
            }
        });
    }

    /**
     * 从服务器获取融云token,保存后连接
     */
    private void loadToken(final String userId, final IRongConnectListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/loginApiController/getToken", map, false, false,
                new WzhRequestCallback<TokenInfo>() {
                    @Override
                    public void onResponse(TokenInfo tokenInfo) {
                        String token = tokenInfo == null || tokenInfo.getResult() == null
                                ? "" : tokenInfo.getResult().getToken();
                        if (TextUtils.isEmpty(token)) {
                            connectFail(listener);
                            return;
                        }
                        WzhSpUtil.putSp("rongToken", token);
                        connect(false, token, userId, listener);
                    }

                    @Override
                    public void onError() {
                        connectFail(listener);
                    }
                });
    }

    /**
     * 把当前用户的昵称和头像交给融云
     */
    private void setCurrentUserInfo() {
        UserModel userModel = MainApp.sUserModel;
        if (userModel != null) {
            String avatar = userModel.getAvatar();
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(userModel.getId(), userModel.getName(),
                    TextUtils.isEmpty(avatar) ? null : Uri.parse(avatar)));
        }
    }

    private void connectFail(IRongConnectListener listener) {
        if (listener != null) {
            listener.onConnectFail();
        }
    }

    public interface IRongConnectListener {
        void onConnectSuccess(String userid);

        void onConnectFail();
    }
}
