/*
 * Paged list of help questions, fetched ten at a time with status "1". The request, parsing into
 * HelpInfo and empty-state check are handed to the base list activity. Refresh sets
 * mCurrentListPage back to 0 and reloads. The adapter's load-more hook increments it and requests
 * the next page, whose rows the adapter takes from getTListMore. Item taps do nothing.
 */
package com.rallevik.maritimelogistics.activity;

import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.HelpInfo;
import com.rallevik.maritimelogistics.holder.CommonProblemHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常见问题
 */
public class CommonProblemActivity extends WzhBaseListActivity {
    private CommonProblemAdapter mCommonProblemAdapter;

    @Override
    protected void setTitleBar() {
        tv_base_left.setText("常见问题");
    }

    @Override
    protected void loadDataList(boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("status", "1");
        map.put("page", mCurrentListPage + "");
        map.put("pageSize", "10");
        // The adapter passed is the one built in getWzhBaseAdapter, so the fetched rows reach the
        // list shown on screen.
        loadList("http://203.0.113.10/logistics/api/publicApiController/helpList", map, HelpInfo.class, isLoadMore, mCommonProblemAdapter);
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        mCommonProblemAdapter = new CommonProblemAdapter(getLv(), getTList());
        return mCommonProblemAdapter;
    }

    @Override
    protected WzhLoadingPage.LoadTaskResult loadListData() {
        return UIUtil.checkData(getTList());
    }

    @Override
    protected void listItemClick(View view, int position) {

    }

    @Override
    protected void refreshListData() {
        // Reset before the request, so a refresh after scrolling fetches page 0 again instead of
        // the last page loaded.
        mCurrentListPage = 0;
        loadDataList(false);
    }

    private class CommonProblemAdapter extends WzhBaseAdapter<HelpInfo> {
        public CommonProblemAdapter(ListView listView, List<HelpInfo> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new CommonProblemHolder();
        }

        @Override
        public void adapterLoad() {
            // Increment first so the request asks for the next page, e.g. 0 becomes 1 after the
            // first ten rows.
            mCurrentListPage++;
            loadDataList(true);
        }

        @Override
        protected List loadMoreData() {
            return getTListMore();
        }
    }

}
