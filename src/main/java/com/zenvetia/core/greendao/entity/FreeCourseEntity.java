/*
 * Holds one free course record in public fields, which are also reached through plain getters and
 * setters: identifiers, schedule strings, teacher text, share texts and icons, live-stream fields
 * and forum counters. The class uses default Java serialization with no declared version id, so
 * adding, removing or retyping a field changes the computed stream version and older serialized
 * copies no longer read back. Getters return the stored value unchanged, with two exceptions:
 * getClassVideo substitutes a default, and the StartTime pair is a second name for beginTime.
 */
package com.zenvetia.core.greendao.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class FreeCourseEntity implements Serializable {
	public int classId;// 课程id
	/**
	 * Read this through getClassVideo to get the "0" default; reading the public field directly
	 * still sees null or an empty string.
	 */
	public String classVideo;
	public String classSubject;// 课程名称
	public String diff;// 课程难度
	public String classOperator;// 老师
	public String classOperatorDetail;// 老师介绍
	public String beginTime;// 开始时间
	public String endTime;// 结束时间
	public String shareUrl;// 分享地址
	public int albumParentId;// 对应大专辑id
	public int albumChildId;// 对应课程 id
	public int postMasterId; // 论坛上 对应的postMaster Id
	public String friendsShareIcon;// 分享到朋友圈的图标
	public String friendsShareSubject;// 分享到朋友圈的文字
	public String circleShareIcon;// 分享到论坛的图标
	public String circleShareSubject;// 分享到论坛的文字
	public String imgUrl;// 列表中的封面图片url
	public String lessonName;// 课程章节名称
	public String lessonDate;// 课程章节时间
	public String lessonRemaek;// 课程章节信息
	public String liveProvider; // 直播供应商
	public String liveWebcastid;// 直播公共topic
	public String playWebcastid;// 公共Webcast ID，用来创建统计
	public String liveStatus;// 直播状态
	public String registeredFlag;// 免费课程报名标识

	/**
	 * createTime and modifyTime are kept as raw strings; nothing in this class parses or compares
	 * them.
	 */
	public String createTime;
	public String modifyTime;
	/**
	 * deleteFlag and the two post counters are plain ints with no range checks, and they stay 0
	 * until something sets them.
	 */
	public int deleteFlag;
	public int postSlaveCount;
	public int postReplyCount;
	public int userCount; // 听过该课的人数
	/**
	 * Stored by reference: setAlbumContent keeps the caller's list and getAlbumContent hands that
	 * same list back, so a change made by either side is seen by both.
	 */
	public List<String> albumContent;//直播预约菜单信息

	/**
	 * The friends and circle share fields are independent, so setting one target's icon or subject
	 * leaves the other target's values untouched.
	 */
	public String getFriendsShareIcon() {
		return friendsShareIcon;
	}

	public void setFriendsShareIcon(String friendsShareIcon) {
		this.friendsShareIcon = friendsShareIcon;
	}

	public String getFriendsShareSubject() {
		return friendsShareSubject;
	}

	public void setFriendsShareSubject(String friendsShareSubject) {
		this.friendsShareSubject = friendsShareSubject;
	}

	public String getCircleShareIcon() {
		return circleShareIcon;
	}

	public void setCircleShareIcon(String circleShareIcon) {
		this.circleShareIcon = circleShareIcon;
	}

	public String getCircleShareSubject() {
		return circleShareSubject;
	}

	public void setCircleShareSubject(String circleShareSubject) {
		this.circleShareSubject = circleShareSubject;
	}

	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}

	public String getDiff() {
		return diff;
	}

	public void setDiff(String diff) {
		this.diff = diff;
	}

	public List<String> getAlbumContent() {
		return albumContent;
	}

	public void setAlbumContent(List<String> albumContent) {
		this.albumContent = albumContent;
	}

	public String getLessonDate() {
		return lessonDate;
	}

	public String getLessonRemaek() {
		return lessonRemaek;
	}

	public void setLessonRemaek(String lessonRemaek) {
		this.lessonRemaek = lessonRemaek;
	}

	public void setLessonDate(String lessonDate) {
		this.lessonDate = lessonDate;
	}

	public String getLessonName() {
		return lessonName;
	}

	public void setLessonName(String lessonName) {
		this.lessonName = lessonName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getLiveProvider() {
		return liveProvider;
	}

	public void setLiveProvider(String liveProvider) {
		this.liveProvider = liveProvider;
	}

	public String getLiveWebcastid() {
		return liveWebcastid;
	}

	public void setLiveWebcastid(String liveWebcastid) {
		this.liveWebcastid = liveWebcastid;
	}

	public String getPlayWebcastid() {
		return playWebcastid;
	}

	public void setPlayWebcastid(String playWebcastid) {
		this.playWebcastid = playWebcastid;
	}

	public String getLiveStatus() {
		return liveStatus;
	}

	public void setLiveStatus(String liveStatus) {
		this.liveStatus = liveStatus;
	}

	public String getRegisteredFlag() {
		return registeredFlag;
	}

	public void setRegisteredFlag(String registeredFlag) {
		this.registeredFlag = registeredFlag;
	}

	public int getClassId() {
		return classId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public String getClassSubject() {
		return classSubject;
	}

	public void setClassSubject(String classSubject) {
		this.classSubject = classSubject;
	}

	public String getClassOperator() {
		return classOperator;
	}

	public void setClassOperator(String classOperator) {
		this.classOperator = classOperator;
	}

	public String getClassOperatorDetail() {
		return classOperatorDetail;
	}

	public void setClassOperatorDetail(String classOperatorDetail) {
		this.classOperatorDetail = classOperatorDetail;
	}

	/**
	 * Falls back to the string "0" when classVideo is null or empty, so this getter never returns
	 * null; a course with classVideo "" reports "0", while "12" comes back as "12".
	 */
	public String getClassVideo() {
		if (TextUtils.isEmpty(classVideo)) {
			return "0";
		}
		return classVideo;
	}

	public void setClassVideo(String classVideo) {
		this.classVideo = classVideo;
	}

	/**
	 * Alias of getBeginTime: both return beginTime, and there is no separate startTime field.
	 */
	public String getStartTime() {
		return beginTime;
	}

	/**
	 * Writes beginTime, so it overwrites whatever setBeginTime stored, and the other way round.
	 */
	public void setStartTime(String startTime) {
		this.beginTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public int getAlbumParentId() {
		return albumParentId;
	}

	public void setAlbumParentId(int albumParentId) {
		this.albumParentId = albumParentId;
	}

	public int getAlbumChildId() {
		return albumChildId;
	}

	public void setAlbumChildId(int albumChildId) {
		this.albumChildId = albumChildId;
	}

	public int getPostMasterId() {
		return postMasterId;
	}

	public void setPostMasterId(int postMasterId) {
		this.postMasterId = postMasterId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public int getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(int deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public int getPostSlaveCount() {
		return postSlaveCount;
	}

	public void setPostSlaveCount(int postSlaveCount) {
		this.postSlaveCount = postSlaveCount;
	}

	public int getPostReplyCount() {
		return postReplyCount;
	}

	public void setPostReplyCount(int postReplyCount) {
		this.postReplyCount = postReplyCount;
	}
}
