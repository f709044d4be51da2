/*
 * Holds one recommended user for a header as plain private fields with getters and setters: id,
 * avatar URL, nickname, score, VIP flag, post count and relation.
 */
package com.zenvetia.core.greendao.entity;

public class HeaderRecommendEntity {
	private int userId; // "userId"
	private String imageUrl; // "imageUrl": "",
	private String userNickName; // "userNickName"
	/**
	 * Kept as a string, as in the sample value "76"; it is never converted to a number here.
	 */
	private String impressScore; // "impressScore": "76",
	/**
	 * An int flag rather than a boolean; the sample value is 0, and no set of allowed values is
	 * checked.
	 */
	private int isVip; // "isVip": 0
	private int postMasterCount;
	private int relation;

	public int getPostMasterCount() {
		return postMasterCount;
	}

	public void setPostMasterCount(int postMasterCount) {
		this.postMasterCount = postMasterCount;
	}

	public String getImpressScore() {
		return impressScore;
	}

	public void setImpressScore(String impressScore) {
		this.impressScore = impressScore;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public int getIsVip() {
		return isVip;
	}

	public void setIsVip(int isVip) {
		this.isVip = isVip;
	}

	public int getRelation() {
		return relation;
	}

	public void setRelation(int relation) {
		this.relation = relation;
	}
}
