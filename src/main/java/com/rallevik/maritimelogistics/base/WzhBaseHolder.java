/*
 * Base row holder. The constructor inflates the layout from viewIds, binds ButterKnife fields and
 * tags the root view with the holder, so adapters can recover it from a recycled view. setItemData
 * stores the row and calls updateView.
 */
package com.rallevik.maritimelogistics.base;

import android.view.View;

import butterknife.ButterKnife;

import com.rallevik.maritimelogistics.utils.WzhUIUtil;

/**
 * Holder基类
 *
 * 给适配类提供统一holder规则,可自定义Holder类写出你想要的效果
 */

public abstract class WzhBaseHolder<T> implements View.OnClickListener {

    private T mT;
    private final View mView;
    private int position;

    public WzhBaseHolder() {
        // viewIds runs inside the base constructor, before subclass fields are set, so it may only
        // return a constant.
        mView = WzhUIUtil.getLayout(viewIds());//生成每个ListView/GridView的item的View
        if (mView != null) {
            ButterKnife.bind(this, mView);
            mView.setTag(this);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setItemData(T object) {
        this.mT = object;
        updateView();
    }

    public T getItemData() {
        return mT;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 更新UI
     * 1、复用View
     * 2、绑定数据
     */
    protected abstract void updateView();

    /**
     * 获取View特征
     */
    protected abstract int viewIds();

    /**
     * 获取item_View
     * rootView 用以提供给ListView/GridView的getView方法,显示内容
     */
    public View getRootView() {
        return mView;
    }
}
