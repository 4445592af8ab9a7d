/*
 * Holds one user's profile, company, vehicle, verification and account data as a serializable,
 * comparable model, with most values kept as strings. Many getters swap an empty value for a
 * default such as "0", "1" or the result of WzhToolUtil.changeStringNull, and a few also write
 * that default back into the field, so reading can change the serialized state. Display and
 * sorting both rest on getName's fallback chain: getIndex turns that name into an upper-case
 * pinyin key, and compareTo orders users by it. Beyond plain data, the class builds an
 * RSA-encrypted login parameter map and reads the device's phone contacts into new instances.
 */
package com.rallevik.maritimelogistics.domain;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.other.UserAuth;
import com.rallevik.maritimelogistics.utils.RSA;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhPinyinUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登陆用户实体类
 */

public class UserModel implements Serializable, Comparable<UserModel> {

    private String id;
    private String userNo;
    private String token;
    private String username;
    private String password;
    private String passwordFetch; //支付密码
    private String trueName; //真实名称
    private String nickname;
    private String gender;
    private String birthday;

    private String age;
    private String provinceId;
    private String cityId;
    private String districtId;
    private String integral;//积分
    private float creditNum;//信用积分
    private String grade;
    private String openId;
    private String userType; //用户类型
    private String loginStatus;
    /**
     * Starts as "" rather than null, but getUserstatus reports both unset and empty as "0", so
     * callers never see the raw empty string.
     */
    private String userstatus = "";

    /**
     * 用户认证状态
     */
    private String authStatus = "";
    /**
     * Unlike authStatus, this field's getter returns the raw value, so callers see this "" default
     * until setEnAuthStatus is called.
     */
    private String enAuthStatus = "";

    private String isMain;  //0 子账户 1 主账户
    private String isMainStatu;

    private float balance;
    private String remarks;
    private String updateDate;
    private String createDate;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String classOneId;
    private String className;
    private String carNo;
    private String companyName;
    private String companyLogo;
    private String companyFace;
    private String companyImgs;
    private String position;
    private String address;
    private String identifyCode; //身份证号
    private String identifyFace; //身份证正面
    private String identifyBack;//反面
    private String paperFace;
    private String carAge;
    private String carTypes;
    private String carAxis;
    private String index;
    private boolean isContactAuth;//是否联系人认证
    private boolean isResetUserAuth;//是否重置用户认证
    private boolean isResetCompanyAuth;//是否重置企业认证
    private boolean isSelectDriver;//是否选中司机接单
    private int volumeType;
    private int isMainAuth; //子账号独立认证(0 待提交 1 待审核 2 已认证 3审核不通过)

    private String userAvatarFile;  //用户头像
    private String headFile;
    private String idFile;
    private String scIdFile;
    private String yyzzFile;
    private String mpzFile;
    private String jzFile;
    private String xszFile;

    private String avatar; //头像
    private String phone; //电话

    private BankCardInfo bankCardInfo; //个人银行卡
    private int driverTripNum; //司机运输中数量
    private int sunNum; //子账号数量
    private String isBond;  //是否已向平台缴纳押金  0 否 1 是
    private float bond;  //平台交易押金
    private String isSwitch; //是否提供增值服务 1 开启 0 关闭

    public int getIsMainAuth() {
        return isMainAuth;
    }

    public void setIsMainAuth(int isMainAuth) {
        this.isMainAuth = isMainAuth;
    }

    public int getVolumeType() {
        return volumeType;
    }

    public void setVolumeType(int volumeType) {
        this.volumeType = volumeType;
    }

    public String getIsSwitch() {
        // isOpenSwitch compares this result with "1", so the fallback passed here decides its
        // answer when isSwitch was never set.
        return WzhToolUtil.changeStringNull(isSwitch, "1");
    } //默认开启

    public void setIsSwitch(String isSwitch) {
        this.isSwitch = isSwitch;
    }

