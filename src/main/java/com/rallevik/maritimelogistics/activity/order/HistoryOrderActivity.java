/*
 * Shows a driver's order history as a paged list, with a header row for choosing a start and end
 * date. Each load posts the user id, a fixed status, any date bounds and the current page, and the
 * callback hands the result to the inherited list helpers. Pull-to-refresh and a complete, ordered
 * date range both reset mCurrentPage to 0 and replace the list, while the adapter's load-more hook
 * advances the page and appends.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.holder.OrderManagerHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.StringUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryOrderActivity extends WzhBaseActivity implements OnDateSetListener {

	@BindView(R.id.lv_list)
	ListView lvList;
	@BindView(R.id.srl)
	WzhSwipeRefreshLayout srl;
	@BindView(R.id.ll_list)
	LinearLayout llList;

	private HistoryOrderAdapter mHistoryOrderAdapter;
	private TextView mTv_item_head_om_start;
	private TextView mTv_item_head_om_end;
	private String mStartTime;
	private String mEndTime;
	/**
	 * Set just before the picker opens; true sends the picked date to the start label, false to
	 * the end label.
	 */
	private boolean isStartTime;

	@Override
	protected void initTitleBar() {
		tv_base_center_title.setText("历史订单");
	}

	@Override
	protected void loadHttpData() {
		loadOrderList(false);
	}

	/**
	 * isLoadMore tells refreshListData whether this is a follow-up page or a fresh first page; a
	 * date key is left out entirely while its bound is empty.
	 */
	private void loadOrderList(final boolean isLoadMore) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", MainApp.getUserId_2());
		map.put("status", "5");
		if (!TextUtils.isEmpty(mStartTime)) {
			map.put("startTime", mStartTime);
		}
		if (!TextUtils.isEmpty(mEndTime)) {
			map.put("endTime", mEndTime);
		}
		// mCurrentPage is 0 after a refresh or a new range and grows by one per load-more, so a
		// refresh then two scrolls to the end request pages 0, 1 and 2, ten per page.
		map.put("page", String.valueOf(mCurrentPage));
		map.put("pageSize", "10");
		WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/orderApiController/driverOrderList", map, new WzhRequestCallback<List<OrderInfo>>() {
			@Override
			public void onResponse(List<OrderInfo> list) {
				refreshListData(list, mHistoryOrderAdapter, isLoadMore);
				stopRefresh(srl);
			}

			@Override
			public void onError() {
				stopRefresh(srl);
				loadDataFinish();
				setLoadList(null, mHistoryOrderAdapter);
			}
		});
	}

	@Override
	protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
		return checkLoadData(getRefreshList());
	}

	@Override
	protected int successViewIds() {
		return R.layout.activity_list;
	}

	@Override
	protected void initData() {
		// Passing false for selectable keeps the date header from acting as a list item; its two
		// containers take their own clicks.
		lvList.addHeaderView(initHeadView(), null, false);
		mHistoryOrderAdapter = new HistoryOrderAdapter(lvList);
		lvList.setAdapter(mHistoryOrderAdapter);
		srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting the page first makes a pull start again from page 0 rather than the
				// last page loaded.
				mCurrentPage = 0;
				loadOrderList(false);
			}
		});
	}

	private View initHeadView() {
		View view = WzhUIUtil.getLayout(R.layout.item_list_order_manager_head);

		LinearLayout ll_item_head_om_start = (LinearLayout) view.findViewById(R.id.ll_item_head_om_start);
		LinearLayout ll_item_head_om_end = (LinearLayout) view.findViewById(R.id.ll_item_head_om_end);
		mTv_item_head_om_start = (TextView) view.findViewById(R.id.tv_item_head_om_start);
		mTv_item_head_om_end = (TextView) view.findViewById(R.id.tv_item_head_om_end);
		ll_item_head_om_start.setOnClickListener(this);
		ll_item_head_om_end.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ll_item_head_om_start:
				isStartTime = true;
				chooseTime();
				break;
			case R.id.ll_item_head_om_end:
				isStartTime = false;
				chooseTime();
				break;
		}
	}

	private void chooseTime() {
		WzhUIUtil.showYearMonthDayLastDialog(this, this);
	}
	@Override
	public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
		String time = WzhUIUtil.getDateToString(millseconds);

		if (isStartTime) {
			mTv_item_head_om_start.setText(StringUtil.timeSubString(time));
		} else {
			mTv_item_head_om_end.setText(StringUtil.timeSubString(time));
		}

		// The labels are compared as strings, which orders dates correctly only while both share
		// one year-first, zero-padded format.
		String s = mTv_item_head_om_start.getText().toString();
		String e = mTv_item_head_om_end.getText().toString();
		if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(e)) {
			int i = s.compareTo(e);
			// A start later than the end clears only the end label, leaving the stored range and
			// the list unchanged.
			if (i > 0) {
				WzhUIUtil.showSafeToast("开始时间不能大于结束时间");
				mTv_item_head_om_end.setText("");
			} else {
				mStartTime = mTv_item_head_om_start.getText().toString();
				mEndTime = mTv_item_head_om_end.getText().toString();
				if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
					// A valid range shows a wait dialog and reloads from page 0 as a fresh list.
					WzhWaitDialog.showDialog(this);
					mCurrentPage = 0;
					loadOrderList(false);
				}
			}
		}
	}

	private class HistoryOrderAdapter extends WzhBaseListAdapter {

		public HistoryOrderAdapter(ListView listView) {
			super(listView);
		}

		@Override
		protected WzhBaseHolder getItemHolder() {
			return new OrderManagerHolder();
		}

		@Override
		public void adapterLoad() {
			// The page is advanced before the request so the next block is fetched and appended.
			mCurrentPage++;
			loadOrderList(true);
		}
	}
}
