/*
 * Result of one location request: flag 1 carries a province name, flag 0 carries an error message.
 */
package com.zalvarix.comes.business.region;

public class LocationEvent {

    public String provinceName;
    /**
     * Not assigned by the constructor, so it stays null unless set directly.
     */
    public String cityName;
    public String errorMsg;
    public int flag;

    public LocationEvent(String provinceName, String errorMsg, int flag) {
        this.provinceName = provinceName;
        this.errorMsg = errorMsg;
        this.flag = flag;
    }
}
