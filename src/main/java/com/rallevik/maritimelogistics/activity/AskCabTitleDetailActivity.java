/*
 * Shows the container status entries of one order as a read-only list. The order arrives as a
 * serialized OrderInfo in the launching Intent, and its listtStatus items are handed to an adapter
 * that renders each one with AskCabHolder. Nothing here calls the network. Refresh is turned off,
 * and load-more only re-renders rows that are already there.
 */
package com.rallevik.maritimelogistics.activity;

import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.holder.AskCabHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class AskCabTitleDetailActivity extends WzhBaseActivity {


    @ViewInject(R.id.srl)
    private WzhSwipeRefreshLayout srl;
    @ViewInject(R.id.lv_list)
    private ListView lv_list;

    private List<OrderInfo.LogisticsQueryItems> mLogisticsQueryItemsListMore = new ArrayList<>();


    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_list);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("柜号");
        // The list comes entirely from the Intent and nothing here can reload it, so the refresh
        // gesture is disabled.
        srl.setEnabled(false);

        // The launching Intent must carry an OrderInfo under "orderInfo". If that extra is
        // missing, orderInfo is null and the next line throws.
        OrderInfo orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");


        // When listtStatus is null no adapter is attached, so the screen shows an empty list
        // instead of failing.
        if (orderInfo.listtStatus != null) {
            lv_list.setAdapter(new AskCabTitleAdapter(lv_list, orderInfo.listtStatus));
        }

    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void handlerClick(int ids) {

    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    private class AskCabTitleAdapter extends WzhBaseAdapter<OrderInfo.LogisticsQueryItems> {

        public AskCabTitleAdapter(ListView listView, List<OrderInfo.LogisticsQueryItems> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new AskCabHolder();
        }

        @Override
        public void adapterLoad() {
            adapterNotifyUi();
        }

        @Override
        protected List loadMoreData() {
            return mLogisticsQueryItemsListMore;
        }
    }
}
