package com.zalvarix.comes.data.bean;

import java.io.Serializable;

/**
 * A signed-in user as the login answers give it; kept as JSON in AccountConfig.
 */
public class BkllUser implements Serializable {

    private Integer userId;
    private Integer stuId;
    // 登录凭证, sent as the token header
    private String token;
    private String mobile;
    private String nickname;
    private String avatarUrl;
    // 1: a student past the service period (超期), whom this app serves
    private Integer isExceed;
    private Integer isPaid;
    // 1: the service for exceeded students is open
    private Integer isProj2ndOpen;
    // 1: registered by this login
    private Integer newUser;
    // a password has been set
    private boolean setPassword;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getStuId() {
        return stuId;
    }

    public void setStuId(Integer stuId) {
        this.stuId = stuId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Integer getIsExceed() {
        return isExceed;
    }

    public void setIsExceed(Integer isExceed) {
        this.isExceed = isExceed;
    }

    public Integer getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(Integer isPaid) {
        this.isPaid = isPaid;
    }

    public Integer getIsProj2ndOpen() {
        return isProj2ndOpen;
    }

    public void setIsProj2ndOpen(Integer isProj2ndOpen) {
        this.isProj2ndOpen = isProj2ndOpen;
    }

    public Integer getNewUser() {
        return newUser;
    }

    public void setNewUser(Integer newUser) {
        this.newUser = newUser;
    }

    public boolean isSetPassword() {
        return setPassword;
    }

    public void setSetPassword(boolean setPassword) {
        this.setPassword = setPassword;
    }
}
