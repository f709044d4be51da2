/*
 * Holds a topic classification id and name in public fields, and builds a list of them from a JSON
 * array one element at a time.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NiceTopicListClassifyEntity {
	public int    classifyId;
	public String classifyName;

	/**
	 * Returns an empty list for a null or empty array. An element that is not a JSON object stops
	 * the loop, keeping the entries parsed before it.
	 */
	public static List< NiceTopicListClassifyEntity > parseJsonArray( JSONArray jsonArray ) {
		List< NiceTopicListClassifyEntity > niceTopicListClassifyEntities = new ArrayList<>();
		if ( jsonArray == null || jsonArray.length() == 0 )
			return niceTopicListClassifyEntities;
		try {
			for ( int i = 0; i < jsonArray.length(); i++ ) {
				niceTopicListClassifyEntities.add( parseJSONObject( jsonArray.getJSONObject( i ) ) );
			}
		} catch ( JSONException e ) {
			e.printStackTrace();
		}
		return niceTopicListClassifyEntities;
	}

	/**
	 * A missing or mistyped key leaves classifyId at 0 or classifyName null.
	 */
	private static NiceTopicListClassifyEntity parseJSONObject( JSONObject jsonObject ) {
		NiceTopicListClassifyEntity niceTopicListClassifyEntity = new NiceTopicListClassifyEntity();
		try {
			niceTopicListClassifyEntity.classifyId = jsonObject.getInt( "classifyId" );
		} catch ( JSONException e ) {
		}
		try {
			niceTopicListClassifyEntity.classifyName = jsonObject.getString( "classifyName" );
		} catch ( JSONException e ) {
		}
		return niceTopicListClassifyEntity;
	}
}
