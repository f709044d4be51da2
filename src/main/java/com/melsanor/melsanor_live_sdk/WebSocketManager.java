/*
 * Authenticates a viewer and then opens one of two server connections: a live room socket, or an
 * on-demand playback channel that logs in over HTTP. After a live login it also opens an IM chat
 * socket. Most channel callbacks are posted to the main looper and passed to whichever listener is
 * registered when they run. Playback URLs and courseware pages go to a WebSocketContract mediator,
 * and its live sequence sets the delay of timed room events. Playback of a fully downloaded course
 * addressed by live id skips the network and is served from cached data once setMediator is
 * called; release() cancels pending work and closes the channels.
 */
package com.melsanor.melsanor_live_sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.NetworkUtils;
import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.listener.OnErrorListener;
import com.melsanor.melsanor_live_sdk.listener.OnNetworkChangedListener;
import com.melsanor.melsanor_live_sdk.listener.OnRoomInfoListener;
import com.melsanor.melsanor_live_sdk.listener.entity.Room;
import com.melsanor.melsanor_live_sdk.offline.OfflineDataHandler;
import com.melsanor.melsanor_live_sdk.offline.OfflineDownloadCenter;
import com.melsanor.melsanor_live_sdk.offline.entity.VideoFullMessageEntity;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.utils.LogUtil;
import com.melsanor.melsanor_live_sdk.utils.NetworkMonitor;
import com.melsanor.melsanor_live_sdk.utils.ZenvetiaLiveStatistic;
import com.melsanor.melsanor_live_sdk.utils.ZenvetiaLiveUtil;
import com.melsanor.melsanor_live_sdk.websocket.ImWsChannel;
import com.melsanor.melsanor_live_sdk.websocket.LiveAuthenticator;
import com.melsanor.melsanor_live_sdk.websocket.LiveWsChannel;
import com.melsanor.melsanor_live_sdk.websocket.VideoOnDemandChannel;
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
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.VideoLoginRes;

import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;

/**
 * Acts as the listener for all three channel types, so one instance receives live room, on-demand
 * and IM callbacks and routes them to separate listeners.
 */
public class WebSocketManager implements LiveWsChannel.WSListener, ImWsChannel.WsListener, VideoOnDemandChannel.VideoOnDemandListener {

    private OnErrorListener onErrorListener;
    private OnRoomInfoListener onRoomInfoListener;
    private ImListener imListener;
    private OnNetworkChangedListener onNetworkChangedListener;
    /**
     * Reason codes handed to ImListener.onImKickOutNotify in place of the kick-out packet
     * payloads.
     */
    public static final int KICK_OUT_BY_REPEAT_LOGIN = 1;
    public static final int KICK_OUT_BY_TEACHER = 2;
    private String token;
    private final String code;
    /**
     * When true, code is compared with a room id through Long.valueOf in the offline check, so
     * code must then parse as a number.
     */
    private final boolean isLiveId;
    private final boolean isLive;
    private String channelCode;
    private OkHttpClient mOkHttpClient;
    private OnAuthListener onAuthListener;
    private LiveWsChannel liveWsChannel;
    private VideoOnDemandChannel videoOnDemandChannel;
    private ImWsChannel imWsChannel;
    private WebSocketContract mediator;
    /**
     * Every posted callback and delayed room event goes through this main-looper handler, which
     * lets release() drop all pending ones at once.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ImMsgRecordFetcher mMsgRecordFetcher;
    private final WeakReference<Context> weakContext;
    /**
     * Set as soon as a pause packet arrives and cleared only after a continue has run, so a
     * delayed pause that fires after a continue finds it false and does nothing.
     */
    private boolean isPaused;
    /**
     * Checked in the auth success callback, so if release() runs while authentication is in
     * flight, no channel is opened afterwards.
     */
    private volatile boolean isReleased;
    /**
     * True only when the constructor chose cached playback; launch() is then never called, so no
     * channel fields are ever set.
     */
    private boolean isOffline;
    private VideoFullMessageEntity offlineData;
    private OfflineDataHandler offlineDataHandler;

