/*
 * Base for a WebSocket connection that keeps one WebSocketClient at a time and serializes its
 * creation, closing and state handling on a single-thread executor. Incoming text passes through
 * that executor and then to the main thread, where subclasses receive onText. Each state change is
 * stored at once, then handled on the executor. CONNECTED resets the reconnect manager and calls
 * onConnected. CLOSED or FAIL, while the network is up and disconnect has not been called, stops
 * the heartbeat and schedules a reconnect, as does the network-change broadcast. After disconnect
 * the executor is gone and every guarded entry point returns early.
 */
package com.melsanor.melsanor_live_sdk.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.melsanor.melsanor_live_sdk.utils.SdkLog;
import com.melsanor.melsanor_live_sdk.websocket.HeartbeatTimer;
import com.melsanor.melsanor_live_sdk.websocket.ReconnectManager;
import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * WebSocket客户端。
 */

public abstract class WebSocketChannel<D> implements WebSocketClient.MessageListener, HeartbeatTimer.HeartbeatListener {
    private final String tag = WebSocketChannel.class.getSimpleName();
    protected ExecutorService executor;
    private String host;
    /**
     * Created and closed only inside executor tasks; isConnected reads it from the calling thread.
     */
    protected WebSocketClient client;
    // state
    private WebSocketClient.State state = WebSocketClient.State.CLOSED;
    // Reconnect
    protected ReconnectManager reconnectTask;
    protected HeartbeatTimer heartbeatTimer;
    /**
     * Set only by disconnect, and never reset; it keeps shouldReconnect false afterwards.
     */
    private boolean closed;
    private NetWorkReceiver networkReceiver;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    /**
     * Creates the executor and registers the network receiver, so disconnect is needed to
     * unregister and shut them down.
     */
    WebSocketChannel(Context context, long heartbeatInterval) {
        init(context, heartbeatInterval);
    }

    void setHost(String host) {
        this.host = host;
    }

    private void init(Context context, long heartbeatInterval) {
        this.context = context;
        executor = Executors.newSingleThreadExecutor();
        closed = false;
        heartbeatTimer = new HeartbeatTimer(this, heartbeatInterval);
        registerNetworkReceiver();
        reconnectTask = new ReconnectManager() {
            @Override
            public void reconnect() {
                // Rechecks at fire time, since the state or the network may have changed after
                // scheduling.
                if (shouldReconnect()) {
                    connect();
                }
            }
        };
    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melsanor.melsanor_live_sdk.RECEIVED_NETWORK_CHANGE");
        networkReceiver = new NetWorkReceiver();
        if (context != null) {
            context.registerReceiver(networkReceiver, filter);
        }
    }

    /**
     * 连接到指定host。
     */
    public void connect() {
        // setHost must be called first. A null or empty host throws NullPointerException.
        if (StringUtils.isEmpty(host)) {
            throw new NullPointerException("should setHost() before connect");
        }

        // The close is queued before the new client on the same single thread, so an old client is
        // closed before its replacement is created.
        closeClient();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                client = new WebSocketClient(WebSocketChannel.this);
                client.connect(host);
            }
        });
    }

    /**
     * Sets closed first so no reconnect is scheduled, then queues the close and releases
     * resources. shutdown still runs the already queued close task before the executor stops.
     */
    public void disconnect() {
        closed = true;
        closeClient();
        if (networkReceiver != null && context != null) {
            context.unregisterReceiver(networkReceiver);
        }
        this.context = null;
        if (reconnectTask != null) {
            reconnectTask.reset();
        }
        heartbeatTimer.release();
        shutdownExecutor();
    }

    void closeClient() {
        if (isExecutorUnavailable()) return;
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (client != null) {
                        client.close();
                        client = null;
                    }
                }
            });
        } catch (Exception e) {
            Log.e(tag, e.getMessage());
        }
    }

    public boolean isConnected() {
        return client != null && client.isOpen();
    }

    @Override
    public void onMessage(final String message) {
        // Going through the executor keeps messages in order with queued state-change tasks before
        // each is posted to the main thread.
        if (isExecutorUnavailable()) return;
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onText(message);
                        }
                    });
                }
            });
        } catch (Exception e) {
            SdkLog.errorWithTag(tag, e);
        }
    }

    @Override
    public void onStateChanged(final WebSocketClient.State state) {
        // Stored before queuing, so shouldReconnect sees the latest state even before the task
        // runs.
        this.state = state;
        if (isExecutorUnavailable()) return;
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (state == WebSocketClient.State.CONNECTED) {
                        if (reconnectTask != null) {
                            reconnectTask.reset();
                        }
                        onConnected();
                    }
                    onState(state);
                    if (shouldReconnect()) {
                        heartbeatTimer.stopTimer();
                        reconnectTask.scheduleReconnect();
                    }
                }
            });
        } catch (Exception e) {
            SdkLog.errorWithTag(tag, e);
        }
    }

    abstract void onConnected();

    /**
     * Called on the executor thread for every state change; for CONNECTED it runs after
     * onConnected.
     */
    abstract void onState(WebSocketClient.State state);

    /**
     * 接收文本消息。
     */
    abstract void onText(String message);

    /**
     * 发送数据对象。
     */
    abstract void send(D data);

    @Override
    public void onDeath() {

    }

    @Override
    public abstract void sendHeartbeat();

    /**
     * True once disconnect has nulled the executor or it has been shut down.
     */
    boolean isExecutorUnavailable() {
        return executor == null || executor.isShutdown() || executor.isTerminated();
    }

    private void shutdownExecutor() {
        if (executor == null) return;
        if (!executor.isShutdown()) {
            executor.shutdown();
        }
        executor = null;
    }

    private void onNetworkChanged(Intent intent) {
        // A missing "available" extra counts as available; an unavailable network does nothing
        // here.
        if (!intent.getBooleanExtra("available", true)) {
            return;
        }
        if (shouldReconnect()) {
            reconnectTask.scheduleReconnect();
        }
    }

    /**
     * Example: state FAIL, network connected and no disconnect yet gives true; the same with
     * closed set gives false.
     */
    public boolean shouldReconnect() {
        return NetworkUtils.isConnected()
                && (state == WebSocketClient.State.CLOSED
                || state == WebSocketClient.State.FAIL)
                && reconnectTask != null
                && !closed;
    }

    public class NetWorkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkChanged(intent);
        }

    }

}
