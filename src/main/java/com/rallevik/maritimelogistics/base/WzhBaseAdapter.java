/*
 * Base adapter for ListView and GridView rows that can append one footer row for paging. Normal
 * rows are drawn by holders from getItemHolder and the footer by a single shared WzhMoreHolder; a
 * recycled view hands back its holder through its tag. loadMore sets a busy flag and calls
 * adapterLoad. When the owner later calls notifyAdapterUpdateUi, the page from loadMoreData sets
 * the footer state and is appended on the main thread, and only then is the flag cleared.
 */
package com.rallevik.maritimelogistics.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView和GridView适配器的基类
 * 构造方法直接传入集合
 * 此类做了复用优化,item复用;重写getCount()去控制itemCount;设置显示显示更多布局
 */

public abstract class WzhBaseAdapter<T> extends BaseAdapter implements AbsListView.RecyclerListener {

    private List<T> mListData;
    private GridView mGridView;
    private ListView mListView;
    private int mPosition;
    private List<WzhBaseHolder> mWzhBaseHolders;
    private boolean isLoadMore;
    private final static int LOAD_MORE_ITEM_TYPE = 0;
    private final static int NORMAL_ITEM_TYPE = 1;
    private WzhMoreHolder mWzhMoreHolder;
    private WzhBaseHolder mWzhBaseHolder;
    /**
     * When false, getCount and getItemViewType never produce the footer row.
     */
    private boolean mLoadMoreMode = true;//是否加载更多模式

    public WzhBaseAdapter(ListView listView, List<T> listData) {
        mListView = listView;
        //初始化集合
        setAdapterData(listData);
        //设置holder视图复用集合
        mWzhBaseHolders = new ArrayList<>();
        mListView.setRecyclerListener(this);
    }

    public WzhBaseAdapter(GridView gridView, List<T> listData) {
        mGridView = gridView;
        //初始化集合
        setAdapterData(listData);
        //设置holder视图复用集合
        mWzhBaseHolders = new ArrayList<>();
        mGridView.setRecyclerListener(this);
    }

    public void setLoadMoreMode(boolean loadMoreMode) {
        mLoadMoreMode = loadMoreMode;
    }

    @Override
    public int getCount() {
        if (mListData == null)//列表为空/数据为空
            return 0;
        // Ten rows are treated as one full page. With 10 rows getCount returns 11 and position 10
        // is the footer; with 9 rows it returns 9 and there is no footer.
        if (mLoadMoreMode && mListData.size() >= 10) {//如果加载更多模式开启，并且页面可滚动则创建加载更多ItemView：一页10条数据
            return mListData.size() + 1;
        }
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    /**
     * 设置adapter有几组不同的item
     */
    @Override
    public int getViewTypeCount() {
        if (mLoadMoreMode)
            return super.getViewTypeCount() + 1;
        return super.getViewTypeCount();
    }

    /**
     * 通过position判断指定item属于哪一组
     */
    @Override
    public int getItemViewType(int position) {
        // Mirrors the extra row added by getCount: it applies only to the last position, and only
        // when getCount added that row.
        if (mListData != null && mLoadMoreMode && mListData.size() >= 10 && position == getCount() - 1) {
            return LOAD_MORE_ITEM_TYPE;
        } else
            return NORMAL_ITEM_TYPE;//达到十条数据则才显示加载更多布局
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            if (getItemViewType(position) == NORMAL_ITEM_TYPE) {
                mWzhBaseHolder = getItemHolder();
            } else if (getItemViewType(position) == LOAD_MORE_ITEM_TYPE) {
                mWzhBaseHolder = getMoreHolder();
            }
        } else {
            // Holders tag their root view, so a recycled view gives back its holder.
            mWzhBaseHolder = (WzhBaseHolder) convertView.getTag();
        }
        // Only normal rows receive data here; the footer keeps its state, and
        // WzhMoreHolder.getRootView starts the next load while that state is LOADING_MORE.
        if (getItemViewType(position) == NORMAL_ITEM_TYPE) {
            mPosition = position;
            mWzhBaseHolder.setPosition(position);
            mWzhBaseHolder.setItemData(mListData.get(position));
        }
        mWzhBaseHolders.add(mWzhBaseHolder);
        return mWzhBaseHolder.getRootView();
    }

    public int getPosition() {
        return mPosition;
    }

    public void setAdapterData(List<T> listData) {
        mListData = listData;
        super.notifyDataSetChanged();
    }

    public List<T> getAdapterData() {
        return mListData;
    }

    /**
     * 显示更多holder
     *
     * @return
     */
    private WzhBaseHolder getMoreHolder() {
        if (mWzhMoreHolder == null) {
            //传参：1、adapter   2、是否是listView
            mWzhMoreHolder = new WzhMoreHolder(this, mGridView == null);
        }
        return mWzhMoreHolder;
    }

    @Override
    public void onMovedToScrapHeap(View view) {//当View已经被回收了
        if (view != null) {
            WzhBaseHolder holder = (WzhBaseHolder) view.getTag();
            if (holder != null) {
                synchronized (mWzhBaseHolders) {//同步锁,主要保证线程安全;两个线程同一时间使用同一资源
                    mWzhBaseHolders.remove(holder);
                }
            }
        }
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // Ignores repeated calls, for instance from the footer being redrawn, until
        // loadAndUpdateUi clears the flag.
        if (!isLoadMore) {//判断是否已加载更多
            isLoadMore = true;
            setLoadMore();
            adapterLoad();//加载更多请求数据
        }
    }

    protected abstract void adapterLoad();

    protected abstract WzhBaseHolder getItemHolder();

    /**
     * 刷新Item数据
     */
    public void notifyAdapterUpdateUi() {
        loadAndUpdateUi();
    }

    public void setLoadMore() {
        if (mWzhMoreHolder != null) {
            mWzhMoreHolder.setItemData(WzhMoreHolder.LOADING_MORE);
        }
    }

    /**
     * 加载数据更新UI
     */
    private void loadAndUpdateUi() {
        // The page is read on the calling thread; the footer and list changes are applied inside
        // the posted Runnable.
        final List moreDatas = loadMoreData();
        //刷新UI
        WzhUIUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                if (mWzhMoreHolder != null) {
                    // Example: null shows the failed footer and adds no rows; 6 rows show the
                    // no-more footer and are appended; 10 rows keep the loading footer.
                    if (moreDatas == null) {
                        mWzhMoreHolder.setItemData(WzhMoreHolder.LOADING_FAIL);
                    } else if (moreDatas.size() < 10) {
                        mWzhMoreHolder.setItemData(WzhMoreHolder.LOADING_NO_MORE);
                    } else {
                        setLoadMore();
                    }
                }
                //刷新集合数据
                if (moreDatas != null) {
                    if (mListData == null) {
                        setAdapterData(moreDatas);
                    } else {
                        mListData.addAll(moreDatas);
                    }
                }
                notifyDataSetChanged();
                // Cleared last, so another loadMore can start only after this page is already in
                // the list.
                isLoadMore = false;
            }
        });
    }

    /**
     * 加载更多数据
     *
     * @return
     */
    protected abstract List loadMoreData();
}
