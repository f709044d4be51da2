/*
 * Serializes every call into an Agora RtcEngine onto one dedicated looper thread. run() prepares a
 * Looper, creates the MessageHandler bound to it and then raises the ready flag. Callers must
 * start this thread and wait for ready before using any method, because each method dereferences
 * messageHandler. Off the controller thread, each public operation packs its arguments into a
 * Message tagged with an int code, and MessageHandler.handleMessage unpacks them and calls the
 * same method again, now on this thread, where it reaches the engine. The engine is itself created
 * by an RtcEngineInitializer posted to the same queue, so it runs before any call queued after it.
 */
package com.zalrerex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;

import com.zalrerex.whiteboard.presenter.watch.ImageLoader;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * rtc engine调用控制器
 * 包装Engine调用为一个线程序列调用
 */
public final class RtcEngineController extends Thread {
    /**
     * Package-visible so RtcEngineInitializer can hand it to RtcEngine.create and read the package
     * name for the log path.
     */
    final Context context;
    /**
     * Set by RtcEngineInitializer on the controller thread and cleared by release. It stays null
     * until the posted initializer has run, and every engine call below returns early while it is
     * null.
     */
    RtcEngine engine;
    /**
     * Created in run() and bound to this thread's Looper; until then it is null, so any public
     * call made earlier throws NullPointerException.
     */
    private MessageHandler messageHandler;
    /**
     * Volatile so a thread polling in waitUntilReady sees the write made in run(). It is set only
     * after messageHandler exists and is cleared again by release.
     */
    private volatile boolean ready;
    /**
     * Applied on every setClientRole; if it is still null at that point, a default is built there
     * and kept for later calls.
     */
    private VideoEncoderConfiguration encoderConfig;
    private ImageLoader imageLoader;

    public RtcEngineController(Context ctx) {
        context = ctx;
        imageLoader = new ImageLoader();
    }

    /**
     * Posts engine creation to the controller thread and returns the current field. On a first
     * call that field is still null unless the controller thread has already run the initializer,
     * so read getEngine later or rely on calls queued afterwards. A second call made before the
     * first post has run also sees null and posts another initializer.
     */
    public final RtcEngine initEngine(final String appId, final IRtcEngineEventHandler handler) {
        if (engine == null) {
            messageHandler.post(new RtcEngineInitializer(this, appId, handler));
        }
        return engine;
    }

    /**
     * Busy-waits in 20 ms steps until run() has created the handler. An interrupt is printed and
     * the loop keeps waiting, so the method returns only once ready is true.
     */
    public final void waitUntilReady() {
        while (!ready) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Off-thread, the role travels as a one-element Object[] under code 8210. On the controller
     * thread the encoder configuration is applied first and then the role, and both are skipped
     * while the engine does not exist.
     */
    public final void setClientRole(int role) {
        if (Thread.currentThread() != this) {
            /* 投递至 rtc engine 控制线程 */
            Message msg = new Message();
            msg.what = 8210;
            msg.obj = new Object[]{role};
            messageHandler.sendMessage(msg);
            return;
        }

        if (engine == null) {
            return;
        }

        if (encoderConfig == null) {
            // Default of 320x240 at 15 fps with adaptive orientation, used unless setEncoderConfig
            // supplied another before this point.
            encoderConfig = new VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VD_320x240,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
        }
        engine.setVideoEncoderConfiguration(encoderConfig);
        engine.setClientRole(role);
    }

    public final void setupRemoteVideo(VideoCanvas remote) {
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = 8224;
            msg.obj = remote;
            messageHandler.sendMessage(msg);
            return;
        }

        // Reads the field once so the null check and the engine call use the same reference.
        RtcEngine engine = this.engine;
        if (engine == null) {
            return;
        }

        engine.setupRemoteVideo(remote);
    }

    /**
     * 配置本地渲染view并选择是否启用本地音视频
     *
     * @param mute     控制本地音频是否发送
     * @param enable   控制本地视频是否发送
     * @param setupSurface 配置本地渲染surface view
     */
    public final void setupLocalVideo(VideoCanvas setupSurface, boolean mute, boolean enable) {
        // Arguments travel as Object[]{canvas, mute, enable} under code 8216, autoboxed, and
        // handleMessage unboxes them in the same order.
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = 8216;
            msg.obj = new Object[]{setupSurface, mute, enable};
            messageHandler.sendMessage(msg);
            return;
        }

