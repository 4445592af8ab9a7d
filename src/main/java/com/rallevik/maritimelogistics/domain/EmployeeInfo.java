package com.rallevik.maritimelogistics.domain;

/**
 * Extends ListInfo of itself, so resultData holds employees. creditNum is a String here but a
 * float in UserInfo, so copying between the two needs a conversion.
 */
public class EmployeeInfo extends ListInfo<EmployeeInfo> {
    public String id, phone, companyName, gender, avatar, authStatus, enAuthStatus;
    /**
     * currentNum and maxNum default to 0 when absent from the data.
     */
    public int currentNum;
    public int maxNum;
    /**
     * isSelected is an ordinary field, so it defaults to false and is serialized along with the
     * rest.
     */
    public boolean isSelected;

    public String isMainStatu;

    public String createDate;

    public String updateDate;

    public String remarks;

    public String identifyBack;

    public String identifyFace;

    public String identifyCode;

    public String paperFace;

    public String trueName;

    public String nickname;

    public String username;

    public String userNo;

    public String token;

    public String passwordFetch;

    /**
     * All status and type codes here are Strings. Compare them with equals against "0", "1" and so
     * on, not as numbers.
     */
    public String userstatus;

    public String loginStatus;
    /**
	 * isMain	账号类型	0为个人用户 1为煤企管理员	string
	 */
    public String isMain;

    /**
	 * userType	用户分类	
	 * 1单船车主
	 * 2车队
	 * 3煤企
	 * 4货主
	 */
    public String userType;
    /**
	 * grade	会员等级	string
	 */
    public String grade;
    /**
	 * password	密码	string
	 */
    public String password;
    /**
	 * cityId	所属城市ID	string
	 */
    public String cityId;


    /**
	 * carNo	车牌号	string
	 */
    public String carNo;
    /**
	 * companyLogo	公司logo	string
	 */
    public String companyLogo;
    /**
	 * position	职位	string
	 */
    public String position;
    /**
	 * openId	微信open_id	string
	 */
    public String openId;
    /**
	 * address	街道地址	string
	 */
    public String address;

    /**
	 * integral	积分	string
	 */
    public String integral;
    /**
	 * companyFace	公司封面	string
	 */
    public String companyFace;
    /**
	 * birthday	出生日期	string
	 */
    public String birthday;

    /**
	 * companyImgs	公司图片	string
	 */
    public String companyImgs;
    /**
	 * balance	余额	string
	 */
    public String balance;
    /**
	 * provinceId	所属省份ID	string
	 */
    public String provinceId;
    /**
	 * age	年龄	string
	 */
    public String age;
    /**
	 * className	职位名称	string
	 */
    public String className;

    /**
	 * cityName	所属城市名称	string
	 */
    public String cityName;
    /**
	 * districtId	所属区县ID	string
	 */
    public String districtId;
    /**
	 * provinceName	所属省份名称	string
	 */
    public String provinceName;
    /**
	 * districtName	所属区县名称	string
	 */
    public String districtName;
    /**
	 * creditNum	信用积
	 */
    public String creditNum;

}
