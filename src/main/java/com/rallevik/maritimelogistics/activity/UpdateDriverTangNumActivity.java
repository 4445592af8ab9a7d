/*
 * Moves a number of an order's trips from one driver to another driver. initData reads the order,
 * the current driver (DriverInfo) and the target driver (EmployeeInfo) from the intent. When all
 * three are present, setDriverMsg fills both headers and stores the two ids and the adjustable
 * maximum of selected minus already-run trips. The up and down buttons and the text watcher keep
 * the entered count between 0 and that maximum. Confirm posts both ids, the count and the order id
 * to updateRunReduce, and on success opens OrderDetailActivity and closes this screen.
 */
package com.rallevik.maritimelogistics.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.DriverInfo;
import com.rallevik.maritimelogistics.domain.EmployeeInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改司机趟数界面
 * 
 */
public class UpdateDriverTangNumActivity extends WzhBaseActivity {
	@ViewInject(R.id.iv_update_tang_old_head)
	private ImageView iv_update_tang_old_head;// 被操作司机的头像
	@ViewInject(R.id.iv_update_tang_new_head)
	private ImageView iv_update_tang_new_head;// 需要修改为的司机的头像

	@ViewInject(R.id.tv_update_tang_old_driver_name)
	private TextView tv_update_tang_old_driver_name;// 被操作司机的名字
	@ViewInject(R.id.tv_update_tang_new_driver_name)
	private TextView tv_update_tang_new_driver_name;// 需要修改为的司机的名字
	@ViewInject(R.id.tv_update_tang_old_driver_select)
	private TextView tv_update_tang_old_driver_select;// 被操作司机的已选趟数

	@ViewInject(R.id.tv_update_tang_old_driver_run)
	private TextView tv_update_tang_old_driver_run;// 被操作司机的已跑趟数
	@ViewInject(R.id.tv_update_tang_old_driver_update)
	private TextView tv_update_tang_old_driver_update;// 被操作司机的可改趟数
	@ViewInject(R.id.tv_item_driver_up)
	private TextView tv_item_driver_up;// 修改后的趟数+1
	@ViewInject(R.id.tv_item_driver_down)
	private TextView tv_item_driver_down;// 修改后的趟数-1
	@ViewInject(R.id.et_item_driver_num)
	private EditText et_item_driver_num;// 修改后的趟数显示
	/**
	 * The upper bound for the entered count. It stays 0 when setDriverMsg never runs, and then any
	 * positive value is reset to "0" by textChanged.
	 */
	private int mMaxTangNum;
	private OrderInfo mOrderInfo;
	/**
	 * These are set only in setDriverMsg. confirmUpdateTangNum refuses to post while either is
	 * empty.
	 */
	private String mOldDriverId, mNewDriverId;

	@Override
	protected View contentView() {
		return UIUtil.getLayout(R.layout.activity_update_tang_num);
	}

	@Override
	protected void initData() {
		tv_base_left.setText("修改趟数");
		tv_base_right.setText("确认");
		mOrderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
		DriverInfo oldDriverInfo = (DriverInfo) getIntent().getSerializableExtra(
				"oldDriverInfo");
		EmployeeInfo newDriverInfo = (EmployeeInfo) getIntent().getSerializableExtra(
				"newDriverInfo");
		// If any extra is missing, the ids stay null, so confirm stops at the "司机信息有误" toast. The
		// order check in handlerClick is done before that.
		if (oldDriverInfo!=null&&newDriverInfo!=null&&mOrderInfo!=null) {
			setDriverMsg(oldDriverInfo, newDriverInfo);
		}
	}

	private void setDriverMsg(DriverInfo oldDriverInfo,
			EmployeeInfo newDriverInfo) {
		// 被操作司机的信息
		mOldDriverId = oldDriverInfo.userId;
		String sellerImg = oldDriverInfo.sellerImg;
		UIUtil.setGlideImg(sellerImg,iv_update_tang_old_head);
		String sellerTrueName = oldDriverInfo.sellerTrueName;
		if (!TextUtils.isEmpty(sellerTrueName)) {
			tv_update_tang_old_driver_name.setText(sellerTrueName);
		}
		int runSum = oldDriverInfo.runSum;
		tv_update_tang_old_driver_select.setText("已选趟数:"+runSum);
		int alreadyRunSum = oldDriverInfo.alreadyRunSum;

		tv_update_tang_old_driver_run.setText("已跑趟数:"+alreadyRunSum);

		// 增加和减少的最大趟数
		mMaxTangNum = runSum - alreadyRunSum;

		tv_update_tang_old_driver_update.setText("可改趟数:"+mMaxTangNum);

		// 需要修改为的司机的信息
		String avatar = newDriverInfo.avatar;
		mNewDriverId = newDriverInfo.id;
		UIUtil.setGlideImg(avatar,iv_update_tang_new_head);
		String trueName = newDriverInfo.trueName;
		String nickname = newDriverInfo.nickname;
		String username = newDriverInfo.username;
		String phone = newDriverInfo.phone;
		String myName = null;
		// The display name falls back in this order: real name, then nickname, then username, then
		// phone. Phone is used even when it is empty.
		if (!TextUtils.isEmpty(trueName)) {
			myName = trueName;
		} else if (!TextUtils.isEmpty(nickname)) {
			myName = nickname;
		} else if (!TextUtils.isEmpty(username)) {
			myName = username;
		} else {
			myName = phone;
		}
		tv_update_tang_new_driver_name.setText(myName);
	}

