/*
 * Shows a bottom popup of share targets for one ShareModel fixed at construction. The popup is
 * built on the first showShareDialog call and reused afterwards, and this class is the click
 * listener for every button in it. A target click closes the popup and hands the matching ShareSDK
 * platform name and the model to WzhShareApp, while the cancel icon only closes the popup.
 */
package com.rallevik.maritimelogistics.other;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.domain.ShareModel;
import com.rallevik.maritimelogistics.utils.WzhShareApp;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

public class ShareDialog implements View.OnClickListener {

    private Activity mActivity;
    private View mRootView;
    /**
     * The same model is shared on every platform click; nothing here changes it after
     * construction.
     */
    private ShareModel mShareModel;
    private PopupWindow mSharePop;
    private WzhShareApp mWzhShareApp;

    public ShareDialog(Activity activity, View rootView, ShareModel shareModel) {
        mWzhShareApp = new WzhShareApp(activity);
        mActivity = activity;
        mRootView = rootView;
        mShareModel = shareModel;
    }

    public void showShareDialog() {

        // Built once; later calls only show the existing popup again.
        if (mSharePop == null) {
            // Full screen width, with height fitted to the layout.
            mSharePop = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View shareView = WzhUIUtil.getLayout(mActivity, R.layout.pop_share);
            mSharePop.setContentView(shareView);
            mSharePop.setFocusable(true);
            mSharePop.setBackgroundDrawable(WzhUIUtil.getResources().getDrawable(R.color.white));
            mSharePop.setAnimationStyle(R.style.pop_translate_up);
            mSharePop.setOutsideTouchable(false);

            TextView share_qq = (TextView) shareView.findViewById(R.id.tv_share_qq);
            TextView share_wechat = (TextView) shareView.findViewById(R.id.tv_share_wechat);
            TextView share_weibo = (TextView) shareView.findViewById(R.id.tv_share_weibo);
            TextView share_friend = (TextView) shareView.findViewById(R.id.tv_share_friend);
            TextView share_zone = (TextView) shareView.findViewById(R.id.tv_share_zone);
            ImageView iv_share_cancel = (ImageView) shareView.findViewById(R.id.iv_share_cancel);

            share_qq.setOnClickListener(this);
            share_wechat.setOnClickListener(this);
            share_weibo.setOnClickListener(this);
            share_zone.setOnClickListener(this);
            share_friend.setOnClickListener(this);
            iv_share_cancel.setOnClickListener(this);
        }
        // Anchored to the bottom of the root view's window, with no offset.
        mSharePop.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 分享哪里
     *
     * @param platformName
     */
    private void share(String platformName) {
        // The popup closes before sharing starts, so it is gone whatever the share outcome.
        mSharePop.dismiss();
        // The success callback does nothing, so the result has no effect on this class.
        mWzhShareApp.shareWherePlatformName(platformName, mShareModel, new WzhShareApp.onWzhShareAppListener() {
            @Override
            public void onShareSuccess() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids not listed are ignored; each share id maps to one ShareSDK platform name.
        switch (v.getId()) {
            case R.id.iv_share_cancel:
                mSharePop.dismiss();
                break;

            case R.id.tv_share_qq:
                share(QQ.NAME);
                break;

            case R.id.tv_share_wechat:
                share(Wechat.NAME);
                break;

            case R.id.tv_share_weibo:
                share(SinaWeibo.NAME);
                break;

            case R.id.tv_share_zone:
                share(QZone.NAME);
                break;

            case R.id.tv_share_friend:
                share(WechatMoments.NAME);
                break;
        }
    }
}
