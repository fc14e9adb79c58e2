package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend, which cannot be had here. It speaks the wire contract the app's
 * code implies (envelope {resultCode, errMsg, body}, TBSAccessToken header, JSON POST bodies and
 * query GETs) and keeps its state in memory: SMS codes per mobile and type, users, tokens,
 * projects and their props, feedback, reports, tracked events, uploaded objects (an
 * OSS-compatible PUT/GET of its own), the offered release and the pages that the home cards open.
 * With no SMS gateway, each code is printed and readable through {@link #lastCode}.
 *
 * Run: mvn -B test-compile exec:java (see README); it listens on the loopback port of
 * src/main/assets/config.properties.
 */
public class SpotBackend {

    static final int OK = 0, LOGOUT = 1, BAD_PARAM = 1000, BAD_MOBILE = 1001, BAD_CODE = 1002,
            NOT_REGISTERED = 1003, REGISTERED = 1004, TOO_OFTEN = 1005, AUDITED_USER = 1006,
            NO_PROJECT = 2001, TOO_MANY = 2002, BAD_HOUSE = 2003, AUDITED_PROJECT = 2004;
    static final String BUCKET = "spot-oss";
    static final long CODE_LIFE = 5 * 60 * 1000, TOKEN_LIFE = 7L * 24 * 3600 * 1000;

    static final java.util.Set<String> PROTECTED = new java.util.HashSet<>(java.util.Arrays.asList(
            "GET user/userPropertyDev", "POST user/userPropertyDev", "POST user/feedback",
            "POST user/createNewHouseOrDeveloper", "GET init/initInfo", "GET project", "POST project/saveOrUpdate",
            "GET project/props", "POST project/props", "GET project/validityCheck", "GET file/avatar"));

    private static SpotBackend sShared;

    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    // ---- state ----
    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, Code> codes = new ConcurrentHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, Credential> credentials = new ConcurrentHashMap<>();
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    final Map<String, String> objectTypes = new ConcurrentHashMap<>();
    public final List<JsonObject> events = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    public final List<JsonObject> submissions = new ArrayList<>();
    final List<City> cities = new ArrayList<>();
    final Map<Integer, House> houses = new LinkedHashMap<>();
    private int nextUserId = 1, nextProjectId = 1;
    private Release release;
    /**
     * Set by whoever runs this test build: every answer is 503 (the server is down), the object
     * store alone answers 503, and the
     * package download waits this long before it starts (a slow network).
     */
    public volatile boolean unavailable;
    public volatile boolean objectStoreDown;
    public volatile long apkDelayMillis;
    public final java.util.concurrent.atomic.AtomicInteger apkDownloads = new java.util.concurrent.atomic.AtomicInteger();

    static class User {
        int userId;
        String mobile, nickname, avatarUrl, cardUrl = "";
        int gender;
        boolean audited;
        /** City, district, plate and house ids of the main house chosen on the personal info screen. */
        int[] majorHouse;
        final List<Project> projects = new ArrayList<>();
    }

    static class Code {
        String code;
        long issued;
    }

    static class Session {
        String mobile;
        long expires;
    }

    static class Credential {
        String secret, token, fileLoad;
        long expires;
    }

    static class Project {
        int id, houseId, cityId;
        String job;
        boolean audited, isSelected;
        String props;
    }

    static class City {
        int id;
        String name;
        final List<int[]> districts = new ArrayList<>();
        final Map<Integer, String> names = new LinkedHashMap<>();
    }

    static class House {
        int id, cityId, districtId, plateId;
        String name, developer, address, opening;
        int houseBrowseNum, houseTypeBrowseNum, potentialBuyerNum;
    }

    static class Release {
        String version, minVersion, title, descr;
        byte[] apk;
    }

    static class Reply extends RuntimeException {
        final int code;

        Reply(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public SpotBackend() {
        seed();
    }

    /**
     * The backend on the configured port. A JVM may load this class more than once (one class
     * loader per Robolectric sandbox); the port is handed to the copy asking for it.
     */
    public static synchronized SpotBackend shared() throws IOException {
        if (sShared == null) {
            sShared = new SpotBackend();
        }
        Object serving = System.getProperties().get(SERVING);
        if (serving != sShared.stopper) {
            if (serving instanceof Runnable) {
                ((Runnable) serving).run();
            }
            sShared.start(configuredPort());
            System.getProperties().put(SERVING, sShared.stopper);
        }
        return sShared;
    }

    private static final String SERVING = "spot.backend.serving";
    private final Runnable stopper = () -> server.stop(0);

    public static void main(String[] args) throws IOException, InterruptedException {
        new SpotBackend().start(configuredPort());
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + configuredPort() + "/");
        // Serves until the command is stopped, whatever the launcher does once main returns.
        Thread.currentThread().join();
    }

    static int configuredPort() throws IOException {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/config.properties")) {
            props.load(in);
        }
        String url = props.getProperty("api.customer.base.url");
        return Integer.parseInt(url.replaceAll("^https?://[^:/]+:(\\d+).*$", "$1"));
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * Forgets everything the app did and goes back to the seed data.
     */
    public synchronized void reset() {
        users.clear();
        codes.clear();
        sessions.clear();
        credentials.clear();
        objects.clear();
        objectTypes.clear();
        events.clear();
        feedback.clear();
        submissions.clear();
        release = null;
        unavailable = false;
        objectStoreDown = false;
        apkDelayMillis = 0;
        apkDownloads.set(0);
        seed();
    }

    // ---- hooks for whoever runs this test build ----

    public String lastCode(String mobile, int type) {
        Code code = codes.get(mobile + "#" + type);
        return code == null ? null : code.code;
    }

    /**
     * A user who registered elsewhere; returns a live access token for them.
     */
    public synchronized String signUp(String mobile, String nickname) {
        User user = new User();
        user.userId = nextUserId++;
        user.mobile = mobile;
        user.nickname = nickname;
        users.put(mobile, user);
        return tokenFor(mobile).getAsJsonObject().get("accessToken").getAsString();
    }

    /**
     * A project the user saved earlier; returns its id.
     */
    public synchronized int addProject(String mobile, int houseId, String job) {
        Project project = new Project();
        project.id = nextProjectId++;
        project.houseId = houseId;
        project.cityId = houses.get(houseId).cityId;
        project.job = job;
        project.props = defaultProps(houses.get(houseId));
        users.get(mobile).projects.add(project);
        return project.id;
    }

    public boolean isLive(String token) {
        Session session = token == null ? null : sessions.get(token);
        return session != null && session.expires > System.currentTimeMillis();
    }

    public synchronized void setUserAudited(String mobile, boolean audited) {
        users.get(mobile).audited = audited;
    }

    public synchronized void setProjectAudited(int projectId, boolean audited) {
        findProject(projectId).audited = audited;
    }

    public synchronized void expireToken(String token) {
        sessions.get(token).expires = 0;
    }

    public synchronized void setSpread(int houseId, int houseBrowseNum, int houseTypeBrowseNum, int potentialBuyerNum) {
        House house = houses.get(houseId);
        house.houseBrowseNum = houseBrowseNum;
        house.houseTypeBrowseNum = houseTypeBrowseNum;
        house.potentialBuyerNum = potentialBuyerNum;
    }

    public synchronized void publishRelease(String version, String minVersion, String title, String descr, byte[] apk) {
        release = new Release();
        release.version = version;
        release.minVersion = minVersion;
        release.title = title;
        release.descr = descr;
        release.apk = apk;
    }

    public JsonObject user(String mobile) {
        User user = users.get(mobile);
        return user == null ? null : userJson(user);
    }

    public JsonArray projectsOf(String mobile) {
        return projectList(users.get(mobile));
    }

    public String projectProps(int projectId) {
        return findProject(projectId).props;
    }

    public byte[] object(String key) {
        return objects.get(key);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (unavailable) {
                error(ex, 503, "服务暂不可用");
            } else if (path.startsWith("/" + BUCKET + "/") || path.startsWith("/avatar/")) {
                oss(ex, path.startsWith("/" + BUCKET + "/") ? path.substring(BUCKET.length() + 2) : path.substring(1));
            } else if (path.startsWith("/propertydev/h5/")) {
                page(ex, path.substring("/propertydev/h5/".length()));
            } else if (path.equals("/static/avatar.png")) {
                send(ex, 200, "image/png", avatarPng());
            } else if (path.startsWith("/propertydev/version/apk/") && method.equals("GET")) {
                Release r = release;
                if (r == null || !path.endsWith("/" + r.version + ".apk")) {
                    error(ex, 404, "no such package");
                } else {
                    apkDownloads.incrementAndGet();
                    Thread.sleep(apkDelayMillis);
                    send(ex, 200, "application/vnd.android.package-archive", r.apk);
                }
            } else if (path.startsWith("/propertydev/")) {
                api(ex, method, path.substring("/propertydev/".length()));
            } else {
                error(ex, 404, "unknown path");
            }
        } catch (Exception e) {
            error(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method, String route) throws IOException {
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        JsonObject body = new JsonObject();
        if (method.equals("POST")) {
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            try {
                if (!text.isEmpty()) {
                    body = new JsonParser().parse(text).getAsJsonObject();
                }
            } catch (RuntimeException e) {
                error(ex, 400, "malformed JSON");
                return;
            }
        }
        String key = method + " " + route;
        JsonElement result;
        try {
            synchronized (this) {
                result = route(ex, key, query, body);
            }
        } catch (Reply reply) {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("resultCode", reply.code);
            envelope.addProperty("errMsg", reply.getMessage());
            envelope.add("body", JsonNull.INSTANCE);
            send(ex, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (result == null) {
            error(ex, 404, "no route " + key);
            return;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("resultCode", OK);
        envelope.addProperty("errMsg", "");
        envelope.add("body", result);
        send(ex, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement route(HttpExchange ex, String key, Map<String, String> q, JsonObject b) {
        switch (key) {
            case "POST sms/verifyCode":
                return verifyCode(str(b, "mobile"), num(b, "type"));
            case "GET user/login":
                return login(q.get("mobile"), q.get("code"));
            case "POST user/register":
                return register(str(b, "nickname"), str(b, "mobile"), str(b, "code"));
            case "POST user/logout":
                String token = ex.getRequestHeaders().getFirst("TBSAccessToken");
                if (token != null) {
                    sessions.remove(token);
                }
                return success();
            case "POST event/recordUserAccessInfo":
                JsonObject event = new JsonObject();
                event.addProperty("customerId", num(b, "customerId"));
                event.addProperty("eventId", num(b, "eventId"));
                event.addProperty("attrJson", str(b, "attrJson"));
                events.add(event);
                return new JsonParser().parse("\"success\"");
            case "POST version/checkNewVersion":
                return checkNewVersion(ex);
            case "GET city/tree":
                return cityTree(true);
            case "GET city/list":
                return cityTree(false);
            case "GET house/list":
                return houseList(intOf(q.get("cityId")), intOf(q.get("districtId")), intOf(q.get("plateId")), q.get("houseName"));
        }
        if (!PROTECTED.contains(key)) {
            return null;
        }
        User user = authorise(ex);
        switch (key) {
            case "GET user/userPropertyDev":
                return userJson(user);
            case "POST user/userPropertyDev":
                return updateUser(user, b);
            case "POST user/feedback":
                if (str(b, "advise").trim().isEmpty()) {
                    throw new Reply(BAD_PARAM, "留言不能为空");
                }
                JsonObject advice = new JsonObject();
                advice.addProperty("userId", user.userId);
                advice.addProperty("advise", str(b, "advise"));
                feedback.add(advice);
                return success();
            case "POST user/createNewHouseOrDeveloper":
                for (String field : new String[]{"name", "contact", "phone"}) {
                    if (str(b, field).trim().isEmpty()) {
                        throw new Reply(BAD_PARAM, "内容不能为空");
                    }
                }
                JsonObject submission = b.deepCopy();
                submission.addProperty("userId", user.userId);
                submissions.add(submission);
                return success();
            case "GET init/initInfo":
                return initInfo(ex, user);
            case "GET project":
                return projectList(user);
            case "POST project/saveOrUpdate":
                return saveProjects(user, b);
            case "GET project/props":
                return new JsonParser().parse(ownProject(user, intOf(q.get("id"))).props);
            case "POST project/props":
                return saveProps(user, num(b, "id"), str(b, "jsonStr"));
            case "GET project/validityCheck":
                JsonObject validity = new JsonObject();
                validity.addProperty("isCanOpen", ownProject(user, intOf(q.get("projectId"))).audited);
                return validity;
            case "GET file/avatar":
                return avatarCredential(ex, user);
        }
        return null;
    }

    // ---- accounts ----

    private JsonElement verifyCode(String mobile, int type) {
        checkMobile(mobile);
        if (type == 1 && !users.containsKey(mobile)) {
            throw new Reply(NOT_REGISTERED, "该手机号尚未注册");
        }
        if (type == 2 && users.containsKey(mobile)) {
            throw new Reply(REGISTERED, "该手机号已注册，请直接登录");
        }
        if (type != 1 && type != 2) {
            throw new Reply(BAD_PARAM, "验证码类型错误");
        }
        Code previous = codes.get(mobile + "#" + type);
        if (previous != null && System.currentTimeMillis() - previous.issued < 60 * 1000) {
            throw new Reply(TOO_OFTEN, "验证码发送太频繁，请稍后再试");
        }
        Code code = new Code();
        code.code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        code.issued = System.currentTimeMillis();
        codes.put(mobile + "#" + type, code);
        System.out.println("[SMS] " + mobile + " type " + type + " code " + code.code);
        return success();
    }

    private void useCode(String mobile, int type, String given) {
        Code code = codes.get(mobile + "#" + type);
        if (code == null || System.currentTimeMillis() - code.issued > CODE_LIFE || !code.code.equals(given)) {
            throw new Reply(BAD_CODE, "验证码错误或已过期");
        }
        codes.remove(mobile + "#" + type);
    }

    private JsonElement login(String mobile, String code) {
        checkMobile(mobile);
        if (!users.containsKey(mobile)) {
            throw new Reply(NOT_REGISTERED, "该手机号尚未注册");
        }
        useCode(mobile, 1, code);
        return tokenFor(mobile);
    }

    private JsonElement register(String nickname, String mobile, String code) {
        if (nickname.trim().isEmpty()) {
            throw new Reply(BAD_PARAM, "姓名不能为空");
        }
        checkMobile(mobile);
        if (users.containsKey(mobile)) {
            throw new Reply(REGISTERED, "该手机号已注册，请直接登录");
        }
        useCode(mobile, 2, code);
        User user = new User();
        user.userId = nextUserId++;
        user.mobile = mobile;
        user.nickname = nickname;
        users.put(mobile, user);
        return tokenFor(mobile);
    }

    private JsonElement tokenFor(String mobile) {
        Session session = new Session();
        session.mobile = mobile;
        session.expires = System.currentTimeMillis() + TOKEN_LIFE;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, session);
        JsonObject result = new JsonObject();
        result.addProperty("accessToken", token);
        return result;
    }

    private User authorise(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("TBSAccessToken");
        Session session = token == null ? null : sessions.get(token);
        if (session == null || session.expires < System.currentTimeMillis() || !users.containsKey(session.mobile)) {
            throw new Reply(LOGOUT, "登录已过期，请重新登录");
        }
        return users.get(session.mobile);
    }

    private static void checkMobile(String mobile) {
        if (mobile == null || !mobile.matches("^1\\d{10}$")) {
            throw new Reply(BAD_MOBILE, "手机号格式不正确");
        }
    }

    private JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", user.userId);
        json.addProperty("mobile", user.mobile);
        json.addProperty("nickname", user.nickname);
        json.addProperty("avatarUrl", user.avatarUrl == null ? "http://127.0.0.1:" + server.getAddress().getPort() + "/static/avatar.png" : user.avatarUrl);
        json.addProperty("cardUrl", user.cardUrl);
        json.addProperty("gender", user.gender);
        json.addProperty("audited", user.audited);
        json.addProperty("houseTypeCount", 0);
        Project home = homeProject(user);
        House house = home == null ? null : houses.get(home.houseId);
        City city = house == null ? null : city(house.cityId);
        json.addProperty("cityId", city == null ? 0 : city.id);
        json.addProperty("cityName", city == null ? "" : city.name);
        json.addProperty("devInfo", house == null ? "" : house.name + "-" + home.job);
        // The main house is the one the user chose, else the home project's house.
        int district = house == null ? 0 : house.districtId, plate = house == null ? 0 : house.plateId;
        if (user.majorHouse != null) {
            city = city(user.majorHouse[0]);
            district = user.majorHouse[1];
            plate = user.majorHouse[2];
            house = houses.get(user.majorHouse[3]);
        }
        json.addProperty("majorHouseCityId", city == null ? 0 : city.id);
        json.addProperty("majorHouseCityName", city == null ? "" : city.name);
        json.addProperty("majorHouseDistrictId", district);
        json.addProperty("majorHouseDistrictName", city == null || district == 0 ? "" : city.names.get(district));
        json.addProperty("majorHousePlateId", plate);
        json.addProperty("majorHousePlateName", city == null || plate == 0 ? "" : city.names.get(plate));
        json.addProperty("majorHouseDeveloperName", house == null ? "" : house.developer);
        json.addProperty("majorHouseId", house == null ? 0 : house.id);
        json.addProperty("majorHouseName", house == null ? "" : house.name);
        return json;
    }

    private JsonElement updateUser(User user, JsonObject b) {
        if (user.audited) {
            throw new Reply(AUDITED_USER, "已认证用户不能修改资料");
        }
        String avatar = str(b, "avatarUrl");
        if (!avatar.isEmpty() && !avatar.startsWith("http")) {
            throw new Reply(BAD_PARAM, "头像地址无效");
        }
        if (b.has("nickname") && str(b, "nickname").trim().isEmpty()) {
            throw new Reply(BAD_PARAM, "姓名不能为空");
        }
        String card = str(b, "cardUrl");
        if (!card.isEmpty() && !card.startsWith("http")) {
            throw new Reply(BAD_PARAM, "名片地址无效");
        }
        if (!avatar.isEmpty()) {
            user.avatarUrl = avatar;
        }
        if (b.has("nickname")) {
            user.nickname = str(b, "nickname");
        }
        if (b.has("gender")) {
            user.gender = num(b, "gender");
        }
        if (b.has("cardUrl")) {
            user.cardUrl = card;
        }
        if (b.has("majorHouseCityId")) {
            user.majorHouse = new int[]{num(b, "majorHouseCityId"), num(b, "majorHouseDistrictId"), num(b, "majorHousePlateId"), num(b, "majorHouseId")};
        }
        return success();
    }

    // ---- projects ----

    private Project homeProject(User user) {
        Project home = null;
        for (Project p : user.projects) {
            if (p.isSelected) {
                return p;
            }
            if (home == null || p.id < home.id) {
                home = p;
            }
        }
        return home;
    }

    private Project findProject(int id) {
        for (User user : users.values()) {
            for (Project p : user.projects) {
                if (p.id == id) {
                    return p;
                }
            }
        }
        throw new Reply(NO_PROJECT, "项目不存在");
    }

    private Project ownProject(User user, int id) {
        for (Project p : user.projects) {
            if (p.id == id) {
                return p;
            }
        }
        throw new Reply(NO_PROJECT, "项目不存在");
    }

    private JsonArray projectList(User user) {
        JsonArray list = new JsonArray();
        Project home = homeProject(user);
        for (Project p : user.projects) {
            House house = houses.get(p.houseId);
            JsonObject json = new JsonObject();
            json.addProperty("id", p.id);
            json.addProperty("houseId", p.houseId);
            json.addProperty("name", house.name);
            json.addProperty("cityId", p.cityId);
            json.addProperty("cityName", city(p.cityId).name);
            json.addProperty("job", p.job);
            json.addProperty("audited", p.audited);
            json.addProperty("isSelected", p == home);
            list.add(json);
        }
        return list;
    }

    private JsonElement saveProjects(User user, JsonObject b) {
        if (!b.has("projects") || !b.get("projects").isJsonArray()) {
            throw new Reply(BAD_PARAM, "缺少项目信息");
        }
        List<Project> result = new ArrayList<>(user.projects);
        Project selected = null;
        for (JsonElement element : b.getAsJsonArray("projects")) {
            JsonObject item = element.getAsJsonObject();
            int id = num(item, "id"), cityId = num(item, "cityId"), houseId = num(item, "houseId");
            String job = str(item, "job");
            House house = houses.get(houseId);
            if (house == null || house.cityId != cityId) {
                throw new Reply(BAD_HOUSE, "楼盘不存在或不在所选城市");
            }
            if (job.trim().isEmpty()) {
                throw new Reply(BAD_PARAM, "请填写职位");
            }
            Project project;
            if (id == 0) {
                if (result.size() >= 5) {
                    throw new Reply(TOO_MANY, "最多可以添加5个项目");
                }
                project = new Project();
                project.props = defaultProps(house);
                result.add(project);
            } else {
                project = ownProject(user, id);
                if (project.audited && (project.houseId != houseId || project.cityId != cityId || !job.equals(project.job))) {
                    throw new Reply(AUDITED_PROJECT, "项目已审核通过，不能修改");
                }
                if (project.houseId != houseId) {
                    project.props = defaultProps(house);
                }
            }
            project.cityId = cityId;
            project.houseId = houseId;
            project.job = job;
            if (item.has("isSelected") && item.get("isSelected").getAsBoolean()) {
                selected = project;
            }
        }
        for (Project p : result) {
            if (p.id == 0) {
                p.id = nextProjectId++;
            }
            if (selected != null) {
                p.isSelected = p == selected;
            }
        }
        user.projects.clear();
        user.projects.addAll(result);
        return success();
    }

    private JsonElement saveProps(User user, int id, String jsonStr) {
        Project project = ownProject(user, id);
        JsonObject props;
        try {
            props = new JsonParser().parse(jsonStr).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Reply(BAD_PARAM, "项目信息格式错误");
        }
        JsonObject price = props.has("housePrice") && props.get("housePrice").isJsonObject() ? props.getAsJsonObject("housePrice") : new JsonObject();
        if (!price.has("from") || !price.has("to")) {
            throw new Reply(BAD_PARAM, "请填写价格区间");
        }
        for (String field : new String[]{"plateArea", "archArea", "totalHouse", "currentHouse", "volumeRate", "greenRate"}) {
            if (props.has(field) && props.get(field).getAsDouble() < 0) {
                throw new Reply(BAD_PARAM, "数值不能为负");
            }
        }
        if (props.has("greenRate") && props.get("greenRate").getAsDouble() > 100) {
            throw new Reply(BAD_PARAM, "绿化率不能超过100");
        }
        project.props = props.toString();
        return success();
    }

    private String defaultProps(House house) {
        JsonObject props = new JsonObject();
        props.addProperty("developerName", house.developer);
        props.addProperty("houseAddr", house.address);
        props.addProperty("startSaleTime", house.opening);
        props.add("archType", new JsonArray());
        props.add("decorateType", new JsonArray());
        JsonObject price = new JsonObject();
        price.addProperty("from", 0.0);
        price.addProperty("to", 0.0);
        props.add("housePrice", price);
        return props.toString();
    }

    // ---- home page ----

    private JsonElement initInfo(HttpExchange ex, User user) {
        String base = "http://" + host(ex) + "/propertydev/h5/";
        Project home = homeProject(user);
        JsonObject info = new JsonObject();
        info.addProperty("totalProjectCount", user.projects.size());
        String page = "";
        House house = null;
        if (home != null) {
            house = houses.get(home.houseId);
            JsonObject current = new JsonObject();
            current.addProperty("id", home.id);
            current.addProperty("name", house.name);
            current.addProperty("job", home.job);
            current.addProperty("houseId", home.houseId);
            current.addProperty("isAudit", home.audited);
            info.add("currentProject", current);
            page = "?projectId=" + home.id;
        }
        int opening = 0;
        String today = String.format(Locale.US, "%1$tY%1$tm%1$td", System.currentTimeMillis());
        for (House h : houses.values()) {
            if (house != null && h.cityId == house.cityId && dateKey(h.opening).compareTo(today) > 0) {
                opening++;
            }
        }
        JsonObject report = new JsonObject();
        report.addProperty("totalCount", opening);
        report.addProperty("openingUrl", base + "opening" + page);
        report.addProperty("browsingRankUrl", base + "browsingRank" + page);
        report.addProperty("lookingRankUrl", base + "lookingRank" + page);
        info.add("dataReport", report);
        JsonObject analysis = new JsonObject();
        analysis.addProperty("livingPlaceUrl", base + "livingPlace" + page);
        analysis.addProperty("workingPlaceUrl", base + "workingPlace" + page);
        analysis.addProperty("browsingOthersUrl", base + "browsingOthers" + page);
        info.add("customerAnalysis", analysis);
        JsonObject spread = new JsonObject();
        spread.addProperty("houseBrowseNum", house == null ? 0 : house.houseBrowseNum);
        spread.addProperty("houseTypeBrowseNum", house == null ? 0 : house.houseTypeBrowseNum);
        spread.addProperty("potentialBuyerNum", house == null ? 0 : house.potentialBuyerNum);
        info.add("spread", spread);
        return info;
    }

    private static String dateKey(String date) {
        String[] parts = date.split("[年月日]");
        return String.format(Locale.US, "%04d%02d%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    private void page(HttpExchange ex, String name) throws IOException {
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String title;
        StringBuilder content = new StringBuilder();
        switch (name) {
            case "opening":
                title = "即将开盘";
                break;
            case "browsingRank":
                title = "楼盘浏览排名";
                break;
            case "lookingRank":
                title = "户型查看排名";
                break;
            case "livingPlace":
                title = "客户居住地";
                break;
            case "workingPlace":
                title = "客户工作地";
                break;
            case "browsingOthers":
                title = "浏览竞品";
                break;
            default:
                error(ex, 404, "no such page");
                return;
        }
        Project project = null;
        try {
            project = findProject(intOf(query.get("projectId")));
        } catch (Reply ignore) {
        }
        House house = project == null ? null : houses.get(project.houseId);
        for (House h : houses.values()) {
            if (house != null && h.cityId == house.cityId && (!name.equals("opening") || dateKey(h.opening).compareTo(String.format(Locale.US, "%1$tY%1$tm%1$td", System.currentTimeMillis())) > 0)) {
                content.append("<li>").append(h.name).append(" ").append(h.opening).append("</li>");
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1>" + title + "</h1><ul>" + content + "</ul>"
                + "<p><a href=\"tel:4008000000\">电话咨询</a> <a href=\"rabbit://project\">我的项目</a> <a href=\"rabbit://main?tab=1\">个人中心</a>"
                + " <a href=\"http://" + host(ex) + "/propertydev/h5/browsingRank?projectId=" + query.get("projectId") + "\">楼盘浏览排名</a>"
                + " <a href=\"intent://house/" + query.get("projectId") + "#Intent;scheme=house;end\">打开楼盘</a></p>"
                // back: 1 closes the screen, none leaves goBack unanswered; share: 1 shows the share button.
                + "<script>var back='" + query.getOrDefault("back", "0") + "',share=" + ("1".equals(query.get("share")) ? 1 : 0) + ";"
                + "function ready(f){if(window.WebViewJavascriptBridge){f();}else{document.addEventListener('WebViewJavascriptBridgeReady',f);}}"
                + "ready(function(){var b=window.WebViewJavascriptBridge;"
                + "b.registerHandler('initTitle',function(d,respond){respond(JSON.stringify({result:0,msg:'',data:{title:'" + title + "',isShowShare:share}}));});"
                + "if(back!='none'){b.registerHandler('goBack',function(d,respond){respond(JSON.stringify({result:0,data:{backAction:back=='1'?1:0}}));});}"
                + "b.callHandler('initTitle',JSON.stringify({data:{title:'" + title + "',isShowShare:share}}),function(r){window.initTitleAnswer=r;});});</script>"
                + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- cities and houses ----

    private JsonArray cityTree(boolean withPlates) {
        JsonArray list = new JsonArray();
        for (City city : cities) {
            JsonObject c = new JsonObject();
            c.addProperty("cityId", city.id);
            c.addProperty("cityName", city.name);
            JsonArray districts = new JsonArray();
            for (int[] district : city.districts) {
                JsonObject d = new JsonObject();
                d.addProperty("districtId", district[0]);
                d.addProperty("districtName", city.names.get(district[0]));
                JsonArray plates = new JsonArray();
                for (int i = 1; withPlates && i < district.length; i++) {
                    JsonObject p = new JsonObject();
                    p.addProperty("plateId", district[i]);
                    p.addProperty("plateName", city.names.get(district[i]));
                    plates.add(p);
                }
                d.add("list", plates);
                districts.add(d);
            }
            c.add("list", districts);
            list.add(c);
        }
        return list;
    }

    private JsonArray houseList(int cityId, int districtId, int plateId, String name) {
        JsonArray list = new JsonArray();
        String needle = name == null ? "" : name.toLowerCase(Locale.ROOT);
        for (House h : houses.values()) {
            if ((cityId == 0 || h.cityId == cityId) && (districtId == 0 || h.districtId == districtId)
                    && (plateId == 0 || h.plateId == plateId) && h.name.toLowerCase(Locale.ROOT).contains(needle)
                    && list.size() < 50) {
                JsonObject json = new JsonObject();
                json.addProperty("houseId", h.id);
                json.addProperty("houseName", h.name);
                json.addProperty("plateName", h.plateId == 0 ? "" : city(h.cityId).names.get(h.plateId));
                json.addProperty("developer", h.developer);
                list.add(json);
            }
        }
        return list;
    }

    private City city(int id) {
        for (City city : cities) {
            if (city.id == id) {
                return city;
            }
        }
        return null;
    }

    private void seed() {
        String[][] seed = {
                {"604", "北京", "朝阳区:望京,三里屯", "海淀区:中关村,五道口"},
                {"605", "上海", "浦东新区:陆家嘴,张江", "徐汇区:徐家汇"},
                {"606", "广州", "天河区:珠江新城", "越秀区"},
                {"607", "深圳", "南山区:科技园,蛇口", "福田区:车公庙"},
                {"612", "成都", "高新区:金融城", "锦江区"},
                {"626", "杭州", "西湖区:文三路", "滨江区"},
                {"633", "天津", "和平区:小白楼", "南开区"},
                {"640", "南京", "鼓楼区:湖南路", "建邺区:河西"}};
        cities.clear();
        houses.clear();
        for (String[] row : seed) {
            City city = new City();
            city.id = Integer.parseInt(row[0]);
            city.name = row[1];
            int d = 0;
            for (int i = 2; i < row.length; i++) {
                String[] parts = row[i].split(":");
                int districtId = city.id * 100 + (++d);
                city.names.put(districtId, parts[0]);
                String[] plates = parts.length > 1 ? parts[1].split(",") : new String[0];
                int[] ids = new int[plates.length + 1];
                ids[0] = districtId;
                for (int p = 0; p < plates.length; p++) {
                    ids[p + 1] = districtId * 100 + p + 1;
                    city.names.put(ids[p + 1], plates[p]);
                }
                city.districts.add(ids);
                // Two houses per district: one in its first plate (or none), with and without developer.
                for (int h = 1; h <= 2; h++) {
                    House house = new House();
                    house.id = districtId * 10 + h;
                    house.cityId = city.id;
                    house.districtId = districtId;
                    house.plateId = h == 1 && ids.length > 1 ? ids[1] : 0;
                    house.name = parts[0].replace("区", "") + (h == 1 ? "花园" : "公馆");
                    house.developer = h == 1 ? city.name + "置业有限公司" : "";
                    house.address = city.name + parts[0] + h + "号";
                    house.opening = h == 1 ? "2099年5月1日" : "2020年1月1日";
                    houses.put(house.id, house);
                }
            }
            cities.add(city);
        }
    }

    // ---- update ----

    private JsonElement checkNewVersion(HttpExchange ex) {
        String current = ex.getRequestHeaders().getFirst("currentVersion");
        JsonObject result = new JsonObject();
        Release r = release;
        if (r == null || compareVersions(current == null ? "0" : current, r.version) >= 0) {
            result.addProperty("isShowUpdate", 0);
            result.addProperty("isForceUpdate", 0);
            return result;
        }
        result.addProperty("isShowUpdate", 1);
        result.addProperty("isForceUpdate", compareVersions(current == null ? "0" : current, r.minVersion) < 0 ? 1 : 0);
        result.addProperty("title", r.title);
        result.addProperty("descr", r.descr);
        result.addProperty("version", r.version);
        result.addProperty("updateUrl", "http://" + host(ex) + "/propertydev/version/apk/" + r.version + ".apk");
        return result;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? intOf(x[i]) : 0, i < y.length ? intOf(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    // ---- objects (OSS-compatible) ----

    private JsonElement avatarCredential(HttpExchange ex, User user) {
        Credential credential = new Credential();
        String accessKey = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        credential.secret = UUID.randomUUID().toString().replace("-", "");
        credential.token = UUID.randomUUID().toString().replace("-", "");
        credential.fileLoad = "avatar/" + user.userId + "/";
        credential.expires = System.currentTimeMillis() + 3600 * 1000;
        credentials.put(accessKey, credential);
        JsonObject voucher = new JsonObject();
        voucher.addProperty("access_key_id", accessKey);
        voucher.addProperty("access_key_secret", credential.secret);
        voucher.addProperty("security_token", credential.token);
        voucher.addProperty("expiration", String.format(Locale.US, "%tFT%<tTZ", credential.expires));
        JsonObject result = new JsonObject();
        result.addProperty("callBackUrl", "");
        result.addProperty("ossUrl", "endpoint=http://" + host(ex) + "&bucketName=" + BUCKET + "&fileLoad=" + credential.fileLoad);
        result.add("stsVoucher", voucher);
        return result;
    }

    private void oss(HttpExchange ex, String key) throws IOException {
        String method = ex.getRequestMethod();
        if (objectStoreDown) {
            ossError(ex, 503, "ServiceUnavailable");
        } else if (method.equals("PUT")) {
            // Only the access key named in the Authorization header is looked up, along with its
            // expiry, security token and key prefix. The request signature, which OSS verifies, is
            // never checked, so any secret is accepted.
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String accessKey = auth == null ? "" : auth.replaceAll("^OSS ([^:]+):.*$", "$1");
            Credential credential = credentials.get(accessKey);
            if (credential == null || credential.expires < System.currentTimeMillis()
                    || !credential.token.equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))
                    || !key.startsWith(credential.fileLoad)) {
                ossError(ex, 403, "AccessDenied");
                return;
            }
            byte[] data = readAll(ex.getRequestBody());
            objects.put(key, data);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            objectTypes.put(key, type == null || type.contains("octet-stream") ? sniff(data) : type);
            ex.getResponseHeaders().add("ETag", "\"" + md5(data) + "\"");
            ex.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
            send(ex, 200, "text/plain", new byte[0]);
        } else if (method.equals("GET") || method.equals("HEAD")) {
            byte[] data = objects.get(key);
            if (data == null) {
                ossError(ex, 404, "NoSuchKey");
            } else if (method.equals("HEAD")) {
                ex.getResponseHeaders().add("Content-Type", objectTypes.get(key));
                ex.sendResponseHeaders(200, -1);
            } else {
                send(ex, 200, objectTypes.get(key), data);
            }
        } else {
            ossError(ex, 405, "MethodNotAllowed");
        }
    }

    private void ossError(HttpExchange ex, int status, String code) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId><HostId>" + host(ex) + "</HostId></Error>";
        send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String sniff(byte[] data) {
        if (data.length > 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (data.length > 4 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return "image/png";
        }
        return "application/octet-stream";
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The default avatar: a 64 x 64 blue disc on white as a PNG.
     */
    private static byte[] avatarPng() throws IOException {
        int size = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                boolean inside = (x - 31.5) * (x - 31.5) + (y - 31.5) * (y - 31.5) < 31 * 31;
                raw.write(inside ? 0x3F : 0xFF);
                raw.write(inside ? 0x7F : 0xFF);
                raw.write(inside ? 0xD9 : 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            zipped.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    // ---- helpers ----

    private static JsonObject success() {
        JsonObject result = new JsonObject();
        result.addProperty("success", "true");
        return result;
    }

    private static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
        } catch (RuntimeException e) {
            throw new Reply(BAD_PARAM, "参数错误：" + key);
        }
    }

    private static int intOf(String value) {
        try {
            return value == null ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException ignore) {
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private void error(HttpExchange ex, int status, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("errCode", String.valueOf(status));
        body.addProperty("errDesc", message);
        send(ex, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
