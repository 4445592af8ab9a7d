/*
 * Shows a paged grid of products that can be filtered by category and by port. mCategoryId, mGkId
 * and mCurrentPage are shared state read by loadShopData. Every filter change, pull-to-refresh or
 * retry resets the page to 0 and reloads the first page. The grid adapter's adapterLoad advances
 * the page for load-more, and a failed load-more steps it back. Loading, empty and error views are
 * stacked in fl_shop and switched by first-page results. Category names and ids are fetched into
 * two index-aligned lists whose entry 0 means "all".
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseNormalAdapter;
import com.rallevik.maritimelogistics.domain.ShopConditionInfo;
import com.rallevik.maritimelogistics.domain.ShopInfo;
import com.rallevik.maritimelogistics.holder.ShopHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogisticsShopActivity extends WzhBaseActivity {
    @ViewInject(R.id.iv_pop_shop_1)
    private ImageView iv_pop_shop_1;
    @ViewInject(R.id.iv_pop_shop_2)
    private ImageView iv_pop_shop_2;
    @ViewInject(R.id.tv_layout_shop_category)
    private TextView tv_layout_shop_category;
    @ViewInject(R.id.tv_layout_shop_gk)
    private TextView tv_layout_shop_gk;
    @ViewInject(R.id.fl_shop)
    private FrameLayout fl_shop;
    @ViewInject(R.id.srl)
    private WzhSwipeRefreshLayout srl;

    @ViewInject(R.id.gv_shop)
    private GridView gv_shop;

    @ViewInject(R.id.ll_layout_shop_category)
    private LinearLayout ll_layout_shop_category;

    @ViewInject(R.id.ll_layout_shop_gk)
    private LinearLayout ll_layout_shop_gk;
    /**
     * Backing list passed to ShopAdapter; first-page loads refill this same instance rather than
     * replacing it.
     */
    private List<ShopInfo> shopList = new ArrayList<>();
    /**
     * Holds the most recent load-more batch, which ShopAdapter.loadMoreData returns.
     */
    private List<ShopInfo> shopListMore = new ArrayList<>();
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    /**
     * Page index sent to the server, starting at 0.
     */
    private int mCurrentPage = 0;
    private String mCategoryId;
    private String mGkId;
    /**
     * Parallel to mCategoryIds: the name at index i labels the id at index i.
     */
    private List<String> mCategoryNames = new ArrayList<>();
    private List<String> mCategoryIds = new ArrayList<>();
    /**
     * Kept so handlerClick can dismiss the port popup when one of its entries is clicked.
     */
    private PopupWindow mGkPw;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_shop);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("自营商城");
        UIUtil.setTopImg(tv_base_right, R.mipmap.icon_order);
        tv_base_right.setText("订单");
        srl.setColorSchemeResources(R.color.app_blue, R.color.red, R.color.orange);
        mLoadingView = UIUtil.getLayout(R.layout.loading_page_loading);
        mEmptyView = UIUtil.getLayout(R.layout.loading_page_empty);
        mErrorView = UIUtil.getLayout(R.layout.loading_page_error);
        Button page_bt = (Button) mErrorView.findViewById(R.id.page_bt);
        page_bt.setOnClickListener(this);
        // -1 is MATCH_PARENT, so each state view fills the frame.
        fl_shop.addView(mLoadingView, new LinearLayout.LayoutParams(-1, -1));
        fl_shop.addView(mEmptyView, new LinearLayout.LayoutParams(-1, -1));
        fl_shop.addView(mErrorView, new LinearLayout.LayoutParams(-1, -1));
        srl.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);

        // Index 0 is the "all" entry, with an empty id, so that fetched categories start at index
        // 1 in both lists.
        mCategoryNames.add("全部(分类)");
        mCategoryIds.add("");
        loadShopClassifyOne();
        // The category and first-page product requests are both started here without waiting on
        // each other.
        loadShopData(false);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 0;
                loadShopData(false);
            }
        });
    }

    private void loadShopClassifyOne() {
        WzhOkHttpClient.resultDataListPostMap("http://203.0.113.10/logistics/api/productApiController/getAllClassifyOne", null, ShopConditionInfo.class, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String result, Object o) {
                ShopConditionInfo shopConditionInfo = (ShopConditionInfo) o;
                List<ShopConditionInfo> shopConditionInfos = shopConditionInfo.resultData;
                // Appending only while the list holds just the "all" entry stops a second fetch
                // from duplicating categories; if two replies arrive, the second sees a size above
                // 1 and is skipped.
                if (shopConditionInfos != null && shopConditionInfos.size() > 0 && mCategoryNames.size() <= 1) {
                    for (ShopConditionInfo sc : shopConditionInfos) {
                        mCategoryNames.add(sc.name);
                        mCategoryIds.add(sc.id);
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    private void loadShopData(final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        // An empty filter is left out of the request entirely, which is how "all" is expressed.
        if (!TextUtils.isEmpty(mCategoryId)) {
            map.put("goodsTypesId", mCategoryId);
        }
        if (!TextUtils.isEmpty(mGkId)) {
            map.put("classfiyId", mGkId);
        }
        map.put("page", mCurrentPage + "");
        // Pages hold 10 items each.
        map.put("pageSize", "10");
        WzhOkHttpClient.resultDataListPostMap("http://203.0.113.10/logistics/api/productApiController/productList", map, ShopInfo.class, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String result, Object o) {
                ShopInfo shopInfo = (ShopInfo) o;
                List<ShopInfo> shopInfos = shopInfo.resultData;
                if (shopInfos != null) {
                    // The first page decides which state view is shown: an empty result shows the
                    // empty view, and otherwise the grid is shown.
                    if (!isLoadMore) {
                        if (shopInfos.size() == 0) {
                            srl.setVisibility(View.INVISIBLE);
                            mErrorView.setVisibility(View.GONE);
                            mLoadingView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            srl.setVisibility(View.VISIBLE);
                            mErrorView.setVisibility(View.GONE);
                            mLoadingView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.INVISIBLE);
                            // Clearing and refilling the same list lets an existing adapter see
                            // the new data without being rebuilt.
                            shopList.clear();
                            shopList.addAll(shopInfos);

                            // The adapter is created once, on the first non-empty page, and reused
                            // for later loads.
                            if (mShopAdapter == null) {
                                mShopAdapter = new ShopAdapter(gv_shop, shopList);
                                gv_shop.setAdapter(mShopAdapter);
                            }
                            mShopAdapter.setLoadingMore();
                            mShopAdapter.setLoadGone(true);
                        }
                    } else {
                        // The batch is stored where loadMoreData can return it before the adapter
                        // is told to update.
                        shopListMore = shopInfos;
                        if (mShopAdapter != null) {
                            mShopAdapter.adapterNotifyUi();
                        }
                    }
                    if (mShopAdapter != null) {
                        mShopAdapter.notifyDataSetChanged();
                    }
                }
                // The refresh spinner is stopped on every successful reply, including one with no
                // result list.
                srl.setRefreshing(false);
            }

            @Override
            public void onFail() {
                // A failed load-more undoes the increment made in adapterLoad so the same page is
                // asked for next time; for example, page 2 becomes 3, fails, and returns to 2. The
                // state views are left untouched in that case.
                if (isLoadMore) {
                    mCurrentPage--;
                    srl.setRefreshing(false);
                    return;
                }
                // A failed first-page load shows the error view, whose page_bt retries from page
                // 0.
                srl.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                srl.setRefreshing(false);
            }
        });
    }

    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
        ll_layout_shop_category.setOnClickListener(this);
        ll_layout_shop_gk.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_base_right:
                UIUtil.startActivity(ShopOrderActivity.class);
                break;
            case R.id.ll_layout_shop_category:
                showCategory();
                break;
            case R.id.ll_layout_shop_gk:
                showGk();
                break;
            case R.id.page_bt:
                mCurrentPage = 0;
                loadShopData(false);
                break;
            // "All ports" clears the port filter and reloads from page 0.
            case R.id.tv_pop_gk_all:
                mGkPw.dismiss();
                tv_layout_shop_gk.setText("全部(港口)");
                mGkId = "";
                mCurrentPage = 0;
                loadShopData(false);
                break;
            case R.id.tv_pop_gk_select:
                mGkPw.dismiss();
                // Request code 1 opens the port picker; its result arrives in onActivityResult.
                UIUtil.startActivityForResult(QygActivity.class, this, null, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Rotates the port arrow on open, and the dismiss listener rotates it back.
     */
    private void showGk() {
        UIUtil.setJtRotateBegin(iv_pop_shop_2);
        View popGkView = UIUtil.getLayout(R.layout.pop_shop_gk);
        TextView tv_pop_gk_all = (TextView) popGkView.findViewById(R.id.tv_pop_gk_all);
        TextView tv_pop_gk_select = (TextView) popGkView.findViewById(R.id.tv_pop_gk_select);
        tv_pop_gk_all.setOnClickListener(this);
        tv_pop_gk_select.setOnClickListener(this);
        mGkPw = UIUtil.showAsDropDownPop(ll_layout_shop_gk, ll_layout_shop_gk.getWidth(), popGkView);
        mGkPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtil.setJtRotateEnd(iv_pop_shop_2);
            }
        });
    }

    private void showCategory() {
        UIUtil.setJtRotateBegin(iv_pop_shop_1);
        // If the first category fetch has not filled the list yet, it is requested again; the
        // popup still opens with whatever names exist at that moment.
        if (mCategoryNames.size() <= 1) {
            loadShopClassifyOne();
        }
        View popCategoryView = UIUtil.getLayout(R.layout.pop_shop_category);
        final ListView lv_shop_category = (ListView) popCategoryView.findViewById(R.id.lv_shop_category);
        // One adapter is reused across popups and refreshed with the current names on each
        // opening.
        if (mCategoryAdapter == null) {
            mCategoryAdapter = new CategoryAdapter();
        }
        lv_shop_category.setAdapter(mCategoryAdapter);
        mCategoryAdapter.refreshData(mCategoryNames);
        final PopupWindow pw = UIUtil.showAsDropDownPop(ll_layout_shop_category, ll_layout_shop_category.getWidth(), popCategoryView);
        lv_shop_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pw.dismiss();
                // Position 0 sets an empty id, which loadShopData omits; any other position takes
                // the id at the same index.
                if (position == 0) {
                    mCategoryId = "";
                } else {
                    mCategoryId = mCategoryIds.get(position);
                }
                mCurrentPage = 0;
                loadShopData(false);
                String name = mCategoryNames.get(position);
                // The label changes only for a non-empty name.
                if (!TextUtils.isEmpty(name)) {
                    tv_layout_shop_category.setText(name);
                }
            }
        });
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtil.setJtRotateEnd(iv_pop_shop_1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on the result code rather than the request code. The port id is read from
        // MainApp.authClassOneId, while only the label text comes from the "qyg" extra.
        if (data != null) {
            switch (resultCode) {
                case 1:
                    String qyg = data.getStringExtra("qyg");
                    mGkId = MainApp.authClassOneId;
                    mCurrentPage = 0;
                    loadShopData(false);
                    tv_layout_shop_gk.setText(qyg);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Caches a row's name view so findViewById runs once per row view.
     */
    private static class ViewHolder {
        private TextView tv_item_shop_category_name;

        public ViewHolder(View convertView) {
            tv_item_shop_category_name = (TextView) convertView.findViewById(R.id.tv_item_shop_category_name);
        }
    }

    /**
     * The holder is stored in the view's tag, so a recycled row reuses the one made on first use.
     */
    private ViewHolder getViewHolder(View convertView) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        return viewHolder;
    }

    private class CategoryAdapter extends WzhBaseNormalAdapter<String> {

        @Override
        protected int layoutRes() {
            return R.layout.item_list_shop_category;
        }

        @Override
        protected void setItemViewData(View convertView, int position) {
            ViewHolder viewHolder = getViewHolder(convertView);
            viewHolder.tv_item_shop_category_name.setText((CharSequence) getItem(position));
        }
    }

    private CategoryAdapter mCategoryAdapter;
    private ShopAdapter mShopAdapter;

    /**
     * Grid adapter over shopList; its load-more hook advances mCurrentPage and calls
     * loadShopData(true), and loadMoreData returns shopListMore.
     */
    public class ShopAdapter extends WzhBaseAdapter<ShopInfo> {
        public ShopAdapter(GridView gridView, List<ShopInfo> data) {
            super(gridView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new ShopHolder(this, LogisticsShopActivity.this);
        }

        @Override
        public void adapterLoad() {
            mCurrentPage++;
            loadShopData(true);
        }

        @Override
        protected List loadMoreData() {
            return shopListMore;
        }


    }


}
