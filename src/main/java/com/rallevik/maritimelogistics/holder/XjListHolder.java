/*
 * Binds one quote (BjInfo) into a list row of XjListActivity and wires the row's actions. initView
 * inflates the layout and caches the views; updateView then fills them from getData() and stores
 * the item in mBjInfo, which the click listeners and dialog callbacks read later. Choosing a
 * seller posts a choice request through chooseOwner. On success it either goes straight to
 * setServletOwner, or first calls addOwner, which records the seller in the local friend table and
 * then calls setServletOwner. setServletOwner raises XjListActivity's static success flag, closes
 * the activity and opens MainActivity.
 */
package com.rallevik.maritimelogistics.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.CreditDegreeNewActivity;
import com.rallevik.maritimelogistics.activity.FriendDetailActivity;
import com.rallevik.maritimelogistics.activity.MainActivity;
import com.rallevik.maritimelogistics.activity.XjListActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.BjInfo;
import com.rallevik.maritimelogistics.domain.FriendInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

public class XjListHolder extends WzhBaseHolder<BjInfo> {

	private ImageView iv_item_xj_head;
	private TextView tv_item_xj_owner; // 车主
	private TextView tv_item_xj_company; // 车队
	private TextView tv_item_xj_auth; // 认证
	private TextView tv_item_xj_yf; // 卖家运费
	private TextView tv_item_xj_mtf; // 码头费
	private TextView tv_item_xj_bgf; // 报关费
	private TextView tv_item_xj_total; // 合计
	private TextView tv_item_xj_credit; // 信用
	private LinearLayout ll_item_xj_contact; // 联系车主
	private LinearLayout ll_item_xj_select; // 选择车主
	private TextView tv_item_xj_type;
	private TextView tv_item_xj_cjl; // 成交量
	private TextView tv_xj_gl; // 柜量
	/**
	 * Host activity used for the chat, the add dialog, the permission request and finish; supplied
	 * through the constructor.
	 */
	private XjListActivity mXjListActivity;
	/**
	 * Item from the latest updateView; listeners are attached again on each bind and read this
	 * field when clicked, so they act on the last bound item.
	 */
	private BjInfo mBjInfo;

	public XjListHolder(XjListActivity xjListActivity) {
		this.mXjListActivity = xjListActivity;
	}

