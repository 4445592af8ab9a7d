/*
 * Collects the server endpoint addresses the app calls, as string constants grouped roughly by
 * controller: login, user, friend, order, product, public, comment, classification, region, query
 * and message. All but one are built by appending a controller and action path to BASE_URL, so
 * moving the server means editing one constant. The constants hold only addresses; HTTP method,
 * parameters and response handling belong to the code that uses them.
 */
package com.rallevik.maritimelogistics.http;

public class HttpUrl {


    /**
     * Has no trailing slash, and every path below starts with "/", so each join gives exactly one
     * separator. This and every concatenation with it are constant expressions, so code that reads
     * them holds the final string itself; a change here reaches only the classes rebuilt against
     * it.
     */
    private static final String BASE_URL = "http://203.0.113.10/logistics";

    /**
     * REGIST performs registration, while REGISTER calls isUserNot, which checks whether a phone
     * number is already registered; the names are close but the actions differ.
     */
    public static final String REGIST = BASE_URL + "/api/loginApiController/regist";//注册
    public static final String REGISTER = BASE_URL + "/api/loginApiController/isUserNot"; //查看号码是否已注册
    public static final String LOGIN = BASE_URL + "/api/loginApiController/loginByPhone";//登录
    public static final String LOGOUT = BASE_URL + "/api/loginApiController/logout";//退出登录
    public static final String GET_TOKEN = BASE_URL + "/api/loginApiController/getToken";//获取Token
    public static final String SMS_CODE = BASE_URL + "/api/loginApiController/smsCode";//获取验证码
    public static final String RESET_PAY_PWD = BASE_URL + "/api/loginApiController/resetPayPwd";//修改支付密码
    /**
     * RESET_CODE calls resetPwd, which its note says serves both reset and change; EDIT_PWD and
     * RESET_PAY_PWD are separate actions for the login and payment passwords.
     */
    public static final String RESET_CODE = BASE_URL + "/api/loginApiController/resetPwd";//重置密码或修改密码
    public static final String EDIT_PWD = BASE_URL + "/api/loginApiController/editPwd";//修改登录密码

    /**
     * Same action name, smsCode, as SMS_CODE, but under userApiController, so the two are
     * different endpoints for different flows.
     */
    public static final String BANK_SMS_CODE = BASE_URL + "/api/userApiController/smsCode";//获取银行验证码
    public static final String IS_SWITCH = BASE_URL + "/api/userApiController/isSwitch";//是否开启司机


    public static final String ADD_SON_USER = BASE_URL + "/api/userApiController/addSonUser";//添加家庭成员
    public static final String LIST_USER = BASE_URL + "/api/userApiController/getListUser";//家庭成员列表

    public static final String CAR_USER = BASE_URL + "/api/userApiController/getCarUser";//车牌使用情况
    public static final String CAR_USER_NO = BASE_URL + "/api/userApiController/CarUseNo";//车牌使用情况no
    public static final String CAR_USER_LOG = BASE_URL + "/api/userApiController/getCarUserLog";

    public static final String USER_BOND = BASE_URL + "/api/userApiController/userBond";//交保证金
    public static final String USER_UN_BOND = BASE_URL + "/api/userApiController/userUnBond";//退保证金
    public static final String USER_RECHARGE = BASE_URL + "/api/userApiController/userRecharge";//用户充值
    public static final String USER_CASH = BASE_URL + "/api/userApiController/userCash";//用户提现
    public static final String USER_ADD_BANK_CARD = BASE_URL + "/api/userApiController/userAddBankCard";//添加银行卡
    public static final String GET_USER_BANK = BASE_URL + "/api/userApiController/getUserBank";//获取用户银行卡地址
    /**
     * CHOICE_USER and CAR_USER_QUERY sit among the user endpoints but target queryApiController.
     */
    public static final String CHOICE_USER = BASE_URL + "/api/queryApiController/choiceUser";//抢单者查看发单者

    public static final String CAR_USER_QUERY = BASE_URL + "/api/queryApiController/carUserQuery";//统计用户发布抢单次数金额等信息

