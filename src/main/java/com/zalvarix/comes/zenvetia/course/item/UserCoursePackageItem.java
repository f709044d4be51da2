package com.zalvarix.comes.zenvetia.course.item;

/**
 * One course package of the student, as the course server lists it: the order it belongs to, and the exam
 * province with the fields that province's certificate binding asks for (1 shown, 0 not).
 */
public class UserCoursePackageItem {
    private int packageId;
    private String packageName;
    private int ordDetailId;
    private int provinceId;
    private String provinceName;
    private int ticketFlag;
    private int pwdFlag;
    private int nameFlag;
    private int certNoFlag;

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getOrdDetailId() {
        return ordDetailId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getTicketFlag() {
        return ticketFlag;
    }

    public int getPwdFlag() {
        return pwdFlag;
    }

    public int getNameFlag() {
        return nameFlag;
    }

    public int getCertNoFlag() {
        return certNoFlag;
    }
}
