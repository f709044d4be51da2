/*
 * Callback the app implements to be handed the room's notice as a NoticeEntity.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.NoticeEntity;

public interface HtDispatchNoticeListener {
    void receiveNotice(NoticeEntity entity);
}
