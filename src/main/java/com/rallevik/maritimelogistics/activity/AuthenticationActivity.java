/*
 * Collects the identity details, document photos, port and vehicle fields a user submits for
 * verification, with the visible fields and the required ones set by the UserStatus passed to
 * initData. Tapping a photo slot records its type in mPhotoType before the picker opens, and
 * onActivityResult turns the returned image into a File stored in the matching field. The submit
 * button runs a role-specific check: Owner data is handed to CompanyAuthActivity, while the other
 * roles post a multipart form and then reload the user record before finishing. The chosen port is
 * shared through MainApp.authClassOneId and MainApp.authOneQyg, read on every resume and cleared
 * on destroy.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.AuthMsgInfo;
import com.rallevik.maritimelogistics.domain.UserInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.ToolUtil;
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
 * 认证页面
 */
public class AuthenticationActivity extends WzhBaseActivity {

	/**
	 * Bound by the xUtils ViewInject annotation, so every annotated view is null until the base
	 * class has injected the layout.
	 */
	@ViewInject(R.id.btn_auth_next)
	private Button btn_auth_next;
	@ViewInject(R.id.tv_auth_step1)
	private TextView tv_auth_step1;
	@ViewInject(R.id.tv_auth_step2)
	private TextView tv_auth_step2;
	@ViewInject(R.id.tv_auth_personal)
	private TextView tv_auth_personal;
	@ViewInject(R.id.tv_auth_company)
	private TextView tv_auth_company;
	@ViewInject(R.id.v_auth_line)
	private View v_auth_line;
	@ViewInject(R.id.ll_personal_auth)
	private LinearLayout ll_personal_auth;
	@ViewInject(R.id.ll_company_auth)
	private LinearLayout ll_company_auth;
	@ViewInject(R.id.ll_company_driver)
	private LinearLayout ll_company_driver;
	@ViewInject(R.id.iv_auth_head)
	private ImageView iv_auth_head;
	@ViewInject(R.id.iv_auth_id)
	private ImageView iv_auth_id;
	@ViewInject(R.id.iv_auth_sc_id)
	private ImageView iv_auth_sc_id;
	@ViewInject(R.id.iv_auth_yyzz)
	private ImageView iv_auth_yyzz;
	@ViewInject(R.id.iv_auth_mpz)
	private ImageView iv_auth_mpz;
	@ViewInject(R.id.iv_auth_jz)
	private ImageView iv_auth_jz;
	@ViewInject(R.id.iv_auth_xsz)
	private ImageView iv_auth_xsz;
	@ViewInject(R.id.et_auth_name)
	private EditText et_auth_name;
	@ViewInject(R.id.et_auth_id)
	private EditText et_auth_id;
	@ViewInject(R.id.rl_auth_gk)
	private RelativeLayout rl_auth_gk;
	@ViewInject(R.id.rl_auth_car)
	private RelativeLayout rl_auth_car;
	@ViewInject(R.id.et_auth_car_no)
	private EditText et_auth_car_no;
	@ViewInject(R.id.rl_auth_car_age)
	private RelativeLayout rl_auth_car_age;
	@ViewInject(R.id.et_auth_car_age)
	private EditText et_auth_car_age;
	@ViewInject(R.id.rl_auth_tglx)
	private RelativeLayout rl_auth_tglx;
	@ViewInject(R.id.rl_auth_car_zs)
	private RelativeLayout rl_auth_car_zs;
	@ViewInject(R.id.et_auth_car_zs)
	private EditText et_auth_car_zs;
	@ViewInject(R.id.tv_auth_car_tglx)
	private TextView tv_auth_car_tglx;
	@ViewInject(R.id.tv_auth_gk_name)
	private TextView tv_auth_gk_name;
	@ViewInject(R.id.ll_auth_step)
	private LinearLayout ll_auth_step;
	@ViewInject(R.id.tv_company_unit)
	private TextView tv_company_unit;
	
