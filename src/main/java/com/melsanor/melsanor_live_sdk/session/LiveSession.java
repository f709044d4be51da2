/*
 * Runs a live broadcast over two WebSocket channels. After launch, startSession connects a
 * RoomClientChannel. Its login answer sets the status, reports page and startup time, dispatches
 * room info, pushes page and stream URL to the player, then opens an ImLiveChannel. Room events
 * update the status held here and in the PlayerControl, while IM events are forwarded to the
 * ImListener; listener calls are posted to the main-thread handler and check for null when they
 * run. End and pause notices wait for the player's end delay, and SuiTangKao notices are timed
 * against the player's server time.
 */
package com.melsanor.melsanor_live_sdk.session;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import com.melsanor.melsanor_live_sdk.channel.ImLiveChannel;
import com.melsanor.melsanor_live_sdk.channel.RoomClientChannel;
import com.melsanor.melsanor_live_sdk.launch.LaunchConfig;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.listener.OnLiveListener;
import com.melsanor.melsanor_live_sdk.report.ReportClient;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveAnnouncement;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveForbidStatus;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveKickOutNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveKickOutNotifyByTeacher;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveUserInOutNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.BeginLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ChangeCdnNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ContinueLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EndLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PauseLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlayUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ThirdPartyInitParam;

import java.lang.ref.WeakReference;

/**
 * 直播会话
 */
public class LiveSession extends BaseSession implements ImLiveChannel.ImLiveListener, RoomClientChannel.RoomClientListener {

    /**
     * Status values shared with the player through onStatusChanged. handleLoginRes also feeds the
     * server's room status straight into setStatus, so 4 is compared against that server value to
     * skip URLs for an ended room.
     */
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_READY = 1;
    public static final int STATUS_LIVING = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_ENDED = 4;
    public static final int MODE_LIVE = 1;
    public static final int MODE_PLAYBACK = 2;
    /**
     * Passed to both ImLiveChannel constructors; its unit is up to that channel.
     */
    private static final long HEARTBEAT_INTERVAL = 20L;
    private RoomClientChannel roomChannel;
    private ImLiveChannel imChannel;
    /**
     * Set by a pause and cleared by a continue. The delayed pause runnable checks it, so a
     * continue that arrives during the delay cancels the pending pause.
     */
    private boolean paused;
    private OnLiveListener liveListener;
    /**
     * Starts as READY and follows each setStatus call.
     */
    private int status = STATUS_READY;
    /**
     * Set only by the token constructor. The third-party constructor leaves it null, and only
     * startImChannel(long) reads it.
     */
    String token;

    public LiveSession(WeakReference<Context> contextRef, ThirdPartyInitParam initParam) {
        super(contextRef, initParam);
    }

    /**
     * Always passes true as AuthLaunch's videoOnly argument, and keeps the token for the IM login.
     */
    public LiveSession(WeakReference<Context> context, String token, String appId, String appSecret, boolean isSha1Encrypt, OnAuthListener listener) {
        super(context, token, appId, appSecret, isSha1Encrypt, true, listener);
        this.token = token;
    }

    public void setOnLiveListener(OnLiveListener liveListener) {
        this.liveListener = liveListener;
    }

    @Override
    void startSession(LaunchConfig config) {
        // Any previous room channel is disconnected first, so a relaunch never leaves two room
        // connections open.
        stopRoomChannel();
        roomChannel = new RoomClientChannel(this, contextRef.get(), config);
        roomChannel.connect();
    }

    @Override
    void stopSession() {
        // Both channels are closed and nulled; calling this twice is harmless because each stop
        // checks for null.
        stopRoomChannel();
        stopImChannel();
    }

    private void stopRoomChannel() {
        if (roomChannel != null) {
            roomChannel.disconnect();
            roomChannel = null;
        }
    }

    @Override
    void clearListeners() {
        // Extends the base clearing so the live listener also stops receiving the runnables still
        // queued on the handler.
        super.clearListeners();
        liveListener = null;
    }

    @Override
    public void onLoginSuccess(LoginRes loginRes) {
        // This login path opens the IM channel with the token and the room's iImId.
        // the two-argument onLoginSuccess opens it from the launch config instead. Without room info no IM
        // channel is opened.
        RoomInfo roomInfo = handleLoginRes(loginRes);
        if (null == roomInfo) {
            return;
        }
        startImChannel(roomInfo.getiImId());
    }

    /**
     * Handled like the one-argument login, but the IM channel is built from the launch config
     * rather than from the token and iImId.
     */
    @Override
    public void onLoginSuccess(LoginRes res, LaunchConfig config) {
        RoomInfo roomInfo = handleLoginRes(res);
        if (roomInfo == null) {
            return;
        }
        startImChannel(config);
    }

