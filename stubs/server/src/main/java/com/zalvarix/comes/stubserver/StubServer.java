// Stand-in for the app's servers: one loopback HTTP process that answers every host the app uses.
package com.zalvarix.comes.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every logical host of the app is {@code <comes.server>/<key>}; the first path segment picks the
 * host: bkll, course, mobileuc, tikupub, tiku, web, blink, live, mt, livesdk, and the older screens' bkllapi,
 * webdomain, qa and exam (the older exam screens' course calls go through OlderCourseService). The answers come from the
 * data file {@code stub-server/data.json} and from the state that requests change.
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 8765;

    private final Store store;
    private final BkllService bkll;
    private final CourseService course;
    private final TikuService tiku;
    private final WebService web;
    private final CourseModuleService courseModule;
    private final CourseVideoService courseVideo;
    private final VipCourseService vipCourse;
    private final QuestionLibraryService questionLibrary;
    private final LiveSdkService liveSdk;
    private final HtSdkService htSdk;
    private final BkllV2Service bkllV2;
    private final WebDomainService webDomain;
    private final QaService qa;
    private final OlderCourseService olderCourse;
    private final OlderHomeService olderHome;
    private final OlderAccountService olderAccount;
    private final Set<String> unreachable = ConcurrentHashMap.newKeySet();
    private WebSocketServer sockets;
    private HttpServer http;
    private ExecutorService executor;

    private StubServer() {
        store = Store.load();
        bkll = new BkllService(store);
        course = new CourseService(store);
        tiku = new TikuService(store);
        web = new WebService(store);
        courseModule = new CourseModuleService();
        courseVideo = new CourseVideoService(store, courseModule.exams);
        vipCourse = new VipCourseService(store);
        questionLibrary = new QuestionLibraryService(store, courseModule.exams);
        liveSdk = new LiveSdkService(store);
        htSdk = new HtSdkService(store);
        // the older screens' v2 API and pages; another part's service registers the paths and pages it owns
        // with bkllV2.on(path, endpoint) and webDomain.page(name, page)
        bkllV2 = new BkllV2Service(store);
        new BkllV2InfoService(bkllV2);
        webDomain = new WebDomainService(store, web, bkllV2);
        qa = new QaService(bkllV2);
        olderCourse = new OlderCourseService(store, course, bkllV2);
        olderHome = new OlderHomeService(bkllV2, webDomain, course);
        olderAccount = new OlderAccountService(bkllV2);
    }

    /** Starts on the loopback address; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::handle);
        server.http.start();
        server.sockets = new WebSocketServer(server.executor, server.liveSdk.socketHandlers());
        server.liveSdk.setPorts(server.getPort(), server.sockets.getPort());
        return server;
    }

    public void stop() {
        sockets.stop();
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for the system property comes.server. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The SMS code last sent to this phone number and not yet used, or null. */
    public String sentCode(String mobile) {
        return store.sentCode(mobile);
    }

    /** The user a push device token is registered for, or null when it is registered for nobody. */
    public Integer pushDeviceUser(String deviceToken) {
        synchronized (store) {
            return store.pushDevices.get(deviceToken);
        }
    }

    /** The tracking hits received so far, each as its query fields. */
    public List<Map<String, String>> blinkHits() {
        return store.blinkHits();
    }

    /** The answer cards sent from live classes so far, each with its user, lesson, question and answer. */
    public List<Map<String, Object>> cardAnswers() {
        return courseVideo.cardAnswers;
    }

    /** While unreachable, a path such as /communitypath/user/getHistoryFreeClass answers 503, as when the network fails. */
    public void setReachable(String path, boolean reachable) {
        if (reachable) {
            unreachable.remove(path);
        } else {
            unreachable.add(path);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port);
        System.out.println("stub-server listening on " + server.getBaseUrl()
                + "  (run the app with -Dcomes.server=" + server.getBaseUrl() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (unreachable.contains(path)) {
                send(exchange, 503, "text/plain", "unreachable");
                return;
            }
            String[] parts = path.split("/", 3);
            String key = parts.length > 1 ? parts[1] : "";
            Call call = new Call(exchange, key, parts.length > 2 ? "/" + parts[2] : "/");
            switch (key) {
                case "bkll":
                    answerBkll(exchange, call);
                    break;
                case "mobileuc":
                    answerZenvetia(exchange, call, call.path.startsWith("/my_tiku/") ? tiku : course);
                    break;
                case "livesdk":
                    liveSdk.handle(exchange, call);
                    break;
                case "mt":
                    if (call.path.startsWith("/sdk/")) {
                        htSdk.handle(exchange, call);
                    } else if ("GET".equals(call.method)) {
                        web.handle(exchange, call);
                    } else {
                        answerZenvetia(exchange, call, course);
                    }
                    break;
                case "course":
                case "exam":
                    answerZenvetia(exchange, call, firstOf(olderHome, olderCourse));
                    break;
                case "live":
                    answerZenvetia(exchange, call, firstOf(olderHome, course));
                    break;
                case "tikupub":
                case "tiku":
                    answerZenvetia(exchange, call, tiku);
                    break;
                case "mockserver":
                case "newexamserver":
                    answerZenvetia(exchange, call, QuestionLibraryService.handles(call.path) ? questionLibrary
                            : VipCourseService.handles(call.key, call.path) ? vipCourse : courseModule);
                    break;
                case "vipcourseenv":
                case "examplan":
                case "qyjhost":
                    answerZenvetia(exchange, call, vipCourse);
                    break;
                case "enterpriserserver":
                    vipCourse.handleEnterprise(exchange, call);
                    break;
                case "apihost":
                case "usercenterdomain":
                case "communitypath":
                case "huantuodomain":
                case "capturinfo":
                    answerZenvetia(exchange, call, firstOf(vipCourse, courseVideo, courseModule, olderAccount));
                    break;
                case "static":
                    courseVideo.file(exchange, call);
                    break;
                case "bkllapi":
                    bkllV2.handle(exchange, call);
                    break;
                case "webdomain":
                    webDomain.handle(exchange, call);
                    break;
                case "qa":
                    qa.handle(exchange, call);
                    break;
                case "web":
                case "blink":
                    web.handle(exchange, call);
                    break;
                default:
                    send(exchange, 404, "application/json", "{\"message\":\"unknown host key " + key + "\"}");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** Envelope of BkllApi: {code:"200", message, data}; data is the AES text of the answer. */
    private void answerBkll(HttpExchange exchange, Call call) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            call.decode();
            Object data = bkll.handle(call);
            envelope.put("code", "200");
            envelope.put("message", "success");
            if (data != null) {
                envelope.put("data", call.encrypted ? Wire.encrypt(text(data)) : data);
            }
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("message", e.getMessage());
        }
        log(call, envelope.get("code"));
        send(exchange, 200, "application/json; charset=utf-8", Json.write(envelope));
    }

    /**
     * Envelope of the course and question-bank hosts: {rs, rsdesp, resultMessage}; rs 1 is success
     * and resultMessage the AES text of the answer when the request came encrypted, else the
     * answer itself.
     */
    private void answerZenvetia(HttpExchange exchange, Call call, Service service) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            call.decode();
            Object result = service.handle(call);
            int rs = 1;
            if (result instanceof Reply) {
                rs = ((Reply) result).rs;
                envelope.putAll(((Reply) result).top);
                result = ((Reply) result).result;
            }
            envelope.put("rs", rs);
            envelope.putIfAbsent("rsdesp", rs == 1 ? "success" : "请求失败");
            envelope.put("resultMessage", call.encrypted ? Wire.encrypt(text(result)) : result);
        } catch (ApiError e) {
            envelope.put("rs", 0);
            envelope.put("errorCode", e.code);
            envelope.put("rsdesp", e.getMessage());
            envelope.put("resultMessage", null);
        }
        log(call, envelope.get("rs"));
        send(exchange, 200, "application/json; charset=utf-8", Json.write(envelope));
    }

    /** A string answer travels as is; anything else as its JSON text. */
    private static String text(Object value) {
        return value instanceof String ? (String) value : Json.write(value);
    }

    private static void log(Call call, Object code) {
        System.out.println("[stub-server] " + call.method + " /" + call.key + call.path + " " + Json.write(call.params) + " -> " + code);
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A host that several services share: the first that serves the path answers; a service refuses a path it does
     * not serve with "no such endpoint".
     */
    static Service firstOf(Service... services) {
        return call -> {
            for (int i = 0; ; i++) {
                try {
                    return services[i].handle(call);
                } catch (ApiError e) {
                    if (i == services.length - 1 || !String.valueOf(e.getMessage()).startsWith("no such endpoint")) {
                        throw e;
                    }
                }
            }
        };
    }

    /** One host's endpoints. */
    interface Service {
        Object handle(Call call);
    }

    /** An answer with an rs other than 1 (the question bank's "already finished", rs -1). */
    static final class Reply {
        final int rs;
        final Object result;
        /** Fields the envelope carries beside rs and resultMessage (the old question library's stateCode, the user centre's userAuth). */
        final Map<String, Object> top;

        Reply(int rs, Object result) {
            this(rs, result, Map.of());
        }

        Reply(int rs, Object result, Map<String, Object> top) {
            this.rs = rs;
            this.result = result;
            this.top = top;
        }
    }

    /** A refusal: the envelope carries the code and the message. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its host key, the path after it, the headers and the decoded parameters. */
    static final class Call {
        final String key;
        final String path;
        final String method;
        final String baseUrl;
        final HttpExchange exchange;
        final Map<String, String> fields;
        final byte[] body;
        Map<String, Object> params = new LinkedHashMap<>();
        boolean encrypted;

        Call(HttpExchange exchange, String key, String path) throws IOException {
            this.exchange = exchange;
            this.key = key;
            this.path = path;
            this.method = exchange.getRequestMethod();
            String host = exchange.getRequestHeaders().getFirst("Host");
            this.baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
            this.body = Wire.readAll(exchange.getRequestBody());
            this.fields = Wire.fields(exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** Checks the signature, decrypts "data" and reads the JSON parameters. */
        @SuppressWarnings("unchecked")
        void decode() {
            String data = fields.get("data");
            if (data == null) {
                params.putAll(fields);
                return;
            }
            String signature = fields.get("token");
            String json = data;
            if (signature != null) {
                if (!signature.equalsIgnoreCase(Wire.md5(data))) {
                    throw new ApiError("403", "签名校验失败");
                }
                try {
                    json = Wire.decrypt(data);
                } catch (IllegalArgumentException e) {
                    throw new ApiError("403", "数据解密失败");
                }
                encrypted = true;
            }
            if (json.trim().isEmpty()) {
                return;
            }
            Object parsed;
            try {
                parsed = Json.parse(json);
            } catch (IllegalArgumentException e) {
                throw new ApiError("400", "参数格式错误");
            }
            if (parsed instanceof Map) {
                params = (Map<String, Object>) parsed;
            }
        }

        boolean has(String name) {
            Object value = params.get(name);
            return value != null && !String.valueOf(value).isEmpty();
        }

        String string(String name) {
            Object value = params.get(name);
            return value == null ? null : String.valueOf(value);
        }

        /** A required whole number; refused when missing or not a number. */
        int integer(String name) {
            Integer value = optInteger(name);
            if (value == null) {
                throw new ApiError("400", "缺少参数 " + name);
            }
            return value;
        }

        Integer optInteger(String name) {
            return Store.toInteger(params.get(name));
        }

        @SuppressWarnings("unchecked")
        List<Object> list(String name) {
            Object value = params.get(name);
            if (value instanceof String && ((String) value).startsWith("[")) {
                value = Json.parse((String) value);
            }
            return value instanceof List ? (List<Object>) value : List.of();
        }
    }
}
