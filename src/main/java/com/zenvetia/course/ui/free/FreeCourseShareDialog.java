/*
 * A full-width dialog pinned to the bottom of the screen, offering two share targets, a discussion
 * link and cancel. Every tap closes it. The three non-cancel taps forward to the listener and
 * record a user-action statistic tagged with relId. The two share taps also post a community-share
 * request when a listener is set. setRelId must be called first for the statistic and the request
 * to carry the item id; with relId 0 no request is sent.
 */
package com.zenvetia.course.ui.free;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.ZenvetiaRsDespCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;

import okhttp3.Call;

class FreeCourseShareDialog extends Dialog implements android.view.View.OnClickListener {

    private RelativeLayout cancel;
    private ImageView wechat;
    private ImageView friends;
    private RelativeLayout gotoBBs;
    private Context context;
    private FreeCourseShareDialogOnClickLister freeCourseShareDialogOnClickLister;
    private int relId;

    /**
     * This constructor leaves context and the listener unset, so taps only record statistics and
     * close the dialog.
     */
    public FreeCourseShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    FreeCourseShareDialog(Context context, int themeResId, FreeCourseShareDialogOnClickLister freeCourseShareDialogOnClickLister) {
        super(context, themeResId);
        this.context = context;
        this.freeCourseShareDialogOnClickLister = freeCourseShareDialogOnClickLister;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_free_course_share);
        // Window attributes are applied after setContentView, pinning the dialog to the bottom and
        // stretching it to the full width.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        initView();
        registerListner();

    }

    public void initView() {
        cancel = (RelativeLayout) findViewById(R.id.share_cancel);
        wechat = (ImageView) findViewById(R.id.share_session_image);
        friends = (ImageView) findViewById(R.id.share_timeline_image);
        gotoBBs = (RelativeLayout) findViewById(R.id.share_goto_bbs);

    }

    public void registerListner() {
        cancel.setOnClickListener(this);
        wechat.setOnClickListener(this);
        friends.setOnClickListener(this);
        gotoBBs.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Cancel needs no action of its own; it falls through to the close below.
        if (view.getId() == R.id.share_cancel) {
        } else if (view.getId() == R.id.share_session_image) {
            if (freeCourseShareDialogOnClickLister != null) {
                freeCourseShareDialogOnClickLister.onShareSession();

                // Runs only when a listener exists, after the listener has handled the share.
                communityShare();
            }
            // Recorded whether or not a listener is set.
            UserActionStatisticUtil.recordAction(context, "wechate_freeclass", "freeclass", relId);
        } else if (view.getId() == R.id.share_timeline_image) {
            if (freeCourseShareDialogOnClickLister != null) {
                freeCourseShareDialogOnClickLister.onShareTimeline();

                communityShare();
            }
            UserActionStatisticUtil.recordAction(context, "wechatemoment_freeclas", "freeclass", relId);
        } else if (view.getId() == R.id.share_goto_bbs) {
            if (freeCourseShareDialogOnClickLister != null) {
                freeCourseShareDialogOnClickLister.onShateGotoBBS();
            }
            UserActionStatisticUtil.recordAction(context, "discuss", "freeclass", relId);
        }
        // Reached for every view, so any tap closes the dialog. Dialog.cancel also notifies any
        // cancel listener.
        cancelDialg();
    }

    private void cancelDialg() {
        this.cancel();
    }

    /**
     * Callbacks for the three actions; the dialog closes right after each one returns.
     */
    interface FreeCourseShareDialogOnClickLister {
        void onShareSession();

        void onShareTimeline();

        void onShateGotoBBS();
    }

    void setRelId(int relId) {
        this.relId = relId;
    }

    private void communityShare() {
        Context c = context;
        // 0 is relId's unset value, so no request goes out before setRelId.
        if (relId != 0) {
            // Posts userId and relId with version info. Errors are ignored, and a non-empty
            // response body is shown as a toast.
            ZenvetiaOkHttp.post()
                    .url(NetConstant.NET_COMMUNITY_SHARE)
                    .putParams("userId", AccountUtils.getUserId(c))
                    .putParams("relId", relId)
                    .addVersionInfo(c)
                    .build()
                    .execute(new ZenvetiaRsDespCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (response != null && response.length() > 0) {
                                ToastManager.showText(c, response);
                            }
                        }
                    });
        }
    }
}
