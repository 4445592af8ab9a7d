/*
 * Shows the guarantee list as a list activity fed by a local list of strings, with a drop-down
 * menu behind the right title button. The base list activity calls loadListData to fill mData and
 * getWzhBaseAdapter to wrap it, so both work on the same mData list that SecurityListHolder
 * renders. A tap on the title button builds the popup, and the popup's two options come back
 * through handlerClick, which closes the popup held in mPwSecurity.
 */
package com.rallevik.maritimelogistics.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.holder.SecurityListHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：担保列表<br>
 */

public class SecurityListActivity extends WzhBaseListActivity {
    /**
     * Backing list shared by the adapter and loadListData. Each loadListData call appends three
     * empty strings without clearing, so a first load yields three rows and a second call would
     * leave six.
     */
    private List<String> mData = new ArrayList<String>();
    /**
     * Assigned only in showSecurityPop, so the two option cases in handlerClick depend on the
     * popup having been shown first.
     */
    private PopupWindow mPwSecurity;

    @Override
    protected void setTitleBar() {
        tv_base_left.setText("担保列表");
        UIUtil.setLeftImg(tv_base_right, R.mipmap.more);
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        return new SecurityListAdapter(getLv(), mData);
    }

    @Override
    protected WzhLoadingPage.LoadTaskResult loadListData() {
        for (int i = 0; i < 3; i++) {
            mData.add("");
        }
        // With mData already filled to three entries, checkData receives a non-empty list on every
        // call.
        return UIUtil.checkData(mData);//检查数据合法性
    }

    @Override
    protected void listItemClick(View view, int position) {

    }

    @Override
    protected void refreshListData() {

    }

    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_base_right://更多
                showSecurityPop();
                break;
            case R.id.tv_pop_sec_no_finish://未完结

                mPwSecurity.dismiss();
                break;
            case R.id.tv_pop_sec_finish://已完结

                mPwSecurity.dismiss();
                break;
        }
    }

    /**
     * 显示弹出框
     */
    private void showSecurityPop(){
        View shareView = UIUtil.getLayout(R.layout.pop_security);
        // The popup is anchored below the right title view. Both option views then register this
        // activity as their click listener, so their ids reach handlerClick just as the title
        // button's id does.
        mPwSecurity = UIUtil.showAsDropDownPop(tv_base_right, shareView);
        TextView tv_pop_sec_no_finish = (TextView) shareView.findViewById(R.id.tv_pop_sec_no_finish);
        TextView tv_pop_sec_finish = (TextView) shareView.findViewById(R.id.tv_pop_sec_finish);
        tv_pop_sec_no_finish.setOnClickListener(this);
        tv_pop_sec_finish.setOnClickListener(this);
    }

    private class SecurityListAdapter extends WzhBaseAdapter<String>  {

        public SecurityListAdapter(ListView listView, List<String> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new SecurityListHolder();
        }

        @Override
        protected List loadMoreData() {
            // Returns null, so a load-more request gets no further page from this adapter.
            return null;
        }
    }
}
