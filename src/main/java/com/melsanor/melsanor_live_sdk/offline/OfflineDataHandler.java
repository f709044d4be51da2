/*
 * Replays recorded classroom data for offline playback. The constructor takes a page timeline and
 * a message-sequence timeline from a full message entity, and uses empty maps where either is
 * null. getVideoPage finds the courseware page in effect at a playback time and sends it to the
 * shared CoursewareSynchronizer singleton. getIncrementMsg then passes the message bodies recorded
 * after that time to a PageEventManager for parsing.
 */
package com.melsanor.melsanor_live_sdk.offline;

import android.annotation.SuppressLint;

import com.melsanor.melsanor_live_sdk.offline.entity.VideoFullMessageEntity;
import com.melsanor.melsanor_live_sdk.utils.LogUtil;
import com.melsanor.melsanor_live_sdk.websocket.CoursewareSynchronizer;
import com.melsanor.melsanor_live_sdk.websocket.PageEventManager;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ClientMsgBody;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OfflineDataHandler {

    /** 直播时长轴 变动记录 课件消息 */
    private Map<Long, Page> pages;
    /**
     * 序列时间轴
     */
    private Map<Long, ClientMsgBody[]> sequenceMap;

    private PageEventManager pageEventManager;
    private long liveId;

    public OfflineDataHandler(VideoFullMessageEntity mlaapFullMessageEntity){
        if(mlaapFullMessageEntity == null){
            pages = new HashMap<>();
            sequenceMap = new HashMap<>();
            return;
        }
        pages = mlaapFullMessageEntity.getPages();
        if(pages == null){
            pages = new HashMap<>();
        }
        sequenceMap = mlaapFullMessageEntity.getSequenceMap();
        if(sequenceMap == null){
            sequenceMap = new HashMap<>();
        }
        RoomInfo info = mlaapFullMessageEntity.getRoomInfo();
        // Without room info, liveId keeps its default of 0 for the PageEventManager.
        if(info != null){
            liveId = info.getiRoomId();
        }
        this.pageEventManager = new PageEventManager(liveId, true);
    }

    public void getVideoPage(long startMsgTime){
        // The synchronizer is cleared before the lookup, so when no page is found it is left
        // empty.
        CoursewareSynchronizer.getInstance().clear();
        Page page = findPage(startMsgTime);
        if(page == null){
            return;
        }
        pageEventManager.setPageToOffline(page);
        CoursewareSynchronizer.getInstance().onPageChangeNotify(page);

    }

    /**
     * 取增量消息
     *
     * @param startMsgTime 一条消息的发送时间
     * @param timeLength 时长（秒）
     */
    public void getIncrementMsg(long startMsgTime, int timeLength) {
        try {
            // The window starts just after startMsgTime and ends timeLength seconds later.
            Map<Long, ClientMsgBody[]> map = findSequenceMap(startMsgTime, timeLength);
            if(map == null || map.size()==0){
                return;
            }
            Collection<ClientMsgBody[]> datas= new ArrayList<>(map.values()) ;
            Iterator<ClientMsgBody[]> iterator = datas.iterator();
            while (iterator.hasNext()){
                ClientMsgBody[] bodys = iterator.next();
                for(ClientMsgBody body : bodys){
                    pageEventManager.parseData(body);
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * 按照时间向下匹配查找相应{@link Page}：返回键值与 {@code time} 一致的 {@link Page}，
     * 否则返回键值小于 {@code time} 中最大的那个对应的 {@link Page}
     *
     * @param time 时间毫秒数
     */
    private Page findPage(long time) {
        Long[] timeKeyArray = new Long[pages.size()];
        pages.keySet().toArray(timeKeyArray);
        if(timeKeyArray.length <= 0){
            return null;
        }
        // The first key of the HashMap's unordered key array is the fallback. If no key is less
        // than or equal to time, that arbitrary key's page is returned.
        long timeKey = timeKeyArray[0];
        long mResult = time - timeKey;
        if (mResult < 0) {
            mResult = Long.MAX_VALUE;
        }
        //按照大小匹配
        for (long temp : timeKeyArray) {
            long result = time - temp;
            // With keys {1000, 5000} and time 3000, the starting key 1000 gives 2000. Key 5000
            // gives a negative difference and is skipped, so the page at 1000 is returned.
            if (result >= 0 && result < mResult) {
                mResult = result;
                timeKey = temp;
            }
        }
        return pages.get(timeKey);
    }

    @SuppressLint("UseSparseArrays")
    private Map<Long, ClientMsgBody[]> findSequenceMap(long startMsgTime, int timeLength){
        long endMsgTime =startMsgTime + timeLength * 1000L;
        List<ClientMsgBody> list = new ArrayList<>();
        Set<Long> keys = sequenceMap.keySet();
        for (long time : keys){
            // With startMsgTime 10000 and timeLength 5, the window is (10000, 15000], so a key of
            // exactly 10000 is excluded.
            if(time > startMsgTime && time <= endMsgTime){
                ClientMsgBody[] datas = sequenceMap.get(time);
                list.addAll(Arrays.asList(datas));
            }
        }
        int size = list.size();
        if(size == 0){
            return null;
        }
        ClientMsgBody[] sequenceDatas = new ClientMsgBody[size];
        list.toArray(sequenceDatas);
        Map<Long, ClientMsgBody[]> sequence = new HashMap<>();
        // Bodies from all matching keys are merged under the single key startMsgTime. Their order
        // follows HashMap iteration, not time.
        sequence.put(startMsgTime, sequenceDatas);

        return sequence;
    }

}
