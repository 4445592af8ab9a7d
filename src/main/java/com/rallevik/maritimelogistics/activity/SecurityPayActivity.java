/*
 * Guarantee payment form made of an order picker row, an amount field and a confirm button, while
 * the right title button opens SecurityListActivity. bindListener registers this activity for
 * clicks and as the amount field's text watcher. handlerClick then routes the three taps, and
 * textChanged keeps the confirm button's enabled state in step with the amount.
 */
package com.rallevik.maritimelogistics.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 类名称：SecurityPayActivity<br>
 * 包名：com.rallevik.maritimelogistics.activity<br>
 * 类描述：担保支付<br>
 */

public class SecurityPayActivity extends WzhBaseActivity {

    @ViewInject(R.id.rl_security_select_order)
    private RelativeLayout rl_security_select_order;
    @ViewInject(R.id.et_security_money)
    private EditText et_security_money;
    @ViewInject(R.id.btn_security_confirm)
    private Button btn_security_confirm;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_security_pay);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("担保支付");
        tv_base_right.setText("担保列表");
    }

    @Override
    protected void bindListener() {
        btn_security_confirm.setOnClickListener(this);
        tv_base_right.setOnClickListener(this);
        et_security_money.addTextChangedListener(this);
        rl_security_select_order.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        // Each case matches a view registered in bindListener. Any other id falls through and does
        // nothing.
        switch (ids) {
            case R.id.tv_base_right://担保列表
                UIUtil.startActivity(SecurityListActivity.class);
                break;
            case R.id.rl_security_select_order://选择订单

                selectPhone();
                break;
            case R.id.btn_security_confirm://担保确认

                securityConfirm();
                break;
        }
    }

    /**
     * 选择订单
     */
    private void selectPhone(){
    }

    /**
     * 担保确认
     */
    private void securityConfirm() {
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit and reads the field itself, not the change arguments. The value is
        // trimmed first, so "   " leaves the button disabled while " 50 " enables it.
        String money = et_security_money.getText().toString().trim();
        boolean flag = (!TextUtils.isEmpty(money));
        btn_security_confirm.setEnabled(flag);
    }
}
