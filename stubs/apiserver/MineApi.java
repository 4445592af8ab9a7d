package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer.ApiException;

/**
 * The stand-in server's endpoints of the "mine" tab: the profile (editUserData), the personal and
 * company authentication forms (loginApiController/regist), the order notification switch, help
 * questions, ideas, complaints, the share links and the comments that the two parties of an order
 * give each other (comment/...), from which a user's credit is computed.
 */
class MineApi {
    /** What regist sets on the user: the form's fields of the app's UserModel, as posted. */
    private static final String[] AUTH_FIELDS = {"trueName", "identifyCode", "avatar", "identifyFace",
            "identifyBack", "paperFace", "companyImgs", "companyLogo", "companyFace", "companyName", "position",
            "carNo", "carAge", "carTypes", "carAxis", "address", "longitude", "latitude"};
    private final Store mStore;
    /** Ideas (saveCarIdea) by id. */
    private final Map<String, JsonObject> mIdeas = new LinkedHashMap<>();
    /** Complaints (saveComplaint) by id. */
    private final Map<String, JsonObject> mComplaints = new LinkedHashMap<>();
    /** Comments by id: orderId, sellerId, buyerId, the user who gave it (userId) and who got it (toUserId). */
    private final Map<String, JsonObject> mComments = new LinkedHashMap<>();
    /** The orders (OrderApi's), whose parties' ratings are marked on them. */
    private final Map<String, JsonObject> mOrders;

    MineApi(ApiServer server) {
        mStore = server.store;
        mOrders = server.orderApi.orders;
        server.route("userApiController/editUserData", this::editUserData);
        server.route("loginApiController/regist", this::regist);
        server.route("userApiController/isSwitch", this::isSwitch);
        server.route("publicApiController/helpList", this::helpList);
        server.route("publicApiController/saveCarIdea", params -> save(mIdeas, params, "content"));
        server.route("publicApiController/saveComplaint", params -> save(mComplaints, params, "objId"));
        server.route("publicApiController/share", params -> mStore.data.get("share"));
        server.route("comment/sellerComBuyer", params -> comment(params, true));
        server.route("comment/BuyerComseller", params -> comment(params, false));
        server.route("comment/buyerComList", params -> comments(params, false));
        server.route("comment/sellerComList", params -> comments(params, true));
    }

    /** Name, photo and region of the profile; region names come from the region ids. */
    private Object editUserData(Map<String, String> params) throws ApiException {
        JsonObject user = mStore.user(params.get("userId"));
        copy(params, user, "trueName", "avatar");
        for (String level : new String[]{"province", "city", "district"}) {
            String id = params.get(level + "Id");
            if (id != null && !id.isEmpty()) {
                user.addProperty(level + "Id", id);
                user.addProperty(level + "Name", Store.text(mStore.data.getAsJsonObject("regions"), id));
            }
        }
        return "";
    }

    /**
     * The authentication forms (and the port alone, from the order tab). A company form puts the user
     * in company review ("3"), a personal one in personal review ("1"); staff then decide.
     */
    private Object regist(Map<String, String> params) throws ApiException {
        JsonObject user = mStore.user(params.get("userId"));
        copy(params, user, AUTH_FIELDS);
        JsonObject port = mStore.port(params.get("classId"));
        if (port != null) {
            user.addProperty("classOneId", Store.text(port, "id"));
            user.addProperty("className", Store.text(port, "name"));
        }
        if (params.containsKey("companyName")) {
            user.addProperty("userstatus", "3");
        } else if (params.containsKey("identifyCode")) {
            user.addProperty("userstatus", "1");
        }
        return "";
    }

    private Object isSwitch(Map<String, String> params) throws ApiException {
        JsonObject user = mStore.user(params.get("userId"));
        user.addProperty("isSwitch", "1".equals(ApiServer.required(params, "isSwitch")) ? "1" : "0");
        return Store.publicUser(user);
    }

