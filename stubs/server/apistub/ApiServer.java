/*
 * Stand-in for the app's remote API (its real servers are not part of this project): a small HTTP
 * server on a free local port, started by the tests and by the start, which point the app at it
 * with the system property api.base (app.network.VolleySingleton).
 * It routes on the last segment of the path (case ignored, host ignored) and, where one path serves
 * several calls, on the type= parameter; a file that no segment serves goes to its folder's route.
 * Each area registers its routes from its own class (see the constructor) and keeps its state in
 * memory, seeded from its data file in stubs/server/data/; reset() reloads every data file.
 * Replies are computed from the request and that state; a route that nothing serves answers 404.
 */
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class ApiServer {

    /** Answers one call: a JSONArray, JSONObject or String is sent with 200 (a byte[] as a PNG image), null as 404. */
    public interface Route {
        Object answer(Call call) throws Exception;
    }

    /** One request as received: method, path, and the query and form parameters (names in any case). */
    public static final class Call {
        public final String method, path;
        public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The parameter's value, "" when absent. */
        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The parameter's value as a number, 0 when it is not one. */
        public double number(String name) {
            try {
                return Double.parseDouble(get(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public String segment() {
            return path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        }

        /** The segment before the last: the folder of a file such as /Posters/MV1001.jpg. */
        public String folder() {
            String folder = path.substring(0, Math.max(path.lastIndexOf('/'), 0));
            return folder.substring(folder.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JSONObject> state = new HashMap<>();
    private final List<Call> received = new ArrayList<>();

    public ApiServer() throws IOException {
        DesignRoutes.register(this);
        GateRoutes.register(this);
        AuthRoutes.register(this);
        DistributorRoutes.register(this);
        BillRoutes.register(this);
        HomeRoutes.register(this);
        RechargeRoutes.register(this);
        MovieRoutes.register(this);
        AepsRoutes.register(this);
        ServiceRoutes.register(this);
        AccountRoutes.register(this);
        TrainRoutes.register(this);
        QrRoutes.register(this);
        MoneyRoutes.register(this);
        ReportRoutes.register(this);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The reply most calls give, [{"Status","Message"}]. */
    static JSONArray reply(String status, String message) throws Exception {
        return new JSONArray().put(new JSONObject().put("Status", status).put("Message", message));
    }

    /** The row of rows whose key is value (case ignored), or null. */
    static JSONObject find(JSONArray rows, String key, String value) throws Exception {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString(key).equalsIgnoreCase(value)) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    /** The value for api.base: this server's scheme, host and port. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    /** Serves path's last segment, for every type= or (type not null) for that one. */
    public void route(String segment, String type, Route route) {
        routes.put(key(segment, type), route);
    }

    /** The state held for one data file in stubs/server/data/, read from it on first use after reset(). */
    public synchronized JSONObject data(String file) throws Exception {
        JSONObject data = state.get(file);
        if (data == null) {
            byte[] bytes = Files.readAllBytes(Paths.get(System.getProperty("basedir", ""), "stubs", "server", "data", file));
            data = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            state.put(file, data);
        }
        return data;
    }

    /** Fresh state from the data files, and an empty list of received calls. */
    public synchronized void reset() {
        state.clear();
        received.clear();
    }

    /** The calls received since reset() to that path's last segment and, unless type is null, that type. */
    public synchronized List<Call> received(String segment, String type) {
        List<Call> calls = new ArrayList<>();
        for (Call call : received) {
            if (call.segment().equalsIgnoreCase(segment) && (type == null || call.get("type").equalsIgnoreCase(type))) {
                calls.add(call);
            }
        }
        return calls;
    }

    public synchronized List<Call> received() {
        return new ArrayList<>(received);
    }

    private static String key(String segment, String type) {
        return (type == null ? segment : segment + "?type=" + type).toLowerCase(Locale.ROOT);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath());
        readParams(call, exchange.getRequestURI().getRawQuery(), false);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.contains("x-www-form-urlencoded")) {
            readParams(call, body, true);
        }
        int code = 200;
        String reply;
        byte[] image = null;
        synchronized (this) {
            received.add(call);
            Route route = routes.get(key(call.segment(), call.get("type")));
            if (route == null) {
                route = routes.get(key(call.segment(), null));
            }
            if (route == null) {
                route = routes.get(key(call.folder(), null));
            }
            try {
                Object answer = route == null ? null : route.answer(call);
                if (answer == null) {
                    code = 404;
                    reply = "Not found: " + call;
                } else if (answer instanceof byte[]) {
                    image = (byte[]) answer;
                    reply = "";
                } else {
                    reply = answer.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                reply = "Server error: " + e;
            }
        }
        byte[] bytes = image != null ? image : reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", image != null ? "image/png" : (code == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Lenient: the app sends values raw, with spaces as %20, or form-encoded (+ for space in forms
    // only); a % that starts no escape stays as it is. The first of repeated names wins.
    private static void readParams(Call call, String text, boolean form) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq), form);
            if (!name.isEmpty()) {
                call.params.putIfAbsent(name, eq < 0 ? "" : decode(pair.substring(eq + 1), form));
            }
        }
    }

    private static String decode(String text, boolean form) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            while (i + 2 < text.length() && text.charAt(i) == '%'
                    && Character.digit(text.charAt(i + 1), 16) >= 0 && Character.digit(text.charAt(i + 2), 16) >= 0) {
                bytes.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 3;
            }
            if (bytes.size() > 0) {
                out.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            } else {
                char c = text.charAt(i++);
                out.append(form && c == '+' ? ' ' : c);
            }
        }
        return out.toString();
    }
}
