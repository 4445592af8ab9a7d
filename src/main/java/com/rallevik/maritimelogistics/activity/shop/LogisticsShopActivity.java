/*
 * Shows a paged grid of shop products that the user can filter by one product category and one
 * port, and opens product detail, port picker and order screens. initData seeds the category lists
 * with an "all" entry, requests the categories and the first page, and wires pull-to-refresh and
 * item taps. Every filter change stores the selected id in mCategoryId or mPortId, resets
 * mCurrentPage to 0 and calls loadShopData(false), which sends only the non-empty filters plus
 * page and pageSize. The inner ShopAdapter shares mCurrentPage with the activity and increments it
 * before each load-more request.
 */
package com.rallevik.maritimelogistics.activity.shop;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.order.PortActivity;
import com.rallevik.maritimelogistics.adpater.TextSelectAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.PortInfo;
import com.rallevik.maritimelogistics.domain.ShopConditionInfo;
import com.rallevik.maritimelogistics.domain.ShopInfo;
import com.rallevik.maritimelogistics.holder.ShopHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 自营商城
 */
public class LogisticsShopActivity extends WzhBaseActivity {
    @BindView(R.id.tv_layout_shop_category)
    TextView tv_layout_shop_category;
    @BindView(R.id.iv_pop_shop_1)
    ImageView iv_pop_shop_1;
    @BindView(R.id.ll_layout_shop_category)
    LinearLayout ll_layout_shop_category;
    @BindView(R.id.tv_layout_shop_gk)
    TextView tv_layout_shop_gk;
    @BindView(R.id.iv_pop_shop_2)
    ImageView iv_pop_shop_2;
    @BindView(R.id.ll_layout_shop_gk)
    LinearLayout ll_layout_shop_gk;
    @BindView(R.id.gv_shop)
    GridView gv_shop;
    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;
    @BindView(R.id.fl_shop)
    FrameLayout fl_shop;
    //港口选择的pop
    private PopupWindow mPortPw;
    //适配器
    private ShopAdapter mShopAdapter;
    /**
     * Created the first time the category popup opens and reused on every later opening.
     */
    private TextSelectAdapter mCategoryAdapter;
    //商品分类的名字和id
    private List<String> mCategoryNames = new ArrayList<>();
    /**
     * Parallel to mCategoryNames: the id at index i belongs to the name at index i, and index 0 is
     * the "all" entry with an empty id.
     */
    private List<String> mCategoryIds = new ArrayList<>();
    //如果只是通过这两种方式选择进行条件查询,那么只需要一个固定字段维护就可以,传给服务器的也只有这名字段
    private String mCategoryId;//商品分类ID
    /**
     * Both ids mean "no filter" while null or empty, because loadShopData then leaves the matching
     * request key out.
     */
    private String mPortId;//港口ID

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("自营商城");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("订单");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initData() {
        WzhUIUtil.setSwipeRefreshLayoutColor(srl);
        // The "all" entry has to be added before any categories arrive so that it sits at index 0
        // in both lists; tapping position 0 clears the category filter.
        mCategoryNames.add("全部(分类)");
        mCategoryIds.add("");
        //加载商品分类
        loadShopClassifyOne();
        //加载商品
        loadShopData(false);
        mShopAdapter = new ShopAdapter(gv_shop);
        gv_shop.setAdapter(mShopAdapter);
        //刷新
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes the refresh start from the first page, and false marks
                // the request as not being a load-more.
                mCurrentPage = 0;
                loadShopData(false);
            }
        });
        //点击girdview可以进入详情
        gv_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //获取整体数据
                List<ShopInfo> shopInfos = mShopAdapter.getAdapterData();
                // Positions past the end of the adapter data are ignored; otherwise the tapped
                // ShopInfo is passed under the "shopInfo" key, which ShopDetailActivity reads
                // back.
                if (position < shopInfos.size()) {
                    WzhUIUtil.startActivity(ShopDetailActivity.class, null, null, new String[]{"shopInfo"}, new Serializable[]{shopInfos.get(position)});
                }
            }
        });
    }

    /**
     * 加载分类信息
     */
    private void loadShopClassifyOne() {
        // Posts with no parameters and appends each returned category to the two parallel lists.
        // onError leaves the lists unchanged, so the popup then offers only the "all" entry and
        // showCategory repeats the request on its next opening.
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/productApiController/getAllClassifyOne", null, new WzhRequestCallback<List<ShopConditionInfo>>() {
            @Override
            public void onResponse(List<ShopConditionInfo> shopConditionInfos) {
                // Once anything beyond the "all" entry is present, later responses are dropped, so
                // a repeated request from showCategory cannot add duplicates. Example: after a
                // reply with two categories each list holds three entries, and any later reply is
                // ignored.
                if (mCategoryNames.size() > 1) {
                    return;
                }
                //分类名字与id必须一一对应
                for (ShopConditionInfo sc : shopConditionInfos) {
                    mCategoryNames.add(sc.name);
                    mCategoryIds.add(sc.id);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 加载商品列表数据
     */
    private void loadShopData(boolean isLoadMore) {
        // Builds the request parameters. Example: category "5", no port, page 0 gives
        // goodsTypesId=5, page=0, pageSize=10, and classfiyId is left out.
        Map<String, String> map = new HashMap<>();
        //有了分类,免不了判断
        if (!TextUtils.isEmpty(mCategoryId)) {
            map.put("goodsTypesId", mCategoryId);
        }
        if (!TextUtils.isEmpty(mPortId)) {
            map.put("classfiyId", mPortId);
        }
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", "10");
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/productApiController/productList", map, new WzhRequestCallback<List<ShopInfo>>() {
            @Override
            public void onResponse(List<ShopInfo> shopInfos) {
                // isLoadMore is passed through so refreshListData can tell a first page from a
                // following one; the refresh spinner is stopped on both success and error.
                refreshListData(shopInfos, mShopAdapter, isLoadMore);
                srl.setRefreshing(false);
            }

            @Override
            public void onError() {
                // On failure, null is handed to setLoadList for the shop adapter.
                setLoadList(null, mShopAdapter);
                srl.setRefreshing(false);
            }
        });
    }

    /**
     * Handles the two filter bars bound through the annotation, the popup's two port entries
     * (whose listener is set to this in showGk) and the title bar's right text; super.onClick runs
     * first.
     */
    @OnClick({R.id.ll_layout_shop_category, R.id.ll_layout_shop_gk})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_layout_shop_category:
                showCategory();//展示分类
                break;
            case R.id.ll_layout_shop_gk:
                showGk();//展示港口
                break;
            case R.id.tv_pop_gk_all:
                //全部港口
                mPortPw.dismiss();//收回即可
                tv_layout_shop_gk.setText("全部(港口)");
                // An empty port id removes classfiyId from the next request.
                mPortId = "";//不需要限制港口ID
                mCurrentPage = 0;
                loadShopData(false);
                break;
            case R.id.tv_pop_gk_select:
                //选择港口,跳转到港口页面
                mPortPw.dismiss();//收回即可
                // Request code 1; the chosen port comes back through onActivityResult.
                WzhUIUtil.startActivityForResult(PortActivity.class, this, null, 1);
                break;
            case R.id.tv_base_right:
                WzhUIUtil.startActivity(ShopOrderActivity.class);
                break;
        }
    }

    /**
     * 显示港口选择
     */
    private void showGk() {
        // Each opening inflates a fresh popup view; the arrow is rotated on open and rotated back
        // from the dismiss listener, whatever closes the popup.
        WzhUIUtil.setJtRotateBegin(iv_pop_shop_2);
        View popGkView = WzhUIUtil.getLayout(R.layout.pop_shop_gk);
        TextView tv_pop_gk_all = (TextView) popGkView.findViewById(R.id.tv_pop_gk_all);
        TextView tv_pop_gk_select = (TextView) popGkView.findViewById(R.id.tv_pop_gk_select);
        //设置点击事件
        tv_pop_gk_all.setOnClickListener(this);
        tv_pop_gk_select.setOnClickListener(this);
        //显示下拉pop
        mPortPw = WzhUIUtil.showAsDropDownPop(ll_layout_shop_gk, ll_layout_shop_gk.getWidth(), popGkView);
        mPortPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WzhUIUtil.setJtRotateEnd(iv_pop_shop_2);
            }
        });
    }

    /**
     * 显示分类选择
     */
    private void showCategory() {
        WzhUIUtil.setJtRotateBegin(iv_pop_shop_1);
        // Repeats the category request while only the "all" entry is present, for example after an
        // earlier failure.
        if (mCategoryNames.size() <= 1) {
            loadShopClassifyOne();
        }
        View popCategoryView = WzhUIUtil.getLayout(R.layout.pop_shop_category);
        //(嵌套)获取listview
        ListView lv_shop_category = (ListView) popCategoryView.findViewById(R.id.lv_shop_category);
        //配置数据,适配器不能初始化两次
        if (mCategoryAdapter == null) {
            mCategoryAdapter = new TextSelectAdapter(lv_shop_category, mCategoryNames);
        }
        lv_shop_category.setAdapter(mCategoryAdapter);
        //显示下拉pop
        final PopupWindow pw = WzhUIUtil.showAsDropDownPop(ll_layout_shop_category, ll_layout_shop_category.getWidth(), popCategoryView);
        //设置listview点击
        lv_shop_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //消失
                pw.dismiss();
                // Position 0 is the "all" entry, whose stored id is also empty, so the filter is
                // cleared for it either way.
                if (position == 0) {
                    mCategoryId = "";//全部不需要mCategoryId
                } else {
                    mCategoryId = mCategoryIds.get(position);
                }
                //重新加载数据
                mCurrentPage = 0;
                loadShopData(false);
                //修改显示名字
                String name = mCategoryNames.get(position);//mCategoryNames名字与mCategoryIds的ID是对应的
                // The bar label changes only for a non-empty name.
                if (!TextUtils.isEmpty(name)) {
                    tv_layout_shop_category.setText(name);
                }
            }
        });
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WzhUIUtil.setJtRotateEnd(iv_pop_shop_1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with non-null data is handled: the "portInfo" extra sets mPortId, the
        // list reloads from page 0, and the port name replaces the port bar label.
        if (data != null) {
            switch (resultCode) {
                case 1:
                    //接收数据
                    PortInfo portInfo = (PortInfo) data.getSerializableExtra("portInfo");
                    mPortId = portInfo.getId();
                    //重新加载新数据
                    mCurrentPage = 0;
                    loadShopData(false);
                    //改变名字
                    tv_layout_shop_gk.setText(portInfo.getName());
                    break;
            }
        }
    }

    /**
     * 自定义适配器
     */
    public class ShopAdapter extends WzhBaseListAdapter {
        /**
         * Binds the adapter to the grid; item views come from ShopHolder.
         */
        public ShopAdapter(GridView gridView) {
            super(gridView);
        }

        @Override
        protected WzhBaseHolder<ShopInfo> getItemHolder() {
            return new ShopHolder();
        }

        @Override
        public void adapterLoad() {
            // Increments the shared page before requesting, so the next page is fetched with
            // isLoadMore true; a pull refresh or filter change sets it back to 0.
            mCurrentPage++;
            loadShopData(true);
        }
    }
}
