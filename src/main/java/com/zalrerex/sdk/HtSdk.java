// Stand-in for the vendor's live/playback SDK entry: the room socket, media player and whiteboard rendering are not rebuilt; it fetches the playback or live room from <comes.server>/mt, keeps the data and play state, and answers the registered callbacks as the SDK would.
package com.zalrerex.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.consts.TFMode;
import com.zalrerex.sdk.data.PlaybackDataManage;
import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.event.ErrorEvent;
import com.zalrerex.sdk.event.HtBroadcastListener;
import com.zalrerex.sdk.event.HtDispatchChatMessageListener;
import com.zalrerex.sdk.event.HtDispatchNoticeListener;
import com.zalrerex.sdk.event.HtDispatchQuestionListener;
import com.zalrerex.sdk.event.HtDispatchRollAnnounceListener;
import com.zalrerex.sdk.event.HtDispatchRoomMemberNumListener;
import com.zalrerex.sdk.event.HtLotteryListener;
import com.zalrerex.sdk.event.HtVoteListener;
import com.zalrerex.sdk.event.ListenerManager;
import com.zalrerex.sdk.event.LiveInListener;
import com.zalrerex.sdk.event.OnGetNetworkChoicesCallback;
import com.zalrerex.sdk.event.OnPlayerLoadStateChangeListener;
import com.zalrerex.sdk.event.OnSetNetworkCallback;
import com.zalrerex.sdk.event.OnVideoChangeListener;
import com.zalrerex.sdk.event.OnVideoStatusChangeListener;
import com.zalrerex.sdk.event.PlaybackListener;
import com.zalrerex.sdk.log.ZalreRexLogger;
import com.zalrerex.sdk.module.AlbumItemEntity;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.ModuleConfigHelper;
import com.zalrerex.sdk.module.NetItem;
import com.zalrerex.sdk.module.NetWorkEntity;
import com.zalrerex.sdk.module.NoticeEntity;
import com.zalrerex.sdk.module.PlaybackInfo;
import com.zalrerex.sdk.module.QuestionEntity;
import com.zalrerex.sdk.module.RollEntity;
import com.zalrerex.sdk.module.User;
import com.zalrerex.sdk.offline.PlaybackDownloader;
import com.zalrerex.sdk.presenter.VideoViewPresenterImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One instance serves the process. init opens a playback (GET {host}/sdk/playback/init) or a live
 * room (GET {host}/sdk/live/init), both with access_token and answering {code, msg, data}; code 0
 * is success. A playback set to play offline whose download is complete is read from the download
 * instead. The listeners may be set right after init: the answer comes later, on the main thread.
 */
public class HtSdk {
    /**
     * Created lazily by getInstance and kept for the process; its fields carry the open room or
     * playback from call to call.
     */
    private static HtSdk instance;

    /**
     * Every server answer and the deferred load are posted here, so listeners are called on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One client serves every request this class makes.
     */
    private final OkHttpClient client = new OkHttpClient();

    private Context context;
    /**
     * The containers, token and mode survive close, which lets reload open the same room again.
     */
    private ViewGroup whiteboardContainer;
    private ViewGroup videoContainer;
    private ViewGroup desktopVideoContainer;
    private String token;
    private TFMode mode;
    private String offlineId;
    private boolean playOffline;
    private boolean pauseInBackground;
    private boolean filterQuestion;
    /**
     * pauseInBackground is the caller's setting; pausedInBackground records that onPause itself
     * paused, so onResume resumes only that pause and not one the user made.
     */
    private boolean pausedInBackground;
    /**
     * The last visibility asked for through showVideo or hideVideo; it starts true.
     */
    private boolean videoShow = true;
    private View loadingView;
    private View loadFailView;
    /**
     * Each init creates this view to fill the whiteboard container; close removes it from its
     * parent and drops it.
     */
    private View whiteboardView;
    /**
     * Null before the first init and after close; pause, resume, replay and album play do nothing
     * then.
     */
    private VideoViewPresenterImpl player;
    private ModuleConfigHelper moduleConfigHelper;
    /**
     * The last successful init answer; emit, startVideo and dispatchQuestions read it, and close
     * sets it back to null.
     */
    private JSONObject roomData;
    /**
     * Counts the inits and releases, so that an answer to an earlier one is dropped.
     */
    private int session;

