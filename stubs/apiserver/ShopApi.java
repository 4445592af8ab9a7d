package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer.ApiException;

/**
 * The stand-in server's booking entries and employees (userApiController), the box companies
 * (publicApiController) and the logistics shop with its orders (productApiController). Box companies,
 * product categories and products are reference data from data.json.
 */
public class ShopApi {
    /** Shop order states (ShopOrderInfo.status): unpaid, paid, shipped, received. */
    private static final String UNPAID = "1";
    private static final String PAID = "2";
    private static final String SHIPPED = "3";
    private static final String DONE = "4";

    private final Store mStore;
    /** Booking entries by id, with the fields of BookingInfo and the owner's userId. */
    private final Map<String, JsonObject> mBookings = new LinkedHashMap<>();
    /** Shop orders by id, with the fields of ShopOrderInfo. */
    private final Map<String, JsonObject> mOrders = new LinkedHashMap<>();

    ShopApi(ApiServer server) {
        mStore = server.store;
        server.route("userApiController/bookingList", this::bookingList);
        server.route("userApiController/saveBooking", params -> saveBooking(params, new JsonObject()));
        server.route("userApiController/updateBooking", params -> saveBooking(params, booking(params, "id")));
        server.route("userApiController/deleteooking", this::deleteBooking);
        server.route("userApiController/getListUser", this::employees);
        server.route("userApiController/addSonUser", this::addEmployee);
        server.route("publicApiController/boxCompanyList", params -> named(mStore.array("boxCompanies"), params.get("name")));
        server.route("productApiController/getAllClassifyOne", params -> mStore.array("productClasses"));
        server.route("productApiController/productList", this::products);
        server.route("productApiController/getProduct", params -> product(ApiServer.required(params, "id")));
        server.route("productApiController/subOrder", this::subOrder);
        server.route("productApiController/payOrder", this::payOrder);
        server.route("productApiController/myOrderList", this::myOrders);
        server.route("productApiController/confirmOrder", this::confirmOrder);
        server.route("productApiController/delOrder", this::deleteOrder);
    }

