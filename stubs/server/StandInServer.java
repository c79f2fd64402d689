// Stand-in for the app's server, which can't be had here: a small HTTP server on loopback that answers
// the app's API in its envelope {code, message, data} (10000 ok, 10002 bad token). Each answer is
// computed from data.json beside this file and from what earlier requests stored (in memory). The
// agreement pages under /copywriting/ are the HTML files beside it; under /img/ (img_domain, on the
// server's own address) an uploaded file answers with its bytes, an image that data.json names with
// placeholder.png.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class StandInServer {

    /** One API path's answer: the "data" of a 10000 envelope, or an ApiError. */
    public interface Api {
        Object handle(Call call);
    }

    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its JSON body (or form fields) and the user its token names. */
    public class Call {
        public final JsonObject body;
        public final Map<String, byte[]> files;

        Call(JsonObject body, Map<String, byte[]> files) {
            this.body = body;
            this.files = files;
        }

        public String string(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        /** The signed-in user; a missing or unknown token answers 10002. */
        public Store.User user() {
            Store.User user = store.byToken(string("token"));
            if (user == null) throw new ApiError(10002, "请重新登录");
            return user;
        }

        /** The signed-in user, or null for a guest. */
        public Store.User userOrNull() {
            return store.byToken(string("token"));
        }
    }

    public static final Logger LOG = Logger.getLogger("server");
    public static final Gson GSON = new Gson();

    public final JsonObject data;
    public final Store store = new Store();
    private final Map<String, Api> routes = new HashMap<>();
    private HttpServer http;

    public StandInServer() {
        InputStream in = StandInServer.class.getResourceAsStream("data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        UserApi.register(this);
        SchoolApi.register(this);
        ApplicationApi.register(this);
        VipApi.register(this);
        ConsultApi.register(this);
        MiscApi.register(this);
    }

    /** Routes a path such as "user/login" (the last two segments of the URL's path, any case). */
    public void route(String path, Api api) {
        routes.put(path.toLowerCase(), api);
    }

    public StandInServer start(int port) throws IOException {
        data.getAsJsonObject("config").addProperty("img_domain", "http://127.0.0.1:" + port + "/img/");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().getPath();
        InputStream page = uri.startsWith("/copywriting/")
                ? StandInServer.class.getResourceAsStream(uri.substring("/copywriting/".length())) : null;
        if (page != null) {
            send(exchange, "text/html; charset=utf-8", readAll(page));
            return;
        }
        if (uri.startsWith("/img/")) {
            String path = uri.substring("/img/".length());
            byte[] upload;
            synchronized (store) {
                upload = store.uploads.get(path);
            }
            if (upload != null) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(exchange, type == null ? "image/jpeg" : type, upload);
                return;
            }
            if (data.toString().contains("\"" + path + "\"")) {
                send(exchange, "image/png", readAll(StandInServer.class.getResourceAsStream("placeholder.png")));
                return;
            }
        }
        JsonObject answer = new JsonObject();
        try {
            String[] parts = uri.split("/");
            String path = parts.length < 2 ? "" : parts[parts.length - 2] + "/" + parts[parts.length - 1];
            Api api = routes.get(path.toLowerCase());
            if (api == null) throw new ApiError(404, "no such path: " + path);
            Map<String, byte[]> files = new HashMap<>();
            Call call = new Call(Requests.read(exchange, files), files);
            Object result = api.handle(call);
            answer.addProperty("code", 10000);
            answer.addProperty("message", "success");
            answer.add("data", result == null ? new JsonObject() : GSON.toJsonTree(result));
        } catch (ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("code", 500);
            answer.addProperty("message", String.valueOf(e));
        }
        send(exchange, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        new StandInServer().start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + port + "/");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
