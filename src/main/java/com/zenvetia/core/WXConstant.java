package com.zenvetia.core;

/**
 * WeChat: the app id registered with the WeChat open platform (a placeholder, like the other keys)
 * and the user-centre paths that bind a WeChat account.
 */
public class WXConstant {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String GET_USER_INFO_BY_UNIONID = "mobile_um/loginBind/getUserInfoByUnionId";

    public static final String GET_USER_INFO_BY_MOBILE = "mobile_um/loginBind/getUserInfoByMobile";
}
