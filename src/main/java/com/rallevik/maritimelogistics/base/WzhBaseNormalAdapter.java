package com.rallevik.maritimelogistics.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通列表Adapter基类,没有加载更多
 */
public abstract class WzhBaseNormalAdapter<T> extends BaseAdapter {
    private final List<T> mListData = new ArrayList<>();

    /**
     * 刷新列表数据
     */
    public void refreshData(List<T> listData) {
        mListData.clear();
        if (listData != null) {
            mListData.addAll(listData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public T getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = WzhUIUtil.getLayout(parent.getContext(), layoutRes());
        }
        setItemViewData(convertView, position);
        return convertView;
    }

    protected abstract int layoutRes();

    protected abstract void setItemViewData(View convertView, int position);
}
