package com.melsanor.melsanor_live_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.listener.entity.Room;
import com.melsanor.melsanor_live_sdk.offline.DownloadInfoMode;
import com.melsanor.melsanor_live_sdk.offline.OfflineDownloadCenter;
import com.melsanor.melsanor_live_sdk.offline.OfflineManager;
import com.melsanor.melsanor_live_sdk.offline.entity.VideoFullMessageEntity;
import com.melsanor.melsanor_live_sdk.offline.listener.OfflineListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MelsanorLiveSdkTest {
    private LoopbackServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new LoopbackServer();
        System.setProperty("comes.server", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        server.answer("/livesdk/auth", "{\"rs\":0,\"addr\":\"//127.0.0.1/livesdk/gate\",\"token\":\"live-token\"}");
        server.answer("/livesdk/stream/report", "{}");
        server.answer("/livesdk/video/heartbeat", "{}");
        server.answer("/livesdk/h/get_live_message_history",
                "{\"result\":0,\"message_list\":[{\"user_name\":\"老师\",\"message_content\":\"你好\",\"message_ts\":5}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String playUrl(String file, long size) {
        return "{\"sUrl\":\"" + server.baseUrl() + "/files/" + file + "\",\"sFormat\":\"mp4\",\"lFileSize\":" + size + ",\"iDuration\":60.0,"
                + "\"eMediaType\":1,\"sequenceInfos\":[{\"iStart\":0.0,\"iDuration\":60.0,\"lSequence\":1000}],\"sharedPlaybackUrlInfos\":[]}";
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void playbackAuthenticatesLogsInAndHandsOverTheRoom() throws Exception {
        server.answer("/livesdk/video/login", "{\"iCode\":0,\"iUserId\":7,\"roomInfo\":{\"iRoomId\":42,\"iImId\":420,\"iStatus\":4,"
                + "\"page\":{\"iCoursewareId\":1,\"iPageId\":2,\"iWidth\":800,\"iHeight\":600}},\"videoPlayUrls\":[" + playUrl("v42.mp4", 0) + "]}");
        MelsanorLiveSdk sdk = MelsanorLiveSdk.getInstance();
        List<String> auth = new ArrayList<>();
        List<Room> rooms = new ArrayList<>();
        sdk.init(new FrameLayout(app), new FrameLayout(app), "user-token", "melsanor_CGO_bkll", "42", false, "3.2.20",
                new OnAuthListener() {
                    @Override
                    public void onAuthSuccess() {
                        auth.add("ok");
                    }

                    @Override
                    public void onAuthFailed(String msg, Exception e, int code) {
                        auth.add(msg);
                    }
                });
        sdk.setOnReceiveRoomInfoListener(rooms::add);

        waitFor(() -> !rooms.isEmpty());

        assertEquals("[ok]", auth.toString());
        String authRequest = server.requests.get("/livesdk/auth");
        assertTrue(authRequest, authRequest.contains("\"liveId\":42") && authRequest.contains("\"type\":2")
                && authRequest.contains("\"liveType\":\"video\""));
        assertTrue(server.requests.get("/livesdk/video/login").contains("\"sToken\":\"live-token\""));
        assertEquals(42, rooms.get(0).getRoomId());
        assertEquals(4, rooms.get(0).getStatus());
        sdk.onDestroy();
    }

    @Test
    public void offlineDownloadStoresCourseChatAndVideoAndReportsCompletion() throws Exception {
        byte[] video = new byte[150 * 1024];
        server.answer("/files/v43.mp4", video);
        server.answer("/files/p1.png", new byte[]{1, 2, 3});
        String page = "{\\\"sUrl\\\":\\\"" + server.baseUrl() + "/files/p1.png\\\",\\\"iWidth\\\":800,\\\"iHeight\\\":600}";
        server.answer("/livesdk/video/getfullmsg", "{\"roomInfo\":{\"iRoomId\":43,\"iImId\":430,\"iStatus\":4},\"videoPlayUrls\":["
                + playUrl("v43.mp4", video.length) + "],\"sequenceMap\":{\"1000\":[{\"eType\":10008,\"bytes\":\"" + page + "\"}]}}");
        OfflineManager manager = OfflineManager.getInstance();
        manager.init(app, 3);
        List<Integer> states = new ArrayList<>();
        manager.addDownLoadObserver("43", mode -> states.add(mode.getState()));
        List<String> outcome = new ArrayList<>();
        manager.startDownload("user-token", "melsanor_CGO_bkll", "43", new OfflineListener() {
            @Override
            public void success() {
                outcome.add("success");
            }

            @Override
            public void fail(String msg, Exception e) {
                outcome.add(msg);
            }
        });

        waitFor(() -> states.contains(32) && OfflineDownloadCenter.getInstance().isDownloaded("43"));

        assertEquals("[success]", outcome.toString());
        assertTrue(server.requests.get("/livesdk/video/getfullmsg").contains("\"sToken\":\"live-token\""));
        assertEquals(32, (int) states.get(states.size() - 1));
        DownloadInfoMode info = manager.getDownLoadInfo("43");
        assertEquals(video.length, info.getTotalSize());
        assertEquals(video.length, info.getFinish());
        VideoFullMessageEntity course = OfflineDownloadCenter.getInstance().loadCourseInfo("43");
        assertNotNull(course);
        String local = course.getVideoPlayUrls()[0].getsUrl();
        assertEquals(video.length, new File(local).length());
        assertEquals("你好", OfflineDownloadCenter.getInstance().loadChatRecords("43").get(0).getMessage_content());
    }
}