	@Override
	protected void updateView() {
		mBjInfo = getData();
		UIUtil.setGlideImg(mBjInfo.sellerImg,iv_item_xj_head);
		String sellerUserstatus = mBjInfo.sellerUserstatus;
		// Only the codes "1" (personal) and "2" (company) set the certification label; an empty or
		// other status leaves whatever text the view already holds, and the same holds for each
		// string field below.
		if (!TextUtils.isEmpty(sellerUserstatus)) {
			// 1 个人认证 2企业认证
			if ("1".equals(sellerUserstatus)) {
				tv_item_xj_auth.setText("个人认证");
			} else if ("2".equals(sellerUserstatus)) {
				tv_item_xj_auth.setText("企业认证");
			}
		}
		// Kept final so the credit click listener can pass the same value it shows.
		final String creditNum = mBjInfo.creditNum;
		if (!TextUtils.isEmpty(creditNum)) {
			tv_item_xj_credit.setText("信用:" + creditNum);
		}

		String sellerDealCount = mBjInfo.sellerDealCount;
		if (!TextUtils.isEmpty(sellerDealCount)) {
			tv_item_xj_cjl.setText("成交量:" + sellerDealCount);
		}

		String sellerTrueName = mBjInfo.sellerTrueName;
		if (!TextUtils.isEmpty(sellerTrueName)) {
			tv_item_xj_owner.setText("车主:" + sellerTrueName);
		}
		// 车队公司
		String sellerCompanyName = mBjInfo.sellerCompanyName;
		if (!TextUtils.isEmpty(sellerCompanyName)) {
			tv_item_xj_company.setText("车队公司:" + sellerCompanyName);
		}
		// 报价的运费
		float transferFee = mBjInfo.transferFee;
		// The four fee fields are floats and are always written, formatted by ToolUtil.get2Point
		// and followed by the unit text, unlike the optional string fields.
		tv_item_xj_yf.setText(ToolUtil.get2Point(transferFee) + "/元");
		String priceType = mBjInfo.priceType;
		if (!TextUtils.isEmpty(priceType)) {
			tv_item_xj_type.setText(priceType);
		}
		// 柜量/柜型

		String goodsNum = mBjInfo.goodsNum;
		String goodsType = mBjInfo.goodsType;
		// Shown only when both count and type are non-empty; they are joined with no separator,
		// e.g. goodsNum "2" and goodsType "40GP" give "柜量/柜型:240GP".
		if (!TextUtils.isEmpty(goodsNum) && !TextUtils.isEmpty(goodsType)) {
			tv_xj_gl.setText("柜量/柜型:" + goodsNum + goodsType);
		}
		// 码头费
		float wharfBuyer = mBjInfo.wharfBuyer;
		tv_item_xj_mtf.setText(ToolUtil.get2Point(wharfBuyer) + "/元");
		// 报关费
		float transferFeeBuyer = mBjInfo.transferFeeBuyer;
		tv_item_xj_bgf.setText(ToolUtil.get2Point(transferFeeBuyer) + "/元");
		float total = mBjInfo.total;
		tv_item_xj_total.setText(ToolUtil.get2Point(total) + "/元");

		ll_item_xj_contact.setOnClickListener(new View.OnClickListener() { // 联系车主
					@Override
					public void onClick(View v) {
						// Opens a private chat with the seller's userId and sellerTrueName;
						// nothing happens when RongIM.getInstance() returns null.
						if (RongIM.getInstance() != null) {
							RongIM.getInstance().startPrivateChat(
									mXjListActivity, mBjInfo.userId,
									mBjInfo.sellerTrueName);
						}
					}
				});
		ll_item_xj_select.setOnClickListener(new View.OnClickListener() { // 选择车主
					@Override
					public void onClick(View v) {

						// A seller already in the local friend table is chosen without offering to
						// add them; otherwise the activity's askForPermission takes over.
						FriendDao friendDao = new FriendDao();
						boolean isContain = friendDao.isFriendExist(mBjInfo.userId);
						if (isContain) {
							chooseOwner(mBjInfo, false);
						} else {
							mXjListActivity.askForPermission();
						}
					}
				});
		iv_item_xj_head.setOnClickListener(new View.OnClickListener() { // 头像
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(UIUtil.getMainContext(),
								FriendDetailActivity.class);
						// The seller's userId is passed under the key orderInfoId.
						intent.putExtra("orderInfoId",
								mBjInfo.userId);
						UIUtil.startActivity(intent);
					}
				});

