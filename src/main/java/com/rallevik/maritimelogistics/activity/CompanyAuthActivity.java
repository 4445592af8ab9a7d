/*
 * Collects a company name, a business licence number and two photos, merges them with any personal
 * details passed in from the previous step, and submits everything in one file-upload request.
 * Tapping a photo records mPhotoType before the picker opens. onActivityResult then compresses the
 * returned image to a file, and setPhotoFileTypeImg stores it under that type. After a successful
 * submit, getUserMsg reloads the user profile and stores it. It also closes the earlier
 * authentication screen when that screen fed this one, and deletes the temporary images.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.AuthMsgInfo;
import com.rallevik.maritimelogistics.domain.UserInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 公司认证界面
 * 1.接受上一个页面传入的授权信息
 * 2.接受对已认证状态修改的信息
 */
public class CompanyAuthActivity extends WzhBaseActivity {
    /**
     * Photo-type codes kept in mPhotoType. Besides routing the picked image, each code is turned
     * into text and passed to UIUtil.changeBitmapToFile, so the licence picture and the premises
     * picture get separate file tokens.
     */
    private static final int ID_TYPE = 7;
    private static final int SC_ID_TYPE = 8;

    private UserStatus mUserStatus;

    /**
     * Says which picture the pending pick is for, and stays -1 until an image view is tapped. It
     * is saved in onSaveInstanceState because the gallery or camera result arrives later in
     * onActivityResult, possibly after the activity was recreated.
     */
    private int mPhotoType = -1;
    /**
     * The view that setPhotoFileTypeImg draws into; it is chosen there from mPhotoType.
     */
    private ImageView mCurrentImageView;
    //个人信息
    @ViewInject(R.id.tv_auth_personal)
    private TextView tv_auth_personal;
    //公司信息
    @ViewInject(R.id.tv_auth_company)
    private TextView tv_auth_company;
    //第一步
    @ViewInject(R.id.tv_auth_step1)
    private TextView tv_auth_step1;
    //第二步
    @ViewInject(R.id.tv_auth_step2)
    private TextView tv_auth_step2;
    //两步间的线
    @ViewInject(R.id.v_auth_line)
    private View v_auth_line;

    //公司名称
    @ViewInject(R.id.et_auth_name)
    private EditText et_auth_name;
    //营业执照号码
    @ViewInject(R.id.et_auth_id)
    private EditText et_auth_id;
    //营业执照正面照片
    @ViewInject(R.id.iv_auth_id)
    private ImageView iv_auth_id;
    //实物场所图片
    @ViewInject(R.id.iv_auth_sc_id)
    private ImageView iv_auth_sc_id;
    //提交按钮
    @ViewInject(R.id.btn_upload_auth)
    private Button btn_upload_auth;

    /**
     * Personal details from the previous step, read from the "authMsgInfo" extra. When present,
     * they go out in the same request, and the earlier authentication screen is finished after
     * success.
     */
    private AuthMsgInfo mAuthMsgInfo;

