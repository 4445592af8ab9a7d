/*
 * Lets the user pick a departure port. The first-level port list comes from a SharedPreferences
 * cache under "qygList", or from the getAllClassifyOne endpoint when that cache is empty or the
 * user refreshes. When the "isRequestOne" extra is true (the default), a tap returns the port name
 * with result code 1 and records it in MainApp. Otherwise the tap asks getAllClassifyTwo for that
 * port's sub-ports. If there are any, QygTwoActivity is opened and its choice is relayed back; if
 * not, the tapped port itself is returned as a serialized "qygInfo" extra.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.QygInfo;
import com.rallevik.maritimelogistics.fragment.PublishOrderFragment;
import com.rallevik.maritimelogistics.holder.QygHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 起运港选择界面
 */

public class QygActivity extends WzhBaseListActivity {
    private QygAdapter mQygAdapter;
    /**
     * Current first-level list, filled from the cache in loadDataList or from getTList in
     * saveData; listItemClick indexes into it by the clicked position.
     */
    private List<QygInfo> mQygInfos;
    private List<QygInfo> mQygInfosMore = new ArrayList<>();
    private boolean    mIsRequestOne;
    /**
     * Set to true by refreshListData and never reset in this class, so after the first refresh
     * every later load skips the cache and goes to the network.
     */
    private boolean mIsRefresh = false;
    /**
     * Raw cached JSON read in loadDataList; saveData checks it to tell whether the list came from
     * the cache, in which case the cache is not overwritten.
     */
    private String mQygList;

    @Override
    protected void setTitleBar() {
        tv_base_left.setText("选择起运港");
        // Decides the tap behaviour in listItemClick: true returns the port directly, false looks
        // for second-level ports first.
        mIsRequestOne = getIntent().getBooleanExtra("isRequestOne", true);
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        mQygAdapter = new QygAdapter(getLv(),mQygInfos);
        return mQygAdapter;
    }

    @Override
    protected void saveData() {
        // First-load path: the list and the cache are only taken from the loader when no cached
        // string was found, meaning the data came from the network.
        if (!mIsRefresh) {
            if (TextUtils.isEmpty(mQygList)) {
                mQygInfos = getTList();
                if(!TextUtils.isEmpty(jsonList)){
                    WzhSpUtil.putSp("qygList", jsonList);
                }
            }
        }else{
            // Refresh path always replaces both the in-memory list and the cached JSON with the
            // fresh response.
            mQygInfos = getTList();
            if(!TextUtils.isEmpty(jsonList)){
                WzhSpUtil.putSp("qygList", jsonList);
            }
        }
    }

    @Override
    protected void loadDataList(boolean isLoadMore) {
        if (!mIsRefresh) {
            mQygList = WzhSpUtil.getSp().getString("qygList", "");
            if(!TextUtils.isEmpty(mQygList)){
                // The cached string is parsed as a QygInfo wrapper and its resultData list is
                // shown without a request, so notifyUi and stopRefresh are called here directly.
                QygInfo qygInfo = (QygInfo) WzhGson.fromJson(mQygList, QygInfo.class);
                mQygInfos = qygInfo.resultData;
                notifyUi();
                stopRefresh();
            }else{
                loadList("http://203.0.113.10/logistics/api/classifyApiController/getAllClassifyOne",null,QygInfo.class,isLoadMore,mQygAdapter);
            }
        } else {
            loadList("http://203.0.113.10/logistics/api/classifyApiController/getAllClassifyOne",null,QygInfo.class,isLoadMore,mQygAdapter);
        }
    }

    @Override
    protected WzhLoadingPage.LoadTaskResult loadListData() {
        return UIUtil.checkData(mQygInfos);
    }

