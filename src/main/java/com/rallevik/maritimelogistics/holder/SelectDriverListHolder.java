/*
 * Shows a driver row from a UserModel: the avatar, the name and the company, each with a fixed
 * label prefix, and a select marker. The marker's selected state follows the model's
 * isSelectDriver flag.
 */
package com.rallevik.maritimelogistics.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

public class SelectDriverListHolder extends WzhBaseHolder<UserModel> {

    @BindView(R.id.iv_item_driver_head)
    ImageView iv_item_driver_head;
    @BindView(R.id.tv_item_driver_select)
    TextView tv_item_driver_select;
    @BindView(R.id.tv_item_driver_name)
    TextView tv_item_driver_name;
    @BindView(R.id.tv_item_driver_company)
    TextView tv_item_driver_company;
    @BindView(R.id.ll_item_select_driver)
    LinearLayout ll_item_select_driver;

    @Override
    protected void updateView() {
        UserModel userModel = getItemData();
        WzhUIUtil.setGlideImg(userModel.getAvatar(), iv_item_driver_head);
        tv_item_driver_name.setText("司机:" + userModel.getName());
        tv_item_driver_company.setText("车队公司:" + userModel.getCompanyName());
        // The selected state is rewritten from the model on every bind, so a recycled row never
        // keeps the previous driver's marker; to change the marker, update the model and bind the
        // row again.
        tv_item_driver_select.setSelected(userModel.isSelectDriver());
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_select_driver;
    }
}
