/*
 * Shows the registration agreement: the title bar reads 注册协议, and initData reads the asset
 * protocol.txt into a string through WzhToolUtil.getStringWithFile and puts it in tv_protocol,
 * which RegisterProtocolActivity_ViewBinding fills from R.id.tv_protocol.
 */
package com.rallevik.maritimelogistics.activity.user;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.IOException;
import java.io.InputStream;

public class RegisterProtocolActivity extends WzhBaseActivity {

    @BindView(R.id.tv_protocol)
    TextView tv_protocol;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("注册协议");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_register_protocol;
    }

    @Override
    protected void initData() {
        try {
            // If opening or reading the asset throws, setText is skipped and the trace is printed,
            // so tv_protocol keeps the text from its layout.
            InputStream is = getAssets().open("protocol.txt");
            String info = WzhToolUtil.getStringWithFile(is);
            tv_protocol.setText(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        bottomOutActivity();
    }
}
