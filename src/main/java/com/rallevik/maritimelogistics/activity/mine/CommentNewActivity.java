/*
 * Screen for rating the other party of an order and browsing that party's earlier ratings. The
 * order comes from the intent. mUserStatus decides which side is rated and which list and upload
 * endpoints are used: a Forwarders user rates the buyer, and anyone else rates the seller. A list
 * header holds the star bar and comment box, and the rows below load ten per page through
 * mCurrentPage. Pull-to-refresh resets the page to 0, and scrolling for more increments it and
 * appends. The title-bar button posts the rating and comment and closes the screen on success.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.CreditDegreeInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.holder.CreditDegreeHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: CommentNewActivity
 * @Description:评价
 */

public class CommentNewActivity extends WzhBaseActivity {

    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;

    @BindView(R.id.ll_list)
    LinearLayout ll_list;

    @BindView(R.id.lv_list)
    ListView lv_list;

    private CommentAdapter mCommentAdapter;
    /**
     * Rating as a percentage; stays 100 until the user moves the star bar.
     */
    private int mCommentLevel = 100;
    private EditText mEt_comment_new;

    /**
     * Order being rated; when null, no title is set and loadCommentList sends no request.
     */
    public OrderInfo mOrderInfo;

    @Override
    protected void initTitleBar() {
        mOrderInfo = CommonUtil.getOrderInfo(getIntent());

        if (mOrderInfo != null) {
            tv_base_center_title.setText(mUserStatus == UserStatus.Forwarders ?
                    "评价:车主" + mOrderInfo.getBuyerTrueName() : "评价:货代" + mOrderInfo.getSellerTrueName());
            tv_base_right.setText("发表");
        }
    }

    @Override
    protected void loadHttpData() {
        loadCommentList(false);
    }

    public void loadCommentList(final boolean isLoadMore) {
        if (mOrderInfo != null) {
            Map<String, String> map = new HashMap<>();
            // Lists comments about the party being rated: the buyer for a Forwarders user,
            // otherwise the seller.
            map.put("userId", mUserStatus == UserStatus.Forwarders ? mOrderInfo.getBuyerId() : mOrderInfo.getSellerId());
            map.put("page", String.valueOf(mCurrentPage));
            map.put("pageSize", "10");
            WzhOkHttpManager.wzhPost(mUserStatus == UserStatus.Forwarders ? "http://203.0.113.10/logistics/api/comment/buyerComList" :
                    "http://203.0.113.10/logistics/api/comment/sellerComList", map, new WzhRequestCallback<List<CreditDegreeInfo>>() {
                @Override
                public void onResponse(List<CreditDegreeInfo> creditDegreeInfos) {
                    // isLoadMore tells refreshListData whether to append this page or replace the
                    // list.
                    refreshListData(creditDegreeInfos, mCommentAdapter, isLoadMore);
                    if (srl != null) {
                        srl.setRefreshing(false);
                    }
                }

                @Override
                public void onError() {
                    if (srl != null) {
                        srl.setRefreshing(false);
                    }
                    // On failure, ends the loading state and hands the adapter a null list to mark
                    // the failed load.
                    loadDataFinish();
                    setLoadList(null, mCommentAdapter);
                }
            });
        }
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // The page counts as loaded once refreshListData has produced a list, even an empty one;
        // null means the load failed.
        List refreshList = getRefreshList();
        if (refreshList == null) {
            return WzhLoadPagerView.LoadTaskResult.ERROR;
        } else {
            return WzhLoadPagerView.LoadTaskResult.SUCCESS;
        }
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        WzhUIUtil.setSwipeRefreshLayoutColor(srl);
        // Passing false makes the header rows unselectable, so taps on the rating controls do not
        // act as list-item clicks.
        lv_list.addHeaderView(initHeadView(), null, false);
        mCommentAdapter = new CommentAdapter(lv_list);
        lv_list.setAdapter(mCommentAdapter);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 0;
                loadCommentList(false);
            }
        });
    }

    private View initHeadView() {
        View view = WzhUIUtil.getLayout(CommentNewActivity.this, R.layout.item_list_comment_head);
        RatingBar rb_item_comment_num = (RatingBar) view.findViewById(R.id.rb_item_comment_num);
        final TextView tv_item_comment_num = (TextView) view.findViewById(R.id.tv_item_comment_num);
        mEt_comment_new = (EditText) view.findViewById(R.id.et_comment_new);

        rb_item_comment_num.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Five-star scale to percent: 3.5 stars gives 70, shown as "好评度:70%".
                mCommentLevel = (int) (rating * 20);
                tv_item_comment_num.setText("好评度:" + mCommentLevel + "%");
            }
        });
        // The publish button becomes visible only once the header with the comment box exists.
        tv_base_right.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_base_right:
                uploadComment();
                break;
        }
    }

    private void uploadComment() {
        // Trimmed text, so a comment of only spaces counts as empty and is rejected.
        String comment = WzhUIUtil.etTextWithTrim(mEt_comment_new);
        if (TextUtils.isEmpty(comment)) {
            WzhUIUtil.showSafeToast("请输入评论");
        } else {

            // Defaults to the buyer-rates-seller endpoint; a Forwarders user is switched to the
            // seller-rates-buyer endpoint below. The body carries the same fields either way.
            String url = "http://203.0.113.10/logistics/api/comment/BuyerComseller";
            Map<String, String> map = new HashMap<>();
            map.put("userId", MainApp.getUserId_2());
            map.put("level", String.valueOf(mCommentLevel));
            map.put("orderId", mOrderInfo.getId());
            map.put("sellerId", mOrderInfo.getSellerId());
            map.put("buyerId", mOrderInfo.getBuyerId());
            map.put("content", comment);

            if (mUserStatus == UserStatus.Forwarders) {
                url = "http://203.0.113.10/logistics/api/comment/sellerComBuyer";
            }
            // The wait dialog is shown before the post; on success the activity finishes.
            WzhWaitDialog.showDialog(CommentNewActivity.this);
            WzhOkHttpManager.wzhPost(url, map, new WzhRequestCallback<String>() {
                @Override
                public void onResponse(String s) {
                    WzhUIUtil.showSafeToast("已评论");
                    finish();
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    private class CommentAdapter extends WzhBaseListAdapter {
        public CommentAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new CreditDegreeHolder();
        }

        @Override
        public void adapterLoad() {
            // Advances to the next page before the appending request, so each load-more fetches
            // the next ten rows.
            mCurrentPage++;
            loadCommentList(true);
        }
    }
}
