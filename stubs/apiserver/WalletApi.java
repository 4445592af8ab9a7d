package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer.ApiException;

/**
 * The stand-in server's wallet endpoints: bank cards, recharge, bond, withdrawal, bills, vouchers
 * (deductionApiController) and the pay password. Balance, bond and pay password live on the user's
 * record; recharges and bonds paid through Alipay or WeChat wait as payment orders until the payment's
 * notice arrives (Alipay's stand-in sends it to the order's notify_url only when a test sets it to paid).
 */
class WalletApi {
    /** Where Alipay sends its notice of payment: this server, named as the app's code names it. */
    private static final String ALIPAY_NOTIFY_URL = "http://203.0.113.10/logistics/api/payApiController/alipayNotify";
    private final Store mStore;
    /** Bank cards by id, with the fields of the app's BankCardInfo and the owner's userId. */
    private final Map<String, JsonObject> mBankCards = new LinkedHashMap<>();
    /** Each user's money moves, newest first, with the fields of the app's BillInfo. */
    private final Map<String, List<JsonObject>> mBills = new HashMap<>();
    /** Payment orders by number: userId, kind (recharge, bond), total, paid. */
    private final Map<String, JsonObject> mPayments = new HashMap<>();

    WalletApi(ApiServer server) {
        mStore = server.store;
        server.route("userApiController/smsCode", this::smsCode);
        server.route("userApiController/userAddBankCard", this::addBankCard);
        server.route("userApiController/getUserBank", this::bankCards);
        server.route("userApiController/userUpdateBankCard", this::updateBankCard);
        server.route("userApiController/userRecharge", this::recharge);
        server.route("userApiController/userBond", this::bond);
        server.route("userApiController/userUnBond", this::unBond);
        server.route("userApiController/userCash", this::cash);
        server.route("userApiController/getCarUserLog", this::bills);
        server.route("payApiController/alipayNotify", this::alipayNotify);
        server.route("deductionApiController/findDeductionList", this::deductions);
        server.route("deductionApiController/updateDeduction", this::giveDeductions);
        server.route("loginApiController/resetPayPwd", this::resetPayPwd);
    }

    /** type 4: a code for the bank card screens, to a registered number. */
    private Object smsCode(Map<String, String> params) throws ApiException {
        String phone = ApiServer.required(params, "phone");
        ApiServer.required(params, "type");
        if (mStore.userByPhone(phone) == null) {
            throw new ApiException("该手机号码未注册");
        }
        mStore.sendSmsCode(phone);
        return "";
    }

    private Object addBankCard(Map<String, String> params) throws ApiException {
        JsonObject user = mStore.user(params.get("userId"));
        JsonObject card = new JsonObject();
        card.addProperty("id", mStore.newId());
        card.addProperty("userId", Store.text(user, "id"));
        fillBankCard(card, params, user);
        mBankCards.put(Store.text(card, "id"), card);
        return "";
    }

    private void fillBankCard(JsonObject card, Map<String, String> params, JsonObject user) throws ApiException {
        String cardNo = ApiServer.required(params, "cardNo");
        String name = ApiServer.required(params, "name");
        String bankName = ApiServer.required(params, "bankName");
        mStore.checkSmsCode(Store.text(user, "phone"), ApiServer.required(params, "code"));
        card.addProperty("carNo", cardNo);
        card.addProperty("name", name);
        card.addProperty("bankName", bankName);
    }

