/*
 * Shows a driver's profile. loadHttpData reads a DriverInfo from the intent extra "driverInfo" and
 * posts its user id to the getCarUser endpoint. Both success and error call loadDataFinish.
 * loadHttpDataResult passes mUserModel to checkLoadData to judge the outcome, and initData fills
 * the views from that model. Tapping the phone row asks for CALL_PHONE under request code 202, and
 * the annotated success or fail method then dials the shown number or reports the denial.
 */
package com.rallevik.maritimelogistics.activity.driver;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.DriverInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;

import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class DriverDetailActivity extends WzhBaseActivity {
    @BindView(R.id.iv_dd_head)
    ImageView iv_dd_head;
    @BindView(R.id.tv_dd_name)
    TextView tv_dd_name;
    @BindView(R.id.tv_dd_car_no)
    TextView tv_dd_car_no;
    @BindView(R.id.iv_ed_jszz)
    ImageView iv_ed_jszz;
    @BindView(R.id.rl_ed_js)
    RelativeLayout rl_ed_js;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;
    @BindView(R.id.tv_dd_phone)
    TextView tv_dd_phone;
    @BindView(R.id.rl_dd_phone)
    RelativeLayout rl_dd_phone;
    @BindView(R.id.tv_dd_id)
    TextView tv_dd_id;
    @BindView(R.id.ll_ed_company_msg)
    LinearLayout ll_ed_company_msg;
    private UserModel mUserModel;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("司机详情");
    }

    @Override
    protected void loadHttpData() {
        DriverInfo driverInfo = (DriverInfo) getIntent().getSerializableExtra("driverInfo");
        // Without the extra, loading finishes at once with mUserModel still null, so checkLoadData
        // sees no data.
        if (driverInfo == null) {
            loadDataFinish();
        } else {
            getUserMsg(driverInfo.getUserId());
        }
    }

    private void getUserMsg(String userId) {
        Map<String,String> paramMap=new HashMap<>();
        paramMap.put("userId",userId);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/getCarUser", paramMap, new WzhRequestCallback<UserModel>() {
            @Override
            public void onResponse(UserModel userModel) {
                // The response is kept in a field so loadHttpDataResult and setDriverDetail can
                // read it after loading finishes.
                mUserModel = userModel;
                loadDataFinish();
            }

            @Override
            public void onError() {
                // On error mUserModel keeps its previous value, which is null on the first load.
                loadDataFinish();
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mUserModel);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_driver_detail;
    }

    @Override
    protected void initData() {
        setDriverDetail();
    }

    private void setDriverDetail() {
        // Every view here is filled from mUserModel, so this depends on the load having produced a
        // model.
        WzhUIUtil.setGlideImg(mUserModel.getAvatar(),iv_dd_head);
        tv_dd_name.setText(mUserModel.getName());
        tv_dd_car_no.setText(mUserModel.getCarNo());
        tv_dd_phone.setText(mUserModel.getPhone());
        tv_dd_id.setText(mUserModel.getIdentifyCode());
    }

    @Override
    @OnClick({R.id.rl_dd_phone})
    public void onClick(View v) {
        // The base class handles the click first; only the phone row is handled here.
        super.onClick(v);
        switch (v.getId()){
            case R.id.rl_dd_phone://拨打电话
                // Request code 202 must match the codes on doSomething and doFailSomething for
                // either method to run.
                applyPermission(202, new String[]{"android.permission.CALL_PHONE"});
                break;
        }
    }
    @PermissionSuccess(requestCode = 202)
    public void doSomething(){
        // The number dialled is the text shown in tv_dd_phone, which setDriverDetail filled from
        // the user model.
        String phone = tv_dd_phone.getText().toString();
        WzhToolUtil.callPhone(phone,this);
    }
    @PermissionFail(requestCode = 202)
    public void doFailSomething(){
        permissionDenied("电话");
    }
}
