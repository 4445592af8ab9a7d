/*
 * Shows a list of orders under a header that holds an ad carousel, two tabs (the Dj list and the
 * Xj list), publish and no-data placeholders and, for owners, three filter drop-downs.
 * firstLoadData fetches the ads, then initData(UserStatus) builds the header once, attaches one
 * shared OrderAdapter over mDjInfos and loads page 0 of the Dj list. Tab clicks, filter choices,
 * pull-to-refresh, a local broadcast and static flags checked in onResume all reset a page counter
 * and reload. The isXj flag picks the list, counter and endpoint, and adapterLoad with
 * loadMoreData drives paging.
 */
package com.rallevik.maritimelogistics.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.MainActivity;
import com.rallevik.maritimelogistics.activity.OrderDetailActivity;
import com.rallevik.maritimelogistics.activity.PublishOrderActivity;
import com.rallevik.maritimelogistics.activity.UpdateOrderActivity;
import com.rallevik.maritimelogistics.activity.XjListActivity;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseNormalAdapter;
import com.rallevik.maritimelogistics.db.city.CityDao;
import com.rallevik.maritimelogistics.domain.AdInfo;
import com.rallevik.maritimelogistics.domain.CityInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.holder.OrderHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.receiver.MaritimeMiPushReceiver;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;
import com.rallevik.maritimelogistics.view.WzhViewPager;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页(加载订单信息)
 */
public class HomeOrderFragment extends WzhBaseFragment {


    /**
     * Injected through the base fragment's ViewInject handling; it hosts the header view added in
     * setViewPagerHead and the order rows supplied by OrderAdapter.
     */
    @ViewInject(R.id.lv_list)
    private ListView lv_list;
    /**
     * Pull-to-refresh wrapper; initData overwrites this reference with the view returned by
     * UIUtil.refreshSwipeRefreshLayout, and every load callback turns its spinner off.
     */
    @ViewInject(R.id.srl)
    private SwipeRefreshLayout srl;


    /**
     * Filter bar inside the header, visible only for Owner and PersonalOwners; each of the three
     * filter popups drops down below it.
     */
    private LinearLayout layout_order_head;
    /**
     * Ad carousel built in setViewPagerHead; it stays null until then, which is why onStart and
     * onPause check it before touching auto-scroll.
     */
    private WzhViewPager wvp;
    /**
     * The two tab views are toggled so that the tab whose list is showing is disabled: a
     * successful Dj load disables ll_item_head_dj and enables ll_item_head_xj, and a successful Xj
     * load does the reverse.
     */
    private LinearLayout ll_item_head_dj;
    private LinearLayout ll_item_head_xj;
    /**
     * Row holding both tabs; hidden for Driver, so a driver only ever sees the Dj list.
     */
    private LinearLayout ll_item_head_order;
    /**
     * Tab labels, set per user status in initData.
     */
    private TextView tv_item_head_o_dj;
    private TextView tv_item_head_o_xj;

    /**
     * Labels of the three filter buttons, rewritten with the text of the option chosen in each
     * popup.
     */
    private TextView mTv_layout_od_zh;
    private TextView mTv_layout_od_address;
    private TextView mTv_layout_od_gx;

    /**
     * Empty-list placeholders: after a load, the publish view shows only for Forwarders and the
     * no-data view only for owners and drivers, and both hide once the active list has rows.
     */
    private LinearLayout ll_item_head_publish;
    private LinearLayout ll_item_head_no_data;

    /**
     * Each popup is rebuilt every time its filter button is clicked, and its dismiss listener is
     * where the reload happens.
     */
    private PopupWindow mZhPw;
    private PopupWindow mAddressPw;
    private PopupWindow mGxPw;

    /**
     * Arrow images of the three filter buttons, rotated when a popup opens and rotated back when
     * it is dismissed.
     */
    private ImageView iv_pop_o_1;
    private ImageView iv_pop_o_2;
    private ImageView iv_pop_o_3;

    /**
     * Holds only the holder most recently created by OrderAdapter.getHolder; the scroll listener
     * asks it to close open swipe rows.
     */
    private OrderHolder mOrderHolder;
    /**
     * Zero-based page indexes, one per list; every fresh load sets the matching one to 0 first,
     * and adapterLoad increments it before a load-more, so the second page is requested with
     * page=1.
     */
    private int mCurrentXjPage = 0;
    private int mCurrentDjPage = 0;

    /**
     * Rows of each list. Each successful load clears the other list, so only the list on screen
     * keeps its rows; notifyOrder and the fail callbacks read these sizes to pick a placeholder.
     */
    private List<OrderInfo> mXjInfos = new ArrayList<>();
    private List<OrderInfo> mDjInfos = new ArrayList<>();
    /**
     * Page returned by the latest load-more, replaced rather than appended each time and handed to
     * the adapter through loadMoreData.
     */
    private List<OrderInfo> mXjInfosMore;//加载更多询价
    private List<OrderInfo> mDjInfosMore;//加载更多定价

    /**
     * One adapter serves both lists; refreshData swaps its data between mDjInfos and mXjInfos. Its
     * null check in initData also keeps the header from being added twice.
     */
    private OrderAdapter mXjOrderAdapter;
    /**
     * True while the Xj list is active; refresh, the filter popups, the broadcast receiver, the
     * push flag and adapterLoad all branch on it.
     */
    private boolean isXj = false;

    /**
     * Kept so onDestroy can unregister the same receiver instance that initData registered.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    private UpdateOrderReceiver mUpdateOrderReceiver;
    /**
     * Parallel lists filled from the ad response, index for index: imgData holds the image and
     * imgUrl the link opened on click. Both stay null until the first ad callback.
     */
    private List<String> imgData, imgUrl;

