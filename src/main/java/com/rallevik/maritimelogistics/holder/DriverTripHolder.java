/*
 * Edits the number of trips assigned to one driver within a shared total. The down and up labels
 * only rewrite the number in the text field. Every text change, including those made in code, goes
 * through onTextChanged to handleInputNum. handleInputNum compares the rise in this row's count
 * with the trips still left across all rows in the adapter, then either stores the value in the
 * UserModel or shows a toast and restores the previous number. oldInputNum holds the last value
 * that was accepted, and both the limit check and the rollback depend on it.
 */
package com.rallevik.maritimelogistics.holder;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.driver.DriverTripNumActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import java.util.List;

public class DriverTripHolder extends WzhBaseHolder<UserModel> {

    @BindView(R.id.iv_item_driver_head)
    ImageView iv_item_driver_head;
    @BindView(R.id.tv_item_driver_name)
    TextView tv_item_driver_name;
    @BindView(R.id.tv_item_driver_company)
    TextView tv_item_driver_company;
    @BindView(R.id.ll_item_driver_num)
    LinearLayout ll_item_driver_num;
    @BindView(R.id.tv_item_driver_down)
    TextView tv_item_driver_down;
    @BindView(R.id.et_item_driver_num)
    EditText et_item_driver_num;
    @BindView(R.id.tv_item_driver_up)
    TextView tv_item_driver_up;
    @BindView(R.id.ll_item_select_driver)
    LinearLayout ll_item_select_driver;
    private UserModel mUserModel;
    /**
     * The shared total, read once from the adapter when the holder is built, so later changes to
     * the adapter's maximum are not seen here.
     */
    private int mMaxTripNum;
    /**
     * The last accepted count for this row. The limit check measures only the increase from this
     * value.
     */
    private int oldInputNum = 0;
    private DriverTripNumActivity.DriverTripNumAdapter mDriverTripNumAdapter;

    /**
     * The adapter supplies both the total and the list of rows that handleInputNum adds up.
     */
    public DriverTripHolder(DriverTripNumActivity.DriverTripNumAdapter driverTripNumAdapter){
        mDriverTripNumAdapter = driverTripNumAdapter;
        mMaxTripNum = driverTripNumAdapter.getMaxTripNum();
    }

    @Override
    protected void updateView() {
        mUserModel = getItemData();
        WzhUIUtil.setGlideImg(mUserModel.getAvatar(),iv_item_driver_head);
        tv_item_driver_name.setText("司机:"+ mUserModel.getName());
        String companyName = mUserModel.getCompanyName();
        tv_item_driver_company.setText("车队公司:"+ (TextUtils.isEmpty(companyName)?"暂无":companyName));
        // The baseline is reset before setText, so the text-change callback that setText fires
        // compares against this item's own count.
        oldInputNum = mUserModel.getDriverTripNum();
        et_item_driver_num.setText(String.valueOf(oldInputNum));
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_driver_tang;
    }

    @Override
    @OnClick({R.id.tv_item_driver_down, R.id.tv_item_driver_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_item_driver_down:
                reduceTangNum();
                break;
            case R.id.tv_item_driver_up:
                increaseTangNum();
                break;
        }
    }

    @OnTextChanged(R.id.et_item_driver_num)
    public void onTextChanged(Editable string) {
        handleInputNum(string.toString());
    }

    /**
     * Empty text counts as 0. Text outside int range counts as too many and is rolled back. A
     * negative value is ignored and leaves the model unchanged.
     */
    private void handleInputNum(String trim) {
        if(TextUtils.isEmpty(trim)){
            oldInputNum = 0;
            mUserModel.setDriverTripNum(0);
        }else{
            int inputNum;
            try {
                inputNum = Integer.parseInt(trim);
            } catch (NumberFormatException e) {
                inputNum = Integer.MAX_VALUE;
            }
            if(inputNum>-1) {
                // Starts from the total and subtracts the counts stored on every adapter row. For
                // example, a total of 10 with rows holding 3 and 4 leaves 3.
                int surplusCount = mMaxTripNum;
                List<UserModel> tempEmployeeInfos = mDriverTripNumAdapter.getAdapterData();
                for (int i = 0; i < tempEmployeeInfos.size(); i++) {
                    UserModel userModel = tempEmployeeInfos.get(i);
                    surplusCount -= userModel.getDriverTripNum();
                }
                // Only the increase is compared. If this row held 3 and the user types 7, the
                // increase of 4 exceeds the 3 left, so the field goes back to 3.
                if (inputNum - oldInputNum > surplusCount) {
                    WzhUIUtil.showSafeToast("最多剩余设置趟数为：" + surplusCount);
                    // Writing the old value back fires onTextChanged again with that value.
                    et_item_driver_num.setText(String.valueOf(oldInputNum));
                    inputNum = oldInputNum;
                }
                mUserModel.setDriverTripNum(inputNum);
                oldInputNum = inputNum;
            }
        }
    }

    /**
     * Lowers the shown number by one, never below 0, and fills an empty field with 0. The actual
     * check and store happen in handleInputNum, which the text change triggers.
     */
    private void reduceTangNum() {
        String numStr = WzhUIUtil.etTextWithTrim(et_item_driver_num);
        if(!TextUtils.isEmpty(numStr)){
            int num = Integer.parseInt(numStr);
            if(num-1>=0){
                et_item_driver_num.setText(String.valueOf(num-1));
            }
        }else{
            et_item_driver_num.setText("0");
        }
    }

    /**
     * Raises the shown number by one, and an empty field becomes 1. No cap is applied here,
     * because handleInputNum rejects a value that exceeds the remaining trips.
     */
    private void increaseTangNum() {
        String numStr = WzhUIUtil.etTextWithTrim(et_item_driver_num);
        if(!TextUtils.isEmpty(numStr)){
            int num = Integer.parseInt(numStr);
                et_item_driver_num.setText(String.valueOf(num+1));
        }else{
            et_item_driver_num.setText("1");
        }
    }
}
