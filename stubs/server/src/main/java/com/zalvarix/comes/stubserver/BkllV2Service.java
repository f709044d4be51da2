// Stand-in for the app's servers: the v2 API of the older screens (NetConstance.getBkllDomain(), host key bkllapi).
package com.zalvarix.comes.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.zalvarix.comes.stubserver.StubServer.ApiError;
import com.zalvarix.comes.stubserver.StubServer.Call;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The v2 API speaks plain form or query fields and answers {error_code, message, data}, "00000"
 * being success. Every request carries the headers "timestamp" (seconds) and "apisign", the MD5 of
 * the MD5 of (MD5 of the timestamp + the sign secret); a request whose clock is off gets "99999"
 * with the server's time in "message", so that the client can correct its offset. A logged-in
 * request carries its login token in the header "token"; a token that is no longer valid gets
 * "00015". Each path is answered by the endpoint registered for it: this part's own, and those
 * another service registers with {@link #on} for the paths it owns.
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

    final Store store;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();

    BkllV2Service(Store store) {
        this.store = store;
    }

    /** Registers the endpoint of a path such as "v2/info/hot-list"; a path has one owner. */
    void on(String path, Endpoint endpoint) {
        if (endpoints.putIfAbsent(path, endpoint) != null) {
            throw new IllegalStateException("bkllapi path answered twice: " + path);
        }
    }

    void handle(HttpExchange exchange, Call call) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        call.params.putAll(call.fields);
        try {
            checkSign(call);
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
}