    /**
     * Synchronized so that two threads asking at once still share one instance.
     */
    public static synchronized HtSdk getInstance() {
        if (instance == null) {
            instance = new HtSdk();
        }
        return instance;
    }

    /**
     * Opens a playback (isPlayback) or a live room in the given containers.
     */
    public void init(ViewGroup whiteboardContainer, ViewGroup videoContainer, String token, boolean isPlayback) {
        // The context comes from the whiteboard container, and the flag picks normal playback or
        // normal live mode.
        init(whiteboardContainer.getContext(), whiteboardContainer, videoContainer, token,
                isPlayback ? TFMode.PLAYBACK_NORMAL : TFMode.LIVE_NORMAL);
    }

    public void init(Context context, ViewGroup whiteboardContainer, ViewGroup videoContainer, String token, TFMode mode) {
        // Closing first bumps the session, stops any old player and removes the old whiteboard
        // view before the new ones are made.
        close();
        this.context = context;
        this.whiteboardContainer = whiteboardContainer;
        this.videoContainer = videoContainer;
        this.token = token;
        this.mode = mode;
        whiteboardView = new ImageView(context);
        // This ImageView fills the whiteboard container; exchangeVideoAndWhiteboard and
        // setWhiteboardViewContainer later move this same view.
        whiteboardContainer.addView(whiteboardView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        player = new VideoViewPresenterImpl(context);
        player.setVideoContainer(videoContainer);
        // This is the session value after close; the posted load runs only if no later init or
        // release has bumped it in the meantime.
        final int current = session;
        // Because the load is posted, setIsPlayOffline and the loading views set right after init
        // are in place when load runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (current == session) {
                    load(current);
                }
            }
        });
    }

    /**
     * Opens the same room or playback again.
     */
    public void reload() {
        // Does nothing before the first init; close keeps the context, so reload still works after
        // release.
        if (context != null) {
            ViewGroup desktop = desktopVideoContainer;
            init(context, whiteboardContainer, videoContainer, token, mode);
            desktopVideoContainer = desktop;
        }
    }

    private void load(final int current) {
        // Shows the loading view and hides any failure view from an earlier try before choosing
        // where the data comes from.
        showLoading(true);
        // The download is used only for a playback that has the offline flag on for a known id,
        // with a downloader that reports itself inited; otherwise the server is asked.
        if (mode.isPlayback() && playOffline && offlineId != null && PlaybackDownloader.getInstance().isInited()) {
            // Index 0 asks the downloader for the data file; a null answer skips to the server.
            File data = PlaybackDownloader.getInstance().getLocalFile(offlineId, 0);
            if (data != null) {
                try {
                    // Index 1 asks for the media file; without it, the data's own url is kept and
                    // played.
                    File media = PlaybackDownloader.getInstance().getLocalFile(offlineId, 1);
                    JSONObject json = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
                    if (media != null) {
                        // Replacing url points startVideo at the local file's absolute path.
                        json.put("url", media.getAbsolutePath());
                    }
                    onPlaybackData(json);
                    // Returning here skips the server request.
                    return;
                } catch (Exception e) {
                    // An unreadable or unparsable download is logged, and the request to the
                    // server goes ahead.
                    ZalreRexLogger.e("offline playback unreadable: " + e);
                }
            }
        }
        String path = mode.isPlayback() ? "/sdk/playback/init" : "/sdk/live/init";
        get(path, null, new Answer() {
            @Override
            public void onData(JSONObject data) {
                // A later init or release has bumped the session, so this answer belongs to a room
                // that is no longer open and is dropped.
                if (current != session) {
                    return;
                }
                if (mode.isPlayback()) {
                    onPlaybackData(data);
                } else {
                    onLiveData(data);
                }
            }

            @Override
            public void onFail(String msg) {
                // Failures of a superseded init are dropped too, so a stale error never shows the
                // failure view.
                if (current == session) {
                    onInitFail(msg);
                }
            }
        });
    }

    private void onPlaybackData(JSONObject data) {
        // The data is stored first because dispatchQuestions and startVideo below read it.
        roomData = data;
        PlaybackInfo info = PlaybackInfo.update(data);
        moduleConfigHelper = new ModuleConfigHelper(data.optJSONObject("modules"));
        User user = info.getUser();
        // Without a user in the info, the xid falls back to "0".
        MtConfig.xid = user != null ? user.getXid() : "0";
        MtConfig.isLiving = false;
        // The data manager gets the whole answer before the questions are dispatched and
        // initSuccess is called.
        PlaybackDataManage.getInstance().load(data);
        dispatchQuestions();
        showLoading(false);
        // initSuccess comes after the loading view is hidden and before any video starts.
        PlaybackListener listener = (PlaybackListener) ListenerManager.getInstance().getListener(ListenerManager.KEY_PLAYBACK);
        if (listener != null) {
            listener.initSuccess();
        }
        List<AlbumItemEntity> album = PlaybackDataManage.getInstance().getAlbumList();
        // An album plays its first item through playAlbum; a single video plays the answer's url
        // for the info's duration, not as live.
        if (info.isAlbum()) {
            playAlbum(album.get(0));
        } else {
            startVideo(data.optString("url"), info.getDurationLong(), false);
        }
    }

    private void onLiveData(JSONObject data) {
        roomData = data;
        // Live answers fill PlaybackInfo too, but here the user is parsed from the answer's own
        // "user" object.
        PlaybackInfo.update(data);
        moduleConfigHelper = new ModuleConfigHelper(data.optJSONObject("modules"));
        User user = User.parse(data.optJSONObject("user"));
        MtConfig.xid = user != null ? user.getXid() : "0";
        showLoading(false);
        LiveInListener live = (LiveInListener) ListenerManager.getInstance().getListener(ListenerManager.KEY_LIVE_IN);
        if (live != null) {
            // onLaunch fires for every successful live answer, before the notice, roll
            // announcement and member count, whether or not the live has started.
            live.onLaunch();
        }
        JSONObject notice = data.optJSONObject("notice");
        HtDispatchNoticeListener noticeListener = (HtDispatchNoticeListener) ListenerManager.getInstance().getListener(ListenerManager.KEY_NOTICE);
        // Both a notice in the answer and a registered listener are needed; if either is missing,
        // the notice is skipped silently.
        if (notice != null && noticeListener != null) {
            noticeListener.receiveNotice(NoticeEntity.parse(notice));
        }
        JSONObject roll = data.optJSONObject("rollAnnounce");
        HtDispatchRollAnnounceListener rollListener = (HtDispatchRollAnnounceListener) ListenerManager.getInstance().getListener(ListenerManager.KEY_ROLL_ANNOUNCE);
        if (roll != null && rollListener != null) {
            rollListener.receiveRollAnnounce(RollEntity.parse(roll));
        }
        HtDispatchRoomMemberNumListener members = (HtDispatchRoomMemberNumListener) ListenerManager.getInstance().getListener(ListenerManager.KEY_MEMBER_NUM);
        if (members != null) {
            // A missing memberTotal is reported as 0, since optInt defaults to 0.
            members.updateMemberTotal(data.optInt("memberTotal"));
        }
        // Only the status "start" counts as living; any other status leaves the video unstarted
        // and onLiveStart uncalled. A live stream starts with duration 0.
        MtConfig.isLiving = "start".equals(data.optString("status"));
        if (MtConfig.isLiving) {
            if (live != null) {
                live.onLiveStart();
            }
            startVideo(data.optString("url"), 0, true);
        }
    }

    private void onInitFail(String msg) {
        ZalreRexLogger.e("init failed: " + msg);
        // The loading view is hidden first, then the failure view is shown if one is set;
        // showLoading(false) leaves the failure view alone.
        showLoading(false);
        if (loadFailView != null) {
            loadFailView.setVisibility(View.VISIBLE);
        }
        // The listener kind follows the mode; the instanceof tests also skip a missing listener.
        Object listener = ListenerManager.getInstance().getListener(mode.isPlayback() ? ListenerManager.KEY_PLAYBACK : ListenerManager.KEY_LIVE_IN);
        if (listener instanceof PlaybackListener) {
            ((PlaybackListener) listener).onInitFail(msg);
        } else if (listener instanceof LiveInListener) {
            ((LiveInListener) listener).onInitFail(msg);
        }
        // The error listener hears every init failure as ERROR_INIT, in addition to the mode's own
        // listener.
        ErrorEvent.OnErrorListener error = (ErrorEvent.OnErrorListener) ListenerManager.getInstance().getListener(ListenerManager.KEY_ERROR);
        if (error != null) {
            error.error(ErrorEvent.ERROR_INIT, msg);
        }
    }

    private void startVideo(String url, long durationSeconds, boolean live) {
        // Every video start passes through here, so the camera callback repeats for each album
        // item played.
        player.start(url, durationSeconds, live);
        // A camera value of 1 in the room data makes onCameraShow fire after the player starts; a
        // missing key reads as 0.
        if (roomData != null && roomData.optInt("camera") == 1) {
            OnVideoChangeListener change = (OnVideoChangeListener) ListenerManager.getInstance().getListener(ListenerManager.KEY_VIDEO_CHANGE);
            if (change != null) {
                change.onCameraShow();
            }
        }
    }

    private void showLoading(boolean show) {
        if (loadingView != null) {
            loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // Only showing the loading view hides the failure view, so onInitFail can hide loading and
        // keep the failure view visible.
        if (show && loadFailView != null) {
            loadFailView.setVisibility(View.GONE);
        }
    }

    /**
     * Plays one item of the album from its start.
     */
    public void playAlbum(AlbumItemEntity item) {
        // Before init or after close there is no player, and the call returns.
        if (player == null || item == null) {
            return;
        }
        List<AlbumItemEntity> album = PlaybackDataManage.getInstance().getAlbumList();
        int index = 0;
        // The index is that of the last item whose id matches, or 0 when none matches.
        for (int i = 0; i < album.size(); i++) {
            if (album.get(i).getId().equals(item.getId())) {
                index = i;
            }
        }
        // The album position and the item's duration are recorded before the new video starts.
        PlaybackInfo.getInstance().setCurrentAlbum(index, item.getDuration());
        startVideo(item.getUrl(), item.getDuration(), false);
    }

    public void replayVideo() {
        if (player != null) {
            // Seeking to 0 before resuming makes a finished playback start over.
            PlaybackDataManage.getInstance().seekTo(0);
            player.resume();
        }
    }

    public void playbackPause() {
        if (player != null) {
            player.pause();
        }
    }

    public void playbackResume() {
        if (player != null) {
            player.resume();
        }
    }

    /**
     * Alias of playbackPause; playbackResumeVideo likewise aliases playbackResume.
     */
    public void playbackPauseVideo() {
        playbackPause();
    }

    public void playbackResumeVideo() {
        playbackResume();
    }

    /**
     * Seconds from the start.
     */
    public void playbackSeekTo(long seconds) {
        // Unlike pause and resume, this needs no player; the position goes straight to the data
        // manager.
        PlaybackDataManage.getInstance().seekTo(seconds);
    }

    public void setPlaybackPlaySpeed(float speed) {
        PlaybackDataManage.getInstance().setSpeed(speed);
    }

    /**
     * Seconds played.
     */
    public long getVideoCurrentTime() {
        // Integer division truncates, e.g. 2999 ms gives 2 seconds; SeekBarHelper reads this once
        // a second.
        return PlaybackDataManage.getInstance().getPositionMs() / 1000;
    }

    /**
     * Sends a command to the room; "chat:send" comes back to the chat listener as the room's
     * message, as the socket echoes it to every member.
     */
    public void emit(String event, Object args, final Callback callback) {
        // Fails unless a live room, not a playback, has been opened and its answer has arrived.
        if (mode == null || mode.isPlayback() || roomData == null) {
            callback.failed("未进入直播间");
            return;
        }
        // Every other command fails, with its name in the message.
        if (!"chat:send".equals(event)) {
            callback.failed("不支持的命令: " + event);
            return;
        }
        try {
            // uid and nickname come from the room data's user object, or are empty strings when
            // there is none.
            JSONObject user = roomData.optJSONObject("user");
            // The message carries the current xid, args as text and the time in whole seconds as a
            // string, e.g. args 42 gives msg "42".
            JSONObject message = new JSONObject()
                    .put("xid", MtConfig.xid)
                    .put("uid", user != null ? user.optString("uid") : "")
                    .put("nickname", user != null ? user.optString("nickname") : "")
                    .put("msg", String.valueOf(args))
                    .put("time", String.valueOf(System.currentTimeMillis() / 1000));
            // The sender's callback gets the message before the chat listener receives it parsed
            // as a ChatEntity.
            callback.success(message);
            HtDispatchChatMessageListener chat = (HtDispatchChatMessageListener) ListenerManager.getInstance().getListener(ListenerManager.KEY_CHAT);
            if (chat != null) {
                chat.receiveChatMessage(ChatEntity.parse(message));
            }
        } catch (Exception e) {
            // A failure while building or delivering the message is reported to the callback with
            // its message.
            callback.failed(e.getMessage());
        }
    }

    /**
     * GET {host}/sdk/network answers the lines to choose from.
     */
    public void getNetworkList(final OnGetNetworkChoicesCallback callback) {
        get("/sdk/network", null, new Answer() {
            @Override
            public void onData(JSONObject data) {
                // Network answers carry no session check, so they arrive even after a later init
                // or release.
                callback.onGetChoicesSuccess(NetWorkEntity.parse(data));
            }

            @Override
            public void onFail(String msg) {
                callback.onGetChoicesError(msg);
            }
        });
    }

    /**
     * GET {host}/sdk/network/set switches to the operator line (key) of the CDN at cdnIndex; the
     * stream then starts again on it.
     */
    public void setNetwork(int cdnIndex, NetItem item, final OnSetNetworkCallback callback) {
        get("/sdk/network/set", "cdn=" + cdnIndex + "&key=" + item.getKey(), new Answer() {
            @Override
            public void onData(JSONObject data) {
                // The answer's data is not read; any reply with code 0 counts as a successful
                // switch.
                callback.onSwitchSuccess();
            }

            @Override
            public void onFail(String msg) {
                callback.onSwitchError(msg);
            }
        });
    }

    public void exchangeVideoAndWhiteboard() {
        // Needs an open player; before init the containers are left as they are.
        if (player == null) {
            return;
        }
        // Swaps the two container fields, so calling this twice puts everything back.
        ViewGroup whiteboard = whiteboardContainer;
        whiteboardContainer = videoContainer;
        videoContainer = whiteboard;
        // The whiteboard view moves into what was the video container, and the player into what
        // was the whiteboard container.
        moveInto(whiteboardView, whiteboardContainer);
        player.setVideoContainer(videoContainer);
    }

    public void setWhiteboardViewContainer(ViewGroup container) {
        whiteboardContainer = container;
        // Before init there is no whiteboard view, so only the field changes; reload then passes
        // it to init.
        moveInto(whiteboardView, container);
    }

    public void setVideoViewContainer(ViewGroup container) {
        videoContainer = container;
        if (player != null) {
            player.setVideoContainer(container);
        }
    }

    /**
     * Where the teacher's desktop share is shown.
     */
    public void setDesktopVideoContainer(ViewGroup container) {
        desktopVideoContainer = container;
    }

    private static void moveInto(View view, ViewGroup container) {
        if (view == null || container == null) {
            return;
        }
        // A view can't be added while it has a parent, so it is detached from the old one first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The view fills its new container.
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hideVideo() {
        setVideoShow(false);
    }

    public void showVideo() {
        setVideoShow(true);
    }

    private void setVideoShow(boolean show) {
        videoShow = show;
        if (player != null) {
            // INVISIBLE keeps the video view's layout space, unlike GONE.
            player.getVideoView().setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public boolean isVideoShow() {
        return videoShow;
    }

    public ModuleConfigHelper getModuleConfigHelper() {
        return moduleConfigHelper;
    }

    /**
     * The playback of this id plays from its download when one is complete.
     */
    public void setIsPlayOffline(String id, boolean offline) {
        // These values are read when load runs after init, so they must be set before that posted
        // load; the id names the download asked of PlaybackDownloader.
        offlineId = id;
        playOffline = offline;
    }

    public void setPauseInBackground(boolean pauseInBackground) {
        this.pauseInBackground = pauseInBackground;
    }

    public void setFilterQuestionFlag(boolean filterQuestion) {
        this.filterQuestion = filterQuestion;
    }

    public void setWhiteboardLoadFailDrawable(Drawable drawable) {
        // Stored in the shared MtConfig, not on this instance.
        MtConfig.pptLoadFailDrawable = drawable;
    }

    public void setLoadingView(View view) {
        loadingView = view;
    }

    public void setLoadFailView(View view) {
        loadFailView = view;
    }

    public void onConfigurationChanged() {
        if (whiteboardContainer != null) {
            // Asks the whiteboard container to lay out again, e.g. after the screen turns.
            whiteboardContainer.requestLayout();
        }
    }

    /**
     * With pause-in-background on, a playback that plays when the screen goes to the background
     * pauses, and goes on when it comes back.
     */
    public void onPause() {
        // Pauses only a playback that is playing at this moment; a live stream or an already
        // paused playback is left as it is.
        if (pauseInBackground && player != null && mode.isPlayback() && PlaybackDataManage.getInstance().isPlaying()) {
            pausedInBackground = true;
            player.pause();
        }
    }

    public void onResume() {
        // Resumes only when onPause did the pausing, and clears the mark so a second onResume does
        // nothing.
        if (pausedInBackground && player != null) {
            pausedInBackground = false;
            player.resume();
        }
    }

    public void onStop() {
        // Stopping pauses the same way onPause does.
        onPause();
    }

    /**
     * Leaves the room or playback: the views, the data and the listeners go.
     */
    public void release() {
        close();
        // The data manager's chat and chapter listeners and its auto scroll are dropped here,
        // which close alone doesn't do.
        PlaybackDataManage.getInstance().setChatListener(null);
        PlaybackDataManage.getInstance().setChapterListener(null);
        PlaybackDataManage.getInstance().stopAutoScroll();
        // Clears every listener registered through the setters, so any that are wanted must be set
        // again before the next init.
        ListenerManager.getInstance().clear();
    }

    /**
     * Closes the stream and drops the data; the listeners stay for the next init.
     */
    private void close() {
        // Bumping the session first makes any pending load or server answer for the old room be
        // ignored.
        session++;
        if (player != null) {
            player.stop();
            player = null;
        }
        if (whiteboardView != null && whiteboardView.getParent() instanceof ViewGroup) {
            ((ViewGroup) whiteboardView.getParent()).removeView(whiteboardView);
        }
        whiteboardView = null;
        roomData = null;
        moduleConfigHelper = null;
        pausedInBackground = false;
        // The living flag and the shared playback data are cleared along with this instance's
        // state.
        MtConfig.isLiving = false;
        PlaybackDataManage.getInstance().clear();
        PlaybackInfo.reset();
    }

    public void setPlaybackListener(PlaybackListener listener) {
        ListenerManager.getInstance().setListener(ListenerManager.KEY_PLAYBACK, listener);
    }

    public void setLiveListener(LiveInListener listener) {
        ListenerManager.getInstance().setListener(ListenerManager.KEY_LIVE_IN, listener);
    }

    public void setOnVideoStatusChangeListener(OnVideoStatusChangeListener listener) {
        ListenerManager.getInstance().setListener(ListenerManager.KEY_VIDEO_STATUS, listener);
    }

    public void setOnVideoChangeListener(OnVideoChangeListener listener) {
        ListenerManager.getInstance().setListener(ListenerManager.KEY_VIDEO_CHANGE, listener);
    }

    public void setOnErrorListener(ErrorEvent.OnErrorListener listener) {
        ListenerManager.getInstance().setListener(ListenerManager.KEY_ERROR, listener);
    }

    public void setOnPlayerLoadStateChangeListener(OnPlayerLoadStateChangeListener listener) {
        ListenerManager.getInstance().setListener(ListenerManager.KEY_LOAD_STATE, listener);
    }

    public void setHtDispatchChatMessageListener(HtDispatchChatMessageListener listener) {
        ListenerManager.getInstance().setListener(ListenerManager.KEY_CHAT, listener);
    }

    public void setHtDispatchNoticeListener(HtDispatchNoticeListener listener) {
        ListenerManager.getInstance().setListener(ListenerManager.KEY_NOTICE, listener);
    }

    /**
     * A listener set after the playback came hears its questions at once.
     */
    public void setHtDispatchQuestionListener(HtDispatchQuestionListener listener) {
        ListenerManager.getInstance().setListener(ListenerManager.KEY_QUESTION, listener);
        dispatchQuestions();
    }

    /**
     * The questions that the playback's data carries ("question"), to the Q&A listener.
     */
    private void dispatchQuestions() {
        HtDispatchQuestionListener listener = (HtDispatchQuestionListener) ListenerManager.getInstance().getListener(ListenerManager.KEY_QUESTION);
        // Questions come only from a playback's data; in live mode, or before the data arrives,
        // there are none.
        JSONArray questions = roomData != null && mode != null && mode.isPlayback() ? roomData.optJSONArray("question") : null;
        // Each entry is parsed and delivered in array order; a listener set before the data
        // arrives hears them from onPlaybackData instead.
        for (int i = 0; listener != null && questions != null && i < questions.length(); i++) {
            listener.receiveQuestion(QuestionEntity.parse(questions.optJSONObject(i)));
        }
    }

    public void setHtDispatchRollAnnounceListener(HtDispatchRollAnnounceListener listener) {
        ListenerManager.getInstance().setListener(ListenerManager.KEY_ROLL_ANNOUNCE, listener);
    }

    public void setHtDispatchRoomMemberNumListener(HtDispatchRoomMemberNumListener listener) {
        ListenerManager.getInstance().setListener(ListenerManager.KEY_MEMBER_NUM, listener);
    }

    public void setHtLotteryListener(HtLotteryListener listener) {
        ListenerManager.getInstance().setListener(ListenerManager.KEY_LOTTERY, listener);
    }

    public void setHtVoteListener(HtVoteListener listener) {
        ListenerManager.getInstance().setListener(ListenerManager.KEY_VOTE, listener);
    }

    public void setHtBroadcastListener(HtBroadcastListener listener) {
        ListenerManager.getInstance().setListener(ListenerManager.KEY_BROADCAST, listener);
    }

    /**
     * The server's data, or why there is none; on the main thread.
     */
    private interface Answer {
        void onData(JSONObject data);

        void onFail(String msg);
    }

    private void get(String path, String query, final Answer answer) {
        // The URL is the host from MtConfig, then the path, then the caller's query, then
        // access_token added through the builder, which encodes the token.
        HttpUrl url = HttpUrl.parse(MtConfig.getHost() + path + "?" + (query != null ? query + "&" : "")).newBuilder()
                .addQueryParameter("access_token", token)
                .build();
        // enqueue runs the request off the main thread and calls back on an OkHttp thread, which
        // is why every outcome goes through post.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A connection failure reports the exception message after a fixed prefix.
                post(answer, null, "网络错误: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Only the body's code decides; the HTTP status is not checked.
                    JSONObject json = new JSONObject(response.body().string());
                    // A missing code reads as -1 and fails with msg, which is empty when absent.
                    if (json.optInt("code", -1) != 0) {
                        post(answer, null, json.optString("msg"));
                    } else {
                        // Success never passes null data: post treats null as failure, so a
                        // missing data object becomes an empty one.
                        post(answer, json.optJSONObject("data") != null ? json.optJSONObject("data") : new JSONObject(), null);
                    }
                } catch (Exception e) {
                    // An unparsable body or a body read error fails with the exception message
                    // after a fixed prefix.
                    post(answer, null, "数据错误: " + e.getMessage());
                }
            }
        });
    }

    private void post(final Answer answer, final JSONObject data, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Non-null data goes to onData; otherwise onFail runs with the message.
                if (data != null) {
                    answer.onData(data);
                } else {
                    answer.onFail(msg);
                }
            }
        });
    }
}
