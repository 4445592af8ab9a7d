/*
 * Base activity for list screens: contentView returns a WzhLoadingPage whose success view is a
 * ListView inside a WzhSwipeRefreshLayout. Subclasses supply the title, adapter, item click,
 * refresh and network load through abstract hooks, and override loadDataList and saveData as
 * needed. loadList posts a request and stores the first page in mTList or an extra page in
 * mTListMore. It then notifies the adapter and posts LOAD_DATA so the Handler calls showUI, and
 * stops the refresh spinner on success and on failure alike. onResume reloads while the last
 * load() result was ERROR or EMPTY.
 */
package com.rallevik.maritimelogistics.base;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.domain.ListInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Activity基类2封装(主要是listView这类通用界面的封装)
 * 将一些会重复使用的代码写在基类中
 */
public abstract class WzhBaseListActivity<T> extends WzhBaseActivity {

    // 加载page界面
    private WzhLoadingPage mLoadingPage;
    // 当前页码
    protected int mCurrentListPage = 0;
    // 当前状态
    private WzhLoadingPage.LoadTaskResult mCurrentResult = WzhLoadingPage.LoadTaskResult.ERROR;
    // 加载成功后的界面
    private ListView lv;

    /**
     * Created on the first successful response, then cleared and refilled by each non-load-more
     * response.
     */
    private List<T> mTList;
    /**
     * Holds only the most recent load-more page; each new one replaces it, and it is never merged
     * into mTList here.
     */
    private List<T> mTListMore;
    /**
     * Raw JSON of the last successful response, so saveData overrides can persist it.
     */
    protected String jsonList;

    /**
     * The message goes through mHandler, which is built with the activity on the main looper, so
     * showUI runs on the UI thread even when called from a network callback.
     */
    protected void notifyUi() {
        mHandler.sendEmptyMessage(LOAD_DATA);
    }

    private static final int LOAD_DATA = -2;

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_DATA:
                    show();
                    break;
            }
        }
    };

    @Override
    protected View contentView() {
        // reLoad goes back to firstLoadData, and load() delegates to loadListData and records its
        // result.
        mLoadingPage = new WzhLoadingPage(UIUtil.getMainContext()) {
            @Override
            protected void reLoad() {
                // 重新加载数据
                firstLoadData();
            }

            @Override
            public View createSuccessView() {
                final View successView = UIUtil.getLayout(R.layout.activity_list);
                // srl is only assigned here, which is why stopRefresh and startRefresh null-check
                // it before the success view exists.
                srl = (WzhSwipeRefreshLayout) successView.findViewById(R.id.srl);
                srl.setColorSchemeResources(R.color.app_blue, R.color.red, R.color.orange);
                lv = (ListView) successView.findViewById(R.id.lv_list);
                setLv(lv);
                lv.setAdapter(getWzhBaseAdapter());
                srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshListData();
                    }
                });
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // 最后一个有可能是加载的等待页
                        if (position < lv.getCount() - 1) {
                            listItemClick(view, position);
                        }
                    }
                });
                return successView;
            }


            /**
             * 去加载数据
             * @return 加载结果
             */
            @Override
            protected WzhLoadingPage.LoadTaskResult load() {
                // 联网请求数据
                mCurrentResult = loadListData();
                return mCurrentResult;
            }
        };
        // 设置加载页的布局参数
        UIUtil.setLoadPageParamter(mLoadingPage);
        return mLoadingPage;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 当联网失败或页面为空时重新加载
        if (mCurrentResult == WzhLoadingPage.LoadTaskResult.ERROR || mCurrentResult == WzhLoadingPage.LoadTaskResult.EMPTY) {
            firstLoadData();
        }
    }

    /**
     * 获取TList
     */
    public List<T> getTList() {
        return mTList;
    }

    public List<T> getTListMore() {
        return mTListMore;
    }

    /**
     * loadDataList is empty here, so a first load only happens if the subclass overrides it.
     */
    protected void firstLoadData() {
        loadDataList(false);
    }

    protected void loadDataList(boolean isLoadMore) {

    }

    protected void saveData() {

    }

    protected void loadList(String url, Map<String, String> map, Class<?> clazz, final boolean isLoadMore, final WzhBaseAdapter wzhBaseAdapter) {
        WzhOkHttpClient.resultDataListPostMap(url, map, clazz, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String result, Object o) {
                // Unchecked cast; the clazz passed to resultDataListPostMap must deserialize into
                // a ListInfo whose resultData holds T.
                ListInfo<T> listInfo = (ListInfo<T>) o;
                jsonList = result;
                if (mTList == null) {
                    mTList = new ArrayList<>();
                }
                // A first-page or refresh load replaces the whole list, calls the saveData hook
                // and resets the adapter's loading-more state.
                if (!isLoadMore) {
                    mTList.clear();
                    mTList.addAll(listInfo.resultData);
                    saveData();
                    if (wzhBaseAdapter != null) {
                        wzhBaseAdapter.setLoadingMore();
                    }
                } else {
                    mTListMore = listInfo.resultData;
                    if (wzhBaseAdapter != null) {
                        wzhBaseAdapter.adapterNotifyUi();
                    }
                }
                // The adapter is refreshed in both branches, after the lists are updated.
                if (wzhBaseAdapter != null) {
                    wzhBaseAdapter.notifyDataSetChanged();
                }
                // notifyUi and stopRefresh run on both success and failure, so the page and the
                // spinner never stay stuck.
                notifyUi();
                stopRefresh();
            }

            @Override
            public void onFail() {
                // On failure the lists and mCurrentResult are left as they were.
                notifyUi();
                stopRefresh();
            }
        });
    }

    // 提供获取请求的ListView实例
    public ListView getLv() {
        return lv;
    }

    public void setLv(ListView lv) {
        this.lv = lv;
    }

    private WzhSwipeRefreshLayout srl;

    // 通知刷新控件刷新停止 取消进度
    protected void stopRefresh() {
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    // 流程让refreshlayout 进入刷新状态
    protected void startRefresh() {
        if (srl != null) {
            // Deferred with post so setRefreshing(true) runs on the UI thread after the view's
            // pending layout.
            srl.post(new Runnable() {
                @Override
                public void run() {
                    srl.setRefreshing(true);
                }
            });
        }
    }

    /**
     * 标题栏的设置
     */
    protected abstract void setTitleBar();

    @Override
    protected void initData() {
        // setTitleBar is the only step subclasses must provide for initData.
        setTitleBar();
    }

    private void show() {
        // Null until contentView has run, so an early LOAD_DATA is ignored.
        if (mLoadingPage != null) {
            mLoadingPage.showUI();
        }
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void handlerClick(int ids) {

    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * ListView点击事件
     *
     * @param position
     */
    protected abstract void listItemClick(View view, int position);

    /**
     * 创建ListViewAdapter
     */
    protected abstract WzhBaseAdapter getWzhBaseAdapter();

    /**
     * 刷新的时候去刷新数据
     */
    protected abstract void refreshListData();

    /**
     * 执行联网操作
     */
    protected abstract WzhLoadingPage.LoadTaskResult loadListData();
}
