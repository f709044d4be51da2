// Stand-in for the app's servers: the user service (HOST_BKLL) - SMS codes, login, profile, push, config.
package com.zalvarix.comes.stubserver;

import com.zalvarix.comes.stubserver.StubServer.ApiError;
import com.zalvarix.comes.stubserver.StubServer.Call;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Users log in by SMS code or by the MD5 of their password; each login gives a new token and
 * makes the user's older token invalid, so a second device logs the first one out (code 401).
 */
final class BkllService implements StubServer.Service {
    private final Store store;

    BkllService(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(Call call) {
        synchronized (store) {
            switch (call.path) {
                case "/user/sendCaptcha":
                    return sendCaptcha(call);
                case "/user/login/byCaptcha":
                    return loginByCaptcha(call);
                case "/user/login/byPassword":
                    return loginByPassword(call);
                case "/user/getAuth":
                    return getAuth(call);
                case "/user/mod":
                    return modify(call);
                case "/user/modPassword":
                    return modifyPassword(call);
                case "/user/getZenvetiaUserToken":
                    return zenvetiaUserToken(call);
                case "/userPushDevice/add":
                    return addPushDevice(call);
                case "/config/getConfig":
                    return config(call);
                default:
                    throw new ApiError("404", "no such api " + call.path);
            }
        }
    }

    /** type 1: login (a new number may register), type 2: password reset (known numbers only). */
    private Object sendCaptcha(Call call) {
        String mobile = mobile(call);
        int type = call.integer("type");
        if (type != 1 && type != 2) {
            throw new ApiError("400", "验证码类型错误");
        }
        if (type == 2 && Store.find(store.users, "mobile", mobile) == null) {
            throw new ApiError("1004", "该手机号未注册");
        }
        String code = Store.randomDigits(6);
        store.smsCodes.put(mobile + "#" + type, code);
        // This stub sends no SMS. The code only goes to standard output, and it stays under mobile
        // plus type until checkCode matches it or a new request replaces it.
        System.out.println("[stub-server] SMS to " + mobile + ": 验证码 " + code + " (type " + type + ")");
        return null;
    }

    private Object loginByCaptcha(Call call) {
        String mobile = mobile(call);
        checkCode(mobile, 1, call.string("captcha"));
        Map<String, Object> user = Store.find(store.users, "mobile", mobile);
        if (user == null) {
            user = store.newUser(mobile);
        } else {
            user.put("newUser", 0);
        }
        return login(user, call.baseUrl);
    }

    private Object loginByPassword(Call call) {
        Map<String, Object> user = Store.find(store.users, "mobile", mobile(call));
        String password = call.string("password");
        if (user == null || user.get("passwordMd5") == null || password == null
                || !password.equalsIgnoreCase((String) user.get("passwordMd5"))) {
            throw new ApiError("1002", "手机号或密码错误");
        }
        user.put("newUser", 0);
        return login(user, call.baseUrl);
    }

    /** A verified SMS code of type 2 gives a one-time auth for setting a new password. */
    private Object getAuth(Call call) {
        String mobile = mobile(call);
        checkCode(mobile, 2, call.string("captcha"));
        Map<String, Object> user = Store.find(store.users, "mobile", mobile);
        String auth = Store.randomHex(16);
        store.auths.put(auth, Store.toInteger(user.get("userId")));
        return auth;
    }

    private Object modify(Call call) {
        Map<String, Object> user = ownUser(call);
        String nickname = call.string("nickname");
        if (nickname == null || nickname.trim().isEmpty() || nickname.length() > 20) {
            throw new ApiError("400", "昵称不合法");
        }
        user.put("nickname", nickname.trim());
        return "true";
    }

    /**
     * Takes a reset auth from getAuth, or else the MD5 of the old password; a user who has no
     * password yet sets one with neither.
     */
    private Object modifyPassword(Call call) {
        Map<String, Object> user;
        String auth = call.string("auth");
        if (auth != null && !auth.isEmpty()) {
            Integer owner = store.auths.remove(auth);
            if (owner == null || !owner.equals(call.optInteger("userId"))) {
                throw new ApiError("1005", "验证已失效，请重新获取验证码");
            }
            user = Store.find(store.users, "userId", owner);
        } else {
            user = ownUser(call);
            String current = (String) user.get("passwordMd5");
            if (current != null && !current.equalsIgnoreCase(call.string("oldPassword"))) {
                throw new ApiError("1003", "原密码错误");
            }
        }
        String password = call.string("password");
        if (password == null || !password.matches("[0-9a-fA-F]{32}") || password.equalsIgnoreCase(Wire.md5(""))) {
            throw new ApiError("400", "新密码不合法");
        }
        user.put("passwordMd5", password.toLowerCase());
        return "true";
    }

    private Object zenvetiaUserToken(Call call) {
        Map<String, Object> user = tokenUser(call);
        if (!Store.same(user.get("stuId"), call.optInteger("zenveTiaUserId"))) {
            throw new ApiError("403", "无权获取该学员的凭证");
        }
        Integer stuId = Store.toInteger(user.get("stuId"));
        String token = store.zenvetiaTokens.computeIfAbsent(stuId, id -> "zt-" + Store.randomHex(12));
        return Store.obj("zenvetiaUserToken", token, "stuId", stuId);
    }

    /** Binds the device to the user; a user id below 1 (sent at logout) unbinds it. */
    private Object addPushDevice(Call call) {
        String device = call.string("deviceToken");
        if (device == null || device.isEmpty() || "null".equals(device)) {
            throw new ApiError("400", "缺少设备标识");
        }
        Integer userId = call.optInteger("userId");
        if (userId == null || userId < 1) {
            store.pushDevices.remove(device);
        } else {
            store.pushDevices.put(device, userId);
        }
        return "true";
    }

    /** The keys asked for that the server knows; androidAppVersion is a JSON text. */
    private Object config(Call call) {
        Map<String, Object> answer = new LinkedHashMap<>();
        String keys = call.string("keys");
        for (String key : (keys == null ? "" : keys).split(",")) {
            key = key.trim();
            if ("androidAppVersion".equals(key)) {
                answer.put(key, Json.write(WebService.appVersion(store, call.baseUrl)));
            } else if (store.config.get(key) instanceof String) {
                answer.put(key, store.config.get(key));
            }
        }
        return answer;
    }

    private Map<String, Object> login(Map<String, Object> user, String baseUrl) {
        user.put("token", Store.randomHex(16));
        Map<String, Object> answer = Store.obj("userId", user.get("userId"), "stuId", user.get("stuId"),
                "uid", String.valueOf(user.get("userId")), "mobile", user.get("mobile"),
                "nickname", user.get("nickname"), "token", user.get("token"),
                "isExceed", user.get("isExceed"), "isPaid", user.get("isPaid"),
                "isProj2ndOpen", user.get("isProj2ndOpen"), "newUser", user.get("newUser"),
                "notificationStatus", user.get("notificationStatus"),
                "setPassword", user.get("passwordMd5") != null);
        answer.put("avatarUrl", user.get("avatar") == null ? null : baseUrl + "/web/avatar/" + user.get("userId") + ".png");
        return answer;
    }

    private void checkCode(String mobile, int type, String captcha) {
        String sent = store.smsCodes.get(mobile + "#" + type);
        if (sent == null || !sent.equals(captcha)) {
            throw new ApiError("1001", "验证码错误");
        }
        store.smsCodes.remove(mobile + "#" + type);
    }

    private static String mobile(Call call) {
        String mobile = call.string("mobile");
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            throw new ApiError("400", "手机号格式错误");
        }
        return mobile;
    }

    /** The user whose login token the request carries; 401 (log in again) otherwise. */
    private Map<String, Object> tokenUser(Call call) {
        String token = call.header("token");
        Map<String, Object> user = token == null ? null : Store.find(store.users, "token", token);
        if (user == null) {
            throw new ApiError("401", "登录已失效，请重新登录");
        }
        return user;
    }

    private Map<String, Object> ownUser(Call call) {
        Map<String, Object> user = tokenUser(call);
        if (!Store.same(user.get("userId"), call.optInteger("userId"))) {
            throw new ApiError("403", "无权修改该用户");
        }
        return user;
    }
}
