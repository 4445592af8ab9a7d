/*
 * Shows one product passed in as the "shopInfo" intent extra: its name, price and HTML
 * description, plus either a single image or an auto-scrolling image carousel. The product is read
 * in initTitleBar, handed to checkLoadData in loadHttpDataResult, and rendered by setShopDetail
 * from initData. The buy button forwards the same ShopInfo to ConfirmOrderMsgActivity, and the
 * carousel's scrolling follows the activity's start and stop.
 */
package com.rallevik.maritimelogistics.activity.shop;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.ShopInfo;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhAutoScrollViewPager;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 商品详情
 */
public class ShopDetailActivity extends WzhBaseActivity {
    @BindView(R.id.iv_sd_head)
    ImageView iv_sd_head;
    @BindView(R.id.tv_sd_name)
    TextView tv_sd_name;
    @BindView(R.id.tv_sd_price)
    TextView tv_sd_price;
    @BindView(R.id.wv_sd_content)
    WebView wv_sd_content;
    @BindView(R.id.ll_sd_buy)
    LinearLayout ll_sd_buy;
    @BindView(R.id.ll_sd_head_dot)
    LinearLayout ll_sd_head_dot;
    @BindView(R.id.btn_sd_buy)
    Button btn_sd_buy;
    @BindView(R.id.wvp_img)
    WzhAutoScrollViewPager wvp_img;

    private ShopInfo mShopInfo;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("商品详情");
        // Null if the extra is missing; loadHttpDataResult passes whatever was read to
        // checkLoadData.
        mShopInfo = (ShopInfo) getIntent().getSerializableExtra("shopInfo");
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mShopInfo);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initData() {
        setShopDetail();
    }

    /**
     * 设置商品详情
     */
    private void setShopDetail() {
        WebSettings settings = wv_sd_content.getSettings();
        //支持js交互
        settings.setJavaScriptEnabled(true);
        //不显示缩放控件
        settings.setDisplayZoomControls(false);

        tv_sd_name.setText(mShopInfo.getProductName());
        // The price string is parsed as a float before formatting and prefixed with ￥; a
        // non-numeric price throws NumberFormatException here, and a null one throws
        // NullPointerException.
        tv_sd_price.setText("￥" + WzhToolUtil.get2Point(Float.parseFloat(mShopInfo.getPrice())));

        String webContent = mShopInfo.getContent();
        // The content is wrapped by getWebContent and loaded as UTF-8 HTML with a null base URL.
        wv_sd_content.loadDataWithBaseURL(null, WzhToolUtil.getWebContent(webContent), "text/html", "utf-8", null);

        //图片展示属性切换
        String productImg = mShopInfo.getProductImg();
        // A comma means several image URLs. Example: "a.jpg,b.jpg" splits into two URLs, shows the
        // pager and dots, and passes 2 to init; "a.jpg" shows only the single image view.
        boolean multiImg = productImg.contains(",");//多张图片以逗号分隔
        iv_sd_head.setVisibility(multiImg ? View.GONE : View.VISIBLE);
        wvp_img.setVisibility(multiImg ? View.VISIBLE : View.GONE);
        ll_sd_head_dot.setVisibility(!multiImg ? View.GONE : View.VISIBLE);
        if (multiImg) {
            String[] imgArr = productImg.split(",");
            List<String> imgList = Arrays.asList(imgArr);
            //设置自动轮播
            wvp_img.setLooping(true);
            wvp_img.init(imgList.size(), ll_sd_head_dot);
            wvp_img.setImgUrls(imgList);
            wvp_img.startScroll();
        } else {
            // A single image is loaded with the app context, and R.mipmap.btn_photo is given as
            // its fallback picture.
            WzhUIUtil.loadImage(MainApp.getMainContext(), productImg, iv_sd_head, R.mipmap.btn_photo);
        }
    }

    @OnClick({R.id.btn_sd_buy})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_sd_buy:
                // Passes the same ShopInfo under the "shopInfo" key to the order confirmation
                // screen.
                WzhUIUtil.startActivity(ConfirmOrderMsgActivity.class, null, null, new String[]{"shopInfo"}, new Serializable[]{mShopInfo});
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check covers calls made before the view binding has set wvp_img; scrolling
        // restarts whenever the screen comes back to the foreground.
        if (wvp_img != null) {
            wvp_img.startScroll();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the carousel while the screen is not visible.
        if (wvp_img != null) {
            wvp_img.stopScroll();
        }
    }
}
