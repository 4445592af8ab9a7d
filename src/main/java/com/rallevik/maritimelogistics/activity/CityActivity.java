/*
 * City picker for one province. The province id and name come from the intent, and the list is
 * fetched from the server filtered by that province id. Tapping a row opens either
 * DistrictActivity or AddRouteActivity, depending on MainApp.isAddRoute. Both screens get the
 * chosen city plus the original province, so the province carries down the picker chain. The
 * request, parsing and empty-state check are handed to the base list activity through loadList and
 * checkData.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.ProvinceInfo;
import com.rallevik.maritimelogistics.holder.CityHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择市
 */
public class CityActivity extends WzhBaseListActivity {
    private String mProvinceId;
    private List<ProvinceInfo> mCityInfosMore = new ArrayList<>();
    private CityAdapter mCityAdapter;
    private String provinceName;

    @Override
    protected void setTitleBar() {
        // The province id read here is the only filter loadDataList sends.
        mProvinceId = getIntent().getStringExtra("provinceId");
        provinceName = getIntent().getStringExtra("provinceName");
        tv_base_left.setText(provinceName);
    }

    @Override
    protected void loadDataList(boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("provinceId", mProvinceId);
        // Only provinceId is sent, with no page or pageSize parameters, and rows are parsed as
        // ProvinceInfo.
        loadList("http://203.0.113.10/logistics/api/sysCityApiController/findList", map, ProvinceInfo.class, isLoadMore, mCityAdapter);
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        // Kept in a field because loadDataList passes it to loadList, so fetched rows reach this
        // adapter.
        mCityAdapter = new CityAdapter(getLv(), getTList());
        return mCityAdapter;
    }

    @Override
    protected WzhLoadingPage.LoadTaskResult loadListData() {
        return UIUtil.checkData(getTList());
    }

    @Override
    protected void listItemClick(View view, int position) {
        List<ProvinceInfo> provinceInfos = getTList();
        if (provinceInfos != null) {
            // A row with an empty id is ignored, so tapping it does nothing.
            String id = provinceInfos.get(position).id;
            if (!TextUtils.isEmpty(id)) {
                Intent intent;
                // The global flag picks the next screen: false goes on to district selection, true
                // hands the city back into the add-route flow.
                if (!MainApp.isAddRoute) {//普通的城市选择
                    intent = new Intent(UIUtil.getMainContext(), DistrictActivity.class);
                } else {//添加行程中的城市选择
                    intent = new Intent(UIUtil.getMainContext(), AddRouteActivity.class);
                }
                intent.putExtra("cityId", id);
                intent.putExtra("cityName", provinceInfos.get(position).name);
                intent.putExtra("provinceId", mProvinceId);
                intent.putExtra("provinceName", provinceName);
                UIUtil.startActivity(intent);
            }
        }
    }

    @Override
    protected void refreshListData() {
        // There is no page counter in this screen, so refresh only reissues the same request.
        loadDataList(false);
    }

    private class CityAdapter extends WzhBaseAdapter<ProvinceInfo> {
        public CityAdapter(ListView listView, List<ProvinceInfo> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new CityHolder();
        }

        @Override
        public void adapterLoad() {
            // Load-more here only re-notifies the list and sends no new request.
            adapterNotifyUi();
        }

        @Override
        protected List loadMoreData() {
            return mCityInfosMore;
        }
    }
}
