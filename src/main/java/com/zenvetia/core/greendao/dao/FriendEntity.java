/*
 * Plain data holder for one friend entry, extending BaseContactEntity with ten boxed fields, any
 * of which may be null. Values are set through the full constructor or the setters and read back
 * unchanged; no method checks or converts them.
 */
package com.zenvetia.core.greendao.dao;

import com.zenvetia.core.greendao.imentity.BaseContactEntity;

/**
 * 好友PO: one friend of the signed-in user, as the friend list returns it.
 */
public class FriendEntity extends BaseContactEntity {
    /**
     * Long id, null until assigned.
     */
    private Long id;
    private Integer userId;
    private String userNickName;
    private String type;
    private String personalSignature;
    private String mobile;
    private String username;
    private String nickname;
    private Integer deleteFlag;
    /**
     * Kept as the raw Integer, so a caller that unboxes it must first handle null.
     */
    private Integer isVip;

    /**
     * Arguments are stored as given, in this order. Six of them, userNickName through nickname,
     * are adjacent Strings, so swapping two still compiles and silently misplaces data.
     */
    public FriendEntity(Long id, Integer userId, String userNickName, String type, String personalSignature,
                        String mobile, String username, String nickname, Integer deleteFlag, Integer isVip) {
        this.id = id;
        this.userId = userId;
        this.userNickName = userNickName;
        this.type = type;
        this.personalSignature = personalSignature;
        this.mobile = mobile;
        this.username = username;
        this.nickname = nickname;
        this.deleteFlag = deleteFlag;
        this.isVip = isVip;
    }

    /**
     * Leaves every field null, ready to be filled through the setters.
     */
    public FriendEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }
}
