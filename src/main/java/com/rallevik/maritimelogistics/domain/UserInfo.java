package com.rallevik.maritimelogistics.domain;

/**
 * Extends ListInfo of itself, so a list response yields UserInfo items in resultData. Most fields
 * are Strings, including every status and type code, so they are compared as text such as "1"
 * rather than as numbers. creditNum and balance are floats instead. They default to 0.0 when
 * absent and cannot carry a null the way the String fields can. isMainStatu may be null, and the
 * field comment treats null the same as "0". EmployeeInfo keeps creditNum as a String, so moving
 * data between the two classes needs an explicit parse or format.
 */
public class UserInfo extends ListInfo<UserInfo> {
    /**
     * id	主键ID	string
     */
    public String id;
    /**
     * userNo	用户唯一编号	string
     */
    public String userNo;
    /**
     * token	token	string
     */
    public String token;
    /**
     * username	用户名	string
     */
    public String username;
    /**
     * password	密码	string
     */
    public String password;
    /**
     * passwordFetch	支付密码	string
     */
    public String passwordFetch;
    /**
     * phone	手机号码	string
     */
    public String phone;
    /**
     * trueName	真实名	string
     */
    public String trueName;
    /**
     * nickname	昵称	string
     */
    public String nickname;
    /**
     * avatar	头像	string
     */
    public String avatar;
    /**
     * gender	性别	string
     */
    public String gender;
    /**
     * birthday	出生日期	string
     */
    public String birthday;
    /**
     * age	年龄	string
     */
    public String age;
    /**
     * provinceId	所属省份ID	string
     */
    public String provinceId;
    /**
     * cityId	所属城市ID	string
     */
    public String cityId;
    /**
     * districtId	所属区县ID	string
     */
    public String districtId;
    /**
     * address	街道地址	string
     */
    public String address;
    /**
     * isMain	账号类型	0为个人用户 1为煤企管理员	string
     */
    public String isMain;
    /**
     * integral	积分	string
     */
    public String integral;
    /**
     * creditNum	信用积
     */
    public float creditNum;
    /**
     * grade	会员等级	string
     */
    public String grade;
    /**
     * openId	微信open_id	string
     */
    public String openId;
    /**
     * userType	用户分类	
     1单船车主
     2车队
     3煤企
     4货主
     */
    public String userType;
    /**
     * loginStatus	已登录状态	0F已登出1T登录中	string
     */
    public String loginStatus;
    /**
     * userstatus	账号状态	0正常 1停用 2删除	string
     */
    public String userstatus;
    /**
     * authStatus	认证状态	0未认证待审核 1 已认证 2未认证已拒绝	string
     */
    public String authStatus;
    /**
     * isMainStatu	煤企审核范围类别	0/null为不限制 1复制类 2仅政务	string
     */
    public String isMainStatu;
    /**
     * balance	余额
     */
    public float balance;
    /**
     * remarks	备注	string
     */
    public String remarks;
    /**
     * updateDate	最后一次更新时间	dateTime
     */
    public String updateDate;
    /**
     * createDate	创建时间	dateTime
     */
    public String createDate;
    /**
     * provinceName	所属省份名称	string
     */
    public String provinceName;
    /**
     * cityName	所属城市名称	string
     */
    public String cityName;
    /**
     * districtName	所属区县名称	string
     */
    public String districtName;
    /**
     * className	职位名称	string
     */
    public String className;
    /**
     * carNo	车牌号	string
     */
    public String carNo;
    /**
     * carTypes    车辆类型
     */
    public String carTypes;
    /**
     * carAge	车龄	string
     */
    public String carAge;
    /**
     * carAxis 轴数
     */
    public String carAxis;
    /**
     * companyName	公司名称	string
     */
    public String companyName;
    /**
     * companyLogo	公司logo	string
     */
    public String companyLogo;
    /**
     * companyFace	公司封面	string
     */
    public String companyFace;
    /**
     * companyImgs	公司图片	string
     */
    public String companyImgs;
    /**
     * paperFace	企业正面照	string
     */
    public String paperFace;
    /**
     * position	职位	string
     */
    public String position;
    /**
     * enAuthStatus    企业认证状态: 0未认证待审核 1 已认证 2未认证已拒绝
     */
    public String enAuthStatus;
    /**
     * identifyCode	身份证号码	string
     */
    public String identifyCode;
    /**
     * identifyFace	身份证正面照	string
     */
    public String identifyFace;
    /**
     * identifyBack	身份证反面照	string
     */
    public String identifyBack;

    /**
     * carTypes, carAge, carAxis and enAuthStatus are not included in this output.
     */
    @Override
    public String toString() {
        // The float fields are wrapped in quotes like the Strings and printed with Java's float
        // conversion, so 12.5f shows as '12.5' and 3f shows as '3.0'. Null Strings print as 'null'
        // inside the quotes.
        return "UserInfo{" +
                "id='" + id + '\'' +
                ", userNo='" + userNo + '\'' +
                ", token='" + token + '\'' +
                ", username='" + username + '\'' +
                ", password='" + (password == null ? null : "****") + '\'' +
                ", passwordFetch='" + (passwordFetch == null ? null : "****") + '\'' +
                ", phone='" + phone + '\'' +
                ", trueName='" + trueName + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender='" + gender + '\'' +
                ", birthday='" + birthday + '\'' +
                ", age='" + age + '\'' +
                ", provinceId='" + provinceId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", districtId='" + districtId + '\'' +
                ", address='" + address + '\'' +
                ", integral='" + integral + '\'' +
                ", creditNum='" + creditNum + '\'' +
                ", grade='" + grade + '\'' +
                ", openId='" + openId + '\'' +
                ", userType='" + userType + '\'' +
                ", loginStatus='" + loginStatus + '\'' +
                ", userstatus='" + userstatus + '\'' +
                ", authStatus='" + authStatus + '\'' +
                ", isMain='" + isMain + '\'' +
                ", isMainStatu='" + isMainStatu + '\'' +
                ", balance='" + balance + '\'' +
                ", remarks='" + remarks + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", createDate='" + createDate + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", districtName='" + districtName + '\'' +
                ", className='" + className + '\'' +
                ", carNo='" + carNo + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyLogo='" + companyLogo + '\'' +
                ", companyFace='" + companyFace + '\'' +
                ", companyImgs='" + companyImgs + '\'' +
                ", position='" + position + '\'' +
                ", identifyCode='" + identifyCode + '\'' +
                ", identifyFace='" + identifyFace + '\'' +
                ", identifyBack='" + identifyBack + '\'' +
                ", paperFace='" + paperFace + '\'' +
                '}';
    }
}
