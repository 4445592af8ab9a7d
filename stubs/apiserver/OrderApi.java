package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer.ApiException;

/**
 * The stand-in server's orders and quotes (orderApiController, queryApiController) and what the order
 * tab reads beside them: adverts, box companies, share links, the user's port and vouchers.
 * An order that asks for quotes has orderType 0 until the forwarder chooses a quote, then it is
 * taken like a priced order (orderType 1). Status as OrderDetailActivity names it: -1 cancelled,
 * 0 open, 1 taken, 2 container picked up, 3 at the factory, 4 loaded, 5 container returned, 6 finished;
 * once drivers run it, the steps are theirs (DriverOrderApi).
 * Paying checks the pay password (1021) and the balance (2032) and takes the money from the balance;
 * cancelling an open or taken order, or deleting an open one, gives it back; each move is one of the
 * user's bills (WalletApi).
 */
class OrderApi {
    /** Fields of an order that the publish and update screens post as they are. */
    private static final String[] ORDER_FIELDS = {"loadingType", "startAddress", "startAddressId", "longitude",
            "latitude", "distance", "goodsName", "attribute", "goodsNum", "goodsType", "goodsSum", "weight",
            "provinceId", "cityId", "districtId", "address", "buyerName", "buyerPhone", "statementStatus",
            "companyName", "planDate", "arriveDate", "remarks", "tradeType", "transferFee", "transferFeeBuyer",
            "wharfBuyer", "toUserId", "total", "priceType", "invoiceType"};

    /** Orders by id, with the fields of the app's OrderInfo ("paid": what the forwarder paid for it). */
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Quotes by id, with the fields of OrderInfo: orderId is the asking order, userId the owner who quoted. */
    final Map<String, JsonObject> quotes = new LinkedHashMap<>();
    private final Store mStore;
    private final MsgApi mMessages;
    private final WalletApi mWallet;

    OrderApi(ApiServer server) {
        mStore = server.store;
        mMessages = server.messages;
        mWallet = server.wallet;
        server.route("orderApiController/saveOrder", params -> publish(params, 1));
        server.route("queryApiController/carUserQuery", params -> publish(params, 0));
        server.route("orderApiController/updateOrder", this::updateOrder);
        server.route("orderApiController/cencelOrder", params -> remove(params, false));
        server.route("orderApiController/delOrder", params -> remove(params, true));
        server.route("queryApiController/delQueryGroup", this::delQueryGroup);
        server.route("orderApiController/getOrderId", params -> view(order(params.get("orderId")), params.get("userId")));
        server.route("queryApiController/getQuery", params -> view(order(params.get("groupId"))));
        server.route("orderApiController/sellerOrderList", params -> list(params, 1, "userId"));
        server.route("queryApiController/sellerQueryList", params -> list(params, 0, "userId"));
        server.route("orderApiController/orderListAll", params -> list(params, 1, null));
        server.route("queryApiController/offerListAll", params -> list(params, 0, null));
        server.route("orderApiController/driverOrderList", params -> list(params, 1, "buyerId"));
        server.route("queryApiController/offer", this::offer);
        server.route("queryApiController/offerList", this::offerList);
        server.route("queryApiController/getQueryType", this::queryType);
        server.route("queryApiController/choiceUser", this::choiceUser);
        server.route("userApiController/getUserDate", this::userDate);
        server.route("publicApiController/advList", params -> mStore.array("adverts"));
    }

    /** saveOrder (orderType 1, paid when a pay password comes with it) and carUserQuery (orderType 0). */
    private Object publish(Map<String, String> params, int orderType) throws ApiException {
        JsonObject user = mStore.user(params.get("userId"));
        String id = mStore.newId();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        order.addProperty("userId", Store.text(user, "id"));
        order.addProperty("orderType", orderType);
        order.addProperty("status", "0");
        order.addProperty("createDate", Store.now());
        party(order, "seller", user);
        order.addProperty("selesmanPhone", Store.text(user, "phone"));
        setFields(order, params);
        if (orderType == 1 && params.containsKey("passwordPay")) {
            order.addProperty("paid", pay(user, params.get("passwordPay"), number(order, "total"),
                    params.get("deductionId")));
        }
        orders.put(id, order);
        return view(order);
    }

