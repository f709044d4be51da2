package com.zenvetia.course.ui.video.newVideo;

/**
 * 视频-聊天记录界面
 */
@Deprecated
public class NewVideoMessageView  {
}
