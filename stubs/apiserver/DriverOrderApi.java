package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer.ApiException;

/**
 * The stand-in server's side of orders for owners and drivers, on OrderApi's orders: grabbing a priced
 * order, the owner's drivers and their trip counts, the drivers' trips step by step, the order manager's
 * list, the forwarder's confirmation, a driver's position, switching a driver's account on or off and the
 * owners' running routes. An order's drivers are kept in its "drivers" (records with the fields of the
 * app's DriverInfo and the driver's step "status": 1 waiting for a container, 2 picked up, 3 at the factory,
 * 4 loaded, 5 all his trips run); each trip is a record of its "listtStatus", newest first, with the fields
 * of OrderInfo.LogisticsQueryItems and the step times of DriverStatusInfo. Once drivers run it, the
 * order's status is the step of its slowest driver.
 */
class DriverOrderApi {
    /** Fields of a trip that a step posts. */
    private static final String[] TRIP_FIELDS = {"cabinetNoOne", "cabinetNoTwo", "titleOne", "titleTwo", "imgs"};
    /** The time that each step sets on the trip (DriverStatusInfo), by step. */
    private static final String[] STEP_TIMES = {"", "startTime", "raiseTime", "arriveTime", "loadingEndTime", "endTime"};
    private final ApiServer mServer;
    private final Store mStore;
    private final OrderApi mOrders;
    /** Running routes by id, with the fields of the app's RouteInfo and the owner's userId. */
    private final Map<String, JsonObject> mRoutes = new LinkedHashMap<>();
    /** Whether each user's running routes are subscribed: "0" paused; else on. */
    private final Map<String, String> mSubscribed = new HashMap<>();

    DriverOrderApi(ApiServer server) {
        mServer = server;
        mStore = server.store;
        mOrders = server.orderApi;
        server.route("orderApiController/buyRobOrder", this::grab);
        server.route("orderApiController/robOrderFront", this::befriend);
        server.route("orderApiController/robOrder", this::assign);
        server.route("orderApiController/orderItemList", this::drivers);
        server.route("orderApiController/updateRunReduce", this::moveTrips);
        server.route("orderApiController/getOrderList", this::currentOrder);
        server.route("orderApiController/driverOperation", this::tripStep);
        server.route("orderApiController/queryDriverStatus", this::tripsOf);
        server.route("orderApiController/confirmOrder", this::confirm);
        server.route("orderApiController/buyOrderList", params -> mOrders.list(params, 1, "buyerId"));
        server.route("orderApiController/updateDrLongitude", this::position);
        server.route("userApiController/CarUseNo", this::switchDriver);
        server.route("userApiController/oftenRoute", this::addRoute);
        server.route("userApiController/oftenRouteList", this::routes);
        server.route("userApiController/delOftenRoute", this::deleteRoute);
        server.route("userApiController/subscribeOften", this::subscribe);
    }

