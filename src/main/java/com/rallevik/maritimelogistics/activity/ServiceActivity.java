/*
 * Service screen whose only action is the shop entry. bindListener registers it with this
 * activity, and handlerClick opens LogisticsShopActivity when its id arrives.
 */
package com.rallevik.maritimelogistics.activity;

import android.view.View;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 *
 * 类名称：ServiceActivity<br>
* 包名：com.rallevik.maritimelogistics.activity<br>
* 类描述：服务页面<br>
 */

public class ServiceActivity extends WzhBaseActivity {
    @ViewInject(R.id.tv_shop)
    private TextView tv_shop;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_service);
    }

    @Override
    protected void initData() {
        // Uses the centre title slot, where the other screens in this package set the left one.
        tv_base_center.setText("服务");
    }

    @Override
    protected void bindListener() {
        tv_shop.setOnClickListener(this);//商城
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids){
            case R.id.tv_shop:
                UIUtil.startActivity(LogisticsShopActivity.class);
                break;
          }
    }

    /**
     * No view in this class registers this activity as a text watcher, so this method has no work
     * to do.
     */
    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }
}
