/*
 * Shows a paged list of comments for the order held by the hosting CommentActivity, with each
 * instance filtered by the comment level of its pager position. When the fragment becomes visible,
 * it records the activity and the level. firstLoadData and pull-to-refresh request page 0 and
 * replace the list. The adapter's load-more hook raises mCurrentPage and requests the next page
 * into a separate list, which the adapter then pulls in. Both request outcomes stop the refresh
 * spinner and call notifyUi.
 */
package com.rallevik.maritimelogistics.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.CommentActivity;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.CreditDegreeInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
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
 * 评论
 */
public class CommentFragment extends WzhBaseFragment {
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
     * Holds only the most recent load-more page, which the adapter reads back through
     * loadMoreData.
     */
    private List<CreditDegreeInfo> mCreditDegreeItemsMore;
    /**
     * Zero-based page index sent with every request. Refresh resets it to 0, adapterLoad raises
     * it, and a failed load-more lowers it again.
     */
    private int mCurrentPage = 0;
    private String mLevel = "0";

    private CommentActivity mCommentActivity;
    private String mCreditUrl;

    /**
     * The level is the pager position plus one. The addition happens as ints before the string
     * concatenation, so position 0 gives "1" and position 1 gives "2", not "11". The activity
     * reference stored here is where loadListData reads the order.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            mCommentActivity = (CommentActivity) getActivity();
            int currentViewPagerPosition = mCommentActivity.currentViewPagerPosition();
            mLevel = currentViewPagerPosition + 1 + "";
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_list;
    }

    /**
     * Passes the current items to UIUtil.checkData to choose the loading page state; the items are
     * still null before the first response.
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
                // Restarting at page 0 makes the refresh fetch the first page, which the callback
                // uses to replace the whole list.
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
     * Builds the request for one page of ten comments. userId is the order's buyerId for a
     * forwarder and its sellerId for either owner status. It is left out when the order is null or
     * the status is any other value. The endpoint is chosen by the same status.
     */
    public void loadListData(UserStatus mCurrentUserStatus, String level, final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        final OrderInfo orderInfo = mCommentActivity.mOrderInfo;
        if (orderInfo != null) {
            if (mCurrentUserStatus == UserStatus.Forwarders) {//承运人，查看车主的评论
                map.put("userId", orderInfo.buyerId);
            } else if (mCurrentUserStatus == UserStatus.Owner || mCurrentUserStatus == UserStatus.PersonalOwners) {//车主查看承运人
                map.put("userId", orderInfo.sellerId);
            }
        }
        map.put("level", level);

        map.put("page", mCurrentPage + "");
        map.put("pageSize", "10");
        switch (mCurrentUserStatus) {
            case Forwarders://承运人，查看车主的评论
                mCreditUrl = "http://203.0.113.10/logistics/api/comment/buyerComList";
                break;
            case Owner://作为车主，查看承运人的评论
            case PersonalOwners:
                mCreditUrl = "http://203.0.113.10/logistics/api/comment/sellerComList";
                break;
        }
        WzhOkHttpClient.resultDataListPostMap(mCreditUrl, map, CreditDegreeInfo.class, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String result, Object t) {
                if (mCreditDegreeItems == null) {
                    mCreditDegreeItems = new ArrayList<>();
                }

                CreditDegreeInfo creditDegreeInfo = (CreditDegreeInfo) t;
                // A refresh swaps in the new page and calls setLoadingMore on the adapter. A
                // load-more keeps the page aside and calls adapterNotifyUi, so the adapter picks
                // it up through loadMoreData.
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
                // Undoes the increment made in adapterLoad. If a request for page 2 fails, the
                // counter drops back to 1 and the next load-more asks for page 2 again.
                if (isLoadMore) {
                    mCurrentPage--;
                }
                srl.setRefreshing(false);
                notifyUi();
            }
        });
    }

    /**
     * Binds each item to a CreditDegreeHolder and ties the base adapter's load-more hooks to this
     * fragment's paging fields.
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
            // The page is raised before the request so the request carries the next page number;
            // onFail lowers it back if the request fails.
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
