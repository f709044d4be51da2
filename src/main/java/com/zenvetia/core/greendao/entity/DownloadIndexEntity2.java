/*
 * Extends DownloadIndexEntity with a boolean selection flag and its accessors; toString prints
 * only that flag and none of the inherited state.
 */
package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.greendao.dao.DownloadIndexEntity;

public class DownloadIndexEntity2 extends DownloadIndexEntity{
    private boolean isCheckout;//是否被选中

    public boolean isCheckout() {
        return isCheckout;
    }

    public void setCheckout(boolean checkout) {
        isCheckout = checkout;
    }

    @Override
    public String toString() {
        return "DownloadIndexEntity2{" +
                "isCheckout=" + isCheckout +
                '}';
    }
}
