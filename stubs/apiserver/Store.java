package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * What the API stand-in server holds: the reference data read from data.json at start, and what the
 * app posts (users, SMS codes, ...), in memory, keyed as the app's JSON names them.
 */
public class Store {
    final JsonObject data;
    /** Users by id, with the fields of the app's UserModel (password kept as the SHA the app sends). */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Vouchers given to users, with the fields of the app's DeductionInfo, the userId and the template's id. */
    final List<JsonObject> deductions = new ArrayList<>();
    /** Uploaded images by key. */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** The last SMS code sent to each phone. */
    final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();
    private final PrivateKey mPrivateKey;
    private int mNextId = 1;

    Store() {
        data = JsonParser.parseReader(new InputStreamReader(Store.class.getResourceAsStream("data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        try {
            mPrivateKey = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(data.get("rsaPrivateKey").getAsString())));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String newId() {
        return String.valueOf(mNextId++);
    }

    String randomDigits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(mRandom.nextInt(10));
        }
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** "Sends" a new SMS code to this phone: the SMS gateway can't be had, so it is printed to the output. */
    void sendSmsCode(String phone) {
        String code = randomDigits(6);
        smsCodes.put(phone, code);
        System.out.println("[SMS] to " + phone + ": 验证码 " + code);
    }

    /** Refuses a code other than the last one sent to this phone; a right code is used up. */
    void checkSmsCode(String phone, String code) throws ApiServer.ApiException {
        if (!code.equals(smsCodes.get(phone))) {
            throw new ApiServer.ApiException("验证码错误");
        }
        smsCodes.remove(phone);
    }

    /**
     * A new user with the phone and password posted, once the code sent to that phone is right: not yet
     * authenticated, with no money, and with the full credit of one not yet rated (100, as FriendApi shows
     * it). The caller adds what its kind of account has.
     */
    JsonObject newUser(Map<String, String> params) throws ApiServer.ApiException {
        String phone = ApiServer.required(params, "phone");
        if (userByPhone(phone) != null) {
            throw new ApiServer.ApiException("该手机号码已注册");
        }
        checkSmsCode(phone, ApiServer.required(params, "code"));
        JsonObject user = new JsonObject();
        String id = newId();
        user.addProperty("id", id);
        user.addProperty("phone", phone);
        user.addProperty("password", ApiServer.required(params, "password"));
        user.addProperty("userstatus", "0");
        user.addProperty("balance", 0);
        user.addProperty("bond", 0);
        user.addProperty("isBond", "0");
        user.addProperty("isSwitch", "1");
        user.addProperty("creditNum", 100);
        user.addProperty("createDate", now());
        users.put(id, user);
        return user;
    }

    /** Sets a password field of the user that the app's RSA "sign" names (phone, code, password). */
    void resetBySign(Map<String, String> params, String field) throws ApiServer.ApiException {
        Map<String, String> sign = sign(ApiServer.required(params, "sign"));
        String phone = ApiServer.required(sign, "phone");
        JsonObject user = userByPhone(phone);
        if (user == null) {
            throw new ApiServer.ApiException("该手机号码未注册");
        }
        checkSmsCode(phone, ApiServer.required(sign, "code"));
        user.addProperty(field, ApiServer.required(sign, "password"));
    }

    /** The last SMS code that the server "sent" to this phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * What the platform's staff would do on their own side, which no screen of the app reaches (e.g. approve
     * an authentication: userstatus "4"): sets one field of a user.
     */
    public synchronized void setUserField(String userId, String field, String value) {
        users.get(userId).addProperty(field, value);
    }

    /** What the platform's staff publish as reference data (e.g. a new "version"): replaces one data.json key. */
    public synchronized void setReference(String key, String json) {
        data.add(key, JsonParser.parseString(json));
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject user : users.values()) {
            if (phone.equals(user.get("phone").getAsString())) {
                return user;
            }
        }
        return null;
    }

    JsonObject user(String id) throws ApiServer.ApiException {
        JsonObject user = id == null ? null : users.get(id);
        if (user == null) {
            throw new ApiServer.ApiException("用户不存在");
        }
        return user;
    }

    /** A user as the app may see it: without its passwords, but whether a pay password is set ("0", as the app marks it). */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        if (copy.remove("passwordFetch") != null) {
            copy.addProperty("passwordFetch", "0");
        }
        return copy;
    }

    /** Decrypts the app's RSA "sign" (Base64, 128-byte blocks) into its form fields. */
    Map<String, String> sign(String sign) throws ApiServer.ApiException {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(sign);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            StringBuilder plain = new StringBuilder();
            for (int i = 0; i < bytes.length; i += 128) {
                cipher.init(Cipher.DECRYPT_MODE, mPrivateKey);
                plain.append(new String(cipher.doFinal(bytes, i, Math.min(128, bytes.length - i)), StandardCharsets.UTF_8));
            }
            return ApiServer.parseForm(plain.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new ApiServer.ApiException("签名错误");
        }
    }

    /** A port or a port area of data.json by id, or null. */
    JsonObject port(String id) {
        for (JsonElement element : array("ports")) {
            JsonObject port = element.getAsJsonObject();
            if (text(port, "id").equals(id)) {
                return port;
            }
            for (JsonElement child : port.getAsJsonArray("children")) {
                if (text(child.getAsJsonObject(), "id").equals(id)) {
                    return child.getAsJsonObject();
                }
            }
        }
        return null;
    }

    JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    /** A user's credit as rated so far (MineApi), 100 for one never rated. */
    static float credit(JsonObject user) {
        return user.has("creditNum") ? user.get("creditNum").getAsFloat() : 100;
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
