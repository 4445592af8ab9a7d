/*
 * Lists the FAQ entries as a paged, pull-to-refresh list and opens a tapped entry on
 * AllProblemActivity. loadProblemList posts status "1", the current page and a page size of 10,
 * then feeds the result to refreshListData. Pull-to-refresh resets mCurrentPage to 0 and replaces
 * the list. The adapter's load-more callback increments it and appends.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.HelpInfo;
import com.rallevik.maritimelogistics.holder.CommonProblemHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:常见问题
 */

public class CommonProblemActivity extends WzhBaseActivity {

    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;

    @BindView(R.id.ll_list)
    LinearLayout ll_list;

    @BindView(R.id.lv_list)
    ListView lv_list;

    private CommonProblemAdapter mCommonProblemAdapter;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("常见问题");
    }

    @Override
    protected void loadHttpData() {
        loadProblemList(false);
    }

    private void loadProblemList(final boolean isLoadMore) {

        Map<String, String> map = new HashMap<>();
        map.put("status", "1");
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", "10");
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/publicApiController/helpList", map, new WzhRequestCallback<List<HelpInfo>>() {
            @Override
            public void onResponse(List<HelpInfo> helpInfos) {
                refreshListData(helpInfos, mCommonProblemAdapter, isLoadMore);
                // Stops the refresh spinner on both success and failure so a pull-to-refresh never
                // stays spinning.
                stopRefresh(srl);
            }

            @Override
            public void onError() {
                stopRefresh(srl);
                loadDataFinish();
                // A null list tells the adapter this load failed.
                setLoadList(null, mCommonProblemAdapter);
            }
        });
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        mCommonProblemAdapter = new CommonProblemAdapter(lv_list);
        lv_list.setAdapter(mCommonProblemAdapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 0;
                loadProblemList(false);
            }
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<HelpInfo> data = mCommonProblemAdapter.getAdapterData();
                // A position equal to the data size is the row just past the last entry, which has
                // no HelpInfo, so it opens nothing; any other row passes its entry under the key
                // "helpInfo".
                if (data.size() != position) {
                    WzhUIUtil.startActivity(AllProblemActivity.class, null, null,
                            new String[]{"helpInfo"}, new Serializable[]{data.get(position)});
                }
            }
        });
    }

    private class CommonProblemAdapter extends WzhBaseListAdapter {
        public CommonProblemAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new CommonProblemHolder();
        }

        @Override
        public void adapterLoad() {
            // Page is advanced before the appending request: after the first page (0), the next
            // load-more fetches page 1.
            mCurrentPage++;
            loadProblemList(true);
        }
    }
}
