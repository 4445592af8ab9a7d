/*
 * Screen with an amount field, an order-selection row and a confirm button, built on
 * WzhBaseActivity's title bar and layout hooks. Clicks reach onClick through @OnClick and are
 * split by view id. Each edit of the amount reaches textChanged, which enables the confirm button
 * only while the trimmed text is non-empty.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;

public class SecurityPayActivity extends WzhBaseActivity {

    @BindView(R.id.et_security_money)
    EditText et_security_money;
    @BindView(R.id.rl_security_select_order)
    RelativeLayout rl_security_select_order;
    @BindView(R.id.btn_security_confirm)
    Button btn_security_confirm;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("担保支付");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("担保列表");
    }

    @Override
    protected int successViewIds() {
        // The layout must contain the three ids bound above, or the binding's required lookups
        // fail.
        return R.layout.activity_security_pay;
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.rl_security_select_order, R.id.btn_security_confirm})
    public void onClick(View v) {
        // Only the two ids listed in @OnClick arrive here; any other id would match no case.
        switch (v.getId()) {
            case R.id.rl_security_select_order:
                selectPhone();
                break;
            case R.id.btn_security_confirm:
                securityConfirm();
                break;
        }

    }

    private void selectPhone() {

    }

    private void securityConfirm() {

    }


    @Override
    @OnTextChanged(R.id.et_security_money)
    protected void textChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself, not s, and trims it, so whitespace-only input counts as empty: "
        // " becomes "" and disables the button, while " 5 " becomes "5" and enables it.
        String money = et_security_money.getText().toString().trim();
        btn_security_confirm.setEnabled(!TextUtils.isEmpty(money));
    }
}
