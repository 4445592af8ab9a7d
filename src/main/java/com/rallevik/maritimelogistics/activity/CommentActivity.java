/*
 * Screen for rating an order with one of three levels plus a text comment. The role passed to
 * initData(UserStatus) decides whose name appears in the title and which of two endpoints the
 * comment is posted to. The three level tabs and the NoPreloadViewPager stay in step: tapping a
 * tab moves the pager, and the page listener then marks the matching tab. On send, the pager's
 * current page plus one becomes the level, and a successful post closes the screen.
 */
package com.rallevik.maritimelogistics.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.FragmentFractoryUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.rallevik.maritimelogistics.view.NoPreloadViewPager;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 评价
 */
public class CommentActivity extends WzhBaseActivity {

    @ViewInject(R.id.et_comment)
    private EditText et_comment;
    @ViewInject(R.id.vp_comment)
    private NoPreloadViewPager vp_comment;
    @ViewInject(R.id.tv_comment_good)
    private TextView tv_comment_good;
    @ViewInject(R.id.tv_comment_middle)
    private TextView tv_comment_middle;
    @ViewInject(R.id.tv_comment_low)
    private TextView tv_comment_low;
    /**
     * Comes in as the "orderInfo" serializable extra; its id is sent as orderId and its buyer or
     * seller name fills the title.
     */
    public OrderInfo mOrderInfo;
    /**
     * Saved so uploadComment can pick the endpoint with the same role switch used for the title.
     */
    private UserStatus mUserStatus;
    private String commentUrl;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_comment);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initData(UserStatus userStatus) {
        mUserStatus = userStatus;
        mOrderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        // Forwarders see the buyer's name and the two owner roles see the seller's; if that name
        // is empty the title is left as it was.
        switch (userStatus) {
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
        // The first tab is marked selected by hand to match page 0 shown at start; after that the
        // listener updates the tabs only when the page changes.
        vp_comment.setAdapter(new CommentPagerAdapter(getSupportFragmentManager()));
        vp_comment.setOnPageChangeListener(new CommentPagerListener());
        tv_comment_good.setSelected(true);
    }

    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
        tv_comment_good.setOnClickListener(this);
        tv_comment_middle.setOnClickListener(this);
        tv_comment_low.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {

        switch (ids) {
            case R.id.tv_base_right:
                String comment = UIUtil.etTextWithTrim(et_comment);
                // Empty text after etTextWithTrim is rejected with a toast and nothing is sent.
                if (TextUtils.isEmpty(comment)) {
                    UIUtil.showSafeToast("请输入评论");
                    return;
                }
                uploadComment(comment);
                break;
            case R.id.tv_comment_good:
                // Tab clicks only move the pager; CommentPagerListener then updates which tab
                // looks selected.
                vp_comment.setCurrentItem(0);
                break;
            case R.id.tv_comment_middle:
                vp_comment.setCurrentItem(1);
                break;
            case R.id.tv_comment_low:
                vp_comment.setCurrentItem(2);
                break;
        }
    }

    /**
     * 上传评价
     */
    private void uploadComment(String comment) {
        UIUtil.closeKeyboard(et_comment);
        // A role outside these cases leaves commentUrl at its earlier value, which is null on the
        // first send.
        switch (mUserStatus) {
            case Forwarders://货代
                commentUrl = "http://203.0.113.10/logistics/api/comment/sellerComBuyer";
                break;
            case Owner:
            case PersonalOwners://车主
                commentUrl = "http://203.0.113.10/logistics/api/comment/BuyerComseller";
                break;
        }
        int currentItem = vp_comment.getCurrentItem();
        //  request
        //  level          评价等级
        //  userId         用户ID
        //  orderId        订单ID
        //  content        评论
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        // Level is the page index plus one, e.g. the middle tab is page 1 and sends "2", so levels
        // run from 1 to 3.
        map.put("level", (currentItem+1) + "");
        map.put("orderId", mOrderInfo.id);
        map.put("content", comment);
        // On errorJson nothing is done here, so the screen stays open with the typed text kept.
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

    /**
     * Public accessor for the pager's current page, the same value that is sent as level minus
     * one.
     */
    public int currentViewPagerPosition() {
        return vp_comment.getCurrentItem();
    }

    private class CommentPagerAdapter extends FragmentPagerAdapter {
        public CommentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages 0, 1 and 2 ask the factory for keys 13, 14 and 15.
            return FragmentFractoryUtil.createFragment(position + 13);
        }

        @Override
        public int getCount() {
            // Fixed at three pages to match the three tabs and the 1 to 3 level range.
            return 3;
        }
    }

    private class CommentPagerListener implements NoPreloadViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // For positions 0 to 2 exactly one tab ends up selected.
            tv_comment_good.setSelected(position == 0);
            tv_comment_middle.setSelected(position == 1);
            tv_comment_low.setSelected(position == 2);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
