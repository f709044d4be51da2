/*
 * Mutable record that pairs an IM id and an app user id with a display name and portrait. It has
 * an all-fields constructor, a no-argument constructor, and a getter and setter per field, with no
 * logic.
 */
package com.zenvetia.core.greendao.imentity;

/**
 * IM用户信息PO: name and portrait of an IM user, kept per signed-in user.
 */
public class UserInfoEntity {
    /**
     * Long so it can be null. With the no-argument constructor, the int fields start at 0 and the
     * Strings at null.
     */
    private Long id;
    private int imId;
    private int appUserId;
    private String nickName;
    private String portrait;

    public UserInfoEntity(Long id, int imId, int appUserId, String nickName, String portrait) {
        this.id = id;
        this.imId = imId;
        this.appUserId = appUserId;
        this.nickName = nickName;
        this.portrait = portrait;
    }

    public UserInfoEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getImId() {
        return imId;
    }

    public void setImId(int imId) {
        this.imId = imId;
    }

    public int getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(int appUserId) {
        this.appUserId = appUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
