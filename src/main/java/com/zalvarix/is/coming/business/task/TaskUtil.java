/*
 * Holds static helpers for the task feature: a one-time init request that stores a flag in account
 * storage, and a router that opens a task depending on its content type. The router opens a web
 * page directly, posts an event, or builds a detail-page URL from the task and the account's
 * province and region.
 */
package com.zalvarix.is.coming.business.task;

import android.app.Activity;
import android.content.Context;

import com.zalvarix.is.coming.base.BaseApplication;
import com.zalvarix.is.coming.base.net.JSONObjectCallback2;
import com.zalvarix.is.coming.base.net.OkhttpUtilsExtend;
import com.zalvarix.is.coming.business.acadamy.major.detail.MajorItemNew;
import com.zalvarix.is.coming.business.web.CommonWebActivity;
import com.zalvarix.is.coming.constance.NetConstance;
import com.zalvarix.is.coming.util.AccountUtils;
import com.zalvarix.is.coming.util.UIToast;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TaskUtil {
    /**
     * Computed once when the class loads, from the web domain as it is at that moment.
     */
    public static final String JUMP_URL = NetConstance.getWebDomain() + "task-detail.html";


    /**
     * On success it saves the init flag; on any failure it only shows a toast, and the flag stays
     * unchanged.
     */
    public static void initTask() {
        OkhttpUtilsExtend.post().url(NetConstance.getBkllDomain() + "v2/task/init").addParams("region_id", AccountUtils.getRegionId())
                .addTokenInfo()
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UIToast.show(BaseApplication.getContext(), "初始化失败");
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        if (!response.optString("error_code").equals("00000")) {
                            UIToast.show(BaseApplication.getContext(), "初始化失败");
                        } else {
                            AccountUtils.saveUserTaskInit(true);
                        }
                    }
                });
    }

    public static void jumpToTaskDetail(Context context, TaskItem taskItem) {
        // Does nothing for a null task or for a content type other than 1, 2 or 3.
        if (taskItem != null) {
            if (taskItem.getContentType() == 1) {
                String jumpUrl = taskItem.getContent();
                // Content type 1 opens its content only if it starts with "http"; otherwise a
                // toast is shown.
                if (jumpUrl != null && jumpUrl.startsWith("http")) {
                    context.startActivity(CommonWebActivity.newIntent(context, jumpUrl));
                } else {
                    UIToast.show(BaseApplication.getContext(), "任务类型参数不合法");
                }
            } else if (taskItem.getContentType() == 2 && taskItem.getContent() != null && taskItem.getContent().equals("6")) {

                // This case must be checked before the general type-2 branch, or it would open the
                // web page instead of posting the event.
                if (context instanceof Activity) {
                    EventBus.getDefault().post(new MajorItemNew());
                } else {
                    UIToast.show(BaseApplication.getContext(), "传入context参数不合法");
                }

            } else if (taskItem.getContentType() == 2 || taskItem.getContentType() == 3) {
                // The values are joined directly into the query; for example, type 3 with content
                // "abc" gives JUMP_URL?content_type=3&content=abc&province=…&region_id=….
                String url = JUMP_URL
                        + "?"
                        + "content_type=" + taskItem.getContentType()
                        + "&content=" + taskItem.getContent()
                        + "&province=" + AccountUtils.getProvince()
                        + "&region_id=" + AccountUtils.getRegionId();
                context.startActivity(CommonWebActivity.newIntent(context, url));

            }
        }
    }
}
