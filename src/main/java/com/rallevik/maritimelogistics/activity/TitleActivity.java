/*
 * Lets a driver enter seal numbers for the one or two container numbers on an order, attach one to
 * four photos, and post them together. initData reads the order from the intent and shows a seal
 * input only for each container number that is non-empty. pickImage and onActivityResult maintain
 * mSelectPath, and both the grid adapter and the add button's position follow that list. On
 * submit, handlerClick validates the input and compresses each selected photo into a file on a
 * worker thread. It then returns to the UI thread so uploadTitle can send the fields and
 * compressed files, and the screen finishes on success.
 */
package com.rallevik.maritimelogistics.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseNormalAdapter;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.grant.PermissionsManager;
import com.rallevik.maritimelogistics.utils.grant.PermissionsResultAction;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 封号界面
 */
public class TitleActivity extends WzhBaseActivity {

    @ViewInject(R.id.ll_title_gh1)
    private LinearLayout ll_title_gh1;
    @ViewInject(R.id.tv_title_gh1)
    private TextView tv_title_gh1;
    @ViewInject(R.id.et_title_fh1)
    private EditText et_title_fh1;
    @ViewInject(R.id.ll_title_gh2)
    private LinearLayout ll_title_gh2;
    @ViewInject(R.id.tv_title_gh2)
    private TextView tv_title_gh2;
    @ViewInject(R.id.et_title_fh2)
    private EditText et_title_fh2;

    @ViewInject(R.id.tv_title_img_num)
    private TextView tv_title_img_num;
    @ViewInject(R.id.iv_title_add)
    private ImageView iv_title_add;
    @ViewInject(R.id.gv_title_img)
    private GridView gv_title_img;

    /**
     * Upper bound passed to the image selector and shown in the "n/4张图片" counter text.
     */
    private final int MAX_IMG_COUNT = 4;// 最多选几张图片

    /**
     * Original paths of the chosen photos. The whole list is replaced by each selector result and
     * shortened by grid taps, and the adapter reads it by position.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();// 选中的图片的原图
    /**
     * Compressed copies built from mSelectPath on the worker thread. The list is cleared before
     * each rebuild, so a second submit starts empty instead of appending to the previous run.
     */
    private ArrayList<String> mCompressSelectPath = new ArrayList<>();//压缩过后的图片

    private TitleImgAdapter mTitleImgAdapter;

    /**
     * Both default to empty, so the emptiness checks in handlerClick treat a missing container
     * number as "no seal required".
     */
    private String mCabinetNoOne = "";
    private String mCabinetNoTwo = "";

