/*
 * Shows the current user's friend messages as a list that loads page by page through the inherited
 * loadList call. The "添加" button in the title bar opens SearchFriendActivity in add-friend mode.
 * The page number lives in mCurrentListPage: refresh resets it to 0 and loads fresh, while the
 * adapter's adapterLoad increments it and asks for more. The adapter is built in getWzhBaseAdapter
 * and kept in mNewFriendAdapter so that loadDataList can hand it to loadList.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.NewFriendInfo;
import com.rallevik.maritimelogistics.holder.NewFriendHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新的朋友列表界面
 */
public class NewFriendActivity extends WzhBaseListActivity {

    /**
     * Holds only the most recently created holder, because getHolder overwrites it on every call.
     */
    private NewFriendHolder mNewFriendHolder;
    private NewFriendAdapter mNewFriendAdapter;

    @Override
    protected void setTitleBar() {
        tv_base_left.setText("新的朋友");
        tv_base_right.setText("添加");
        ListView lv = getLv();
        if (lv != null) {
            // The scroll listener is attached only when the base class already has a list view.
            getLv().setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Only a finger-driven scroll, not a fling or idle, asks the last created
                    // holder to close its swipe.
                    if (scrollState == SCROLL_STATE_TOUCH_SCROLL && mNewFriendHolder != null) {
                        mNewFriendHolder.isCloseSwipe();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
    }

    @Override
    protected void loadDataList(boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        // Sends the current page as text, so after a refresh the first load-more asks for page
        // "1".
        map.put("page", "" + mCurrentListPage);
        map.put("pageSize", "" + 10);
        loadList("http://203.0.113.10/logistics/api/friendApiController/friendMsgList", map, NewFriendInfo.class,
                isLoadMore, mNewFriendAdapter);
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        // loadDataList passes mNewFriendAdapter, which stays null until this method has run.
        mNewFriendAdapter = new NewFriendAdapter(getLv(), getTList());
        return mNewFriendAdapter;
    }

    @Override
    protected WzhLoadingPage.LoadTaskResult loadListData() {
        return UIUtil.checkData(getTList());
    }

    @Override
    protected void listItemClick(View view, int position) {
    }

    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_base_right:
                Intent newFriendIntent = new Intent(UIUtil
                        .getMainContext(), SearchFriendActivity.class);
                newFriendIntent.putExtra("friend_type", SearchFriendActivity.ADD_FRIEND);
                UIUtil.startActivity(newFriendIntent);
                break;
        }
    }

    @Override
    protected void refreshListData() {
        // The counter goes back to 0 before loading, so paging starts again from the first page.
        mCurrentListPage = 0;
        loadDataList(false);
    }


    public class NewFriendAdapter extends WzhBaseAdapter<NewFriendInfo> {


        public NewFriendAdapter(ListView listView, List<NewFriendInfo> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            mNewFriendHolder = new NewFriendHolder(this);
            return mNewFriendHolder;
        }

        @Override
        public void adapterLoad() {
            // The counter is incremented before loading, so the request asks for the page after
            // the last one fetched.
            mCurrentListPage++;
            loadDataList(true);
        }

        @Override
        protected List loadMoreData() {
            return getTListMore();
        }

    }


}
