/*
 * Exercises the live SDK under the app's Robolectric runner with real network calls: live and
 * playback sign-in, confirmation of a sent chat message, refusal of a made-up token, offline
 * download of a course, chat history per room, page image caching, host lookup from a background
 * task, pause and continue handling, and courseware scrolling across a page switch. Callbacks
 * record into plain lists. Each test waits with Await.until for the entry it expects and then
 * asserts on the recorded contents and order. The tests that init MelsanorLiveSdk end with
 * onDestroy.
 */
package com.melsanor.melsanor_live_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.zalvarix.comes.testing.Await;
import org.robolectric.RuntimeEnvironment;

import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.courseware.ui.CourseWareView;
import com.melsanor.melsanor_live_sdk.listener.entity.Room;
import com.melsanor.melsanor_live_sdk.offline.DownloadInfoMode;
import com.melsanor.melsanor_live_sdk.offline.OfflineDownloadCenter;
import com.melsanor.melsanor_live_sdk.offline.OfflineManager;
import com.melsanor.melsanor_live_sdk.offline.entity.VideoFullMessageEntity;
import com.melsanor.melsanor_live_sdk.offline.listener.OfflineListener;
import com.melsanor.melsanor_live_sdk.session.BaseSession;
import com.melsanor.melsanor_live_sdk.session.LiveSession;
import com.melsanor.melsanor_live_sdk.utils.JsonUtils;
import com.melsanor.melsanor_live_sdk.utils.PageImageCache;
import com.melsanor.melsanor_live_sdk.utils.SdkUtils;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveForbidStatus;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveUserInOutNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ContinueLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PageScrollNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PauseLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlayUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;

import com.zalvarix.comes.data.BkllRespository;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.utils.AccountHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(AppTestRunner.class)
public class MelsanorLiveSdkTest {
    /** The SDK token that the app's server hands the signed-in student, as the app asks for it; the SDK's auth takes no other. */
    private static String userToken() throws Exception {
        // blockingFirst waits for each repository call's first value, so the password sign-in is
        // stored in AccountHelper before changeToken runs; the SDK token is read from the
        // zenvetiaUserToken field of changeToken's JSON reply.
        AccountHelper.getInstance().login(new BkllRespository().loginPassword("13800000001", "abc12345").blockingFirst());
        return new JSONObject(new BkllRespository().changeToken(20001).blockingFirst()).getString("zenvetiaUserToken");
    }

    /**
     * A success records "ok" and a failure records its message, so one successful auth reads
     * "[ok]"; the failure's exception and code are dropped.
     */
    private static OnAuthListener authInto(List<String> auth) {
        return new OnAuthListener() {
            @Override
            public void onAuthSuccess() {
                auth.add("ok");
            }

            @Override
            public void onAuthFailed(String msg, Exception e, int code) {
                auth.add(msg);
            }
        };
    }

    @Test
    public void liveRoomLogsInAndASentChatMessageIsConfirmed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MelsanorLiveSdk sdk = MelsanorLiveSdk.getInstance();
        List<String> auth = new ArrayList<>();
        List<Room> rooms = new ArrayList<>();
        List<String> chat = new ArrayList<>();
        // Live mode (the boolean true) for room 9002. The room and IM listeners are registered
        // only after init returns, so the test relies on room info and the IM login arriving
        // asynchronously, after that point.
        sdk.init(new FrameLayout(app), new FrameLayout(app), userToken(), "melsanor_CGO_bkll", "9002", true, "3.2.20", authInto(auth));
        sdk.setOnReceiveRoomInfoListener(rooms::add);
        sdk.setImListener(new ImListener() {
            @Override
            public void onImLoginSuccess(ImLiveLoginRes.DataBean data) {
                chat.add("login");
            }

            @Override
            public void onImLoginFailed(int result, String desc) {
                chat.add("login failed " + result);
            }

            @Override
            public void onSendMsgSuccess(ImLiveSendMsgRes.DataBean data) {
                chat.add("sent " + data.getMsgData());
            }

            @Override
            public void onSendMsgFailed(int result, ImLiveSendMsgRes.DataBean data) {
                chat.add("send failed " + result);
            }

            @Override
            public void onReceiveMsgNotify(ImLiveReceiveMsgNotify.DataBean data) {
                chat.add("received " + data.getMsgData());
            }

            @Override
            public void onChatRoomDissolve() {
            }

            @Override
            public void onUserBatchOffline(int count) {
            }

            @Override
            public void onUserInOutNotify(ImLiveUserInOutNotify.DataBean data) {
            }

            @Override
            public void onImKickOutNotify(int type) {
            }

            @Override
            public void onForbidStatusNotify(ImLiveForbidStatus.DataBean data, boolean forbidden) {
            }

            @Override
            public void onVideoMsgRecordFetch(List<PullVideoMsgRecord.MessageRecord> records) {
            }

            @Override
            public void onVideoMsgRecordFetchFailed(String reason) {
            }
        });

