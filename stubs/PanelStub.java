// PanelStub: a stand-in, for tests and the start example, for the three servers the app talks to
// and that can't be had here (the config server, the activation-code server and the panel's
// player API). It answers from stubs/panel.json on 127.0.0.1, on a free port.
package stubs;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

/**
 * Answers HTTP on loopback from JSON loaded once at construction, and configUrl's /config reply
 * hands out the base URLs for the other paths. /activate binds a code to the first MAC that logs
 * in with it, rewriting the loaded data, so a later, different MAC is refused; handle is
 * synchronized to serialize that. player_api.php with no action reports user info, marking Active
 * accounts past exp_date as Expired. List actions need matching credentials or get 401, and other
 * actions get an empty array.
 */
public class PanelStub {
    private static final List<String> LISTS = Arrays.asList("get_live_streams", "get_live_categories",
            "get_vod_streams", "get_vod_categories", "get_series", "get_series_categories");
    private static final List<String> FIELDS = Arrays.asList("status", "username", "password", "message",
            "exp_date", "created_at", "is_trial", "allowed_output_formats");
    private final JsonObject data;
    private final HttpServer server;
    private final String base;

    public PanelStub() throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/panel.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public String configUrl() {
        return base + "/config";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
        }
        String path = ex.getRequestURI().getPath(), action = q.getOrDefault("action", "");
        JsonObject account = account(q.get("username"), q.get("password"));
        JsonObject out = new JsonObject();
        JsonElement body = out;
        int status = 200;
        if (path.equals("/config")) {
            out.addProperty("su", base);
            out.addProperty("ac", base + "/activate");
        } else if (path.equals("/activate")) {
            activate(q.get("request"), q.get("activeCode"), q.getOrDefault("mac", ""), out);
        } else if (path.equals("/player_api.php") && action.isEmpty()) {
            out.add("user_info", userInfo(account));
            out.add("server_info", new JsonObject());
            out.getAsJsonObject("server_info").add("timezone", data.get("timezone"));
        } else if (path.equals("/player_api.php") && LISTS.contains(action) && account == null) {
            status = 401;
            out.add("user_info", userInfo(null));
        } else if (path.equals("/player_api.php")) {
            body = LISTS.contains(action) ? data.get(action.substring("get_".length())) : new JsonArray();
        } else {
            status = 404;
            body = null;
        }
        byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private void activate(String request, String activeCode, String mac, JsonObject out) {
        JsonObject code = activeCode == null ? null : data.getAsJsonObject("codes").getAsJsonObject(activeCode);
        boolean known = code != null && "login".equals(request);
        boolean taken = known && code.has("mac") && !code.get("mac").getAsString().equalsIgnoreCase(mac);
        out.addProperty("success", known && !taken ? 1 : 0);
        if (!known || taken) {
            out.addProperty("message", taken ? "Code is used on another device" : "Invalid code");
            return;
        }
        code.addProperty("mac", mac);
        JsonObject client = new JsonObject();
        client.add("username", code.get("username"));
        client.add("password", code.get("password"));
        out.add("client", new JsonArray());
        out.getAsJsonArray("client").add(client);
    }

    private JsonObject account(String username, String password) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("username").getAsString().equals(username) && a.get("password").getAsString().equals(password)) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject userInfo(JsonObject account) {
        JsonObject user = new JsonObject();
        user.addProperty("auth", account == null ? 0 : 1);
        if (account != null) {
            for (String field : FIELDS) {
                user.add(field, account.get(field));
            }
            String exp = account.get("exp_date").getAsString();
            if ("Active".equals(account.get("status").getAsString()) && exp.matches("\\d+")
                    && Long.parseLong(exp) < System.currentTimeMillis() / 1000) {
                user.addProperty("status", "Expired");
            }
        }
        return user;
    }
}
