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
    public final Store store = new Store();
    private final Map<String, Handler> mRoutes = new HashMap<>();
    private HttpServer mServer;

    public ApiServer() {
        new LoginApi(this);
    }

    /** @param path controller/method, e.g. loginApiController/smsCode */
    void route(String path, Handler handler) {
        mRoutes.put(path, handler);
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
                data = handler.handle(parseForm(readAll(exchange.getRequestBody())));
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
