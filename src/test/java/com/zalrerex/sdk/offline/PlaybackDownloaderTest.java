package com.zalrerex.sdk.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.melsanor.melsanor_live_sdk.LoopbackServer;
import com.zalrerex.sdk.offline.http.PreDownLoad;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaybackDownloaderTest {
    private LoopbackServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void appendedPlaybackDownloadsItsFilesAndTellsTheObserver() throws Exception {
        server = new LoopbackServer();
        byte[] video = new byte[300 * 1024];
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) i;
        }
        server.answer("/files/pb1.mp4", video);
        server.answer("/mt/sdk/playback/download", "{\"code\":0,\"data\":{\"title\":\"第一讲\",\"duration\":60,\"files\":[{\"url\":\""
                + server.baseUrl() + "/files/pb1.mp4\",\"size\":" + video.length + "}]}}");
        System.setProperty("comes.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();

        PlaybackDownloader downloader = PlaybackDownloader.getInstance();
        downloader.init(app);
        List<Integer> states = new ArrayList<>();
        downloader.addDownLoadObserver("pb1", mode -> states.add(mode.state));
        boolean[] appended = new boolean[1];
        downloader.appendDownloadTask("token-1", "pb1", null, null, new PreDownLoad.OnappendDownloadListener() {
            @Override
            public void success() {
                appended[0] = true;
                downloader.startDownload("pb1");
            }

            @Override
            public void fail(int code, String msg) {
            }
        });

        long deadline = System.currentTimeMillis() + 10000;
        while (!states.contains(DownloadInfoMode.STATE_COMPLETE) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(appended[0]);
        assertTrue(server.requests.get("/mt/sdk/playback/download").contains("access_token=token-1"));
        assertTrue(states.contains(DownloadInfoMode.STATE_DOWNLOADING));
        assertEquals(DownloadInfoMode.STATE_COMPLETE, (int) states.get(states.size() - 1));
        DownloadInfoMode info = downloader.getDownLoadInfo("pb1");
        assertEquals("第一讲", info.title);
        assertEquals(video.length, info.finishSize);
        assertEquals(video.length, info.totalSize);
        assertEquals(video.length, new File(app.getFilesDir(), "ht_playback/pb1/0").length());
    }
}
