/*
 * Static helpers for setting up tasks and for opening a task's detail. initTask posts to the init
 * path and records success with AccountUtils.saveUserTaskInit(true); a failure only shows a toast.
 * jumpToTaskDetail picks a destination from the item's content type and content.
 */
package com.zalvarix.comes.business.task;

import android.app.Activity;
import android.content.Context;

import com.zalvarix.comes.business.acadamy.major.detail.MajorItemNew;
import com.zalvarix.comes.business.web.CommonWebActivity;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.AppInstance;
import com.zalvarix.coming.core.lib.util.UIToast;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TaskUtil {
    /**
     * Built once, when the class is first loaded, from the web domain value at that moment.
     */
    public static final String JUMP_URL = NetConstance.getWebDomain()+"task-detail.html";


    public static void initTask() {
        OkhttpUtilsExtend.post().url("v2/task/init").addParams("region_id", AccountUtils.getRegionId())
                .addTokenInfo().build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UIToast.show(AppInstance.INSTANCE, "初始化失败");
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        if (!response.optString("error_code").equals("00000")) {
                            UIToast.show(AppInstance.INSTANCE, "初始化失败");
                        } else {
                            AccountUtils.saveUserTaskInit(true);
                        }
                    }
                });
    }

    /**
     * Does nothing for a null item or for a content type other than 1, 2 or 3. Type 1 content must
     * start with "http" and is opened directly in the web activity. Type 2 with content "6" posts
     * a MajorItemNew event instead of opening a page, and only when the context is an Activity.
     * Other type 2 items and type 3 items open the detail page with their type, content, province
     * and region as query parameters.
     */
    public static void jumpToTaskDetail(Context context, TaskItem taskItem) {
        if (taskItem != null) {
            if (taskItem.getContentType() == 1) {
                String content = taskItem.getContent();
                if (content == null || !content.startsWith("http")) {
                    UIToast.show(AppInstance.INSTANCE, "任务类型参数不合法");
                } else {
                    context.startActivity(CommonWebActivity.newIntent(context, content));
                }
            } else if (taskItem.getContentType() == 2 && taskItem.getContent() != null
                    && taskItem.getContent().equals("6")) {
                if (context instanceof Activity) {
                    EventBus.getDefault().post(new MajorItemNew());

                } else {
                    UIToast.show(AppInstance.INSTANCE, "传入context参数不合法");

                }
            } else if (taskItem.getContentType() == 2 || taskItem.getContentType() == 3) {
                // For content type 3 and content "12": JUMP_URL +
                // "?content_type=3&content=12&province=…&region_id=…".
                String url = JUMP_URL + "?content_type=" + taskItem.getContentType() +
                        "&content=" + taskItem.getContent() +
                        "&province=" + AccountUtils.getProvince() +
                        "&region_id=" + AccountUtils.getRegionId();
                context.startActivity(CommonWebActivity.newIntent(context, url));
            }
        }
    }


}
