// Stand-in for the Xiaomi MiPush client SDK (com.xiaomi.mipush.sdk): the receiver the app subclasses.
// It takes the broadcasts the push service sends and calls the matching method:
//   action RECEIVE_MESSAGE with a MiPushMessage under KEY_MESSAGE: pass-through messages go to
//     onReceivePassThroughMessage, notifications (the user tapped one) to onNotificationMessageClicked;
//   action MESSAGE_ARRIVED with a MiPushMessage: onNotificationMessageArrived;
//   action ERROR with a MiPushCommandMessage under KEY_COMMAND: onCommandResult, and for "register"
//     onReceiveRegisterResult as well.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_COMMAND = "key_command";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_ERROR.equals(action)) {
            MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(KEY_COMMAND);
            if (command != null) {
                onCommandResult(context, command);
                if ("register".equals(command.getCommand())) {
                    onReceiveRegisterResult(context, command);
                }
            }
            return;
        }
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(KEY_MESSAGE);
        if (message == null) {
            return;
        }
        if (ACTION_MESSAGE_ARRIVED.equals(action)) {
            onNotificationMessageArrived(context, message);
        } else if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            if (message.getPassThrough() == 1) {
                onReceivePassThroughMessage(context, message);
            } else {
                onNotificationMessageClicked(context, message);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    /** The SDK's older message callback; this receiver no longer calls it. */
    @Deprecated
    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
