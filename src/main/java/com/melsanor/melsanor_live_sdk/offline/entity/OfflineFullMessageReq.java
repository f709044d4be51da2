/*
 * Request body whose two fields Gson writes under the JSON keys sToken and mediaType.
 */
package com.melsanor.melsanor_live_sdk.offline.entity;

import com.google.gson.annotations.SerializedName;

public class OfflineFullMessageReq {
    @SerializedName("sToken")
    private String sToken;
    @SerializedName("mediaType")
    private int mediaType;

    public OfflineFullMessageReq() {
    }

    /**
     * Leaves mediaType at the int default 0, which Gson still writes, since a primitive field is
     * never null.
     */
    public OfflineFullMessageReq(String sToken) {
        this.sToken = sToken;
    }

    public OfflineFullMessageReq(String sToken, int mediaType) {
        this.sToken = sToken;
        this.mediaType = mediaType;
    }
}
