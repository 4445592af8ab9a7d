/*
 * Shows a paged list of the comments behind a user's positive-rating percentage, built on
 * WzhBaseListActivity. setTitleBar reads two optional intent extras: a rating above zero or a
 * non-empty user id means another user's page, and otherwise the signed-in user's own.
 * loadDataList picks the endpoint and userId from MainApp.mCurrentUserStatus and passes the
 * request to loadList together with the adapter. The adapter's adapterLoad moves to the next page
 * and loads more, while refreshListData resets to page 0.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.CreditDegreeInfo;
import com.rallevik.maritimelogistics.holder.CreditDegreeHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好评度界面
 *
 */
public class CreditDegreeNewActivity extends WzhBaseListActivity {
    /**
     * Read with a default of 0, so a rating of 0 or below counts the same as a missing extra.
     */
    public float mCurrentCreditNum;//别人的信用好评率，点进别人的详情才会有
    public String mCurrentCreditUserId;//别人的userId，点进别人的详情才会有
    private CreditDegreeAdapter mCreditDegreeAdapter;
    private String mCreditUrl;

    @Override
    protected void setTitleBar() {
        //获取别人的userId，点进别人的详情才会有
        mCurrentCreditUserId = getIntent().getStringExtra("currentCreditUserId");
        //获取别人的信用好评率，点进别人的详情才会有
        mCurrentCreditNum = getIntent().getFloatExtra("currentCreditNum", 0);
        if (mCurrentCreditNum > 0) {
            // The int cast truncates, so a rating of 97.8 shows as 好评度(97%).
            tv_base_center.setText("好评度(" + (int) mCurrentCreditNum + "%)");
        } else {
            float creditNum = MainApp.sUserInfo.creditNum;
            tv_base_center.setText("好评度(" + (int) creditNum + "%)");
        }
        tv_base_right.setText("好评度问题");
    }

    @Override
    protected void loadDataList(boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("level", "");
        // Pages hold 10 items, and the page number comes from mCurrentListPage.
        map.put("page", mCurrentListPage + "");
        map.put("pageSize", "10");
        // The endpoints are swapped between cases: Forwarders get sellerComList for their own list
        // and buyerComList for another user's, while Owner and PersonalOwners get the reverse. For
        // any other status, mCreditUrl keeps its previous value and no userId is put in the map.
        switch (MainApp.mCurrentUserStatus) {
            case Forwarders:
                if (mCurrentCreditNum <= 0 && TextUtils.isEmpty(mCurrentCreditUserId)) {
                    mCreditUrl = "http://203.0.113.10/logistics/api/comment/sellerComList";
                    map.put("userId", MainApp.sUserInfo.id);
                } else {
                    mCreditUrl = "http://203.0.113.10/logistics/api/comment/buyerComList";
                    map.put("userId", mCurrentCreditUserId);
                }
                break;
            case Owner:
            case PersonalOwners:
                if (mCurrentCreditNum <= 0 && TextUtils.isEmpty(mCurrentCreditUserId)) {
                    mCreditUrl = "http://203.0.113.10/logistics/api/comment/buyerComList";
                    map.put("userId", MainApp.sUserInfo.id);
                } else {
                    mCreditUrl = "http://203.0.113.10/logistics/api/comment/sellerComList";
                    map.put("userId", mCurrentCreditUserId);
                }
                break;
            default:
                break;
        }

        loadList(mCreditUrl, map, CreditDegreeInfo.class, isLoadMore, mCreditDegreeAdapter);
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        // Kept in a field because loadDataList hands it to loadList on every load.
        mCreditDegreeAdapter = new CreditDegreeAdapter(getLv(), getTList());
        return mCreditDegreeAdapter;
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
                //跳转到全部常见问题界面
                Intent intent = new Intent(UIUtil.getMainContext(), AllProblemActivity.class);
                intent.putExtra("problem_type", AllProblemActivity.CREDIT_TYPE);
                UIUtil.startActivity(intent);
                break;
        }
    }

    @Override
    protected void refreshListData() {
        // Going back to page 0 before a non-appending load replaces the list rather than extending
        // it.
        mCurrentListPage = 0;
        loadDataList(false);
    }


    private class CreditDegreeAdapter extends WzhBaseAdapter<CreditDegreeInfo> {
        public CreditDegreeAdapter(ListView lv, List<CreditDegreeInfo> tList) {
            super(lv, tList);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new CreditDegreeHolder();
        }

        @Override
        public void adapterLoad() {
            // Advances the page before requesting it with isLoadMore true, and loadMoreData then
            // supplies the newly fetched items from getTListMore.
            mCurrentListPage++;
            loadDataList(true);
        }

        @Override
        protected List loadMoreData() {
            return getTListMore();
        }
    }
}