    /** Copies the posted order fields, names the region from its ids and joins the loading address. */
    private void setFields(JsonObject order, Map<String, String> params) {
        for (String field : ORDER_FIELDS) {
            if (params.containsKey(field)) {
                order.addProperty(field, params.get(field));
            }
        }
        JsonObject regions = mStore.data.getAsJsonObject("regions");
        StringBuilder address = new StringBuilder();
        for (String level : new String[]{"province", "city", "district"}) {
            JsonElement name = regions.get(Store.text(order, level + "Id"));
            order.addProperty(level + "Name", name == null ? "" : name.getAsString());
            address.append(Store.text(order, level + "Name"));
        }
        order.addProperty("detailAddress", Store.text(order, "address"));
        order.addProperty("loadingAddress", address + Store.text(order, "address"));
        order.addProperty("updateDate", Store.now());
    }

    /**
     * Takes a payment from the user's balance, less the voucher named while it may still be used
     * (deductionStart 1), after checking the pay password; once paid, the voucher is used.
     */
    private float pay(JsonObject user, String passwordPay, float amount, String deductionId) throws ApiException {
        if (passwordPay == null || !passwordPay.equals(Store.text(user, "passwordFetch"))) {
            throw new ApiException(1021, "支付密码错误");
        }
        JsonObject voucher = null;
        for (JsonObject deduction : mStore.deductions) {
            if (Store.text(deduction, "id").equals(deductionId) && Store.text(deduction, "userId").equals(Store.text(user, "id"))
                    && "1".equals(Store.text(deduction, "deductionStart"))) {
                amount -= number(deduction, "deductionMoney");
                voucher = deduction;
            }
        }
        float balance = number(user, "balance");
        if (balance < amount) {
            throw new ApiException(2032, "账户余额不足");
        }
        user.addProperty("balance", balance - amount);
        mWallet.bill(user, "订单支付", -amount);
        if (voucher != null) {
            voucher.addProperty("beOverdueType", 1);
            voucher.addProperty("deductionStart", 0);
        }
        return amount;
    }

    private Object updateOrder(Map<String, String> params) throws ApiException {
        JsonObject order = own(params.get("orderId"), params.get("userId"));
        if (!"0".equals(Store.text(order, "status"))) {
            throw new ApiException("订单已被接单，不能修改");
        }
        setFields(order, params);
        return view(order);
    }

    /** cencelOrder (status -1) and delOrder (gone) of an order not yet under way; what was paid goes back. */
    private Object remove(Map<String, String> params, boolean delete) throws ApiException {
        JsonObject order = own(params.get("orderId"), params.get("userId"));
        int status = Integer.parseInt(Store.text(order, "status"));
        if (delete ? status > 0 : status < 0 || status > 1 || "1".equals(Store.text(order, "isTransport"))) {
            throw new ApiException(delete ? "订单进行中，不能删除" : "订单不能取消");
        }
        JsonObject user = mStore.user(params.get("userId"));
        user.addProperty("balance", number(user, "balance") + number(order, "paid"));
        if (number(order, "paid") > 0) {
            mWallet.bill(user, "订单退款", number(order, "paid"));
        }
        order.addProperty("paid", 0);
        order.addProperty("status", "-1");
        if (delete) {
            orders.remove(Store.text(order, "id"));
        }
        return "";
    }

    private Object delQueryGroup(Map<String, String> params) throws ApiException {
        JsonObject group = own(params.get("groupId"), params.get("userId"));
        if (number(group, "orderType") != 0) {
            throw new ApiException("询价单已选择车主");
        }
        orders.remove(Store.text(group, "id"));
        quotes.values().removeIf(quote -> Store.text(group, "id").equals(Store.text(quote, "orderId")));
        return "";
    }

