/*
 * Builds a video detail record from one entry of a JSON object keyed by course number. The entry
 * supplies a standard-definition size and link, a package size, a package link and a code.
 * parseFromJsonObject is the only path that fills an instance from JSON; the setters and toString
 * serve callers that already hold the values.
 */
package com.zenvetia.core.greendao.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiJiaVideoDetailsEntity {
	private String courseNumber;
	private String videoSize;
	private String signalSize;
	private String videoLink;
	private String signalLink;
	private int code;
	public String getCourseNumber() {
		return courseNumber;
	}
	public void setCourseNumber(String courseNumber) {
		this.courseNumber = courseNumber;
	}
	public String getVideoSize() {
		return videoSize;
	}
	public void setVideoSize(String videoSize) {
		this.videoSize = videoSize;
	}
	public String getSignalSize() {
		return signalSize;
	}
	public void setSignalSize(String signalSize) {
		this.signalSize = signalSize;
	}
	public String getVideoLink() {
		return videoLink;
	}
	public void setVideoLink(String videoLink) {
		this.videoLink = videoLink;
	}
	public String getSignalLink() {
		return signalLink;
	}
	public void setSignalLink(String signalLink) {
		this.signalLink = signalLink;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	
	@Override
	public String toString() {
		return "BaiJiaVideoDetailsEntity{"+"courseNumber : "+this.courseNumber+
				"videoSize : "+this.videoSize+"signalSize : "+this.signalSize+
				"videoLink : "+this.videoLink+"signalLink : "+this.signalLink+
				"code : "+this.code+"}"; 
	}
	/**
	 * Returns null when json is null or holds no object under courseNumber. Otherwise each field
	 * is read in its own try block, so a missing or mistyped key leaves only that field unset
	 * (null, or 0 for code) while the rest still fill. Example:
	 * {"c1":{"sizes":{"SD":"30M"},"code":1}} with courseNumber "c1" yields videoSize "30M" and
	 * code 1, with both links and signalSize left null.
	 */
	public static BaiJiaVideoDetailsEntity parseFromJsonObject(JSONObject json,String courseNumber){
		if(json == null){
			return null;
		}
		JSONObject object = null;
		try {
			object = json.getJSONObject(courseNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(json == null || object == null){
			return null;
		}
		BaiJiaVideoDetailsEntity baiJiaVideoDetailsEntity = new BaiJiaVideoDetailsEntity();
		JSONObject jsonsize = null;
		try {
			jsonsize = object.getJSONObject("sizes");
			baiJiaVideoDetailsEntity.setVideoSize(jsonsize.getString("SD"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			baiJiaVideoDetailsEntity.setSignalLink(object.getString("package_url"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// jsonsize is reused here for the urls object, and the SD entry under urls, not the
			// one under sizes, becomes the video link.
			jsonsize = object.getJSONObject("urls");
			baiJiaVideoDetailsEntity.setVideoLink(jsonsize.getString("SD"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			baiJiaVideoDetailsEntity.setSignalSize(object.getString("package_size"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			baiJiaVideoDetailsEntity.setCode(object.getInt("code"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return baiJiaVideoDetailsEntity;
	}
}
