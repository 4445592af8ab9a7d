/*
 * Shows a profile passed in as a UserInfo and offers one button. If the user is already stored as
 * a friend, the button opens a private chat; otherwise it opens FriendAuthActivity to request
 * friendship. initData disables the button, asks FriendDao on a background thread, and re-enables
 * it on the UI thread after setting isFriendExist, so a click cannot act before the check
 * finishes. The address line and display name are built from whichever profile fields are
 * non-empty.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.UserInfo;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.rong.imkit.RongIM;

public class AddFriendDetailActivity extends WzhBaseActivity {
	private UserInfo mUserInfo;
	private String detailAddress = "";
	private String mFriendName;
	private boolean isFriendExist;
	@ViewInject(R.id.btn_afd_add_friend)
	private Button btn_afd_add_friend;
	@ViewInject(R.id.iv_afd_head)
	private ImageView iv_afd_head;
	@ViewInject(R.id.tv_afd_name)
	private TextView tv_afd_name;
	@ViewInject(R.id.tv_afd_distance)
	private TextView tv_afd_distance;
	@Override
	protected View contentView() {
		return UIUtil.getLayout(R.layout.activity_add_friend_detail);
	}

	@Override
	protected void initData() {
		tv_base_left.setText("详细信息");
		mUserInfo = (UserInfo) getIntent().getSerializableExtra("addFriendMsg");
		final FriendDao friendDao = new FriendDao();
		// The button stays disabled until the lookup result is posted back. Until then, a tap
		// cannot act on the default false value of isFriendExist.
		btn_afd_add_friend.setEnabled(false);
		// The database lookup runs off the main thread. Its result is handed back through
		// runOnUiThread because widgets may only be touched on the UI thread.
		new Thread(){
			@Override
			public void run() {
				super.run();
				final boolean exist = friendDao.isFriendExist(mUserInfo.id);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// isFriendExist is written only here, on the UI thread, which is the same
						// thread handlerClick reads it on.
						isFriendExist = exist;
						btn_afd_add_friend.setEnabled(true);
						if (isFriendExist) {
							btn_afd_add_friend.setText("发消息");
						}else{
							btn_afd_add_friend.setText("添加好友");
						}
					}
				});
			}
		}.start();
		UIUtil.setGlideImg(mUserInfo.avatar,iv_afd_head);
		String provinceName = mUserInfo.provinceName;
		String cityName = mUserInfo.cityName;
		String districtName = mUserInfo.districtName;
		// Non-empty parts are joined with no separator. For example, province "A", an empty city
		// and district "C" give "AC". When all three are empty, the fallback text is shown.
		if (!TextUtils.isEmpty(provinceName)) {
			detailAddress = provinceName;
		}
		if (!TextUtils.isEmpty(cityName)) {
			detailAddress = detailAddress+cityName;
		}

		if (!TextUtils.isEmpty(districtName)) {
			detailAddress = detailAddress+districtName;
		}
		if (!TextUtils.isEmpty(detailAddress)) {
			tv_afd_distance.setText(detailAddress);
		}else{
			tv_afd_distance.setText("未知");
		}
		String trueName = mUserInfo.trueName;
		String nickname = mUserInfo.nickname;
		String username = mUserInfo.username;
		String phone = mUserInfo.phone;

		// The name is the first non-empty value among trueName, nickname and username. If all
		// three are empty, phone is used even when it is empty too.
		if (!TextUtils.isEmpty(trueName)) {
			mFriendName = trueName;
		}else if (!TextUtils.isEmpty(nickname)) {
			mFriendName = nickname;
		}else if(!TextUtils.isEmpty(username)){
			mFriendName = username;
		}else{
			mFriendName = phone;
		}
		tv_afd_name.setText(mFriendName);
	}

	@Override
	protected void bindListener() {
		btn_afd_add_friend.setOnClickListener(this);

	}

	@Override
	protected void handlerClick(int ids) {
		switch (ids) {
		case R.id.btn_afd_add_friend:
			if (mUserInfo!=null) {
				if (isFriendExist) {
					// When RongIM has no instance, the click does nothing.
					if (RongIM.getInstance() != null)
						RongIM.getInstance().startPrivateChat(this, mUserInfo.id, mFriendName);
				}else{
					Intent intent = new Intent(UIUtil.getMainContext(), FriendAuthActivity.class);
					// Only the target user's id is passed on, under "toUserId".
					intent.putExtra("toUserId",mUserInfo.id);
					UIUtil.startActivity(intent);
				}
			}
			break;
		}

	}

	@Override
	protected void textChanged(CharSequence c, int start, int before, int count) {

	}

}
