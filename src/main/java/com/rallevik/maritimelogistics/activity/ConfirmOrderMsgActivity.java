/*
 * Android screen where the signed-in user confirms and submits an order for one product. initData
 * stacks loading, empty and error overlays in a frame, reads the product passed in the launching
 * intent and prefills the buyer's name, phone and region from the global user info. onResume then
 * reloads the product from the server every time the screen resumes, switching overlays and
 * filling in price and stock. The quantity lives in mCurrentNum; the plus and minus buttons and
 * the text watcher adjust it, and calcTotal redraws the totals from it. Submitting checks the
 * form, posts the order and opens the payment screen with the returned record, while onNewIntent
 * takes the region picked in the province screen.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.ShopInfo;
import com.rallevik.maritimelogistics.domain.UserInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: ConfirmOrderMsgActivity  
 * @Description: 使用商铺信息来确认提交订单
 */
public class ConfirmOrderMsgActivity extends WzhBaseActivity {

	@ViewInject(R.id.iv_co_head)
	private ImageView iv_co_head;
	
	@ViewInject(R.id.tv_co_order_name)
	private TextView tv_co_order_name;
	
	@ViewInject(R.id.tv_co_order_price)
	private TextView tv_co_order_price;
	
	@ViewInject(R.id.tv_co_num)
	private TextView tv_co_num;//数量
	
	@ViewInject(R.id.iv_co_jian)
	private ImageView iv_co_jian;
	
	@ViewInject(R.id.et_co_num)
	private EditText et_co_num;
	
	@ViewInject(R.id.iv_co_jia)
	private ImageView iv_co_jia;
	
	@ViewInject(R.id.tv_co_money)
	private TextView tv_co_money;
	
	@ViewInject(R.id.tv_co_total_money)
	private TextView tv_co_total_money;//共计：
	
	@ViewInject(R.id.et_co_name)
	private EditText et_co_name;
	
	@ViewInject(R.id.et_co_phone)
	private EditText et_co_phone;
	
	@ViewInject(R.id.tv_co_address)
	private TextView tv_co_address;
	
	@ViewInject(R.id.rl_co_address)
	private RelativeLayout rl_co_address;
	
	@ViewInject(R.id.et_co_content)
	private EditText et_co_content;
	
	@ViewInject(R.id.et_co_address)
	private EditText et_co_address;
	
	@ViewInject(R.id.tv_co_upload)
	private TextView tv_co_upload;
	
	@ViewInject(R.id.fl_co_content)
	private FrameLayout fl_co_content;
	
	@ViewInject(R.id.rl_co_content)
	private RelativeLayout rl_co_content;
	
	/**
	 * Starts as the "shopInfo" intent extra and is replaced by the server copy after a successful
	 * load, so calcTotal and uploadOrder read the fresh price and id.
	 */
	private ShopInfo mShopInfo;
	private View mLoadingView;
	private View mErrorView;
	private View mEmptyView;
	private int mCurrentNum=1;//商品数量，默认为1
	/**
	 * Set only inside calcTotal from the price string, so it stays 0 until a product with a price
	 * has been shown.
	 */
	private float mPrePrice;//商品单价
	/**
	 * Stays 0 until the product loads, so before then the plus button cannot raise the quantity
	 * and textChanged applies no upper limit.
	 */
	private int mProductSum;//货物剩余数量
	
	private String mProvinceId;
	private String mCityId;
	private String mDistrictId;
	
	@Override
	protected View contentView() {
		return UIUtil.getLayout(R.layout.activity_confirm_order);
	}
	