    public float getBond() {
        return bond;
    }

    public void setBond(float bond) {
        this.bond = bond;
    }

    public String getIsBond() {
        // Writes "0" back into the field, so this getter changes the object's state; isAlreadyBond
        // goes through here and treats null or "" as not paid.
        if (TextUtils.isEmpty(isBond)) {
            isBond = "0";
        }
        return isBond;
    }

    public void setIsBond(String isBond) {
        this.isBond = isBond;
    }

    public int getSunNum() {
        return sunNum;
    }

    public void setSunNum(int sunNum) {
        this.sunNum = sunNum;
    }

    public int getDriverTripNum() {
        return driverTripNum;
    }

    public void setDriverTripNum(int driverTripNum) {
        this.driverTripNum = driverTripNum;
    }

    public BankCardInfo getBankCardInfo() {
        return bankCardInfo;
    }

    public void setBankCardInfo(BankCardInfo bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }

    public String getUserAvatarFile() {
        return userAvatarFile;
    }

    public void setUserAvatarFile(String userAvatarFile) {
        this.userAvatarFile = userAvatarFile;
    }

    public boolean isSelectDriver() {
        return isSelectDriver;
    }

    public void setSelectDriver(boolean selectDriver) {
        isSelectDriver = selectDriver;
    }

    public boolean isResetCompanyAuth() {
        return isResetCompanyAuth;
    }

    public void setResetCompanyAuth(boolean resetCompanyAuth) {
        isResetCompanyAuth = resetCompanyAuth;
    }

    public boolean isResetUserAuth() {
        return isResetUserAuth;
    }

    public void setResetUserAuth(boolean resetUserAuth) {
        isResetUserAuth = resetUserAuth;
    }

    public String getClassOneId() {
        return WzhToolUtil.changeStringNull(classOneId);
    }

    public void setClassOneId(String classOneId) {
        this.classOneId = classOneId;
    }

    public String getHeadFile() {
        return headFile;
    }

    public void setHeadFile(String headFile) {
        this.headFile = headFile;
    }

    public String getIdFile() {
        return idFile;
    }

    public void setIdFile(String idFile) {
        this.idFile = idFile;
    }

    public String getScIdFile() {
        return scIdFile;
    }

    public void setScIdFile(String scIdFile) {
        this.scIdFile = scIdFile;
    }

    public String getYyzzFile() {
        return yyzzFile;
    }

    public void setYyzzFile(String yyzzFile) {
        this.yyzzFile = yyzzFile;
    }

    public String getMpzFile() {
        return mpzFile;
    }

    public void setMpzFile(String mpzFile) {
        this.mpzFile = mpzFile;
    }

    public String getJzFile() {
        return jzFile;
    }

    public void setJzFile(String jzFile) {
        this.jzFile = jzFile;
    }

    public String getXszFile() {
        return xszFile;
    }

