/*
 * Base screen that wraps each subclass layout in a shared title bar and a WzhLoadPagerView, and
 * adds helpers for pull-to-refresh and paged lists. onCreate inflates activity_base and calls
 * initTitleBar. It then attaches the pager view, whose callbacks route back to createSuccessPager,
 * loadHttpData and loadHttpDataResult, and finally calls loadHttpData. Subclasses answer with
 * loadDataFinish, stopRefresh or refreshListData, each of which ends in showUi on the pager view.
 * The inner WzhBaseListAdapter reads mRefreshList when it is constructed and mLoadList when it
 * loads more, so refreshListData and setLoadList must fill those fields before the adapter pulls
 * them.
 */
package com.rallevik.maritimelogistics.base;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.utils.AppManager;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView.LoadTaskResult;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * Activity基类
 * 
 * 可加载布局View,及刷新列表监听和事件
 */

public abstract class WzhBaseActivity<T> extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    /**
     * Points to the most recently created instance; each onCreate overwrites it, and
     * getBaseActivity returns it.
     */
    public static WzhBaseActivity mWzhBaseActivity;
    protected LinearLayout ll_base_content;
    public ImageView iv_base_back;
    public TextView tv_base_center_title;
    public TextView tv_base_right;
    public RelativeLayout rl_base_title;
    /**
     * Page counter for paged requests; subclasses advance it, while setLoadList steps it back by
     * one when a load-more page comes back null.
     */
    protected int mCurrentPage = 0;//分页用
    /**
     * Rows of the first page; refreshListData refills this same instance in place, so an adapter
     * holding it keeps seeing the current rows.
     */
    private List<T> mRefreshList;
    /**
     * Latest load-more page, read by WzhBaseListAdapter.loadMoreData; null there means the page
     * failed.
     */
    private List<T> mLoadList;
    private WzhLoadPagerView mWzhLoadPagerView;
    protected UserStatus mUserStatus;
    /**
     * Kept only so isAppCrash can tell whether onCreate received saved state.
     */
    private Bundle mSavedInstanceState;


    /**
     * 创建View，并设置ViewId
     *
     * @return
     *
     */
    protected abstract int successViewIds();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    protected abstract void initTitleBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        mWzhBaseActivity = this;
        AppManager.getInstance().addActivity(this);
        mUserStatus = MainApp.sUserStatus;
        // Locks every screen built on this class to portrait; the check skips the call when
        // portrait is already requested.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_base);
        rl_base_title = (RelativeLayout) findViewById(R.id.rl_base_title);
        iv_base_back = (ImageView) findViewById(R.id.iv_base_back);
        tv_base_right = (TextView) findViewById(R.id.tv_base_right);
        tv_base_center_title = (TextView) findViewById(R.id.tv_base_center_title);
        ll_base_content = (LinearLayout) findViewById(R.id.ll_base_content);
        tv_base_right.setOnClickListener(this);
        iv_base_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WzhBaseActivity.this.onBackPressed();
            }
        });
        // Runs after the title views are looked up, so subclasses can set title text and
        // visibility here, but before the success layout exists, so ButterKnife fields are not
        // bound yet.
        initTitleBar();
        mWzhLoadPagerView = new WzhLoadPagerView(this) {
            @Override
            protected View createSuccessPager() {
                return WzhBaseActivity.this.createSuccessPager();
            }

            @Override
            protected void reloadData() {
                WzhBaseActivity.this.loadHttpData();
            }

            @Override
            protected LoadTaskResult loadData() {
                // A null result, which is what the default loadHttpDataResult returns, counts as
                // SUCCESS.
                LoadTaskResult loadTaskResult = WzhBaseActivity.this.loadHttpDataResult();
                if (loadTaskResult == null) {
                    loadTaskResult = LoadTaskResult.SUCCESS;
                }
                return loadTaskResult;
            }
        };
        ll_base_content.addView(mWzhLoadPagerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The default loadHttpData goes straight to loadDataFinish; an override must call
        // loadDataFinish, stopRefresh or refreshListData when its request ends.
        loadHttpData();
    }

    public static WzhBaseActivity getBaseActivity() {
        return mWzhBaseActivity;
    }

    /**
     * Called back by the pager view; ButterKnife binds this activity's fields before initData
     * runs, so initData can already use them.
     */
    private View createSuccessPager() {
        View successView = WzhUIUtil.getLayout(this, successViewIds());
        ButterKnife.bind(this, successView);
        initData();
        return successView;
    }

    /**
     * 子类可重写此方法发送网络请求
     */
    protected void loadHttpData() {
        loadDataFinish();
    }

    protected LoadTaskResult loadHttpDataResult() {
        return null;
    }

    /**
     * 数据加载完成
     */
    protected void loadDataFinish() {
        if (mWzhLoadPagerView != null) {
            mWzhLoadPagerView.showUi();
        }
    }

    /**
     * 判断是否系统崩溃
     *
     * @return
     */
    protected boolean isAppCrash() {
        // True when onCreate received a saved-state bundle, that is, when the system re-created
        // this activity instead of starting it fresh.
        return mSavedInstanceState != null;
    }


    @Override
    public void onClick(View v) {
        // tv_base_right is registered with this listener in onCreate; a subclass overriding
        // onClick keeps the keyboard closing only by calling super.
        WzhUIUtil.closeKeyboard(this);
    }

    /**
     * 子类可重写此方法 TextWatch
     *
     * @param s
     * @param start
     * @param before
     * @param count
     */
    protected void textChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 获取加载数据结果
     *
     * @param object
     * @return
     */
    protected LoadTaskResult checkLoadData(Object object) {
        // Example: null gives ERROR, an empty ArrayList gives EMPTY, and a list with one entry or
        // any non-list object gives SUCCESS.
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
    public void bottomInActivity() {
        this.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
    }

    /**
     * 重写：Activity退出动画
     */
    public void bottomOutActivity() {
        this.overridePendingTransition(R.anim.slide_top_out, R.anim.slide_bottom_out);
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
        // With no adapter, neither the page rollback nor the footer update happens.
        if (adapter != null) {
            // Example: if page 3 comes back null, mCurrentPage drops to 2, the last page that
            // returned data.
            if (loadList == null && mCurrentPage > 0) {
                mCurrentPage--;//减去没有数据的那一页
            }
            // Must come after mLoadList is assigned, because notifyAdapterUpdateUi pulls the new
            // page back through loadMoreData.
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
        // Also calls loadDataFinish, so the pager view shows its result when the refresh ends.
        loadDataFinish();
        if (srl != null)
            srl.setRefreshing(false);
    }

    /**
     * 刷新处理listView界面的数据显示
     *
     * @param sourceData      网络加载的原Bean Data
     * @param adapter         ListView的Adapter
     * @param isLoadMoreEvent 是否是LoadMore事件
     *                        <p>
     *                        1、下拉刷新数据列表
     *                        2、底部加载更多数据列表
     */
    protected void refreshListData(List<T> sourceData, WzhBaseListAdapter adapter, boolean isLoadMoreEvent) {
        // A null result counts as a failure. On load-more the footer switches to its failed state
        // and the page counter rolls back. In both cases the pager view is told that loading
        // finished.
        if (sourceData == null) {
            if (isLoadMoreEvent)
                setLoadList(null, adapter);
            loadDataFinish();
        } else {
            // 1、设置刷新集合
            if (mRefreshList == null)
                mRefreshList = new ArrayList<>();
            if (!isLoadMoreEvent) {
                // Clearing and refilling, instead of replacing the list, keeps the adapter's list
                // and mRefreshList the same object, so later load-more appends land in
                // mRefreshList too.
                mRefreshList.clear();
                mRefreshList.addAll(sourceData);//每次请求成功刷新一次集合列表
                //   2、设置适配数据
                if (adapter != null) {
                    adapter.setAdapterData(mRefreshList);//初始化列表数据
                    // Resets the footer to its loading state, since an earlier load-more may have
                    // left it showing failure or no-more.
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


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        WzhUIUtil.closeKeyboard(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        textChanged(s, start, before, count);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the results to PermissionGen so it can report the grant or denial for requestCode.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 展开权限
     */
    protected void applyPermission(int requestCode, String[] requestArray) {
        PermissionGen.needPermission(this, requestCode, requestArray);
    }

    /**
     * 拒绝此权限
     *
     * @param permissionName 权限描述
     */
    public void permissionDenied(final String permissionName) {
        // Builds a dialog that names permissionName; the positive button opens this app's system
        // settings page through WzhToolUtil, and the negative button only closes the dialog.
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setIcon(R.mipmap.android_template);
        build.setTitle("<" + permissionName + ">权限设置");
        build.setMessage("请在设置中将<" + permissionName + ">权限打开");
        build.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WzhToolUtil.goToAppDetailSettingIntent(WzhBaseActivity.this);
            }
        });
        build.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        build.show();
    }

    /**
     * Non-static inner class. Its constructors pass mRefreshList as it is at that moment, which is
     * null if the adapter is built before the first refreshListData. loadMoreData returns this
     * activity's mLoadList each time the base adapter loads more.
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
