/*
 * Lists the districts of one city chosen on an earlier screen. Tapping a district forwards the
 * combined address to a screen chosen by MainApp.whereId. setTitleBar reads the province and city
 * ids and names from the intent. loadDataList posts the cityId, and loadList fills
 * DistrictAdapter, whose rows use CityHolder. There is no paging: adapterLoad only redraws, and
 * loadMoreData returns a list this class never fills.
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

public class DistrictActivity extends WzhBaseListActivity {
    /**
     * Never added to in this class, so a load-more step contributes no rows.
     */
    private List<ProvinceInfo> mDistrictInfosMore = new ArrayList<>();
    private DistrictAdapter mDistrictAdapter;
    private String mCityId;
    private String mCityName;
    private String mProvinceId;
    private String mProvinceName;

    @Override
    protected void setTitleBar() {
        mCityId = getIntent().getStringExtra("cityId");
        mProvinceId = getIntent().getStringExtra("provinceId");
        mCityName = getIntent().getStringExtra("cityName");
        mProvinceName = getIntent().getStringExtra("provinceName");
        // The province and city names are joined with no separator; a missing extra shows as the
        // text "null".
        tv_base_left.setText(mProvinceName + mCityName);
    }

    @Override
    protected void loadDataList(boolean isLoadMore) {
        String url = "http://203.0.113.10/logistics/api/sysDistrictApiController/findList";
        Map<String, String> map = new HashMap<>();
        map.put("cityId", mCityId);//需要传市id，返回该市下的所有区
        loadList(url, map, ProvinceInfo.class, isLoadMore, mDistrictAdapter);
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        mDistrictAdapter = new DistrictAdapter(getLv(), getTList());
        return mDistrictAdapter;
    }

    @Override
    protected WzhLoadingPage.LoadTaskResult loadListData() {
        return UIUtil.checkData(getTList());
    }

    @Override
    protected void listItemClick(View view, int position) {
        // Only rows with a non-empty id are forwarded; whereId 0, 1 and 2 pick my-info, loading
        // address and order confirmation respectively.
        List<ProvinceInfo> districtInfos = getTList();
        if (districtInfos != null) {
            String id = districtInfos.get(position).id;
            if(!TextUtils.isEmpty(id)){
                Intent intent = null;
                int whereId = MainApp.whereId;
                if (whereId == 0) {
                    //我的信息界面
                    intent = new Intent(UIUtil.getMainContext(), MineMsgActivity.class);
                } else if (whereId == 1) {
                    // 装卸货地址界面
                    intent = new Intent(UIUtil.getMainContext(), ZxAddressActivity.class);
                } else if (whereId == 2) {
                    //确认订单信息界面
                    intent = new Intent(UIUtil.getMainContext(), ConfirmOrderMsgActivity.class);
                }
                // The target screen receives all three ids plus a display name built from
                // province, city and district names.
                intent.putExtra("provinceId", mProvinceId);
                intent.putExtra("cityId", mCityId);
                intent.putExtra("districtId", id);
                intent.putExtra("addressName", mProvinceName + mCityName + districtInfos.get(position).name);
                UIUtil.startActivity(intent);
            }
        }
    }

    @Override
    protected void refreshListData() {
        // No page counter is involved; a refresh reloads the whole district list for the city.
        loadDataList(false);
    }

    private class DistrictAdapter extends WzhBaseAdapter<ProvinceInfo> {
        public DistrictAdapter(ListView lv, List<ProvinceInfo> tList) {
            super(lv, tList);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new CityHolder();
        }

        @Override
        public void adapterLoad() {
            adapterNotifyUi();
        }

        @Override
        protected List loadMoreData() {
            return mDistrictInfosMore;
        }
    }
}
