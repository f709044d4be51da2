/*
 * Describes a followed album, identified by a parent id and a child id, with an icon, names, a
 * description, counters and flags. Every Integer getter except getId turns null into 0. equals and
 * hashCode are built from the two ids alone through those getters, so entries with null and zero
 * ids count as the same. The Parcel write and read cover all fields, id included, in one fixed
 * order, and getShowname builds a display label from the parent and album names.
 */
package com.zenvetia.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ConcernedAlbumsEntity implements Parcelable {
    private Long id;
    /**
     * Both ids are boxed and may be null; through the getters null counts as 0, and getShowname
     * treats a child id of 0 as having no child.
     */
    private Integer albumParentId;
    private Integer albumChildId;
    private String albumIcon;
    private String albumName;
    private String albumDesp;

    private Integer albumMasterTotalNum;
    private Integer albumReplyTotalNum;
    private Integer albumNewMasterNum;

    private String albumParentName;
    private Integer isMyMajor;
    private Integer albumFavFlag;

    public ConcernedAlbumsEntity() {
    }

    public ConcernedAlbumsEntity(Long id) {
        this.id = id;
    }

    public ConcernedAlbumsEntity(Long id, Integer albumParentId, Integer albumChildId, String albumIcon, String albumName, String albumDesp, Integer albumMasterTotalNum, Integer albumReplyTotalNum, Integer albumNewMasterNum, String albumParentName, Integer isMyMajor, Integer albumFavFlag) {
        this.id = id;
        this.albumParentId = albumParentId;
        this.albumChildId = albumChildId;
        this.albumIcon = albumIcon;
        this.albumName = albumName;
        this.albumDesp = albumDesp;
        this.albumMasterTotalNum = albumMasterTotalNum;
        this.albumReplyTotalNum = albumReplyTotalNum;
        this.albumNewMasterNum = albumNewMasterNum;
        this.albumParentName = albumParentName;
        this.isMyMajor = isMyMajor;
        this.albumFavFlag = albumFavFlag;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAlbumParentId() {
        // Returns 0 for null, so callers can unbox without a null check; the same rule holds for
        // the other Integer getters here.
        return albumParentId == null ? 0 : albumParentId;
    }

    public void setAlbumParentId(Integer albumParentId) {
        this.albumParentId = albumParentId;
    }

    public Integer getAlbumChildId() {
        return albumChildId == null ? 0 : albumChildId;
    }

    public void setAlbumChildId(Integer albumChildId) {
        this.albumChildId = albumChildId;
    }

    public String getAlbumIcon() {
        return albumIcon;
    }

    public void setAlbumIcon(String albumIcon) {
        this.albumIcon = albumIcon;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumDesp() {
        return albumDesp;
    }

    public void setAlbumDesp(String albumDesp) {
        this.albumDesp = albumDesp;
    }

    public Integer getAlbumMasterTotalNum() {
        return albumMasterTotalNum == null ? 0 : albumMasterTotalNum;
    }

    public void setAlbumMasterTotalNum(Integer albumMasterTotalNum) {
        this.albumMasterTotalNum = albumMasterTotalNum;
    }

    public Integer getAlbumReplyTotalNum() {
        return albumReplyTotalNum == null ? 0 : albumReplyTotalNum;
    }

    public void setAlbumReplyTotalNum(Integer albumReplyTotalNum) {
        this.albumReplyTotalNum = albumReplyTotalNum;
    }

    public Integer getAlbumNewMasterNum() {
        return albumNewMasterNum == null ? 0 : albumNewMasterNum;
    }

    public void setAlbumNewMasterNum(Integer albumNewMasterNum) {
        this.albumNewMasterNum = albumNewMasterNum;
    }

    public String getAlbumParentName() {
        return albumParentName;
    }

    public void setAlbumParentName(String albumParentName) {
        this.albumParentName = albumParentName;
    }

    public Integer getIsMyMajor() {
        return isMyMajor == null ? 0 : isMyMajor;
    }

    public void setIsMyMajor(Integer isMyMajor) {
        this.isMyMajor = isMyMajor;
    }

    public Integer getAlbumFavFlag() {
        return albumFavFlag == null ? 0 : albumFavFlag;
    }

    public void setAlbumFavFlag(Integer albumFavFlag) {
        this.albumFavFlag = albumFavFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every boxed field uses writeValue so nulls survive; the read order in the Parcel
        // constructor must match this one exactly.
        dest.writeValue(this.id);
        dest.writeValue(this.albumParentId);
        dest.writeValue(this.albumChildId);
        dest.writeString(this.albumIcon);
        dest.writeString(this.albumName);
        dest.writeString(this.albumDesp);
        dest.writeValue(this.albumMasterTotalNum);
        dest.writeValue(this.albumReplyTotalNum);
        dest.writeValue(this.albumNewMasterNum);
        dest.writeString(this.albumParentName);
        dest.writeValue(this.isMyMajor);
        dest.writeValue(this.albumFavFlag);
    }

    protected ConcernedAlbumsEntity(Parcel in) {
        // Reads in the same order as writeToParcel; changing one side alone misreads every field
        // after the change.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.albumParentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.albumChildId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.albumIcon = in.readString();
        this.albumName = in.readString();
        this.albumDesp = in.readString();
        this.albumMasterTotalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.albumReplyTotalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.albumNewMasterNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.albumParentName = in.readString();
        this.isMyMajor = (Integer) in.readValue(Integer.class.getClassLoader());
        this.albumFavFlag = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<ConcernedAlbumsEntity> CREATOR = new Parcelable.Creator<ConcernedAlbumsEntity>() {
        @Override
        public ConcernedAlbumsEntity createFromParcel(Parcel source) {
            return new ConcernedAlbumsEntity(source);
        }

        @Override
        public ConcernedAlbumsEntity[] newArray(int size) {
            return new ConcernedAlbumsEntity[size];
        }
    };


    @Override
    public boolean equals(Object obj) {
        // Stays false unless the cast succeeds and the ids match, so a null argument or an object
        // of another class yields false.
        boolean isEqued = false;
        try {
            // An object of a different type throws ClassCastException here, and the empty catch
            // turns that into false.
            ConcernedAlbumsEntity entity = (ConcernedAlbumsEntity) obj;
            // Compares only the parent and child ids after the getters map null to 0; for example,
            // parent 3 with a null child equals parent 3 with child 0, whatever the names or
            // counters.
            isEqued = entity != null && (getAlbumParentId().intValue() == entity.getAlbumParentId().intValue() &&
                    getAlbumChildId().intValue() == entity.getAlbumChildId().intValue());
        } catch (Exception e) {
        }
        return isEqued;
    }

    @Override
    public int hashCode() {
        // Uses the same two ids as equals, so equal entities share a hash; for example, parent 3
        // and child 4 give 31*3+4 = 97.
        return 31 * getAlbumParentId().intValue() + getAlbumChildId().intValue();
    }

    /**
     * Builds the label shown for an entity; a null entity gives an empty string.
     */
    public static String getShowname(ConcernedAlbumsEntity entity) {
        if (entity == null) {
            return "";
        } else {
            StringBuilder name = new StringBuilder("");
            // A child id of 0, including a null child id, means a top-level album: the parent name
            // is shown, or the album's own name when the parent name is empty.
            if (entity.getAlbumChildId() == 0) {
                // If both names are null, StringBuilder appends the text null.
                String parentName = TextUtils.isEmpty(entity.getAlbumParentName()) ? entity.getAlbumName() : entity.getAlbumParentName();
                name.append(parentName);
            } else {
                // With a child, the label is the parent name, a hyphen, then the album name; for
                // example, parent Music and album Jazz give Music-Jazz, and an empty parent gives
                // just Jazz.
                String parentName = TextUtils.isEmpty(entity.getAlbumParentName()) ? "" : entity.getAlbumParentName();
                name.append(parentName);
                // The hyphen is added only after a non-empty parent name, so no label starts with
                // one; an empty album name leaves a trailing hyphen, as in Music-.
                if (!TextUtils.isEmpty(name)) {
                    name.append("-");
                }
                String sonName = TextUtils.isEmpty(entity.getAlbumName()) ? "" : entity.getAlbumName();
                name.append(sonName);
            }
            return name.toString();
        }
    }
}
