/*
 * Footer row holder whose Integer data is one of three states: loading, failed or no more.
 * updateView shows only the panel for the current state, and the failed panel retries through the
 * adapter's loadMore. When the adapter fetches the root view while the state is loading,
 * getRootView itself starts loadMore, so the footer coming into view requests the next page.
 */
package com.rallevik.maritimelogistics.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;

/**
 * 加载更多Holder
 */

public class WzhMoreHolder extends WzhBaseHolder<Integer> {
    @BindView(R.id.ll_load_view)
    LinearLayout ll_load_view;
    @BindView(R.id.ll_load_more)
    LinearLayout ll_load_more;
    @BindView(R.id.ll_load_fail)
    LinearLayout ll_load_fail;
    @BindView(R.id.ll_load_no_more)
    LinearLayout ll_load_no_more;
    private WzhBaseAdapter mWzhBaseAdapter;
    private boolean mIsListView;

    public final static int LOADING_MORE = 0;
    public final static int LOADING_FAIL = 1;
    public final static int LOADING_NO_MORE = 2;

    /**
     * @param wzhBaseAdapter
     * @param isListView     是否是listView
     */
    public WzhMoreHolder(WzhBaseAdapter wzhBaseAdapter, boolean isListView) {
        //  初始化ItemData
        setItemData(LOADING_MORE);
        mWzhBaseAdapter = wzhBaseAdapter;
        this.mIsListView = isListView;
    }

    @Override
    protected void updateView() {
        int itemData = getItemData();
        // ll_load_view is shown only in ListView mode, as decided by the adapter's mGridView
        // check.
        ll_load_view.setVisibility(mIsListView ? View.VISIBLE : View.GONE);
        ll_load_more.setVisibility(itemData == LOADING_MORE ? View.VISIBLE : View.GONE);
        ll_load_fail.setVisibility(itemData == LOADING_FAIL ? View.VISIBLE : View.GONE);
        ll_load_no_more.setVisibility(itemData == LOADING_NO_MORE ? View.VISIBLE : View.GONE);
        ll_load_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        mWzhBaseAdapter.loadMore();
    }

    @Override
    protected int viewIds() {
        return R.layout.list_load_more;
    }


    /**
     * 设置加载到底的高度
     *
     * @param height
     */
    public void setLoadNoMoreHeight(int height) {
        // Only the height is set; the width wraps the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
        ll_load_no_more.setLayoutParams(layoutParams);
    }

    @Override
    public View getRootView() {
        // While a page is pending, the adapter's isLoadMore flag ignores these repeated triggers.
        if (getItemData() == LOADING_MORE) {
            loadMore();
        }
        return super.getRootView();
    }
}