    /** One page (page from 0, pageSize rows, 10 when not given) of a list. */
    private static JsonArray page(List<JsonObject> all, Map<String, String> params) {
        int size = params.containsKey("pageSize") ? Integer.parseInt(params.get("pageSize")) : 10;
        int from = params.containsKey("page") ? Integer.parseInt(params.get("page")) * size : 0;
        JsonArray result = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            result.add(all.get(i));
        }
        return result;
    }

    /** The records whose name contains the text (all when it is empty). */
    private static JsonArray named(JsonArray records, String name) {
        JsonArray result = new JsonArray();
        for (JsonElement record : records) {
            if (name == null || Store.text(record.getAsJsonObject(), "name").contains(name)) {
                result.add(record);
            }
        }
        return result;
    }

    private Object bookingList(Map<String, String> params) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject booking : mBookings.values()) {
            if (userId.equals(Store.text(booking, "userId"))) {
                own.add(0, booking);
            }
        }
        return page(own, params);
    }

    /** The user's booking entry named by that field. */
    private JsonObject booking(Map<String, String> params, String idField) throws ApiException {
        JsonObject booking = mBookings.get(ApiServer.required(params, idField));
        if (booking == null || !Store.text(booking, "userId").equals(params.get("userId"))) {
            throw new ApiException("订舱抬头不存在");
        }
        return booking;
    }

    /** Saves a new booking entry (no id yet) or changes one: company name and box company (remark). */
    private Object saveBooking(Map<String, String> params, JsonObject booking) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        booking.addProperty("companyName", ApiServer.required(params, "companyName"));
        booking.addProperty("remarks", ApiServer.required(params, "remark"));
        if (!booking.has("id")) {
            booking.addProperty("id", mStore.newId());
            booking.addProperty("userId", userId);
            booking.addProperty("createDate", Store.now());
            mBookings.put(Store.text(booking, "id"), booking);
        }
        booking.addProperty("updateDate", Store.now());
        return booking;
    }

    /** The booking entry's id comes as companyId. */
    private Object deleteBooking(Map<String, String> params) throws ApiException {
        mBookings.remove(Store.text(booking(params, "companyId"), "id"));
        return "";
    }

    private Object employees(Map<String, String> params) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        JsonArray result = new JsonArray();
        for (JsonObject user : mStore.users.values()) {
            if (userId.equals(Store.text(user, "parentId"))) {
                JsonObject employee = Store.publicUser(user);
                // SelectDriverActivity's authStatus: "2" once the personal authentication passed (UserAuth), "1" in review
                String state = Store.text(user, "userstatus");
                employee.addProperty("authStatus", "2".equals(state) || "3".equals(state) || "-3".equals(state)
                        || "4".equals(state) ? "2" : "1".equals(state) ? "1" : "0");
                result.add(employee);
            }
        }
        return result;
    }

    /**
     * A sub-account of the user: an employee of a forwarder (userType 5) or a driver of an owner (4), who
     * logs in with the phone and the password given, once the code sent to that phone (type 3) is right.
     */
    private Object addEmployee(Map<String, String> params) throws ApiException {
        JsonObject parent = mStore.user(params.get("userId"));
        JsonObject user = mStore.newUser(params);
        user.addProperty("userType", "3".equals(Store.text(parent, "userType")) ? "5" : "4");
        user.addProperty("parentId", Store.text(parent, "id"));
        user.addProperty("isMain", "0");
        user.addProperty("loginStatus", "1");
        String carCode = params.containsKey("carCode") ? params.get("carCode").trim() : "";
        if (!carCode.isEmpty()) {
            user.addProperty("carNo", carCode);
            user.addProperty("remarks", carCode);
        }
        for (String field : new String[] {"classOneId", "className", "companyName"}) {
            if (parent.has(field)) {
                user.addProperty(field, Store.text(parent, field));
            }
        }
        return "";
    }

    /** Products of a category (goodsTypesId) and a port (classfiyId), when given. */
    private Object products(Map<String, String> params) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : mStore.array("products")) {
            JsonObject product = element.getAsJsonObject();
            if (matches(product, params, "goodsTypesId") && matches(product, params, "classfiyId")) {
                found.add(product);
            }
        }
        return page(found, params);
    }

    private static boolean matches(JsonObject record, Map<String, String> params, String field) {
        String value = params.get(field);
        return value == null || value.isEmpty() || value.equals(Store.text(record, field));
    }

    private JsonObject product(String id) throws ApiException {
        for (JsonElement element : mStore.array("products")) {
            if (id.equals(Store.text(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiException("商品不存在");
    }

    /** The order's total: price times quantity, to the cent. */
    static String total(String price, int quantity) {
        return new BigDecimal(price).multiply(BigDecimal.valueOf(quantity)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Places an unpaid order; answers it as the pay screen reads it (ShopInfo: the order's id, total and number). */
    private Object subOrder(Map<String, String> params) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        JsonObject product = product(ApiServer.required(params, "productId"));
        int quantity;
        try {
            quantity = Integer.parseInt(ApiServer.required(params, "goodsNum"));
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        if (quantity < 1) {
            throw new ApiException("请填写数量");
        }
        if (quantity > product.get("productSum").getAsInt()) {
            throw new ApiException("库存不足");
        }
        JsonObject order = new JsonObject();
        String id = mStore.newId();
        order.addProperty("id", id);
        order.addProperty("orderNo", Store.now().replaceAll("\\D", "") + mStore.randomDigits(4));
        order.addProperty("buyerId", userId);
        order.addProperty("buyerName", ApiServer.required(params, "buyerName"));
        order.addProperty("buyerPhone", ApiServer.required(params, "buyerPhone"));
        order.addProperty("buyerAddress", ApiServer.required(params, "buyerAddress"));
        order.addProperty("remarks", params.containsKey("remarks") ? params.get("remarks") : "");
        order.addProperty("productId", Store.text(product, "id"));
        order.addProperty("productName", Store.text(product, "productName"));
        order.addProperty("productImg", Store.text(product, "productImg"));
        order.addProperty("price", Store.text(product, "price"));
        order.addProperty("goodsNum", String.valueOf(quantity));
        order.addProperty("total", total(Store.text(product, "price"), quantity));
        order.addProperty("finallyTotal", Store.text(order, "total"));
        order.addProperty("status", UNPAID);
        order.addProperty("createDate", Store.now());
        order.addProperty("updateDate", Store.now());
        mOrders.put(id, order);
        JsonObject shopInfo = new JsonObject();
        for (String field : new String[] {"id", "productName", "price", "productImg", "total", "orderNo", "createDate"}) {
            shopInfo.add(field, order.get(field));
        }
        return shopInfo;
    }

    /** The user's order, which must be in that state. */
    private JsonObject order(Map<String, String> params, String state, String refusal) throws ApiException {
        JsonObject order = mOrders.get(ApiServer.required(params, "orderId"));
        if (order == null || !Store.text(order, "buyerId").equals(params.get("userId"))) {
            throw new ApiException("订单不存在");
        }
        if (!state.equals(Store.text(order, "status"))) {
            throw new ApiException(refusal);
        }
        return order;
    }

    /** Received: only a shipped order. */
    private Object confirmOrder(Map<String, String> params) throws ApiException {
        JsonObject order = order(params, SHIPPED, "该订单不能确认收货");
        order.addProperty("status", DONE);
        order.addProperty("updateDate", Store.now());
        return "";
    }

    /** Deleted: only an unpaid order. */
    private Object deleteOrder(Map<String, String> params) throws ApiException {
        mOrders.remove(Store.text(order(params, UNPAID, "该订单不能删除"), "id"));
        return "";
    }

    /**
     * Pays an unpaid order. types 1: from the balance, with the pay password; 2 and 3: answers the
     * Alipay order string or the WeChat pay request, and the order stays unpaid until the payment
     * service reports it paid, which the stand-ins never do.
     */
    private Object payOrder(Map<String, String> params) throws ApiException {
        JsonObject order = order(params, UNPAID, "该订单不能支付");
        JsonObject user = mStore.user(params.get("userId"));
        String types = ApiServer.required(params, "types");
        String total = Store.text(order, "total");
        if ("1".equals(types)) {
            if (Store.text(user, "passwordFetch").isEmpty()) {
                throw new ApiException("请先设置支付密码");
            }
            if (!ApiServer.required(params, "password").equals(Store.text(user, "passwordFetch"))) {
                throw new ApiException("支付密码错误");
            }
            BigDecimal balance = new BigDecimal(Store.text(user, "balance").isEmpty() ? "0" : Store.text(user, "balance"));
            if (balance.compareTo(new BigDecimal(total)) < 0) {
                throw new ApiException("余额不足");
            }
            user.addProperty("balance", balance.subtract(new BigDecimal(total)));
            order.addProperty("payType", types);
            order.addProperty("status", PAID);
            order.addProperty("updateDate", Store.now());
            return "";
        }
        if ("2".equals(types)) {
            return "out_trade_no=" + Store.text(order, "orderNo") + "&subject=" + Store.text(order, "productName")
                    + "&total_amount=" + total;
        }
        JsonObject request = new JsonObject();
        request.addProperty("appid", "wx-stand-in");
        request.addProperty("partnerid", "stand-in");
        request.addProperty("prepayid", Store.text(order, "orderNo"));
        request.addProperty("noncestr", mStore.randomDigits(16));
        request.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        request.addProperty("sign", mStore.randomDigits(32));
        return request;
    }

    /** The user's orders in a state (all when none is given), newest first. */
    private Object myOrders(Map<String, String> params) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject order : mOrders.values()) {
            if (userId.equals(Store.text(order, "buyerId")) && matches(order, params, "status")) {
                own.add(0, order);
            }
        }
        return page(own, params);
    }

    /**
     * What the platform's staff would do on their own side, which no screen reaches (e.g. ship a paid
     * order: status "3"): sets the state of a shop order.
     */
    public void setOrderStatus(String orderId, String status) {
        synchronized (mStore) {
            mOrders.get(orderId).addProperty("status", status);
        }
    }
}
