/*
 * Builds a two-row menu for adding people and listing them, labelled employee for the Forwarders
 * user status and driver for any other status. A tap on a row opens AddEmployeeActivity or
 * EmployeeListActivity.
 */
package com.rallevik.maritimelogistics.activity.mine.manager;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhItemEnterView;

public class ManagerEmployeeActivity extends WzhBaseActivity {

    @BindView(R.id.rl_manager_employee_add)
    WzhItemEnterView rl_manager_employee_add;

    @BindView(R.id.rl_manager_employee_list)
    WzhItemEnterView rl_manager_employee_list;

    @Override
    protected void initTitleBar() {
        // The title uses the same Forwarders test as the row labels in initData, so the header and
        // both rows always agree on employee versus driver.
        tv_base_center_title.setText(mUserStatus == UserStatus.Forwarders ? "管理员工" : "管理司机");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_manager_employee;
    }

    @Override
    protected void initData() {
        rl_manager_employee_add.setEnterTitle(mUserStatus == UserStatus.Forwarders ? "添加员工" : "添加司机");
        rl_manager_employee_list.setEnterTitle(mUserStatus == UserStatus.Forwarders ? "员工列表" : "司机列表");
    }

    @Override
    @OnClick({R.id.rl_manager_employee_add, R.id.rl_manager_employee_list})
    public void onClick(View view) {
        // Base handling runs first. Ids other than the two bound rows fall through the switch
        // without any action here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_manager_employee_add:
                WzhUIUtil.startActivity(AddEmployeeActivity.class);
                break;
            case R.id.rl_manager_employee_list:
                WzhUIUtil.startActivity(EmployeeListActivity.class);
                break;
        }
    }
}
