/*
 * Collects identity details, vehicle details and document photos for the current user role, checks
 * them, and then either posts them for review or, for the Owner role, passes them on to
 * CompanyAuthActivity. initTitleBar reads the UserModel from the launching intent, and
 * loadHttpDataResult and initData both rely on it. initData shows the sections each role needs and
 * pre-fills them from the model. Tapping a photo stores its type in mPhotoType and asks for
 * permissions. onActivityResult then uploads the picked file and writes the returned URL into the
 * model field for that type. Submitting builds a parameter map, posts it, refetches the user,
 * saves it and finishes.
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
import com.rallevik.maritimelogistics.activity.order.PortActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.ImageInfo;
import com.rallevik.maritimelogistics.domain.PortInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.interfaces.OnBottomTypeDialogClickListener;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhImgUtil;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class AuthenticationActivity extends WzhBaseActivity {

    @BindView(R.id.iv_auth_head)
    ImageView iv_auth_head;
    @BindView(R.id.iv_auth_id)
    ImageView iv_auth_id;
    @BindView(R.id.iv_auth_sc_id)
    ImageView iv_auth_sc_id;
    @BindView(R.id.iv_auth_yyzz)
    ImageView iv_auth_yyzz;
    @BindView(R.id.iv_auth_mpz)
    ImageView iv_auth_mpz;
    @BindView(R.id.iv_auth_jz)
    ImageView iv_auth_jz;
    @BindView(R.id.iv_auth_xsz)
    ImageView iv_auth_xsz;
    @BindView(R.id.et_auth_name)
    EditText et_auth_name;
    @BindView(R.id.et_auth_id)
    EditText et_auth_id;
    @BindView(R.id.et_auth_car_no)
    EditText et_auth_car_no;
    @BindView(R.id.et_auth_car_age)
    EditText et_auth_car_age;
    @BindView(R.id.tv_auth_car_tglx)
    TextView tv_auth_car_tglx;
    @BindView(R.id.et_auth_car_zs)
    EditText et_auth_car_zs;
    @BindView(R.id.tv_auth_gk_name)
    TextView tv_auth_gk_name;
    @BindView(R.id.btn_auth_next)
    Button btn_auth_next;
    @BindView(R.id.tv_auth_personal)
    TextView tv_auth_personal;
    @BindView(R.id.tv_auth_company)
    TextView tv_auth_company;
    @BindView(R.id.tv_auth_step1)
    TextView tv_auth_step1;
    @BindView(R.id.tv_auth_step2)
    TextView tv_auth_step2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_cph)
    TextView tv_cph;
    @BindView(R.id.tv_car_nian)
    TextView tv_car_nian;
    @BindView(R.id.tv_car_tglx)
    TextView tv_car_tglx;
    @BindView(R.id.tv_car_zs)
    TextView tv_car_zs;
    @BindView(R.id.tv_gk)
    TextView tv_gk;
    @BindView(R.id.rl_auth_tglx)
    RelativeLayout rl_auth_tglx;
    @BindView(R.id.ll_personal_auth)
    LinearLayout ll_personal_auth;
    @BindView(R.id.ll_company_auth)
    LinearLayout ll_company_auth;
    @BindView(R.id.v_auth_line)
    View v_auth_line;
    @BindView(R.id.iv_gk_right)
    ImageView iv_gk_right;
    @BindView(R.id.rl_auth_car)
    RelativeLayout rl_auth_car;
    @BindView(R.id.rl_auth_gk)
    RelativeLayout rl_auth_gk;
    @BindView(R.id.rl_auth_car_age)
    RelativeLayout rl_auth_car_age;
    @BindView(R.id.rl_auth_car_zs)
    RelativeLayout rl_auth_car_zs;
    @BindView(R.id.tv_car_age)
    TextView tv_car_age;
    @BindView(R.id.ll_company_driver)
    LinearLayout ll_company_driver;
    @BindView(R.id.ll_auth_step)
    LinearLayout ll_auth_step;
    @BindView(R.id.tv_company_unit)
    TextView tv_company_unit;

    /**
     * Set by openPhoto and read by setPhotoFileTypeImg only when an upload response arrives, so
     * the value at response time decides which view and model field get the URL. The initial -1
     * matches no photo type.
     */
    private int mPhotoType = -1;
    /**
     * These type codes are the switch labels shared by onClick and setPhotoFileTypeImg, and each
     * code maps to exactly one ImageView and one UserModel setter.
     */
    private final int HEAD_TYPE = 0;//头像
    private final int ID_TYPE = 1;//身份证正面
    private final int SC_ID_TYPE = 2;//身份证反面
    private final int YYZZ_TYPE = 3;//营业执照
    private final int MPZ_TYPE = 4;//门牌照
    private final int JZ_TYPE = 5;//驾照
    private final int XSZ_TYPE = 6;//行驶证
    /**
     * Assigned only in setPhotoFileTypeImg; if mPhotoType matches no case, the previous view (null
     * at first) is passed to loadImage.
     */
    private ImageView mCurrentImageView;
    /**
     * Holds two sets of values. The values pre-filled from the server (getAvatar, getIdentifyFace,
     * getCompanyLogo and so on) only feed the views. The URLs uploaded here (getHeadFile,
     * getIdFile, getJzFile and so on) are what the Next checks and uploadMyMsg read.
     */
    private UserModel mUserModel;


    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("认证");
        // Read here, before loadHttpDataResult and initData run, because both dereference the
        // model.
        mUserModel = CommonUtil.getUserModel(getIntent());
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_authentication;
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // A missing model yields null, so the inherited checkLoadData is consulted only when the
        // intent carried a UserModel.
        return mUserModel == null ? null : checkLoadData(mUserModel);
    }

    @Override
    protected void initData() {
        // Visibility is set per role first; resetPersonalMsg then fills the fields and computes
        // the starting enabled state of the button.
        setAuthDetail();
        resetPersonalMsg();
    }

    /**
     * Marks step one and the personal tab as selected, then picks the button label and extra
     * sections from mUserStatus. A status not listed keeps the layout defaults and only gets the
     * vehicle-row rule below.
     */
    private void setAuthDetail() {
        tv_auth_step1.setSelected(true);
        tv_auth_personal.setSelected(true);
        switch (mUserStatus) {
            case Forwarders:// 货代
                btn_auth_next.setText("提交审核");
                break;
            case Owner:
                rl_auth_gk.setVisibility(View.VISIBLE);
                btn_auth_next.setText("下一步");
                break;
            case Driver:// 司机
                ll_auth_step.setVisibility(View.GONE);
                ll_company_driver.setVisibility(View.VISIBLE);
                btn_auth_next.setText("提交认证");
                break;
            case PersonalOwners:
                ll_auth_step.setVisibility(View.GONE);
                rl_auth_car.setVisibility(View.VISIBLE);
                ll_company_driver.setVisibility(View.VISIBLE);
                rl_auth_gk.setVisibility(View.VISIBLE);
                btn_auth_next.setText("提交审核");
                break;
        }
        // PersonalOwners, Driver,
        rl_auth_car_age.setVisibility(mUserStatus == UserStatus.PersonalOwners || mUserStatus == UserStatus.Driver ? View.VISIBLE : View.GONE);
        // The car type row is also the tap target for chooseTgType, so for roles other than
        // PersonalOwners and Driver the type picker cannot be reached and carTypes is not set
        // through it.
        rl_auth_tglx.setVisibility(mUserStatus == UserStatus.PersonalOwners || mUserStatus == UserStatus.Driver ? View.VISIBLE : View.GONE);
        rl_auth_car_zs.setVisibility(mUserStatus == UserStatus.PersonalOwners || mUserStatus == UserStatus.Driver ? View.VISIBLE : View.GONE);
    }

    /**
     * The base handler runs first, then the view ID picks the action. The port picker is started
     * with request code 1, but onActivityResult recognises its answer by result code 1, not by
     * request code.
     */
    @OnClick({R.id.btn_auth_next, R.id.iv_auth_head, R.id.iv_auth_id, R.id.iv_auth_jz
            , R.id.iv_auth_mpz, R.id.iv_auth_sc_id, R.id.iv_auth_xsz, R.id.iv_auth_yyzz
            , R.id.rl_auth_gk, R.id.rl_auth_tglx})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_auth_next:// 下一步
                nextStep();
                break;
            case R.id.iv_auth_head:
                openPhoto(HEAD_TYPE);
                break;
            case R.id.iv_auth_id:
                openPhoto(ID_TYPE);
                break;
            case R.id.iv_auth_jz:
                openPhoto(JZ_TYPE);
                break;
            case R.id.iv_auth_mpz:
                openPhoto(MPZ_TYPE);
                break;
            case R.id.iv_auth_sc_id:
                openPhoto(SC_ID_TYPE);
                break;
            case R.id.iv_auth_xsz:
                openPhoto(XSZ_TYPE);
                break;
            case R.id.iv_auth_yyzz:
                openPhoto(YYZZ_TYPE);
                break;
            case R.id.rl_auth_gk:
                WzhUIUtil.startActivityForResult(PortActivity.class, this, null, 1);
                break;
            case R.id.rl_auth_tglx:
                chooseTgType();
                break;
        }
    }

    /**
     * Driver and PersonalOwners share one validator. A status outside these three cases does
     * nothing when the button is pressed.
     */
    private void nextStep() {
        switch (mUserStatus) {
            case Owner:
                OwnerNext();
                break;
            case Driver:
            case PersonalOwners:
                personalOrDriverNext();
                break;
            case Forwarders:
                ForwardersNext();
                break;
        }
    }

    /**
     * The photo type is stored before the permission request because the picked image only arrives
     * later through onActivityResult. Request code 204 ties this call to the two annotated
     * handlers below.
     */
    private void openPhoto(int imgType) {
        this.mPhotoType = imgType;
        applyPermission(204, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"});
    }

    /**
     * Runs for request code 204 once the permissions are granted. The dialog's chosen image comes
     * back through onActivityResult.
     */
    @PermissionSuccess(requestCode = 204)
    public void doSomething() {
        WzhUIUtil.showSelectPhotoDialog(this, null);
    }

    @PermissionFail(requestCode = 204)
    public void doFailSomething() {
        permissionDenied("存储");
    }

    private void chooseTgType() {
        String[] carType = WzhUIUtil.getResources().getStringArray(R.array.car_type);
        WzhUIUtil.showBottomTypeDialog(this, Arrays.asList(carType), new OnBottomTypeDialogClickListener() {
            @Override
            public void onTypeItemClick(String result, int index) {
                tv_auth_car_tglx.setText(result);
                mUserModel.setCarTypes(String.valueOf(index + 1));
                textChanged(result, 0, 0, 0);
            }
        });
    }

    /**
     * The ID format is checked first. Photos are required only when isResetUserAuth is false, and
     * then the head, ID front and ID back URLs must all be non-null. No port or vehicle check
     * applies to this role.
     */
    private void ForwardersNext() {
        String personalId = WzhUIUtil.etTextWithTrim(et_auth_id);
        if (!WzhToolUtil.isId(personalId)) {
            WzhUIUtil.showSafeToast("身份证格式错误");
            return;
        }
        // 如果是编辑状态，图片已经存在的。即使那张图片没有传递，也不影响
        if (!mUserModel.isResetUserAuth()) {
            String headFile = mUserModel.getHeadFile();
            String idFile = mUserModel.getIdFile();
            String scIdFile = mUserModel.getScIdFile();
            if (headFile == null || idFile == null || scIdFile == null) {
                WzhUIUtil.showSafeToast("请上传图片!");
                return;
            }
        }
        uploadMyMsg();
    }

    /**
     * Same ID and photo rules as ForwardersNext, but the driving-licence and vehicle-licence URLs
     * are also required. A chosen port is demanded only for PersonalOwners, even though Driver
     * shares this path.
     */
    private void personalOrDriverNext() {
        String personalId = WzhUIUtil.etTextWithTrim(et_auth_id);
        if (!WzhToolUtil.isId(personalId)) {
            WzhUIUtil.showSafeToast("身份证格式错误");
            return;
        }
        // 如果是编辑状态，图片已经存在的。即使那张图片没有传递，也不影响
        if (!mUserModel.isResetUserAuth()) {
            String headFile = mUserModel.getHeadFile();
            String idFile = mUserModel.getIdFile();
            String scIdFile = mUserModel.getScIdFile();
            String jzFile = mUserModel.getJzFile();
            String xszFile = mUserModel.getXszFile();
            if (headFile == null || idFile == null || scIdFile == null || jzFile == null || xszFile == null) {
                WzhUIUtil.showSafeToast("请上传图片!");
                return;
            }
        }
        String portName = WzhUIUtil.tvTextToString(tv_auth_gk_name);
        if (mUserStatus == UserStatus.PersonalOwners) {
            if (TextUtils.isEmpty(portName)) {
                WzhUIUtil.showSafeToast("请选择港口");
                return;
            }
        }
        uploadMyMsg();
    }

    /**
     * Unlike the other two validators, this one posts nothing. It copies the trimmed name and ID
     * into the model and opens CompanyAuthActivity with it. The port is always required here,
     * while the photo check is skipped when isResetUserAuth is true.
     */
    private void OwnerNext() {
        String personalId = WzhUIUtil.etTextWithTrim(et_auth_id);
        if (!WzhToolUtil.isId(personalId)) {
            WzhUIUtil.showSafeToast("身份证格式错误");
            return;
        }
        // 如果是编辑状态，图片已经存在的。即使那张图片没有传递，也不影响
        String headFile = mUserModel.getHeadFile();
        String idFile = mUserModel.getIdFile();
        String scIdFile = mUserModel.getScIdFile();
        if (!mUserModel.isResetUserAuth()) {
            if (headFile == null || idFile == null || scIdFile == null) {
                WzhUIUtil.showSafeToast("请上传图片!");
                return;
            }
        }

        String portName = WzhUIUtil.tvTextToString(tv_auth_gk_name);
        if (TextUtils.isEmpty(portName)) {
            WzhUIUtil.showSafeToast("请选择港口");
            return;
        }
        mUserModel.setTrueName(WzhUIUtil.etTextWithTrim(et_auth_name));
        mUserModel.setIdentifyCode(personalId);
        CommonUtil.goToActivityWithUserModel(CompanyAuthActivity.class, mUserModel);
    }

    /**
     * Result code 1 is treated as a port selection whatever the request code was. Its "portInfo"
     * extra sets the class ID, which uploadMyMsg later sends as classId. Any other result is
     * handed to WzhImgUtil, and the upload starts only when that returns a file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            if (data != null) {
                final PortInfo portInfo = (PortInfo) data.getSerializableExtra("portInfo");
                mUserModel.setClassOneId(portInfo.getId());
                tv_auth_gk_name.setText(portInfo.getName());
            }
        } else {
            final File imgFile = WzhImgUtil.getAlbumAndCameraFile(this, requestCode, resultCode, data);
            if (imgFile != null) {
                // The upload is asynchronous; the response handler maps the returned URL through
                // the mPhotoType current at that moment, not the one at the time of the pick.
                WzhOkHttpManager.wzhPostFile(imgFile, new WzhRequestCallback<ImageInfo>() {
                    @Override
                    public void onResponse(ImageInfo imageInfo) {
                        String imgUrl = imageInfo.getImage();
                        setPhotoFileTypeImg(imgUrl);
                        Log.e("eeeeeeeee", imageInfo.getImage());
                    }


                    @Override
                    public void onError() {
                        WzhUIUtil.showSafeToast("上传失败");
                    }
                });
            }
        }
    }

    /**
     * Picks the target view and model setter from mPhotoType, then shows the uploaded URL with
     * android_template as the placeholder. An unmatched type updates no model field.
     */
    private void setPhotoFileTypeImg(String imgFile) {
        switch (mPhotoType) {
            case HEAD_TYPE:
                mCurrentImageView = iv_auth_head;
                mUserModel.setHeadFile(imgFile);
                break;
            case ID_TYPE:
                mCurrentImageView = iv_auth_id;
                mUserModel.setIdFile(imgFile);
                break;
            case SC_ID_TYPE:
                mCurrentImageView = iv_auth_sc_id;
                mUserModel.setScIdFile(imgFile);
                break;
            case YYZZ_TYPE:
                mCurrentImageView = iv_auth_yyzz;
                mUserModel.setYyzzFile(imgFile);

                break;
            case MPZ_TYPE:
                mCurrentImageView = iv_auth_mpz;
                mUserModel.setMpzFile(imgFile);
                break;
            case JZ_TYPE:
                mCurrentImageView = iv_auth_jz;
                mUserModel.setJzFile(imgFile);
                break;
            case XSZ_TYPE:
                mCurrentImageView = iv_auth_xsz;
                mUserModel.setXszFile(imgFile);
                break;
        }
        WzhUIUtil.loadImage(this, imgFile, mCurrentImageView, R.mipmap.android_template);
    }


    /**
     * Always sends the user ID, name, ID number, classId and carTypes, and always sends the
     * province, city, district, address and coordinates as empty strings. Car number, car age and
     * axle count are sent only when they are non-empty. Photo URLs go out under different keys
     * from the model names. The driving-licence and vehicle-licence photos travel as a pair, and
     * so do the business-licence and door-plate photos. For example, if jzFile is set but xszFile
     * is null, neither companyLogo nor companyFace is sent.
     */
    private void uploadMyMsg() {
        String userTrueName = WzhUIUtil.etTextWithTrim(et_auth_name);//真实姓名
        String idCode = WzhUIUtil.etTextWithTrim(et_auth_id);//身份证号
        String carNo = WzhUIUtil.etTextWithTrim(et_auth_car_no);//车牌号
        String carAge = WzhUIUtil.etTextWithTrim(et_auth_car_age);//车龄
        String carAxis = WzhUIUtil.etTextWithTrim(et_auth_car_zs);//车轴
        String headFile = mUserModel.getHeadFile();
        String idFile = mUserModel.getIdFile();
        String jzFile = mUserModel.getJzFile();
        String mpzFile = mUserModel.getMpzFile();
        String xszFile = mUserModel.getXszFile();
        String yyzzFile = mUserModel.getYyzzFile();
        String scIdFile = mUserModel.getScIdFile();
        Map<String, String> param = new HashMap<>();
        param.put("userId", mUserModel.getId());
        param.put("trueName", userTrueName);
        param.put("identifyCode", idCode);
        if (headFile != null) {
            param.put("avatar", headFile);//头像
        }
        param.put("provinceId", "");//省
        param.put("cityId", "");//市
        param.put("districtId", "");//区
        param.put("classId", mUserModel.getClassOneId());//港口id
        param.put("address", "");
        param.put("longitude", "");//经度
        param.put("latitude", "");//纬度
        if (!TextUtils.isEmpty(carNo))
            param.put("carNo", carNo);
        if (!TextUtils.isEmpty(carAge))
            param.put("carAge", carAge);
        param.put("carTypes", mUserModel.getCarTypes());
        if (!TextUtils.isEmpty(carAxis))
            param.put("carAxis", carAxis);
        if (jzFile != null && xszFile != null) {
            param.put("companyLogo", jzFile);
            param.put("companyFace", xszFile);
        }
        if (yyzzFile != null && mpzFile != null) {
            param.put("paperFace", yyzzFile);
            param.put("companyImgs", mpzFile);
        }
        if (idFile != null) {
            param.put("identifyFace", idFile);//身份证正面
        }
        if (scIdFile != null) {
            param.put("identifyBack", scIdFile);//身份证反面
        }

        // The wait dialog is shown before the post. An error response does nothing here, so the
        // activity stays open.
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/loginApiController/regist", param, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String result) {
                WzhUIUtil.showSafeToast("认证信息已提交");
                // After a successful submit the user is fetched again, so the stored model
                // reflects the server's view before the screen closes.
                getUserMsg();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * On success the returned user is saved app-wide, temporary photo files are deleted, and the
     * activity finishes. Finishing only after the save means the next screen can read the updated
     * model. On error nothing happens and the screen stays open.
     */
    private void getUserMsg() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", mUserModel.getId());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/getCarUser"
                , param, new WzhRequestCallback<UserModel>() {
                    @Override
                    public void onResponse(UserModel UserModel) {
                        MainApp.saveUserModel(UserModel);
                        WzhImgUtil.deleteTempPhotoFile(AuthenticationActivity.this);
                        finish();
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * Ignores its arguments and re-reads every field, so the same check works for each bound
     * EditText and for the manual call from chooseTgType. PersonalOwners needs all six values
     * filled in. Driver needs all of them except the car number. Every other role needs only the
     * ID number and the name.
     */
    @Override
    @OnTextChanged({R.id.et_auth_id, R.id.et_auth_name, R.id.et_auth_car_no, R.id.et_auth_car_age, R.id.et_auth_car_zs})
    protected void textChanged(CharSequence s, int start,
                               int before, int count) {
        String personalId = WzhUIUtil.etTextWithTrim(et_auth_id);//身份证号
        String userTrueName = WzhUIUtil.etTextWithTrim(et_auth_name);//真实姓名
        String carNo = WzhUIUtil.etTextWithTrim(et_auth_car_no);//车牌号
        String carAge = WzhUIUtil.etTextWithTrim(et_auth_car_age);//车龄
        String carAxis = WzhUIUtil.etTextWithTrim(et_auth_car_zs);//车轴
        String carType = tv_auth_car_tglx.getText().toString();

        if (mUserStatus == UserStatus.PersonalOwners) {
            btn_auth_next.setEnabled(!(TextUtils.isEmpty(personalId) || TextUtils.isEmpty(userTrueName)
                    || TextUtils.isEmpty(carNo) || TextUtils.isEmpty(carAge) || TextUtils.isEmpty(carAxis) || TextUtils.isEmpty(carType)));
        } else if (mUserStatus == UserStatus.Driver) {
            btn_auth_next.setEnabled(!(TextUtils.isEmpty(personalId) || TextUtils.isEmpty(userTrueName)
                    || TextUtils.isEmpty(carAge) || TextUtils.isEmpty(carAxis) || TextUtils.isEmpty(carType)));
        } else {
            btn_auth_next.setEnabled(!(TextUtils.isEmpty(personalId) || TextUtils.isEmpty(userTrueName)));
        }

    }


    /**
     * Fills the fields and images from the server-side getters, and loads each image only when its
     * URL is non-empty. These images go into the views only: getHeadFile and the other upload
     * fields are not set here, so the Next checks still need new uploads unless isResetUserAuth is
     * true.
     */
    private void resetPersonalMsg() {
        String headFile = mUserModel.getAvatar();
        String carAge = mUserModel.getCarAge();
        String chooseCarType = mUserModel.getCarTypesName();
        String carAxis = mUserModel.getCarAxis();
        String scId = mUserModel.getIdentifyCode();
        String scIdFile = mUserModel.getIdentifyBack();
        String idFile = mUserModel.getIdentifyFace();
        String jzFile = mUserModel.getCompanyLogo();
        String xszFile = mUserModel.getCompanyFace();
        if (!TextUtils.isEmpty(headFile)) {// 头像
            WzhUIUtil.setGlideImg(headFile, iv_auth_head);
        }
        et_auth_name.setText(mUserModel.getName());
        et_auth_id.setText(scId);
        if (!TextUtils.isEmpty(scIdFile)) {//身份证反面
            WzhUIUtil.setGlideImg(scIdFile, iv_auth_sc_id);
        }
        if (!TextUtils.isEmpty(idFile)) {//身份证正面
            WzhUIUtil.setGlideImg(idFile, iv_auth_id);
        }
        tv_auth_gk_name.setText(mUserModel.getClassName());
        et_auth_car_no.setText(mUserModel.getCarNo());
        et_auth_car_age.setText(carAge);
        tv_auth_car_tglx.setText(chooseCarType);
        et_auth_car_zs.setText(carAxis);
        if (!TextUtils.isEmpty(jzFile)) {
            WzhUIUtil.setGlideImg(jzFile, iv_auth_jz);
        }
        if (!TextUtils.isEmpty(xszFile)) {
            WzhUIUtil.setGlideImg(xszFile, iv_auth_xsz);
        }
        // The button state is computed here from the model's car age, type name and axle values
        // rather than from the views. It uses the same per-role rules as textChanged, so the
        // button starts enabled when the stored profile is already complete.
        String personalId = WzhUIUtil.etTextWithTrim(et_auth_id);//身份证号
        String userTrueName = WzhUIUtil.etTextWithTrim(et_auth_name);//真实姓名
        String carNo = WzhUIUtil.etTextWithTrim(et_auth_car_no);//车牌号
        if (mUserStatus == UserStatus.PersonalOwners) {
            btn_auth_next.setEnabled(!(TextUtils.isEmpty(personalId) || TextUtils.isEmpty(userTrueName)
                    || TextUtils.isEmpty(carNo) || TextUtils.isEmpty(carAge) || TextUtils.isEmpty(chooseCarType) || TextUtils.isEmpty(carAxis)));
        } else if (mUserStatus == UserStatus.Driver) {
            btn_auth_next.setEnabled(!(TextUtils.isEmpty(personalId) || TextUtils.isEmpty(userTrueName)
                    || TextUtils.isEmpty(carAge) || TextUtils.isEmpty(chooseCarType) || TextUtils.isEmpty(carAxis)));
        } else {
            btn_auth_next.setEnabled(!(TextUtils.isEmpty(personalId) || TextUtils.isEmpty(userTrueName)));
        }

    }


}
