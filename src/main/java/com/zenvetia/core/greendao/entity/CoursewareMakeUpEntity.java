/*
 * Holds a PDF's name, read time, id, URL and size together with a teachUnitId, and passes them
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the six values in the same order and with the same types. pdfReadTimeForMakeUp is the only long,
 * and teachUnitId comes last as an int. CREATOR is how the platform reaches the Parcel
 * constructor.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CoursewareMakeUpEntity implements Parcelable {

    private int teachUnitId;

    public int getTeachUnitId() {
        return teachUnitId;
    }

    public void setTeachUnitId(int teachUnitId) {
        this.teachUnitId = teachUnitId;
    }

    public String getPdfNameForMakeUp() {
        return pdfNameForMakeUp;
    }

    public void setPdfNameForMakeUp(String pdfNameForMakeUp) {
        this.pdfNameForMakeUp = pdfNameForMakeUp;
    }

    public long getPdfReadTimeForMakeUp() {
        return pdfReadTimeForMakeUp;
    }

    public void setPdfReadTimeForMakeUp(long pdfReadTimeForMakeUp) {
        this.pdfReadTimeForMakeUp = pdfReadTimeForMakeUp;
    }

    public String getPdfIdForMakeUp() {
        return pdfIdForMakeUp;
    }

    public void setPdfIdForMakeUp(String pdfIdForMakeUp) {
        this.pdfIdForMakeUp = pdfIdForMakeUp;
    }

    public String getPdfUrlForMakeUp() {
        return pdfUrlForMakeUp;
    }

    public void setPdfUrlForMakeUp(String pdfUrlForMakeUp) {
        this.pdfUrlForMakeUp = pdfUrlForMakeUp;
    }

    public String getPdfSizeForMakeUp() {
        return pdfSizeForMakeUp;
    }

    public void setPdfSizeForMakeUp(String pdfSizeForMakeUp) {
        this.pdfSizeForMakeUp = pdfSizeForMakeUp;
    }

    private String pdfNameForMakeUp;
    private long pdfReadTimeForMakeUp;
    private String pdfIdForMakeUp;
    private String pdfUrlForMakeUp;
    private String pdfSizeForMakeUp;

    /**
     * Leaves the strings null and both numbers 0 until the setters fill them.
     */
    public CoursewareMakeUpEntity() {
    }

    /**
     * teachUnitId comes last in this parameter list, after the five PDF values, which matches the
     * order writeToParcel uses.
     */
    public CoursewareMakeUpEntity(String pdfNameForMakeUp, long pdfReadTimeForMakeUp, String pdfIdForMakeUp, String pdfUrlForMakeUp, String pdfSizeForMakeUp,int teachUnitId) {
        this.pdfNameForMakeUp = pdfNameForMakeUp;
        this.pdfReadTimeForMakeUp = pdfReadTimeForMakeUp;
        this.pdfIdForMakeUp = pdfIdForMakeUp;
        this.pdfUrlForMakeUp = pdfUrlForMakeUp;
        this.pdfSizeForMakeUp = pdfSizeForMakeUp;
        this.teachUnitId=teachUnitId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pdfNameForMakeUp);
        // The read time goes out as a long, so the reader must use readLong at this position;
        // reading an int instead would misalign every value after it.
        dest.writeLong(this.pdfReadTimeForMakeUp);
        dest.writeString(this.pdfIdForMakeUp);
        dest.writeString(this.pdfUrlForMakeUp);
        dest.writeString(this.pdfSizeForMakeUp);
        dest.writeInt(this.teachUnitId);
    }

    /**
     * Reads back in writeToParcel's order. A mismatch in order or type scrambles the fields
     * silently rather than throwing.
     */
    protected CoursewareMakeUpEntity(Parcel in) {
        this.pdfNameForMakeUp = in.readString();
        this.pdfReadTimeForMakeUp = in.readLong();
        this.pdfIdForMakeUp = in.readString();
        this.pdfUrlForMakeUp = in.readString();
        this.pdfSizeForMakeUp = in.readString();
        this.teachUnitId=in.readInt();
    }

    public static final Parcelable.Creator<CoursewareMakeUpEntity> CREATOR = new Parcelable.Creator<CoursewareMakeUpEntity>() {
        @Override
        public CoursewareMakeUpEntity createFromParcel(Parcel source) {
            return new CoursewareMakeUpEntity(source);
        }

        @Override
        public CoursewareMakeUpEntity[] newArray(int size) {
            return new CoursewareMakeUpEntity[size];
        }
    };
}
