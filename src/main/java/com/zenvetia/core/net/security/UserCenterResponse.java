/*
 * Gson-mapped shape of user-center replies, read by saveUserAuth: rs equal to 1 means success, and
 * userAuth carries the credential to store.
 */
package com.zenvetia.core.net.security;

import com.zenvetia.core.IKeepEntity;

/**
 * 用户中心返回数据类型
 */
public class  UserCenterResponse implements IKeepEntity{
    private int rs;//操作结果状态，1 为成功
    private String errorCode;

    /**
     * Held as Object because aesDecryptResponse may insert an object, an array or a string here.
     */
    private Object resultMessage;

    private String userAuth;//用户凭证

    public int getRs() {
        return rs;
    }

    public void setRs(int rs) {
        this.rs = rs;
    }

    /**
     * Turns a missing field into "", like getUserAuth does.
     */
    public String getErrorCode() {
        return errorCode == null ? "" : errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public Object getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(Object resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getUserAuth() {
        return userAuth == null ? "" : userAuth;
    }

    public void setUserAuth(String userAuth) {
        this.userAuth = userAuth;
    }
}