    public static final String USER_UPDATE_BANK_CARD = BASE_URL + "/api/userApiController/userUpdateBankCard";//修改银行卡
    public static final String GET_USERDATE = BASE_URL + "/api/userApiController/getUserDate";//获取用户基本信息
    public static final String EDIT_USER = BASE_URL + "/api/userApiController/editUserData";//编辑用户基础属性

    public static final String ADD_AUTH_PHONE = BASE_URL + "/api/friendApiController/addFriendMsg";//用户添加好友发送请求
    public static final String FRIEND_LIST = BASE_URL + "/api/friendApiController/friendList";//用户获取好友列表
    public static final String GET_FRIEND_RONG = BASE_URL + "/api/friendApiController/getFriendRong";//获取好友融云token
    public static final String NEW_FRIEND_LIST = BASE_URL + "/api/friendApiController/friendMsgList";//好友添加请求列表
    public static final String MAIL_LIST = BASE_URL + "/api/friendApiController/mailList";//获取通讯录已绑定手机好友
    /**
     * The only address not built on BASE_URL: it names its own host and port, so changing BASE_URL
     * leaves it untouched.
     */
    public static final String ADD_PHONE_LIST = "http://phonebook.example:9001/api/phoneApiController/addPhoneList";//绑定通讯录
    public static final String OPERATION_FRIEND_MSG = BASE_URL + "/api/friendApiController/operationFriendMsg";//操作好友添加消息
    public static final String DELETE_FRIEND = BASE_URL + "/api/friendApiController/deleteFriend";//删除好友
    public static final String DELETE_FRIEND_MSG = BASE_URL + "/api/friendApiController/delFriendMsg";//删除好友消息
    public static final String FIND_PHONE = BASE_URL + "/api/friendApiController/findPhone";//查找好友
    public static final String COUNT_FRIEND_MSG = BASE_URL + "/api/friendApiController/countFriendMsg";//获取好友添加消息数量
    public static final String UPDATE_FRIEND_REMARK = BASE_URL + "/api/friendApiController/updateFriendRemark";//改变好友备注
    public static final String OFTEN_ROUTE = BASE_URL + "/api/userApiController/oftenRoute";//添加常跑路线
    public static final String OFTEN_ROUTE_LIST = BASE_URL + "/api/userApiController/oftenRouteList";//常跑路线列表
    public static final String DEL_OFTEN_ROUTE = BASE_URL + "/api/userApiController/delOftenRoute";//删除常跑路线
    public static final String SUBSCRIBE_OFTEN = BASE_URL + "/api/userApiController/subscribeOften";//订阅常跑路线
    /**
     * UPDATE_DR_LONGITUDE here and GET_DR_LONGITUDE below form an update/get pair of actions on
     * orderApiController.
     */
    public static final String UPDATE_DR_LONGITUDE = BASE_URL + "/api/orderApiController/updateDrLongitude";

