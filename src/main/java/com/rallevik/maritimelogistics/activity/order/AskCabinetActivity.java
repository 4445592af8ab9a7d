/*
 * Lets the user enter one or two cabinet numbers for an order and submit them. The order comes
 * from the intent, and when its goods count is "1" the second field is hidden. Tapping the right
 * title text validates the fields and posts them with the order and transport ids. On success the
 * screen closes and the local order, with its status set to "3", is posted on the EventBus, where
 * AskListActivity replaces its matching entry.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AskCabinetActivity extends WzhBaseActivity {
    @BindView(R.id.et_cab_one)
    EditText et_cab_one;
    @BindView(R.id.et_cab_two)
    EditText et_cab_two;
    private OrderInfo mOrderInfo;


    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("填写柜号");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("发表");
        mOrderInfo = CommonUtil.getOrderInfo(getIntent());
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // The page state is judged from the order object itself.
        return checkLoadData(mOrderInfo);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_cabinet;
    }

    @Override
    protected void initData() {
        // Compared as a string: only a goods count of exactly "1" hides the second field.
        if (mOrderInfo.getGoodsNum().equals("1")) {
            et_cab_two.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_base_right:
                uploadCabinet();
                break;
        }
    }

    /**
     * 上传柜号
     */
    private void uploadCabinet() {
        String cab1 = WzhUIUtil.etTextWithTrim(et_cab_one);
        String cab2 = WzhUIUtil.etTextWithTrim(et_cab_two);
        // Rules: at least one field filled, and each filled field at least 5 characters after
        // trimming. Example: "AB12" with the second field empty is rejected; an empty first field
        // and "ABCDE1" passes, sending cabinetNoOne as "".
        if (TextUtils.isEmpty(cab1) && TextUtils.isEmpty(cab2)) {
            WzhUIUtil.showSafeToast("至少填写一个柜号");
            return;
        }
        if (!TextUtils.isEmpty(cab1) && cab1.length() < 5) {
            WzhUIUtil.showSafeToast("柜号只能输入5-18个字符");
            return;
        }
        if (!TextUtils.isEmpty(cab2) && cab2.length() < 5) {
            WzhUIUtil.showSafeToast("柜号只能输入5-18个字符");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId",MainApp.getUserId_2());
        // Fixed values sent with every submission; titles and images go as empty strings.
        map.put("status","2");
        map.put("cabinetNoOne",cab1);
        map.put("cabinetNoTwo",cab2);
        map.put("titleOne","");
        map.put("titleTwo","");
        map.put("imgs","");
        map.put("orderId",mOrderInfo.getId());
        map.put("tranId",mOrderInfo.getTransportId());
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/orderApiController/driverOperation", map, new WzhRequestCallback<OrderInfo>(){
            @Override
            public void onResponse(OrderInfo orderInfo) {
                WzhUIUtil.showSafeToast("柜号已提交");
                finish();
                // The local copy is updated and broadcast so open lists show the new status
                // without reloading.
                mOrderInfo.setStatus("3");
                EventBus.getDefault().post(mOrderInfo);
            }

            @Override
            public void onError() {

            }
        });
    }
}
