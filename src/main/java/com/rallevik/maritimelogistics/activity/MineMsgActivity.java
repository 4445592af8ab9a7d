/*
 * Shows the signed-in user's profile from MainApp.sUserInfo and lets the user edit their name,
 * avatar and region, then posts those edits to the server. initData(UserStatus) fills the views
 * through setUserMsg, then shows or hides the driver, company and port groups for the user's role.
 * setUserMsg also keeps each document image URL in a field so that handlerClick can open it full
 * screen. A picked photo goes through showPhotoSelect, then onActivityResult and
 * setPhotoFileTypeImg, which turn it into a file and a preview. onNewIntent takes new region ids
 * and a name from an incoming intent, and saveUserMsg sends the name, the picked avatar file if
 * any, and the three region ids.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.UserInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息
 */

public class MineMsgActivity extends WzhBaseActivity {
    /**
     * Photo tag for the avatar. Clicking the avatar row sets mPhotoType to 9, so
     * setPhotoFileTypeImg matches this case and keeps the file as mAvatarFile. The same number is
     * also turned into the string "9" and passed to changeBitmapToFile.
     */
    private static final int AVATAR_TYPE = 9;
    /**
     * The three region ids start from the user info, or "" when it has none. onNewIntent replaces
     * them, and saveUserMsg always posts all three.
     */
    private String mCityId;
    private String mDistrictId;
    private String mProvinceId;
    /**
     * Starts as "" so that the city and district names can be appended with += even when there is
     * no province name.
     */
    private String mAddressName = "";
    /**
     * Stays -1 until the avatar row is clicked. Photo results use it both to name the file and to
     * decide where it is stored.
     */
    private int mPhotoType = -1;
    /**
     * Set only after an avatar photo is picked. saveUserMsg adds the "avatar" part only when this
     * is non-null.
     */
    private File mAvatarFile;
    /**
     * The image URLs from the user info are kept here so the preview clicks in handlerClick can
     * reuse them.
     */
    private String mIdentifyBack;
    private String mCompanyLogo;
    private String mCompanyFace;
    private String mPaperFace;
    private String mCompanyImgs;
    /**
     * One list shared by every preview click. It is cleared before each add, so it holds only the
     * tapped image.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * The view fields below are filled by the xUtils ViewInject annotation from the given layout
     * ids.
     */
    @ViewInject(R.id.ll_msg_car_zs)
    private LinearLayout ll_msg_car_zs;
    @ViewInject(R.id.ll_msg_car_age)
    private LinearLayout ll_msg_car_age;
    @ViewInject(R.id.ll_msg_car_type)
    private LinearLayout ll_msg_car_type;
    @ViewInject(R.id.ll_msg_carnum)
    private LinearLayout ll_msg_carnum;
    @ViewInject(R.id.ll_msg_gk)
    private LinearLayout ll_msg_gk;
    @ViewInject(R.id.iv_mine_msg_jz)
    private ImageView iv_mine_msg_jz;
    @ViewInject(R.id.iv_mine_msg_sc_xs)
    private ImageView iv_mine_msg_sc_xs;
    @ViewInject(R.id.iv_mine_msg_company_mpz)
    private ImageView iv_mine_msg_company_mpz;
    @ViewInject(R.id.iv_mine_msg_company_id)
    private ImageView iv_mine_msg_company_id;
    @ViewInject(R.id.iv_mine_msg_sc_id)
    private ImageView iv_mine_msg_sc_id;
    @ViewInject(R.id.iv_mine_msg_head)
    private ImageView iv_mine_msg_head;
    @ViewInject(R.id.rl_mine_msg_select_city)
    private RelativeLayout rl_mine_msg_select_city;
    @ViewInject(R.id.tv_mine_msg_city)
    private TextView tv_mine_msg_city;
    @ViewInject(R.id.rl_mine_msg_photo)
    private RelativeLayout rl_mine_msg_photo;
    @ViewInject(R.id.ll_msg_company)
    private LinearLayout ll_msg_company;
    @ViewInject(R.id.tv_mine_msg_car_zs)
    private TextView tv_mine_msg_car_zs;
    @ViewInject(R.id.tv_mine_msg_car_age)
    private TextView tv_mine_msg_car_age;
    @ViewInject(R.id.tv_mine_msg_gk)
    private TextView tv_mine_msg_gk;
    @ViewInject(R.id.ll_msg_driver)
    private LinearLayout ll_msg_driver;
    @ViewInject(R.id.tv_mine_msg_car_tglx)
    private TextView tv_mine_msg_car_tglx;
    @ViewInject(R.id.tv_mine_msg_car_num)
    private TextView tv_mine_msg_car_num;
    @ViewInject(R.id.tv_mine_msg_company_name)
    private TextView tv_mine_msg_company_name;
    @ViewInject(R.id.tv_mine_msg_company_gm)
    private TextView tv_mine_msg_company_gm;
    @ViewInject(R.id.tv_mine_msg_id)
    private TextView tv_mine_msg_id;
    @ViewInject(R.id.tv_mine_msg_phone)
    private TextView tv_mine_msg_phone;
    @ViewInject(R.id.et_mine_msg_name)
    private EditText et_mine_msg_name;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_mine_msg);
    }

    /**
     * Left empty; setup is done in the role-aware overload below.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initData(UserStatus userStatus) {
        tv_base_center.setText("个人信息");
        tv_base_right.setText("保存");

        // Reads the globally cached user, which must be non-null before this screen opens.
        UserInfo userInfo = MainApp.sUserInfo;
        setUserMsg(userInfo);

        //给Layout设置不同的数据
        switch (userStatus) {
            // Owner hides the driver rows and shows the port row, and leaves the company group as
            // the layout sets it. PersonalOwners shows every vehicle row and hides the company
            // group. Driver hides both port and company. Any other status keeps the layout's
            // visibility.
            case Owner:
                ll_msg_driver.setVisibility(View.GONE);
                ll_msg_gk.setVisibility(View.VISIBLE);
                break;
            case PersonalOwners:
                ll_msg_driver.setVisibility(View.VISIBLE);
                ll_msg_carnum.setVisibility(View.VISIBLE);
                ll_msg_car_age.setVisibility(View.VISIBLE);
                ll_msg_car_type.setVisibility(View.VISIBLE);
                ll_msg_car_zs.setVisibility(View.VISIBLE);
                ll_msg_company.setVisibility(View.GONE);
                ll_msg_gk.setVisibility(View.VISIBLE);
                break;
            case Driver:
                ll_msg_driver.setVisibility(View.VISIBLE);
                ll_msg_gk.setVisibility(View.GONE);
                ll_msg_company.setVisibility(View.GONE);

                ll_msg_car_age.setVisibility(View.VISIBLE);
                ll_msg_car_type.setVisibility(View.VISIBLE);
                ll_msg_car_zs.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Copies the user fields into the views. A field that is empty or null leaves that view at its
     * layout default. The method also stores the image URLs and normalised region ids for later
     * use.
     */
    private void setUserMsg(UserInfo userInfo) {
        //用户头像
        String avatar = userInfo.avatar;
        if (!TextUtils.isEmpty(avatar)) {
            UIUtil.setGlideImg(avatar, iv_mine_msg_head);
        }

        String trueName = userInfo.trueName;
        String nickname = userInfo.nickname;
        String username = userInfo.username;
        String phone = userInfo.phone;
        String myName;
        // Picks the first non-empty value in this order: trueName, nickname, username, then phone.
        // For example, an empty trueName with nickname "Sam" shows "Sam". If all four are empty,
        // the phone value is shown as it is.
        if (!TextUtils.isEmpty(trueName)) {
            myName = trueName;
        } else if (!TextUtils.isEmpty(nickname)) {
            myName = nickname;
        } else if (!TextUtils.isEmpty(username)) {
            myName = username;
        } else {
            myName = phone;
        }
        et_mine_msg_name.setText(myName);
        tv_mine_msg_phone.setText(phone);

        //身份证号码
        String identifyCode = userInfo.identifyCode;
        if (!TextUtils.isEmpty(identifyCode)) {
            tv_mine_msg_id.setText(identifyCode);
        }
        mIdentifyBack = userInfo.identifyBack;
        if (!TextUtils.isEmpty(mIdentifyBack)) {
            UIUtil.setGlideImg(mIdentifyBack, iv_mine_msg_sc_id);
        }

        //公司名称
        String companyName = userInfo.companyName;
        if (!TextUtils.isEmpty(companyName)) {
            tv_mine_msg_company_name.setText(companyName);
        }
        //经营规模
        String position = userInfo.position;
        if (!TextUtils.isEmpty(position)) {
            // The size value gets a per-person suffix, so "50" shows as "50/人".
            tv_mine_msg_company_gm.setText(position + "/人");
        }
        //营业执照
        mPaperFace = userInfo.paperFace;
        if (!TextUtils.isEmpty(mPaperFace)) {
            UIUtil.setGlideImg(mPaperFace, iv_mine_msg_company_id);
        }
        //门牌照
        mCompanyImgs = userInfo.companyImgs;
        if (!TextUtils.isEmpty(mCompanyImgs)) {
            UIUtil.setGlideImg(mCompanyImgs, iv_mine_msg_company_mpz);
        }
        //公司logo/听筒
        mCompanyLogo = userInfo.companyLogo;
        if (!TextUtils.isEmpty(mCompanyLogo)) {
            UIUtil.setGlideImg(mCompanyLogo, iv_mine_msg_jz);
        }
        //手持办公室证明照
        mCompanyFace = userInfo.companyFace;
        if (!TextUtils.isEmpty(mCompanyFace)) {
            UIUtil.setGlideImg(mCompanyFace, iv_mine_msg_sc_xs);
        }
        //归宿地
        String className = userInfo.className;
        if (!TextUtils.isEmpty(className)) {
            tv_mine_msg_gk.setText(className);
        }

        //车牌号码
        String carNo = userInfo.carNo;
        if (!TextUtils.isEmpty(carNo)) {
            tv_mine_msg_car_num.setText(carNo);
        }
        //车辆寿命
        String carAge = userInfo.carAge;
        if (!TextUtils.isEmpty(carAge)) {
            // The year suffix turns "5" into "5年".
            tv_mine_msg_car_age.setText(carAge + "年");
        }
        //车辆轴数
        String carAxis = userInfo.carAxis;
        if (!TextUtils.isEmpty(carAxis)) {
            tv_mine_msg_car_zs.setText(carAxis);
        }
        //挂车类型：类型参照：1:平板  2:长挂  3:短挂  4:自卸
        String carTypes = userInfo.carTypes;
        if (!TextUtils.isEmpty(carTypes)) {
            // Codes other than "1" to "4" match no case and leave the trailer type text unchanged.
            switch (carTypes) {
                case "1":
                    tv_mine_msg_car_tglx.setText("平板");
                    break;
                case "2":
                    tv_mine_msg_car_tglx.setText("长挂");
                    break;
                case "3":
                    tv_mine_msg_car_tglx.setText("短挂");
                    break;
                case "4":
                    tv_mine_msg_car_tglx.setText("自卸");
                    break;
            }
        }

        String provinceName = userInfo.provinceName;
        String cityName = userInfo.cityName;
        String districtName = userInfo.districtName;
        // The province name replaces the text, and the city and district names are appended after
        // it. For example, an empty province with city "X" and district "Y" gives "XY". If all
        // three are empty, the city view is set to "".
        if (!TextUtils.isEmpty(provinceName)) {
            mAddressName = provinceName;
        }
        if (!TextUtils.isEmpty(cityName)) {
            mAddressName += cityName;
        }
        if (!TextUtils.isEmpty(districtName)) {
            mAddressName += districtName;
        }
        tv_mine_msg_city.setText(mAddressName);
        // Missing ids become "" rather than null, so saveUserMsg puts a string into the map for
        // every region key.
        String provinceId = userInfo.provinceId;
        if (!TextUtils.isEmpty(provinceId)) {
            mProvinceId = provinceId;
        } else {
            mProvinceId = "";
        }
        String cityId = userInfo.cityId;
        if (!TextUtils.isEmpty(cityId)) {
            mCityId = cityId;
        } else {
            mCityId = "";
        }
        String districtId = userInfo.districtId;
        if (!TextUtils.isEmpty(districtId)) {
            mDistrictId = districtId;
        } else {
            mDistrictId = "";
        }
    }


    /**
     * Every listener is this activity, so each click goes to handlerClick with the view id.
     */
    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
        rl_mine_msg_photo.setOnClickListener(this);
        rl_mine_msg_select_city.setOnClickListener(this);
        iv_mine_msg_sc_id.setOnClickListener(this);
        iv_mine_msg_company_id.setOnClickListener(this);
        iv_mine_msg_company_mpz.setOnClickListener(this);
        iv_mine_msg_sc_xs.setOnClickListener(this);
        iv_mine_msg_jz.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            // The name is trimmed before it is checked. An empty result shows a toast and stops
            // the save, and the keyboard is closed before the request starts.
            case R.id.tv_base_right:
                //保存用户信息
                String name = UIUtil.etTextWithTrim(et_mine_msg_name);
                if (TextUtils.isEmpty(name)) {
                    UIUtil.showSafeToast("姓名不能为空");
                    return;
                }
                UIUtil.closeKeyboard(et_mine_msg_name);
                saveUserMsg(name);
                break;
            case R.id.rl_mine_msg_photo:
                // Marks the avatar as the target for the next album or camera result. The value
                // matches AVATAR_TYPE.
                mPhotoType = 9;
                UIUtil.showPhotoSelect(this, rl_mine_msg_photo);
                break;
            case R.id.rl_mine_msg_select_city:
                MainApp.whereId = 0;
                UIUtil.startActivity(ProvinceActivity.class);
                break;
            case R.id.iv_mine_msg_sc_id://身份证照片
                // Each preview case replaces the list with the single URL stored by setUserMsg and
                // opens the big-image view.
                imgList.clear();
                imgList.add(mIdentifyBack);
                UIUtil.goToBigImgs(imgList);
                break;
            case R.id.iv_mine_msg_jz://公司logo/听筒
                imgList.clear();
                imgList.add(mCompanyLogo);
                UIUtil.goToBigImgs(imgList);
                break;
            case R.id.iv_mine_msg_sc_xs://手持公司门牌号照
                imgList.clear();
                imgList.add(mCompanyFace);
                UIUtil.goToBigImgs(imgList);
                break;
            case R.id.iv_mine_msg_company_id://营业执照
                imgList.clear();
                imgList.add(mPaperFace);
                UIUtil.goToBigImgs(imgList);
                break;
            case R.id.iv_mine_msg_company_mpz://门牌照
                imgList.clear();
                imgList.add(mCompanyImgs);
                UIUtil.goToBigImgs(imgList);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("requestCode:" + requestCode + "   data:" + data);
        switch (requestCode) {
            case 1://相册回调
                // Resolves the picked URI to a file path, decodes a bitmap from that path, and
                // writes it to a file named after mPhotoType. It passes the path on so the preview
                // can load it through Glide.
                if (data != null && data.getData() != null) {
                    String albumPath = UIUtil.getAlbumPath(data.getData());
                    Bitmap compressBitmap = UIUtil.string2Bitmap(albumPath);
                    File albumFile = UIUtil.changeBitmapToFile(compressBitmap, "" + mPhotoType);
                    setPhotoFileTypeImg(albumFile, compressBitmap, albumPath);
                }
                break;
            case 2://相机回调
                // A capture intent returns its thumbnail bitmap in the "data" extra. Passing "" as
                // the path makes setPhotoFileTypeImg show that bitmap directly.
                if (data != null && data.hasExtra("data")) {
                    Bitmap bitmap = data.getParcelableExtra("data");
                    Bitmap compressBitmap = UIUtil.bitmap2Bitmap(bitmap);
                    File cameraFile = UIUtil.changeBitmapToFile(compressBitmap, "" + mPhotoType);
                    setPhotoFileTypeImg(cameraFile, compressBitmap, "");
                }
                break;
        }
    }

    /**
     * Keeps the file only when mPhotoType is AVATAR_TYPE. The preview always goes to the avatar
     * view, loaded from the album path when there is one and from the bitmap otherwise.
     */
    private void setPhotoFileTypeImg(File file, Bitmap compressBitmap, String albumPath) {
        switch (mPhotoType) {
            case AVATAR_TYPE://用户头像
                mAvatarFile = file;
                break;
        }

        if (!TextUtils.isEmpty(albumPath)) {
            Glide.with(UIUtil.getMainContext()).load(albumPath).into(iv_mine_msg_head);
        } else {
            iv_mine_msg_head.setImageBitmap(compressBitmap);
        }
    }

    /**
     * Builds a map of form fields from the global user id, the trimmed name, the optional avatar
     * file and the three region ids, shows the wait dialog, and posts the map with postFile. On
     * success it shows a toast, calls deleteAllImgFile and finishes the screen. errorJson does
     * nothing.
     */
    private void saveUserMsg(String name) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("userId", MainApp.sUserInfo.id);
        maps.put("trueName", name);
        if (mAvatarFile != null) {
            maps.put("avatar", mAvatarFile);
        }
        maps.put("provinceId", mProvinceId);
        maps.put("cityId", mCityId);
        maps.put("districtId", mDistrictId);

        WzhWaitDialog.showDialog();
        String url = "http://203.0.113.1/logistics/api/userApiController/editUserData";
        WzhOkHttpClient.postFile(url, maps, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object bean) {
                UIUtil.showSafeToast("保存成功");
                UIUtil.deleteAllImgFile();
                finish();
            }

            @Override
            public void errorJson() {
            }
        }));
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Overwrites all four region values from the intent's extras. getStringExtra gives null for
     * any extra that is absent, and that null is then shown and posted as it is.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            mProvinceId = intent.getStringExtra("provinceId");
            mCityId = intent.getStringExtra("cityId");
            mDistrictId = intent.getStringExtra("districtId");
            mAddressName = intent.getStringExtra("addressName");
            System.out.println("provinceId:" + mProvinceId + "  cityId:" + mCityId + "  districtId:" + mDistrictId + " addressName:" + mAddressName);
            tv_mine_msg_city.setText(mAddressName);
        }
    }
}
