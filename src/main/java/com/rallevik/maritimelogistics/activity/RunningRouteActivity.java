/*
 * Shows the user's frequently run routes (at most five) and switches the subscription for them on
 * or off. loadRoute posts the user id on every resume and on every pull-to-refresh. The status of
 * the first returned item decides whether the start panel or the route list is shown, and the
 * title shows the count out of five. Clicks lead to AddRouteActivity (carrying the last loaded
 * RouteInfo), to routeSub with "0" or "1", or to deleteRoute for a row. Open swipe rows are
 * tracked in mSwipeViews by the shared swipe listener, and each click action first closes them
 * through isCloseSwipe.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseNormalAdapter;
import com.rallevik.maritimelogistics.domain.RouteInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;
import com.rallevik.maritimelogistics.view.WzhSwipeView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常跑路线
 */
public class RunningRouteActivity extends WzhBaseActivity {

    /**
     * Empty-state panel, made visible whenever the fetched list is null or has no items, and again
     * after the last route is deleted.
     */
    @ViewInject(R.id.rl_route_none)
    private RelativeLayout rl_route_none;

    //开配驳
    @ViewInject(R.id.ll_route_start_ph)
    private LinearLayout ll_route_start_ph;
    @ViewInject(R.id.btn_route_add)
    private Button btn_route_add;

    //路线
    @ViewInject(R.id.rl_route_list)
    private RelativeLayout rl_route_list;
    @ViewInject(R.id.lv_route)
    private ListView lv_route;
    @ViewInject(R.id.btn_route_stop)
    private Button btn_route_stop;

    //初始状态
    @ViewInject(R.id.iv_route_ph)
    private ImageView iv_route_ph;