    public static final String ROB_ORDER_FRONT = BASE_URL + "/api/orderApiController/robOrderFront";//抢单之前接口
    public static final String ROB_ORDER = BASE_URL + "/api/orderApiController/robOrder";//选择抢单方式
    public static final String GET_ORDER = BASE_URL + "/api/orderApiController/getOrderId";//获取订单详情
    public static final String QUERY_DRIVER_STATUS = BASE_URL + "/api/orderApiController/queryDriverStatus";//订单查看司机状态
    public static final String UPDATE_RUN_REDUCE = BASE_URL + "/api/orderApiController/updateRunReduce";//订单运费减免
    public static final String GET_DR_LONGITUDE = BASE_URL + "/api/orderApiController/getDrLongitude";
    public static final String DRIVER_ORDER_LIST = BASE_URL + "/api/orderApiController/driverOrderList";//司机订单列表
    public static final String DRIVER_OPERATION = BASE_URL + "/api/orderApiController/driverOperation";//司机运输操作
    /**
     * ORDER_CONFIRM_ORDER and SHOP_CONFIRM_ORDER both end in confirmOrder, but on
     * orderApiController and productApiController; choose by controller, not by action name.
     */
    public static final String ORDER_CONFIRM_ORDER = BASE_URL + "/api/orderApiController/confirmOrder";//发货人确认送达
    public static final String BUY_ROB_ORDER = BASE_URL + "/api/orderApiController/buyRobOrder";//购买查看
    public static final String BUY_ORDER_LIST = BASE_URL + "/api/orderApiController/buyOrderList";//购买订单列表
    /**
     * ORDER_ITEM_LIST and ORDER_LIST_ALL share the same note but call different actions,
     * orderItemList and orderListAll.
     */
    public static final String ORDER_ITEM_LIST = BASE_URL + "/api/orderApiController/orderItemList";//订单列表页
    /**
     * DEL_DJ_ORDER and DEL_ORDER both call delOrder, but on orderApiController and
     * productApiController respectively.
     */
    public static final String DEL_DJ_ORDER = BASE_URL + "/api/orderApiController/delOrder";//删除订单列表中的定价订单
    public static final String ORDER_LIST_ALL = BASE_URL + "/api/orderApiController/orderListAll";//订单列表页
    public static final String ORDER_PHONE_TYPE = BASE_URL + "/api/orderApiController/getOrderPhoneType";//查看号码及下单发送消息
    public static final String SAVE_ORDER = BASE_URL + "/api/orderApiController/saveOrder";//新增订单
    public static final String UPDATE_ORDER = BASE_URL + "/api/orderApiController/updateOrder";//订单修改联系人是否公开
    public static final String GET_ORDER_LIST = BASE_URL + "/api/orderApiController/getOrderList";//甩单列表
    public static final String SELLER_ORDER_LIST = BASE_URL + "/api/orderApiController/sellerOrderList";//货源甩单


    public static final String GET_PRODUCT = BASE_URL + "/api/productApiController/getProduct";//获取商品详情
    public static final String SUB_ORDER = BASE_URL + "/api/productApiController/subOrder";
    public static final String PAY_ORDER = BASE_URL + "/api/productApiController/payOrder";
    public static final String MY_ORDER_LIST = BASE_URL + "/api/productApiController/myOrderList";//获取订单列表
    public static final String PRODUCT_LIST = BASE_URL + "/api/productApiController/productList";//获取商品列表
    /**
     * Listed among the product endpoints, but CANCEL_ORDER targets orderApiController.
     */
    public static final String CANCEL_ORDER = BASE_URL + "/api/orderApiController/cencelOrder";//取消订单
    public static final String SHOP_CONFIRM_ORDER = BASE_URL + "/api/productApiController/confirmOrder";
    public static final String DEL_ORDER = BASE_URL + "/api/productApiController/delOrder";//删除订单
    /**
     * GET_VOUCHER calls the updateDeduction action; FIND_DEDUCTION lists deductions on the same
     * controller.
     */
    public static final String GET_VOUCHER = BASE_URL + "/api/deductionApiController/updateDeduction";
    public static final String FIND_DEDUCTION = BASE_URL + "/api/deductionApiController/findDeductionList";
    public static final String GET_QUERY = BASE_URL + "/api/queryApiController/getQuery";


    public static final String BOOKING_LIST = BASE_URL + "/api/userApiController/bookingList";//估计估价列表
    public static final String SAVE_BOOKING = BASE_URL + "/api/userApiController/saveBooking";//创建估计估价列表
    public static final String UPDATE_BOOKING = BASE_URL + "/api/userApiController/updateBooking";//修改估计估价列表
    public static final String DELETE_COOKING = BASE_URL + "/api/userApiController/deleteooking";//删除预约订单

