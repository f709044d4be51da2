/*
 * Event carrying an avatar upload's outcome in flag, read by the edit screen's subscriber.
 */
package com.zalvarix.comes.business.login.item;

public class PhotoEvent
{
    public int flag = 0;

    /**
     * @param i 0表示上传照片成功，1表示上传照片失败
     */
    public PhotoEvent(int i)
    {
        flag = i;
    }
}
