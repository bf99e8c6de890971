// Stand-in for the app's server: a small HTTP server on this machine (the JDK's HttpServer) that
// answers each path the app calls, in the envelope the app reads ({code, desc, data}; code "0" is OK).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class Backend {

    /** One endpoint: gets the request, returns the reply body (an envelope from {@link #ok}/{@link #fail}) or raw bytes. */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** A request: its path, the form fields (multipart files as bytes), and the JSON the app sends in "jsonData". */
    public static class Request {
        public String path;
        public final Map<String, String> form = new LinkedHashMap<String, String>();
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        public JsonObject json = new JsonObject();

        public String str(String key) {
            JsonElement e = json.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    static final Gson GSON = new Gson();
    public final Store store;
    private final HttpServer server;
    private final Map<String, Endpoint> routes = new TreeMap<String, Endpoint>();

    public Backend(int port, File seedDir) throws IOException {
        store = new Store(seedDir);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        Accounts.register(this);
        Apps.register(this);
        Menus.register(this);
        Messages.register(this);
        Contacts.register(this);
        Partners.register(this);
        Goods.register(this);
        Shell.register(this);
    }

    public static Backend start(int port) throws IOException {
        Backend b = new Backend(port, new File("stubs/backend/seed"));
        b.server.start();
        return b;
    }

    /** The base URL the app's service settings point at, e.g. http://127.0.0.1:8080 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A path ending in "/" matches every path below it (the longest such path first). */
    void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    public static JsonObject ok(Object data) {
        return envelope("0", "成功", data);
    }

    public static JsonObject fail(String code, String desc) {
        return envelope(code, desc, null);
    }

    static JsonObject envelope(String code, String desc, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    private Endpoint find(String path) {
        // the service prefix (/passport-web, /common-web, ...) may stand before the app's path
        String[] candidates = {path, path.replaceFirst("^/[^/]+", "")};
        for (String p : candidates) {
            if (routes.containsKey(p)) return routes.get(p);
        }
        for (String p : candidates) {
            for (Map.Entry<String, Endpoint> e : ((TreeMap<String, Endpoint>) routes).descendingMap().entrySet()) {
                if (e.getKey().endsWith("/") && p.startsWith(e.getKey())) return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        Request req = new Request();
        req.path = ex.getRequestURI().getPath();
        Object reply;
        int status = 200;
        try {
            parse(ex, req);
            Endpoint e = find(req.path);
            if (e == null) {
                status = 404;
                reply = fail("404", "no such path: " + req.path);
            } else {
                reply = e.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail("003", String.valueOf(e));
        }
        byte[] body = reply instanceof byte[] ? (byte[]) reply : reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void parse(HttpExchange ex, Request req) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) urlencoded(query, req.form);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            if (text.trim().startsWith("{")) req.json = JsonParser.parseString(text).getAsJsonObject();
            else urlencoded(text, req.form);
        }
        String data = req.form.get("jsonData");
        if (data != null && !data.isEmpty()) req.json = JsonParser.parseString(data).getAsJsonObject();
    }

    private static void urlencoded(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Request req) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) req.files.put(name.group(1), bytes);
            else req.form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the server alone: java backend.Backend [port] */
    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stub on " + b.url());
    }
}
