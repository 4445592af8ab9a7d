/*
 * Shows a paged list of incoming friend messages from the server, with pull-to-refresh, load-more
 * and a title-bar button that opens the search screen. initData creates the adapter and the swipe
 * listener, and loadHttpData starts the first request. A pull resets mCurrentPage to 0 before
 * reloading, while the inner adapter's adapterLoad increments it and asks for the next page. Both
 * paths go through loadNewFriendList, which passes its isLoadMore flag on to refreshListData, and
 * mCurrentPage is state shared by the activity and its adapter.
 */
package com.rallevik.maritimelogistics.activity.friend;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.NewFriendInfo;
import com.rallevik.maritimelogistics.holder.NewFriendHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;
import com.rallevik.maritimelogistics.view.WzhSwipeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFriendActivity extends WzhBaseActivity {

    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    private NewFriendAdapter mNewFriendAdapter;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("新的朋友");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("添加");
    }

    @Override
    protected void loadHttpData() {
        loadNewFriendList(false);
    }

    /**
     * Builds the request from userId, the current page and a fixed page size of 10. mCurrentPage
     * is read here, so callers set it first: a pull sends page=0, and one load-more after that
     * sends page=1.
     */
    private void loadNewFriendList(final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("page", mCurrentPage + "");
        map.put("pageSize", "10");
        WzhOkHttpManager.wzhPost("http://203.0.113.1/logistics/api/friendApiController/friendMsgList", map,
                new WzhRequestCallback<List<NewFriendInfo>>() {
            @Override
            public void onResponse(List<NewFriendInfo> newFriendInfos) {
                // The flag passed to refreshListData is the one the request was made with, so a
                // reply is always handled as the kind of load that asked for it.
                refreshListData(newFriendInfos, mNewFriendAdapter, isLoadMore);
                stopRefresh(srl);
            }

            @Override
            public void onError() {
                // The spinner is stopped on failure too, so a failed pull does not leave the
                // refresh indicator running; setLoadList receives null instead of a list.
                stopRefresh(srl);
                setLoadList(null, mNewFriendAdapter);
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // The load-page state comes from checkLoadData on whatever list getRefreshList currently
        // holds.
        return checkLoadData(getRefreshList());
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        mNewFriendAdapter = new NewFriendAdapter(lvList);
        lvList.setAdapter(mNewFriendAdapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes every pull start again from page 0, however
                // many pages were loaded.
                mCurrentPage = 0;
                loadNewFriendList(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // tv_base_right is the "添加" button that initTitleBar made visible.
            case R.id.tv_base_right:
                Intent newFriendIntent = new Intent(NewFriendActivity.this, SearchFriendActivity.class);
                // The search screen opens in phone-lookup mode.
                newFriendIntent.putExtra("friend_type", SearchFriendActivity.ADD_FRIEND);
                WzhUIUtil.startActivity(newFriendIntent);
                break;
        }
    }

    /**
     * Non-static so it can read and change the activity's mCurrentPage and lvList. NewFriendHolder
     * receives this adapter and can reach the activity through getNewFriendActivity. mSwipeViews
     * is only created here and is handed out through getSwipeViews.
     */
    public class NewFriendAdapter extends WzhBaseListAdapter {

        private List<WzhSwipeView> mSwipeViews = new ArrayList<>();
        public NewFriendAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new NewFriendHolder(this);
        }

        @Override
        public void adapterLoad() {
            // Incremented before the call because loadNewFriendList reads mCurrentPage when it
            // builds its parameters.
            mCurrentPage++;
            loadNewFriendList(true);
        }

        public ListView getListView() {
            return lvList;
        }

        public List<WzhSwipeView> getSwipeViews() {
            return mSwipeViews;
        }

        public NewFriendActivity getNewFriendActivity() {
            return NewFriendActivity.this;
        }
    }
}
