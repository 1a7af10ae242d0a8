// Stand-in for the app's own backend (not obtainable): a small in-memory server for the endpoints
// of util.Constant, written from the app's callers. Operator content comes from /server/seed.json.
// It also serves the article and store pages (Constant.WEB_URL) and the stand-in of WeChat's web service (WechatWeb).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * A loopback HTTP server that keeps every record in memory as fastjson JSONObjects held in the
 * lists below. Requests reach exchange(), which serves stored files, hands sns/ and store/ paths
 * elsewhere, and sends everything else through the routes map. The handler runs while holding this
 * object's monitor, so the shared lists and the seed change one request at a time. Keys beginning
 * with an underscore are internal bookkeeping: copy() strips them from every answer, so handlers
 * may leave them on the records they return.
 */
public class BackendServer {
    /**
     * Every stored timestamp uses this fixed-width pattern, which is why many filters compare
     * dates and times as plain strings: "yyyy-MM-dd HH:mm:ss" text sorts the same way as the times
     * it encodes, and its first ten characters are the date.
     */
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * The only user fields userOut() exposes; the password hash, balances, points and every
     * underscore key stay out of login and info answers.
     */
    static final String[] USER_KEYS = {"id", "phone", "username", "image", "sex", "birthday", "province", "city",
            "area", "address", "referral_code", "imToken", "updateTime", "openid"};
    /**
     * Teacher form fields that profile() copies from the request; a key missing from the request
     * keeps its old value, or becomes an empty string when the profile never had it.
     */
    static final String[] PROFILE_KEYS = {"truename", "image", "first_category", "first_category_name", "category_id",
            "category_name", "sub_category", "age", "big_money", "small_money", "shool_name", "from", "condition", "content"};
    /**
     * Indexed by DayOfWeek.getValue() % 7, so Sunday (7) maps to index 0 and Monday (1) to index
     * 1.
     */
    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * A route handler: its return value becomes the envelope's data after copy(), and a Fail it
     * throws becomes the errcode and errmsg.
     */
    interface H {
        Object run(Q q) throws Exception;
    }