		tv_item_xj_credit.setOnClickListener(new View.OnClickListener() { // 信用
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(UIUtil.getMainContext(),
								CreditDegreeNewActivity.class);
						intent.putExtra("currentCreditUserId",
								mBjInfo.userId);
						intent.putExtra("currentCreditNum", creditNum);
						UIUtil.startActivity(intent);
					}
				});
	}

	/**
	 * Dialog about adding the seller as a friend: cancel chooses the seller without adding, OK
	 * chooses and then adds. Both use mBjInfo from the last updateView.
	 */
	public void showAddOwner() {
		UIUtil.showDialogView(mXjListActivity, R.layout.dialog_add_owner,
				new UIUtil.IDialogClickListener() {
					@Override
					public void setCancelClick() { // 不允许好友
						chooseOwner(mBjInfo, false);
					}

					@Override
					public void setOkClick() { // 允许好友
						chooseOwner(mBjInfo, true);
					}
				});
	}

	/**
	 * Receives the BjInfo parsed from a successful choice response and sends its userId plus
	 * remarks as orderId. On success the seller goes into FriendDao if absent and the flow ends in
	 * setServletOwner; on error only a toast appears and the activity stays open.
	 */
	private void addOwner(final BjInfo bjInfo) { // 添加好友
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", bjInfo.userId); // 车主id
		map.put("orderId", bjInfo.remarks);
		String url = "http://203.0.113.10/logistics/api/orderApiController/robOrderFront";
		WzhOkHttpClient.post(url, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
			@Override
			public void successJson(Object json) {
				String userId = bjInfo.userId;
				if (!TextUtils.isEmpty(userId)) {
					// 存入本地数据库
					FriendDao friendDao = new FriendDao();
					boolean friendExist = friendDao.isFriendExist(userId);
					if (!friendExist) {
						FriendInfo friendInfo = new FriendInfo();
						friendInfo.friendId = userId;
						friendDao.addFriend(friendInfo);
					}
					System.out.println("json1:" + json + "  toUserId:"+ userId);
				}
				setServletOwner();
			}

			@Override
			public void errorJson() {
				UIUtil.showSafeToast("添加好友失败");
			}
		}));
	}

	/**
	 * groupItemId is this quote's id and groupId its orderId. The wait dialog shown here is hidden
	 * by WzhJsonCallback, which parses resultData into BjInfo; isAddOwner then decides between
	 * addOwner with that parsed object and setServletOwner directly.
	 */
	private void chooseOwner(final BjInfo bjInfo, final boolean isAddOwner) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("groupItemId", bjInfo.id); // 抢单车主id
		map.put("groupId", bjInfo.orderId); // 订单id
		String url = "http://203.0.113.10/logistics/api/queryApiController/choiceUser";
		WzhWaitDialog.showDialog();
		WzhJsonCallback callback = new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
			@Override
			public void successJson(Object json) {
				if (isAddOwner) {
					BjInfo b = (BjInfo) json;
					addOwner(b);
				} else {
					setServletOwner();
				}
			}

			@Override
			public void errorJson() {

			}
		}, BjInfo.class);
		WzhOkHttpClient.post(url, map, callback);
	}

	/**
	 * Called from both success paths; sets the static flag before finishing the list and opening
	 * MainActivity.
	 */
	private void setServletOwner() {
		UIUtil.showSafeToast("选择成功");
		XjListActivity.isSelectOwnerSuccess = true;
		mXjListActivity.finish();
		UIUtil.startActivity(MainActivity.class);
	}

	@Override
	protected View initView() {
		// Inflates item_list_xj and looks up each child view once; updateView relies on these
		// fields being set.
		View view = UIUtil.getLayout(R.layout.item_list_xj);
		iv_item_xj_head = (ImageView) view.findViewById(R.id.iv_item_xj_head);
		tv_item_xj_owner = (TextView) view.findViewById(R.id.tv_item_xj_owner);
		tv_item_xj_company = (TextView) view
				.findViewById(R.id.tv_item_xj_company);
		tv_item_xj_auth = (TextView) view.findViewById(R.id.tv_item_xj_auth);
		tv_item_xj_yf = (TextView) view.findViewById(R.id.tv_item_xj_yf);
		tv_item_xj_mtf = (TextView) view.findViewById(R.id.tv_item_xj_mtf);
		tv_item_xj_bgf = (TextView) view.findViewById(R.id.tv_item_xj_bgf);
		tv_item_xj_total = (TextView) view.findViewById(R.id.tv_item_xj_total);
		tv_item_xj_credit = (TextView) view
				.findViewById(R.id.tv_item_xj_credit);
		ll_item_xj_contact = (LinearLayout) view
				.findViewById(R.id.ll_item_xj_contact);
		ll_item_xj_select = (LinearLayout) view
				.findViewById(R.id.ll_item_xj_select);
		tv_item_xj_type = (TextView) view.findViewById(R.id.tv_item_xj_type);
		tv_item_xj_cjl = (TextView) view.findViewById(R.id.tv_item_xj_cjl);
		tv_xj_gl = (TextView) view.findViewById(R.id.tv_xj_gl);
		return view;
	}

}
