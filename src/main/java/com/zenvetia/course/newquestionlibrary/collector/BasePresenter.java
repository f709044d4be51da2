/*
 * Keeps the RequestCall objects a presenter registers so that cancelRequests can cancel all of
 * them at once.
 */
package com.zenvetia.course.newquestionlibrary.collector;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter {
    public List<RequestCall> requestCalls = new ArrayList<>();

    public void addRequestCall(RequestCall call) {
        // The list is public and can be set to null from outside, so it is recreated before
        // adding.
        if (requestCalls == null) {
            requestCalls = new ArrayList<>();
        }
        requestCalls.add(call);
    }

    public void cancelRequests() {
        if (requestCalls != null) {
            for (RequestCall requestCall : requestCalls) {
                // addRequestCall accepts null, so each entry is checked before cancel.
                if (requestCall != null) {
                    requestCall.cancel();
                }
            }
        }
    }
}
