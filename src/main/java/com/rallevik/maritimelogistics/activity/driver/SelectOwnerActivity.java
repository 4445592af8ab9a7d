/*
 * Lets the user choose or clear the owner assigned to an order, and reports the change on
 * EventBus. loadOwnerList fetches the account's friend list, keeps contacts with user type "1" or
 * "2", and shows them through OwnerAdapter; pull-to-refresh reloads it. The activity registers on
 * EventBus in initData and unregisters in onDestroy. While registered, any posted ContactInfo is
 * taken as the chosen owner. That path and the right title button both end in selectOwner, which
 * writes the owner onto the order, posts the order and closes the screen.
 */
package com.rallevik.maritimelogistics.activity.driver;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.ContactInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.holder.OwnerHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectOwnerActivity extends WzhBaseActivity {

    @BindView(R.id.lv_list)
    ListView lv_list;
    private OwnerAdapter mOwnerAdapter;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;

    /**
     * The order comes from the intent in initTitleBar; selectOwner mutates and posts this same
     * object.
     */
    private OrderInfo mOrderInfo;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("选择车主");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("取消选择车主");
        mOrderInfo = CommonUtil.getOrderInfo(getIntent());
    }

    @Override
    protected void loadHttpData() {
        loadOwnerList();
    }


    private class OwnerAdapter extends WzhBaseListAdapter {

        public OwnerAdapter(ListView pullToRefreshListView) {
            super(pullToRefreshListView);
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new OwnerHolder();
        }

        @Override
        public void adapterLoad() {

        }
    }

    /**
     * 加载车主列表
     */
    private void loadOwnerList() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MainApp.getUserId_2());
        WzhOkHttpManager.wzhPost("http://203.0.113.1/logistics/api/friendApiController/friendList", params,
                new WzhRequestCallback<List<ContactInfo>>() {

            @Override
            public void onError() {
                // On failure the pull-to-refresh indicator is stopped and the base list loader
                // receives null in place of data.
                stopRefresh(srl);
                setLoadList(null, mOwnerAdapter);
            }

            @Override
            public void onResponse(List<ContactInfo> ownerInfos) {
                List<ContactInfo> contactInfos = new ArrayList<>();
                for (int i = 0; i < ownerInfos.size(); i++) {
                    ContactInfo ownerInfo = ownerInfos.get(i);
                    String userType = ownerInfo.getUserType();
                    // Contacts with any other user type, including null, are left out.
                    if ("1".equals(userType) ||
                            "2".equals(userType)) {
                        contactInfos.add(ownerInfo);
                    }
                }
                refreshListData(contactInfos, mOwnerAdapter, false);
                stopRefresh(srl);
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // The load result comes from the list stored by refreshListData in the callback above.
        return checkLoadData(getRefreshList());
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        mOwnerAdapter = new OwnerAdapter(lv_list);
        lv_list.setAdapter(mOwnerAdapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadOwnerList();
            }
        });
        // Registration happens after the adapter is set up. The unregister in onDestroy pairs with
        // it, so a destroyed screen stops receiving ContactInfo events.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshContactInfo(ContactInfo ownerInfo) {
        selectOwner(ownerInfo.getToUserId(), ownerInfo.getUserName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_base_right:
                // Passing nulls clears both owner fields, so the order is posted with no owner.
                selectOwner(null, null);
                break;
        }
    }

    private void selectOwner(String toUserId, String ownerName) {
        mOrderInfo.setToUserId(toUserId);
        mOrderInfo.setOwnerName(ownerName);
        // Posting an OrderInfo does not reach refreshContactInfo, because EventBus delivers by
        // event type and that subscriber takes ContactInfo. finish then closes the screen right
        // after the broadcast.
        EventBus.getDefault().post(mOrderInfo);
        finish();
    }
}
