/*
 * Shows the transport timeline for one order and driver: the time of each stage reached, the
 * container and seal numbers, and up to four loading photos. initData reads both ids from the
 * intent and calls loadDriverStatus, which posts them and passes the first returned status item to
 * setTransportStatus. That method reveals each section whose data is present and fills mImgList
 * from the photo list. It also moves the selected dot along the timeline, with later stages
 * clearing earlier ones. Tapping a photo opens the viewer on mImgList at that index, and onDestroy
 * clears and nulls mImgList, which the response callback checks before touching views.
 */
package com.rallevik.maritimelogistics.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.DriverStatusInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运输装卸界面
 */
public class TransportLoadingActivity extends WzhBaseActivity {

    @ViewInject(R.id.iv_transport0)
    private ImageView iv_transport0;

    @ViewInject(R.id.ll_transport_loading)
    private LinearLayout ll_transport_loading;
    @ViewInject(R.id.iv_transport_first)
    private ImageView iv_transport_first;// 时间轴第1个点
    @ViewInject(R.id.tv_transport_start_time)
    private TextView tv_transport_start_time;// 第1个点-创建时间
    @ViewInject(R.id.iv_transport_second)
    private ImageView iv_transport_second;// 时间轴第2个点
    @ViewInject(R.id.tv_transport_ydc_time)
    private TextView tv_transport_ydc_time;// 第2个点-运单创建成功时间
    @ViewInject(R.id.iv_transport_third)
    private ImageView iv_transport_third; // 时间轴第3个点
    @ViewInject(R.id.tv_transport_zx_time)
    private TextView tv_transport_zx_time;// 第3个点-装箱结束时间

    @ViewInject(R.id.iv_transport_four)
    private ImageView iv_transport_four; // 时间轴第4个点
    /**
     * Filled in setTransportStatus in the server's order and handed to the image viewer, so each
     * thumbnail's index matches its position here.
     */
    private List<String> mImgList = new ArrayList<>();//填充这个集合, 方便传递过去,查看图片
    // 提柜
    @ViewInject(R.id.ll_tg_finish)
    private LinearLayout ll_tg_finish;
    @ViewInject(R.id.tv_transport_finish_time)
    private TextView tv_transport_finish_time;
    // 柜号(有一次或者两次)
    @ViewInject(R.id.ll_tg_gh)
    private LinearLayout ll_tg_gh;
    @ViewInject(R.id.v2)
    private View v2;
    @ViewInject(R.id.tv_transport_g_num1)
    private TextView tv_transport_g_num1;
    @ViewInject(R.id.tv_transport_g_num2)
    private TextView tv_transport_g_num2;
    // 运单创建成功
    @ViewInject(R.id.ll_tg_ydc)
    private LinearLayout ll_tg_ydc;
    @ViewInject(R.id.v3)
    private View v3;
    // 装箱结束-
    @ViewInject(R.id.ll_tg_zx_finish)
    private LinearLayout ll_tg_zx_finish;
    @ViewInject(R.id.v4)
    private View v4;
    //柜号和封号
    @ViewInject(R.id.ll_tg_gh_fh)
    private LinearLayout ll_tg_gh_fh;
    @ViewInject(R.id.tv_transport_gf_num1)
    private TextView tv_transport_gf_num1;
    @ViewInject(R.id.tv_transport_gf_num2)
    private TextView tv_transport_gf_num2;
    // 装卸图片
    @ViewInject(R.id.ll_transport_img)
    private LinearLayout ll_transport_img;
    @ViewInject(R.id.iv_transport1)
    private ImageView iv_transport1;
    @ViewInject(R.id.iv_transport2)
    private ImageView iv_transport2;
    @ViewInject(R.id.iv_transport3)
    private ImageView iv_transport3;
    @ViewInject(R.id.iv_transport4)
    private ImageView iv_transport4;

