package com.rallevik.maritimelogistics.activity.friend;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import io.rong.imkit.RongIM;

/**
 * @ 功能描述：添加好友详情界面
 */
public class AddFriendDetailActivity extends WzhBaseActivity {

    @BindView(R.id.iv_afd_head)
    ImageView iv_afd_head;
    @BindView(R.id.tv_afd_name)
    TextView tv_afd_name;
    @BindView(R.id.tv_fd_dq)
    TextView tv_fd_dq;
    @BindView(R.id.tv_afd_distance)
    TextView tv_afd_distance;
    @BindView(R.id.btn_afd_add_friend)
    Button btn_afd_add_friend;

    private UserModel mUserModel;
    // 判断是否有这个好友
    private boolean isFriendExist;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("详细信息");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_add_friend_detail;
    }

    @Override
    protected void initData() {
        mUserModel = (UserModel) getIntent().getSerializableExtra("addFriendMsg");
        final FriendDao friendDao = new FriendDao();
        // 是否有这个好友
        btn_afd_add_friend.setEnabled(false);
        new Thread(){

            @Override
            public void run() {
                final boolean exist = friendDao.isFriendExist(mUserModel.getId());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isFriendExist = exist;
                        btn_afd_add_friend.setText(isFriendExist ? "发消息" : "添加好友");
                        btn_afd_add_friend.setEnabled(true);
                    }
                });
            }
        }.start();

        WzhUIUtil.loadAvatarImg(mUserModel.getAvatar(),iv_afd_head);
        tv_afd_distance.setText(mUserModel.getUserAddress());
        tv_afd_name.setText(mUserModel.getName());
    }

    @Override
    @OnClick(R.id.btn_afd_add_friend)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_afd_add_friend://添加好友

                goToFriend();
                break;
        }
    }

    /**
     * 已是好友则发消息，否则添加好友
     */
    private void goToFriend() {
        if (mUserModel == null) {
            WzhUIUtil.showSafeToast("用户信息有误");
        } else {
            if (isFriendExist) {
                // 启动聊天界面
                if (RongIM.getInstance() != null){
                    RongIM.getInstance().startPrivateChat(this, mUserModel.getId(), mUserModel.getName());
                }
            } else {
                // 进行好友验证
                CommonUtil.goToActivityWithUserModel(FriendAuthActivity.class, mUserModel);
            }
        }
    }
}