        // The message is sent only once the IM login has been reported.
        Await.until(() -> chat.contains("login"));
        sdk.sendMsg("老师好");
        Await.until(() -> chat.contains("sent 老师好"));

        assertEquals("[ok]", auth.toString());
        assertEquals(9002, rooms.get(0).getRoomId());
        // The expected list has no "received" entry, so the sender does not get its own message
        // back through onReceiveMsgNotify.
        assertEquals("[login, sent 老师好]", chat.toString()); // the room's other members receive it
        sdk.onDestroy();
    }

    @Test
    public void playbackAuthenticatesLogsInAndHandsOverTheRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MelsanorLiveSdk sdk = MelsanorLiveSdk.getInstance();
        List<String> auth = new ArrayList<>();
        List<Room> rooms = new ArrayList<>();
        // The same init with the live flag false and room 9101 takes the playback path; no IM
        // listener is set, and the arrival of room info alone ends the wait.
        sdk.init(new FrameLayout(app), new FrameLayout(app), userToken(), "melsanor_CGO_bkll", "9101", false, "3.2.20", authInto(auth));
        sdk.setOnReceiveRoomInfoListener(rooms::add);

        Await.until(() -> !rooms.isEmpty());

        assertEquals("[ok]", auth.toString());
        assertEquals(9101, rooms.get(0).getRoomId());
        assertEquals(4, rooms.get(0).getStatus());
        sdk.onDestroy();
    }

    @Test
    public void aTokenTheServerDidNotIssueIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> auth = new ArrayList<>();
        // The token is passed straight to init without userToken; exactly one auth callback must
        // arrive, and it must carry a failure message rather than "ok".
        MelsanorLiveSdk.getInstance().init(new FrameLayout(app), new FrameLayout(app), "zt-made-up", "melsanor_CGO_bkll", "9101", false, "3.2.20", authInto(auth));
        Await.until(() -> !auth.isEmpty());
        assertEquals(1, auth.size());
        assertNotEquals("ok", auth.get(0));
        MelsanorLiveSdk.getInstance().onDestroy();
    }

    @Test
    public void offlineDownloadStoresCourseChatAndVideoAndReportsCompletion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OfflineManager manager = OfflineManager.getInstance();
        manager.init(app, 3);
        List<Integer> states = new ArrayList<>();
        // The observer is keyed by room id and records every state the download reports. The wait
        // needs both state 32 and the download centre's isDownloaded, because the two are checked
        // separately.
        manager.addDownLoadObserver("9101", mode -> states.add(mode.getState()));
        List<String> outcome = new ArrayList<>();
        manager.startDownload(userToken(), "melsanor_CGO_bkll", "9101", new OfflineListener() {
            @Override
            public void success() {
                outcome.add("success");
            }

            @Override
            public void fail(String msg, Exception e) {
                outcome.add(msg);
            }
        });

        Await.until(() -> states.contains(32) && OfflineDownloadCenter.getInstance().isDownloaded("9101"));

        assertEquals("[success]", outcome.toString());
        // State 32 must also be the last one recorded, so no state change follows it.
        assertEquals(32, (int) states.get(states.size() - 1));
        DownloadInfoMode info = manager.getDownLoadInfo("9101");
        // Total and finished size must agree. The first play URL in the stored course info must
        // point to a local file of the same length, which shows the video was written to disk in
        // full.
        assertEquals(153600, info.getTotalSize());
        assertEquals(153600, info.getFinish());
        VideoFullMessageEntity course = OfflineDownloadCenter.getInstance().loadCourseInfo("9101");
        assertNotNull(course);
        String local = course.getVideoPlayUrls()[0].getsUrl();
        assertEquals(153600, new File(local).length());
        // The first stored chat record of room 9101 must hold the same text that the history test
        // expects for that room.
        assertEquals("同学们好", OfflineDownloadCenter.getInstance().loadChatRecords("9101").get(0).getMessage_content());
    }

    @Test
    public void stoppingTheHostBeforeInitDoesNothing() {
        // onStop is called with no init in this test and must return without throwing; there is no
        // other assertion.
        MelsanorLiveSdk.getInstance().onStop();
    }

    @Test
    public void twoRoomsChatHistoriesFetchedTogetherKeepTheirOwnRoom() throws Exception {
        List<String> stored = new ArrayList<>();
        MessageHistoryFetcher fetcher = new MessageHistoryFetcher(new MessageHistoryFetcher.MessageHistoryCallback() {
            @Override
            public void onComplete(String result, long liveId) {
                stored.add(liveId + " " + result);
            }

            @Override
            public void onError(String result) {
                stored.add(result);
            }
        });
        // Two fetches start back to back on one fetcher, so both are in flight together; each
        // result has to come back with the live id it was fetched for.
        fetcher.fetchHistory(9101);
        fetcher.fetchHistory(9006);

        Await.until(() -> stored.size() == 2);

        // Sorting makes the checks independent of which fetch finishes first; "9006 …" sorts
        // before "9101 …".
        Collections.sort(stored);
        assertTrue(stored.get(0), stored.get(0).startsWith("9006 ") && stored.get(0).contains("今天讲郭沫若"));
        assertTrue(stored.get(1), stored.get(1).startsWith("9101 ") && stored.get(1).contains("同学们好"));
    }

    @Test
    public void aPageBatchWhoseImagesAreAllOnDiskCompletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The page URL is built from the comes.server system property.
        List<String> pages = Collections.singletonList(System.getProperty("comes.server") + "/livesdk/page/9101-1.png");
        String dir = new File(app.getFilesDir(), "ppt-9101").getPath();
        List<Integer> done = new ArrayList<>();
        PageImageCache.BatchCacheCallback callback = recordingInto(done);
        // The first batch downloads the single page into files/ppt-9101 and is waited for before
        // the second batch is started.
        PageImageCache.getInstance().cacheBatch(9101, pages, dir, callback);
        Await.until(() -> done.size() == 1);

        // The course is downloaded again: its page is on disk by now.
        PageImageCache.getInstance().cacheBatch(9101, pages, dir, callback);
        Await.until(() -> done.size() == 2);

        // The first batch reports size 1 and the repeat reports 0, so a page already on disk is
        // not counted again; both batches still end through onBatchComplete.
        assertEquals("[1, 0]", done.toString());
    }

    /** A batch callback that records each batch's size, or -1 for a failed batch. */
    private static PageImageCache.BatchCacheCallback recordingInto(List<Integer> done) {
        return new PageImageCache.BatchCacheCallback() {
            @Override
            public void onBatchComplete(long batchId, int size) {
                done.add(size);
            }

            @Override
            public void onBatchFailed(long batchId, Exception exception) {
                done.add(-1);
            }
        };
    }

    @Test
    public void aPageBatchWhoseServerNeverAnswersFails() throws Exception {
        // Port 0 lets the system choose a free port; the backlog is 1 and the socket listens on
        // loopback only.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        List<Socket> stalled = new ArrayList<>();
        // This thread accepts exactly one connection, keeps that socket open without writing to
        // it, then closes the listening socket.
        new Thread(() -> {
            try {
                stalled.add(server.accept()); // takes the request and never answers; the retries are refused
                server.close();
            } catch (IOException ignored) {
            }
        }).start();
        String dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ppt-9102").getPath();
        List<Integer> done = new ArrayList<>();
        PageImageCache.getInstance().cacheBatch(9102, Collections.singletonList("http://127.0.0.1:" + server.getLocalPort() + "/9102-1.png"), dir, recordingInto(done));

        // The batch can end only through onBatchFailed, recorded as -1, so the test depends on the
        // cache giving up on a connection that never answers.
        Await.until(() -> done.size() == 1);

        assertEquals("[-1]", done.toString());
    }

    @Test
    public void aHostLookedUpFromInsideAnotherTaskIsAnswered() throws Exception {
        List<String> ips = new ArrayList<>();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... none) {
                // getHostIp runs inside another AsyncTask's doInBackground, and its result comes
                // back through onPostExecute on the main looper.
                return SdkUtils.getHostIp("127.0.0.1");
            }

            @Override
            protected void onPostExecute(String ip) {
                ips.add(ip);
            }
        }.execute();

        Await.until(() -> ips.size() == 1);

        // A literal IP address comes back unchanged.
        assertEquals("[127.0.0.1]", ips.toString());
    }

    @Test
    public void aContinueDuringThePauseDelayKeepsTheLiveGoingWithNoLiveListener() {
        List<Integer> statuses = new ArrayList<>();
        // The session is built directly in live mode for room 9002, with a null last argument in
        // place of a live listener.
        LiveSession session = new LiveSession(new WeakReference<>(RuntimeEnvironment.getApplication()), "zt-any", "9002", "melsanor_CGO_bkll", true, null);
        session.setPlayerControl(new BaseSession.PlayerControl() {
            @Override
            public void onStatusChanged(int status) {
                statuses.add(status);
            }

            @Override
            public void onPlayUrlChanged(PlayUrlInfo playUrlInfo) {
            }

            @Override
            public void onPlaybackUrlChanged(PlaybackUrlInfo playbackUrlInfo) {
            }

            @Override
            public void onPageChanged(Page page) {
            }

            @Override
            public long getEndDelay() {
                return 3000; // the player's buffer
            }

            @Override
            public long getServerTime() {
                return 0;
            }

            @Override
            public boolean isPlaying() {
                return true;
            }

            @Override
            public void notifyReady() {
            }

            @Override
            public void stopPlayer() {
            }
        });

        session.onPauseLive(new PauseLive());
        session.onContinueLive(new ContinueLive());
        // Five seconds is longer than the 3000 ms that getEndDelay returns, so any work the pause
        // scheduled with that delay has had time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The only status reported is STATUS_LIVING, so the pause never surfaced as a status
        // change, and the null listener caused no exception.
        assertEquals("[" + LiveSession.STATUS_LIVING + "]", statuses.toString());
    }

    @Test
    public void aPageSwitchDuringAScrollLeavesTheNewPageUnscrolled() {
        CourseWareView view = new CourseWareView(RuntimeEnvironment.getApplication());
        // The view is measured and laid out at 1000×500, matching iTabulaWidth and iTabulaHeight
        // in the page JSON; idle runs any work posted during layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 500);
        shadowOf(Looper.getMainLooper()).idle();
        // %d is the page id. The image is 1000×3000 over a 1000×500 board, so the page can scroll
        // vertically.
        String page = "{iCoursewareId:1,iPageId:%d,iWidth:1000,iHeight:3000,iTabulaWidth:1000,iTabulaHeight:500}";
        view.showPage(JsonUtils.fromJson(String.format(page, 1), Page.class), true);
        view.onImageSize(1000, 3000, false); // a tall page, scrolled by the teacher
        // Two scroll notices for page 1 (positions 100, then 80) are given just before page 2 is
        // shown.
        view.onPageScroll(JsonUtils.fromJson("{iCoursewareId:1,iPageId:1,iScrollPosition:100}", PageScrollNotify.class));
        view.onPageScroll(JsonUtils.fromJson("{iCoursewareId:1,iPageId:1,iScrollPosition:80}", PageScrollNotify.class));

        view.showPage(JsonUtils.fromJson(String.format(page, 2), Page.class), true);
        view.onImageSize(1000, 3000, false);
        // Idling a second lets any scroll still posted for page 1 run; the new page's tabula view
        // must then be at scrollY 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(0, view.findViewById(R.id.tabula_view).getScrollY());
    }
}