    /**
     * 搜索的条件：
     * 装卸货           loadingType   1:装货、2：卸货
     * 城市             cityId
     * 规格             goodsType
     */
    private String mLoadingType = "";
    /**
     * Empty means all cities; otherwise the cityId of the city row chosen in the address popup.
     */
    private String mCityId = "";
    /**
     * Holds the same string that is shown on the button (a string resource text), or empty for
     * all, and is sent as goodsType.
     */
    private String mGoodsType = "";

    /**
     * 城市列表
     */
    private List<CityInfo> mCityInfos;
    /**
     * Created only for the owner statuses in initData; chooseZxdz reads provinces and cities
     * through it.
     */
    private CityDao mCityDao;
    /**
     * The city adapter is created on the first province click, the province adapter on the first
     * opening of the address popup; both are kept for later openings.
     */
    private CityAdapter mCityAdapter;
    private CityAdapter mProvinceAdapter;
    /**
     * Province list read once; the "all" entry with provinceId "-1" goes in at index 0 only while
     * cityInfo is still null, so reopening the popup does not add it twice.
     */
    private List<CityInfo> allProvince;
    private CityInfo cityInfo;
    /**
     * Highlighted row of each address list, compared against the row position in CityAdapter;
     * picking a province resets the city highlight to 0.
     */
    private int mCurrentCityPosition;
    private int mCurrentProvincePosition;
    /**
     * Set by an option click just before its popup is dismissed, so the dismiss listener knows to
     * reload; every dismiss clears it, so closing a popup without choosing loads nothing.
     */
    private boolean isSelect;

    /**
     * Option views of the loading-type and goods-type popups, looked up again each time a popup is
     * built.
     */
    private TextView mTv_pop_po_zh_all;
    private TextView mTv_pop_po_zh;
    private TextView mTv_pop_po_xh;
    private TextView mTv_pop_po_gx_all;
    private TextView mTv_pop_po_gx_20;
    private TextView mTv_pop_po_gx_40;
    private TextView mTv_pop_po_gx_tank;
    private TextView mTv_pop_po_gx_40hc;
    private TextView mTv_pop_po_gx_45;

    @Override
    protected int layoutRes() {
        // Layout the base fragment inflates for this screen.
        return R.layout.activity_list;
    }

