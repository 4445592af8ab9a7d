/*
 * Shows the withdrawal success screen, under the same title as the withdrawal page, with a success
 * image set in initData; its button closes the screen.
 */
package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;

public class WithSuccessActivity extends WzhBaseActivity {

    @BindView(R.id.iv_ws_status)
    ImageView iv_ws_status;
    @BindView(R.id.btn_withdraw_success)
    Button btn_withdraw_success;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("提现");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    protected void initData() {
        iv_ws_status.setImageResource(R.mipmap.present_success);
    }

    @Override
    @OnClick(R.id.btn_withdraw_success)
    public void onClick(View view) {
        // The base handler runs first; only the success button's id is handled here, and it
        // finishes this activity.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_withdraw_success:
                finish();
                break;
        }
    }
}
