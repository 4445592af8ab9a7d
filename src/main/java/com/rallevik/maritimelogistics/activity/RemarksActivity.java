/*
 * Edits a remark, with a character counter shown against 100, and returns it to the caller through
 * setResult with result code 0x03. In new-remark mode the field starts from the "remarkTempCache"
 * preference and saving writes it back there, so an unsent remark reappears on the next visit. In
 * update mode, chosen by the "isUpdate" extra, the field starts from the "updateRemark" extra and
 * the cache is left untouched.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.fragment.PublishOrderFragment;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

/*================================================
* 功    能：备注
* ================================================*/
public class RemarksActivity extends WzhBaseActivity {
    @ViewInject(R.id.et_remarks)
    private EditText et_remarks;
    /**
     * Holds the cached remark loaded in initData; saveRemark uses a local of the same name, so
     * this field is not changed on save.
     */
    public   String  remarks = "";
    @ViewInject(R.id.tv_remarks_num)
    private TextView tv_remarks_num;
    private  boolean  isUpdate;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_remarks);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("备注");
        tv_base_right.setText("保存");
        String  tempRemark = WzhSpUtil.getSp().getString("remarkTempCache","");
        if(!TextUtils.isEmpty(tempRemark)){
            remarks = tempRemark;
        }
        // Defaults to false, so a caller that passes no extra gets new-remark mode.
        isUpdate = getIntent().getBooleanExtra("isUpdate",false);
        String  updateRemark = getIntent().getStringExtra("updateRemark");
        if(isUpdate){
            et_remarks.setText(updateRemark);
        }else {
            et_remarks.setText(remarks);
        }
        // The initial count uses trimmed text, e.g. "  hi " shows 2/100.
        tv_remarks_num.setText(UIUtil.etTextWithTrim(et_remarks).length()+"/100");
    }

    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
        et_remarks.addTextChangedListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids){
            case R.id.tv_base_right://保存
               saveRemark();
                break;
        }

    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        // Counts the raw text as typed, spaces included.
        String str = s.toString();
        tv_remarks_num.setText(str.length()+"/100");
    }

    /**
     * 保存备注信息
     */
    private void saveRemark() {
        String remarks = UIUtil.etTextWithTrim(et_remarks);
        // Whitespace-only input trims to empty and is rejected, leaving the screen open.
        if(TextUtils.isEmpty(remarks)){
            UIUtil.showSafeToast("备注不能为空");
        }else {
            Intent intent;
            if(!isUpdate){//新增备注
                intent = new Intent(UIUtil.getMainContext(), PublishOrderFragment.class);
                WzhSpUtil.putSp("remarkTempCache",remarks);
            }else {//修改备注
                intent = new Intent(UIUtil.getMainContext(), UpdateOrderActivity.class);
            }
            // The caller reads the trimmed text from the "remark" extra; both modes use the same
            // result code.
            intent.putExtra("remark",remarks);
            setResult(0x03,intent);
            finish();
        }
    }
}
