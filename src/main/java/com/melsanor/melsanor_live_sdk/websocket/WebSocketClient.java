/*
 * Wraps one OkHttp WebSocket from a shared client and forwards text frames and state changes to a
 * MessageListener. connect reports CONNECTING before opening. OkHttp then calls onOpen, onMessage,
 * onClosing, onClosed or onFailure from its own threads. The volatile open flag gates sending. The
 * closed flag is set only by close and silences every later report, so a deliberate close yields
 * no CLOSED or FAIL.
 */
package com.melsanor.melsanor_live_sdk.websocket;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One WebSocket connection (OkHttp) of a channel: reports its text frames and its state changes.
 */
public class WebSocketClient extends WebSocketListener {

    public enum State {
        CONNECTING, CONNECTED, CLOSED, FAIL
    }

    public interface MessageListener {
        void onMessage(String message);

        void onStateChanged(State state);
    }

    /**
     * A read timeout of 0 means none, so an idle connection is not dropped for being silent.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();

    private final MessageListener listener;
    private WebSocket webSocket;
    private volatile boolean open;
    private volatile boolean closed;

    public WebSocketClient(MessageListener listener) {
        this.listener = listener;
    }

    public void connect(String url) {
        listener.onStateChanged(State.CONNECTING);
        webSocket = HTTP_CLIENT.newWebSocket(new Request.Builder().url(url).build(), this);
    }

    public boolean sendText(String text) {
        // False if the socket was never connected, is not yet open or has closed, or when OkHttp
        // refuses the frame.
        return webSocket != null && open && webSocket.send(text);
    }

    /**
     * Closes without reporting CLOSED: the channel closed it on purpose.
     */
    public void close() {
        closed = true;
        open = false;
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        open = true;
        if (!closed) {
            listener.onStateChanged(State.CONNECTED);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if (!closed) {
            listener.onMessage(text);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answers the server's close frame so the closing handshake completes and onClosed
        // follows.
        webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        open = false;
        if (!closed) {
            listener.onStateChanged(State.CLOSED);
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        open = false;
        if (!closed) {
            listener.onStateChanged(State.FAIL);
        }
    }
}
