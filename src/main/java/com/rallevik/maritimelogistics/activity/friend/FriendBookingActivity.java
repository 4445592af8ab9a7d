/*
 * Shows a friend's booking companies, passed in the intent, as a plain list with pull-to-refresh
 * and paging turned off. loadHttpData makes no network call: it reads the list from the intent
 * extra and reports that loading is done. loadHttpDataResult turns that list into a load state,
 * and initData then fills the adapter. If the extra is missing, the list stays null and
 * checkLoadData decides what is shown.
 */
package com.rallevik.maritimelogistics.activity.friend;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.ContactInfo;
import com.rallevik.maritimelogistics.holder.FriendBookingHolder;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.util.List;

public class FriendBookingActivity extends WzhBaseActivity {
  @BindView(R.id.srl)
  WzhSwipeRefreshLayout srl;
  @BindView(R.id.lv_list)
  ListView lv_list;
  @BindView(R.id.ll_list)
  LinearLayout ll_list;
  /**
   * Stays null when the intent has no friendInfo. Otherwise it is the company list taken from that
   * object.
   */
  private List<ContactInfo.LogisticsCompany> mLogisticsCompanies;

  @Override
  protected void initTitleBar() {
    tv_base_center_title.setText("订舱抬头");
  }

  @Override
  protected void loadHttpData() {
    // This is the same extra key that FriendDetailActivity fills when it opens this screen.
    ContactInfo friendInfo = (ContactInfo) getIntent().getSerializableExtra("friendInfo");
    if(friendInfo == null){
      loadDataFinish();
    } else {
      mLogisticsCompanies = friendInfo.getCompanyList();
      loadDataFinish();
    }
  }

  @Override
  protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
    return checkLoadData(mLogisticsCompanies);
  }

  @Override
  protected int successViewIds() {
    return R.layout.activity_list;
  }

  @Override
  protected void initData() {
    // The list is fixed for this screen, so a refresh would have nothing new to load.
    srl.setEnabled(false);//把刷新禁止

    FriendBookingAdapter friendBookingAdapter = new FriendBookingAdapter(lv_list);
    lv_list.setAdapter(friendBookingAdapter);
    // Data is set after the adapter is attached, and it uses the list captured by loadHttpData.
    friendBookingAdapter.setAdapterData(mLogisticsCompanies);
  }

  private class FriendBookingAdapter extends WzhBaseActivity.WzhBaseListAdapter {

    public FriendBookingAdapter(ListView lv_list) {
      super(lv_list);
      // The whole list arrives at once from the intent, so load-more paging is off and adapterLoad
      // has nothing to fetch.
      setLoadMoreMode(false);
    }

    @Override
    protected WzhBaseHolder getItemHolder() {
      return new FriendBookingHolder();
    }

    @Override
    public void adapterLoad() {
    }
  }
}
