/*
 * Binds one driver row for splitting an order's trip count, showing avatar, display name and fleet
 * company. The trip number can be typed or changed with the minus and plus buttons. The buttons
 * only rewrite the text, so every change passes through the TextWatcher into handleInputNum.
 * There, the increase is checked against what remains of DriverTangNumActivity.maxTangNum after
 * the other rows' currentNum values. The accepted value is written back into the shared
 * EmployeeInfo.currentNum.
 */
package com.rallevik.maritimelogistics.holder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.DriverTangNumActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.EmployeeInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.utils.UIUtil;

import java.util.List;

/**
 * 分配司机趟次
 */

public class DriverTangHolder extends WzhBaseHolder<EmployeeInfo> implements View.OnClickListener {

    private ImageView                       iv_item_driver_head;
    private TextView                        tv_item_driver_name;
    private TextView                        tv_item_driver_company;
    private TextView                        tv_item_driver_down;
    private TextView                        tv_item_driver_up;
    private EditText                        et_item_driver_num;
    private DriverTangNumActivity           mDriverTangNumActivity;
    private EmployeeInfo                    mEmployeeInfo;
    /**
     * Trips still assignable, recomputed on each input from maxTangNum minus the rows' currentNum
     * values.
     */
    private int                             mSurplusCount    = 0;
    /**
     * Last accepted value for this row, so the limit check measures only the increase (inputNum -
     * oldInputNum).
     */
    private int                             oldInputNum      = 0;
    private OrderInfo                       mOrderInfo;
    private DriverTangNumActivity.DriverTangNumAdapter mDriverTangNumAdapter;
    /**
     * Kept so the watcher of the previous binding can be removed before the field is refilled.
     */
    private TextWatcher                     mNumTextWatcher;

    public DriverTangHolder(DriverTangNumActivity driverTangNumActivity, DriverTangNumActivity.DriverTangNumAdapter driverTangNumAdapter) {
        mDriverTangNumActivity = driverTangNumActivity;
        mDriverTangNumAdapter = driverTangNumAdapter;
        mOrderInfo = mDriverTangNumActivity.mOrderInfo;
        mSurplusCount = DriverTangNumActivity.maxTangNum;
    }

    @Override protected void updateView() {
        mEmployeeInfo = getData();
        String avatar = mEmployeeInfo.avatar;
        UIUtil.setGlideImg(avatar, iv_item_driver_head);

        String trueName = mEmployeeInfo.trueName;
        String nickname = mEmployeeInfo.nickname;
        String username = mEmployeeInfo.username;
        String phone = mEmployeeInfo.phone;
        String myName;
        // The name falls back in order: trueName, nickname, username, then phone.
        if (!TextUtils.isEmpty(trueName)) {
            myName = trueName;
        } else if (!TextUtils.isEmpty(nickname)) {
            myName = nickname;
        } else if (!TextUtils.isEmpty(username)) {
            myName = username;
        } else {
            myName = phone;
        }
        tv_item_driver_name.setText("司机:" + myName);

        String companyName = mEmployeeInfo.companyName;
        if (!TextUtils.isEmpty(companyName)) {
            tv_item_driver_company.setText("车队公司:" + companyName);
        } else {
            tv_item_driver_company.setText("");
        }

        tv_item_driver_down.setOnClickListener(this);
        tv_item_driver_up.setOnClickListener(this);

        // Removing the old watcher first means the setText below runs no validation, and the old
        // item's handler never sees the new item's value.
        if (mNumTextWatcher != null) {
            et_item_driver_num.removeTextChangedListener(mNumTextWatcher);
        }
        oldInputNum = mEmployeeInfo.currentNum;
        et_item_driver_num.setText(String.valueOf(mEmployeeInfo.currentNum));

        mNumTextWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                handleInputNum(s.toString());
            }
        };
        et_item_driver_num.addTextChangedListener(mNumTextWatcher);
    }

    /**
     * Non-numeric or overflowing text parses as Integer.MAX_VALUE, so it fails the limit check and
     * is reverted. Negative input skips the block, leaving currentNum unchanged.
     */
    private void handleInputNum(String s) {
        if (!TextUtils.isEmpty(s)) {
            int inputNum;
            try {
                inputNum = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                inputNum = Integer.MAX_VALUE;
            }
            if (inputNum > -1) {
                //剩余总数 检查
                mSurplusCount = DriverTangNumActivity.maxTangNum;
                //获取当前所有的分配
                for (int i = 0; i < mDriverTangNumAdapter.getCount() - 1; i++) {
                    List<EmployeeInfo> tempEmployeeInfos = mDriverTangNumAdapter.getAdapterData();
                    EmployeeInfo tempEmployeeInfo = tempEmployeeInfos.get(i);
                    mSurplusCount -= tempEmployeeInfo.currentNum;
                }
                //表示: mSurplusCount: 剩余可分配 - （inputNum: 输入的值 - oldInputNum: 旧值）
                if (inputNum - oldInputNum > mSurplusCount) {
                    //数据不对返回处理oldInputNum;
                    UIUtil.showSafeToast("最多剩余设置趟数为：" + mSurplusCount);
                    // This setText re-enters the watcher with the old value. inputNum is also
                    // reset so this outer call stores the old value too.
                    et_item_driver_num.setText(oldInputNum + "");
                    inputNum = oldInputNum;
                }

                EmployeeInfo employeeInfo = mEmployeeInfo;
                employeeInfo.currentNum = inputNum;
                oldInputNum = inputNum;

            }

        } else {
            //重置
            oldInputNum = 0;
            // Clearing the field counts as zero trips for this row.
            EmployeeInfo employeeInfo = mEmployeeInfo;
            employeeInfo.currentNum = 0;
        }
    }

    @Override protected View initView() {
        View view = UIUtil.getLayout(R.layout.item_list_driver_tang);
        iv_item_driver_head = (ImageView) view.findViewById(R.id.iv_item_driver_head);
        tv_item_driver_name = (TextView) view.findViewById(R.id.tv_item_driver_name);
        tv_item_driver_company = (TextView) view.findViewById(R.id.tv_item_driver_company);
        tv_item_driver_down = (TextView) view.findViewById(R.id.tv_item_driver_down);
        tv_item_driver_up = (TextView) view.findViewById(R.id.tv_item_driver_up);
        et_item_driver_num = (EditText) view.findViewById(R.id.et_item_driver_num);
        return view;
    }

    /**
     * The holder is the click listener for both buttons and dispatches by view id.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_item_driver_down://减
                reduceTangNum();
                break;
            case R.id.tv_item_driver_up://加
                increaseTangNum();
                break;
        }
    }

    /**
     * Never writes a value below 0. An empty field becomes "0", and the new text still passes
     * through the watcher.
     */
    private void reduceTangNum() {
        String numStr = UIUtil.etTextWithTrim(et_item_driver_num);
        if (!TextUtils.isEmpty(numStr)) {
            int num = Integer.parseInt(numStr);
            if ((num - 1) >= 0) {
                et_item_driver_num.setText((num - 1) + "");
            }
        } else {
            et_item_driver_num.setText("0");
        }
    }

    /**
     * No upper bound here; the watcher reverts the text if the new value exceeds what remains. An
     * empty field becomes "1".
     */
    private void increaseTangNum() {
        String numStr = UIUtil.etTextWithTrim(et_item_driver_num);
        if (!TextUtils.isEmpty(numStr)) {
            int num = Integer.parseInt(numStr);
            et_item_driver_num.setText((num + 1) + "");
        } else {
            et_item_driver_num.setText("1");
        }
    }
}
