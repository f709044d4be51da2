/*
 * Plain data holder for one chat message, filled through its setters and handed in lists to the
 * live chat fragment's addData and addAllData. Nothing is checked, so each field stays null or
 * zero until its setter runs.
 */
package com.zalvarix.comes.live.fragment.zenvetia.live.chat;

public class LiveIMBean {

    private String user_name;
    private int user_identity;
    private String user_portrait;
    private String message_content;
    private long message_ts;

    /**
     * Set and read like the other fields; nothing here checks its value.
     */
    private int display_mode;

    public LiveIMBean() {
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_identity() {
        return user_identity;
    }

    public void setUser_identity(int user_identity) {
        this.user_identity = user_identity;
    }

    public String getUser_portrait() {
        return user_portrait;
    }

    public void setUser_portrait(String user_portrait) {
        this.user_portrait = user_portrait;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public long getMessage_ts() {
        return message_ts;
    }

    public void setMessage_ts(long message_ts) {
        this.message_ts = message_ts;
    }

    public int getDisplay_mode() {
        return display_mode;
    }

    public void setDisplay_mode(int display_mode) {
        this.display_mode = display_mode;
    }
}
