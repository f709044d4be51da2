/*
 * Data holder for a logged-in user's profile and session fields, including the token, with public
 * fields and no logic.
 */
package com.zalvarix.coming.core.lib.base;

public class LoginItem {
    public int id;
    public String nickname;
    public String createTime;
    public String mobile;
    public String avatarUrl;
    public int newUser;
    public int stuId;
    public String token;
    public String stuName;
    public int gender;
    public int notificationStatus;
    public int status;

    public int isExceed;
}
