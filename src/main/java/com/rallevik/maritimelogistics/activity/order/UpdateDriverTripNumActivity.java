/*
 * Lets the user enter a trip count between one driver's data and a chosen user, then posts it. The
 * intent's "userDriverModel" supplies the driver, that driver's order and the chosen user. If any
 * of the three is missing, the load result is ERROR. The up and down buttons and a text watcher
 * keep the entered count between 0 and the driver's maximum changeable count. Confirming posts the
 * count. On success it returns to OrderDetailActivity with CLEAR_TOP and SINGLE_TOP, so an
 * existing detail screen is reused, and then this screen finishes.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.DriverInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.UserDriverModel;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

public class UpdateDriverTripNumActivity extends WzhBaseActivity {

    @BindView(R.id.ll_update_tang_num)
    LinearLayout ll_update_tang_num;

    @BindView(R.id.iv_update_tang_old_head)
    ImageView iv_update_tang_old_head;

    @BindView(R.id.tv_update_tang_old_driver_name)
    TextView tv_update_tang_old_driver_name;

    @BindView(R.id.tv_update_tang_old_driver_select)
    TextView tv_update_tang_old_driver_select;

    @BindView(R.id.tv_update_tang_old_driver_run)
    TextView tv_update_tang_old_driver_run;

    @BindView(R.id.tv_update_tang_old_driver_update)
    TextView tv_update_tang_old_driver_update;

    @BindView(R.id.iv_update_tang_new_head)
    ImageView iv_update_tang_new_head;

    @BindView(R.id.tv_update_tang_new_driver_name)
    TextView tv_update_tang_new_driver_name;

    @BindView(R.id.tv_item_driver_up)
    TextView tv_item_driver_up;

    @BindView(R.id.et_item_driver_num)
    EditText et_item_driver_num;

    @BindView(R.id.tv_item_driver_down)
    TextView tv_item_driver_down;

    @BindView(R.id.ll_item_driver_num)
    LinearLayout ll_item_driver_num;

    //-----------业务-------------
    private DriverInfo mDriverInfo;
    private UserModel mUserModel;
    private OrderInfo mOrderInfo;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("修改趟数");
        tv_base_right.setText("确认");
        // Each of the three fields stays null when its source is missing, and loadHttpDataResult
        // checks this.
        UserDriverModel userDriverModel = (UserDriverModel) getIntent().getSerializableExtra("userDriverModel");
        if (userDriverModel != null) {
            mDriverInfo = userDriverModel.getDriverInfo();
            mUserModel = userDriverModel.getUserModel();
            if (mDriverInfo != null) mOrderInfo = mDriverInfo.getOrderInfo();
        }
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // initData and the later methods dereference all three fields without null checks.
        return (mOrderInfo == null || mDriverInfo == null || mUserModel == null) ?
                WzhLoadPagerView.LoadTaskResult.ERROR : WzhLoadPagerView.LoadTaskResult.SUCCESS;
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_update_tang_num;
    }

    @Override
    protected void initData() {
        tv_base_right.setVisibility(View.VISIBLE);
        setDriverMsg();
    }

    private void setDriverMsg() {
        // The left side shows the driver from mDriverInfo with its selected, run and changeable
        // trip counts. The right side shows the chosen user.
        WzhUIUtil.setGlideImg(mDriverInfo.getSellerImg(), iv_update_tang_old_head);
        tv_update_tang_old_driver_name.setText(mDriverInfo.getSellerTrueName());
        tv_update_tang_old_driver_select.setText("已选趟数:" + mDriverInfo.getRunSum());
        tv_update_tang_old_driver_run.setText("已跑趟数:" + mDriverInfo.getAlreadyRunSum());
        tv_update_tang_old_driver_update.setText("可改趟数:" + mDriverInfo.getMaxUpdateTangNum());
        WzhUIUtil.setGlideImg(mUserModel.getAvatar(), iv_update_tang_new_head);
        tv_update_tang_new_driver_name.setText(mUserModel.getName());
    }

    /**
     * The up and down buttons are bound through the annotation. The confirm button is handled in
     * the same switch.
     */
    @OnClick({R.id.tv_item_driver_up, R.id.tv_item_driver_down})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_base_right:
                confirmUpdateTangNum();
                break;
            case R.id.tv_item_driver_down:
                reduceTangNum();
                break;
            case R.id.tv_item_driver_up:
                increaseTangNum();
                break;
        }
    }

    private void confirmUpdateTangNum() {
        String numStr = WzhUIUtil.etTextWithTrim(et_item_driver_num);
        // An empty field is treated as 0, so an empty field and "0" both get the same rejection
        // toast.
        if (TextUtils.isEmpty(numStr)) {
            numStr = "0";
        }
        if ("0".equals(numStr)) {
            WzhUIUtil.showSafeToast("修改的趟数不能为0");
        } else {
            Map<String, String> map = new HashMap<>();
            // The driver's user ID goes as "userId" and the chosen user's ID goes as "drId".
            map.put("userId", mDriverInfo.getUserId());
            map.put("nums", numStr);
            map.put("drId", mUserModel.getId());
            map.put("orderId", mOrderInfo.getId());
            WzhWaitDialog.showDialog(this);
            WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/orderApiController/updateRunReduce", map,
                    new WzhRequestCallback<String>() {
                        @Override
                        public void onResponse(String response) {
                            WzhUIUtil.showSafeToast("司机趟数已修改");
                            //启动订单详情页面
                            WzhUIUtil.startActivity(new Intent(UpdateDriverTripNumActivity.this, OrderDetailActivity.class)
                                    .putExtra("orderInfo", mOrderInfo).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            finish();
                        }

                        @Override
                        public void onError() {}
                    });
        }
    }

    private void reduceTangNum() {
        String numStr = WzhUIUtil.etTextWithTrim(et_item_driver_num);
        if (!TextUtils.isEmpty(numStr)) {
            // The text watcher clamps any larger value to the maximum, so the parsed value stays
            // within int range.
            int num = Integer.parseInt(numStr);
            // Never goes below 0. For example, "3" becomes "2" and "0" stays "0". An empty field
            // becomes "0".
            if (num > 0) num--;
            et_item_driver_num.setText(String.valueOf(num));
        } else {
            et_item_driver_num.setText("0");
        }
    }

    private void increaseTangNum() {
        String numStr = WzhUIUtil.etTextWithTrim(et_item_driver_num);
        if (!TextUtils.isEmpty(numStr)) {
            int num = Integer.parseInt(numStr);
            int maxUpdateTangNum = mDriverInfo.getMaxUpdateTangNum();
            // Stops at the driver's maximum. For example, with a maximum of 5, "4" becomes "5" and
            // "5" stays "5". An empty field becomes "1".
            if (num < maxUpdateTangNum) num++;
            et_item_driver_num.setText(String.valueOf(num));
        } else {
            et_item_driver_num.setText("1");
        }
    }

    //----------------业务------------
    @OnTextChanged(R.id.et_item_driver_num)
    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        String numStr = WzhUIUtil.etTextWithTrim(et_item_driver_num);
        if (!TextUtils.isEmpty(numStr)) {
            int num;
            try {
                num = Integer.parseInt(numStr);
            } catch (NumberFormatException e) {
                // Text that cannot be parsed as an int, such as a number too large for int, is
                // treated as above any maximum, so it gets clamped below.
                num = Integer.MAX_VALUE;
            }
            int maxUpdateTangNum = mDriverInfo.getMaxUpdateTangNum();
            // Clamps input over the limit. For example, with a maximum of 3, typing "12" is
            // replaced by "3". That setText runs this method again, but the value then equals the
            // maximum, so the text is not set again.
            if (num > maxUpdateTangNum) {
                et_item_driver_num.setText(String.valueOf(maxUpdateTangNum));
            }
        }
    }
}
