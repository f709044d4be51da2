/*
 * Fetches a fresh user token for the signed-in student and delivers it to a TokenListener, through
 * one lazily created shared instance that owns a single BkllRespository. Every failure path
 * reports an empty string instead of an error, so callers can tell failure from success only by
 * checking for "".
 */
package com.zalvarix.comes.ui.login;

import com.zalvarix.comes.data.BkllRespository;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.AsynThread;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取SunlandToken
 */
public class ZenvetiaToken{

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built object to other
     * threads.
     */
    private static volatile ZenvetiaToken zenvetiaToken;
    private BkllRespository bkllRespository;

    private ZenvetiaToken() {
        bkllRespository = new BkllRespository();
    }

    public static ZenvetiaToken getInstance(){
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer one from creating two instances.
        if(zenvetiaToken == null){
            synchronized (ZenvetiaToken.class){
                if(zenvetiaToken == null){
                    zenvetiaToken = new ZenvetiaToken();
                }
            }
        }

        return zenvetiaToken;
    }

    public interface TokenListener {
        void tokenListener(String token);
    }

    /**
     * 1.调用网络请求获取新 token
     * 2.将新 token 返回到接口调用者
     * 3.如果以上任一步骤发生错误，返回空 token
     */
    public void getToken(TokenListener tokenListener){
        Integer stuId = AccountHelper.getInstance().getStuId();

        // stuId 为 -1 时直接返回空 token
        if(stuId == -1){
            // A stuId of -1 means no student, so the listener hears "" at once, on the calling
            // thread, and no request is made.
            if(tokenListener != null){
                tokenListener.tokenListener("");
            }
            return;
        }

        Disposable disposable = bkllRespository.changeToken(stuId)
            .compose(new AsynThread<>())
            .subscribe(obj -> {
                try {
                    JSONObject json = new JSONObject(obj);
                    // optString yields "" when the key is missing, so a body like {} gives an
                    // empty token, while {"zenvetiaUserToken":"abc"} gives "abc".
                    String token = json.optString("zenvetiaUserToken");

                    if(tokenListener != null){
                        tokenListener.tokenListener(token);
                    }

                } catch (JSONException e) {
                    // A body that is not a JSON object lands here and is reported as "".
                    if(tokenListener != null){
                        tokenListener.tokenListener("");
                    }

                    e.printStackTrace();
                }

            }, error -> {
                if(tokenListener != null){
                    tokenListener.tokenListener("");
                }

            });
        CompositeDisposable mDisposables = new CompositeDisposable();
        mDisposables.add(disposable);
    }

}
