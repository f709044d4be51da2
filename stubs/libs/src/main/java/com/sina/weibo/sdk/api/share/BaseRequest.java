// Stand-in for the Weibo SDK 3.x share API (com.sina.weibo.sdk.api.share): a request to the Weibo app,
// told apart by its transaction.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
