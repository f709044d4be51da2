/*
 * Expands any URL not starting with "http" through NetUtil.getFullUrl before the GET builder
 * stores it.
 */
package com.zenvetia.core.net.OkHttp;

import com.zenvetia.core.net.NetUtil;
import com.zhy.http.okhttp.builder.GetBuilder;

public class ZenvetiaGetBuilder extends GetBuilder {

    @Override
    public ZenvetiaGetBuilder url(String url) {
        url = url.startsWith("http") ? url : NetUtil.getFullUrl(url);
        super.url(url);
        return this;
    }
}
