package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer.ApiException;

/**
 * The stand-in server's friend endpoints (friendApiController): users found by phone, friend
 * requests and their answers, friendships with the owner's remark, the phone book that a user binds
 * (phoneApiController/addPhoneList, on the phone-book server's address) and reads back against the
 * registered users (mailList); and a driver's last position (orderApiController/getDrLongitude).
 */
class FriendApi {
    private static final String WAITING = "1";
    private static final String ACCEPTED = "2";
    private static final String REFUSED = "3";
    private final ApiServer mServer;
    private final Store mStore;
    /**
     * Friend requests by id, with the fields of the app's NewFriendInfo: userId sends to toUserId,
     * userRemark is the message, toUserRemark the answer (1 waiting, 2 accepted, 3 refused), isCheck
     * "1" once the receiver listed it; userDel / toUserDel "1" when that side deleted it.
     */
    private final Map<String, JsonObject> mFriendMsgs = new LinkedHashMap<>();
    /** Friendships by id, one for each side, with the fields of ContactInfo: userId's friend toUserId and its remark. */
    private final Map<String, JsonObject> mFriends = new LinkedHashMap<>();
    /** Each user's bound phone book: phone to contact name. */
    private final Map<String, Map<String, String>> mPhoneBooks = new HashMap<>();

    FriendApi(ApiServer server) {
        mServer = server;
        mStore = server.store;
        server.route("friendApiController/findPhone", this::findPhone);
        server.route("friendApiController/addFriendMsg", this::addFriendMsg);
        server.route("friendApiController/friendMsgList", this::friendMsgList);
        server.route("friendApiController/countFriendMsg", this::countFriendMsg);
        server.route("friendApiController/operationFriendMsg", this::operationFriendMsg);
        server.route("friendApiController/delFriendMsg", this::delFriendMsg);
        server.route("friendApiController/friendList", this::friendList);
        server.route("friendApiController/deleteFriend", this::deleteFriend);
        server.route("friendApiController/updateFriendRemark", this::updateFriendRemark);
        server.route("friendApiController/getFriendRong", this::getFriendRong);
        server.route("friendApiController/mailList", this::mailList);
        server.route("phoneApiController/addPhoneList", this::addPhoneList);
        server.route("orderApiController/getDrLongitude", this::driverPosition);
    }

    private Object findPhone(Map<String, String> params) throws ApiException {
        JsonObject user = mStore.userByPhone(ApiServer.required(params, "phone"));
        if (user == null) {
            throw new ApiException("该手机号码未注册");
        }
        return shown(user);
    }

    private Object addFriendMsg(Map<String, String> params) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        String toUserId = Store.text(mStore.user(params.get("toUserId")), "id");
        if (userId.equals(toUserId)) {
            throw new ApiException("不能添加自己为好友");
        }
        if (friendship(userId, toUserId) != null) {
            throw new ApiException("已是好友");
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("id", mStore.newId());
        msg.addProperty("userId", userId);
        msg.addProperty("toUserId", toUserId);
        msg.addProperty("userRemark", ApiServer.required(params, "remarks"));
        msg.addProperty("toUserRemark", WAITING);
        msg.addProperty("isCheck", "0");
        msg.addProperty("createDate", Store.now());
        msg.addProperty("updateDate", Store.now());
        mFriendMsgs.put(Store.text(msg, "id"), msg);
        return "";
    }

