// Stand-in for the app's servers: the web pages (HOST_WEB), files to download, the update APK,
// the click-stream tracking (HOST_BLINK) and the live room page of URL_MT_LIVE.
package com.zalvarix.comes.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.zalvarix.comes.stubserver.StubServer.Call;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Routes web-host requests by the call's host key and path. Click-stream hits are stored with a
 * timestamp, and live-room tokens are checked against the store's grants. Other paths return a
 * generated APK, lesson files, coloured PNG squares, the feedback form or bundled pages, and
 * anything else gets a 404. Lesson, token and feedback lookups hold the store's lock.
 */
final class WebService {
    private static byte[] apk;
    private final Store store;

    WebService(Store store) {
        this.store = store;
    }

    void handle(HttpExchange exchange, Call call) throws IOException {
        if ("blink".equals(call.key)) {
            Map<String, String> hit = new LinkedHashMap<>(call.fields);
            hit.put("time", LocalDateTime.now().toString());
            store.blinkHits.add(hit);
            System.out.println("[stub-server] blink " + call.fields);
            StubServer.send(exchange, 200, "application/json", "{\"status\":\"ok\"}");
            return;
        }
        if ("mt".equals(call.key)) {
            liveRoom(exchange, call);
            return;
        }
        String path = call.path;
        if (path.startsWith("/apk/") && path.endsWith(".apk")) {
            StubServer.send(exchange, 200, "application/vnd.android.package-archive", apk(store));
        } else if (path.startsWith("/files/")) {
            file(exchange, path.substring("/files/".length()));
        } else if (path.startsWith("/avatar/") || path.startsWith("/thumb/")) {
            StubServer.send(exchange, 200, "image/png", png(path));
        } else if ("/feedback.html".equals(path)) {
            feedback(exchange, call);
        } else if ("/privacy-policy.html".equals(path) || "/help.html".equals(path)) {
            StubServer.send(exchange, 200, "text/html; charset=utf-8", page(path.substring(1), ""));
        } else {
            StubServer.send(exchange, 404, "text/html; charset=utf-8", "<html><body>404 " + path + "</body></html>");
        }
    }

    /** The feedback form; a POST keeps the message and answers with its number. */
    private void feedback(HttpExchange exchange, Call call) throws IOException {
        String message = "";
        if ("POST".equals(call.method)) {
            String content = call.fields.getOrDefault("content", "").trim();
            if (content.isEmpty()) {
                message = "<p class=\"error\">请填写反馈内容</p>";
            } else {
                synchronized (store) {
                    store.feedback.add(Map.of("content", content, "contact", call.fields.getOrDefault("contact", "")));
                    message = "<p class=\"ok\">已收到您的第 " + store.feedback.size() + " 条反馈，谢谢！</p>";
                }
                System.out.println("[stub-server] feedback: " + content);
            }
        }
        StubServer.send(exchange, 200, "text/html; charset=utf-8", page("feedback.html", message));
    }

    private String page(String name, String message) throws IOException {
        try (InputStream in = WebService.class.getResourceAsStream("/stub-server/pages/" + name)) {
            return new String(Wire.readAll(in), StandardCharsets.UTF_8).replace("{{message}}", message);
        }
    }

    /** Lesson attachments as small PDFs and the audio of each lesson with a replay; any other name is not found. */
    private void file(HttpExchange exchange, String name) throws IOException {
        synchronized (store) {
            for (Map<String, Object> lesson : store.lessons) {
                if (name.equals("audio-" + lesson.get("teachUnitId") + ".mp3") && lesson.get("playWebcastId") != null) {
                    // After the three ID3 bytes the buffer is all zeros with no MPEG frame, so
                    // unlike a real MP3 it carries no sound, only the opening bytes and a fixed
                    // size.
                    byte[] audio = new byte[4096];
                    System.arraycopy("ID3".getBytes(StandardCharsets.US_ASCII), 0, audio, 0, 3);
                    StubServer.send(exchange, 200, "audio/mpeg", audio);
                    return;
                }
                for (Map<String, Object> file : Store.maps(lesson, "attachments")) {
                    if (name.equals(file.get("id") + "-" + file.get("name"))) {
                        StubServer.send(exchange, 200, "application/pdf", pdf(lesson.get("teachUnitName") + " - " + file.get("name")));
                        return;
                    }
                }
            }
        }
        StubServer.send(exchange, 404, "text/plain", "no such file");
    }

