/*
 * Lets the user choose a loading region and type a detail address for an order passed in by
 * intent, then publishes the updated order on the default EventBus and closes. The region picker
 * is opened with request code 101, and its choice comes back through onNewIntent as a CityInfo
 * extra, held until save copies its ids and names onto the order. Saving starts when the title
 * bar's right action reaches onClick.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.CityInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;

import org.greenrobot.eventbus.EventBus;

/**
 * 作用： 选择装载地址
 */
public class LoadingAddressActivity extends WzhBaseActivity {

    private OrderInfo mOrderInfo;
    @BindView(R.id.tv_zx_select_address)
    TextView tv_zx_select_address;
    @BindView(R.id.rl_zx_detail_address)
    RelativeLayout rl_zx_detail_address;
    @BindView(R.id.et_zx_detail_address)
    EditText et_zx_detail_address;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("选择装卸地址");
        // 显示右侧控件
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("保存");

        // loadHttpDataResult decides the page state from this order, and initData reads it without
        // a null check.
        mOrderInfo = CommonUtil.getOrderInfo(getIntent());
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mOrderInfo);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_loading_address;
    }

    @Override
    protected void initData() {
        tv_zx_select_address.setText(mOrderInfo.getpcdAddressName());
        // The stored detail address is only a hint, not text, so the field must be typed in before
        // saving passes its empty check.
        et_zx_detail_address.setHint(mOrderInfo.getDetailAddress());
    }

    @OnClick(R.id.rl_zx_detail_address)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_zx_detail_address:
                WzhUIUtil.goToSelectAddress(101);
                break;
            case R.id.tv_base_right:
                saveLoadingAddress();
                break;
        }
    }

    /**
     * Stays null until a region comes back through onNewIntent; while null, saving keeps the
     * order's existing region ids and names.
     */
    private CityInfo mCityInfo;

    private void saveLoadingAddress() {
        String address = WzhUIUtil.tvTextToString(tv_zx_select_address);
        String detailAddress = WzhUIUtil.etTextWithTrim(et_zx_detail_address);
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(detailAddress)) {
            // Region label and detail are joined with no separator, so "X" and "Y" give "XY" as
            // the loading address.
            address = address + detailAddress;
            if (mCityInfo != null) {
                mOrderInfo.setProvinceId(mCityInfo.getProvinceId());
                mOrderInfo.setCityId(mCityInfo.getCityId());
                mOrderInfo.setDistrictId(mCityInfo.getDistrictId());

                mOrderInfo.setCityName(mCityInfo.getCityName());
                mOrderInfo.setDistrictName(mCityInfo.getDistrictName());
                mOrderInfo.setProvinceName(mCityInfo.getProvinceName());
            }
            mOrderInfo.setLoadingAddress(address);
            mOrderInfo.setDetailAddress(detailAddress);

            // Subscribers receive this same OrderInfo instance with its fields already changed.
            EventBus.getDefault().post(mOrderInfo);
            finish();
        }else {
            WzhUIUtil.showSafeToast("请填写地址");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        mCityInfo = (CityInfo) intent.getSerializableExtra("cityInfo");
        if (mCityInfo != null) {
            tv_zx_select_address.setText(mCityInfo.getAllAddress());
        }
    }
}
