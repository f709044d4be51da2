/*
 * Supplies whiteboard ids made of MtConfig.xid, an underscore and the current time in
 * milliseconds; for example, xid "42" at time 1000 gives "42_1000".
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.whiteboard.util.IdGenerator;

public final class RtcIdGenerator implements IdGenerator.IdProvider {

    @Override
    public final String nextId() {
        return MtConfig.xid + "_" + System.currentTimeMillis();
    }
}