        RtcEngine engine = this.engine;
        if (engine == null) {
            return;
        }

        engine.setupLocalVideo(setupSurface);
        // The flag is inverted before it reaches the engine. mute=true calls
        // muteLocalAudioStream(false), so audio is sent, while mute=false stops it;
        // muteLocalAudio, by contrast, passes its flag unchanged.
        engine.muteLocalAudioStream(!mute);
        engine.enableLocalVideo(enable);

    }

    /**
     * Plain field write from whichever thread calls it. The new value reaches the engine only at
     * the next setClientRole.
     */
    public final void setEncoderConfig(VideoEncoderConfiguration encoderConfig) {
        this.encoderConfig = encoderConfig;
    }

    /**
     * 加入一个rtc音视频频道
     */
    public final void joinChannel(String channelName, String extraInfo, int uid) {
        // The two strings go in a String[] and the uid goes in arg1 under code 8208, so the int is
        // not boxed.
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = 8208;
            msg.obj = new String[]{channelName, extraInfo};
            msg.arg1 = uid;
            messageHandler.sendMessage(msg);
            return;
        }
        RtcEngine engine = this.engine;
        if (engine == null) {
            return;
        }
        engine.joinChannel(channelName, extraInfo, "", uid);
    }

    public final void enableWebSdkInteroperability(boolean enable) {
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = 8214;
            msg.obj = enable;
            messageHandler.sendMessage(msg);
            return;
        }
        RtcEngine engine = this.engine;
        if (engine == null) {
            return;
        }
        engine.enableWebSdkInteroperability(enable);
    }

    /**
     * 音视频预览。
     *
     * @param needPreview true：打开预览；false：关闭预览。
     * @param renderer    表面渲染视图。
     * @param uid          用户身份标识。
     */
    public final void startOrStopPreview(boolean needPreview, SurfaceView renderer, int uid) {
        // Payload is Object[]{needPreview, renderer, uid} under code 8212.
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = 8212;
            msg.obj = new Object[]{needPreview, renderer, uid};
            messageHandler.sendMessage(msg);
            return;
        }
        RtcEngine engine = this.engine;
        if (engine == null) {
            return;
        }

        if (needPreview) {
            // Starting binds a new canvas for the given view and uid before the preview begins.
            // Stopping only stops the preview and leaves that canvas bound.
            engine.setupLocalVideo(new VideoCanvas(renderer, 1, uid));
            engine.startPreview();
        } else {
            engine.stopPreview();
        }
    }

    public final void leaveChannel() {
        // Carries no payload; code 8209 alone tells the handler to call back here.
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = 8209;
            messageHandler.sendMessage(msg);
            return;
        }
        RtcEngine engine = this.engine;
        if (engine == null) {
            return;
        }
        engine.leaveChannel();
    }

    public final void adjustPlaybackVolume(int value) {
        if (Thread.currentThread() != this) {
            // Uses a pooled Message and carries the volume in arg1 under code 8232; the value
            // reaches adjustPlaybackSignalVolume unchanged.
            Message msg = Message.obtain();
            msg.what = 8232;
            msg.arg1 = value;
            messageHandler.sendMessage(msg);
            return;
        }
        RtcEngine engine = this.engine;
        if (engine == null) {
            return;
        }
        engine.adjustPlaybackSignalVolume(value);
    }

    public final void enableLocalVideo(boolean enabled) {
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = 8226;
            msg.obj = enabled;
            messageHandler.sendMessage(msg);
            return;
        }
        RtcEngine engine = this.engine;
        if (engine != null) {
            engine.enableLocalVideo(enabled);
        }
    }

    /**
     * 本地音频开关
     */
    public final void muteLocalAudio(boolean muted) {
        // The flag is passed straight through, so true stops sending local audio; setupLocalVideo
        // inverts its flag instead.
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = 8228;
            msg.obj = muted;
            messageHandler.sendMessage(msg);
            return;
        }
        RtcEngine engine = this.engine;
        if (engine != null) {
            engine.muteLocalAudioStream(muted);
        }
    }

    /**
     * Reads the field from any thread without waiting; it returns null before the initializer has
     * run and after release.
     */
    public final RtcEngine getEngine() {
        return engine;
    }

    /**
     * Off-thread, this queues code 4112 behind any pending calls, so those run first. On the
     * controller thread it clears ready, quits the looper, empties the handler and destroys the
     * engine.
     */
    public final void release() {
        if (Thread.currentThread() != this) {
            messageHandler.sendEmptyMessage(4112);
            return;
        }
        ready = false;

        // quit() lets the current message finish, so the rest of this method still runs;
        // Looper.loop then returns and run() ends the thread.
        Looper.myLooper().quit();
        // Discards messages still queued and detaches the owner. Once the looper has quit,
        // sendMessage from other threads is refused.
        messageHandler.release();
        if (engine != null) {
            RtcEngine.destroy();
            engine = null;
        }
        RtcEngine.destroy();
    }

    @Override
    public final void run() {
        // Must come before the handler is created, because the no-argument Handler constructor
        // binds to the calling thread's Looper.
        Looper.prepare();

        messageHandler = new MessageHandler(this);
        // Raised only after messageHandler exists, so waitUntilReady never returns too early;
        // loop() then blocks until release quits it.
        ready = true;

        Looper.loop();
    }

    /**
     * Turns queued codes back into controller calls on the looper thread, and holds its owner only
     * until release.
     */
    static final class MessageHandler extends Handler {
        private RtcEngineController owner;

        MessageHandler(RtcEngineController controller) {
            owner = controller;
        }

        public final void release() {
            removeCallbacksAndMessages(null);
            owner = null;
        }

        @Override
        public final void handleMessage(Message msg) {
            // Owner is null after release, so late messages do nothing.
            if (owner == null) {
                return;
            }
            // Each case casts msg.obj back to the exact shape its sender built. The called method,
            // now on the controller thread, skips the re-post branch and reaches the engine; codes
            // not listed are ignored.
            switch (msg.what) {
                case 8210: {
                    /* 配置 rtc engine 角色为 观众 或 主播 */
                    Object[] oa = (Object[]) msg.obj;
                    owner.setClientRole((Integer) oa[0]);
                    break;
                }
                case 8216: {
                    Object[] oa = (Object[]) msg.obj;
                    VideoCanvas setupSurface = (VideoCanvas) oa[0];
                    boolean mute = (Boolean) oa[1];
                    boolean enable = (Boolean) oa[2];
                    owner.setupLocalVideo(setupSurface, mute, enable);
                    break;
                }
                case 8224: {
                    VideoCanvas remote = (VideoCanvas) msg.obj;
                    owner.setupRemoteVideo(remote);
                    break;
                }
                case 8208: {
                    /* 加入 rtc 会议频道 */
                    String[] sa = (String[]) msg.obj;
                    owner.joinChannel(sa[0], sa[1], msg.arg1);
                    break;
                }
                case 8212: {
                    /* 配置rtc engine音视频预览窗口 */
                    Object[] oa = (Object[]) msg.obj;
                    owner.startOrStopPreview((boolean) oa[0],
                            (SurfaceView) oa[1], (int) oa[2]);
                    break;
                }
                case 8209: {
                    owner.leaveChannel();
                    break;
                }
                case 8214: {
                    boolean enabled = (boolean) msg.obj;
                    owner.enableWebSdkInteroperability(enabled);
                    break;
                }
                case 8232: {
                    int volume = msg.arg1;
                    owner.adjustPlaybackVolume(volume);
                    break;
                }
                case 8226: {
                    boolean pushScreenStream = (boolean) msg.obj;
                    owner.enableLocalVideo(pushScreenStream);
                    break;
                }
                case 8228: {
                    boolean muted = (boolean) msg.obj;
                    owner.muteLocalAudio(muted);
                    break;
                }
                case 4112: {
                    owner.release();
                    break;
                }
            }
        }
    }

}
