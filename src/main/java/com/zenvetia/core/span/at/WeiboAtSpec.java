/*
 * Builds the link spec for an @-mention: obtainAtSpec sets type 2, keeps the user entity, uses the
 * user id as the url and "@" plus the nickname as the content.
 */
package com.zenvetia.core.span.at;

import com.zenvetia.core.ui.customView.weiboview.WeiboLinkSpec;

public class WeiboAtSpec extends WeiboLinkSpec {

    public AtUserEntity atEntity;

    public static WeiboAtSpec obtainAtSpec(AtUserEntity atEntity) {
        WeiboAtSpec spec = new WeiboAtSpec();
        spec.type = 2;
        spec.atEntity = atEntity;
        spec.url = String.valueOf(atEntity.userId);
        spec.content = "@" + atEntity.userNickName;
        return spec;
    }
}
