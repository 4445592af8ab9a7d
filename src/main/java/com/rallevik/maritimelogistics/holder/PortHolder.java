/*
 * Shows one port's name in a list row; updateView leaves the selection image and the row container
 * unchanged.
 */
package com.rallevik.maritimelogistics.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.PortInfo;

public class PortHolder extends WzhBaseHolder<PortInfo> {
    @BindView(R.id.tv_item_port_name)
    TextView tv_item_port_name;
    @BindView(R.id.iv_item_qyg_selected)
    ImageView iv_item_qyg_selected;
    @BindView(R.id.rl_item_port)
    RelativeLayout rl_item_port;

    @Override
    protected void updateView() {
        // Read fresh on each bind, as the item is not cached in a field.
        PortInfo portInfo = getItemData();
        tv_item_port_name.setText(portInfo.getName());
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_port;
    }
}
