/*
 * Empty marker posted over EventBus; PersonInfoActivity rebinds its rows on it.
 */
package com.zalvarix.comes.business.personal;

public class SettingEvent {
}
