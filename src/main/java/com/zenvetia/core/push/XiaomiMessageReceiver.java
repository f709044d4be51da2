/*
 * Receives Mi Push SDK callbacks for pass-through messages, notification arrival and clicks,
 * command results and registration. Each message callback copies the content and the first
 * non-empty of topic, alias or user account into instance fields. Arrivals go to the message
 * service, and clicks go to services looked up through ARouter according to the message's extra
 * map. A successful registration stores the id in the static mRegId and reports it to the server.
 * The id is saved locally only after the server responds, so a later registration with the same id
 * sends nothing.
 */
package com.zenvetia.core.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.ZenvetiaPostFormBuilder;
import com.zenvetia.core.net.OkHttp.callback.ZenvetiaRsDespCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.router.messageservice.mipushservice.CoursePushService;
import com.zenvetia.router.messageservice.mipushservice.ExamPushService;
import com.zenvetia.router.messageservice.mipushservice.MessagePushService;
import com.zenvetia.router.messageservice.mipushservice.UserCenterPushService;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class XiaomiMessageReceiver extends PushMessageReceiver {
    /**
     * Static, so it is shared by every receiver instance; it is written only when a register
     * command reports result code 0.
     */
    public static String mRegId;
    private String mSystemMsg;
    private String mReplyMsg;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mCommand;
    private String mReason;
    private long mResultCode = -1;
    private String mStartTime;
    private String mEndTime;

    // 透传消息到达时回调
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        // Only the first non-empty source is recorded, so for a message with both topic and alias
        // only mTopic changes and mAlias keeps its previous value.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    //用户对通知栏消息的操作
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        UserActionStatisticUtil.recordAction(context, "clickpush", "messagepage",message.getNotifyId());
        if (message != null) {
            mMessage = message.getContent();
            if (!TextUtils.isEmpty(message.getTopic())) {
                mTopic = message.getTopic();
            } else if (!TextUtils.isEmpty(message.getAlias())) {
                mAlias = message.getAlias();
            } else if (!TextUtils.isEmpty(message.getUserAccount())) {
                mUserAccount = message.getUserAccount();
            }

            Map<String, String> extra = message.getExtra();
            // A click with no extra map opens the home screen instead of dispatching by type.
            if (extra == null) {
                UserCenterPushService userCenterPushService = (UserCenterPushService) ARouter.getInstance().build("/app/UserCenterPushServiceImpl").navigation();
                userCenterPushService.openHomeAty();
            } else {
                Log.d("yang-push", "xiaomi onNotificationMessageClicked,  extra: " + extra);
                // IM messages hand the whole extra map to one handler; any other message sends the
                // same message_type and jsonStr pair to four module services in turn, and no
                // single one is chosen here.
                if ("IM".equals(extra.get("messageSource"))) {
                    MessagePushService messagePushService = (MessagePushService) ARouter.getInstance().build("/message/MessagePushServiceImpl").navigation();
                    messagePushService.imPushNotifyMessage(extra);
                } else {
                    String userId = extra.get("userId");
                    String pushMessageType = extra.get("message_type");
                    String jsonStr = extra.get("jsonStr");
                    MessagePushService messagePushService = (MessagePushService) ARouter.getInstance().build("/message/MessagePushServiceImpl").navigation();
                    messagePushService.normalPushMessage(pushMessageType, jsonStr);
                    UserCenterPushService userCenterPushService = (UserCenterPushService) ARouter.getInstance().build("/app/UserCenterPushServiceImpl").navigation();
                    userCenterPushService.normalPushMessage(pushMessageType, jsonStr);
                    CoursePushService coursePushService = (CoursePushService) ARouter.getInstance().build("/course/CoursePushServiceImpl").navigation();
                    coursePushService.normalPushMessage(pushMessageType, jsonStr);

                    ExamPushService examPushService = (ExamPushService) ARouter.getInstance().build("/course/ExamPushServiceImpl").navigation();
                    examPushService.normalPushMessage(pushMessageType, jsonStr);
                }
            }

        }
    }

    // 推送通知到达时回调（仅针对通知消息）
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        Map<String, String> extra = message.getExtra();
        // With no extra map both messageType and jsonStr stay null, and the title is used as the
        // text below.
        String messageType = extra != null ? extra.get("message_type") : null;
        Log.d("yang-push", "xiaomi onNotificationMessageArrived,  messageType: " + messageType + " message: " + message);
        String jsonStr = extra != null ? extra.get("jsonStr") : null;
        String msgContent;
        // System notices forward the message body; every other type, including a null type,
        // forwards the title.
        if ("SYSTEM_NOTICE".equals(messageType)) {
            msgContent = message.getContent();
        } else {
            msgContent = message.getTitle();
        }
        MessagePushService messagePushService = (MessagePushService) ARouter.getInstance().build("/message/MessagePushServiceImpl").navigation();
        messagePushService.onPushMessageArrived(messageType, msgContent, jsonStr);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> cmdArgs = message.getCommandArguments();
        // Missing arguments become null instead of throwing, for example a register result with
        // one argument yields cmdArg2 null.
        String cmdArg1 = ((cmdArgs != null && cmdArgs.size() > 0) ? cmdArgs.get(0) : null);
        String cmdArg2 = ((cmdArgs != null && cmdArgs.size() > 1) ? cmdArgs.get(1) : null);
        // Each command updates state only when its result code is 0; a failed command leaves the
        // fields unchanged.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            // Both set and unset record the alias named in the first argument.
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // The first argument is the start time and the second the end time.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Only this callback reports the id to the server; a register result arriving through
        // onCommandResult just stores it.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                registerRegId(context, mRegId);
            }
        }
    }

    /**
     * Sends nothing for a null id or for an id equal to the one last saved. For example, with "A"
     * saved and "B" received, it posts regId B and oldRegId A, then saves B once the server
     * responds. On error nothing is saved, so the next registration with B tries again.
     */
    private void registerRegId(final Context context, final String regId){
        if(regId==null){
            return;
        }
        // The user id and the last saved id are read on each call, so an account change between
        // registrations is picked up.
        final int userId= AccountUtils.getIntUserId(context);
        final String type = "android";
        final String osModel = Build.DEVICE;
        final String lastRegId = AccountUtils.getMiPushRegId(context);
        if (regId.equals(lastRegId)) {
            return;
        }
        ZenvetiaPostFormBuilder builder;
        builder = ZenvetiaOkHttp.post();
        builder.url(NetConstant.PUSH_BIND_REGID);
        builder.unsafe();
        builder.putParams("userId", userId);
        builder.putParams("regId", regId);
        builder.putParams("oldRegId", lastRegId);
        builder.addVersionInfo(context);
        builder.putParams("type", type);
        builder.putParams("osModel",osModel);
        builder.build().execute(new ZenvetiaRsDespCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Saving only here keeps the skip check at the top tied to ids the server has
                // accepted.
                AccountUtils.saveMiPushRegId(context,regId);
            }
        });
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceiveMessage(context, miPushMessage);
    }
}
