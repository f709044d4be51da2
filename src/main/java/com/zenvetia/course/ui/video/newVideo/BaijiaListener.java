/*
 * Receives room data, either a URL and login domain or a tag and number.
 */
package com.zenvetia.course.ui.video.newVideo;

public interface BaijiaListener {
    void setRoomData(String url, String loginDomain);
    void setRoomDataForPoint(String tag, String number);
}
