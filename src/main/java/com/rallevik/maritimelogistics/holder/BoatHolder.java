/*
 * Shows one shipowner row. initView inflates item_list_qyg and caches its text and image views,
 * and updateView writes the bound BoatInfo's companyName into the text view. The cached fields
 * stay null until initView has run, so updateView depends on initView being called first.
 */
package com.rallevik.maritimelogistics.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.BoatInfo;
import com.rallevik.maritimelogistics.utils.UIUtil;

/**
 * 船东  holder
 */

public class BoatHolder extends WzhBaseHolder<BoatInfo> {

    private TextView tv_item_qyg_where;
    private ImageView iv_item_qyg_selected;

    @Override protected void updateView() {
        BoatInfo boatInfo = getData();
        tv_item_qyg_where.setText(boatInfo.companyName);
    }

    @Override protected View initView() {
        View view = UIUtil.getLayout(R.layout.item_list_qyg);
        tv_item_qyg_where = (TextView) view.findViewById(R.id.tv_item_qyg_where);
        iv_item_qyg_selected = (ImageView) view.findViewById(R.id.iv_item_qyg_selected);
        return view;
    }
}
