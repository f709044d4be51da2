/*
 * Turns a JSON array of module descriptions into BrandVipModuleEntity objects, one per element, in
 * array order. parseFromJsonArray walks the array and hands each element to the private per-object
 * parser. That parser fills each field independently, so a bad key only loses that field. The
 * all-argument constructor and the setters let callers build entries without JSON.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandVipModuleEntity {
	private int categoryId;
	private String imageSrc;
	private int moduleId;
	private String moduleName;
	private String moduleQuality;
	private String position;
	private int postMasterId;
	
	/**
	 * Used by the parser; all fields start at null or 0 until they are set.
	 */
	public BrandVipModuleEntity(){
		
	}
	
	public BrandVipModuleEntity(int categoryId, String imageSrc, int moduleId,
			String moduleName, String moduleQuality, String position,
			int postMasterId) {
		super();
		this.categoryId = categoryId;
		this.imageSrc = imageSrc;
		this.moduleId = moduleId;
		this.moduleName = moduleName;
		this.moduleQuality = moduleQuality;
		this.position = position;
		this.postMasterId = postMasterId;
	}




	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getImageSrc() {
		return imageSrc;
	}

	public void setImageSrc(String imageSrc) {
		this.imageSrc = imageSrc;
	}

	public int getModuleId() {
		return moduleId;
	}

	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getModuleQuality() {
		return moduleQuality;
	}

	public void setModuleQuality(String moduleQuality) {
		this.moduleQuality = moduleQuality;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public int getPostMasterId() {
		return postMasterId;
	}

	public void setPostMasterId(int postMasterId) {
		this.postMasterId = postMasterId;
	}
	
	/**
	 * Always returns a list and never null: a null or empty array gives an empty list.
	 * getJSONObject throws JSONException when an element is not an object, and that exception
	 * propagates out, so the caller gets no entries at all, not even those already parsed.
	 */
	public static List<BrandVipModuleEntity> parseFromJsonArray(JSONArray jsonArray) throws JSONException{
		List<BrandVipModuleEntity> entities = new ArrayList<BrandVipModuleEntity>();
		if(jsonArray != null && jsonArray.length() >= 1){
			for(int i = 0;i < jsonArray.length();i++){
				entities.add(BrandVipModuleEntity.parseFromJsonObject(jsonArray.getJSONObject(i)));
			}
		}
		return entities;
	}
	
	/**
	 * Returns null for a null object. Otherwise every key is optional: a missing or unconvertible
	 * one prints its stack trace and leaves the field at null or 0.
	 */
	private static BrandVipModuleEntity parseFromJsonObject(JSONObject jsonObject){
		BrandVipModuleEntity entity=null;
		if(jsonObject!=null){
			entity=new BrandVipModuleEntity();
			// categoryId is filled from the courseId key, so here the JSON field name and the
			// property name differ.
			try {
				entity.setCategoryId(jsonObject.getInt("courseId"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				entity.setImageSrc(jsonObject.getString("imageSrc"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				entity.setModuleId(jsonObject.getInt("moduleId"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				entity.setModuleName(jsonObject.getString("moduleName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				entity.setModuleQuality(jsonObject.getString("moduleQuality"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				entity.setPosition(jsonObject.getString("position"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				entity.setPostMasterId(jsonObject.getInt("postMasterId"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return entity;
	}
	
}
