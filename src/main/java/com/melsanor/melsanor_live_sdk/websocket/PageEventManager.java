/*
 * Handles the page-related share of room messages, namely trace add, trace erase, page change and
 * page scroll, by decoding the JSON payload and forwarding it to the CoursewareSynchronizer
 * singleton. Live messages arrive through dispatch from LiveWsChannel, while single or batched
 * page results from video HTTP responses arrive through onChangeVideoPage and onVideoBatchRes,
 * which first reject null or token-expired responses. The constructor used decides the page path:
 * the Context one leaves isOffline false, so page images are cached, while the liveId constructor
 * with isOffline true tags pages as offline with that liveId instead.
 */
package com.melsanor.melsanor_live_sdk.websocket;

import android.annotation.SuppressLint;
import android.content.Context;

import com.melsanor.melsanor_live_sdk.utils.JsonParser;
import com.melsanor.melsanor_live_sdk.utils.LogUtil;
import com.melsanor.melsanor_live_sdk.utils.SimpleImageLoader;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ClientMsgBody;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EraseTrace;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PageScrollNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Trace;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.BaseVideoHttpRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.GetPageRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.VideoBatchRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PageEventManager {

    private Context mContext;

    /**
     * Read only on the offline path, where setPageToOffline copies it onto each page.
     */
    long liveId;
    boolean isOffline;

    public PageEventManager(Context context) {
        this.mContext = context;
    }

    public PageEventManager(long liveId, boolean isOffline) {
        this.liveId = liveId;
        this.isOffline = isOffline;
    }

    /**
     * Same routing as dispatch, but taking a whole message body; onVideoBatchRes calls it for each
     * batched entry.
     */
    public void parseData(ClientMsgBody clientMsgBody) {
        int eventType = clientMsgBody.geteType();
        String bytes = clientMsgBody.getBytes();
        dispatch(eventType, bytes);
    }

    public void setPageToOffline(Page page) {
        page.setOffline(true);
        page.setLiveId(liveId);
    }

    void dispatch(int eventType, String bytes) {
        switch (eventType) {
            case 10006:
                onAddTrace(bytes);
                break;
            case 10007:
                onRemoveTrace(bytes);
                break;
            case 10008:
                onPageChange(bytes);
                break;
            case 10021:
                onPageScroll(bytes);
                break;
        }
    }

    /**
     * Returns false only for a null or token-expired response; a parse exception is logged and
     * still returns true, and handlePageChange then ignores the null page.
     */
    boolean onChangeVideoPage(String bytes) {
        Page page = null;
        try {
            GetPageRes getPageRes = JsonParser.parseJsonObject(bytes, GetPageRes.class);
            if (isTokenExpired(getPageRes)) {
                return false;
            }
            page = getPageRes.getPage();
        } catch (Exception e) {
            LogUtil.e(e);
        }
        handlePageChange(page);
        return true;
    }

    /**
     * Replays each ClientMsgBody of each sequence array through parseData, in the map's value
     * order. Returns false only for a null or token-expired response; a null or empty map returns
     * true, and an exception mid-replay is logged and also returns true, skipping the entries
     * after the failing one.
     */
    boolean onVideoBatchRes(String bytes) {
        VideoBatchRes videoBatchRes;
        try {
            videoBatchRes = JsonParser.parseJsonObject(bytes, VideoBatchRes.class);
            if (isTokenExpired(videoBatchRes)) {
                return false;
            }
            Map<?, ClientMsgBody[]> seqMap = videoBatchRes.getSequenceMap();
            if (seqMap == null || seqMap.size() == 0) {
                return true;
            }
            List<ClientMsgBody[]> msgList = new ArrayList<>(seqMap.values());
            for (ClientMsgBody[] bodies : msgList) {
                for (ClientMsgBody msgBody : bodies) {
                    parseData(msgBody);
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return true;
    }

    private boolean isTokenExpired(BaseVideoHttpRes res) {
        if (res == null) {
            return true;
        }
        Error err = res.getErr();
        // Codes 40002 and 40004 count as expired; any other error code, or no error at all, lets
        // the response through.
        if (err != null && (err.getiCode() == 40002
                || err.getiCode() == 40004)) {
            return true;
        }
        return false;
    }

    private void onAddTrace(String bytes) {
        Trace eventData = JsonParser.parseJsonObject(bytes, Trace.class);
        CoursewareSynchronizer.getInstance().onAddTrace(eventData);
    }

    private void onRemoveTrace(String bytes) {
        EraseTrace eraseTrace = JsonParser.parseJsonObject(bytes, EraseTrace.class);
        CoursewareSynchronizer.getInstance().onRemoveTrace(eraseTrace);
    }

    private void onPageChange(String bytes) {
        Page page = JsonParser.parseJsonObject(bytes, Page.class);
        handlePageChange(page);
    }

    @SuppressLint("CheckResult")
    private void handlePageChange(Page page) {
        if (page == null) {
            return;
        }

        // Offline pages get the offline flag and liveId; online pages have their sUrl image cached
        // with mContext. Either way the synchronizer is then notified.
        if (isOffline) {
            setPageToOffline(page);
        } else {
            SimpleImageLoader.getInstance().cacheImage(page.getsUrl(), mContext);
        }
        CoursewareSynchronizer.getInstance().onPageChangeNotify(page);
    }

    private void onPageScroll(String bytes) {
        PageScrollNotify pageScrollNotify = JsonParser.parseJsonObject(bytes, PageScrollNotify.class);
        if (pageScrollNotify != null) {
            CoursewareSynchronizer.getInstance().onPageScrollNotify(pageScrollNotify);
        }
    }
}
