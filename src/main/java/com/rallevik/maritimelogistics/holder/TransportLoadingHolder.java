/*
 * Renders a container-transport job as a timeline of stages and opens tapped seal photos full
 * screen. updateView walks the stages in order: loading start, container pickup, warehouse
 * arrival, loading end, order completion. Each stage's row appears only when its time or number is
 * present. At the same time, a chain of selected flags on the five stage icons leaves only the
 * latest reached stage highlighted. The seal-photo string is split into mImgList, which onClick
 * passes to BigImgActivity along with the index of the tapped thumbnail.
 */
package com.rallevik.maritimelogistics.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.mine.BigImgActivity;
import com.rallevik.maritimelogistics.activity.order.TransportLoadingNewActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.DriverStatusInfo;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransportLoadingHolder extends WzhBaseHolder<DriverStatusInfo> implements View.OnClickListener {


    @BindView(R.id.iv_transport_first)
    ImageView iv_transport_first;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.tv_transport_start_time)
    TextView tv_transport_start_time;
    @BindView(R.id.ll_tg_finish)
    LinearLayout ll_tg_finish;
    @BindView(R.id.iv_transport_second)
    ImageView iv_transport_second;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.iv_transport_third)
    ImageView iv_transport_third;
    @BindView(R.id.v4)
    View v4;
    @BindView(R.id.iv_transport_four)
    ImageView iv_transport_four;
    @BindView(R.id.ll_tg_gh)
    LinearLayout ll_tg_gh;
    @BindView(R.id.tv_transport_ydc_time)
    TextView tv_transport_ydc_time;
    @BindView(R.id.ll_tg_ydc)
    LinearLayout ll_tg_ydc;
    @BindView(R.id.tv_transport_zx_time)
    TextView tv_transport_zx_time;
    @BindView(R.id.ll_tg_zx_finish)
    LinearLayout ll_tg_zx_finish;
    @BindView(R.id.tv_transport_finish_time)
    TextView tv_transport_finish_time;
    @BindView(R.id.tv_transport_g_num1)
    TextView tv_transport_g_num1;
    @BindView(R.id.tv_transport_g_num2)
    TextView tv_transport_g_num2;
    @BindView(R.id.ll_tg_gh_fh)
    LinearLayout ll_tg_gh_fh;
    @BindView(R.id.tv_transport_gf_num1)
    TextView tv_transport_gf_num1;
    @BindView(R.id.tv_transport_gf_num2)
    TextView tv_transport_gf_num2;
    @BindView(R.id.iv_transport0)
    ImageView iv_transport0;
    @BindView(R.id.iv_transport1)
    ImageView iv_transport1;
    @BindView(R.id.iv_transport2)
    ImageView iv_transport2;
    @BindView(R.id.iv_transport3)
    ImageView iv_transport3;
    @BindView(R.id.iv_transport4)
    ImageView iv_transport4;
    @BindView(R.id.ll_transport_img)
    LinearLayout ll_transport_img;
    @BindView(R.id.tv_transport_hg_time)
    TextView tv_transport_hg_time;
    @BindView(R.id.ll_tg_order_finish)
    LinearLayout ll_tg_order_finish;
    @BindView(R.id.ll_transport_loading)
    LinearLayout ll_transport_loading;
    /**
     * Rebuilt on every bind from the photo string; its order matches the thumbnails, so index 0
     * belongs to iv_transport1.
     */
    private List<String> mImgList = new ArrayList<>();
    /**
     * Context used to start the full-screen image screen.
     */
    private TransportLoadingNewActivity mTransportLoadingNewActivity;

    public TransportLoadingHolder(TransportLoadingNewActivity transportLoadingNewActivity) {
        mTransportLoadingNewActivity = transportLoadingNewActivity;
    }


    @Override
    protected void updateView() {
        DriverStatusInfo driverStatusInfo = getItemData();
        //装货开始时间
        iv_transport0.setSelected(true);
        tv_transport_start_time.setText(driverStatusInfo.getStartTime());
        //提柜时间
        String raiseTime = driverStatusInfo.getRaiseTime();
        boolean hasRaiseTime = !TextUtils.isEmpty(raiseTime);
        ll_tg_finish.setVisibility(hasRaiseTime ? View.VISIBLE : View.GONE);
        tv_transport_finish_time.setText(raiseTime);
        //提柜完成显示icon
        iv_transport0.setSelected(!hasRaiseTime);
        iv_transport_first.setSelected(hasRaiseTime);
        //提柜号
        String cabinetNoOne = driverStatusInfo.getCabinetNoOne();
        String cabinetNoTwo = driverStatusInfo.getCabinetNoTwo();
        // The pickup block shows if either cabinet number is present; each line then shows only
        // for its own non-empty number.
        boolean hasCabinetNo = !(TextUtils.isEmpty(cabinetNoOne) && TextUtils.isEmpty(cabinetNoTwo));
        ll_tg_gh.setVisibility(hasCabinetNo ? View.VISIBLE : View.GONE);
        v2.setVisibility(hasCabinetNo ? View.VISIBLE : View.GONE);
        tv_transport_g_num1.setVisibility(!TextUtils.isEmpty(cabinetNoOne) ? View.VISIBLE : View.GONE);
        tv_transport_g_num2.setVisibility(!TextUtils.isEmpty(cabinetNoTwo) ? View.VISIBLE : View.GONE);
        tv_transport_g_num1.setText("柜号:" + cabinetNoOne);
        tv_transport_g_num2.setText("柜号:" + cabinetNoTwo);

        //到仓时间
        String arriveTime = driverStatusInfo.getArriveTime();
        boolean hasArriveTime = !TextUtils.isEmpty(arriveTime);
        tv_transport_ydc_time.setText(arriveTime);
        ll_tg_ydc.setVisibility(hasArriveTime ? View.VISIBLE : View.GONE);
        v3.setVisibility(hasArriveTime ? View.VISIBLE : View.GONE);
        //到仓完成显示icon
        iv_transport0.setSelected(iv_transport0.isSelected() && !hasArriveTime);
        iv_transport_first.setSelected(iv_transport_first.isSelected() && !hasArriveTime);
        iv_transport_second.setSelected(hasArriveTime);

        //装箱完成时间
        String loadingEndTime = driverStatusInfo.getLoadingEndTime();
        boolean hasLoadingEndTime = !TextUtils.isEmpty(loadingEndTime);
        tv_transport_zx_time.setText(loadingEndTime);
        ll_tg_zx_finish.setVisibility(hasLoadingEndTime ? View.VISIBLE : View.GONE);
        v4.setVisibility(hasLoadingEndTime ? View.VISIBLE : View.GONE);
        //装箱完成显示icon
        iv_transport0.setSelected(iv_transport0.isSelected() && !hasLoadingEndTime);
        iv_transport_first.setSelected(iv_transport_first.isSelected() && !hasLoadingEndTime);
        iv_transport_second.setSelected(iv_transport_second.isSelected() && !hasLoadingEndTime);
        iv_transport_third.setSelected(hasLoadingEndTime);

        //封号
        String titleOne = driverStatusInfo.getTitleOne();
        String titleTwo = driverStatusInfo.getTitleTwo();
        // Same either-or rule as the cabinet numbers. Each seal line pairs its cabinet number with
        // its seal number, so line one uses cabinetNoOne with titleOne and line two uses
        // cabinetNoTwo with titleTwo.
        boolean hasTitle = !(TextUtils.isEmpty(titleOne) && TextUtils.isEmpty(titleTwo));
        ll_tg_gh_fh.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        tv_transport_gf_num1.setVisibility(!TextUtils.isEmpty(titleOne) ? View.VISIBLE : View.GONE);
        tv_transport_gf_num2.setVisibility(!TextUtils.isEmpty(titleTwo) ? View.VISIBLE : View.GONE);
        tv_transport_gf_num1.setText("柜号:" + cabinetNoOne + "\t\t封号:" + titleOne);
        tv_transport_gf_num2.setText("柜号:" + cabinetNoTwo + "\t\t封号:" + titleTwo);

        //封签照片  用,分割数组
        String imgs = driverStatusInfo.getImgs();
        boolean hasImgs = !TextUtils.isEmpty(imgs);
        ll_transport_img.setVisibility(hasImgs ? View.VISIBLE : View.GONE);
        // Cleared before filling so a reused holder does not keep the previous job's photos; the
        // comma branch then replaces the list outright.
        mImgList.clear();
        if (imgs.contains(",")) {
            // String.split drops trailing empty pieces, so "a,b," gives two entries. There are
            // only four thumbnails: with five entries, the fifth stays in mImgList but gets no
            // thumbnail.
            String[] split = imgs.split(",");
            mImgList = new ArrayList<>(Arrays.asList(split));
            int imgLength = split.length;
            iv_transport1.setVisibility(imgLength >= 1 ? View.VISIBLE : View.GONE);
            iv_transport2.setVisibility(imgLength >= 2 ? View.VISIBLE : View.GONE);
            iv_transport3.setVisibility(imgLength >= 3 ? View.VISIBLE : View.GONE);
            iv_transport4.setVisibility(imgLength >= 4 ? View.VISIBLE : View.GONE);
            if (imgLength >= 1) {
                WzhUIUtil.setGlideImg(split[0], iv_transport1);
            }
            if (imgLength >= 2) {
                WzhUIUtil.setGlideImg(split[1], iv_transport2);
            }
            if (imgLength >= 3) {
                WzhUIUtil.setGlideImg(split[2], iv_transport3);
            }
            if (imgLength >= 4) {
                WzhUIUtil.setGlideImg(split[3], iv_transport4);
            }
        } else {
            // Without a comma the whole string is treated as one image, so only the first
            // thumbnail is shown and the list holds that single entry.
            iv_transport1.setVisibility(View.VISIBLE);
            iv_transport2.setVisibility(View.GONE);
            iv_transport3.setVisibility(View.GONE);
            iv_transport4.setVisibility(View.GONE);
            WzhUIUtil.setGlideImg(imgs, iv_transport1);
            mImgList.add(imgs);
        }

        //订单完成时间
        String endTime = driverStatusInfo.getEndTime();
        boolean hasEndTime = !TextUtils.isEmpty(endTime);
        tv_transport_hg_time.setText(endTime);
        ll_tg_order_finish.setVisibility(hasEndTime ? View.VISIBLE : View.GONE);
        //订单完成显示icon
        iv_transport0.setSelected(iv_transport0.isSelected() && !hasEndTime);
        iv_transport_first.setSelected(iv_transport_first.isSelected() && !hasEndTime);
        iv_transport_second.setSelected(iv_transport_second.isSelected() && !hasEndTime);
        iv_transport_third.setSelected(iv_transport_third.isSelected() && !hasEndTime);
        iv_transport_four.setSelected(hasEndTime);
    }


    @Override
    protected int viewIds() {
        return R.layout.activity_transport_loading;
    }

    @Override
    @OnClick({R.id.iv_transport1, R.id.iv_transport2, R.id.iv_transport3, R.id.iv_transport4})
    public void onClick(View view) {
        // Each thumbnail opens the viewer at its own position in mImgList, 0 to 3. This matches
        // the order in which updateView loaded split[0] to split[3].
        switch (view.getId()) {
            case R.id.iv_transport1:
                BigImgActivity.start(mTransportLoadingNewActivity, mImgList, 0);
                break;
            case R.id.iv_transport2:
                BigImgActivity.start(mTransportLoadingNewActivity, mImgList, 1);
                break;
            case R.id.iv_transport3:
                BigImgActivity.start(mTransportLoadingNewActivity, mImgList, 2);
                break;
            case R.id.iv_transport4:
                BigImgActivity.start(mTransportLoadingNewActivity, mImgList, 3);
                break;
            default:
                break;
        }

    }
}
