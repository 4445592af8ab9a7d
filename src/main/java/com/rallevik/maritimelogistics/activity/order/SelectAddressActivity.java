/*
 * Lists provinces, cities or districts from the local city database so the user can pick one. The
 * level comes from the "addressType" extra, the parent area from "cityInfo", and the filter text
 * from an EditText placed above the list. Each load, including one per keystroke, queries on a new
 * background thread under a shared lock. A generation counter makes a thread that was overtaken
 * before it got the lock skip both its query and its UI update. The finished result is handed to
 * the adapter on the UI thread.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.db.city.CityDao;
import com.rallevik.maritimelogistics.domain.CityInfo;
import com.rallevik.maritimelogistics.holder.SelectAddressHolder;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends WzhBaseActivity {

    /**
     * The level constants are also the values expected in the "addressType" extra, which defaults
     * to PROVINCE_TYPE.
     */
    private final int PROVINCE_TYPE = 1;//省的标记
    private final int CITY_TYPE = 2;//市的标记
    private final int DISTRICT_TYPE = 3;//区的标记

    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;

    private SelectAddressAdapter selectAddressAdapter;
    /**
     * Current filter text passed to every DAO query; it is null until the first keystroke.
     */
    private String name;
    private CityDao mCityDao;
    private int mSelectAddressType;
    /**
     * Read from the "requestAddress" extra (default 1) and passed unchanged to the adapter.
     */
    private int mWhereRequestAddress;
    private List<CityInfo> mCityInfos;
    private CityInfo mCityInfo;
    /**
     * Lets only one query run at a time; the generation count is the number of loads requested so
     * far.
     */
    private final Object mLoadLock = new Object();
    private volatile int mLoadGeneration;

    @Override
    protected void initTitleBar() {
        mCityDao = new CityDao(this);
        mSelectAddressType = getIntent().getIntExtra("addressType", PROVINCE_TYPE);
        mWhereRequestAddress = getIntent().getIntExtra("requestAddress", 1);
        mCityInfo = (CityInfo) getIntent().getSerializableExtra("cityInfo");
        tv_base_center_title.setText(getAddressTitle());
    }

    /**
     * Example: CITY_TYPE with a parent province name gives that name as the title; DISTRICT_TYPE
     * with an empty city name gives the generic region prompt; PROVINCE_TYPE always gives the
     * province prompt, whatever the parent.
     */
    private String getAddressTitle() {
        String provinceName = "";
        String cityName = "";
        if (mCityInfo != null) {
            provinceName = mCityInfo.getProvinceName();
            cityName = mCityInfo.getCityName();
        }
        switch (mSelectAddressType) {
            case PROVINCE_TYPE:
                provinceName = "选择省";
                break;
            case CITY_TYPE:
                if (mCityInfo == null || TextUtils.isEmpty(provinceName)) {
                    provinceName = "选择地区";
                }
                break;
            case DISTRICT_TYPE:
                if (mCityInfo == null || TextUtils.isEmpty(cityName)) {
                    cityName = "选择地区";
                }
                provinceName = cityName;
                break;
            default:
                provinceName = "选择地区";
                break;
        }
        return provinceName;
    }

    @Override
    protected void loadHttpData() {
        loadPCDList();
    }

    private void loadPCDList() {
        final int generation = ++mLoadGeneration;
        new Thread() {
            public void run() {
                synchronized (mLoadLock) {
                    // Example: typing starts loads 3 and 4; if thread 3 gets the lock after 4 was
                    // issued, it returns here and posts nothing to the UI. A query already running
                    // is not stopped.
                    if (generation != mLoadGeneration) {
                        return;
                    }
                    // A type outside the three constants leaves mCityInfos unchanged.
                    switch (mSelectAddressType) {
                        case PROVINCE_TYPE:
                            loadProvinceData();
                            break;
                        case CITY_TYPE:
                            loadCityData();
                            break;
                        case DISTRICT_TYPE:
                            loadDistrictData();
                            break;
                    }
                }
                // Posted after the lock is released; a null result is replaced by an empty list so
                // the adapter never receives null.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDataFinish();
                        if (mCityInfos == null){
                            mCityInfos = new ArrayList<>();
                        }
                        if (selectAddressAdapter != null) {
                            selectAddressAdapter.setAdapterData(mCityInfos);
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mCityInfos);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        // Pull-to-refresh is off; only the filter text triggers new loads.
        srl.setEnabled(false);
        selectAddressAdapter = new SelectAddressAdapter(lv_list, mCityInfos, mSelectAddressType, mWhereRequestAddress);
        lv_list.setAdapter(selectAddressAdapter);
        selectAddressAdapter.setAdapterData(mCityInfos);

        // Built in code and inserted at index 0 so it sits above the list.
        EditText et_list = new EditText(this);
        ll_list.addView(et_list, 0);
        et_list.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 监听  数据的变化
                name = s.toString();
                loadPCDList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadProvinceData() {
        mCityInfos = mCityDao.allProvince(name);

    }

    private void loadCityData() {
        // Without a parent that has a non-empty province id, mCityInfos keeps its previous value,
        // which is null on a first load and ends up as an empty list.
        if (mCityInfo != null) {
            String provinceId = mCityInfo.getProvinceId();
            if (!TextUtils.isEmpty(provinceId)) {
                mCityInfos = mCityDao.findCityByProvince(mCityInfo, name);
            }
        }
    }

    private void loadDistrictData() {
        if (mCityInfo != null) {
            String cityId = mCityInfo.getCityId();
            if (!TextUtils.isEmpty(cityId)) {
                mCityInfos = mCityDao.findDistrictByCity(mCityInfo, name);
            }
        }
    }

    /**
     * Gives row holders the level and the request origin through its getters; load-more is off and
     * loadMoreData returns null.
     */
    public class SelectAddressAdapter extends WzhBaseAdapter<CityInfo> {

        private int mSelectAddressType;
        private int mWhereRequestAddress;

        public SelectAddressAdapter(ListView listView, List<CityInfo> data, int selectAddressType, int whereRequestAddress) {
            super(listView, data);
            setLoadMoreMode(false);
            mSelectAddressType = selectAddressType;
            mWhereRequestAddress = whereRequestAddress;
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new SelectAddressHolder(this);
        }

        @Override
        public void adapterLoad() {
        }

        @Override
        protected List loadMoreData() {
            return null;
        }

        public int getCurrentAddressType() {
            return mSelectAddressType;
        }

        public int getWhereAddressRequest() {
            return mWhereRequestAddress;
        }
    }
}
