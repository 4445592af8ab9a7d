/*
 * Wraps a page in a FrameLayout that stacks a loading view, an error view, an empty view and a
 * success view built on demand, and shows one of them according to mPagerStatus. The constructor
 * inflates the three fixed views. showUi drives a load: it marks the page as loading, calls the
 * subclass's loadData, stores the returned LoadTaskResult code as the new status and repaints. The
 * reload areas on the error and empty views reset the status and call reloadData, which leaves the
 * next load to the subclass. Every visibility change goes through showSafePager, which hands
 * showStatusPager to WzhUIUtil.postMainThread.
 */
package com.rallevik.maritimelogistics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

public abstract class WzhLoadPagerView extends FrameLayout implements View.OnClickListener {
    private final int LOADING_STATUS = 0;
    private final int ERROR_STATUS = 1;
    public static final int EMPTY_STATUS = 2;
    private final int SUCCESS_STATUS = 3;
    public static final int UN_LOADING = -1;
    /**
     * UN_LOADING and LOADING_STATUS both show the loading view, so a new page starts on it before
     * any load has run.
     */
    public int mPagerStatus = UN_LOADING;

    private View mLoadingPager;
    private View mEmptyPager;
    private View mErrorPager;
    private View mSuccessPager;

    private Context mContext;

    /**
     * 加载任务的执行结果
     */
    public enum LoadTaskResult {
        /**
         * These numbers must equal ERROR_STATUS, EMPTY_STATUS and SUCCESS_STATUS, because showUi
         * copies getLoadResult straight into mPagerStatus. For example, EMPTY gives 2, which makes
         * showStatusPager show the empty view.
         */
        ERROR(1), EMPTY(2), SUCCESS(3);

        int value;

        LoadTaskResult(int value) {
            this.value = value;
        }

        public int getLoadResult() {
            return value;
        }
    }

    public WzhLoadPagerView(Context context) {
        this(context, null);
    }

    public WzhLoadPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WzhLoadPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * 显示加载view
     */
    private void initView() {
        mPagerStatus = UN_LOADING;
        mLoadingPager = createLoadingPager();
        if (mLoadingPager != null) {
            this.addView(mLoadingPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mErrorPager = createErrorPager();
        if (mErrorPager != null) {
            this.addView(mErrorPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyPager = createEmptyPager();
        if (mEmptyPager != null) {
            this.addView(mEmptyPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showSafePager();
    }

    /**
     * 保证在主线程里面运行的动态显示对应的界面
     */
    public void showSafePager() {
        WzhUIUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                showStatusPager();
            }
        });
    }

    private void showStatusPager() {
        if (mLoadingPager != null) {
            mLoadingPager.setVisibility(mPagerStatus == UN_LOADING || mPagerStatus == LOADING_STATUS ? View.VISIBLE : View.INVISIBLE);
        }

        if (mErrorPager != null) {
            mErrorPager.setVisibility(mPagerStatus == ERROR_STATUS ? View.VISIBLE : View.INVISIBLE);
        }

        if (mEmptyPager != null) {
            mEmptyPager.setVisibility(mPagerStatus == EMPTY_STATUS ? View.VISIBLE : View.INVISIBLE);
        }

        // The success view is built only the first time the status becomes SUCCESS_STATUS, then
        // kept and reused on later loads. It is added last, so it sits above the other pages.
        if (mSuccessPager == null && mPagerStatus == SUCCESS_STATUS) {
            mSuccessPager = createSuccessPager();
            this.addView(mSuccessPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (mSuccessPager != null) {
            mSuccessPager.setVisibility(mPagerStatus == SUCCESS_STATUS ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 展示没有数据的界面
     */
    private View createEmptyPager() {
        View emptyView = View.inflate(mContext, R.layout.loading_page_empty, null);
        emptyView.setVisibility(INVISIBLE);
        // Registering the empty onClick handler makes the whole page clickable, so taps on it are
        // consumed instead of reaching views behind it.
        emptyView.setOnClickListener(this);
        LinearLayout ll_reload_empty_data = (LinearLayout) emptyView.findViewById(R.id.ll_reload_empty_data);
        ll_reload_empty_data.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to UN_LOADING first puts the loading view back on screen before
                // reloadData runs.
                mPagerStatus = UN_LOADING;
                showSafePager();
                reloadData();
            }
        });
        return emptyView;
    }

    /**
     * 创建错误加载的界面
     */
    private View createErrorPager() {
        View view = View.inflate(mContext, R.layout.loading_page_error, null);
        view.setVisibility(INVISIBLE);
        view.setOnClickListener(this);
        LinearLayout ll_reload_error_data = (LinearLayout) view.findViewById(R.id.ll_reload_error_data);
        ll_reload_error_data.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPagerStatus = UN_LOADING;
                showSafePager();
                reloadData();
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 创建加载view
     */
    private View createLoadingPager() {
        return View.inflate(mContext, R.layout.loading_page_loading, null);
    }

    /**
     * 展示正式的界面
     */
    protected abstract View createSuccessPager();

    /**
     * 具体的展示页面显示
     */
    public void showUi() {
        // Error and empty results are retried, while a page already in LOADING_STATUS or
        // SUCCESS_STATUS makes this call do nothing.
        if (mPagerStatus == ERROR_STATUS || mPagerStatus == EMPTY_STATUS) {
            mPagerStatus = UN_LOADING;
        }
        if (mPagerStatus == UN_LOADING) {
            mPagerStatus = LOADING_STATUS;
            showSafePager();
            // loadData runs on the caller's thread between the two repaints, and its result
            // decides which page the second showSafePager reveals.
            LoadTaskResult loadTaskResult = loadData();
            mPagerStatus = loadTaskResult.getLoadResult();
            showSafePager();
        }
    }

    /**
     * 重新加载
     */
    protected abstract void reloadData();

    /**
     * 加载数据
     */
    protected abstract LoadTaskResult loadData();

}
