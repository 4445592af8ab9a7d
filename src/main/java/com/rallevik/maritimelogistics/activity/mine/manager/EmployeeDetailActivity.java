/*
 * Read-only detail screen for one account handed over in the Intent. initData shows either the
 * company block (Forwarders) or the driver row (every other status), then reads the UserModel.
 * When that model is not null, setEmployeeData fills in the texts and images and hides each image
 * row whose URL is empty. Tapping the avatar or one of the three document images puts that image's
 * URL into imgList and opens BigImgActivity at index 0. mUserModel is set in initData and read
 * later by onClick.
 */
package com.rallevik.maritimelogistics.activity.mine.manager;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.mine.BigImgActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：这个将作为 员工详情的 Activity
 */
public class EmployeeDetailActivity extends WzhBaseActivity {






    @BindView(R.id.iv_ed_head)
    ImageView iv_ed_head; // 员工头像();

    @BindView(R.id.tv_ed_name)
    TextView tv_ed_name; // 员工名字();

    @BindView(R.id.tv_ed_phone)
    TextView tv_ed_phone; //员工电话();

    @BindView(R.id.iv_ed_sc_id)
    ImageView iv_ed_sc_id; // 员工手持身份证();

    @BindView(R.id.rl_ed_sc)
    RelativeLayout rl_ed_sc; // 员工手持身份证布局();

    @BindView(R.id.iv_ed_jszz)
    ImageView iv_ed_jszz; // 营业执照();

    @BindView(R.id.rl_ed_js)
    RelativeLayout rl_ed_js; // 营业执照布局();

    @BindView(R.id.iv_ed_xszz)
    ImageView iv_ed_xszz; // 销售执照();

    @BindView(R.id.rl_ed_xs)
    RelativeLayout rl_ed_xs; // 销售执照布局();

    @BindView(R.id.tv_ed_company_name)
    TextView tv_ed_company_name;
    @BindView(R.id.tv_ed_gm)
    TextView tv_ed_gm; // 公司员工数量();

    @BindView(R.id.ll_ed_company_msg) // 公司信息布局();
            LinearLayout ll_ed_company_msg;


    @BindView(R.id.tv_ed_address)
    TextView tv_ed_address;// 位置();

    @BindView(R.id.tv_ed_driver)
    TextView tv_ed_driver;// 司机名字();

    @BindView(R.id.rl_ed_driver) // 司机布局();
            RelativeLayout rl_ed_driver;

    @BindView(R.id.btn_ed_send)
    Button btn_ed_send; // 发送邀请();

    private UserModel mUserModel;
    private List<String> imgList = new ArrayList<>();

    @Override
    protected int successViewIds() {
        return R.layout.activity_employee_detail;
    }

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("详情信息");
    }

    @Override
    protected void initData() {

        // Exactly one of these two blocks is visible, because both lines test the same condition
        // in opposite ways.
        ll_ed_company_msg.setVisibility(mUserStatus==UserStatus.Forwarders?View.VISIBLE:View.GONE); // 公司信息布局状态  只有当前为货代的时候才显示
        rl_ed_driver.setVisibility(mUserStatus!=UserStatus.Forwarders?View.VISIBLE:View.GONE); // 司机布局  只有当前不是货代的时候才显示


        mUserModel = CommonUtil.getUserModel(getIntent());// 获取当前的 用户信息

        // When the Intent holds no model, the views keep their layout contents and only the
        // visibility set above applies.
        if (mUserModel!=null){
            setEmployeeData();
        }

    }

    /**
     * Needs mUserModel to be non-null; initData calls it only after checking that.
     */
    private void setEmployeeData() {

        // 加载头像

        WzhUIUtil.loadAvatarImg(mUserModel.getAvatar(),iv_ed_head); // 加载当前员工的头像


        // 姓名设置
        tv_ed_name.setText(mUserModel.getName());

        // 电话设置
        tv_ed_phone.setText(mUserModel.getPhone());

        // 身份证设置

         String icardBackImg = mUserModel.getIdentifyBack();

        // TextUtils.isEmpty hides the row for both null and "". The image loader below is still
        // called for the hidden view.
        rl_ed_sc.setVisibility(TextUtils.isEmpty(icardBackImg)?View.GONE:View.VISIBLE);


        WzhUIUtil.setGlideImg(icardBackImg,iv_ed_sc_id); // 设置 身份证相关的图片

        // 营业执照设置
        String companyLogo = mUserModel.getCompanyLogo();

        // Same rule as the ID-card row: the row is hidden when the URL is empty.
        rl_ed_js.setVisibility(TextUtils.isEmpty(companyLogo)?View.GONE:View.VISIBLE);

        WzhUIUtil.setGlideImg(companyLogo,iv_ed_jszz); // 设置执照相关的图片

        // 销售执照设置
        String surveyImg = mUserModel.getCompanyFace();

        // Same rule again, using getCompanyFace for the third document image.
        rl_ed_xs.setVisibility(TextUtils.isEmpty(surveyImg)?View.GONE:View.VISIBLE);

        WzhUIUtil.setGlideImg(surveyImg,iv_ed_xszz); // 设置 销售执照 相关的图片

        // 吧公司名字  公司数量 公司地址添加

        // 公司名字

        String companyName = mUserModel.getCompanyName();
        // The same company name is also written into tv_ed_driver below.
        tv_ed_company_name.setText(companyName);

        // 驾驶员姓名设置

        tv_ed_driver.setText(companyName);

        // 员工人数  使用/人

        tv_ed_gm.setText(mUserModel.getPosition()+"/人");

        // 地址设置
        tv_ed_address.setText(mUserModel.getUserAddress());


    }

    @OnClick({R.id.iv_ed_head,R.id.iv_ed_sc_id,R.id.iv_ed_jszz,R.id.iv_ed_xszz})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // imgList is reused for each tap, so clearing it leaves exactly the one URL added by the
        // switch.
        imgList.clear();
        switch (v.getId()) {
            case R.id.iv_ed_head: // 头像
                imgList.add(mUserModel.getAvatar());
                break;
            case R.id.iv_ed_sc_id:// 身份证
                // Opens the same URL that setEmployeeData loaded into this view, so the large view
                // matches the thumbnail.
                imgList.add(mUserModel.getIdentifyBack());
                break;
            case R.id.iv_ed_jszz:// 营业执照
                imgList.add(mUserModel.getCompanyLogo());

                break;
            case R.id.iv_ed_xszz: // 销售执照
                imgList.add(mUserModel.getCompanyFace());
                break;
        }


        // Index 0 is the only entry, so the viewer opens on the tapped image.
        BigImgActivity.start(this,imgList,0); // 以只能看一张图的模式显示图片
    }


}
