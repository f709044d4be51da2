/*
 * Observable data-binding model for a student's profile together with package and ticket lists.
 * Each getter is marked @Bindable, so the data-binding compiler generates a BR id for it. Each
 * setter stores the value and then calls notifyPropertyChanged with that id, so any layout bound
 * to the property re-reads it. Serializable lets the whole tree, including the nested
 * PackageEntity and TicketEntity lists, be put into an Intent or Bundle, so the nested classes
 * must stay Serializable too.
 */
package com.zenvetia.course.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zenvetia.course.BR;

import java.io.Serializable;
import java.util.List;

public class StuInfoEntity extends BaseObservable implements Serializable {
    private int ticketFlag;
    private String userName;
    private String certNo;
    /**
     * Lists are stored by reference; changing their contents in place fires no notification, only
     * passing a list to the setter does.
     */
    private List<PackageEntity> packageList;
    private List<TicketEntity> ticketList;

    @Bindable
    public int getTicketFlag() {
        return ticketFlag;
    }

    /**
     * Setting the same value again still notifies, since no equality check comes before
     * notifyPropertyChanged.
     */
    public void setTicketFlag(int ticketFlag) {
        this.ticketFlag = ticketFlag;
        // The BR field is generated from the getter name getTicketFlag, so renaming the getter
        // without updating this id breaks compilation.
        notifyPropertyChanged(BR.ticketFlag);
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(BR.userName);
    }

    @Bindable
    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
        notifyPropertyChanged(BR.certNo);
    }

    @Bindable
    public List<PackageEntity> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<PackageEntity> packageList) {
        this.packageList = packageList;
        notifyPropertyChanged(BR.packageList);
    }

    @Bindable
    public List<TicketEntity> getTicketList() {
        return ticketList;
    }

    public void setTicketList(List<TicketEntity> ticketList) {
        this.ticketList = ticketList;
        notifyPropertyChanged(BR.ticketList);
    }

    @Override
    public String toString() {
        return "StuInfoEntity{" +
                "ticketFlag=" + ticketFlag +
                ", userName='" + userName + '\'' +
                ", certNo='" + certNo + '\'' +
                ", packageList=" + packageList +
                ", ticketList=" + ticketList +
                '}';
    }

    /**
     * One selectable package within a province; like the outer class, it notifies observers from
     * every setter.
     */
    public static class PackageEntity extends BaseObservable implements Serializable {
        private int provinceId;
        private String provinceName;
        private int packageId;
        private String packageName;
        private int ticketIdFlag;
        private int pwdFlag;
        private int ticketIdLength;

        @Bindable
        public int getTicketIdLength() {
            return ticketIdLength;
        }

        public void setTicketIdLength(int ticketIdLength) {
            this.ticketIdLength = ticketIdLength;
            notifyPropertyChanged(BR.ticketIdLength);
        }

        @Bindable
        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
            notifyPropertyChanged(BR.provinceId);
        }

        @Bindable
        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
            notifyPropertyChanged(BR.provinceName);
        }

        @Bindable
        public int getPackageId() {
            return packageId;
        }

        public void setPackageId(int packageId) {
            // BR ids are keyed by property name, not by class, so this is the same id that
            // TicketEntity.setPackageId uses.
            this.packageId = packageId;
            notifyPropertyChanged(BR.packageId);
        }

        @Bindable
        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
            notifyPropertyChanged(BR.packageName);
        }

        @Bindable
        public int getTicketIdFlag() {
            return ticketIdFlag;
        }

        public void setTicketIdFlag(int ticketIdFlag) {
            this.ticketIdFlag = ticketIdFlag;
            notifyPropertyChanged(BR.ticketIdFlag);
        }

        @Bindable
        public int getPwdFlag() {
            return pwdFlag;
        }

        public void setPwdFlag(int pwdFlag) {
            this.pwdFlag = pwdFlag;
            notifyPropertyChanged(BR.pwdFlag);
        }

        @Override
        public String toString() {
            return "PackageEntity{" +
                    "provinceId=" + provinceId +
                    ", provinceName='" + provinceName + '\'' +
                    ", packageId=" + packageId +
                    ", packageName='" + packageName + '\'' +
                    ", ticketIdFlag=" + ticketIdFlag +
                    ", pwdFlag='" + pwdFlag + '\'' +
                    '}';
        }
    }

    /**
     * Pairs a package id with that package's list of ticket strings. It defines no toString, so
     * StuInfoEntity.toString prints these entries in Object's default form.
     */
    public static class TicketEntity extends BaseObservable implements Serializable {
        private int packageId;
        private List<String> packageTicketList;

        @Bindable
        public int getPackageId() {
            return packageId;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
            notifyPropertyChanged(BR.packageId);
        }

        @Bindable
        public List<String> getPackageTicketList() {
            return packageTicketList;
        }

        public void setPackageTicketList(List<String> packageTicketList) {
            this.packageTicketList = packageTicketList;
            notifyPropertyChanged(BR.packageTicketList);
        }

    }
}
