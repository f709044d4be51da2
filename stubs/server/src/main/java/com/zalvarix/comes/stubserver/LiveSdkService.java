// Stand-in for the melsanor live SDK's servers (<comes.server>/livesdk): auth, the video API, chat history, stream reports, and the room and IM websockets, answered from stub-server/livesdk.json.
package com.zalvarix.comes.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.zalvarix.comes.stubserver.StubServer.Call;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rooms are keyed by liveId (the lesson's teachUnitId). POST /auth {type 2, token, liveId}
 * answers {rs 0, addr "//host/livesdk/gate", token}: the live token names the room in every later
 * request (sToken). Status 4 is an ended class, whose video the video API hands out. A replay's page sequence is the
 * clock time (ms) the page was shown at, a chat message's message_ts the clock time in seconds, as the SDK reads them;
 * the data gives both in seconds into the class (a page's start, a message's at), from the start of the lesson whose
 * courseOnShowId is the room, as the course list schedules it.
 */
final class LiveSdkService {
    private final Store store;
    private final List<Map<String, Object>> rooms;
    /** Live token to {liveId, user}. */
    private final Map<String, Map<String, Object>> liveTokens = new LinkedHashMap<>();
    /** IM token to {imId, name}. */
    private final Map<String, Map<String, Object>> imTokens = new LinkedHashMap<>();
    private final List<WebSocketServer.Connection> imConnections = new ArrayList<>();
    private int socketPort;
    private String httpBase;

    LiveSdkService(Store store) {
        this.store = store;
        try (InputStream in = LiveSdkService.class.getResourceAsStream("/stub-server/livesdk.json")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) Json.parse(new String(Wire.readAll(in), StandardCharsets.UTF_8));
            rooms = Store.maps(data, "rooms");
        } catch (IOException e) {
            throw new IllegalStateException("stub-server/livesdk.json", e);
        }
        for (Map<String, Object> room : rooms) {
            long start = CourseService.start(Store.find(store.lessons, "courseOnShowId", String.valueOf(room.get("liveId"))))
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            for (Map<String, Object> page : Store.maps(room, "pages")) {
                page.put("sequence", start + Store.toInteger(page.get("start")) * 1000L);
            }
            for (Map<String, Object> message : Store.maps(room, "chat")) {
                message.put("message_ts", start / 1000 + Store.toInteger(message.remove("at")));
            }
        }
    }

    /** The room and IM websocket handlers, by path. */
    Map<String, WebSocketServer.Handler> socketHandlers() {
        Map<String, WebSocketServer.Handler> handlers = new LinkedHashMap<>();
        handlers.put("/livesdk/gate", new WebSocketServer.Handler() {
            @Override
            public void onText(WebSocketServer.Connection connection, String text) {
                gate(connection, text);
            }

            @Override
            public void onClose(WebSocketServer.Connection connection) {
            }
        });
        handlers.put("/livesdk/im", new WebSocketServer.Handler() {
            @Override
            public void onText(WebSocketServer.Connection connection, String text) {
                im(connection, text);
            }

            @Override
            public void onClose(WebSocketServer.Connection connection) {
                synchronized (imConnections) {
                    imConnections.remove(connection);
                }
            }
        });
        return handlers;
    }

    void setPorts(int httpPort, int socketPort) {
        this.httpBase = "http://127.0.0.1:" + httpPort;
        this.socketPort = socketPort;
    }

    /**
     * A room's media file: an MP4 header whose movie header gives the room's duration (0 for a live stream, as a
     * player reads it), then empty media data up to the room's size.
     */
    static byte[] mp4(int size, int seconds) {
        ByteBuffer mp4 = ByteBuffer.allocate(Math.max(size, 148));
        mp4.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512).put("isommp41".getBytes(StandardCharsets.US_ASCII));
        mp4.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII)).putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII));
        mp4.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000).putInt(0x00010000).putShort((short) 0x0100);
        mp4.position(mp4.position() + 10);
        for (int value : new int[]{0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) {
            mp4.putInt(value); // the identity matrix
        }
        mp4.position(mp4.position() + 24);
        mp4.putInt(2); // the next track id
        mp4.putInt(mp4.capacity() - mp4.position()).put("mdat".getBytes(StandardCharsets.US_ASCII));
        return mp4.array();
    }

    /** A room's audio: silent MP3 frames (MPEG 2.5 layer III, 8 kbit/s, 8 kHz, mono: 72 bytes each) up to its size. */
    static byte[] mp3(int size) {
        byte[] mp3 = new byte[size - size % 72];
        for (int frame = 0; frame < mp3.length; frame += 72) {
            mp3[frame] = (byte) 0xFF;
            mp3[frame + 1] = (byte) 0xE3;
            mp3[frame + 2] = (byte) 0x18;
            mp3[frame + 3] = (byte) 0xC0;
        }
        return mp3;
    }

    void handle(HttpExchange exchange, Call call) throws IOException {
        String path = call.path;
        if ("/gate".equals(path) || "/im".equals(path)) {
            // The JDK server cannot upgrade: the client follows this to the websocket port.
            exchange.getResponseHeaders().set("Location", "http://127.0.0.1:" + socketPort + "/livesdk" + path);
            StubServer.send(exchange, 307, "text/plain", "");
            return;
        }
        if (path.startsWith("/media/") && path.endsWith(".mp3")) {
            Map<String, Object> room = room(Store.toInteger(path.substring("/media/".length()).replace(".mp3", "")));
            StubServer.send(exchange, room == null ? 404 : 200, "audio/mpeg", room == null ? new byte[0] : mp3(Store.toInteger(room.get("audioSize"))));
            return;
        }
        if (path.startsWith("/media/")) {
            Map<String, Object> room = room(Store.toInteger(path.substring("/media/".length()).replace(".mp4", "")));
            StubServer.send(exchange, room == null ? 404 : 200, "video/mp4",
                    room == null ? new byte[0] : mp4(Store.toInteger(room.get("size")), Store.toInteger(room.get("duration"))));
            return;
        }
        if (path.startsWith("/page/")) {
            StubServer.send(exchange, 200, "image/png", WebService.png(path));
            return;
        }
        Map<String, Object> body = body(call);
        Object answer;
        switch (path) {
            case "/auth":
                answer = auth(call.baseUrl, body);
                break;
            case "/video/login":
            case "/video/getfullmsg":
            case "/video/getmedia":
            case "/video/getpage":
            case "/video/getincrmsg":
            case "/video/heartbeat":
                answer = video(call, path.substring("/video".length()), body);
                break;
            case "/h/get_live_message_history":
                answer = history(call);
                break;
            case "/stream/report":
                answer = Store.obj("rs", 0);
                break;
            default:
                StubServer.send(exchange, 404, "application/json", "{\"error\":\"no such endpoint\"}");
                return;
        }
        System.out.println("[stub-server] " + call.method + " /livesdk" + path + " " + Json.write(body));
        StubServer.send(exchange, 200, "application/json; charset=utf-8", Json.write(answer));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(Call call) {
        String data = call.fields.get("data");
        Object parsed = data == null || data.isEmpty() ? null : Json.parse(data);
        return parsed instanceof Map ? (Map<String, Object>) parsed : new LinkedHashMap<>();
    }

    private Map<String, Object> room(Object liveId) {
        return Store.find(rooms, "liveId", liveId);
    }

    private synchronized Object auth(String base, Map<String, Object> body) {
        Map<String, Object> room = room(body.get("liveId"));
        String token = (String) body.get("token");
        if (token == null || token.isEmpty()) {
            return Store.obj("rs", 2, "error", "token missing");
        }
        synchronized (store) {
            if (!store.zenvetiaTokens.containsValue(token)) {
                return Store.obj("rs", 2, "error", "token invalid");
            }
        }
        if (room == null) {
            return Store.obj("rs", 3, "error", "live not found");
        }
        String liveToken = "live-" + room.get("liveId") + "-" + Store.randomHex(8);
        liveTokens.put(liveToken, Store.obj("liveId", room.get("liveId"), "user", token));
        return Store.obj("rs", 0, "addr", base.substring(base.indexOf("//")) + "/livesdk/gate", "token", liveToken);
    }

    private synchronized Map<String, Object> roomOf(Object token) {
        Map<String, Object> grant = liveTokens.get(String.valueOf(token));
        return grant == null ? null : room(grant.get("liveId"));
    }

    private Map<String, Object> roomInfo(String base, Map<String, Object> room) {
        List<Object> pulls = new ArrayList<>();
        if (Store.same(room.get("status"), 2)) {
            pulls.add(Store.obj("sUrl", base + "/livesdk/media/" + room.get("liveId") + ".mp4", "eUrlType", 1));
        }
        return Store.obj("iRoomId", room.get("liveId"), "iImId", room.get("imId"), "iStatus", room.get("status"),
                "page", page(base, room, 0), "streamPullUrls", pulls);
    }

    private Map<String, Object> page(String base, Map<String, Object> room, int index) {
        List<Map<String, Object>> pages = Store.maps(room, "pages");
        if (pages.isEmpty()) {
            return null;
        }
        Map<String, Object> page = new LinkedHashMap<>(pages.get(Math.min(index, pages.size() - 1)));
        page.put("sUrl", base + "/livesdk/page/" + room.get("liveId") + "-" + page.get("iPageId") + ".png");
        return page;
    }

    private List<Object> playUrls(String base, Map<String, Object> room) {
        // each page's part of the one recording: from its start to the next page's, the last to the end
        List<Object> sequences = new ArrayList<>();
        List<Map<String, Object>> pages = Store.maps(room, "pages");
        for (int i = 0; i < pages.size(); i++) {
            int start = Store.toInteger(pages.get(i).get("start"));
            int end = i + 1 < pages.size() ? Store.toInteger(pages.get(i + 1).get("start")) : Store.toInteger(room.get("duration"));
            sequences.add(Store.obj("iStart", start, "iDuration", end - start, "lSequence", pages.get(i).get("sequence")));
        }
        List<Object> urls = new ArrayList<>();
        urls.add(Store.obj("sUrl", base + "/livesdk/media/" + room.get("liveId") + ".mp4", "sFileName", room.get("liveId") + ".mp4",
                "sFormat", "mp4", "lFileSize", room.get("size"), "iDuration", room.get("duration"), "eMediaType", 1,
                "sequenceInfos", sequences, "sharedPlaybackUrlInfos", new ArrayList<>()));
        return urls;
    }

    /** Page change frames (eType 10008) of the class, by the sequence they start at. */
    private Map<String, Object> sequenceMap(String base, Map<String, Object> room) {
        Map<String, Object> map = new LinkedHashMap<>();
        int index = 0;
        for (Map<String, Object> page : Store.maps(room, "pages")) {
            List<Object> frames = new ArrayList<>();
            frames.add(Store.obj("eType", 10008, "bytes", Json.write(page(base, room, index++))));
            map.put(String.valueOf(page.get("sequence")), frames);
        }
        return map;
    }

    private Object video(Call call, String endpoint, Map<String, Object> body) {
        Map<String, Object> room = roomOf(body.get("sToken"));
        if (room == null) {
            return Store.obj("iCode", 40004, "err", Store.obj("sMsg", "token expired", "iCode", 40004));
        }
        if (!"/heartbeat".equals(endpoint) && !Store.same(room.get("status"), 4)) {
            return Store.obj("iCode", 2, "err", Store.obj("sMsg", "class not ended", "iCode", 2));
        }
        switch (endpoint) {
            case "/login":
                // Every login gets user id 7 whatever account the live token was handed to, where
                // a real room service gives each member their own id; the gate's LoginRes below
                // answers with the same fixed id.
                return Store.obj("iCode", 0, "iUserId", 7, "roomInfo", roomInfo(call.baseUrl, room), "videoPlayUrls", playUrls(call.baseUrl, room));
            case "/getfullmsg":
                return Store.obj("roomInfo", roomInfo(call.baseUrl, room), "videoPlayUrls", playUrls(call.baseUrl, room), "sequenceMap", sequenceMap(call.baseUrl, room));
            case "/getmedia": {
                // the video, then the class's audio (media type 2)
                List<Object> media = playUrls(call.baseUrl, room);
                media.add(Store.obj("sUrl", call.baseUrl + "/livesdk/media/" + room.get("liveId") + ".mp3", "sFileName", room.get("liveId") + ".mp3",
                        "sFormat", "mp3", "lFileSize", mp3(Store.toInteger(room.get("audioSize"))).length, "iDuration", room.get("duration"), "eMediaType", 2,
                        "sequenceInfos", new ArrayList<>(), "sharedPlaybackUrlInfos", new ArrayList<>()));
                return Store.obj("mediaPlayUrls", media);
            }
            case "/getpage": {
                int index = 0;
                List<Map<String, Object>> pages = Store.maps(room, "pages");
                for (int i = 0; i < pages.size(); i++) {
                    if (((Number) pages.get(i).get("sequence")).longValue() <= ((Number) body.get("lSequence")).longValue()) {
                        index = i;
                    }
                }
                return Store.obj("page", page(call.baseUrl, room, index));
            }
            case "/getincrmsg":
                return Store.obj("sequenceMap", sequenceMap(call.baseUrl, room));
            default:
                return Store.obj("heartBeat", Store.obj("lTimestamp", System.currentTimeMillis(), "iUserCount", room.get("userCount")));
        }
    }

    private Object history(Call call) {
        Map<String, Object> room = Store.find(rooms, "imId", call.fields.get("live_id"));
        if (room == null) {
            room = room(call.fields.get("live_id"));
        }
        if (room == null) {
            return Store.obj("result", 3, "reason", "live not found");
        }
        long lower = parse(call.fields.get("ts_lower_bound"), 0);
        long upper = parse(call.fields.get("ts_upper_bound"), Long.MAX_VALUE);
        List<Object> messages = new ArrayList<>();
        for (Map<String, Object> message : Store.maps(room, "chat")) {
            long ts = Store.toInteger(message.get("message_ts"));
            if (ts >= lower && ts <= upper) {
                messages.add(message);
            }
        }
        return Store.obj("result", 0, "message_list", messages);
    }

    private static long parse(String value, long otherwise) {
        try {
            return Long.parseLong(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** Room gate: LoginReq (9) is answered by LoginRes (10001), HeartBeat (3) by 10005. */
    @SuppressWarnings("unchecked")
    private void gate(WebSocketServer.Connection connection, String text) {
        Map<String, Object> frame = (Map<String, Object>) Json.parse(text);
        Map<String, Object> bytes = (Map<String, Object>) Json.parse(String.valueOf(frame.get("bytes")));
        int type = Store.toInteger(frame.get("eType"));
        if (type == 9) {
            Map<String, Object> room = roomOf(bytes.get("sToken"));
            connection.state.put("room", room);
            Object loginRes = room == null ? Store.obj("iCode", 40004)
                    : Store.obj("iCode", 0, "iUserId", 7, "roomInfo", roomInfo(httpBase, room));
            connection.send(Json.write(Store.obj("eType", 10001, "bytes", Json.write(loginRes))));
        } else if (type == 3) {
            Map<String, Object> room = (Map<String, Object>) connection.state.get("room");
            Object beat = Store.obj("lTimestamp", System.currentTimeMillis(), "iUserCount", room == null ? 0 : room.get("userCount"));
            connection.send(Json.write(Store.obj("eType", 10005, "bytes", Json.write(beat))));
        }
    }

    /**
     * IM: login (2) gives the member an IM token, heartbeat (1) is answered, a sent message (4)
     * is confirmed to the sender and goes to the room's other members as a received message (5).
     */
    @SuppressWarnings("unchecked")
    private void im(WebSocketServer.Connection connection, String text) {
        Map<String, Object> request = (Map<String, Object>) Json.parse(text);
        Map<String, Object> data = request.get("data") instanceof Map ? (Map<String, Object>) request.get("data") : new LinkedHashMap<>();
        int cmd = Store.toInteger(request.get("cmd"));
        if (cmd == 2) {
            Object imId = data.get("liveId");
            String userToken = String.valueOf(data.get("userToken"));
            if (Store.find(rooms, "imId", imId) == null || userToken.isEmpty() || "null".equals(userToken)) {
                connection.send(Json.write(Store.obj("cmd", 2, "result", imId == null ? 2 : 3)));
                return;
            }
            String imToken = "im-" + Store.randomHex(8);
            String name = nameOf(userToken);
            synchronized (imConnections) {
                imTokens.put(imToken, Store.obj("imId", imId, "name", name));
                connection.state.put("imId", imId);
                imConnections.add(connection);
            }
            connection.send(Json.write(Store.obj("cmd", 2, "result", 0, "data", Store.obj("userToken", imToken, "portrait", "",
                    "forbiddenStatus", 0, "forbiddenStatusSingle", 0, "messageData", new ArrayList<>()))));
        } else if (cmd == 1) {
            connection.send(Json.write(Store.obj("cmd", 1, "result", 0)));
        } else if (cmd == 4) {
            Map<String, Object> member;
            synchronized (imConnections) {
                member = imTokens.get(String.valueOf(data.get("userToken")));
            }
            if (member == null) {
                connection.send(Json.write(Store.obj("cmd", 4, "result", 4)));
                return;
            }
            if (data.get("msgData") == null || String.valueOf(data.get("msgData")).trim().isEmpty()) {
                connection.send(Json.write(Store.obj("cmd", 4, "result", 2))); // an empty message is refused, not sent
                return;
            }
            Map<String, Object> message = Store.obj("name", member.get("name"), "userIdentity", 0, "portrait", "",
                    "msgData", data.get("msgData"), "msgTimestamp", System.currentTimeMillis());
            connection.send(Json.write(Store.obj("cmd", 4, "result", 0, "data", message)));
            List<WebSocketServer.Connection> room = new ArrayList<>();
            synchronized (imConnections) {
                for (WebSocketServer.Connection other : imConnections) {
                    if (other != connection && Store.same(other.state.get("imId"), member.get("imId"))) {
                        room.add(other);
                    }
                }
            }
            for (WebSocketServer.Connection other : room) {
                other.send(Json.write(Store.obj("cmd", 5, "result", 0, "data", message)));
            }
        }
    }

    /** The nickname of the member the app's live token was handed to, else a plain name. */
    private String nameOf(String userToken) {
        synchronized (store) {
            for (Map.Entry<Integer, String> entry : store.zenvetiaTokens.entrySet()) {
                if (entry.getValue().equals(userToken)) {
                    Map<String, Object> user = Store.find(store.users, "stuId", entry.getKey());
                    if (user != null) {
                        return String.valueOf(user.get("nickname"));
                    }
                }
            }
        }
        return "学员";
    }
}