    private OrderInfo mOrderItem;
    private String mTranId;
    /**
     * Request code that ties the selector launch in pickImage to the branch in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_title);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("填写封号");
        tv_base_right.setText("发表");

        // Expects an "orderItem" extra whose listtStatus has at least one entry; only the first
        // entry's container numbers are used below.
        mOrderItem = (OrderInfo) getIntent().getSerializableExtra("orderItem");
        mTranId = getIntent().getStringExtra("tranId");

        mCabinetNoOne = mOrderItem.listtStatus.get(0).cabinetNoOne;// 柜号一
        mCabinetNoTwo = mOrderItem.listtStatus.get(0).cabinetNoTwo;// 柜号二

        // 柜号有就要填写封号, 否则不用填写
        ll_title_gh1.setVisibility((!TextUtils.isEmpty(mCabinetNoOne)) ? View.VISIBLE : View.GONE);
        ll_title_gh2.setVisibility((TextUtils.isEmpty(mCabinetNoTwo)) ? View.GONE : View.VISIBLE);
        // The label text is set only for a present number; a hidden row keeps its layout text.
        if (!TextUtils.isEmpty(mCabinetNoOne)) {
            tv_title_gh1.setText("柜号:" + mCabinetNoOne);
        }
        if (!TextUtils.isEmpty(mCabinetNoTwo)) {
            tv_title_gh2.setText("柜号:" + mCabinetNoTwo);
        }

        mTitleImgAdapter = new TitleImgAdapter();
        gv_title_img.setAdapter(mTitleImgAdapter);
    }

    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
        iv_title_add.setOnClickListener(this);

        // Tapping a thumbnail removes that photo, and the counter and add button are recomputed
        // from the shorter list. For example, removing one of three photos shows "2/4张图片".
        gv_title_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectPath.remove(position);// 要删除position位置的图片
                mTitleImgAdapter.refreshData(mSelectPath);

                tv_title_img_num.setText(mSelectPath.size() + "/" + MAX_IMG_COUNT + "张图片");//修改状态值

                //改变照片按钮的位置
                moveAddImg();
            }
        });
    }

    /**
     * 改变照片按钮的位置
     */
    private void moveAddImg() {
        // Each pass overwrites the same margin, so only the last iteration counts, leaving the
        // button at size × (width + 10) px. For example, two photos with a 100 px wide button give
        // 2×100 + 2×10 = 220, placing it just after the thumbnails.
        for (int i = 0; i < mSelectPath.size(); i++) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_title_add.getLayoutParams();
            layoutParams.leftMargin = (i + 1) * iv_title_add.getWidth() + (i + 1) * 10;
            iv_title_add.requestLayout();
        }
        // With no photos the loop does not run, so the margin is reset here to put the button back
        // at the start.
        if (mSelectPath.size() == 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_title_add.getLayoutParams();
            layoutParams.leftMargin = 0;
            iv_title_add.requestLayout();
        }
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_base_right://发表
                final String fh1 = UIUtil.etTextWithTrim(et_title_fh1);
                final String fh2 = UIUtil.etTextWithTrim(et_title_fh2);
                // A seal number is required only for a container number that exists; an empty
                // container number lets its seal field stay blank.
                if (!TextUtils.isEmpty(mCabinetNoOne) && TextUtils.isEmpty(fh1)) {
                    UIUtil.showSafeToast("请填写封号");
                    return;
                }
                if (!TextUtils.isEmpty(mCabinetNoTwo) && TextUtils.isEmpty(fh2)) {
                    UIUtil.showSafeToast("请填写封号");
                    return;
                }

                // Only the lower bound is checked here. A non-empty seal such as "AB12" (4
                // characters) is rejected, and an empty optional seal passes.
                if (!TextUtils.isEmpty(fh1) && fh1.length() < 5) {
                    UIUtil.showSafeToast("封号只能输入5-18个字符");
                    return;
                }

                if (!TextUtils.isEmpty(fh2) && fh2.length() < 5) {
                    UIUtil.showSafeToast("封号只能输入5-18个字符");
                    return;
                }

                // At least one photo is required before any compression or upload work starts.
                if (mSelectPath.size() == 0) {
                    UIUtil.showSafeToast("请至少选择一张图片");
                    return;
                }
                if (!UIUtil.isSDCardAvailable()) {
                    UIUtil.showSafeToast("当前无sd卡");
                    return;
                }
                // Shown here, before compression begins on the worker thread.
                WzhWaitDialog.showDialog();//显示正在加载中

