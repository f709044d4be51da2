/*
 * Describes a change to a package: an event type and a package id. Both are set once by
 * createEvent and can then only be read through getters.
 */
package com.zalvarix.comes.event;

import com.zalvarix.comes.utils.rx.RxBus;

public class PackageStatusModEvent extends RxBus.RxEvent {

    /**
     * 添加证书
     */
    public static final int TYPE_BIND_CERT = 100;

    /**
     * 删除证书
     */
    public static final int TYPE_DEL_CERT = 101;
    /**
     * 编辑考试计划
     */
    public static final int TYPE_MOD_EXAM_PLAN = 102;

    // 服务包 ID
    private int packageId;
    // 事件类型
    private int type;

    private PackageStatusModEvent() {
    }

    public int getPackageId() {
        return packageId;
    }

    public int getType() {
        return type;
    }

    /**
     * Arguments come type first, then package id. The type is not checked against the constants,
     * so any int is stored.
     */
    public static PackageStatusModEvent createEvent(int type, int packageId) {
        PackageStatusModEvent event = new PackageStatusModEvent();
        event.packageId = packageId;
        event.type = type;
        return event;
    }
}
