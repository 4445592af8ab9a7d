/*
 * Lets the user pick a box company, either for a booking header (a BookingInfo extra) or for an
 * order (an OrderInfo read by CommonUtil). The list comes from the JSON cached in shared
 * preferences under "boxList", or from the network when there is no cache, on pull-to-refresh and
 * on every change to a filter field added above the list. A numbered request counter makes sure
 * only the newest network reply changes the list. Picking a row either passes the booking on to
 * AddCompanyNameActivity or posts the edited order on EventBus and closes the page.
 */
package com.rallevik.maritimelogistics.activity.mine.booking;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.BookingInfo;
import com.rallevik.maritimelogistics.domain.BoxCompanyInfo;
import com.rallevik.maritimelogistics.domain.BoxCompanyListInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.holder.BoxCompanyHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订舱时 箱属公司
 */
public class BoxCompanyActivity extends WzhBaseActivity {
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;
    @BindView(R.id.ll_list)
    LinearLayout llList;

    private BoxCompanyAdapter mBoxCompanyAdapter;
    private List<BoxCompanyInfo> mBoxCompanyInfos;
    private BookingInfo mBookingInfo;
    private OrderInfo mOrderInfo;
    private String name;
    /**
     * Counts the network requests sent; it is compared with the number each callback captured.
     */
    private int mRequestSeq;

    @Override
    protected void initTitleBar() {
        // 1.获取 从各个页面传来的信息
        mBookingInfo = (BookingInfo) getIntent().getSerializableExtra("bookingInfo");
        mOrderInfo = CommonUtil.getOrderInfo(getIntent());

        // 2.初始化标题
        tv_base_center_title.setText("选择箱属公司");
    }

    @Override
    protected void loadHttpData() {
        loadBoxCompany(false);
        // This runs after the first load, so on that load name still holds its initial value;
        // later refreshes and filter changes send whatever name holds at that time.
        name = "";
    }

    private void loadBoxCompany(boolean isNeedLoad) {
        String boxCompanyList = WzhSpUtil.getSp().getString("boxList", "");
        // 1.从缓存中加载数据
        if (isNeedLoad || TextUtils.isEmpty(boxCompanyList)) {// 没有从缓存中获取到数据
            Map<String, String> maps = new HashMap<>();
            maps.put("name", name);
            // Each request captures its own number, e.g. typing "a" and then "ab" sends requests 1
            // and 2; if request 1 answers last, its list is dropped because 1 no longer equals
            // mRequestSeq.
            final int requestSeq = ++mRequestSeq;
            WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/publicApiController/boxCompanyList", maps,
                    new WzhRequestCallback<List<BoxCompanyInfo>>() {

                        @Override
                        public void onResponse(List<BoxCompanyInfo> boxCompanyInfos) {
                            // The list is wrapped in BoxCompanyListInfo because the cache is read
                            // back as that type. Only the full list (no name) is kept as the cache.
                            BoxCompanyListInfo boxCompanyListInfo = new BoxCompanyListInfo();
                            boxCompanyListInfo.setBoxCompanyInfos(boxCompanyInfos);
                            String boxCompanyListJson = WzhGson.toJson(boxCompanyListInfo);
                            // The cache write comes before the staleness check, so a reply for the
                            // full list still updates the cache even when a newer request makes it
                            // skip the screen update.
                            if (TextUtils.isEmpty(maps.get("name"))) {
                                WzhSpUtil.putSp("boxList", boxCompanyListJson);
                            }
                            // A newer request has been sent since this one; its reply will update the list.
                            if (requestSeq != mRequestSeq) {
                                return;
                            }

                            // mBoxCompanyInfos must hold the same list the adapter shows, because
                            // listItemClick looks items up in it by the clicked position.
                            mBoxCompanyInfos = boxCompanyInfos;
                            refreshListData(boxCompanyInfos, mBoxCompanyAdapter, false);
                            loadDataFinish();
                            stopRefresh(srl);
                        }

                        @Override
                        public void onError() {
                            stopRefresh(srl);
                            loadDataFinish();
                        }
                    });
        } else {// 缓存中有数据
            // Cached JSON is read back as the wrapper type it was saved as; if parsing returns
            // null, the load finishes and mBoxCompanyInfos is left as it was for
            // loadHttpDataResult.
            BoxCompanyListInfo boxCompanyInfo = WzhGson.fromJson(boxCompanyList, BoxCompanyListInfo.class);
            if (boxCompanyInfo == null) {
                loadDataFinish();
            } else {
                mBoxCompanyInfos = boxCompanyInfo.getBoxCompanyInfos();
                refreshListData(boxCompanyInfo.getBoxCompanyInfos(), mBoxCompanyAdapter, false);
                loadDataFinish();
                stopRefresh(srl);
            }
        }
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mBoxCompanyInfos);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        // 1.初始化适配器
        mBoxCompanyAdapter = new BoxCompanyAdapter(lvList);
        lvList.setAdapter(mBoxCompanyAdapter);


        //2.下拉刷新
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBoxCompany(true);
            }
        });

        //3.初始化事件
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                listItemClick(position);
            }
        });

        //4.筛选
        EditText et_list = new EditText(this);
        // The filter field is created in code and added as the first child of llList.
        llList.addView(et_list, 0);
        et_list.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every text change sends a network search with the full current text and skips
                // the cache; the request counter keeps only the newest reply on screen.
                name = charSequence.toString();
                loadBoxCompany(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * listview item 点击事件
     */
    private void listItemClick(int position) {
        // The position is used directly as an index, so the rows in the list view and
        // mBoxCompanyInfos must stay in the same order.
        BoxCompanyInfo boxCompanyInfo = mBoxCompanyInfos.get(position);
        if (boxCompanyInfo != null) {
            // When both extras are present, the booking wins; the chosen name goes into its
            // remarks, which AddCompanyNameActivity then sends as remark.
            if (mBookingInfo != null) {// 2.1 为了修改订舱时的订舱公司
                mBookingInfo.setRemarks(boxCompanyInfo.getName());
                WzhUIUtil.startActivity(AddCompanyNameActivity.class, null, null,
                        new String[]{"bookingInfo"},
                        new Serializable[]{mBookingInfo});
            } else if (mOrderInfo != null) {// 2.2 为了修改订单信息
                mOrderInfo.setCompanyName(boxCompanyInfo.getName());
                // 回到订舱信息页面
                EventBus.getDefault().post(mOrderInfo);
                // Unlike the booking path, which starts another page, this path only posts the
                // edited order on the default EventBus and closes this page.
                finish();
            }
        }
    }

    /**
     * Load-more is turned off in the constructor and adapterLoad does nothing, since the list
     * request sends no page number; each row is drawn by a BoxCompanyHolder.
     */
    private class BoxCompanyAdapter extends WzhBaseListAdapter {

        public BoxCompanyAdapter(ListView listView) {
            super(listView);
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new BoxCompanyHolder();
        }

        @Override
        public void adapterLoad() {

        }
    }
}