    private Object bankCards(Map<String, String> params) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        JsonArray cards = new JsonArray();
        for (JsonObject card : mBankCards.values()) {
            if (userId.equals(Store.text(card, "userId"))) {
                cards.add(card);
            }
        }
        return cards;
    }

    private Object updateBankCard(Map<String, String> params) throws ApiException {
        JsonObject user = mStore.user(params.get("userId"));
        JsonObject card = mBankCards.get(params.get("id"));
        if (card == null || !Store.text(user, "id").equals(Store.text(card, "userId"))) {
            throw new ApiException("银行卡不存在");
        }
        fillBankCard(card, params, user);
        return card;
    }

    /** types 1 Alipay, 2 WeChat: a payment order; the balance rises when its payment is notified. */
    private Object recharge(Map<String, String> params) throws ApiException {
        return payment(mStore.user(params.get("userId")), "recharge", params.get("types"), amount(params, "total"));
    }

    /** type 1 Alipay, 2 WeChat: a payment order; 3: paid from the balance at once. */
    private Object bond(Map<String, String> params) throws ApiException {
        JsonObject user = mStore.user(params.get("userId"));
        if ("1".equals(Store.text(user, "isBond"))) {
            throw new ApiException("已缴纳保证金");
        }
        BigDecimal bond = mStore.data.get("bondMoney").getAsBigDecimal();
        if (!"3".equals(params.get("type"))) {
            return payment(user, "bond", params.get("type"), bond);
        }
        BigDecimal balance = money(user, "balance");
        if (balance.compareTo(bond) < 0) {
            throw new ApiException("账户余额不足，请及时充值");
        }
        setMoney(user, "balance", balance.subtract(bond));
        bondPaid(user, bond);
        return "";
    }

    private void bondPaid(JsonObject user, BigDecimal bond) {
        setMoney(user, "bond", bond);
        user.addProperty("isBond", "1");
        bill(user, "缴纳保证金", bond.negate());
    }

    private Object unBond(Map<String, String> params) throws ApiException {
        JsonObject user = mStore.user(params.get("userId"));
        checkPayPassword(user, params.get("passwordFetch"));
        if (!"1".equals(Store.text(user, "isBond"))) {
            throw new ApiException("未缴纳保证金");
        }
        BigDecimal bond = money(user, "bond");
        setMoney(user, "balance", money(user, "balance").add(bond));
        setMoney(user, "bond", BigDecimal.ZERO);
        user.addProperty("isBond", "0");
        bill(user, "退还保证金", bond);
        return "";
    }

    private Object cash(Map<String, String> params) throws ApiException {
        JsonObject user = mStore.user(params.get("userId"));
        checkPayPassword(user, params.get("password"));
        BigDecimal total = amount(params, "total");
        BigDecimal balance = money(user, "balance");
        if (total.compareTo(balance) > 0) {
            throw new ApiException("提现金额不能大于余额");
        }
        setMoney(user, "balance", balance.subtract(total));
        bill(user, "提现", total.negate());
        return "";
    }

    /** The user's bills, newest first; page counts from 0 (as the app's first request sends it). */
    private Object bills(Map<String, String> params) throws ApiException {
        List<JsonObject> bills = billsOf(Store.text(mStore.user(params.get("userId")), "id"));
        int page = number(params.get("page"), 0);
        int pageSize = number(params.get("pageSize"), 10);
        int from = Math.min(page * pageSize, bills.size());
        return bills.subList(from, Math.min(from + pageSize, bills.size()));
    }

    /** Alipay's notice that an order was paid: the order's money moves once. */
    private Object alipayNotify(Map<String, String> params) throws ApiException {
        JsonObject payment = mPayments.get(ApiServer.required(params, "out_trade_no"));
        if (payment == null || payment.get("total").getAsBigDecimal().compareTo(amount(params, "total_amount")) != 0) {
            throw new ApiException("订单不存在");
        }
        if ("TRADE_SUCCESS".equals(params.get("trade_status")) && !payment.get("paid").getAsBoolean()) {
            payment.addProperty("paid", true);
            JsonObject user = mStore.user(Store.text(payment, "userId"));
            BigDecimal total = payment.get("total").getAsBigDecimal();
            if ("bond".equals(Store.text(payment, "kind"))) {
                bondPaid(user, total);
            } else {
                setMoney(user, "balance", money(user, "balance").add(total));
                bill(user, "充值", total);
            }
        }
        return "success";
    }

    /** A payment order, answered as the pay way's SDK takes it: Alipay's order string, WeChat's pay fields. */
    private Object payment(JsonObject user, String kind, String way, BigDecimal total) throws ApiException {
        if (!"1".equals(way) && !"2".equals(way)) {
            throw new ApiException("支付方式错误");
        }
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + mStore.randomDigits(6);
        JsonObject payment = new JsonObject();
        payment.addProperty("userId", Store.text(user, "id"));
        payment.addProperty("kind", kind);
        payment.addProperty("total", total);
        payment.addProperty("paid", false);
        mPayments.put(orderNo, payment);
        if ("2".equals(way)) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "YOUR_WECHAT_APP_ID");
            wx.addProperty("partnerid", "stand-in");
            wx.addProperty("prepayid", orderNo);
            wx.addProperty("noncestr", mStore.randomDigits(16));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("sign", mStore.randomDigits(32));
            return wx;
        }
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", orderNo);
        biz.addProperty("total_amount", total.toPlainString());
        biz.addProperty("subject", "recharge".equals(kind) ? "充值" : "服务保证金");
        return "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&notify_url=" + encode(ALIPAY_NOTIFY_URL)
                + "&biz_content=" + encode(biz.toString());
    }

    /** The user's vouchers; beOverdueType 2 once the end date has passed, unless used (1). */
    private Object deductions(Map<String, String> params) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonArray result = new JsonArray();
        for (JsonObject deduction : mStore.deductions) {
            if (userId.equals(Store.text(deduction, "userId"))) {
                JsonObject copy = deduction.deepCopy();
                if (!"1".equals(Store.text(copy, "beOverdueType")) && Store.text(copy, "deductionEndTime").compareTo(today) < 0) {
                    copy.addProperty("beOverdueType", 2);
                }
                result.add(copy);
            }
        }
        return result;
    }

    /** Gives the user each voucher of the reference data that it has not been given yet. */
    private Object giveDeductions(Map<String, String> params) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        int given = 0;
        for (JsonElement element : mStore.array("deductions")) {
            JsonObject template = element.getAsJsonObject();
            if (hasDeduction(userId, Store.text(template, "id"))) {
                continue;
            }
            JsonObject deduction = template.deepCopy();
            deduction.remove("days");
            deduction.addProperty("templateId", Store.text(template, "id"));
            deduction.addProperty("id", mStore.newId());
            deduction.addProperty("userId", userId);
            deduction.addProperty("deductionStartTime", day.format(new Date()));
            deduction.addProperty("deductionEndTime",
                    day.format(new Date(System.currentTimeMillis() + template.get("days").getAsLong() * 24 * 3600 * 1000)));
            deduction.addProperty("deductionState", 1);
            deduction.addProperty("beOverdueType", 0);
            mStore.deductions.add(deduction);
            given++;
        }
        if (given == 0) {
            throw new ApiException("已领取过抵用券");
        }
        return "";
    }

    private boolean hasDeduction(String userId, String templateId) {
        for (JsonObject deduction : mStore.deductions) {
            if (userId.equals(Store.text(deduction, "userId")) && templateId.equals(Store.text(deduction, "templateId"))) {
                return true;
            }
        }
        return false;
    }

    /** The "sign" of PasswordUpdateActivity: phone, code and the pay password's SHA. */
    private Object resetPayPwd(Map<String, String> params) throws ApiException {
        mStore.resetBySign(params, "passwordFetch");
        return "";
    }

    private static void checkPayPassword(JsonObject user, String password) throws ApiException {
        if (Store.text(user, "passwordFetch").isEmpty()) {
            throw new ApiException("请先设置支付密码");
        }
        if (!Store.text(user, "passwordFetch").equals(password)) {
            throw new ApiException("支付密码错误");
        }
    }

    void bill(JsonObject user, String actionName, BigDecimal money) {
        JsonObject bill = new JsonObject();
        bill.addProperty("createDate", Store.now());
        bill.addProperty("money", (money.signum() > 0 ? "+" : "") + money.toPlainString());
        bill.addProperty("actionName", actionName);
        billsOf(Store.text(user, "id")).add(0, bill);
    }

    /** A move of an order's money (OrderApi keeps amounts as float), billed in the same form. */
    void bill(JsonObject user, String actionName, float money) {
        bill(user, actionName, new BigDecimal(Float.toString(money)).setScale(2, RoundingMode.HALF_UP));
    }

    private List<JsonObject> billsOf(String userId) {
        List<JsonObject> bills = mBills.get(userId);
        if (bills == null) {
            bills = new ArrayList<>();
            mBills.put(userId, bills);
        }
        return bills;
    }

    /** A positive amount of money posted under this name. */
    private static BigDecimal amount(Map<String, String> params, String name) throws ApiException {
        BigDecimal amount;
        try {
            amount = new BigDecimal(ApiServer.required(params, name));
        } catch (NumberFormatException e) {
            throw new ApiException("金额格式错误");
        }
        if (amount.signum() <= 0) {
            throw new ApiException("金额必须大于0");
        }
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal money(JsonObject user, String field) {
        JsonElement value = user.get(field);
        return value == null || value.isJsonNull() ? BigDecimal.ZERO : value.getAsBigDecimal();
    }

    private static void setMoney(JsonObject user, String field, BigDecimal value) {
        user.addProperty(field, value.setScale(2, RoundingMode.HALF_UP));
    }

    private static int number(String text, int orDefault) {
        try {
            return text == null ? orDefault : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return orDefault;
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
