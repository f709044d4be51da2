// Stand-in for the Umeng push SDK (com.umeng.message): told of the device token once the device is registered.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
