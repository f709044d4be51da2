package com.zalvarix.comes.zenvetia.course.cert;

/**
 * One exam ticket of a course package, filled by Gson: bindStatus 1 means a ticket is bound and its number, ID number
 * and name are shown.
 */
public class CertItem {
    private int bindStatus;
    private String packageName;
    private String provinceName;
    private String ticketId;
    private String certNo;
    private String userName;

    public int getBindStatus() {
        return bindStatus;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getUserName() {
        return userName;
    }
}
