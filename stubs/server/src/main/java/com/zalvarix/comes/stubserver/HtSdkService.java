// Stand-in for the HT live SDK's servers (<comes.server>/mt/sdk): playback and live room info, offline download lists and files, network lines; answered from stub-server/htsdk.json for the lessons whose MT access token the app was given.
package com.zalvarix.comes.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.zalvarix.comes.stubserver.StubServer.Call;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every answer is {code, msg, data}; code 0 is success. The access_token is one that
 * /mt/getAccessToken handed out: joinType 1 opens the lesson's playback, 0 its live room.
 */
final class HtSdkService {
    private final Store store;
    private final List<Map<String, Object>> playbacks;
    private final Map<String, Object> network;
    /** access_token to the line that /network/set chose for it. */
    private final Map<String, Object> lines = new java.util.concurrent.ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    HtSdkService(Store store) {
        this.store = store;
        try (InputStream in = HtSdkService.class.getResourceAsStream("/stub-server/htsdk.json")) {
            Map<String, Object> data = (Map<String, Object>) Json.parse(new String(Wire.readAll(in), StandardCharsets.UTF_8));
            playbacks = Store.maps(data, "playbacks");
            network = (Map<String, Object>) data.get("network");
        } catch (IOException e) {
            throw new IllegalStateException("stub-server/htsdk.json", e);
        }
    }

    void handle(HttpExchange exchange, Call call) throws IOException {
        String path = call.path.substring("/sdk".length());
        if (path.startsWith("/playback/media/")) {
            Map<String, Object> playback = Store.find(playbacks, "teachUnitId", path.substring("/playback/media/".length()).replace(".mp4", ""));
            // Only the length is real here: the body is the playback's size in zero bytes with no
            // MP4 structure at all, so a download gets the expected byte count but nothing a
            // player can open, unlike the recorded lesson video a real playback service serves.
            StubServer.send(exchange, playback == null ? 404 : 200, "video/mp4", new byte[playback == null ? 0 : Store.toInteger(playback.get("size"))]);
            return;
        }
        Map<String, Object> grant;
        synchronized (store) {
            grant = store.mtTokens.get(call.fields.get("access_token"));
        }
        Map<String, Object> playback = grant == null ? null : Store.find(playbacks, "teachUnitId", grant.get("teachUnitId"));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (playback == null) {
            answer.put("code", 10002);
            answer.put("msg", "access_token 无效");
        } else {
            boolean live = Store.same(grant.get("joinType"), 0);
            Object data = null;
            switch (path) {
                case "/playback/init":
                case "/playback/data":
                    data = live ? null : room(call, grant, playback, false);
                    break;
                case "/playback/download":
                    data = live ? null : download(call, playback);
                    break;
                case "/live/init":
                    data = live ? room(call, grant, playback, true) : null;
                    break;
                case "/network": {
                    Map<String, Object> lineup = new LinkedHashMap<>(network);
                    lineup.put("current", lines.getOrDefault(call.fields.get("access_token"), network.get("current")));
                    data = lineup;
                    break;
                }
                case "/network/set":
                    data = lineKnown(call.fields.get("key")) ? Store.obj("current", call.fields.get("key")) : null;
                    if (data != null) {
                        lines.put(call.fields.get("access_token"), call.fields.get("key"));
                    }
                    break;
                default:
                    StubServer.send(exchange, 404, "application/json", "{\"code\":404,\"msg\":\"no such endpoint\"}");
                    return;
            }
            answer.put("code", data == null ? 10003 : 0);
            answer.put("msg", data == null ? "请求不可用" : "ok");
            answer.put("data", data);
        }
        System.out.println("[stub-server] " + call.method + " /mt" + call.path + " " + call.fields + " -> " + answer.get("code"));
        if ("/playback/data".equals(path) && answer.get("data") != null) {
            StubServer.send(exchange, 200, "application/json; charset=utf-8", Json.write(answer.get("data")));
        } else {
            StubServer.send(exchange, 200, "application/json; charset=utf-8", Json.write(answer));
        }
    }

    /** The playback (or live room) as the SDK's init reads it. */
    private Map<String, Object> room(Call call, Map<String, Object> grant, Map<String, Object> playback, boolean live) {
        Map<String, Object> lesson = Store.find(store.lessons, "teachUnitId", playback.get("teachUnitId"));
        Map<String, Object> user = Store.find(store.users, "stuId", grant.get("userId"));
        Map<String, Object> data = new LinkedHashMap<>(playback);
        data.put("liveId", String.valueOf(playback.get("teachUnitId")));
        data.put("title", lesson != null ? lesson.get("teachUnitName") : "");
        data.put("user", Store.obj("uid", String.valueOf(grant.get("userId")), "xid", String.valueOf(grant.get("userId")),
                "nickname", user != null ? user.get("nickname") : ""));
        data.put("url", call.baseUrl + "/mt/sdk/playback/media/" + playback.get("teachUnitId") + ".mp4");
        List<Object> chapters = new ArrayList<>();
        int index = 0;
        for (Map<String, Object> chapter : Store.maps(playback, "chapters")) {
            Map<String, Object> copy = new LinkedHashMap<>(chapter);
            copy.put("thumb", call.baseUrl + "/web/thumb/ht-" + playback.get("teachUnitId") + "-" + index++ + ".png");
            chapters.add(copy);
        }
        data.put("chapters", chapters);
        data.put("status", live && lesson != null && "now".equals(lesson.get("day")) ? "start" : "wait");
        return data;
    }

    /** The files of a playback download: its data first, then its video. */
    private Object download(Call call, Map<String, Object> playback) {
        String token = call.fields.get("access_token");
        List<Object> files = new ArrayList<>();
        files.add(Store.obj("url", call.baseUrl + "/mt/sdk/playback/data?access_token=" + token, "size", 0));
        files.add(Store.obj("url", call.baseUrl + "/mt/sdk/playback/media/" + playback.get("teachUnitId") + ".mp4", "size", playback.get("size")));
        Map<String, Object> lesson = Store.find(store.lessons, "teachUnitId", playback.get("teachUnitId"));
        return Store.obj("title", lesson != null ? lesson.get("teachUnitName") : "", "duration", playback.get("duration"), "files", files);
    }

    private boolean lineKnown(String key) {
        for (Map<String, Object> cdn : Store.maps(network, "cdns")) {
            if (Store.find(Store.maps(cdn, "operators"), "key", key) != null) {
                return true;
            }
        }
        return false;
    }
}
