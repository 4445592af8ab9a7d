/*
 * Stacks loading, error, empty and success views in one FrameLayout and makes visible only the
 * view that matches the current status. A subclass supplies createSuccessView, load and reLoad.
 * showUI sets the status to LOADING and runs load() on a worker thread. The LoadTaskResult it
 * returns is applied on the main thread, and the page is redrawn. The success view is built only
 * the first time the status becomes SUCCESS, and the error view's button calls reLoad.
 */
package com.rallevik.maritimelogistics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.utils.UIUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class WzhLoadingPage extends FrameLayout {

    // 页面状态
    private static final int UN_LODAING = 1;// 默认状态
    /**
     * LoadTaskResult carries these same ints, so a result can be written straight into mStatus.
     */
    private static final int LOADING = 2;// 加载状态
    private static final int ERROR = 3;// 错误状态
    private static final int EMPTY = 4;// 空状态
    private static final int SUCCESS = 5;// 成功状态
    // 当前状态
    private int mStatus;
    // 各个状态对应的View
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private View mSuccessView;

    public WzhLoadingPage(Context context) {
        this(context, null);
    }

    public WzhLoadingPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs during construction, before subclass field initializers have run. Because the
     * status starts as UN_LODAING, showPage does not call createSuccessView here.
     */
    public WzhLoadingPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 加载xml到布局
        init();
    }

    private void init() {
        // 加载各状态页面
        mStatus = UN_LODAING;
        mLoadingView = createLoadingView();
        if (mLoadingView != null) {
            addView(mLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }

        mErrorView = createErrorView();
        if (mErrorView != null) {
            // The error layout must contain a Button with id page_bt. Otherwise page_bt is null
            // and the setOnClickListener call below throws.
            Button page_bt = (Button) mErrorView.findViewById(R.id.page_bt);
            addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            page_bt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击后重试
                    reLoad();
                }
            });
        }

        mEmptyView = createEmptyView();
        if (mEmptyView != null) {
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        // 显示对应的页面
        showSafePage();
    }

    /**
     * 安全显示页面方法
     */
    private void showSafePage() {
        // Hands showPage to UIUtil.runOnMainThread, so a redraw can be requested from code that is
        // not on the main thread.
        UIUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                showPage();
            }
        });
    }

    /**
     * 根据状态显示不同界面
     */
    private void showPage() {
        // The initial UN_LODAING state also shows the loading view, so the spinner appears before
        // showUI is ever called.
        if (mLoadingView != null) {
            mLoadingView
                    .setVisibility((mStatus == UN_LODAING || mStatus == LOADING) ? View.VISIBLE
                            : View.INVISIBLE);
        }
        if (mErrorView != null) {
            mErrorView
                    .setVisibility((mStatus == ERROR) ? View.VISIBLE : View.INVISIBLE);
        }
        if (mEmptyView != null) {
            mEmptyView
                    .setVisibility((mStatus == EMPTY) ? View.VISIBLE : View.INVISIBLE);
        }
        // The success view is created once, the first time the status is SUCCESS, and is only
        // toggled after that. createSuccessView must not return null here, because addView rejects
        // a null child.
        if (mSuccessView == null && mStatus == SUCCESS) {//必须得有mStatus == SUCCESS 才能创建界面
            mSuccessView = createSuccessView();
            addView(mSuccessView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        if (mSuccessView != null) {
            mSuccessView
                    .setVisibility((mStatus == SUCCESS) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private View createEmptyView() {
        return UIUtil.getLayout(R.layout.loading_page_empty);
    }

    private View createErrorView() {
        return UIUtil.getLayout(R.layout.loading_page_error);
    }

    private View createLoadingView() {
        return UIUtil.getLayout(R.layout.loading_page_loading);
    }

    /**
     * 创建成功状态布局
     */
    public abstract View createSuccessView();

    /**
     * 显示界面加载
     */
    public void showUI() {
        // ERROR and EMPTY are reset so that a retry can start. LOADING and SUCCESS skip the block,
        // so calling showUI again during a load or after success does nothing. For example, after
        // EMPTY, showUI goes to UN_LODAING, then LOADING, and starts a new load.
        if (mStatus == ERROR || mStatus == EMPTY) {
            mStatus = UN_LODAING;
        }
        if (mStatus == UN_LODAING) {
            mStatus = LOADING;
            showSafePage();
            // 开启线程后也可以执行其他操作
            ExecutorService executorService = Executors.newFixedThreadPool(3);
            executorService.execute(new LoadDataTask());
            executorService.shutdown();
        }
    }

    protected abstract void reLoad();

    /**
     * Runs on a worker thread, so it must not touch views. It must return a non-null result,
     * because getValue is called on it.
     */
    protected abstract LoadTaskResult load();

    /**
     * 返回异步线程结果枚举
     */
    public enum LoadTaskResult {
        /**
         * Each constant wraps the page's private status int, which is how the result turns into a
         * status.
         */
        ERROR(WzhLoadingPage.ERROR), EMPTY(WzhLoadingPage.EMPTY), SUCCESS(WzhLoadingPage.SUCCESS);
        int value;

        private LoadTaskResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 加载数据Task
     */
    private class LoadDataTask implements Runnable {
        @Override
        public void run() {
            // 子线程中加载数据，结果回到主线程显示
            final LoadTaskResult result = load();
            UIUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The status is written on the main thread, just before showPage reads it, so
                    // the read and the redraw happen in order.
                    mStatus = result.getValue();
                    showPage();
                }
            });

        }
    }
}
