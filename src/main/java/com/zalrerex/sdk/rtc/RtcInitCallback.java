/*
 * Handles the result of fetching RTC room data and brings the manager's engine up from it. On
 * success it marks the manager ready and initialises the engine with the app ID and the manager's
 * audio flag. It then sets the encoder and role, shows the given user if there is one, joins the
 * channel and renders each user queued while the engine was not ready. Failures go to the
 * manager's error listener with an "rtc:" prefix.
 */
package com.zalrerex.sdk.rtc;

import android.view.SurfaceView;

import com.zalrerex.sdk.log.ZalreRexLogger;
import com.zalrerex.sdk.model.RtcModel;
import com.zalrerex.sdk.rtc.entity.RtcEntity;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.utils.VideoEncoderTransferUtils;

final class RtcInitCallback implements RtcModel.OnRtcInitCallback {
    private RtcManager manager;
    private RtcUserEntity entity;

    RtcInitCallback(RtcManager manager, RtcUserEntity entity) {
        this.manager = manager;
        this.entity = entity;
    }

    @Override
    public void onInitFail(int code, String msg) {
        ZalreRexLogger.i("rtc初始化失败,code=" + code + ",msg=" + msg);
        if (null != manager.errorListener) {
            manager.errorListener.onError(code, "rtc:" + msg);
        }
    }

    @Override
    public void onInitSuccess(RtcEntity rtcEntity) {
        // A null room entity, or an engine already set to null by stopRtc, stops here; engineReady
        // stays false, so later step-ups keep queuing.
        if (null == rtcEntity || null == manager.rtcEngine) {
            if (null != manager.errorListener) {
                manager.errorListener.onError(10010, "rtc:rtcEngineHandler:值为空");
            }

            return;
        }
        // engineReady is set before the step-up and queue drain below, so onStepUp creates real
        // views instead of queuing the users again.
        manager.engineReady = true;
        ZalreRexLogger.i("rtc初始化成功");
        manager.rtcEngine.init(rtcEntity.getAppID(), manager.audioEnabled);
        //设置推流画面分辨率
        manager.rtcEngine.setVideoEncoderConfig(VideoEncoderTransferUtils.transferVideoEncoder(manager.videoProfile));
        //设置当前角色
        manager.rtcEngine.setClientRole(entity == null ? 2 : 1);
        if (entity != null) {
            SurfaceView surfaceView = manager.onStepUp(entity.isMe(), entity);
            if (null != manager.memberListener) {
                manager.memberListener.onUp(entity, surfaceView);
            }
        }

        manager.rtcEngine.enableRemoteStream(true);
        // The xid is parsed as an int, so a non-numeric xid throws NumberFormatException after the
        // role and the first view are already set.
        manager.rtcEngine.joinChannel(rtcEntity.getChannelKey(), rtcEntity.getChannel(), Integer.parseInt(rtcEntity.getXid()));
        //处理初始化完成前等待渲染的用户
        if (null != manager.pendingUsers) {
            RtcUserEntity userEntity;
            // poll removes each user as it is handled, so every queued user gets one real view.
            // memberListener receives this second onUp after the placeholder view it was given
            // earlier.
            while ((userEntity = manager.pendingUsers.poll()) != null) {
                SurfaceView surfaceView = manager.onStepUp(userEntity.isMe(), userEntity);
                if (null != manager.memberListener) {
                    manager.memberListener.onUp(userEntity, surfaceView);
                }
            }
        }
    }
}
