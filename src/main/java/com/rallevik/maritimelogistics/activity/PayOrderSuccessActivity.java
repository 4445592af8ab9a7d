/*
 * Shows a payment confirmation page: the order number from the "shopInfo" extra, the current time,
 * and a label for the payment method from the "payWay" extra. The finish button just closes the
 * screen.
 */
package com.rallevik.maritimelogistics.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.ShopInfo;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayOrderSuccessActivity extends WzhBaseActivity {

    @ViewInject(R.id.tv_pos_no)
    private TextView tv_pos_no;
    @ViewInject(R.id.tv_pos_time)
    private TextView tv_pos_time;
    @ViewInject(R.id.tv_pos_way)
    private TextView tv_pos_way;
    @ViewInject(R.id.btn_pos_finish)
    private TextView btn_pos_finish;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_pay_order_success);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("支付订单");
        ShopInfo shopInfo = (ShopInfo) getIntent().getSerializableExtra("shopInfo");
        int payWay = getIntent().getIntExtra("payWay", 0);
        // A missing shopInfo or an empty orderNo leaves the layout's default text in tv_pos_no.
        if (shopInfo!=null){
            String orderNo = shopInfo.orderNo;
            if (!TextUtils.isEmpty(orderNo)){
                tv_pos_no.setText(orderNo);
            }
        }
        // The time shown is when this screen opens, not a time taken from the order, and the
        // format keeps only minute precision.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String format = simpleDateFormat.format(date);
        tv_pos_time.setText(format);
        // Values 1, 2 and 3 each set one payment-method label. A missing extra (0) or any other
        // value leaves the view unchanged.
        if (payWay==1){
            tv_pos_way.setText("余额支付");
        }else if (payWay==2){
            tv_pos_way.setText("支付宝支付");
        }else if (payWay==3){
            tv_pos_way.setText("微信支付");
        }
    }

    @Override
    protected void bindListener() {
        btn_pos_finish.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids){
            case R.id.btn_pos_finish:
                finish();
                break;
        }
    }

    /**
     * The screen has no text inputs, so text changes need no handling.
     */
    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }
}
