/*
 * Shows the second-level ports under the first-level port passed in the "portInfo" extra, fetched
 * from the server by that port's id on the first load and on pull-to-refresh. Tapping a row hands
 * it back to the caller with result code 1 and closes the screen; PortActivity's onActivityResult
 * then completes the selection.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.PortInfo;
import com.rallevik.maritimelogistics.holder.PortHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortSecondActivity extends WzhBaseActivity{

    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;

    private PortInfo mPortInfo;
    private List<PortInfo> mPortInfos;
    private PortAdapter mPortAdapter;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("二级港口");
        // Taken from the extra PortActivity sets; it is null when that extra is absent, which
        // loadSecondPortData treats as nothing to load.
        mPortInfo = (PortInfo) getIntent().getSerializableExtra("portInfo");
    }

    @Override
    protected void loadHttpData() {
        loadSecondPortData();
    }

    private void loadSecondPortData() {
        // Without a parent port, no request is made and mPortInfos stays null.
        if(mPortInfo == null){
            loadDataFinish();
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("classId",mPortInfo.getId());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/classifyApiController/getAllClassifyTwo", map, new WzhRequestCallback<List<PortInfo>>() {
            @Override
            public void onResponse(List<PortInfo> portInfos) {
                // The same list drives both loadHttpDataResult and the click lookup, so it is kept
                // alongside the adapter data.
                mPortInfos = portInfos;
                refreshListData(portInfos,mPortAdapter,false);
                stopRefresh(srl);
            }

            @Override
            public void onError() {
                stopRefresh(srl);
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mPortInfos);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        mPortAdapter = new PortAdapter(lv_list);
        lv_list.setAdapter(mPortAdapter);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSecondPortData();
            }
        });

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position indexes mPortInfos, the same list passed to the adapter in the response
                // callback.
                PortInfo portInfo = mPortInfos.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("portInfo",portInfo);
                intent.putExtras(bundle);
                // Code 1 is the value PortActivity switches on. No EventBus post is made here; the
                // caller attaches the first-level id and posts.
                PortSecondActivity.this.setResult(1, intent);
                finish();
            }
        });
    }

    /**
     * Configured like the first-level adapter: PortHolder rows, load-more off, since the whole
     * list comes in one response.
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