    /*package*/ WebSocketManager(WeakReference<Context> context, String token, String channelCode,
                                 String code, boolean isLiveId, boolean isLive, OnAuthListener onAuthListener) {
        this.weakContext = context;
        this.token = token;
        this.code = code;
        this.isLiveId = isLiveId;
        this.isLive = isLive;
        this.channelCode = channelCode;
        this.onAuthListener = onAuthListener;

        // The field has no initializer, so this check always passes here and each manager gets its
        // own client, whose calls release() cancels.
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        }
        // Registered here and unregistered in release(), so every constructed manager must be
        // released to balance the monitor.
        NetworkMonitor.instance().register(weakContext.get());

        // Only on-demand playback addressed by live id can go offline; it needs a completed
        // download, restored data and a cached room id equal to code, for example code "123" with
        // stored room id 123.
        if (!isLive && isLiveId) {
            OfflineDownloadCenter.getInstance().init(context.get().getApplicationContext());
            offlineData = OfflineDownloadCenter.getInstance().restoreCourseInfo(code);
            isOffline = OfflineDownloadCenter.getInstance().isOfflineCompleted(code)
                    && offlineData != null
                    && (offlineData.getRoomInfo() != null
                    && offlineData.getRoomInfo().getiRoomId() == Long.valueOf(code));
            // Returning before launch() means no authentication and no sockets; playback starts
            // only when setMediator supplies a mediator.
            if (isOffline) {
                offlineDataHandler = new OfflineDataHandler(offlineData);
                LogUtil.d("自动转成离线播放 liveId: " + code);
                return;
            }
        }
        launch();
    }

    /**
     * In online mode auth may finish before or after this call, so the mediator is pushed into an
     * existing on-demand channel here and into a new one in initChannel.
     */
    public void setMediator(WebSocketContract mediator) {
        this.mediator = mediator;
        if (videoOnDemandChannel != null) {
            videoOnDemandChannel.setMediator(mediator);
        }
        // Cached playback starts here because the mediator is needed for it; the page is marked
        // offline with the live id before initCourseware sees it.
        if (isOffline) {
            RoomInfo roomInfo = offlineData.getRoomInfo();
            Page page = roomInfo.getPage();
            if (page != null && isLiveId) {
                page.setOffline(true);
                page.setLiveId(Long.valueOf(code));
            }
            startVideoPlay(roomInfo, offlineData.getVideoPlayUrls());
            // The room event runs 500 ms later and reads the listener at run time, so a room info
            // listener set within that window still receives the room.
            notifyRoomInfo(roomInfo, 500L);
            mediator.markIsOffline();
        }
    }

    public void setOnRoomInfoListener(OnRoomInfoListener onRoomInfoListener) {
        this.onRoomInfoListener = onRoomInfoListener;
    }

    /**
     * Online, the record fetcher is built in onVideoLoginRes with the listener held at that
     * moment, so this must be set before the video login reply to reach it.
     */
    public void setImListener(ImListener imListener) {
        this.imListener = imListener;
        if (isOffline) {
            mMsgRecordFetcher = new ImMsgRecordFetcher(imListener, offlineData.getRoomInfo().getiImId());
        }
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnNetworkChangedListener(OnNetworkChangedListener onNetworkChangedListener) {
        this.onNetworkChangedListener = onNetworkChangedListener;
    }

    /**
     * Implemented by the player side; the manager calls it with courseware pages and play URLs and
     * reads getLiveSequence to time room events.
     */
    public interface WebSocketContract {

        /**
         * 设置视频播放来源
         *
         * @param infos 播放地址
         */
        void setLivePlayInfo(PlayUrlInfo infos);

        boolean isPlaying();

        void initCourseware(Page page);

        void pauseIjkPlayer();

        /**
         * Subtracted from event timestamps and the result used as a postDelayed delay, so it must
         * share their unit, milliseconds.
         */
        long getLiveSequence();

        void onPauseLive();

        void onContinueLive();

        void setVideoPlaybackUrl(PlaybackUrlInfo infos);

        void markIsOffline();
    }

    /**
     * Resetting the flag lets a released manager be launched again; only authentication success
     * opens channels, and failures go straight to the outside listener.
     */
    void launch() {
        isReleased = false;
        LiveAuthenticator authenticator = new LiveAuthenticator();
        authenticator.auth(isLive, isLiveId, token, channelCode, code, new LiveAuthenticator.OnAuthListener() {
            @Override
            public void onAuthSuccess(String networkHost, String wsHost) {
                if (isReleased) {
                    return;
                }
                initChannel(networkHost, wsHost);
            }

            @Override
            public void onAuthFailed(String requestUrl, Exception e, int errorTag) {
                if (onAuthListener != null) {
                    onAuthListener.onAuthFailed(requestUrl, e, errorTag);
                }
            }
        });
    }

    /**
     * Any existing channel of the same kind is released first, so a repeated launch replaces it
     * rather than leaving two connections open.
     */
    private void initChannel(String networkHost, String wsHost) {
        if (isLive) {
            if (liveWsChannel != null) {
                liveWsChannel.release();
                liveWsChannel = null;
            }
            liveWsChannel = new LiveWsChannel(this, weakContext.get(), networkHost, wsHost, isLive);
            liveWsChannel.connect();
        } else {
            if (videoOnDemandChannel != null) {
                videoOnDemandChannel.release();
                videoOnDemandChannel = null;
            }
            videoOnDemandChannel = new VideoOnDemandChannel(this, weakContext.get(), wsHost);

            if (mediator != null) {
                videoOnDemandChannel.setMediator(mediator);
            }
            videoOnDemandChannel.videoHttpLogin();
        }
        // Reported only after the channel object exists, so a caller reacting to success can
        // already rely on the channel fields being set.
        if (onAuthListener != null) {
            onAuthListener.onAuthSuccess();
        }
    }

    /**
     * The flag is set first so an auth reply arriving during the rest of this method is ignored.
     */
    public void release() {
        isReleased = true;
        // Drops queued and delayed events, including pending pause, end and quiz notifications and
        // room info posts.
        mHandler.removeCallbacksAndMessages(null);
        mOkHttpClient.dispatcher().cancelAll();
        if (liveWsChannel != null) {
            liveWsChannel.release();
            liveWsChannel = null;
        }
        if (videoOnDemandChannel != null) {
            videoOnDemandChannel.release();
            videoOnDemandChannel = null;
        }
        if (imWsChannel != null) {
            imWsChannel.release();
            imWsChannel = null;
        }
        if (mMsgRecordFetcher != null) {
            mMsgRecordFetcher.stop();
            mMsgRecordFetcher = null;
        }
        if (mediator != null) {
            // Nulling the mediator makes later pause, end and quiz events return early.
            mediator = null;
        }
        // The context is read through the weak reference again, so the monitor receives whatever
        // it currently holds.
        NetworkMonitor.instance().unRegister(weakContext.get());
    }

    /**
     * 在离线播放状态下, 点播服务没连接, 缓存的页面信息也需要能快速切换
     */
    /*package*/ void getVideoPage(long seq) {
        // In cached playback the channel is null, so only the offline handler answers; online, the
        // channel answers and the offline branch is skipped.
        if (videoOnDemandChannel != null) {
            videoOnDemandChannel.getVideoPage(seq);
        }

        if (isOffline) {
            if (offlineDataHandler != null) {
                offlineDataHandler.getVideoPage(seq);
            }
        }
    }

    /*package*/ void getIncrementMsg(long time, int index) {
        // Same split as getVideoPage: the channel serves online playback and the offline handler
        // serves cached playback.
        if (videoOnDemandChannel != null) {
            videoOnDemandChannel.getIncrementMsg(time, index);
        }

        if (isOffline) {
            if (offlineDataHandler != null) {
                offlineDataHandler.getIncrementMsg(time, index);
            }
        }
    }

    /**
     * Re-runs authentication and logs the existing on-demand channel in again without creating a
     * new one; after release the channel is null, so success does nothing.
     */
    @Override
    public void refreshVideoToken() {
        LiveAuthenticator authenticator = new LiveAuthenticator();
        authenticator.auth(isLive, isLiveId, token, channelCode, code, new LiveAuthenticator.OnAuthListener() {
            @Override
            public void onAuthSuccess(String networkHost, String wsHost) {
                if (videoOnDemandChannel != null) {
                    videoOnDemandChannel.videoHttpLogin();
                }
            }

            @Override
            public void onAuthFailed(String requestUrl, Exception e, int errorTag) {
                if (onAuthListener != null) {
                    onAuthListener.onAuthFailed(requestUrl, e, errorTag);
                }
            }
        });
    }

    @Override
    public void onStateChanged(final WebSocketClient.State state) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onRoomInfoListener != null) {
                    onRoomInfoListener.onVideoWebSocketStateChanged(state);
                }
            }
        });
    }

    @Override
    public void onImStateChanged(final WebSocketClient.State state) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onRoomInfoListener != null) {
                    onRoomInfoListener.onImWebSocketStateChanged(state);
                }
            }
        });
    }

    @Override
    public void onSendMsgSuccess(final ImLiveSendMsgRes.DataBean data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onSendMsgSuccess(data);
                }
            }
        });
    }

    @Override
    public void onSendMsgFailed(final ImLiveSendMsgRes.DataBean data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onSendMsgFailed(data);
                }
            }
        });
    }

    @Override
    public void onImLoginSuccess(final ImLiveLoginRes.DataBean imLoginResponse) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onImLoginSuccess(imLoginResponse);
                }
            }
        });
    }

    @Override
    public void onReceiveMsgNotify(final ImLiveReceiveMsgNotify.DataBean msgNotify) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onReceiveMsgNotify(msgNotify);
                }
            }
        });
    }

    @Override
    public void onChatRoomDissolve() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onChatRoomDissolve();
                }
            }
        });
    }

    @Override
    public void onUserBatchOffline(final int number) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onUserBatchOffline(number);
                }
            }
        });
    }

    @Override
    public void onUserInOutNotify(final ImLiveUserInOutNotify.DataBean inOutNotifyData) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onUserInOutNotify(inOutNotifyData);
                }
            }
        });
    }

    @Override
    public void onImKickOutNotifyByRepeatLogin(ImLiveKickOutNotify.DataBean bean) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onImKickOutNotify(KICK_OUT_BY_REPEAT_LOGIN);
                }
            }
        });

    }

    @Override
    public void onImKickOutNotifyByTeacher(ImLiveKickOutNotifyByTeacher.DataBean bean) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onImKickOutNotify(KICK_OUT_BY_TEACHER);
                }
            }
        });
    }

    @Override
    public void onAnnouncementNotify(ImLiveAnnouncement.DataBean bean) {

    }

    @Override
    public void onForbidStatusNotify(final ImLiveForbidStatus.DataBean forbidStatusNty, final boolean isAll) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener != null) {
                    imListener.onForbidStatusNotify(forbidStatusNty, isAll);
                }
            }
        });
    }

    /**
     * The IM channel exists only after a live login reply, so messages sent in on-demand, offline
     * or before login are silently dropped.
     */
    public void sendMsg(String msg) {
        if (imWsChannel != null) {
            imWsChannel.sendMsg(msg);
        }
    }

    @Override
    public void onNetworkChanged(final NetworkUtils.NetworkType networkType) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onNetworkChangedListener != null) {
                    onNetworkChangedListener.onNetworkChanged(networkType);
                }
            }
        });
    }

    /**
     * 点播登录
     *
     * @param res 返回数据
     */
    @Override
    public void onVideoLoginRes(final VideoLoginRes res) {
        // Runs on the calling thread rather than being posted, and the mediator is used directly,
        // so setMediator must have been called before this reply arrives.
        ZenvetiaLiveStatistic.isLive = false;
        final RoomInfo roomInfo = res.getRoomInfo();
        PlaybackUrlInfo[] videoPlayUrls = res.getVideoPlayUrls();

        // Each video login replaces the fetcher, stopping the old one so only one pulls records
        // for the current IM id.
        if (mMsgRecordFetcher != null) {
            mMsgRecordFetcher.stop();
        }
        mMsgRecordFetcher = new ImMsgRecordFetcher(imListener, roomInfo.getiImId());

        notifyRoomInfo(roomInfo, 0);
        startVideoPlay(roomInfo, videoPlayUrls);
    }

    /**
     * 直播登录
     *
     * @param res 返回数据
     */
    @Override
    public void onLoginReply(final LoginRes res) {
        // A reply without room info is ignored, leaving statistics, IM and playback untouched.
        RoomInfo roomInfo = res.getRoomInfo();
        if (roomInfo == null) {
            return;
        }

        Page page = roomInfo.getPage();
        ZenvetiaLiveStatistic.initBasicInfo(roomInfo.getiRoomId(),res.getiUserId());
        ZenvetiaLiveStatistic.isLive=true;
        if (page != null) {
            ZenvetiaLiveStatistic.updatePageInfo(page.getiCoursewareId(),page.getiPageId());
        }
        initImManager(roomInfo.getiImId());//初始化聊天
        notifyRoomInfo(roomInfo, 0);
        // The courseware is initialised even when status 4 skips the stream, so an ended class
        // still shows its page.
        mediator.initCourseware(page);
        if (roomInfo.getiStatus() != 4) {//课程结束不播放
            startLive(roomInfo.getStreamPullUrls());
        }
    }

    /**
     * The courseware page is set up even when no playback URLs exist; otherwise one entry chosen
     * by ZenvetiaLiveUtil.getResponseUrlInfos goes to the mediator.
     */
    private void startVideoPlay(RoomInfo roomInfo, PlaybackUrlInfo[] videoPlayUrls) {
        mediator.initCourseware(roomInfo.getPage());
        if (videoPlayUrls == null || videoPlayUrls.length == 0) {
            return;
        }

        PlaybackUrlInfo responseUrlInfos = ZenvetiaLiveUtil.getResponseUrlInfos(videoPlayUrls);
        mediator.setVideoPlaybackUrl(responseUrlInfos);
    }

    /**
     * 开始直播
     *
     * @param streamPullUrls 播放地址
     */
    private void startLive(PlayUrlInfo[] streamPullUrls) {
        // A null or empty list leaves the current stream unchanged; otherwise only the first URL
        // is used, both at login and on CDN change.
        if (streamPullUrls == null || streamPullUrls.length == 0) {
            return;
        }
        PlayUrlInfo urlInfo = streamPullUrls[0];
        mediator.setLivePlayInfo(urlInfo);
    }

    /**
     * The Room is built inside the runnable, so the listener sees the room fields as they are when
     * the post runs.
     */
    private void notifyRoomInfo(final RoomInfo roomInfo, long delayMills) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (onRoomInfoListener != null) {
                    Room room = new Room(roomInfo.getsName(),
                            roomInfo.getsTeacher(),
                            roomInfo.getlBeginTime(),
                            roomInfo.getlEndTime(),
                            roomInfo.getiUserCount(),
                            roomInfo.getiStatus(),
                            roomInfo.getiRoomId());
                    onRoomInfoListener.onReceivedRoomInfo(room);
                }
            }
        }, delayMills);
    }

    /**
     * An existing IM channel is released first, so a second live login reply replaces the
     * connection instead of opening another.
     */
    private void initImManager(long imId) {
        if (imWsChannel != null) {
            imWsChannel.release();
            imWsChannel = null;
        }
        imWsChannel = new ImWsChannel(this, weakContext.get(), LiveNetEnv.getImHost(), 20, token, imId);
        imWsChannel.connect();
    }

    /**
     * 用户登录通知
     *
     * @param loginNotify 回调信息
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onLoginNotify(final LoginNotify loginNotify) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onRoomInfoListener != null) {
                    onRoomInfoListener.onUserLoginNotify(loginNotify);
                }
            }
        });
    }

    /**
     * 开始直播
     *
     * @param beginLive 信息
     */
    @Override
    public void onBeginLive(final BeginLive beginLive) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onRoomInfoListener != null) {
                    onRoomInfoListener.onBeginLive(beginLive);
                }
            }
        });
    }

    /**
     * 结束直播
     *
     * @param endLive 信息
     */
    @Override
    public void onEndLive(final EndLive endLive) {
        // The end flag is recorded even when the mediator is gone and the event itself is dropped.
        ZenvetiaLiveStatistic.isEndLive=true;
        if (mediator == null) {
            return;
        }
        // Example: end time 10000 with live sequence 9000 gives a 1000 ms delay; a negative result
        // runs as soon as possible because Handler treats it as zero.
        long time = endLive.getlEndTime() - mediator.getLiveSequence();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (onRoomInfoListener != null) {
                    onRoomInfoListener.onEndLive(endLive);
                }
            }
        }, time);
    }

    /**
     * 直播暂停
     *
     * @param pauseLive 暂停信息
     */
    @Override
    public void onPauseLive(final PauseLive pauseLive) {
        // Set before the mediator check, so even a dropped pause marks the state paused until a
        // continue arrives.
        isPaused = true;
        if (mediator == null) {
            return;
        }
        // Example: pause time 5000 against sequence 4800 fires 200 ms later, matching the pause to
        // the point the player has reached.
        long time = pauseLive.getlPauseTime() - mediator.getLiveSequence();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A continue posted after this pause packet runs first if the pause delay has not
                // elapsed, and then this pause is skipped.
                if (!isPaused) {
                    return;
                }

                if (mediator != null) {
                    mediator.onPauseLive();
                }

                if (onRoomInfoListener != null) {
                    onRoomInfoListener.onPauseLive(pauseLive);
                }
            }
        }, time);
    }

    /**
     * 继续直播
     *
     * @param continueLive 继续直播信息
     */
    @Override
    public void onContinueLive(final ContinueLive continueLive) {
        // Posted without delay, so a continue can overtake a delayed pause and cancel it through
        // isPaused.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mediator != null) {
                    mediator.onContinueLive();
                }
                if (onRoomInfoListener != null) {
                    onRoomInfoListener.onContinueLive(continueLive);
                }
                // isPaused is cleared after the listener, if any, has been told.
                isPaused = false;
            }
        });
    }

    @Override
    public void onVideoKickOutNotify(final int tag) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onRoomInfoListener != null) {
                    onRoomInfoListener.onVideoKickOutNotify(tag);
                }
            }
        });
    }

    @Override
    public void onReceiveSuiTangKaoNotify(final SuiTangKaoNotify suiTangKaoNotify) {
        // With no mediator there is no live sequence to time against, so the notice is dropped.
        if (mediator == null) {
            return;
        }
        // Delay is the notice sequence minus the player's live sequence, as for end and pause, so
        // the quiz appears when playback reaches that point.
        long time = suiTangKaoNotify.getlSequence() - mediator.getLiveSequence();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (onRoomInfoListener != null) {
                    onRoomInfoListener.onReceiveSuiTangKaoNotify(suiTangKaoNotify);
                }
            }
        }, time);
    }

    @Override
    public void onChangeCdnNotify(ChangeCdnNotify changeCdnNotify) {
        // Runs on the calling thread and switches the mediator to the first new pull URL at once.
        PlayUrlInfo[] infos = changeCdnNotify.getStreamPullUrls();
        startLive(infos);
    }

    @Override
    public void onLiveError(final com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onErrorListener != null) {
                    onErrorListener.onLiveError(error);
                }
            }
        });


    }

    @Override
    public void onVideoError(final com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onErrorListener != null) {
                    onErrorListener.onVideoError(error);
                }
            }
        });
    }

    /**
     * Does nothing until a fetcher exists: offline after setImListener, online after the video
     * login reply; isOffline is passed along with the range.
     */
    public void fetchVideoImRecord(long startSeq, long endSeq) {
        if (mMsgRecordFetcher != null) {
            mMsgRecordFetcher.startPullRecord(startSeq, endSeq, isOffline);
        }
    }
}
