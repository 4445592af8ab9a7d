/*
 * Shows the registration agreement from a static layout and is opened by tapping the agreement
 * text on the sign-up screen. It sets the left header label only and registers no listeners, so
 * its click and text hooks stay empty.
 */
package com.rallevik.maritimelogistics.activity;

import android.view.View;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.utils.UIUtil;

/*================================================
* 功    能：注册协议
* ================================================*/
public class RegisterProtocolActivity extends WzhBaseActivity {
    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_register_protocol);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("注册协议");
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void handlerClick(int ids) {

    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }
}
