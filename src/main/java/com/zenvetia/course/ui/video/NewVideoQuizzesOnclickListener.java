/*
 * Declares one no-argument callback, setQuizzesOnclick, for implementers to run on a quiz click.
 */
package com.zenvetia.course.ui.video;

/**
 * description: 新直播问答点击事件
 */
public interface NewVideoQuizzesOnclickListener {
    void setQuizzesOnclick();
}
