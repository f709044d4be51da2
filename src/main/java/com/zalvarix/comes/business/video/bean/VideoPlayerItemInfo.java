/*
 * Plain holder pairing a numeric id with a video URL.
 */
package com.zalvarix.comes.business.video.bean;

public class VideoPlayerItemInfo {
    public int id;
    public String url;

    public VideoPlayerItemInfo(int id,String url){
        this.id=id;
        this.url=url;
    }


}