    /**
     * Returns null and does nothing else when the login answer carries no room info. Otherwise the
     * status is pushed first, then the page before the URL as applyRoomInfo requires. The returned
     * room info lets the caller choose how to open IM.
     */
    @Nullable
    private RoomInfo handleLoginRes(LoginRes res) {
        RoomInfo roomInfo = res.getRoomInfo();
        if (null == roomInfo) {
            return null;
        }
        // The server status is used as-is; 2 marks the room as living and 4 as ended, matching the
        // constants above.
        setStatus(roomInfo.getiStatus());

        Page page = roomInfo.getPage();
        reportPage(page, res.getiUserId(), roomInfo.getiRoomId(), true);

        // Uses the first pull URL's address as the id for the startup-time report, or an empty
        // string when the room has no pull URLs.
        String videoId = pickPlayUrl(roomInfo);
        reportWatchDuration(videoId);

        dispatchRoomInfo(roomInfo, 0);
        applyRoomInfo(roomInfo, page);
        return roomInfo;
    }

    /**
     * Stores the status and tells the player synchronously on the calling thread; only onEndLive
     * and onPauseLive call it from inside main-thread runnables.
     */
    private void setStatus(int status) {
        this.status = status;
        if (playerControl != null) {
            playerControl.onStatusChanged(status);
        }
    }

    private String pickPlayUrl(RoomInfo roomInfo) {
        String videoId = "";
        PlayUrlInfo urlInfo = firstPlayUrl(roomInfo.getStreamPullUrls());
        if (urlInfo != null) {
            videoId = urlInfo.getsUrl();
        }
        return videoId;
    }

    private void applyRoomInfo(RoomInfo roomInfo, Page page) {
        //先改page，在改playUrl
        playerControl.onPageChanged(page);
        //直播未结束时才设置播放地址
        if (roomInfo.getiStatus() != STATUS_ENDED) {
            applyPlayUrl(roomInfo.getStreamPullUrls());
        }
    }

    /**
     * Only the first URL is used; a null or empty array leaves the player's current URL unchanged.
     * Serves both the login and a CDN change.
     */
    private void applyPlayUrl(PlayUrlInfo[] urls) {
        PlayUrlInfo info = firstPlayUrl(urls);
        if (null == info) {
            return;
        }
        playerControl.onPlayUrlChanged(info);
    }

    /**
     * Returns null for a null or empty array and otherwise element 0; later entries are never
     * consulted.
     */
    private PlayUrlInfo firstPlayUrl(PlayUrlInfo[] urls) {
        if (urls == null || urls.length == 0) {
            return null;
        }
        return urls[0];
    }

