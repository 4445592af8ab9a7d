/*
 * Comment screen that joins posting a rating with browsing the other party's existing comments in
 * a paged list. A header view with a RatingBar and a text box sits above the ListView, and the
 * rating sets mCommentLevel as a percentage that is sent on submit. The list is loaded from one of
 * two endpoints chosen by role, keyed by the order's buyer or seller id, ten items a page.
 * Pull-to-refresh goes back to page 0 and replaces the rows. The adapter's load-more hook moves
 * mCurrentPage forward and fetches the next page into mCreditDegreeInfoMore, stepping the page
 * back on failure.
 */
package com.rallevik.maritimelogistics.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.CreditDegreeInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.holder.CreditDegreeHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价
 */
public class CommentNewActivity extends WzhBaseActivity {
    @ViewInject(R.id.lv_list)
    private ListView lv_list;
    @ViewInject(R.id.srl)
    private SwipeRefreshLayout srl;
    /**
     * Holds the latest extra page; the adapter hands it out through loadMoreData.
     */
    private List<CreditDegreeInfo> mCreditDegreeInfoMore;
    private CommentAdapter mCommentAdapter;
    /**
     * Created in an instance initializer so the list exists before initData(UserStatus) builds the
     * adapter around it; refresh clears and refills this same object rather than replacing it.
     */
    private List<CreditDegreeInfo> mCreditDegreeInfos;
    /**
     * Percentage from the rating bar; it starts at 100, so a bar the user never touches sends 100.
     */
    private int mCommentLevel = 100;//评论等级
    /**
     * Zero-based page index sent as "page"; refresh sets it back to 0 and load-more increments it.
     */
    private int mCurrentPage = 0;
    public OrderInfo mOrderInfo;
    private UserStatus mUserStatus;
    private EditText mEt_comment_new;

