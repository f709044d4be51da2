package com.zenvetia.course.entity;

/**
 * A gift a student sent in a live class, queued for its animation: the sender, the gift id, how
 * many, and a tag (sender:gift+count:time) that tells two sendings apart.
 */
public class UserSendGiftEntity {
    private String userName;
    private String userGiftName;
    private int giftNumber;
    private String userTag;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserGiftName() {
        return userGiftName;
    }

    public void setUserGiftName(String userGiftName) {
        this.userGiftName = userGiftName;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }
}