    @Override
    protected void listItemClick(View view, int position) {
        // Guards against taps while no list is loaded; the toast asks the user to refresh.
        if (mQygInfos == null || mQygInfos.size() == 0) {
            UIUtil.showSafeToast("获取港口失败,请刷新");
            return;
        }
        QygInfo qygInfo = mQygInfos.get(position);
        if (qygInfo != null) {
            if (mIsRequestOne) {
                final String name = qygInfo.name;
                Intent intent = new Intent(UIUtil.getMainContext(), AuthenticationActivity.class);
                //选择起运港后设置编号
                String classId = qygInfo.id;
                String type = qygInfo.type;
                // Only a port whose type is "1" updates MainApp.authClassOneId; the name is stored
                // in MainApp.authOneQyg for any port.
                if ("1".equals(type)) {
                    MainApp.authClassOneId = classId;
                }
                MainApp.authOneQyg = name;
                intent.putExtra("qyg",name);
                // Result code 1 carries the port name under "qyg" back to the starting screen.
                setResult(1,intent);
                finish();
            }else {
                getQygTwo(qygInfo);
            }
        }
    }


    private void getQygTwo(final QygInfo qygInfo){
        Map<String, String> map = new HashMap<>();
        map.put("classId",qygInfo.id);
        WzhWaitDialog.showDialog();
        // Posts the tapped port's id as classId; the wait dialog is shown before the request
        // starts.
        WzhOkHttpClient.resultDataListPostMap("http://203.0.113.10/logistics/api/classifyApiController/getAllClassifyTwo",map,QygInfo.class,new WzhOkHttpClient.CallBack(){

            @Override
            public void onSuccessResponse(String result, Object o) {
                QygInfo q = (QygInfo) o;
                final List<QygInfo> qygInfos = q.resultData;
                // When sub-ports exist, QygTwoActivity opens with request code 1, and its choice
                // arrives in onActivityResult.
                if (qygInfos != null && qygInfos.size() > 0) {
                    Intent intent = new Intent(UIUtil.getMainContext(), QygTwoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("qygInfo",qygInfo);
                    intent.putExtras(bundle);
                    //选择起运港 如果起运港有二级 编号
                    PublishOrderActivity.classOneId = qygInfo.id;
                    startActivityForResult(intent, 1);
                }else{
                    // No sub-ports: the first-level port itself is returned to the caller and its
                    // id is still recorded as PublishOrderActivity.classOneId.
                    if (qygInfo != null) {
                        getResultQyg(qygInfo);
                        PublishOrderActivity.classOneId = qygInfo.id;
                    }
                }
            }

            @Override
            public void onFail() {

            }

        });
    }

    @Override
    protected void refreshListData() {
        // Switches loadDataList to the network branch for this and all later loads.
        mIsRefresh =true;
        loadDataList(false);
    }

    private class QygAdapter extends WzhBaseAdapter<QygInfo>{

        public QygAdapter(ListView lv, List<QygInfo> list) {
            super(lv, list);
        }

        @Override
        protected WzhBaseHolder getHolder() {

            return new QygHolder();
        }

        @Override
        public void adapterLoad() {
            adapterNotifyUi();
        }

        @Override
        protected List loadMoreData() {

            return mQygInfosMore;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when QygTwoActivity closes without a choice, so nothing is relayed.
        if(data!=null){
            switch (resultCode) {
                case 1:
                    // Result code 1 from QygTwoActivity carries the chosen sub-port under
                    // "qygInfo", which is passed straight back to this screen's caller.
                    QygInfo qygInfo = (QygInfo) data.getSerializableExtra("qygInfo");
                    if (qygInfo != null) {
                        getResultQyg(qygInfo);

                    }
                    break;
            }
        }
    }

    private void getResultQyg(QygInfo qygInfo) {
        // The class named in the Intent is only carried along; setResult hands the intent to
        // whichever activity started this one, under result code 1.
        Intent intent = new Intent(UIUtil.getMainContext(), PublishOrderFragment.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("qygInfo",qygInfo);
        intent.putExtras(bundle);
        setResult(1, intent);
        finish();
    }
}