    /** The requests the user sent (status 0) and got (status 1), newest first, named by the other side; got ones become checked. */
    private Object friendMsgList(Map<String, String> params) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject msg : mFriendMsgs.values()) {
            boolean sent = userId.equals(Store.text(msg, "userId"));
            if (sent ? !msg.has("userDel") : userId.equals(Store.text(msg, "toUserId")) && !msg.has("toUserDel")) {
                mine.add(0, msg);
            }
        }
        int pageSize = Integer.parseInt(ApiServer.required(params, "pageSize"));
        int from = Integer.parseInt(ApiServer.required(params, "page")) * pageSize;
        JsonArray result = new JsonArray();
        for (JsonObject msg : mine.subList(Math.min(from, mine.size()), Math.min(from + pageSize, mine.size()))) {
            boolean sent = userId.equals(Store.text(msg, "userId"));
            JsonObject other = mStore.user(Store.text(msg, sent ? "toUserId" : "userId"));
            JsonObject info = msg.deepCopy();
            info.remove("userDel");
            info.remove("toUserDel");
            info.addProperty("status", sent ? "0" : "1");
            info.addProperty("userName", name(other));
            info.addProperty("userImg", Store.text(other, "avatar"));
            if (!sent) {
                msg.addProperty("isCheck", "1");
            }
            result.add(info);
        }
        return result;
    }

    /** How many requests to the user wait unseen. */
    private Object countFriendMsg(Map<String, String> params) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        int count = 0;
        for (JsonObject msg : mFriendMsgs.values()) {
            if (userId.equals(Store.text(msg, "toUserId")) && !msg.has("toUserDel")
                    && WAITING.equals(Store.text(msg, "toUserRemark")) && "0".equals(Store.text(msg, "isCheck"))) {
                count++;
            }
        }
        return String.valueOf(count);
    }

    /** The receiver answers a request not yet accepted: toUserRemark 2 accepts (both become friends), any other refuses. */
    private Object operationFriendMsg(Map<String, String> params) throws ApiException {
        JsonObject msg = mFriendMsgs.get(ApiServer.required(params, "msgId"));
        if (msg == null || !Store.text(msg, "toUserId").equals(params.get("userId"))) {
            throw new ApiException("好友请求不存在");
        }
        if (ACCEPTED.equals(Store.text(msg, "toUserRemark"))) {
            throw new ApiException("已是好友");
        }
        boolean accept = ACCEPTED.equals(params.get("toUserRemark"));
        if (accept) {
            befriend(Store.text(msg, "userId"), Store.text(msg, "toUserId"));
            befriend(Store.text(msg, "toUserId"), Store.text(msg, "userId"));
        }
        msg.addProperty("toUserRemark", accept ? ACCEPTED : REFUSED);
        msg.addProperty("isCheck", "1");
        msg.addProperty("updateDate", Store.now());
        return "";
    }

    /** Either side removes a request, in any state, from its own list. */
    private Object delFriendMsg(Map<String, String> params) throws ApiException {
        JsonObject msg = mFriendMsgs.get(ApiServer.required(params, "msgId"));
        String userId = ApiServer.required(params, "userId");
        String side = msg == null ? null : userId.equals(Store.text(msg, "userId")) ? "userDel"
                : userId.equals(Store.text(msg, "toUserId")) ? "toUserDel" : null;
        if (side == null) {
            throw new ApiException("好友请求不存在");
        }
        msg.addProperty(side, "1");
        return "";
    }

    private Object friendList(Map<String, String> params) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        JsonArray result = new JsonArray();
        for (JsonObject friend : mFriends.values()) {
            if (userId.equals(Store.text(friend, "userId"))) {
                result.add(contactInfo(friend, mStore.user(Store.text(friend, "toUserId"))));
            }
        }
        return result;
    }

    /** Ends a friendship (friendId: the user's friendship id) on both sides. */
    private Object deleteFriend(Map<String, String> params) throws ApiException {
        JsonObject friend = ownFriendship(params);
        mFriends.remove(Store.text(friend, "id"));
        JsonObject other = friendship(Store.text(friend, "toUserId"), Store.text(friend, "userId"));
        if (other != null) {
            mFriends.remove(Store.text(other, "id"));
        }
        return "";
    }

    private Object updateFriendRemark(Map<String, String> params) throws ApiException {
        JsonObject friend = ownFriendship(params);
        friend.addProperty("userRemark", ApiServer.required(params, "remark"));
        return "";
    }

    /** A user (toUserId) as userId sees it: with the friendship's id and remark when they are friends. */
    private Object getFriendRong(Map<String, String> params) throws ApiException {
        JsonObject user = mStore.user(params.get("toUserId"));
        return contactInfo(friendship(ApiServer.required(params, "userId"), Store.text(user, "id")), user);
    }

    /** The user's phone book (phoneList: JSON array of the contacts' phone and trueName) is kept. */
    private Object addPhoneList(Map<String, String> params) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        Map<String, String> book = new LinkedHashMap<>();
        for (JsonElement contact : JsonParser.parseString(ApiServer.required(params, "phoneList")).getAsJsonArray()) {
            book.put(Store.text(contact.getAsJsonObject(), "phone"), Store.text(contact.getAsJsonObject(), "trueName"));
        }
        mPhoneBooks.put(userId, book);
        return "";
    }

    /**
     * One UserModel for each phone (comma separated), in order: a registered user, else the bound
     * phone book's name; grade 1 not a user, 2 a user to add, 3 a friend, 5 a request sent.
     */
    private Object mailList(Map<String, String> params) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        Map<String, String> book = mPhoneBooks.containsKey(userId) ? mPhoneBooks.get(userId) : new HashMap<>();
        JsonArray result = new JsonArray();
        for (String phone : ApiServer.required(params, "phone").split(",")) {
            JsonObject user = mStore.userByPhone(phone);
            JsonObject entry = user == null ? new JsonObject() : shown(user);
            entry.addProperty("phone", phone);
            if (name(entry).equals(phone) && book.containsKey(phone)) {
                entry.addProperty("trueName", book.get(phone));
            }
            String id = Store.text(entry, "id");
            entry.addProperty("grade", user == null ? "1" : friendship(userId, id) != null ? "3"
                    : waitingRequest(userId, id) ? "5" : "2");
            result.add(entry);
        }
        return result;
    }

    /** A driver's (userId) last position as the driver's user record keeps it; empty when unknown. */
    private Object driverPosition(Map<String, String> params) throws ApiException {
        JsonObject driver = mStore.user(params.get("userId"));
        JsonObject position = new JsonObject();
        position.addProperty("longitude", Store.text(driver, "longitude"));
        position.addProperty("latitude", Store.text(driver, "latitude"));
        return position;
    }

    private void befriend(String userId, String toUserId) {
        if (friendship(userId, toUserId) == null) {
            JsonObject friend = new JsonObject();
            friend.addProperty("id", mStore.newId());
            friend.addProperty("userId", userId);
            friend.addProperty("toUserId", toUserId);
            mFriends.put(Store.text(friend, "id"), friend);
        }
    }

    private JsonObject friendship(String userId, String toUserId) {
        for (JsonObject friend : mFriends.values()) {
            if (userId.equals(Store.text(friend, "userId")) && toUserId.equals(Store.text(friend, "toUserId"))) {
                return friend;
            }
        }
        return null;
    }

    /** The friendship named by friendId, which must be userId's. */
    private JsonObject ownFriendship(Map<String, String> params) throws ApiException {
        JsonObject friend = mFriends.get(ApiServer.required(params, "friendId"));
        if (friend == null || !Store.text(friend, "userId").equals(params.get("userId"))) {
            throw new ApiException("好友不存在");
        }
        return friend;
    }

    private boolean waitingRequest(String userId, String toUserId) {
        for (JsonObject msg : mFriendMsgs.values()) {
            if (userId.equals(Store.text(msg, "userId")) && toUserId.equals(Store.text(msg, "toUserId"))
                    && WAITING.equals(Store.text(msg, "toUserRemark"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A friend as ContactInfo: the friendship's id and remark (if any) and the user's details, with
     * the user's booking entries (userApiController/bookingList, when served) as its companyList.
     */
    private JsonObject contactInfo(JsonObject friendship, JsonObject user) throws ApiException {
        JsonObject info = new JsonObject();
        if (friendship != null) {
            info.addProperty("id", Store.text(friendship, "id"));
            info.addProperty("userRemark", Store.text(friendship, "userRemark"));
        }
        info.addProperty("toUserId", Store.text(user, "id"));
        info.addProperty("userName", name(user));
        info.addProperty("userImg", Store.text(user, "avatar"));
        info.addProperty("userPhone", Store.text(user, "phone"));
        for (String field : new String[] {"userType", "companyName", "position", "address", "className"}) {
            info.addProperty(field, Store.text(user, field));
        }
        String status = Store.text(user, "userstatus");
        // ContactInfo's userstatus: 1 personal, 2 company authentication (UserAuth: 2/3/-3 past the personal, 4 passed)
        info.addProperty("userstatus", "4".equals(status) ? "2" : "2".equals(status) || "3".equals(status)
                || "-3".equals(status) ? "1" : "");
        info.addProperty("creditNum", Store.credit(user));
        ApiServer.Handler bookings = mServer.handler("userApiController/bookingList");
        if (bookings != null) {
            Map<String, String> query = new HashMap<>();
            query.put("userId", Store.text(user, "id"));
            query.put("page", "0");
            query.put("pageSize", "100");
            info.add("companyList", new Gson().toJsonTree(bookings.handle(query)));
        }
        return info;
    }

    /** A user as another user may see it: without passwords or login token. */
    private static JsonObject shown(JsonObject user) {
        JsonObject copy = Store.publicUser(user);
        copy.remove("token");
        return copy;
    }

    /** The name the app shows (UserModel.getName): trueName, nickname, username, else the phone. */
    private static String name(JsonObject user) {
        for (String field : new String[] {"trueName", "nickname", "username"}) {
            if (!Store.text(user, field).isEmpty()) {
                return Store.text(user, field);
            }
        }
        return Store.text(user, "phone");
    }
}
