/*
 * Edits the remarks on the order passed in the intent. The field is prefilled, and the title bar's
 * right-hand button saves. Saving trims the text and refuses an empty value with a toast;
 * otherwise it stores the text on the order, posts the order on EventBus and closes the screen.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;

import org.greenrobot.eventbus.EventBus;

public class RemarksActivity extends WzhBaseActivity{

    @BindView(R.id.et_remarks)
    EditText et_remarks;
    private OrderInfo mOrderInfo;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("备注");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("保存");
        // Read here so loadHttpDataResult can judge the page on whether an order came with the
        // intent.
        mOrderInfo = CommonUtil.getOrderInfo(getIntent());
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mOrderInfo);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_remarks;
    }

    @Override
    protected void initData() {
        et_remarks.setText(mOrderInfo.getRemarks());
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first so the base title-bar buttons keep their behaviour.
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_base_right:
                saveRemark();
                break;
        }
    }

    private void saveRemark() {
        // Trimmed first, so text made only of whitespace counts as empty and is rejected.
        String remarks = WzhUIUtil.etTextWithTrim(et_remarks);
        if(TextUtils.isEmpty(remarks)){
            WzhUIUtil.showSafeToast("备注不能为空");
        }else{
            mOrderInfo.setRemarks(remarks);
            // The same order object that came in is posted, now with updated remarks.
            EventBus.getDefault().post(mOrderInfo);
            finish();
        }
    }
}
