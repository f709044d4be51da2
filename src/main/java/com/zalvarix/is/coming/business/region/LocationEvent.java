/*
 * Reports one location lookup: a province with flag 1, or an error message with flag 0. The
 * constructor never sets cityName, so it stays null.
 */
package com.zalvarix.is.coming.business.region;

/**
 * 定位触发的事件
 */
public class LocationEvent {

    public String provinceName = "";
    public String cityName;
    public int flag = 0;//0 错误 1 定位成功
    public String errorMsg = "";

    public LocationEvent(String p, String m, int f){
        super();
        provinceName = p;
        errorMsg = m;
        flag = f;
    }

}
