/*
 * Holds one report record, serialized into the JSON body that ReportClient posts, with Gson's
 * @SerializedName fixing each key. The session fields are copied from ReportClient's static state
 * when the object is built, so later changes to that state leave an existing record unchanged. The
 * constructor stores the per-call values and gathers device, OS, carrier and network details
 * through utilcode helpers on every report.
 */
package com.melsanor.melsanor_live_sdk.report.entity;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.annotations.SerializedName;
import com.melsanor.melsanor_live_sdk.report.ReportClient;
import com.melsanor.melsanor_live_sdk.utils.SdkUtils;

/**
 * 上报数据记录实体
 */
public class RecordEntity {

    @SerializedName("appType")
    private int appType = 1;

    /**
     * If appTag was never set, Java string concatenation yields "null | 1.0.3".
     */
    @SerializedName("appVersion")
    private String appVersion = ReportClient.appTag + " | " + ReportClient.VERSION;

    @SerializedName("rid")
    private long rid = ReportClient.roomId;

    @SerializedName("uid")
    private String uid = ReportClient.userId;

    @SerializedName("courseId")
    private int courseId = ReportClient.courseId;

    @SerializedName("pageId")
    private int pageId = ReportClient.pageId;

    @SerializedName("msgType")
    private int msgType;

    @SerializedName("uri")
    private String uri;

    @SerializedName("uri_ip")
    private String uri_ip;

    @SerializedName("loadTime")
    private long loadTime;

    @SerializedName("failMsg")
    private String failMsg;

    @SerializedName("net_env")
    private int net_env; // 网络环境 0其他 1为4G 2为wifi 3为3G

    @SerializedName("devc_type")
    private String devc_type; // 设备厂商及型号

    @SerializedName("os_env")
    private String os_env; // 操作系统

    @SerializedName("ISP")
    private String ISP; // 运营商

    /**
     * Set by ReportClient to 0 for record-only sessions and 1 otherwise.
     */
    @SerializedName("biz")
    private int biz;

    @SerializedName("load_speed")
    private int load_speed; // 下载速度

    /**
     * Stays 0 unless setNet_speed is called, which only ReportClient.reportWithSpeed does.
     */
    @SerializedName("net_speed")
    private int net_speed; // 网络速度

    public RecordEntity(int msgType, String uri, long loadTime, String failMsg, int biz, int loadSpeed) {
        this.msgType = msgType;
        this.uri = uri;
        // Derived from uri by SdkUtils and sent alongside it.
        this.uri_ip = SdkUtils.getIpFromUrl(uri);
        this.loadTime = loadTime;
        this.failMsg = failMsg;
        this.biz = biz;
        this.load_speed = loadSpeed;
        this.net_env = getNetworkType();
        // Manufacturer and model joined with one space.
        this.devc_type = DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel();
        this.os_env = "Android " + DeviceUtils.getSDKVersionName();
        this.ISP = NetworkUtils.getNetworkOperatorName();
    }

    public void setNet_speed(int net_speed) {
        this.net_speed = net_speed;
    }

    /**
     * Maps utilcode's network type to the net_env codes, e.g. WiFi gives 2; any type other than
     * 4G, WiFi or 3G gives 0.
     */
    private int getNetworkType() {
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        if (type == NetworkUtils.NetworkType.NETWORK_4G) {
            return 1;
        } else if (type == NetworkUtils.NetworkType.NETWORK_WIFI) {
            return 2;
        } else if (type == NetworkUtils.NetworkType.NETWORK_3G) {
            return 3;
        } else return 0;
    }
}
