// Stand-in for the app's servers: the wire format the app's network layer speaks (AES + MD5 signing).
package com.zalvarix.comes.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's APIs (BkllApi, SpecialApi, the ZenvetiaApi builder and the core SecurityInterceptor)
 * send their parameters as JSON, AES/CBC/PKCS5 encrypted with the portal key and the IV
 * "0102030405060708", Base64 URL-safe without padding or wrapping, in the field "data"; the field
 * "token" carries the lower-case hex MD5 of that ciphertext and "version" the app version. Fields
 * travel as a form body (url-encoded or multipart) or in the query of a GET. Without "token" the
 * "data" field holds plain JSON ("unsafe" requests), and a request without "data" carries its
 * parameters as plain query or form fields.
 */
final class Wire {
    /** AESEncryption.PORTAL_RAW_KEY as the code holds it. */
    static final byte[] PORTAL_RAW_KEY = "REPLACE_WITH_KEY".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] IV_PARAMETER = "0102030405060708".getBytes(StandardCharsets.US_ASCII);

    private Wire() {
    }

    static String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PORTAL_RAW_KEY, "AES"), new IvParameterSpec(IV_PARAMETER));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(encrypted);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Throws IllegalArgumentException when the text is no ciphertext of this key. */
    static String decrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(PORTAL_RAW_KEY, "AES"), new IvParameterSpec(IV_PARAMETER));
            byte[] encrypted = Base64.getUrlDecoder().decode(content.trim().replace('+', '-').replace('/', '_'));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("not decryptable", e);
        }
    }

    static String md5(String content) {
        return md5(content.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Query fields, then body fields (url-encoded or multipart form). */
    static Map<String, String> fields(String query, String contentType, byte[] body) {
        Map<String, String> fields = new LinkedHashMap<>();
        parseUrlEncoded(query, fields);
        if (body.length == 0) {
            return fields;
        }
        String type = contentType == null ? "" : contentType.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("multipart/form-data")) {
            parseMultipart(text, contentType, fields);
        } else if (type.contains("application/json")) {
            fields.put("data", text);
        } else {
            parseUrlEncoded(text, fields);
        }
        return fields;
    }

    private static void parseUrlEncoded(String text, Map<String, String> fields) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void parseMultipart(String text, String contentType, Map<String, String> fields) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            fields.put(name, value);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
