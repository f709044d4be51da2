/*
 * Sends the captcha request and the login request for a phone number, and reports each outcome to
 * the attached LoginMvpView. Both requests build their URL from the domain given by NetConstance
 * plus a path constant. That same constant is passed back as the request flag, so the view can
 * tell the two results apart. Toasts and view callbacks run inside Mosby's ifViewAttached, so both
 * are skipped once the view is detached. A successful login parses the data object into a
 * LoginItem with Gson and hands it to the view.
 */
package com.zalvarix.is.coming.business.login.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.zalvarix.is.coming.base.BaseApplication;
import com.zalvarix.is.coming.base.net.JSONObjectCallback2;
import com.zalvarix.is.coming.base.net.OkhttpUtilsExtend;
import com.zalvarix.is.coming.base.net.PostBuilderExtend;
import com.zalvarix.is.coming.base.track.TrackUtil;
import com.zalvarix.is.coming.business.login.item.LoginItem;
import com.zalvarix.is.coming.business.login.mvpview.LoginMvpView;
import com.zalvarix.is.coming.constance.NetConstance;
import com.zalvarix.is.coming.util.UIToast;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodePresenter extends MvpBasePresenter<LoginMvpView> {
    /**
     * Relative paths appended to the domain; they also serve as the flag values passed to the
     * LoginMvpView callbacks.
     */
    public static final String SEND_AUTH="v2/public/get-captcha";//获取验证码
    public static final String LOGIN_AUTH="v2/public/login";//提交登录
    /**
     * Issues a GET with the mobile number and a fixed type parameter; phoneNum is not checked here
     * before being added.
     */
    public void sendVerifyCode(String phoneNum){
        OkhttpUtilsExtend.get().url((NetConstance.getBkllDomain())+SEND_AUTH)
                .addParams("mobile",phoneNum)
                .addParams("type", String.valueOf(1))
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Prefixing with an empty string turns a null exception message into the
                        // text null rather than passing null to Log.
                        Log.d("devlog",""+e.getMessage());
                        ifViewAttached(new ViewAction<LoginMvpView>() {
                            @Override
                            public void run(@NonNull LoginMvpView view) {
                                UIToast.show(BaseApplication.getContext(),"发送验证码失败，请检查网络");
                                view.onError(SEND_AUTH);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response) {

                        ifViewAttached(new ViewAction<LoginMvpView>() {
                            @Override
                            public void run(@NonNull LoginMvpView view) {
                                // A null response is handled like a network failure: a toast, then
                                // onError with the SEND_AUTH flag.
                                if(response==null){
                                    UIToast.show(BaseApplication.getContext(),"发送验证码失败，请稍后重试");
                                    view.onError(SEND_AUTH);
                                    return ;
                                }else{
                                    Log.d("devlog",response.toString());
                                    // Only an error_code exactly equal to "00000" counts as
                                    // success; optString yields an empty string for a missing key,
                                    // so a response without error_code goes to the error branch.
                                    if(response.optString("error_code").equals("00000")){
                                        UIToast.show(BaseApplication.getContext(),"发送验证码成功");
                                        view.onSuccess(SEND_AUTH);
                                    }else{
                                        String error=response.optString("message");
                                        // Shows the server's message when it has one, otherwise
                                        // the fixed fallback text.
                                        UIToast.show(BaseApplication.getContext(),TextUtils.isEmpty(error)?"发送验证码失败，请稍后重试":error);
                                        view.onError(SEND_AUTH);
                                    }
                                }
                            }
                        });
                    }
                });
    }
    /**
     * Posts mobile, captcha and type. Channel and advertise are attached only when both are
     * non-empty, as one JSON string in the data parameter; for example, channel "a" with advertise
     * "b" sends data={"channel":"a","advertiser":"b"}.
     */
    public void doLogin(String number,String code,String channel,String advertise){
        PostBuilderExtend getBuilder = OkhttpUtilsExtend.post().url((NetConstance.getBkllDomain()) + LOGIN_AUTH).
                addParams("mobile", number).
                addParams("captcha", code).
                addParams("type", String.valueOf(1));
        if(!TextUtils.isEmpty(channel)&&!TextUtils.isEmpty(advertise)){
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("channel",channel);
                jsonObject.put("advertiser",advertise);
                getBuilder.addParams("data",jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        getBuilder.build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ifViewAttached(new ViewAction<LoginMvpView>() {
                    @Override
                    public void run(@NonNull LoginMvpView view) {
                        UIToast.show(BaseApplication.getContext(),"登录失败，请检查网络");
                        view.onError(LOGIN_AUTH);
                    }
                });
            }

            @Override
            public void onResponse(final JSONObject response) {
                ifViewAttached(new ViewAction<LoginMvpView>() {
                    @Override
                    public void run(@NonNull LoginMvpView view) {
                        Log.d("devlog",""+response);
                        if(response==null){
                            UIToast.show(BaseApplication.getContext(),"登录失败，请稍后重试");
                            view.onError(LOGIN_AUTH);
                            return ;
                        }else{
                            Log.d("devlog",response.toString());
                            String flag=response.optString("error_code");
                            String msg=response.optString("message");//登录失败显示服务器提示信息
                            // Unlike the captcha check, only a non-empty code other than "00000"
                            // fails here; a response with a missing or empty error_code goes on to
                            // the data check.
                            if (!TextUtils.isEmpty(flag)&&!flag.equals("00000")){
                                UIToast.show(BaseApplication.getContext(),TextUtils.isEmpty(msg)?"登录失败，验证码错误":msg);
                                view.onError(LOGIN_AUTH);
                            }else{//登录成功，入口
                                JSONObject dataObj=response.optJSONObject("data");
                                // Success also needs a data object; without one the login is
                                // reported as an error even when error_code was "00000".
                                if(dataObj==null){
                                    UIToast.show(BaseApplication.getContext(),"登录失败，服务器返回信息错误");
                                    view.onError(LOGIN_AUTH);
                                }else{
                                    // Gson maps the data JSON onto LoginItem fields; a newUser
                                    // value of 1 fires the register_succ tracking event before the
                                    // view receives the item.
                                    LoginItem item=new Gson().fromJson(dataObj.toString(),LoginItem.class);
                                    if(item.newUser==1){//新用户
                                        TrackUtil.trackCustomEvent("register_succ");
                                    }
                                    view.onSuccess(LOGIN_AUTH,item);
                                }
                            }
                        }
                    }
                });
            }
        });
    }
}
