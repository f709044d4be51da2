/*
 * Declares two no-argument callbacks, lineOnclick and sendOnclickMsg, for an implementer.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

public interface LineSelectOnclickListener {
    void lineOnclick();
    void sendOnclickMsg();
}
