/*
 * Lists a fixed set of company entries for the user to pick from, then passes the picked entry on
 * to AddCompanyNameActivity. The adapter is built over mTList, which is the same list that
 * loadListData fills and that listItemClick indexes by row position. Because they share that list,
 * a clicked position always maps to the BoatInfo built during loading.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.BoatInfo;
import com.rallevik.maritimelogistics.holder.BoatHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.ArrayList;
import java.util.List;

public class AddBookingBoatActivity extends WzhBaseListActivity{
	private BoatAdapter mBoatAdapter;
	private List<String> companyNameList = new ArrayList<>();
	private List<BoatInfo> mTList = new ArrayList<BoatInfo>();
	private List<BoatInfo> mTListMore = new ArrayList<BoatInfo>();
	@Override
	protected void setTitleBar() {
		tv_base_left.setText("选择箱属公司");
	}
	@Override
	protected WzhBaseAdapter getWzhBaseAdapter() {
		mBoatAdapter = new BoatAdapter(getLv(), mTList);
		return mBoatAdapter;
	}
	@Override
	protected WzhLoadingPage.LoadTaskResult loadListData() {
		companyNameList.add("DSCL(南海集团)");
		companyNameList.add("DSCL(中海集团)");
		for (int i = 0; i < companyNameList.size(); i++) {
			BoatInfo boatInfo = new BoatInfo();
			boatInfo.companyName = companyNameList.get(i);
			mTList.add(boatInfo);
		}
		return UIUtil.checkData(mTList);
	}
	@Override
	protected void refreshListData() {

	}
	@Override
	protected void firstLoadData() {
		notifyUi();
	}
	@Override
	protected void listItemClick(View view, int position) {
		Intent intent = new Intent(UIUtil.getMainContext(),AddCompanyNameActivity.class);
		Bundle bundle = new Bundle();
		// The entry travels as a Serializable under "boatInfo", which is the key
		// AddCompanyNameActivity reads back with getSerializableExtra.
		bundle.putSerializable("boatInfo",mTList.get(position));
		intent.putExtras(bundle);
		UIUtil.startActivity(intent);
	}
	private class BoatAdapter extends WzhBaseAdapter<BoatInfo> {
		public BoatAdapter(ListView lv, List<BoatInfo> data) {
			super(lv, data);
		}
		@Override
		protected WzhBaseHolder getHolder() {
			return new BoatHolder();
		}
		@Override
		public void adapterLoad() {
			adapterNotifyUi();
		}
		@Override
		protected List loadMoreData() {
			return mTListMore;
		}
	}
}
