/*
 * Holds one course-schedule package record (ids, counts, flags and an optional database-style Long
 * id) and carries it between Android components as a Parcelable. writeToParcel and the protected
 * Parcel constructor share one fixed field order, and toString prints every field for logging.
 */
package com.zenvetia.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description：课程表分类
 */
public class CoursePackageEntity implements Parcelable {

    private int packageId;
    private int orderDetailId;
    /**
     * A nullable Boolean. It is parceled with writeValue so null survives, and getHasDatum returns
     * it unchanged.
     */
    private Boolean hasDatum;
    private String packageName;
    private int totalCount;
    private int teafinishedCount;
    private int stuFinishedCount;
    private int isOld;
    private int isExpired;// 是否过期
    /**
     * Android looks up this static field when it rebuilds the object. createFromParcel passes the
     * whole read to the protected constructor.
     */
    public static final Creator<CoursePackageEntity> CREATOR = new Creator<CoursePackageEntity>() {
        @Override
        public CoursePackageEntity createFromParcel(Parcel source) {
            return new CoursePackageEntity(source);
        }

        @Override
        public CoursePackageEntity[] newArray(int size) {
            return new CoursePackageEntity[size];
        }
    };

    public CoursePackageEntity() {

    }

    /**
     * Sets only id. Every other field stays at 0 or null.
     */
    public CoursePackageEntity(Long id) {
        this.id = id;
    }

    /**
     * A nullable Long declared after the constructors. It is written first, with writeValue, so a
     * missing id is kept as null.
     */
    private Long id;

    /**
     * Sets every field, including id, in the same order as the field declarations.
     */
    public CoursePackageEntity(Long id, int packageId, int orderDetailId, Boolean hasDatum, String packageName, int totalCount, int teafinishedCount, int stuFinishedCount, int isOld, int isExpired) {
        this.id = id;
        this.packageId = packageId;
        this.orderDetailId = orderDetailId;
        this.hasDatum = hasDatum;
        this.packageName = packageName;
        this.totalCount = totalCount;
        this.teafinishedCount = teafinishedCount;
        this.stuFinishedCount = stuFinishedCount;
        this.isOld = isOld;
        this.isExpired = isExpired;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    /**
     * Can return null. A caller that unboxes the result must check for null first.
     */
    public Boolean getHasDatum() {
        return hasDatum;
    }

    public void setHasDatum(Boolean hasDatum) {
        this.hasDatum = hasDatum;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTeafinishedCount() {
        return teafinishedCount;
    }

    public void setTeafinishedCount(int teafinishedCount) {
        this.teafinishedCount = teafinishedCount;
    }

    public int getStuFinishedCount() {
        return stuFinishedCount;
    }

    public void setStuFinishedCount(int stuFinishedCount) {
        this.stuFinishedCount = stuFinishedCount;
    }

    public int getIsOld() {
        return isOld;
    }

    public void setIsOld(int isOld) {
        this.isOld = isOld;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeInt(this.packageId);
        dest.writeInt(this.orderDetailId);
        dest.writeValue(this.hasDatum);
        dest.writeString(this.packageName);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.teafinishedCount);
        dest.writeInt(this.stuFinishedCount);
        dest.writeInt(this.isOld);
        dest.writeInt(this.isExpired);
    }

    /**
     * Reads in the same order as writeToParcel. id and hasDatum come back through readValue and
     * may be null.
     */
    protected CoursePackageEntity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.packageId = in.readInt();
        this.orderDetailId = in.readInt();
        this.hasDatum = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.packageName = in.readString();
        this.totalCount = in.readInt();
        this.teafinishedCount = in.readInt();
        this.stuFinishedCount = in.readInt();
        this.isOld = in.readInt();
        this.isExpired = in.readInt();
    }

    @Override
    public String toString() {
        return "CoursePackageEntity{" +
                "id=" + id +
                ", packageId=" + packageId +
                ", orderDetailId=" + orderDetailId +
                ", hasDatum=" + hasDatum +
                ", packageName='" + packageName + '\'' +
                ", totalCount=" + totalCount +
                ", teafinishedCount=" + teafinishedCount +
                ", stuFinishedCount=" + stuFinishedCount +
                ", isOld=" + isOld +
                ", isExpired=" + isExpired +
                '}';
    }
}
