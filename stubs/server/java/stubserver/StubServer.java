/*
 * Stands in for the app's backend API server (the paths of httpserver/ApiServer), which can't be had.
 * A small HTTP server on 127.0.0.1: data loaded from a JSON seed file and kept in memory, answers in
 * the {"code","msg","data"} envelope; the paths themselves are configured in Routes.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final HttpServer http;
    private final Map<String, List<JsonObject>> db = new HashMap<>();
    final JsonObject cfg;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Set<String>> sets = new HashMap<>();
    final Map<String, Handler> routes = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private int nextId = 900000;

    interface Handler {
        JsonElement handle(Req r);
    }

    /** An answer with a code other than 200; its message reaches the app's screen. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private StubServer(int port, File seed) throws IOException {
        JsonObject root;
        try (Reader in = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(in).getAsJsonObject();
        }
        cfg = root.has("config") ? root.getAsJsonObject("config") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement el : e.getValue().getAsJsonArray()) items.add(el.getAsJsonObject());
            db.put(e.getKey(), items);
        }
        for (JsonObject u : all("users")) {
            if (!str(u, "token").isEmpty()) sessions.put(str(u, "token"), str(u, "id"));
            // the user's own sets (collections, follows, read messages), by name: {"article":["1"],...}
            if (u.has("sets")) {
                for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("sets").entrySet()) {
                    for (JsonElement id : e.getValue().getAsJsonArray()) set(str(u, "id"), e.getKey()).add(id.getAsString());
                }
            }
        }
        Routes.install(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    public static StubServer start(int port, File seed) throws IOException {
        return new StubServer(port, seed);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The records of that kind that the app's calls left (see Routes.record). */
    public synchronized List<JsonObject> records(String kind) {
        return new ArrayList<>(all(kind));
    }

    /** Marks the order paid and unlocks what it bought (a column or one article) for its buyer. */
    public synchronized void markOrderPaid(String orderNumber) {
        JsonObject order = find("orders", "orderNumber", orderNumber);
        if (order == null) throw new IllegalArgumentException("no order " + orderNumber);
        order.addProperty("status", "paid");
        order.addProperty("payTime", now());
        String news = str(order, "newsId");
        set(str(order, "memberId"), "bought").add(news.isEmpty() ? "theme" + str(order, "themeId") : "news" + news);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StubServer <seed.json> [port]");
            System.exit(2);
        }
        StubServer s = start(args.length > 1 ? Integer.parseInt(args[1]) : 0, new File(args[0]));
        System.out.println(s.baseUrl());
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceFirst("^/", "");
        if (path.startsWith("img/") && path.endsWith(".png")) {
            picture(ex);
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
        JsonObject answer = new JsonObject();
        int status = 200;
        Handler h = routes.get(path);
        try {
            if (h == null) {
                status = 404;
                throw new Fail(404, "接口不存在: " + path);
            }
            JsonElement data;
            synchronized (this) {
                data = h.handle(new Req(this, path, params, token(ex)));
            }
            answer.addProperty("code", 200);
            answer.addProperty("msg", "成功");
            answer.add("data", data == null ? JsonNull.INSTANCE : own(data.deepCopy()));
        } catch (Fail f) {
            answer.addProperty("code", f.code);
            answer.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.addProperty("code", 500);
            answer.addProperty("msg", "服务器错误: " + e);
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Each picture the data names by a path on this server ("/img/..."), as the full address the app can fetch. */
    private JsonElement own(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/img/")) {
            return new JsonPrimitive(baseUrl() + e.getAsString().substring(1));
        }
        if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, own(e.getAsJsonArray().get(i)));
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) f.setValue(own(f.getValue()));
        return e;
    }

    /** The pictures the data names by a path under /img/ (see own): one small solid-colour PNG. */
    private static void picture(HttpExchange ex) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int[] blue = new int[48 * 48];
        Arrays.fill(blue, 0x378EE1);
        img.setRGB(0, 0, 48, 48, blue, 0, 48);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** The app sends its token in a "token" header (MyInterceptor) and a "token=" cookie. */
    private static String token(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("token");
        if (t != null && !t.isEmpty()) return t;
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String c : cookies) {
                for (String part : c.split(";")) {
                    String p = part.trim();
                    if (p.startsWith("token=") && p.length() > 6) return p.substring(6);
                }
            }
        }
        return "";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // ---- data ----

    List<JsonObject> all(String kind) {
        List<JsonObject> items = db.get(kind);
        if (items == null) db.put(kind, items = new ArrayList<>());
        return items;
    }

    JsonObject find(String kind, String field, String value) {
        for (JsonObject o : all(kind)) if (str(o, field).equals(value)) return o;
        return null;
    }

    Q q(Req r, String kind) {
        return new Q(r, all(kind));
    }

    JsonObject add(String kind, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", String.valueOf(++nextId));
        if (!o.has("createTime")) o.addProperty("createTime", now());
        all(kind).add(o);
        return o;
    }

    Set<String> set(String userId, String name) {
        return sets.computeIfAbsent(userId + "/" + name, k -> new LinkedHashSet<>());
    }

    String session(String token) {
        return token.isEmpty() ? null : sessions.get(token);
    }

    String login(JsonObject user) {
        String token = hex(16);
        sessions.put(token, str(user, "id"));
        return token;
    }

    void logout(String token) {
        sessions.remove(token);
    }

    String issueSms(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stubserver] SMS code for " + phone + ": " + code);
        return code;
    }

    boolean checkSms(String phone, String code) {
        return code != null && !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    void dropSms(String phone) {
        smsCodes.remove(phone);
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    // ---- helpers on JSON items ----

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String field) {
        return (int) dbl(o, field);
    }

    static double dbl(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the field (a list, or a comma-separated text) holds the value, or an object with that id/name. */
    static boolean holds(JsonObject o, String field, String value) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive() && x.getAsString().equals(value)) return true;
                if (x.isJsonObject() && (str(x.getAsJsonObject(), "id").equals(value) || str(x.getAsJsonObject(), "name").equals(value)))
                    return true;
            }
            return false;
        }
        for (String s : e.getAsString().split("[,，@]")) if (s.trim().equals(value)) return true;
        return false;
    }

    static String now() {
        return new SimpleDateFormat(TIME, Locale.ROOT).format(new Date());
    }

    /** Milliseconds of a time given as epoch seconds/millis or as "yyyy-MM-dd[ HH:mm[:ss]]". */
    static long time(String s) {
        s = s.trim();
        if (s.isEmpty()) return 0;
        if (s.matches("\\d+")) {
            long v = Long.parseLong(s);
            return v < 100000000000L ? v * 1000 : v;
        }
        for (String f : new String[]{TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMdd"}) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat(f, Locale.ROOT);
                fmt.setLenient(false);
                return fmt.parse(s).getTime();
            } catch (ParseException ignored) {
            }
        }
        throw new Fail(400, "时间格式错误: " + s);
    }

    static JsonArray arr(Iterable<?> values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            if (v instanceof JsonElement) a.add((JsonElement) v);
            else if (v instanceof Number) a.add((Number) v);
            else a.add(new JsonPrimitive(String.valueOf(v)));
        }
        return a;
    }

    /** Sets on each item (already a copy) a per-user flag: whether its id is in the user's set. */
    static JsonArray mark(JsonArray items, Set<String> in, String idField, String flag, JsonElement yes, JsonElement no) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            o.add(flag, in.contains(str(o, idField)) ? yes : no);
        }
        return items;
    }

    /** A query over one kind of item: filters from the request's parameters, then a page. */
    static final class Q {
        private final Req r;
        private List<JsonObject> items;

        Q(Req r, List<JsonObject> src) {
            this.r = r;
            this.items = new ArrayList<>(src);
        }

        Q where(Predicate<JsonObject> p) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : items) if (p.test(o)) out.add(o);
            items = out;
            return this;
        }

        private boolean given(String param) {
            String v = r.opt(param);
            return !v.isEmpty() && !v.equals("-1");
        }

        /** Items whose field equals the parameter, when the app sends it. */
        Q eq(String param, String field) {
            if (!given(param)) return this;
            String v = r.opt(param);
            return where(o -> str(o, field).equals(v));
        }

        /** Items whose list field holds the parameter, when the app sends it. */
        Q has(String param, String field) {
            if (!given(param)) return this;
            String v = r.opt(param);
            return where(o -> holds(o, field, v));
        }

        /** Items whose field is one of the comma-separated ids of the parameter, when sent. */
        Q in(String param, String field) {
            if (!given(param)) return this;
            Set<String> ids = r.ids(param);
            return where(o -> ids.contains(str(o, field)));
        }

        Q notIn(String param, String field) {
            if (!given(param)) return this;
            Set<String> ids = r.ids(param);
            return where(o -> !ids.contains(str(o, field)));
        }

        Q inSet(Set<String> ids, String field) {
            return where(o -> ids.contains(str(o, field)));
        }

        /** Items whose given fields contain the keyword; the keyword parameter is required. */
        Q kw(String param, String... fields) {
            String k = r.need(param).toLowerCase(Locale.ROOT);
            return where(o -> {
                for (String f : fields) if (str(o, f).toLowerCase(Locale.ROOT).contains(k)) return true;
                return false;
            });
        }

        Q newest(String field) {
            items.sort(Comparator.comparingLong((JsonObject o) -> time(str(o, field))).reversed());
            return this;
        }

        Q by(String field, boolean desc) {
            Comparator<JsonObject> c = Comparator.comparingDouble(o -> dbl(o, field));
            items.sort(desc ? c.reversed() : c);
            return this;
        }

        /** Newest first, then the page: before "lastTime" when sent, else pageIndex (from 0) x pageSize. */
        JsonArray page() {
            return page("publishTime");
        }

        JsonArray page(String timeField) {
            newest(timeField);
            int size = r.num("pageSize", r.num("limit", 10));
            if (size <= 0) throw new Fail(400, "pageSize 参数错误");
            List<JsonObject> out = items;
            String last = r.opt("lastTime");
            if (!last.isEmpty()) {
                long t = time(last);
                boolean up = r.opt("upDown").equals("2");
                out = new ArrayList<>();
                for (JsonObject o : items) {
                    long ot = time(str(o, timeField));
                    if (up ? ot > t : ot < t) out.add(o);
                }
                if (up) out = out.subList(Math.max(0, out.size() - size), out.size());
                return copies(out.subList(0, Math.min(size, out.size())));
            }
            int index = r.num("pageIndex", 0);
            if (index < 0) throw new Fail(400, "pageIndex 参数错误");
            int from = Math.min(out.size(), index * size);
            return copies(out.subList(from, Math.min(out.size(), from + size)));
        }

        JsonArray list() {
            return copies(items);
        }

        JsonArray top(int n) {
            return copies(items.subList(0, Math.min(n, items.size())));
        }

        List<JsonObject> raw() {
            return items;
        }

        JsonObject first() {
            if (items.isEmpty()) throw new Fail(404, "数据不存在");
            return items.get(0).deepCopy();
        }

        private static JsonArray copies(List<JsonObject> list) {
            JsonArray a = new JsonArray();
            for (JsonObject o : list) a.add(o.deepCopy());
            return a;
        }
    }

    /** One call: its path, its form and query parameters, and the token it carries. */
    static final class Req {
        final StubServer s;
        final String path;
        final Map<String, String> p;
        final String token;

        Req(StubServer s, String path, Map<String, String> p, String token) {
            this.s = s;
            this.path = path;
            this.p = p;
            this.token = token;
        }

        String opt(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) {
            String v = opt(k);
            if (v.isEmpty()) throw new Fail(400, "缺少参数 " + k);
            return v;
        }

        int num(String k, int def) {
            String v = opt(k);
            if (v.isEmpty()) return def;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数 " + k + " 不是数字: " + v);
            }
        }

        Set<String> ids(String k) {
            Set<String> out = new LinkedHashSet<>();
            for (String s : opt(k).split("[,，]")) if (!s.trim().isEmpty()) out.add(s.trim());
            return out;
        }

        /** The user's id, or null when the call carries no valid token. */
        String userId() {
            return s.session(token);
        }

        /** The logged-in user; a call without a valid token fails with 401. */
        JsonObject user() {
            String id = userId();
            JsonObject u = id == null ? null : s.find("users", "id", id);
            if (u == null) throw new Fail(401, "请先登录");
            return u;
        }

        /** The user's set of that name; empty for a caller without a valid token. */
        Set<String> set(String name) {
            String id = userId();
            return id == null ? new LinkedHashSet<>() : s.set(id, name);
        }

        /** The user's set of that name, login required. */
        Set<String> mine(String name) {
            return s.set(str(user(), "id"), name);
        }
    }
}
