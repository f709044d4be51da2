/*
 * Builds ActivityEntity objects from JSON through the opt getters, so absent or mistyped keys fall
 * back to defaults instead of throwing; parseJsonArray passes each array slot to parseJsonObject
 * and collects the results in array order.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityEntity {
	

	public int hotActivityId;
	public String title;
	public String imageUrl;
	public int skipType;
	public int skipId;
	public String skipName;
	public int status;
	
	public static ActivityEntity parseJsonObject(JSONObject json) {
		ActivityEntity entity = new ActivityEntity();
		
		// a null object yields an entity with default values
		if (json == null) {
			return entity;
		}
		
		// optInt yields 0 when the key is missing or not convertible to a number, so every field
		// gets filled without exceptions.
		entity.hotActivityId = json.optInt("hotActivityId");
		entity.title = json.optString("title");
		entity.imageUrl = json.optString("imageUrl");
		entity.skipType = json.optInt("skipType");
		entity.skipId = json.optInt("skipId");
		entity.skipName = json.optString("skipName");
		entity.status = json.optInt("status");
		
		return entity;
		
	}
	
	public static List<ActivityEntity> parseJsonArray(JSONArray array) {
		List<ActivityEntity> list = new ArrayList<ActivityEntity>();
		
		if (array == null) {
			return list;
		}
		
		int length = array.length();
		if (length < 1) {
			return list;
		}
		
		for ( int i = 0; i < length; i++) {
			// optJSONObject returns null for a slot that is not an object, which parseJsonObject
			// turns into a default entity, so the list keeps one entry per slot.
			ActivityEntity entity = parseJsonObject(array.optJSONObject(i));
			if (entity != null) {
				list.add(entity);
			}
		}
		
		return list;
	}

}
