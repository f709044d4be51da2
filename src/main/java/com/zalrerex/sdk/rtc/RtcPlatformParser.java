/*
 * Turns RTC command strings and their JSON payloads into typed callbacks on four optional
 * listeners. dispatch checks whether the payload's xid matches the local xid in MtConfig. Then,
 * for each command, it parses a RtcUserEntity or reads integer fields and calls the matching
 * listener, dropping the event when that listener is unset. Listeners are set through the setters,
 * and clear removes all of them.
 */
package com.zalrerex.sdk.rtc;

import android.text.TextUtils;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;

import org.json.JSONObject;

public final class RtcPlatformParser {

    private RtcPowerListener powerListener;
    private RtcStatusListener statusListener;
    private RtcMemberListener memberListener;
    private RtcMediaListener mediaListener;

    /**
     * Used for rtc:stop and when the local user goes down or is kicked; it reports xid -1, job 2
     * and isExecute false to the power listener.
     */
    private void resetPower() {
        if (this.powerListener != null) {
            this.powerListener.onPower(-1, 2, false);
        }
    }

    public final void clear() {
        this.powerListener = null;
        this.statusListener = null;
        this.memberListener = null;
        this.mediaListener = null;
    }

    /**
     * The empty check also guards the string switch, which would throw NullPointerException on
     * null data. isMe is false whenever jsonObj is null or has no xid, and unknown commands are
     * ignored.
     */
    public final void dispatch(String data, JSONObject jsonObj) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        RtcPlatformParser platformParser = this;
        boolean isMe = jsonObj != null && !TextUtils.isEmpty(jsonObj.optString("xid")) && MtConfig.xid.equals(jsonObj.optString("xid"));
        int i;
        switch (data) {
            case "rtc:start":
                if (platformParser.statusListener != null) {
                    platformParser.statusListener.onOpen();
                    return;
                }
                return;
            case "rtc:stop":
                platformParser.resetPower();
                if (platformParser.statusListener != null) {
                    platformParser.statusListener.onClose();
                    return;
                }
                return;
            case "rtc:up":
                if (jsonObj != null) {
                    RtcUserEntity zhuboEntity = RtcUserEntity.parseData(jsonObj.toString());
                    if (platformParser.memberListener != null) {
                        platformParser.memberListener.onUp(isMe, zhuboEntity);
                        return;
                    }
                    return;
                }
                return;
            // For the local user only the power reset happens and no onDown is sent; other users
            // are parsed and passed on with isMe false.
            case "rtc:down":
                if (isMe) {
                    platformParser.resetPower();
                    return;
                } else if (platformParser.memberListener != null && jsonObj != null) {
                    platformParser.memberListener.onDown(isMe, RtcUserEntity.parseData(jsonObj.toString()));
                    return;
                } else {
                    return;
                }
            // Unlike rtc:down, a local kick both resets power and reaches onKick.
            case "rtc:kick":
                if (isMe) {
                    platformParser.resetPower();
                }
                if (platformParser.memberListener != null && jsonObj != null) {
                    RtcUserEntity kickEntity = RtcUserEntity.parseData(jsonObj.toString());
                    platformParser.memberListener.onKick(isMe, kickEntity);
                    return;
                }
                return;
            // A missing xid or job arrives as -1, and isExecute is true here, in contrast to
            // resetPower.
            case "rtc:power":
                if (jsonObj != null) {
                    i = jsonObj.optInt("xid", -1);
                    int job = jsonObj.optInt("job", -1);
                    if (platformParser.powerListener != null) {
                        platformParser.powerListener.onPower(i, job, true);
                        return;
                    }
                    return;
                }
                return;
            // job selects the callback: 1 is video open, 2 video close, 3 audio open and 4 audio
            // close, and any other value is dropped; status defaults to 0. Example: a local-user
            // payload with job 3 and status 10 is skipped, while the same payload for another user
            // calls onAudioOpen.
            case "rtc:media":
                if (platformParser.mediaListener == null || jsonObj == null) {
                    return;
                }
                int job2 = jsonObj.optInt("job", -1);
                i = jsonObj.optInt("xid", -1);
                int status = jsonObj.optInt("status", 0);
                // statuses 10 and 11 are ignored for the local user
                if (!isMe || !(status == 10 || status == 11)) {
                    switch (job2) {
                        case 1:
                            platformParser.mediaListener.onVideoOpen(i, isMe, status);
                            return;
                        case 2:
                            platformParser.mediaListener.onVideoClose(i, isMe, status);
                            return;
                        case 3:
                            platformParser.mediaListener.onAudioOpen(i, isMe, status);
                            return;
                        case 4:
                            platformParser.mediaListener.onAudioClose(i, isMe, status);
                            return;
                        default:
                            return;
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * RtcManager2 implements all four interfaces and registers itself for each one in its init.
     */
    public interface RtcPowerListener {
        void onPower(int xid, int job, boolean isExecute);
    }

    public interface RtcMemberListener {
        void onKick(boolean isMe, RtcUserEntity entity);

        void onUp(boolean isMe, RtcUserEntity entity);

        void onDown(boolean isMe, RtcUserEntity entity);
    }

    public interface RtcStatusListener {
        void onClose();

        void onOpen();
    }

    public interface RtcMediaListener {
        void onVideoOpen(int xid, boolean isMe, int status);

        void onVideoClose(int xid, boolean isMe, int status);

        void onAudioOpen(int xid, boolean isMe, int status);

        void onAudioClose(int xid, boolean isMe, int status);
    }

    public final void setPowerListener(RtcPowerListener powerListener) {
        this.powerListener = powerListener;
    }

    public final void setMemberListener(RtcMemberListener memberListener) {
        this.memberListener = memberListener;
    }

    public final void setStatusListener(RtcStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public final void setMediaListener(RtcMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }
}
