/*
 * Shows the transport status entries of one driver on one order. setTitleBar takes the order and
 * driver ids from the intent, and loadDataList sends them to the queryDriverStatus endpoint
 * through the inherited loadList together with the adapter. Each row is drawn by a
 * TransportLoadingHolder. No page number is sent, and load-more only redraws the current rows.
 */
package com.rallevik.maritimelogistics.activity;

import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.DriverStatusInfo;
import com.rallevik.maritimelogistics.holder.TransportLoadingHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 司机运输状态
 * 
 * 
 */
public class TransportLoadingNewActivity extends WzhBaseListActivity {
	private TransportLoadingAdapter mTransportLoadingAdapter;
	/**
	 * loadDataList builds its request from these ids, so an intent without the "orderId" or
	 * "driverId" extras leaves them null.
	 */
	private String mOrderId, mDriverId;
	private List<DriverStatusInfo.DriverStatusItem> mDriverStatusInfoMore = new ArrayList<DriverStatusInfo.DriverStatusItem>();

	@Override
	protected void setTitleBar() {
		tv_base_left.setText("运输状态");
		mOrderId = getIntent().getStringExtra("orderId");
		mDriverId = getIntent().getStringExtra("driverId");
	}

	@Override
	protected void loadDataList(boolean isLoadMore) {
		Map<String, String> map = new HashMap<String, String>();
		// The driver id is sent under the key "userId". No page or pageSize is added, so each
		// request asks for the whole status list.
		map.put("orderId", mOrderId);
		map.put("userId", mDriverId);
		loadList("http://203.0.113.1/logistics/api/orderApiController/queryDriverStatus",
				map, DriverStatusInfo.DriverStatusItem.class, isLoadMore, mTransportLoadingAdapter);
	}

	@Override
	protected WzhBaseAdapter getWzhBaseAdapter() {
		ListView lv = getLv();
		// The background image is put on the ListView itself.
		lv.setBackgroundResource(R.mipmap.login_bg);
		// Kept in a field because loadDataList passes this adapter to loadList.
		mTransportLoadingAdapter = new TransportLoadingAdapter(lv, getTList());
		return mTransportLoadingAdapter;
	}

	@Override
	protected WzhLoadingPage.LoadTaskResult loadListData() {
		// The page state is judged from the list that getTList returns, which is the same list the
		// adapter was built on.
		return UIUtil.checkData(getTList());
	}

	@Override
	protected void listItemClick(View view, int position) {

	}

	private class TransportLoadingAdapter extends
			WzhBaseAdapter<DriverStatusInfo.DriverStatusItem> {
		public TransportLoadingAdapter(ListView listView,
				List<DriverStatusInfo.DriverStatusItem> data) {
			super(listView, data);
		}

		@Override
		protected WzhBaseHolder getHolder() {
			return new TransportLoadingHolder();
		}

		@Override
		public void adapterLoad() {
			// Redraws the rows from the data already held and sends no new request.
			adapterNotifyUi();
		}

		@Override
		protected List loadMoreData() {
			// Load-more rows come from mDriverStatusInfoMore, a separate list from the one
			// getTList returns.
			return mDriverStatusInfoMore;
		}

	}

	@Override
	protected void refreshListData() {
		// A refresh always runs as a first load, with isLoadMore false.
		loadDataList(false);
	}
}
