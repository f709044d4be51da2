/*
 * Declares no fields or methods; UserNotice keeps one as its notification.
 */
package com.zalvarix.comes.data.bean;

public class UserNotification {
}