                // Compression runs off the UI thread. The upload is posted back with
                // runOnUiThread, so uploadTitle starts only after every compressed path has been
                // added to mCompressSelectPath.
                new Thread() {
                    @Override
                    public void run() {
                        // Storage is checked again inside the thread, since it is tested at a
                        // later moment than the check above.
                        if (UIUtil.isSDCardAvailable()) {
                            mCompressSelectPath.clear();//处理之前先清空一遍

                            for (int i = 0; i < mSelectPath.size(); i++) {
                                String imgFilePath = mSelectPath.get(i);
                                // Empty paths are skipped, so mCompressSelectPath can be shorter
                                // than mSelectPath.
                                if (!TextUtils.isEmpty(imgFilePath)) {
                                    // 1:把文件转换成压缩后的bitmap
                                    Bitmap compressBitmap = UIUtil.string2Bitmap(imgFilePath);
                                    // 2:把压缩后的bitmap在转换成文件
                                    File albumFile = UIUtil.changeBitmapToFile(compressBitmap, "0" + i);
                                    // 3:得到绝对路径
                                    String albumAbsolutePath = albumFile.getAbsolutePath();
                                    // The name argument above is "0" + i, for example "00" for the
                                    // first photo and "03" for the fourth, so names differ by
                                    // index within one run.
                                    mCompressSelectPath.add(albumAbsolutePath);
                                }
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    uploadTitle(fh1, fh2);//上传封号
                                }
                            });
                        } else {
                            UIUtil.showSafeToast("当前无sd卡");
                        }
                    }
                }.start();
                break;
            // Opens the selector; the chosen list arrives later in onActivityResult.
            case R.id.iv_title_add:// 图片
                pickImage();
                break;
        }
    }

    private void uploadTitle(String fh1, String fh2) {
        Map<String, String> map = new HashMap<>();
        // MainApp.sUserInfo must already be set, because its id is read directly.
        map.put("userId", MainApp.sUserInfo.id);
        // The status is the fixed value "4". A missing container number and its blank seal are
        // sent as empty strings.
        map.put("status", "4");
        map.put("cabinetNoOne", mCabinetNoOne);
        map.put("cabinetNoTwo", mCabinetNoTwo);
        map.put("titleOne", fh1);
        map.put("titleTwo", fh2);
        map.put("orderId", mOrderItem.id);
        map.put("tranId", mTranId);
        // All compressed files go under the single form name "imgs". On success the keyboard is
        // closed, image files are removed through UIUtil.deleteAllImgFile, and the screen
        // finishes.
        WzhOkHttpClient.doPostFilesOneName("http://203.0.113.10/logistics/api/orderApiController/driverOperation", map, mCompressSelectPath, "imgs", new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {//成功
                UIUtil.closeKeyboard(et_title_fh1);
                UIUtil.showSafeToast("封号提交成功");
                UIUtil.deleteAllImgFile();
                finish();
            }

            @Override
            public void errorJson() {

            }
        }));
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Storage is checked first, then the three permissions are requested; the selector opens only
     * after they are granted.
     */
    private void pickImage() {
        if (UIUtil.isSDCardAvailable()) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    MultiImageSelector selector = MultiImageSelector.create(TitleActivity.this);
                    selector.showCamera(true);
                    selector.count(MAX_IMG_COUNT);
                    selector.multi();
                    // Passes the current selection as the selector's starting selection, because
                    // onActivityResult replaces mSelectPath with the returned list as a whole.
                    selector.origin(mSelectPath);
                    selector.start(TitleActivity.this, REQUEST_IMAGE);
                }

                @Override
                public void onDenied(String permission) {
                    // message_denied is a format string that receives the name of the denied
                    // permission.
                    String message = String.format(Locale.getDefault(), getResources().getString(R.string.message_denied), permission);
                    UIUtil.showSafeToast(message);
                }
            });
        } else {
            UIUtil.showSafeToast("未检测到sd卡");
        }
    }

    /**
     * 选图片和相机的结果的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // 获取返回的图片列表
                mSelectPath = data.getStringArrayListExtra("select_result");
                gv_title_img.setVisibility(View.VISIBLE);

                mTitleImgAdapter.refreshData(mSelectPath);//修改数据, 刷新适配器

                tv_title_img_num.setText(mSelectPath.size() + "/" + MAX_IMG_COUNT + "张图片");//修改状态值

                moveAddImg();//改变照片按钮的位置

                StringBuilder sb = new StringBuilder();
                for (String p : mSelectPath) {
                    sb.append(p);
                    sb.append("\n");
                }
            }
        }
    }

    /**
     * 图片列表填充器
     */
    private class TitleImgAdapter extends WzhBaseNormalAdapter<String> {

        /**
         * Holds the view of the item currently being bound; it is reassigned on every bind.
         */
        private ImageView iv_item_title;

        @Override
        protected int layoutRes() {
            return R.layout.item_list_img;
        }

        @Override
        protected void setItemViewData(View convertView, int position) {
            iv_item_title = (ImageView) convertView.findViewById(R.id.iv_item_title);

            // The image comes from the activity's mSelectPath by position, so this must stay the
            // same list that was given to refreshData.
            Glide.with(UIUtil.getMainContext()).load(mSelectPath.get(position)).into(iv_item_title);

        }

    }
}
