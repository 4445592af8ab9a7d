/*
 * Shows a read-only profile of one employee passed in as an EmployeeInfo extra, with a layout that
 * depends on the current user's role. initData(UserStatus) picks between a company-info block and
 * a driver row. It then fills the name, phone, image rows, company, position and address. Image
 * URLs are kept in fields so that a tap on any image opens a full-size viewer with just that one
 * picture.
 */
package com.rallevik.maritimelogistics.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.EmployeeInfo;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工详细信息
 */
public class EmployeeDetailActivity extends WzhBaseActivity {

    @ViewInject(R.id.iv_ed_head)
    private ImageView iv_ed_head;
    @ViewInject(R.id.tv_ed_name)
    private TextView tv_ed_name;
    @ViewInject(R.id.tv_ed_phone)
    private TextView tv_ed_phone;
    @ViewInject(R.id.rl_ed_sc)
    private RelativeLayout rl_ed_sc;
    @ViewInject(R.id.iv_ed_sc_id)
    private ImageView iv_ed_sc_id;
    @ViewInject(R.id.rl_ed_js)
    private RelativeLayout rl_ed_js;
    @ViewInject(R.id.iv_ed_jszz)
    private ImageView iv_ed_jszz;
    @ViewInject(R.id.rl_ed_xs)
    private RelativeLayout rl_ed_xs;
    @ViewInject(R.id.iv_ed_xszz)
    private ImageView iv_ed_xszz;
    @ViewInject(R.id.tv_ed_company_name)
    private TextView tv_ed_company_name;
    @ViewInject(R.id.tv_ed_gm)
    private TextView tv_ed_gm;
    @ViewInject(R.id.tv_ed_address)
    private TextView tv_ed_address;
    @ViewInject(R.id.btn_ed_send)
    private Button btn_ed_send;

    private String mIdentifyBack;
    private String mCompanyLogo;
    private String mCompanyFace;
    /**
     * Reused for every image tap and cleared first, so the viewer always receives exactly one URL.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Built up by appending in setEmployeeData; it starts as "" so the fallback text can be chosen
     * when every part is empty.
     */
    private String employeeAddress = "";
    private String mAvatar;
    @ViewInject(R.id.tv_ed_driver)
    private TextView tv_ed_driver;
    @ViewInject(R.id.rl_ed_driver)
    private RelativeLayout rl_ed_driver;
    @ViewInject(R.id.ll_ed_company_msg)
    private LinearLayout ll_ed_company_msg;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_employee_detail);
    }

    /**
     * Left empty; the setup is done in the UserStatus overload below.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initData(UserStatus user) {
        tv_base_left.setText("详情信息");
        // Forwarders see the company block and no driver row, while Owner and PersonalOwners see
        // the reverse. Any other status leaves both views as the layout defines them.
        switch (user) {
            case Forwarders:
                ll_ed_company_msg.setVisibility(View.VISIBLE);
                rl_ed_driver.setVisibility(View.GONE);
                break;
            case Owner:
            case PersonalOwners:
                ll_ed_company_msg.setVisibility(View.GONE);
                rl_ed_driver.setVisibility(View.VISIBLE);
                break;
        }
        EmployeeInfo employeeItem = (EmployeeInfo) getIntent().getSerializableExtra("employeeItem");
        if (employeeItem != null) {
            setEmployeeData(employeeItem);
        }
    }

    /**
     * 绑定数据
     */
    private void setEmployeeData(EmployeeInfo employeeItem) {
        mAvatar = employeeItem.avatar;
        UIUtil.setGlideImg(mAvatar, iv_ed_head);

        String trueName = employeeItem.trueName;
        String nickname = employeeItem.nickname;
        String username = employeeItem.username;
        String phone = employeeItem.phone;
        String myName;
        // The name falls back in order: trueName, then nickname, then username, then phone, which
        // may itself be empty.
        if (!TextUtils.isEmpty(trueName)) {
            myName = trueName;
        } else if (!TextUtils.isEmpty(nickname)) {
            myName = nickname;
        } else if (!TextUtils.isEmpty(username)) {
            myName = username;
        } else {
            myName = phone;
        }
        tv_ed_name.setText(myName);

        if (!TextUtils.isEmpty(phone)) {
            tv_ed_phone.setText(phone);
        }

        mIdentifyBack = employeeItem.identifyBack;
        // Each image row is made visible only when its URL is non-empty; otherwise it keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(mIdentifyBack)) {
            rl_ed_sc.setVisibility(View.VISIBLE);
            UIUtil.setGlideImg(mIdentifyBack, iv_ed_sc_id);
        }

        mCompanyLogo = employeeItem.companyLogo;
        if (!TextUtils.isEmpty(mCompanyLogo)) {
            rl_ed_js.setVisibility(View.VISIBLE);
            UIUtil.setGlideImg(mCompanyLogo, iv_ed_jszz);
        }

        mCompanyFace = employeeItem.companyFace;
        if (!TextUtils.isEmpty(mCompanyFace)) {
            rl_ed_xs.setVisibility(View.VISIBLE);
            UIUtil.setGlideImg(mCompanyFace, iv_ed_xszz);
        }

        String companyName = employeeItem.companyName;
        if (!TextUtils.isEmpty(companyName)) {
            tv_ed_company_name.setText(companyName);
            // The company name fills both the company block and the driver row, so it shows
            // whichever one the role made visible.
            tv_ed_driver.setText(companyName);
        }

        String position = employeeItem.position;
        if (!TextUtils.isEmpty(position)) {
            // The position value gets a per-person suffix, for example "50" becomes "50/人".
            tv_ed_gm.setText(position + "/人");
        }

        // The parts are joined with no separator, e.g. province "A", no city, district "C" and
        // address "D" give "ACD".
        String provinceName = employeeItem.provinceName;
        if (!TextUtils.isEmpty(provinceName)) {
            employeeAddress = provinceName;
        }
        String cityName = employeeItem.cityName;
        if (!TextUtils.isEmpty(cityName)) {
            employeeAddress += cityName;
        }
        String districtName = employeeItem.districtName;
        if (!TextUtils.isEmpty(districtName)) {
            employeeAddress += districtName;
        }
        String address = employeeItem.address;
        if (!TextUtils.isEmpty(address)) {
            employeeAddress += address;
        }
        if (!TextUtils.isEmpty(employeeAddress)) {
            tv_ed_address.setText(employeeAddress);
        } else {
            // Shown only when all four address parts are empty.
            tv_ed_address.setText("未知");
        }


    }

    @Override
    protected void bindListener() {
        btn_ed_send.setOnClickListener(this);

        iv_ed_head.setOnClickListener(this);
        iv_ed_jszz.setOnClickListener(this);
        iv_ed_sc_id.setOnClickListener(this);
        iv_ed_xszz.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.iv_ed_jszz:
                // Each case sends only the URL stored by setEmployeeData for that view; it may be
                // null if no employee was passed.
                imgList.clear();
                imgList.add(mCompanyLogo);
                UIUtil.goToBigImgs(imgList);
                break;
            case R.id.iv_ed_head:
                imgList.clear();
                imgList.add(mAvatar);
                UIUtil.goToBigImgs(imgList);
                break;
            case R.id.iv_ed_sc_id:
                imgList.clear();
                imgList.add(mIdentifyBack);
                UIUtil.goToBigImgs(imgList);
                break;
            case R.id.iv_ed_xszz:
                imgList.clear();
                imgList.add(mCompanyFace);
                UIUtil.goToBigImgs(imgList);
                break;
        }
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }
}
