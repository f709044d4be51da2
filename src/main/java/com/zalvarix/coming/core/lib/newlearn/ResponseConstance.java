/*
 * Integer error kinds passed to showError by this package's presenters, such as SERVER_ERROR for
 * bad replies and NETWORK_ERROR for failed requests.
 */
package com.zalvarix.coming.core.lib.newlearn;

public class ResponseConstance {

    /**
     * 服务器返回错误
     */
    public static final int SERVER_ERROR = 1;

    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 2;

    /**
     * 占位符 1
     */
    public static final int PLACEHOLDER_1_ERROR = 3;

    /**
     * 占位符 2
     */
    public static final int PLACeHOLDER_2_ERROR = 4;

}
