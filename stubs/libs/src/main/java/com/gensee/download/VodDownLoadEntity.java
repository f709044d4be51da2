// Stand-in for the Gensee live/VOD SDK (com.gensee): a recording in the downloader's list.
package com.gensee.download;

public class VodDownLoadEntity {
    private String downLoadId;
    private long userId;
    private long siteId;
    private String connectSvr;
    private String nickName;
    private String uuid;
    private int nPercent;
    private int nReserved1;
    private int nReserved2;
    private String sReserved3;
    private String sReserved4;

    public String getDownLoadId() {
        return downLoadId;
    }

    public long getUserId() {
        return userId;
    }

    public long getSiteId() {
        return siteId;
    }

    public String getConnectSvr() {
        return connectSvr;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUUID() {
        return uuid;
    }

    public int getnPercent() {
        return nPercent;
    }

    public int getnReserved1() {
        return nReserved1;
    }

    public int getnReserved2() {
        return nReserved2;
    }

    public String getsReserved3() {
        return sReserved3;
    }

    public String getsReserved4() {
        return sReserved4;
    }
}
