/*
 * Shows a paged, pull-to-refresh list of comments for the user passed in the Intent. The title
 * carries that user's credit percentage, and a right-hand button opens the credit help page. The
 * first load, a swipe refresh (which first resets mCurrentPage to 0) and the adapter's adapterLoad
 * (which first advances mCurrentPage) all go through loadCreditData. isLoadMore is passed on to
 * refreshListData. Each request asks for 10 items.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.CreditDegreeInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.holder.CreditDegreeHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditDegreeNewActivity extends WzhBaseActivity {


    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    private CreditDegreeAdapter mCreditDegreeAdapter;
    private UserModel mUserModel;

    @Override
    protected void initTitleBar() {
        mUserModel = CommonUtil.getUserModel(getIntent());
        // The int cast truncates, so a credit number of 87.9 shows as 87%. Without a user model
        // the title shows no percentage.
        tv_base_center_title.setText(mUserModel == null ? "好评度" : "好评度(" + (int) mUserModel.getCreditNum() + "%)");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("好评度问题");
    }

    @Override
    protected void loadHttpData() {
        // With no user in the Intent no request is made, and loading is marked finished right
        // away.
        if (mUserModel == null) {
            loadDataFinish();
        }else {
            loadCreditData(false);
        }
    }

    private void loadCreditData(final boolean isLoadMore) {
        Map<String ,String> map = new HashMap<>();
        // mCurrentPage is shared with the refresh listener and the adapter, which set it before
        // calling here.
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(10));
        // Own list vs. other user's list swaps seller/buyer comments depending on role
        String url;
        // A forwarder viewing their own profile gets the seller list and sees the buyer list for
        // anyone else; other roles get the opposite. For example, a non-forwarder viewing another
        // user gets the seller list.
        if (mUserStatus == UserStatus.Forwarders) {
            if (mUserModel.getId().equals(MainApp.getUserId_2())) {
                url = "http://203.0.113.10/logistics/api/comment/sellerComList";
            }else {
                url = "http://203.0.113.10/logistics/api/comment/buyerComList";
            }
        }else {
            if (mUserModel.getId().equals(MainApp.getUserId_2())) {
                url = "http://203.0.113.10/logistics/api/comment/buyerComList";
            }else {
                url = "http://203.0.113.10/logistics/api/comment/sellerComList";
            }
        }
        // userId is always the viewed user, even when the list chosen above depends on the
        // logged-in user.
        map.put("userId",mUserModel.getId());
        WzhOkHttpManager.wzhPost(url, map, new WzhRequestCallback<List<CreditDegreeInfo>>() {
            @Override
            public void onResponse(List<CreditDegreeInfo> o) {
                refreshListData(o, mCreditDegreeAdapter, isLoadMore);
                stopRefresh(srl);
            }

            @Override
            public void onError() {
                // The spinner is stopped and loading marked finished before the empty list is set,
                // so the screen leaves its loading state.
                stopRefresh(srl);
                loadDataFinish();
                setLoadList(null, mCreditDegreeAdapter);
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // The page state (data, empty or error) is derived from the list currently held for the
        // refresh.
        return checkLoadData(getRefreshList());
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        mCreditDegreeAdapter = new CreditDegreeAdapter(lvList);
        lvList.setAdapter(mCreditDegreeAdapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 before reloading makes the refresh start from the first
                // page, with isLoadMore false.
                mCurrentPage = 0;
                loadCreditData(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_base_right:
                Intent intentCredit = new Intent(WzhUIUtil.getMainContext(), AllProblemActivity.class);
                // The extra selects the credit section on the help screen.
                intentCredit.putExtra("problem_type", AllProblemActivity.CREDIT_TYPE);
                WzhUIUtil.startActivity(intentCredit);
                break;
        }
    }

    private class CreditDegreeAdapter extends WzhBaseActivity.WzhBaseListAdapter {
        public CreditDegreeAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new CreditDegreeHolder();
        }

        @Override
        public void adapterLoad() {
            // The page is advanced before the request, so the next page is fetched, with
            // isLoadMore true.
            mCurrentPage++;
            loadCreditData(true);
        }
    }
}
