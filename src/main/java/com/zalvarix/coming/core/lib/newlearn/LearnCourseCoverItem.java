/*
 * Holds one course card parsed from the course list response and lets it travel between screens as
 * a Parcelable. Gson fills the fields by their exact snake_case names, so renaming a field stops
 * it being parsed. The presenter or fragment then overwrites status, and the presenter sets isLast
 * on one item, to steer how the adapter draws the row.
 */
package com.zalvarix.coming.core.lib.newlearn;

import android.os.Parcel;
import android.os.Parcelable;

public class LearnCourseCoverItem implements Parcelable {

    private int course_id;
    private String name;
    private String cover;
    private String avatar;
    private String teacher_name;
    private String edu_level;
    /**
     * Catalog and card the user last stopped at; 0 means no record, and the fragment passes -1 in
     * its place when opening the card screen.
     */
    private int last_leave_catalog_id;
    private int last_leave_card_index;
    /**
     * Text shown in the progress label of rows whose status is 1.
     */
    private String last_leave_catalog_sort;
    /**
     * 1 makes the adapter show the progress label. The presenter sets 1 on the recent item and 0
     * on full-list items, and the fragment sets 1 on every item of a passed list.
     */
    private int status;
    /**
     * Set by the presenter only on the single recent item, which closes its section; the adapter
     * gives that row a bottom gap and hides its divider.
     */
    private boolean isLast;


    public int getLast_leave_card_index() {
        return last_leave_card_index;
    }

    public void setLast_leave_card_index(int last_leave_card_index) {
        this.last_leave_card_index = last_leave_card_index;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getEdu_level() {
        return edu_level;
    }

    public void setEdu_level(String edu_level) {
        this.edu_level = edu_level;
    }

    public int getLast_leave_catalog_id() {
        return last_leave_catalog_id;
    }

    public void setLast_leave_catalog_id(int last_leave_catalog_id) {
        this.last_leave_catalog_id = last_leave_catalog_id;
    }

    public String getLast_leave_catalog_sort() {
        return last_leave_catalog_sort;
    }

    public void setLast_leave_catalog_sort(String last_leave_catalog_sort) {
        this.last_leave_catalog_sort = last_leave_catalog_sort;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout. The Parcel constructor must read fields in the
        // same sequence, or values shift into the wrong fields.
        dest.writeInt(this.course_id);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeString(this.avatar);
        dest.writeString(this.teacher_name);
        dest.writeString(this.edu_level);
        dest.writeInt(this.last_leave_catalog_id);
        dest.writeInt(this.last_leave_card_index);
        dest.writeString(this.last_leave_catalog_sort);
        dest.writeInt(this.status);
        // The boolean goes out as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.isLast ? (byte) 1 : (byte) 0);
    }

    public LearnCourseCoverItem() {
    }

    /**
     * Rebuilds an item from a parcel; only CREATOR calls it here, and it reads in the order
     * writeToParcel wrote.
     */
    protected LearnCourseCoverItem(Parcel in) {
        this.course_id = in.readInt();
        this.name = in.readString();
        this.cover = in.readString();
        this.avatar = in.readString();
        this.teacher_name = in.readString();
        this.edu_level = in.readString();
        this.last_leave_catalog_id = in.readInt();
        this.last_leave_card_index = in.readInt();
        this.last_leave_catalog_sort = in.readString();
        this.status = in.readInt();
        this.isLast = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single items and arrays of
     * them from a Parcel.
     */
    public static final Creator<LearnCourseCoverItem> CREATOR = new Creator<LearnCourseCoverItem>() {
        @Override
        public LearnCourseCoverItem createFromParcel(Parcel source) {
            return new LearnCourseCoverItem(source);
        }

        @Override
        public LearnCourseCoverItem[] newArray(int size) {
            return new LearnCourseCoverItem[size];
        }
    };
}
