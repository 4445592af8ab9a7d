/*
 * Holds app-wide constants: user type codes, codes for the purpose of an SMS verification request,
 * parameter and key names, a default page size, and cache key names. It also holds three mutable
 * static flags that any screen can set and read, so their values persist across screens until
 * someone resets them.
 */
package com.rallevik.maritimelogistics.utils;

/**
 * The user type codes and the SMS purpose codes reuse the same strings ("1" through "4").
 * Comparing a value against the wrong group still compiles and can match.
 */
public class ParameterUtil {

    /**
     * 货权类型
     */
    public static final String OWNER_TYPE = "1";


    /**
     * 个人货权类型
     */
    public static final String PERSONAL_OWNER_TYPE = "2";

    /**
     * 货运商
     */
    public static final String HD_TYPE = "3";

    /**
     * 司机
     */
    public static final String DRIVER_TYPE = "4";

    /**
     * 货运站
     */
    public static final String HD_ZZH_TYPE = "5";


    /**
     * 注册获取验证码
     */
    public static final String SMS_COED_REGISTER = "1";

    /**
     * 忘记密码获取验证码
     */

    public static final String SMS_COED_FORGET = "2";

    /**
     * 添加账户获取验证码
     */
    public static final String SMS_COED_ADD_ACCOUNT = "3";

    /**
     * 添加银行卡短信验证码
     */
    public static final String SMS_COED_ADD_BANK = "4";


    /**
     * This is a key string, not a flag value. The boolean it names is stored under this key by
     * whoever uses it.
     */
    public static final String INTENT_ORDER_UPDATE = "isUpdate";



    /*
    **界面是否处于添加路线界面

     */
    public static boolean isAddRoute;

    /*
    单港口查找
     */
    public static boolean isOnePort;

    /*
    从钱包界面回来
     */
    public static boolean isBackWallet;


    public static final String SIGN="sign";

    public static final String TYPE="type";

    public static final String USER_INFO = "userInfo";

    public static final String TOKENNAME = "tokenName";

    public static final String CODE = "code";

    public static final int QYG_CODE = 1;

    public static final String USERTYPE = "userType";

    public static final String PHONE = "phone";


    public static final String PASSWORD = "password";

    public static final String USERID = "userId";

    /**
     * PAGE and PAGESIZE are key names, while PAGE_SIZE is the value "10". PAGESIZE and PAGE_SIZE
     * differ only by an underscore, so check which one you need.
     */
    public static final String PAGE = "page";
    public static final String PAGESIZE = "pageSize";

    public static final String PAGE_SIZE = "10";

    //发布订单缓存
    public static final String SP_PUBLISH_ORDER_CACHE="orderCacheInfo";

    //信息暂存(运输备注)
    public static final String SP_PUBLISH_REMARK_TEMP_CACHE="remarkTempCache";
}
