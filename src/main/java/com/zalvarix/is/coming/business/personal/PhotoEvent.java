/*
 * EventBus message that the avatar upload in PersonInfoUtil posts to report its outcome.
 */
package com.zalvarix.is.coming.business.personal;

/**
 * 头像上传事件flag状态码： 1 failed  2 success
 */
public class PhotoEvent {

    public int flag = 0;

    public PhotoEvent(int f){
        super();
        flag = f;
    }

}
