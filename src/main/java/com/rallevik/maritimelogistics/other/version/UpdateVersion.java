package com.rallevik.maritimelogistics.other.version;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.rallevik.maritimelogistics.domain.VersionInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.VersionDiaLogUtils;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本更新
 * 向服务器查询最新版本,保存其版本号("versionCode"),有新版本时弹框,确定后用浏览器打开下载地址
 */
public class UpdateVersion {
    private final Activity mActivity;

    public UpdateVersion(Activity activity) {
        mActivity = activity;
    }

    /**
     * 检查版本(用户点击触发,已是最新版本时提示)
     */
    public void checkVersion() {
        Map<String, String> map = new HashMap<>();
        map.put("types", "2");
        WzhWaitDialog.showDialog(mActivity);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/publicApiController/version", map,
                new WzhRequestCallback<VersionInfo>() {
                    @Override
                    public void onResponse(VersionInfo versionInfo) {
                        int versionCodeNet = parseVersionNo(versionInfo);
                        WzhSpUtil.putSp("versionCode", versionCodeNet);
                        if (versionCodeNet > WzhToolUtil.getVersionCode(mActivity)) {
                            showUpdateDialog(versionInfo);
                        } else {
                            WzhUIUtil.showSafeToast("已是最新版本");
                        }
                    }
                });
    }

    private int parseVersionNo(VersionInfo versionInfo) {
        if (versionInfo == null || TextUtils.isEmpty(versionInfo.versionNo)) {
            return 0;
        }
        try {
            return Integer.parseInt(versionInfo.versionNo.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showUpdateDialog(VersionInfo versionInfo) {
        if (mActivity.isFinishing()) {
            return;
        }
        final String url = !TextUtils.isEmpty(versionInfo.fileUrl) ? versionInfo.fileUrl : versionInfo.linkUrl;
        VersionDiaLogUtils versionDiaLogUtils = new VersionDiaLogUtils(mActivity);
        versionDiaLogUtils.setOnClickConfirm(new VersionDiaLogUtils.OnClickConfirm() {
            @Override
            public void onClickConfirm() {
                openDownloadUrl(url);
            }
        });
        versionDiaLogUtils.show();
    }

    private void openDownloadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            WzhUIUtil.showSafeToast("下载地址有误");
            return;
        }
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            WzhUIUtil.showSafeToast("无法打开下载地址");
        }
    }
}
