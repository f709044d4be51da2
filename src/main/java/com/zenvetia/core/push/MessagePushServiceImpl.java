package com.zenvetia.core.push;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.NotifyCountsUtil;
import com.zenvetia.router.messageservice.mipushservice.MessagePushService;

import java.util.Map;

/**
 * The message centre's side of push: a clicked IM push opens the message home, a clicked system
 * notice opens the notices, and any arriving notification refreshes the unread counts.
 */
@Route(path = "/message/MessagePushServiceImpl")
public class MessagePushServiceImpl implements MessagePushService {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void imPushNotifyMessage(Map<String, String> extra) {
        ModuleIntent.intentMessageNotifyHome();
    }

    @Override
    public void normalPushMessage(String messageType, String pushExtraString) {
        if ("SYSTEM_NOTICE".equals(messageType)) {
            ModuleIntent.intentNotifyHome();
        }
    }

    @Override
    public void onPushMessageArrived(String messageType, String msgContent, String pushExtraString) {
        if (AccountUtils.getLoginStatus(mContext)) {
            NotifyCountsUtil.requestMsgAssistantCounts(mContext, AccountUtils.getUserId(mContext));
        }
    }
}
