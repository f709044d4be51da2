/*
 * Builds download-index entities from JSON, one per array element in array order, and defines the
 * int codes for download states. Each field is read in its own try block, so a missing key leaves
 * only that field unset. Every parsed entry starts with its opened flag cleared.
 */
package com.zenvetia.core.greendao.daoutils;

import android.util.Log;

import com.zenvetia.core.greendao.dao.DownloadIndexEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadIndexEntityUtil {
	
	/**
	 * Distinct int codes, 1 to 5, for the waiting, stopped, started, done and error download
	 * states.
	 */
	public static final int DOWNSTATUS_WAIT = 1;
	public static final int DOWNSTATUS_STOP = 2;
	public static final int DOWNSTATUS_START = 3;
	public static final int DOWNSTATUS_DONE = 4;
	public static final int DOWNSTATUS_ERROR = 5;

	public static DownloadIndexEntity parseJsonObject(JSONObject json) {
		DownloadIndexEntity downloadIndex = null;
		if(json != null) {
			downloadIndex = new DownloadIndexEntity();
			
			try {
				downloadIndex.setBundleId(json.getInt("bundleId"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				downloadIndex.setBundleName(json.getString("bundleName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				downloadIndex.setFileName(json.getString("fileName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				downloadIndex.setFilePath(json.getString("filePath"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				downloadIndex.setCreateTime(json.getString("createTime"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				downloadIndex.setDsc(json.getString("dsc"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// This value is not read from the JSON: every parsed index starts as unopened.
			downloadIndex.setHasOpen(false);
			 
		}
		return downloadIndex;
	}
	/**
	 * 
	 * @方法功能描述：通过json数组转化成DownloadIndexEntity
	 */
	public static List<DownloadIndexEntity> parseJsonArray(JSONArray jsonArray) throws JSONException {
		// Logs the whole array at debug level; a null array is logged as the text null.
		Log.d("DownloadIndexEntityUtil", "jsonArray :" + jsonArray);
		List<DownloadIndexEntity> indexs = new ArrayList<DownloadIndexEntity>();
		if(jsonArray != null && jsonArray.length() >= 1) {
			int length = jsonArray.length();
			for(int i = 0; i < length; i++) {
				// A non-object element makes getJSONObject throw out of the method.
				indexs.add(parseJsonObject(jsonArray.getJSONObject(i)));
			}
		}
		return indexs;
	}
}
