/*
 * Carries one course package row, its order link, date strings, names and Integer fields, across
 * Android components as a Parcelable. The CREATOR hands each incoming Parcel to the protected
 * Parcel constructor. That constructor reads the fields back in the same order writeToParcel wrote
 * them, so the two methods must always change together. The public constructors and setters fill
 * the same eleven fields for code that builds the object directly, and toString prints all of them
 * for logging.
 */
package com.zenvetia.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class CoursePackageListEntity implements Parcelable{
    /**
     * id
     */
    private Long id;
    /**
     * 对应订单里面的id
     */
    private Long orderDetailId;
    /**
     * 课程包packageId
     */
    private Long packageId;
    /**
     * 是否过期
     */
    private Integer isExpired;
    /**
     * 是否被冻结
     */
    private Integer isFreezed;
    /**
     * 是否可以更改考试计划
     */
    private Integer canChangeExamPlan;
    /**
     * 结束日期
     */
    private String endDate;
    /**
     * 开始日期
     */
    private String beginDate;
    /**
     * 课程包名称
     */
    private String packageName;
    /**
     * 课程包简介
     */
    private String packageInfo;
    /**
     * 是否存在考试计划
     */
    private Integer hasExamPlan;

    /**
     * No-argument constructor leaves every field null; callers then fill the fields through the
     * setters.
     */
    public CoursePackageListEntity() {
    }

    /**
     * Sets only id and leaves the other ten fields null.
     */
    public CoursePackageListEntity(Long id) {
        this.id = id;
    }

    /**
     * Takes all eleven fields in declaration order, which is also the parcel order, so a
     * positional call must follow that same sequence.
     */
    public CoursePackageListEntity(Long id, Long orderDetailId, Long packageId, Integer isExpired,
                                   Integer isFreezed, Integer canChangeExamPlan, String endDate, String beginDate,
                                   String packageName, String packageInfo, Integer hasExamPlan) {
        this.id = id;
        this.orderDetailId = orderDetailId;
        this.packageId = packageId;
        this.isExpired = isExpired;
        this.isFreezed = isFreezed;
        this.canChangeExamPlan = canChangeExamPlan;
        this.endDate = endDate;
        this.beginDate = beginDate;
        this.packageName = packageName;
        this.packageInfo = packageInfo;
        this.hasExamPlan = hasExamPlan;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public Long getPackageId() {
        return packageId;
    }

    public void setPackageId(Long packageId) {
        this.packageId = packageId;
    }

    public Integer getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(Integer isExpired) {
        this.isExpired = isExpired;
    }

    public Integer getIsFreezed() {
        return isFreezed;
    }

    public void setIsFreezed(Integer isFreezed) {
        this.isFreezed = isFreezed;
    }

    public Integer getCanChangeExamPlan() {
        return canChangeExamPlan;
    }

    public void setCanChangeExamPlan(Integer canChangeExamPlan) {
        this.canChangeExamPlan = canChangeExamPlan;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public Integer getHasExamPlan() {
        return hasExamPlan;
    }

    public void setHasExamPlan(Integer hasExamPlan) {
        this.hasExamPlan = hasExamPlan;
    }

    /**
     * Android looks up this static field by name when unmarshalling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<CoursePackageListEntity> CREATOR = new Creator<CoursePackageListEntity>() {
        @Override
        public CoursePackageListEntity createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes the parcel from its current
            // read position.
            return new CoursePackageListEntity(source);
        }

        @Override
        public CoursePackageListEntity[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new CoursePackageListEntity[size];
        }
    };

    /**
     * Fields are read in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so adding or moving a field on one side only shifts every later value. Numeric
     * fields are written as values, so null ones stay null on the rebuilt object.
     */
    protected CoursePackageListEntity(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        orderDetailId = (Long) in.readValue(Long.class.getClassLoader());
        packageId = (Long) in.readValue(Long.class.getClassLoader());
        isExpired = (Integer) in.readValue(Integer.class.getClassLoader());
        isFreezed = (Integer) in.readValue(Integer.class.getClassLoader());
        canChangeExamPlan = (Integer) in.readValue(Integer.class.getClassLoader());
        endDate = in.readString();
        beginDate = in.readString();
        packageName = in.readString();
        packageInfo = in.readString();
        // Read last, after the four strings, because writeToParcel writes it last.
        hasExamPlan = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which matches this class since only
        // boxed numbers and strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each number, so a null Long or Integer round-trips
        // as null instead of failing on unboxing.
        dest.writeValue(id);
        dest.writeValue(orderDetailId);
        dest.writeValue(packageId);
        dest.writeValue(isExpired);
        dest.writeValue(isFreezed);
        dest.writeValue(canChangeExamPlan);
        // writeString accepts null and readString returns it as null, so missing dates and names
        // also survive the round trip.
        dest.writeString(endDate);
        dest.writeString(beginDate);
        dest.writeString(packageName);
        dest.writeString(packageInfo);
        dest.writeValue(hasExamPlan);
    }


    @Override
    public String toString() {
        // String fields are wrapped in single quotes so an empty name stays visible; hasExamPlan
        // is quoted the same way although it is an Integer, so a missing value prints as 'null'.
        return "CoursePackageListEntity{" +
                "id=" + id +
                ", orderDetailId=" + orderDetailId +
                ", packageId=" + packageId +
                ", isExpired=" + isExpired +
                ", isFreezed=" + isFreezed +
                ", canChangeExamPlan=" + canChangeExamPlan +
                ", endDate='" + endDate + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", packageName='" + packageName + '\'' +
                ", packageInfo='" + packageInfo + '\'' +
                ", hasExamPlan='" + hasExamPlan + '\'' +
                '}';
    }
}
