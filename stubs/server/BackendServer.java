// Stands in for the app's own backend (DATA under /shua-kxssp/, MID at the root), which can't be had here.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {
    static final String DATA = "/shua-kxssp/";
    static final Gson GSON = new Gson();
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final HttpServer http;
    /** Serves the update package with the header names file servers send ("Content-Length"): the JVM's URL client, unlike Android's, matches them by case. */
    private final java.net.ServerSocket packages;
    private final ExecutorService pool;
    private final Map<String, Account> users = new HashMap<>();
    private final Map<String, Account> codes = new HashMap<>();
    private final List<Map<String, Object>> barrages = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 10001;
    /** What the app's operators set: market review on, the update's force flag (-1 none), calls that fail (e.g. "GET /bp/user/register"). */
    public volatile boolean marketReview = true;
    public volatile int updateForce;
    /** The lock query's answer: true puts the app in its two-tab mode (system property stub.locked). */
    public volatile boolean locked = Boolean.getBoolean("stub.locked");
    public final Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        packages = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        pool.execute(this::servePackages);
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend at " + s.url());
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The query of a user's last bp/user/uploadLbs/client, by access key (null: none yet). */
    public synchronized Map<String, String> lbs(String key) {
        Account u = users.get(key);
        return u == null ? null : u.lbs;
    }

    public void stop() {
        http.stop(0);
        try {
            packages.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] body = file(path.substring(7));
                if (body == null) ex.sendResponseHeaders(404, -1);
                else send(ex, path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "application/vnd.android.package-archive", body);
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String reply;
            synchronized (this) {
                Object data = route(ex.getRequestMethod() + " " + path, q, ex.getRequestHeaders().getFirst("accessKey"));
                reply = data == null ? null : GSON.toJson(data);
            }
            if (reply == null) ex.sendResponseHeaders(404, -1);
            else send(ex, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void servePackages() {
        while (!packages.isClosed()) try (java.net.Socket s = packages.accept()) {
            java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String target = in.readLine().split(" ")[1], range = null;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine())
                if (line.toLowerCase(Locale.ROOT).startsWith("range: bytes=")) range = line.substring(13).trim();
            byte[] body = file(target.substring(1));
            String head = "HTTP/1.1 404 Not Found\r\nContent-Length: 0";
            if (body != null) { // whole, or the part "from-[to]" a downloader resumes with
                String[] r = range == null ? new String[]{"0", ""} : range.split("-", -1);
                int from = Integer.parseInt(r[0]), to = r[1].isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(r[1]), body.length - 1);
                head = (range == null ? "HTTP/1.1 200 OK" : "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + body.length)
                        + "\r\nContent-Type: application/vnd.android.package-archive\r\nContent-Length: " + (to + 1 - from);
                body = Arrays.copyOfRange(body, from, to + 1);
            }
            OutputStream out = s.getOutputStream();
            out.write((head + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (body != null) out.write(body);
        } catch (IOException | RuntimeException ignored) {
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return m("code", 200, "msg", "ok", "data", data);
    }

    private Object route(String call, Map<String, String> q, String key) {
        if (failing.contains(call)) return m("code", 500, "msg", "unavailable", "data", null);
        Account u = users.get(key);
        boolean bind = call.equals("POST /bp/user/bindOrLoginByWechat");
        if (u == null && !call.equals("GET /bp/user/register") && (!bind || key != null && !key.isEmpty()))
            return m("code", 401, "msg", "unauthorized", "data", null);
        try {
            if (call.equals("GET /bp/user/register")) return ok(m("accessKey", newUser().key));
            if (bind) {
                String code = q.getOrDefault("authCode", "");
                if (code.isEmpty()) throw new IllegalStateException("authCode missing");
                Account owner = codes.get(code);
                if (owner == null) {
                    owner = u != null ? u : newUser();
                    codes.put(code, owner);
                    if (owner.wxCode.isEmpty()) {
                        owner.wxCode = code;
                        owner.nickName = "微信用户" + owner.id;
                    }
                }
                return ok(m("accessKey", owner.key));
            }
            u.roll();
            return handle(call, q, u);
        } catch (RuntimeException e) {
            return m("code", 500, "msg", e.getMessage(), "data", null);
        }
    }

    private Object handle(String call, Map<String, String> q, Account u) {
        switch (call) {
            case "GET /bp/user/info":
                return ok(m("id", u.id, "nickName", u.nickName, "mobile", null, "photoUrl", url() + "files/avatar.png",
                        "createTime", u.createTime, "accessKey", u.key, "wxCode", u.wxCode,
                        "anonymousUser", u.wxCode.isEmpty(), "isAnonymous", u.wxCode.isEmpty()));
            case "POST /bp/user/uploadLbs/client":
                u.lbs = q;
                return ok(true);
            case "POST /bp/user/lockApp":
                return ok(m("lockKey", u.key, "locked", locked));
            case "GET " + DATA + "invite/shareUrl":
                return ok(m("url", url() + "invite?code=" + u.id));
            case "GET " + DATA + "invite/bind": {
                String code = q.getOrDefault("inviteCode", "");
                if (users.values().stream().noneMatch(o -> o != u && String.valueOf(o.id).equals(code)))
                    return m("code", 500, "msg", "invalid invite code", "data", null);
                return ok(null);
            }
            case "GET /bp/user/cancelUser":
                users.remove(u.key);
                codes.values().removeIf(o -> o == u);
                return ok(null);
            case "GET " + DATA + "user/message":
                return ok(m("userData", m("userId", u.id, "nickName", u.nickName, "photoUrl", url() + "files/avatar.png",
                        "anonymousUser", u.wxCode.isEmpty(), "showInvite", !u.wxCode.isEmpty())));
            case "GET " + DATA + "app/common":
                return ok(config());
            case "GET " + DATA + "version/check":
                return ok(m("force", updateForce, "versionCode", Account.VERSION_CODE, "versionName", Account.VERSION_NAME,
                        "url", "http://127.0.0.1:" + packages.getLocalPort() + "/update.apk", "content", Account.VERSION_NAME));
            case "GET " + DATA + "gain/questions/v2": {
                List<Object> list = new ArrayList<>();
                for (int id = Integer.parseInt(q.get("startId")), n = Integer.parseInt(q.get("count")); n-- > 0; id++)
                    list.add(m("id", id, "url", url() + "files/video/" + id + ".mp4", "thumb", url() + "files/thumb/" + id + ".png"));
                return ok(m("list", list));
            }
            case "GET " + DATA + "main/page": {
                Map<String, Object> home = m("gold", u.gold, "redBag", u.redBag, "initBag", u.fresh ? Account.INIT_BAG : 0,
                        "initGold", u.fresh ? Account.INIT_GOLD : 0, "withdrawRedbag", u.lastRedbag, "cashRate", Account.RATE,
                        "unlockNum", Account.UNLOCK_NUM);
                u.fresh = false;
                return ok(home);
            }
            case "GET " + DATA + "virtual/cash/users":
                return ok(barrages.subList(Math.max(0, barrages.size() - 20), barrages.size()));
            case "GET " + DATA + "look/ad/video":
                return ok(u.adReward(Integer.parseInt(q.get("position"))));
            case "GET " + DATA + "video/circle/reward":
                return ok(u.circleReward(Boolean.parseBoolean(q.get("video"))));
            case "GET " + DATA + "unlock/drama/report":
                return ok(u.dramaReward(q.get("dramaId"), q.get("subId"), Boolean.parseBoolean(q.get("video"))));
            case "GET " + DATA + "get/unlock/drama": {
                List<String> list = new ArrayList<>();
                int count = Integer.parseInt(q.get("count"));
                for (int ep : u.dramas.getOrDefault(q.get("dramaId"), new TreeSet<>())) if (ep <= count) list.add(String.valueOf(ep));
                return ok(list);
            }
            case "GET " + DATA + "task/common/list":
                return ok(u.taskEntity());
            case "GET " + DATA + "task/receive/common":
                return ok(u.claimTask(Integer.parseInt(q.get("taskId")), Boolean.parseBoolean(q.get("video"))));
            case "GET " + DATA + "active/page":
                return ok(u.punchData());
            case "GET " + DATA + "receive/active/reward":
                return ok(m("reward", u.claimPunch(Integer.parseInt(q.get("id")))));
            case "GET " + DATA + "bag/withdraw/page":
                return ok(u.withdrawEntity());
            case "GET " + DATA + "redbag/withdraw": {
                int cash = u.withdrawRedBag(Long.parseLong(q.get("id")));
                record(u, u.orders, cash, 1, "红包提现");
                return ok(m("cash", cash, "message", "提现成功"));
            }
            case "GET " + DATA + "gold/withdraw/page":
                return ok(u.ybEntity());
            case "GET " + DATA + "gold/withdraw": {
                int cash = u.withdrawGold();
                record(u, u.orders, cash, 2, "元宝提现");
                return ok(m("cash", (int) Math.round(cash / (Account.RATE * 10000))));
            }
            case "GET " + DATA + "mall/getOrderList":
                return ok(u.orders);
            case "GET " + DATA + "cooperation/cash/page":
                return ok(u.inviteData());
            case "POST " + DATA + "cooperation/cash":
                record(u, u.inviteRecords, u.withdrawInvite(Integer.parseInt(q.get("productId"))), 3, "邀请提现");
                return ok(null);
            case "GET " + DATA + "cooperation/cash/record":
                return ok(u.inviteRecords);
            default:
                return null;
        }
    }

    private Map<String, Object> config() {
        return m("marketReview", marketReview,
                "ad", m("splash", 1001, "rewardVideo", 1002, "insert", 1003, "banner", 1004, "staticImage", 1005,
                        "fixedImage", 1006, "gdtAppId", "1101", "ksAppId", "1102", "ttAppId", "1103"),
                "circleConf", m("duration", 15, "turns", 3, "force", 5), "agreements", List.of(), "reveredPageSize", 20,
                "channels", List.of(), "permissions", List.of(), "videoTimeout", 5000, "staticSkipTimes", 0,
                "insertSkipTimes", 3, "showInsertAd", false, "boxCountdown", 60);
    }

    private Account newUser() {
        Account u = new Account();
        u.id = nextId++;
        u.key = "k_" + u.id + "_" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        u.nickName = "游客" + u.id;
        users.put(u.key, u);
        return u;
    }

    /** Adds a finished withdrawal (cash in 1/10000 yuan, recorded in fen) to the user's list and the barrage feed. */
    private void record(Account u, List<Map<String, Object>> list, int cash, int subType, String title) {
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        list.add(0, m("amount", cash / 100, "channel", 1, "createTime", now, "subType", subType, "status", 5,
                "title", title, "updateTime", now));
        barrages.add(m("message", u.nickName + "提现" + cash / 100 / 100.0 + "元", "image", url() + "files/avatar.png"));
    }

    private byte[] file(String name) throws IOException {
        if (name.equals("avatar.png") || name.startsWith("thumb/")) return PNG;
        if (name.startsWith("video/")) {
            byte[] b = new byte[4096];
            new Random(name.hashCode()).nextBytes(b);
            return b;
        }
        if (!name.equals("update.apk")) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((Account.VERSION_NAME + " " + Account.VERSION_CODE).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
