/*
 * Screen where the user picks a loading/unloading region and types a detail address. Tapping the
 * region row sets MainApp.whereId to 1 and opens ProvinceActivity. onNewIntent later fills the
 * region text and the province, city and district ids from intent extras. Saving needs both the
 * region text and the detail text to be non-empty. It then copies them and the three ids into
 * static fields of PublishOrderActivity and finishes, so that screen has to read those fields
 * after this one closes.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ZxAddressActivity extends WzhBaseActivity {

    @ViewInject(R.id.et_zx_detail_address)
    private EditText et_zx_detail_address;
    @ViewInject(R.id.tv_zx_select_address)
    private TextView tv_zx_select_address;
    @ViewInject(R.id.rl_zx_detail_address)
    private RelativeLayout rl_zx_detail_address;

    /**
     * These stay null until onNewIntent supplies them, and are copied as they stand on save, null
     * included.
     */
    private String mProvinceId, mCityId, mDistrictId;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_zx_address);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("选择装卸地址");
        tv_base_right.setText("保存");
    }

    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
        rl_zx_detail_address.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_base_right:
                // The region is read from the displayed TextView, so it is only non-empty after
                // onNewIntent has set text on it.
                String selectAddress = tv_zx_select_address.getText().toString(), detailAddress = UIUtil.etTextWithTrim(et_zx_detail_address);
                if (!TextUtils.isEmpty(selectAddress) && !TextUtils.isEmpty(detailAddress)) {
                    UIUtil.closeKeyboard(et_zx_detail_address);
                    // The joined string is only logged; PublishOrderActivity receives the region
                    // and the detail as separate fields.
                    String address = selectAddress + detailAddress;
                    System.out.println("zxadd:" + address);
                    // Results go back through static fields, not a result intent, so a later save
                    // on this screen overwrites the earlier values.
                    PublishOrderActivity.zxDetailAddress = detailAddress;
                    PublishOrderActivity.cityName = selectAddress;
                    PublishOrderActivity.provinceId = mProvinceId;
                    PublishOrderActivity.cityId = mCityId;
                    PublishOrderActivity.districtId = mDistrictId;
                    finish();
                } else {
                    UIUtil.showSafeToast("请填写完地址");
                }
                break;
            case R.id.rl_zx_detail_address:
                // The flag is set before the region picker starts; what value 1 means is decided
                // by the code that reads MainApp.whereId.
                MainApp.whereId = 1;
                UIUtil.startActivity(ProvinceActivity.class);
                break;
        }
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an extra is missing its field becomes null, and setText(null) leaves the region
        // label empty, which blocks saving.
        if (intent != null) {
            mProvinceId = intent.getStringExtra("provinceId");
            mCityId = intent.getStringExtra("cityId");
            mDistrictId = intent.getStringExtra("districtId");
            String addressName = intent.getStringExtra("addressName");
            System.out.println("provinceId:" + mProvinceId + "  cityId:" + mCityId + "  districtId:" + mDistrictId + " addressName:" + addressName);
            tv_zx_select_address.setText(addressName);
        }
    }

}
