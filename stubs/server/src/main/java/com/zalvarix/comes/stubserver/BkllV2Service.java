// Stand-in for the app's servers: the v2 API of the older screens (NetConstance.getBkllDomain(), host key bkllapi).
package com.zalvarix.comes.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.zalvarix.comes.stubserver.StubServer.ApiError;
import com.zalvarix.comes.stubserver.StubServer.Call;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The v2 API speaks plain form or query fields and answers {error_code, message, data}, "00000"
 * being success. Every request carries the headers "timestamp" (seconds) and "apisign", the MD5 of
 * the MD5 of (MD5 of the timestamp + the sign secret); a request whose clock is off gets "99999"
 * with the server's time in "message", so that the client can correct its offset. A logged-in
 * request carries its login token in the header "token"; a token that is no longer valid gets
 * "00015". The older version's v1 version check, on the same host, is answered unsigned. Each path is answered by the endpoint registered for it: this part's own, and those
 * another service registers with {@link #on} for the paths it owns.
 *
 * This part answers the account (SMS-code login, profile, avatar upload, logout), the package
 * notice after login, the regions and the version check, from stub-server/bkllapi.json and the
 * users of the shared store: a v2 login gives the user a token of its own, apart from the running
 * app's, and the profile fields an edit sends come back from the detail.
 */
final class BkllV2Service {
    /** PostBuilderExtend/GetBuilderExtend's sign secret as the code holds it. */
    static final String SIGN_SECRET = "<API_SIGN_SECRET>";
    /** How far the client's clock may be from the server's, in seconds. */
    private static final long CLOCK_SKEW = 300;

    /** One path: answers the envelope's data (null for none) or throws an ApiError. */
    interface Endpoint {
        Object answer(Call call);
    }

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Store store;
    /** The data file stub-server/bkllapi.json, its "+Nd" dates resolved. */
    final Map<String, Object> data;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    /** userId to the v2 profile: sex, region, identity, education, avatar, notice status. */
    private final Map<Object, Map<String, Object>> profiles = new HashMap<>();
    /** Uploaded images by resources_id: {owner, type, bytes}. */
    private final Map<Integer, Object[]> resources = new HashMap<>();
    private int nextResourceId = 70001;
    /** The app actions reported for ad attribution: {muid, action_type, mobile, time_stamp}. */
    private final List<Map<String, Object>> actions = new ArrayList<>();

    @SuppressWarnings("unchecked")
    BkllV2Service(Store store) {
        this.store = store;
        try (InputStream in = BkllV2Service.class.getResourceAsStream("/stub-server/bkllapi.json")) {
            data = (Map<String, Object>) Store.resolveDates(Json.parse(new String(Wire.readAll(in), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("stub-server/bkllapi.json", e);
        }
        on("v2/public/get-captcha", this::sendCaptcha);
        on("v2/public/login", this::login);
        on("v2/expire/getNotice", this::notice);
        on("v2/expire/status", this::noticeSeen);
        on("v2/user/detail", call -> detail(user(call), call.baseUrl));
        on("v2/user/edit-user", this::editUser);
        on("v2/user/logout", this::logout);
        on("v2/resources/upload", this::upload);
        on("v2/region/index", call -> regions());
        on("v2/region/get-region-id", this::regionId);
        on("v2/app-version/get-last-version", this::lastVersion);
        on("v1/app-version/get-last-version", this::lastVersion);
        on("v2/app-action-log/add", this::actionLog);
    }

    /** What the endpoint of a path answers to the call, for a part whose answer builds on another's. */
    Object answer(String path, Call call) {
        return endpoints.get(path).answer(call);
    }

    /** Registers the endpoint of a path such as "v2/info/hot-list"; a path has one owner. */
    void on(String path, Endpoint endpoint) {
        if (endpoints.putIfAbsent(path, endpoint) != null) {
            throw new IllegalStateException("bkllapi path answered twice: " + path);
        }
    }

    void handle(HttpExchange exchange, Call call) throws IOException {
        if (call.path.startsWith("/resources/")) {
            resource(exchange, call.path.substring("/resources/".length()));
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        call.params.putAll(call.fields);
        try {
            if (!call.path.startsWith("/v1/")) { // the older version's v1 API signs nothing
                checkSign(call);
            }
            Endpoint endpoint = endpoints.get(call.path.substring(1));
            if (endpoint == null) {
                throw new ApiError("00404", "no such api " + call.path);
            }
            Object data;
            synchronized (store) {
                data = endpoint.answer(call);
            }
            envelope.put("error_code", "00000");
            envelope.put("message", "success");
            envelope.put("data", data);
        } catch (ApiError e) {
            envelope.put("error_code", e.code);
            envelope.put("message", e.getMessage());
        }
        System.out.println("[stub-server] " + call.method + " /" + call.key + call.path + " " + Json.write(call.params)
                + " -> " + envelope.get("error_code"));
        StubServer.send(exchange, 200, "application/json; charset=utf-8", Json.write(envelope));
    }

    private static void checkSign(Call call) {
        long now = System.currentTimeMillis() / 1000;
        String timestamp = call.header("timestamp");
        String sign = call.header("apisign");
        long time;
        try {
            time = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            throw new ApiError("99999", String.valueOf(now));
        }
        if (Math.abs(now - time) > CLOCK_SKEW) {
            throw new ApiError("99999", String.valueOf(now));
        }
        if (sign == null || !sign.equalsIgnoreCase(Wire.md5(Wire.md5(Wire.md5(timestamp) + SIGN_SECRET)))) {
            throw new ApiError("00403", "签名错误");
        }
    }

    /** The user whose v2 login token the request carries; "00015" (log in again) otherwise. */
    Map<String, Object> user(Call call) {
        Map<String, Object> user = optUser(call);
        if (user == null) {
            throw new ApiError("00015", "登录已失效，请重新登录");
        }
        return user;
    }

    /** The logged-in user, or null for a request without a valid token (public paths). */
    Map<String, Object> optUser(Call call) {
        String token = call.header("token");
        return token == null || token.isEmpty() ? null : Store.find(store.users, "v2Token", token);
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String name) {
        Object value = data.get(name);
        return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<>();
    }

    static String mobile(Call call) {
        String mobile = call.string("mobile");
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            throw new ApiError("10001", "手机号格式错误");
        }
        return mobile;
    }

    /** Type 1 (login) sends a code, logged as the running app's are. */
    private Object sendCaptcha(Call call) {
        String mobile = mobile(call);
        if (!"1".equals(call.string("type"))) {
            throw new ApiError("10002", "验证码类型错误");
        }
        String code = Store.randomDigits(6);
        store.smsCodes.put(mobile + "#v2", code);
        System.out.println("[stub-server] SMS to " + mobile + ": 验证码 " + code + " (older app)");
        return null;
    }

    /** A sent code logs in; a new number registers, with the channel that brought it. */
    private Object login(Call call) {
        String mobile = mobile(call);
        String sent = store.smsCodes.get(mobile + "#v2");
        if (sent == null || !sent.equals(call.string("captcha"))) {
            throw new ApiError("10003", "验证码错误");
        }
        store.smsCodes.remove(mobile + "#v2");
        Map<String, Object> user = Store.find(store.users, "mobile", mobile);
        boolean created = user == null;
        if (created) {
            user = store.newUser(mobile);
            user.put("isExceed", 0);
            if (call.has("data")) {
                user.put("registerSource", Json.parse(call.string("data")));
            }
        }
        Map<String, Object> profile = profile(user);
        user.put("v2Token", Store.randomHex(16));
        Map<String, Object> answer = Store.obj("id", user.get("userId"), "nickname", user.get("nickname"),
                "createTime", profile.get("createTime"), "mobile", mobile, "avatarUrl", avatarUrl(profile, call.baseUrl),
                "newUser", created ? 1 : 0, "stuId", user.get("stuId"), "token", user.get("v2Token"),
                "stuName", profile.get("stuName"), "gender", profile.get("sex"),
                "notificationStatus", profile.get("noticeStatus"), "status", 1, "isExceed", user.get("isExceed"));
        return answer;
    }

    /** The v2 profile of a user: from the data file for the known numbers, else empty. */
    Map<String, Object> profile(Map<String, Object> user) {
        return profiles.computeIfAbsent(user.get("userId"), id -> {
            Map<String, Object> given = Store.find(list("profiles"), "mobile", user.get("mobile"));
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("createTime", given == null ? LocalDateTime.now().format(DATE_TIME)
                    : LocalDate.parse(String.valueOf(given.get("created"))).atStartOfDay().format(DATE_TIME));
            for (String field : new String[]{"sex", "identity", "currentEdu", "targetEdu", "noticeStatus"}) {
                profile.put(field, given == null ? 0 : given.getOrDefault(field, 0));
            }
            profile.put("stuName", given == null ? "" : given.get("stuName"));
            profile.put("regionId", given == null ? null : given.get("regionId"));
            return profile;
        });
    }

    /** The student's packages with their exam province, and the welcome notice built from them. */
    private Object notice(Call call) {
        Map<String, Object> user = user(call);
        List<Object> packages = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        for (Map<String, Object> pkg : Store.filter(store.packages, "stuId", user.get("stuId"))) {
            Map<String, Object> item = Store.obj("packageId", pkg.get("packageId"), "packageName", pkg.get("packageName"),
                    "ordDetailId", pkg.get("ordDetailId"));
            Map<String, Object> province = Store.find(store.provinces, "provinceId", pkg.get("provinceId"));
            if (province != null) {
                for (String field : new String[]{"provinceId", "provinceName", "ticketFlag", "pwdFlag", "nameFlag", "certNoFlag"}) {
                    item.put(field, province.get(field));
                }
            }
            packages.add(item);
            names.append(names.length() == 0 ? "" : "、").append(pkg.get("packageName"));
        }
        Object name = profile(user).get("stuName");
        String header = "欢迎你，" + (name == null || String.valueOf(name).isEmpty() ? user.get("nickname") : name);
        String items = packages.isEmpty() ? "你还没有开通课程" : "你已开通 " + packages.size() + " 个课程：" + names;
        return Store.obj("packageList", packages, "notification", Store.obj("header", header, "items", items));
    }

    /** The acquire-course guide was seen: the notice is not fetched at the next login. */
    private Object noticeSeen(Call call) {
        profile(user(call)).put("noticeStatus", "1".equals(call.string("status")) ? 1 : 0);
        return null;
    }

    private Object detail(Map<String, Object> user, String baseUrl) {
        Map<String, Object> profile = profile(user);
        Map<String, Object> region = Store.find(list("regions"), "region_id", profile.get("regionId"));
        return Store.obj("nickname", user.get("nickname"), "mobile", user.get("mobile"), "sex", profile.get("sex"),
                "identity_type", profile.get("identity"), "current_edu", profile.get("currentEdu"),
                "target_edu", profile.get("targetEdu"), "create_time", profile.get("createTime"),
                "avatar", avatarUrl(profile, baseUrl),
                "region_id", region == null ? "" : String.valueOf(region.get("region_id")),
                "region_name", region == null ? "" : region.get("name"));
    }

    /** Each field sent is checked, then all are kept; a field not sent stays as it was. */
    private Object editUser(Call call) {
        Map<String, Object> user = user(call);
        Map<String, Object> changes = new LinkedHashMap<>();
        if (call.has("nickname")) {
            String nickname = call.string("nickname").trim();
            if (nickname.isEmpty() || nickname.length() > 16) {
                throw new ApiError("10004", "昵称不合法");
            }
            changes.put("nickname", nickname);
        }
        choice(call, "sex", 2, "sex", changes);
        choice(call, "identity_type", 2, "identity", changes);
        choice(call, "current_edu", 5, "currentEdu", changes);
        choice(call, "target_edu", 2, "targetEdu", changes);
        if (call.has("region_id")) {
            Map<String, Object> region = Store.find(list("regions"), "region_id", call.string("region_id"));
            if (region == null || !Store.same(region.get("status"), 1)) {
                throw new ApiError("10005", "暂不支持该地区");
            }
            changes.put("regionId", region.get("region_id"));
        }
        if (call.has("avatar")) {
            Object[] resource = resources.get(call.optInteger("avatar"));
            if (resource == null || !Store.same(resource[0], user.get("userId"))) {
                throw new ApiError("10006", "头像不存在");
            }
            changes.put("avatar", call.optInteger("avatar"));
        }
        Object nickname = changes.remove("nickname");
        if (nickname != null) {
            user.put("nickname", nickname);
        }
        profile(user).putAll(changes);
        return null;
    }

    private static void choice(Call call, String param, int max, String field, Map<String, Object> changes) {
        if (call.has(param)) {
            Integer value = call.optInteger(param);
            if (value == null || value < 1 || value > max) {
                throw new ApiError("10004", "参数 " + param + " 不合法");
            }
            changes.put(field, value);
        }
    }

    /** The token stops working. */
    private Object logout(Call call) {
        user(call).remove("v2Token");
        return null;
    }

    /** A multipart image in the part "file", kept for its owner and served under resources/. */
    private Object upload(Call call) {
        Map<String, Object> user = user(call);
        String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
        Object[] file = filePart(call.body, type);
        if (file == null || !String.valueOf(file[0]).startsWith("image/") || ((byte[]) file[1]).length == 0) {
            throw new ApiError("10007", "请上传图片文件");
        }
        int id = nextResourceId++;
        resources.put(id, new Object[]{user.get("userId"), file[0], file[1]});
        return List.of(Store.obj("resources_id", id, "url", resourceUrl(call.baseUrl, id)));
    }

    /** The content type and bytes of the multipart part named "file", or null. */
    private static Object[] filePart(byte[] body, String contentType) {
        if (contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"file\"")) {
                continue;
            }
            String type = "application/octet-stream";
            for (String line : part.substring(0, headerEnd).split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            return new Object[]{type, value.getBytes(StandardCharsets.ISO_8859_1)};
        }
        return null;
    }

    private static String resourceUrl(String baseUrl, int id) {
        return baseUrl + "/bkllapi/resources/" + id;
    }

    private String avatarUrl(Map<String, Object> profile, String baseUrl) {
        Integer avatar = Store.toInteger(profile.get("avatar"));
        return avatar == null ? null : resourceUrl(baseUrl, avatar);
    }

    private void resource(HttpExchange exchange, String id) throws IOException {
        Object[] resource;
        synchronized (store) {
            resource = resources.get(Store.toInteger(id));
        }
        if (resource == null) {
            StubServer.send(exchange, 404, "text/plain", "no such resource");
        } else {
            StubServer.send(exchange, 200, String.valueOf(resource[1]), (byte[]) resource[2]);
        }
    }

    /** Hot regions first, then every region under its area, in the data file's order. */
    private Object regions() {
        List<Object> hot = new ArrayList<>();
        Map<String, List<Object>> areas = new LinkedHashMap<>();
        for (Map<String, Object> region : list("regions")) {
            Map<String, Object> item = Store.obj("region_id", region.get("region_id"), "name", region.get("name"),
                    "status", region.get("status"));
            if (Boolean.TRUE.equals(region.get("hot"))) {
                hot.add(item);
            }
            areas.computeIfAbsent(String.valueOf(region.get("area")), area -> new ArrayList<>()).add(item);
        }
        List<Object> grouped = new ArrayList<>();
        areas.forEach((area, items) -> grouped.add(Store.obj("region_name", area, "region_list", items)));
        return Store.obj("hot_region", hot, "region", grouped);
    }

    /** The region of a province name as the location service gives it ("广东", "黑龙江"). */
    private Object regionId(Call call) {
        String name = call.string("name");
        for (Map<String, Object> region : list("regions")) {
            if (name != null && !name.isEmpty() && String.valueOf(region.get("name")).startsWith(name)) {
                return Store.obj("region_id", String.valueOf(region.get("region_id")), "name", region.get("name"));
            }
        }
        throw new ApiError("10005", "暂不支持该地区");
    }

    /** The newest version and where to get it. */
    @SuppressWarnings("unchecked")
    private Object lastVersion(Call call) {
        Map<String, Object> version = (Map<String, Object>) data.get("lastVersion");
        return Store.obj("version", version.get("version"), "url", call.baseUrl + "/web/apk/" + version.get("file"),
                "content", version.get("content"));
    }

    /**
     * An app action for ad attribution (0 activated, 1 registered), signed with the MD5 of the MD5 of
     * muid, time and mobile, and the action type; each is kept once.
     */
    private Object actionLog(Call call) {
        String muid = call.string("muid");
        String time = call.string("time_stamp");
        String type = call.string("action_type");
        String mobile = call.has("mobile") ? call.string("mobile") : "";
        if (muid == null || time == null || type == null
                || !Wire.md5(Wire.md5(muid + time + mobile) + type).equalsIgnoreCase(String.valueOf(call.string("sign")))) {
            throw new ApiError("10012", "签名错误");
        }
        Map<String, Object> action = Store.obj("muid", muid, "action_type", type, "mobile", mobile);
        if (!actions.contains(action)) {
            actions.add(action);
        }
        return null;
    }
}
