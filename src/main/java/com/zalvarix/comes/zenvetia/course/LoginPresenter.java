/*
 * Runs a phone-number login chain and two WeChat-based logins against the server, each step
 * started from the previous request's callback. The phone flow begins at registerDeviceUUID, which
 * posts device identifiers and caches the returned uuid, then numExist checks the number, login
 * posts the credentials, and on success handleLogin stores the user, signs into the messaging
 * service, saves the credentials and starts the teacher and VIP queries. The WeChat entry points
 * look the user up by union id or by mobile and hand the account object to loginProcess, which
 * repeats those post-login steps without saving a password and marks the login as WeChat. The only
 * shared state is the Activity given to the constructor, used for every storage call, device query
 * and toast.
 */
package com.zalvarix.comes.zenvetia.course;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.VipInfoModel;
import com.zenvetia.core.WXConstant;
import com.zenvetia.core.net.AccountNetUtil;
import com.zenvetia.core.net.DeviceInfoHelper;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.ZenvetiaPostFormBuilder;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.NetworkUtil;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.router.messageservice.IMCallback;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册类
 */

public class LoginPresenter {
    private static final String TAG = LoginPresenter.class.getSimpleName();
    /**
     * Held for the presenter's whole life; callbacks that arrive after a request completes still
     * use it for storage and toasts.
     */
    private Activity context;

    public LoginPresenter(Activity context){
        this.context=context;
    }

