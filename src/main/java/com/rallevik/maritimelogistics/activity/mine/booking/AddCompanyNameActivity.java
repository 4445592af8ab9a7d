/*
 * Adds or changes the company name of one booking header passed in as a BookingInfo extra. The
 * extra sets the title and button text, fills the input field and decides between the save and
 * update endpoints. A successful reply is posted on the default EventBus, then
 * BookingManagerActivity is started and this page finishes.
 */
package com.rallevik.maritimelogistics.activity.mine.booking;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.BookingInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加公司名称页面
 */
public class AddCompanyNameActivity extends WzhBaseActivity {
    @BindView(R.id.et_ac_name)
    EditText et_ac_name;

    private BookingInfo mBookingInfo;

    @Override
    protected void initTitleBar() {
        // initData and addCompany read mBookingInfo without a null check; when the extra is
        // missing, only loadDataFinish runs here, and loadHttpDataResult passes the null on to
        // checkLoadData.
        mBookingInfo = (BookingInfo) getIntent().getSerializableExtra("bookingInfo");
        if (mBookingInfo == null) {
            loadDataFinish();
        } else {
            tv_base_center_title.setText(getCompanyTitle());
            tv_base_right.setText(getCompanyRightText());
        }
    }

    private String getCompanyTitle() {
        String companyName = mBookingInfo.getCompanyName();
        // TextUtils.isEmpty treats null and "" alike, so a booking with no company name shows
        // "添加公司名称" and "保存", and any non-empty name shows "修改公司名称" and "修改".
        return !TextUtils.isEmpty(companyName) ? "修改公司名称" : "添加公司名称";
    }

    private String getCompanyRightText() {
        String companyName = mBookingInfo.getCompanyName();
        return !TextUtils.isEmpty(companyName) ? "修改" : "保存";
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mBookingInfo);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_add_company_name;
    }

    @Override
    protected void initData() {
        tv_base_right.setVisibility(View.VISIBLE);
        et_ac_name.setText(mBookingInfo.getCompanyName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_base_right:// 点击右边
                saveCompanyName();
                break;
        }
    }

    /**
     * 保存公司名称
     */
    private void saveCompanyName() {
        String name = WzhUIUtil.etTextWithTrim(et_ac_name);

        // An empty name ends here with a toast, so no request is sent.
        if (TextUtils.isEmpty(name)) {
            WzhUIUtil.showSafeToast("请输入公司名称");
            return;
        }
        addCompany(name);
    }

    /**
     * 添加公司
     */
    private void addCompany(String name) {
        String url;
        String id = mBookingInfo.getId();
        // The endpoint depends on the booking id, not on the company name used for the title; a
        // BookingInfo with no id, like the new one created by BookingManagerActivity's add button,
        // is saved, while one with an id is updated and sends that id.
        final boolean isEdit = !TextUtils.isEmpty(id);
        url = isEdit ? "http://203.0.113.10/logistics/api/userApiController/updateBooking"
                : "http://203.0.113.10/logistics/api/userApiController/saveBooking";

        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        // remark carries the box company name that BoxCompanyActivity stored with setRemarks
        // before opening this page.
        map.put("remark", mBookingInfo.getRemarks());
        map.put("companyName", name);
        if (isEdit) {// 更新操作
            map.put("id", id);
        }

        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost(url, map, new WzhRequestCallback<BookingInfo>() {

            @Override
            public void onResponse(BookingInfo bookingInfo) {
                WzhUIUtil.showSafeToast(isEdit ? "已修改" : "已添加");
                // The BookingInfo returned by the server is posted so that a registered
                // BookingManagerActivity can replace the matching list item by id or insert it at
                // the top.
                EventBus.getDefault().post(bookingInfo);
                // 跳转到公司页面
                WzhUIUtil.startActivity(BookingManagerActivity.class);
                finish();

            }

            @Override
            public void onError() {

            }
        });
    }
}
