/*
 * Lists contacts that can be chosen as vehicle owners. loadDataList posts the user id to the
 * friend list endpoint along with mOwnerAdapter. getWzhBaseAdapter filters the fetched list by
 * user type into mContactInfos, which OwnerAdapter shows through OwnerHolder. A refresh reloads
 * from scratch, while the adapter's load-more only redraws the view.
 */
package com.rallevik.maritimelogistics.activity;

import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.ContactInfo;
import com.rallevik.maritimelogistics.holder.OwnerHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名称：SelectOwnerActivity<br>
 * 包名：com.rallevik.maritimelogistics.activity<br>
 * 类描述：选择车主<br>
 */

public class SelectOwnerActivity extends WzhBaseListActivity {

    /**
     * Nothing in this class adds to it, so loadMoreData always hands back an empty list.
     */
    private List<ContactInfo> mContactInfosMore = new ArrayList<ContactInfo>();
    private List<ContactInfo> mContactInfos = new ArrayList<ContactInfo>();
    private OwnerAdapter mOwnerAdapter;

    @Override
    protected void loadDataList(boolean isLoadMore) {
        Map<String,String> map = new HashMap<String,String>();
        map.put("userId", MainApp.sUserInfo.id);
        loadList("http://203.0.113.10/logistics/api/friendApiController/friendList", map, ContactInfo.class, isLoadMore, mOwnerAdapter);//普通加载方式
    }

    @Override
    protected void setTitleBar() {
        tv_base_left.setText("选择车主");
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        // There is no null check here, so getTList() must return a list. Only userType "1" or "2"
        // passes: contacts of types "1", "3" and "2" give two rows. Matches are appended to
        // mContactInfos, which is not cleared first.
        List<ContactInfo> contactInfos = getTList();
        for (int i = 0; i < contactInfos.size(); i++) {
            ContactInfo contactInfo = contactInfos.get(i);
            String userType = contactInfo.userType;
            //筛选满足条件的车主
            if("1".equals(userType) || "2".equals(userType)){
                mContactInfos.add(contactInfo);
            }
        }
        mOwnerAdapter = new OwnerAdapter(getLv(),mContactInfos);
        return mOwnerAdapter;
    }

    @Override
    protected WzhLoadingPage.LoadTaskResult loadListData() {
        return UIUtil.checkData(getTList());//检查数据合法性
    }

    @Override
    protected void listItemClick(View view, int position) {

    }

    @Override
    protected void refreshListData() {
        // Always reloads from the first page, with isLoadMore set to false.
        loadDataList(false);
    }

    /**
     * 类名称：OwnerAdapter<br>
     * 包名：com.rallevik.maritimelogistics.activity<br>
     * 类描述：车主列表Adapter<br>
     */
    private class OwnerAdapter extends WzhBaseAdapter<ContactInfo>{

        public OwnerAdapter(ListView listView, List<ContactInfo> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new OwnerHolder(SelectOwnerActivity.this);
        }

        @Override
        public void adapterLoad() {
            // Load-more sends no request and only asks the adapter to redraw its current rows.
            adapterNotifyUi();
        }

        @Override
        protected List loadMoreData() {
            return mContactInfosMore;
        }
    }
}
