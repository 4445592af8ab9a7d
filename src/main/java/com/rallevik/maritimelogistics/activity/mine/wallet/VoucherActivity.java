/*
 * Shows the current user's deduction vouchers in one list filtered by three tabs. loadHttpData
 * posts the user id and stores the returned list in deductionInfos, or null on error, and both
 * outcomes call loadDataFinish. loadHttpDataResult passes that same field to checkLoadData.
 * initData builds the adapter over the list, starts it on view 0 and then changes the view
 * whenever another tab is selected.
 */
package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.support.design.widget.TabLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.adpater.VoucherAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.DeductionInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.IndicatorLineUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherActivity extends WzhBaseActivity {


    @BindView(R.id.activity_voucher_select)
    TabLayout activity_voucher_select;
    @BindView(R.id.activity_voucher_list)
    ListView activity_voucher_list;

    /**
     * Written only by the request callbacks and read by loadHttpDataResult and initData. It is set
     * to null on error, so a list from an earlier successful load is not reported again.
     */
    private List<DeductionInfo> deductionInfos;
    private VoucherAdapter voucherAdapter;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("抵用券");
    }

    @Override
    protected void loadHttpData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MainApp.getUserId_2());
        WzhWaitDialog.showDialog(VoucherActivity.this);
        // Both callbacks end in loadDataFinish, so the load completes whether the request succeeds
        // or fails. The two boolean flags are passed to wzhPost as they stand.
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/deductionApiController/findDeductionList", params, false, true, new WzhRequestCallback<List<DeductionInfo>>() {
            @Override
            public void onResponse(List<DeductionInfo> result) {
                deductionInfos = result;
                loadDataFinish();
            }

            @Override
            public void onError() {
                deductionInfos = null;
                loadDataFinish();
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(deductionInfos);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_voucher;
    }

    @Override
    protected void initData() {
        // 这是列表
        voucherAdapter = new VoucherAdapter(activity_voucher_list, deductionInfos);
        activity_voucher_list.setAdapter(voucherAdapter);
        activity_voucher_list.setDividerHeight(0);

        // TabLayout selects the first tab when it is added, but the listener is attached only
        // after the tabs exist, so that selection never reaches it. This call sets the list to the
        // view that matches the selected tab 0.
        voucherAdapter.setAdapterData(0);
        activity_voucher_select.addTab(activity_voucher_select.newTab());
        activity_voucher_select.addTab(activity_voucher_select.newTab());
        activity_voucher_select.addTab(activity_voucher_select.newTab());
        // Positions 0, 1 and 2 are labelled unused, used and expired. The same positions are the
        // indexes passed to setAdapterData below.
        activity_voucher_select.getTabAt(0).setText("未使用");
        activity_voucher_select.getTabAt(1).setText("已使用");
        activity_voucher_select.getTabAt(2).setText("已过期");
        // Posted rather than called directly, so the indicator is adjusted on a later pass of the
        // UI queue, after the three tabs added above are in the view.
        activity_voucher_select.post(new Runnable() {
            @Override
            public void run() {
                IndicatorLineUtil.setIndicator(activity_voucher_select,15, 15);
            }
        });
        activity_voucher_select.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is passed straight through as the adapter's view index. For
                // example, tapping the expired tab (position 2) calls setAdapterData(2). Any other
                // position matches no case and changes nothing.
                switch (tab.getPosition()) {
                    case 0:
                        voucherAdapter.setAdapterData(0);
                        break;
                    case 1:
                        voucherAdapter.setAdapterData(1);
                        break;
                    case 2:
                        voucherAdapter.setAdapterData(2);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does nothing, so the list keeps its current
            // view.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
