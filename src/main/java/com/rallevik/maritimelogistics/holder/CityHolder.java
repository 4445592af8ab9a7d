/*
 * Shows one city or province row. initView inflates item_list_city and caches its name TextView,
 * which updateView then fills from the bound ProvinceInfo.
 */
package com.rallevik.maritimelogistics.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.ProvinceInfo;
import com.rallevik.maritimelogistics.utils.UIUtil;

public class CityHolder extends WzhBaseHolder<ProvinceInfo> {
    private TextView tv_item_city_name;


    @Override
    protected void updateView() {
        ProvinceInfo provinceInfo = getData();
        String name = provinceInfo.name;
        // A null or empty name writes "" so the field never keeps text from an earlier binding.
        if (!TextUtils.isEmpty(name)) {
            tv_item_city_name.setText(name);
        } else {
            tv_item_city_name.setText("");
        }
    }

    @Override
    protected View initView() {
        View view = UIUtil.getLayout(R.layout.item_list_city);
        tv_item_city_name = (TextView) view.findViewById(R.id.tv_item_city_name);
        return view;
    }


}
