/*
 * Two pin states, each with the integer id OnTopConverter stores.
 */
package com.zenvetia.core.greendao.conver;

public enum OnTopType {
    ON_TOP(2), CANCEL_ON_TOP(1);

    final int id;

    OnTopType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
