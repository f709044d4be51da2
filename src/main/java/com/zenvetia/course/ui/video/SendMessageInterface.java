/*
 * Callbacks for sending a message to a target user id and opening video-screen panels.
 */
package com.zenvetia.course.ui.video;

public interface SendMessageInterface {
    void sendMsg(String msg,String touid);
	void showIntroductionView();
	void showFeetbackView();
	void showQuizzesView();
	void showMoreCourseList();
	void showPointVideoPosition();
	void showGiftLayout();
}
