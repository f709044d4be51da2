/*
 * Callback interface with one method, setCancel, supplied by implementers.
 */
package com.zenvetia.course.ui.video;

/**
 * 视频单点登录监听
 */

public interface VideoSingleLoginListener {

    void setCancel();

}