    /**
     * These public endpoints, banner list through version, all sit under publicApiController and
     * need no other path parameters in the address.
     */
    public static final String AD_LIST = BASE_URL + "/api/publicApiController/advList";//Banner图
    public static final String HELP_LIST = BASE_URL + "/api/publicApiController/helpList";//常用问题
    public static final String BOX_COMPANY_LIST = BASE_URL + "/api/publicApiController/boxCompanyList";//箱公司
    public static final String SAVE_IDEA = BASE_URL + "/api/publicApiController/saveCarIdea";//意见收集
    public static final String SAVE_COMPLAINT = BASE_URL + "/api/publicApiController/saveComplaint";//投诉反馈
    public static final String VERSION = BASE_URL + "/api/publicApiController/version";

    public static final String SAVE_USERPHONE = BASE_URL + "/api/publicApiController/svaeUserAppPhone";//获取用户手机信息并存入数据库


    public static final String COUNT_COMMENT = BASE_URL + "/api/comment/countComment";//获取评论数量
    public static final String BUYER_COM_LIST = BASE_URL + "/api/comment/buyerComList";//买家获取评论列表
    public static final String BUYER_COMSELLER = BASE_URL + "/api/comment/BuyerComseller";//买家评论卖家
    public static final String SELLER_COMBUYER = BASE_URL + "/api/comment/sellerComBuyer";//卖家评论买家
    public static final String SELLER_COM_LIST = BASE_URL + "/api/comment/sellerComList";//卖家获取评论列表


    /**
     * GET_ALL_CLASSIFY_ONE and ALL_CLASSIFY_ONE both call getAllClassifyOne, but on
     * productApiController and classifyApiController. Second-level lookups also split, into
     * getAllClassifyTwo and getAllClassifyTwoList.
     */
    public static final String GET_ALL_CLASSIFY_ONE = BASE_URL + "/api/productApiController/getAllClassifyOne";//1级分类 获取所有分类
    public static final String GET_ALL_CLASSIFY_TWO = BASE_URL + "/api/classifyApiController/getAllClassifyTwo";//2级分类


    /**
     * Province, city and district each have their own controller; the province call uses
     * findAllList, while city and district use findList.
     */
    public static final String ALL_PROVINCE = BASE_URL + "/api/sysProvinceApiController/findAllList";//1省
    public static final String ALL_CITY = BASE_URL + "/api/sysCityApiController/findList";//2市
    public static final String ALL_DISTRICT = BASE_URL + "/api/sysDistrictApiController/findList";//3县区

    public static final String SELLER_QUERY_LIST = BASE_URL + "/api/queryApiController/sellerQueryList";//卖家接单接口
    /**
     * CANCEL_QUERY_GROUP and DEL_XJ_ORDER carry the same note but call different actions on
     * queryApiController.
     */
    public static final String CANCEL_QUERY_GROUP = BASE_URL + "/api/queryApiController/cencelQueryGroup";//删除询价单
    public static final String DEL_XJ_ORDER = BASE_URL + "/api/queryApiController/delQueryGroup";//删除询价单
    public static final String SHARE = BASE_URL + "/api/publicApiController/share";//分享
    public static final String OFFER = BASE_URL + "/api/queryApiController/offer";//擦车提交出价接口
    public static final String ALL_CLASSIFY_ONE = BASE_URL + "/api/classifyApiController/getAllClassifyOne";//1级分类 获取所有分类
    public static final String ALL_CLASSIFY_TWO = BASE_URL + "/api/classifyApiController/getAllClassifyTwoList";//2级分类列表


    public static final String COUNT_MSG = BASE_URL + "/api/mgsApiController/countMsg";//获取消息条数
    public static final String MSG_LIST = BASE_URL + "/api/mgsApiController/msgList";//获取消息列表


    /**
     * OFFER_LIST and OFFER_LIST_ALL return current and historical offers per their notes;
     * OFFER_QUERYTYPE, on the same controller, calls getQueryType before offers are fetched.
     */
    public static final String OFFER_LIST = BASE_URL + "/api/queryApiController/offerList";//货主结果
    public static final String OFFER_LIST_ALL = BASE_URL + "/api/queryApiController/offerListAll";//货主历史结果


    public static final String OFFER_QUERYTYPE = BASE_URL + "/api/queryApiController/getQueryType";//货主获取司机报价前获取询价单与历史询价记录

}
