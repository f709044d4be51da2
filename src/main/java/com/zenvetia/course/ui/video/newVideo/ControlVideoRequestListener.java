/*
 * Contract for requesting a player token from room, user, course and make-up details.
 */
package com.zenvetia.course.ui.video.newVideo;

public interface  ControlVideoRequestListener{
    void requestToken(String classNumber, String userId, String userName, long teachUnitId, int userType, boolean isfree, int courseStatus, boolean isMakeMissed, String makeCourseId);
}
