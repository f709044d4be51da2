/*
 * EventBus marker with no fields, so its type alone carries the message.
 */
package com.zalvarix.is.coming.business.personal;

/**
 * 设置页面触发的事件
 */
public class SettingEvent {

    public SettingEvent(){
        super();
    }

}