    /**
     * A business error carried to exchange(), which answers it with HTTP status 200, the code as
     * errcode and an empty array as data; the one-argument form uses code 1.
     */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(1, msg);
        }
    }

    /**
     * The parsed request: parameters from the query string and then the body, multipart file
     * parts, and the user and role set by auth(). A fresh Q is built for each request, and planPay
     * builds one by hand to rerun buildPlan with a stored form.
     */
    class Q {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JSONObject user;
        int role = 1;

        /**
         * Never null: a missing parameter reads as an empty string and every value is trimmed,
         * which is why handlers test optional fields with isEmpty().
         */
        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        /**
         * Parses as a double and truncates, so "2.9" gives 2 and "3" gives 3; a missing or
         * unparsable value gives def.
         */
        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (Exception e) {
                return def;
            }
        }

        /**
         * A missing or unparsable value gives 0, so amount checks such as coin <= 0 also reject
         * empty input.
         */
        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (Exception e) {
                return 0;
            }
        }

        /**
         * Requires an authenticated caller: without a valid token it throws code 10003. Some
         * handlers call it only for this check and ignore the result.
         */
        JSONObject me() {
            if (user == null) throw new Fail(10003, "请重新登录");
            return user;
        }

        /**
         * Like me(), but also requires the caller's profile to be in state 3, the state
         * approveTeacher sets.
         */
        JSONObject teacher() {
            JSONObject u = me();
            if (!approved(u)) throw new Fail("请先完成老师认证");
            return u;
        }
    }

    private final HttpServer http;
    private final Map<String, H> routes = new HashMap<>();
    /**
     * Shared random source for SMS codes, referral codes, IM tokens, upload names and payment
     * nonces.
     */
    private final SecureRandom rnd = new SecureRandom();
    /**
     * Loaded by start(); handlers read configuration such as tasks, boards, fee_rate and
     * before_minutes from it on every request, so a setting() change takes effect at once.
     */
    private JSONObject seed;
    private WechatWeb wechat;
    private String base;
    /**
     * One counter for the ids of every record kind and for the suffix of order numbers; the first
     * id handed out is 1001. Because lessons and master classes both draw from it, a course id
     * never names one of each.
     */
    private int seq = 1000;
    /**
     * Records refer to each other through id fields such as _user, userid, teacher_id, order_no
     * and _master. Entries are only removed or replaced in a few places: slots on cancellation,
     * plans on modify or payment.
     */
    private final List<JSONObject> users = new ArrayList<>(), slots = new ArrayList<>(), lessons = new ArrayList<>(),
            orders = new ArrayList<>(), masters = new ArrayList<>(), plans = new ArrayList<>(), bills = new ArrayList<>(),
            pointsLog = new ArrayList<>(), notices = new ArrayList<>(), addresses = new ArrayList<>(),
            exchanges = new ArrayList<>(), messages = new ArrayList<>(), relations = new ArrayList<>(),
            annexes = new ArrayList<>(), rooms = new ArrayList<>(), logs = new ArrayList<>(), recharges = new ArrayList<>();
    /**
     * Served under files/: the generated seed images and uploads, keyed by file name.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    /**
     * Phone to {code, expiry in epoch milliseconds as a string}; a new sendCode replaces the
     * previous entry.
     */
    private final Map<String, String[]> codes = new HashMap<>();
    /**
     * The last code sent to each phone, kept even after checkCode removes the entry from codes.
     */
    private final Map<String, String> lastCodes = new HashMap<>();

    public BackendServer(int port) throws IOException {
        // Binds to loopback only and sends every path to exchange(); a port of 0 lets the system
        // pick one, and start() reads the bound port back.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        routes();
    }

    public static void main(String[] args) throws IOException {
        // The optional first argument is the port; 8080 otherwise.
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("backend at " + s.getBaseUrl());
    }

    public void start() throws IOException {
        // start() must run before any request, since base, seed and wechat are only set here; base
        // comes first because the seed text refers to it.
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = BackendServer.class.getResourceAsStream("/server/seed.json")) {
            if (in == null) throw new IOException("/server/seed.json is not on the class path");
            // Every {base} placeholder in the seed is replaced before parsing, so seeded URLs
            // point at this server.
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            seed = JSON.parseObject(text);
            // Each PNG the seed names under files/ gets a generated one-pixel image whose colour
            // comes from the hash of the file name, so those URLs resolve without any file on
            // disk.
            Matcher m = Pattern.compile(Pattern.quote(base) + "files/([\\w.-]+\\.png)").matcher(text);
            while (m.find()) files.put(m.group(1), png(m.group(1).hashCode()));
        }
        // The first seed avatar goes to WechatWeb; img() falls back to the same avatar.
        wechat = new WechatWeb(seed.getJSONArray("avatars").getString(0));
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String getBaseUrl() {
        return base;
    }

    /** The SMS gateway's last message to this phone. */
    public synchronized String lastCode(String phone) {
        // Null when no code was ever sent to that phone.
        return lastCodes.get(phone);
    }

    /** Operator review: passes the pending certification (or pending profile update) of a teacher. */
    public synchronized boolean approveTeacher(String phone) {
        // Two reviews share this method: a first application is approved in place, otherwise a
        // pending profile update is merged into the profile. False when the phone is unknown, the
        // user has no profile, or nothing is waiting in state 1.
        JSONObject u = byPhone(phone);
        JSONObject pf = u == null ? null : u.getJSONObject("profile");
        if (pf == null) return false;
        JSONObject pending = u.getJSONObject("pending");
        // A first application waiting in state 1 becomes state 3; approved_at, which newTeachers
        // sorts by, is written only here.
        if (pf.getIntValue("state") == 1) {
            pf.put("state", 3);
            pf.put("remarks", "");
            pf.put("approved_at", now());
            notify(u, "认证通过", "您的老师认证已通过");
            return true;
        }
        if (pending != null && pending.getIntValue("state") == 1) {
            pending.put("state", 3);
            pending.put("remarks", "");
            pf.put("bakState", 3);
            // Copies every pending field except the three review fields, so the profile keeps its
            // own state 3 while bakState records that the update passed.
            for (String k : pending.keySet())
                if (!k.equals("state") && !k.equals("bakState") && !k.equals("remarks")) pf.put(k, pending.get(k));
            notify(u, "资料修改已通过", "");
            return true;
        }
        return false;
    }

    /** Operator grant of reward coins (usable for payment, not withdrawable). */
    public synchronized boolean grantReward(String phone, double coin) {
        // An unknown phone or a non-positive amount changes nothing and returns false.
        JSONObject u = byPhone(phone);
        if (u == null || coin <= 0) return false;
        // Reward coin can be spent through debit() but wallet/withdraw only draws on balance;
        // reward_total keeps the lifetime sum shown as cumulativeReward.
        u.put("reward_coin", round(u.getDoubleValue("reward_coin") + coin));
        u.put("reward_total", round(u.getDoubleValue("reward_total") + coin));
        // Bill kind 4, with the whole amount on the reward side and no cash.
        bill(u, 4, "平台奖励", 0, coin, orderNo(), 3);
        return true;
    }

    /** Operator setting (a seed value such as before_minutes); returns the old value. */
    public synchronized Object setting(String key, Object value) {
        // seed.put returns the previous value, or null when the key is new.
        return seed.put(key, value);
    }

    // ---------------------------------------------------------------- transport

    private void exchange(HttpExchange ex) throws IOException {
        // Leading slashes are removed, so "/user/login" and "user/login" are the same path.
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        // Stored files bypass the JSON envelope; a missing name answers 404 with no body.
        if (path.startsWith("files/")) {
            byte[] b;
            synchronized (this) {
                b = files.get(path.substring(6));
            }
            send(ex, b == null ? 404 : 200, b == null ? "text/plain" : type(b), b);
            return;
        }
        // sns/ and store/ paths also skip the envelope and the token: sns/ gets WechatWeb's JSON,
        // store/ the HTML built by page(), both from query parameters only.
        if (path.startsWith("sns/") || path.startsWith("store/")) {
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            String text;
            synchronized (this) {
                text = path.startsWith("sns/") ? wechat.answer(path, p).toJSONString() : page(path, p);
            }
            send(ex, 200, (path.startsWith("sns/") ? "application/json" : "text/html") + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            return;
        }
        // An ordered object, so the answer always lists errcode, errmsg and data in that order.
        JSONObject env = new JSONObject(true);
        try {
            Q q = new Q();
            // The body is read before taking the lock, so a slow upload does not hold up other
            // requests.
            parse(ex, q);
            synchronized (this) {
                // An "api/v1/" prefix is optional: the route is found with or without it.
                H h = path.startsWith("api/v1/") ? routes.get(path.substring(7)) : routes.get(path);
                if (h == null) throw new Fail(404, "接口不存在");
                // An unknown route fails with 404 before auth runs. auth itself never fails; it
                // only leaves q.user null, and me() decides later whether a login is needed.
                auth(q);
                Object data = h.run(q);
                // Success always carries errcode 0, and data is copied while the lock is still
                // held, so the answer is a snapshot taken before the next request can change the
                // records.
                env.put("errcode", 0);
                env.put("errmsg", "ok");
                env.put("data", copy(data));
            }
        } catch (Fail f) {
            // Whatever a handler changed before throwing stays changed, since nothing is rolled
            // back; handlers therefore validate before they mutate.
            env.put("errcode", f.code);
            env.put("errmsg", f.getMessage());
            env.put("data", new JSONArray());
        } catch (Exception e) {
            // Any other exception, such as a malformed date or JSON parameter, is printed and
            // answered as errcode 500 with empty data.
            e.printStackTrace();
            env.put("errcode", 500);
            env.put("errmsg", "服务器错误");
            env.put("data", new JSONArray());
        }
        // Every API answer has HTTP status 200; errors travel in errcode.
        // DisableCircularReferenceDetect stops fastjson from writing a repeated object as a $ref
        // entry.
        send(ex, 200, "application/json; charset=utf-8",
                JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    /** Sends the body (none when null) with its status and content type. */
    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        // A length of -1 tells HttpExchange that no body follows, which is how a missing file is
        // answered.
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
        ex.close();
    }

    private void parse(HttpExchange ex, Q q) throws IOException {
        // Query parameters are read first and body fields second, so a body field overrides a
        // query parameter of the same name.
        form(ex.getRequestURI().getRawQuery(), q.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) {
            // Takes the boundary from the Content-Type, quoted or not, and forms the delimiter
            // "--" plus boundary; ISO-8859-1 maps characters to bytes one to one.
            byte[] sep = ("--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
            int at = find(body, sep, 0);
            while (at >= 0) {
                // A part's headers start two bytes after its delimiter, past the CRLF. The closing
                // delimiter is found like the others but has no delimiter after it, so the loop
                // ends there.
                int start = at + sep.length + 2, next = find(body, sep, start);
                if (next < 0) break;
                int hEnd = find(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
                // The value runs from after the blank line to two bytes before the next delimiter,
                // dropping the CRLF that precedes it.
                byte[] val = java.util.Arrays.copyOfRange(body, hEnd + 4, next - 2);
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (n.find()) {
                    // A part with a filename is kept as raw bytes in files; any other named part
                    // becomes a UTF-8 text parameter; parts without a name are ignored.
                    if (head.contains("filename=")) q.files.put(n.group(1), val);
                    else q.p.put(n.group(1), new String(val, StandardCharsets.UTF_8));
                }
                at = next;
            }
        } else {
            // Any non-multipart body, whatever its Content-Type, is parsed as URL-encoded form
            // data.
            form(new String(body, StandardCharsets.UTF_8), q.p);
        }
    }

    /**
     * Splits on & and the first =; a pair without = maps its key to an empty string, a repeated
     * key keeps its last value, and URLDecoder turns + into a space. Null or empty input adds
     * nothing.
     */
    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8);
            into.put(k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
    }

    /**
     * Plain byte search for w in b from position from (clamped to 0); -1 when w does not occur or
     * is longer than what remains.
     */
    private static int find(byte[] b, byte[] w, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - w.length; i++) {
            for (int j = 0; j < w.length; j++) if (b[i + j] != w[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** HS256 JWT with claims id, phone, invite, role, exp; key from ladderplayer.jwt.key. */
    private void auth(Q q) {
        // The token is a request parameter. Any failure below, an exception included, returns
        // quietly with q.user left null and role 1, so only handlers that call me() reject the
        // request.
        String[] t = q.s("token").split("\\.");
        if (t.length != 3) return;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The signing key comes from the ladderplayer.jwt.key system property, with a built-in
            // default when it is unset.
            mac.init(new SecretKeySpec(System.getProperty("ladderplayer.jwt.key", "ladderplayer-dev")
                    .getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sig = mac.doFinal((t[0] + "." + t[1]).getBytes(StandardCharsets.UTF_8));
            // MessageDigest.isEqual compares the whole signature regardless of where it first
            // differs.
            if (!MessageDigest.isEqual(sig, b64(t[2]))) return;
            JSONObject c = JSON.parseObject(new String(b64(t[1]), StandardCharsets.UTF_8));
            // exp is in epoch seconds; a token without exp does not expire.
            if (c.containsKey("exp") && c.getLongValue("exp") < System.currentTimeMillis() / 1000) return;
            JSONObject u = byId(c.getIntValue("id"));
            // The token must name an existing user and that user's current phone.
            if (u == null || !u.getString("phone").equals(c.getString("phone"))) return;
            q.user = u;
            // Role 2 is taken only from a claim of exactly 2; every other value gives role 1.
            // Handlers use it to pick the teacher or the student side of a record.
            q.role = c.getIntValue("role") == 2 ? 2 : 1;
        } catch (Exception ignored) {
        }
    }

    private static byte[] b64(String s) {
        // Accepts both Base64 alphabets, with or without padding, by mapping the standard
        // characters to their URL-safe forms and dropping '='; the URL decoder accepts unpadded
        // input.
        return Base64.getUrlDecoder().decode(s.replace('+', '-').replace('/', '_').replace("=", ""));
    }

    /** Copies the answer; strings are kept clear of what the app's body clean-up would break. */
    private static Object copy(Object o) {
        // A deep copy, so an answer never shares objects with the stored records; keys starting
        // with an underscore are left out at every level.
        if (o instanceof Map) {
            JSONObject r = new JSONObject(true);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
                if (!String.valueOf(e.getKey()).startsWith("_")) r.put(String.valueOf(e.getKey()), copy(e.getValue()));
            return r;
        }
        if (o instanceof List) {
            JSONArray r = new JSONArray();
            for (Object x : (List<?>) o) r.add(copy(x));
            return r;
        }
        if (o instanceof String) {
            // Double quotes become single quotes, backslashes become slashes, and a leading [ or
            // trailing ] becomes a full-width bracket: the text [a"b\c] comes out as 【a'b/c】.
            String s = ((String) o).replace('"', '\'').replace('\\', '/');
            if (s.startsWith("[")) s = "【" + s.substring(1);
            if (s.endsWith("]")) s = s.substring(0, s.length() - 1) + "】";
            return s;
        }
        // Numbers, booleans and null pass through unchanged.
        return o;
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject obj(Object... kv) {
        // Alternating key, value pairs in insertion order; an odd argument count throws
        // ArrayIndexOutOfBoundsException, and a repeated key keeps the later value.
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONArray arr(java.util.Collection<?> c) {
        JSONArray a = new JSONArray();
        a.addAll(c);
        return a;
    }

    static String hours(int min) {
        // Fifty minutes count as one class hour: 100 gives "2", 25 gives "0.5", 75 gives "1.5".
        return min % 50 == 0 ? String.valueOf(min / 50) : String.valueOf(min / 50.0);
    }

    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        // Missing or null values become empty strings, so the result always has every key.
        for (String k : keys) o.put(k, src.get(k) == null ? "" : src.get(k));
        return o;
    }

    static String now() {
        return LocalDateTime.now().format(DT);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static LocalDateTime at(String s) {
        // Accepts slashes in the date, a bare date (read as midnight) and a time without seconds;
        // any other shape throws DateTimeParseException, which exchange reports as errcode 500.
        s = s.trim().replace('/', '-');
        if (s.length() == 10) s += " 00:00:00";
        if (s.length() == 16) s += ":00";
        return LocalDateTime.parse(s, DT);
    }

    static String fmt(LocalDateTime t) {
        return t.format(DT);
    }

    static String hm(String t) {
        // Normalises a time to zero-padded HH:mm, the form slots store: "9:30" gives "09:30", "9"
        // gives "09:00", and "09:30:00" drops its seconds to "09:30".
        String[] a = t.trim().split(":");
        return String.format("%02d:%s", Integer.parseInt(a[0]), a.length > 1 ? a[1] : "00");
    }

    static String money(double v) {
        // Two decimals with a dot whatever the default locale; money on records is stored as these
        // strings.
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double round(double v) {
        // Rounds to cents with Math.round: 12.3456 becomes 1234.56, then 1235, then 12.35.
        return Math.round(v * 100) / 100.0;
    }

    private int id() {
        return ++seq;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        // Two hex digits per byte, so hex(16) gives 32 characters.
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private String orderNo() {
        // The id suffix keeps numbers made within the same second distinct.
        return "LP" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id();
    }

    static String sha(String s) {
        // Lower-case hex SHA-256 of the UTF-8 text; used for stored passwords and for payParams'
        // sign.
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONArray list(String s) {
        // Accepts either a JSON array or a comma-separated list: "a, b,,c" gives [a, b, c] and
        // null or empty gives []. JSON elements keep their JSON types, so numbers stay numbers.
        s = s == null ? "" : s.trim();
        if (s.startsWith("[")) return JSON.parseArray(s);
        JSONArray a = new JSONArray();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) a.add(x.trim());
        return a;
    }

    static <T> List<T> where(List<T> from, Predicate<T> p) {
        // Returns a new list; removing from it leaves the source alone, but its elements are the
        // stored records themselves.
        return from.stream().filter(p).collect(Collectors.toList());
    }

    static JSONObject paged(List<?> all, int page, int per) {
        // A page below 1 slices as page 1 but is echoed as given. With 23 items and per 10, page 3
        // gives from = 20, three items and last_page 3; a page past the end gives empty data. per
        // must be positive, since 0 divides by zero.
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * per);
        return obj("current_page", page, "last_page", Math.max(1, (all.size() + per - 1) / per), "per_page", per,
                "total", all.size(), "data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + per))));
    }

    static byte[] png(int color) {
        try {
            BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
            // Only the low 24 bits are used as the RGB colour.
            img.setRGB(0, 0, color & 0xffffff);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, "png", o);
            return o.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String type(byte[] b) {
        // Sniffs the leading bytes for the few types this server stores; anything else is served
        // as application/octet-stream.
        if (b.length > 3 && b[0] == (byte) 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 2 && b[0] == (byte) 0xff && b[1] == (byte) 0xd8) return "image/jpeg";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I') return "image/gif";
        if (b.length > 3 && b[0] == 'I' && b[1] == 'D' && b[2] == '3') return "audio/mpeg";
        return "application/octet-stream";
    }

    private JSONObject byId(int id) {
        // Linear scans over users; register() keeps ids, phones and referral codes unique.
        for (JSONObject u : users) if (u.getIntValue("id") == id) return u;
        return null;
    }

    private JSONObject byPhone(String phone) {
        for (JSONObject u : users) if (u.getString("phone").equals(phone)) return u;
        return null;
    }

    private JSONObject byCode(String code) {
        for (JSONObject u : users) if (u.getString("referral_code").equals(code)) return u;
        return null;
    }

    private static JSONObject find(List<JSONObject> in, String key, Object v) {
        // Compares String.valueOf of both sides, so a stored number 1001 matches the parameter
        // "1001"; a null v matches a record missing the key, since both read as "null".
        for (JSONObject o : in) if (String.valueOf(o.get(key)).equals(String.valueOf(v))) return o;
        return null;
    }

    private static JSONObject must(JSONObject o, String msg) {
        // Turns a failed lookup into a Fail with code 1 and the given message.
        if (o == null) throw new Fail(msg);
        return o;
    }

    static boolean approved(JSONObject u) {
        // Profile state 3 is the only approved state; no profile means not a teacher.
        JSONObject p = u.getJSONObject("profile");
        return p != null && p.getIntValue("state") == 3;
    }

    private String img(JSONObject u) {
        JSONObject p = u.getJSONObject("profile");
        // An approved teacher's profile photo wins when set, then the account image, then the
        // first seed avatar when both are empty.
        String i = p != null && approved(u) && !p.getString("image").isEmpty() ? p.getString("image") : u.getString("image");
        return i.isEmpty() ? seed.getJSONArray("avatars").getString(0) : i;
    }

    private String name(JSONObject u) {
        // An approved teacher is shown by the profile's truename when it is not empty; everyone
        // else by username.
        return approved(u) && !u.getJSONObject("profile").getString("truename").isEmpty()
                ? u.getJSONObject("profile").getString("truename") : u.getString("username");
    }

    private JSONObject userOut(JSONObject u) {
        JSONObject o = pick(u, USER_KEYS);
        // Users who never applied get a placeholder info in state 0, so every answer carries an
        // info object.
        o.put("info", u.get("profile") != null ? u.get("profile") : obj("state", 0, "bakState", 0, "from", ""));
        return o;
    }

    private void notify(JSONObject u, String title, String text) {
        // Notices belong to one user through _user and start unread (status 0); the text fills
        // both introduce and detail.
        notices.add(obj("id", id(), "_user", u.getIntValue("id"), "title", title, "introduce", text, "detail", text,
                "status", 0, "created_at", now()));
    }

    private void addPoints(JSONObject u, int pts, int exp, String why) {
        // Experience accumulates without a trace; only a non-zero points change leaves a row in
        // pointsLog, which level/points lists.
        u.put("points", u.getIntValue("points") + pts);
        u.put("level_exp", u.getIntValue("level_exp") + exp);
        if (pts != 0) pointsLog.add(obj("_user", u.getIntValue("id"), "name", why, "award_points", pts, "created_at", now()));
    }

    private void task(JSONObject u, String tab) {
        // Counts at most num completions per task per day, keyed by today's date plus the tab, and
        // awards points and experience each time. Tasks sharing a tab share one counter, and the
        // first one that has reached its num ends the whole call, so with num 3 a fourth call on
        // the same day awards nothing.
        for (Object o : seed.getJSONArray("tasks")) {
            JSONObject t = (JSONObject) o;
            if (!t.getString("tab").equals(tab)) continue;
            JSONObject done = u.getJSONObject("tasks");
            String k = today() + tab;
            if (done.getIntValue(k) >= t.getIntValue("num")) return;
            done.put(k, done.getIntValue(k) + 1);
            addPoints(u, t.getIntValue("points"), t.getIntValue("exp"), "任务：" + t.getString("name"));
        }
    }

    private JSONArray rows() {
        JSONArray a = new JSONArray();
        // Half-hour start times from day_start up to but not including day_end: 08:00 to 10:00
        // gives 08:00, 08:30, 09:00 and 09:30. These are the only start times issueTime accepts.
        for (LocalDateTime t = at(today() + " " + seed.getString("day_start")); t.isBefore(at(today() + " " + seed.getString("day_end"))); t = t.plusMinutes(30))
            a.add(t.toLocalTime().toString());
        return a;
    }

    private int days() {
        return seed.getIntValue("publish_days");
    }

    private double fee(double coin) {
        // Platform fee on a coin amount, rounded to cents: with a fee_rate of 0.1, 85.5 gives
        // 8.55.
        return round(coin * seed.getDoubleValue("fee_rate"));
    }

    private double[] debit(JSONObject u, double amount) {
        // Takes cash balance first and reward coin only for the rest, failing before any change
        // when both together fall short (1e-9 absorbs floating error). With balance 30 and reward
        // 50, an amount of 60 takes 30 and 30. spent grows by the whole amount and feeds the VIP
        // level in rankRow. Returns {cash part, reward part}, which callers store for refunds.
        double cash = u.getDoubleValue("balance"), reward = u.getDoubleValue("reward_coin");
        if (cash + reward + 1e-9 < amount) throw new Fail("余额不足");
        double fromCash = Math.min(cash, amount), fromReward = round(amount - fromCash);
        u.put("balance", round(cash - fromCash));
        u.put("reward_coin", round(reward - fromReward));
        u.put("spent", round(u.getDoubleValue("spent") + amount));
        return new double[]{fromCash, fromReward};
    }

    private JSONObject bill(JSONObject u, int liq, String title, double cash, double reward, String orderNo, int state) {
        // Appends a wallet record. The after-balances are read from the user now, so callers
        // update balances first; liq fills both deal_type and liqType. Kinds used here: 1
        // withdrawal, 3 payment, 4 reward, 6 refund, 7 plan payment, 8 income. other holds course
        // details that courseRow() and pay() fill in afterwards.
        JSONObject b = obj("id", id(), "_user", u.getIntValue("id"), "title", title, "business_name", title,
                "business_image", img(u), "deal_type", liq, "liqType", liq, "pay_coin", money(cash + reward),
                "cash_coin", money(cash), "reward_coin", money(reward), "cash_coin_after", money(u.getDoubleValue("balance")),
                "reward_coin_after", money(u.getDoubleValue("reward_coin")), "state", state, "order_no", orderNo,
                "remarks", "", "info", title, "pay_at", now(), "created_at", now(), "updated_at", now(),
                "other", obj("payFrom", "YE", "coin", money(cash + reward), "course_minute", "", "coursestarttime", "",
                        "teacher_name", "", "plan_no", "", "start_date", "", "end_date", "", "course_num", "",
                        "loop_weeks", "", "student", obj(), "plan_time", new JSONArray()), "course", new JSONArray());
        bills.add(b);
        return b;
    }

    private JSONObject payParams(String no, double amount) {
        // Builds client payment parameters with a random prepay id and nonce; nothing here changes
        // an order or a balance.
        JSONObject p = obj("appid", seed.getString("wx_appid"), "partnerid", seed.getString("wx_partnerid"),
                "prepayid", "wx" + hex(14), "package", "Sign=WXPay", "noncestr", hex(16),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "order_no", no, "coin", money(amount));
        StringBuilder sb = new StringBuilder();
        // The sign is made from key=value& pairs in key order, taken before sign itself is added:
        // the first 32 hex digits of their SHA-256, upper-cased.
        for (String k : new TreeSet<>(p.keySet())) sb.append(k).append('=').append(p.get(k)).append('&');
        p.put("sign", sha(sb.toString()).substring(0, 32).toUpperCase(Locale.ROOT));
        return p;
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // account
        routes.put("user/login", this::login);
        routes.put("user/register", this::register);
        routes.put("user/sendCode", this::sendCode);
        routes.put("user/wxLogin", this::wxLogin);
        routes.put("user/wxBind", this::wxBind);
        // Checks the code against the caller's own phone without consuming it, so the same code
        // still works for a later call that does consume it.
        routes.put("user/checkCode", q -> {
            checkCode(q.me().getString("phone"), q.s("code"), false);
            return new JSONArray();
        });
        routes.put("user/forgetPassword", this::forgetPassword);
        routes.put("user/modifyPassword", this::modifyPassword);
        routes.put("user/info", q -> userOut(q.me()));
        routes.put("user/modifyInfo", this::modifyInfo);
        routes.put("user/avatars", q -> seed.getJSONArray("avatars"));
        routes.put("user/device", q -> {
            // Stores every parameter under _device, which copy() keeps out of answers.
            q.me().put("_device", new JSONObject(new HashMap<String, Object>(q.p)));
            return new JSONArray();
        });
        routes.put("common/protocol", q -> seed.getString("protocol"));
        routes.put("im/login", q -> {
            // accid is a referral code, and the token must equal that account's imToken; 302 is
            // only an errcode, the HTTP status stays 200.
            JSONObject u = byCode(q.s("accid"));
            if (u == null || !u.getString("imToken").equals(q.s("token"))) throw new Fail(302, "invalid token");
            return obj("accid", q.s("accid"));
        });
        routes.put("im/user", q -> {
            JSONObject u = byCode(q.s("accid"));
            if (u == null) throw new Fail(404, "no such account");
            return obj("accid", q.s("accid"), "name", u.getString("username"));
        });
        // home
        routes.put("home/banner", this::banner);
        routes.put("home/notice", q -> {
            // Hands out each seed notice once per user: titles already sent are remembered in
            // _seen, so a second call returns only notices added to the seed since. Requires
            // login.
            JSONArray out = new JSONArray(), seen = q.me().getJSONArray("_seen");
            for (Object n : seed.getJSONArray("notices"))
                if (!seen.contains(((JSONObject) n).getString("title"))) {
                    out.add(n);
                    seen.add(((JSONObject) n).getString("title"));
                }
            return out;
        });
        routes.put("home/ranking", q -> {
            JSONObject boards = new JSONObject(true);
            // One entry per seed board, built by board() with the request's min and max.
            for (Object b : seed.getJSONArray("boards")) boards.put(((JSONObject) b).getString("key"), board((JSONObject) b, q));
            return obj("data", boards);
        });
        // An empty storeid lists every seed article, ten per page.
        routes.put("home/articles", q -> paged(where(seed.getJSONArray("articles").toJavaList(JSONObject.class),
                a -> q.s("storeid").isEmpty() || a.getString("storeid").equals(q.s("storeid"))), q.i("page", 1), 10));
        routes.put("home/newTeachers", q -> {
            List<JSONObject> t = where(users, BackendServer::approved);
            // Newest approval first; approved_at strings sort as times because of the fixed DT
            // pattern. num (default 5) caps the list.
            t.sort(Comparator.comparing((JSONObject u) -> u.getJSONObject("profile").getString("approved_at")).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject u : t.subList(0, Math.min(t.size(), q.i("num", 5))))
                out.add(obj("id", u.get("id"), "username", name(u), "image", img(u),
                        "category_name", u.getJSONObject("profile").get("category_name")));
            return out;
        });
        // A single root with id "0" whose data holds every subcategory of every seed category.
        routes.put("category/newTree", q -> arr(List.of(obj("id", "0", "category_name", "全部", "data", subCategories()))));
        routes.put("category/newIndex", q -> seed.getJSONArray("categories"));
        routes.put("category/list", q -> subCategories());
        routes.put("category/index", q -> subCategories());
        // search
        routes.put("member/search", this::memberSearch);
        routes.put("teacher/statusOptions", q -> seed.getJSONArray("teacher_states"));
        routes.put("member/searchByTime", this::searchByTime);
        routes.put("agency/search", q -> paged(where(seed.getJSONArray("agencies").toJavaList(JSONObject.class),
                a -> a.getString("title").contains(q.s("title")) && a.getString("province").contains(q.s("province"))
                        && a.getString("city").contains(q.s("city")) && a.getString("area").contains(q.s("area"))), q.i("page", 1), 10));
        routes.put("member/teacherDetails", q -> {
            JSONObject t = must(byId(q.i("member_id", 0)), "老师不存在");
            if (!approved(t)) throw new Fail("老师不存在");
            // Students are counted once each, from the teacher's booked, running or finished
            // lessons plus those linked by relation/add; courseNum counts finished lessons (state
            // "3") only.
            Set<Integer> students = new LinkedHashSet<>();
            for (JSONObject l : teaching(t)) students.add(l.getIntValue("userid"));
            for (JSONObject r : relations) if (r.getIntValue("teacher_id") == t.getIntValue("id")) students.add(r.getIntValue("student_id"));
            return obj("courseNum", where(teaching(t), l -> l.getString("state").equals("3")).size(),
                    "friendNum", students.size(), "info", t.get("profile"));
        });
        routes.put("member/leaveMessage", q -> {
            JSONObject t = must(byId(q.i("teacher_id", 0)), "老师不存在");
            if (q.s("remark").isEmpty()) throw new Fail("请输入留言内容");
            // The message is stored, the teacher is notified, and the sender's LeaveMessage task
            // advances.
            messages.add(obj("id", id(), "teacher_id", t.get("id"), "userid", q.me().get("id"), "remark", q.s("remark"), "created_at", now()));
            notify(t, "学员留言", q.me().getString("username") + "：" + q.s("remark"));
            task(q.me(), "LeaveMessage");
            return "留言成功";
        });
        routes.put("member/centerData", q -> {
            // Finished lessons on the caller's side given by the token role; the month is the
            // yyyy-MM prefix of today.
            List<JSONObject> done = where(mine(q), l -> l.getString("state").equals("3"));
            String month = today().substring(0, 7);
            return obj("completeMonthCourse", where(done, l -> l.getString("coursestarttime").startsWith(month)).size(),
                    "completeCourse", done.size(), "accumulatedIncome", money(q.me().getDoubleValue("income")));
        });
        // booking
        routes.put("subscribe/teacherTime", this::teacherRecentTime);
        routes.put("subscribe/check", q -> {
            JSONObject c = conflicts(must(byId(q.i("teacher_id", 0)), "老师不存在"), q.me(), JSON.parseArray(q.s("course")));
            // An empty array means no conflict; otherwise the lists of clashing times are returned
            // as data, not as an error.
            return c.getJSONArray("teacher").isEmpty() && c.getJSONArray("student").isEmpty() ? new JSONArray() : c;
        });
        routes.put("subscribe/preview", this::preview);
        routes.put("order/createSubscribe", q -> obj("order_no", createSubscribe(q)));
        // master classes
        routes.put("master/list", this::masterList);
        routes.put("master/detail", q -> masterOut(must(find(masters, "id", q.s("id")), "课程不存在")));
        routes.put("master/mine", q -> {
            JSONObject t = q.me();
            List<JSONObject> out = new ArrayList<>();
            // Inserting at index 0 lists the caller's newest classes first.
            for (JSONObject m : masters) if (m.getIntValue("userid") == t.getIntValue("id")) out.add(0, masterOut(m));
            return paged(out, q.i("page", 1), 10);
        });
        routes.put("master/add", this::masterAdd);
        routes.put("master/cancel", this::masterCancel);
        routes.put("master/members", q -> {
            JSONObject m = must(find(masters, "id", q.s("course")), "课程不存在");
            JSONArray out = new JSONArray();
            // Only paid enrolments (order state "2") are listed.
            for (JSONObject o : enrolled(m)) {
                JSONObject s = byId(o.getIntValue("userid"));
                out.add(obj("username", s.get("username"), "referral_code", s.get("referral_code"), "img", img(s)));
            }
            return out;
        });
        // timetable and classroom
        routes.put("course/dates", q -> {
            Set<String> d = new TreeSet<>();
            // Distinct days, sorted, on which the caller has a booked lesson or a non-cancelled
            // master class in the token's role.
            for (JSONObject l : mine(q)) d.add(l.getString("coursestarttime").substring(0, 10));
            for (JSONObject m : myMasters(q)) d.add(m.getString("coursestarttime").substring(0, 10));
            return arr(d);
        });
        routes.put("course/day", this::courseDay);
        routes.put("course/studentWeek", q -> week(q, q.me(), false));
        routes.put("course/cancelQuery", q -> {
            JSONObject l = lessonOf(q, q.s("courseid"));
            // msg "1" means the lesson can be cancelled and title says how; "0" means title holds
            // the reason it cannot.
            String why = cancelBlock(l);
            return obj("title", why != null ? why : "上课时间：" + l.getString("coursestarttime").substring(0, 16) + "，取消后课时费将原路退回余额",
                    "msg", why != null ? "0" : "1", "casuse", seed.getJSONArray("cancel_reasons"), "time", l.get("coursestarttime"));
        });
        routes.put("course/cancel", this::cancelLesson);
        routes.put("room/state", q -> {
            // With no room given, looks for the teacher's room; only an open (state 1) room of
            // type 2, the type room() gives master classes, counts.
            for (JSONObject r : rooms)
                if ((q.s("room").isEmpty() ? r.getString("_teacher").equals(q.s("teacher_id")) : r.getString("room_id").equals(q.s("room")))
                        && r.getIntValue("state") == 1 && r.getIntValue("type") == 2)
                    return obj("in", 1, "room_id", r.get("room_id"));
            return new JSONArray();
        });
        routes.put("room/set", q -> room(q, q.s("courseid")));
        routes.put("room/start", q -> {
            JSONObject r = room(q, q.s("courseid")), c = courseOf(q, q.s("courseid"));
            // Only the course's teacher opens it; anyone else gets an empty success. A record with
            // a title is a master class and is flagged _started; a booked lesson moves from state
            // 1 to 2.
            if (c.getIntValue("_teacher") != q.me().getIntValue("id")) return new JSONArray();
            r.put("state", 1);
            if (c.containsKey("title")) c.put("_started", true);
            else if (c.getString("state").equals("1")) c.put("state", "2");
            return new JSONArray();
        });
        routes.put("room/finish", this::finish);
        routes.put("room/countDown", this::countDown);
        routes.put("room/log", q -> {
            logs.add(obj("courseid", q.s("courseid"), "user", q.me().get("id"), "client", q.s("client"), "content", q.s("content"), "created_at", now()));
            return new JSONArray();
        });
        routes.put("common/activity", q -> seed.getJSONObject("activity_setting"));
        routes.put("annex/add", q -> {
            // Appends images to the caller's annex for the course; annex/upload replaces them
            // instead.
            JSONObject a = annex(q, q.s("courseid"), q.me());
            a.getJSONArray("img").addAll(list(q.s("img")));
            return new JSONArray();
        });
        routes.put("annex/list", q -> {
            courseOf(q, q.s("course_id"));
            List<JSONObject> out = where(annexes, a -> a.getString("course_id").equals(q.s("course_id")));
            // Teacher annexes first: the key is false for them, and false sorts before true.
            out.sort(Comparator.comparing(a -> a.getIntValue("_teacher") == 0));
            return out;
        });
        routes.put("annex/upload", q -> {
            JSONObject a = annex(q, q.s("course_id"), q.me());
            a.put("img", list(q.s("img")));
            return new JSONArray();
        });
        routes.put("annex/teacherSave", q -> {
            for (Object o : JSON.parseArray(q.s("annexObj"))) {
                JSONObject in = (JSONObject) o;
                JSONObject course = courseOf(q, in.getString("course_id"));
                boolean own = in.getIntValue("user_id") == q.me().getIntValue("id");
                // The course's teacher may overwrite any participant's images; anyone else only
                // their own.
                if (!own && course.getIntValue("_teacher") != q.me().getIntValue("id")) throw new Fail("无权修改课件");
                JSONObject who = must(byId(in.getIntValue("user_id")), "用户不存在");
                annex(q, in.getString("course_id"), who).put("img", list(String.valueOf(in.get("img"))));
            }
            return new JSONArray();
        });
        routes.put("annex/last", q -> {
            JSONObject l = lessonOf(q, q.s("courseid"));
            // Looks back through earlier lessons of the same teacher and student, newest first,
            // and returns the images of the first one that has any; lessons of every state count.
            List<JSONObject> before = where(lessons, x -> x.getIntValue("teacher_id") == l.getIntValue("teacher_id")
                    && x.getIntValue("userid") == l.getIntValue("userid")
                    && x.getString("coursestarttime").compareTo(l.getString("coursestarttime")) < 0);
            before.sort(Comparator.comparing((JSONObject x) -> x.getString("coursestarttime")).reversed());
            for (JSONObject x : before) {
                JSONArray img = new JSONArray();
                for (JSONObject a : annexes) if (a.getString("course_id").equals(x.getString("courseid"))) img.addAll(a.getJSONArray("img"));
                if (!img.isEmpty()) return obj("img", img);
            }
            return new JSONArray();
        });
        // notes
        routes.put("note/list", this::noteList);
        routes.put("note/comment", q -> {
            JSONObject l = lessonOf(q, q.s("courseid"));
            JSONObject c = l.getJSONObject("_comment") == null ? obj() : l.getJSONObject("_comment");
            JSONObject t = byId(l.getIntValue("teacher_id")), s = byId(l.getIntValue("userid"));
            // The handling fee is shown only to role 2; a lesson without a comment answers with
            // empty strings.
            return obj("c_name", l.get("c_name"), "time", span(l), "coin", l.get("coin"), "handling_fee", q.role == 2 ? fee(l.getDoubleValue("coin")) : 0,
                    "teacherImage", img(t), "teacherName", name(t), "stundentImage", img(s), "stundentName", s.get("username"),
                    "content", c.getOrDefault("content", ""), "commentTime", c.getOrDefault("created_at", ""),
                    "audio", c.getOrDefault("audio", ""), "audio_time", c.getOrDefault("audio_time", ""), "image", c.getOrDefault("image", ""));
        });
        routes.put("note/commit", q -> {
            JSONObject l = lessonOf(q, q.s("courseid"));
            // Only the lesson's teacher comments, and a new comment replaces the earlier one.
            if (l.getIntValue("teacher_id") != q.me().getIntValue("id")) throw new Fail("只有老师可以点评");
            l.put("_comment", obj("id", id(), "content", q.s("content"), "audio", q.s("audio"), "audio_time", q.s("audio_time"),
                    "image", q.s("image"), "created_at", now()));
            notify(byId(l.getIntValue("userid")), "课程点评", "老师点评了您 " + span(l) + " 的课程");
            return new JSONArray();
        });
        // orders
        routes.put("order/list", this::orderList);
        routes.put("order/detail", q -> {
            JSONObject o = orderOf(q, q.s("order_no"));
            JSONArray c = new JSONArray();
            for (JSONObject l : lessons) if (l.getString("order_no").equals(o.getString("order_no"))) c.add(lessonOut(l));
            return obj("course", c);
        });
        routes.put("order/cancelSubscribe", q -> {
            JSONObject o = orderOf(q, q.s("order_no"));
            // Only unpaid orders (state "-2"); cancelOrder also frees the slots they held.
            if (!o.getString("state").equals("-2")) throw new Fail("只能取消未支付的订单");
            cancelOrder(o);
            return new JSONArray();
        });
        routes.put("order/cancel", this::orderCancel);
        routes.put("order/create", this::createOrder);
        routes.put("order/pay", this::pay);
        // plans
        routes.put("plan/check", q -> {
            // The same generation as plan/add, without saving anything.
            JSONObject p = buildPlan(q, null);
            JSONObject c = planConflicts(p);
            return c.getJSONArray("teacher").isEmpty() && c.getJSONArray("student").isEmpty() ? new JSONArray() : c;
        });
        routes.put("plan/preview", q -> buildPlan(q, null));
        routes.put("plan/add", q -> {
            JSONObject p = buildPlan(q, null);
            // The plan must have the caller, an approved teacher, as its teacher, and no generated
            // lesson may clash.
            if (p.getIntValue("teacher_id") != q.teacher().getIntValue("id")) throw new Fail("只能为自己的学员安排课程");
            JSONObject c = planConflicts(p);
            if (!c.getJSONArray("teacher").isEmpty() || !c.getJSONArray("student").isEmpty())
                throw new Fail("上课时间冲突，请调整");
            p.put("id", id());
            p.put("plan_no", orderNo());
            p.put("created_at", now());
            plans.add(p);
            notify(byId(p.getIntValue("student_id")), "新的课程计划", p.getString("teacher_name") + "为您安排了" + p.getString("c_name") + "课程计划");
            return new JSONArray();
        });
        routes.put("plan/modify", q -> {
            JSONObject old = must(find(plans, "id", q.s("plan_id")), "计划不存在");
            // Only the plan's teacher may modify it, and only while unpaid; buildPlan keeps the
            // old id, plan_no and created_at, and the new object takes the old one's place in the
            // list.
            if (old.getIntValue("teacher_id") != q.me().getIntValue("id")) throw new Fail("计划不存在");
            if (!old.getString("state").equals("1")) throw new Fail("计划已支付或已取消，无法修改");
            JSONObject p = buildPlan(q, old);
            plans.set(plans.indexOf(old), p);
            return new JSONArray();
        });
        routes.put("plan/list", q -> {
            int me = q.me().getIntValue("id");
            // Role 2 lists plans the caller teaches, otherwise plans the caller takes; an empty
            // state or student_name matches all. Only the page's data list is returned.
            List<JSONObject> out = where(plans, p -> (q.role == 2 ? p.getIntValue("teacher_id") : p.getIntValue("student_id")) == me
                    && (q.s("state").isEmpty() || p.getString("state").equals(q.s("state")))
                    && p.getString("student_name").contains(q.s("student_name")));
            out.sort(Comparator.comparing((JSONObject p) -> p.getString("created_at")).reversed());
            return paged(out, q.i("page", 1), q.i("pagesize", 5)).get("data");
        });
        routes.put("plan/cancel", q -> {
            JSONObject p = planOf(q, q.s("id"));
            // Either party may cancel an unpaid plan; the record stays, in state "0".
            if (!p.getString("state").equals("1")) throw new Fail("已支付的计划无法取消");
            p.put("state", "0");
            return new JSONArray();
        });
        routes.put("plan/pay", this::planPay);
        routes.put("plan/lessons", q -> {
            JSONObject p = planOf(q, q.s("plan_id"));
            JSONArray out = new JSONArray();
            // Lessons belong to a plan through the _plan id that planPay sets.
            for (JSONObject l : lessons)
                if (l.getString("_plan").equals(p.getString("id")))
                    out.add(obj("teacher_name", p.get("teacher_name"), "c_name", l.get("c_name"),
                            "coursestarttime", l.get("coursestarttime"), "courseendtime", l.get("courseendtime")));
            return out;
        });
        routes.put("plan/studentPlans", q -> {
            int me = q.me().getIntValue("id");
            List<JSONObject> out = new ArrayList<>();
            // Cancelled plans (state "0") are left out.
            for (JSONObject p : plans)
                if (p.getIntValue("teacher_id") == me && p.getString("student_id").equals(q.s("student_id")) && !p.getString("state").equals("0"))
                    out.add(obj("c_name", p.get("c_name"), "start_date", p.get("start_date"), "end_date", p.get("end_date"),
                            "state", p.get("state"), "plan_time", List.of(obj("list", p.get("plan_time")))));
            return paged(out, q.i("page", 1), q.i("pagesize", 5)).get("data");
        });
        routes.put("plan/teachingCourses", q -> {
            JSONObject t = must(byId(q.i("teacher_id", 0)), "老师不存在");
            JSONObject p = t.getJSONObject("profile");
            return p == null ? new JSONArray() : arr(List.of(obj("c_id", p.get("category_id"), "c_name", p.get("category_name"))));
        });
        // wallet
        routes.put("wallet/info", q -> {
            JSONObject u = q.me();
            double waiting = 0;
            // Waiting income sums, over lessons in state 1 or 2 that the caller teaches, the price
            // minus the fee: a 100 coin lesson with a fee rate of 0.1 adds 90.
            for (JSONObject l : lessons)
                if (l.getIntValue("teacher_id") == u.getIntValue("id") && "12".contains(l.getString("state")))
                    waiting += l.getDoubleValue("coin") - fee(l.getDoubleValue("coin"));
            return obj("balance", money(u.getDoubleValue("balance")), "reward_coin", money(u.getDoubleValue("reward_coin")),
                    "pcoin", money(u.getDoubleValue("balance") + u.getDoubleValue("reward_coin")),
                    "accumulatedIncome", money(u.getDoubleValue("income")), "cumulativeReward", money(u.getDoubleValue("reward_total")),
                    "withdrawalAcount", money(u.getDoubleValue("withdrawing")), "waitingAccount", money(waiting));
        });
        routes.put("wallet/rechargeRule", q -> seed.getJSONArray("recharge_rules"));
        routes.put("wallet/recharge", q -> {
            if (q.d("coin") <= 0) throw new Fail("请输入充值金额");
            String no = orderNo();
            // Records a pending recharge and returns payment parameters; the balance is not
            // touched here.
            recharges.add(obj("order_no", no, "_user", q.me().get("id"), "coin", money(q.d("coin")), "state", "-2", "created_at", now()));
            return payParams(no, q.d("coin"));
        });
        routes.put("wallet/withdraw", q -> {
            JSONObject u = q.me();
            double c = round(q.d("coin"));
            if (c <= 0) throw new Fail("请输入提现金额");
            // Only cash balance can be withdrawn, not reward coin; the amount moves to withdrawing
            // and a kind 1 bill is written in state 1.
            if (c > u.getDoubleValue("balance") + 1e-9) throw new Fail("可提现余额不足");
            u.put("balance", round(u.getDoubleValue("balance") - c));
            u.put("withdrawing", round(u.getDoubleValue("withdrawing") + c));
            bill(u, 1, "提现", c, 0, orderNo(), 1);
            return new JSONArray();
        });
        routes.put("wallet/bills", q -> {
            // date is matched as a prefix of created_at, so a year-month selects a month and an
            // empty date selects everything; newest first.
            List<JSONObject> out = where(bills, b -> b.getIntValue("_user") == q.me().getIntValue("id") && b.getString("created_at").startsWith(q.s("date")));
            java.util.Collections.reverse(out);
            return paged(out, q.i("page", 1), 10);
        });
        routes.put("wallet/billDetail", q -> {
            JSONObject b = must(find(bills, "id", q.s("id")), "记录不存在");
            // Another user's record answers as if it did not exist.
            if (b.getIntValue("_user") != q.me().getIntValue("id")) throw new Fail("记录不存在");
            return b;
        });
        // teacher centre
        routes.put("teacher/settled", q -> q.me().get("profile") == null ? new JSONArray() : q.me().get("profile"));
        routes.put("teacher/apply", q -> {
            JSONObject u = q.me(), old = u.getJSONObject("profile");
            // Apply only with no profile or one in state 0; profile() puts the new one in state 1,
            // waiting for approveTeacher.
            if (old != null && old.getIntValue("state") != 0) throw new Fail("资料已提交，请勿重复提交");
            u.put("profile", profile(q, u, old));
            return new JSONArray();
        });
        routes.put("teacher/reapply", q -> {
            JSONObject u = q.me(), old = u.getJSONObject("profile");
            // Reapplying needs state 2.
            if (old == null || old.getIntValue("state") != 2) throw new Fail("当前状态不能重新提交");
            u.put("profile", profile(q, u, old));
            return new JSONArray();
        });
        routes.put("teacher/updating", q -> {
            JSONObject u = q.me();
            if (u.get("profile") == null) return new JSONArray();
            // A pending update, when there is one, is shown in place of the live profile.
            return u.get("pending") != null ? u.get("pending") : u.get("profile");
        });
        routes.put("teacher/update", q -> {
            JSONObject u = q.teacher();
            // An approved teacher's edit goes to pending (state 1, set by profile()) while the
            // live profile stays in use, marked bakState 1 until approveTeacher merges it.
            JSONObject p = profile(q, u, u.getJSONObject("profile"));
            u.put("pending", p);
            u.getJSONObject("profile").put("bakState", 1);
            return new JSONArray();
        });
        routes.put("teacher/professors", q -> arr(where(seed.getJSONArray("professors").toJavaList(JSONObject.class),
                p -> p.getString("name").contains(q.s("keyword")))));
        routes.put("tags/list", q -> {
            JSONArray out = new JSONArray();
            for (Object t : q.me().getJSONArray("_tags")) out.add(obj("title", t));
            return out;
        });
        routes.put("tags/add", q -> {
            JSONArray tags = q.me().getJSONArray("_tags");
            if (q.s("title").isEmpty()) throw new Fail("请输入标签");
            // Tags are plain strings in _tags; blanks and duplicates are refused, while deleting
            // an absent tag still succeeds.
            if (tags.contains(q.s("title"))) throw new Fail("标签已存在");
            tags.add(q.s("title"));
            return new JSONArray();
        });
        routes.put("tags/delete", q -> {
            q.me().getJSONArray("_tags").remove(q.s("title"));
            return new JSONArray();
        });
        routes.put("teacher/time", this::teacherTime);
        routes.put("teacher/issueTime", this::issueTime);
        routes.put("teacher/week", q -> week(q, q.teacher(), true));
        routes.put("teacher/cancelTime", q -> {
            JSONObject t = q.teacher();
            JSONObject s = must(slot(t.getIntValue("id"), q.s("day"), hm(q.s("time"))), "该时间未发布");
            // A booked slot stays; a free one is removed outright.
            if (s.getIntValue("is_use") == 1) throw new Fail("该时间已被预约，无法取消");
            slots.remove(s);
            return new JSONArray();
        });
        routes.put("common/courseTime", q -> seed.getJSONObject("course_time"));
        routes.put("teacher/studentInfo", q -> {
            JSONObject s = must(byId(q.i("member_id", 0)), "学员不存在");
            // Lessons between the caller as teacher and this student in states 1 to 3; timeNum
            // sums their class hours.
            List<JSONObject> between = where(between(q.me(), s), l -> "123".contains(l.getString("state")));
            double hours = 0;
            for (JSONObject l : between) hours += l.getDoubleValue("course_hour_num");
            JSONObject o = pick(s, "id", "username", "sex", "birthday", "phone", "referral_code");
            o.put("image", img(s));
            o.put("courseNum", between.size());
            o.put("timeNum", hours);
            return o;
        });
        routes.put("relation/add", q -> {
            JSONObject t = q.teacher(), s = must(byId(q.i("friend", 0)), "学员不存在");
            // One relation per teacher and student, holding the prices this student pays for full
            // and half lessons.
            if (relation(t, s) != null) throw new Fail("该学员已添加");
            relations.add(obj("teacher_id", t.get("id"), "student_id", s.get("id"), "big_money", money(q.d("big_money")),
                    "small_money", money(q.d("small_money")), "created_at", now()));
            notify(s, "新的老师", name(t) + "已将您添加为学员");
            return new JSONArray();
        });
        routes.put("relation/student", q -> {
            JSONObject s = must(byId(q.i("student_id", 0)), "学员不存在"), r = relation(q.me(), s);
            List<JSONObject> between = between(q.me(), s);
            JSONArray course = new JSONArray();
            double hours = 0;
            int done = 0;
            for (JSONObject l : between) {
                course.add(lessonOut(l));
                if (l.getString("state").equals("3")) {
                    done++;
                    hours += l.getDoubleValue("course_hour_num");
                }
            }
            JSONObject p = q.me().getJSONObject("profile");
            // Without a relation the caller's profile prices are shown, or 0 when the caller has
            // no profile; completeCourse is the hours of finished lessons and completeNum their
            // count.
            return obj("image", img(s), "username", s.get("username"),
                    "bigMoney", r != null ? r.getDoubleValue("big_money") : p == null ? 0 : p.getDoubleValue("big_money"),
                    "smallMoney", r != null ? r.getDoubleValue("small_money") : p == null ? 0 : p.getDoubleValue("small_money"),
                    "completeCourse", hours, "completeNum", done, "course", course);
        });
        routes.put("relation/list", q -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : relations)
                if (r.getIntValue("teacher_id") == q.me().getIntValue("id")) {
                    JSONObject s = byId(r.getIntValue("student_id")), o = pick(s, "username", "sex", "referral_code", "phone");
                    o.putAll(obj("friend_id", s.get("id"), "student_id", s.get("id"), "teacher_id", r.get("teacher_id"), "image", img(s),
                            "big_money", r.get("big_money"), "small_money", r.get("small_money"), "created_at", r.get("created_at")));
                    // Index 0 puts the latest added student first.
                    out.add(0, o);
                }
            return out;
        });
        routes.put("relation/revise", q -> {
            JSONObject r = must(relation(q.me(), must(byId(q.i("friend_id", 0)), "学员不存在")), "未添加该学员");
            r.put("big_money", money(q.d("big_money")));
            r.put("small_money", money(q.d("small_money")));
            return new JSONArray();
        });
        // shop
        routes.put("shop/goods", q -> {
            // min and max bound the points price; an absent bound is no bound.
            List<JSONObject> g = where(seed.getJSONArray("goods").toJavaList(JSONObject.class),
                    x -> (q.s("min").isEmpty() || x.getIntValue("points") >= q.i("min", 0)) && (q.s("max").isEmpty() || x.getIntValue("points") <= q.i("max", 0)));
            return obj("member", obj("points", q.me().getIntValue("points")), "setting", seed.getJSONArray("shop_tabs"),
                    "data", paged(g, q.i("page", 1), 10));
        });
        routes.put("shop/goodsDetail", q -> must(find(seed.getJSONArray("goods").toJavaList(JSONObject.class), "id", q.s("id")), "商品不存在"));
        routes.put("shop/exchange", this::exchangeGoods);
        routes.put("shop/exchangeList", q -> {
            List<JSONObject> out = where(exchanges, e -> e.getIntValue("_user") == q.me().getIntValue("id"));
            java.util.Collections.reverse(out);
            return paged(out, q.i("page", 1), 10);
        });
        routes.put("address/list", q -> {
            List<JSONObject> out = where(addresses, a -> a.getIntValue("userid") == q.me().getIntValue("id"));
            out.sort(Comparator.comparing(a -> -a.getIntValue("is_recommend")));
            return out;
        });
        routes.put("address/save", q -> {
            JSONObject u = q.me(), a;
            if (!q.s("id").isEmpty()) {
                a = find(addresses, "id", q.s("id"));
                if (a == null || a.getIntValue("userid") != u.getIntValue("id")) throw new Fail("地址不存在");
            } else {
                a = obj("id", id(), "userid", u.get("id"), "state", 1, "created_at", now());
                addresses.add(a);
            }
            for (String k : new String[]{"name", "phone", "address"}) a.put(k, q.s(k));
            a.put("is_recommend", q.i("is_recommend", 0));
            a.put("updated_at", now());
            // Marking one address as default clears the flag on the user's others, so at most one
            // stays set.
            if (a.getIntValue("is_recommend") == 1)
                for (JSONObject o : addresses) if (o != a && o.getIntValue("userid") == u.getIntValue("id")) o.put("is_recommend", 0);
            return new JSONArray();
        });
        // tasks, levels, invitation
        routes.put("task/list", q -> {
            JSONArray out = new JSONArray();
            for (Object o : seed.getJSONArray("tasks")) {
                JSONObject t = (JSONObject) o;
                // A task with a who field is shown only to that role; done is today's count kept
                // by task().
                if (t.containsKey("who") && !t.getString("who").equals(q.role == 2 ? "teacher" : "student")) continue;
                int done = q.me().getJSONObject("tasks").getIntValue(today() + t.getString("tab"));
                out.add(obj("id", t.get("id"), "name", t.get("name"), "num", t.get("num"), "completeNum", done, "tab", t.get("tab"),
                        "image", t.get("image"), "sign", "+" + t.get("points") + "积分", "state", done >= t.getIntValue("num") ? 1 : 0));
            }
            return out;
        });
        routes.put("task/signDates", q -> q.me().getJSONArray("_signs"));
        routes.put("task/sign", q -> {
            JSONObject u = q.me();
            // Once per day; the answer gives the experience and points the Sign task just added,
            // which are 0 when no Sign task applies or its daily limit is reached.
            if (u.getJSONArray("_signs").contains(today())) throw new Fail("今天已签到");
            u.getJSONArray("_signs").add(today());
            int pts = u.getIntValue("points"), exp = u.getIntValue("level_exp");
            task(u, "Sign");
            return obj("exp", u.getIntValue("level_exp") - exp, "points", u.getIntValue("points") - pts);
        });
        routes.put("level/general", q -> {
            JSONObject u = q.me();
            String field = q.s("field").equals("vip_level_const") ? "vip_level_const" : "level_exp";
            List<JSONObject> all = new ArrayList<>(users);
            // Highest first by the chosen field; rank is the caller's 1-based place in that order.
            all.sort(Comparator.comparing((JSONObject x) -> -x.getDoubleValue(field)));
            JSONObject m = rankRow(u);
            m.put("rank", all.indexOf(u) + 1);
            JSONArray lv = new JSONArray();
            // Level type 1 goes with experience, type 2 with VIP spending.
            for (Object o : seed.getJSONArray("levels"))
                if (((JSONObject) o).getString("type").equals(field.equals("level_exp") ? "1" : "2")) lv.add(o);
            return obj("member", m, "level", lv);
        });
        routes.put("level/board", q -> {
            String field = q.s("field").equals("vip_level_const") ? "vip_level_const" : "level_exp";
            List<JSONObject> all = new ArrayList<>(users);
            all.sort(Comparator.comparing((JSONObject x) -> -x.getDoubleValue(field)));
            int min = q.i("min", 0), max = q.i("max", all.size());
            JSONArray out = new JSONArray();
            // min and max are inclusive positions, cut at the end of the list.
            for (int i = min; i <= max && i < all.size(); i++) out.add(rankRow(all.get(i)));
            return out;
        });
        routes.put("level/ranking", q -> {
            // params is a JSON array of board keys; when absent every board is returned, in seed
            // order.
            List<String> keys = q.s("params").isEmpty() ? null : JSON.parseArray(q.s("params"), String.class);
            JSONArray key = new JSONArray();
            JSONObject data = new JSONObject(true);
            for (Object o : seed.getJSONArray("boards")) {
                JSONObject b = (JSONObject) o;
                if (keys != null && !keys.contains(b.getString("key"))) continue;
                key.add(b.getString("key"));
                data.put(b.getString("key"), board(b, q));
            }
            return obj("key", key, "data", data);
        });
        routes.put("level/points", q -> {
            List<JSONObject> out = where(pointsLog, p -> p.getIntValue("_user") == q.me().getIntValue("id"));
            java.util.Collections.reverse(out);
            return paged(out, q.i("page", 1), 10);
        });
        routes.put("invite/counts", q -> {
            JSONObject u = q.me();
            List<JSONObject> members = new ArrayList<>(), rewards = new ArrayList<>();
            int pts = 0;
            for (JSONObject x : users)
                if (x.getIntValue("_inviter") == u.getIntValue("id")) {
                    // Keeps the first three digits and everything after the seventh: 12345678901
                    // becomes 123****8901.
                    String phone = x.getString("phone").replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2");
                    members.add(0, obj("username", x.get("username"), "phone", phone, "created_at", x.get("created_at")));
                    rewards.add(0, obj("username", x.get("username"), "phone", phone, "award_points", seed.getIntValue("invite_points"), "created_at", x.get("created_at")));
                    // The points total is the invite count times the current invite_points, not
                    // the sum logged at each registration.
                    pts += seed.getIntValue("invite_points");
                }
            return obj("memberCount", members.size(), "ponintsCount", pts, "memberList", paged(members, q.i("page", 1), 10),
                    "taskList", paged(rewards, q.i("page", 1), 10));
        });
        routes.put("invite/rule", q -> obj("system_tg_protocol", seed.getString("invite_rule")));
        routes.put("invite/sharePoster", q -> {
            task(q.me(), "SharePoster");
            return new JSONArray();
        });
        // notifications, files, settings
        routes.put("notification/list", q -> {
            List<JSONObject> out = where(notices, n -> n.getIntValue("_user") == q.me().getIntValue("id"));
            java.util.Collections.reverse(out);
            return paged(out, q.i("page", 1), 10);
        });
        routes.put("notification/read", q -> {
            JSONObject n = must(find(notices, "id", q.s("id")), "通知不存在");
            // Only the owner's notice is marked read; another user's id still answers success.
            if (n.getIntValue("_user") == q.me().getIntValue("id")) n.put("status", 1);
            return new JSONArray();
        });
        routes.put("file/upload", q -> {
            q.me();
            byte[] b = q.files.get("file");
            if (b == null || b.length == 0) throw new Fail("请选择文件");
            // A random 24-hex-digit name plus an extension from the sniffed type: an image type
            // gives its subtype, such as .png, MP3 audio gives .mp3, unknown bytes none. The
            // answer is the full URL under this server's files/.
            String t = type(b), name = hex(12) + (t.startsWith("image/") ? "." + t.substring(6) : t.equals("audio/mpeg") ? ".mp3" : "");
            files.put(name, b);
            return obj("address", base + "files/" + name);
        });
        routes.put("common/field", q -> {
            JSONArray out = new JSONArray(), rows = seed.getJSONObject("fields").getJSONArray(q.s("key"));
            // Each seed row [vkey, value, comment] becomes a field entry with 1-based ids; an
            // unknown key gives an empty list.
            for (int i = 0; rows != null && i < rows.size(); i++) {
                JSONArray r = rows.getJSONArray(i);
                out.add(obj("id", i + 1, "key_id", i + 1, "vkey", r.get(0), "value", r.get(1), "value_comment", r.get(2),
                        "orders", i, "is_on", 1, "add_user", 0, "create_time", "", "update_time", ""));
            }
            return out;
        });
        routes.put("common/area", q -> seed.getJSONArray("areas"));
    }

    // ---------------------------------------------------------------- account

    private void checkCode(String phone, String code, boolean use) {
        String[] c = codes.get(phone);
        // Fails for no stored code, an empty or different code, or an expired one; use removes the
        // code so it works only once.
        if (c == null || code.isEmpty() || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis())
            throw new Fail("验证码错误");
        if (use) codes.remove(phone);
    }

    private Object sendCode(Q q) {
        String phone = q.s("phone");
        if (phone.isEmpty()) throw new Fail("请输入手机号");
        // name "register" needs an unknown phone and "login" a known one; any other name sends to
        // any phone.
        if (q.s("name").equals("register") && byPhone(phone) != null) throw new Fail("该手机号已注册");
        if (q.s("name").equals("login") && byPhone(phone) == null) throw new Fail("该手机号未注册");
        // Six digits, zero-padded, valid for ten minutes; printed to standard output and kept for
        // lastCode().
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * 60 * 1000)});
        lastCodes.put(phone, code);
        System.out.println("[sms] " + phone + " code " + code);
        return "ok";
    }

    private Object login(Q q) {
        JSONObject u = must(byPhone(q.s("phone")), "该手机号未注册");
        // A password, when given, is checked against its hash; otherwise the SMS code is required
        // and consumed.
        if (!q.s("password").isEmpty()) {
            if (!u.getString("_password").equals(sha(q.s("password")))) throw new Fail("密码错误");
        } else {
            checkCode(q.s("phone"), q.s("code"), true);
        }
        return userOut(u);
    }

    private Object register(Q q) {
        String phone = q.s("phone");
        if (phone.isEmpty()) throw new Fail("请输入手机号");
        if (byPhone(phone) != null) throw new Fail("该手机号已注册");
        if (q.s("password").isEmpty()) throw new Fail("请输入密码");
        JSONObject inviter = null;
        // The invite code is checked before checkCode consumes the SMS code, so a bad invite
        // leaves that code usable.
        if (!q.s("invited_code").isEmpty() && (inviter = byCode(q.s("invited_code"))) == null) throw new Fail("邀请码不存在");
        checkCode(phone, q.s("code"), true);
        String code;
        // Referral codes are "lp" plus eight hex digits, drawn again until unused.
        do code = "lp" + hex(4); while (byCode(code) != null);
        // A phone longer than seven characters becomes a username with its middle four characters
        // masked. Wallet, points and task fields start at zero or empty, and _inviter is 0 without
        // an inviter.
        JSONObject u = obj("id", id(), "phone", phone, "_password", sha(q.s("password")),
                "username", phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone,
                "image", "", "sex", 1, "birthday", "", "province", "", "city", "", "area", "", "address", "",
                "referral_code", code, "imToken", hex(16), "updateTime", "", "openid", "", "created_at", now(),
                "_inviter", inviter == null ? 0 : inviter.getIntValue("id"), "balance", 0.0, "reward_coin", 0.0, "income", 0.0,
                "reward_total", 0.0, "withdrawing", 0.0, "spent", 0.0, "points", 0, "level_exp", 0,
                "tasks", new JSONObject(), "_signs", new JSONArray(), "_tags", new JSONArray(), "_seen", new JSONArray());
        users.add(u);
        // The inviter gets invite_points but no experience.
        if (inviter != null) addPoints(inviter, seed.getIntValue("invite_points"), 0, "邀请好友注册");
        return userOut(u);
    }

    private Object wxLogin(Q q) {
        if (q.s("userinfo").isEmpty()) throw new Fail("微信授权失败");
        String openid = JSON.parseObject(q.s("userinfo")).getString("openid");
        JSONObject u = openid == null || openid.isEmpty() ? null : find(users, "openid", openid);
        // An openid not yet bound answers redirect 1 instead of a user, so the caller can bind a
        // phone first.
        return u == null ? obj("redirect", 1) : userOut(u);
    }

    private Object wxBind(Q q) {
        JSONObject u = must(byPhone(q.s("phone")), "该手机号未注册");
        if (q.s("userinfo").isEmpty()) throw new Fail("微信授权失败");
        String openid = JSON.parseObject(q.s("userinfo")).getString("openid");
        if (openid == null || openid.isEmpty()) throw new Fail("微信授权失败");
        JSONObject other = find(users, "openid", openid);
        // One openid per account; binding the same openid to the same account again is allowed.
        if (other != null && other != u) throw new Fail("该微信已绑定其他账户");
        if (q.p.containsKey("code")) checkCode(q.s("phone"), q.s("code"), true); // the wallet's bind sends no code
        u.put("openid", openid);
        return userOut(u);
    }

    private Object forgetPassword(Q q) {
        // Needs a logged-in caller; the code must match that account's phone and the two new
        // passwords must be equal.
        JSONObject u = q.me();
        if (q.s("password").isEmpty() || !q.s("password").equals(q.s("repassword"))) throw new Fail("两次输入的密码不一致");
        checkCode(u.getString("phone"), q.s("code"), true);
        u.put("_password", sha(q.s("password")));
        return new JSONArray();
    }

    private Object modifyPassword(Q q) {
        JSONObject u = q.me();
        if (!u.getString("_password").equals(sha(q.s("password")))) throw new Fail("原密码错误");
        if (q.s("newpassword").isEmpty() || !q.s("newpassword").equals(q.s("repassword"))) throw new Fail("两次输入的密码不一致");
        u.put("_password", sha(q.s("newpassword")));
        return new JSONArray();
    }

    private Object modifyInfo(Q q) {
        JSONObject u = q.me();
        // Only fields present in the request change; sex falls back to 1 when it is not a number.
        for (String k : new String[]{"image", "username", "birthday", "province", "city", "area", "address"})
            if (q.p.containsKey(k)) u.put(k, q.s(k));
        if (q.p.containsKey("sex")) u.put("sex", q.i("sex", 1));
        u.put("updateTime", now());
        return new JSONArray();
    }

    // ---------------------------------------------------------------- home, search

    private Object banner(Q q) {
        JSONObject all = seed.getJSONObject("banners"), types = seed.getJSONObject("banner_types"), out = new JSONObject(true);
        // Every known banner key is present in the answer, empty unless requested: banner_type is
        // a comma list of type names that banner_types maps to keys.
        for (Object k : types.values()) out.put((String) k, new JSONArray());
        for (String t : q.s("banner_type").split(",")) {
            String k = types.getString(t.trim());
            if (k != null && all.containsKey(k)) out.put(k, all.get(k));
        }
        return out;
    }

    /** The article and store pages that CommonWebActivity opens (Constant.WEB_URL); links call its bridge "android". */
    private String page(String path, Map<String, String> p) {
        StringBuilder b = new StringBuilder();
        String title = "页面不存在";
        // store/art_detail looks up an article by id and store/store_detail an agency by storeid;
        // any other store/ path gets the default title and an empty body.
        JSONObject a = path.equals("store/art_detail") ? find(seed.getJSONArray("articles").toJavaList(JSONObject.class), "id", p.get("id")) : null;
        JSONObject s = path.equals("store/store_detail") ? find(seed.getJSONArray("agencies").toJavaList(JSONObject.class), "id", p.get("storeid")) : null;
        if (a != null) {
            title = a.getString("title");
            b.append("<p>").append(esc(a.getString("created_at") + " " + a.getString("store_name"))).append("</p>");
            for (Object o : a.getJSONArray("content")) {
                String body = esc(((JSONObject) o).getString("body"));
                b.append(((JSONObject) o).getString("type").equals("image") ? "<img src=\"" + body + "\">" : "<p>" + body + "</p>");
            }
        }
        if (s != null) {
            title = s.getString("title");
            b.append("<p>").append(esc(s.getString("province") + s.getString("city") + s.getString("area"))).append("</p><h4>老师</h4>");
            List<String> courses = List.of(s.getString("course").split(" "));
            for (JSONObject u : users) {
                String subject = approved(u) ? u.getJSONObject("profile").getString("category_name") : "";
                // Lists users of the agency's city whose approved subject is one of the
                // space-separated words of its course field; unapproved users count with an empty
                // subject.
                if (u.getString("city").equals(s.getString("city")) && courses.contains(subject))
                    b.append(link("store_teacherDetail", name(u) + " " + subject, u.getString("id"), name(u), subject));
            }
            b.append("<h4>资讯</h4>");
            for (Object o : seed.getJSONArray("articles"))
                if (((JSONObject) o).getString("storeid").equals(s.getString("id"))) b.append("<p>").append(esc(((JSONObject) o).getString("title"))).append("</p>");
            b.append(link("art_listMore", "更多资讯", s.getString("id")));
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + b + "</body></html>";
    }

    /** A link whose tap calls the bridge's method with the given arguments. */
    private static String link(String method, String text, String... args) {
        // The arguments are JSON-encoded and the outer brackets removed, giving a JavaScript
        // argument list: ("a", "b") becomes android.m("a","b"); the whole call is then
        // HTML-escaped for the attribute.
        String call = "android." + method + "(" + JSON.toJSONString(args).replaceAll("^\\[|\\]$", "") + ")";
        return "<p><a href=\"javascript:void(0)\" onclick=\"" + esc(call) + "\">" + esc(text) + "</a></p>";
    }

    static String esc(String s) {
        // & is replaced first so the entities added afterwards are not escaped a second time.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private JSONArray subCategories() {
        JSONArray out = new JSONArray();
        // Flattens every top-level seed category's data list into one list.
        for (Object o : seed.getJSONArray("categories")) out.addAll(((JSONObject) o).getJSONArray("data"));
        return out;
    }

    private JSONObject category(String id) {
        for (Object o : subCategories()) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        // An unknown id yields an object with an empty category_image, so callers can read that
        // field unchecked.
        return obj("category_image", "");
    }

    private JSONObject rankRow(JSONObject u) {
        JSONObject lv = null, vip = null;
        // Takes the last level in seed order whose threshold the user meets, type 1 by experience
        // and type 2 by total spent; with no match, level numbers read as 0 and names as empty.
        for (Object o : seed.getJSONArray("levels")) {
            JSONObject l = (JSONObject) o;
            if (l.getString("type").equals("1") && l.getIntValue("level_exp") <= u.getIntValue("level_exp")) lv = l;
            if (l.getString("type").equals("2") && l.getDoubleValue("vip_level_money") <= u.getDoubleValue("spent")) vip = l;
        }
        lv = lv == null ? obj() : lv;
        vip = vip == null ? obj() : vip;
        int done = 0;
        for (JSONObject l : lessons)
            if (l.getString("state").equals("3") && (l.getIntValue("teacher_id") == u.getIntValue("id") || l.getIntValue("userid") == u.getIntValue("id")))
                done++;
        // money is income for approved teachers and spending for everyone else; num counts
        // finished lessons on either side.
        return obj("username", name(u), "image", img(u), "level", lv.getIntValue("level"), "level_exp", u.getIntValue("level_exp"),
                "vip_level", vip.getIntValue("level"), "vip_level_const", money(u.getDoubleValue("spent")), "points", u.getIntValue("points"),
                "level_name", lv.getOrDefault("name", ""), "level_image", lv.getOrDefault("image", ""), "level_grade", lv.getOrDefault("name", ""),
                "grade", lv.getOrDefault("name", ""), "num", done, "money", money(approved(u) ? u.getDoubleValue("income") : u.getDoubleValue("spent")));
    }

    private JSONObject board(JSONObject b, Q q) {
        // A teacher board ranks approved users and any other board the rest, highest value of the
        // board's by field first; min and max (default 0 and 9) are inclusive positions, so the
        // default is the top ten.
        boolean teachers = b.getString("who").equals("teacher");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : users) if (approved(u) == teachers) rows.add(rankRow(u));
        String by = b.getString("by");
        rows.sort(Comparator.comparing((JSONObject r) -> -r.getDoubleValue(by)));
        int min = q.i("min", 0), max = q.i("max", 9);
        JSONObject o = obj("title", b.get("title"), "logo", b.get("logo"), "keyName", b.get("key"), "key_name", b.get("by"),
                "name", b.get("name"), "sort", b.get("sort"));
        o.put("data", rows.subList(Math.min(min, rows.size()), Math.min(max + 1, rows.size())));
        return o;
    }

    private JSONObject teacherItem(JSONObject u) {
        JSONObject p = u.getJSONObject("profile");
        JSONObject o = pick(u, "username", "sex", "province", "city", "area", "address", "birthday", "referral_code");
        o.putAll(pick(p, "truename", "age", "big_money", "small_money", "category_id", "category_name", "category_image",
                "sub_category", "first_category", "condition", "shool_name", "qualification"));
        o.put("member_id", u.get("id"));
        o.put("userid", u.get("id"));
        o.put("image", img(u));
        return o;
    }

    private Object memberSearch(Q q) {
        JSONObject me = q.me();
        List<JSONObject> out = new ArrayList<>();
        // Type 2 is a teacher looking for students: unapproved users other than the caller whose
        // username or phone contains the keyword or whose referral code equals it; an empty
        // keyword finds nobody. Prices come from an existing relation, else from the caller's
        // profile.
        if (q.s("type").equals("2")) {
            String k = q.s("search");
            JSONObject p = me.getJSONObject("profile") == null ? obj() : me.getJSONObject("profile");
            for (JSONObject u : users) {
                if (k.isEmpty() || u == me || approved(u) || !(u.getString("username").contains(k) || u.getString("phone").contains(k)
                        || u.getString("referral_code").equals(k))) continue;
                JSONObject r = relation(me, u);
                JSONObject o = pick(u, "username", "referral_code", "sex", "birthday", "province", "city", "area", "address");
                o.put("member_id", u.get("id"));
                o.put("image", img(u));
                o.put("big_money", r != null ? r.get("big_money") : p.getOrDefault("big_money", ""));
                o.put("small_money", r != null ? r.get("small_money") : p.getOrDefault("small_money", ""));
                o.putAll(pick(p, "category_id", "category_name", "condition"));
                out.add(o);
            }
        } else {
            for (JSONObject u : users) {
                if (!approved(u)) continue;
                JSONObject p = u.getJSONObject("profile");
                double price = p.getDoubleValue("big_money");
                String c = q.s("classify_id"), sub = q.s("sub_category");
                if (!u.getString("city").contains(q.s("city"))) continue;
                if (!(u.getString("username").contains(q.s("search")) || p.getString("truename").contains(q.s("search"))
                        || u.getString("phone").contains(q.s("search")))) continue;
                // && binds tighter than ||: a teacher matches with no subject filter, with
                // classify_id equal to the main or first category, or with sub_category naming the
                // main subject or one in the list.
                boolean subject = c.isEmpty() && sub.isEmpty() || !c.isEmpty() && (c.equals(p.getString("category_id")) || c.equals(p.getString("first_category")))
                        || sub.equals(p.getString("category_name")) || list(p.getString("sub_category")).contains(sub); // main or secondary subject
                if (!subject || !p.getString("condition").contains(q.s("condition"))) continue;
                // Both bounds apply to the full-lesson price big_money; an empty bound is ignored.
                if (!q.s("small_money").isEmpty() && price < q.d("small_money") || !q.s("big_money").isEmpty() && price > q.d("big_money")) continue;
                out.add(teacherItem(u));
            }
        }
        return paged(out, q.i("page", 1), 10);
    }

    private Object searchByTime(Q q) {
        // Defaults: from today with no end ("9999" sorts after any date) and all hours ("24:00"
        // sorts after any HH:mm). Dates are inclusive; the hour range excludes its end.
        String d0 = q.s("start_time").isEmpty() ? today() : q.s("start_time").substring(0, 10);
        String d1 = q.s("end_time").isEmpty() ? "9999" : q.s("end_time").substring(0, 10);
        String h0 = q.s("hour_start_time").isEmpty() ? "00:00" : hm(q.s("hour_start_time"));
        String h1 = q.s("hour_end_time").isEmpty() ? "24:00" : hm(q.s("hour_end_time"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : users) {
            if (!approved(u) || !q.s("c_id").isEmpty() && !q.s("c_id").equals(u.getJSONObject("profile").getString("category_id"))) continue;
            for (JSONObject s : slots)
                if (s.getIntValue("teacher_id") == u.getIntValue("id") && s.getIntValue("is_use") == 0 && future(s)
                        && s.getString("free_date").compareTo(d0) >= 0 && s.getString("free_date").compareTo(d1) <= 0
                        && s.getString("time").compareTo(h0) >= 0 && s.getString("time").compareTo(h1) < 0) {
                    // One free future slot in range is enough; break lists each teacher once.
                    out.add(teacherItem(u));
                    break;
                }
        }
        return paged(out, q.i("page", 1), 10);
    }

    // ---------------------------------------------------------------- teacher times and booking

    private JSONObject slot(int teacher, String date, String time) {
        // Exact match on teacher, date and HH:mm start.
        for (JSONObject s : slots)
            if (s.getIntValue("teacher_id") == teacher && s.getString("free_date").equals(date) && s.getString("time").equals(time)) return s;
        return null;
    }

    private static boolean future(JSONObject s) {
        return at(s.getString("free_date") + " " + s.getString("time")).isAfter(LocalDateTime.now());
    }

    private JSONObject dateBean() {
        // week is the end of the day publish_days after today; time is the list of half-hour rows.
        return obj("today", now(), "week", LocalDate.now().plusDays(days()) + " 23:59:59", "time", rows());
    }

    private Object teacherTime(Q q) {
        JSONObject t = q.teacher();
        Map<String, JSONArray> byDay = new java.util.TreeMap<>();
        // Every slot from today on, free or booked, grouped by day in date order by the TreeMap;
        // course ids are 1-based positions.
        for (JSONObject s : slots)
            if (s.getIntValue("teacher_id") == t.getIntValue("id") && s.getString("free_date").compareTo(today()) >= 0)
                byDay.computeIfAbsent(s.getString("free_date"), k -> new JSONArray()).add(obj("id", s.get("id"), "time_id", s.get("id"),
                        "start_time", s.get("time"), "one_price", s.get("one_price"), "harf_price", s.get("harf_price"),
                        "is_use", s.get("is_use"), "created_at", s.get("created_at")));
        JSONArray course = new JSONArray();
        byDay.forEach((d, a) -> course.add(obj("id", course.size() + 1, "free_date", d, "time", a)));
        return obj("date", dateBean(), "course", course);
    }

    private Object issueTime(Q q) {
        JSONObject t = q.teacher(), p = t.getJSONObject("profile");
        // Blank prices fall back to the teacher's profile prices.
        String one = q.s("one_price").isEmpty() ? p.getString("big_money") : q.s("one_price");
        String half = q.s("harf_price").isEmpty() ? p.getString("small_money") : q.s("harf_price");
        JSONArray rows = rows();
        LocalDateTime end = LocalDate.now().plusDays(days()).atStartOfDay();
        for (Object o : list(q.s("date"))) {
            LocalDateTime st = at(o.toString());
            String d = st.toLocalDate().toString(), h = st.toLocalTime().toString();
            // Entries in the past, at or after the start of the last day of the window, off the
            // half-hour rows or already published are skipped without error: with rows from 08:00,
            // a 09:15 start is skipped and 09:30 added.
            if (!st.isAfter(LocalDateTime.now()) || !st.isBefore(end) || !rows.contains(h) || slot(t.getIntValue("id"), d, h) != null) continue;
            slots.add(obj("id", id(), "teacher_id", t.get("id"), "free_date", d, "time", h, "one_price", one, "harf_price", half,
                    "is_use", 0, "created_at", now()));
        }
        return new JSONArray();
    }

    private Object teacherRecentTime(Q q) {
        JSONObject t = must(byId(q.i("teacher_id", 0)), "老师不存在");
        if (!approved(t)) throw new Fail("老师不存在");
        // A relation between this teacher and the caller replaces the slot prices, and is_origin 0
        // marks that.
        JSONObject r = relation(t, q.me());
        LocalDate end = LocalDate.now().plusDays(days());
        Map<String, JSONArray> byDay = new java.util.TreeMap<>();
        List<JSONObject> mine = new ArrayList<>(slots);
        // Sorting the copy by time first makes each day's list come out in time order.
        mine.sort(Comparator.comparing(s -> s.getString("time")));
        for (JSONObject s : mine)
            if (s.getIntValue("teacher_id") == t.getIntValue("id") && s.getIntValue("is_use") == 0 && future(s)
                    && s.getString("free_date").compareTo(end.toString()) < 0)
                byDay.computeIfAbsent(s.getString("free_date"), k -> new JSONArray()).add(obj("id", s.get("id"), "time_id", s.get("id"),
                        "start_time", s.get("time") + ":00", "is_use", 0, "one_price", r != null ? r.get("big_money") : s.get("one_price"),
                        "harf_price", r != null ? r.get("small_money") : s.get("harf_price"), "is_origin", r == null ? 1 : 0));
        JSONArray course = new JSONArray();
        byDay.forEach((d, a) -> course.add(obj("id", course.size() + 1, "free_date", d, "time_subscribe", a)));
        return obj("date", dateBean(), "course", course, "membercourse", new JSONArray());
    }

    /** Booked or reserved lessons (unpaid orders hold their times too). */
    private boolean busy(JSONObject l) {
        return "-2 1 2".contains(l.getString("state"));
    }

    private static boolean overlaps(JSONObject l, LocalDateTime st, LocalDateTime en) {
        // Half-open intervals: a lesson ending exactly when another starts does not overlap it.
        return at(l.getString("coursestarttime")).isBefore(en) && at(l.getString("courseendtime")).isAfter(st);
    }

    private JSONObject conflicts(JSONObject t, JSONObject s, JSONArray items) {
        JSONArray tc = new JSONArray(), sc = new JSONArray();
        for (Object o : items) {
            JSONObject it = (JSONObject) o;
            // Length defaults to 50 minutes. The teacher needs a free slot at every half-hour step
            // the lesson covers, (min + 24) / 25 of them: 25 minutes needs one, 50 two, 75 three,
            // so a 50-minute lesson at 09:00 needs 09:00 and 09:30. A start in the past also
            // counts as a teacher conflict.
            int min = it.getIntValue("course_minute") > 0 ? it.getIntValue("course_minute") : 50;
            LocalDateTime st = at(it.getString("date") + " " + hm(it.getString("start_time"))), en = st.plusMinutes(min);
            String label = fmt(st).substring(0, 16) + "-" + en.toLocalTime();
            boolean free = st.isAfter(LocalDateTime.now());
            for (int k = 0; k < (min + 24) / 25; k++) {
                LocalDateTime x = st.plusMinutes(30L * k);
                JSONObject sl = slot(t.getIntValue("id"), x.toLocalDate().toString(), x.toLocalTime().toString());
                if (sl == null || sl.getIntValue("is_use") != 0) free = false;
            }
            // Any booked or reserved lesson of the teacher overlapping the time also blocks it.
            for (JSONObject l : lessons) if (busy(l) && l.getIntValue("teacher_id") == t.getIntValue("id") && overlaps(l, st, en)) free = false;
            if (!free) tc.add(label + " 老师该时间不可预约");
            // The caller clashes with busy lessons where they are student or teacher; at most one
            // message per item.
            for (JSONObject l : lessons)
                if (busy(l) && (l.getIntValue("userid") == s.getIntValue("id") || l.getIntValue("teacher_id") == s.getIntValue("id")) && overlaps(l, st, en)) {
                    sc.add(label + " 与您已有的课程冲突");
                    break;
                }
        }
        return obj("student", sc, "teacher", tc);
    }

    private double[] prices(JSONObject t, JSONObject s, JSONObject it) {
        // Price order: the teacher-student relation, then the slot at that start, then the
        // teacher's profile prices; index 0 is the full price, index 1 the half.
        JSONObject r = relation(t, s);
        if (r != null) return new double[]{r.getDoubleValue("big_money"), r.getDoubleValue("small_money")};
        LocalDateTime st = at(it.getString("date") + " " + hm(it.getString("start_time")));
        JSONObject sl = slot(t.getIntValue("id"), st.toLocalDate().toString(), st.toLocalTime().toString());
        JSONObject p = sl != null ? sl : obj("one_price", t.getJSONObject("profile").get("big_money"), "harf_price", t.getJSONObject("profile").get("small_money"));
        return new double[]{p.getDoubleValue("one_price"), p.getDoubleValue("harf_price")};
    }

    private JSONArray priced(JSONObject t, JSONObject s, JSONArray items) {
        JSONArray out = new JSONArray();
        String cname = t.getJSONObject("profile").getString("category_name");
        for (Object o : items) {
            JSONObject it = (JSONObject) o;
            int min = it.getIntValue("course_minute") > 0 ? it.getIntValue("course_minute") : 50;
            double[] pr = prices(t, s, it);
            // A 25-minute lesson costs the half price; any other length pays the full price per 50
            // minutes, so a full price of 100 gives 150 for 75 minutes.
            double coin = round(min == 25 ? pr[1] : pr[0] * min / 50.0);
            LocalDateTime st = at(it.getString("date") + " " + hm(it.getString("start_time"))), en = st.plusMinutes(min);
            out.add(obj("c_name", cname, "coin", money(coin), "course_minute", String.valueOf(min), "start_time", st.toLocalTime() + ":00",
                    "week", WEEK[st.getDayOfWeek().getValue() % 7], "time", st.toLocalTime() + "-" + en.toLocalTime(),
                    "date", st.toLocalDate().toString(), "course_num", hours(min), "starttime", fmt(st), "endtime", fmt(en)));
        }
        return out;
    }

    private Object preview(Q q) {
        // Prices the chosen times without checking conflicts.
        JSONObject t = must(byId(q.i("teacher_id", 0)), "老师不存在");
        if (!approved(t)) throw new Fail("老师不存在");
        JSONArray c = priced(t, q.me(), JSON.parseArray(q.s("course")));
        double sum = 0;
        for (Object o : c) sum += ((JSONObject) o).getDoubleValue("coin");
        return obj("coin", money(sum), "count", c.size(), "course", c, "info", t.get("profile"));
    }

    private String createSubscribe(Q q) {
        JSONObject s = q.me(), t = must(byId(q.i("teacher_id", 0)), "老师不存在");
        if (!approved(t)) throw new Fail("老师不存在");
        if (s == t) throw new Fail("不能预约自己的课程");
        JSONArray items = JSON.parseArray(q.s("course"));
        if (items == null || items.isEmpty()) throw new Fail("请选择上课时间");
        JSONObject c = conflicts(t, s, items);
        // All checks run before anything is written, so a refused booking leaves no lessons or
        // slot changes behind.
        if (!c.getJSONArray("teacher").isEmpty()) throw new Fail("所选时间已被预约，请重新选择");
        if (!c.getJSONArray("student").isEmpty()) throw new Fail("所选时间与您已有的课程冲突");
        JSONArray priced = priced(t, s, items);
        String no = orderNo();
        double sum = 0;
        JSONObject p = t.getJSONObject("profile");
        String cId = q.s("c_id").isEmpty() ? p.getString("category_id") : q.s("c_id");
        String cName = q.s("c_name").isEmpty() ? p.getString("category_name") : q.s("c_name");
        for (Object o : priced) {
            JSONObject it = (JSONObject) o;
            sum += it.getDoubleValue("coin");
            JSONObject l = newLesson(t, s, at(it.getString("starttime")), it.getIntValue("course_minute"), it.getDoubleValue("coin"), cId, cName, no, 1);
            // Lessons of an unpaid order start in state "-2"; busy() counts them, so their times
            // stay held until payment or cancellation.
            l.put("state", "-2");
            for (int k = 0; k < (it.getIntValue("course_minute") + 24) / 25; k++) {
                LocalDateTime x = at(it.getString("starttime")).plusMinutes(30L * k);
                // conflicts() has already required a free slot at each of these steps, so sl is
                // found; _lesson ties it to the lesson so cancellation can release it.
                JSONObject sl = slot(t.getIntValue("id"), x.toLocalDate().toString(), x.toLocalTime().toString());
                sl.put("is_use", 1);
                sl.put("_lesson", l.get("courseid"));
            }
        }
        // The order's coin is the sum of the lesson prices; _master is empty for one-to-one
        // orders.
        orders.add(obj("id", id(), "userid", s.get("id"), "teacher_id", t.get("id"), "order_no", no, "title", cName + "一对一课程",
                "coin", money(sum), "state", "-2", "deal_type", "1", "business_name", name(t), "business_image", img(t),
                "category_image", category(cId).get("category_image"), "c_name", cName, "qualification", p.get("qualification"),
                "created_at", now(), "updated_at", now(), "pay_at", "", "pay_coin", "0.00", "coupon_coin", "0.00", "payFrom", "", "_master", ""));
        return no;
    }

    private JSONObject newLesson(JSONObject t, JSONObject s, LocalDateTime st, int min, double coin, String cId, String cName, String no, int from) {
        int id = id();
        // The id doubles as courseid. course_hour_num is minutes over 50; course_from is 1 for a
        // booking and 2 for a plan.
        JSONObject l = obj("id", id, "courseid", id, "c_id", cId, "c_name", cName, "coursestarttime", fmt(st),
                "courseendtime", fmt(st.plusMinutes(min)), "order_no", no, "coin", money(coin), "course_hour_num", min / 50.0,
                "course_minute", min, "course_from", from, "state", "1", "cancel_state", 0, "teacher_id", t.get("id"),
                "userid", s.get("id"), "created_at", now(), "_plan", "");
        lessons.add(l);
        return l;
    }

    private JSONObject lessonOut(JSONObject l) {
        JSONObject o = new JSONObject(true);
        o.putAll(l);
        // courseState repeats the string state as a number, so "-2" becomes -2.
        o.put("courseState", Integer.parseInt(l.getString("state")));
        return o;
    }

    private static String span(JSONObject l) {
        // Start date and time followed by the end time, as "yyyy-MM-dd HH:mm-HH:mm".
        return l.getString("coursestarttime").substring(0, 16) + "-" + l.getString("courseendtime").substring(11, 16);
    }

    private JSONObject relation(JSONObject t, JSONObject s) {
        for (JSONObject r : relations)
            if (r.getIntValue("teacher_id") == t.getIntValue("id") && r.getIntValue("student_id") == s.getIntValue("id")) return r;
        return null;
    }

    private List<JSONObject> between(JSONObject t, JSONObject s) {
        // Every lesson of this pair except unpaid ones, cancelled ones included.
        return where(lessons, l -> l.getIntValue("teacher_id") == t.getIntValue("id") && l.getIntValue("userid") == s.getIntValue("id")
                && !l.getString("state").equals("-2"));
    }

    private List<JSONObject> teaching(JSONObject t) {
        // Booked, running and finished lessons.
        return where(lessons, l -> l.getIntValue("teacher_id") == t.getIntValue("id") && "123".contains(l.getString("state")));
    }

    /** The caller's booked lessons in the role of the token. */
    private List<JSONObject> mine(Q q) {
        int me = q.me().getIntValue("id");
        // Role 2 selects lessons taught, otherwise lessons taken; states 1 to 3 only, earliest
        // first.
        List<JSONObject> out = where(lessons, l -> (q.role == 2 ? l.getIntValue("teacher_id") : l.getIntValue("userid")) == me
                && "123".contains(l.getString("state")));
        out.sort(Comparator.comparing(l -> l.getString("coursestarttime")));
        return out;
    }

    private JSONObject lessonOf(Q q, String id) {
        JSONObject l = must(find(lessons, "courseid", id), "课程不存在");
        int me = q.me().getIntValue("id");
        // Someone else's lesson answers as not found, the same as a missing one.
        if (l.getIntValue("teacher_id") != me && l.getIntValue("userid") != me) throw new Fail("课程不存在");
        return l;
    }

    /** A 1v1 lesson or a master class the caller takes part in; _teacher is its teacher's id. */
    private JSONObject courseOf(Q q, String id) {
        // Master classes are tried first; both kinds take ids from the same counter, so an id
        // cannot name one of each.
        JSONObject m = find(masters, "id", id);
        if (m == null) {
            JSONObject l = lessonOf(q, id);
            l.put("_teacher", l.get("teacher_id"));
            return l;
        }
        int me = q.me().getIntValue("id");
        // Only the teacher and students with a paid order may open a master class.
        if (m.getIntValue("userid") != me && where(enrolled(m), o -> o.getIntValue("userid") == me).isEmpty()) throw new Fail("您不是该课程成员");
        m.put("_teacher", m.get("userid"));
        return m;
    }

    private Object week(Q q, JSONObject u, boolean teacher) {
        // Seven days from starttime, today by default; the teacher view also lists that week's
        // free slots.
        LocalDate d0 = LocalDate.parse(q.s("starttime").isEmpty() ? today() : q.s("starttime").substring(0, 10)), d1 = d0.plusDays(7);
        JSONArray course = new JSONArray(), mc = new JSONArray();
        Map<String, JSONArray> byDay = new java.util.TreeMap<>();
        if (teacher) for (JSONObject s : slots)
            if (s.getIntValue("teacher_id") == u.getIntValue("id") && s.getIntValue("is_use") == 0
                    && s.getString("free_date").compareTo(d0.toString()) >= 0 && s.getString("free_date").compareTo(d1.toString()) < 0)
                byDay.computeIfAbsent(s.getString("free_date"), k -> new JSONArray()).add(obj("id", s.get("id"), "start_time", s.get("time") + ":00"));
        byDay.forEach((d, a) -> course.add(obj("free_date", d, "time_subscribe", a)));
        for (JSONObject l : lessons) {
            boolean own = teacher ? l.getIntValue("teacher_id") == u.getIntValue("id") : l.getIntValue("userid") == u.getIntValue("id");
            String d = l.getString("coursestarttime").substring(0, 10);
            if (!own || !"123".contains(l.getString("state")) || d.compareTo(d0.toString()) < 0 || d.compareTo(d1.toString()) >= 0) continue;
            JSONObject o = pick(l, "courseid", "coursestarttime", "courseendtime", "course_minute", "course_from", "c_name");
            o.put("username", byId(l.getIntValue("userid")).get("username"));
            o.put("truename", name(byId(l.getIntValue("teacher_id"))));
            mc.add(o);
        }
        return obj("date", obj("today", now(), "week", d1.toString(), "time", rows()), "course", course, "membercourse", mc);
    }

    private Object courseDay(Q q) {
        // The day may arrive as date or as data; it is matched as a prefix of each start time.
        String date = q.s("date").isEmpty() ? q.s("data") : q.s("date");
        int before = seed.getIntValue("before_minutes");
        JSONArray course = new JSONArray(), mcs = new JSONArray();
        for (JSONObject l : mine(q)) {
            if (!l.getString("coursestarttime").startsWith(date)) continue;
            JSONObject t = byId(l.getIntValue("teacher_id")), s = byId(l.getIntValue("userid")), r = find(rooms, "courseid", l.get("courseid"));
            course.add(obj("courseid", l.get("courseid"), "room_id", r == null ? "" : r.get("room_id"), "state", l.get("state"),
                    "info", l.getString("state").equals("3") ? "已结束" : "进入教室", "classify_name", l.get("c_name"),
                    "coursestarttime", l.get("coursestarttime"), "courseendtime", l.get("courseendtime"),
                    "stundentCode", s.get("referral_code"), "teacherCode", t.get("referral_code"), "stundentName", s.get("username"),
                    "stundentImage", img(s), "teacherName", name(t), "teacherImage", img(t), "system_before_time", String.valueOf(before),
                    "course_minute", l.get("course_minute"), "course_from", l.get("course_from"), "order_no", l.get("order_no")));
        }
        for (JSONObject m : myMasters(q)) {
            if (!m.getString("coursestarttime").startsWith(date)) continue;
            JSONObject t = byId(m.getIntValue("userid")), r = find(rooms, "courseid", m.get("id"));
            // A master class reports 3 when complete, 2 once started and 1 otherwise; its order_no
            // is the caller's paid order, empty for the teacher.
            String st = masterState(m) == 3 ? "3" : m.getBooleanValue("_started") ? "2" : "1";
            JSONObject o = where(orders, x -> x.getString("_master").equals(m.getString("id")) && x.getIntValue("userid") == q.me().getIntValue("id")
                    && x.getString("state").equals("2")).stream().findFirst().orElse(obj("order_no", ""));
            mcs.add(obj("order_no", o.get("order_no"), "title", m.get("title"), "state", st, "courseid", m.get("id"),
                    "room_id", r == null ? "" : r.get("room_id"), "c_name", m.get("c_name"), "info", st.equals("3") ? "已结束" : "进入教室",
                    "coursestarttime", m.get("coursestarttime"), "courseendtime", m.get("courseendtime"), "referral_code", t.get("referral_code"),
                    "teacher_name", name(t), "photo", m.get("photo"), "course_from", 3, "system_before_time", String.valueOf(before),
                    "course_minute", Duration.between(at(m.getString("coursestarttime")), at(m.getString("courseendtime"))).toMinutes(),
                    "teacher_id", m.get("userid")));
        }
        return obj("time", now(), "course", course, "masterclass", mcs);
    }

    private String cancelBlock(JSONObject l) {
        // Only a booked lesson (state 1), and only when it starts at least cancel_hours from now.
        if (!l.getString("state").equals("1")) return "课程已开始或已结束，无法取消";
        if (at(l.getString("coursestarttime")).minusHours(seed.getIntValue("cancel_hours")).isBefore(LocalDateTime.now()))
            return "距离上课不足" + seed.getIntValue("cancel_hours") + "小时，无法取消";
        return null;
    }

    private Object cancelLesson(Q q) {
        JSONObject l = lessonOf(q, q.s("courseid"));
        String why = cancelBlock(l);
        if (why != null) throw new Fail(why);
        // The lesson stays as a record in state "0" with cancel_state 1.
        l.put("state", "0");
        l.put("cancel_state", 1);
        l.put("cancel_type", q.s("cancel_type"));
        l.put("remark", q.s("remark"));
        if (q.s("go_on").equals("1")) slots.removeIf(s -> l.get("courseid").equals(s.get("_lesson"))); // the teacher keeps the time closed
        else for (JSONObject s : slots) if (l.get("courseid").equals(s.get("_lesson"))) s.put("is_use", 0);
        JSONObject st = byId(l.getIntValue("userid")), t = byId(l.getIntValue("teacher_id"));
        // With coin 100 and _reward 30, 70 goes back to balance and 30 to reward coin.
        double reward = l.getDoubleValue("_reward"), cash = round(l.getDoubleValue("coin") - reward); // each part where it came from
        st.put("balance", round(st.getDoubleValue("balance") + cash));
        st.put("reward_coin", round(st.getDoubleValue("reward_coin") + reward));
        courseRow(bill(st, 6, "课程退款", cash, reward, l.getString("order_no"), 3), l, t, st);
        JSONObject o = find(orders, "order_no", l.get("order_no"));
        if (o != null && where(lessons, x -> x.get("order_no").equals(l.get("order_no")) && !x.getString("state").equals("0")).isEmpty())
            o.putAll(obj("state", "0", "updated_at", now())); // no lesson of the order is left
        // The side that did not cancel is notified.
        boolean byTeacher = q.me() == t;
        notify(byTeacher ? st : t, "课程取消", span(l) + " 的" + l.getString("c_name") + "课程已取消：" + q.s("cancel_type"));
        return new JSONArray();
    }

    // ---------------------------------------------------------------- classroom

    private JSONObject room(Q q, String courseid) {
        // Rooms are created on first use, one per course, with room_id "R" plus the course id;
        // they stay in state 0 until room/start opens them.
        JSONObject c = courseOf(q, courseid), r = find(rooms, "courseid", c.get("id"));
        if (r == null) {
            boolean master = find(masters, "id", courseid) != null;
            r = obj("id", id(), "room_id", "R" + c.get("id"), "courseid", c.get("id"), "room_name", "lp_" + (master ? "m" : "c") + c.get("id"),
                    "room_type", master ? 2 : 1, "main_video", 1, "main_audio", 1, "record_type", 0, "video_url", "", "state", 0,
                    "type", master ? 2 : 1, "created_at", now(), "_teacher", c.get("_teacher"));
            rooms.add(r);
        }
        return r;
    }

    private Object finish(Q q) {
        JSONObject l = find(lessons, "courseid", q.s("courseid")), m = find(masters, "id", q.s("courseid"));
        // Only the course's teacher ends it; anyone else gets an empty success.
        if (courseOf(q, q.s("courseid")).getIntValue("_teacher") != q.me().getIntValue("id")) return new JSONArray();
        room(q, q.s("courseid")).put("state", 2);
        // A lesson in state 1 or 2 becomes finished: the teacher is paid the price minus the fee
        // and both sides gain lesson_exp experience. A lesson already finished is not paid twice.
        if (l != null && "12".contains(l.getString("state"))) {
            l.put("state", "3");
            JSONObject t = byId(l.getIntValue("teacher_id")), s = byId(l.getIntValue("userid"));
            double net = round(l.getDoubleValue("coin") - fee(l.getDoubleValue("coin")));
            courseRow(income(t, net, "课程收入", l.getString("order_no")), l, t, s);
            addPoints(t, 0, seed.getIntValue("lesson_exp"), "");
            addPoints(s, 0, seed.getIntValue("lesson_exp"), "");
        }
        // A master class pays out once, guarded by _finished: the sum paid by enrolled students
        // minus the fee.
        if (m != null && m.getIntValue("userid") == q.me().getIntValue("id") && !m.getBooleanValue("_finished")) {
            m.putAll(obj("_finished", true, "updated_at", now())); // the moment the teacher ended it
            double sum = 0;
            List<String> paid = new ArrayList<>();
            for (JSONObject o : enrolled(m)) {
                sum += o.getDoubleValue("pay_coin");
                paid.add(byId(o.getIntValue("userid")).getString("username"));
            }
            courseRow(income(q.me(), round(sum - fee(sum)), "大师课收入", String.valueOf(m.get("id"))), m, q.me(),
                    obj("username", String.join("、", paid))); // the row names the students who paid
        }
        return new JSONArray();
    }

    private JSONObject income(JSONObject t, double net, String title, String no) {
        // Income goes to the withdrawable balance and to the lifetime income total, recorded as a
        // kind 8 bill.
        t.put("balance", round(t.getDoubleValue("balance") + net));
        t.put("income", round(t.getDoubleValue("income") + net));
        return bill(t, 8, title, net, 0, no, 3);
    }

    /** The course row that a refund's or an income's details show: teacher, student, start and minutes. */
    private void courseRow(JSONObject bill, JSONObject c, JSONObject t, JSONObject s) {
        // Lessons carry course_minute; master classes do not, so their length comes from start and
        // end.
        long minutes = c.containsKey("course_minute") ? c.getLongValue("course_minute")
                : Duration.between(at(c.getString("coursestarttime")), at(c.getString("courseendtime"))).toMinutes();
        bill.getJSONObject("other").putAll(obj("course_minute", String.valueOf(minutes), "coursestarttime", c.get("coursestarttime"),
                "teacher_name", name(t), "student", pick(s, "id", "username", "image", "phone", "referral_code")));
    }

    private Object countDown(Q q) {
        String id = q.s("course_id");
        JSONObject l = find(lessons, "courseid", id), c = courseOf(q, id);
        LocalDateTime st = at(c.getString("coursestarttime")), en = at(c.getString("courseendtime")), now = LocalDateTime.now();
        // A lesson is over in state 0 or 3, a master class when finished or cancelled. The state
        // is empty when over or more than close_minutes past the end, "2" when running or within
        // before_minutes of the start, and "1" before that.
        boolean over = l != null ? "03".contains(l.getString("state")) : c.getBooleanValue("_finished") || c.getBooleanValue("_cancel");
        boolean in = l != null ? l.getString("state").equals("2") : c.getBooleanValue("_started");
        String state = over || now.isAfter(en.plusMinutes(seed.getIntValue("close_minutes"))) ? ""
                : in || !now.isBefore(st.minusMinutes(seed.getIntValue("before_minutes"))) ? "2" : "1";
        JSONArray img = new JSONArray();
        // Teacher images come first: each teacher annex is inserted at the front, then student
        // annexes are appended. time counts seconds to the start, 0 once it has passed.
        for (JSONObject a : annexes) if (a.getString("course_id").equals(id) && a.getIntValue("_teacher") == 1) img.addAll(0, a.getJSONArray("img"));
        for (JSONObject a : annexes) if (a.getString("course_id").equals(id) && a.getIntValue("_teacher") == 0) img.addAll(a.getJSONArray("img"));
        return obj("id", id, "coursestarttime", fmt(st), "courseendtime", fmt(en), "nowTime", fmt(now), "state", state,
                "time", Math.max(0, Duration.between(now, st).getSeconds()), "system_close_time", seed.getIntValue("close_minutes") * 60L, "img", img);
    }

    private JSONObject annex(Q q, String courseId, JSONObject who) {
        JSONObject c = courseOf(q, courseId);
        // One annex per course and user, created on first use; _teacher 1 marks the course
        // teacher's.
        for (JSONObject a : annexes)
            if (a.getString("course_id").equals(courseId) && a.getIntValue("user_id") == who.getIntValue("id")) return a;
        JSONObject a = obj("id", id(), "course_id", courseId, "user_id", who.get("id"), "referral_code", who.get("referral_code"),
                "username", who.get("username"), "image", img(who), "file_type", 1, "created_at", now(), "img", new JSONArray(),
                "_teacher", c.getIntValue("_teacher") == who.getIntValue("id") ? 1 : 0);
        annexes.add(a);
        return a;
    }

    private Object noteList(Q q) {
        List<JSONObject> out = new ArrayList<>();
        if (q.s("type").equals("2")) {
            for (JSONObject m : myMasters(q)) {
                if (masterState(m) != 3) continue;
                double coin = 0;
                for (JSONObject o : enrolled(m)) coin += o.getDoubleValue("pay_coin");
                // Role 2 sees the total paid by enrolled students; students see the class price.
                if (q.role != 2) coin = m.getDoubleValue("coin");
                out.add(0, obj("courseid", m.get("id"), "coin", money(coin), "handling_fee", q.role == 2 ? fee(coin) : 0,
                        "course_minute", Duration.between(at(m.getString("coursestarttime")), at(m.getString("courseendtime"))).toMinutes(),
                        "updated_at", m.getOrDefault("updated_at", m.get("courseendtime")), "coursestarttime", m.get("coursestarttime"), "courseendtime", m.get("courseendtime"),
                        "c_name", m.get("c_name"), "title", m.get("title"), "photo", m.get("photo"),
                        "teacher_name", name(byId(m.getIntValue("userid")))));
            }
        } else {
            for (JSONObject l : mine(q)) {
                if (!l.getString("state").equals("3")) continue;
                JSONObject t = byId(l.getIntValue("teacher_id")), s = byId(l.getIntValue("userid")), c = l.getJSONObject("_comment");
                out.add(0, obj("courseid", l.get("courseid"), "coursestarttime", l.get("coursestarttime"), "courseendtime", l.get("courseendtime"),
                        "coin", l.get("coin"), "handling_fee", q.role == 2 ? fee(l.getDoubleValue("coin")) : 0, "course_minute", l.get("course_minute"),
                        "time", span(l), "c_name", l.get("c_name"), "commentId", c == null ? "" : c.getString("id"),
                        "teacherImage", img(t), "teacherName", name(t), "stundentImage", img(s), "stundentName", s.get("username")));
            }
        }
        return paged(out, q.i("page", 1), 10);
    }

    // ---------------------------------------------------------------- master classes

    private List<JSONObject> enrolled(JSONObject m) {
        // Enrolment means a paid order (state "2") for this class; unpaid orders do not count
        // against max_num.
        return where(orders, o -> o.getString("_master").equals(m.getString("id")) && o.getString("state").equals("2"));
    }

    private List<JSONObject> myMasters(Q q) {
        int me = q.me().getIntValue("id");
        // Cancelled classes are excluded; role 2 lists classes taught, otherwise classes with a
        // paid enrolment.
        return where(masters, m -> !m.getBooleanValue("_cancel") && (q.role == 2 ? m.getIntValue("userid") == me
                : !where(enrolled(m), o -> o.getIntValue("userid") == me).isEmpty()));
    }

    /** 1 enrolling, 2 enrolment closed, 3 complete, 0 cancelled. */
    private static int masterState(JSONObject m) {
        LocalDateTime now = LocalDateTime.now();
        // Checked in this order; masterAdd sets end_at to the start time, so enrolment closes when
        // the class starts.
        if (m.getBooleanValue("_cancel")) return 0;
        if (m.getBooleanValue("_finished") || now.isAfter(at(m.getString("courseendtime")))) return 3;
        return now.isBefore(at(m.getString("end_at"))) ? 1 : 2;
    }

    private JSONObject masterOut(JSONObject m) {
        JSONObject o = new JSONObject(true), t = byId(m.getIntValue("userid"));
        o.putAll(m);
        o.put("state", masterState(m));
        // is_cancel 1 means the class can still be cancelled, which here means it is enrolling.
        o.put("is_cancel", masterState(m) == 1 ? 1 : 0);
        o.put("username", name(t));
        o.put("referral_code", t.get("referral_code"));
        o.put("condition", t.getJSONObject("profile").get("condition"));
        JSONArray mem = new JSONArray();
        for (JSONObject e : enrolled(m)) {
            JSONObject s = byId(e.getIntValue("userid"));
            mem.add(obj("courseid", m.get("id"), "state", 1, "username", s.get("username"), "created_at", e.get("pay_at"), "img", img(s)));
        }
        o.put("member", mem);
        return o;
    }

    private Object masterList(Q q) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : masters) {
            double c = m.getDoubleValue("coin");
            String d = m.getString("coursestarttime").substring(0, 10);
            if (!m.getString("title").contains(q.s("keywords"))) continue;
            if (c < q.d("small_money") || q.d("big_money") > 0 && c > q.d("big_money")) continue; // 0: no bound
            // state filters on masterState; the list comes out newest first.
            if (!q.s("state").isEmpty() && masterState(m) != q.i("state", -1)) continue;
            if (!q.s("c_id").isEmpty() && !q.s("c_id").equals(m.getString("c_id"))) continue;
            if (!q.s("start_time").isEmpty() && d.compareTo(q.s("start_time").substring(0, 10)) < 0) continue;
            if (!q.s("end_time").isEmpty() && d.compareTo(q.s("end_time").substring(0, 10)) > 0) continue;
            out.add(0, masterOut(m));
        }
        return paged(out, q.i("page", 1), 10);
    }

    private Object masterAdd(Q q) {
        JSONObject t = q.teacher();
        if (q.s("title").isEmpty()) throw new Fail("请输入课程标题");
        if (q.d("coin") < 0) throw new Fail("请输入正确的价格");
        LocalDateTime st = at(q.s("coursestarttime")), en = at(q.s("courseendtime"));
        if (!st.isAfter(LocalDateTime.now())) throw new Fail("开课时间须晚于当前时间");
        if (!en.isAfter(st)) throw new Fail("结束时间须晚于开课时间");
        JSONArray images = list(q.s("images"));
        // max_num comes from the value column of the first course_max_num row of the seed fields;
        // a non-integer there throws.
        int max = Integer.parseInt(seed.getJSONObject("fields").getJSONArray("course_max_num").getJSONArray(0).getString(1));
        // An empty images list makes photo the cover image.
        masters.add(obj("id", id(), "title", q.s("title"), "class_desc", q.s("class_desc"), "image", images.isEmpty() ? q.s("photo") : images.get(0),
                "video", q.s("video"), "photo", q.s("photo"), "coursestarttime", fmt(st), "courseendtime", fmt(en), "end_at", fmt(st),
                "max_num", max, "min_num", q.i("min_num", 1), "coin", money(q.d("coin")), "audit_state", 1, "c_id", q.s("c_id"),
                "c_name", q.s("c_name"), "userid", t.get("id"), "report_num", 0, "remark", "", "created_at", now(), "images", images));
        task(t, "PubMaster");
        return new JSONArray();
    }

    private Object masterCancel(Q q) {
        JSONObject m = must(find(masters, "id", q.s("course")), "课程不存在");
        if (m.getIntValue("userid") != q.me().getIntValue("id")) throw new Fail("只能取消自己的课程");
        // A started or complete class cannot be cancelled; one already cancelled succeeds with no
        // change.
        if (masterState(m) == 3 || m.getBooleanValue("_started")) throw new Fail("课程已开始，无法取消");
        if (masterState(m) == 0) return new JSONArray();
        m.put("_cancel", true);
        // Paid students are refunded first, then every order of the class, paid or not, is closed
        // in state "0".
        for (JSONObject o : enrolled(m)) refund(o, "大师课取消");
        for (JSONObject o : orders) if (o.getString("_master").equals(m.getString("id"))) o.put("state", "0");
        return new JSONArray();
    }

    private void refund(JSONObject o, String why) {
        JSONObject u = byId(o.getIntValue("userid"));
        // Returns each part where it came from, using the _cash and _reward that pay() stored, and
        // writes a kind 6 bill.
        u.put("balance", round(u.getDoubleValue("balance") + o.getDoubleValue("_cash")));
        u.put("reward_coin", round(u.getDoubleValue("reward_coin") + o.getDoubleValue("_reward")));
        JSONObject m = find(masters, "id", o.getString("_master"));
        courseRow(bill(u, 6, why + "退款", o.getDoubleValue("_cash"), o.getDoubleValue("_reward"), o.getString("order_no"), 3), m, byId(m.getIntValue("userid")), u);
        notify(u, why, o.getString("title") + " 已退款至余额");
        o.put("state", "0");
        o.put("updated_at", now());
    }

    // ---------------------------------------------------------------- orders and payment

    private JSONObject orderOf(Q q, String no) {
        JSONObject o = must(find(orders, "order_no", no), "订单不存在");
        int me = q.me().getIntValue("id");
        // Visible to the buyer and to the order's teacher; anyone else sees not found.
        if (o.getIntValue("userid") != me && o.getIntValue("teacher_id") != me) throw new Fail("订单不存在");
        return o;
    }

    private void cancelOrder(JSONObject o) {
        o.put("state", "0");
        o.put("updated_at", now());
        for (JSONObject l : lessons)
            if (l.getString("order_no").equals(o.getString("order_no"))) {
                l.put("state", "0");
                // Frees every slot the order's lessons held, so others can book them.
                for (JSONObject s : slots) if (l.get("courseid").equals(s.get("_lesson"))) s.put("is_use", 0);
            }
    }

    private Object orderCancel(Q q) {
        JSONObject o = orderOf(q, q.s("order_no"));
        // An unpaid order of either kind can be cancelled; a paid master-class order only while
        // enrolling, with a refund; anything else fails.
        if (o.getString("state").equals("-2")) cancelOrder(o);
        else if (o.getString("state").equals("2") && o.getString("deal_type").equals("2")) {
            JSONObject m = find(masters, "id", o.getString("_master"));
            if (masterState(m) != 1) throw new Fail("报名已截止，无法取消");
            refund(o, "取消报名");
        } else throw new Fail("该订单不能取消");
        return new JSONArray();
    }

    private Object createOrder(Q q) {
        // Any type but 2 is a one-to-one booking.
        if (!q.s("type").equals("2")) return obj("order_no", createSubscribe(q));
        JSONObject s = q.me(), m = must(find(masters, "id", q.s("course")), "课程不存在");
        if (m.getIntValue("userid") == s.getIntValue("id")) throw new Fail("不能报名自己的课程");
        if (masterState(m) != 1) throw new Fail("该课程已停止报名");
        for (JSONObject o : orders)
            if (o.getString("_master").equals(m.getString("id")) && o.getIntValue("userid") == s.getIntValue("id")) {
                if (o.getString("state").equals("2")) throw new Fail("您已报名该课程");
                // An existing unpaid order for the same class is returned instead of a new one; a
                // cancelled one is ignored.
                if (o.getString("state").equals("-2")) return obj("order_no", o.get("order_no"));
            }
        // Capacity counts paid enrolments only; pay() checks again.
        if (enrolled(m).size() >= m.getIntValue("max_num")) throw new Fail("报名人数已满");
        JSONObject t = byId(m.getIntValue("userid"));
        String no = orderNo();
        orders.add(obj("id", id(), "userid", s.get("id"), "teacher_id", t.get("id"), "order_no", no, "title", m.get("title"),
                "coin", m.get("coin"), "state", "-2", "deal_type", "2", "business_name", name(t), "business_image", m.get("photo"),
                "category_image", category(m.getString("c_id")).get("category_image"), "c_name", m.get("c_name"), "qualification", new JSONArray(),
                "created_at", now(), "updated_at", now(), "pay_at", "", "pay_coin", "0.00", "coupon_coin", "0.00", "payFrom", "",
                "_master", m.getString("id"), "body", obj("order_no", no, "title", m.get("title"), "coursestarttime", m.get("coursestarttime"),
                        "courseendtime", m.get("courseendtime"), "course", List.of(obj("coursestarttime", m.get("coursestarttime"),
                                "courseendtime", m.get("courseendtime"), "coin", m.get("coin"), "category_name", m.get("c_name"))))));
        return obj("order_no", no);
    }

    private Object pay(Q q) {
        JSONObject o = orderOf(q, q.s("order_no")), u = q.me();
        if (o.getIntValue("userid") != u.getIntValue("id")) throw new Fail("订单不存在");
        if (!o.getString("state").equals("-2")) throw new Fail("订单已支付或已取消");
        double coin = o.getDoubleValue("coin");
        // Types 2 and 4 pay from balance; the isEmpty test is needed because "24".contains("") is
        // true. Any other type returns payment parameters and leaves the order unpaid.
        if (!"24".contains(q.s("type")) || q.s("type").isEmpty()) {
            o.put("payFrom", "WxPay");
            return payParams(o.getString("order_no"), coin);
        }
        JSONObject m = o.getString("_master").isEmpty() ? null : find(masters, "id", o.getString("_master"));
        // Enrolment is checked again at payment, since the class may have closed or filled after
        // the order was made.
        if (m != null && (masterState(m) != 1 || enrolled(m).size() >= m.getIntValue("max_num"))) throw new Fail("该课程已停止报名");
        double[] part = debit(u, coin);
        o.putAll(obj("state", "2", "pay_at", now(), "updated_at", now(), "pay_coin", money(coin), "payFrom", "YE", "_cash", part[0], "_reward", part[1]));
        JSONObject b = bill(u, 3, o.getString("title"), part[0], part[1], o.getString("order_no"), 3);
        JSONObject t = byId(o.getIntValue("teacher_id"));
        b.getJSONObject("other").putAll(obj("teacher_name", name(t), "student", pick(u, "id", "username", "image", "phone", "referral_code")));
        if (m != null) {
            b.getJSONObject("other").put("coursestarttime", m.get("coursestarttime"));
            task(u, "PayMaster");
            notify(t, "新的报名", u.getString("username") + "报名了" + m.getString("title"));
        } else {
            for (JSONObject l : lessons)
                if (l.getString("order_no").equals(o.getString("order_no"))) {
                    l.put("state", "1");
                    // The reward part is split in proportion to each lesson's price: 30 reward on
                    // a 120 order gives a 40 coin lesson 10.
                    l.put("_reward", round(part[1] * l.getDoubleValue("coin") / coin));
                    b.getJSONArray("course").add(obj("coin", l.get("coin"), "course_minute", l.get("course_minute"),
                            "coursestarttime", l.get("coursestarttime"), "student_name", u.get("username"), "teacher_name", name(t)));
                }
            notify(t, "新的预约", u.getString("username") + "预约了您的课程，订单号" + o.getString("order_no"));
        }
        return new JSONArray();
    }

    private Object orderList(Q q) {
        int me = q.me().getIntValue("id");
        String type = q.s("type").equals("2") ? "2" : "1";
        // Type 2 lists master-class orders, anything else one-to-one orders; only the caller's
        // purchases, newest first.
        List<JSONObject> out = where(orders, o -> o.getIntValue("userid") == me && o.getString("deal_type").equals(type)
                && (q.s("state").isEmpty() || o.getString("state").equals(q.s("state"))));
        java.util.Collections.reverse(out);
        return paged(out, q.i("page", 1), 10);
    }

    // ---------------------------------------------------------------- plans

    private JSONObject planOf(Q q, String id) {
        JSONObject p = must(find(plans, "id", id), "计划不存在");
        int me = q.me().getIntValue("id");
        // Teacher or student of the plan; anyone else gets not found.
        if (p.getIntValue("teacher_id") != me && p.getIntValue("student_id") != me) throw new Fail("计划不存在");
        return p;
    }

    /** A plan from the plan form; its lessons (_lessons) run weekly from start_date until student_hour is reached. */
    private JSONObject buildPlan(Q q, JSONObject old) {
        // Requires login. week_day uses 0 for Sunday up to 6 for Saturday; start_time is
        // normalised to HH:mm:00 and the times are sorted so each day's lessons are generated in
        // time order.
        q.me();
        JSONObject t = must(byId(q.i("teacher_id", 0)), "老师不存在"), s = must(byId(q.i("student_id", 0)), "学员不存在");
        JSONArray times = JSON.parseArray(q.s("plan_time"));
        double hours = q.d("student_hour");
        if (times == null || times.isEmpty()) throw new Fail("请添加上课时间");
        if (hours <= 0) throw new Fail("请输入课时数");
        List<JSONObject> gen = new ArrayList<>();
        JSONArray pt = new JSONArray();
        for (Object o : times) {
            JSONObject x = (JSONObject) o;
            pt.add(obj("week_day", x.getString("week_day"), "start_time", hm(x.getString("start_time")) + ":00",
                    "course_minute", x.getIntValue("course_minute"), "first_starttime", "", "first_endtime", "",
                    "course_hour_num", x.getIntValue("course_minute") / 50.0));
        }
        pt.sort(Comparator.comparing((Object x) -> ((JSONObject) x).getString("start_time")));
        double sum = 0;
        // Walks day by day from start_date, adding every time whose week_day matches and whose
        // start is still ahead, until the class hours reach student_hour or 500 lessons exist.
        // With student_hour 3 and one 50-minute Monday time, three Mondays are generated; 1e-9
        // absorbs floating error.
        for (LocalDate d = LocalDate.parse(q.s("start_date").substring(0, 10)); sum < hours - 1e-9 && gen.size() < 500; d = d.plusDays(1))
            for (Object o : pt) {
                JSONObject x = (JSONObject) o;
                LocalDateTime st = at(d + " " + x.getString("start_time"));
                if (sum >= hours - 1e-9 || !x.getString("week_day").equals(String.valueOf(d.getDayOfWeek().getValue() % 7)) || !st.isAfter(LocalDateTime.now()))
                    continue;
                LocalDateTime en = st.plusMinutes(x.getIntValue("course_minute"));
                // first_starttime and first_endtime record each weekly time's first generated
                // lesson.
                if (x.getString("first_starttime").isEmpty()) {
                    x.put("first_starttime", fmt(st));
                    x.put("first_endtime", fmt(en));
                }
                gen.add(obj("start", fmt(st), "end", fmt(en), "minute", x.getIntValue("course_minute")));
                sum += x.getDoubleValue("course_hour_num");
            }
        if (gen.isEmpty()) throw new Fail("请检查上课时间");
        double unit = q.d("unit_price"), payUnit = q.d("pay_unit_price"), coupon = q.d("coupon_coin");
        // The price is pay_unit_price per hour when positive, else unit_price, times student_hour:
        // 80 and 3 hours give 240.
        double coin = round((payUnit > 0 ? payUnit : unit) * hours);
        // loop_weeks counts whole weeks between the first and last lesson starts, plus one. _form
        // keeps the raw parameters so planPay can rebuild the plan, and _lessons holds the
        // generated times.
        return obj("id", old == null ? "" : old.get("id"), "plan_no", old == null ? "" : old.get("plan_no"), "state", "1",
                "c_id", q.s("c_id"), "c_name", q.s("c_name"), "coin", money(coin), "coupon_coin", money(coupon),
                "unit_price", money(unit), "pay_unit_price", money(payUnit), "student_hour", q.s("student_hour"), "course_num", gen.size(),
                "loop_weeks", (Duration.between(at(gen.get(0).getString("start")), at(gen.get(gen.size() - 1).getString("start"))).toDays() / 7 + 1),
                "start_date", gen.get(0).getString("start"), "end_date", gen.get(gen.size() - 1).getString("end"),
                "created_at", old == null ? "" : old.get("created_at"), "pay_time", "", "pay_type", "", "pay_cash_coin", "0.00",
                "pay_reward_coin", "0.00", "student_id", s.get("id"), "student_name", s.get("username"), "teacher_id", t.get("id"),
                "teacher_name", name(t), "student", obj("username", s.get("username"), "image", img(s)),
                "teacher", obj("username", name(t), "image", img(t)), "plan_time", pt, "_lessons", gen, "_form", new JSONObject(new HashMap<String, Object>(q.p)));
    }

    private JSONObject planConflicts(JSONObject p) {
        JSONArray tc = new JSONArray(), sc = new JSONArray();
        for (Object o : p.getJSONArray("_lessons")) {
            JSONObject g = (JSONObject) o;
            LocalDateTime st = at(g.getString("start")), en = at(g.getString("end"));
            String label = g.getString("start").substring(0, 16) + "-" + g.getString("end").substring(11, 16);
            // A clash goes to the teacher list when the plan's teacher takes part in the busy
            // lesson in either role, and to the student list likewise; one lesson can add to both.
            for (JSONObject l : lessons)
                if (busy(l) && overlaps(l, st, en)) {
                    if (l.getIntValue("teacher_id") == p.getIntValue("teacher_id") || l.getIntValue("userid") == p.getIntValue("teacher_id"))
                        tc.add(label + " 老师已有课程");
                    if (l.getIntValue("userid") == p.getIntValue("student_id") || l.getIntValue("teacher_id") == p.getIntValue("student_id"))
                        sc.add(label + " 学员已有课程");
                }
        }
        return obj("student", sc, "teacher", tc);
    }

    private Object planPay(Q q) {
        // The plan is found by plan_id, or by plan_no when plan_id is empty.
        JSONObject p = planOf(q, q.s("plan_id").isEmpty() ? String.valueOf(must(find(plans, "plan_no", q.s("plan_no")), "计划不存在").get("id")) : q.s("plan_id"));
        JSONObject u = q.me();
        if (p.getIntValue("student_id") != u.getIntValue("id")) throw new Fail("计划不存在");
        if (!p.getString("state").equals("1")) throw new Fail("计划已支付或已取消");
        Q form = new Q();
        form.user = u;
        JSONObject f = p.getJSONObject("_form");
        for (String k : f.keySet()) form.p.put(k, f.getString(k));
        // The plan is rebuilt from its saved form at payment time, so times now in the past drop
        // out and later dates take their place; conflicts are checked again and returned as data
        // rather than as an error.
        JSONObject fresh = buildPlan(form, p);
        JSONObject c = planConflicts(fresh);
        if (!c.getJSONArray("teacher").isEmpty() || !c.getJSONArray("student").isEmpty()) return c;
        // A positive coupon_coin is charged instead of coin.
        double amount = fresh.getDoubleValue("coupon_coin") > 0 ? fresh.getDoubleValue("coupon_coin") : fresh.getDoubleValue("coin");
        // Anything but YE returns payment parameters and leaves the plan unpaid.
        if (!q.s("pay_type").equals("YE")) return payParams(p.getString("plan_no"), amount);
        double[] part = debit(u, amount);
        JSONObject t = byId(p.getIntValue("teacher_id"));
        JSONArray gen = fresh.getJSONArray("_lessons");
        fresh.putAll(obj("state", "2", "pay_time", now(), "pay_type", "YE", "pay_cash_coin", money(part[0]), "pay_reward_coin", money(part[1])));
        // The rebuilt plan replaces the old object at its index.
        plans.set(plans.indexOf(p), fresh);
        for (Object o : gen) {
            JSONObject g = (JSONObject) o;
            // Each lesson gets an equal share of the amount and of the reward part: 300 over 3
            // lessons is 100 each.
            JSONObject l = newLesson(t, u, at(g.getString("start")), g.getIntValue("minute"), round(amount / gen.size()),
                    fresh.getString("c_id"), fresh.getString("c_name"), fresh.getString("plan_no"), 2);
            l.put("_plan", fresh.getString("id"));
            l.put("_reward", round(part[1] / gen.size()));
        }
        JSONObject b = bill(u, 7, "课程计划：" + fresh.getString("c_name"), part[0], part[1], fresh.getString("plan_no"), 3);
        b.getJSONObject("other").putAll(pick(fresh, "plan_no", "start_date", "end_date", "course_num", "loop_weeks", "plan_time", "teacher_name"));
        notify(t, "课程计划已支付", u.getString("username") + "已支付课程计划" + fresh.getString("plan_no"));
        return new JSONArray();
    }

    // ---------------------------------------------------------------- teacher profile, shop

    private JSONObject profile(Q q, JSONObject u, JSONObject old) {
        // Starts from a copy of the old profile, or a new one in state 0. A request key
        // overwrites, an absent key keeps the old value, and a key the profile lacks becomes
        // empty.
        JSONObject p = old == null ? obj("state", 0, "bakState", 0, "remarks", "") : (JSONObject) old.clone();
        for (String k : PROFILE_KEYS) if (q.p.containsKey(k) || !p.containsKey(k)) p.put(k, q.s(k));
        // The three list fields are always replaced, and become empty when not sent.
        for (String k : new String[]{"certificate", "qualification", "citation"}) p.put(k, list(q.s(k)));
        JSONArray prof = new JSONArray(), ids = list(q.s("relation"));
        for (Object o : seed.getJSONArray("professors")) {
            JSONObject x = (JSONObject) o;
            // relation ids may arrive as numbers or strings; both forms are matched against the
            // seed professors.
            if (ids.contains(x.get("id")) || ids.contains(x.getString("id")))
                prof.add(obj("id", x.get("id"), "professor_id", x.get("id"), "userid", u.get("id"), "name", x.get("name"),
                        "username", u.get("username"), "state", 1));
        }
        // Every submission resets state to 1 and clears remarks; created_at is kept from the first
        // submission.
        p.putAll(obj("professor", prof, "relation", ids, "category_image", category(q.s("category_id")).get("category_image"),
                "userid", u.get("id"), "username", u.get("username"), "state", 1, "remarks", "", "updated_at", now(),
                "infoImage", p.get("image")));
        if (!p.containsKey("created_at")) p.put("created_at", now());
        return p;
    }

    private Object exchangeGoods(Q q) {
        JSONObject u = q.me();
        JSONObject g = must(find(seed.getJSONArray("goods").toJavaList(JSONObject.class), "id", q.s("goods_id")), "商品不存在");
        JSONObject a = find(addresses, "id", q.s("address_id"));
        if (a == null || a.getIntValue("userid") != u.getIntValue("id")) throw new Fail("请选择收货地址");
        // num is at least 1, and stock is compared with the total of every user's exchanges of the
        // item.
        int num = Math.max(1, q.i("num", 1)), total = g.getIntValue("points") * num, sold = 0;
        for (JSONObject e : exchanges) if (e.getString("goods_id").equals(g.getString("id"))) sold += e.getIntValue("goods_num");
        if (sold + num > g.getIntValue("stock")) throw new Fail("库存不足");
        if (total > u.getIntValue("points")) throw new Fail("积分不足");
        // Points are deducted through addPoints, which logs the negative amount.
        addPoints(u, -total, 0, "兑换" + g.getString("title"));
        exchanges.add(obj("id", id(), "_user", u.get("id"), "goods_id", g.get("id"), "goods_title", g.get("title"), "goods_logo", g.get("logo"),
                "goods_points", g.get("points"), "goods_num", num, "count_points", total, "state", 2, "order_no", orderNo(),
                "address_id", a.get("id"), "name", a.get("name"), "phone", a.get("phone"), "address", a.get("address"),
                "logistics_title", "", "logistics_no", "", "created_at", now()));
        return new JSONArray();
    }
}
