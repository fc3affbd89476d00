/*
 * Stand-in server of the app's web API (the paths of dal/http/webapi/WebApi on api.service.example),
 * for tests and the README's start command. Plain JDK HttpServer on 127.0.0.1 and a free port.
 * Content comes from catalogue.json beside this file; users, logins, collections, watch records,
 * baby info, tasks, growth value and orders are kept in memory while the server runs.
 */
package com.lab.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class ApiServer {
    /** System property naming the data file; default: stubs/com/lab/server/catalogue.json under the working directory. */
    public static final String DATA_PROPERTY = "edu.api.data";
    public static final String DEFAULT_DATA = "stubs/com/lab/server/catalogue.json";

    static final int OK = 0;
    /** Business failure that the app shows no toast for (waiting for the QR scan). */
    static final int WAITING = 1;
    /** Business failure whose msg is shown to the user. */
    static final int FAILED = 2;
    static final int TOKEN_EXPIRED = 104;

    private static final long DAY = 24L * 3600 * 1000;
    private static final long TOKEN_LIFETIME = 30 * DAY;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private static ApiServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService executor;
    private final String base;
    private final long startTime = System.currentTimeMillis();

    // catalogue
    private final JsonObject data;
    private final Map<String, JsonObject> courses = new LinkedHashMap<>();
    /** resource id -> {course id, index in the course} */
    private final Map<String, String[]> resources = new HashMap<>();
    private final Map<String, JsonObject> themes = new LinkedHashMap<>();
    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    private final Map<String, JsonObject> plans = new LinkedHashMap<>();

    // state
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Login> logins = new HashMap<>();
    private final Map<String, String> authIds = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<String, Integer> events = new TreeMap<>();
    private int userSeq;
    private int orderSeq;

    /** One user and everything the server keeps for them. */
    private static final class Account {
        final String id;
        String nickname, sex, avatar, bbsex, bbname, birthday;
        long memberUntil;
        int exper, signnum;
        LocalDate lastSign;
        final Map<String, LocalDate> doneTasks = new HashMap<>();
        final Set<String> videoCollects = new LinkedHashSet<>();
        final Set<String> audioCollects = new LinkedHashSet<>();
        /** "courseid/resourceid" of collected audio tracks */
        final Set<String> trackCollects = new LinkedHashSet<>();
        /** course id -> record, most recent last */
        final LinkedHashMap<String, Record> records = new LinkedHashMap<>();
        final Set<LocalDate> trainDays = new HashSet<>();
        /** "yyyy-MM-dd/scheduled course id" of watched daily lessons */
        final Set<String> watchedLessons = new HashSet<>();
        final List<JsonObject> orders = new ArrayList<>();

        Account(String id) {
            this.id = id;
        }
    }

    private static final class Record {
        String resourceid;
        long duration;
    }

    private static final class Login {
        final Account account;
        long expiresAt;

        Login(Account account, long expiresAt) {
            this.account = account;
            this.expiresAt = expiresAt;
        }
    }

    /** A request the server refuses: answered as the envelope with this code and msg. */
    private static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts the server once (data file from DATA_PROPERTY or the default) and returns "http://127.0.0.1:PORT". */
    public static synchronized String start() throws IOException {
        if (running == null) {
            running = new ApiServer(new File(System.getProperty(DATA_PROPERTY, DEFAULT_DATA)));
        }
        return running.base;
    }

    /** Stops the server; its state is dropped, so the next start begins with no users. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** Base URL of the running server, or null. */
    public static synchronized String baseUrl() {
        return running == null ? null : running.base;
    }

    /** For tests only: makes the user of this token a member (catalogue "member".days from now). */
    public static void setMember(String token) {
        ApiServer server = current();
        synchronized (server) {
            Login login = server.logins.get(token);
            if (login == null) {
                throw new IllegalArgumentException("unknown token " + token);
            }
            long days = server.data.getAsJsonObject("member").get("days").getAsLong();
            login.account.memberUntil = System.currentTimeMillis() + days * DAY;
        }
    }

    /** For tests only: lets this token expire now, so requests with it answer code 104. */
    public static void expireToken(String token) {
        ApiServer server = current();
        synchronized (server) {
            Login login = server.logins.get(token);
            if (login != null) {
                login.expiresAt = System.currentTimeMillis() - 1;
            }
        }
    }

    /** How often /public/datacount received this event id. */
    public static int eventCount(String id) {
        ApiServer server = current();
        synchronized (server) {
            Integer n = server.events.get(id);
            return n == null ? 0 : n;
        }
    }

    private static synchronized ApiServer current() {
        if (running == null) {
            throw new IllegalStateException("ApiServer is not running");
        }
        return running;
    }

    private ApiServer(File dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            courses.put(str(c, "courseid"), c);
            JsonArray list = c.getAsJsonArray("resourcelist");
            for (int i = 0; i < list.size(); i++) {
                String[] where = {str(c, "courseid"), String.valueOf(i)};
                resources.put(str(list.get(i).getAsJsonObject(), "resourceid"), where);
            }
        }
        for (JsonElement e : data.getAsJsonArray("themes")) {
            themes.put(str(e.getAsJsonObject(), "themeid"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            tasks.put(str(e.getAsJsonObject(), "title"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonObject("vip").getAsJsonArray("viplist")) {
            plans.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/static/")) {
                serveStatic(exchange, path);
                return;
            }
            Map<String, String> params = params(exchange);
            JsonObject answer = new JsonObject();
            try {
                JsonElement payload;
                synchronized (this) {
                    payload = route(path, params);
                }
                answer.addProperty("code", OK);
                answer.addProperty("msg", "");
                if (payload != null) {
                    answer.add("data", payload);
                }
            } catch (Failure f) {
                if (f.code == 404) {
                    send(exchange, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                answer.addProperty("code", f.code);
                answer.addProperty("msg", f.getMessage());
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Query string, then a form or JSON body; later values win. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
        }
        String body = new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else if (!body.isEmpty()) {
            decodeForm(body, params);
        }
        return params;
    }

    private static void decodeForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private JsonElement route(String path, Map<String, String> p) {
        // Every request's token is checked first: an unknown or expired one answers 104.
        Account a = session(p);
        switch (path) {
            case "/v1/boot":
                return urls(data.getAsJsonObject("boot").deepCopy());
            case "/v1/tab":
                return tabs();
            case "/v1/carouselmsg":
                return discount(a);
            case "/v1/tabinfo":
                return rows(p.get("tabid"));
            case "/v1/courseinfo":
                return courseInfo(a, course(p.get("courseid")));
            case "/v1/currservertime": {
                JsonObject time = new JsonObject();
                time.addProperty("servertime", System.currentTimeMillis());
                return time;
            }
            case "/v1/courseurl":
                return courseUrl(a, p.get("courseid"), p.get("resourceid"));
            case "/v1/courselist":
                return themeCourses(theme(p.get("themeid")));
            case "/v1/specialcourse": {
                JsonObject theme = theme(p.get("themeid"));
                JsonObject album = new JsonObject();
                album.addProperty("specialpic", url(str(theme, "specialpic")));
                album.add("data", themeCourses(theme));
                return album;
            }
            case "/v1/categorytheme":
                return data.getAsJsonArray("categories").deepCopy();
            case "/v1/courselistbytype":
                return coursePage(a, p.get("themeid"), p.get("page"));
            case "/v1/dailycourse":
                return dailyCourse(a);
            case "/v1/tasklist":
                return taskList(a, p.get("title"));
            case "/v1/task":
                return submitTask(loggedIn(a), p.get("title"), p.get("schcourseid"));
            case "/v1/experinstruction":
                return urls(data.getAsJsonObject("legend").deepCopy());
            case "/v1/viplist":
                return vipList();
            case "/pay/orderno":
                return order(loggedIn(a), p.get("id"));
            case "/pay/wechatappapi":
                return wechatOrder(loggedIn(a), p.get("id"));
            case "/v1/usercourselist":
                return collectList(loggedIn(a), p.get("type"));
            case "/v1/collect":
                collect(loggedIn(a), p.get("courseid"), p.get("coursetype"), p.get("resourceid"));
                return null;
            case "/v1/collectcancel":
                uncollect(loggedIn(a), p.get("courseid"), p.get("coursetype"), p.get("resourceid"));
                return null;
            case "/v1/trainlist":
                return recordList(loggedIn(a));
            case "/v1/train":
                record(loggedIn(a), p.get("courseid"), p.get("resourceid"), p.get("duration"));
                return null;
            case "/v1/traindel":
                deleteRecord(loggedIn(a), p.get("courseid"));
                return null;
            case "/user/upuserinfo":
                babyInfo(loggedIn(a), p.get("birthday"), p.get("bbname"), p.get("bbsex"));
                return null;
            case "/user/info":
                return userInfo(a, p);
            case "/user/login":
                return login(p);
            case "/public/datacount": {
                String id = required(p, "id");
                Integer n = events.get(id);
                events.put(id, n == null ? 1 : n + 1);
                return null;
            }
            default:
                throw new Failure(404, "");
        }
    }

    // ------------------------------------------------------------------ users and logins

    /** The logged-in account, or null for an empty token; an unknown or expired token fails with 104. */
    private Account session(Map<String, String> p) {
        String token = p.get("token");
        if (token == null || token.isEmpty() || "not_login_token".equals(token)) {
            return null;
        }
        Login login = logins.get(token);
        if (login == null || login.expiresAt < System.currentTimeMillis()) {
            throw new Failure(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        return login.account;
    }

    private static Account loggedIn(Account account) {
        if (account == null) {
            throw new Failure(FAILED, "请先登录");
        }
        return account;
    }

    /** A new user with the catalogue's defaults, logged in with a new token. */
    private String newLogin() {
        JsonObject defaults = data.getAsJsonObject("newuser");
        Account account = new Account("u" + (++userSeq));
        account.nickname = str(defaults, "nickname") + userSeq;
        account.sex = str(defaults, "sex");
        account.avatar = str(defaults, "avatar");
        account.bbsex = str(defaults, "bbsex");
        account.bbname = str(defaults, "bbname");
        account.birthday = str(defaults, "birthday");
        accounts.put(account.id, account);
        String token = hex(16);
        logins.put(token, new Login(account, System.currentTimeMillis() + TOKEN_LIFETIME));
        return token;
    }

    /** GET /user/login: with code, the app's WeChat login; with authid, the phone opening the QR address. */
    private JsonElement login(Map<String, String> p) {
        String code = p.get("code");
        if (code != null && !code.isEmpty()) {
            // Any code not seen before is accepted as it stands and starts a brand-new account. A
            // WeChat login code is normally redeemed with WeChat for that person's identity, so
            // here one person logging in twice gets two different users.
            if (!usedCodes.add(code)) {
                throw new Failure(FAILED, "授权码已使用，请重新授权");
            }
            return user(newLogin());
        }
        String authid = p.get("authid");
        if (authid == null || authid.isEmpty()) {
            throw new Failure(FAILED, "缺少登录参数");
        }
        String token = authIds.get(authid);
        Login login = token == null ? null : logins.get(token);
        if (login == null || login.expiresAt < System.currentTimeMillis()) {
            authIds.put(authid, newLogin());
        }
        return null;
    }

    /** GET /user/info: the token's user; when logged out, the user the authid was bound to by the QR scan. */
    private JsonElement userInfo(Account a, Map<String, String> p) {
        if (a != null) {
            return user(p.get("token"));
        }
        String token = authIds.get(p.get("authid"));
        Login login = token == null ? null : logins.get(token);
        if (login == null || login.expiresAt < System.currentTimeMillis()) {
            throw new Failure(WAITING, "请用手机扫码登录");
        }
        return user(token);
    }

    private JsonObject user(String token) {
        Account a = logins.get(token).account;
        JsonObject u = new JsonObject();
        long now = System.currentTimeMillis();
        boolean everMember = a.memberUntil > 0;
        JsonObject member = data.getAsJsonObject("member");
        JsonObject level = level(a.exper);
        u.addProperty("token", token);
        u.addProperty("nickname", a.nickname);
        u.addProperty("sex", a.sex);
        u.addProperty("avatar", url(a.avatar));
        u.addProperty("vtype", !everMember ? "0" : a.memberUntil > now ? "1" : "-1");
        u.addProperty("vname", everMember ? str(member, "vname") : "");
        u.addProperty("vpic", everMember ? url(str(member, "vpic")) : "");
        u.addProperty("vetime", everMember ? String.valueOf(a.memberUntil / 1000) : "");
        u.addProperty("bbsex", a.bbsex);
        u.addProperty("bbname", a.bbname);
        u.addProperty("birthday", a.birthday);
        u.addProperty("trainday", String.valueOf(a.trainDays.size()));
        u.addProperty("trainpoint", String.valueOf(a.watchedLessons.size()));
        u.addProperty("usercourse", String.valueOf(a.videoCollects.size() + a.audioCollects.size()));
        u.addProperty("usertrain", String.valueOf(a.records.size()));
        u.addProperty("curexper", String.valueOf(a.exper));
        u.addProperty("maxexper", level.get("max").getAsString());
        u.addProperty("signnum", String.valueOf(a.signnum));
        u.addProperty("levelname", str(level, "name"));
        u.addProperty("levelicon", url(str(level, "icon")));
        return u;
    }

    private JsonObject level(int exper) {
        JsonArray levels = data.getAsJsonArray("levels");
        for (JsonElement e : levels) {
            if (exper < e.getAsJsonObject().get("max").getAsInt()) {
                return e.getAsJsonObject();
            }
        }
        return levels.get(levels.size() - 1).getAsJsonObject();
    }

    private static boolean isMember(Account a) {
        return a != null && a.memberUntil > System.currentTimeMillis();
    }

    private void babyInfo(Account a, String birthday, String bbname, String bbsex) {
        if (bbsex != null && !bbsex.isEmpty() && !"0".equals(bbsex) && !"1".equals(bbsex) && !"2".equals(bbsex)) {
            throw new Failure(FAILED, "宝宝性别不正确");
        }
        if (birthday != null) {
            a.birthday = birthday;
        }
        if (bbname != null) {
            a.bbname = bbname;
        }
        if (bbsex != null && !bbsex.isEmpty()) {
            a.bbsex = bbsex;
        }
    }

    // ------------------------------------------------------------------ home

    private JsonArray tabs() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("tabs")) {
            JsonObject tab = e.getAsJsonObject().deepCopy();
            tab.remove("rows");
            list.add(urls(tab));
        }
        return list;
    }

    private JsonArray rows(String tabid) {
        for (JsonElement e : data.getAsJsonArray("tabs")) {
            JsonObject tab = e.getAsJsonObject();
            if (tab.get("tabId").getAsString().equals(tabid)) {
                JsonArray rows = tab.getAsJsonArray("rows").deepCopy();
                for (JsonElement row : rows) {
                    for (JsonElement tile : row.getAsJsonObject().getAsJsonArray("themelist")) {
                        urls(tile.getAsJsonObject());
                    }
                }
                return rows;
            }
        }
        throw new Failure(FAILED, "栏目不存在");
    }

    private JsonObject discount(Account a) {
        JsonObject offer = urls(data.getAsJsonObject("discount").deepCopy());
        if (isMember(a)) {
            offer.addProperty("msg", "");
            offer.addProperty("logo", "");
        }
        return offer;
    }

    private JsonObject vipList() {
        JsonObject vip = urls(data.getAsJsonObject("vip").deepCopy());
        for (JsonElement e : vip.getAsJsonArray("viplist")) {
            e.getAsJsonObject().remove("days");
            urls(e.getAsJsonObject());
        }
        return vip;
    }

    // ------------------------------------------------------------------ courses

    private JsonObject course(String courseid) {
        JsonObject c = courseid == null ? null : courses.get(courseid);
        if (c == null) {
            throw new Failure(FAILED, "课程不存在");
        }
        return c;
    }

    private JsonObject theme(String themeid) {
        JsonObject t = themeid == null ? null : themes.get(themeid);
        if (t == null) {
            throw new Failure(FAILED, "主题不存在");
        }
        return t;
    }

    /** Whether this item of the course may be played: members always, others by the course's free rule. */
    private boolean mayPlay(Account a, JsonObject c, int index) {
        if (isMember(a)) {
            return true;
        }
        long now = System.currentTimeMillis();
        switch (str(c, "isfree")) {
            case "1":
                return true;
            case "2":
                return index < Integer.parseInt(str(c, "freenumber"));
            case "3":
                return freeTime(c, "freebegindays") < now && now < freeTime(c, "freeenddays");
            case "4":
                return c.has("freeduration") && c.get("freeduration").getAsLong() > 0;
            default:
                return false;
        }
    }

    private long freeTime(JsonObject c, String key) {
        return startTime + c.get(key).getAsLong() * DAY;
    }

    /** A course as the lists send it: no items. */
    private JsonObject courseSummary(Account a, JsonObject c) {
        JsonObject out = new JsonObject();
        String[] keys = {"courseid", "coursetype", "title", "subtitle", "description", "pic", "playpic", "tippic", "isfree", "freenumber"};
        for (String key : keys) {
            if (c.has(key)) {
                out.addProperty(key, url(key, str(c, key)));
            }
        }
        out.addProperty("num", String.valueOf(c.getAsJsonArray("resourcelist").size()));
        int viewers = 0;
        for (Account other : accounts.values()) {
            if (other.records.containsKey(str(c, "courseid"))) {
                viewers++;
            }
        }
        out.addProperty("view", String.valueOf(c.get("view").getAsInt() + viewers));
        if (c.has("freebegindays")) {
            out.addProperty("freebegintime", freeTime(c, "freebegindays"));
            out.addProperty("freeendtime", freeTime(c, "freeenddays"));
        }
        if (c.has("freeduration")) {
            out.addProperty("freeduration", c.get("freeduration").getAsLong());
        }
        String id = str(c, "courseid");
        boolean collected = a != null && ("1".equals(str(c, "coursetype")) ? a.videoCollects : a.audioCollects).contains(id);
        out.addProperty("iscollect", collected ? "1" : "0");
        Record record = a == null ? null : a.records.get(id);
        out.addProperty("lastresourceid", record == null ? "" : record.resourceid);
        out.addProperty("lastduration", record == null ? 0 : record.duration);
        return out;
    }

    private JsonObject courseInfo(Account a, JsonObject c) {
        JsonObject out = courseSummary(a, c);
        JsonArray items = new JsonArray();
        JsonArray list = c.getAsJsonArray("resourcelist");
        for (int i = 0; i < list.size(); i++) {
            items.add(resource(a, c, i));
        }
        out.add("resourcelist", items);
        return out;
    }

    /** One item; its playurl is left empty when this user may not play it. */
    private JsonObject resource(Account a, JsonObject c, int index) {
        JsonObject r = urls(c.getAsJsonArray("resourcelist").get(index).getAsJsonObject().deepCopy());
        if (!mayPlay(a, c, index)) {
            r.addProperty("playurl", "");
        }
        String key = str(c, "courseid") + "/" + str(r, "resourceid");
        r.addProperty("iscollect", a != null && a.trackCollects.contains(key) ? "1" : "0");
        return r;
    }

    private JsonObject courseUrl(Account a, String courseid, String resourceid) {
        String[] where = resourceid == null ? null : resources.get(resourceid);
        if (where == null || (courseid != null && !courseid.isEmpty() && !courseid.equals(where[0]))) {
            throw new Failure(FAILED, "资源不存在");
        }
        JsonObject c = courses.get(where[0]);
        int index = Integer.parseInt(where[1]);
        if (!mayPlay(a, c, index)) {
            throw new Failure(FAILED, "开通会员后即可观看");
        }
        JsonObject out = new JsonObject();
        out.addProperty("playurl", url(str(c.getAsJsonArray("resourcelist").get(index).getAsJsonObject(), "playurl")));
        return out;
    }

    private JsonArray themeCourses(JsonObject theme) {
        JsonArray list = new JsonArray();
        for (JsonElement id : theme.getAsJsonArray("courses")) {
            JsonObject c = courses.get(id.getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("courseid", str(c, "courseid"));
            item.addProperty("coursetype", str(c, "coursetype"));
            item.addProperty("pic", url(str(c, "pic")));
            item.addProperty("title", str(c, "title"));
            list.add(item);
        }
        return list;
    }

    /** GET /v1/courselistbytype: category themeid ("0" = all), pages from 1. */
    private JsonObject coursePage(Account a, String themeid, String pageText) {
        List<JsonObject> match = new ArrayList<>();
        boolean known = "0".equals(themeid);
        for (JsonElement e : data.getAsJsonArray("categories")) {
            known |= str(e.getAsJsonObject(), "id").equals(themeid);
        }
        if (!known) {
            throw new Failure(FAILED, "分类不存在");
        }
        for (JsonObject c : courses.values()) {
            if ("0".equals(themeid) || str(c, "categoryid").equals(themeid)) {
                match.add(c);
            }
        }
        int size = data.get("pagesize").getAsInt();
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(pageText));
        } catch (NumberFormatException ignored) {
            // no or bad page: the first one
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(match.size(), page * size); i++) {
            list.add(courseSummary(a, match.get(i)));
        }
        JsonObject out = new JsonObject();
        out.add("courselist", list);
        out.addProperty("curpage", page);
        out.addProperty("totalPage", (match.size() + size - 1) / size);
        return out;
    }

    // ------------------------------------------------------------------ collections and records

    private JsonArray collectList(Account a, String type) {
        JsonArray list = new JsonArray();
        if ("1".equals(type) || "2".equals(type)) {
            List<String> ids = new ArrayList<>("1".equals(type) ? a.videoCollects : a.audioCollects);
            for (int i = ids.size() - 1; i >= 0; i--) {
                list.add(courseSummary(a, courses.get(ids.get(i))));
            }
        } else if ("3".equals(type)) {
            Map<String, JsonObject> byCourse = new LinkedHashMap<>();
            List<String> keys = new ArrayList<>(a.trackCollects);
            for (int i = keys.size() - 1; i >= 0; i--) {
                String[] key = keys.get(i).split("/");
                JsonObject c = courses.get(key[0]);
                JsonObject entry = byCourse.get(key[0]);
                if (entry == null) {
                    entry = courseSummary(a, c);
                    entry.add("resourcelist", new JsonArray());
                    byCourse.put(key[0], entry);
                }
                entry.getAsJsonArray("resourcelist").add(resource(a, c, Integer.parseInt(resources.get(key[1])[1])));
            }
            for (JsonObject entry : byCourse.values()) {
                list.add(entry);
            }
        } else {
            throw new Failure(FAILED, "收藏类型不正确");
        }
        return list;
    }

    /** POST /v1/collect: coursetype "1" video course, "2" audio course, or with resourceid an audio track. */
    private void collect(Account a, String courseid, String coursetype, String resourceid) {
        JsonObject c = course(courseid);
        if (!str(c, "coursetype").equals(coursetype)) {
            throw new Failure(FAILED, "课程类型不正确");
        }
        if (resourceid != null && !resourceid.isEmpty()) {
            String[] where = resources.get(resourceid);
            if (where == null || !where[0].equals(courseid)) {
                throw new Failure(FAILED, "资源不存在");
            }
            a.trackCollects.remove(courseid + "/" + resourceid);
            a.trackCollects.add(courseid + "/" + resourceid);
        } else {
            Set<String> set = "1".equals(coursetype) ? a.videoCollects : a.audioCollects;
            set.remove(courseid);
            set.add(courseid);
        }
    }

    /** POST /v1/collectcancel: one course or track, or without courseid every one of the type. */
    private void uncollect(Account a, String courseid, String coursetype, String resourceid) {
        boolean all = courseid == null || courseid.isEmpty();
        if ("1".equals(coursetype) || "2".equals(coursetype)) {
            Set<String> set = "1".equals(coursetype) ? a.videoCollects : a.audioCollects;
            if (all) {
                set.clear();
            } else {
                set.remove(courseid);
            }
        } else if ("3".equals(coursetype)) {
            for (Iterator<String> it = a.trackCollects.iterator(); it.hasNext(); ) {
                String[] key = it.next().split("/");
                boolean anyTrack = resourceid == null || resourceid.isEmpty();
                if (all || (key[0].equals(courseid) && (anyTrack || key[1].equals(resourceid)))) {
                    it.remove();
                }
            }
        } else {
            throw new Failure(FAILED, "收藏类型不正确");
        }
    }

    private JsonArray recordList(Account a) {
        JsonArray list = new JsonArray();
        List<String> ids = new ArrayList<>(a.records.keySet());
        for (int i = ids.size() - 1; i >= 0; i--) {
            list.add(courseSummary(a, courses.get(ids.get(i))));
        }
        return list;
    }

    /** POST /v1/train: where the user stopped in a course (duration: position in milliseconds). */
    private void record(Account a, String courseid, String resourceid, String duration) {
        course(courseid);
        String[] where = resourceid == null ? null : resources.get(resourceid);
        if (where == null || !where[0].equals(courseid)) {
            throw new Failure(FAILED, "资源不存在");
        }
        Record record = a.records.remove(courseid);
        if (record == null) {
            record = new Record();
        }
        record.resourceid = resourceid;
        try {
            record.duration = Math.max(0, Long.parseLong(duration));
        } catch (NumberFormatException e) {
            record.duration = 0;
        }
        a.records.put(courseid, record);
        a.trainDays.add(LocalDate.now(ZONE));
    }

    /** POST /v1/traindel: one course's record, or every record when courseid is empty. */
    private void deleteRecord(Account a, String courseid) {
        if (courseid == null || courseid.isEmpty()) {
            a.records.clear();
        } else {
            a.records.remove(courseid);
        }
    }

    // ------------------------------------------------------------------ daily course, tasks, growth value

    private LocalDate monday() {
        return LocalDate.now(ZONE).with(DayOfWeek.MONDAY);
    }

    /** GET /v1/dailycourse: this week, Monday to Sunday; days up to today are open. */
    private JsonObject dailyCourse(Account a) {
        LocalDate today = LocalDate.now(ZONE);
        JsonArray plan = data.getAsJsonArray("dailyplan");
        JsonArray days = new JsonArray();
        int total = 0;
        int watched = 0;
        for (int d = 0; d < plan.size(); d++) {
            LocalDate date = monday().plusDays(d);
            JsonObject day = new JsonObject();
            day.addProperty("scheduled_day", date.toString());
            day.addProperty("istoday", date.equals(today) ? "1" : "0");
            day.addProperty("weekday", String.valueOf(d + 1));
            day.addProperty("ischeck", date.isAfter(today) ? "0" : "1");
            JsonArray lessons = new JsonArray();
            for (JsonElement e : plan.get(d).getAsJsonArray()) {
                JsonObject lesson = e.getAsJsonObject();
                String[] where = resources.get(str(lesson, "resourceid"));
                JsonObject c = courses.get(where[0]);
                JsonObject r = c.getAsJsonArray("resourcelist").get(Integer.parseInt(where[1])).getAsJsonObject();
                boolean seen = a != null && a.watchedLessons.contains(date + "/" + str(lesson, "scheduled_courseid"));
                JsonObject item = new JsonObject();
                item.addProperty("resourceid", str(r, "resourceid"));
                item.addProperty("title", str(r, "title"));
                item.addProperty("view", str(c, "view"));
                item.addProperty("tag", str(lesson, "tag"));
                item.addProperty("duration", str(r, "duration"));
                item.addProperty("coverpic", url(str(r, "coverpic")));
                item.addProperty("playurl", isMember(a) && !date.isAfter(today) ? url(str(r, "playurl")) : "");
                item.addProperty("watched", seen ? "1" : "0");
                item.addProperty("scheduled_courseid", str(lesson, "scheduled_courseid"));
                lessons.add(item);
                total++;
                watched += seen ? 1 : 0;
            }
            day.add("sourcelist", lessons);
            days.add(day);
        }
        JsonObject out = new JsonObject();
        out.addProperty("tatoalWatchedSource", watched);
        out.addProperty("totalSource", total);
        out.add("task", days);
        return out;
    }

    /** How many lessons the plan holds for this day of the week. */
    private int lessonsOn(LocalDate date) {
        int d = (int) (date.toEpochDay() - monday().toEpochDay());
        JsonArray plan = data.getAsJsonArray("dailyplan");
        return d >= 0 && d < plan.size() ? plan.get(d).getAsJsonArray().size() : 0;
    }

    private int watchedToday(Account a) {
        LocalDate today = LocalDate.now(ZONE);
        int d = (int) (today.toEpochDay() - monday().toEpochDay());
        JsonArray plan = data.getAsJsonArray("dailyplan");
        int n = 0;
        if (d >= plan.size()) {
            return 0;
        }
        for (JsonElement e : plan.get(d).getAsJsonArray()) {
            if (a.watchedLessons.contains(today + "/" + str(e.getAsJsonObject(), "scheduled_courseid"))) {
                n++;
            }
        }
        return n;
    }

    private boolean taskDone(Account a, JsonObject task) {
        String title = str(task, "title");
        switch (str(task, "period")) {
            case "daily":
                if ("daily_course".equals(title)) {
                    return watchedToday(a) >= lessonsOn(LocalDate.now(ZONE));
                }
                return LocalDate.now(ZONE).equals(a.doneTasks.get(title));
            case "once":
                return a.doneTasks.containsKey(title);
            default:
                return false;
        }
    }

    /** GET /v1/tasklist: every task, or the one named by title, with this user's progress. */
    private JsonArray taskList(Account a, String title) {
        JsonArray list = new JsonArray();
        for (JsonObject task : tasks.values()) {
            if (title != null && !title.isEmpty() && !title.equals(str(task, "title"))) {
                continue;
            }
            JsonObject item = urls(task.deepCopy());
            item.remove("period");
            boolean daily = "daily_course".equals(str(task, "title"));
            int size = lessonsOn(LocalDate.now(ZONE));
            item.addProperty("status", a != null && taskDone(a, task) ? "1" : "0");
            item.addProperty("watchnum", String.valueOf(a != null && daily ? Math.min(size, watchedToday(a)) : 0));
            item.addProperty("total", daily ? String.valueOf(size) : "1");
            list.add(item);
        }
        return list;
    }

    /** POST /v1/task: completes a task and adds its growth value. */
    private JsonObject submitTask(Account a, String title, String schcourseid) {
        JsonObject task = title == null ? null : tasks.get(title);
        if (task == null) {
            throw new Failure(FAILED, "任务不存在");
        }
        if ("purchase".equals(str(task, "period"))) {
            throw new Failure(FAILED, "购买会员后自动完成");
        }
        LocalDate today = LocalDate.now(ZONE);
        int exper = Integer.parseInt(str(task, "exper"));
        String tip;
        if ("daily_course".equals(title)) {
            Map<LocalDate, Integer> fresh = watchLessons(a, schcourseid);
            if (fresh.isEmpty()) {
                throw new Failure(FAILED, "没有新学完的课程");
            }
            // The new lessons of each day earn their share of that day's lessons.
            int gained = 0;
            int lessons = 0;
            for (Map.Entry<LocalDate, Integer> day : fresh.entrySet()) {
                gained += exper * day.getValue() / lessonsOn(day.getKey());
                lessons += day.getValue();
            }
            exper = gained;
            tip = "学完" + lessons + "节课";
        } else if (taskDone(a, task)) {
            boolean daily = "daily".equals(str(task, "period"));
            throw new Failure(FAILED, daily ? "今天已经完成过了" : "任务已经完成过了");
        } else if ("baby_info".equals(title) && (a.birthday == null || a.birthday.isEmpty())) {
            throw new Failure(FAILED, "请先填写宝宝生日");
        } else if ("sign".equals(title)) {
            a.signnum = today.minusDays(1).equals(a.lastSign) ? a.signnum + 1 : 1;
            a.lastSign = today;
            tip = "签到成功，已连续签到" + a.signnum + "天";
        } else {
            tip = str(task, "name") + "完成";
        }
        if (!"daily_course".equals(title)) {
            a.doneTasks.put(title, today);
        }
        a.exper += exper;
        JsonObject out = new JsonObject();
        out.addProperty("tipmsg", tip + "，获得" + exper + "成长值");
        out.addProperty("signnum", String.valueOf(a.signnum));
        out.addProperty("exper", String.valueOf(exper));
        out.addProperty("taskname", str(task, "name"));
        return out;
    }

    /** Marks the listed lessons of open days of this week as watched; answers how many were new, by day. */
    private Map<LocalDate, Integer> watchLessons(Account a, String schcourseid) {
        Map<LocalDate, Integer> fresh = new HashMap<>();
        if (schcourseid == null) {
            return fresh;
        }
        LocalDate today = LocalDate.now(ZONE);
        JsonArray plan = data.getAsJsonArray("dailyplan");
        for (String id : schcourseid.split(",")) {
            for (int d = 0; d < plan.size(); d++) {
                LocalDate date = monday().plusDays(d);
                for (JsonElement e : plan.get(d).getAsJsonArray()) {
                    if (str(e.getAsJsonObject(), "scheduled_courseid").equals(id.trim()) && !date.isAfter(today)
                            && a.watchedLessons.add(date + "/" + id.trim())) {
                        fresh.merge(date, 1, Integer::sum);
                    }
                }
            }
        }
        return fresh;
    }

    // ------------------------------------------------------------------ orders

    private JsonObject plan(String id) {
        JsonObject plan = id == null ? null : plans.get(id);
        if (plan == null) {
            throw new Failure(FAILED, "套餐不存在");
        }
        return plan;
    }

    /** GET /pay/orderno: a new unpaid order for a VIP plan. */
    private JsonObject order(Account a, String id) {
        JsonObject plan = plan(id);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone(ZONE));
        JsonObject order = new JsonObject();
        order.addProperty("orderno", "ED" + format.format(new Date()) + String.format("%04d", ++orderSeq));
        order.addProperty("price", str(plan, "price"));
        order.addProperty("pdesc", str(plan, "description"));
        order.addProperty("vid", str(plan, "id"));
        order.addProperty("pname", str(plan, "name"));
        JsonObject kept = order.deepCopy();
        kept.addProperty("status", "unpaid");
        a.orders.add(kept);
        return order;
    }

    /** GET /pay/wechatappapi: a new order and the prepay parameters the WeChat SDK takes. */
    private JsonObject wechatOrder(Account a, String id) {
        JsonObject order = order(a, id);
        TreeMap<String, String> pay = new TreeMap<>();
        pay.put("partnerid", "stand-in");
        pay.put("prepayid", "wx" + str(order, "orderno"));
        pay.put("packagevalue", "Sign=WXPay");
        pay.put("noncestr", hex(16));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder plain = new StringBuilder();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, String> e : pay.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            out.addProperty(e.getKey(), e.getValue());
        }
        // The sign is the upper-case MD5 of only these five sorted fields, with a fixed partnerid.
        // WeChat Pay's app-payment signing also covers the appid and appends the merchant key
        // before hashing, so this sign does not match WeChat's scheme.
        out.addProperty("sign", md5(plain.toString()));
        return out;
    }

    // ------------------------------------------------------------------ placeholders and helpers

    /** /static/pic/NAME.png: a small solid picture; /static/media/NAME.wav: a short silent sound. */
    private void serveStatic(HttpExchange exchange, String path) throws IOException {
        if (path.startsWith("/static/pic/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", png(path.hashCode()));
        } else if (path.startsWith("/static/media/")) {
            send(exchange, 200, "audio/wav", wav());
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", new byte[0]);
        }
    }

    private static byte[] png(int seed) throws IOException {
        int size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            int row = y * (1 + size * 3);
            for (int x = 0; x < size; x++) {
                raw[row + 1 + x * 3] = (byte) (seed >> 16 | 0x40);
                raw[row + 2 + x * 3] = (byte) (seed >> 8 | 0x40);
                raw[row + 3 + x * 3] = (byte) (seed | 0x40);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        while (!deflater.finished()) {
            zipped.write(chunk, 0, deflater.deflate(chunk));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        pngChunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        pngChunk(out, "IDAT", zipped.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int32(body.length));
        out.write(name);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    /** One second of 8 kHz, 8-bit mono silence. */
    private static byte[] wav() {
        int samples = 8000;
        byte[] out = new byte[44 + samples];
        byte[] header = ("RIFF----WAVEfmt ").getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(header, 0, out, 0, header.length);
        putLe(out, 4, 36 + samples);
        putLe(out, 16, 16);
        out[20] = 1;
        out[22] = 1;
        putLe(out, 24, 8000);
        putLe(out, 28, 8000);
        out[32] = 1;
        out[34] = 8;
        System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, out, 36, 4);
        putLe(out, 40, samples);
        for (int i = 44; i < out.length; i++) {
            out[i] = (byte) 128;
        }
        return out;
    }

    private static void putLe(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >>> 8);
        b[at + 2] = (byte) (v >>> 16);
        b[at + 3] = (byte) (v >>> 24);
    }

    private static final String[] URL_KEYS = {"pic", "tagpic", "playurl", "coverpic", "playpic", "tippic", "specialpic",
            "bootpic", "exitpic", "logo", "bgpic", "vipbgpic", "bgimg", "tagimg", "tagPic", "bgPic", "avatar", "vpic", "icon"};

    /** Turns the catalogue's relative picture and media paths of this object into addresses on this server. */
    private JsonObject urls(JsonObject o) {
        for (String key : URL_KEYS) {
            if (o.has(key) && o.get(key).isJsonPrimitive()) {
                o.addProperty(key, url(o.get(key).getAsString()));
            }
        }
        return o;
    }

    private String url(String key, String value) {
        for (String k : URL_KEYS) {
            if (k.equals(key)) {
                return url(value);
            }
        }
        return value;
    }

    private String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return base + "/static/" + path;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String required(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) {
            throw new Failure(FAILED, "缺少参数 " + key);
        }
        return v;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                s.append(String.format("%02X", x));
            }
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
