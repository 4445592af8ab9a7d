/*
 * Lets the user pick a port for an order, starting from a first-level port list. The list comes
 * from the "portList" entry in shared preferences when one exists, and otherwise from a server
 * request filtered by the text in a search box that sits above the list. When a port is tapped and
 * mIsRequestOne is true, the port goes back to the caller at once. When mIsRequestOne is false,
 * the screen asks the server for that port's second-level ports. If there are any,
 * PortSecondActivity opens for a result; if there are none, the tapped port is used as it is.
 * getResultPort ends every path that uses the second-level lookup by posting the order, or the
 * bare port, on EventBus.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.content.Intent;
import android.os.Bundle;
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
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.PortInfo;
import com.rallevik.maritimelogistics.domain.PortListInfo;
import com.rallevik.maritimelogistics.holder.PortHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PortActivity extends WzhBaseActivity {

    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;

    /**
     * Rows shown by the adapter; both the cache path and the network path set it, and item clicks
     * index into it by list position.
     */
    private List<PortInfo> mPortInfos;
    private PortAdapter mPortAdapter;
    // 为 false 时需要查询并进入二级港口
    private boolean mIsRequestOne;
    /**
     * Id of the first-level port tapped most recently, set before the second-level request so
     * getResultPort can stamp it on whichever port is finally chosen, including one returned from
     * PortSecondActivity.
     */
    private String mFirstPortId;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("选择起运港");
    }

    @Override
    protected void loadHttpData() {
        // The first load uses the cached list when one exists and only goes to the network when
        // the cache is empty.
        loadPortData(false);
    }
    /**
     * Current search text, sent as the "name" parameter; it stays null until the user first types.
     */
    private String name;

    /**
     * isNeedLoad true forces a network request (pull-to-refresh and each search keystroke); false
     * prefers the cached JSON.
     */
    private void loadPortData(boolean isNeedLoad) {
        String portList = WzhSpUtil.getSp().getString("portList", "");
        if (isNeedLoad || TextUtils.isEmpty(portList)) {
            Map<String, String> maps = new HashMap<>();
            maps.put("name",name);
            // Captured in a final local so the callback checks the filter that was actually sent,
            // not text typed while the request was in flight.
            final String requestName = name;
            WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/classifyApiController/getAllClassifyOne", maps, new WzhRequestCallback<List<PortInfo>>() {
                @Override
                public void onResponse(List<PortInfo> portInfos) {
                    PortListInfo portListInfo = new PortListInfo();
                    portListInfo.setPortInfos(portInfos);
                    String PortListJson = WzhGson.toJson(portListInfo);
                    // Only unfiltered lists of more than 20 entries are cached, so a search hit
                    // list doesn't replace the stored list. For example, 21 entries are
                    // stored and 20 are not.
                    if (TextUtils.isEmpty(requestName) && portInfos.size() > 20) {
                        WzhSpUtil.putSp("portList", PortListJson);
                    }
                    mPortInfos = portInfos;
                    refreshListData(mPortInfos, mPortAdapter, false);
                    // The spinner is stopped and loadDataFinish is called on both success and
                    // error, so a failed request doesn't leave the pull-to-refresh running.
                    stopRefresh(srl);
                    loadDataFinish();
                }

                @Override
                public void onError() {
                    stopRefresh(srl);
                    loadDataFinish();
                }
            });

        } else {
            // The cached JSON is parsed back into the wrapper type; if parsing yields null the
            // shown list is left as it was, but loadDataFinish still runs.
            PortListInfo portListInfo = WzhGson.fromJson(portList, PortListInfo.class);
            if (portListInfo != null) {
                mPortInfos = portListInfo.getPortInfos();
                refreshListData(mPortInfos, mPortAdapter, false);
            }
            loadDataFinish();
        }
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // Judged on mPortInfos, so the page state reflects whichever path, cache or network,
        // filled the list last.
        return checkLoadData(mPortInfos);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        // May be null when no order came with the intent; getResultPort then posts the bare port
        // instead of the order.
        mOrderInfo = CommonUtil.getOrderInfo(getIntent());
        // A missing extra counts as true, so by default a tap returns the first-level port without
        // the second-level lookup.
        mIsRequestOne = getIntent().getBooleanExtra("isRequestOne", true);
        mPortAdapter = new PortAdapter(lv_list);
        lv_list.setAdapter(mPortAdapter);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPortData(true);
            }
        });

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                final PortInfo portInfo = mPortInfos.get(position);
                if (mIsRequestOne) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("portInfo", portInfo);
                    intent.putExtras(bundle);
                    // Result code 1 and the EventBus post both carry the port, so a caller may
                    // listen either way; this path doesn't touch mOrderInfo.
                    setResult(1, intent);
                    EventBus.getDefault().post(portInfo);
                    finish();
                } else {
                    getSecondPort(portInfo);
                }
            }
        });

        // The search box is built in code and inserted at index 0 so it sits above the list. Each
        // change sets name and forces a fetch. Clearing the text sends an empty name, which makes
        // the response eligible for caching again.
        EditText et_list = new EditText(this);
        ll_list.addView(et_list, 0);
        et_list.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                name = charSequence.toString();
                loadPortData(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private OrderInfo mOrderInfo;

    /**
     * Asks whether the tapped port has children. A non-empty reply opens PortSecondActivity with
     * request code 1, and a null or empty reply finishes with the tapped port itself.
     */
    private void getSecondPort(final PortInfo portInfo) {
        Map<String, String> map = new HashMap<>();
        mFirstPortId = portInfo.getId();
        map.put("classId", mFirstPortId);
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/classifyApiController/getAllClassifyTwo", map, new WzhRequestCallback<List<PortInfo>>() {
            @Override
            public void onResponse(List<PortInfo> portInfos) {
                if (portInfos != null && portInfos.size() > 0) {
                    Intent intent = new Intent(PortActivity.this, PortSecondActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("portInfo", portInfo);
                    intent.putExtras(bundle);
                    PortActivity.this.startActivityForResult(intent, 1);
                } else {
                    getResultPort(portInfo);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Result code 1 from PortSecondActivity carries the chosen second-level port. requestCode is
     * not checked. A back press gives null data with a cancelled result, so the screen stays open
     * for another choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (resultCode) {
                case 1:
                    PortInfo portInfo = (PortInfo) data.getSerializableExtra("portInfo");
                    getResultPort(portInfo);
                    break;
            }
        }
    }

    /**
     * With an order, the port gets the first-level id and is stored on the order, which is then
     * posted; without one, the port alone is posted. The screen closes in both cases.
     */
    private void getResultPort(PortInfo portInfo) {
        if (mOrderInfo != null) {
            portInfo.setFirstPortId(mFirstPortId);
            mOrderInfo.setPortInfo(portInfo);
            EventBus.getDefault().post(mOrderInfo);
        } else {
            EventBus.getDefault().post(portInfo);
        }
        finish();
    }

    /**
     * Rows come from PortHolder; load-more is off and adapterLoad does nothing because the whole
     * list arrives in one response.
     */
    private class PortAdapter extends WzhBaseListAdapter {

        public PortAdapter(ListView listView) {
            super(listView);
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new PortHolder();
        }

        @Override
        public void adapterLoad() {

        }
    }
}