    /**
     * Compressed licence photo and premises photo from the picker. Both are required on submit
     * unless a reset flag is set, and each is sent only when non-null.
     */
    private File yyzzFile;
    private File mpzFile;
    /**
     * Both flags come from intent extras. Either one prefills the form from the current user and
     * lifts the photo requirement, so a saved record can be edited without reselecting images.
     */
    private boolean isResetAuth;
    private boolean mIsResetCompany;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_company_auth);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initData(UserStatus userStatus) {
        tv_base_left.setText("认证");
        //个人信息
        tv_auth_step1.setSelected(true);
        tv_auth_personal.setSelected(true);
        // The launch extras are read first because they decide the step indicator: with personal
        // data or a reset request, both steps and the connecting line are shown as selected.
        isResetAuth = getIntent().getBooleanExtra("isResetAuth", false);
        mAuthMsgInfo = (AuthMsgInfo) getIntent().getSerializableExtra("authMsgInfo");
        mIsResetCompany = getIntent().getBooleanExtra("isResetCompany", false);
        if (mAuthMsgInfo != null || isResetAuth) {
            tv_auth_personal.setText("个人信息");
            tv_auth_company.setText("公司信息");
            tv_auth_step2.setSelected(true);
            tv_auth_company.setSelected(true);
            tv_auth_personal.setSelected(true);
            v_auth_line.setBackgroundResource(R.color.app_blue);

            System.out.println(mAuthMsgInfo);
        }
        // Prefill runs only in the reset flows; otherwise the form starts empty.
        if (isResetAuth || mIsResetCompany) {
            resetCompanyAuth();
        }
    }

    /**
     * Copies the logged-in user's saved company data from MainApp.sUserInfo into the form: the
     * name, the licence number (kept in the position field), and both photos loaded with
     * UIUtil.setGlideImg. Empty values are skipped, so those fields keep whatever they held.
     */
    private void resetCompanyAuth() {
        UserInfo userInfo = MainApp.sUserInfo;
        String companyName = userInfo.companyName;
        if (!TextUtils.isEmpty(companyName)) {
            et_auth_name.setText(companyName);
        }
        String position = userInfo.position;
        if (!TextUtils.isEmpty(position)) {
            et_auth_id.setText(position);
        }
        String paperFace = userInfo.paperFace;
        if (!TextUtils.isEmpty(paperFace)) {
            UIUtil.setGlideImg(paperFace, iv_auth_id);
        }
        String companyImgs = userInfo.companyImgs;
        if (!TextUtils.isEmpty(companyImgs)) {
            UIUtil.setGlideImg(companyImgs, iv_auth_sc_id);
        }
        // Recomputes the submit state from the prefilled text, the same way textChanged does, so a
        // complete saved record can be resubmitted right away.
        String authId = UIUtil.etTextWithTrim(et_auth_id);
        String authName = UIUtil.etTextWithTrim(et_auth_name);
        btn_upload_auth.setEnabled(!TextUtils.isEmpty(authId) && !TextUtils.isEmpty(authName));
    }

    @Override
    protected void bindListener() {
        btn_upload_auth.setOnClickListener(this);
        et_auth_name.addTextChangedListener(this);
        et_auth_id.addTextChangedListener(this);
        iv_auth_id.setOnClickListener(this);
        iv_auth_sc_id.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        // Image taps record which photo is being picked before the chooser opens, because the
        // result comes back later through onActivityResult without that context.
        switch (ids) {
            case R.id.iv_auth_id:
                mPhotoType = ID_TYPE;
                UIUtil.showPhotoSelect(this, iv_auth_id);
                break;
            case R.id.iv_auth_sc_id:
                mPhotoType = SC_ID_TYPE;
                UIUtil.showPhotoSelect(this, iv_auth_sc_id);
                break;
            case R.id.btn_upload_auth://点击提交按钮
                // A first-time submit needs both photos. In the reset flows the saved pictures are
                // already shown, so missing files are allowed and simply left out of the request.
                if (!isResetAuth && !mIsResetCompany && (yyzzFile == null || mpzFile == null)) {
                    UIUtil.showSafeToast("请上传图片");
                } else {
                    uploadCompanyAuth();
                }
                break;
        }
    }

    /**
     * Builds one request with the user id and the personal fields from mAuthMsgInfo. It adds the
     * company name and licence number, address and coordinate fields sent as empty strings, and
     * whichever photo files were picked. Each personal field is added only when non-empty or
     * non-null, so a missing value is omitted rather than sent blank.
     */
    private void uploadCompanyAuth() {
        String authName = UIUtil.etTextWithTrim(et_auth_name);
        String authId = UIUtil.etTextWithTrim(et_auth_id);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);//用户id
        if (mAuthMsgInfo != null) { //个人信息
            //个人姓名
            if (!TextUtils.isEmpty(mAuthMsgInfo.personalName)) {
                map.put("trueName", mAuthMsgInfo.personalName);
            }
            //个人身份证
            if (!TextUtils.isEmpty(mAuthMsgInfo.personalId)) {
                map.put("identifyCode", mAuthMsgInfo.personalId);
            }
            //用户头像
            if (mAuthMsgInfo.headFile != null) {
                map.put("avatar", mAuthMsgInfo.headFile);
            }
            //类型ID（一级类型id）
            if (!TextUtils.isEmpty(mAuthMsgInfo.classOneId)) {
                map.put("classId", mAuthMsgInfo.classOneId);
            }
            //身份证正面照
            if (mAuthMsgInfo.idFile != null) {
                map.put("identifyFace", mAuthMsgInfo.idFile);
            }
            //反面照
            if (mAuthMsgInfo.scIdFile != null) {
                map.put("identifyBack", mAuthMsgInfo.scIdFile);
            }
        }
        //公司名称
        map.put("companyName", authName);
        //营业执照编号
        map.put("position", authId);
        //省份id
        map.put("provinceId", "");
        //城市id
        map.put("cityId", "");
        //区域id
        map.put("districtId", "");
        //详细地址
        map.put("address", "");
        //经度
        map.put("longitude", "");
        //纬度
        map.put("latitude", "");
        //公司营业执照图片
        if (yyzzFile != null) {
            map.put("paperFace", yyzzFile);
        }
        //公司门牌照
        if (mpzFile != null) {
            map.put("companyImgs", mpzFile);
        }
        WzhWaitDialog.showDialog();
        System.out.println(map);
        // On success the profile is reloaded through getUserMsg. errorJson does nothing, so the
        // form stays open for another try.
        WzhOkHttpClient.postFile("http://203.0.113.10/logistics/api/loginApiController/regist", map,//提交认证公司信息
                new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                    @Override
                    public void successJson(Object json) {
                        UIUtil.showSafeToast("提交成功");
                        getUserMsg();
                    }

                    @Override
                    public void errorJson() {

                    }
                }));
    }

    /**
     * 获取并保存用户信息
     */
    private void getUserMsg() {
        // Fetches the current user by id and replaces the stored copy: first the JSON in
        // SharedPreferences under "userInfo", then MainApp.sUserInfo. The callback is built with
        // UserInfo.class, which is why json can be cast to UserInfo.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/userApiController/getCarUser", map,//获取用户信息
                new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                    @Override
                    public void successJson(Object json) {
                        //先更新SharedPreferences信息
                        UserInfo userInfo = (UserInfo) json;
                        String userMsg = WzhGson.toJson(userInfo);
                        WzhSpUtil.putSp("userInfo", userMsg);
                        //再更新内存
                        MainApp.sUserInfo = userInfo;
                        // A non-null mAuthMsgInfo means the personal step ran in
                        // AuthenticationActivity, so that static instance is finished and then
                        // cleared, so the finished activity is no longer held.
                        if (mAuthMsgInfo != null) {
                            AuthenticationActivity.sAuthenticationActivity.finish();
                            AuthenticationActivity.sAuthenticationActivity = null;
                        }
                        // Temporary compressed images are deleted only after both the upload and
                        // the profile refresh succeed.
                        UIUtil.deleteAllImgFile();
                        finish();

                    }

                    @Override
                    public void errorJson() {

                    }
                }, UserInfo.class));
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        // The licence number lives in et_auth_id. Submit stays disabled while either trimmed field
        // is empty; for example, a name made only of spaces counts as empty.
        String name = UIUtil.etTextWithTrim(et_auth_name);
        String gm = UIUtil.etTextWithTrim(et_auth_id);
        btn_upload_auth.setEnabled(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(gm));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mPhotoType", mPhotoType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to -1, meaning no pick is pending, when the key is absent.
        mPhotoType = savedInstanceState.getInt("mPhotoType", -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("requestCode:" + requestCode + "   data:" + data);
        // Request code 1 returns a gallery URI and 2 a camera bitmap; any other code is ignored.
        switch (requestCode) {
            case 1://在选择图库得到图片的状态下
                if (data != null && data.getData() != null) {//得到图片为非空的情况下
                    Uri uri = data.getData();
                    String albumPath = UIUtil.getAlbumPath(uri);//获取图库图片的路径
                    Bitmap compressBitmap = UIUtil.string2Bitmap(albumPath);//压缩后的图片
                    // The album path is passed on so Glide shows the gallery image, while the
                    // compressed file is what gets uploaded.
                    File albumFile = UIUtil.changeBitmapToFile(compressBitmap, mPhotoType + "");//保存压缩后的图片为文件
                    setPhotoFileTypeImg(albumFile, compressBitmap, albumPath);//设置图片显示并封装为文件使用
                }
                break;
            case 2://在相机拍照得到图片的状态下
                if (data != null && data.hasExtra("data")) {//得到图片为非空的情况下
                    // The camera result carries its bitmap in the "data" extra. With no path,
                    // setPhotoFileTypeImg draws the compressed bitmap directly.
                    Bitmap cameraBitmap = (Bitmap) data.getParcelableExtra("data");//相机图片得到的bitmap
                    Bitmap compressBitmap = UIUtil.bitmap2Bitmap(cameraBitmap);//bitmap的压缩
                    File cameraFile = UIUtil.changeBitmapToFile(compressBitmap, mPhotoType + "");//保存压缩后的图片为文件
                    setPhotoFileTypeImg(cameraFile, compressBitmap, "");//设置图片显示并封装为文件使用
                }
                break;
        }
    }

    /**
     * 设置选定好的图片
     */
    private void setPhotoFileTypeImg(File imgFile, Bitmap bitmap, String imgPath) {
        // Assigns the file to the field for the pending photo type and picks the target view. A
        // later pick for the same type overwrites the earlier file.
        switch (mPhotoType) {
            case ID_TYPE:
                mCurrentImageView = iv_auth_id;
                yyzzFile = imgFile;
                break;
            case SC_ID_TYPE:
                mCurrentImageView = iv_auth_sc_id;
                mpzFile = imgFile;
                break;
        }
        // Gallery picks have a path and are loaded by Glide; camera picks pass an empty path and
        // use the bitmap.
        if (!TextUtils.isEmpty(imgPath)) {
            //使用glide的方式显示图片
            Glide.with(UIUtil.getMainContext()).load(imgPath).into(mCurrentImageView);
        } else {
            mCurrentImageView.setImageBitmap(bitmap);
        }
    }
}