    /** The user's record among the order's drivers, or null. */
    static JsonObject run(JsonObject order, String userId) {
        if (userId != null && order.has("drivers")) {
            for (JsonElement run : order.getAsJsonArray("drivers")) {
                if (userId.equals(Store.text(run.getAsJsonObject(), "userId"))) {
                    return run.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The driver's trips of the order, newest first. */
    static JsonArray trips(JsonObject order, String userId) {
        JsonArray trips = new JsonArray();
        if (order.has("listtStatus")) {
            for (JsonElement trip : order.getAsJsonArray("listtStatus")) {
                if (userId.equals(Store.text(trip.getAsJsonObject(), "userId"))) {
                    trips.add(trip.deepCopy());
                }
            }
        }
        return trips;
    }

    /** An owner or personal owner takes an open priced order; not without the bond (2033). */
    private Object grab(Map<String, String> params) throws ApiException {
        JsonObject owner = mStore.user(params.get("userId"));
        JsonObject order = mOrders.order(params.get("orderId"));
        String to = Store.text(order, "toUserId");
        if (OrderApi.number(order, "orderType") != 1 || !"0".equals(Store.text(order, "status"))
                || !to.isEmpty() && !to.equals(Store.text(owner, "id"))) {
            throw new ApiException("订单已被抢");
        }
        if (!"1".equals(Store.text(owner, "isBond"))) {
            throw new ApiException(2033, "暂未交保证金");
        }
        mOrders.take(order, owner);
        mServer.messages.send(Store.text(order, "userId"), "2", order, "订单已被抢",
                "您的订单已被" + Store.text(order, "buyerTrueName") + "接单");
        return "";
    }

    /** A party of an order asks the other party to be friends (FriendApi's addFriendMsg). */
    private Object befriend(Map<String, String> params) throws ApiException {
        JsonObject order = mOrders.order(params.get("orderId"));
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        String seller = Store.text(order, "userId");
        if (!userId.equals(seller) && !userId.equals(Store.text(order, "buyerId"))) {
            throw new ApiException("不是您的订单");
        }
        Map<String, String> request = new HashMap<>();
        request.put("userId", userId);
        request.put("toUserId", userId.equals(seller) ? Store.text(order, "buyerId") : seller);
        request.put("remarks", "订单" + Store.text(order, "orderNo"));
        return mServer.handler("friendApiController/addFriendMsg").handle(request);
    }

    /**
     * The drivers of a taken order and their trip counts (userId and nums, comma-separated), which add up
     * to its trips (goodsSum / goodsNum, at least 1): the buyer's own drivers, or the buyer himself.
     */
    private Object assign(Map<String, String> params) throws ApiException {
        JsonObject order = mOrders.order(params.get("orderId"));
        if (!"1".equals(Store.text(order, "status")) || !"0".equals(Store.text(order, "isTrue"))) {
            throw new ApiException("订单已选择司机");
        }
        String[] ids = ApiServer.required(params, "userId").split(",");
        String[] nums = ApiServer.required(params, "nums").split(",");
        int total = 0;
        for (String num : nums) {
            total += Integer.parseInt(num.trim());
        }
        int trips = Math.max(1, (int) (OrderApi.number(order, "goodsSum")
                / Math.max(1, OrderApi.number(order, "goodsNum"))));
        if (ids.length != nums.length || total != trips) {
            throw new ApiException("总趟数应等于" + trips + "趟");
        }
        for (String id : ids) {
            driver(order, id.trim());
        }
        order.add("drivers", new JsonArray());
        for (int i = 0; i < ids.length; i++) {
            addDriver(order, ids[i].trim()).addProperty("runSum", Integer.parseInt(nums[i].trim()));
        }
        order.addProperty("isTrue", "1");
        return "";
    }

    /** A driver of the order's buyer, or the buyer himself. */
    private JsonObject driver(JsonObject order, String userId) throws ApiException {
        JsonObject driver = mStore.user(userId);
        String buyerId = Store.text(order, "buyerId");
        if (!buyerId.equals(Store.text(driver, "id")) && !buyerId.equals(Store.text(driver, "parentId"))) {
            throw new ApiException("司机不存在");
        }
        return driver;
    }

    /** A driver of the buyer (or the buyer) joins the order with no trips yet, waiting for his first. */
    private JsonObject addDriver(JsonObject order, String userId) throws ApiException {
        JsonObject driver = driver(order, userId);
        JsonObject run = new JsonObject();
        run.addProperty("id", mStore.newId());
        run.addProperty("orderId", Store.text(order, "id"));
        run.addProperty("userId", Store.text(driver, "id"));
        mOrders.party(run, "seller", driver);
        run.addProperty("runSum", 0);
        run.addProperty("alreadyRunSum", 0);
        run.addProperty("status", "1");
        order.getAsJsonArray("drivers").add(run);
        newTrip(order, Store.text(driver, "id"));
        return run;
    }

    /** The driver's next trip, waiting for its container. */
    private void newTrip(JsonObject order, String userId) {
        JsonObject trip = new JsonObject();
        trip.addProperty("id", mStore.newId());
        trip.addProperty("orderId", Store.text(order, "id"));
        trip.addProperty("userId", userId);
        trip.addProperty("status", 1);
        trip.addProperty("createDate", Store.now());
        trip.addProperty("updateDate", Store.now());
        trip.addProperty("startTime", Store.now());
        JsonArray trips = new JsonArray();
        trips.add(trip);
        if (order.has("listtStatus")) {
            trips.addAll(order.getAsJsonArray("listtStatus"));
        }
        order.add("listtStatus", trips);
    }

    /** The driver's trip under way (not yet returned), or null. */
    private static JsonObject currentTrip(JsonObject order, String userId) {
        for (JsonElement element : order.getAsJsonArray("listtStatus")) {
            JsonObject trip = element.getAsJsonObject();
            if (userId.equals(Store.text(trip, "userId")) && trip.get("status").getAsInt() < 5) {
                return trip;
            }
        }
        return null;
    }

    /** Once drivers run the order, its status is their slowest one's step; at 5 both parties may rate. */
    private static void refresh(JsonObject order) {
        int status = 5;
        for (JsonElement run : order.getAsJsonArray("drivers")) {
            status = Math.min(status, Integer.parseInt(Store.text(run.getAsJsonObject(), "status")));
        }
        if (status == 5 && !"5".equals(Store.text(order, "status"))) {
            order.addProperty("buyerEvaluate", "0");
            order.addProperty("sellerEvaluate", "0");
        }
        order.addProperty("status", String.valueOf(status));
    }

    private Object drivers(Map<String, String> params) throws ApiException {
        JsonObject order = mOrders.order(params.get("orderId"));
        return order.has("drivers") ? order.getAsJsonArray("drivers").deepCopy() : new JsonArray();
    }

    /**
     * Moves trips (nums) from a driver of the order (userId) to another driver of its buyer (drId): not
     * more than the first has yet to start; a driver left with none leaves the order, one done with his
     * part stops waiting.
     */
    private Object moveTrips(Map<String, String> params) throws ApiException {
        JsonObject order = mOrders.order(params.get("orderId"));
        JsonObject from = run(order, params.get("userId"));
        if (from == null || "-1".equals(Store.text(order, "status"))) {
            throw new ApiException("司机不存在");
        }
        int runSum = from.get("runSum").getAsInt();
        int done = from.get("alreadyRunSum").getAsInt();
        int status = Integer.parseInt(Store.text(from, "status"));
        int left = runSum - done - (status >= 2 && status <= 4 ? 1 : 0);
        int nums = Integer.parseInt(ApiServer.required(params, "nums"));
        if (nums <= 0 || nums > left) {
            throw new ApiException("可改趟数为" + left + "趟");
        }
        JsonObject to = run(order, ApiServer.required(params, "drId"));
        if (to == null) {
            to = addDriver(order, params.get("drId"));
        } else if ("5".equals(Store.text(to, "status"))) {
            to.addProperty("status", "1");
            newTrip(order, Store.text(to, "userId"));
        }
        to.addProperty("runSum", to.get("runSum").getAsInt() + nums);
        from.addProperty("runSum", runSum - nums);
        if (runSum - nums == done && status == 1) {
            order.getAsJsonArray("listtStatus").remove(currentTrip(order, Store.text(from, "userId")));
            from.addProperty("status", "5");
            if (done == 0) {
                order.getAsJsonArray("drivers").remove(from);
            }
        }
        refresh(order);
        return "";
    }

    /** The order under way that the user runs: as one of its drivers, or as its buyer before giving drivers. */
    private Object currentOrder(Map<String, String> params) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        for (JsonObject order : mOrders.orders.values()) {
            int status = Integer.parseInt(Store.text(order, "status"));
            JsonObject run = run(order, userId);
            if (status >= 1 && status <= 4 && (run != null ? !"5".equals(Store.text(run, "status"))
                    : userId.equals(Store.text(order, "buyerId")) && "0".equals(Store.text(order, "isTrue")))) {
                return mOrders.view(order, userId);
            }
        }
        throw new ApiException("没有进行中的订单");
    }

    /**
     * A driver's next step on his trip under way (status: his step + 1, from 2 picked up to 5 returned),
     * with the container and seal numbers and photos posted; a returned trip leaves him waiting for the
     * next one while he has trips left.
     */
    private Object tripStep(Map<String, String> params) throws ApiException {
        JsonObject order = mOrders.order(params.get("orderId"));
        String userId = params.get("userId");
        JsonObject run = run(order, userId);
        if (run == null) {
            throw new ApiException("不是您的订单");
        }
        int status = Integer.parseInt(ApiServer.required(params, "status"));
        if (status != Integer.parseInt(Store.text(run, "status")) + 1 || status < 2 || status > 5
                || "-1".equals(Store.text(order, "status"))) {
            throw new ApiException("订单状态已变化");
        }
        JsonObject trip = currentTrip(order, userId);
        for (String field : TRIP_FIELDS) {
            if (params.get(field) != null && !params.get(field).isEmpty()) {
                trip.addProperty(field, params.get(field));
            }
        }
        trip.addProperty("status", status);
        trip.addProperty("updateDate", Store.now());
        trip.addProperty(STEP_TIMES[status], Store.now());
        run.addProperty("status", String.valueOf(status));
        if (status == 2) {
            order.addProperty("isTransport", "1");
        } else if (status == 5) {
            int done = run.get("alreadyRunSum").getAsInt() + 1;
            run.addProperty("alreadyRunSum", done);
            if (done < run.get("runSum").getAsInt()) {
                run.addProperty("status", "1");
                newTrip(order, userId);
            }
        }
        refresh(order);
        return mOrders.view(order, userId);
    }

    /** A driver's trips of the order (DriverStatusInfo), newest first. */
    private Object tripsOf(Map<String, String> params) throws ApiException {
        return trips(mOrders.order(params.get("orderId")), Store.text(mStore.user(params.get("userId")), "id"));
    }

    /** The forwarder confirms the goods received, once loaded or returned: what he paid goes to the owner. */
    private Object confirm(Map<String, String> params) throws ApiException {
        JsonObject order = mOrders.order(params.get("orderId"));
        if (!Store.text(order, "userId").equals(params.get("userId"))) {
            throw new ApiException("不是您的订单");
        }
        int status = Integer.parseInt(Store.text(order, "status"));
        if (status < 4 || status > 5 || order.has("confirmDate")) {
            throw new ApiException("不能确认收货");
        }
        JsonObject owner = mStore.user(Store.text(order, "buyerId"));
        owner.addProperty("balance", OrderApi.number(owner, "balance") + OrderApi.number(order, "paid"));
        if (OrderApi.number(order, "paid") > 0) {
            mServer.wallet.bill(owner, "订单收款", OrderApi.number(order, "paid"));
        }
        order.addProperty("confirmDate", Store.now());
        return "";
    }

    /** The position of the signed-in driver (id), which getDrLongitude gives back. */
    private Object position(Map<String, String> params) throws ApiException {
        JsonObject driver = mStore.user(params.get("id"));
        driver.addProperty("longitude", ApiServer.required(params, "longitude"));
        driver.addProperty("latitude", ApiServer.required(params, "latitude"));
        return "";
    }

    /** Switches the user's sub-account (chilrId) off or on again (loginStatus). */
    private Object switchDriver(Map<String, String> params) throws ApiException {
        JsonObject child = mStore.user(params.get("chilrId"));
        if (!Store.text(child, "parentId").equals(Store.text(mStore.user(params.get("userId")), "id"))) {
            throw new ApiException("不是您的子账号");
        }
        child.addProperty("loginStatus", "0".equals(Store.text(child, "loginStatus")) ? "1" : "0");
        return "";
    }

    /** A running route to a city (at most 5, each once), named from the reference regions. */
    private Object addRoute(Map<String, String> params) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        String provinceId = ApiServer.required(params, "provinceId");
        String cityId = ApiServer.required(params, "cityId");
        List<JsonObject> routes = routesOf(userId);
        if (routes.size() >= 5) {
            throw new ApiException("路线已满");
        }
        for (JsonObject route : routes) {
            if (provinceId.equals(Store.text(route, "provinceId")) && cityId.equals(Store.text(route, "cityId"))) {
                throw new ApiException("该路线已选择");
            }
        }
        JsonObject route = new JsonObject();
        String id = mStore.newId();
        route.addProperty("id", id);
        route.addProperty("userId", userId);
        route.addProperty("provinceId", provinceId);
        route.addProperty("cityId", cityId);
        JsonElement name = mStore.data.getAsJsonObject("regions").get(cityId);
        route.addProperty("cityName", name == null ? "" : name.getAsString());
        mRoutes.put(id, route);
        return shown(route);
    }

    /** The user's routes, newest first. */
    private List<JsonObject> routesOf(String userId) {
        List<JsonObject> routes = new ArrayList<>();
        for (JsonObject route : mRoutes.values()) {
            if (userId.equals(Store.text(route, "userId"))) {
                routes.add(0, route);
            }
        }
        return routes;
    }

    /** A route as the app sees it: with its owner's subscription (status "0" paused, "1" on). */
    private JsonObject shown(JsonObject route) {
        JsonObject copy = route.deepCopy();
        copy.addProperty("status", "0".equals(mSubscribed.get(Store.text(route, "userId"))) ? "0" : "1");
        return copy;
    }

    private Object routes(Map<String, String> params) throws ApiException {
        List<JsonObject> routes = new ArrayList<>();
        for (JsonObject route : routesOf(Store.text(mStore.user(params.get("userId")), "id"))) {
            routes.add(shown(route));
        }
        return OrderApi.page(routes, params);
    }

    private Object deleteRoute(Map<String, String> params) throws ApiException {
        JsonObject route = mRoutes.get(params.get("runId"));
        if (route == null || !Store.text(route, "userId").equals(params.get("userId"))) {
            throw new ApiException("路线不存在");
        }
        mRoutes.remove(params.get("runId"));
        return "";
    }

    /** Pauses (status 0) or resumes (1) the user's running routes. */
    private Object subscribe(Map<String, String> params) throws ApiException {
        mSubscribed.put(Store.text(mStore.user(params.get("userId")), "id"), ApiServer.required(params, "status"));
        return "";
    }
}
