/*
 * Shows one product's details, taken from a serialized ShopInfo extra under "shopInfo": the name,
 * the price, an HTML description in a WebView, and either a single image or an auto-scrolling
 * image pager with dots. Views are bound through xUtils @ViewInject fields. initData fills them,
 * bindListener wires the buy button, and handlerClick forwards the same ShopInfo to
 * ConfirmOrderMsgActivity.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.ShopInfo;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhViewPager;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends WzhBaseActivity {

  @ViewInject(R.id.iv_sd_head) private ImageView iv_sd_head;
  @ViewInject(R.id.tv_sd_name) private TextView tv_sd_name;
  @ViewInject(R.id.tv_sd_price) private TextView tv_sd_price;
  @ViewInject(R.id.wv_sd_content) private WebView wv_sd_content;
  @ViewInject(R.id.btn_sd_buy) private Button btn_sd_buy;

  @ViewInject(R.id.wvp_img) private WzhViewPager wvp_img;
  @ViewInject(R.id.ll_sd_head_dot) private LinearLayout ll_sd_head_dot;
  /**
   * Filled only in the multi-image branch of initData, where each comma-separated URL becomes one
   * pager page.
   */
  private List<String> mImgList = new ArrayList<>();
  private ShopInfo mShopInfo;

  @Override protected View contentView() {
    return UIUtil.getLayout(R.layout.activity_shop_detail);
  }

  @Override protected void initData() {
    tv_base_left.setText("商品详情");
    WebSettings settings = wv_sd_content.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDisplayZoomControls(false);
    // A missing extra leaves mShopInfo null, so every view keeps its layout default and a buy
    // click shows an error toast instead of opening the order screen.
    mShopInfo = (ShopInfo) getIntent().getSerializableExtra("shopInfo");
    if (mShopInfo != null) {
      String productName = mShopInfo.productName;
      if (!TextUtils.isEmpty(productName)) {
        tv_sd_name.setText(productName);
      }
      String price = mShopInfo.price;
      if (!TextUtils.isEmpty(price)) {
        // The price text must parse as a float; any other text makes Float.parseFloat throw
        // NumberFormatException, which initData does not catch.
        tv_sd_price.setText("￥" + ToolUtil.get2Point(Float.parseFloat(price)));
      }
      String content = mShopInfo.content;
      if (!TextUtils.isEmpty(content)) {
        // With a null base URL the HTML string itself is loaded as the page content, and
        // JavaScript was enabled above so scripts in that content run.
        wv_sd_content.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
      }
      String productImg = mShopInfo.productImg;
      if (!TextUtils.isEmpty(productImg)) {
        // A comma marks several images: "a.jpg,b.jpg" splits into two entries, the single
        // ImageView is hidden and the pager and its dot row are shown. A value without a comma
        // goes to the else branch.
        if(productImg.contains(",")){
          iv_sd_head.setVisibility(View.GONE);
          wvp_img.setVisibility(View.VISIBLE);
          ll_sd_head_dot.setVisibility(View.VISIBLE);
          String[] imgArr = productImg.split(",");
          for (int i = 0; i < imgArr.length; i++) {
            mImgList.add(imgArr[i]);
          }
          wvp_img.setImgData(mImgList);
          wvp_img.setCurrentMode(WzhViewPager.PagerMode.DOT_NORMAL);
          wvp_img.setDotLayout(ll_sd_head_dot);
          wvp_img.setNeedAutoStart(true);
          wvp_img.startAutoScroll();
          wvp_img.showPager();

        }else{
          iv_sd_head.setVisibility(View.VISIBLE);
          wvp_img.setVisibility(View.GONE);
          ll_sd_head_dot.setVisibility(View.GONE);
          // Glide shows btn_photo while the image loads and also when the load fails.
          Glide.with(UIUtil.getMainContext())
              .load(productImg)
              .placeholder(R.mipmap.btn_photo)
              .error(R.mipmap.btn_photo)
              .into(iv_sd_head);
        }
      }
    }
  }

  @Override protected void bindListener() {
    btn_sd_buy.setOnClickListener(this);
  }

  @Override protected void handlerClick(int ids) {
    switch (ids) {
      case R.id.btn_sd_buy:
        if(mShopInfo == null){
          UIUtil.showSafeToast("商品信息有误");
          return;
        }
        // The ShopInfo is passed on under the same "shopInfo" key, so the next screen reads it the
        // same way this one did.
        Intent intent=new Intent(this,ConfirmOrderMsgActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("shopInfo",mShopInfo);
        intent.putExtras(bundle);
        UIUtil.startActivity(intent);
        break;
    }
  }

  @Override protected void textChanged(CharSequence s, int start, int before, int count) {

  }
}
