package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer.ApiException;

/**
 * The stand-in server's message centre (mgsApiController) and the newest version of the app
 * (publicApiController/version, from data.json).
 */
public class MsgApi {
    private final Store mStore;
    /** Every user's messages, newest last, with the fields of the app's MsgInfo. */
    private final List<JsonObject> mMessages = new ArrayList<>();

    MsgApi(ApiServer server) {
        mStore = server.store;
        server.route("mgsApiController/countMsg", this::countMsg);
        server.route("mgsApiController/msgList", this::msgList);
        server.route("publicApiController/version", params -> mStore.data.get("version"));
    }

    /**
     * Leaves a message for a user: type "1" a system message, "2" about an order, "3" about an inquiry,
     * objId the order's id. Other endpoints call it on events; the platform's staff send system messages.
     */
    public JsonObject send(String userId, String type, String objId, String title, String content) {
        synchronized (mStore) {
            JsonObject msg = new JsonObject();
            msg.addProperty("id", mStore.newId());
            msg.addProperty("userId", userId);
            msg.addProperty("type", type);
            msg.addProperty("objId", objId);
            msg.addProperty("title", title);
            msg.addProperty("content", content);
            msg.addProperty("isRead", "0");
            msg.addProperty("createDate", Store.now());
            mMessages.add(msg);
            return msg;
        }
    }

    /** A message about an order or inquiry: with its number (remarks) and its end as the order lists show it. */
    void send(String userId, String type, JsonObject order, String title, String content) {
        JsonObject msg = send(userId, type, Store.text(order, "id"), title, content);
        msg.addProperty("remarks", Store.text(order, "orderNo"));
        msg.addProperty("endAddress", "2".equals(Store.text(order, "loadingType")) ? Store.text(order, "cityName")
                + "(" + Store.text(order, "districtName") + ")" : Store.text(order, "startAddress"));
    }

    private List<JsonObject> messagesOf(String userId) throws ApiException {
        mStore.user(userId);
        List<JsonObject> result = new ArrayList<>();
        for (int i = mMessages.size() - 1; i >= 0; i--) {
            if (userId.equals(Store.text(mMessages.get(i), "userId"))) {
                result.add(mMessages.get(i));
            }
        }
        return result;
    }

    /** The number of the user's unread messages, as text. */
    private Object countMsg(Map<String, String> params) throws ApiException {
        int count = 0;
        for (JsonObject msg : messagesOf(params.get("userId"))) {
            if ("0".equals(Store.text(msg, "isRead"))) {
                count++;
            }
        }
        return String.valueOf(count);
    }

    /** One page (page from 0, pageSize) of the user's messages, newest first; those listed are read. */
    private Object msgList(Map<String, String> params) throws ApiException {
        List<JsonObject> messages = messagesOf(params.get("userId"));
        int pageSize = Integer.parseInt(ApiServer.required(params, "pageSize"));
        int from = Integer.parseInt(ApiServer.required(params, "page")) * pageSize;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + pageSize, messages.size()); i++) {
            page.add(messages.get(i).deepCopy());
            messages.get(i).addProperty("isRead", "1");
        }
        return page;
    }
}
