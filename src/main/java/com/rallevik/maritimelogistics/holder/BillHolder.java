/*
 * Shows one BillInfo as a row of the item_list_bill layout. It copies the bill's creation date,
 * money amount and action name into three bound text views.
 */
package com.rallevik.maritimelogistics.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.BillInfo;

public class BillHolder extends WzhBaseHolder<BillInfo> {

    @BindView(R.id.tv_item_bill_date)
    TextView tv_item_bill_date;
    @BindView(R.id.tv_item_bill_status)
    TextView tv_item_bill_status;
    @BindView(R.id.tv_item_bill_money)
    TextView tv_item_bill_money;

    @Override
    protected void updateView() {
        // Each call reads the current row's item, so a recycled holder rewrites all three texts.
        BillInfo billInfo = getItemData();
        tv_item_bill_date.setText(billInfo.getCreateDate());
        tv_item_bill_money.setText(billInfo.getMoney());
        tv_item_bill_status.setText(billInfo.getActionName());
    }

    @Override
    protected int viewIds() {
        // The row layout must contain the three bound ids, because each one is looked up as
        // required.
        return R.layout.item_list_bill;
    }
}
