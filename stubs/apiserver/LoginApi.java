package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import apiserver.ApiServer.ApiException;

/**
 * The stand-in server's sign-in endpoints (loginApiController) and the ports that registration picks
 * from (classifyApiController). The SMS gateway can't be had: each code "sent" is printed to the
 * server's output, where the user reads it.
 */
class LoginApi {
    private final Store mStore;

    LoginApi(ApiServer server) {
        mStore = server.store;
        server.route("loginApiController/smsCode", this::smsCode);
        server.route("loginApiController/isUserNot", this::register);
        server.route("loginApiController/loginByPhone", this::login);
        server.route("loginApiController/getToken", this::rongToken);
        server.route("loginApiController/resetPwd", this::resetPwd);
        server.route("loginApiController/logout", this::logout);
        server.route("userApiController/getCarUser", params -> Store.publicUser(mStore.user(params.get("userId"))));
        server.route("classifyApiController/getAllClassifyOne", this::ports);
        server.route("classifyApiController/getAllClassifyTwo", this::portChildren);
    }

    /** type 1: registration, to a new number; 2: password, to a registered one; 3: a new employee or an invitation. */
    private Object smsCode(Map<String, String> params) throws ApiException {
        String phone = ApiServer.required(params, "phone");
        String type = ApiServer.required(params, "type");
        boolean registered = mStore.userByPhone(phone) != null;
        if ("1".equals(type) && registered) {
            throw new ApiException("该手机号码已注册");
        }
        if ("2".equals(type) && !registered) {
            throw new ApiException("该手机号码未注册");
        }
        mStore.sendSmsCode(phone);
        return "";
    }

    private Object register(Map<String, String> params) throws ApiException {
        JsonObject user = mStore.newUser(params);
        user.addProperty("userType", ApiServer.required(params, "userType"));
        JsonObject port = mStore.port(params.get("classId"));
        if (port != null) {
            user.addProperty("classOneId", Store.text(port, "id"));
            user.addProperty("className", Store.text(port, "name"));
        }
        if (params.containsKey("tuiPhone")) {
            user.addProperty("tuiPhone", params.get("tuiPhone"));
        }
        user.addProperty("isMain", "1");
        return "";
    }

    private Object login(Map<String, String> params) throws ApiException {
        Map<String, String> sign = mStore.sign(ApiServer.required(params, "sign"));
        JsonObject user = mStore.userByPhone(ApiServer.required(sign, "phone"));
        if (user == null || !ApiServer.required(sign, "password").equals(Store.text(user, "password"))) {
            throw new ApiException("手机号码或密码错误");
        }
        user.addProperty("token", mStore.randomDigits(16));
        return Store.publicUser(user);
    }

    /** The RongCloud token of a user: its id, then ':' and a random part (see the RongCloud stand-in). */
    private Object rongToken(Map<String, String> params) throws ApiException {
        String userId = Store.text(mStore.user(params.get("userId")), "id");
        JsonObject result = new JsonObject();
        result.addProperty("code", "200");
        result.addProperty("userId", userId);
        result.addProperty("token", userId + ":" + mStore.randomDigits(8));
        JsonObject token = new JsonObject();
        token.addProperty("code", "200");
        token.add("result", result);
        return token;
    }

    private Object resetPwd(Map<String, String> params) throws ApiException {
        mStore.resetBySign(params, "password");
        return "";
    }

    private Object logout(Map<String, String> params) throws ApiException {
        mStore.user(params.get("id")).remove("token");
        return "";
    }

    private Object ports(Map<String, String> params) {
        String name = params.get("name");
        JsonArray result = new JsonArray();
        for (JsonElement element : mStore.array("ports")) {
            JsonObject port = element.getAsJsonObject();
            if (name == null || Store.text(port, "name").contains(name)) {
                result.add(portInfo(port, null));
            }
        }
        return result;
    }

    private Object portChildren(Map<String, String> params) throws ApiException {
        String classId = ApiServer.required(params, "classId");
        JsonArray result = new JsonArray();
        for (JsonElement element : mStore.array("ports")) {
            JsonObject port = element.getAsJsonObject();
            if (classId.equals(Store.text(port, "id"))) {
                for (JsonElement child : port.getAsJsonArray("children")) {
                    result.add(portInfo(child.getAsJsonObject(), classId));
                }
            }
        }
        return result;
    }

    private static JsonObject portInfo(JsonObject port, String firstPortId) {
        JsonObject info = port.deepCopy();
        info.remove("children");
        if (firstPortId != null) {
            info.addProperty("firstPortId", firstPortId);
        }
        return info;
    }
}
