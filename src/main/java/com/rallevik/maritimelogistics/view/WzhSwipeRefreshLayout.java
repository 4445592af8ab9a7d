package com.rallevik.maritimelogistics.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.rallevik.maritimelogistics.utils.WzhUIUtil;

/**
 * 下拉刷新控件,使用应用的刷新颜色
 */
public class WzhSwipeRefreshLayout extends SwipeRefreshLayout {

    public WzhSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public WzhSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        WzhUIUtil.setSwipeRefreshLayoutColor(this);
    }
}
