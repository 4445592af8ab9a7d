/*
 * Shows the share page, whose title-bar right button asks for storage read and write permissions
 * before a share dialog opens. Both permission outcomes come back through the two handlers
 * annotated with request code 204. The share model and its dialog are built on the first granted
 * click and reused after that.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.ShareModel;
import com.rallevik.maritimelogistics.other.ShareDialog;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 分享页面
 */
public class ShareActivity extends WzhBaseActivity {
    @BindView(R.id.ll_share)
    LinearLayout ll_share;

    private ShareDialog mShareDialog;
    private ShareModel mShareModel;
    @BindView(R.id.iv_share_ewm)
    ImageView iv_share_ewm;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("分享");
        tv_base_right.setVisibility(View.VISIBLE);
        WzhUIUtil.setLeftImg(tv_base_right, R.mipmap.more);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_share;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_base_right:// 点击右上角
                // Request code 204 must match the PermissionSuccess and PermissionFail annotations
                // below, because those handlers are chosen by that code; the dialog opens only
                // from the success handler.
                applyPermission(204, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;

        }
    }

    @PermissionSuccess(requestCode = 204)
    public void doSomething() {
        // 显示分享对话框
        showShareDialog();
    }

    @PermissionFail(requestCode = 204)
    public void doFailSomething() {
        // 权限申请失败
        permissionDenied("存储");
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        // mShareDialog is assigned only inside this branch, so a non-null mShareModel means the
        // dialog exists too; clearing one without the other would make the call below fail or show
        // a stale dialog.
        if (mShareModel == null) {// 当前分享对象为空

            // 初始化分享模型
            String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.rallevik.maritimelogistics";
            mShareModel = new ShareModel();
            mShareModel.setShareTitle(getString(R.string.app_name));
            mShareModel.setShareContent("货代好运柜,车主运好柜");
            mShareModel.setQqAndZoneTitleUrl(shareUrl);
            // The same URL goes to both link setters, so every share target receives one link.
            mShareModel.setqZoneAndWechatUrl(shareUrl);

            // The dialog is given ll_share together with the finished model, and every later click
            // reuses this one instance.
            mShareDialog = new ShareDialog(this, ll_share, mShareModel);

        }
        mShareDialog.showShareDialog();
    }
}
