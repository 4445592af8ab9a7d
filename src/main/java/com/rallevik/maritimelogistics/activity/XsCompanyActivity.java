/*
 * Lets the user pick a box-owning company from a list, and keeps that list in shared preferences
 * under "xsList". On a normal load the cached JSON is parsed and shown with no network call. If
 * there is no cache, or the load is a pull-to-refresh, boxCompanyList is fetched, and saveData
 * stores the returned JSON. The list that loadListData and listItemClick read is kept in mXsInfos.
 * When isBooking is set, a tap opens AddCompanyNameActivity with a BoatInfo. Otherwise the chosen
 * name is sent back to the caller under result code 2.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.BoatInfo;
import com.rallevik.maritimelogistics.domain.XsInfo;
import com.rallevik.maritimelogistics.fragment.PublishOrderFragment;
import com.rallevik.maritimelogistics.holder.XsCompanyHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 箱属公司界面
 * 
 */
public class XsCompanyActivity extends WzhBaseListActivity {
	private XsCompanyAdapter mXsCompanyAdapter;
	private List<XsInfo> mXsInfos;
	private List<XsInfo> mXsInfosMore = new ArrayList<XsInfo>();
	private boolean isUpdateOrder;
	private boolean isBooking;
	private boolean isEditBooking;
	private String mXsList;
	/**
	 * Set to true by the first refresh and never set back, so every later load skips the cache.
	 */
	private boolean isRefresh = false;
	private String mId;
	private String mName;

	@Override
	protected void loadDataList(boolean isLoadMore) {
		if (!isRefresh) {// 不是刷新
			mXsList = WzhSpUtil.getSp().getString("xsList", "");// 箱属缓存
			if (!TextUtils.isEmpty(mXsList)) {
				XsInfo xsInfo = (XsInfo) WzhGson.fromJson(mXsList, XsInfo.class);
				// The cached list fills mXsInfos directly, and the refresh indicator is stopped
				// without a request.
				mXsInfos = xsInfo.resultData;
				notifyUi();
				stopRefresh();
			} else {// 没有箱属列表缓存
				// The request sends no parameters.
				loadList("http://203.0.113.1/logistics/api/publicApiController/boxCompanyList", null,
						XsInfo.class, isLoadMore, mXsCompanyAdapter);
			}
		} else {// 刷新
			loadList("http://203.0.113.1/logistics/api/publicApiController/boxCompanyList", null,
					XsInfo.class, isLoadMore, mXsCompanyAdapter);
		}
	}

	@Override
	protected void setTitleBar() {
		isUpdateOrder = getIntent().getBooleanExtra("isUpdate", false);
		isBooking = getIntent().getBooleanExtra("isBooking", false);
		isEditBooking = getIntent().getBooleanExtra("isEditBooking", false);
		mId = getIntent().getStringExtra("id");
		mName = getIntent().getStringExtra("name");
		if (isEditBooking) {
			tv_base_left.setText("修改箱属公司");
		}else {
			tv_base_left.setText("选择箱属公司");
		}
	}

	@Override
	protected void saveData() {
		if (!isRefresh) {// 不是刷新
			// When the cache was read, mXsList is not empty, so nothing is stored. Only a list
			// fetched from the network replaces the cache, and only when jsonList is not empty.
			if (TextUtils.isEmpty(mXsList)) {
				mXsInfos = getTList();
				if (!TextUtils.isEmpty(jsonList)) {
					WzhSpUtil.putSp("xsList", jsonList);
				}
			}
		} else {// 刷新
			mXsInfos = getTList();
			if (!TextUtils.isEmpty(jsonList)) {
				WzhSpUtil.putSp("xsList", jsonList);
			}
		}
	}

	@Override
	protected WzhBaseAdapter getWzhBaseAdapter() {
		// The adapter wraps mXsInfos, the list filled from the cache or by saveData, not the list
		// from getTList.
		mXsCompanyAdapter = new XsCompanyAdapter(getLv(), mXsInfos);
		return mXsCompanyAdapter;
	}

	@Override
	protected WzhLoadingPage.LoadTaskResult loadListData() {
		return UIUtil.checkData(mXsInfos);
	}

	@Override
	protected void listItemClick(View view, int position) {
		List<XsInfo> xsInfos = mXsInfos;
		// With no companies loaded, a tap only shows a toast asking the user to refresh.
		if (xsInfos == null || xsInfos.size() == 0) {
			UIUtil.showSafeToast("获取箱属公司失败,请刷新");
		} else {
			XsInfo xsInfo = xsInfos.get(position);
			System.out.println(xsInfos.get(position).name);
			if (xsInfo != null) {
				if (isBooking) {
				    // In booking mode the chosen company name, together with the id and name
				    // passed in, goes to AddCompanyNameActivity. isEditBooking is passed on, and
				    // this screen stays open.
				    Intent intent = new Intent(UIUtil.getMainContext(), AddCompanyNameActivity.class);
				    Bundle bundle = new Bundle();
					BoatInfo boatInfo = new BoatInfo();
				    boatInfo.companyName = xsInfo.name;
				    boatInfo.name = mName;
				    boatInfo.id = mId;
					bundle.putSerializable("boatInfo", boatInfo);
				    intent.putExtra("isEditBooking", isEditBooking);
				    intent.putExtras(bundle);
					UIUtil.startActivity(intent);
				}else {
					Intent intent;
					// The target class only picks which Intent is built. The intent carries "xs"
					// back to the caller through setResult with code 2.
					if (!isUpdateOrder) {// 不是更新订单
						intent = new Intent(UIUtil.getMainContext(), PublishOrderFragment.class);
					} else {
						intent = new Intent(UIUtil.getMainContext(),UpdateOrderActivity.class);
					}
					intent.putExtra("xs", xsInfo.name);
					setResult(2, intent);
					finish();
				}
			}
		}
	}

	private class XsCompanyAdapter extends WzhBaseAdapter<XsInfo> {

		public XsCompanyAdapter(ListView listView, List<XsInfo> data) {
			super(listView, data);
		}

		@Override
		protected WzhBaseHolder getHolder() {
			return new XsCompanyHolder();
		}

		@Override
		public void adapterLoad() {
			// Redraws the current rows and sends no request. Load-more rows come from
			// mXsInfosMore.
			adapterNotifyUi();
		}

		@Override
		protected List loadMoreData() {
			return mXsInfosMore;
		}

	}

	@Override
	protected void refreshListData() {
		// Must be set before loadDataList so that both loadDataList and saveData take the network
		// path.
		isRefresh = true;
		loadDataList(false);
	}

}
