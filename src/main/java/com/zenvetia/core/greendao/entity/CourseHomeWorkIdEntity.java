/*
 * Reads homework paper references from JSON: a paper id, a paper name, a status code and a record
 * id. parseJsonArray walks the array and collects what parseJsonObject returns, skipping elements
 * that fail to parse.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseHomeWorkIdEntity {
	  private int  recordId;
	  private String paperId;
	  private String paperName;
	  private String workPaperStatusCode;
	public int getRecordId() {
		return recordId;
	}
	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}
	public String getPaperId() {
		return paperId;
	}
	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}
	public String getPaperName() {
		return paperName;
	}
	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}
	public String getWorkPaperStatusCode() {
		return workPaperStatusCode;
	}
	public void setWorkPaperStatusCode(String workPaperStatusCode) {
		this.workPaperStatusCode = workPaperStatusCode;
	}
	  /**
	   * Returns null for null input. The three string keys are each optional and print a stack
	   * trace when absent. recordId uses optInt, which yields 0 instead of throwing when the key
	   * is missing or not numeric.
	   */
	  public static CourseHomeWorkIdEntity parseJsonObject(JSONObject json){
		    CourseHomeWorkIdEntity courseHomeWorkId=null;
		    if(json==null){
		    	return null;
		    }else{
		    	 courseHomeWorkId=new CourseHomeWorkIdEntity();
		    	 try {
		    		 courseHomeWorkId.setWorkPaperStatusCode(json.getString("workPaperStatusCode"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    	 try {
		    		 courseHomeWorkId.setPaperId(json.getString("paperId"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    	 try {
		    		 courseHomeWorkId.setPaperName(json.getString("paperName"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    	 courseHomeWorkId.setRecordId(json.optInt("recordId"));
		    }
		   return courseHomeWorkId;
	  }
	  /**
	   * Returns null both for a null array and for an empty one, rather than an empty list, so
	   * callers must null-check. When an element is not an object, getJSONObject throws and the
	   * loop continues with the next index.
	   */
	  public static List<CourseHomeWorkIdEntity> parseJsonArray(JSONArray json){
		  if(json==null){
			  return null;
		  }else{
			  int size=json.length();
			  if(size>=1){
				  List<CourseHomeWorkIdEntity> courseHomeWorkIdLists=new ArrayList<CourseHomeWorkIdEntity>();
				  for(int i=0;i<size;i++){
					  try {
						  JSONObject jsonobject=json.getJSONObject(i);
						  if(json!=null){
							   CourseHomeWorkIdEntity courseHomeWorkId=parseJsonObject(jsonobject);
							   if(courseHomeWorkId!=null){
								   courseHomeWorkIdLists.add(courseHomeWorkId);
							   }
						  }
						  
					} catch (JSONException e) {
						continue;
					}
				  }
				  return courseHomeWorkIdLists;
			  }else{
				  return null;
			  }
		  }
	  }
}