    /**
     * 联网读取首页广告
     */
    @Override
    protected void firstLoadData() {
        // Requests the ad list parsed as AdInfo; both callbacks end in notifyUi, so the loading
        // page advances whether the request succeeds or fails.
        WzhOkHttpClient.resultDataListPost("http://203.0.113.10/logistics/api/publicApiController/advList", AdInfo.class, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String result, Object info) {
                // The lists are created lazily and then cleared, so a refresh replaces the
                // previous ads while keeping the same list objects.
                if (imgData == null) {
                    imgData = new ArrayList<>();
                }
                if (imgUrl == null) {
                    imgUrl = new ArrayList<>();
                }
                imgData.clear();
                imgUrl.clear();
                AdInfo adInfo = (AdInfo) info;
                List<AdInfo.AdItem> adItemList = adInfo.resultData;
                // Copies each item's img and url at the same index, keeping both lists aligned for
                // the click handler.
                for (int i = 0; i < adItemList.size(); i++) {
                    imgData.add(adItemList.get(i).img);
                    imgUrl.add(adItemList.get(i).url);
                }
                notifyUi();
            }

            @Override
            public void onFail() {
                // On failure the ad lists keep whatever they held before, or stay null on the
                // first call, and loadData checks them as they are.
                notifyUi();
            }
        });
    }

    @Override
    protected WzhLoadingPage.LoadTaskResult loadData() {
        // The loading page's state comes from UIUtil.checkData applied to the ad image list that
        // firstLoadData fills.
        return UIUtil.checkData(imgData);
    }

    @Override
    protected void initData() {
        //注册订单更新广播
        mUpdateOrderReceiver = new UpdateOrderReceiver();
        // Listens for the update-order local broadcast, handled by UpdateOrderReceiver; onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter("com.maritime.updateOrder");
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        mLocalBroadcastManager.registerReceiver(mUpdateOrderReceiver, intentFilter);
    }

    @Override
    protected void initData(UserStatus currentUserStatus) {

        // Takes the refresh layout from the success view built by the base fragment, replacing the
        // injected reference.
        srl = UIUtil.refreshSwipeRefreshLayout(mSuccessView);

        // First call only: the adapter starts on mDjInfos because the Dj list is the default, and
        // the header is added before setAdapter.
        if (mXjOrderAdapter == null) {//初始化
            mXjOrderAdapter = new OrderAdapter(lv_list, mDjInfos);
            setViewPagerHead();
            lv_list.setAdapter(mXjOrderAdapter);
        }

        // Turns off the adapter's own fail and no-data views; this screen shows the header
        // placeholders instead.
        mXjOrderAdapter.setFailGone(true);
        mXjOrderAdapter.setNoDataGone(true);

        // Each status sets the tab labels and placeholders, then loads page 0 of the Dj list with
        // status "0" and empty start and end times.
        switch (currentUserStatus) {//不同用户状态，加载不同的数据

            // Forwarders start with the publish placeholder shown and the no-data one hidden,
            // until the first load sets them from the result.
            case Forwarders://服务商
                tv_item_head_o_dj.setText("我的定价单");
                tv_item_head_o_xj.setText("我的询价单");
                ll_item_head_publish.setVisibility(View.VISIBLE);
                ll_item_head_no_data.setVisibility(View.GONE);
                loadDjData(currentUserStatus, false, "0", "", "");
                break;
            // Both owner statuses share this branch; the city DAO is created here because only
            // they see the address filter.
            case PersonalOwners://个人货主
            case Owner://企业货主
                mCityDao = new CityDao();
                tv_item_head_o_dj.setText("抢单");
                tv_item_head_o_xj.setText("报价单");
                ll_item_head_publish.setVisibility(View.GONE);
                ll_item_head_no_data.setVisibility(View.VISIBLE);
                loadDjData(currentUserStatus, false, "0", "", "");
                break;
            // Drivers have no tab row, so the flag and Dj page are set explicitly before loading.
            case Driver://司机
                ll_item_head_order.setVisibility(View.GONE);
                isXj = false;
                mCurrentDjPage = 0;
                loadDjData(currentUserStatus, false, "0", "", "");
                break;
        }

        // Pull-to-refresh reloads the ads and page 0 of the active list, using the status passed
        // to initData, while the other reloads read MainApp.mCurrentUserStatus.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                firstLoadData();//更新广告
                //刷新列表
                if (isXj) {
                    mCurrentXjPage = 0;
                    loadXjData(currentUserStatus, false);
                } else {
                    mCurrentDjPage = 0;
                    loadDjData(currentUserStatus, false, "0", "", "");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the static swipe-view list kept by OrderHolder before any reload below rebinds
        // rows.
        if (OrderHolder.mSwipeViews != null) {
            OrderHolder.mSwipeViews.clear();
        }
        ///////////////////   以下情况回调更新列表   ////////////////////////
        //1、询价添加订单
        if (PublishOrderActivity.isPublishXjSuccess) {
            PublishOrderActivity.isPublishXjSuccess = false;
            srl.setRefreshing(true);
            mCurrentXjPage = 0;
            isXj = true;
            loadXjData(MainApp.mCurrentUserStatus, false);
        }
        //2、定价添加订单
        if (PublishOrderActivity.isPublishDjSuccess) {
            PublishOrderActivity.isPublishDjSuccess = false;
            srl.setRefreshing(true);
            mCurrentDjPage = 0;
            isXj = false;
            loadDjData(MainApp.mCurrentUserStatus, false, "0", "", "");
        }
        //3、询价订单取消
        if (OrderDetailActivity.isCancelXjOrder) {
            OrderDetailActivity.isCancelXjOrder = false;
            srl.setRefreshing(true);
            mCurrentXjPage = 0;
            isXj = true;
            loadXjData(MainApp.mCurrentUserStatus, false);
        }
        //4、定价订单取消
        if (OrderDetailActivity.isCancelDjOrder) {
            OrderDetailActivity.isCancelDjOrder = false;
            srl.setRefreshing(true);
            mCurrentDjPage = 0;
            isXj = false;
            loadDjData(MainApp.mCurrentUserStatus, false, "0", "", "");
        }
        //5、定价订单更新
        if (UpdateOrderActivity.isUpdateDjSuccess) {
            UpdateOrderActivity.isUpdateDjSuccess = false;
            srl.setRefreshing(true);
            mCurrentDjPage = 0;
            isXj = false;
            loadDjData(MainApp.mCurrentUserStatus, false, "0", "", "");
        }
        //6、报价成功
        if (OrderDetailActivity.isResportSuccess) {
            OrderDetailActivity.isResportSuccess = false;
            srl.setRefreshing(true);
            mCurrentXjPage = 0;
            isXj = true;
            loadXjData(MainApp.mCurrentUserStatus, false);
        }
        //7、抢单成功
        if (OrderDetailActivity.isRobSuccess) {
            OrderDetailActivity.isRobSuccess = false;
            srl.setRefreshing(true);
            mCurrentDjPage = 0;
            isXj = false;
            loadDjData(MainApp.mCurrentUserStatus, false, "0", "", "");
        }
        //8、选择承运方
        if (XjListActivity.isSelectOwnerSuccess) {
            XjListActivity.isSelectOwnerSuccess = false;
            srl.setRefreshing(true);
            mCurrentXjPage = 0;
            isXj = true;
            loadXjData(MainApp.mCurrentUserStatus, false);
        }
        //9、司机每次返回都刷新
        if (mXjOrderAdapter != null && MainApp.mCurrentUserStatus == UserStatus.Driver) {
            srl.setRefreshing(true);
            mCurrentDjPage = 0;
            isXj = false;
            loadDjData(MainApp.mCurrentUserStatus, false, "0", "", "");
        }
        //10、推送回调
        if (MaritimeMiPushReceiver.isPush) {
            MaritimeMiPushReceiver.isPush = false;
            if (isXj) {
                srl.setRefreshing(true);
                mCurrentXjPage = 0;
                isXj = true;
                loadXjData(MainApp.mCurrentUserStatus, false);
            } else {
                srl.setRefreshing(true);
                mCurrentDjPage = 0;
                isXj = false;
                loadDjData(MainApp.mCurrentUserStatus, false, "0", "", "");
            }
        }
    }

    /**
     * Builds the request by status: Forwarders send status and the time range, owners send the
     * three filters, and every other status goes to the driver endpoint with an empty status. All
     * send userId, the current Dj page and pageSize 10.
     */
    private void loadDjData(UserStatus currentUserStatus, final boolean isLoadMore, String status, String startTime, String endTime) {
        Map<String, String> map = new HashMap<>();
        String url;
        if (currentUserStatus == UserStatus.Forwarders) {
            url = "http://203.0.113.10/logistics/api/orderApiController/sellerOrderList";
            map.put("status", status);
            map.put("startTime", startTime);
            map.put("endTime", endTime);
        } else if (currentUserStatus == UserStatus.Owner || currentUserStatus == UserStatus.PersonalOwners) {
            url = "http://203.0.113.10/logistics/api/orderApiController/orderListAll";
            map.put("loadingType", mLoadingType);
            map.put("cityId", mCityId);
            map.put("goodsType", mGoodsType);
        } else {
            url = "http://203.0.113.10/logistics/api/orderApiController/driverOrderList";
            map.put("status", "");
            map.put("startTime", startTime);
            map.put("endTime", endTime);
        }
        map.put("userId", MainApp.sUserInfo.id);
        map.put("page", mCurrentDjPage + "");
        map.put("pageSize", "10");
        // Prints the request parameters to standard output.
        System.out.println(map);
        // The response is parsed as OrderInfo, whose resultData holds the rows of the requested
        // page.
        WzhOkHttpClient.resultDataListPostMap(url, map, OrderInfo.class, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String result, Object info) {
                // A Dj load switches the tabs to the Dj state and drops the Xj rows, even when it
                // was a load-more.
                ll_item_head_dj.setEnabled(false);
                ll_item_head_xj.setEnabled(true);
                mXjInfos.clear();
                OrderInfo djInfo = (OrderInfo) info;
                // Fresh load: replace the rows, set the placeholders from the row count, reset the
                // adapter's load-more state and hand it mDjInfos. For example, an owner with no
                // matching orders gets an empty list, so publish is hidden and no-data shown.
                if (!isLoadMore) {
                    mDjInfos.clear();
                    mDjInfos.addAll(djInfo.resultData);
                    mXjOrderAdapter.setFailGone(true);
                    mXjOrderAdapter.setNoDataGone(true);
                    if (mDjInfos.size() == 0) {
                        ll_item_head_publish.setVisibility(MainApp.mCurrentUserStatus == UserStatus.Forwarders ? View.VISIBLE : View.GONE);
                        ll_item_head_no_data.setVisibility(MainApp.mCurrentUserStatus == UserStatus.Owner ||
                                MainApp.mCurrentUserStatus == UserStatus.PersonalOwners ||
                                MainApp.mCurrentUserStatus == UserStatus.Driver ? View.VISIBLE : View.GONE);
                    } else if (mDjInfos.size() > 0) {
                        ll_item_head_publish.setVisibility(View.GONE);
                        ll_item_head_no_data.setVisibility(View.GONE);
                    }
                    if (mXjOrderAdapter != null) {
                        mXjOrderAdapter.setLoadingMore();
                    }
                    mXjOrderAdapter.refreshData(mDjInfos);
                } else {
                    // Load-more: the new page is stored for loadMoreData and adapterNotifyUi lets
                    // the adapter pull it.
                    mDjInfosMore = djInfo.resultData;
                    if (mXjOrderAdapter != null) {
                        mXjOrderAdapter.adapterNotifyUi();
                    }
                }
                if (mXjOrderAdapter != null) {
                    mXjOrderAdapter.notifyDataSetChanged();
                }
                // Ends the pull-to-refresh spinner started by onResume, the receiver or the user.
                srl.setRefreshing(false);
            }

            @Override
            public void onFail() {
                // A failed load keeps the rows already shown and only re-derives the placeholders
                // from their count.
                srl.setRefreshing(false);
                if (mDjInfos.size() == 0) {
                    ll_item_head_publish.setVisibility(MainApp.mCurrentUserStatus == UserStatus.Forwarders ? View.VISIBLE : View.GONE);
                    ll_item_head_no_data.setVisibility(MainApp.mCurrentUserStatus == UserStatus.Owner ||
                            MainApp.mCurrentUserStatus == UserStatus.PersonalOwners ||
                            MainApp.mCurrentUserStatus == UserStatus.Driver ? View.VISIBLE : View.GONE);
                } else if (mDjInfos.size() > 0) {
                    ll_item_head_publish.setVisibility(View.GONE);
                    ll_item_head_no_data.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Forwarders request their own Xj list without filters; owners send the same three filters as
     * the Dj owner request. userId, page and pageSize 10 follow as in loadDjData.
     */
    private void loadXjData(final UserStatus currentUserStatus, final boolean isLoadMore) {
        String url = "";
        Map<String, String> map = new HashMap<>();
        if (currentUserStatus == UserStatus.Forwarders) {
            url = "http://203.0.113.10/logistics/api/queryApiController/sellerQueryList";
        } else if (currentUserStatus == UserStatus.Owner || currentUserStatus == UserStatus.PersonalOwners) {
            url = "http://203.0.113.10/logistics/api/queryApiController/offerListAll";
            map.put("loadingType", mLoadingType);
            map.put("cityId", mCityId);
            map.put("goodsType", mGoodsType);
        }
        map.put("userId", MainApp.sUserInfo.id);
        map.put("page", mCurrentXjPage + "");
        map.put("pageSize", "10");
        WzhOkHttpClient.resultDataListPostMap(url, map, OrderInfo.class, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String result, Object info) {
                // An Xj load switches the tabs to the Xj state.
                ll_item_head_dj.setEnabled(true);
                ll_item_head_xj.setEnabled(false);
                OrderInfo xjInfo = (OrderInfo) info;
                // Drops the Dj rows so only the Xj list keeps data, mirroring loadDjData.
                mDjInfos.clear();
                // Fresh load replaces the Xj rows, sets the placeholders and hands mXjInfos to the
                // adapter; a load-more stores the page for loadMoreData instead.
                if (!isLoadMore) {
                    mXjInfos.clear();
                    mXjInfos.addAll(xjInfo.resultData);
                    if (mXjInfos.size() == 0) {
                        ll_item_head_publish.setVisibility(MainApp.mCurrentUserStatus == UserStatus.Forwarders ? View.VISIBLE : View.GONE);
                        ll_item_head_no_data.setVisibility(MainApp.mCurrentUserStatus == UserStatus.Owner ||
                                MainApp.mCurrentUserStatus == UserStatus.PersonalOwners ||
                                MainApp.mCurrentUserStatus == UserStatus.Driver ? View.VISIBLE : View.GONE);
                    } else if (mXjInfos.size() > 0) {
                        ll_item_head_publish.setVisibility(View.GONE);
                        ll_item_head_no_data.setVisibility(View.GONE);
                    }
                    if (mXjOrderAdapter != null) {
                        mXjOrderAdapter.setLoadingMore();
                    }
                    mXjOrderAdapter.refreshData(mXjInfos);
                } else {
                    mXjInfosMore = xjInfo.resultData;
                    if (mXjOrderAdapter != null) {
                        mXjOrderAdapter.adapterNotifyUi();
                    }
                }
                if (mXjOrderAdapter != null) {
                    mXjOrderAdapter.notifyDataSetChanged();
                }
                srl.setRefreshing(false);
            }

            @Override
            public void onFail() {
                // Same failure handling as the Dj load: existing rows stay and only the
                // placeholders are updated.
                srl.setRefreshing(false);
                if (mXjInfos.size() == 0) {
                    ll_item_head_publish.setVisibility(MainApp.mCurrentUserStatus == UserStatus.Forwarders ? View.VISIBLE : View.GONE);
                    ll_item_head_no_data.setVisibility(MainApp.mCurrentUserStatus == UserStatus.Owner ||
                            MainApp.mCurrentUserStatus == UserStatus.PersonalOwners ||
                            MainApp.mCurrentUserStatus == UserStatus.Driver ? View.VISIBLE : View.GONE);
                } else if (mXjInfos.size() > 0) {
                    ll_item_head_publish.setVisibility(View.GONE);
                    ll_item_head_no_data.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 添加轮播图
     */
    private void setViewPagerHead() {
        // Inflates the header and stores the views that later load callbacks change, so this must
        // run before the first load, as initData does.
        View headView = UIUtil.getLayout(R.layout.item_list_order_vp_head);
        wvp = (WzhViewPager) headView.findViewById(R.id.vp_item_head);
        layout_order_head = (LinearLayout) headView.findViewById(R.id.layout_order_head);
        LinearLayout ll_item_head_dot = (LinearLayout) headView.findViewById(R.id.ll_item_head_dot);
        ImageView iv_item_head_move_dot = (ImageView) headView.findViewById(R.id.iv_item_head_move_dot);
        ll_item_head_dj = (LinearLayout) headView.findViewById(R.id.ll_item_head_dj);
        ll_item_head_xj = (LinearLayout) headView.findViewById(R.id.ll_item_head_xj);
        ll_item_head_order = (LinearLayout) headView.findViewById(R.id.ll_item_head_order);
        tv_item_head_o_dj = (TextView) headView.findViewById(R.id.tv_item_head_o_dj);
        tv_item_head_o_xj = (TextView) headView.findViewById(R.id.tv_item_head_o_xj);
        ll_item_head_publish = (LinearLayout) headView.findViewById(R.id.ll_item_head_publish);
        ll_item_head_no_data = (LinearLayout) headView.findViewById(R.id.ll_item_head_no_data);
        //设置默认
        ll_item_head_dj.setEnabled(false);

        ImageView iv_item_head_publish = (ImageView) headView.findViewById(R.id.iv_item_head_publish);
        LinearLayout ll_layout_od_zh = (LinearLayout) headView.findViewById(R.id.ll_layout_od_zh);
        LinearLayout ll_layout_od_zhdz = (LinearLayout) headView.findViewById(R.id.ll_layout_od_zhdz);
        LinearLayout ll_layout_od_gx = (LinearLayout) headView.findViewById(R.id.ll_layout_od_gx);
        iv_pop_o_1 = (ImageView) headView.findViewById(R.id.iv_pop_o_1);
        iv_pop_o_2 = (ImageView) headView.findViewById(R.id.iv_pop_o_2);
        iv_pop_o_3 = (ImageView) headView.findViewById(R.id.iv_pop_o_3);
        mTv_layout_od_zh = (TextView) headView.findViewById(R.id.tv_layout_od_zh);
        mTv_layout_od_address = (TextView) headView.findViewById(R.id.tv_layout_od_address);
        mTv_layout_od_gx = (TextView) headView.findViewById(R.id.tv_layout_od_gx);

        // The fragment itself is the click listener, and handlerClick has a case for each of these
        // view ids.
        ll_item_head_dj.setOnClickListener(this);
        ll_item_head_xj.setOnClickListener(this);
        iv_item_head_publish.setOnClickListener(this);
        ll_layout_od_zh.setOnClickListener(this);
        ll_layout_od_zhdz.setOnClickListener(this);
        ll_layout_od_gx.setOnClickListener(this);

        // Adds the header as the first row of the list.
        lv_list.addHeaderView(headView);

        // The carousel receives the ad image list filled by firstLoadData, shows dots that follow
        // the pages and starts scrolling on its own.
        wvp.setImgData(imgData);//加载图片地址
        wvp.setCurrentMode(WzhViewPager.PagerMode.DOT_NORMAL);//轮播图圆点模式
        wvp.setDotLayout(ll_item_head_dot);
        wvp.setMoveDot(iv_item_head_move_dot);
        wvp.showPager();
        wvp.startAutoScroll();//开启轮播

        // Page clicks open the ad link through mOnPagerItemClickListener.
        wvp.setOnPagerItemClickListener(mOnPagerItemClickListener);

        // Only owners get the filter bar, matching the only statuses whose requests carry the
        // filters.
        if (MainApp.mCurrentUserStatus == UserStatus.Owner || MainApp.mCurrentUserStatus == UserStatus.PersonalOwners) {
            layout_order_head.setVisibility(View.VISIBLE);
        } else {
            layout_order_head.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the link at the clicked page's index with ACTION_VIEW, relying on imgUrl being aligned
     * with imgData; an empty link does nothing.
     */
    private WzhViewPager.OnPagerItemClickListener mOnPagerItemClickListener = new WzhViewPager.OnPagerItemClickListener() {
        @Override
        public void onPagerItemClick(int position) {
            if (imgUrl.size() > 0) {
                String url = imgUrl.get(position);
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * Auto-scroll follows the lifecycle: started in onStart and stopped in onPause, once the
     * carousel exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (wvp != null) {
            wvp.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wvp != null) {
            wvp.stopAutoScroll();
        }
    }

    @Override
    protected void bindListener() {

        // When the user starts a touch scroll, the latest holder closes any open swipe row.
        lv_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && mOrderHolder != null) {
                    mOrderHolder.isCloseSwipe();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void handlerClick(int ids) {
        // Forwarders skip the check; for any other status MainActivity.checkAuth must pass,
        // otherwise the click is ignored.
        if (MainApp.mCurrentUserStatus == UserStatus.Forwarders || ((MainActivity) getActivity()).checkAuth()) {

            switch (ids) {
                // Tab clicks reset the page, set the flag, show the wait dialog and load page 0 of
                // the chosen list.
                case R.id.ll_item_head_dj://定价
                    mCurrentDjPage = 0;
                    isXj = false;
                    WzhWaitDialog.showDialog();
                    loadDjData(MainApp.mCurrentUserStatus, false, "0", "", "");
                    break;
                case R.id.ll_item_head_xj://询价
                    mCurrentXjPage = 0;
                    isXj = true;
                    WzhWaitDialog.showDialog();
                    loadXjData(MainApp.mCurrentUserStatus, false);
                    break;
                // Opens the publish screen; onResume reloads when it reports success through its
                // static flags.
                case R.id.iv_item_head_publish://发布
                    UIUtil.startActivity(PublishOrderActivity.class);
                    break;
                // The three filter buttons open their popups; the reload waits until a popup is
                // dismissed.
                case R.id.ll_layout_od_zh://装卸
                    chooseZh();
                    break;
                case R.id.ll_layout_od_zhdz://装卸地址
                    chooseZxdz();
                    break;
                case R.id.ll_layout_od_gx://规格
                    chooseGl();
                    break;

                // Goods-type options set the button label and mGoodsType to the same text, mark
                // isSelect and dismiss, which makes chooseGl's dismiss listener reload.
                case R.id.tv_pop_po_gx_all://全部
                    mTv_layout_od_gx.setText("全部");
                    mGoodsType = "";
                    isSelect = true;
                    mGxPw.dismiss();
                    break;
                case R.id.tv_pop_po_gx_20:
                    String x20gp = UIUtil.getResources().getString(R.string.x20gp);
                    mTv_layout_od_gx.setText(x20gp);
                    mGoodsType = x20gp;
                    isSelect = true;
                    mGxPw.dismiss();
                    break;
                case R.id.tv_pop_po_gx_40:
                    String x40gp = UIUtil.getResources().getString(R.string.x40gp);
                    mTv_layout_od_gx.setText(x40gp);
                    mGoodsType = x40gp;
                    isSelect = true;
                    mGxPw.dismiss();
                    break;
                case R.id.tv_pop_po_gx_tank:
                    String xtank = UIUtil.getResources().getString(R.string.xtank);
                    mTv_layout_od_gx.setText(xtank);
                    mGoodsType = xtank;
                    isSelect = true;
                    mGxPw.dismiss();
                    break;
                case R.id.tv_pop_po_gx_40hc:
                    String x40hq = UIUtil.getResources().getString(R.string.x40hq);
                    mTv_layout_od_gx.setText(x40hq);
                    mGoodsType = x40hq;
                    isSelect = true;
                    mGxPw.dismiss();
                    break;
                case R.id.tv_pop_po_gx_45:
                    String x45hq = UIUtil.getResources().getString(R.string.x45hq);
                    mTv_layout_od_gx.setText(x45hq);
                    mGoodsType = x45hq;
                    isSelect = true;
                    mGxPw.dismiss();
                    break;

                // Loading-type options map "全部" to "", the loading option to "1" and the unloading
                // option to "2" before dismissing the popup.
                case R.id.tv_pop_po_zh_all://全部
                    mTv_layout_od_zh.setText("全部");
                    mLoadingType = "";
                    isSelect = true;
                    mZhPw.dismiss();
                    break;
                case R.id.tv_pop_po_zh://装货
                    mTv_layout_od_zh.setText("装货");
                    mLoadingType = "1";
                    isSelect = true;
                    mZhPw.dismiss();
                    break;
                case R.id.tv_pop_po_xh://卸货
                    mTv_layout_od_zh.setText("卸货");
                    mLoadingType = "2";
                    isSelect = true;
                    mZhPw.dismiss();
                    break;

            }

        }
    }

    /**
     * 选择规格
     */
    private void chooseGl() {
        // Rotates the arrow, builds the goods-type popup, binds its options to this fragment and
        // shows it below the filter bar. On dismiss, a selection reloads page 0 of the active
        // list; the Dj reload passes status "", which owner requests do not send.
        UIUtil.setJtRotateBegin(iv_pop_o_3);
        View gxView = UIUtil.getLayout(R.layout.pop_ho_gx);
        mTv_pop_po_gx_all = (TextView) gxView.findViewById(R.id.tv_pop_po_gx_all);
        mTv_pop_po_gx_20 = (TextView) gxView.findViewById(R.id.tv_pop_po_gx_20);
        mTv_pop_po_gx_40 = (TextView) gxView.findViewById(R.id.tv_pop_po_gx_40);
        mTv_pop_po_gx_tank = (TextView) gxView.findViewById(R.id.tv_pop_po_gx_tank);
        mTv_pop_po_gx_40hc = (TextView) gxView.findViewById(R.id.tv_pop_po_gx_40hc);
        mTv_pop_po_gx_45 = (TextView) gxView.findViewById(R.id.tv_pop_po_gx_45);
        mTv_pop_po_gx_all.setOnClickListener(this);
        mTv_pop_po_gx_20.setOnClickListener(this);
        mTv_pop_po_gx_40.setOnClickListener(this);
        mTv_pop_po_gx_tank.setOnClickListener(this);
        mTv_pop_po_gx_40hc.setOnClickListener(this);
        mTv_pop_po_gx_45.setOnClickListener(this);
        mGxPw = UIUtil.showAsDropDownPopMP(layout_order_head, gxView);
        mGxPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isSelect) {
                    if (isXj) {
                        mCurrentXjPage = 0;
                        loadXjData(MainApp.mCurrentUserStatus, false);
                    } else {
                        mCurrentDjPage = 0;
                        loadDjData(MainApp.mCurrentUserStatus, false, "", "", "");
                    }
                }
                UIUtil.setJtRotateEnd(iv_pop_o_3);
                isSelect = false;
            }
        });
    }

    /**
     * 选择装卸地址
     */
    private void chooseZxdz() {
        // Builds the two-level address popup: provinces on the left, cities of the chosen province
        // on the right.
        UIUtil.setJtRotateBegin(iv_pop_o_2);
        View addressView = UIUtil.getLayout(R.layout.pop_ho_address);
        ListView lv_ho_province = (ListView) addressView.findViewById(R.id.lv_ho_province);
        final ListView lv_ho_city = (ListView) addressView.findViewById(R.id.lv_ho_city);
        // Provinces come from the DAO once and stay cached with their adapter for later openings.
        if (mProvinceAdapter == null) {
            allProvince = mCityDao.allProvince();
            mProvinceAdapter = new CityAdapter(false);
        }
        lv_ho_province.setAdapter(mProvinceAdapter);
        if (cityInfo == null) {
            cityInfo = new CityInfo();
            cityInfo.provinceName = "全部";
            cityInfo.provinceId = "-1";
            allProvince.add(0, cityInfo);
        }
        mProvinceAdapter.refreshData(allProvince);
        // A real province highlights itself, resets the city highlight to 0 and fills the city
        // list from the DAO; the "all" entry instead clears the city filter and closes the popup.
        lv_ho_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!allProvince.get(position).provinceId.equals("-1")) {
                    mCurrentProvincePosition = position;
                    mCurrentCityPosition = 0;
                    mProvinceAdapter.notifyDataSetChanged();
                    if (mCityAdapter == null) {
                        mCityAdapter = new CityAdapter(true);
                    }
                    lv_ho_city.setAdapter(mCityAdapter);
                    mCityInfos = mCityDao.allCity(allProvince.get(position).provinceId);
                    mCityAdapter.refreshData(mCityInfos);
                } else {
                    isSelect = true;
                    mCityId = "";
                    mTv_layout_od_address.setText("全部");
                    mAddressPw.dismiss();
                }

            }
        });
        // Choosing a city stores its cityId, shows its name and closes the popup, which triggers
        // the reload.
        lv_ho_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCurrentCityPosition = position;
                mCityAdapter.notifyDataSetChanged();
                isSelect = true;
                mCityId = mCityInfos.get(position).cityId;
                mTv_layout_od_address.setText(mCityInfos.get(position).cityName);
                mAddressPw.dismiss();
            }
        });
        // Shown after the listeners are set; its dismiss listener reloads the same way as the
        // other two popups.
        mAddressPw = UIUtil.showAsDropDownPopMP(layout_order_head, addressView);
        mAddressPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isSelect) {
                    if (isXj) {
                        mCurrentXjPage = 0;
                        loadXjData(MainApp.mCurrentUserStatus, false);
                    } else {
                        mCurrentDjPage = 0;
                        loadDjData(MainApp.mCurrentUserStatus, false, "", "", "");
                    }
                }
                UIUtil.setJtRotateEnd(iv_pop_o_2);
                isSelect = false;
            }
        });
    }

    /**
     * 选择装卸货
     */
    private void chooseZh() {
        // Builds the loading-type popup; its options are handled in handlerClick and its dismiss
        // listener reloads as in chooseGl.
        UIUtil.setJtRotateBegin(iv_pop_o_1);
        View zhView = UIUtil.getLayout(R.layout.pop_ho_zh);
        mTv_pop_po_zh_all = (TextView) zhView.findViewById(R.id.tv_pop_po_zh_all);
        mTv_pop_po_zh = (TextView) zhView.findViewById(R.id.tv_pop_po_zh);
        mTv_pop_po_xh = (TextView) zhView.findViewById(R.id.tv_pop_po_xh);
        mTv_pop_po_zh_all.setOnClickListener(this);
        mTv_pop_po_zh.setOnClickListener(this);
        mTv_pop_po_xh.setOnClickListener(this);
        mZhPw = UIUtil.showAsDropDownPopMP(layout_order_head, zhView);
        mZhPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isSelect) {
                    if (isXj) {
                        mCurrentXjPage = 0;
                        loadXjData(MainApp.mCurrentUserStatus, false);
                    } else {
                        mCurrentDjPage = 0;
                        loadDjData(MainApp.mCurrentUserStatus, false, "", "", "");
                    }
                }
                UIUtil.setJtRotateEnd(iv_pop_o_1);
                isSelect = false;
            }
        });
    }


    /**
     * List adapter shared by both order lists; the paging hooks below read isXj to pick the list.
     */
    public class OrderAdapter extends WzhBaseAdapter<OrderInfo> {

        public OrderAdapter(ListView listView, List<OrderInfo> mData) {
            super(listView, mData);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            // Each new holder replaces mOrderHolder, so only the latest one is kept for closing
            // swipe rows.
            mOrderHolder = new OrderHolder((MainActivity) getActivity(), OrderAdapter.this);
            return mOrderHolder;
        }

        /**
         * Applies the same placeholder rule as the load callbacks to whichever list is active,
         * based on its row count.
         */
        public void notifyOrder() {
            if (!isXj) {
                if (mDjInfos != null) {
                    if (mDjInfos.size() == 0) {
                        ll_item_head_publish.setVisibility(MainApp.mCurrentUserStatus == UserStatus.Forwarders ? View.VISIBLE : View.GONE);
                        ll_item_head_no_data.setVisibility(MainApp.mCurrentUserStatus == UserStatus.Owner ||
                                MainApp.mCurrentUserStatus == UserStatus.PersonalOwners ||
                                MainApp.mCurrentUserStatus == UserStatus.Driver ? View.VISIBLE : View.GONE);
                    } else if (mDjInfos.size() > 0) {
                        ll_item_head_publish.setVisibility(View.GONE);
                        ll_item_head_no_data.setVisibility(View.GONE);
                    }
                }
            } else {
                if (mXjInfos != null) {
                    if (mXjInfos.size() == 0) {
                        ll_item_head_publish.setVisibility(MainApp.mCurrentUserStatus == UserStatus.Forwarders ? View.VISIBLE : View.GONE);
                        ll_item_head_no_data.setVisibility(MainApp.mCurrentUserStatus == UserStatus.Owner ||
                                MainApp.mCurrentUserStatus == UserStatus.PersonalOwners ||
                                MainApp.mCurrentUserStatus == UserStatus.Driver ? View.VISIBLE : View.GONE);
                    } else if (mXjInfos.size() > 0) {
                        ll_item_head_publish.setVisibility(View.GONE);
                        ll_item_head_no_data.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * Load-more: bumps the active list's page first, so after page 0 the request asks for
         * page=1 with pageSize 10.
         */
        @Override
        public void adapterLoad() {
            if (isXj) { //加载下一页数据
                mCurrentXjPage++;
                loadXjData(MainApp.mCurrentUserStatus, true);
            } else {
                mCurrentDjPage++;
                loadDjData(MainApp.mCurrentUserStatus, true, "0", "", "");
            }
        }

        /**
         * Returns the page stored by the last load-more of the active list; it is null before any
         * load-more.
         */
        @Override
        protected List loadMoreData() {
            return isXj ? mXjInfosMore : mDjInfosMore;
        }
    }

    /**
     * Caches the holder in the row view's tag so recycled rows skip findViewById.
     */
    private ViewHolder getViewHolder(View convertView) {
        ViewHolder vh = (ViewHolder) convertView.getTag();
        if (vh == null) {
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        return vh;
    }

    private static class ViewHolder {

        private TextView tv_item_city_name;

        public ViewHolder(View convertView) {
            tv_item_city_name = (TextView) convertView.findViewById(R.id.tv_item_city_name);
        }
    }

    /**
     * One adapter class serves both address lists; isCity decides whether it shows cityName or
     * provinceName and which highlight index it compares.
     */
    private class CityAdapter extends WzhBaseNormalAdapter<CityInfo> {

        private boolean isCity;

        public CityAdapter(boolean isCity) {
            this.isCity = isCity;
        }

        @Override
        protected int layoutRes() {
            return R.layout.item_list_city;
        }

        @Override
        protected void setItemViewData(View convertView, int position) {
            ViewHolder vh = getViewHolder(convertView);
            CityInfo cityInfo = (CityInfo) getItem(position);
            if (isCity) {
                vh.tv_item_city_name.setText(cityInfo.cityName);
                // The highlighted row gets the app background and blue text, and every other row
                // is reset to white and black so recycled rows don't keep the highlight.
                if (mCurrentCityPosition == position) {
                    vh.tv_item_city_name.setBackgroundResource(R.color.app_bg);
                    vh.tv_item_city_name.setTextColor(HomeOrderFragment.this.getResources().getColor(R.color.app_blue));
                } else {
                    vh.tv_item_city_name.setBackgroundResource(R.color.white);
                    vh.tv_item_city_name.setTextColor(HomeOrderFragment.this.getResources().getColor(R.color.black));
                }
            } else {
                vh.tv_item_city_name.setText(cityInfo.provinceName);
                if (mCurrentProvincePosition == position) {
                    vh.tv_item_city_name.setBackgroundResource(R.color.app_bg);
                    vh.tv_item_city_name.setTextColor(HomeOrderFragment.this.getResources().getColor(R.color.app_blue));
                } else {
                    vh.tv_item_city_name.setBackgroundResource(R.color.white);
                    vh.tv_item_city_name.setTextColor(HomeOrderFragment.this.getResources().getColor(R.color.black));
                }
            }
        }
    }

    /**
     * Clears the push flag so a following onResume doesn't load again, then reloads page 0 of the
     * active list.
     */
    private class UpdateOrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            MaritimeMiPushReceiver.isPush = false;
            if (isXj) {
                srl.setRefreshing(true);
                mCurrentXjPage = 0;
                isXj = true;
                loadXjData(MainApp.mCurrentUserStatus, false);
            } else {
                srl.setRefreshing(true);
                mCurrentDjPage = 0;
                isXj = false;
                loadDjData(MainApp.mCurrentUserStatus, false, "0", "", "");
            }
        }
    }

    /**
     * Clears the static swipe views and unregisters the receiver; nulling it keeps a second call
     * from unregistering again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (OrderHolder.mSwipeViews != null) {
            OrderHolder.mSwipeViews.clear();
        }
        if (mUpdateOrderReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mUpdateOrderReceiver);
            mUpdateOrderReceiver = null;
        }
    }

}
