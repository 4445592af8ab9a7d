/*
 * Service screen whose shop entry opens LogisticsShopActivity. The title comes from
 * WzhBaseActivity's hooks, and clicks reach onClick through @OnClick, which runs the base handler
 * and then switches on the view id.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.shop.LogisticsShopActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

public class ServiceActivity extends WzhBaseActivity {

    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.ll_service)
    LinearLayout llService;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("服务");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_service;
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tv_shop})
    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, so whatever WzhBaseActivity does on a click
        // also happens for the shop entry.
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_shop:
                // Only the target class is passed; WzhUIUtil starts it without a context from this
                // activity.
                WzhUIUtil.startActivity(LogisticsShopActivity.class);
                break;
        }
    }



}
