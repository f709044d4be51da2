/*
 * Opens the exam guide screen for a mock-exam push. normalPushMessage acts only when the type is
 * "mock_exam" and the extras are non-empty. It reads relId from the JSON and passes it to
 * ModuleIntent.intentExamGuide. init stores the context.
 */
package com.zenvetia.course.serviceimpl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.router.messageservice.mipushservice.ExamPushService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @RouterExplain [模考推送AIDL实现]
 */
@Route(path = "/course/ExamPushServiceImpl")
public class ExamPushServiceImpl implements ExamPushService {

    private Context mContext;

    @Override
    public void normalPushMessage(String messageType, String pushExtraString) {
        int relId = 0;
        if (!TextUtils.isEmpty(messageType) && !TextUtils.isEmpty(pushExtraString) && messageType.equals("mock_exam")) {
            try {
                JSONObject pushObject = new JSONObject(pushExtraString);
                // If relId is missing or can't be read as an int, the JSON error is printed and
                // the guide still opens with relId 0.
                relId = pushObject.getInt("relId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ModuleIntent.intentExamGuide(relId, 0);
        }
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }
}
