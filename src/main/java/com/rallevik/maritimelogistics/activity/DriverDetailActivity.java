/*
 * Shows one driver's profile. It reads a DriverInfo from the intent, fetches the full UserInfo for
 * that driver's userId, then fills in the avatar, name, plate number, phone and ID number. Tapping
 * the phone row dials the shown number.
 */
package com.rallevik.maritimelogistics.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.DriverInfo;
import com.rallevik.maritimelogistics.domain.UserInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 司机详情
 *
 */
public class DriverDetailActivity extends WzhBaseActivity {
    @ViewInject(R.id.iv_dd_head)
    private ImageView iv_dd_head;
    @ViewInject(R.id.tv_dd_name)
    private TextView tv_dd_name;
    @ViewInject(R.id.tv_dd_car_no)
    private TextView tv_dd_car_no;
    @ViewInject(R.id.rl_dd_phone)
    private RelativeLayout rl_dd_phone;
    @ViewInject(R.id.tv_dd_phone)
    private TextView tv_dd_phone;
    @ViewInject(R.id.tv_dd_id)
    private TextView tv_dd_id;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_driver_detail);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("司机详情");
        // Without the driverInfo extra, no request is made and the views keep their layout
        // defaults.
        DriverInfo driverInfo = (DriverInfo) getIntent().getSerializableExtra("driverInfo");
        if( driverInfo != null ){
            //获取司机信息
            getUserMsg(driverInfo.userId);
        }
    }

    private void setDriverDetail( UserInfo userInfo ) {
        //头像
        UIUtil.setGlideImg(userInfo.avatar,iv_dd_head);
        //姓名
        String trueName = userInfo.trueName;
        String nickname = userInfo.nickname;
        String username = userInfo.username;
        String phone = userInfo.phone;
        String myName;
        // The name falls back from trueName to nickname to username to phone; for example, an
        // empty trueName with a set nickname shows the nickname.
        if (!TextUtils.isEmpty(trueName)) {
            myName = trueName;
        } else if (!TextUtils.isEmpty(nickname)) {
            myName = nickname;
        } else if (!TextUtils.isEmpty(username)) {
            myName = username;
        } else {
            myName = phone;
        }
        tv_dd_name.setText(myName);
//        车牌号
        String carNo = userInfo.carNo;
        // Each field is set only when non-empty, so an empty value leaves the layout's text in
        // place.
        if (!TextUtils.isEmpty(carNo)) {
            tv_dd_car_no.setText(carNo);
        }
//        手机号码
        if (!TextUtils.isEmpty(phone)) {
            tv_dd_phone.setText(phone);
        }
//        身份证号
        String identifyCode = userInfo.identifyCode;
        if (!TextUtils.isEmpty(identifyCode)) {
            tv_dd_id.setText(identifyCode);
        }

    }

    private void getUserMsg(String userId) {
        String url = "http://203.0.113.10/logistics/api/userApiController/getCarUser";
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // On success the result is cast to UserInfo and shown. On error the callback does nothing,
        // so the screen stays as first drawn.
        WzhOkHttpClient.post(url, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object result) {
                UserInfo userInfo = (UserInfo) result;
                setDriverDetail(userInfo);
            }

            @Override
            public void errorJson() {
            }
        }, UserInfo.class));
    }

    @Override
    protected void bindListener() {
        rl_dd_phone.setOnClickListener(this);
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.rl_dd_phone:
                // The number is read back from the label filled by setDriverDetail; an empty label
                // shows a toast instead of calling.
                String phone = tv_dd_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    UIUtil.showSafeToast("没有号码");
                } else {
                    ToolUtil.callPhone(phone, this);
                }
                break;
        }
    }
}
