/*
 * Holds one home-banner entry, which Gson fills by field name; its accessors expose type as the
 * content type and banner_url as the image URL.
 */
package com.zalvarix.comes.business.learn;

import com.zalvarix.comes.R;

public class MottoItem {
    int id;
    int type;
    String banner_url;
    String url;
    /**
     * Gson builds this class through its implicit no-arg constructor, so this default drawable
     * survives parsing.
     */
    int resourceId  = R.drawable.banner_default;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContent_type() {
        return type;
    }

    public void setContent_type(int content_type) {
        this.type = content_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return banner_url;
    }

    public void setImgUrl(String imgUrl) {
        this.banner_url = imgUrl;
    }
}
