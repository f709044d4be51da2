// Stand-in for the live SDK's websocket gateways: a small RFC 6455 server (text frames, masking, ping, close) on a loopback port of its own, to which the HTTP server redirects the upgrade requests.
package com.zalvarix.comes.stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Accepts sockets on one executor task and serves each on another. Serving reads the HTTP upgrade,
 * picks the handler by the path without its query, answers with the RFC 6455 accept key, then
 * reads frames until a close frame or the socket ends, after which the handler's onClose runs.
 * Each connection writes frames through one synchronized method, so replies from different threads
 * don't interleave.
 */
final class WebSocketServer {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    /** What a path's connections do with their messages. */
    interface Handler {
        void onText(Connection connection, String text);

        void onClose(Connection connection);
    }

    /** One open connection: its path, and the state its handler keeps on it. */
    static final class Connection {
        final String path;
        final Map<String, Object> state = new LinkedHashMap<>();
        private final Socket socket;
        private final OutputStream out;

        Connection(Socket socket, String path) throws IOException {
            this.socket = socket;
            this.path = path;
            this.out = socket.getOutputStream();
        }

        void send(String text) {
            try {
                frame(0x1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                close();
            }
        }

        private synchronized void frame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >> 8);
                frame.write(payload.length);
            } else {
                frame.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) {
                    frame.write((int) ((long) payload.length >> shift));
                }
            }
            frame.write(payload);
            out.write(frame.toByteArray());
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private final ServerSocket serverSocket;
    private final ExecutorService executor;
    private final Map<String, Handler> handlers;

    WebSocketServer(ExecutorService executor, Map<String, Handler> handlers) throws IOException {
        this.serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        this.executor = executor;
        this.handlers = handlers;
        executor.execute(this::accept);
    }

    int getPort() {
        return serverSocket.getLocalPort();
    }

    void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                executor.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Connection connection = null;
        Handler handler = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            String requestLine = line(in);
            Map<String, String> headers = new LinkedHashMap<>();
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                int colon = header.indexOf(':');
                if (colon > 0) {
                    headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
                }
            }
            String[] request = requestLine.split(" ");
            String path = request.length > 1 ? request[1].split("\\?")[0] : "";
            handler = handlers.get(path);
            String key = headers.get("sec-websocket-key");
            OutputStream out = s.getOutputStream();
            // Unlike RFC 6455, which has the server refuse a handshake whose Sec-WebSocket-Version
            // it does not support, this never checks the version header.
            if (handler == null || key == null || !"websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept(key) + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            connection = new Connection(s, path);
            System.out.println("[stub-server] websocket open " + path);
            readFrames(in, connection, handler);
        } catch (IOException e) {
            // the peer went away
        } finally {
            if (connection != null) {
                System.out.println("[stub-server] websocket closed " + connection.path);
                handler.onClose(connection);
            }
        }
    }

    /** Reads frames until close: text goes to the handler (fragments joined), ping is answered. */
    private static void readFrames(DataInputStream in, Connection connection, Handler handler) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        while (true) {
            int first = in.readUnsignedByte();
            int second = in.readUnsignedByte();
            boolean fin = (first & 0x80) != 0;
            int opcode = first & 0x0F;
            long length = second & 0x7F;
            if (length == 126) {
                length = in.readUnsignedShort();
            } else if (length == 127) {
                length = in.readLong();
            }
            byte[] mask = new byte[4];
            // A client frame without the mask bit is read as it is, whereas RFC 6455 requires the
            // server to close the connection on an unmasked frame.
            if ((second & 0x80) != 0) {
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
            if (opcode == 0x8) {
                connection.frame(0x8, payload);
                return;
            } else if (opcode == 0x9) {
                connection.frame(0xA, payload);
            } else if (opcode == 0x1 || opcode == 0x0) {
                message.write(payload);
                if (fin) {
                    String text = message.toString(StandardCharsets.UTF_8);
                    message.reset();
                    handler.onText(connection, text);
                }
            }
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection closed in the handshake");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.US_ASCII);
    }

    private static String accept(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.US_ASCII));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
