package com.zalvarix.is.coming.business.login.item;

/**
 * Login response data. newUser 1 triggers the first-registration flow.
 */
public class LoginItem {

    //用户主键
    public int id;
    //手机号码
    public String mobile;
    //性别
    public int gender;
    // 是否是第一次登录，如果是1
    public int newUser;
    //昵称
    public String nickName;
    //头像地址
    public String avatarUrl;
    //创建时间
    public String createTime;
    //令牌
    public String token;

}
