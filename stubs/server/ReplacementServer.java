// Replacement server standing in for the app's backend (REST hosts main, upload, download, merchant, pay, sign),
// which cannot be had here. It keeps its data in memory and does the real work for each call it knows.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens on HOST at every REST port the app may be pointed at, all sharing one route table:
 * main 18090, pay 18092, merchant 18093, sign 18094, upload 8081, download 8080; and the IM socket
 * (ImServer) on 18095, which getIpList names.
 */
public class ReplacementServer {

    /** The loopback address of the app's main host setting (im.host.main), 127.0.0.1 by default. */
    public static final String HOST = java.net.URI.create(System.getProperty("im.host.main", "http://127.0.0.1:18090")).getHost();
    public static final int MAIN_PORT = 18090;
    public static final int PAY_PORT = 18092;
    public static final int MERCHANT_PORT = 18093;
    public static final int SIGN_PORT = 18094;
    public static final int IM_PORT = 18095;
    public static final int UPLOAD_PORT = 8081;
    public static final int DOWNLOAD_PORT = 8080;
    static final int[] HTTP_PORTS = {MAIN_PORT, PAY_PORT, MERCHANT_PORT, SIGN_PORT, UPLOAD_PORT, DOWNLOAD_PORT};

    /** One REST call: its parameters come from the query string and the form or JSON body. */
    public interface Route {
        JSONObject handle(Call call);
    }

    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    /** The IM socket; area handlers plug in with im.on(modelName, handler) (see ImServer). */
    public final ImServer im = new ImServer(store);
    public final ImApi imApi = new ImApi(store, im);

    public ReplacementServer() {
        new AccountApi(store).register(routes);
        imApi.register(routes);
        new GroupApi(store, im).register(routes);
        new FileApi(store).register(routes);
        new ContactApi(store, im).register(routes);
        new ChatApi(store, im).register(routes);
        new ProfileApi(store).register(routes);
        new MerchantApi(store).register(routes);
    }

    /** Binds every port and returns once all of them accept connections. */
    public synchronized void start() throws IOException {
        if (!servers.isEmpty()) {
            return;
        }
        HttpHandler handler = this::serve;
        try {
            for (int port : HTTP_PORTS) {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
                server.createContext("/", handler);
                server.start();
                servers.add(server);
            }
            im.start();
        } catch (IOException e) {
            stop();
            throw e;
        }
    }

    /** Closes every port; the data stays, so start() may be called again. */
    public synchronized void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        im.stop();
    }

    /** The last code "sent" by SMS or mail to this phone number or address, or null. */
    public String lastCode(String phoneOrMail) {
        synchronized (store) {
            return store.lastCode(phoneOrMail);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject reply;
        Call call = null;
        try {
            call = Call.read(exchange);
            Route route = routes.get(exchange.getRequestURI().getPath());
            if (route == null) {
                status = 404;
                reply = Call.error("404", "no such path");
            } else {
                synchronized (store) {
                    reply = route.handle(call);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = Call.error("500", String.valueOf(e));
        }
        if ("404".equals(reply.getString("errorNo"))) {
            status = 404;
        }
        byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        if (call != null && call.rawReply != null) {
            // A download: the route answered with the file's bytes.
            bytes = call.rawReply;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        new ReplacementServer().start();
        System.out.println("[server] listening on " + HOST + " ports 18090 18092 18093 18094 8081 8080 and IM 18095");
    }

    /** A parsed request and the reply helpers shared by the area handlers. */
    public static class Call {
        private final Map<String, List<String>> params = new LinkedHashMap<>();
        private byte[] body;
        private String type;
        private byte[] rawReply;

        /** The raw request body (multipart uploads are parsed from it, see FileApi.parts). */
        public byte[] body() {
            return body;
        }

        /** The request's Content-Type header, or "". */
        public String contentType() {
            return type == null ? "" : type;
        }

        /** Answers with these bytes instead of JSON (downloads); returns the JSON that is then not sent. */
        public JSONObject raw(byte[] bytes) {
            rawReply = bytes;
            return ok(null);
        }

        /** A call made by the server itself to another route, from name, value pairs. */
        static Call of(String... nameValues) {
            Call call = new Call();
            for (int i = 0; i + 1 < nameValues.length; i += 2) {
                call.add(nameValues[i], nameValues[i + 1]);
            }
            return call;
        }

        /** Every value of a repeated parameter (e.g. albumId=1&albumId=2), empty when not sent. */
        public List<String> params(String name) {
            return params.containsKey(name) ? params.get(name) : new ArrayList<String>();
        }

        /** True when the parameter was sent, even empty. */
        public boolean has(String name) {
            return params.containsKey(name);
        }

        /** The first value of a parameter, or "" when it was not sent. */
        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() || values.get(0) == null ? "" : values.get(0).trim();
        }

        public static JSONObject ok(Object data) {
            JSONObject reply = new JSONObject();
            reply.put("errorNo", "0");
            reply.put("errorInfo", "success");
            if (data != null) {
                reply.put("data", data);
            }
            return reply;
        }

        public static JSONObject error(String errorNo, String errorInfo) {
            JSONObject reply = new JSONObject();
            reply.put("errorNo", errorNo);
            reply.put("errorInfo", errorInfo);
            return reply;
        }

        static Call read(HttpExchange exchange) throws IOException {
            Call call = new Call();
            call.addForm(exchange.getRequestURI().getRawQuery());
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            call.body = body.toByteArray();
            String text = new String(call.body, StandardCharsets.UTF_8).trim();
            String type = call.type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (text.startsWith("{") && (type == null || type.contains("json"))) {
                // The app's token interceptor turns calls to the pay host into JSON bodies.
                for (Map.Entry<String, Object> entry : JSON.parseObject(text).entrySet()) {
                    call.add(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
                }
            } else if (type == null || type.contains("x-www-form-urlencoded")) {
                call.addForm(text);
            }
            return call;
        }

        private void addForm(String form) throws UnsupportedEncodingException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                add(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        private void add(String name, String value) {
            List<String> values = params.get(name);
            if (values == null) {
                values = new ArrayList<>();
                params.put(name, values);
            }
            values.add(value);
        }
    }
}
