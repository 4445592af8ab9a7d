/*
 * Shows and edits the user's profile: the user model read from the launching intent fills the
 * bound views, and rows are shown or hidden by user status, the child-account flag and which
 * fields are set. Tapping a document thumbnail opens that one image full-screen. Tapping the photo
 * row asks for storage and camera permissions, then opens a photo picker; the picked file is
 * previewed and uploaded at once. A city delivered through onNewIntent is written into the model,
 * and saving posts the name, uploaded avatar path and region ids to the server, closing the screen
 * on success.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.CityInfo;
import com.rallevik.maritimelogistics.domain.ImageInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhImgUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * The screen's state lives in mUserModel: it is filled from the intent, then changed by the avatar
 * upload and city selection, and read back when saving.
 */
public class MineMsgActivity extends WzhBaseActivity {
    @BindView(R.id.iv_mine_msg_head)
    ImageView iv_mine_msg_head;
    @BindView(R.id.et_mine_msg_name)
    EditText et_mine_msg_name;
    @BindView(R.id.tv_mine_msg_phone)
    TextView tv_mine_msg_phone;
    @BindView(R.id.tv_mine_msg_id)
    TextView tv_mine_msg_id;
    @BindView(R.id.iv_mine_msg_sc_id)
    ImageView iv_mine_msg_sc_id;
    @BindView(R.id.tv_mine_msg_company_name)
    TextView tv_mine_msg_company_name;
    @BindView(R.id.iv_mine_msg_company_id)
    ImageView iv_mine_msg_company_id;
    @BindView(R.id.iv_mine_msg_company_mpz)
    ImageView iv_mine_msg_company_mpz;
    @BindView(R.id.tv_mine_msg_company_gm)
    TextView tv_mine_msg_company_gm;
    @BindView(R.id.iv_mine_msg_jz)
    ImageView iv_mine_msg_jz;
    @BindView(R.id.iv_mine_msg_sc_xs)
    ImageView iv_mine_msg_sc_xs;
    @BindView(R.id.tv_mine_msg_gk)
    TextView tv_mine_msg_gk;
    @BindView(R.id.tv_mine_msg_car_num)
    TextView tv_mine_msg_car_num;
    @BindView(R.id.tv_mine_msg_car_age)
    TextView tv_mine_msg_car_age;
    @BindView(R.id.tv_mine_msg_car_zs)
    TextView tv_mine_msg_car_zs;
    @BindView(R.id.tv_mine_msg_car_tglx)
    TextView tv_mine_msg_car_tglx;
    @BindView(R.id.tv_mine_msg_city)
    TextView tv_mine_msg_city;

    /**
     * Containers whose visibility is set in initData by user status, or in setUserMsg by whether
     * the matching model field is empty.
     */
    @BindView(R.id.ll_mine_gm)
    LinearLayout ll_mine_gm;
    @BindView(R.id.ll_mine_company)
    LinearLayout ll_mine_company;

    @BindView(R.id.ll_msg_carnum)
    LinearLayout ll_msg_carnum;
    @BindView(R.id.ll_msg_car_age)
    LinearLayout ll_msg_car_age;
    @BindView(R.id.ll_msg_car_type)
    LinearLayout ll_msg_car_type;
    @BindView(R.id.ll_msg_car_zs)
    LinearLayout ll_msg_car_zs;
    @BindView(R.id.ll_msg_gk)
    LinearLayout ll_msg_gk;
    @BindView(R.id.ll_msg_company)
    LinearLayout ll_msg_company;
    @BindView(R.id.ll_msg_driver)
    LinearLayout ll_msg_driver;
    @BindView(R.id.rl_mine_mpz)
    RelativeLayout rl_mine_mpz;
    @BindView(R.id.rl_mine_yyzz)
    RelativeLayout rl_mine_yyzz;

    @BindView(R.id.rl_mine_msg_select_city)
    RelativeLayout rl_mine_msg_select_city;
    @BindView(R.id.tv_mine_msg_select_city)
    TextView tv_mine_msg_select_city;
    @BindView(R.id.rl_mine_msg_id)
    RelativeLayout rl_mine_msg_id;
    @BindView(R.id.rl_mine_msg_photo)
    RelativeLayout rl_mine_msg_photo;
    @BindView(R.id.iv_select)
    ImageView iv_select;

