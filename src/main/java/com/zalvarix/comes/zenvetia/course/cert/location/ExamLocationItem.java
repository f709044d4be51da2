/*
 * Holds the province list of the location picker, grouped by first letter. Each ExamLocationItem
 * is one letter group, and each ExamRequiredInfoDTOSBean is one province with its id, name, letter
 * and four int flags. Both types are Parcelable, so a single province can travel in an Intent
 * extra, as ExamPlanLocationActivity does with its selected result. getCertLocation turns a
 * province into the CertLocationItem of the score package.
 */
package com.zalvarix.comes.zenvetia.course.cert.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalvarix.comes.zenvetia.course.score.CertLocationItem;

import java.util.ArrayList;
import java.util.List;

public class ExamLocationItem implements Parcelable {

    private String provinceFirstLetter;
    /**
     * Starts as an empty list, so callers such as ExamPlanLocationAdapter can call size() on a
     * fresh group; it stays non-null unless null is passed to setExamRequiredInfoDTOS.
     */
    private List<ExamRequiredInfoDTOSBean> examRequiredInfoDTOS = new ArrayList<>();

    public ExamLocationItem() {

    }

    public String getProvinceFirstLetter() {
        return provinceFirstLetter;
    }

    public void setProvinceFirstLetter(String provinceFirstLetter) {
        this.provinceFirstLetter = provinceFirstLetter;
    }

    public List<ExamRequiredInfoDTOSBean> getExamRequiredInfoDTOS() {
        return examRequiredInfoDTOS;
    }

    public void setExamRequiredInfoDTOS(List<ExamRequiredInfoDTOSBean> examRequiredInfoDTOS) {
        this.examRequiredInfoDTOS = examRequiredInfoDTOS;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.provinceFirstLetter);
        // writeList stores each province through its own Parcelable writer. The reading
        // constructor must read the letter first and then the list, matching this order.
        dest.writeList(this.examRequiredInfoDTOS);
    }

    protected ExamLocationItem(Parcel in) {
        this.provinceFirstLetter = in.readString();
        // readList fills an existing list, so a new one is created first. The bean's class loader
        // is needed to find ExamRequiredInfoDTOSBean's CREATOR while unparcelling.
        this.examRequiredInfoDTOS = new ArrayList<ExamRequiredInfoDTOSBean>();
        in.readList(this.examRequiredInfoDTOS, ExamRequiredInfoDTOSBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ExamLocationItem> CREATOR = new Parcelable.Creator<ExamLocationItem>() {
        @Override
        public ExamLocationItem createFromParcel(Parcel source) {
            return new ExamLocationItem(source);
        }

        @Override
        public ExamLocationItem[] newArray(int size) {
            return new ExamLocationItem[size];
        }
    };

    public static class ExamRequiredInfoDTOSBean implements Parcelable {

        private int provinceId;
        private String provinceName;
        private String provinceFirstLetter;
        /**
         * The four flags are plain ints that this class only stores, parcels and copies; it gives
         * their values no meaning of its own.
         */
        private int ticketFlag;
        private int nameFlag;
        private int certNoFlag;
        private int pwdFlag;

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getProvinceFirstLetter() {
            return provinceFirstLetter;
        }

        public void setProvinceFirstLetter(String provinceFirstLetter) {
            this.provinceFirstLetter = provinceFirstLetter;
        }

        public int getTicketFlag() {
            return ticketFlag;
        }

        public void setTicketFlag(int ticketFlag) {
            this.ticketFlag = ticketFlag;
        }

        public int getNameFlag() {
            return nameFlag;
        }

        public void setNameFlag(int nameFlag) {
            this.nameFlag = nameFlag;
        }

        public int getCertNoFlag() {
            return certNoFlag;
        }

        public void setCertNoFlag(int certNoFlag) {
            this.certNoFlag = certNoFlag;
        }

        public int getPwdFlag() {
            return pwdFlag;
        }

        public void setPwdFlag(int pwdFlag) {
            this.pwdFlag = pwdFlag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here is the wire format: the Parcel constructor reads the same seven
            // values in the same order, so a new field must be added at the same place in both.
            dest.writeInt(this.provinceId);
            dest.writeString(this.provinceName);
            dest.writeString(this.provinceFirstLetter);
            dest.writeInt(this.ticketFlag);
            dest.writeInt(this.nameFlag);
            dest.writeInt(this.certNoFlag);
            dest.writeInt(this.pwdFlag);
        }

        public ExamRequiredInfoDTOSBean() {
        }

        protected ExamRequiredInfoDTOSBean(Parcel in) {
            this.provinceId = in.readInt();
            this.provinceName = in.readString();
            this.provinceFirstLetter = in.readString();
            this.ticketFlag = in.readInt();
            this.nameFlag = in.readInt();
            this.certNoFlag = in.readInt();
            this.pwdFlag = in.readInt();
        }

        public static final Creator<ExamRequiredInfoDTOSBean> CREATOR = new Creator<ExamRequiredInfoDTOSBean>() {
            @Override
            public ExamRequiredInfoDTOSBean createFromParcel(Parcel source) {
                return new ExamRequiredInfoDTOSBean(source);
            }

            @Override
            public ExamRequiredInfoDTOSBean[] newArray(int size) {
                return new ExamRequiredInfoDTOSBean[size];
            }
        };

        /**
         * Builds a new CertLocationItem from the id, name and four flags, copying every field
         * except provinceFirstLetter. Only ints and String references are copied, so later setter
         * calls on either object leave the other unchanged.
         */
        public CertLocationItem getCertLocation() {
            CertLocationItem certLocationItem = new CertLocationItem();
            certLocationItem.setCertNoFlag(getCertNoFlag());
            certLocationItem.setNameFlag(getNameFlag());
            certLocationItem.setProvinceId(getProvinceId());
            certLocationItem.setProvinceName(getProvinceName());
            certLocationItem.setPwdFlag(getPwdFlag());
            certLocationItem.setTicketFlag(getTicketFlag());
            return certLocationItem;
        }

    }


}