	//个人信息
	private File mpzFile;
	/**
	 * Each photo File stays null until a picture is picked for that slot; the submit checks and
	 * uploadMyMsg use null to mean not chosen.
	 */
	private File headFile;
	private File idFile;
	private File scIdFile;
	private File yyzzFile;
	private File jzFile;
	private File xszFile;
	/**
	 * Slot codes kept in mPhotoType between opening the picker and receiving its result, and also
	 * used as the temporary image file name, for example "3" for the YYZZ slot.
	 */
	private final static int HEAD_TYPE = 0;
	private final static int ID_TYPE = 1;
	private final static int SC_ID_TYPE = 2;
	private final static int YYZZ_TYPE = 3;
	private final static int MPZ_TYPE = 4;
	private final static int JZ_TYPE = 5;
	private final static int XSZ_TYPE = 6;
	private int mPhotoType = -1;//获取图片时对应的类型
	/**
	 * Image view of the slot just filled, set in setPhotoFileTypeImg right before the picked image
	 * is drawn into it.
	 */
	private ImageView mCurrentImageView;
	/**
	 * Id of the chosen port, empty when none is chosen; uploadMyMsg sends classId only when it is
	 * non-empty.
	 */
	private String mClassOneId="";
	
	@ViewInject(R.id.tv_id)
	private TextView tv_id;
	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	/**
	 * True when the screen was opened with the isResetAuth extra; the submit checks then accept
	 * photo slots left empty, because the existing images are shown from their server URLs.
	 */
	private boolean isResetAuth;
	private UserStatus mUserStatus;
	/**
	 * Static handle to the open screen, set in initData and cleared in onDestroy.
	 */
	public static AuthenticationActivity sAuthenticationActivity;

