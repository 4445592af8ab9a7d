/*
 * Home order tab: it shows an advertising banner and a role-dependent header, and hosts a child
 * FixAskOrderFragment that lists either fixed-price or inquiry orders. loadHttpData requests the
 * banner list. Its response fills the banner, refreshes the message badge, attaches the current
 * child list through switchFixOrAskFragment and calls loadDataFinish, after which
 * loadHttpDataResult reports success or error. The four filter fields are shared state: each
 * filter picker updates one of them, and selectConditionUpdateOrder pushes all four into the
 * active child and reloads it. initData registers with EventBus for user-model updates, and
 * onDestroy unregisters.
 */
package com.rallevik.maritimelogistics.fragment.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.main.MessageCenterActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.BuyBondActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.RechargeActivity;
import com.rallevik.maritimelogistics.activity.order.HistoryOrderActivity;
import com.rallevik.maritimelogistics.activity.order.PortActivity;
import com.rallevik.maritimelogistics.activity.order.PublishOrderActivity;
import com.rallevik.maritimelogistics.activity.order.RunningRouteActivity;
import com.rallevik.maritimelogistics.adpater.HomeSelectCityAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.db.city.CityDao;
import com.rallevik.maritimelogistics.domain.AdInfo;
import com.rallevik.maritimelogistics.domain.CityInfo;
import com.rallevik.maritimelogistics.domain.PortInfo;
import com.rallevik.maritimelogistics.domain.UserDateInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.interfaces.ISelectConditionListener;
import com.rallevik.maritimelogistics.interfaces.OnDialogNegativeAndPositiveListener;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhAutoScrollViewPager;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeOrderFragment extends WzhBaseFragment {

    //广告数据，为空表示加载失败
    private List<AdInfo> mAdInfos;
    private List<String> mAdImgDatas = new ArrayList<>();
    /**
     * Kept index-aligned with mAdImgDatas, so a banner page position also picks its link.
     */
    private List<String> mAdImgUrls = new ArrayList<>();//广告图片跳转链接

    /**
     * Each filter value is copied into the active child list before it loads; an empty string
     * means no filter on that field.
     */
    public String mLoadingType = ""; //装货方式：空表示全部
    public String mCityId = ""; //始发城市：空表示全部
    public String mGoodsType = "";//箱量：空表示全部
    public String mStartAddressId = "";//始发港口：空表示全部

    /**
     * Also selects the key in mFixAskFragmentMap: true maps to 0 and false maps to 1.
     */
    private boolean mIsFixOrder = true;//是定价单选项：true表示定价单，false表示询价单
    /**
     * Set only in onHiddenChanged, so onResume refreshes the badge only after the fragment has
     * been shown through show/hide.
     */
    private boolean mIsShow;

    /**
     * Caches one child per tab, keyed 0 for fixed-price and 1 for inquiry, so switching tabs
     * reuses the instance instead of rebuilding it.
     */
    private Map<Integer, FixAskOrderFragment> mFixAskFragmentMap = new HashMap<>();

    /**
     * Replaced by refreshUserModel events; chooseLoadingPort reads its bond flag, and the 301
     * result branch reads its id.
     */
    private UserModel mUserModel;

    @BindView(R.id.rl_base_title)
    RelativeLayout rlBaseTitle;
    //基础控件
    @BindView(R.id.iv_ho_msg)
    ImageView ivHoMsg;
    @BindView(R.id.iv_ho_msg_notice)
    ImageView ivHoMsgNotice;
    @BindView(R.id.ll_item_head_order)
    LinearLayout llItemHeadOrder;
    @BindView(R.id.ll_layout_od_zh)
    LinearLayout llLayoutOdZh;
    @BindView(R.id.ll_layout_od_gx)
    LinearLayout llLayoutOdGx;
    @BindView(R.id.tv_layout_od_gx)
    TextView tvLayoutOdGx;
    @BindView(R.id.ll_layout_od_zhdz)
    LinearLayout llLayoutOdZhdz;
    @BindView(R.id.tv_layout_od_address)
    TextView tvLayoutOdAddress;
    @BindView(R.id.tv_layout_od_zh)
    TextView tvLayoutOdZh;
    @BindView(R.id.ll_item_head_dot)
    LinearLayout llItemHeadDot;
    @BindView(R.id.vp_item_head)
    WzhAutoScrollViewPager vpItemHead;
    @BindView(R.id.ll_home_select)
    LinearLayout llHomeSelect;
    @BindView(R.id.iv_pop_o_1)
    ImageView ivPopO1;
    @BindView(R.id.iv_pop_o_2)
    ImageView ivPopO2;
    @BindView(R.id.iv_pop_o_3)
    ImageView ivPopO3;
    @BindView(R.id.ll_item_head_fb)
    LinearLayout llHoPublish;
    @BindView(R.id.ll_item_head_dj)
    LinearLayout llItemHeadDj;
    @BindView(R.id.tv_item_head_o_dj)
    TextView tvItemHeadODj;
    @BindView(R.id.ll_item_head_xj)
    LinearLayout llItemHeadXj;
    @BindView(R.id.tv_item_head_o_xj)
    TextView tvItemHeadOXj;
    @BindView(R.id.tv_ho_publish)
    TextView tvHoPublish;

    @Override
    protected void loadHttpData() {
        // Only the banner is requested here; the order list is attached later from the banner
        // response.
        loadViewPagerData();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // An empty list still counts as SUCCESS, so the page shows even when no banners exist.
        return mAdInfos == null ? WzhLoadPagerView.LoadTaskResult.ERROR : WzhLoadPagerView.LoadTaskResult.SUCCESS;
    }

    @Override
    protected int successViewIds() {
        return R.layout.fragment_home_order;
    }


    @Override
    protected void initData() {

        // Taken from the application-wide user before any view text is set; later EventBus updates
        // replace it.
        mUserModel = MainApp.sUserModel;
        mCityDao = new CityDao(getContext());

        // The label depends on mUserStatus, which must already be set when initData runs.
        tvHoPublish.setText(getUserRightText());

        //司机不显示发布布局
        llHoPublish.setVisibility(mUserStatus == UserStatus.Driver ? View.GONE : View.VISIBLE);

        //货代和货主底部布局显示不同
        if (mUserStatus == UserStatus.Forwarders) {
            // Forwarders get the layout publish button; every other role gets the plain text
            // button, and both route to goToRightBtn.
            llHoPublish.setVisibility(View.VISIBLE);
            tvHoPublish.setVisibility(View.GONE);
        } else {
            llHoPublish.setVisibility(View.GONE);
            tvHoPublish.setVisibility(View.VISIBLE);
        }

        llItemHeadOrder.setVisibility(mUserStatus == UserStatus.Driver ? View.GONE : View.VISIBLE);
        // The filter bar is shown only to owners and personal owners, and it also anchors the
        // condition popups.
        llHomeSelect.setVisibility(mUserStatus == UserStatus.Owner || mUserStatus == UserStatus.PersonalOwners ? View.VISIBLE : View.GONE);

        tvItemHeadODj.setText(getUserLeftBtnText());
        tvItemHeadOXj.setText(getUserRightBtnText());

        // Must be balanced by the unregister in onDestroy; refreshUserModel depends on this
        // registration.
        EventBus.getDefault().register(this);

        Map<String, String> map1 = new HashMap<>();
        map1.put("userId", MainApp.getUserId_2());
        WzhWaitDialog.showDialog(getActivity());
        // Profile check: with no profile, or a profile without classId, the port picker opens with
        // request code 301, and onActivityResult submits the chosen port.
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/getUserDate", map1, new WzhRequestCallback<UserDateInfo>() {
            @Override
            public void onResponse(UserDateInfo orderInfo) {
                if (orderInfo == null) {
                    Intent intent = new Intent(getActivity(), PortActivity.class);
                    startActivityForResult(intent, 301);
                    WzhUIUtil.showSafeToast("请选择您的港口");
                } else if (TextUtils.isEmpty(orderInfo.getClassId())) {
                    Intent intent = new Intent(getActivity(), PortActivity.class);
                    startActivityForResult(intent, 301);
                    WzhUIUtil.showSafeToast("请选择您的港口");
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    @Subscribe
    public void refreshUserModel(UserModel userModel) {
        // Events for other user ids are ignored, so only the logged-in user's model replaces
        // mUserModel.
        if (MainApp.getUserId_2().equals(userModel.getId())) {
            mUserModel = userModel;
        }
    }

    private String getUserRightText() {
        // Forwarders get publish, owners get frequent routes, drivers get history, and any other
        // role gets an empty string.
        return mUserStatus == UserStatus.Forwarders ? "发布订单" :
                mUserStatus == UserStatus.Owner || mUserStatus == UserStatus.PersonalOwners ? "常跑路线" : mUserStatus == UserStatus.Driver ? "历史订单" : "";
    }

    private String getUserLeftBtnText() {
        return mUserStatus == UserStatus.Forwarders ? "定价单" : "抢单";
    }

    private String getUserRightBtnText() {
        if (mUserStatus == UserStatus.Forwarders) {
            return "询价单";
        } else {
            return "询价单";
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Records visibility for onResume, because hidden fragments still receive onResume.
        mIsShow = !hidden;
        //显示此fragment时刷新消息提示
        if (ivHoMsgNotice != null && !hidden && mUserStatus != UserStatus.Driver) {
            getOrderMsgCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //可见时刷新消息提示
        if (mIsShow && ivHoMsgNotice != null && mUserStatus != UserStatus.Driver) {
            getOrderMsgCount();
        }
    }


    /**
     * 加载viewpager数据
     */
    public void loadViewPagerData() {
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/publicApiController/advList", null, new WzhRequestCallback<List<AdInfo>>() {
            @Override
            public void onResponse(List<AdInfo> adInfos) {

                // Stored even when empty, so a reply with no ads still counts as success.
                mAdInfos = adInfos;
                // The banner and badge load only for a non-empty list, but the order list and
                // loadDataFinish below run for any response.
                if (adInfos != null && adInfos.size() > 0) {
                    setViewPager(adInfos);
                    //加载viewpager请求结束后加载通知状态数据
                    getOrderMsgCount();
                }

                // Re-attaches whichever tab was last selected, starting with fixed-price.
                switchFixOrAskFragment(mIsFixOrder ? 0 : 1);

                loadDataFinish();
            }

            @Override
            public void onError() {
                // mAdInfos is left unchanged, so the first failed load reports ERROR.
                loadDataFinish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 202 is the call-phone permission request; its result places the service
        // call through WzhToolUtil.
        if (requestCode == 202) {//申请打电话权限

            WzhToolUtil.callPhone("02000000000", getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 300 comes from option 2 of chooseLoadingPort; result code 1 carries a
        // PortInfo under "portInfo", which becomes the start-port filter before the list reloads.
        if (requestCode == 300 && resultCode == 1) {
            PortInfo portInfo = (PortInfo) data.getSerializableExtra("portInfo");
            mStartAddressId = portInfo.getId();
            tvLayoutOdAddress.setText(portInfo.getName());
            selectConditionUpdateOrder();
        }
        // Request code 301 comes from the profile check in initData; the chosen port id is posted
        // as classId with the user id, and only success is reported to the user.
        if (requestCode == 301 && resultCode == 1) {
            PortInfo portInfo = (PortInfo) data.getSerializableExtra("portInfo");

            Map<String, String> map1 = new HashMap<>();
            map1.put("userId", mUserModel.getId());
            // Example: a picked port with id "7" sends classId=7 together with mUserModel's id.
            map1.put("classId", portInfo.getId());

            WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/loginApiController/regist", map1,
                    new WzhRequestCallback<String>() {
                        @Override
                        public void onResponse(String response) {
                            WzhUIUtil.showSafeToast("提交成功");
                        }

                        @Override
                        public void onError() {
                        }
                    });
        }
    }

    /**
     * 设置viewpager
     */
    private void setViewPager(List<AdInfo> adInfos) {
        // Both lists are cleared first so repeated loads don't append duplicates and the two lists
        // stay aligned by index.
        mAdImgDatas.clear();
        mAdImgUrls.clear();
        for (AdInfo adInfo : adInfos) {
            mAdImgDatas.add(adInfo.img);
            mAdImgUrls.add(adInfo.url);
        }
        vpItemHead.setLooping(true);
        vpItemHead.setImgUrls(mAdImgDatas);
        // One indicator dot is created per image, inside llItemHeadDot.
        vpItemHead.init(mAdImgDatas.size(), llItemHeadDot);
        vpItemHead.startScroll();
        // The listener maps the clicked page to mAdImgUrls by position.
        vpItemHead.setOnViewItemClickListener(mOnPagerItemClickListener);
    }

    /**
     * 获取订单消息数量
     */
    private void getOrderMsgCount() {
        Map<String, String> map1 = new HashMap<>();
        map1.put("userId", MainApp.getUserId_2());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/mgsApiController/countMsg", map1, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String json) {
                // An empty reply leaves the badge as it was; "0" hides it and any other text shows
                // it.
                if (!TextUtils.isEmpty(json)) {
                    ivHoMsgNotice.setVisibility("0".equals(json) ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 根据标识选择是显示定价单还是询价单
     */
    private void switchFixOrAskFragment(int id) {
        // Example: id 1 sets mIsFixOrder false, enables the fixed-price header and disables the
        // inquiry one, so the active tab can't be clicked again.
        mIsFixOrder = id == 0;
        llItemHeadDj.setEnabled(mIsFixOrder ? false : true);
        llItemHeadXj.setEnabled(mIsFixOrder);
        FixAskOrderFragment fixAskOrderFragment = mFixAskFragmentMap.get(id);
        // Built once per tab; the isFixOrder argument tells the child which list kind to load.
        if (fixAskOrderFragment == null) {
            fixAskOrderFragment = new FixAskOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFixOrder", mIsFixOrder);
            fixAskOrderFragment.setArguments(bundle);
            mFixAskFragmentMap.put(id, fixAskOrderFragment);
        }
        // The filters are pushed before showing, so the newly shown tab uses the same conditions
        // as the previous one.
        fixAskOrderFragment.setGoodsType(mGoodsType);
        fixAskOrderFragment.setLoadingType(mLoadingType);
        fixAskOrderFragment.setCityId(mCityId);
        fixAskOrderFragment.setStartAddressId(mStartAddressId);
        // Gives the child a back reference to this host.
        fixAskOrderFragment.setHomeOrderFragment(this);

        // commitAllowingStateLoss lets this run from a network callback even after the activity
        // has saved its state.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_ho_content, fixAskOrderFragment).commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers starts before view binding; scrolling resumes here and stops in
        // onPause.
        if (vpItemHead != null) {
            vpItemHead.startScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vpItemHead != null) {
            vpItemHead.stopScroll();
        }
    }

    @OnClick({R.id.iv_ho_msg, R.id.ll_item_head_dj, R.id.ll_item_head_xj, R.id.ll_layout_od_zhdz, R.id.ll_item_head_fb, R.id.ll_layout_od_gx, R.id.tv_ho_publish, R.id.ll_layout_od_zh})
    @Override
    public void onClick(View view) {
        // ButterKnife routes every id listed in @OnClick here; ids without a case are ignored.
        switch (view.getId()) {
            case R.id.iv_ho_msg://消息中心
                WzhUIUtil.startActivity(MessageCenterActivity.class);
                break;
            case R.id.ll_item_head_xj://询价单
                switchFixOrAskFragment(1);
                break;
            case R.id.ll_item_head_dj://定价单
                switchFixOrAskFragment(0);
                break;
            case R.id.ll_item_head_fb:
            // The layout button and the text button share one action chosen by role.
            case R.id.tv_ho_publish:
                goToRightBtn();
                break;
            case R.id.ll_layout_od_zhdz:
                chooseLoadingPort();
                break;
            case R.id.ll_layout_od_gx://选择箱量
                chooseArkVolume();
                break;
            case R.id.ll_layout_od_zh://选择装货
                chooseLoadingGoods();
                break;
        }
    }

    /**
     * 根据身份点击右侧按钮
     */
    private void goToRightBtn() {
        // Roles without a case do nothing.
        switch (mUserStatus) {
            case Forwarders:
                goToPublish();
                break;
            case Owner:
            case PersonalOwners:
                goToRunningRoute();
                break;
            case Driver:
                goToHistory();
                break;
        }
    }

    /**
     * 进入历史订单
     */
    private void goToHistory() {
        WzhUIUtil.startActivity(HistoryOrderActivity.class);
    }

    /**
     * 进入常跑路线
     */
    private void goToRunningRoute() {
        WzhUIUtil.startActivity(RunningRouteActivity.class);
    }

    /**
     * 进入发布订单页面
     */
    private void goToPublish() {
        WzhUIUtil.startActivity(PublishOrderActivity.class);
    }


    /**
     * 选择箱量
     */
    private void chooseArkVolume() {
        String[] arkVolumeArr = WzhUIUtil.getResources().getStringArray(R.array.home_ark_volume);
        WzhUIUtil.showSelectCondition(getActivity(), Arrays.asList(arkVolumeArr), llHomeSelect, new ISelectConditionListener() {
            @Override
            public void conditionResult(String result, int position) {
                tvLayoutOdGx.setText(result);
                // Position 0 is the "all" entry and clears the filter; any other entry's label
                // text itself becomes the goods-type value.
                mGoodsType = position == 0 ? "" : result;
                selectConditionUpdateOrder();
            }
        });
    }

    /**
     * 选择装货方式
     */
    private void chooseLoadingGoods() {
        String[] loadingGoods = WzhUIUtil.getResources().getStringArray(R.array.loading_goods);
        WzhUIUtil.showSelectCondition(getActivity(), Arrays.asList(loadingGoods), llHomeSelect, new ISelectConditionListener() {
            @Override
            public void conditionResult(String result, int position) {
                tvLayoutOdZh.setText(result);
                //position为0表示全部，其余用位置作为装货方式
                mLoadingType = position == 0 ? "" : String.valueOf(position);
                selectConditionUpdateOrder();
            }
        });
    }

    /**
     * 选择始发港口
     */
    private void chooseLoadingPort() {
        // Users without a bond get the bond dialog instead of the port picker.
        if (!mUserModel.isAlreadyBond()) {
            showRechargeDialog(false);
        } else {
            String[] loadingGoods = WzhUIUtil.getResources().getStringArray(R.array.loading_port);
            WzhUIUtil.showSelectCondition(getActivity(), Arrays.asList(loadingGoods), llHomeSelect, new ISelectConditionListener() {
                @Override
                public void conditionResult(String result, int position) {
                    // Position 0 and any unexpected position clear the port filter; 1 uses the
                    // user's certified port; 2 opens the full port list.
                    switch (position) {
                        case 0://默认-全部
                        default:
                            mStartAddressId = "";
                            selectConditionUpdateOrder();
                            tvLayoutOdAddress.setText(result);
                            break;
                        case 1://用户认证信息中的港口
                            Map<String, String> map1 = new HashMap<>();
                            map1.put("userId", MainApp.getUserId_2());
                            WzhWaitDialog.showDialog(getActivity());
                            WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/getUserDate", map1, new WzhRequestCallback<UserDateInfo>() {
                                @Override
                                public void onResponse(UserDateInfo orderInfo) {
                                    // A missing profile or an empty classId falls back to all
                                    // ports, and the label is reset rather than showing the chosen
                                    // option.
                                    if (orderInfo == null) {
                                        WzhUIUtil.showSafeToast("您还没有提交认证信息");
                                        mStartAddressId = "";
                                        selectConditionUpdateOrder();
                                        tvLayoutOdAddress.setText("全部港口");
                                    } else {
                                        if (TextUtils.isEmpty(orderInfo.getClassId())) {
                                            WzhUIUtil.showSafeToast("您还没有提交认证信息");
                                            mStartAddressId = "";
                                            selectConditionUpdateOrder();
                                            tvLayoutOdAddress.setText("全部港口");
                                        } else {
                                            // The certified port id becomes the filter, and the
                                            // option text stays as the label.
                                            mStartAddressId = orderInfo.getClassId();
                                            selectConditionUpdateOrder();
                                            tvLayoutOdAddress.setText(result);
                                        }
                                    }
                                }

                                @Override
                                public void onError() {
                                }
                            });
                            break;
                        case 2://选择港口
                            Intent intent = new Intent(getActivity(), PortActivity.class);
                            // The result arrives in onActivityResult under request code 300.
                            startActivityForResult(intent, 300);
                            break;
                    }
                }
            });
        }
    }

    /**
     * @param isRecharge true为充值，false为交保证金
     */
    private void showRechargeDialog(boolean isRecharge) {
        // isRecharge picks the title, message, button text and target screen together; here it is
        // called only with false, the bond case.
        WzhUIUtil.showNormalDialog(getActivity(), isRecharge ? "充值" : "保证金", isRecharge ? "账户余额不足，请及时充值" : "暂未交保证金，请先交保证金", null, isRecharge ? "充值" : "交保证金", new OnDialogNegativeAndPositiveListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOk() {
                // Opens the recharge screen or the bond purchase screen, matching the dialog text.
                WzhUIUtil.startActivity(isRecharge ? RechargeActivity.class : BuyBondActivity.class);
            }
        });
    }

    /**
     * 选择条件更新订单列表
     */
    private void selectConditionUpdateOrder() {
        // The child is looked up by the current tab key and expected to exist; it is reloaded in
        // place rather than replaced.
        FixAskOrderFragment fixAskOrderFragment = mFixAskFragmentMap.get(mIsFixOrder ? 0 : 1);
        WzhWaitDialog.showDialog(getActivity());
        fixAskOrderFragment.setGoodsType(mGoodsType);
        fixAskOrderFragment.setLoadingType(mLoadingType);
        fixAskOrderFragment.setCityId(mCityId);
        fixAskOrderFragment.setStartAddressId(mStartAddressId);
        // The false argument is passed straight to the child's loader; its meaning lives in
        // FixAskOrderFragment.
        fixAskOrderFragment.loadFixOrAskOrder(false);
    }


    private List<CityInfo> mAllProvince;
    private List<CityInfo> mAllCity;

    private CityDao mCityDao;
    private HomeSelectCityAdapter mProvinceAdapter;
    private HomeSelectCityAdapter mCityAdapter;
    private int mCurrentProvincePosition;
    private int mCurrentCityPosition;

    /**
     * 刷新city列表
     *
     * @param position        省份点击位置
     * @param lv_ho_city
     */
    private void refreshCityData(int position, ListView lv_ho_city) {
        if (mCityAdapter == null) {
            mCityAdapter = new HomeSelectCityAdapter(true, mCurrentProvincePosition, mCurrentCityPosition);
        }
        lv_ho_city.setAdapter(mCityAdapter);
        mAllCity = mCityDao.allCity(mAllProvince.get(position).getProvinceId());
        mCityAdapter.refreshData(mAllCity);
        mProvinceAdapter.updateSelectedPosition(mCurrentProvincePosition, mCurrentCityPosition);
    }

    /**
     * 刷新省份列表
     * @param lv_ho_province
     */
    private void refreshProvinceData(ListView lv_ho_province) {
        if (mProvinceAdapter == null) {
            mAllProvince = mCityDao.allProvince("");
            mProvinceAdapter = new HomeSelectCityAdapter(false, mCurrentProvincePosition, mCurrentCityPosition);
            CityInfo cityInfo = new CityInfo();
            cityInfo.setProvinceName("全部");
            cityInfo.setProvinceId("");
            mAllProvince.add(0, cityInfo);
        }
        lv_ho_province.setAdapter(mProvinceAdapter);
        mProvinceAdapter.refreshData(mAllProvince);
        mProvinceAdapter.updateSelectedPosition(mCurrentProvincePosition, mCurrentCityPosition);
    }

    /**
     * pagerItem点击事件
     */
    private WzhAutoScrollViewPager.OnViewItemClickListener mOnPagerItemClickListener = new WzhAutoScrollViewPager.OnViewItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Positions index mAdImgUrls in the order setViewPager filled it; an empty link makes
            // the click a no-op.
            if (mAdImgUrls.size() > 0) {
                String url = mAdImgUrls.get(position);
                if (!TextUtils.isEmpty(url)) {
                    // The link opens through the system VIEW action, so any installed handler for
                    // the URI scheme can take it.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivity(intent);
                }
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the bus doesn't keep a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


}
