package apiserver;

import com.google.gson.JsonArray;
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
 * 0 open, 1 taken, 2 container picked up, 3 at the factory, 4 loaded, 5 container returned, 6 finished.
 * Paying checks the pay password (1021) and the balance (2032) and takes the money from the balance;
 * cancelling an open or taken order, or deleting an open one, gives it back.
 */
class OrderApi {
    /** Fields of an order that the publish and update screens post as they are. */
    private static final String[] ORDER_FIELDS = {"loadingType", "startAddress", "startAddressId", "longitude",
            "latitude", "distance", "goodsName", "attribute", "goodsNum", "goodsType", "goodsSum", "weight",
            "provinceId", "cityId", "districtId", "address", "buyerName", "buyerPhone", "statementStatus",
            "companyName", "planDate", "arriveDate", "remarks", "tradeType", "transferFee", "transferFeeBuyer",
            "wharfBuyer", "toUserId", "total", "priceType", "invoiceType"};
    /** Fields of a transport (OrderInfo.LogisticsQueryItems) that a trip step posts. */
    private static final String[] TRIP_FIELDS = {"cabinetNoOne", "cabinetNoTwo", "titleOne", "titleTwo", "imgs"};

    /** Orders by id, with the fields of the app's OrderInfo ("paid": what the forwarder paid for it). */
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Quotes by id, with the fields of OrderInfo: orderId is the asking order, userId the owner who quoted. */
    final Map<String, JsonObject> quotes = new LinkedHashMap<>();
    private final Store mStore;

