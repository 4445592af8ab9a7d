/*
 * Lists the drivers assigned to an order. The OrderInfo taken from the intent drives
 * loadDriverList, which posts the order id to the orderItemList endpoint, attaches the order to
 * every returned DriverInfo and hands the list to the adapter. Swipe-to-refresh repeats the same
 * request. A row's DriverListHolder, built with this activity, can call driverLocation. That
 * method records the driver id on the shared OrderInfo and asks for phone-state, location and
 * storage permissions under code 203. When they are granted, NavigationActivity opens with that
 * order.
 */
package com.rallevik.maritimelogistics.activity.driver;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.friend.NavigationActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.DriverInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.holder.DriverListHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class DriverListActivity extends WzhBaseActivity {
  @BindView(R.id.lv_list)
  ListView lvList;
  @BindView(R.id.srl)
  WzhSwipeRefreshLayout srl;
  @BindView(R.id.ll_list)
  LinearLayout llList;
  private DriverListAdapter mDriverListAdapter;
  private OrderInfo mOrderInfo;
  @Override
  protected void initTitleBar() {
    tv_base_center_title.setText("司机列表");
    // The order is read here because loadHttpData checks it to decide whether any request is made.
    mOrderInfo =CommonUtil.getOrderInfo(getIntent());
  }

  @Override
  protected void loadHttpData() {
    if (mOrderInfo == null) {
      loadDataFinish();
    } else {
      loadDriverList();
    }
  }

  private void loadDriverList() {
    Map<String,String> paramMap=new HashMap<>();
    paramMap.put("orderId",mOrderInfo.getId());
    WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/orderApiController/orderItemList", paramMap, new WzhRequestCallback<List<DriverInfo>>() {
      @Override
      public void onResponse(List<DriverInfo> driverInfos) {
        // Each driver gets the same OrderInfo instance, so every row carries the order it belongs
        // to.
        for (DriverInfo driverInfo : driverInfos) {
          driverInfo.setOrderInfo(mOrderInfo);
        }
        refreshListData(driverInfos, mDriverListAdapter,false);
        stopRefresh(srl);
      }

      @Override
      public void onError() {
        // On failure the refresh spinner stops, loading ends and the adapter receives a null list.
        stopRefresh(srl);
        loadDataFinish();
        setLoadList(null, mDriverListAdapter);
      }
    });
  }

  @Override
  protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
    // The load result is judged from the list the adapter currently holds rather than from a
    // separate field.
    return checkLoadData(getRefreshList());
  }

  @Override
  protected int successViewIds() {
    return R.layout.activity_list;
  }

  @Override
  protected void initData() {
    mDriverListAdapter = new DriverListAdapter(lvList);
    lvList.setAdapter(mDriverListAdapter);
    // A pull to refresh reruns the full request, and the response replaces the list.
    srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadDriverList();
      }
    });
  }

  public void driverLocation(String driverId) {
    // The driver id is written onto the shared order object, so the last row tapped decides which
    // driver NavigationActivity receives.
    mOrderInfo.setDriverId(driverId);
    // Request code 203 ties this request to doSomething and doFailSomethingLocation.
    applyPermission(203, new String[]{"android.permission.READ_PHONE_STATE",
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"});
  }
  @PermissionSuccess(requestCode = 203)
  public void doSomething(){
    goToNavigation();
  }
  @PermissionFail(requestCode = 203)
  public void doFailSomethingLocation(){
    permissionDenied("位置");
  }

  private void goToNavigation() {
    CommonUtil.goToActivityWithOrderInfo(NavigationActivity.class,mOrderInfo);
  }


  private class DriverListAdapter extends WzhBaseListAdapter {
    public DriverListAdapter(ListView listView) {
      super(listView);
      // Load-more is turned off because one request returns the whole list, which is also why
      // adapterLoad does nothing.
      setLoadMoreMode(false);
    }

    @Override
    protected WzhBaseHolder getItemHolder() {
      return new DriverListHolder(DriverListActivity.this);
    }

    @Override
    public void adapterLoad() {

    }
  }
}
