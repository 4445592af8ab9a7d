/*
 * Shows an order confirmation form for one product and submits it. The product passed in under
 * "shopInfo" is fetched again from the server by its id, and the form is then filled from the user
 * model held in MainApp and from the product's image, name and stock. The chosen quantity lives in
 * mCurrentNum. The plus and minus buttons and typing in the quantity field all update it, capping
 * it at stock, and each change redraws the prices. Submitting checks the fields in order, posts
 * the order, and on success opens the payment screen with the returned object. A picked delivery
 * city comes back through onNewIntent.
 */
package com.rallevik.maritimelogistics.activity.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.CityInfo;
import com.rallevik.maritimelogistics.domain.ShopInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderMsgActivity extends WzhBaseActivity {

    @BindView(R.id.tv_co_total_money) TextView   tv_co_total_money;
    @BindView(R.id.tv_co_upload) TextView   tv_co_upload;
    @BindView(R.id.ll_co_bottom) LinearLayout  ll_co_bottom;
    @BindView(R.id.et_co_name) EditText et_co_name;
    @BindView(R.id.et_co_phone) EditText et_co_phone;
    @BindView(R.id.tv_co_dz) TextView   tv_co_dz;
    @BindView(R.id.iv_co_jt) ImageView  iv_co_jt;
    @BindView(R.id.tv_co_address) TextView   tv_co_address;
    @BindView(R.id.et_co_address) EditText et_co_address;
    @BindView(R.id.tv_co_order_name) TextView   tv_co_order_name;
    @BindView(R.id.tv_co_order_price) TextView   tv_co_order_price;
    @BindView(R.id.tv_co_num)
    TextView tv_co_num;
    @BindView(R.id.iv_co_jian) ImageView  iv_co_jian;
    @BindView(R.id.et_co_num)
    EditText et_co_num;
    @BindView(R.id.iv_co_jia) ImageView  iv_co_jia;
    @BindView(R.id.tv_co_money) TextView   tv_co_money;
    @BindView(R.id.et_co_content) EditText et_co_content;
    @BindView(R.id.iv_co_head)
    ImageView iv_co_head;
    @BindView(R.id.rl_co_address)
    RelativeLayout rl_co_address;
    @BindView(R.id.rl_co_content)
    RelativeLayout rl_co_content;

    /**
     * Starts at 0 until the user steps or types a count, and none of the three update paths raises
     * it above the product's stock.
     */
    private int mCurrentNum;
    /**
     * Set only by a successful load in loadOrderDetail and null otherwise; every method after
     * initData reads it without a null check.
     */
    private ShopInfo mShopInfo;//订单信息(哪家工厂下的哪个商品信息)

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("确认订单信息");
    }

    @Override
    protected void loadHttpData() {
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        // The incoming object supplies only its id. Stock and price shown later come from the
        // server's copy.
        ShopInfo shopInfo = (ShopInfo) getIntent().getSerializableExtra("shopInfo");
        // With no product in the intent there is nothing to request, so loading ends at once and
        // mShopInfo stays null.
        if(shopInfo==null) {
            loadDataFinish();
        }else{
            Map<String, String> params = new HashMap<>();
            params.put("id", shopInfo.getId());
            WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/productApiController/getProduct", params, new WzhRequestCallback<ShopInfo>() {
                @Override
                public void onResponse(ShopInfo shopInfo) {
                    // The callback parameter shadows the outer variable; the server's record is
                    // the one kept.
                    mShopInfo = shopInfo;
                    loadDataFinish();
                }

                @Override
                public void onError() {
                    // Failure still ends loading, leaving mShopInfo null for the check in
                    // loadHttpDataResult.
                    loadDataFinish();
                }
            });
        }
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // The load outcome depends only on whether loadOrderDetail stored a product.
        return checkLoadData(mShopInfo);
    }


    @Override
    protected int successViewIds() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initData() {
        setOrderMsgDetail();
    }

    private void setOrderMsgDetail() {
        UserModel userModel = MainApp.sUserModel;
        // The contact and address fields are prefilled only when MainApp holds a user model;
        // otherwise they stay empty for the user to type.
        if(userModel!=null){
            et_co_name.setText(userModel.getName());
            et_co_phone.setText(userModel.getPhone());
            tv_co_address.setText(userModel.getUserAddress());
            et_co_address.setText(userModel.getAddress());
        }
        // The image field may list several comma-separated images; only the first becomes the
        // header picture.
        List<String> splitCommaImages = WzhToolUtil.getCommaSplit(mShopInfo.getProductImg());
        if(splitCommaImages!=null && splitCommaImages.size()>0){
            WzhUIUtil.setGlideImg(splitCommaImages.get(0), iv_co_head);
        }
        tv_co_order_name.setText(mShopInfo.getProductName());
        tv_co_num.setText("数量(库存:" + mShopInfo.getProductSum() + ")");
        // mCurrentNum is still 0 here, so the subtotal and total start at zero while the unit
        // price line is filled in.
        calcTotal();
    }

    @OnClick({R.id.tv_co_upload,R.id.rl_co_address,R.id.iv_co_jian,R.id.iv_co_jia})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_co_upload:
                uploadOrder();
                break;
            case R.id.rl_co_address:
                // The picked address returns later as a new intent handled in onNewIntent, not as
                // a value returned here.
                WzhUIUtil.goToSelectAddress(104);
                break;
            case R.id.iv_co_jia:
                increase();
                break;
            case R.id.iv_co_jian:
                reduce();
                break;
        }
    }

    /**
     * 数量减少
     */
    private void reduce() {
        // The minus button never goes below 1: 2 becomes 1 and 1 stays 1. A count already at 0
        // from an empty field stays 0.
        if (mCurrentNum > 1) {
            mCurrentNum--;
        }
        // Writing the field also fires textChanged through the bound watcher, which re-reads the
        // same value and recomputes the totals.
        et_co_num.setText(String.valueOf(mCurrentNum));
        calcTotal();
    }

    /**
     * 数量增加
     */
    private void increase() {
        // Stock is the ceiling: with 5 in stock, a count of 5 stays 5.
        if (mCurrentNum < mShopInfo.getProductSum()) {
            mCurrentNum++;
        }
        et_co_num.setText(String.valueOf(mCurrentNum));
        calcTotal();
    }
    /**
     * 总金额
     */
    private void calcTotal() {
        // The price arrives as text. When it is empty, no price line is touched and the previous
        // text remains. For example, price "12.5" with a count of 3 gives 37.5 for both subtotal
        // and total, formatted by get2Point.
        String price = mShopInfo.getPrice();
        if(!TextUtils.isEmpty(price)){
            float priceFloat=Float.parseFloat(price);
            tv_co_order_price.setText("￥" + WzhToolUtil.get2Point(priceFloat));
            tv_co_money.setText("￥" + WzhToolUtil.get2Point(mCurrentNum * priceFloat));
            tv_co_total_money.setText("￥" + WzhToolUtil.get2Point(mCurrentNum * priceFloat));
        }
    }

    /**
     * 提交订单
     */
    private void uploadOrder() {
        String name = WzhUIUtil.etTextWithTrim(et_co_name);
        String phone = WzhUIUtil.etTextWithTrim(et_co_phone);
        String city = WzhUIUtil.tvTextToString(tv_co_address);
        String address = WzhUIUtil.etTextWithTrim(et_co_address);
        String num = WzhUIUtil.etTextWithTrim(et_co_num);
        String content = WzhUIUtil.etTextWithTrim(et_co_content);
        // Checks run in a fixed order and stop at the first failure: quantity, then name, then
        // phone, then city and street together.
        if("0".equals(num) || TextUtils.isEmpty(num)){
            WzhUIUtil.showSafeToast("请填写数量");
        }else if(TextUtils.isEmpty(name)) {
            WzhUIUtil.showSafeToast("请填写收件人");
        }else if(CommonUtil.phoneError(phone)){

        }else if(TextUtils.isEmpty(city) || TextUtils.isEmpty(address)) {
            WzhUIUtil.showSafeToast("请填写收货地址");
        }else{
            Map<String, String> params = new HashMap<>();
            params.put("userId", MainApp.getUserId_2());
            params.put("buyerPhone", phone);
            params.put("buyerName", name);
            // City and street are joined with no separator, so "CityA" and "Road 1" are sent as
            // "CityARoad 1".
            params.put("buyerAddress", city + address);
            params.put("goodsNum", num);
            params.put("productId", mShopInfo.getId());
            params.put("remarks", content);
            WzhWaitDialog.showDialog(ConfirmOrderMsgActivity.this);
            WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/productApiController/subOrder", params, new WzhRequestCallback<ShopInfo>() {
                @Override
                public void onResponse(ShopInfo shopInfo) {
                    // The object returned by the server, not mShopInfo, goes to the payment screen
                    // under the same "shopInfo" key this screen reads.
                    WzhUIUtil.startActivity(ShopOrderPayActivity.class,null,null,new String[]{"shopInfo"},new Serializable[]{shopInfo});
                }
                @Override public void onError() { }
            });
        }
    }

    @Override
    @OnTextChanged(R.id.et_co_num)
    protected void textChanged(CharSequence s, int start, int before, int count) {
        String trim = s.toString().trim();
        // An emptied field sets the count to 0 rather than keeping the last value.
        if(TextUtils.isEmpty(trim)){
            mCurrentNum=0;
        }else {
            int num = Integer.parseInt(trim);
            int productSum = mShopInfo.getProductSum();
            // Input above stock is capped and written back. With 5 in stock, typing 12 stores 5
            // and writes "5". That write re-enters this method with 5, which is not above stock,
            // so the rewrite happens only once.
            mCurrentNum = num > productSum ? productSum : num;
            if (num > productSum) {
                et_co_num.setText(String.valueOf(mCurrentNum));
            }
        }
        calcTotal();
    }

    //接收 选择的地址回调
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the city line is replaced; the street field keeps what the user typed.
        CityInfo mCityInfo = (CityInfo) intent.getSerializableExtra("cityInfo");
        if(mCityInfo!=null){
            tv_co_address.setText(mCityInfo.getAllAddress());
        }
    }

}
