package com.zenvetia.core;

/**
 * 聊天类型
 */

public enum ChatType {

    /**
     * 单聊
     */
    SINGLE,
    /**
     * 群聊
     */
    GROUP,

    /**
     * 老师
     */
    TEACHER,

    /**
     * 退款
     */
    REFUND;
}
