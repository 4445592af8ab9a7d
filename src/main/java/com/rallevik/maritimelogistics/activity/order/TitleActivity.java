/*
 * Lets the user enter seal numbers for an order's one or two cabinets, attach up to four photos
 * and submit them. The order is read from the launching intent and drives which cabinet rows are
 * shown. Picked photos are uploaded as soon as they are chosen, and each local path is mapped to
 * the returned remote image value. Submitting first validates the inputs, then checks that every
 * shown photo has finished uploading. It then posts the seal numbers with the comma-joined image
 * list, marks the order status "4", broadcasts the order on EventBus and closes.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.adpater.MultiPhotoShowAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.ImageInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhImgUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写封号
 */

public class TitleActivity extends WzhBaseActivity {

    @BindView(R.id.tv_title_gh1)
    TextView tv_title_gh1;

    @BindView(R.id.et_title_fh1)
    EditText et_title_fh1;

    @BindView(R.id.ll_title_gh1)
    LinearLayout ll_title_gh1;

    @BindView(R.id.tv_title_gh2)
    TextView tv_title_gh2;

    @BindView(R.id.et_title_fh2)
    EditText et_title_fh2;

    @BindView(R.id.ll_title_gh2)
    LinearLayout ll_title_gh2;

    @BindView(R.id.tv_title_img_num)
    TextView tv_title_img_num;

    @BindView(R.id.gv_title_img)
    GridView gv_title_img;