	@Override
	protected View contentView() {
		return UIUtil.getLayout(R.layout.activity_authentication);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initData(UserStatus userStatus) {
		// Publishes this instance through the static field until onDestroy releases it.
		sAuthenticationActivity = this;
		tv_base_left.setText("认证");
		tv_auth_step1.setSelected(true);
		tv_auth_personal.setSelected(true);
		isResetAuth = getIntent().getBooleanExtra("isResetAuth", false);
		
		switch (userStatus) {
		case Forwarders:
			btn_auth_next.setText("提交审核");
			break;
		case Owner:
			rl_auth_gk.setVisibility(View.VISIBLE);
			btn_auth_next.setText("下一步");
			break;
		case PersonalOwners:
			ll_auth_step.setVisibility(View.GONE);
			rl_auth_car.setVisibility(View.VISIBLE);
			ll_company_driver.setVisibility(View.VISIBLE);
			rl_auth_gk.setVisibility(View.VISIBLE);
			btn_auth_next.setText("提交审核");
			break;
		case Driver:
			ll_auth_step.setVisibility(View.GONE);
			ll_company_driver.setVisibility(View.VISIBLE);
			btn_auth_next.setText("提交认证");
			break;
		}
		// Vehicle age, type and the carZs field appear only for PersonalOwners and Driver,
		// matching the roles whose enable rule in textChanged requires them.
		rl_auth_car_age.setVisibility((userStatus == UserStatus.PersonalOwners || userStatus == UserStatus.Driver) ? View.VISIBLE : View.GONE);
		rl_auth_tglx.setVisibility((userStatus == UserStatus.PersonalOwners || userStatus == UserStatus.Driver) ? View.VISIBLE : View.GONE);
		rl_auth_car_zs.setVisibility((userStatus == UserStatus.PersonalOwners || userStatus == UserStatus.Driver) ?  View.VISIBLE : View.GONE);
		
		if(isResetAuth) {
			// mUserStatus must be set before resetPersonalMsg runs, because that method reads it
			// to decide the button's enabled state.
			mUserStatus = userStatus;
			resetPersonalMsg();
		}else {
			mUserStatus = userStatus;
		}
	}

	@Override
	protected void bindListener() {
		btn_auth_next.setOnClickListener(this);
		et_auth_id.addTextChangedListener(this);
		et_auth_name.addTextChangedListener(this);
		et_auth_car_no.addTextChangedListener(this);
		iv_auth_head.setOnClickListener(this);
		iv_auth_id.setOnClickListener(this);
		iv_auth_sc_id.setOnClickListener(this);
		iv_auth_yyzz.setOnClickListener(this);
		iv_auth_mpz.setOnClickListener(this);
		iv_auth_jz.setOnClickListener(this);
		iv_auth_xsz.setOnClickListener(this);
		rl_auth_gk.setOnClickListener(this);
		rl_auth_tglx.setOnClickListener(this);
		et_auth_car_age.addTextChangedListener(this);
		et_auth_car_zs.addTextChangedListener(this);
		tv_auth_car_tglx.addTextChangedListener(this);
	}

	@Override
	protected void handlerClick(int ids) {
		// Closes the keyboard first so it does not cover the picker, popup or next screen that the
		// click opens.
		UIUtil.closeKeyboard(et_auth_name);
		switch (ids) {
		case R.id.rl_auth_tglx:
			chooseTgType();
			break;
		case R.id.iv_auth_head:
			// The slot type must be stored before the picker opens, because onActivityResult
			// relies on mPhotoType alone to know which field gets the image.
			mPhotoType = HEAD_TYPE;
			UIUtil.showPhotoSelect(this,iv_auth_head);
			break;
		case R.id.iv_auth_id:
			mPhotoType = ID_TYPE;
			UIUtil.showPhotoSelect(this,iv_auth_id);
			break;
		case R.id.iv_auth_sc_id:
			mPhotoType = SC_ID_TYPE;
			UIUtil.showPhotoSelect(this,iv_auth_sc_id);
			break;
		case R.id.iv_auth_yyzz:
			mPhotoType = YYZZ_TYPE;
			UIUtil.showPhotoSelect(this,iv_auth_yyzz);
			break;
		case R.id.iv_auth_mpz:
			mPhotoType = MPZ_TYPE;
			UIUtil.showPhotoSelect(this,iv_auth_mpz);
			break;
		case R.id.iv_auth_jz:
			mPhotoType = JZ_TYPE;
			UIUtil.showPhotoSelect(this,iv_auth_jz);
			break;
		case R.id.iv_auth_xsz:
			mPhotoType = XSZ_TYPE;
			UIUtil.showPhotoSelect(this,iv_auth_xsz);
			break;
		case R.id.rl_auth_gk:
			UIUtil.startActivityForResult(QygActivity.class,this,null,1);
			break;
		case R.id.btn_auth_next:
			// Routes by role: PersonalOwners and Driver share one check, Forwarders skip the port
			// check, and Owner moves on to a second screen instead of uploading.
			switch (mUserStatus) {
			case Forwarders://货运公司
				ForwardersNext();
				break;
			case Owner://货主
				OwnerNext();
				break;
			case PersonalOwners://车主
				personalOrDriverNext();
				break;
			case Driver://司机
				personalOrDriverNext();
				break;
			}			
			break;
		case R.id.tv_pop_po_tglx_pb:
			// The number stored here is what uploadMyMsg sends as carTypes; the label text is only
			// shown, for example tapping the cg option sends "2".
			tglxType = 1;
			setTgType(tv_pop_po_tglx_pb.getText().toString());
			break;
		case R.id.tv_pop_po_tglx_cg:
			tglxType = 2;
			setTgType(tv_pop_po_tglx_cg.getText().toString());
			break;
		case R.id.tv_pop_po_tglx_dg:
			tglxType = 3;
			setTgType(tv_pop_po_tglx_dg.getText().toString());
			break;
		case R.id.tv_pop_po_tglx_zx:
			tglxType = 4;
			setTgType(tv_pop_po_tglx_zx.getText().toString());
			break;
		}
	}
	
	private TextView tv_pop_po_tglx_pb;
	private TextView tv_pop_po_tglx_cg;
	private TextView tv_pop_po_tglx_dg;
	private TextView tv_pop_po_tglx_zx;
	private PopupWindow tglxPw;
	/**
	 * Starts at 1, so option 1 is sent if the label holds text without any option having been
	 * tapped.
	 */
	private int tglxType = 1;
	private void setTgType(String text) {
		tv_auth_car_tglx.setText(text);
		// Closes the dropdown after a choice; the check covers a click that arrives before any
		// popup was built.
		if (tglxPw != null) {
			tglxPw.dismiss();
		}
	}
	private void chooseTgType() {
		UIUtil.closeKeyboard(et_auth_car_age);
		// The popup is inflated again on each open, and the four option views are kept in fields
		// so handlerClick can read the text of the one tapped.
		View view = UIUtil.getLayout(R.layout.pop_po_tglx);
		tv_pop_po_tglx_pb = (TextView) view.findViewById(R.id.tv_pop_po_tglx_pb);
		tv_pop_po_tglx_cg = (TextView) view.findViewById(R.id.tv_pop_po_tglx_cg);
		tv_pop_po_tglx_dg = (TextView) view.findViewById(R.id.tv_pop_po_tglx_dg);
		tv_pop_po_tglx_zx = (TextView) view.findViewById(R.id.tv_pop_po_tglx_zx);
		
		tv_pop_po_tglx_pb.setOnClickListener(this);
		tv_pop_po_tglx_cg.setOnClickListener(this);
		tv_pop_po_tglx_dg.setOnClickListener(this);
		tv_pop_po_tglx_zx.setOnClickListener(this);
		
		LinearLayout ll_pop_po_goods = (LinearLayout)view.findViewById(R.id.ll_pop_po_goods);
		// Sizes the dropdown to the width of the row it hangs from, so it lines up under that row.
		ll_pop_po_goods.setLayoutParams(new LinearLayout.LayoutParams(rl_auth_tglx.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
		
		tglxPw = UIUtil.showAsDropDownPop(rl_auth_tglx, view);
	}
	
	private void ForwardersNext() {
		String authId = UIUtil.etTextWithTrim(et_auth_id);
		// The ID number is validated before the photo check, so a bad number is reported even when
		// photos are missing.
		if (!ToolUtil.isId(authId)) {
			UIUtil.showSafeToast("身份证格式错误");
			return;
		}
		if (!isResetAuth) {
			//未重置认证，判断非空
			if (headFile==null || idFile==null || scIdFile==null) {
				UIUtil.showSafeToast("请上传图片!");
				return;
			}
		}
		
		uploadMyMsg();
	}
	
	private void personalOrDriverNext() {
		String authId = UIUtil.etTextWithTrim(et_auth_id);
		if (!ToolUtil.isId(authId)) {
			UIUtil.showSafeToast("身份证格式错误");
			return;
		}else {
			if (!isResetAuth) {
				//未重置认证，判断非空
				if (headFile==null || idFile==null || scIdFile==null || jzFile==null || xszFile==null) {
					UIUtil.showSafeToast("请上传图片!");
					return;
				}
			}
			if (mUserStatus == UserStatus.PersonalOwners) {
				String gk = tv_auth_gk_name.getText().toString();
				if (TextUtils.isEmpty(gk)) {
					UIUtil.showSafeToast("请选择港口");
					return;
				}
			}
			uploadMyMsg();
		}
	}
	
	private void OwnerNext() {
		String personalId = UIUtil.etTextWithTrim(et_auth_id);
		if (!ToolUtil.isId(personalId)) {
			UIUtil.showSafeToast("身份证格式错误");
			return;
		}else {
			if (!isResetAuth) {
				//未重置认证，判断非空
				if (headFile==null || idFile==null || scIdFile==null) {
					UIUtil.showSafeToast("请上传图片!");
					return;
				}
			}
			String gk = tv_auth_gk_name.getText().toString();
			if (TextUtils.isEmpty(gk)) {
				UIUtil.showSafeToast("请选择港口");
				return;
			}
			// Owner does not upload here: the photos, port id, name and ID number are packed into
			// a serializable AuthMsgInfo, and the reset flag is passed along, for
			// CompanyAuthActivity to finish the submission.
			AuthMsgInfo authMsgInfo = new AuthMsgInfo();
			authMsgInfo.headFile = headFile;
			authMsgInfo.idFile = idFile;
			authMsgInfo.scIdFile = scIdFile;
			authMsgInfo.classOneId = mClassOneId;
			authMsgInfo.personalName = UIUtil.etTextWithTrim(et_auth_name);
			authMsgInfo.personalId = personalId;
			Intent intent = new Intent(AuthenticationActivity.this, CompanyAuthActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("authMsgInfo", authMsgInfo);
			intent.putExtra("isResetAuth", isResetAuth);
			intent.putExtras(bundle);
			UIUtil.startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("requestCode:"+requestCode+"   data:"+data);
		switch (requestCode) {
		// A result counts as a picked image only when its Intent carries a data Uri; the album
		// path is decoded to a Bitmap and written to a file named after the slot type.
		case  1:
			if (data != null) {
				if (data.getData() != null) {
					String path = UIUtil.getAlbumPath(data.getData());
					Bitmap bit = UIUtil.string2Bitmap(path);
					File file = UIUtil.changeBitmapToFile(bit, mPhotoType+"");
					setPhotoFileTypeImg(file,bit,path);
				} 
			}
			break;
		case 2:
			// A result without a Uri but with a Bitmap in the data extra is resized through
			// UIUtil.bitmap2Bitmap and saved the same way, with an empty path so the bitmap itself
			// is displayed.
			if (data != null && data.hasExtra("data")) {
				Bitmap bt = (Bitmap) data.getParcelableExtra("data");
				bt = UIUtil.bitmap2Bitmap(bt);
				File file = UIUtil.changeBitmapToFile(bt,mPhotoType+"");
				setPhotoFileTypeImg(file,bt,"");
			}
			break;
		}
		
		if(data!=null) {
			// The port picker is recognised by resultCode 1 and supplies the qyg name and
			// classOneId; a missing id becomes an empty string so later emptiness checks behave
			// the same.
			switch (resultCode) {
			case 1:
				String qyg = data.getStringExtra("qyg");
				mClassOneId = data.getStringExtra("classOneId");
				if (TextUtils.isEmpty(mClassOneId)) {
					mClassOneId = "";
				}
				tv_auth_gk_name.setText(qyg);
				break;

			}
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// mPhotoType is saved so that, if the activity is recreated while the picker is open, the
		// returned image still goes to the right slot.
		outState.putInt("mPhotoType", mPhotoType);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mPhotoType = savedInstanceState.getInt("mPhotoType", -1);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, after any onActivityResult, so the port shown and its id follow
		// whatever MainApp holds at that time.
		mClassOneId = MainApp.authClassOneId;
		tv_auth_gk_name.setText(MainApp.authOneQyg);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared port values so the next verification screen does not start with this
		// one's port.
		MainApp.authClassOneId = "";
		MainApp.authOneQyg = "";
		mClassOneId = "";
		if (sAuthenticationActivity != null) {
			sAuthenticationActivity = null;
		}
 	}
	
	
	private void setPhotoFileTypeImg(File file,Bitmap bt,String path) {
		switch (mPhotoType) {
		case HEAD_TYPE:
			mCurrentImageView = iv_auth_head;
			headFile = file;
			break;
		case ID_TYPE:
			mCurrentImageView = iv_auth_id;
			idFile = file;
			break;
		case SC_ID_TYPE:
			mCurrentImageView = iv_auth_sc_id;
			scIdFile = file;
			break;
		case YYZZ_TYPE:
			mCurrentImageView = iv_auth_yyzz;
			yyzzFile = file;
			break;
		case MPZ_TYPE:
			mCurrentImageView = iv_auth_mpz;
			mpzFile = file;
			break;
		case JZ_TYPE:
			mCurrentImageView = iv_auth_jz;
			jzFile = file;
			break;
		case XSZ_TYPE:
			mCurrentImageView = iv_auth_xsz;
			xszFile = file;
			break;
		}
		// A non-empty path means the image came from the album and is loaded by Glide from that
		// path; otherwise the bitmap in memory is shown directly.
		if (!TextUtils.isEmpty(path)) {
			Glide.with(UIUtil.getMainContext()).load(path).into(mCurrentImageView);
		}else {
			mCurrentImageView.setImageBitmap(bt);
		}
	}
	
	private void uploadMyMsg() {
		String authName = UIUtil.etTextWithTrim(et_auth_name);
		String authId = UIUtil.etTextWithTrim(et_auth_id);
		
		String authCarNo = UIUtil.etTextWithTrim(et_auth_car_no);
		String carAge = UIUtil.etTextWithTrim(et_auth_car_age);
		String carZs = UIUtil.etTextWithTrim(et_auth_car_zs);
		String tglx = tv_auth_car_tglx.getText().toString();
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", MainApp.sUserInfo.id);
		params.put("trueName", authName);
		params.put("identifyCode", authId);
		// Optional fields and files are added only when present, so a reset submission without new
		// photos leaves those keys out of the request.
		if (headFile!=null) {
			params.put("avatar", headFile);			
		}
		// Region, address and coordinates are always sent as empty strings.
		params.put("provinceId","");
		params.put("cityId","");
		params.put("districtId","");
		if (!TextUtils.isEmpty(mClassOneId)) {
			params.put("classId", mClassOneId);
		}
		
		params.put("address","");
		params.put("longitude","");
		params.put("latitude","");
		if (!TextUtils.isEmpty(authCarNo)) {
			params.put("carNo", authCarNo);
		}
		if (!TextUtils.isEmpty(carAge)) {
			params.put("carAge", carAge);
		}
		if (!TextUtils.isEmpty(tglx)) {
			params.put("carTypes", tglxType+"");
		}
		if (!TextUtils.isEmpty(carZs)) {
			params.put("carAxis", carZs);
		}
		// The two vehicle photos are sent only as a pair, and the same holds for the yyzz and mpz
		// pair below; a pair with one photo missing sends neither.
		if (jzFile!=null && xszFile!=null) {
			params.put("companyLogo", jzFile);
			params.put("companyFace", xszFile);
		}
		if (yyzzFile!=null && mpzFile!=null) {
			params.put("paperFace", yyzzFile);
			params.put("companyImgs", mpzFile);
		}
		
		if (idFile!=null) {
			params.put("identifyFace", idFile);
		}
		if (scIdFile!=null) {
			params.put("identifyBack", scIdFile);
		}
		
		WzhWaitDialog.showDialog();
		WzhOkHttpClient.postFile("http://203.0.113.10/logistics/api/loginApiController/regist", params, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson(){

			@Override
			public void successJson(Object object) {
				UIUtil.showSafeToast("提交成功");
				// After a successful submit, the user record is fetched again so the stored
				// profile reflects the verification data.
				getUserMsg();
			}

			@Override
			public void errorJson() {
				
			}
			
		}));
	}
	
	private void getUserMsg() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", MainApp.sUserInfo.id);
		// The response is parsed into UserInfo by passing UserInfo.class to the callback.
		WzhOkHttpClient.post("http://203.0.113.10/logistics/api/userApiController/getCarUser", params, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson(){
			@Override
			public void successJson(Object object) {
				UserInfo userInfo = (UserInfo) object;
				String userInfoStr = WzhGson.toJson(userInfo);
				// The new record is stored as JSON under the userInfo key and replaces
				// MainApp.sUserInfo; the local image files are deleted only after that, and then
				// the screen closes.
				WzhSpUtil.putSp("userInfo", userInfoStr);
				MainApp.sUserInfo = userInfo;
				//认证图片需清空
				UIUtil.deleteAllImgFile();
				finish();
			}

			@Override
			public void errorJson() {
			}
			
		},UserInfo.class));
	}

	@Override
	protected void textChanged(CharSequence s, int start, int before,
			int count) {
		// Runs after each edit in any watched field and recomputes the submit button from scratch,
		// for example a Driver with name and ID filled but an empty car age field gets a disabled
		// button.
		String authId = UIUtil.etTextWithTrim(et_auth_id);
		String authName = UIUtil.etTextWithTrim(et_auth_name);
		
		String authCarNo = UIUtil.etTextWithTrim(et_auth_car_no);
		String carAge = UIUtil.etTextWithTrim(et_auth_car_age);
		String carZs = UIUtil.etTextWithTrim(et_auth_car_zs);
		String carTgType = tv_auth_car_tglx.getText().toString();
		if (mUserStatus == UserStatus.PersonalOwners) {
			// PersonalOwners need all six values, including the plate number and the vehicle type
			// label.
			btn_auth_next.setEnabled(
					!(TextUtils.isEmpty(authId) || TextUtils.isEmpty(authName) 
							|| TextUtils.isEmpty(authCarNo) || TextUtils.isEmpty(carAge) 
							|| TextUtils.isEmpty(carZs) || TextUtils.isEmpty(carTgType)));
		}else if(mUserStatus == UserStatus.Driver){
			// Driver needs the same values except the plate number.
			btn_auth_next.setEnabled(
					!(TextUtils.isEmpty(authId) || TextUtils.isEmpty(authName) 
							|| TextUtils.isEmpty(carAge) || TextUtils.isEmpty(carZs) 
							|| TextUtils.isEmpty(carTgType)));
		} else{
			// Forwarders and Owner need only the ID number and name.
			btn_auth_next.setEnabled(!(TextUtils.isEmpty(authId) || TextUtils.isEmpty(authName)));
		}
	}
	
	private void resetPersonalMsg() {
		UserInfo sUserInfo = MainApp.sUserInfo;//头像
		String imgUrl = sUserInfo.avatar;
		if (!TextUtils.isEmpty(imgUrl)) {
			UIUtil.setGlideImg(imgUrl, iv_auth_head);
		}
		//姓名
		String trueName = sUserInfo.trueName;
		String nickname = sUserInfo.nickname;
		String username = sUserInfo.username;
		String phone = sUserInfo.phone;
		// Name fallback order: trueName, then nickname, then username, then phone, for example an
		// empty trueName with nickname "Li" fills in "Li".
		String myName = "";
		if (!TextUtils.isEmpty(trueName)) {
			myName = trueName;
		}else if (!TextUtils.isEmpty(nickname)) {
			myName = nickname;
		}else if (!TextUtils.isEmpty(username)) {
			myName = username;
		}else{
			myName = phone;
		}
		et_auth_name.setText(myName);
		//证件号码
		String identifyCode = sUserInfo.identifyCode;
		if (!TextUtils.isEmpty(identifyCode)) {
			et_auth_id.setText(identifyCode);
		}
		
		//证件照
		String identifyBack = sUserInfo.identifyBack;
		if (!TextUtils.isEmpty(identifyBack)) {
			UIUtil.setGlideImg(identifyBack, iv_auth_sc_id);
		}
		String identifyFace = sUserInfo.identifyFace;
		if (!TextUtils.isEmpty(identifyFace)) {
			UIUtil.setGlideImg(identifyFace, iv_auth_id);
		}
		//港口
		String className = sUserInfo.className;
		if (!TextUtils.isEmpty(className)) {
			// The port name is written to MainApp too, because onResume reloads the label from
			// MainApp and would otherwise blank it.
			MainApp.authOneQyg = className;
			tv_auth_gk_name.setText(className);
		}
		//车牌号
		String carNo = sUserInfo.carNo;
		if (!TextUtils.isEmpty(carNo)) {
			et_auth_car_no.setText(carNo);
		}
		String companyLogo = sUserInfo.companyLogo;
		if (!TextUtils.isEmpty(companyLogo)) {
			UIUtil.setGlideImg(companyLogo, iv_auth_jz);
		}
		String companyFace = sUserInfo.companyFace;
		if (!TextUtils.isEmpty(companyFace)) {
			UIUtil.setGlideImg(companyFace, iv_auth_xsz);
		}
		
		// Sets the button from the prefilled values, since setText may have fired textChanged
		// before mUserStatus held a value; here only PersonalOwners also need a plate number.
		String authId = UIUtil.etTextWithTrim(et_auth_id);
		String authName = UIUtil.etTextWithTrim(et_auth_name);
		
		String authCarNo = UIUtil.etTextWithTrim(et_auth_car_no);
		if (mUserStatus == UserStatus.PersonalOwners) {
			btn_auth_next.setEnabled(
					!(TextUtils.isEmpty(authId) || TextUtils.isEmpty(authName) 
							|| TextUtils.isEmpty(authCarNo)));
		}else {
			btn_auth_next.setEnabled(!(TextUtils.isEmpty(authId) || TextUtils.isEmpty(authName)));
		}
		
	}
	
}