    // 订单结束
    @ViewInject(R.id.ll_tg_order_finish)
    private LinearLayout ll_tg_order_finish;
    @ViewInject(R.id.tv_transport_hg_time)
    private TextView tv_transport_hg_time;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_transport_loading);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("运输状态");
        // -1 is MATCH_PARENT, so the content fills its parent in both directions.
        ll_transport_loading.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

        // Starting state before any response arrives: only the first dot is marked.
        iv_transport0.setSelected(true);//刚开始时、 将状态点位置置为最开始位置

        String orderId = getIntent().getStringExtra("orderId");
        String driverId = getIntent().getStringExtra("driverId");

        loadDriverStatus(driverId, orderId);//加载司机状态
    }

    private void loadDriverStatus(String driverId, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("userId", driverId);
        WzhWaitDialog.showDialog();
        System.out.println(map.toString());
        WzhOkHttpClient.resultDataListPostMap("http://203.0.113.10/logistics/api/orderApiController/queryDriverStatus", map, DriverStatusInfo.class, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String result, Object o) {
                // mImgList is null only after onDestroy, so a response that arrives after the
                // screen is gone is ignored.
                if (mImgList == null) {
                    return;
                }
                DriverStatusInfo driverStatusInfo = (DriverStatusInfo) o;
                List<DriverStatusInfo.DriverStatusItem> driverStatusItems = driverStatusInfo.resultData;
                // A null or empty list leaves the screen in its initial state; only the first item
                // is ever used.
                if (driverStatusItems != null && driverStatusItems.size() > 0) {

                    DriverStatusInfo.DriverStatusItem driverStatusItem = driverStatusItems.get(0);

                    if (driverStatusItem != null) {
                        setTransportStatus(driverStatusItem);
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Each stage check is independent, so any field may be present without the earlier ones. Dots
     * are set in the order raiseTime, arriveTime, loadingEndTime, endTime, and the last non-empty
     * one wins. For example, with raiseTime and arriveTime set but loadingEndTime and endTime
     * empty, only iv_transport_second stays selected.
     */
    private void setTransportStatus(DriverStatusInfo.DriverStatusItem driverStatusItem) {
        String startTime = driverStatusItem.startTime;// 开始时间

        // If the start time is empty, the text keeps its layout value.
        if (!TextUtils.isEmpty(startTime)) {
            tv_transport_start_time.setText(startTime); // 开始时间
        }
        String raiseTime = driverStatusItem.raiseTime;// 提柜时间

        if (!TextUtils.isEmpty(raiseTime)) {
            ll_tg_finish.setVisibility(View.VISIBLE);
            tv_transport_finish_time.setText(raiseTime); // 提柜时间

            iv_transport0.setSelected(false);
            iv_transport_first.setSelected(true);
        }

        String cabinetNoOne = driverStatusItem.cabinetNoOne;// 起始柜号
        String cabinetNoTwo = driverStatusItem.cabinetNoTwo;

        // The container row appears when either number exists, and each line inside it appears
        // only for its own number.
        if (!(TextUtils.isEmpty(cabinetNoOne)) || !(TextUtils.isEmpty(cabinetNoTwo))) {
            ll_tg_gh.setVisibility(View.VISIBLE);
            v2.setVisibility(View.VISIBLE);
            tv_transport_g_num1.setVisibility((!TextUtils.isEmpty(cabinetNoOne)) ? View.VISIBLE : View.GONE);
            tv_transport_g_num2.setVisibility((!TextUtils.isEmpty(cabinetNoTwo)) ? View.VISIBLE : View.GONE);
        }
        if (!TextUtils.isEmpty(cabinetNoOne)) {
            tv_transport_g_num1.setText("柜号:" + cabinetNoOne); // 起始柜号
        }
        if (!TextUtils.isEmpty(cabinetNoTwo)) {
            tv_transport_g_num2.setText("柜号:" + cabinetNoTwo); // 柜号2
        }

        String arriveTime = driverStatusItem.arriveTime;// 到货时间
        if (!TextUtils.isEmpty(arriveTime)) {
            ll_tg_ydc.setVisibility(View.VISIBLE);
            tv_transport_ydc_time.setText(arriveTime); // 到货时间
            v3.setVisibility(View.VISIBLE);

            iv_transport0.setSelected(false);
            iv_transport_first.setSelected(false);
            iv_transport_second.setSelected(true);
        }

        // 装卸完成时间
        String loadingEndTime = driverStatusItem.loadingEndTime;
        if (!TextUtils.isEmpty(loadingEndTime)) {
            ll_tg_zx_finish.setVisibility(View.VISIBLE);
            tv_transport_zx_time.setText(loadingEndTime); // 装卸完成时间
            v4.setVisibility(View.VISIBLE);

            iv_transport0.setSelected(false);
            iv_transport_first.setSelected(false);
            iv_transport_second.setSelected(false);
            iv_transport_third.setSelected(true);
        }

        String titleOne = driverStatusItem.titleOne;// 封号1
        String titleTwo = driverStatusItem.titleTwo;// 封号2
        // Seal lines follow the same visibility rule as the container row.
        if (!(TextUtils.isEmpty(titleOne)) || !(TextUtils.isEmpty(titleTwo))) {
            ll_tg_gh_fh.setVisibility(View.VISIBLE);
            tv_transport_gf_num1.setVisibility((!TextUtils.isEmpty(titleOne)) ? View.VISIBLE : View.GONE);
            tv_transport_gf_num2.setVisibility((!TextUtils.isEmpty(titleTwo)) ? View.VISIBLE : View.GONE);
        }
        // The text needs both the container number and its seal; a seal without a container number
        // leaves its visible line with the layout text.
        if (!TextUtils.isEmpty(cabinetNoOne) && !TextUtils.isEmpty(titleOne)) {
            tv_transport_gf_num1.setText("柜号:" + cabinetNoOne + "\t\t封号:" + titleOne); // 封号1
        }

        if (!TextUtils.isEmpty(cabinetNoTwo) && !TextUtils.isEmpty(titleTwo)) {
            tv_transport_gf_num2.setText("柜号:" + cabinetNoTwo + "\t\t封号:" + titleTwo); // 封号2
        }

        String imgs = driverStatusItem.imgs; // 装卸图片
        // imgs is a comma-separated list of image addresses; an empty value hides the whole photo
        // section.
        if (!TextUtils.isEmpty(imgs)) {
            ll_transport_img.setVisibility(View.VISIBLE);
            if (imgs.contains(",")) {
                // String.split drops trailing empty strings, so "a.jpg,b.jpg," yields 2 entries
                // and shows only iv_transport1 and iv_transport2.
                String[] imgArr = imgs.split(",");

                // Every entry is added, including any past the fourth, although only four
                // thumbnails exist.
                for (int i = 0; i < imgArr.length; i++) {
                    mImgList.add(imgArr[i]);
                }

                int imgsLength = imgArr.length;

                iv_transport1.setVisibility((imgsLength >= 1) ? View.VISIBLE : View.GONE);
                iv_transport2.setVisibility((imgsLength >= 2) ? View.VISIBLE : View.GONE);
                iv_transport3.setVisibility((imgsLength >= 3) ? View.VISIBLE : View.GONE);
                iv_transport4.setVisibility((imgsLength >= 4) ? View.VISIBLE : View.GONE);

                if (imgsLength >= 1) {
                    UIUtil.setGlideImg(imgArr[0], iv_transport1);
                }
                if (imgsLength >= 2) {
                    UIUtil.setGlideImg(imgArr[1], iv_transport2);
                }
                if (imgsLength >= 3) {
                    UIUtil.setGlideImg(imgArr[2], iv_transport3);
                }
                if (imgsLength >= 4) {
                    UIUtil.setGlideImg(imgArr[3], iv_transport4);
                }
            } else { // 没有逗号, 即:只有一张图片
                // A value without a comma is treated as a single image address.
                iv_transport1.setVisibility(View.VISIBLE);
                iv_transport2.setVisibility(View.GONE);
                iv_transport3.setVisibility(View.GONE);
                iv_transport4.setVisibility(View.GONE);
                UIUtil.setGlideImg(imgs, iv_transport1);

                mImgList.add(imgs);
            }
        } else {
            ll_transport_img.setVisibility(View.GONE);
        }

        // 订单结束时间
        String endTime = driverStatusItem.endTime;
        // endTime marks the last stage; when it is set, all earlier dots are cleared and only
        // iv_transport_four is selected.
        if (!TextUtils.isEmpty(endTime)) {
            ll_tg_order_finish.setVisibility(View.VISIBLE);
            tv_transport_hg_time.setText(endTime); // 订单结束时间

            iv_transport0.setSelected(false);
            iv_transport_first.setSelected(false);
            iv_transport_second.setSelected(false);
            iv_transport_third.setSelected(false);
            iv_transport_four.setSelected(true);
        }
    }

    @Override
    protected void bindListener() {
        // Handled in handlerClick, which maps each thumbnail to its index in mImgList.
        iv_transport1.setOnClickListener(this);
        iv_transport2.setOnClickListener(this);
        iv_transport3.setOnClickListener(this);
        iv_transport4.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.iv_transport1:
                // Indexes 0 to 3 match thumbnail positions, and a thumbnail is visible only when
                // mImgList has at least that many entries.
                UIUtil.goToBigImgs(mImgList, 0);
                break;
            case R.id.iv_transport2:
                UIUtil.goToBigImgs(mImgList, 1);
                break;
            case R.id.iv_transport3:
                UIUtil.goToBigImgs(mImgList, 2);
                break;
            case R.id.iv_transport4:
                UIUtil.goToBigImgs(mImgList, 3);
                break;
        }
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the list is what the response callback's null check relies on to skip late
        // responses.
        mImgList.clear();
        mImgList = null;
    }
}
