/*
 * Menu screen with two rows: one opens AddEmployeeActivity and the other opens
 * EmployeeListActivity. contentView supplies the layout, and bindListener registers this activity
 * as the click listener on both rows. handlerClick then routes each click by view id.
 * initData(UserStatus) relabels the title and both rows, so the same screen serves the Forwarders
 * and Owner statuses.
 */
package com.rallevik.maritimelogistics.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 管理员工或司机
 */
public class ManagerEmployeeActivity extends WzhBaseActivity {

    @ViewInject(R.id.rl_manager_employee_add)
    private RelativeLayout rl_manager_employee_add;

    @ViewInject(R.id.rl_manager_employee_list)
    private RelativeLayout rl_manager_employee_list;

    @ViewInject(R.id.tv_me_add)
    private TextView tv_me_add;

    @ViewInject(R.id.tv_me_list)
    private TextView tv_me_list;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_manager_employee);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListener() {
        // Only the row containers get listeners, so clicks anywhere on a row, including its text,
        // reach handlerClick with that row's id.
        rl_manager_employee_add.setOnClickListener(this);
        rl_manager_employee_list.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.rl_manager_employee_add:
                UIUtil.startActivity(AddEmployeeActivity.class);
                break;
            case R.id.rl_manager_employee_list:
                UIUtil.startActivity(EmployeeListActivity.class);
                break;
        }
    }

    @Override
    protected void initData(UserStatus userStatus) {
        // Forwarders get employee wording and Owner gets driver wording; any other status matches
        // no case, so the labels keep whatever the layout defines.
        switch (userStatus) {
            case Forwarders: // 员工
                tv_base_left.setText("管理员工");
                tv_me_add.setText("添加员工");
                tv_me_list.setText("员工列表");
                break;
            case Owner: // 司机
                tv_base_left.setText("管理司机");
                tv_me_add.setText("添加司机");
                tv_me_list.setText("司机列表");
                break;
        }
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }
}
