/*
 * Shows a paged list of credit ratings for either the signed-in user or another user named by the
 * hosting CreditDegreeActivity, with each instance filtered by the level of its pager position.
 * When the fragment becomes visible, it records the activity and the level. firstLoadData and
 * pull-to-refresh request page 0 and replace the list. The adapter's load-more hook raises
 * mCurrentPage and requests the next page into a separate list that the adapter reads back. The
 * user status and the activity's credit fields together choose both the endpoint and the userId
 * sent.
 */
package com.rallevik.maritimelogistics.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.ListView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.CreditDegreeActivity;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.CreditDegreeInfo;
import com.rallevik.maritimelogistics.holder.CreditDegreeHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信用度
 */
public class CreditDegreeFragment extends WzhBaseFragment {
    @ViewInject(R.id.srl)
    private SwipeRefreshLayout srl;
    @ViewInject(R.id.lv_list)
    private ListView lv_list;

    private CreditDegreeAdapter mCreditDegreeAdapter;

    /**
     * Items shown by the list. This stays null until the first successful response, and each
     * refresh clears and refills this same list object.
     */
    private List<CreditDegreeInfo> mCreditDegreeItems;
    /**
     * Holds only the latest load-more page, which the adapter returns from loadMoreData.
     */
    private List<CreditDegreeInfo> mCreditDegreeItemsMore;
    /**
     * Zero-based page index. Refresh resets it to 0, adapterLoad raises it, and a failed load-more
     * lowers it again.
     */
    private int mCurrentPage = 0;
    /**
     * An empty level is what the first pager page sends.
     */
    private String mLevel = "";

    private CreditDegreeActivity mCreditDegreeActivity;
    private String mCreditUrl;

    /**
     * Position 0 sends an empty level, and any other position sends the position itself, so
     * position 2 gives "2". Unlike CommentFragment, no one is added. The activity stored here
     * supplies the credit fields that loadListData reads.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            mCreditDegreeActivity = (CreditDegreeActivity) getActivity();
            int currentViewPagerPosition = mCreditDegreeActivity.currentViewPagerPosition();
            if (currentViewPagerPosition == 0) {
                mLevel = "";
            } else {
                mLevel = currentViewPagerPosition + "";
            }
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_list;
    }

    /**
     * Passes the current items to UIUtil.checkData to choose the loading page state; the items are
     * null before the first response.
     */
    @Override
    protected WzhLoadingPage.LoadTaskResult loadData() {
        return UIUtil.checkData(mCreditDegreeItems);
    }

    @Override
    protected void initData(UserStatus userStatus) {
    }

    @Override
    protected void initData() {
        srl = UIUtil.refreshSwipeRefreshLayout(mSuccessView);

        mCreditDegreeAdapter = new CreditDegreeAdapter(lv_list, mCreditDegreeItems);
        lv_list.setAdapter(mCreditDegreeAdapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 0 so the refresh reloads the first page and replaces the list.
                mCurrentPage = 0;
                loadListData(MainApp.mCurrentUserStatus, mLevel, false);
            }
        });
    }

    @Override
    protected void firstLoadData() {
        loadListData(MainApp.mCurrentUserStatus, mLevel, false);
    }

    /**
     * Requests one page of ten ratings at the given level. mCreditUrl and userId are filled only
     * for the forwarder and the two owner statuses.
     */
    public void loadListData(UserStatus mCurrentUserStatus, String level, final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("level", level);
        map.put("page", mCurrentPage + "");
        map.put("pageSize", "10");
        switch (mCurrentUserStatus) {
            case Forwarders://作为承运人，查看车主还是承运人的信用度
                // Your own credit is shown only when both mCurrentCreditNum and
                // mCurrentCreditUserId are empty; a value in either field selects the other party
                // and sends mCurrentCreditUserId. For a forwarder, your own credit comes from
                // sellerComList and the other party's from buyerComList.
                if (TextUtils.isEmpty(mCreditDegreeActivity.mCurrentCreditNum) && TextUtils.isEmpty(mCreditDegreeActivity.mCurrentCreditUserId)) {
                    //查看我的信用度
                    mCreditUrl = "http://203.0.113.10/logistics/api/comment/sellerComList";
                    map.put("userId", MainApp.sUserInfo.id);
                } else {
                    //查看对方信用度
                    mCreditUrl = "http://203.0.113.10/logistics/api/comment/buyerComList";
                    map.put("userId", mCreditDegreeActivity.mCurrentCreditUserId);
                }
                break;
            case Owner://作为车主,查看车主还是承运人的信用度
            case PersonalOwners:
                // For either owner status, the two endpoints are the reverse of the forwarder
                // case. Your own credit comes from buyerComList, and the other party's from
                // sellerComList.
                if (TextUtils.isEmpty(mCreditDegreeActivity.mCurrentCreditNum) && TextUtils.isEmpty(mCreditDegreeActivity.mCurrentCreditUserId)) {
                    //查看我的信用度
                    mCreditUrl = "http://203.0.113.10/logistics/api/comment/buyerComList";
                    map.put("userId", MainApp.sUserInfo.id);
                } else {
                    //查看对方信用度
                    mCreditUrl = "http://203.0.113.10/logistics/api/comment/sellerComList";
                    map.put("userId", mCreditDegreeActivity.mCurrentCreditUserId);
                }
                break;
        }
        WzhOkHttpClient.resultDataListPostMap(mCreditUrl, map, CreditDegreeInfo.class, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String result, Object t) {
                if (mCreditDegreeItems == null) {
                    mCreditDegreeItems = new ArrayList<>();
                }

                CreditDegreeInfo creditDegreeInfo = (CreditDegreeInfo) t;
                // A refresh replaces the list and calls setLoadingMore on the adapter. A load-more
                // stores the page and calls adapterNotifyUi, so the adapter collects it through
                // loadMoreData.
                if (!isLoadMore) {//下拉刷新
                    mCreditDegreeItems.clear();
                    mCreditDegreeItems.addAll(creditDegreeInfo.resultData);

                    if (mCreditDegreeAdapter != null) {
                        mCreditDegreeAdapter.setLoadingMore();
                    }
                } else {
                    mCreditDegreeItemsMore = creditDegreeInfo.resultData;
                    if (mCreditDegreeAdapter != null) {
                        mCreditDegreeAdapter.adapterNotifyUi();
                    }
                }
                if (mCreditDegreeAdapter != null) {
                    mCreditDegreeAdapter.notifyDataSetChanged();
                }
                srl.setRefreshing(false);
                notifyUi();
            }

            @Override
            public void onFail() {
                // Reverses the increment from adapterLoad. If page 3 fails, the counter returns to
                // 2, so the next load-more retries page 3.
                if (isLoadMore) {
                    mCurrentPage--;
                }
                srl.setRefreshing(false);
                notifyUi();
            }
        });
    }

    /**
     * Uses CreditDegreeHolder for each row and connects the base adapter's load-more hooks to this
     * fragment's page counter and extra-page list.
     */
    private class CreditDegreeAdapter extends WzhBaseAdapter<CreditDegreeInfo> {

        public CreditDegreeAdapter(ListView listView, List<CreditDegreeInfo> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new CreditDegreeHolder();
        }

        @Override
        public void adapterLoad() {
            // Raised before the call so the request carries the next page; onFail undoes this if
            // the request fails.
            mCurrentPage++;
            loadListData(MainApp.mCurrentUserStatus, mLevel, true);
        }

        @Override
        protected List<CreditDegreeInfo> loadMoreData() {
            return mCreditDegreeItemsMore;
        }
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void handlerClick(int ids) {

    }
}
