/*
 * Coupon record that can be filled from JSON and passed between Android components as a Parcelable
 * or written with Java serialization. parseJsonArray feeds each array element to parseJsonObject,
 * which copies ten string keys into the fields and quietly ignores any that are missing.
 * writeToParcel and readFromParcel must keep the same field order, because the parcel carries bare
 * strings with no names. CREATOR rebuilds an instance through the Parcel constructor.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponItemEntity implements Serializable,Parcelable,Cloneable{
  
	private String stuId;
	private String couponNumber;
	private String couponType;
	private String couponValue;
	private String couponStatus;
	private String validBegin;
	private String validEnd;
	private String useTime;
	private String sellerId;
	private String couponDescrib;
	
	public String getStuId() {
		return stuId;
	}
	public void setStuId(String stuId) {
		this.stuId = stuId;
	}
	public String getCouponNumber() {
		return couponNumber;
	}
	public void setCouponNumber(String couponNumber) {
		this.couponNumber = couponNumber;
	}
	public String getCouponType() {
		return couponType;
	}
	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}
	public String getCouponValue() {
		return couponValue;
	}
	public void setCouponValue(String couponValue) {
		this.couponValue = couponValue;
	}
	public String getCouponStatus() {
		return couponStatus;
	}
	public void setCouponStatus(String couponStatus) {
		this.couponStatus = couponStatus;
	}
	public String getValidBegin() {
		return validBegin;
	}
	public void setValidBegin(String validBegin) {
		this.validBegin = validBegin;
	}
	public String getValidEnd() {
		return validEnd;
	}
	public void setValidEnd(String validEnd) {
		this.validEnd = validEnd;
	}
	public String getUseTime() {
		return useTime;
	}
	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}
	public String getSellerId() {
		return sellerId;
	}
	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}
	public String getCouponDescrib() {
		return couponDescrib;
	}
	public void setCouponDescrib(String couponDescrib) {
		this.couponDescrib = couponDescrib;
	}
	
	/**
	 * Android looks up this static CREATOR field to unmarshal instances; newArray only allocates
	 * an empty typed array of the requested size.
	 */
	public static final Parcelable.Creator<CouponItemEntity> CREATOR = new Parcelable.Creator<CouponItemEntity>() {
		@Override
		public CouponItemEntity createFromParcel(Parcel in) {
			return new CouponItemEntity(in);
		}

		@Override
		public CouponItemEntity[] newArray(int size) {
			return new CouponItemEntity[size];
		}
	};
	public CouponItemEntity() {
		
	}

	/**
	 * Restores the fields by delegating to readFromParcel, so this constructor and writeToParcel
	 * share one field ordering.
	 */
	public CouponItemEntity(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * 0 means the parcel carries no file descriptors or other special objects.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes all ten fields as strings in a fixed order; flags is not used. A new field must be
	 * added here and in readFromParcel at the same position, or every later field shifts by one
	 * when it is read back.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(stuId);
		out.writeString(couponNumber);
		out.writeString(couponType);
		out.writeString(couponValue);
		out.writeString(couponStatus);
		out.writeString(validBegin);
		out.writeString(validEnd);
		out.writeString(useTime);
		out.writeString(sellerId);
		out.writeString(couponDescrib);
	}
	private void readFromParcel(Parcel in) {
		stuId = in.readString();
		couponNumber = in.readString();
		couponType = in.readString();
		couponValue = in.readString();
		couponStatus = in.readString();
		validBegin = in.readString();
		validEnd = in.readString();
		useTime = in.readString();
		sellerId = in.readString();
		couponDescrib = in.readString();
	}
	/**
	 * Returns null only for a null object. Each key is read in its own try with an empty catch, so
	 * an absent key leaves that field null and logs nothing. The order of the reads here has no
	 * effect on the result.
	 */
	public static CouponItemEntity parseJsonObject(JSONObject json){
		CouponItemEntity couponItemEntity=null;
		 if(json!=null){
			 couponItemEntity=new CouponItemEntity();
			 try{
				 couponItemEntity.setStuId(json.getString("stuId"));
			 }catch(JSONException e){
			 }
			 try{
				 couponItemEntity.setCouponNumber(json.getString("couponNumber"));
			 }catch(JSONException e){
			 }
			 try{
				 couponItemEntity.setCouponStatus(json.getString("couponStatus"));
			 }catch(JSONException e){
			 }
			 try{
				 couponItemEntity.setCouponType(json.getString("couponType"));
			 }catch(JSONException e){
			 }
			 try{
				 couponItemEntity.setCouponValue(json.getString("couponValue"));
			 }catch(JSONException e){
			 }
			 try{
				 couponItemEntity.setValidBegin(json.getString("validBegin"));
			 }catch(JSONException e){
			 }
			 try{
				 couponItemEntity.setValidEnd(json.getString("validEnd"));
			 }catch(JSONException e){
			 }
			 try{
				 couponItemEntity.setUseTime(json.getString("useTime"));
			 }catch(JSONException e){
			 }
			 try{
				 couponItemEntity.setSellerId(json.getString("sellerId"));
			 }catch(JSONException e){
			 }
			 try{
				 couponItemEntity.setCouponDescrib(json.getString("couponDescrib"));
			 }catch(JSONException e){
			 }
		 }
		 return couponItemEntity;
	}
	/**
	 * Never returns null: a null or empty array gives an empty list. An element that is not a JSON
	 * object is skipped without trace, so the result can be shorter than the input; for example,
	 * [{...},5,{...}] yields two entries.
	 */
	public static List<CouponItemEntity> parseJsonArray(JSONArray json){
		List<CouponItemEntity> couponItemEntities=new ArrayList<CouponItemEntity>();
		if(json!=null){
			int size=json.length();
			if(size>=1){
				for(int i=0;i<size;i++){
					try {
						couponItemEntities.add(parseJsonObject(json.getJSONObject(i)));
					} catch (JSONException e) {
					}
				}
			}
		}
		return couponItemEntities;
	}
}
