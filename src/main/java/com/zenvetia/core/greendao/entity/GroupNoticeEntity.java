/*
 * Holds one group announcement as private fields with getters and setters only: its id, text,
 * poster name, poster id and posting time. Field names keep the snake_case keys of the sample
 * response above, and the posting time stays a plain string that is never parsed.
 */
package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

/**
 * 群通知Entity
 */
public class GroupNoticeEntity implements IKeepEntity{

    //              "announce_id":2,
    //              "announce_data":"ces",
    //              "announce_poster_name":"未设置用户昵称",
    //              "announce_datetime":"2014-08-08 17:00.0",
    //              "announce_poster_id":164236
    
    private int announce_id;// 公告id
    private String announce_data;// 公告内容
    private String announce_poster_name;// 发布人名称
    private String announce_datetime;// 发布时间
    private int announce_poster_id;// 发布人id

    /**
     * Accessor names keep the underscores of the fields, so apart from the get or set prefix they
     * match the JSON keys shown in the sample.
     */
    public int getAnnounce_id() {
        return announce_id;
    }

    public void setAnnounce_id(int announce_id) {
        this.announce_id = announce_id;
    }

    public String getAnnounce_data() {
        return announce_data;
    }

    public void setAnnounce_data(String announce_data) {
        this.announce_data = announce_data;
    }

    public String getAnnounce_poster_name() {
        return announce_poster_name;
    }

    public void setAnnounce_poster_name(String announce_poster_name) {
        this.announce_poster_name = announce_poster_name;
    }

    public String getAnnounce_datetime() {
        return announce_datetime;
    }

    public void setAnnounce_datetime(String announce_datetime) {
        this.announce_datetime = announce_datetime;
    }

    public int getAnnounce_poster_id() {
        return announce_poster_id;
    }

    public void setAnnounce_poster_id(int announce_poster_id) {
        this.announce_poster_id = announce_poster_id;
    }

}
