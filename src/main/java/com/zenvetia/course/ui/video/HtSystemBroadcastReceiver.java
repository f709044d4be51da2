/*
 * Relays each received broadcast intent unchanged to the SystemMessageReceiver passed to the
 * constructor, which does the actual handling; with a null receiver the broadcast is dropped, and
 * the Context argument is never passed on.
 */
package com.zenvetia.course.ui.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 系统信息广播接收者
 */

public class HtSystemBroadcastReceiver extends BroadcastReceiver {

    private SystemMessageReceiver mSystemMessageReceiver;

    public interface SystemMessageReceiver {
        void receiverSystemMessage(Intent intent);
    }

    public HtSystemBroadcastReceiver(SystemMessageReceiver systemMessageReceiver) {
        mSystemMessageReceiver = systemMessageReceiver;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (mSystemMessageReceiver != null) {
            mSystemMessageReceiver.receiverSystemMessage(intent);
        }
    }
}
