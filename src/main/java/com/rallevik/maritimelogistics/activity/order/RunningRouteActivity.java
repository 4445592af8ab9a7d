/*
 * Shows the user's frequent routes as fetched from the server, and lets the user add routes up to
 * a limit of five and pause or resume the route subscription. loadHttpData and pull-to-refresh
 * both run loadRouteList. Its response is stored in mRouteListInfo, pushed into the adapter and
 * used by setRunningRouteTitle to set the header, the empty view and the add button. RouteInfo
 * events posted on the default EventBus edit the adapter's list in place: a known id with the
 * delete flag is removed, and an unknown id is inserted at the top. The activity registers for
 * these events in initData and unregisters in onDestroy.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.RouteInfo;
import com.rallevik.maritimelogistics.domain.RouteListInfo;
import com.rallevik.maritimelogistics.holder.RunningHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;
import com.rallevik.maritimelogistics.view.WzhSwipeView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RunningRouteActivity extends WzhBaseActivity {
    @BindView(R.id.btn_route_add)
    Button btn_route_add;
    @BindView(R.id.ll_route_add)
    LinearLayout ll_route_add;
    @BindView(R.id.rl_route_none)
    RelativeLayout rl_route_none;
    @BindView(R.id.btn_route_stop)
    Button btn_route_stop;
    @BindView(R.id.ll_route_stop)
    LinearLayout ll_route_stop;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.rl_route_list)
    RelativeLayout rl_route_list;
    @BindView(R.id.iv_route_ph)
    ImageView iv_route_ph;
    @BindView(R.id.ll_rr_start)
    LinearLayout ll_rr_start;
    /**
     * Built in initData; refreshRouteInfo reads and writes its data list directly.
     */
    private RouteAdapter mRouteAdapter;
    /**
     * Holds the last list returned by the server; addRunningRoute checks its size and passes the
     * whole object to AddRouteActivity.
     */
    private RouteListInfo mRouteListInfo;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("常跑路线");
        tv_base_right.setText("添加路线");
        // Created here so it exists before any response; its route list stays null until the first
        // successful load, and until then adding is refused.
        mRouteListInfo = new RouteListInfo();
    }

    @Override
    protected void loadHttpData() {
        loadRouteList();
    }

    private void loadRouteList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        // Only page "0" is ever requested, since RouteAdapter turns load-more off.
        map.put("page", "0");// 页数
        map.put("pageSize", "10");// 每页显示的条数
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/oftenRouteList", map, new WzhRequestCallback<List<RouteInfo>>() {

            @Override
            public void onResponse(List<RouteInfo> routeInfos) {
                // Kept so addRunningRoute can enforce the five-route limit against the latest
                // server list.
                mRouteListInfo.setRouteInfos(routeInfos);
                setRunningRouteTitle(routeInfos);
                refreshListData(routeInfos, mRouteAdapter, false);
                // Success and error both stop the refresh spinner and finish the load, so the page
                // leaves its loading state either way.
                stopRefresh(srl);
                loadDataFinish();
            }

            @Override
            public void onError() {
                stopRefresh(srl);
                loadDataFinish();
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // An empty list still counts as SUCCESS; setRunningRouteTitle then shows the empty view
        // instead of the list.
        return getRefreshList() == null ? WzhLoadPagerView.LoadTaskResult.ERROR : WzhLoadPagerView.LoadTaskResult.SUCCESS;
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_running_route;
    }

    @Override
    protected void initData() {

        // If no list is available yet this call changes nothing, because setRunningRouteTitle
        // ignores a null list.
        setRunningRouteTitle(getRefreshList());//初始化顶部的标题

        mRouteAdapter = new RouteAdapter(lv_list);
        lv_list.setAdapter(mRouteAdapter);
        // 下拉刷新数据
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRouteList();

            }
        });
        // Registered only after the adapter exists, because refreshRouteInfo reads the adapter's
        // data.
        EventBus.getDefault().register(this);
    }

    /**
     * Matches the event to the adapter's list by id. Example: list [A, B] and an event for B with
     * isDelete set gives [A]; an event for B without the flag leaves the list unchanged; an event
     * for new route C gives [C, A, B]. The list is then set back on the adapter and the header is
     * recomputed.
     */
    @Subscribe
    public void refreshRouteInfo(RouteInfo routeInfo) {

        boolean isNewRoute = true;
        List<RouteInfo> routeInfos = mRouteAdapter.getAdapterData();

        for (int i = 0; i < routeInfos.size(); i++) {
            RouteInfo r = routeInfos.get(i);
            if (r.getId().equals(routeInfo.getId())) {
                isNewRoute = false;
                if (routeInfo.isDelete()) {//删除当前选择的路线
                    // The loop breaks straight after the removal, so the shifted indexes are never
                    // visited.
                    routeInfos.remove(i);
                }
                break;
            }
        }
        if (isNewRoute) {
            routeInfos.add(0, routeInfo);
        }
        mRouteAdapter.setAdapterData(routeInfos);
        setRunningRouteTitle(routeInfos);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Derives the header from the list. Example: an empty list shows the empty view and "0/5".
     * Three routes with status "1" show "3/5" and the add button, while five routes hide the add
     * button. Status "0" hides the list, shows ll_rr_start and drops the count. A null list or an
     * unbound view leaves everything as it is.
     */
    private void setRunningRouteTitle(List<RouteInfo> routeInfos) {
        if (rl_route_none != null && routeInfos != null) {
            int routeSize = routeInfos.size();
            rl_route_none.setVisibility(routeSize > 0 ? View.GONE : View.VISIBLE);

            if (routeSize <= 0) {
                tv_base_center_title.setText("常跑路线0/5");
                tv_base_right.setVisibility(View.VISIBLE);
            } else {
                // Only the first route's status is read; it is treated as the subscription state
                // for the whole list.
                String status = routeInfos.get(0).getStatus();//0关闭常跑路线 1开启
                rl_route_list.setVisibility("0".equals(status) ? View.GONE : View.VISIBLE);
                ll_rr_start.setVisibility("0".equals(status) ? View.VISIBLE : View.GONE);
                if ("0".equals(status)) {
                    tv_base_center_title.setText("常跑路线");
                    tv_base_right.setVisibility(View.GONE);
                } else {
                    tv_base_center_title.setText("常跑路线" + routeSize + "/5");
                    tv_base_right.setVisibility(routeSize < 5 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    @Override
    @OnClick({R.id.btn_route_add, R.id.btn_route_stop, R.id.iv_route_ph})
    public void onClick(View view) {
        // tv_base_right shares the add branch; routeSub gets "0" from the stop button and "1" from
        // iv_route_ph.
        switch (view.getId()) {
            case R.id.btn_route_add:
            case R.id.tv_base_right:
                addRunningRoute();
                break;
            case R.id.btn_route_stop:
                routeSub("0");
                break;
            case R.id.iv_route_ph:
                routeSub("1");
                break;
        }
    }

    /**
     * Posts the new subscription status. On success, "0" switches the screen straight to the
     * paused layout without reloading, while "1" reloads the list and lets setRunningRouteTitle
     * rebuild the header.
     */
    private void routeSub(final String status) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("status", status);

        WzhWaitDialog.showDialog(this);

        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/subscribeOften", map, new WzhRequestCallback<String>() {

            @Override
            public void onResponse(String response) {
                if ("0".equals(status)) {//暂停 0:暂停, 1:开启
                    ll_rr_start.setVisibility(View.VISIBLE);
                    rl_route_list.setVisibility(View.GONE);
                    rl_route_none.setVisibility(View.GONE);
                    tv_base_right.setVisibility(View.GONE);
                    tv_base_center_title.setText("常跑路线");
                } else if ("1".equals(status)) {//开启
                    loadRouteList();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Refuses to add when no list has loaded yet or when five or more routes already exist.
     * Example: with 4 routes AddRouteActivity opens; with 5 a toast is shown. The current list
     * goes along under the key "routeInfo".
     */
    private void addRunningRoute() {
        List<RouteInfo> routeInfos = mRouteListInfo.getRouteInfos();
        if (routeInfos == null) {
            WzhUIUtil.showSafeToast("无法添加路线");
            return;
        }
        if (routeInfos.size() >= 5) {
            WzhUIUtil.showSafeToast("路线已满,无法添加路线");
            return;
        }
        WzhUIUtil.startActivity(AddRouteActivity.class, null, null, new String[]{"routeInfo"}, new Serializable[]{mRouteListInfo});
    }

    /**
     * Single-page list adapter whose rows are RunningHolder instances tied to this activity;
     * adapterLoad does nothing because the activity feeds data itself.
     */
    public class RouteAdapter extends WzhBaseListAdapter {

        /**
         * Nothing in this adapter adds to this list; it is only handed out through getSwipeViews.
         */
        private List<WzhSwipeView> mSwipeViews = new ArrayList<>();

        public RouteAdapter(ListView listView) {
            super(listView);
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new RunningHolder(RunningRouteActivity.this, this);
        }

        @Override
        protected void adapterLoad() {

        }

        public ListView getListView() {
            return lv_list;
        }

        public List<WzhSwipeView> getSwipeViews() {
            return mSwipeViews;
        }
    }
}
