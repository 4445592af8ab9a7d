/*
 * Renders one employee (sub-account) row and lets the user toggle that account or open its detail
 * screen. updateView copies the bound UserModel into the row and caches it in mUserModel, so
 * updateView must run before any click. A tap on the switch posts the account id to the server. On
 * success the model's loginStatus flips between "0" and "1" and a toast reports the new state. A
 * tap elsewhere on the row opens EmployeeDetailActivity for the cached model.
 */
package com.rallevik.maritimelogistics.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.mine.manager.EmployeeDetailActivity;
import com.rallevik.maritimelogistics.activity.mine.manager.EmployeeListActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

public class EmployeeListHolder extends WzhBaseHolder<UserModel> {

    @BindView(R.id.tv_item_employee_switch)
    TextView tv_item_employee_switch;
    @BindView(R.id.tv_item_employee_account)
    TextView tv_item_employee_account;
    @BindView(R.id.tv_item_employee_car_no)
    TextView tv_item_employee_car_no;
    @BindView(R.id.iv_item_employee_head)
    ImageView iv_item_employee_head;
    @BindView(R.id.tv_item_employee_name)
    TextView tv_item_employee_name;
    @BindView(R.id.rl_item_employee_driver)
    RelativeLayout rl_item_employee_driver;

    /**
     * Used only as the context for the wait dialog shown during the toggle request.
     */
    private EmployeeListActivity mEmployeeListActivity;
    /**
     * Set on every updateView; the toggle callback compares against it to see whether this holder
     * still shows the same employee.
     */
    private UserModel mUserModel;

    public EmployeeListHolder(EmployeeListActivity employeeListActivity) {
        this.mEmployeeListActivity = employeeListActivity;
    }

    @Override
    protected void updateView() {
        mUserModel = getItemData();
        tv_item_employee_account.setText("司机账号："+mUserModel.getPhone());
        String remarks = mUserModel.getRemarks();
        // An empty or null remarks string hides the car-number line entirely; any other value
        // shows it.
        tv_item_employee_car_no.setVisibility(TextUtils.isEmpty(remarks)?View.GONE:View.VISIBLE);
        tv_item_employee_car_no.setText("车牌号："+remarks);
        tv_item_employee_name.setText(mUserModel.getName());
        WzhUIUtil.loadAvatarImg(mUserModel.getAvatar(),iv_item_employee_head);
        // Selected means enabled: only loginStatus exactly "0" leaves the switch unselected, so
        // "1", null or any other value shows as selected.
        tv_item_employee_switch.setSelected(!"0".equals(mUserModel.getLoginStatus()));
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_employee;
    }

    @Override
    @OnClick({R.id.tv_item_employee_switch,R.id.rl_item_employee_driver})
    public void onClick(View view){
        // Both ids are wired by ButterKnife, so this method receives only those two views.
        switch (view.getId()) {
            case R.id.tv_item_employee_switch:
                disableOrEnableEmployee();
                break;
            case R.id.rl_item_employee_driver:
                CommonUtil.goToActivityWithUserModel(EmployeeDetailActivity.class,mUserModel);
                break;
        }
    }

    private void disableOrEnableEmployee(){
        // Captured so the callback updates the employee that was tapped, even if this holder has
        // been rebound to another row before the response arrives.
        final UserModel userModel = mUserModel;
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        // The key name "chilrId" is what this request sends for the employee's id; the server
        // presumably matches it as written.
        map.put("chilrId", mUserModel.getId());
        WzhWaitDialog.showDialog(mEmployeeListActivity);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/CarUseNo", map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                String loginStatus = userModel.getLoginStatus();
                // Flips the status in place: "0" becomes "1", and every other value, such as "1",
                // becomes "0".
                userModel.setLoginStatus("0".equals(loginStatus)?"1":"0");
                // The message is chosen from the status before the flip, so an old "0" reports
                // that the account is now enabled.
                WzhUIUtil.showSafeToast("0".equals(loginStatus)?"该子账号已启用":"该子账号已被禁用");
                // Reference equality skips the view update when the holder now shows a different
                // employee; the model itself was already changed above.
                if (userModel == mUserModel) {
                    tv_item_employee_switch.setSelected(!"0".equals(loginStatus));
                    setItemData(userModel);
                }
            }
            @Override
            public void onError() {
            }
        });
    }
}
