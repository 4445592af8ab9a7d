/*
 * Binds a QygInfo to a row inflated from item_list_qyg and shows its name in a text view. initView
 * looks up the views once, and updateView writes the name on each bind, clearing the text when the
 * name is empty so that a reused row shows no old value.
 */
package com.rallevik.maritimelogistics.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.QygInfo;
import com.rallevik.maritimelogistics.utils.UIUtil;

public class QygHolder extends WzhBaseHolder<QygInfo> {

    @Override
    protected void updateView() {
        //获取数据
        QygInfo data = getData();
        String name = data.name;
        if (!TextUtils.isEmpty(name)) {
            //显示名称
            tv_item_qyg_where.setText(name);
        } else {
            tv_item_qyg_where.setText("");
        }
    }

    private TextView tv_item_qyg_where;
    private ImageView iv_item_qyg_selected;

    @Override
    protected View initView() {
        View inflate = UIUtil.getLayout(R.layout.item_list_qyg);
        tv_item_qyg_where = (TextView) inflate.findViewById(R.id.tv_item_qyg_where);
        iv_item_qyg_selected = (ImageView) inflate.findViewById(R.id.iv_item_qyg_selected);
        return inflate;
    }
}
