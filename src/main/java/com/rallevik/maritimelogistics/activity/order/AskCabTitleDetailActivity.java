/*
 * Shows the cabinet numbers of an order as a read-only list built from data already in the intent.
 * loadHttpDataResult judges the page from the order's getListtStatus() list without any network
 * call, and initData fills the adapter from that same list. Pull-to-refresh and load-more are both
 * switched off.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.holder.AskCabHolder;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

/**
 * 查看柜号
 */

public class AskCabTitleDetailActivity extends WzhBaseActivity {
    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.lv_list)
    ListView lv_list;
    private OrderInfo mOrderInfo;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("柜号");
        // Both loadHttpDataResult and initData read this order; a null order makes the page report
        // ERROR.
        mOrderInfo = CommonUtil.getOrderInfo(getIntent());
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        if (mOrderInfo == null) {
            return WzhLoadPagerView.LoadTaskResult.ERROR;
        }
        return checkLoadData(mOrderInfo.getListtStatus());
    }

    @Override
    protected void initData() {
        // Refresh is disabled because the list comes only from the intent and there is nothing to
        // reload.
        srl.setEnabled(false);
        AskCabTitleAdapter adapter = new AskCabTitleAdapter(lv_list);
        lv_list.setAdapter(adapter);
        adapter.setAdapterData(mOrderInfo.getListtStatus());
    }


    private class AskCabTitleAdapter  extends WzhBaseListAdapter {

        public AskCabTitleAdapter(ListView view) {
            super(view);
            // Load-more is off and adapterLoad is empty, so the whole list is shown at once.
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            // Each row uses an AskCabHolder tied to this activity.
            return new AskCabHolder(AskCabTitleDetailActivity.this);
        }

        @Override
        public void adapterLoad() {

        }
    }
}
