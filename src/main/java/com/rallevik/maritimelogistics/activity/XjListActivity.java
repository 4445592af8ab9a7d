/*
 * Shows a paged list of quotes for one group, with rows drawn by XjListHolder. Each request sends
 * the group id, the signed-in user's id, the current page and a page size of 10 to offerList.
 * Load-more moves to the next page, and pull-to-refresh goes back to page 0. The holder created
 * last is kept so showOkDialog can call showAddOwner on it.
 */
package com.rallevik.maritimelogistics.activity;

import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.BjInfo;
import com.rallevik.maritimelogistics.holder.XjListHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 询价列表界面
 * 
 * 
 */
public class XjListActivity extends WzhBaseListActivity {
	private XjListAdapter mXjListAdapter;
	/**
	 * Only the holder that getHolder created most recently is kept. showOkDialog does nothing
	 * until at least one has been created.
	 */
	private XjListHolder mXjListHolder;
	private String mGroupId;
	public static boolean isSelectOwnerSuccess=false;
	@Override
	protected void setTitleBar() {
		tv_base_left.setText("询价列表");
		mGroupId = getIntent().getStringExtra("groupId");
	}

	@Override
	protected void loadDataList(boolean isLoadMore) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("groupId", mGroupId);
		// This needs MainApp.sUserInfo to be set before the list loads.
		map.put("userId", MainApp.sUserInfo.id);
		// Example: a refresh sets the page to 0, so "0" is sent, and the first load-more then
		// sends "1".
		map.put("page", mCurrentListPage+"");
		map.put("pageSize", "10");
		loadList("http://203.0.113.1/logistics/api/queryApiController/offerList",
				map, BjInfo.class, isLoadMore, mXjListAdapter);
	}

	@Override
	protected WzhBaseAdapter getWzhBaseAdapter() {
		mXjListAdapter = new XjListAdapter(getLv(), getTList());
		return mXjListAdapter;
	}

	@Override
	protected WzhLoadingPage.LoadTaskResult loadListData() {
		return UIUtil.checkData(getTList());
	}

	@Override
	protected void listItemClick(View view, int position) {
		
	}
	@Override
	protected void showOkDialog() {
		if (mXjListHolder!=null) {
			mXjListHolder.showAddOwner();
		}
	}

	private class XjListAdapter extends WzhBaseAdapter<BjInfo> {
		public XjListAdapter(ListView listView, List<BjInfo> data) {
			super(listView, data);
		}

		@Override
		protected WzhBaseHolder getHolder() {
			mXjListHolder = new XjListHolder(XjListActivity.this);
			return mXjListHolder;
		}

		@Override
		public void adapterLoad() {
			// The page number is raised before the request, so the request asks for the next page.
			mCurrentListPage++;
			loadDataList(true);
		}

		@Override
		protected List loadMoreData() {
			// Appended rows come from getTListMore, not from the main list.
			return getTListMore();
		}

	}

	@Override
	protected void refreshListData() {
		//下拉刷新进入第一页
		mCurrentListPage=0;
		loadDataList(false);
	}
	
}
