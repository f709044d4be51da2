/*
 * Plain holder of one consultation: two matching sets of id, account and nickname, plus the
 * package id and name, the teacher id and the role. The int fields read 0 until set and the String
 * fields read null; no setter checks its value.
 */
package com.zenvetia.core.greendao.entity;

/**
 * 咨询会话: a consultation between a user and a teacher about a course package.
 */
public class AdviceChatEntity {
    /**
     * Fields without the chat prefix and those with it form two parallel sets of id, account and
     * nickname.
     */
    private int userId;
    private String userAccount;
    private String userNickName;
    private int chatUserId;
    private String chatUserAccount;
    private String chatUserNickName;
    private int packageID;
    private String packageName;
    private int teacherID;
    /**
     * Stored as free text; no set of allowed roles is enforced here.
     */
    private String role;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public int getChatUserId() {
        return chatUserId;
    }

    public void setChatUserId(int chatUserId) {
        this.chatUserId = chatUserId;
    }

    public String getChatUserAccount() {
        return chatUserAccount;
    }

    public void setChatUserAccount(String chatUserAccount) {
        this.chatUserAccount = chatUserAccount;
    }

    public String getChatUserNickName() {
        return chatUserNickName;
    }

    public void setChatUserNickName(String chatUserNickName) {
        this.chatUserNickName = chatUserNickName;
    }

    public int getPackageID() {
        return packageID;
    }

    public void setPackageID(int packageID) {
        this.packageID = packageID;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getTeacherID() {
        return teacherID;
    }

    public void setTeacherID(int teacherID) {
        this.teacherID = teacherID;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
