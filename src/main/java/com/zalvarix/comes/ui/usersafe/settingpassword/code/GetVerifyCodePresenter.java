/*
 * Runs the two network calls of the verification screen through BkllRespository and AsynThread,
 * and reports each outcome to the view only while it is attached. sendVerifyCode requests a code
 * for a mobile number; getAuth trades number and code for an auth string.
 */
package com.zalvarix.comes.ui.usersafe.settingpassword.code;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.BkllRespository;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxException;

class GetVerifyCodePresenter extends BaseMvpPresenter<GetVerifyCodeView> {
private BkllRespository bkllRespository = new BkllRespository();

    void sendVerifyCode(String mobile) {
        addSubscription(
                bkllRespository.sendVerifyCodePasswordChange(mobile)
                        .compose(new AsynThread<>())
                        .subscribe(
                                bkllBaseResp -> {
                                    ifViewAttached(GetVerifyCodeView::sendVerifyCodeSuccess);
                                },
                                e -> {
                                    ifViewAttached(getVerifyCodeView -> {
                                        // Wraps the raw throwable so its numeric code can be read.
                                        RxException exception = RxException.create(e);
                                        // A 400 code is reported as a successful send, so the view
                                        // starts its countdown rather than offering a resend; any
                                        // other code goes to sendVerifyCodeFailed.
                                        if (exception.getCode()==400){
                                            getVerifyCodeView.sendVerifyCodeSuccess();
                                        }else {
                                            getVerifyCodeView.sendVerifyCodeFailed(exception);
                                        }
                                    });
                                }));
    }

    void getAuth(String phoneNum,String verifyCode) {
        addSubscription(
                bkllRespository.getAuth(phoneNum,verifyCode)
                        .compose(new AsynThread<>())
                        .subscribe(auth -> {
                                    ifViewAttached(getVerifyCodeView -> {
                                        // The emitted value is passed through unchanged as the
                                        // auth for the next screen.
                                        getVerifyCodeView.getAuthSuccess(auth);
                                    });
                                },
                                e -> {
                                    ifViewAttached(getVerifyCodeView -> {
                                        // Errors use the generic exception display; the view has
                                        // no dedicated failure callback for this call.
                                        getVerifyCodeView.showException(e);
                                    });
                                }));

    }
}
