/*
 * Coupon list adapter over DeductionInfo items with load-more off. The constructor keeps the list
 * it was given in datas. setAdapterData(int) builds a new list from datas that holds only coupons
 * whose deduction state is 1 and whose beOverdueType matches, then hands it to the base class.
 * VoucherHolder shows each coupon's name, validity period, spending threshold and deduction
 * amount.
 */
package com.rallevik.maritimelogistics.adpater;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.DeductionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：优惠券
 */

public class VoucherAdapter extends WzhBaseAdapter<DeductionInfo> {
    private List<DeductionInfo> datas;
    public VoucherAdapter(ListView listView, List<DeductionInfo> data) {
        super(listView, data);
        setLoadMoreMode(false);
        this.datas = data;
    }

    @Override
    protected WzhBaseHolder getItemHolder() {
        return new VoucherHolder();
    }

    @Override
    protected void adapterLoad() {

    }

    public void setAdapterData(int beOverdueType){
        // Filtering reads datas, the list given to the constructor, rather than the rows currently
        // shown.
        List<DeductionInfo> datas=new ArrayList<>();
        for (DeductionInfo data : this.datas) {
            // Example: a coupon with state 1 and type 2 is shown only for setAdapterData(2); a
            // coupon with any other state is never kept.
            if(data.getDeductionState()==1&&data.getBeOverdueType()==beOverdueType){
                datas.add(data);
            }
        }
        super.setAdapterData(datas);
    }

    @Override
    protected List loadMoreData() {
        return null;
    }


    public class VoucherHolder extends WzhBaseHolder<DeductionInfo>{

        @BindView(R.id.item_list_voucher_jmoney)
        TextView item_list_voucher_jmoney;
        @BindView(R.id.item_list_voucher_mmoney)
        TextView item_list_voucher_mmoney;
        @BindView(R.id.item_list_voucher_time)
        TextView item_list_voucher_time;
        @BindView(R.id.item_list_voucher_name)
        TextView item_list_voucher_name;





        @Override
        protected void updateView() {
            item_list_voucher_name.setText(getItemData().getDeductionName());
            item_list_voucher_time.setText(getItemData().getDeductionStartTime()+"-"+getItemData().getDeductionEndTime());
            // The cast drops any fractional part of the threshold before it goes into the
            // usable-from text.
            item_list_voucher_mmoney.setText("满"+(int)getItemData().getDeductionFullMoney()+"元可用");
            // Appending an empty string turns the number into text, so setText takes a
            // CharSequence rather than an int resource id.
            item_list_voucher_jmoney.setText((int)getItemData().getDeductionMoney()+"");

        }

        @Override
        protected int viewIds() {
            return R.layout.item_list_voucher;
        }
    }

}
