/*
 * Sends three login-related HTTP requests and turns each JSON reply into a callback on the
 * attached LoginMvpView. Each callback passes the request path constant, so one view can tell the
 * calls apart. Every reply and failure goes through ifViewAttached, so once the view detaches
 * nothing reaches it, no toast is shown and nothing is saved. A reply counts as successful when
 * its error_code is "00000". sendVerifyCode and doLogin also show toasts, while getExceedUserInfo
 * silently stores course package and welcome text through ZenvetiaCourseUtils.
 */
package com.zalvarix.comes.business.login.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.zalvarix.comes.business.login.mvpview.LoginMvpView;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaCourseUtils;
import com.zalvarix.comes.zenvetia.course.item.UserCoursePackageItem;
import com.zalvarix.coming.core.lib.base.LoginItem;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.base.net.PostBuilderExtend;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.AppInstance;
import com.zalvarix.coming.core.lib.util.UIToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodePresenter extends MvpBasePresenter<LoginMvpView>
{
    /**
     * Each path is appended to the domain from NetConstance.getBkllDomain() and is also the tag
     * passed to onSuccess and onError.
     */
    public static final String SEND_AUTH = "v2/public/get-captcha";
    public static final String LOGIN_AUTH = "v2/public/login";
    public static final String EXCEED_UESR_INFO = "v2/expire/getNotice";

    /**
     * Requests a verification code by GET with the mobile number and type 1. The view gets
     * onSuccess(SEND_AUTH) only when error_code is exactly "00000", so a reply without error_code
     * is reported as a failure.
     */
    public void sendVerifyCode(String number)
    {
        OkhttpUtilsExtend.get().url(NetConstance.getBkllDomain()+SEND_AUTH)
                .addParams("mobile", number).addParams("type", String.valueOf(1)).build().execute(new JSONObjectCallback2()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                Log.d("cheng", "" + e.getMessage());
                ifViewAttached(new ViewAction<LoginMvpView>()
                {
                    @Override
                    public void run(@NonNull LoginMvpView view)
                    {
                        UIToast.show(AppInstance.INSTANCE, "发送验证码失败，请检查网络");
                        view.onError(SEND_AUTH);
                    }
                });
            }

            @Override
            public void onResponse(final JSONObject response)
            {
                // The JSON callback may deliver null, which is reported as a failure with a retry
                // toast rather than being dereferenced.
                ifViewAttached(new ViewAction<LoginMvpView>()
                {
                    @Override
                    public void run(@NonNull LoginMvpView view)
                    {
                        if (response == null)
                        {
                            UIToast.show(AppInstance.INSTANCE, "发送验证码失败，请稍后重试");
                            view.onError(SEND_AUTH);
                        } else
                        {
                            Log.d("cheng", response.toString());
                            if (!response.optString("error_code").equals("00000"))
                            {
                                String error = response.optString("message");
                                // Prefers the server's message text for the toast and falls back
                                // to a generic failure text when it is empty or missing.
                                UIToast.show(AppInstance.INSTANCE, TextUtils.isEmpty(error) ? "发送验证码失败，请稍后重试" : error);
                                view.onError(SEND_AUTH);
                            } else
                            {
                                UIToast.show(AppInstance.INSTANCE, "发送验证码成功");
                                view.onSuccess(SEND_AUTH);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Logs in with the phone number and the code typed by the user, optionally tagging the request
     * with channel and advertiser. On success, the data object is parsed into a LoginItem and
     * handed to onSuccess(LOGIN_AUTH, item).
     */
    public void doLogin(String number, String code, String mChannel, String mAdvertiser)
    {
        PostBuilderExtend getBuilder = OkhttpUtilsExtend.post().url(NetConstance.getBkllDomain()+LOGIN_AUTH)
                .addParams("mobile", number).addParams("captcha", code).addParams("type", String.valueOf(1));
        // The data parameter is sent only when both channel and advertiser are non-empty; if
        // either is missing, the request goes out without it.
        if (!TextUtils.isEmpty(mChannel)&&!TextUtils.isEmpty(mAdvertiser))
        {
            JSONObject jsonObject = new JSONObject();
            try
            {
                jsonObject.put("channel", mChannel);
                jsonObject.put("advertiser", mAdvertiser);
                getBuilder.addParams("data", jsonObject.toString());
            } catch (JSONException e)
            {
                // A JSONException here skips the data parameter, but the login request below is
                // still sent.
                e.printStackTrace();
            }
        }

        // Connect, read and write timeouts are each 10000 ms for this request only.
        getBuilder.build().connTimeOut(10000L).readTimeOut(10000L).writeTimeOut(10000L).execute(new JSONObjectCallback2()
        {


            @Override
            public void onError(Call call, Exception e, int id)
            {
                ifViewAttached(new ViewAction<LoginMvpView>()
                {
                    @Override
                    public void run(@NonNull LoginMvpView view)
                    {
                        UIToast.show(AppInstance.INSTANCE, "登录失败，请检查网络");
                        view.onError(LOGIN_AUTH);
                    }
                });
            }

            @Override
            public void onResponse(final JSONObject response)
            {
                ifViewAttached(new ViewAction<LoginMvpView>()
                {
                    @Override
                    public void run(@NonNull LoginMvpView view)
                    {
                        Log.d("cheng", "" + response);
                        if (response == null)
                        {
                            UIToast.show(AppInstance.INSTANCE, "登录失败，请稍后重试");
                            view.onError(LOGIN_AUTH);
                        } else
                        {
                            Log.d("cheng", response.toString());
                            String flag = response.optString("error_code");
                            // Unlike sendVerifyCode, a reply with an empty or missing error_code
                            // is not rejected here and falls through to the data check; only a
                            // non-empty code other than "00000" is an error.
                            if (!TextUtils.isEmpty(flag) && !flag.equals("00000"))
                            {
                                String error = response.optString("message");
                                UIToast.show(AppInstance.INSTANCE, TextUtils.isEmpty(error) ? "登录失败，验证码错误" : error);
                                view.onError(LOGIN_AUTH);
                            }else
                            {
                                // A success code without a data object is still reported as a
                                // failure, with its own toast.
                                JSONObject jsonObject = response.optJSONObject("data");
                                if (jsonObject==null)
                                {
                                    UIToast.show(AppInstance.INSTANCE, "登录失败，服务器返回信息错误");
                                    view.onError(LOGIN_AUTH);
                                }else
                                {
                                    // Gson maps the data object's fields onto LoginItem. A newUser
                                    // value of 1 is tracked as a registration event before the
                                    // view is told.
                                    LoginItem loginItem = new Gson().fromJson(jsonObject.toString(),LoginItem.class);
                                    if (loginItem.newUser==1)
                                    {
                                        TrackUtil.trackCustomEvent("register_succ");
                                    }
                                    view.onSuccess(LOGIN_AUTH,loginItem);
                                }

                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Fetches, with the stored token, the user's course packages and the welcome notice text, and
     * saves both. The view hears onSuccess only when data, packageList and notification are all
     * present; every other outcome, including network failure, gives onError without a toast.
     */
    public void getExceedUserInfo()
    {
        OkhttpUtilsExtend.post().url(NetConstance.getBkllDomain()+EXCEED_UESR_INFO).addTokenInfo().build().execute(new JSONObjectCallback2()
        {
            @Override
            public void onResponse(final JSONObject response)
            {
                ifViewAttached(new ViewAction<LoginMvpView>()
                {
                    @Override
                    public void run(@NonNull LoginMvpView view)
                    {
                        // A null response is treated as failure, like in the other two requests.
                        if (response == null || !"00000".equals(response.optString("error_code")))
                        {
                            view.onError(EXCEED_UESR_INFO);
                        }else
                        {
                            JSONObject jsonObject = response.optJSONObject("data");
                            if (jsonObject==null)
                            {
                                view.onError(EXCEED_UESR_INFO);
                            }else
                            {
                                JSONArray jsonArray = jsonObject.optJSONArray("packageList");
                                if (jsonArray==null)
                                {
                                    view.onError(EXCEED_UESR_INFO);
                                }else
                                {
                                    // The package list is saved before notification is checked, so
                                    // it stays stored even when the reply lacks notification and
                                    // the view gets onError.
                                    List<UserCoursePackageItem> userCoursePackageItems = new Gson().fromJson(jsonArray.toString(),new TypeToken<List<UserCoursePackageItem>>(){}.getType());
                                    ZenvetiaCourseUtils.saveUserCoursePackageInfo(userCoursePackageItems);
                                    JSONObject copywriting = jsonObject.optJSONObject("notification");
                                    if (copywriting!=null)
                                    {
                                        String header = copywriting.optString("header");
                                        // The items field is read with optString, so a JSON array
                                        // or object there is stored in its text form.
                                        String body  = copywriting.optString("items");
                                        ZenvetiaCourseUtils.saveWelcomeHeaderString(header);
                                        ZenvetiaCourseUtils.saveWelcomeBodyString(body);
                                        // onSuccess is reached only after the header and body text
                                        // have been saved.
                                        view.onSuccess(EXCEED_UESR_INFO);
                                    }else
                                    {
                                        view.onError(EXCEED_UESR_INFO);
                                    }
                                }
                            }
                        }
                    }
                });

            }

            @Override
            public void onError(Call call, Exception e, int id)
            {
                ifViewAttached(new ViewAction<LoginMvpView>()
                {
                    @Override
                    public void run(@NonNull LoginMvpView view)
                    {
                        view.onError(EXCEED_UESR_INFO);
                    }
                });

            }
        });
    }

}