    /** status 1 common questions, 2 about us, 3 credit. */
    private Object helpList(Map<String, String> params) throws ApiException {
        String status = ApiServer.required(params, "status");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement help : mStore.array("helpQuestions")) {
            if (status.equals(Store.text(help.getAsJsonObject(), "status"))) {
                found.add(help);
            }
        }
        return page(found, params);
    }

    /** Keeps what a signed-in user posted, with the field that must not be empty. */
    private Object save(Map<String, JsonObject> records, Map<String, String> params, String required) throws ApiException {
        mStore.user(params.get("userId"));
        ApiServer.required(params, required);
        JsonObject record = new JsonObject();
        String id = mStore.newId();
        record.addProperty("id", id);
        for (Map.Entry<String, String> param : params.entrySet()) {
            record.addProperty(param.getKey(), param.getValue());
        }
        record.addProperty("createDate", Store.now());
        records.put(id, record);
        return "";
    }

    /**
     * One party of an order rates the other: the seller (forwarder) the buyer, or the buyer the seller,
     * once per order. The order's parties come as the screen sends them; the rated user's creditNum
     * becomes the mean level of the comments it got. An order of OrderApi's is marked rated by that
     * party (sellerEvaluate / buyerEvaluate "1"), and finished (6) once returned and rated by both.
     */
    private Object comment(Map<String, String> params, boolean bySeller) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        String orderId = ApiServer.required(params, "orderId");
        String sellerId = ApiServer.required(params, "sellerId");
        String buyerId = ApiServer.required(params, "buyerId");
        if (!userId.equals(bySeller ? sellerId : buyerId)) {
            throw new ApiException("不是该订单的交易方");
        }
        String toUserId = bySeller ? buyerId : sellerId;
        JsonObject rated = mStore.user(toUserId);
        int level = Integer.parseInt(ApiServer.required(params, "level"));
        for (JsonObject comment : mComments.values()) {
            if (orderId.equals(Store.text(comment, "orderId")) && userId.equals(Store.text(comment, "userId"))) {
                throw new ApiException("已评价");
            }
        }
        JsonObject comment = new JsonObject();
        String id = mStore.newId();
        comment.addProperty("id", id);
        comment.addProperty("orderId", orderId);
        comment.addProperty("sellerId", sellerId);
        comment.addProperty("buyerId", buyerId);
        comment.addProperty("userId", userId);
        comment.addProperty("toUserId", toUserId);
        comment.addProperty("level", level);
        comment.addProperty("content", ApiServer.required(params, "content"));
        comment.addProperty("createDate", Store.now());
        mComments.put(id, comment);
        JsonObject order = mOrders.get(orderId);
        if (order != null) {
            order.addProperty(bySeller ? "sellerEvaluate" : "buyerEvaluate", "1");
            if ("1".equals(Store.text(order, "sellerEvaluate")) && "1".equals(Store.text(order, "buyerEvaluate"))
                    && "5".equals(Store.text(order, "status"))) {
                order.addProperty("status", "6");
            }
        }
        int sum = 0;
        int count = 0;
        for (JsonObject got : mComments.values()) {
            if (toUserId.equals(Store.text(got, "toUserId"))) {
                sum += got.get("level").getAsInt();
                count++;
            }
        }
        rated.addProperty("creditNum", (float) sum / count);
        return "";
    }

    /** The comments a user got as seller (from buyers) or as buyer (from sellers), newest first. */
    private Object comments(Map<String, String> params, boolean asSeller) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject comment : mComments.values()) {
            if (userId.equals(Store.text(comment, asSeller ? "sellerId" : "buyerId"))
                    && userId.equals(Store.text(comment, "toUserId"))) {
                JsonObject from = mStore.user(Store.text(comment, "userId"));
                JsonObject info = new JsonObject();
                info.addProperty("userImg", Store.text(from, "avatar"));
                info.addProperty("userName", Store.text(from, "trueName").isEmpty()
                        ? Store.text(from, "phone") : Store.text(from, "trueName"));
                info.addProperty("userType", Store.text(from, "userType"));
                info.addProperty("level", Store.text(comment, "level"));
                info.addProperty("content", Store.text(comment, "content"));
                info.addProperty("createDate", Store.text(comment, "createDate"));
                found.add(0, info);
            }
        }
        return page(found, params);
    }

    /** One page (page from 0, pageSize, 10 when not given) of a list. */
    private static JsonArray page(List<JsonElement> all, Map<String, String> params) {
        int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 0;
        int size = params.containsKey("pageSize") ? Integer.parseInt(params.get("pageSize")) : 10;
        JsonArray result = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            result.add(all.get(i));
        }
        return result;
    }

    /** Sets the fields that were posted with a value; the forms send "" for what they leave out. */
    private static void copy(Map<String, String> params, JsonObject user, String... fields) {
        for (String field : fields) {
            String value = params.get(field);
            if (value != null && !value.trim().isEmpty()) {
                user.addProperty(field, value.trim());
            }
        }
    }
}