	@Override
	protected void bindListener() {
		tv_base_right.setOnClickListener(this);
		tv_item_driver_up.setOnClickListener(this);
		tv_item_driver_down.setOnClickListener(this);
		// The text watcher clamps any typed value to mMaxTangNum.
		et_item_driver_num.addTextChangedListener(this);
	}

	@Override
	protected void handlerClick(int ids) {
		switch (ids) {
		case R.id.tv_item_driver_up:
			increaseTangNum();// 增加趟数
			break;
		case R.id.tv_item_driver_down:
			reduceTangNum();
			break;
		case R.id.tv_base_right:
			if (mOrderInfo == null) {
				UIUtil.showSafeToast("订单信息有误");
			}else {
				//确认修改
				confirmUpdateTangNum();
			}
			break;
		}
	}

	/**
	 * 确认修改司机趟数
	 */
	private void confirmUpdateTangNum() {
		if (TextUtils.isEmpty(mNewDriverId) || TextUtils.isEmpty(mOldDriverId)) {
			UIUtil.showSafeToast("司机信息有误");
		}else {
			String numStr = UIUtil.etTextWithTrim(et_item_driver_num);
			// Empty input is treated as "0", so both cases get the same "cannot be 0" toast.
			if (TextUtils.isEmpty(numStr)) {
				numStr = "0";
			}
			if ("0".equals(numStr)) {
				UIUtil.showSafeToast("修改的趟数不能为0");
			}else {
				Map<String, String> map = new HashMap<String, String>();
				// The driver giving up trips is sent as "userId" and the driver taking them as
				// "drId". "nums" is the trimmed text from the box.
				map.put("userId", mOldDriverId);
				map.put("nums", numStr);
				map.put("drId", mNewDriverId);
				map.put("orderId",mOrderInfo.id);
				WzhWaitDialog.showDialog();
				String url = "http://203.0.113.1/logistics/api/orderApiController/updateRunReduce";
				WzhOkHttpClient.post(url, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
					@Override
					public void successJson(Object json) {
						UIUtil.showSafeToast("司机趟数已修改");
						// On success the order detail screen is opened first, then this screen is
						// closed.
						UIUtil.startActivity(OrderDetailActivity.class);//返回订单详情页面
						finish();
					}

					// On error nothing further happens here.
					@Override
					public void errorJson() {

					}
				}));
			}
		}
	}

	@Override
	protected void textChanged(CharSequence s, int start, int before, int count) {
		String numStr = UIUtil.etTextWithTrim(et_item_driver_num);
		if (!TextUtils.isEmpty(numStr)) {
			int num;
			try {
				// Text that does not parse, including values too large for an int, is treated as
				// MAX_VALUE so that the clamp below replaces it.
				num = Integer.parseInt(numStr);
			} catch (NumberFormatException e) {
				num = Integer.MAX_VALUE;
			}
			if (num > mMaxTangNum) {
				// Example: with a maximum of 3, typing "7" resets the text to "3". setText runs
				// this check again, and 3 is not greater than 3, so it stops there.
				et_item_driver_num.setText(String.valueOf(mMaxTangNum));
			}
		}
	}

	private void reduceTangNum() {
		String numStr = UIUtil.etTextWithTrim(et_item_driver_num);
		if (!TextUtils.isEmpty(numStr)) {
			// textChanged has already replaced any text that does not parse with the maximum, so
			// this parse reads a number.
			int num = Integer.parseInt(numStr);
			// The count never goes below 0, and an empty box becomes "0".
			if (num > 0) {
				num--;
			}
			et_item_driver_num.setText(String.valueOf(num));
		} else {
			et_item_driver_num.setText("0");
		}

	}

	private void increaseTangNum() {
		String numStr = UIUtil.etTextWithTrim(et_item_driver_num);
		if (!TextUtils.isEmpty(numStr)) {
			int num = Integer.parseInt(numStr);
			// The count never goes above mMaxTangNum. An empty box becomes "1" even when the
			// maximum is 0; textChanged then clamps it to "0".
			if (num < mMaxTangNum) {
				num++;
			}
			et_item_driver_num.setText(String.valueOf(num));
		} else {
			et_item_driver_num.setText("1");
		}
	}
}
