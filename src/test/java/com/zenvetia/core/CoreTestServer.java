/*
 * Keeps one HttpServer for the whole test JVM in a static field. Each start() call clears the
 * answer, userAuth and received tables, but creates and binds the server only the first time.
 * Tests register a reply per path with answer or answerWithUserAuth before the client calls it,
 * and read RECEIVED afterwards to see what arrived. The single handler parses the form, verifies
 * and decrypts it, records the call, and builds the envelope from those tables. initClient sets up
 * core's OkHttp client with the same interceptor the app uses, so requests arrive in the form this
 * handler reads.
 */
package com.zenvetia.core;

import com.sun.net.httpserver.HttpServer;
import com.zenvetia.core.net.security.AESEncryption;
import com.zenvetia.core.net.security.Md5Signature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * A loopback HTTP server for core's tests, speaking the wire format of SecurityInterceptor: it
 * reads the multipart form, checks the MD5 token and decrypts "data", and answers
 * {rs:1, resultMessage: AES(answer)}. comes.server points NetEnv at it.
 */
public final class CoreTestServer {

    /** A handled request: its form fields and the decrypted data JSON (or the plain data). */
    public static final class Exchange {
        public final Map<String, String> form;
        public final String data;
        /**
         * True only when "data" was present, its MD5 signature matched "token", and decryption
         * then succeeded. Otherwise data holds the value as received.
         */
        public final boolean tokenValid;

        Exchange(Map<String, String> form, String data, boolean tokenValid) {
            this.form = form;
            this.data = data;
            this.tokenValid = tokenValid;
        }
    }

    private static HttpServer server;
    private static final Map<String, Function<Exchange, String>> ANSWERS = new ConcurrentHashMap<>();
    private static final Map<String, String> USER_AUTH = new ConcurrentHashMap<>();
    /**
     * Keyed by path, so a second call to the same path replaces the first one's record.
     */
    public static final Map<String, Exchange> RECEIVED = new ConcurrentHashMap<>();

    private CoreTestServer() {
    }

    public static synchronized void start() throws IOException {
        ANSWERS.clear();
        USER_AUTH.clear();
        RECEIVED.clear();
        // Later calls reuse the running server and its port, keeping the comes.server property
        // valid for every test.
        if (server != null) {
            return;
        }
        // Port 0 makes the system pick a free ephemeral port on the loopback address. The real
        // port is read back when the property is set.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = parseMultipart(exchange.getRequestHeaders().getFirst("Content-Type"),
                    read(exchange.getRequestBody()));
            String data = form.get("data");
            boolean tokenValid = false;
            try {
                tokenValid = data != null && Md5Signature.genSignature(data).equals(form.get("token"));
                if (tokenValid) {
                    // The data is decrypted only after the signature checks out. A failure in
                    // either step leaves tokenValid false instead of failing the request.
                    data = AESEncryption.decrypt(data, AESEncryption.PORTAL_RAW_KEY);
                }
            } catch (Exception e) {
                tokenValid = false;
            }
            Exchange call = new Exchange(form, data, tokenValid);
            // The call is recorded before the answer is looked up, so a test can inspect a request
            // even when that path has no registered answer.
            RECEIVED.put(path, call);
            Function<Exchange, String> answer = ANSWERS.get(path);
            String body;
            int code = 200;
            if (answer == null) {
                // An unregistered path gets 404 with an empty JSON object, with no envelope and no
                // encryption.
                code = 404;
                body = "{}";
            } else {
                try {
                    // The answer's JSON is encrypted with the same key used for decryption and
                    // wrapped as rs 1 plus resultMessage. A userAuth field is added only for paths
                    // registered through answerWithUserAuth.
                    body = "{\"rs\":1,\"resultMessage\":\"" + AESEncryption.encrypt(answer.apply(call), AESEncryption.PORTAL_RAW_KEY) + "\""
                            + (USER_AUTH.containsKey(path) ? ",\"userAuth\":\"" + USER_AUTH.get(path) + "\"" : "") + "}";
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("comes.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Answers requests to this path (e.g. "/communitypath/optinfo/getOptList") with the JSON given. */
    public static void answer(String path, Function<Exchange, String> answer) {
        ANSWERS.put(path, answer);
    }

    /** Like answer, and the envelope also carries the user centre's userAuth. */
    public static void answerWithUserAuth(String path, String userAuth, Function<Exchange, String> answer) {
        USER_AUTH.put(path, userAuth);
        ANSWERS.put(path, answer);
    }

    /** Core's HTTP client as the start builds it: SecurityInterceptor on every request. */
    public static void initClient(android.content.Context context) {
        com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp.initClient(new okhttp3.OkHttpClient.Builder()
                .addInterceptor(new com.zenvetia.core.net.security.SecurityInterceptor(context)).build());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reading stops at the first read that returns no bytes.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseMultipart(String contentType, String body) {
        Map<String, String> form = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return form;
        }
        // Each part starts with "--" and the boundary value. Splitting on that (quoted, so no
        // character in it acts as regex) also yields the preamble and the closing "--" tail. Those
        // have no name or no blank line, so they are skipped.
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int nameAt = part.indexOf("name=\"");
            int bodyAt = part.indexOf("\r\n\r\n");
            if (nameAt < 0 || bodyAt < 0) {
                continue;
            }
            // For a part such as "\r\nContent-Disposition: form-data;
            // name=\"data\"\r\n\r\nabc\r\n", the name is data and the value is abc once the
            // trailing CRLF before the next boundary is dropped.
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(bodyAt + 4);
            form.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return form;
    }
}
