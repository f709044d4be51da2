/*
 * Mutable holder for one post shown on a user's profile. It combines author fields (id, VIP and
 * grade codes, nickname) with post fields (time, album name, style, subject, content, images,
 * praise and reply counts, rich text and mentioned users). The empty constructor supports filling
 * the object field by field. A second constructor copies the post fields out of a MyDynamicEntity
 * and takes the author fields as separate arguments, turning a dynamic record into this
 * profile-post shape. No parsing or validation happens here; every accessor reads or writes its
 * field directly.
 */
package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.span.at.AtUserEntity;

import java.util.List;

/**
 * 个人资料发帖的帖子实体类
 */
public final class UserProfilePostEntity {
    private int userId;
    private int isVip;
    private int gradeCode;
    private String userNickname;
    private String createTime;
    private String albumParentName;
    private int postStyleType;
    private String postSubject;
    private String content;
    /**
     * Holds the dynamic entity's rel id when the object is built by the copying constructor.
     */
    private int postMasterId;
    /**
     * Stores whatever list reference the setter receives; the getter hands back that same
     * reference.
     */
    private List<ImageLinkEntity> postLinkList;
    private int isPraise;
    private int praiseCount;
    private int replyCount;
    private String richText;
    private List<AtUserEntity> userInfoList;


    public UserProfilePostEntity() {
    }

    /**
     * myDynamicEntity must be non-null, because its getters are called immediately. The rel fields
     * are renamed on the way: relContent becomes content, relId becomes postMasterId, relStyleType
     * becomes postStyleType and relTitle becomes postSubject. The user id, grade, VIP and nickname
     * values come from the arguments, not from the dynamic entity.
     */
    public UserProfilePostEntity(MyDynamicEntity myDynamicEntity,int userId,int gradeCode, int isVip, String userNickname) {
        setUserId(userId);
        setAlbumParentName(myDynamicEntity.getAlbumParentName());
        setContent(myDynamicEntity.getRelContent());
        setCreateTime(myDynamicEntity.getCreateTime());
        setPostMasterId(myDynamicEntity.getRelId());
        setPostStyleType(myDynamicEntity.getRelStyleType());
        setPostSubject(myDynamicEntity.getRelTitle());
        setPostLinkList(myDynamicEntity.getPostLinkList());
        setIsPraise(myDynamicEntity.getIsPraise());
        setPraiseCount(myDynamicEntity.getPraiseCount());
        setReplyCount(myDynamicEntity.getReplyCount());
        setRichText(myDynamicEntity.getRichText());
        setUserInfoList(myDynamicEntity.getUserInfoList());

        // Author fields are applied after the post fields. No setter depends on another, so this
        // order does not affect the result.
        setGradeCode(gradeCode);
        setIsVip(isVip);
        setUserNickname(userNickname);
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(int gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getAlbumParentName() {
        return albumParentName;
    }

    public void setAlbumParentName(String albumParentName) {
        this.albumParentName = albumParentName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPostStyleType() {
        return postStyleType;
    }

    public void setPostStyleType(int postStyleType) {
        this.postStyleType = postStyleType;
    }

    public String getPostSubject() {
        return postSubject;
    }

    public void setPostSubject(String postSubject) {
        this.postSubject = postSubject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPostMasterId() {
        return postMasterId;
    }

    public void setPostMasterId(int postMasterId) {
        this.postMasterId = postMasterId;
    }

    public List<ImageLinkEntity> getPostLinkList() {
        return postLinkList;
    }

    public void setPostLinkList(List<ImageLinkEntity> postLinkList) {
        this.postLinkList = postLinkList;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public String getRichText() {

        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public List<AtUserEntity> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<AtUserEntity> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