    @ViewInject(R.id.wsrl_route)
    private WzhSwipeRefreshLayout wsrl_route;
    /**
     * Swipe rows that are currently open: onOpen adds them and onClose removes them, and
     * closeSwipeView walks this list to close them.
     */
    private List<WzhSwipeView> mSwipeViews = new ArrayList<WzhSwipeView>();
    /**
     * Created lazily on the first response with status "1", so the ListView gets its adapter only
     * once; later loads only refresh its data.
     */
    private RouteAdapter mRouteAdapter;
    /**
     * The same list object as mRouteInfo.resultData, so a removal in deleteRoute also changes the
     * RouteInfo that is later passed to AddRouteActivity.
     */
    private List<RouteInfo.RouteItem> mRouteItems;
    /**
     * Last successful list response, handed whole to AddRouteActivity; it stays null until a load
     * succeeds.
     */
    private RouteInfo mRouteInfo;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_running_route);
    }

    @Override
    protected void initData() {
        //下拉刷新
        wsrl_route.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Open rows are closed before the reload; loadRoute stops the refresh spinner in
                // both its success and failure callbacks.
                isCloseSwipe();

                loadRoute();
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so routes added in AddRouteActivity appear on return without a
        // manual refresh.
        super.onResume();

        //添加路线后返回刷新
        loadRoute();
    }

    /**
     * 获取常跑线路列表
     */
    private void loadRoute() {

        // Asks for page 0 with pageSize 10, which is above the five-route cap enforced below, so
        // one page holds the whole list.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        map.put("page", "0");
        map.put("pageSize", "10");

        WzhWaitDialog.showDialog();
        WzhOkHttpClient.resultDataListPostMap("http://203.0.113.10/logistics/api/userApiController/oftenRouteList", map, RouteInfo.class, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String s, Object o) {
                // Stops the pull-to-refresh spinner before anything else; onFail does the same, so
                // the spinner never stays running after a reply.
                wsrl_route.setRefreshing(false);

                // resultDataListPostMap was given RouteInfo.class, and its parsed result arrives
                // here as the Object.
                mRouteInfo = (RouteInfo) o;
                mRouteItems = mRouteInfo.resultData;

                //初始状态
                rl_route_none.setVisibility(mRouteItems != null && mRouteItems.size() > 0 ? View.GONE : View.VISIBLE);

                // The first item's status stands for the whole subscription: "0" shows the start
                // panel and hides the list, and any other value shows the list. For example,
                // status "1" with three items shows the list, the title "常跑路线3/5" and the add
                // action. A status other than "0" or "1" shows the list but leaves the title and
                // the adapter unchanged.
                if (mRouteItems != null && mRouteItems.size() > 0) {
                    //有无记录状态
                    String status = mRouteItems.get(0).status;
                    rl_route_list.setVisibility("0".equals(status) ? View.GONE : View.VISIBLE);

                    //开配驳
                    ll_route_start_ph.setVisibility("0".equals(status) ? View.VISIBLE : View.GONE);

                    // When stopped, the add action is hidden and the title carries no count.
                    if ("0".equals(status)) {
                        tv_base_center.setText("常跑路线");
                        tv_base_right.setVisibility(View.INVISIBLE);

                    } else if ("1".equals(status)) {
                        tv_base_center.setText("常跑路线" + mRouteItems.size() + "/5");

                        //最多5条路线，满了不能再添加
                        if (mRouteItems.size() >= 5) {
                            tv_base_right.setVisibility(View.INVISIBLE);
                        } else {
                            tv_base_right.setVisibility(View.VISIBLE);
                            tv_base_right.setText("添加路线");
                        }

                        // The adapter is built once; refreshData swaps in the newly fetched list
                        // each time.
                        if (mRouteAdapter == null) {
                            mRouteAdapter = new RouteAdapter();
                            lv_route.setAdapter(mRouteAdapter);
                        }
                        mRouteAdapter.refreshData(mRouteItems);
                    }

                } else {
                    // Null or empty list: the title reads 0/5 and the add action is offered. The
                    // list and the start panel keep whatever visibility they had before.
                    tv_base_center.setText("常跑路线" + "0/5");
                    tv_base_right.setVisibility(View.VISIBLE);
                    tv_base_right.setText("添加路线");
                }
            }

            @Override
            public void onFail() {
                // On failure only the spinner stops; the current list, title and panels stay as
                // they were.
                wsrl_route.setRefreshing(false);
            }
        });
    }

    @Override
    protected void bindListener() {
        // All four views send their clicks to the activity, and handlerClick dispatches them by
        // view id.
        tv_base_right.setOnClickListener(this);

        btn_route_add.setOnClickListener(this);

        btn_route_stop.setOnClickListener(this);

        //初始状态
        iv_route_ph.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        // Each branch first closes any open swipe row before it acts.
        switch (ids) {
            case R.id.tv_base_right:
            case R.id.btn_route_add:
                isCloseSwipe();
                addRunningRoute();
                break;

            case R.id.btn_route_stop://停配
                isCloseSwipe();
                // "0" stops the subscription; the initial-state image below sends "1" to start it.
                routeSub("0");
                break;

            case R.id.iv_route_ph:
                isCloseSwipe();
                //初始状态的提交
                routeSub("1");
                break;
        }
    }

    /**
     * 开启提交
     */
    private void routeSub(final String status) {

        // The status string is sent exactly as given and is captured for the success branch.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        map.put("status", status);//开启状态

        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/userApiController/subscribeOften", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                // A successful stop switches the screen locally without a reload: the start panel
                // is shown, the list and empty panel are hidden, and the add action disappears. A
                // successful start reloads, so the list and its status come from the server.
                if ("0".equals(status)) {
                    ll_route_start_ph.setVisibility(View.VISIBLE);
                    rl_route_list.setVisibility(View.GONE);
                    rl_route_none.setVisibility(View.GONE);

                    tv_base_center.setText("常跑路线");
                    tv_base_right.setVisibility(View.INVISIBLE);

                } else if ("1".equals(status)) {
                    //加载数据
                    loadRoute();
                }
            }

            // Errors are ignored here, so the screen stays in its previous state.
            @Override
            public void errorJson() {

            }
        }));
    }

    /**
     * 添加
     */
    private void addRunningRoute() {
        // Passes the last loaded RouteInfo under key "routeInfo"; it is null if no load has
        // succeeded yet.
        Intent intent = new Intent(UIUtil.getMainContext(), AddRouteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("routeInfo", mRouteInfo);
        intent.putExtras(bundle);
        UIUtil.startActivity(intent);
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 适配器
     */
    private class RouteAdapter extends WzhBaseNormalAdapter<RouteInfo.RouteItem> {
        @Override
        protected int layoutRes() {
            return R.layout.item_list_route;
        }

        @Override
        protected void setItemViewData(View convertView, int position) {
            // The holder is cached as the row view's tag, so lookups happen only when a view is
            // first inflated; the activity field is overwritten on each bind.
            mViewHolder = getViewHolder(convertView);
            //滑动监听
            mViewHolder.wsv_route.setOnWzhSwipedListener(mOnWzhSwipedListener);

            final RouteInfo.RouteItem routeItem = (RouteInfo.RouteItem) getItem(position);
            if (routeItem != null) {
                mViewHolder.tv_route_name.setText(routeItem.cityName);

                // The delete listener is re-attached on every bind, so a recycled row always
                // deletes the item now shown at its position.
                mViewHolder.tv_route_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isCloseSwipe();

                        deleteRoute(routeItem);
                    }
                });
            }
        }
    }

    /**
     * 删除线路
     */
    private void deleteRoute(final RouteInfo.RouteItem routeItem) {
        // The server identifies the route by the item's id, sent as runId together with the user
        // id.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        map.put("runId", routeItem.id);

        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/userApiController/delOftenRoute", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            // On success the item is removed locally instead of reloading, and the title, add
            // action and panels are recalculated from the remaining size. Example: deleting one of
            // five routes leaves four, the title "常跑路线4/5" and a visible add action. Deleting the
            // last one shows the empty panel and hides the list.
            @Override
            public void successJson(Object json) {
                //删除成功
                if (mRouteItems != null && mRouteItems.size() > 0) {
                    //移除数据
                    mRouteItems.remove(routeItem);

                    mRouteAdapter.refreshData(mRouteItems);

                    //初始状态
                    rl_route_none.setVisibility(mRouteItems != null && mRouteItems.size() > 0 ? View.GONE : View.VISIBLE);

                    rl_route_list.setVisibility(mRouteItems != null && mRouteItems.size() > 0 ? View.VISIBLE : View.GONE);

                    tv_base_center.setText("常跑路线" + mRouteItems.size() + "/5");

                    //最多5条路线，满了不能再添加
                    if (mRouteItems.size() >= 5) {
                        tv_base_right.setVisibility(View.INVISIBLE);
                    } else {
                        tv_base_right.setVisibility(View.VISIBLE);
                        tv_base_right.setText("添加路线");
                    }
                }
            }

            @Override
            public void errorJson() {

            }
        }));
    }


    /**
     * Caches the three row views found by id, so findViewById runs once per inflated row.
     */
    private static class ViewHolder {
        private TextView tv_route_delete;
        private TextView tv_route_name;
        private WzhSwipeView wsv_route;

        public ViewHolder(View convertView) {
            wsv_route = (WzhSwipeView) convertView.findViewById(R.id.wsv_route);
            tv_route_name = (TextView) convertView.findViewById(R.id.tv_route_name);
            tv_route_delete = (TextView) convertView.findViewById(R.id.tv_route_delete);

        }
    }

    private RunningRouteActivity.ViewHolder mViewHolder;

    /**
     * Returns the holder stored in the view's tag, creating and tagging one on first use.
     */
    private ViewHolder getViewHolder(View convertView) {
        RunningRouteActivity.ViewHolder holder = (RunningRouteActivity.ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new RunningRouteActivity.ViewHolder(convertView);
            convertView.setTag(holder);
        }
        return holder;
    }

    /**
     * 打开下有滑动菜单的View就关闭
     */
    private void closeSwipeView() {
        // Asks each tracked open row to close.
        for (int i = 0; i < mSwipeViews.size(); i++) {
            mSwipeViews.get(i).closeSwipe();
        }
    }

    /**
     * 删除的选项是关闭的，不是打开的，明确知道是删除，如果发现View展开就将View关闭（屏蔽掉删除选项的点击响应）
     *
     * @return 如果返回true说明删除没有展开，可以执行删除操作
     */
    public boolean isCloseSwipe() {
        // Returns true only when no row was open; otherwise it closes every tracked row and
        // returns false.
        boolean isClose = true;

        if (mSwipeViews.size() > 0) {
            closeSwipeView();
            isClose = false;
        }
        return isClose;
    }

    /**
     * 滑动删除的核心监听，打开的View保存到集合里，关闭的View移除
     */
    private WzhSwipeView.OnWzhSwipedListener mOnWzhSwipedListener = new WzhSwipeView.OnWzhSwipedListener() {
        @Override
        public void onOpen(WzhSwipeView openSwipeView) {
            // Guards against adding the same row twice when onOpen fires again for a row that is
            // already open.
            if (!mSwipeViews.contains(openSwipeView)) {
                mSwipeViews.add(openSwipeView);
            }
        }

        @Override
        public void onClose(WzhSwipeView closeSwipeView) {
            mSwipeViews.remove(closeSwipeView);
        }

        @Override
        public void onSwipe(WzhSwipeView swipeSwipeView) {
            // When a row that is not already open starts to swipe, every open row is closed, so
            // dragging a new row collapses the others.
            if (!mSwipeViews.contains(swipeSwipeView)) {
                closeSwipeView();
            }
        }
    };
}
