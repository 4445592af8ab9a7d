/*
 * Shows the sub-ports of the first-level port passed in the "qygInfo" extra. It loads them by
 * posting that port's id as classId to getAllClassifyTwo. The tapped sub-port goes back to
 * QygActivity with result code 1 under the same "qygInfo" key, which QygActivity.onActivityResult
 * reads.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.QygInfo;
import com.rallevik.maritimelogistics.holder.QygHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二级起运港选择界面
 */

public class QygTwoActivity extends WzhBaseListActivity {
    private String  mClassId;
    private QygAdapter mQygAdapter;
    private List<QygInfo> mQygInfos;
    private List<QygInfo> mQygInfosMore = new ArrayList<>();

    @Override
    protected void setTitleBar() {
        tv_base_left.setText("二级港口");
        Intent intent = getIntent();
        QygInfo qygInfo = (QygInfo) intent.getSerializableExtra("qygInfo");
        // Requires the "qygInfo" extra that QygActivity puts in its bundle; its id is reused as
        // classId for every load and refresh.
        mClassId = qygInfo.id;
    }

    @Override
    protected void loadDataList(boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("classId", mClassId);
        loadList("http://203.0.113.10/logistics/api/classifyApiController/getAllClassifyTwo", map, QygInfo.class, isLoadMore, mQygAdapter);
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        // The adapter is built on the base class's list, so listItemClick reads the same list
        // through getTList.
        mQygAdapter = new QygAdapter(getLv(), getTList());
        return mQygAdapter;
    }


    @Override
    protected WzhLoadingPage.LoadTaskResult loadListData() {

        // Always reports success, so the list page is shown whatever the request returned.
        return WzhLoadingPage.LoadTaskResult.SUCCESS;
    }

    @Override
    protected void listItemClick(View view, int position) {
        List<QygInfo> qygInfos = getTList();
        QygInfo qygInfo = qygInfos.get(position);
        if (qygInfo != null) {
            // The target class is only carried along; setResult delivers the intent to
            // QygActivity, which started this screen for a result.
            Intent intent = new Intent(UIUtil.getMainContext(), QygActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("qygInfo",qygInfo);
            intent.putExtras(bundle);
            setResult(1,intent);
            finish();
        }
    }

    @Override
    protected void refreshListData() {
        // A refresh repeats the same classId request from the start instead of loading more.
        loadDataList(false);
    }

    private class QygAdapter extends WzhBaseAdapter<QygInfo> {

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

}
