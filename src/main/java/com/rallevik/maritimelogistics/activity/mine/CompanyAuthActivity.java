/*
 * Drives a company verification form: it shows a two-step header, prefills company name, size and
 * two document images from the user model, and lets the user replace either image and submit.
 * Tapping an image stores its slot in mPhotoType, requests storage and camera permissions under
 * request code 204 and opens a photo picker. The picked file comes back through onActivityResult,
 * is uploaded at once, and the returned image name is written into the user model and shown in the
 * tapped slot. Submitting validates the size, posts a registration map built from the user model
 * and the form, then refetches the user, saves it app-wide and opens the main screen.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.ImageInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhImgUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class CompanyAuthActivity extends WzhBaseActivity {

    @BindView(R.id.tv_auth_step1)
    TextView               tv_auth_step1;
    @BindView(R.id.v_auth_line)
    View                   v_auth_line;
    @BindView(R.id.tv_auth_step2)
    TextView               tv_auth_step2;
    @BindView(R.id.tv_auth_personal)
    TextView               tv_auth_personal;
    @BindView(R.id.tv_auth_company)
    TextView               tv_auth_company;
    @BindView(R.id.ll_auth_step)
    LinearLayout           ll_auth_step;
    @BindView(R.id.tv_name)
    TextView               tv_name;
    @BindView(R.id.et_auth_name)
    EditText               et_auth_name;
    @BindView(R.id.tv_id)
    TextView               tv_id;
    @BindView(R.id.tv_company_unit)
    TextView               tv_company_unit;
    @BindView(R.id.et_auth_id)
    EditText               et_auth_id;
    @BindView(R.id.tv_cph)
    TextView               tv_cph;
    @BindView(R.id.et_auth_car_no)
    EditText               et_auth_car_no;
    @BindView(R.id.rl_auth_car)
    RelativeLayout         rl_auth_car;
    @BindView(R.id.iv_auth_id)
    ImageView              iv_auth_id;
    @BindView(R.id.iv_auth_sc_id)
    ImageView              iv_auth_sc_id;
    @BindView(R.id.ll_personal_auth)
    LinearLayout           ll_personal_auth;
    //===============================公司认证================================
    @BindView(R.id.iv_auth_yyzz)
    ImageView              iv_auth_yyzz;
    @BindView(R.id.iv_auth_mpz)
    ImageView              iv_auth_mpz;
    @BindView(R.id.ll_company_auth)
    LinearLayout           ll_company_auth;
    @BindView(R.id.iv_auth_jz)
    ImageView              iv_auth_jz;
    @BindView(R.id.iv_auth_xsz)
    ImageView              iv_auth_xsz;
    @BindView(R.id.ll_company_driver)
    LinearLayout           ll_company_driver;
    @BindView(R.id.tv_gk)
    TextView               tv_gk;
    @BindView(R.id.iv_gk_right)
    ImageView              iv_gk_right;
    @BindView(R.id.tv_auth_gk_name)
    TextView               tv_auth_gk_name;
    @BindView(R.id.rl_auth_gk)
    RelativeLayout         rl_auth_gk;
    @BindView(R.id.btn_upload_auth)
    Button                 btn_upload_auth;

    /**
     * Taken from the launching intent, falling back to the app-wide model; every later step reads
     * it, and setPhotoFileTypeImg writes uploaded image names into it, so the submitted map
     * carries the uploads made on this screen.
     */
    private UserModel mUserModel;

    /**
     * View the last uploaded picture is drawn into; only setPhotoFileTypeImg assigns it.
     */
    private ImageView mCurrentImageView;
    /**
     * Slot chosen by the last image tap: -1 until a tap, then ID_TYPE or SC_ID_TYPE. It must
     * survive from openPhoto until the upload callback, which has no other way to know which slot
     * the image belongs to.
     */
    private int       mPhotoType;
    /**
     * Slot codes compared only within this class: ID_TYPE ties iv_auth_id to the yyzz file,
     * SC_ID_TYPE ties iv_auth_sc_id to the mpz file.
     */
    private final int ID_TYPE    = 7;
    private final int SC_ID_TYPE = 8;

    public CompanyAuthActivity() {
        mPhotoType = -1;
    }

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("认证");

        // Resolved before the rest of the screen reads it; when the intent carries no model, the
        // app-wide one is used.
        mUserModel = CommonUtil.getUserModel(getIntent());
        if (mUserModel == null) {
            mUserModel = MainApp.sUserModel;
        }
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mUserModel);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_company_auth;
    }

    @Override
    protected void initData() {
        // Header first, then the field prefill, which also sets the submit button's starting
        // enabled state.
        setCompanyAuthTitle();
        resetCompanyAuth();
    }


    /**
     * 公司认证
     */
    private void setCompanyAuthTitle() {
        // isReset drives both labels and selection: when true, step1 and the personal tab are
        // selected and step2 and the company tab are not; when false, the selection is reversed
        // and the other pair of labels is shown.
        boolean isReset = mUserModel != null && mUserModel.isResetCompanyAuth();

        tv_auth_personal.setText(!isReset ? "个人信息" : "企业信息");
        tv_auth_company.setText(!isReset ? "公司信息" : "平台审核");

        tv_auth_step1.setSelected(isReset);
        tv_auth_personal.setSelected(isReset);
        tv_auth_step2.setSelected(!isReset);
        tv_auth_company.setSelected(isReset ? false : true);

        // The line colour depends only on whether a model exists, not on isReset.
        v_auth_line.setBackgroundResource(mUserModel != null ? R.color.app_blue : R.color.gray);
    }

    /**
     * 重新提交审核
     */
    private void resetCompanyAuth() {
        //公司名称
        et_auth_name.setText(mUserModel.getCompanyName());
        //公司规模
        et_auth_id.setText(mUserModel.getPosition());
        //营业执照
        String yyzz = mUserModel.getPaperFace();
        // Only non-empty image values are loaded, so an empty one leaves the view as the layout
        // set it.
        if (!TextUtils.isEmpty(yyzz)) {
            WzhUIUtil.setGlideImg(yyzz, iv_auth_id);
        }
        //门牌证
        String mpz = mUserModel.getCompanyImgs();
        if (!TextUtils.isEmpty(mpz)) {
            WzhUIUtil.setGlideImg(mpz, iv_auth_sc_id);
        }

        // Same rule as textChanged: submit is enabled only when both values returned by
        // etTextWithTrim are non-empty.
        String qyGm = WzhUIUtil.etTextWithTrim(et_auth_id);
        String qyMc = WzhUIUtil.etTextWithTrim(et_auth_name);
        btn_upload_auth.setEnabled(!TextUtils.isEmpty(qyGm) && !TextUtils.isEmpty(qyMc));
    }

    @Override
    @OnClick({R.id.btn_upload_auth, R.id.iv_auth_id, R.id.iv_auth_sc_id})
    public void onClick(View view) {
        // The base handler runs first for every click; then the ids bound here are dispatched.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_upload_auth:
                //上传公司
                uploadCompanyAuth();
                break;
            case R.id.iv_auth_id:
                //营业执照
                openPhoto(ID_TYPE);
                break;
            case R.id.iv_auth_sc_id:
                //门牌证
                openPhoto(SC_ID_TYPE);
                break;
            default:
                break;
        }
    }

    /**
     * 打开相机相册上传
     *
     * @param photoType
     */
    private void openPhoto(int photoType) {
        // Stored before the permission request because the slot is read only later, when the
        // uploaded image name comes back.
        mPhotoType = photoType;
        // 存储权限
        applyPermission(204, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"});
    }

    /**
     * Called by PermissionGen when request 204 is granted; the picker's result arrives later in
     * onActivityResult.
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
     * 上传公司认证
     */
    private void uploadCompanyAuth() {
        // Size is parsed only to validate it: "" or "abc" throws and shows a toast, "0" or "-3" is
        // rejected, and "007" passes as 7, but the raw text "007" is what gets sent as position.
        String companySizeText = WzhUIUtil.etTextWithTrim(et_auth_id);
        int companySize;
        try {
            companySize = Integer.parseInt(companySizeText);
        } catch (NumberFormatException e) {
            WzhUIUtil.showSafeToast("请输入正确的公司规模");
            return;
        }
        if (companySize <= 0) {
            WzhUIUtil.showSafeToast("公司规模应大于0");
            return;
        }

        String headFile = mUserModel.getHeadFile();//头像
        String idFile = mUserModel.getIdFile();//正面
        String scIdFile = mUserModel.getScIdFile();//反面
        String jzFile = mUserModel.getJzFile();//驾驶证
        String mpzFile = mUserModel.getMpzFile();//门牌证
        String xszFile = mUserModel.getXszFile();//行驶证
        String yyzzFile = mUserModel.getYyzzFile();//营业执照

        // On a first submission, both business documents must have been uploaded on this screen;
        // on a resubmission, missing ones are left out of the map.
        if (!mUserModel.isResetCompanyAuth()
                && (yyzzFile == null || mpzFile == null)) {
            WzhUIUtil.showSafeToast("请上传图片");
            return;
        }

        String corporateName = WzhUIUtil.etTextWithTrim(et_auth_name);//公司名称

        //开始上传
        Map<String, String> upCompanyMaps = new HashMap<>();
        // Optional images are added only when set, so an absent key rather than a null value goes
        // out; the region and coordinate fields are always sent as empty strings.
        upCompanyMaps.put("userId", mUserModel.getId());
        upCompanyMaps.put("trueName", mUserModel.getTrueName());
        upCompanyMaps.put("identifyCode", mUserModel.getIdentifyCode());//身份证号
        if (headFile != null) {
            upCompanyMaps.put("avatar", headFile);//头像
        }
        if (idFile != null) {
            upCompanyMaps.put("identifyFace", idFile);//手持身份证正面
        }
        if (scIdFile != null) {
            upCompanyMaps.put("identifyBack", scIdFile);//手持身份证反面
        }


        if (yyzzFile != null) {
            upCompanyMaps.put("paperFace", yyzzFile);//营业执照
        }

        if (mpzFile != null) {
            upCompanyMaps.put("companyImgs", mpzFile);//门牌证
        }
        upCompanyMaps.put("classId", mUserModel.getClassOneId());
        upCompanyMaps.put("companyName", corporateName);//公司名称
        upCompanyMaps.put("position", companySizeText);//公司规模
        upCompanyMaps.put("provinceId", "");
        upCompanyMaps.put("cityId", "");
        upCompanyMaps.put("districtId", "");
        upCompanyMaps.put("address", "");
        upCompanyMaps.put("longitude", "");//经度
        upCompanyMaps.put("latitude", "");//纬度

        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/loginApiController/regist", upCompanyMaps, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String s) {
                // On success the temporary photo is deleted and the user profile is refetched,
                // which ends the flow.
                WzhUIUtil.showSafeToast("已提交");
                WzhImgUtil.deleteTempPhotoFile(CompanyAuthActivity.this);
                getUserMsg();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Refetches the user by id after submission; on success the new model replaces the app-wide
     * one, the main screen starts and this screen finishes. The error path does nothing, so the
     * user stays here.
     */
    private void getUserMsg() {
        Map<String, String> getUserMaps = new HashMap<>();
        getUserMaps.put("userId", mUserModel.getId());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/getCarUser", getUserMaps, new WzhRequestCallback<UserModel>() {
            @Override
            public void onResponse(UserModel o) {
                MainApp.saveUserModel(o);
                WzhUIUtil.startActivity(MainActivity.class);

                Log.e("eeeeeee","getUserMsg=====CompanyAuthActivity");
                finish();
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    @OnTextChanged({R.id.et_auth_name, R.id.et_auth_id})
    protected void textChanged(CharSequence s, int start, int before, int count) {
        // Runs for edits in either bound field and reads both fields each time, so the result does
        // not depend on which one changed.
        String gsMc = WzhUIUtil.etTextWithTrim(et_auth_name);
        String qyGm = WzhUIUtil.etTextWithTrim(et_auth_id);

        btn_upload_auth.setEnabled(!TextUtils.isEmpty(gsMc) && !TextUtils.isEmpty(qyGm));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Yields a file only for a picker or camera result WzhImgUtil recognises; any other result
        // gives null and is ignored.
        File imgFile = WzhImgUtil.getAlbumAndCameraFile(this, requestCode, resultCode, data);

        if (imgFile != null) {
            // The slot and model are updated only after the server returns the stored image name;
            // a failed upload leaves them as they were.
            WzhOkHttpManager.wzhPostFile(imgFile, new WzhRequestCallback<ImageInfo>() {
                @Override
                public void onResponse(ImageInfo imageInfo) {
                    setPhotoFileTypeImg(imageInfo.getImage());
                    Log.e("eeeeeeeee", imageInfo.getImage());
                }

                @Override
                public void onError() {
                    WzhUIUtil.showSafeToast("上传失败");
                }
            });
        }
    }

    private void setPhotoFileTypeImg(String imgName) {
        // Maps the remembered slot to its view and model field; any other value leaves both
        // unchanged, and only the load below runs.
        switch (mPhotoType) {
            case ID_TYPE:
                mCurrentImageView = iv_auth_id;
                mUserModel.setYyzzFile(imgName);
                break;

            case SC_ID_TYPE:
                mCurrentImageView = iv_auth_sc_id;
                mUserModel.setMpzFile(imgName);
                break;
        }

        WzhUIUtil.loadImage(this, imgName, mCurrentImageView, R.mipmap.android_template);
    }
}