    OrderApi(ApiServer server) {
        mStore = server.store;
        server.route("orderApiController/saveOrder", params -> publish(params, 1));
        server.route("queryApiController/carUserQuery", params -> publish(params, 0));
        server.route("orderApiController/updateOrder", this::updateOrder);
        server.route("orderApiController/cencelOrder", params -> remove(params, false));
        server.route("orderApiController/delOrder", params -> remove(params, true));
        server.route("queryApiController/delQueryGroup", this::delQueryGroup);
        server.route("orderApiController/getOrderId", params -> view(order(params.get("orderId"))));
        server.route("queryApiController/getQuery", params -> view(order(params.get("groupId"))));
        server.route("orderApiController/sellerOrderList", params -> list(params, 1, "userId"));
        server.route("queryApiController/sellerQueryList", params -> list(params, 0, "userId"));
        server.route("orderApiController/orderListAll", params -> list(params, 1, null));
        server.route("queryApiController/offerListAll", params -> list(params, 0, null));
        server.route("orderApiController/driverOrderList", params -> list(params, 1, "buyerId"));
        server.route("orderApiController/getOrderList", this::currentOrder);
        server.route("orderApiController/driverOperation", this::tripStep);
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

    /** Takes a payment from the user's balance, less the voucher named, after checking the pay password. */
    private float pay(JsonObject user, String passwordPay, float amount, String deductionId) throws ApiException {
        if (passwordPay == null || !passwordPay.equals(Store.text(user, "passwordFetch"))) {
            throw new ApiException(1021, "支付密码错误");
        }
        for (JsonObject deduction : mStore.deductions) {
            if (Store.text(deduction, "id").equals(deductionId) && Store.text(deduction, "userId").equals(Store.text(user, "id"))) {
                amount -= number(deduction, "deductionMoney");
                deduction.addProperty("beOverdueType", 1);
            }
        }
        float balance = number(user, "balance");
        if (balance < amount) {
            throw new ApiException(2032, "账户余额不足");
        }
        user.addProperty("balance", balance - amount);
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
        if (delete ? status > 0 : status < 0 || status > 1) {
            throw new ApiException(delete ? "订单进行中，不能删除" : "订单不能取消");
        }
        JsonObject user = mStore.user(params.get("userId"));
        user.addProperty("balance", number(user, "balance") + number(order, "paid"));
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
     * type (status, startTime and endTime as asked); without, the open orders of the type that owners may
     * take (not sent to someone else), by loadingType, cityId, startAddressId and goodsType as asked.
     */
    private Object list(Map<String, String> params, int orderType, String userField) {
        String userId = params.get("userId");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            boolean mine;
            if (userField == null) {
                String to = Store.text(order, "toUserId");
                mine = "0".equals(Store.text(order, "status")) && (to.isEmpty() || to.equals(userId));
            } else {
                mine = Store.text(order, userField).equals(userId)
                        || "buyerId".equals(userField) && Store.text(order, "driverId").equals(userId);
            }
            String day = Store.text(order, "createDate").substring(0, 10);
            if (mine && number(order, "orderType") == orderType
                    && matches(order, params, userField == null
                    ? new String[]{"loadingType", "cityId", "startAddressId", "goodsType"} : new String[]{"status"})
                    && (!params.containsKey("startTime") || day.compareTo(params.get("startTime")) >= 0)
                    && (!params.containsKey("endTime") || day.compareTo(params.get("endTime")) <= 0)) {
                result.add(view(order));
            }
        }
        Collections.reverse(result);
        return page(result, params);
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

    private static List<JsonObject> page(List<JsonObject> list, Map<String, String> params) {
        int size = params.containsKey("pageSize") ? Integer.parseInt(params.get("pageSize")) : 10;
        int from = params.containsKey("page") ? Integer.parseInt(params.get("page")) * size : 0;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    /** The order under way (taken, not yet returned) that the user runs. */
    private Object currentOrder(Map<String, String> params) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        for (JsonObject order : orders.values()) {
            int status = Integer.parseInt(Store.text(order, "status"));
            if ((userId.equals(Store.text(order, "buyerId")) || userId.equals(Store.text(order, "driverId")))
                    && status >= 1 && status <= 4) {
                return view(order);
            }
        }
        throw new ApiException("没有进行中的订单");
    }

    /**
     * A step of the trip by the owner who took the order (or its driver): the next status, with the
     * container and seal numbers and photos kept in the user's transport (listtStatus).
     */
    private Object tripStep(Map<String, String> params) throws ApiException {
        JsonObject order = order(params.get("orderId"));
        String userId = params.get("userId");
        if (!Store.text(order, "buyerId").equals(userId) && !Store.text(order, "driverId").equals(userId)) {
            throw new ApiException("不是您的订单");
        }
        int status = Integer.parseInt(ApiServer.required(params, "status"));
        if (status != Integer.parseInt(Store.text(order, "status")) + 1 || status < 2 || status > 5) {
            throw new ApiException("订单状态已变化");
        }
        JsonArray trips = order.has("listtStatus") ? order.getAsJsonArray("listtStatus") : new JsonArray();
        JsonObject trip = null;
        for (JsonElement element : trips) {
            if (Store.text(element.getAsJsonObject(), "userId").equals(userId)) {
                trip = element.getAsJsonObject();
            }
        }
        if (trip == null) {
            trip = new JsonObject();
            trip.addProperty("id", mStore.newId());
            trip.addProperty("orderId", Store.text(order, "id"));
            trip.addProperty("userId", userId);
            trip.addProperty("createDate", Store.now());
            trips.add(trip);
            order.add("listtStatus", trips);
        }
        for (String field : TRIP_FIELDS) {
            if (params.get(field) != null && !params.get(field).isEmpty()) {
                trip.addProperty(field, params.get(field));
            }
        }
        trip.addProperty("status", status);
        trip.addProperty("updateDate", Store.now());
        order.addProperty("status", String.valueOf(status));
        if (status == 5) {
            order.addProperty("buyerEvaluate", "0");
            order.addProperty("sellerEvaluate", "0");
        }
        return view(order);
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
        return "";
    }

    private Object offerList(Map<String, String> params) throws ApiException {
        String groupId = Store.text(order(params.get("groupId")), "id");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject quote : quotes.values()) {
            if (groupId.equals(Store.text(quote, "orderId"))) {
                result.add(quote);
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
        JsonObject owner = mStore.user(Store.text(quote, "userId"));
        group.addProperty("buyerId", Store.text(owner, "id"));
        group.addProperty("toUserId", Store.text(owner, "id"));
        party(group, "buyer", owner);
        group.addProperty("orderType", 1);
        group.addProperty("status", "1");
        group.addProperty("robTime", System.currentTimeMillis());
        return "";
    }

    /** The user's port (UserDateInfo): the one chosen at registration or on the order tab. */
    private Object userDate(Map<String, String> params) throws ApiException {
        JsonObject date = new JsonObject();
        date.addProperty("classId", Store.text(mStore.user(params.get("userId")), "classOneId"));
        return date;
    }

    private JsonObject order(String id) throws ApiException {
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

    /** An order as the app sees it: with its number of quotes. */
    private JsonObject view(JsonObject order) {
        JsonObject copy = order.deepCopy();
        int count = 0;
        for (JsonObject quote : quotes.values()) {
            if (Store.text(order, "id").equals(Store.text(quote, "orderId"))) {
                count++;
            }
        }
        copy.addProperty("queryItemSize", count);
        return copy;
    }

    /**
     * The fields that show one side of an order (seller or buyer): id, name, company, photo,
     * authentication ("" none, "1" personal, "2" company as OrderInfo.getUserAuthName reads it), deals done.
     */
    private void party(JsonObject record, String side, JsonObject user) {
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

    private static float number(JsonObject record, String field) {
        String text = Store.text(record, field);
        return text.isEmpty() ? 0 : Float.parseFloat(text);
    }
}
