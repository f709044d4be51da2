package com.zenvetia.core.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.router.messageservice.mipushservice.UserCenterPushService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user centre's side of push: a push without extras opens the home screen, and a push whose
 * extras carry a linkUrl opens the screen that link names.
 */
@Route(path = "/app/UserCenterPushServiceImpl")
public class UserCenterPushServiceImpl implements UserCenterPushService {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void openHomeAty() {
        ARouter.getInstance().build("/app/homeactivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(mContext);
    }

    @Override
    public void normalPushMessage(String messageType, String pushExtraString) {
        if (TextUtils.isEmpty(pushExtraString)) {
            return;
        }
        try {
            String linkUrl = new JSONObject(pushExtraString).optString("linkUrl");
            if (!TextUtils.isEmpty(linkUrl)) {
                XiaomiPushlinkUrl.skipToLinkUrl(mContext, linkUrl, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
