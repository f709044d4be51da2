/*
 * Holds one order record with its course, its agreement texts and an insurance flag, and builds it
 * from JSON or rebuilds it from an Android Parcel. parseJsonArray calls parseJsonObject for each
 * element. Every key is read in its own try, so a partial object still yields an entity with
 * defaults for the keys it lacks. The insurance flag arrives as an int in JSON and travels as a
 * single byte in the Parcel, and both paths turn it back into a boolean.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议订单类
 */

public class ProtocolOrderEntity implements Parcelable{
    private int orderDetailId;//订单详情编号
    private String serialNo;//订单流水号
    private int packageId;//课程编号
    private String packageName;//课程名称
    private String orderTime;//下单时间
    private String courseAgreement;//课程协议
    /**
     * Defaults to false and stays false when "isInsurance" is missing or not an int.
     */
    private boolean isInsurance;//是否保险
    private String insuranceAgreement;//保险协议
    private String insuranceMsg;//保险信息
    private int stuProtocolId;//学员协议编号

    public ProtocolOrderEntity(){

    }

    /**
     * Reads ints, Strings and one byte in the exact order writeToParcel writes them; because the
     * types are interleaved, reordering either side corrupts every later field.
     */
    protected ProtocolOrderEntity(Parcel in) {
        orderDetailId = in.readInt();
        serialNo = in.readString();
        packageId = in.readInt();
        packageName = in.readString();
        orderTime = in.readString();
        courseAgreement = in.readString();
        // Only a stored 1 becomes true, which matches the 1 or 0 that writeToParcel stores.
        isInsurance = in.readByte() == 1;
        insuranceAgreement = in.readString();
        insuranceMsg = in.readString();
        stuProtocolId = in.readInt();
    }

    public static final Creator<ProtocolOrderEntity> CREATOR = new Creator<ProtocolOrderEntity>() {
        @Override
        public ProtocolOrderEntity createFromParcel(Parcel in) {
            return new ProtocolOrderEntity(in);
        }

        @Override
        public ProtocolOrderEntity[] newArray(int size) {
            return new ProtocolOrderEntity[size];
        }
    };

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCourseAgreement() {
        return courseAgreement;
    }

    public void setCourseAgreement(String courseAgreement) {
        this.courseAgreement = courseAgreement;
    }

    /**
     * Named getIsInsurance rather than isInsurance; callers must use this name.
     */
    public boolean getIsInsurance() {
        return isInsurance;
    }

    public void setIsInsurance(boolean insurance) {
        isInsurance = insurance;
    }

    public String getInsuranceAgreement() {
        return insuranceAgreement;
    }

    public void setInsuranceAgreement(String insuranceAgreement) {
        this.insuranceAgreement = insuranceAgreement;
    }

    public String getInsuranceMsg() {
        return insuranceMsg;
    }

    public void setInsuranceMsg(String insuranceMsg) {
        this.insuranceMsg = insuranceMsg;
    }

    public int getStuProtocolId() {
        return stuProtocolId;
    }

    public void setStuProtocolId(int stuProtocolId) {
        this.stuProtocolId = stuProtocolId;
    }

    /**
     * Returns null for a null argument, otherwise a new entity with defaults (0, null, false)
     * wherever a key cannot be read.
     */
    public static ProtocolOrderEntity parseJsonObject(JSONObject jsonObject){
        ProtocolOrderEntity entity = null;
        if (jsonObject == null){
            return entity;
        }
        entity = new ProtocolOrderEntity();
        try {
            entity.setOrderDetailId(jsonObject.getInt("orderDetailId"));
        }catch (JSONException e){

        }
        try {
            entity.setSerialNo(jsonObject.getString("serialNo"));
        }catch (JSONException e){

        }
        try {
            entity.setPackageId(jsonObject.getInt("packageId"));
        }catch (JSONException e){

        }
        try {
            entity.setPackageName(jsonObject.getString("packageName"));
        }catch (JSONException e){

        }
        try {
            entity.setOrderTime(jsonObject.getString("orderTime"));
        }catch (JSONException e){

        }
        try {
            entity.setCourseAgreement(jsonObject.getString("courseAgreement"));
        }catch (JSONException e){

        }
        // Only the int 1 counts as insured: 1 gives true, while 0 or 2 give false, and a missing
        // key throws and leaves the default false.
        try {
            boolean isInsurance = jsonObject.getInt("isInsurance") == 1 ? true : false;
            entity.setIsInsurance(isInsurance);
        }catch (JSONException e){

        }
        try {
            entity.setInsuranceAgreement(jsonObject.getString("insuranceAgreement"));
        }catch (JSONException e){

        }
        try {
            entity.setInsuranceMsg(jsonObject.getString("insuranceMsg"));
        }catch (JSONException e){

        }
        try {
            entity.setStuProtocolId(jsonObject.getInt("stuProtocolId"));
        }catch (JSONException e){

        }
        return entity;
    }

    /**
     * Returns null for a null array, and an empty list for an empty array.
     */
    public static List<ProtocolOrderEntity> parseJsonArray(JSONArray jsonArray){
        List<ProtocolOrderEntity> entityList = null;
        if (jsonArray == null){
            return entityList;
        }
        entityList = new ArrayList<ProtocolOrderEntity>();
        JSONObject jsonObject = null;
        int lengh = jsonArray.length();
        for (int i = 0; i < lengh; i++){
            // Failures are caught per element, so one element that is not an object is dropped and
            // the loop moves on to the next index.
            try {
                jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null){
                    entityList.add(parseJsonObject(jsonObject));
                }
            }catch (JSONException e){

            }
        }
        return entityList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used; write order must mirror the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderDetailId);
        dest.writeString(serialNo);
        dest.writeInt(packageId);
        dest.writeString(packageName);
        dest.writeString(orderTime);
        dest.writeString(courseAgreement);
        // A boolean is written as one byte, 1 or 0, which the constructor reads back by comparing
        // it to 1.
        dest.writeByte((byte) (isInsurance ? 1 : 0));
        dest.writeString(insuranceAgreement);
        dest.writeString(insuranceMsg);
        dest.writeInt(stuProtocolId);
    }
}
