// Stand-in for the GalleryFinal fork (cn.finalteam.galleryfinal): a photo in the picker, by path, with
// the fork's "send the original" flag. Two photos with the same path are equal.
package cn.finalteam.galleryfinal.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class PhotoInfo implements Parcelable, Serializable {

    private String photoPath;
    private boolean selectOrigin;

    public PhotoInfo() {
    }

    protected PhotoInfo(Parcel in) {
        photoPath = in.readString();
        selectOrigin = in.readByte() != 0;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public boolean isSelectOrigin() {
        return selectOrigin;
    }

    public void setSelectOrigin(boolean selectOrigin) {
        this.selectOrigin = selectOrigin;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoInfo && TextUtils.equals(((PhotoInfo) o).photoPath, photoPath);
    }

    @Override
    public int hashCode() {
        return photoPath == null ? 0 : photoPath.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoPath);
        dest.writeByte((byte) (selectOrigin ? 1 : 0));
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