    @Override
    public void onStateChanged(final WebSocketClient.State state) {
        //异步回调到主线程
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (liveListener != null) {
                    liveListener.onVideoWebSocketStateChanged(state);
                }
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onLoginNotify(final LoginNotify notify) {
        // Posted like the other notices so the listener always runs on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (liveListener != null) {
                    liveListener.onUserLoginNotify(notify);
                }
            }
        });
    }

    @Override
    public void onBeginLive(final BeginLive beginLive) {
        // The status changes at once on the channel's thread, while the listener hears of it later
        // on the main thread.
        setStatus(STATUS_LIVING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (liveListener != null) {
                    liveListener.onBeginLive(beginLive);
                }
            }
        });
    }

    @Override
    public void onEndLive(final EndLive endLive) {
        // The static mute flag is set before the player check, so it is set even when no player is
        // attached and neither the status nor the listener is updated.
        ReportClient.isMuted = true;
        if (null == playerControl) {
            return;
        }
        // The end is applied only after the player's end delay. With an end delay of 5000 ms,
        // status ENDED and the listener call both come 5 s after the notice.
        long delay = playerControl.getEndDelay();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setStatus(STATUS_ENDED);
                if (liveListener != null) {
                    liveListener.onEndLive(endLive);
                }
            }
        }, delay);
    }

    @Override
    public void onPauseLive(final PauseLive pauseLive) {
        // With a 3000 ms end delay and a continue after 1000 ms, paused is false when the runnable
        // runs, so it returns without changing the status.
        paused = true;
        if (null == playerControl) {
            return;
        }
        long delay = playerControl.getEndDelay();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!paused) {
                    return;
                }
                setStatus(STATUS_PAUSED);
                if (liveListener != null) {
                    liveListener.onPauseLive(pauseLive);
                }
            }
        }, delay);
    }

    @Override
    public void onContinueLive(final ContinueLive continueLive) {
        // Clearing the flag cancels any pause still waiting in the handler; the status goes
        // straight to LIVING on the calling thread.
        paused = false;
        setStatus(STATUS_LIVING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (liveListener != null) {
                    liveListener.onContinueLive(continueLive);
                }
            }
        });
    }

    @Override
    public void onRoomErrorCode(final int errorCode) {
        // Room error codes reach the live listener as a video kick-out notice.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (liveListener != null) {
                    liveListener.onVideoKickOutNotify(errorCode);
                }
            }
        });
    }

    @Override
    public void onSuiTangKao(final SuiTangKaoNotify notify) {
        if (playerControl == null) {
            return;
        }
        // The delay is the notice's sequence value minus the player's server time, so the notice
        // fires when the player's clock reaches it. For example, a sequence of 120000 and a server
        // time of 118500 give 1500 ms. A time already past gives a negative delay, which Handler
        // runs without waiting.
        long duration = notify.getlSequence() - playerControl.getServerTime();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (liveListener != null) {
                    liveListener.onReceiveSuiTangKaoNotify(notify);
                }
            }
        }, duration);
    }

    @Override
    public void onUserCountChanged(final int count) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (liveListener != null) {
                    liveListener.onUserCountChange(count);
                }
            }
        });
    }

    @Override
    public void onCdnChanged(final ChangeCdnNotify notify) {
        // A CDN switch only swaps the stream URL; the status and page are untouched and no
        // listener is told.
        applyPlayUrl(notify.getStreamPullUrls());
    }

    @Override
    public void onError(final com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error error) {
        // The status becomes ERROR immediately, and the error goes to the error listener, not the
        // live listener.
        setStatus(STATUS_ERROR);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) {
                    errorListener.onLiveError(error);
                }
            }
        });
    }

    private void startImChannel(long imId) {
        // Any earlier IM channel is disconnected first, so only one stays connected.
        stopImChannel();
        imChannel = new ImLiveChannel(this, contextRef.get(), LiveNetEnv.getImWsUrl(), HEARTBEAT_INTERVAL, token, imId);
        imChannel.connect();
    }

    private void startImChannel(LaunchConfig launchConfig) {
        stopImChannel();
        imChannel = new ImLiveChannel(this, contextRef.get(), LiveNetEnv.getImWsUrl(), HEARTBEAT_INTERVAL, launchConfig);
        imChannel.connect();
    }

    /**
     * Disconnects and drops the IM channel; sendMessage then does nothing until a new login opens
     * one.
     */
    private void stopImChannel() {
        if (imChannel != null) {
            imChannel.disconnect();
            imChannel = null;
        }
    }

    @Override
    public void onImStateChanged(final WebSocketClient.State state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (liveListener != null) {
                    liveListener.onImWebSocketStateChanged(state);
                }
            }
        });
    }

    /**
     * IM results go to imListener, which the base class holds, while room events go to
     * liveListener.
     */
    @Override
    public void onSendMsgSuccess(final ImLiveSendMsgRes.DataBean sendMsgRes) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onSendMsgSuccess(sendMsgRes);
                }
            }
        });
    }

    @Override
    public void onSendMsgFailed(final int type, final ImLiveSendMsgRes.DataBean sendMsgRes) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onSendMsgFailed(type, sendMsgRes);
                }
            }
        });
    }

    @Override
    public void onLoginSuccess(final ImLiveLoginRes.DataBean imLoginRes) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onImLoginSuccess(imLoginRes);
                }
            }
        });
    }

    @Override
    public void onLoginFailed(final int resultCode, final String desc) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onImLoginFailed(resultCode, desc);
                }
            }
        });
    }

    @Override
    public void onReceiveMsg(final ImLiveReceiveMsgNotify.DataBean receiveMsgNotify) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onReceiveMsgNotify(receiveMsgNotify);
                }
            }
        });
    }

    /**
     * A refresh request from the IM channel is reported as the chat room being dissolved; no
     * reconnection is attempted here.
     */
    @Override
    public void onRefreshRequired() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onChatRoomDissolve();
                }
            }
        });
    }

    @Override
    public void onAnnouncement(ImLiveAnnouncement.DataBean data) {

    }

    @Override
    public void onUserBatchOffline(final int count) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onUserBatchOffline(count);
                }
            }
        });
    }

    @Override
    public void onUserInOut(final ImLiveUserInOutNotify.DataBean userInOutNotify) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onUserInOutNotify(userInOutNotify);
                }
            }
        });
    }

    /**
     * The notice's content is not passed on; the listener gets 1 for this kick-out and 2 for the
     * by-teacher one.
     */
    @Override
    public void onKickOut(ImLiveKickOutNotify.DataBean kickOutNotify) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onImKickOutNotify(1);
                }
            }
        });
    }

    @Override
    public void onKickOutByTeacher(ImLiveKickOutNotifyByTeacher.DataBean byTeacher) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onImKickOutNotify(2);
                }
            }
        });
    }

    @Override
    public void onForbidStatus(final ImLiveForbidStatus.DataBean forbidStatus, final boolean forbidGlobal) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onForbidStatusNotify(forbidStatus, forbidGlobal);
                }
            }
        });
    }

    /**
     * Drops the message when no IM channel is open, for example before login succeeds or after
     * release.
     */
    public void sendMessage(String data) {
        if (imChannel != null) {
            imChannel.sendMessage(data);
        }
    }

}
