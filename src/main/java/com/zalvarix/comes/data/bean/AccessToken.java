/*
 * Carries a single access-token string; being Serializable, it can be passed in a Bundle or Intent
 * extra.
 */
package com.zalvarix.comes.data.bean;

import java.io.Serializable;

/**
 * Access token of a live room.
 */
public class AccessToken implements Serializable {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