    /**
     * A one-page PDF showing one line of text, in the reader's own Chinese font (STSong-Light, not embedded): the
     * two-byte codes are the characters' UTF-16 units, which the ToUnicode map hands back as they are.
     */
    static byte[] pdf(String title) {
        StringBuilder text = new StringBuilder();
        title.chars().forEach(c -> text.append(String.format("%04X", c)));
        String stream = "BT /F1 12 Tf 40 780 Td <" + text + "> Tj ET";
        String toUnicode = "/CIDInit /ProcSet findresource begin 12 dict begin begincmap\n"
                + "/CIDSystemInfo << /Registry (Adobe) /Ordering (UCS) /Supplement 0 >> def /CMapName /Adobe-Identity-UCS def /CMapType 2 def\n"
                + "1 begincodespacerange <0000> <FFFF> endcodespacerange\n1 beginbfrange <0000> <FFFF> <0000> endbfrange\n"
                + "endcmap CMapName currentdict /CMap defineresource pop end end";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /Identity-H /DescendantFonts [6 0 R] /ToUnicode 7 0 R >>",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /FontDescriptor 8 0 R /W [32 126 500]"
                        + " /CIDSystemInfo << /Registry (Adobe) /Ordering (Identity) /Supplement 0 >> >>",
                "<< /Length " + toUnicode.length() + " >>\nstream\n" + toUnicode + "\nendstream",
                "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 4 /FontBBox [0 -120 1000 880] /ItalicAngle 0"
                        + " /Ascent 880 /Descent -120 /CapHeight 880 /StemV 80 >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            sb.append(String.format("%010d 00000 n \n", offset));
        }
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A small solid square whose colour follows the name, so different images differ. */
    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The page URL_MT_LIVE opens: a live room that admits a live access token of URL_MT. */
    private void liveRoom(HttpExchange exchange, Call call) throws IOException {
        Map<String, Object> grant;
        Map<String, Object> lesson = null;
        synchronized (store) {
            grant = store.mtTokens.get(call.fields.get("token"));
            if (grant != null) {
                lesson = Store.find(store.lessons, "teachUnitId", grant.get("teachUnitId"));
            }
        }
        if (grant == null || !Store.same(grant.get("joinType"), 0) || !Store.same(grant.get("teachUnitId"), call.fields.get("teachUnitId"))) {
            StubServer.send(exchange, 403, "text/html; charset=utf-8", "<html><body><h3>直播凭证无效</h3></body></html>");
            return;
        }
        StubServer.send(exchange, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>直播间</title></head><body>"
                + "<h3>" + lesson.get("teachUnitName") + "</h3><p>主讲：" + lesson.get("teacher") + "</p><p>学员 " + grant.get("userId")
                + " 已进入直播间</p></body></html>");
    }

    /** config.androidAppVersion with the URL and MD5 of the APK this server hands out. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> appVersion(Store store, String baseUrl) {
        Map<String, Object> version = new LinkedHashMap<>((Map<String, Object>) store.config.get("androidAppVersion"));
        version.put("apkUrl", baseUrl + "/web/apk/comes-" + version.get("versionName") + ".apk");
        version.put("md5", Wire.md5(apk(store)));
        return version;
    }

    /** A small APK (a zip with a manifest entry) naming the version on offer. */
    @SuppressWarnings("unchecked")
    static synchronized byte[] apk(Store store) {
        // The zip has no signature and a plain-text AndroidManifest.xml, unlike a real APK, whose
        // manifest is compiled binary XML and which Android installs only when signed; it serves
        // the version and MD5 for the update check but cannot be installed, and it is built once
        // from the config seen on the first call and kept in the static field.
        if (apk == null) {
            Map<String, Object> version = (Map<String, Object>) store.config.get("androidAppVersion");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                String[][] entries = {
                        {"META-INF/MANIFEST.MF", "Manifest-Version: 1.0\nCreated-By: stub-server\n"},
                        {"AndroidManifest.xml", "package=com.zalvarix.comes versionCode=" + version.get("versionCode")
                                + " versionName=" + version.get("versionName") + "\n"}};
                for (String[] entry : entries) {
                    ZipEntry zipEntry = new ZipEntry(entry[0]);
                    zipEntry.setTime(0L);
                    zip.putNextEntry(zipEntry);
                    zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            apk = bytes.toByteArray();
        }
        return apk;
    }
}
