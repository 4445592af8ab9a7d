/*
 * Lists provinces and caches the server's JSON response in shared preferences under "provinces".
 * On the first load a cached value is parsed directly; otherwise loadList fetches the list, and
 * saveData stores both the parsed list and the raw JSON. A pull-to-refresh sets isRefresh, and
 * after that every load fetches from the server and overwrites the cache. Tapping a row opens
 * CityActivity with that province's id and name.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.ProvinceInfo;
import com.rallevik.maritimelogistics.holder.CityHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.ArrayList;
import java.util.List;

public class ProvinceActivity extends WzhBaseListActivity {

    private ProvinceAdapter mProvinceAdapter;
    private List<ProvinceInfo> mProvinceInfos;
    /**
     * Always empty in this class, so the adapter's load-more step adds no rows.
     */
    private List<ProvinceInfo> mProvinceInfosMore = new ArrayList<>();
    /**
     * Set only in refreshListData and never cleared here, so after one refresh the cache is no
     * longer read while this activity lives.
     */
    private boolean isRefresh=false;
    private String mProvinces;

    @Override
    protected void setTitleBar() {
        tv_base_left.setText("选择省份");
    }

    @Override
    protected void loadDataList(boolean isLoadMore) {
        if (!isRefresh){
            mProvinces = WzhSpUtil.getSp().getString("provinces", "");
            if (TextUtils.isEmpty(mProvinces)){
                loadList("http://203.0.113.1/logistics/api/sysProvinceApiController/findAllList", null, ProvinceInfo.class, isLoadMore, mProvinceAdapter);
            }else {
                // The cache holds the whole response; the province list sits in resultData of the
                // parsed wrapper.
                ProvinceInfo provinceInfo = (ProvinceInfo) WzhGson.fromJson(mProvinces, ProvinceInfo.class);
                mProvinceInfos = provinceInfo.resultData;
                notifyUi();
                // No network request runs on this path, so the refresh indicator is stopped here
                // directly.
                stopRefresh();
            }
        }else {
            loadList("http://203.0.113.1/logistics/api/sysProvinceApiController/findAllList", null, ProvinceInfo.class, isLoadMore, mProvinceAdapter);
        }
    }

    @Override
    protected void saveData() {
        if (!isRefresh){
            // When the cache was used, mProvinceInfos is already filled in loadDataList, so only a
            // network result is taken here. An empty raw JSON string is not written, which keeps
            // any earlier cache.
            if (TextUtils.isEmpty(mProvinces)){
                mProvinceInfos = getTList();
                if (!TextUtils.isEmpty(jsonList)){
                    WzhSpUtil.putSp("provinces",jsonList);
                }
            }
        }else {
            mProvinceInfos = getTList();
            if (!TextUtils.isEmpty(jsonList)){
                WzhSpUtil.putSp("provinces",jsonList);
            }
        }
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        // The adapter is built with whatever mProvinceInfos holds at this moment, which may still
        // be null before the first load.
        mProvinceAdapter = new ProvinceAdapter(getLv(), mProvinceInfos);
        return mProvinceAdapter;
    }

    @Override
    protected WzhLoadingPage.LoadTaskResult loadListData() {
        return UIUtil.checkData(mProvinceInfos);
    }

    @Override
    protected void listItemClick(View view, int position) {
        // The position indexes directly into mProvinceInfos, so the adapter's rows must stay in
        // the same order as this list.
        ProvinceInfo provinceInfo = mProvinceInfos.get(position);
        if (provinceInfo!=null){
            Intent intent = new Intent(UIUtil.getMainContext(),CityActivity.class);
            intent.putExtra("provinceId",provinceInfo.id);
            intent.putExtra("provinceName",provinceInfo.name);
            UIUtil.startActivity(intent);
        }
    }

    @Override
    protected void refreshListData() {
        // Forces the next load to skip the cache so the server list replaces the stored one.
        isRefresh = true;
        loadDataList(false);
    }

    private class ProvinceAdapter extends WzhBaseAdapter<ProvinceInfo>{

        public ProvinceAdapter(ListView listView, List<ProvinceInfo> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            // Each province row is drawn by a CityHolder.
            return new CityHolder();
        }

        @Override
        public void adapterLoad() {
            adapterNotifyUi();
        }

        @Override
        protected List loadMoreData() {
            return mProvinceInfosMore;
        }
    }
}