	@Override
	protected void initData() {
		tv_base_left.setText("确认订单信息");
		// The three overlay pages are stacked over each other in fl_co_content, and
		// loadOrderDetail and its callbacks show one of them by toggling visibility.
		mLoadingView = UIUtil.getLayout(R.layout.loading_page_loading);
		mEmptyView = UIUtil.getLayout(R.layout.loading_page_empty);
		mErrorView = UIUtil.getLayout(R.layout.loading_page_error);
		Button page_bt = (Button) mErrorView.findViewById(R.id.page_bt);
		// The error page's retry button goes through handlerClick's page_bt case, which calls
		// loadOrderDetail again.
		page_bt.setOnClickListener(this);
		fl_co_content.addView(mLoadingView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		fl_co_content.addView(mEmptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		fl_co_content.addView(mErrorView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		Intent intent = getIntent();
		mShopInfo = (ShopInfo) intent.getSerializableExtra("shopInfo");
		//买家信息设置
		setBuyerMsg();
	}
		
	private void setBuyerMsg() {
		UserInfo userInfo = MainApp.sUserInfo;
		if(userInfo != null) {
			String myName;
			String trueName = userInfo.trueName;
			String nickname = userInfo.nickname;
			String username = userInfo.username;
			String phone = userInfo.phone;
			// The display name falls back from trueName to nickname to username, and finally to
			// the phone number.
			if(!TextUtils.isEmpty(trueName)) {
				myName = trueName;
			}else if(!TextUtils.isEmpty(nickname)) {
				myName = nickname;
			}else if(!TextUtils.isEmpty(username)) {
				myName = username;
			}else {
				myName = phone;
			}
			et_co_name.setText(myName);
			et_co_phone.setText(phone);
			String mAddress = "";
			String provinceName = userInfo.provinceName;
			String cityName = userInfo.cityName;
			String districtName = userInfo.districtName;
			if(!TextUtils.isEmpty(provinceName)){
				mAddress += provinceName;
			}
			if(!TextUtils.isEmpty(cityName)) {
				mAddress += cityName;
			}
			// The region label is written only when a district exists, so a province and city
			// without a district leave tv_co_address unchanged.
			if(!TextUtils.isEmpty(districtName)) {
				mAddress += districtName;
				if(!TextUtils.isEmpty(mAddress)){
					tv_co_address.setText(mAddress);
				}
			}
			String address = userInfo.address;
			if(!TextUtils.isEmpty(address)) {
				et_co_address.setText(address);
			}
		}
	}
	
	
	@Override
	protected void bindListener() {
		tv_co_upload.setOnClickListener(this);
		rl_co_address.setOnClickListener(this);
		iv_co_jia.setOnClickListener(this);
		iv_co_jian.setOnClickListener(this);
		// Edits to the quantity field reach textChanged, including the setText calls that the
		// button handlers make.
		et_co_num.addTextChangedListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The check runs on every resume, including the return from the province picker, so the
		// product is reloaded each time.
		if(mShopInfo == null) {
			UIUtil.showSafeToast("商品信息有误");
		}else {
			//加载商铺详情
			loadOrderDetail();
		}
	}
	
	private void loadOrderDetail() {
		rl_co_content.setVisibility(View.INVISIBLE);
		mLoadingView.setVisibility(View.VISIBLE);
		mEmptyView.setVisibility(View.INVISIBLE);
		mErrorView.setVisibility(View.INVISIBLE);
		Map<String, String> map = new HashMap<>();
		// Without an id the request goes out with an empty parameter map.
		if(!TextUtils.isEmpty(mShopInfo.id)){
			map.put("id", mShopInfo.id);
		}
		WzhOkHttpClient.post("http://203.0.113.1/logistics/api/productApiController/getProduct", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
			
			@Override
			public void successJson(Object json) {
				ShopInfo shopInfo = (ShopInfo) json;
				mLoadingView.setVisibility(View.INVISIBLE);
				mEmptyView.setVisibility(View.INVISIBLE);
				// A response that parses to null shows the error page with its retry button
				// instead of the content.
				mErrorView.setVisibility(shopInfo == null?View.VISIBLE:View.INVISIBLE);
				rl_co_content.setVisibility(shopInfo != null?View.VISIBLE:View.INVISIBLE);
				if(shopInfo != null) {
					mShopInfo = shopInfo;
					setShopDetail(shopInfo);
				}
			}
			
			@Override
			public void errorJson() {
				mLoadingView.setVisibility(View.INVISIBLE);
				mEmptyView.setVisibility(View.INVISIBLE);
				mErrorView.setVisibility(View.VISIBLE);
			}
		}, ShopInfo.class));
	}
	
	private void setShopDetail(ShopInfo shopInfo) {
		if(shopInfo != null) {
			// Only the first image of the comma-separated list is shown.
			List<String> images = UIUtil.splitCommaImages(shopInfo.productImg);
			if(images != null && images.size()>0){
				UIUtil.setGlideImg(images.get(0), iv_co_head);
			}
			String productName = shopInfo.productName;
			if(!TextUtils.isEmpty(productName)){
				tv_co_order_name.setText(productName);
			}
			calcTotal();
			mProductSum = shopInfo.productSum;
			tv_co_num.setText("数量(库存:"+mProductSum+")");
		}
	}

	@Override
	protected void handlerClick(int ids) {
		switch (ids) {
		case R.id.tv_co_upload:
			//上传订单
			uploadOrder();
			break;
		case R.id.rl_co_address:
			//三级联动地址选择
			MainApp.whereId = 2;
			UIUtil.startActivity(ProvinceActivity.class);
			break;
		case R.id.iv_co_jian:
			// The minus button stops at 1. It rewrites the field, which also triggers textChanged.
			if(mCurrentNum > 1)
				mCurrentNum--;
			et_co_num.setText(String.valueOf(mCurrentNum));
			calcTotal();
			break;
		case R.id.iv_co_jia:
			// The plus button stops at the stock count. For example, with a stock of 5 and a
			// quantity of 5, a press leaves the field at 5.
			if(mCurrentNum < mProductSum)
				mCurrentNum++;
			et_co_num.setText(String.valueOf(mCurrentNum));
			calcTotal();
			break;

		case R.id.page_bt:
			loadOrderDetail();
			break;
		}
	}
	
	/**
	 * Both the subtotal and the total are the quantity times the unit price. With price "12.5" and
	 * a quantity of 3, both show 37.5, formatted by get2Point. If the price is empty, nothing is
	 * drawn and mPrePrice keeps its old value.
	 */
	private void calcTotal() {
		String price = mShopInfo.price;
		if(!TextUtils.isEmpty(price)) {
			mPrePrice = Float.parseFloat(price);
			tv_co_order_price.setText("￥"+ToolUtil.get2Point(mPrePrice));
			tv_co_money.setText("￥"+ToolUtil.get2Point(mCurrentNum*mPrePrice));
			tv_co_total_money.setText("￥"+ToolUtil.get2Point(mCurrentNum*mPrePrice));
		}
	}
	
	private void uploadOrder() {
		String name = UIUtil.etTextWithTrim(et_co_name);
		String phone = UIUtil.etTextWithTrim(et_co_phone);
		String province = tv_co_address.getText().toString();
		String address = UIUtil.etTextWithTrim(et_co_address);
		String num = UIUtil.etTextWithTrim(et_co_num);
		String content = UIUtil.etTextWithTrim(et_co_content);
		
		// The checks run in order: product, name, phone, region with street, then phone format.
		// Only the first failure is shown as a toast.
		if(mShopInfo == null) {
			UIUtil.showSafeToast("订单信息有误");
		}else {
			if(TextUtils.isEmpty(name)) {
				UIUtil.showSafeToast("请填写收件人");
			}else if(TextUtils.isEmpty(phone)) {
				UIUtil.showSafeToast("请填写手机号码");
			}else if(TextUtils.isEmpty(province) || TextUtils.isEmpty(address)) {
				UIUtil.showSafeToast("请填写收货地址");
			}else {
				if(!ToolUtil.isPhone(phone)) {
					UIUtil.showSafeToast("手机号码格式错误");
				}else {
					Map<String, String> map = new HashMap<>();
					map.put("userId", MainApp.sUserInfo.id);
					map.put("buyerPhone", phone);
					map.put("buyerName", name);
					// The region label and the street text are joined with no separator.
					map.put("buyerAddress", province+address);
					// Sends the quantity text as typed, not mCurrentNum.
					map.put("goodsNum", num);
					map.put("productId", mShopInfo.id);
					map.put("remarks", content);
					WzhWaitDialog.showDialog();
					WzhOkHttpClient.post("http://203.0.113.1/logistics/api/productApiController/subOrder", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
						
						@Override
						public void successJson(Object json) {
							ShopInfo shopInfo = (ShopInfo) json;
							// The screen moves to payment only when the reply parses to a non-null
							// record; errorJson does nothing.
							if(shopInfo != null) {
								//确认后跳转到支付界面
								Intent intent = new Intent(UIUtil.getMainContext(), ShopOrderPayActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("shopInfo", shopInfo);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						}
						
						@Override
						public void errorJson() {
						}
					}, ShopInfo.class));
				}
			}
		}
	}

	@Override
	protected void textChanged(CharSequence s, int start, int before,
			int count) {
		String num = s.toString().trim();
		if(TextUtils.isEmpty(num)) {
			// An empty field is reset to 1 and "1" is written back, which runs this method again
			// with "1". The totals in this branch are plain float text, not formatted by
			// get2Point.
			mCurrentNum = 1;
			et_co_num.setText(String.valueOf(mCurrentNum));
			tv_co_money.setText("￥"+mCurrentNum * mPrePrice);
			tv_co_total_money.setText("￥"+mCurrentNum * mPrePrice);
		}else {
			// parseInt throws NumberFormatException for text beyond the int range.
			int i = Integer.parseInt(num);
			mCurrentNum = i;
			// The totals are first drawn for the raw value. When a limit then applies, the setText
			// below runs this method again with the corrected number. For example, with a stock of
			// 5, typing 8 draws totals for 8, then the field becomes 5 and the totals are redrawn
			// for 5.
			calcTotal();
			if(i == 0) {
				mCurrentNum = 1;
				et_co_num.setText(String.valueOf(mCurrentNum));
			}
			// The upper limit applies only once the stock is known to be positive.
			if(i > mProductSum && mProductSum > 0) {
				mCurrentNum = mProductSum;
				et_co_num.setText(String.valueOf(mCurrentNum));
			}
		}
	}
	
	/**
	 * 更多选择界面使用intent的回调
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the picked region ids and replaces the region label with the picked address name.
		if(intent != null) {
			mProvinceId = intent.getStringExtra("provinceId");
			mCityId = intent.getStringExtra("cityId");
			mDistrictId = intent.getStringExtra("districtId");
			String addressName = intent.getStringExtra("addressName");
			System.out.println("provinceId:"+mProvinceId+"  cityId:"+mCityId+"  districtId:"+mDistrictId+" addressName:"+addressName);
			tv_co_address.setText(addressName);
		}
	}
}
