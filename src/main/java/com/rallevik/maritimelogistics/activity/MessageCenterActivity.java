/*
 * Paged message list. loadDataList posts the user id, the page number and a fixed page size of 10
 * to the message-list endpoint through loadList, which fills the list that MsgCenterAdapter shares
 * with the activity. refreshListData resets the page counter to 0 and reloads without appending.
 * The adapter's adapterLoad advances the counter and loads with isLoadMore true, so pages are
 * requested in order 0, 1, 2. Each row is drawn by MsgCenterHolder.
 */
package com.rallevik.maritimelogistics.activity;

import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.MsgInfo;
import com.rallevik.maritimelogistics.holder.MsgCenterHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心
 */
public class MessageCenterActivity extends WzhBaseListActivity {
    /**
     * Created in getWzhBaseAdapter and passed to every loadList call; it holds null until that
     * method has run.
     */
    private MsgCenterAdapter mMsgCenterAdapter;

    @Override
    protected void setTitleBar() {
        tv_base_center.setText("消息中心");
    }

    @Override
    protected void loadDataList(boolean isLoadMore) {
        // 数据放置  用户id  page:当前页码 pageSize:页面展示条数
        Map<String, String> parmas = new HashMap<>();
        parmas.put("userId", MainApp.sUserInfo.id);
        // The page is sent as a string; for example, after a refresh and two load-more calls
        // mCurrentListPage is 2 and the request carries "2".
        parmas.put("page", mCurrentListPage + "");
        parmas.put("pageSize", "10");
        loadList("http://203.0.113.10/logistics/api/mgsApiController/msgList", parmas, MsgInfo.class, isLoadMore, mMsgCenterAdapter);
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        mMsgCenterAdapter = new MsgCenterAdapter(getLv(), getTList());
        return mMsgCenterAdapter;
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
        // Resetting to 0 before loading with isLoadMore false makes the request restart from the
        // first page instead of appending.
        mCurrentListPage = 0;
        loadDataList(false);
    }

    private class MsgCenterAdapter extends WzhBaseAdapter<MsgInfo> {

        public MsgCenterAdapter(ListView mListView, List<MsgInfo> mList) {
            super(mListView, mList);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new MsgCenterHolder();
        }

        @Override
        public void adapterLoad() {
            // The counter is raised before the request so it asks for the next page; nothing here
            // lowers it again if that request fails.
            mCurrentListPage++;
            loadDataList(true);
        }

        @Override
        protected List loadMoreData() {
            // Supplies the items fetched for a load-more request, taken from the base class's
            // getTListMore.
            return getTListMore();
        }
    }
}
