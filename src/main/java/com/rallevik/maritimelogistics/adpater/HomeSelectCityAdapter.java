/*
 * List adapter for CityInfo rows that shows either the city name or the province name and
 * highlights one row. isCity picks both the name and the index: mCurrentCityPosition in city mode,
 * mCurrentProvincePosition otherwise. updateSelectedPosition replaces both indexes and redraws.
 * Row views are reused, each carrying a ViewHolder in its tag.
 */
package com.rallevik.maritimelogistics.adpater;

import android.view.View;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseNormalAdapter;
import com.rallevik.maritimelogistics.domain.CityInfo;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

/**
 * 功能描述:城市选择
 */

public class HomeSelectCityAdapter extends WzhBaseNormalAdapter<CityInfo> {
    private boolean isCity;
    /**
     * Positions are list indexes; a value matching no index, such as -1, leaves every row
     * unhighlighted.
     */
    private int mCurrentProvincePosition;
    private int mCurrentCityPosition;
    public HomeSelectCityAdapter(boolean isCity, int currentProvincePosition, int currentCityPosition) {
        this.isCity = isCity;
        this.mCurrentProvincePosition = currentProvincePosition;
        this.mCurrentCityPosition = currentCityPosition;
    }

    /**
     * 更新被选中的位置
     * @param currentProvincePosition
     * @param currentCityPosition
     */
    public void updateSelectedPosition(int currentProvincePosition,int currentCityPosition){
        this.mCurrentProvincePosition = currentProvincePosition;
        this.mCurrentCityPosition = currentCityPosition;
        // Each visible row then passes through setItemViewData again with the new positions.
        super.notifyDataSetChanged();
    }

    @Override
    protected int layoutRes() {
        return R.layout.item_list_home_select;
    }

    @Override
    protected void setItemViewData(View convertView, int position) {
        ViewHolder viewHolder = getViewHolder(convertView);
        CityInfo mListData = getItem(position);
        viewHolder.tv_item_city_name.setText(isCity ? mListData.getCityName() : mListData.getProvinceName());
        // Example: in city mode with mCurrentCityPosition 2, only row 2 gets app_bg and app_blue;
        // all other rows get white and black.
        setSelectedBackGround(viewHolder,isCity? mCurrentCityPosition:mCurrentProvincePosition,position);
    }

    private void setSelectedBackGround(ViewHolder viewHolder,int currentPosition, int position) {
        // Both colors are set on every bind because a reused row view would otherwise keep the
        // previous row's highlight.
        viewHolder.tv_item_city_name.setBackgroundResource(currentPosition ==   position ?  R.color.app_bg :R.color.white);
        viewHolder.tv_item_city_name.setTextColor(WzhUIUtil.getResources().getColor(currentPosition == position ?
                R.color.app_blue : R.color.black));
    }

    private ViewHolder getViewHolder(View convertView) {
        // A freshly inflated row has no tag yet, so a holder is built once and stored; later binds
        // of that view skip findViewById.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        return holder;
    }
    private static class ViewHolder {
        private TextView tv_item_city_name;
        public ViewHolder(View convertView) {
            tv_item_city_name = (TextView) convertView.findViewById(R.id.tv_item_home_select_name);
        }
    }
}