    public void setXszFile(String xszFile) {
        this.xszFile = xszFile;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isContactAuth() {
        return isContactAuth;
    }

    public void setContactAuth(boolean contactAuth) {
        isContactAuth = contactAuth;
    }

    /**
     * Recomputed from getName on each call and stored, unless setIndex gave "#" (as FriendInfo does).
     * Upper-casing means compareTo ignores the case of the pinyin.
     */
    public String getIndex() {
        if (!"#".equals(index)) {
            // Each comparison in compareTo calls this twice, so a sort recomputes pinyin for the
            // same user many times; setting trueName, nickname, username or phone changes the next
            // key.
            index = WzhPinyinUtil.getPinYin(getName()).toUpperCase();
        }
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordFetch(String passwordFetch) {
        this.passwordFetch = passwordFetch;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setCreditNum(float creditNum) {
        this.creditNum = creditNum;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setUserstatus(String userstatus) {
        this.userstatus = userstatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setEnAuthStatus(String enAuthStatus) {
        this.enAuthStatus = enAuthStatus;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }

    public void setIsMainStatu(String isMainStatu) {
        this.isMainStatu = isMainStatu;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCompanyFace(String companyFace) {
        this.companyFace = companyFace;
    }

    public void setCompanyImgs(String companyImgs) {
        this.companyImgs = companyImgs;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
    }

    public void setIdentifyFace(String identifyFace) {
        this.identifyFace = identifyFace;
    }

    public void setIdentifyBack(String identifyBack) {
        this.identifyBack = identifyBack;
    }

    public void setPaperFace(String paperFace) {
        this.paperFace = paperFace;
    }

    public void setCarAge(String carAge) {
        this.carAge = carAge;
    }

    public void setCarTypes(String carTypes) {
        this.carTypes = carTypes;
    }

    public void setCarAxis(String carAxis) {
        this.carAxis = carAxis;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordFetch() {
        return passwordFetch;
    }

    public String getTrueName() {
        return WzhToolUtil.changeStringNull(trueName);
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAge() {
        return age;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getIntegral() {
        return integral;
    }

    public float getCreditNum() {
        return creditNum;
    }

    public String getGrade() {
        // Returns "1" for an empty grade without storing it, whereas getGradeName and
        // getUserRegisterName store the "1" into the field.
        return TextUtils.isEmpty(grade) ? "1" : grade;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUserType() {
        return WzhToolUtil.changeStringNull(userType);
    }

    public String getLoginStatus() {
        // Same pattern as getUserstatus: an unset or empty value reads as "0", never as null.
        return TextUtils.isEmpty(loginStatus) ? "0" : loginStatus;
    }

    public String getUserstatus() {
        return TextUtils.isEmpty(userstatus) ? "0" : userstatus;
    }

    public String getAuthStatus() {
        return WzhToolUtil.changeStringNull(authStatus);
    }

    public String getEnAuthStatus() {
        return enAuthStatus;
    }

    public String getIsMain() { //子账角色 0 子账户 1主账户
        return isMain;
    }

    public String getIsMainStatu() {
        return isMainStatu;
    }

    public float getBalance() {
        return balance;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getClassName() {
        return WzhToolUtil.changeStringNull(className);
    }

    public String getCompanyName() {
        return WzhToolUtil.changeStringNull(companyName);
    }

    public String getCompanyLogo() {
        return WzhToolUtil.changeStringNull(companyLogo);
    }

    public String getCompanyFace() {
        return WzhToolUtil.changeStringNull(companyFace);
    }

    public String getCompanyImgs() {
        return WzhToolUtil.changeStringNull(companyImgs);
    }

    public String getPosition() {
        return WzhToolUtil.changeStringNull(position);
    }

    public String getIdentifyFace() {
        return identifyFace;
    }

    public String getIdentifyBack() {
        return WzhToolUtil.changeStringNull(identifyBack);
    }

    public String getPaperFace() {
        return WzhToolUtil.changeStringNull(paperFace);
    }

    public String getCarAge() {
        // An unset vehicle age reads as "0", so callers can parse it as a number without a null
        // check.
        return TextUtils.isEmpty(carAge) ? "0" : carAge;
    }

    public String getCarTypes() {//车型
        return WzhToolUtil.changeStringNull(carTypes);
    }

    /**
     * carTypes is read as a 1-based position in the R.array.car_type resource; an empty value
     * returns "" before any parsing.
     */
    public String getCarTypesName() {//车型名称
        if (TextUtils.isEmpty(carTypes)) {
            return "";
        } else {
            int type = Integer.parseInt(carTypes);
            String[] carTypeArr = WzhUIUtil.getResources().getStringArray(R.array.car_type);
            // Values beyond the array are clamped to its last entry: with 6 entries, "9" becomes 6
            // and returns carTypeArr[5], while "2" returns carTypeArr[1].
            if (type > carTypeArr.length) {
                type = carTypeArr.length;
            }
            return carTypeArr[type - 1];
        }
    }

    public String getCarAxis() {
        return WzhToolUtil.changeStringNull(carAxis);
    }

    public String getCarNo() {
        return WzhToolUtil.changeStringNull(carNo);
    }

    public String getIdentifyCode() {
        return WzhToolUtil.changeStringNull(identifyCode);
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return WzhToolUtil.changeStringNull(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return WzhToolUtil.changeStringNull(phone);
    }

    public String getId() {
        return WzhToolUtil.changeStringNull(id);
    }

    public String getAvatar() {
        return WzhToolUtil.changeStringNull(avatar);
    }

    /**
     * Uses the phone argument, not this object's phone field, so it can run on any instance before
     * login data is filled in. The returned map holds only "sign", so phone, password hash and
     * timestamp reach the caller solely inside the encrypted string.
     */
    public Map<String, String> getLoginMap(String phone, String pwd) {
        // The password is hashed with SHA.encryptToSHA first, so the raw pwd never appears in the
        // text that gets encrypted.
        String shaPwd = SHA.encryptToSHA(pwd);
        StringBuilder sb = new StringBuilder();
        // The keys, their order and the "&" separators give the exact plaintext, such as
        // phone=P&password=H&timeStamp=T, that is encrypted below.
        sb.append("phone=").append(phone).append("&")
                .append("password=").append(shaPwd).append("&")
                .append("timeStamp=").append(WzhToolUtil.getCurrentTimeStampSeconds());
        String eStr = sb.toString();
        // The whole query string is encrypted with RSA.getEncryptByPublicKey, and the result
        // becomes the single map value.
        String signString = RSA.getEncryptByPublicKey(eStr);
        Map<String, String> map = new HashMap<>();
        map.put("sign", signString);
        return map;
    }

    public UserStatus getUserStatus() {
        // Reads the raw userType field: "1" gives Owner, "2" PersonalOwners, "3" and "5" both
        // Forwarders, and anything else, including null or "", falls through to Driver.
        return "1".equals(userType) ? UserStatus.Owner : "2".equals(userType) ? UserStatus.PersonalOwners
                : "3".equals(userType) ? UserStatus.Forwarders : "5".equals(userType) ? UserStatus.Forwarders : UserStatus.Driver;
    }

    public String getName() {
        // Takes the first non-empty of trueName, nickname and username; if all three are empty it
        // uses phone even when phone is null or empty.
        String myName = !TextUtils.isEmpty(trueName) ? trueName :
                !TextUtils.isEmpty(nickname) ? nickname :
                        !TextUtils.isEmpty(username) ? username : phone;
        // Guards the case where the phone fallback itself is null, since getIndex passes this
        // result straight to the pinyin conversion.
        return WzhToolUtil.changeStringNull(myName);
    }

    public int getAuthStatusImg() {
        // A new UserAuth is built from this instance on every call, so the image always reflects
        // the current field values.
        UserAuth auth = new UserAuth(this);
        return auth.getAuthStatusImg();
    }

    public boolean isHDChildAccount() {
        // getUserStatus also maps "5" to Forwarders, so a user for whom this returns true is
        // reported as Forwarders there.
        return (!TextUtils.isEmpty(userType) && userType.equals("5"));
    }

    public String getUserAddress() {
        // Parts are joined with no separator: provinceName "A", no cityName or districtName, and
        // address "B" give "AB".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(provinceName)) {
            sb.append(provinceName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            sb.append(cityName);
        }
        if (!TextUtils.isEmpty(districtName)) {
            sb.append(districtName);
        }
        if (!TextUtils.isEmpty(address)) {
            sb.append(address);
        }
        // "未知" is returned only when all four parts are empty.
        if (sb.length() == 0) {
            return "未知";
        }
        return sb.toString();
    }

    /**
     * Builds its result only from the contacts provider and reads no fields of this instance; each
     * qualifying phone row becomes a new UserModel whose name is stored as trueName.
     */
    public List<UserModel> getContactFromMobile(Context context) {
        List<UserModel> userModels = new ArrayList<>();
        // Queries phone rows with no projection or filter, so a contact with two numbers yields
        // two models; the contacts provider throws SecurityException without the READ_CONTACTS
        // permission.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                null, null, null);
        if (cursor != null) {
            try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String phone = cursor.getString(cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                String photo_uri = cursor.getString(cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                // Length counts the raw stored text, including spaces, dashes or a country prefix,
                // so only strings shorter than 11 characters are skipped.
                if (phone != null && phone.length() >= 11) {
                    UserModel userModel = new UserModel();
                    userModel.setTrueName(name);
                    // Leaves avatar null when the contact has no photo, so getAvatar falls back
                    // through changeStringNull.
                    if (!TextUtils.isEmpty(photo_uri)) {
                        userModel.setAvatar(photo_uri);
                    }
                    userModel.setPhone(phone);
                    userModels.add(userModel);
                }
            }
            } finally {
                // Closing in finally releases the cursor even if a column read throws partway
                // through the loop.
                cursor.close();
            }
            return userModels;
        } else {
            // null means the query returned no cursor, while an empty list means no row passed the
            // length check, so callers must handle both.
            return null;
        }
    }

    @Override
    public int compareTo(UserModel another) {
        // Orders by the upper-case pinyin index, so sorting a contact list groups names
        // alphabetically regardless of the case of their pinyin.
        return getIndex().compareTo(another.getIndex());//按拼音索引比较
    }

    public String getGradeName() {
        // Stores the default "1" into grade, so after this call getGrade and the serialized object
        // both show "1".
        if (TextUtils.isEmpty(grade)) {
            grade = "1";
        }
        String gradeName;
        // grade cannot be null here because of the default above; any value outside "1" to "5"
        // yields an empty label.
        switch (grade) {
            case "1":
                gradeName = "邀请";
                break;
            case "2":
                gradeName = "添加";
                break;
            case "3":
                gradeName = "已添加";
                break;
            case "4":
                gradeName = "已邀请";
                break;
            case "5":
                gradeName = "已发送";
                break;
            default:
                gradeName = "";
                break;
        }
        return gradeName;
    }

    public String getUserRegisterName() {
        // Same write-back of "1" as in getGradeName, so either method leaves an unset grade as
        // "1".
        if (TextUtils.isEmpty(grade)) {
            grade = "1";
        }
        String userRegisterName;
        switch (grade) {
            case "1":
                userRegisterName = "暂未成为好运柜用户";
                break;
            case "2":
                // Grades "2" and "3" prefix the app_name string resource to getName(), separated
                // by ":".
                userRegisterName = WzhUIUtil.getResources().getString(R.string.app_name) + ":" + getName();
                break;
            case "3":
                userRegisterName = WzhUIUtil.getResources().getString(R.string.app_name) + ":" + getName();
                break;
            case "4":
                userRegisterName = "暂未成为好运柜用户";
                break;
            default:
                userRegisterName = "";
                break;
        }
        return userRegisterName;
    }

    public boolean isAlreadyBond() {//是否已交纳担保金
        // Relies on getIsBond, which also stores "0" for an unset value before the comparison.
        return "1".equals(getIsBond()) ? true : false;
    }

    public boolean isPayPwd() {//是否已设置支付密码
        // Any non-empty passwordFetch counts as set; the value itself is never checked.
        return !TextUtils.isEmpty(getPasswordFetch()) ? true : false;
    }

    public boolean isOpenSwitch() {//是否提供增值服务
        // Only an exact "1" counts; since getIsSwitch defaults an unset value, a missing isSwitch
        // also returns true.
        return "1".equals(getIsSwitch()) ? true : false;
    }
}
