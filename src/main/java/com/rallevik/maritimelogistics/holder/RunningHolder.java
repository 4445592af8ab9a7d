/*
 * Binds one route row in the running-route list and deletes that route on the server when its
 * delete button is tapped. updateView stores the row's RouteInfo, shows its city name, attaches a
 * new swipe listener built from the adapter's list view and swipe views, and sends delete clicks
 * to onClick. onClick closes the swipe through that listener and calls deleteRoute, which posts
 * the user id and route id. On a response, deleteRoute marks the route deleted and posts it on the
 * default EventBus. The click path reads fields set in updateView, so a row must be bound before
 * it is clicked.
 */
package com.rallevik.maritimelogistics.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.order.RunningRouteActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.RouteInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.listener.WzhSwipeListener;
import com.rallevik.maritimelogistics.view.WzhSwipeView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RunningHolder extends WzhBaseHolder<RouteInfo> {

    @BindView(R.id.wsv_route)
    WzhSwipeView wsv_route;
    @BindView(R.id.tv_route_name)
    TextView tv_route_name;
    @BindView(R.id.tv_route_delete)
    TextView tv_route_delete;

    /**
     * Built again on every updateView call, so a recycled row gets a listener over the adapter's
     * current list view and swipe views.
     */
    private WzhSwipeListener mWzhSwipeListener;
    private RouteInfo mRouteInfo;
    private RunningRouteActivity mRunningRouteActivity;
    private RunningRouteActivity.RouteAdapter mRouteAdapter;

    /**
     * The activity is kept for showing the wait dialog, and the adapter for building the swipe
     * listener in updateView.
     */
    public RunningHolder(RunningRouteActivity activity, RunningRouteActivity.RouteAdapter adapter) {
        mRunningRouteActivity = activity;
        mRouteAdapter = adapter;
    }



    @Override
    protected void updateView() {
        // Kept in a field because onClick reads it; onClick relies on
        // updateView having run first.
        mRouteInfo = getItemData();
        mWzhSwipeListener = new WzhSwipeListener(mRouteAdapter.getListView()
                , mRouteAdapter.getSwipeViews());
        wsv_route.setOnWzhSwipedListener(mWzhSwipeListener);
        tv_route_name.setText(mRouteInfo.getCityName());
        tv_route_delete.setOnClickListener(this);
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_route;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_route_delete:
                mWzhSwipeListener.isCloseSwipe();
                deleteRoute(mRouteInfo);
                break;

            default:
                break;
        }
    }

    /**
     * 从服务器 删除某条路线
     * @param routeInfo
     */
    private void deleteRoute(final RouteInfo routeInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("runId", routeInfo.getId());
        WzhWaitDialog.showDialog(mRunningRouteActivity);
        // The result string is not inspected, so any call to onResponse is treated as a completed
        // delete.
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/delOftenRoute", map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String result) {
                // Set before posting, so the object that subscribers receive already carries the
                // deleted flag.
                routeInfo.setDelete(true);
                EventBus.getDefault().post(routeInfo);
            }

            @Override
            public void onError() {
            }
        });
    }
}