    //-------------业务----------
    private final int MAX_IMG_COUNT = 4;
    private static final int REQUEST_IMAGE = 2;
    /**
     * Local photo paths shown in the grid. While fewer than four photos are chosen, the list ends
     * with one empty entry, which the grid shows as the add cell. With four photos there is no
     * empty entry.
     */
    private ArrayList<String> mSelectImgPath = new ArrayList<>();
    private MultiPhotoShowAdapter mMultiPhotoShowAdapter;
    /**
     * Comma-joined remote image values sent as "imgs". It is rebuilt by collectImgs and cleared
     * when the picker is opened.
     */
    private String mImgs = "";
    /**
     * Maps a local photo path to the image value returned by its upload. A path missing here
     * counts as not yet uploaded.
     */
    private Map<String, String> mUploadedImgs = new HashMap<>();
    private OrderInfo orderInfo;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("填写封号");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("发表");
        // The order is read here, before loadHttpDataResult checks it; initData and every later
        // method dereference it.
        orderInfo = CommonUtil.getOrderInfo(getIntent());
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(orderInfo);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_title;
    }

    @Override
    protected void initData() {
        String cabinetNoOne = orderInfo.getCabinetNoOne();
        String cabinetNoTwo = orderInfo.getCabinetNoTwo();

        // A row is hidden when its cabinet number is empty, so an order with only one cabinet
        // shows only the first seal field.
        ll_title_gh1.setVisibility(TextUtils.isEmpty(cabinetNoOne) ? View.GONE : View.VISIBLE);
        ll_title_gh2.setVisibility(TextUtils.isEmpty(cabinetNoTwo) ? View.GONE : View.VISIBLE);
        tv_title_gh1.setText("柜号:" + cabinetNoOne);
        tv_title_gh2.setText("柜号:" + cabinetNoTwo);

        // empty entry is the "add image" placeholder
        mSelectImgPath.add("");

        mMultiPhotoShowAdapter = new MultiPhotoShowAdapter(gv_title_img, mSelectImgPath);
        gv_title_img.setAdapter(mMultiPhotoShowAdapter);

        gv_title_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String img = mMultiPhotoShowAdapter.getAdapterData().get(position);
                // A filled cell removes that photo. The empty add cell opens the picker instead.
                if (!TextUtils.isEmpty(img)) {

                    mSelectImgPath.remove(position);
                    // After the removal, the count shown leaves out the placeholder if there is
                    // one. For example, with three photos plus a placeholder, removing one leaves
                    // two photos plus a placeholder, and the label shows "2".
                    boolean noImg = TextUtils.isEmpty(mSelectImgPath.get(mSelectImgPath.size() - 1));
                    tv_title_img_num.setText((noImg ? mSelectImgPath.size() - 1 : mSelectImgPath.size()) + "/4张图片");

                    // A full list of four has no placeholder, so removing one leaves three real
                    // photos, and the add cell is appended again.
                    if (mSelectImgPath.size() == (MAX_IMG_COUNT - 1) && !noImg) mSelectImgPath.add("");

                    mMultiPhotoShowAdapter.setAdapterData(mSelectImgPath);
                } else {
                    pickImage();
                    // Clears the joined list so a stale value cannot be sent while the new
                    // selection uploads.
                    mImgs = "";
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_base_right:
                publishTitle();
                break;
        }
    }

    /**
     * 发表封号
     */
    private void publishTitle() {
        String fh1 = WzhUIUtil.etTextWithTrim(et_title_fh1);
        String fh2 = WzhUIUtil.etTextWithTrim(et_title_fh2);

        String cabinetNoTwo = orderInfo.getCabinetNoTwo();

        // A seal number is missing when the first field is empty and either the order has no
        // second cabinet or the second field is also empty.
        if ((TextUtils.isEmpty(cabinetNoTwo) && TextUtils.isEmpty(fh1)) || (TextUtils.isEmpty(fh2) && TextUtils.isEmpty(fh1))) {
            WzhUIUtil.showSafeToast("请填写封号");
        } else if ((TextUtils.isEmpty(cabinetNoTwo) && fh1.length() < 5) || (fh1.length() < 5 && fh2.length() < 5)) {
            WzhUIUtil.showSafeToast("封号只能输入5-18个字符");
        } else if (mSelectImgPath.size() == 0 || TextUtils.isEmpty(mSelectImgPath.get(0))) {
            WzhUIUtil.showSafeToast("请至少选择一张图片");
        } else if (!collectImgs()) {
            WzhUIUtil.showSafeToast("图片未上传完成，请稍候或重新选择");
        } else {
            uploadTitle(fh1, fh2);
        }
    }

    /**
     * Joins the uploaded values of all real paths in grid order, skipping the placeholder. For
     * example, paths a, b and "" with a→u1 and b→u2 give "u1,u2". It returns false at the first
     * path without an uploaded value, and in that case mImgs is left unchanged.
     */
    private boolean collectImgs() {
        StringBuilder sb = new StringBuilder();
        for (String path : mSelectImgPath) {
            if (TextUtils.isEmpty(path)) continue;
            String url = mUploadedImgs.get(path);
            if (TextUtils.isEmpty(url)) return false;
            if (sb.length() > 0) sb.append(",");
            sb.append(url);
        }
        mImgs = sb.toString();
        return true;
    }

    private void uploadTitle(String fh1, String fh2) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("status", "4");
        map.put("cabinetNoOne", orderInfo.getCabinetNoOne());
        map.put("cabinetNoTwo", orderInfo.getCabinetNoTwo());
        map.put("titleOne", fh1);
        map.put("titleTwo", fh2);
        map.put("orderId", orderInfo.getId());
        map.put("tranId", orderInfo.getTransportId());
        map.put("imgs", mImgs);

        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/orderApiController/driverOperation", map,
                new WzhRequestCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        WzhUIUtil.showSafeToast("封号已提交");

                        //清除图片缓存
                        WzhImgUtil.deleteTempPhotoFile(TitleActivity.this);

                        // The local copy gets the same status that was sent, before it is posted
                        // to EventBus subscribers.
                        orderInfo.setStatus("4");
                        EventBus.getDefault().post(orderInfo);
                        finish();
                    }

                    @Override
                    public void onError() {}
                });
    }

    private void pickImage() {
        // Request code 204 links this request to the doSomething and doFailSomething handlers
        // annotated below.
        applyPermission(204, new String[]{"android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    //调用相机选择照片
    @PermissionSuccess(requestCode = 204)
    public void doSomething() {
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(true);
        selector.count(MAX_IMG_COUNT); // max select image size
        selector.multi(); // multi mode
        // Drops the trailing placeholder so that only real paths are passed to the picker as its
        // preselected set. The add cell can only be tapped while the placeholder exists.
        mSelectImgPath.remove(mSelectImgPath.size() - 1);
        selector.origin(mSelectImgPath); // original select data set
        selector.start(this, REQUEST_IMAGE);
    }

    @PermissionFail(requestCode = 204)
    public void doFailSomething() {
        permissionDenied("存储");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {

                // Get the result list of select image paths
                mSelectImgPath = data.getStringArrayListExtra("select_result");

                //上传选中的图片
                for (final String s : mSelectImgPath) {
                    // Every returned path is uploaded, including paths kept from the earlier
                    // selection.
                    WzhOkHttpManager.wzhPostFile(new File(s), new WzhRequestCallback<ImageInfo>() {
                        @Override
                        public void onResponse(ImageInfo response) {
                            mUploadedImgs.put(s, response.getImage());
                            // Refreshes mImgs once all paths have values. The boolean result is
                            // ignored here.
                            collectImgs();
                        }

                        @Override
                        public void onError() {
                            WzhUIUtil.showSafeToast("上传失败");
                        }
                    });
                }

                // Adds the placeholder back only while fewer than four photos are chosen. For
                // example, three photos become four entries, and four photos stay at four.
                if (mSelectImgPath.size() <= (MAX_IMG_COUNT - 1))
                    mSelectImgPath.add(mSelectImgPath.size(), "");

                mMultiPhotoShowAdapter.setAdapterData(mSelectImgPath);

                tv_title_img_num.setText(
                        (TextUtils.isEmpty(mSelectImgPath.get(mSelectImgPath.size() - 1)) ?
                                mSelectImgPath.size() - 1 :
                                mSelectImgPath.size()) + "/4张图片");

            } else if (mSelectImgPath.size() < MAX_IMG_COUNT) {
                // On cancel, doSomething has already removed the placeholder, so it is restored
                // here if there is room.
                mSelectImgPath.add("");
                mMultiPhotoShowAdapter.setAdapterData(mSelectImgPath);
            }
        }
    }
}
