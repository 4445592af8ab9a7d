/*
 * Renders one quote row from the ask list and lets the user act on it. updateView stores the bound
 * OrderInfo in mOrderInfo and fills the seller, fee and deposit views, and every click handler
 * works on that object. Selecting a quote goes either straight to robOrder or through payRobOrder,
 * which fetches vouchers and shows a voucher dialog and then a price-and-password dialog before
 * calling robOrder. deductionType and deductionId carry the chosen voucher from the dialog
 * callback into robOrder, with -1 meaning none. chooseOwner, addOwner and setServletOwner post the
 * choice, store the seller as a local friend and broadcast the item on EventBus.
 */
package com.rallevik.maritimelogistics.holder;

import android.Manifest;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.friend.FriendDetailActivity;
import com.rallevik.maritimelogistics.activity.mine.CreditDegreeNewActivity;
import com.rallevik.maritimelogistics.activity.order.AskListActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.ContactInfo;
import com.rallevik.maritimelogistics.domain.DeductionInfo;
import com.rallevik.maritimelogistics.domain.FriendInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.other.PayOrder;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.UseVoucherDiaLogUtils;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AskOrderListHolder extends WzhBaseHolder<OrderInfo> {
    @BindView(R.id.iv_item_xj_head)
    ImageView iv_item_xj_head;
    @BindView(R.id.tv_item_xj_auth)
    TextView tv_item_xj_auth;
    @BindView(R.id.tv_item_xj_credit)
    TextView tv_item_xj_credit;
    @BindView(R.id.tv_item_xj_owner)
    TextView tv_item_xj_owner;
    @BindView(R.id.tv_item_xj_cjl)
    TextView tv_item_xj_cjl;
    @BindView(R.id.tv_item_xj_company)
    TextView tv_item_xj_company;
    @BindView(R.id.ll_od_owner_msg)
    LinearLayout ll_od_owner_msg;
    @BindView(R.id.tv_item_xj_yf)
    TextView tv_item_xj_yf;
    @BindView(R.id.tv_item_xj_mtf)
    TextView tv_item_xj_mtf;
    @BindView(R.id.tv_item_xj_bgf)
    TextView tv_item_xj_bgf;
    @BindView(R.id.tv_item_xj_type)
    TextView tv_item_xj_type;
    @BindView(R.id.tv_item_xj_total)
    TextView tv_item_xj_total;
    @BindView(R.id.ll_xj_total)
    LinearLayout ll_xj_total;
    @BindView(R.id.tv_xj_gl)
    TextView tv_xj_gl;
    @BindView(R.id.ll_item_xj_contact)
    LinearLayout ll_item_xj_contact;
    @BindView(R.id.ll_item_xj_select)
    LinearLayout ll_item_xj_select;
    @BindView(R.id.tv_item_xj_status)
    TextView tvItemXjStatus;
    /**
     * Replaced on every updateView, so click handlers and async callbacks act on whichever item
     * this holder last bound.
     */
    private OrderInfo mOrderInfo;
    /**
     * Taken from the adapter once and used as the context for images, dialogs, permission requests
     * and the final finish() call.
     */
    private AskListActivity mAskListActivity;
    /**
     * Created lazily on the first payRobOrder call and then reused for later clicks on this
     * holder.
     */
    PayOrder mPayOrder;

    public AskOrderListHolder(AskListActivity.AskListAdapter askListAdapter) {
        this.mAskListActivity = askListAdapter.getAskListActivity();
    }

    @Override
    protected void updateView() {
        mOrderInfo = getItemData();
        WzhUIUtil.setGlideImg(mOrderInfo.getSellerImg(), iv_item_xj_head);
        tv_item_xj_auth.setText(mOrderInfo.getUserAuthName(mOrderInfo.getSellerUserstatus()));
        tv_item_xj_credit.setText("信用:"+mOrderInfo.getCreditNum());
        tv_item_xj_cjl.setText("成交量:"+mOrderInfo.getSellerDealCount());
        tv_item_xj_owner.setText("车主:******");
        tv_item_xj_owner.setText("车主:"+mOrderInfo.getSellerTrueName());
        tv_item_xj_company.setText("车队公司:"+mOrderInfo.getSellerCompanyName());
        tv_item_xj_yf.setText(mOrderInfo.getTransferFee()+"/元");
        tv_item_xj_type.setText(mOrderInfo.getPriceTypeName());
        tv_xj_gl.setText("柜量/柜型:"+mOrderInfo.getGoodsNum()+mOrderInfo.getGoodsType());
        tv_item_xj_mtf.setText(mOrderInfo.getWharfBuyer()+"/元");
        String transferFeeBuyer = mOrderInfo.getTransferFeeBuyer();
        // The extra fee is hidden when it is empty or parses to zero or less: "0" hides it and
        // "150" shows it. Non-numeric text makes Double.parseDouble throw NumberFormatException
        // here.
        tv_item_xj_bgf.setVisibility(TextUtils.isEmpty(transferFeeBuyer) || Double.parseDouble(transferFeeBuyer) <= 0 ? View.GONE : View.VISIBLE);
        tv_item_xj_bgf.setText(transferFeeBuyer+"/元");
        tv_item_xj_total.setText(mOrderInfo.getTotal2()+"/元");
        // Only the value 1 counts as a paid deposit; any other value shows the unpaid text in
        // black.
        boolean isBuy = mOrderInfo.getIsMargin() == 1;
        tvItemXjStatus.setText(isBuy ? "已交保证金" : "未交保证金");
        tvItemXjStatus.setTextColor(mAskListActivity.getResources().getColor(isBuy ? R.color.orange : R.color.black));
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_ask;
    }

    /**
     * The view binding routes clicks from these four ids here. The API level M requirement matches
     * Activity.requestPermissions, which exists only from API 23.
     */
    @OnClick({R.id.iv_item_xj_head, R.id.tv_item_xj_credit, R.id.ll_item_xj_contact, R.id.ll_item_xj_select})
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_item_xj_head:
            goToFriendDetail();
                break;
            case R.id.tv_item_xj_credit:
                goToCredit();
                break;
            case R.id.ll_item_xj_contact:
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted. Otherwise the
                // permission is requested with code 202, and this click places no call itself.
                int flag = ActivityCompat.checkSelfPermission(mAskListActivity, Manifest.permission.CALL_PHONE);
                if (flag != 0) {
                    mAskListActivity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 202);
                } else {
                    // The server looks up the contact for the current user and the quote's other
                    // user; the returned phone number is dialed, and a failed request does
                    // nothing.
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", MainApp.getUserId_2());
                    map.put("toUserId", mOrderInfo.getOtherUserId());
                    WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/friendApiController/getFriendRong", map, new WzhRequestCallback<ContactInfo>() {
                        @Override
                        public void onResponse(ContactInfo contactInfo) {
                            WzhToolUtil.callPhone(contactInfo.getUserPhone(), mAskListActivity);
                        }

                        @Override
                        public void onError() {
                        }
                    });
                }
                break;
            case R.id.ll_item_xj_select:
                // getStatementStatus must not be null or equals throws. On a match, the password
                // dialog and voucher lookup are skipped, robOrder is called with a fixed password
                // literal and type "2", and deductionType is first reset so no voucher fields are
                // sent.
                if (mOrderInfo.getStatementStatus().equals("自理")) {
                    deductionType = -1;
                    robOrder("123", "2");
                } else {
                    payRobOrder("2");
                }
                break;
        }
    }

    private void payRobOrder(final String type) {
        if (null == mPayOrder) {
            mPayOrder = new PayOrder();
        }
        Map<String, String> map = new HashMap<>();
        // Reset on every call so a voucher picked on an earlier click is not sent when the user
        // ends up paying the full price.
        deductionType = -1;
        map.put("userId", MainApp.getUserId_2());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/deductionApiController/findDeductionList", map, new WzhRequestCallback<List<DeductionInfo>>() {
            @Override
            public void onResponse(List<DeductionInfo> data) {
                // Only the first voucher with deductionStart 1 whose threshold is at most the
                // transfer fee is offered. Its dialog is shown and the method returns, so later
                // vouchers and the plain price dialog are skipped. Example: fee "500" with
                // threshold 300 qualifies, and threshold 600 does not.
                if (data.size() != 0) {
                    for (final DeductionInfo deductionInfo : data) {
                        if (deductionInfo.getDeductionStart() == 1) {
                            if (Double.parseDouble(mOrderInfo.getTransferFee()) >= deductionInfo.getDeductionFullMoney()) {
                                UseVoucherDiaLogUtils useVoucherDiaLogUtils;
                                // The voucher amount is truncated to an int for display, so 50.7
                                // shows as "50".
                                useVoucherDiaLogUtils = new UseVoucherDiaLogUtils(mAskListActivity, "" + (int) deductionInfo.getDeductionMoney(), deductionInfo.getDeductionName(), deductionInfo.getDeductionEndTime());
                                useVoucherDiaLogUtils.setOnClickConfirm(new UseVoucherDiaLogUtils.OnClickConfirm() {
                                    @Override
                                    public void onClickConfirm() {
                                        // Recording the choice here is what makes robOrder add the
                                        // voucher fields to its request.
                                        deductionType = deductionInfo.getDeductionType();
                                        deductionId = deductionInfo.getId();
                                        // The amount shown is the total minus the voucher,
                                        // truncated: total 1200.5 minus 50 gives 1150.5, shown as
                                        // 1150.
                                        mPayOrder.showOrderPriceDialog(mAskListActivity,
                                                (int) (Double.parseDouble(mOrderInfo.getTotal2()) - deductionInfo.getDeductionMoney()), false,
                                                new PayOrder.IPayOrder() {
                                                    @Override
                                                    public void payOrder(boolean isRob, String pwd) {
                                                        robOrder(pwd, type);
                                                    }
                                                }, "优惠运费金额");
                                    }
                                });
                                useVoucherDiaLogUtils.show();
                                return;
                            }
                        }
                    }
                }
                // Reached when the list is empty or no voucher qualifies; the full total is shown
                // truncated to an int.
                mPayOrder.showOrderPriceDialog(mAskListActivity, (int) Double.parseDouble(mOrderInfo.getTotal2()), false, new PayOrder.IPayOrder() {
                    @Override
                    public void payOrder(boolean isRob, String pwd) {
                        robOrder(pwd, type);
                    }
                }, "运费金额");
            }

            @Override
            public void onError() {
                WzhUIUtil.showSafeToast("请求失败");
            }
        });
    }

    /**
     * Sends the final choice. An empty password only shows a toast and sends nothing. The password
     * is sent as the digest from SHA.encryptToSHA, never as typed.
     */
    private void robOrder(String pwd, String type) {
        if (TextUtils.isEmpty(pwd)) {
            WzhUIUtil.showSafeToast("请输入密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("groupItemId", mOrderInfo.getId());
        map.put("groupId", mOrderInfo.getOrderId());
        map.put("password", SHA.encryptToSHA(pwd));
        map.put("type", type);
        // Voucher fields go out only when a voucher was confirmed. transferFee carries total2
        // before the deduction, not the reduced amount shown in the dialog.
        if(deductionType != -1) {
            map.put("deductionType", deductionType + "");
            map.put("deductionId", deductionId);
            map.put("transferFee", mOrderInfo.getTotal2());
        }
        // Every callback below hides this dialog, so it stays up until the request ends one way or
        // another.
        WzhWaitDialog.showDialog(mAskListActivity);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/queryApiController/choiceUser", map, true, false, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                WzhWaitDialog.hideDialog();
                // On success the whole ask list screen closes.
                mAskListActivity.finish();
            }

            @Override
            public void onError() {
                WzhWaitDialog.hideDialog();
            }

            @Override
            public void onError2(int errorCode) {
                WzhWaitDialog.hideDialog();
                // Only codes 1021 and 2032 produce a toast; any other code just hides the wait
                // dialog.
                if (1021 == errorCode) {
                    WzhUIUtil.showSafeToast("支付密码错误");
                } else if(2032 == errorCode) {
                    WzhUIUtil.showSafeToast("错误信息" + errorCode);
                }
            }
        });
    }


    /**
     * 跳转到报价人信用详情界面
     */
    private void goToCredit() {
        // The credit screen gets the quoting user's id and the credit number already loaded for
        // this row.
        UserModel userModel = new UserModel();
        userModel.setId(mOrderInfo.getOtherUserId());
        userModel.setCreditNum(mOrderInfo.getCreditNum());
        CommonUtil.goToActivityWithUserModel(CreditDegreeNewActivity.class, userModel);
    }

    /**
     * 跳转到报价人好友详情界面
     */
    private void goToFriendDetail() {
        UserModel userModel = new UserModel();
        userModel.setId(mOrderInfo.getOtherUserId());
        CommonUtil.goToActivityWithUserModel(FriendDetailActivity.class, userModel);
    }

    /**
     * Id of the voucher confirmed in payRobOrder; read by robOrder only when deductionType is not
     * -1.
     */
    private String deductionId;
    /**
     * -1 means no voucher. Both select paths set it to -1 before any request, and only a confirmed
     * voucher overwrites it.
     */
    private int deductionType;

    /**
     * Posts the same choice endpoint as robOrder, but with only the item and group ids. On success
     * isAddOwner decides whether the seller is also saved as a friend first, and failures are
     * ignored.
     */
    private void chooseOwner(final boolean isAddOwner) {
        Map<String, String> map = new HashMap<>();
        map.put("groupItemId", mOrderInfo.getId());
        map.put("groupId", mOrderInfo.getOrderId());
        WzhWaitDialog.showDialog(mAskListActivity);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/queryApiController/choiceUser", map, new WzhRequestCallback<OrderInfo>() {
            @Override
            public void onResponse(OrderInfo o) {
                if (isAddOwner) {
                    addOwner(o);
                } else {
                    setServletOwner();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 将选择的车主添加为好友
     */
    private void addOwner(final OrderInfo orderInfo) {
        // Posts the quote's other user id and its remarks value as the order id. On success the
        // user is added to the local FriendDao only if not already there, which avoids duplicate
        // rows, and then the row is removed.
        Map<String, String> map = new HashMap<>();
        map.put("userId", orderInfo.getOtherUserId());
        map.put("orderId", orderInfo.getRemarks());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/orderApiController/robOrderFront", map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                String userId = orderInfo.getOtherUserId();
                FriendDao friendDao = new FriendDao();
                boolean isFriendExist = friendDao.isFriendExist(userId);
                if (!isFriendExist) {
                    FriendInfo friendInfo = new FriendInfo();
                    friendInfo.setFriendId(userId);
                    friendDao.addFriend(friendInfo);
                }
                setServletOwner();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 如果选择订单成功则为删除该条目
     */
    private void setServletOwner() {
        WzhUIUtil.showSafeToast("已选择该车主");
        // The item is flagged as deleted and its id is replaced by the order id before posting, so
        // this object no longer holds its own item id.
        mOrderInfo.setDelete(true);
        mOrderInfo.setId(mOrderInfo.getOrderId());
        EventBus.getDefault().post(mOrderInfo);
    }
}
