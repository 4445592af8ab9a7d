/*
 * Share screen that fills the activity and opens an app share sheet from the right title button.
 * showShare sets up a one-key share with the app name, a fixed text, one address used as title
 * link, content link and site, and an image path from saveAppIcon. saveAppIcon first writes a
 * bundled drawable to external storage and returns null if that write fails, in which case the
 * path passed to the share is null.
 */
package com.rallevik.maritimelogistics.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类名称：ShareActivity<br>
 * 包名：com.rallevik.maritimelogistics.activity<br>
 * 类描述：分享<br>
 */

public class ShareActivity extends WzhBaseActivity {

    @ViewInject(R.id.ll_share) private LinearLayout ll_share;
    @ViewInject(R.id.iv_share_ewm) private ImageView iv_share_ewm;
    /**
     * The same address fills the title link, the content link and the site address in showShare.
     */
    private final String SHARE_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.rallevik.maritimelogistics";


    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_share);
    }

    /**
     * Replacing the layout params with -1, -1 (MATCH_PARENT both ways) makes the share layout fill
     * its parent.
     */
    @Override
    protected void initData() {
        tv_base_left.setText("分享");
        UIUtil.setLeftImg(tv_base_right, R.mipmap.more);
        //设置布局全屏

        ll_share.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));//activity全屏显示
    }

    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_base_right://更多
                shareApp();
                break;
        }
    }

    /**
     * 使用shareSdk分享应用
     */
    private void shareApp() {
        showShare();
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 使用shareSdk分享应用
     */
    private void showShare() {
        // The SDK is initialised on every share, before the OnekeyShare instance is built and
        // shown.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(getString(R.string.app_name));
        // titleUrl是标题的网络链接
        oks.setTitleUrl(SHARE_URL);
        // text是分享文本
        oks.setText("车主运好柜,货贷好运柜");
        // imagePath是图片的本地路径
        oks.setImagePath(saveAppIcon());
        // url是分享链接
        oks.setUrl(SHARE_URL);
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(SHARE_URL);
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 将应用Icon存储到sdcard上
     */
    private String saveAppIcon() {
        FileOutputStream outStream = null;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.android_template);
        File imageDir = new File("/sdcard/logistics/Images/");
        // The result of mkdirs is ignored, so an existing directory is fine. A directory that
        // could not be created shows up as an exception when the stream is opened, and the method
        // then returns null.
        imageDir.mkdirs();
        String filename = "/sdcard/logistics/Images/appIcon.jpg";
        try {
            outStream = new FileOutputStream(filename);
            // PNG output ignores the quality argument of 100. The return sits inside the try, so
            // the finally block still flushes and closes the stream before the caller receives the
            // path.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            filename = "/sdcard/logistics/Images/appIcon.jpg";
            return filename;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Flush and close each have their own try, so a failed flush still lets close run.
            if (outStream != null) {
                try {
                    outStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception in the try block, including a null bitmap. Null is
        // therefore the failure value that showShare passes on as the image path.
        return null;
    }
}
