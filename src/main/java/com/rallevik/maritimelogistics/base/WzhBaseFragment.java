/*
 * Fragment counterpart of the base activity, with the same list and paging helpers. onCreateView
 * builds a FrameLayout once, holding the hidden success layout with a WzhLoadPagerView on top, and
 * returns that cached root on later calls. The pager's createSuccessPager callback hides the
 * pager, reveals the pre-inflated layout, runs initData and returns an empty placeholder view.
 * Unless isNeedLoadingInVisible is set, the first loadHttpData call is made as soon as the view is
 * built. Subclasses answer with loadDataFinish or refreshListData, which call showUi on the pager
 * view.
 */
package com.rallevik.maritimelogistics.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView.LoadTaskResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment基类
 * <p>
 * 可加载布局View,及刷新列表监听和事件
 */

public abstract class WzhBaseFragment<T> extends Fragment implements View.OnClickListener {
    /**
     * If a subclass sets this to true before onCreateView, the first load is not started there,
     * and the subclass must call loadHttpData itself.
     */
    protected boolean isNeedLoadingInVisible;
    public WzhLoadPagerView mWzhLoadPagerView;
    /**
     * Built once and reused, so the success layout, its bound fields and loaded data survive
     * repeated onCreateView calls.
     */
    private FrameLayout rootView;
    protected int mCurrentPage;//当前页
    private List<T> mRefreshList;
    private List<T> mLoadList;
    protected UserStatus mUserStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mUserStatus = MainApp.sUserStatus;
        if (rootView == null) {
            rootView = new FrameLayout(getContext());
            // ButterKnife binds during this call, before the pager's callback, so the fields are
            // ready when initData runs.
            final View successPager = createSuccessPager();
            rootView.addView(successPager);
            successPager.setVisibility(View.GONE);
            //  两个Pager
            mWzhLoadPagerView = new WzhLoadPagerView(getActivity()) {
                @Override
                protected View createSuccessPager() {
                    WzhBaseFragment.this.mWzhLoadPagerView.setVisibility(View.GONE);
                    // The real content is the view already inside rootView; the empty View
                    // returned below is only what the pager's method must hand back.
                    successPager.setVisibility(View.VISIBLE);
                    WzhBaseFragment.this.initData();
                    return new View(getContext());
                }

                @Override
                protected void reloadData() {
                    WzhBaseFragment.this.loadHttpData();
                }

                @Override
                protected LoadTaskResult loadData() {
                    LoadTaskResult loadTaskResult = WzhBaseFragment.this.loadHttpDataResult();
                    // A null result, which the default loadHttpDataResult returns, counts as
                    // SUCCESS.
                    if (loadTaskResult == null) {
                        loadTaskResult = LoadTaskResult.SUCCESS;
                    }
                    return loadTaskResult;
                }
            };
            rootView.addView(mWzhLoadPagerView);
            if (!isNeedLoadingInVisible) {
                loadHttpData();
            }
        } else {
            // A view may have only one parent, so the cached root is detached from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * 数据加载完成
     */
    public void loadDataFinish() {
        if (mWzhLoadPagerView != null) {
            mWzhLoadPagerView.showUi();
        }
    }

    /**
     * 子类可重写此方法发送网络请求
     */
    protected void loadHttpData() {
        // An override must call loadDataFinish or refreshListData when its request ends; otherwise
        // the pager view is never told that loading finished.
        loadDataFinish();
    }

    protected LoadTaskResult loadHttpDataResult() {
        return null;
    }

    @Override
    public void onClick(View v) {
        WzhUIUtil.closeKeyboard(getActivity());
    }

    /**
     * 创建成功视图View
     */
    private View createSuccessPager() {
        View successView = View.inflate(getContext(), successViewIds(), null);
        ButterKnife.bind(this, successView);
        return successView;
    }

    /**
     * 获取成功视图id
     *
     * @return
     */
    protected abstract int successViewIds();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获取加载数据结果
     *
     * @param object
     * @return
     */
    protected LoadTaskResult checkLoadData(Object object) {
        // Example: null gives ERROR, an empty list gives EMPTY, and a filled list or any other
        // object gives SUCCESS.
        LoadTaskResult loadTaskResult = LoadTaskResult.SUCCESS;
        if (object == null) {
            return LoadTaskResult.ERROR;
        }
        if (object instanceof List) {
            List list = (List) object;
            if (list.size() == 0) {
                loadTaskResult = LoadTaskResult.EMPTY;
            } else {
                loadTaskResult = LoadTaskResult.SUCCESS;
            }
        } else {
            loadTaskResult = LoadTaskResult.SUCCESS;
        }
        return loadTaskResult;
    }

    /**
     * 重写：Activity进入动画
     */
    protected void bottomInActivity() {
        // getActivity() is null while the fragment is detached, so this works only when it is
        // attached.
        getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
    }

    /**
     * 重写：Activity退出动画
     */
    protected void bottomOutActivity() {
        getActivity().overridePendingTransition(R.anim.slide_top_out, R.anim.slide_bottom_out);
    }

    /**
     * 获取刷新集合
     *
     * @return
     */
    public List<T> getRefreshList() {
        return mRefreshList;
    }

    /**
     * 设置刷新集合
     */
    public void setRefreshList(List<T> refreshList) {
        this.mRefreshList = refreshList;
    }

    /**
     * 获取加载集合
     *
     * @return
     */
    public List<T> getLoadList() {
        return mLoadList;
    }

    /**
     * 设置加载集合
     *
     * @param loadList
     * @param adapter
     */
    public void setLoadList(List<T> loadList, WzhBaseAdapter adapter) {
        mLoadList = loadList;
        if (adapter != null) {
            // Example: with mCurrentPage at 3 and a null page, the counter becomes 2, the last
            // page that returned data; with no adapter nothing is rolled back.
            if (loadList == null && mCurrentPage > 0) {
                mCurrentPage--;//减去没有数据的那一页
            }
            // Must follow the assignment to mLoadList, because the adapter reads the page back
            // through loadMoreData.
            adapter.notifyAdapterUpdateUi();
        }
    }

    /**
     * 开始刷新
     * 显示下拉刷新进度条
     *
     * @param srl
     */
    protected void startRefresh(SwipeRefreshLayout srl) {
        if (srl != null)
            srl.setRefreshing(true);
    }

    /**
     * 停止刷新
     * 隐藏下拉刷新进度条
     *
     * @param srl
     */
    protected void stopRefresh(SwipeRefreshLayout srl) {
        // Unlike the activity version, this does not call loadDataFinish; callers must end the
        // pager's loading themselves.
        if (srl != null)
            srl.setRefreshing(false);
    }

    /**
     * 刷新处理ListView/GridView界面的数据显示
     *
     * @param sourceData      网络加载的原Bean Data
     * @param adapter         ListView/GridView的Adapter
     * @param isLoadMoreEvent 是否是LoadMore事件
     *                        <p>
     *                        1、下拉刷新数据列表
     *                        2、底部加载更多数据列表
     */
    protected void refreshListData(List<T> sourceData, WzhBaseListAdapter adapter, boolean isLoadMoreEvent) {
        if (sourceData == null) {
            if (isLoadMoreEvent)
                setLoadList(null, adapter);
            loadDataFinish();
        } else {
            // 1、设置刷新集合
            if (mRefreshList == null)
                mRefreshList = new ArrayList<>();
            if (!isLoadMoreEvent) {
                // Refilled in place so the adapter's list stays this same object and load-more
                // appends also show up in mRefreshList.
                mRefreshList.clear();
                mRefreshList.addAll(sourceData);//每次请求成功刷新一次集合列表
                //   2、设置适配数据
                if (adapter != null) {
                    adapter.setAdapterData(mRefreshList);//初始化列表数据
                    adapter.setLoadMore();
                }
                loadDataFinish();
            } else {
                //    3、设置往后翻页的数据集合
                setLoadList(sourceData, adapter);
            }
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner class. Its constructors pass mRefreshList as it is at that moment, which may be null
     * until refreshListData runs, and loadMoreData returns this fragment's mLoadList.
     */
    public abstract class WzhBaseListAdapter extends WzhBaseAdapter {

        public WzhBaseListAdapter(ListView listView) {
            super(listView, mRefreshList);
        }

        public WzhBaseListAdapter(GridView gridView) {
            super(gridView, mRefreshList);
        }

        @Override
        protected List loadMoreData() {
            return mLoadList;
        }

        /**
         * 加载更多事件
         */
        protected abstract void adapterLoad();

        protected abstract WzhBaseHolder getItemHolder();
    }
}
