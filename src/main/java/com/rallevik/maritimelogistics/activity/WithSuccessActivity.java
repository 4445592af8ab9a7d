/*
 * Shows the success screen after a withdrawal or a recharge. The boolean "isWithdraw" extra
 * chooses the title and the status image, and the single button closes the screen.
 */
package com.rallevik.maritimelogistics.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 提现/充值成功
 * 
 * 
 */
public class WithSuccessActivity extends WzhBaseActivity {
	@ViewInject(R.id.btn_withdraw_success)
	private Button btn_withdraw_success;
	@ViewInject(R.id.iv_ws_status)
	private ImageView iv_ws_status;

	@Override
	protected View contentView() {
		return UIUtil.getLayout(R.layout.activity_withdraw_success);
	}

	@Override
	protected void initData() {
		// If the extra is missing, the default false makes the screen show as a recharge.
		boolean isWithdraw = getIntent().getBooleanExtra("isWithdraw", false);
		if (isWithdraw) {
			tv_base_left.setText("提现");
			iv_ws_status.setImageResource(R.mipmap.present_success);
		} else {
			tv_base_left.setText("充值");
			iv_ws_status.setImageResource(R.mipmap.recharge_success);
		}
	}

	@Override
	protected void bindListener() {
		btn_withdraw_success.setOnClickListener(this);
	}

	@Override
	protected void handlerClick(int ids) {
		switch (ids) {
		case R.id.btn_withdraw_success:
			// The button only closes this screen and passes no result back.
			finish();
			break;
		}
	}

	@Override
	protected void textChanged(CharSequence s, int start, int before, int count) {

	}

}
