/*
 * Shows one province, city or district row in the cascading address picker and moves the picker
 * forward when the row is tapped. The constructor reads the adapter's current level and the code
 * of the requesting screen once, and the holder keeps both for its lifetime. updateView uses the
 * level to choose which CityInfo name to show and sets the click handler. A tap on level 1 or 2
 * reopens SelectAddressActivity one level deeper, with the same CityInfo and origin code. A tap on
 * level 3 opens the screen that asked for the address and passes it the chosen CityInfo.
 */
package com.rallevik.maritimelogistics.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.mine.MineMsgActivity;
import com.rallevik.maritimelogistics.activity.order.AddRouteActivity;
import com.rallevik.maritimelogistics.activity.order.LoadingAddressActivity;
import com.rallevik.maritimelogistics.activity.order.SelectAddressActivity;
import com.rallevik.maritimelogistics.activity.shop.ConfirmOrderMsgActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.CityInfo;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import java.io.Serializable;

public class SelectAddressHolder extends WzhBaseHolder<CityInfo> {

    @BindView(R.id.rl_item_port)
    RelativeLayout rl_item_port;
    @BindView(R.id.tv_item_port_name)
    TextView tv_item_port_name;
    @BindView(R.id.iv_item_qyg_selected)
    ImageView iv_item_qyg_selected;

    private CityInfo mCityInfo;
    /**
     * 1 shows the province, 2 the city and 3 the district; any other value leaves the name text
     * unchanged and makes taps do nothing.
     */
    private int mAddressType;
    /**
     * Passed unchanged through every level; at level 3, the codes 101 to 104 choose the target
     * screen.
     */
    private int mWhereRequestAddress;// 从哪个界面进来


    public SelectAddressHolder(SelectAddressActivity.SelectAddressAdapter selectAddressAdapter) {
        mAddressType = selectAddressAdapter.getCurrentAddressType();
        mWhereRequestAddress = selectAddressAdapter.getWhereAddressRequest();
    }



    @Override
    protected void updateView() {
        // Kept in a field because the click handler reads it later, when the row is tapped.
        mCityInfo = getItemData();

        if (mAddressType == 1) {
            tv_item_port_name.setText(mCityInfo.getProvinceName());
        } else if (mAddressType == 2) {
            tv_item_port_name.setText(mCityInfo.getCityName());
        } else if (mAddressType == 3) {
            tv_item_port_name.setText(mCityInfo.getDistrictName());
        }
        rl_item_port.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAddress();
            }
        });
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_port;
    }

    /**
     * 根据类型直接到确定的地址
     */
    private void goToAddress() {
        if (mAddressType == 1) {// 省
            WzhUIUtil.startActivity(SelectAddressActivity.class, new String[]{"addressType", "requestAddress"}
                    , new Object[]{2, mWhereRequestAddress}, new String[]{"cityInfo"}, new Serializable[]{mCityInfo});
        } else if (mAddressType == 2) {// 市
            WzhUIUtil.startActivity(SelectAddressActivity.class, new String[]{"addressType", "requestAddress"}
                    , new Object[]{3, mWhereRequestAddress}, new String[]{"cityInfo"}, new Serializable[]{mCityInfo});
        } else if (mAddressType == 3) {// 区
            Class clazz = null;
            // For example, a picker opened with origin 103 goes from province (1) to city (2) to
            // district (3), and the tap on the district opens AddRouteActivity with that CityInfo.
            if (mWhereRequestAddress == 101) {// 从 装货地 进来
                clazz = LoadingAddressActivity.class;
            } else if (mWhereRequestAddress == 102) {
                clazz = MineMsgActivity.class;
            } else if (mWhereRequestAddress == 103) {
                clazz = AddRouteActivity.class;
            } else if (mWhereRequestAddress == 104) {
                clazz = ConfirmOrderMsgActivity.class;
            }

            // An unknown origin code leaves clazz null, so a tap on a district then starts
            // nothing.
            if (clazz != null)
                WzhUIUtil.startActivity(clazz, null, null, new String[]{"cityInfo"}, new Serializable[]{mCityInfo});
        }
    }
}
