/*
 * Wraps ShareSDK for sharing to a named platform and for third-party login. shareWherePlatformName
 * shows a wait dialog, then on a new thread builds ShareParams from a ShareModel and calls share,
 * hiding the dialog once that returns; outcomes appear as toasts, and only success reaches the
 * caller's listener. threeLogin likewise shows the dialog, then on a new thread gets the platform,
 * attaches a listener, calls showUser and then removeAccount(true). Each login outcome hides the
 * dialog and is forwarded to the caller's listener on the main thread through
 * WzhUIUtil.postMainThread. The Activity given to the constructor is the dialog owner and the
 * source of the default icon.
 */
package com.rallevik.maritimelogistics.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.rallevik.maritimelogistics.domain.ShareModel;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;

/**
 * 三方登录、应用分享
 */

public class WzhShareApp {

    /**
     * Owner of the wait dialog and source of resources for the app-icon fallback image.
     */
    private Activity mContext;

    public WzhShareApp(Activity context) {
        this.mContext = context;
    }

    /**
     * 应用内容分享监听
     */
    public interface onWzhShareAppListener {

        /**
         * Only success is reported; errors and cancels show toasts but reach no listener.
         */
        void onShareSuccess();//分享成功

    }

    /**
     * 设置分享内容
     */
    private void setShareContent(String platformName, ShareModel shareModel, final onWzhShareAppListener onWzhShareAppListener) {
        if (shareModel == null) {
            throw new IllegalArgumentException("分享的实体不能为空");
        }
        final Platform.ShareParams shareParams;
        String qqAndZoneTitleUrl = shareModel.getQqAndZoneTitleUrl();//连接跳转的网址
        String shareTitle = shareModel.getShareTitle();//应用的标题
        String qZoneAndWechatUrl = shareModel.getqZoneAndWechatUrl();//QQ空间和微信的链接
        String shareContent = shareModel.getShareContent();//应用内容
        String shareImgPath = shareModel.getShareImgPath();//分享的图标信息
        // Names are compared with equals on platformName, so a null name throws
        // NullPointerException here. Each branch makes fresh params; only the WeChat branch also
        // sets a share type.
        if (platformName.equals(QQ.NAME)) {//QQ
            shareParams = new Platform.ShareParams();
        } else if (platformName.equals(QZone.NAME)) {//QQ空间
            shareParams = new Platform.ShareParams();
        } else if (platformName.equals(Wechat.NAME) || platformName.equals(WechatMoments.NAME)) {//微信和微信朋友圈
            shareParams = new Platform.ShareParams();
            // A link takes priority over an image, and text-only is chosen when both are empty;
            // for example, an empty link with image path "/sdcard/a.png" gives type 2.
            if (!TextUtils.isEmpty(qZoneAndWechatUrl)) {//如果有链接，按链接类型分享
                shareParams.setShareType(4);
            } else {
                if (!TextUtils.isEmpty(shareImgPath)) {
                    shareParams.setShareType(2);
                } else {
                    shareParams.setShareType(1);
                }
            }
        } else if (platformName.equals(SinaWeibo.NAME)) {//微博
            shareParams = new Platform.ShareParams();
        } else {
            shareParams = new Platform.ShareParams();
        }
        // The title also serves as the site name.
        if (!TextUtils.isEmpty(shareTitle)) {//应用标题
            shareParams.setTitle(shareTitle);
            shareParams.setSite(shareTitle);
        }
        if (!TextUtils.isEmpty(qqAndZoneTitleUrl)) {//QQ和QQ空间里面的链接地址
            shareParams.setTitleUrl(qqAndZoneTitleUrl);
        }
        if (!TextUtils.isEmpty(shareContent)) {
            // For Weibo the link is appended with no separator: content "Hello" and link "abc"
            // give "Helloabc". With empty content the link is not added to the text.
            if (platformName.equals(SinaWeibo.NAME) && !TextUtils.isEmpty(qZoneAndWechatUrl)) {//微博把链接拼接到文字内容后面
                shareParams.setText(shareContent + qZoneAndWechatUrl);
            } else {
                shareParams.setText(shareContent);
            }
        }
        boolean isHasImgPath = !TextUtils.isEmpty(shareImgPath);//关于分享图片的路径
        if (isHasImgPath) {//有图片
            if (shareImgPath.contains("http://") || shareImgPath.contains("https://")) {//设置网络图片
                shareParams.setImageUrl(shareImgPath);
            } else {//设置本地图片
                shareParams.setImagePath(shareImgPath);
            }
        } else {
            // With no image path, the app icon is decoded, saved through WzhImgUtil, and its path
            // used, so every share carries an image.
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), WzhToolUtil.getAppIcon(mContext));
            String appIconPath = WzhImgUtil.getAppIconPath(mContext, bitmap);//应用的图标
            System.out.println("appIconPath:" + appIconPath);
            shareParams.setImagePath(appIconPath);
        }
        // One link fills both siteUrl and url; titleUrl comes from a separate field.
        if (!TextUtils.isEmpty(qZoneAndWechatUrl)) {
            shareParams.setSiteUrl(qZoneAndWechatUrl);
            shareParams.setUrl(qZoneAndWechatUrl);
        }
        Platform qqShare = ShareSDK.getPlatform(platformName);
        // A new listener is set on each call and replaces any listener set earlier on this
        // platform.
        qqShare.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                WzhUIUtil.showSafeToast("已分享");
                if (onWzhShareAppListener != null) {
                    onWzhShareAppListener.onShareSuccess();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                System.out.println("throwable:" + throwable);
                WzhUIUtil.showSafeToast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                WzhUIUtil.showSafeToast("分享已取消");
            }
        });
        // Called on the worker thread started in shareWherePlatformName; results arrive through
        // the listener above.
        qqShare.share(shareParams);
    }

    /**
     * 第三方分享
     *
     * @param platformName       那个平台
     * @param shareModel         内容
     * @param onWzhShareAppListener
     */
    public void shareWherePlatformName(final String platformName, final ShareModel shareModel, final onWzhShareAppListener onWzhShareAppListener) {
        // Checked on the calling thread, so the exception reaches the caller before any dialog
        // appears.
        if (shareModel == null) {
            throw new IllegalArgumentException("分享的实体不能为空");
        }
        // Shown on the calling thread and hidden by the worker once setShareContent returns; if it
        // throws, hideDialog is not reached.
        WzhWaitDialog.showDialog(mContext);
        new Thread() {
            @Override
            public void run() {
                // Runs off the calling thread, including the icon decode and file write in the
                // fallback branch.
                setShareContent(platformName, shareModel, onWzhShareAppListener);
                WzhWaitDialog.hideDialog();
            }
        }.start();
    }

    /**
     * 三方登录成功或失败的回调
     */
    public interface onWzhThreeLoginListener {

        /**
         * 登录成功的回调
         *
         * @param platform     哪个平台
         * @param platformData 平台的用户信息等
         */
        void onThreeLoginComplete(Platform platform, HashMap<String, Object> platformData);

        /**
         * 登录失败的回调
         *
         * @param platform 哪个平台
         * @param i
         * @param throwable
         */
        void onThreeLoginError(Platform platform, int i, Throwable throwable);

        /**
         * 登录取消的回调
         *
         * @param platform 哪个平台
         * @param i
         */
        void onThreeLoginCancel(Platform platform, int i);

    }

    /**
     * 三方登录
     *
     * @param platformName 登录哪个第三方
     */
    public void threeLogin(final String platformName, final onWzhThreeLoginListener onWzhThreeLoginListener) {
        // Not hidden after showUser; each of the three listener callbacks hides it instead.
        WzhWaitDialog.showDialog(mContext);
        new Thread() {

            @Override
            public void run() {
                Platform platform = ShareSDK.getPlatform(platformName);
                // The listener is attached before showUser, so an outcome reported during that
                // call is not missed.
                platform.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onComplete(final Platform platform, final int i, final HashMap<String, Object> hashMap) {
                        WzhWaitDialog.hideDialog();
                        // Posted to the main thread so the caller's listener may touch UI; the
                        // null check runs there too.
                        WzhUIUtil.postMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (onWzhThreeLoginListener != null) {
                                    onWzhThreeLoginListener.onThreeLoginComplete(platform, hashMap);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final Platform platform, final int i, final Throwable throwable) {
                        WzhWaitDialog.hideDialog();
                        // Passes the platform, the int code and the throwable to the caller
                        // unchanged.
                        WzhUIUtil.postMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (onWzhThreeLoginListener != null) {
                                    onWzhThreeLoginListener.onThreeLoginError(platform, i, throwable);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel(final Platform platform, final int i) {//取消授权
                        WzhWaitDialog.hideDialog();
                        WzhUIUtil.postMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (onWzhThreeLoginListener != null) {
                                    onWzhThreeLoginListener.onThreeLoginCancel(platform, i);
                                }
                            }
                        });
                    }

                });
                // showUser starts the login and the listener above reports its outcome;
                // removeAccount(true) follows straight after on this worker thread.
                platform.showUser(null);//执行三方登录
                platform.removeAccount(true);
            }
        }.start();
    }

}