    /**
     * 注册设备
     * @param phoneNum
     */
    public void registerDeviceUUID(final String phoneNum, final String pwd) {
        // Posts only hardware identifiers plus a fixed os value; the phone number and password are
        // not sent here, just carried into numExist once a uuid comes back.
        ZenvetiaOkHttp
                .post()
                .url("safetyAuth/registeredDevice.action")
                .putParams("imei", DeviceInfoHelper.INSTANCE.getDeviceId(context))
                .putParams("androidId", DeviceInfoHelper.INSTANCE.getAndroidId(context))
                .putParams("macAddress", NetworkUtil.getMacAddress())
                .putParams("serialNumber", DeviceInfoHelper.INSTANCE.getSerialNumber(context))
                .putParams("deviceModel", DeviceInfoHelper.INSTANCE.getDeviceModel())
                .putParams("os", "android")
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("dev", "{registerDeviceUUID} success--->" + response);
                        // A null response or a missing data object ends the chain silently: no
                        // toast and no call to numExist.
                        if (response!=null){
                            JSONObject dataJson=response.optJSONObject("data");
                            if (dataJson!=null){
                                // A data object without a uuid saves -1 as the device uuid and
                                // still continues to numExist.
                                long uuid=dataJson.optLong("uuid",-1);
                                //将uuid存在本地缓存中
                                AccountUtils.saveDeviceUUID(context,uuid);
                                //执行下一步操作
                                numExist(phoneNum,pwd);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("dev", "{registerDeviceUUID} onError: "+e.getMessage() );
                        // On failure the chain stops here with a generic login-failed toast;
                        // numExist is never reached.
                        ToastManager.showText(context,"登录失败,请重试");
                    }
                });
    }

    /**
     * 检测号码是否存在
     */
    public void numExist(final String phoneNum, final String pwd) {
        // onBefore turns loading on; when the number exists it stays on through login, whose
        // callback turns it off.
        AccountNetUtil.numberExist(phoneNum, new JSONObjectCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoading();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if(response == null) {
                    hideLoading();
                    return;
                }

                Log.i("jsonObject", response.toString());
                try {

                    // getInt throws when isExist is missing or not numeric, landing in the catch
                    // that only hides loading; only 1 proceeds, so 0 or 2 both give the
                    // not-registered toast.
                    int isExist = response.getInt("isExist");
                    if(isExist == 1) {
                        login(phoneNum,pwd);
                    } else {
                        hideLoading();
                        ToastManager.showText(context, "手机号码未注册");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The raw exception message is shown to the user before loading is hidden and the
                // base handler runs.
                ToastManager.showText(context, e.getMessage());
                hideLoading();
                super.onError(call, e, id);
            }
        });
    }


    private void showLoading() {


    }

    private void hideLoading() {

    }

    /**
     * 登录方法
     * @param phoneNum
     * @param pwd
     */
    private void login(final String phoneNum, final String pwd) {
        AccountNetUtil.mobileLogin(phoneNum, pwd, new JSONObjectCallback2() {

            @Override
            public void onResponse(JSONObject response, int id) {
                // Loading is cleared before anything else so every outcome, including a null
                // response, ends it.
                hideLoading();
                Log.i(TAG, "login: " + response);
                if(response == null) return;
                try {
                    // rs 0 means resultMessage is an error text to show; any other value means it
                    // is an object holding the account data.
                    int rs = response.getInt("rs");
                    if(rs == 0) {
                        String errorMsg = response.getString("resultMessage");
                        ToastManager.showText(context, errorMsg);
                    } else {
                        // getJSONObject throws when resultMessage is missing or not an object,
                        // ending in the catch with only a stack trace.
                        JSONObject resultMessage = response.getJSONObject("resultMessage");
                        if (resultMessage != null) {
                            // needSafety true clears the stored login status instead of logging
                            // in, with nothing shown to the user; a missing flag reads as false
                            // and counts as success.
                            boolean needSafety = resultMessage.optBoolean("needSafety");
                            if (needSafety) {
                                AccountUtils.removeLoginStatus(context);
                            } else {
                                //安全设备已经存在，登录成功
                                handleLogin(resultMessage,phoneNum,pwd);
                                // Shown even when handleLogin hit a JSONException, since
                                // handleLogin catches its own errors.
                                ToastManager.showText(context, "登陆成功");
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastManager.showText(context, "网络连接异常");
            }
        });

    }

    /**
     * 处理登录
     * @param resultMessage
     */
    private void handleLogin(JSONObject resultMessage,String phoneNum,String pwd) {
        try {
            // Throws JSONException when userId is absent, so nothing below is stored or sent.
            resultMessage.getString("userId");
            int user_Id = resultMessage.getInt("userId");
            // Push registration posts without a callback, so its outcome does not affect the rest
            // of the login.
            registerMiPushRegId(context, user_Id);
            AccountUtils.insertUser(context, resultMessage,phoneNum);

            // The messaging service is looked up by route path at runtime; if nothing there
            // implements IMCallback, the messaging login is skipped without error.
            Object object = ARouter.getInstance().build("/message/IMCallbackImpl").navigation();
            if (object instanceof IMCallback) {
                // A missing imUserId gives 0; the last argument is 1 here, where loginProcess
                // passes 2.
                int imId=resultMessage.optInt("imUserId");
                ((IMCallback) object).manualLogin(imId,user_Id,phoneNum,1);
            }
            // The phone number and password are written to preferences as given, under the keys
            // login_account and login_password.
            PreferenceUtil pref = PreferenceUtil.getInstance(context);
            pref.saveString("login_account", phoneNum);
            pref.saveString("login_password", pwd);
            // Runs asynchronously; the teacher flag and identity are saved only when its response
            // arrives.
            queryIsTeacherByUserId(user_Id);

            //获取用户vip信息
            VipInfoModel model = VipInfoModel.getModel(context);
            model.getData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册Regid
     * @param context
     */
    private void registerMiPushRegId(Context context, int userId) {


        // The previously stored visit id is sent as oldUserId so the server can move the binding
        // from the last user to userId.
        String lastUserId = AccountUtils.getVisitId(context);
        String type = "android";
        String osModel = Build.DEVICE;
        String lastRegId = AccountUtils.getMiPushRegId(context);
        // curRegId starts from the stored value and is not changed, so regId and oldRegId carry
        // the same id.
        String curRegId = lastRegId;
        ZenvetiaPostFormBuilder builder = ZenvetiaOkHttp.post();
        builder.url(NetConstant.PUSH_BIND_REGID);
        builder.unsafe();
        builder.putParams("userId",userId);
        builder.putParams("regId",curRegId);
        builder.putParams("oldRegId",lastRegId);
        builder.putParams("oldUserId",lastUserId);
        builder.putParams("type",type);
        builder.putParams("osModel",osModel);
        builder.addVersionInfo(context);
        // Passes no callback, so nothing here reacts to the result or a failure.
        builder.build().execute(null);
    }

    private void queryIsTeacherByUserId(int userId) {
        ZenvetiaOkHttp.post().url("mobile_uc/my_lesson/queryIsTeacherByUserId")
                .putParams("userId",userId)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i(TAG, "queryIsTeacherByUserId: " + response);
                        // A null or empty object is skipped, leaving the stored teacher flag and
                        // identity unchanged.
                        if(response != null && response.length() >= 1) {
                            try {
                                // isTeacher 1 saves true and any other number saves false.
                                int isTeacher = response.getInt("isTeacher");
                                AccountUtils.saveTeacher(context, isTeacher == 1);

                                // Reached only if isTeacher parsed; a missing isTeacher throws
                                // first, so neither value is saved.
                                int identity = response.getInt("identity");
                                AccountUtils.saveUserIdentity(context, identity);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Guards against a null exception before reading its message for the log
                        // and toast.
                        if(e != null) {
                            Log.i(TAG, "queryIsTeacherByUserId error: " + e.getMessage());
                            ToastManager.showText(context, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 微信获取个人信息方法
     */
    public void getUserInfoByUnionId(String unionid,
                                            String openid,
                                            String nickName,
                                            String sex,
                                            String city,
                                            String province,
                                            String country,
                                            String headimgurl){

        // Posts unionId to find the account linked to this WeChat user.
        ZenvetiaOkHttp.post().url(WXConstant.GET_USER_INFO_BY_UNIONID)
                .putParams("unionId", unionid)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("dev", "getUserInfoByUnionId error: "+e.getMessage());
                        ToastManager.showText(context,"网络连接异常");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("dev", "getUserInfoByUnionId: "+response);
                        if (response != null) {
                            try {
                                int rs = response.getInt("rs");
                                // rs 1 with a non-empty resultMessage object logs in; an empty
                                // object does nothing, and any other rs shows a busy-try-later
                                // toast.
                                if (rs == 1) {
                                    JSONObject object = response.getJSONObject("resultMessage");
                                    if (object!=null&&object.length()!=0) {
                                        loginProcess(object,false);
                                    }
                                } else {
                                    ToastManager.showText(context,"网络繁忙，请稍后重试");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void loginProcess(JSONObject response, boolean isBinding) {
        try {
            Log.i("dev", "loginProcess: " + response);
            // Throws when userId is absent, so a response without it stores nothing and only
            // prints a stack trace.
            response.getString("userId");
            int user_Id = response.getInt("userId");
            registerMiPushRegId(context, user_Id);
            // The user is stored with an empty phone number; the phone later passed to the
            // messaging login is read back from storage.
            AccountUtils.insertUser(context, response, "");
            Log.i(TAG, "phoneNum: "+AccountUtils.getPhoneNum(context));
            queryIsTeacherByUserId(user_Id);

            int imId=response.optInt("imUserId");

            Object object = ARouter.getInstance().build("/message/IMCallbackImpl").navigation();
            if (object instanceof IMCallback) {
                ((IMCallback) object).manualLogin(response.optInt("imUserId"),user_Id, AccountUtils.getPhoneNum(context),2);
            }

            // Marks the session as a WeChat login, which handleLogin never sets.
            AccountUtils.saveWxLogin(context, true);

            VipInfoModel model = VipInfoModel.getModel(context);
            model.getData();

            // isTeacher reads the stored flag, which may still hold the previous value because
            // queryIsTeacherByUserId's callback may not have run yet; the result is only logged.
            boolean isVip = AccountUtils.isVip(context) || AccountUtils.isTeacher(context);

            Log.i("dev", "isVip: " + isVip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信手机号码登录调用该接口
     */
    public void getUserInfoByMobile(String unionid,
                                    String openid,
                                    String mobile,
                                    String nickName,
                                    String sex,
                                    String city,
                                    String province,
                                    String country,
                                    String headimgurl) {

        // Sends the full WeChat profile together with the mobile number so the server can bind
        // them.
        ZenvetiaOkHttp.post().url(WXConstant.GET_USER_INFO_BY_MOBILE)
                .putParams("unionId", unionid)
                .putParams("openId", openid)
                .putParams("mobile", mobile)
                .putParams("nickName", nickName)
                .putParams("sex", sex)
                .putParams("city", city)
                .putParams("province", province)
                .putParams("country", country)
                .putParams("headimgurl", headimgurl)
                .build()
                .execute(new JSONObjectCallback2() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastManager.showText(context, "网络连接异常");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("dev", "getUserInfoByMobile: "+response);
                        if (response != null) {
                            try {
                                int rs = response.getInt("rs");
                                if (rs == 1) {
                                    JSONObject object = response.getJSONObject("resultMessage");
                                    // Unlike the union-id path, an empty object still reaches
                                    // loginProcess, where the missing userId throws and is caught
                                    // there.
                                    if (object != null) {
                                        loginProcess(object, true);
                                    }
                                } else {
                                    // The server message is shown only if it contains Chinese
                                    // characters; otherwise a generic binding-failed toast is
                                    // shown.
                                    String resultMessage = response.getString("resultMessage");
                                    if (Utils.isContainChinese(resultMessage))
                                        ToastManager.showText(context, resultMessage);
                                    else
                                        ToastManager.showText(context, "绑定失败");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
