package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own HTTP API server, which can't be had. One process on this machine: it
 * serves the endpoints that the app calls ({@code .../api/<controller>/<method>}, form posts) in the
 * envelope that the app reads ({@code resultCode} 0 for success, {@code resultMessage},
 * {@code resultData}), keeps what the app posts in memory ({@link Store}) and answers from that.
 * Reference data that no screen creates comes from {@code data.json} beside this file.
 * Start: {@code mvn -q compile exec:java} (port 8089, or the first argument).
 */
public class ApiServer {
    public static final int DEFAULT_PORT = 8089;

    /** One endpoint: the request's form fields in, resultData out. */
    public interface Handler {
        Object handle(Map<String, String> params) throws ApiException;
    }

    /** An answer with a non-zero resultCode. */
    public static class ApiException extends Exception {
        final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }

        public ApiException(String message) {
            this(1, message);
        }
    }

    private static final Gson GSON = new Gson();
    private static final String UPLOADS = "/uploads/";
    public final Store store = new Store();
    private final Map<String, Handler> mRoutes = new HashMap<>();
    /** The shop's side, which tests reach for what the platform's staff do (ShopApi#setOrderStatus). */
    public final ShopApi shop = new ShopApi(this);
    private HttpServer mServer;

    /** The message centre; other endpoints and the platform's staff leave messages through it. */
    public final MsgApi messages;
    /** The orders, which the owners' and drivers' side (DriverOrderApi) works on too. */
    final OrderApi orderApi;
    /** The wallet, whose bills the orders' money moves go to as well. */
    final WalletApi wallet;

    public ApiServer() {
        new LoginApi(this);
        messages = new MsgApi(this);
        wallet = new WalletApi(this);
        orderApi = new OrderApi(this);
        new FriendApi(this);
        new MineApi(this);
        new DriverOrderApi(this);
        route("publicApiController/upload", this::upload);
    }

    /** @param path controller/method, e.g. loginApiController/smsCode */
    void route(String path, Handler handler) {
        mRoutes.put(path, handler);
    }

    /** The handler of an endpoint, or null: for an answer that joins another area's data. */
    Handler handler(String path) {
        return mRoutes.get(path);
    }

    /** Starts listening on this machine; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::serve);
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.start();
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith(UPLOADS)) {
            serveUpload(exchange);
            return;
        }
        String[] segments = exchange.getRequestURI().getPath().split("/");
        String path = segments.length < 2 ? "" : segments[segments.length - 2] + "/" + segments[segments.length - 1];
        JsonObject envelope = new JsonObject();
        Handler handler = mRoutes.get(path);
        try {
            if (handler == null) {
                throw new ApiException(404, "接口不存在: " + path);
            }
            Object data;
            synchronized (store) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                byte[] body = readAll(exchange.getRequestBody());
                data = handler.handle(type != null && type.startsWith("multipart/") ? parseMultipart(type, body) : parseForm(body));
            }
            envelope.addProperty("resultCode", 0);
            envelope.addProperty("resultMessage", "成功");
            envelope.add("resultData", GSON.toJsonTree(data == null ? "" : data));
        } catch (ApiException e) {
            envelope.addProperty("resultCode", e.code);
            envelope.addProperty("resultMessage", e.getMessage());
        }
        byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The fields of a multipart form; a file part is kept in {@link Store#uploads} and its field holds
     * the key it is kept under.
     */
    private Map<String, String> parseMultipart(String contentType, byte[] body) {
        Map<String, String> params = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4, part.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (headers.contains("filename=")) {
                String key = store.newId() + ".jpg";
                store.uploads.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
                params.put(name.group(1), key);
            } else {
                params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** An uploaded image: its address, which this server serves. */
    private Object upload(Map<String, String> params) throws ApiException {
        JsonObject image = new JsonObject();
        image.addProperty("image", "http://127.0.0.1:" + mServer.getAddress().getPort() + UPLOADS + required(params, "file"));
        return image;
    }

    private void serveUpload(HttpExchange exchange) throws IOException {
        byte[] image;
        synchronized (store) {
            image = store.uploads.get(exchange.getRequestURI().getPath().substring(UPLOADS.length()));
        }
        exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (image != null) {
                out.write(image);
            }
        }
    }

    static Map<String, String> parseForm(byte[] body) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** A required form field; missing or empty is refused. */
    static String required(Map<String, String> params, String name) throws ApiException {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiException("缺少参数: " + name);
        }
        return value.trim();
    }

    public static void main(String[] args) throws IOException {
        int port = new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("API stand-in server listening on http://127.0.0.1:" + port);
    }
}
