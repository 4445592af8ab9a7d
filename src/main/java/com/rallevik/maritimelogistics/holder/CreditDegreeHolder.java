/*
 * Fills one credit-rating list row from a CreditDegreeInfo. The base holder supplies the item
 * through getItemData, and the layout comes from viewIds.
 */
package com.rallevik.maritimelogistics.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.CreditDegreeInfo;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

public class CreditDegreeHolder extends WzhBaseHolder<CreditDegreeInfo> {

    @BindView(R.id.iv_item_credit_head)
    ImageView iv_item_credit_head;
    @BindView(R.id.tv_item_credit_cz)
    TextView tv_item_credit_cz;
    @BindView(R.id.tv_item_credit_status)
    TextView tv_item_credit_status;
    @BindView(R.id.tv_item_credit_name)
    TextView tv_item_credit_name;
    @BindView(R.id.tv_item_credit_content)
    TextView tv_item_credit_content;




    /**
     * Reads the current item on each call, so a recycled row shows only the data of its latest
     * item.
     */
    @Override
    protected void updateView() {
        CreditDegreeInfo creditDegreeInfo = getItemData();
        WzhUIUtil.setGlideImg(creditDegreeInfo.getUserImg(),iv_item_credit_head);
        tv_item_credit_cz.setText(creditDegreeInfo.getUserTypeName());
        tv_item_credit_name.setText(creditDegreeInfo.getUserName());
        // The level is shown as a percentage after a label, so a level of 95 displays as
        // "好评度:95%".
        tv_item_credit_status.setText("好评度:"+creditDegreeInfo.getLevel()+"%");
        tv_item_credit_content.setText(creditDegreeInfo.getContent());
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_credit_degree;
    }


}
