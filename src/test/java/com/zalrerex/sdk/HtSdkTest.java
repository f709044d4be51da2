/*
 * Gets an MT access token from a local StubServer over OkHttp and opens the HtSdk playback in
 * openPlayback's order, recording listener calls as strings in events. The tests check init and
 * the loaded playback data, the failure path for a token the server did not issue, the playback
 * clock under speed, seek, pause and the end, and playing a downloaded lesson with comes.server
 * pointed away from the StubServer. After each test, release restores comes.server and releases
 * the singleton. JUnit creates a new instance for each test, so events starts empty every time.
 */
package com.zalrerex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.zalrerex.sdk.consts.TFMode;
import com.zalrerex.sdk.data.PlaybackDataManage;
import com.zalrerex.sdk.event.PlaybackListener;
import com.zalrerex.sdk.module.ModuleConfigHelper;
import com.zalrerex.sdk.module.PlaybackInfo;
import com.zalrerex.sdk.offline.PlaybackDownloader;
import com.zalrerex.sdk.offline.http.PreDownLoad;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;
import com.zalvarix.comes.stubserver.StubServer;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.testing.StandInServer;

import org.json.JSONObject;
import com.zalvarix.comes.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(AppTestRunner.class)
public class HtSdkTest {
    private static StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.get();
    }

    @After
    public void release() {
        System.setProperty("comes.server", server.getBaseUrl());
        HtSdk.getInstance().release();
    }

    /** The MT access token the app gets for a lesson (joinType 1: playback). */
    private static String accessToken(int teachUnitId, int joinType) throws Exception {
        // The JSON goes in the form field data; for example teachUnitId 9004 and joinType 1 send
        // {"userId":20001,"teachUnitId":9004,"joinType":1}. The token is read from
        // resultMessage.accessToken in the reply.
        Request request = new Request.Builder().url(server.getBaseUrl() + "/mt/getAccessToken")
                .post(new FormBody.Builder().add("data", "{\"userId\":20001,\"teachUnitId\":" + teachUnitId + ",\"joinType\":" + joinType + "}").build())
                .build();
        // try-with-resources closes the response and its body.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONObject("resultMessage").getString("accessToken");
        }
    }

    private HtSdk openPlayback(String token) throws InterruptedException {
        return openPlayback(token, null);
    }

    /** Opens the playback as the app's presenter does: init, then offline setting and listeners. */
    private HtSdk openPlayback(String token, String offlineId) throws InterruptedException {
        HtSdk sdk = HtSdk.getInstance();
        sdk.init(app, new FrameLayout(app), new FrameLayout(app), token, TFMode.PLAYBACK_NORMAL);
        // With a null id, setIsPlayOffline is skipped and the playback stays online.
        if (offlineId != null) {
            sdk.setIsPlayOffline(offlineId, true);
        }
        sdk.setPlaybackListener(new PlaybackListener() {
            @Override
            public void initSuccess() {
                events.add("init");
            }

            @Override
            public void onInitFail(String msg) {
                events.add("fail " + msg);
            }
        });
        sdk.setOnErrorListener((code, msg) -> events.add("error " + code));
        sdk.setOnVideoStatusChangeListener((status, msg) -> events.add("status " + status));
        // The wait ends on status 2 or on any fail entry, so a failed init also returns here;
        // callers tell the two apart from events.
        Await.until(() -> events.contains("status 2") || events.stream().anyMatch(e -> e.startsWith("fail")));
        return sdk;
    }

    @Test
    public void playbackInitReportsThePlaybackInfoToItsListener() throws Exception {
        openPlayback(accessToken(9004, 1));

        assertEquals("[init, status 2]", events.toString());
        PlaybackInfo info = PlaybackInfo.getInstance();
        assertEquals("9004", info.getLiveId());
        assertEquals(1800, info.getDurationLong());
        assertEquals("20001", info.getUser().getUid());
        assertTrue(HtSdk.getInstance().getModuleConfigHelper().getModuleEnable(ModuleConfigHelper.KEY_MOD_THEFTPROOF_PLAYBACK));
        // The second chapter must start at "300", and the chat list must hold 3 messages.
        assertEquals("300", PlaybackDataManage.getInstance().getChapterList().get(1).getTime());
        assertEquals(3, PlaybackDataManage.getInstance().getChatList().size());
    }

    @Test
    public void aTokenTheServerDidNotGiveFailsTheInitAndTellsTheErrorListener() throws Exception {
        openPlayback("mt-forged");

        // The server's failure message reaches onInitFail first, then the error listener is called
        // with code 1001.
        assertEquals("[fail access_token 无效, error 1001]", events.toString());
    }

    @Test
    public void theClockFollowsSpeedAndSeeksWithinTheLengthAutoScrollsChatAndReportsTheEnd() throws Exception {
        HtSdk sdk = openPlayback(accessToken(9004, 1));
        List<Integer> scrolled = new ArrayList<>();
        // Each chat index that auto-scroll moves to is added to scrolled.
        PlaybackDataManage.getInstance().startAutoScroll(scrolled::add, PlaybackDataManage.DataType.CHAT);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(10, sdk.getVideoCurrentTime());
        // After 10 s at normal speed the clock reads 10, and the chat has scrolled to index 0 and
        // then 1.
        assertEquals("[0, 1]", scrolled.toString());

        sdk.setPlaybackPlaySpeed(2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // At speed 2, five more seconds move the clock by 10, from 10 to 20.
        assertEquals(20, sdk.getVideoCurrentTime());

        sdk.playbackSeekTo(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Seeking back to 5 scrolls the chat back to index 0.
        assertEquals("[0, 1, 0]", scrolled.toString());

        sdk.playbackPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Half a second at speed 2 after the seek to 5 gives 6, and the pause holds the clock
        // there through the next 5 s.
        assertEquals(6, sdk.getVideoCurrentTime());

        sdk.playbackSeekTo(5000);
        // A seek past the end is clamped to the 1800-second length.
        assertEquals(1800, sdk.getVideoCurrentTime());
        sdk.playbackSeekTo(1790);
        sdk.playbackResume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // From 1790, 10 s at speed 2 runs past 1800 and ends the playback; the pause, the resume
        // and the end add status 1, 2 and 3, in that order.
        assertEquals("[init, status 2, status 1, status 2, status 3]", events.toString());
        // Index 2 is scrolled to during the final stretch before the end.
        assertEquals("[0, 1, 0, 2]", scrolled.toString());
    }

    @Test
    public void aDownloadedPlaybackPlaysFromItsDownloadWithoutTheServer() throws Exception {
        String token = accessToken(9004, 1);
        PlaybackDownloader downloader = PlaybackDownloader.getInstance();
        downloader.init(app);
        List<Integer> states = new ArrayList<>();
        downloader.addDownLoadObserver("9004", mode -> states.add(mode.state));
        downloader.appendDownloadTask(token, "9004", null, null, new PreDownLoad.OnappendDownloadListener() {
            @Override
            public void success() {
                // startDownload is called only after the append succeeds, so the task exists when
                // the download starts; an append failure is recorded in events instead.
                downloader.startDownload("9004");
            }

            @Override
            public void fail(int code, String msg) {
                events.add("append failed " + msg);
            }
        });
        Await.until(() -> states.contains(DownloadInfoMode.STATE_COMPLETE));
        DownloadInfoMode info = downloader.getDownLoadInfo("9004");
        assertEquals("文字与词汇", info.title);
        // The downloaded media file under files/ht_playback/9004/1 must be 204800 bytes.
        assertEquals(204800, new File(app.getFilesDir(), "ht_playback/9004/1").length());

        System.setProperty("comes.server", "http://127.0.0.1:9");
        openPlayback(token, "9004");

        assertEquals("[init, status 2]", events.toString());
        assertEquals(1800, PlaybackInfo.getInstance().getDurationLong());
        assertEquals(3, PlaybackDataManage.getInstance().getChatList().size());
    }
}