    {
        mCreditDegreeInfos = new ArrayList<>();
    }

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_list);
    }

    @Override
    protected void initData() {
        // Only sets the refresh spinner colours; the refresh listener is attached later in
        // initData(UserStatus).
        srl.setColorSchemeResources(R.color.app_blue, R.color.red, R.color.orange);
    }

    @Override
    protected void initData(final UserStatus userStatus) {
        mUserStatus = userStatus;
        mOrderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        switch (mUserStatus) {
            case Forwarders://货代
                String buyerTrueName = mOrderInfo.buyerTrueName;
                if (!TextUtils.isEmpty(buyerTrueName)) {
                    tv_base_left.setText("评价:车主" + buyerTrueName);
                }
                break;
            case Owner:
            case PersonalOwners://车主
                String sellerTrueName = mOrderInfo.sellerTrueName;
                if (!TextUtils.isEmpty(sellerTrueName)) {
                    tv_base_left.setText("评价:货代" + sellerTrueName);
                }
                break;
        }
        tv_base_right.setText("发表");

        View view = UIUtil.getLayout(R.layout.item_list_comment_head);//评论界面的头布局
        RatingBar rb_item_comment_num = (RatingBar) view.findViewById(R.id.rb_item_comment_num);
        final TextView tv_item_comment_num = (TextView) view.findViewById(R.id.tv_item_comment_num);
        mEt_comment_new = (EditText) view.findViewById(R.id.et_comment_new);
        // Added before setAdapter, which older platform versions of ListView require; the header
        // takes list position 0 above the comment rows.
        lv_list.addHeaderView(view);
        mCommentAdapter = new CommentAdapter(lv_list, mCreditDegreeInfos);
        lv_list.setAdapter(mCommentAdapter);

        rb_item_comment_num.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                System.out.println("rating:" + rating);
                //设置好评等级
                mCommentLevel = (int) (rating * 20);
                tv_item_comment_num.setText("好评度:" + mCommentLevel + "%");
            }
        });

        // Without an order no first fetch is made; loadListData would also leave out userId in
        // that case.
        if (mOrderInfo != null) {
            loadListData(userStatus, "", false);
        }
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 0, and the non-load-more path replaces the
                // current rows.
                mCurrentPage = 0;
                loadListData(userStatus, "", false);

            }
        });
    }

    public void loadListData(UserStatus mCurrentUserStatus, String level, final boolean isLoadMore) {
        // Stays empty if the role matches none of the cases below.
        String mCreditUrl = "";//请求的网络url
        Map<String, String> map = new HashMap<>();
        //设置拥有id
        if (mOrderInfo != null) {
            // The list belongs to the other party: a Forwarder sees the buyer's comments and the
            // owner roles see the seller's.
            if (mCurrentUserStatus == UserStatus.Forwarders) {
                map.put("userId", mOrderInfo.buyerId);
            } else if (mCurrentUserStatus == UserStatus.Owner || mCurrentUserStatus == UserStatus.PersonalOwners) {
                map.put("userId", mOrderInfo.sellerId);
            }
        }
        // Every caller here passes an empty level, so the level value sent is always empty.
        map.put("level", level);
        map.put("page", mCurrentPage + "");
        map.put("pageSize", "10");
        switch (mCurrentUserStatus) {
            case Forwarders:
                mCreditUrl = "http://203.0.113.10/logistics/api/comment/buyerComList";
                break;
            case Owner:
            case PersonalOwners:
                mCreditUrl = "http://203.0.113.10/logistics/api/comment/sellerComList";
                break;
        }
        WzhOkHttpClient.resultDataListPostMap(mCreditUrl, map, CreditDegreeInfo.class, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String result, Object o) {
                CreditDegreeInfo creditDegreeInfo = (CreditDegreeInfo) o;
                // A first-page load replaces the shared list in place and calls setLoadingMore. A
                // later page is stored in mCreditDegreeInfoMore, and adapterNotifyUi lets the
                // adapter take it through loadMoreData.
                if (!isLoadMore) {
                    mCreditDegreeInfos.clear();
                    mCreditDegreeInfos.addAll(creditDegreeInfo.resultData);
                    if (mCommentAdapter != null) {
                        mCommentAdapter.setLoadingMore();
                    }
                } else {
                    mCreditDegreeInfoMore = creditDegreeInfo.resultData;
                    if (mCommentAdapter != null) {
                        mCommentAdapter.adapterNotifyUi();
                    }
                }
                if (mCommentAdapter != null) {
                    mCommentAdapter.notifyDataSetChanged();
                }
                // Runs for both paths, so the refresh spinner stops once any response arrives.
                srl.setRefreshing(false);
            }

            @Override
            public void onFail() {
                if (isLoadMore) {
                    // Undoes the increment made in adapterLoad, so the same page is asked for on
                    // the next load-more.
                    mCurrentPage--;
                }
                srl.setRefreshing(false);
            }
        });
    }


    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {

        switch (ids) {
            case R.id.tv_base_right:
                String comment = UIUtil.etTextWithTrim(mEt_comment_new);
                if (TextUtils.isEmpty(comment)) {
                    UIUtil.showSafeToast("请输入评论");
                    return;
                }
                uploadComment(comment);
                break;
        }
    }

    /**
     * 上传评价
     */
    private void uploadComment(String comment) {
        String commentUrl = "";
        UIUtil.closeKeyboard(mEt_comment_new);//关闭软键盘
        switch (mUserStatus) {
            case Forwarders://货代
                commentUrl = "http://203.0.113.10/logistics/api/comment/sellerComBuyer";
                break;
            case Owner:
            case PersonalOwners://车主
                commentUrl = "http://203.0.113.10/logistics/api/comment/BuyerComseller";
                break;
        }
        //  request
        //  level          评价等级
        //  userId         用户ID
        //  orderId        订单ID
        //  content        评论
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        // Sends the rating-bar percentage, for example 70, instead of a 1 to 3 tab level.
        map.put("level", mCommentLevel + "");
        map.put("orderId", mOrderInfo.id);
        map.put("content", comment);
        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post(commentUrl, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                UIUtil.showSafeToast("评论成功");
                finish();
            }

            @Override
            public void errorJson() {

            }
        }));
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    private class CommentAdapter extends WzhBaseAdapter<CreditDegreeInfo> {
        public CommentAdapter(ListView listView, List<CreditDegreeInfo> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new CreditDegreeHolder();
        }

        @Override
        public void adapterLoad() {
            // The page moves forward before the request, and onFail in loadListData steps it back;
            // the role used here is the global MainApp.mCurrentUserStatus, not mUserStatus.
            mCurrentPage++;
            loadListData(MainApp.mCurrentUserStatus, "", true);
        }

        @Override
        protected List loadMoreData() {
            return mCreditDegreeInfoMore;
        }
    }

}