    /**
     * The lists, newest first, paged (page from 0, pageSize): with a user field, that user's orders of the
     * type (or, for buyerId, those the user drives) as the user sees them (status as {@link #inGroup},
     * startTime and endTime as asked); without, the open orders of the type that owners may
     * take (not sent to someone else), by loadingType, cityId, startAddressId and goodsType as asked.
     */
    Object list(Map<String, String> params, int orderType, String userField) {
        String userId = params.get("userId");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            boolean mine;
            if (userField == null) {
                String to = Store.text(order, "toUserId");
                mine = "0".equals(Store.text(order, "status")) && (to.isEmpty() || to.equals(userId));
            } else {
                mine = Store.text(order, userField).equals(userId)
                        || "buyerId".equals(userField) && DriverOrderApi.run(order, userId) != null;
            }
            JsonObject seen = view(order, userField == null ? null : userId);
            String day = Store.text(order, "createDate").substring(0, 10);
            if (mine && number(order, "orderType") == orderType
                    && (userField == null ? matches(order, params, new String[]{"loadingType", "cityId",
                    "startAddressId", "goodsType"}) : inGroup(params.get("status"), Store.text(seen, "status")))
                    && (!params.containsKey("startTime") || day.compareTo(day(params.get("startTime"))) >= 0)
                    && (!params.containsKey("endTime") || day.compareTo(day(params.get("endTime"))) <= 0)) {
                result.add(seen);
            }
        }
        Collections.reverse(result);
        return page(result, params);
    }

    /** The day (yyyy-MM-dd) of a time that the date filters post with or without its hours. */
    private static String day(String time) {
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /**
     * Whether an order's status is in the state that the lists ask for: "2" (in transport) any from taken
     * to loaded, "5" or "6" (done) returned or finished, else that very status; none asked, any.
     */
    private static boolean inGroup(String wanted, String status) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        int value = Integer.parseInt(status);
        return "2".equals(wanted) ? value >= 1 && value <= 4
                : "5".equals(wanted) || "6".equals(wanted) ? value >= 5 : wanted.equals(status);
    }

    private static boolean matches(JsonObject order, Map<String, String> params, String[] fields) {
        for (String field : fields) {
            String wanted = params.get(field);
            if (wanted != null && !wanted.isEmpty() && !wanted.equals(Store.text(order, field))) {
                return false;
            }
        }
        return true;
    }

    static List<JsonObject> page(List<JsonObject> list, Map<String, String> params) {
        int size = params.containsKey("pageSize") ? Integer.parseInt(params.get("pageSize")) : 10;
        int from = params.containsKey("page") ? Integer.parseInt(params.get("page")) * size : 0;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    /** An owner's quote on an open asking order (OwnerReportActivity); the total covers all its containers. */
    private Object offer(Map<String, String> params) throws ApiException {
        JsonObject owner = mStore.user(params.get("userId"));
        JsonObject group = order(params.get("groupId"));
        if (number(group, "orderType") != 0 || !"0".equals(Store.text(group, "status"))) {
            throw new ApiException("询价已结束");
        }
        if ((Integer) queryType(params) == 1) {
            throw new ApiException("您已报价");
        }
        JsonObject quote = new JsonObject();
        String id = mStore.newId();
        quote.addProperty("id", id);
        quote.addProperty("orderId", Store.text(group, "id"));
        quote.addProperty("userId", Store.text(owner, "id"));
        party(quote, "seller", owner);
        quote.addProperty("isMargin", "1".equals(Store.text(owner, "isBond")) ? 1 : 0);
        for (String field : new String[]{"goodsSum", "statementStatus", "tradeType", "loadingType"}) {
            quote.addProperty(field, Store.text(group, field));
        }
        for (String field : new String[]{"priceType", "goodsNum", "goodsType", "transferFeeBuyer", "wharfBuyer",
                "transferFee"}) {
            quote.addProperty(field, ApiServer.required(params, field));
        }
        float each = number(quote, "transferFeeBuyer") + number(quote, "wharfBuyer") + number(quote, "transferFee");
        quote.addProperty("total", each * number(quote, "goodsSum") / number(quote, "goodsNum"));
        quote.addProperty("createDate", Store.now());
        quotes.put(id, quote);
        mMessages.send(Store.text(group, "userId"), "3", group, "收到报价", Store.text(quote, "sellerTrueName") + "已报价");
        return "";
    }

    private Object offerList(Map<String, String> params) throws ApiException {
        String groupId = Store.text(order(params.get("groupId")), "id");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject quote : quotes.values()) {
            if (groupId.equals(Store.text(quote, "orderId"))) {
                result.add(withCredit(quote));
            }
        }
        return page(result, params);
    }

    /** 1 when the user has quoted on the asking order, else 0. */
    private Object queryType(Map<String, String> params) {
        for (JsonObject quote : quotes.values()) {
            if (Store.text(quote, "orderId").equals(params.get("groupId"))
                    && Store.text(quote, "userId").equals(params.get("userId"))) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * The forwarder takes an owner's quote: paid as a priced order unless settled by the parties ("自理"),
     * the asking order becomes that owner's order (status 1) at the quoted price.
     */
    private Object choiceUser(Map<String, String> params) throws ApiException {
        JsonObject group = own(params.get("groupId"), params.get("userId"));
        JsonObject quote = quotes.get(params.get("groupItemId"));
        if (quote == null || !Store.text(group, "id").equals(Store.text(quote, "orderId"))
                || number(group, "orderType") != 0) {
            throw new ApiException("报价不存在");
        }
        if (!"自理".equals(Store.text(group, "statementStatus"))) {
            group.addProperty("paid", pay(mStore.user(params.get("userId")), params.get("password"),
                    number(quote, "total"), params.get("deductionId")));
        }
        for (String field : new String[]{"priceType", "goodsNum", "goodsType", "transferFeeBuyer", "wharfBuyer",
                "transferFee", "total"}) {
            group.add(field, quote.get(field));
        }
        take(group, mStore.user(Store.text(quote, "userId")));
        group.addProperty("orderType", 1);
        mMessages.send(Store.text(quote, "userId"), "2", group, "报价已被选中", "货代已选择您的报价");
        return "";
    }

    /** The owner takes the order (choiceUser, buyRobOrder): its buyer, who has yet to give its drivers (isTrue "0"). */
    void take(JsonObject order, JsonObject owner) {
        order.addProperty("buyerId", Store.text(owner, "id"));
        order.addProperty("toUserId", Store.text(owner, "id"));
        party(order, "buyer", owner);
        order.addProperty("status", "1");
        order.addProperty("isTrue", "0");
        order.addProperty("robTime", System.currentTimeMillis());
    }

    /** The user's port (UserDateInfo): the one chosen at registration or on the order tab. */
    private Object userDate(Map<String, String> params) throws ApiException {
        JsonObject date = new JsonObject();
        date.addProperty("classId", Store.text(mStore.user(params.get("userId")), "classOneId"));
        return date;
    }

    JsonObject order(String id) throws ApiException {
        JsonObject order = id == null ? null : orders.get(id);
        if (order == null) {
            throw new ApiException("订单不存在");
        }
        return order;
    }

    /** An order of this user's. */
    private JsonObject own(String id, String userId) throws ApiException {
        JsonObject order = order(id);
        if (!Store.text(order, "userId").equals(userId)) {
            throw new ApiException("不是您的订单");
        }
        return order;
    }

    private JsonObject view(JsonObject order) {
        return view(order, null);
    }

    /** An order as the app sees it: with its number of quotes; to one of its drivers, with his step and trips. */
    JsonObject view(JsonObject order, String viewerId) {
        JsonObject copy = withCredit(order);
        int count = 0;
        for (JsonObject quote : quotes.values()) {
            if (Store.text(order, "id").equals(Store.text(quote, "orderId"))) {
                count++;
            }
        }
        copy.addProperty("queryItemSize", count);
        JsonObject run = DriverOrderApi.run(order, viewerId);
        if (run != null) {
            copy.addProperty("status", Store.text(run, "status"));
            copy.add("listtStatus", DriverOrderApi.trips(order, viewerId));
        }
        return copy;
    }

    /** A copy with its parties' credit as their users hold it now: the seller's, the buyer's. */
    private JsonObject withCredit(JsonObject record) {
        JsonObject copy = record.deepCopy();
        for (String[] side : new String[][]{{"sellerId", "creditNum"}, {"buyerId", "buyCreditNum"}}) {
            JsonObject user = mStore.users.get(Store.text(record, side[0]));
            if (user != null) {
                copy.addProperty(side[1], Store.credit(user));
            }
        }
        return copy;
    }

    /**
     * The fields that show one side of an order (seller or buyer): id, name, company, photo,
     * authentication ("" none, "1" personal, "2" company as OrderInfo.getUserAuthName reads it), deals done.
     */
    void party(JsonObject record, String side, JsonObject user) {
        String name = Store.text(user, "trueName");
        for (String other : new String[]{"nickname", "username", "phone"}) {
            name = name.isEmpty() ? Store.text(user, other) : name;
        }
        String state = Store.text(user, "userstatus");
        int deals = 0;
        for (JsonObject order : orders.values()) {
            if ((Store.text(user, "id").equals(Store.text(order, "sellerId")) || Store.text(user, "id").equals(
                    Store.text(order, "buyerId"))) && Integer.parseInt(Store.text(order, "status")) >= 5) {
                deals++;
            }
        }
        record.addProperty(side + "Id", Store.text(user, "id"));
        record.addProperty(side + "TrueName", name);
        record.addProperty(side + "CompanyName", Store.text(user, "companyName"));
        record.addProperty(side + "Img", Store.text(user, "avatar"));
        record.addProperty(side + "Userstatus", "4".equals(state) ? "2" : "2".equals(state) || "3".equals(state)
                || "-3".equals(state) ? "1" : "");
        record.addProperty(side + "DealCount", String.valueOf(deals));
    }

    static float number(JsonObject record, String field) {
        String text = Store.text(record, field);
        return text.isEmpty() ? 0 : Float.parseFloat(text);
    }
}
