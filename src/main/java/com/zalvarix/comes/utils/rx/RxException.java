/*
 * Exception carrying an integer category code, its own message and an optional service result
 * code, used as the error type of the Rx helpers. Factories build it from a code and message, from
 * an HTTP status, from a service result, or by mapping any Throwable to a network or data
 * category; an existing RxException is returned unchanged.
 */
package com.zalvarix.comes.utils.rx;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public class RxException extends Exception {

    /**
     * 未知错误
     */
    public static final int CODE_UNKNOWN = 200;
    /**
     * 自定义错误
     */
    public static final int CODE_CUSTOM = 0;
    /**
     * 地址未识别
     */
    public static final int CODE_UNKNOWN_HOST = 500;
    /**
     * 请求超时
     */
    public static final int CODE_TIME_OUT = 501;
    /**
     * 网络中断
     */
    public static final int CODE_REQUEST_INTERRUPTED = 502;
    /**
     * 用户授权过期
     */
    public static final int CODE_TOKEN_ERROR = 503;
    /**
     * 其他网络异常
     */
    public static final int CODE_NET_OTHER = 599;

    /**
     * Thrown by createNullException and produced for NullPointerException; OnNullReturn turns this
     * code into a default value.
     */
    public static final int CODE_NO_DATA = 400;

    public static final int CODE_NO_VER = 600;

    public static final int CODE_NO_PLAN = 601;


    private int code;
    /**
     * Kept apart from the superclass message; getMessage returns this field, so instances from the
     * private constructors, which set nothing, report null with code 0.
     */
    private String message;

    private String resCode;

    private RxException() {

    }

    private RxException(String message) {

    }

    private RxException(Throwable throwable) {

    }

    private RxException(String message, Throwable throwable) {

    }

    public RxException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }


    public RxException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }


    public static RxException createNullException() {
        return new RxException(CODE_NO_DATA, "没有数据");
    }

    /**
     * 根据异常生成
     */
    public static RxException create(Throwable e) {
        // Prints the stack trace on every call, including when e is already an RxException, which
        // is then returned as is.
        e.printStackTrace();
        return (e instanceof RxException) ? (RxException) e : buildError(e);
    }

    public static RxException create(int code, String message) {
        return new RxException(code, message);
    }

    /**
     * 根据httpCode生成
     */
    public static RxException createByNetError(int code) {
        // The status only appears in the text: 404 gives code 200 with message 服务器异常 404.
        return new RxException(CODE_UNKNOWN, "服务器异常 " + code);
    }

    /**
     * The service's result code goes in resCode; the category code stays CODE_UNKNOWN.
     */
    public static RxException createByBkll(String resCode, String msg) {
        RxException e = new RxException(CODE_UNKNOWN, msg);
        e.setResCode(resCode);
        return e;
    }

    public static RxException createByZenvetia(String resCode, String msg) {
        RxException e = new RxException(CODE_UNKNOWN, msg);
        e.setResCode(resCode);
        return e;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    private static RxException buildError(Throwable throwable) {
        int code;
        String msg;
        // UnknownHostException is checked before IOException, its superclass, so it maps to 500
        // rather than 599; TimeoutException here is the concurrent one, not an IOException.
        if (throwable instanceof UnknownHostException) {
            code = CODE_UNKNOWN_HOST;
            msg = "无网络连接!";
        } else if (throwable instanceof TimeoutException) {
            code = CODE_TIME_OUT;
            msg = "网络超时!";
        } else if (throwable instanceof InterruptedException) {
            code = CODE_REQUEST_INTERRUPTED;
            msg = "请求取消！";
        } else if (throwable instanceof IOException) {
            code = CODE_NET_OTHER;
            msg = "请求异常！";
        } else if (throwable instanceof NullPointerException) {
            code = CODE_NO_DATA;
            msg = "数据为空";
        } else {
            code = CODE_UNKNOWN;
            msg = "未知错误! ";
        }
        return new RxException(code, msg, throwable);
    }
}
