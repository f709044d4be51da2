package com.melsanor.melsanor_live_sdk.courseware;

import android.content.Context;

import com.melsanor.melsanor_live_sdk.utils.JsonUtils;
import com.melsanor.melsanor_live_sdk.utils.PageImageCache;
import com.melsanor.melsanor_live_sdk.utils.SdkLog;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ClientMsgBody;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EraseTrace;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PageScrollNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Trace;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.BaseVideoHttpRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.GetPageRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.VideoBatchRes;

import java.util.Map;

/**
 * Puts the courseware messages (strokes, erases, pages and page scrolls) of the room channel, the
 * video API or a downloaded course on the {@link OperationQueue}, which hands them to the view when
 * the video reaches their time.
 */
public class CoursewareManager {
    private static final String TAG = CoursewareManager.class.getSimpleName();

    private Context context;
    private long offlineLiveId;

    /**
     * Live and online playback: page images are cached as their pages arrive.
     */
    public CoursewareManager(Context context) {
        this.context = context;
    }

    /**
     * A downloaded course: pages are read from its files.
     */
    public CoursewareManager(long offlineLiveId) {
        this.offlineLiveId = offlineLiveId;
    }

    public void handleMessage(int eType, String bytes) {
        switch (eType) {
            case 10006:
                OperationQueue.getInstance().addTrace(JsonUtils.fromJson(bytes, Trace.class));
                break;
            case 10007:
                OperationQueue.getInstance().addEraseTrace(JsonUtils.fromJson(bytes, EraseTrace.class));
                break;
            case 10008:
                addPage(JsonUtils.fromJson(bytes, Page.class));
                break;
            case 10021:
                OperationQueue.getInstance().addPageScroll(JsonUtils.fromJson(bytes, PageScrollNotify.class));
                break;
            default:
                break;
        }
    }

    public void addPage(Page page) {
        if (page == null) {
            return;
        }
        if (offlineLiveId != 0) {
            page.setOffline(true);
            page.setLiveId(offlineLiveId);
        } else if (context != null) {
            PageImageCache.getInstance().cacheImage(page, context);
        }
        OperationQueue.getInstance().addPage(page);
    }

    /**
     * @return false when the token is no longer valid, so the caller logs in again
     */
    public boolean handlePageResponse(String body) {
        try {
            GetPageRes res = JsonUtils.fromJson(body, GetPageRes.class);
            if (isTokenExpired(res)) {
                return false;
            }
            addPage(res.getPage());
        } catch (Exception e) {
            SdkLog.errorWithTag(TAG, e);
        }
        return true;
    }

    /**
     * @return false when the token is no longer valid, so the caller logs in again
     */
    public boolean handleIncrementalResponse(String body) {
        try {
            VideoBatchRes res = JsonUtils.fromJson(body, VideoBatchRes.class);
            if (isTokenExpired(res)) {
                return false;
            }
            Map<Long, ClientMsgBody[]> sequenceMap = res.getSequenceMap();
            if (sequenceMap == null) {
                return true;
            }
            for (ClientMsgBody[] bodies : sequenceMap.values()) {
                for (ClientMsgBody msgBody : bodies) {
                    handleMessage(msgBody.geteType(), msgBody.getBytes());
                }
            }
        } catch (Exception e) {
            SdkLog.errorWithTag(TAG, e);
        }
        return true;
    }

    private boolean isTokenExpired(BaseVideoHttpRes res) {
        if (res == null) {
            return true;
        }
        Error err = res.getErr();
        return err != null && (err.getiCode() == 40002 || err.getiCode() == 40004);
    }
}