    /**
     * Set in initTitleBar; initData, setUserMsg, the click handlers and the save path all
     * dereference it, so they rely on initTitleBar having run first.
     */
    private UserModel mUserModel;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("个人信息");
        tv_base_right.setText("保存");
        // Read here rather than in initData because loadHttpDataResult passes this model to
        // checkLoadData.
        mUserModel = CommonUtil.getUserModel(getIntent());
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mUserModel);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_mine_msg;
    }

    @Override
    protected void initData() {
        // The right title button was labelled save in initTitleBar; onClick routes its id to
        // uploadUserMsg.
        tv_base_right.setVisibility(View.VISIBLE);
        // Row visibility by status, traced case by case: a Driver sees the driver, car age, car
        // type and axle rows but not the gk, plate or company rows. PersonalOwners see all of
        // those plus gk and plate, but not company. Forwarders and Owner see gk and company only.
        // Any other status is handled like PersonalOwners, except the plate row stays hidden.
        ll_msg_driver.setVisibility(mUserStatus == UserStatus.Forwarders || mUserStatus == UserStatus.Owner
                ? View.GONE : View.VISIBLE);
        ll_msg_gk.setVisibility(mUserStatus == UserStatus.Driver ? View.GONE : View.VISIBLE);
        ll_msg_carnum.setVisibility(mUserStatus == UserStatus.PersonalOwners ? View.VISIBLE : View.GONE);
        ll_msg_car_age.setVisibility(mUserStatus == UserStatus.PersonalOwners ||
                mUserStatus == UserStatus.Driver ? View.VISIBLE : View.GONE);
        ll_msg_car_type.setVisibility(mUserStatus == UserStatus.PersonalOwners ||
                mUserStatus == UserStatus.Driver ? View.VISIBLE : View.GONE);
        ll_msg_car_zs.setVisibility(mUserStatus == UserStatus.PersonalOwners ||
                mUserStatus == UserStatus.Driver ? View.VISIBLE : View.GONE);
        ll_msg_company.setVisibility(mUserStatus == UserStatus.PersonalOwners ||
                mUserStatus == UserStatus.Driver ? View.GONE : View.VISIBLE);
        // Child accounts never see the ID row, whatever their status.
        rl_mine_msg_id.setVisibility(mUserModel.isHDChildAccount() ? View.GONE : View.VISIBLE);
        setUserMsg();
    }

    /**
     * Copies model fields into the views. Images load only when their URL is non-empty, so an
     * empty field keeps the layout's default image.
     */
    private void setUserMsg() {
        String avatar = mUserModel.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            WzhUIUtil.setGlideImg(avatar, iv_mine_msg_head);
        }

        et_mine_msg_name.setText(mUserModel.getName());
        tv_mine_msg_phone.setText(mUserModel.getPhone());
        tv_mine_msg_id.setText(mUserModel.getIdentifyCode());

        String identifyBack = mUserModel.getIdentifyBack();
        if (!TextUtils.isEmpty(identifyBack)) {
            WzhUIUtil.setGlideImg(identifyBack, iv_mine_msg_sc_id);
        }

        String companyName = mUserModel.getCompanyName();
        ll_mine_company.setVisibility(TextUtils.isEmpty(companyName) ? View.GONE : View.VISIBLE);
        tv_mine_msg_company_name.setText(companyName);

        String position = mUserModel.getPosition();
        ll_mine_gm.setVisibility(TextUtils.isEmpty(position) ? View.GONE : View.VISIBLE);
        // The suffix is added even when position is empty, but in that case the row was just
        // hidden.
        tv_mine_msg_company_gm.setText(position + "/人");

        String paperFace = mUserModel.getPaperFace();
        rl_mine_yyzz.setVisibility(TextUtils.isEmpty(paperFace) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(paperFace)) {
            WzhUIUtil.setGlideImg(paperFace, iv_mine_msg_company_id);
        }

        String companyImgs = mUserModel.getCompanyImgs();
        // The door-plate row is hidden for child accounts even when an image exists; the image is
        // still loaded into the hidden view.
        rl_mine_mpz.setVisibility(mUserModel.isHDChildAccount() || TextUtils.isEmpty(companyImgs) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(companyImgs)) {
            WzhUIUtil.setGlideImg(companyImgs, iv_mine_msg_company_mpz);
        }

        String companyLogo = mUserModel.getCompanyLogo();
        if (!TextUtils.isEmpty(companyLogo)) {
            WzhUIUtil.setGlideImg(companyLogo, iv_mine_msg_jz);
        }

        String companyFace = mUserModel.getCompanyFace();
        if (!TextUtils.isEmpty(companyFace)) {
            WzhUIUtil.setGlideImg(companyFace, iv_mine_msg_sc_xs);
        }

        String className = mUserModel.getClassName();
        tv_mine_msg_gk.setText(className);
        String carNo = mUserModel.getCarNo();
        tv_mine_msg_car_num.setText(carNo);
        String carAge = mUserModel.getCarAge();
        tv_mine_msg_car_age.setText(carAge + "年");
        String carAxis = mUserModel.getCarAxis();
        tv_mine_msg_car_zs.setText(carAxis);
        tv_mine_msg_car_tglx.setText(mUserModel.getCarTypesName());
        tv_mine_msg_city.setText(mUserModel.getUserAddress());
    }

    /**
     * Request code 204 links this callback and doFailSomething to the applyPermission call in
     * onClick; all three must use the same value.
     */
    @PermissionSuccess(requestCode = 204)
    public void doSomething() {
        WzhUIUtil.showSelectPhotoDialog(this, null);
    }

    @PermissionFail(requestCode = 204)
    public void doFailSomething() {
        permissionDenied("存储");
    }

    /**
     * Reused for every full-screen view; goToShowBigImg clears it first, so it holds at most one
     * URL.
     */
    private List<String> bigImgList = new ArrayList<>();

    @OnClick({R.id.rl_mine_msg_photo, R.id.rl_mine_msg_select_city,
            R.id.iv_mine_msg_sc_id,R.id.iv_mine_msg_company_id,R.id.iv_mine_msg_company_mpz,
            R.id.iv_mine_msg_jz,R.id.iv_mine_msg_sc_xs})
    @Override
    public void onClick(View view) {
        // The base class sees every click first, including ids not listed in the annotation, such
        // as the title bar's right button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_mine_msg_photo:
                applyPermission(204, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                break;
            case R.id.rl_mine_msg_select_city://选择所在城市
                // The chosen city is handled in onNewIntent, not onActivityResult.
                WzhUIUtil.goToSelectAddress(102);
                break;
            case R.id.tv_base_right:
                uploadUserMsg();
                break;
            // Each image case opens the same model field that setUserMsg loaded into that view, so
            // the full-screen image matches the thumbnail.
            case R.id.iv_mine_msg_sc_xs:
                goToShowBigImg(mUserModel.getCompanyFace());
                break;
            case R.id.iv_mine_msg_jz:
                goToShowBigImg(mUserModel.getCompanyLogo());
                break;
            case R.id.iv_mine_msg_company_mpz://门牌照
                goToShowBigImg(mUserModel.getCompanyImgs());
                break;
            case R.id.iv_mine_msg_company_id://营业执照
                goToShowBigImg(mUserModel.getPaperFace());
                break;
            case R.id.iv_mine_msg_sc_id://身份证
                goToShowBigImg(mUserModel.getIdentifyBack());
                break;
            default:
                break;
        }
    }

    //大图显示
    private void goToShowBigImg(String bigImg) {
        // An empty URL does nothing, so tapping a placeholder thumbnail opens nothing.
        if (!TextUtils.isEmpty(bigImg)) {
            bigImgList.clear();
            bigImgList.add(bigImg);
            // With a one-item list, index 0 is always the image just tapped.
            BigImgActivity.start(this, bigImgList, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The helper returns the picked or captured file, or null for other request codes or a
        // cancelled result; only a non-null file is previewed and uploaded.
        File file = WzhImgUtil.getAlbumAndCameraFile(this, requestCode, resultCode, intent);
        if (file != null) {
            // The local file is shown at once, before the upload finishes, so the header can show
            // a photo the server hasn't stored yet.
            WzhUIUtil.loadImage(this, file, iv_mine_msg_head, R.mipmap.dsfjwheofj);
            WzhOkHttpManager.wzhPostFile(file, new WzhRequestCallback<ImageInfo>() {
                @Override
                public void onResponse(ImageInfo response) {
                    // Only the server's image path is kept for saving. If the user saves before
                    // this response arrives, the request goes out without an avatar.
                    mUserModel.setUserAvatarFile(response.getImage());
                    Log.e("eeeeeeeee", response.getImage());
                }

                @Override
                public void onError() {
                    WzhUIUtil.showSafeToast("上传失败");
                }
            });
        }
    }

    /**
     * Builds a partial update: userId is always sent, and each other key only when it has a value.
     * For example, with a name and a city id but no province or district, the map holds userId,
     * trueName and cityId.
     */
    private void uploadUserMsg() {
        String name = WzhUIUtil.etTextWithTrim(et_mine_msg_name);
        String provinceId = mUserModel.getProvinceId();
        String cityId = mUserModel.getCityId();
        String districtId = mUserModel.getDistrictId();
        String avatarFile = mUserModel.getUserAvatarFile();

        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        if (!TextUtils.isEmpty(name)) {
            map.put("trueName", name);
        }
        // Checks for null, not emptiness, because the field is null until an upload succeeds and
        // is reset to null after a successful save.
        if (avatarFile != null) {
            map.put("avatar", avatarFile);
        }
        if (!TextUtils.isEmpty(provinceId)) {
            map.put("provinceId", provinceId);
        }
        if (!TextUtils.isEmpty(cityId)) {
            map.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(districtId)) {
            map.put("districtId", districtId);
        }

        // The wait dialog is opened here; neither callback below closes it explicitly.
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/editUserData", map,
                new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String string) {
                // Clears the pending avatar so a later save from the same model doesn't send it
                // again, then removes the temporary photo file before closing.
                mUserModel.setUserAvatarFile(null);
                WzhUIUtil.showSafeToast("已保存");
                WzhImgUtil.deleteTempPhotoFile(MineMsgActivity.this);
                finish();
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying a cityInfo extra changes anything; other intents leave the model
        // and views as they were.
        CityInfo mCityInfo = (CityInfo) intent.getSerializableExtra("cityInfo");
        if (mCityInfo != null) {
            // All three ids are overwritten together, so a new city never keeps a district id from
            // the old one; uploadUserMsg sends whichever are non-empty.
            mUserModel.setProvinceId(mCityInfo.getProvinceId());
            mUserModel.setCityId(mCityInfo.getCityId());
            mUserModel.setDistrictId(mCityInfo.getDistrictId());
            tv_mine_msg_city.setText(mCityInfo.getAllAddress());
        }
    }
}
