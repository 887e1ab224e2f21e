// Stands in for the app's backend (ServerApi.baseUrl2 .../jpyyServiceGJJP/), the SMS gateway
// (/api/sms/send) and the update endpoint (/appCommon/apk/updateApk.do). A loopback HTTP server
// that the app reaches through the JVM proxy settings; it routes on the request path whatever the
// host, keeps its state in memory and is seeded from stubs/server/seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ReplacementServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String API = "/jpyyServiceGJJP/", SEED = "stubs/server/seed.json";
    static final String[] SUBJECT = {"", "科目一", "科目二", "科目三", "科目四"};
    // 1x1 PNG: placeholder for the pictures the seed names
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");

    interface Handler {
        Object on(Req r);
    }

    /** A refused request: non-zero errorcode and its message. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public final JsonObject seed;
    public final Map<String, List<JsonObject>> db = new HashMap<>();
    public final List<JsonObject> users = t("users"), evaluations = t("evaluations"), examRecords = t("examRecords"),
            feedback = t("feedback"), signUps = t("signUps"), appointments = t("appointments"), studyRecords = t("studyRecords"),
            wrongs = t("wrongs"), collects = t("collects"), videoRecords = t("videoRecords"), videoEvaluations = t("videoEvaluations"),
            photos = t("photos"), signIns = t("signIns");
    public final Map<String, String> tokens = new HashMap<>();          // AuthorizationCode -> userId
    public final Map<String, String> sms = new HashMap<>();             // phone -> last message sent
    public final Map<String, String> terminalLogins = new HashMap<>();  // stuNum -> terminal number
    public final Map<String, byte[]> files = new HashMap<>();           // uploaded photos by path
    final Map<String, Handler> api = new HashMap<>(), raw = new HashMap<>();
    final Set<String> open = new HashSet<>();
    final long started = System.currentTimeMillis();
    private HttpServer http;

    ReplacementServer(String seedPath) throws IOException {
        seed = GSON.fromJson(new String(Files.readAllBytes(Paths.get(seedPath)), UTF_8), JsonObject.class);
        JsonObject defaults = seed.getAsJsonObject("defaults");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                JsonObject o = row.getAsJsonObject();
                if (defaults.has(e.getKey())) for (Map.Entry<String, JsonElement> d : defaults.getAsJsonObject(e.getKey()).entrySet())
                    if (!o.has(d.getKey())) o.add(d.getKey(), d.getValue().deepCopy());
                t(e.getKey()).add(o);
            }
        }
        Account.routes(this);
        Practice.routes(this);
        Study.routes(this);
        SignUp.routes(this);
    }

    public static ReplacementServer start() throws IOException {
        ReplacementServer s = new ReplacementServer(SEED);
        System.setProperty("sun.net.httpserver.maxReqHeaderSize", "67108864");  // photos travel base64 in the query
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Points the JVM's http proxy at this server, so every URL the app names reaches it. */
    public ReplacementServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public String lastSms(String phone) {
        return sms.get(phone);
    }

    /** The verification code in the last message sent to phone, as the user reads it. */
    public String lastSmsCode(String phone) {
        Matcher m = Pattern.compile("\\d{4,8}").matcher(String.valueOf(sms.get(phone)));
        return m.find() ? m.group() : null;
    }

    public List<JsonObject> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** The user whose userId, StudentId, userName or mobilephone is key. */
    public JsonObject user(String key) {
        if (key == null || key.isEmpty()) return null;
        for (JsonObject u : users)
            for (String f : new String[]{"userId", "StudentId", "userName", "mobilephone"}) if (str(u, f).equals(key)) return u;
        return null;
    }

    /** Issues a new AuthorizationCode for the user. */
    public String issueToken(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(u, "userId"));
        return token;
    }

    void on(String path, Handler h) {
        api.put(path, h);
    }

    void open(String path, Handler h) {
        open.add(path);
        api.put(path, h);
    }

    /** The user named by the first non-empty of the given params, else the logged-in one. */
    JsonObject me(Req r, String... keys) {
        for (String k : keys) if (r.has(k)) return user(r.s(k));
        return r.user;
    }

    JsonObject who(Req r, String... keys) {
        JsonObject u = me(r, keys);
        if (u == null) throw no("未找到该学员");
        return u;
    }

    void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(lastSmsCode(phone))) throw no("验证码错误");
    }

    /** Keeps the picture and returns the URL it is served at. */
    String save(String name, byte[] data) {
        String path = "/files/upload/" + name + "_" + (files.size() + 1) + ".jpg";
        files.put(path, data);
        return "http://{host}" + path;
    }

    byte[] stored(String url) {
        return url.contains("/files/") ? files.get(url.substring(url.indexOf("/files/"))) : null;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String path = ex.getRequestURI().getPath(), type = "application/json;charset=utf-8";
        try {
            Req r = new Req(this, ex);
            Object answer;
            if (path.startsWith(API)) answer = call(r, path.substring(API.length()));
            else if (raw.containsKey(path)) answer = raw.get(path).on(r);
            else answer = file(path);
            if (answer == null) {
                status = 404;
                type = "text/plain;charset=utf-8";
                out = "not found".getBytes(UTF_8);
            } else if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = mime(path);
            } else out = GSON.toJson(answer).getBytes(UTF_8);
            if (type.contains("json") || type.startsWith("text")) out = new String(out, UTF_8).replace("{host}", r.host).getBytes(UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject call(Req r, String name) {
        Handler h = api.get(name);
        if (h == null) return null;
        JsonObject env = new JsonObject();
        try {
            if (r.user == null && !open.contains(name)) throw new Refused(401, "登录已过期，请重新登录");
            JsonElement data = GSON.toJsonTree(h.on(r));
            env.addProperty("errorcode", 0);
            env.addProperty("message", r.msg);
            if (!data.isJsonNull()) env.add("data", data);
            for (Map.Entry<String, JsonElement> e : r.top.entrySet()) env.add(e.getKey(), e.getValue());
        } catch (Refused e) {
            env.addProperty("errorcode", e.code);
            env.addProperty("message", e.getMessage());
        }
        return env;
    }

    private Object file(String path) {
        if (files.containsKey(path)) return files.get(path);
        Matcher bank = Pattern.compile("/files/tiku/(\\w+)([14])\\.txt").matcher(path);
        if (bank.matches()) {
            String json = Practice.bankJson(this, bank.group(1), bank.group(2));
            return json == null ? null : json.getBytes(UTF_8);
        }
        if (path.startsWith("/files/img/")) return PNG;
        if (path.startsWith("/files/video/")) return Study.video(this, path);
        return null;
    }

    private static String mime(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": return "image/jpeg";
            case "mp4": return "video/mp4";
            case "txt": return "text/plain;charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    /** One request: its path, Host, query (and form) parameters, body and logged-in user. */
    static final class Req {
        final String host;
        final String ctype;
        final byte[] body;
        final Map<String, String> p = new HashMap<>();
        final JsonObject user;
        String msg = "操作成功";
        JsonObject top = new JsonObject();  // fields to put beside errorcode and message

        Req(ReplacementServer s, HttpExchange ex) throws IOException {
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "127.0.0.1:" + s.port() : h;
            ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            body = ex.getRequestBody().readAllBytes();
            parse(ex.getRequestURI().getRawQuery());
            if (ctype.contains("x-www-form-urlencoded")) parse(new String(body, UTF_8));
            user = s.user(s.tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("AuthorizationCode"))));
        }

        private void parse(String q) {
            if (q == null) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }

        String s(String k) {
            return p.getOrDefault(k, "").trim();
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The parts of a multipart/form-data body, by name. */
        Map<String, byte[]> parts() {
            Map<String, byte[]> m = new HashMap<>();
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype);
            if (!b.find()) return m;
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (head < 0 || !n.find() || n.start() > head) continue;
                String v = part.substring(head + 4);
                m.put(n.group(1), (v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v).getBytes(ISO_8859_1));
            }
            return m;
        }
    }

    // ---- small helpers shared by the handlers ----

    static Refused no(String msg) {
        return new Refused(1, msg);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(JsonObject o, String k) {
        return (int) dbl(o, k);
    }

    static long lng(JsonObject o, String k) {
        return (long) dbl(o, k);
    }

    /** A JSON object of the given key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** Copies the fields the spec names, "name" or "outName=srcName", separated by spaces. */
    static JsonObject pick(JsonObject src, String spec) {
        JsonObject o = new JsonObject();
        for (String f : spec.split(" ")) {
            String[] a = f.split("=");
            JsonElement e = src.get(a[a.length - 1]);
            if (e != null) o.add(a[0], e.deepCopy());
        }
        return o;
    }

    /** The first row whose fields equal the given key/value pairs. */
    static JsonObject find(List<JsonObject> rows, Object... kv) {
        for (JsonObject o : rows) {
            boolean all = true;
            for (int i = 0; i < kv.length; i += 2) all &= str(o, (String) kv[i]).equals(String.valueOf(kv[i + 1]));
            if (all) return o;
        }
        return null;
    }

    static int nextId(List<JsonObject> rows, String k) {
        return rows.stream().mapToInt(o -> num(o, k)).max().orElse(0) + 1;
    }

    /** The page PageNum (from 1) of PageSize rows; all rows when no PageSize is given. */
    static <T> List<T> page(List<T> rows, Req r) {
        int size = r.i("PageSize"), from = Math.max(0, r.i("PageNum") - 1) * size;
        if (size <= 0) return rows;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** Subject number of "1", "12" (subject 1 as the app appends "2") and the like. */
    static String subj(String s) {
        return s.length() == 2 && s.endsWith("2") ? s.substring(0, 1) : s;
    }

    static long time(String s) {
        for (String f : new String[]{"yyyy-MM-dd H:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(s).getTime();
            } catch (ParseException ignored) {
            }
        }
        return -1;
    }

    static String fmt(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(ms);
    }

    static long startOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Decodes a base64 picture (with or without a data: prefix); refuses an empty or broken one. */
    static byte[] image(String b64) {
        try {
            byte[] b = Base64.getMimeDecoder().decode(b64.substring(b64.indexOf(',') + 1).replaceAll("\\s", ""));
            if (b.length > 0) return b;
        } catch (IllegalArgumentException ignored) {
        }
        throw no("图片数据无效");
    }

    /** Share of equal bytes at equal positions, 0..100. */
    static int similarity(byte[] a, byte[] b) {
        int same = 0, max = Math.max(a.length, b.length);
        for (int i = 0; i < Math.min(a.length, b.length); i++) if (a[i] == b[i]) same++;
        return max == 0 ? 100 : same * 100 / max;
    }
}
