/*
 * Holds one province's id, name and four 0/1 flags that say which binding fields it requires;
 * BindCertActivity shows and checks a field only when its flag is 1. It is filled by Gson from the
 * province list response or built by hand from the course package.
 */
package com.zalvarix.comes.zenvetia.course.score;

public class CertLocationItem {
    /**
     * Sent as provinceId in the bind request.
     */
    private int provinceId;
    private String provinceName;
    /*1 需要准考证号，0 不需要*/
    private int ticketFlag;
    /* 1 需要姓名，0 不需要*/
    private int nameFlag;
    /*1 需要身份证号，0 不需要*/
    private int certNoFlag;
    /*1 需要登录密码，0不需要*/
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
}
