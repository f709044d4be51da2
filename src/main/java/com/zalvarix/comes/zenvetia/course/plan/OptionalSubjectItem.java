/*
 * Holds one subject the student may choose, filled by Gson from the server's subject list and
 * passed between Android components as a Parcelable. Two formatting getters turn the yyyy-MM-dd
 * begin and end dates into yyyy.MM.dd for display, while writeToParcel, the Parcel constructor and
 * CREATOR together copy all six fields across a Parcel.
 */
package com.zalvarix.comes.zenvetia.course.plan;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OptionalSubjectItem implements Parcelable{
    private int subjectId;
    private String subjectName;
    private String subjectDesc;
    private List<Integer> roundIds;
    private String beginDate;
    private String endDate;
    public String getBeginDate() {
        return beginDate;
    }
    /**
     * Any failure falls back to the raw beginDate, so a null or differently formatted value comes
     * back unchanged; new formatters are built on each call.
     */
    public String getFormatBeginDate(){
        String date = beginDate;
        SimpleDateFormat odf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parsedDate = odf.parse(date);
            SimpleDateFormat ndf = new SimpleDateFormat("yyyy.MM.dd");
            date = ndf.format(parsedDate);
        }catch (Exception e){
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Same conversion and fallback as getFormatBeginDate, applied to endDate.
     */
    public String getFormatEndDate(){
        String date = endDate;
        SimpleDateFormat odf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parsedDate = odf.parse(date);
            SimpleDateFormat ndf = new SimpleDateFormat("yyyy.MM.dd");
            date = ndf.format(parsedDate);
        }catch (Exception e){
            e.printStackTrace();
        }
        return date;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectDesc() {
        return subjectDesc;
    }

    public void setSubjectDesc(String subjectDesc) {
        this.subjectDesc = subjectDesc;
    }

    public List<Integer> getRoundIds() {
        return roundIds;
    }

    public void setRoundIds(List<Integer> roundIds) {
        this.roundIds = roundIds;
    }

    public OptionalSubjectItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order, an int, two strings, a list and two strings, and the
     * Parcel constructor must read them in exactly that order or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.subjectId);
        dest.writeString(this.subjectName);
        dest.writeString(this.subjectDesc);
        dest.writeList(this.roundIds);
        dest.writeString(this.beginDate);
        dest.writeString(this.endDate);
    }

    protected OptionalSubjectItem(Parcel in) {
        this.subjectId = in.readInt();
        this.subjectName = in.readString();
        this.subjectDesc = in.readString();
        // A fresh list is allocated before readList fills it, so roundIds is non-null on any
        // object rebuilt from a Parcel; Integer's class loader is enough to restore the boxed
        // ints.
        this.roundIds = new ArrayList<Integer>();
        in.readList(this.roundIds, Integer.class.getClassLoader());
        this.beginDate = in.readString();
        this.endDate = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single objects and typed arrays of this class from a Parcel.
     */
    public static final Creator<OptionalSubjectItem> CREATOR = new Creator<OptionalSubjectItem>() {
        @Override
        public OptionalSubjectItem createFromParcel(Parcel source) {
            return new OptionalSubjectItem(source);
        }

        @Override
        public OptionalSubjectItem[] newArray(int size) {
            return new OptionalSubjectItem[size];
        }
    };
}
