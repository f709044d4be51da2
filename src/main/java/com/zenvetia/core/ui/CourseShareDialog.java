/*
 * Bottom-anchored share sheet whose caller sets the share text, link, icon url and an optional
 * relId, then shows it. onCreate inflates the layout, binds the views, picks which share rows are
 * visible from iconNum and starts loading the icon, which is reduced with Utils.getThumbBitmap and
 * kept in icon. Each click forwards to whichever listener is set and then cancels the dialog. A
 * chat or timeline share from the community source also reports the share to the server.
 */
package com.zenvetia.core.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvetia.core.R;
import com.zenvetia.core.R2;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.ZenvetiaRsDespCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.FrescoUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.Utils;

import okhttp3.Call;

/**
 * 分享dailog, 可用于分享课程等
 */

public class CourseShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Values for iconNum; only FROM_COMMUNITY, FROM_COMMUNITY_TOPIC, FROM_QA and FROM_PERSONAL
     * change row visibility, and iconNum defaults to 0, which equals FROM_COMMUNITY.
     */
    public static final int FROM_COMMUNITY = 0;
    public static final int FROM_COMMUNITY_TOPIC = 1;
    public static final int FROM_H5 = 2;
    public static final int FROM_QA = 3;
    public static final int FROM_PERSONAL = 4;
    /**
     * Limit handed to Utils.getThumbBitmap: 32 * 1024 = 32768.
     */
    private static final int THUMB_SIZE_LIMIT = 32 * 1024;

    /**
     * Null until ButterKnife.bind runs in initView, so methods touching these views need the
     * dialog to have been created.
     */
    @BindView(R2.id.dialog_share_iv_wechat)
    ImageView ivWechat;
    @BindView(R2.id.dialog_share_iv_wxtimeline)
    ImageView ivWxTimeline;
    @BindView(R2.id.dialog_share_layout_items)
    LinearLayout dialogShareLayoutItems;
    @BindView(R2.id.dialog_share_tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.dialog_share_iv_icon)
    SimpleDraweeView ivIcon;
    @BindView(R2.id.dialog_share_iv_group)
    ImageView ivGroup;
    @BindView(R2.id.dialog_share_tv_group)
    TextView tvGroup;
    @BindView(R2.id.dialog_share_ll_wxtimeline)
    LinearLayout llWxTimeLine;
    @BindView(R2.id.dialog_share_ll_wechat)
    LinearLayout llWeChat;
    @BindView(R2.id.dialog_share_ll_group)
    LinearLayout llGroup;
    @BindView(R2.id.dialog_share_ll_bbs)
    LinearLayout llBbs;

    private String title;
    private String content;
    private String webpage;
    private String iconUrl;
    private Context context;
    private CourseShareDialogOnClickLister courseShareDialogOnClickLister;
    /**
     * Stays null until an icon load finishes; the share callbacks receive it as it is, so a click
     * before then passes null.
     */
    private Bitmap icon;
    private int iconNum;
    private QAshareGroupListener qAshareGroupListener;
    private BBSshareGroupListener bbsShareListener;

    /**
     * Leaves context null, so the icon loaders and communityShare return at once, and leaves every
     * listener unset.
     */
    public CourseShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CourseShareDialog(Context context, int themeResId, CourseShareDialogOnClickLister shareLister) {
        super(context, themeResId);
        this.context = context;
        this.courseShareDialogOnClickLister = shareLister;
    }

    public CourseShareDialog(Context context, int themeResId, QAshareGroupListener qAshareGroupListener, CourseShareDialogOnClickLister shareLister, BBSshareGroupListener bbsShareListener, int iconNum) {
        super(context, themeResId);
        this.context = context;
        this.iconNum = iconNum;
        this.courseShareDialogOnClickLister = shareLister;
        this.qAshareGroupListener = qAshareGroupListener;
        this.bbsShareListener = bbsShareListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because the binder looks views up from the
        // window's decor view; listeners are registered last since the fields are null before
        // binding.
        setContentView(R.layout.dialog_share);
        initDialog();
        initView();
        registerListner();
    }

    /**
     * Pins the window to the bottom edge and stretches it to the full screen width.
     */
    private void initDialog() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    public void initView() {
        ButterKnife.bind(this);
        //根据来源决定显示哪些分享图标，其他来源保持布局默认
        if (iconNum == FROM_COMMUNITY || iconNum == FROM_COMMUNITY_TOPIC) {
            llGroup.setVisibility(View.VISIBLE);
            llWeChat.setVisibility(View.VISIBLE);
            llWxTimeLine.setVisibility(View.VISIBLE);
            llBbs.setVisibility(View.GONE);
        } else if (iconNum == FROM_QA) {
            llGroup.setVisibility(View.VISIBLE);
            llWeChat.setVisibility(View.VISIBLE);
            llWxTimeLine.setVisibility(View.VISIBLE);
            llBbs.setVisibility(View.GONE);
        } else if (iconNum == FROM_PERSONAL) {
            llGroup.setVisibility(View.VISIBLE);
            llWeChat.setVisibility(View.VISIBLE);
            llWxTimeLine.setVisibility(View.VISIBLE);
            llBbs.setVisibility(View.VISIBLE);
        }

        // Loads iconUrl as given, whereas setIcon loads the Utils.getSmallImageUrl form; if
        // setIcon ran before creation, its network path returned early because ivIcon was not yet
        // bound, so this call fills it in.
        if (iconUrl == null || iconUrl.length() < 1) {
            icon = null;
            return;
        }
        Uri uri = Uri.parse(iconUrl);
        if (uri == null) {
            icon = null;
            return;
        }

        if (FrescoUtils.hasFrescoCache(uri)) {
            getBitmapFromFrescoMemory(uri);
        } else {
            getBitmapFromNet(uri);
        }
    }

    public void registerListner() {
        tvCancel.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        ivWxTimeline.setOnClickListener(this);
        ivGroup.setOnClickListener(this);
        // The BBS share listens on its whole row while the other shares listen on their icons;
        // onClick tells them apart by view id.
        llBbs.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch ends by cancelling the dialog, even when no listener is set.
        int id = v.getId();
        if (id == R.id.dialog_share_tv_cancel) {
            if (courseShareDialogOnClickLister != null) {
                courseShareDialogOnClickLister.onCancel();
            }
            cancelDialg();

        } else if (id == R.id.dialog_share_iv_wechat) {
            if (courseShareDialogOnClickLister != null) {
                courseShareDialogOnClickLister.onShareSession(title, content, webpage, icon);
                // Reported to the server only for FROM_COMMUNITY and only when a share listener
                // exists, since it sits inside that check.
                if (iconNum == FROM_COMMUNITY) {
                    communityShare();
                }
            }
            cancelDialg();
        } else if (id == R.id.dialog_share_iv_wxtimeline) {
            if (courseShareDialogOnClickLister != null) {
                courseShareDialogOnClickLister.onShareTimeline(title, content, webpage, icon);

                if (iconNum == FROM_COMMUNITY) {
                    communityShare();
                }
            }
            cancelDialg();
        } else if (id == R.id.dialog_share_iv_group) {
            if (qAshareGroupListener != null) {
                qAshareGroupListener.onShareGroup();
            }
            cancelDialg();
        } else if (id == R.id.dialog_share_ll_bbs) {
            if (bbsShareListener != null) {
                bbsShareListener.onShareBBS();
            }
            cancelDialg();
        }

    }

    /**
     * Id sent with the community share report; 0, the default, means no report is posted.
     */
    private int relId;

    public void setRelId(int relId) {
        this.relId = relId;
    }

    private void communityShare() {
        if (relId == 0 || context == null) {
            return;
        }
        // Posts the user id and relId with version info; errors are ignored and a non-empty tip
        // from the response is shown as a toast.
        ZenvetiaOkHttp.post().url(NetConstant.NET_COMMUNITY_SHARE)
                .putParams("userId", AccountUtils.getUserId(context))
                .putParams("relId", relId)
                .addVersionInfo(context)
                .build()
                .execute(new ZenvetiaRsDespCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String tip, int id) {
                        if (tip != null && tip.length() > 0) {
                            ToastManager.showText(CourseShareDialog.this.context, tip);
                        }
                    }
                });
    }

    /**
     * 设置分享的标题，内容和地址
     */
    public void setData(String title, String content, String webpage) {
        // Stored only; the values are read when a share icon is clicked.
        this.title = title;
        this.content = content;
        this.webpage = webpage;
    }

    /**
     * 设置分享图标
     */
    public void setIcon(String iconUrl) {
        // The raw url is kept for initView, while this call loads the smaller image form now, from
        // the Fresco cache if present, else from the network.
        this.iconUrl = iconUrl;

        if (iconUrl == null || iconUrl.length() < 1) {
            icon = null;
            return;
        }

        String url = Utils.getSmallImageUrl(iconUrl);
        Uri uri = Uri.parse(url);
        if (uri == null) {
            icon = null;
            return;
        }

        if (FrescoUtils.hasFrescoCache(uri)) {
            getBitmapFromFrescoMemory(uri);
        } else {
            getBitmapFromNet(uri);
        }
    }

    /**
     * 从Fresco中获得bitmap
     */
    private void getBitmapFromFrescoMemory(final Uri uri) {
        if (context == null) return;
        // Decodes the cached image through the pipeline and passes the bitmap to saveIcon; if
        // decoding fails it falls back to the network load. CallerThreadExecutor runs the
        // callbacks on whichever thread delivers the result.
        final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();

        final ImagePipeline imagePipeline = Fresco.getImagePipeline();

        final DataSource<CloseableReference<CloseableImage>> dataSource
                = imagePipeline.fetchDecodedImage(request, context);

        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                saveIcon(bitmap);
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                getBitmapFromNet(uri);
            }
        }, CallerThreadExecutor.getInstance());
    }

    private void saveIcon(Bitmap bitmap) {
        // Keeps a reduced copy, sized by getThumbBitmap against THUMB_SIZE_LIMIT, as the icon
        // handed to the share callbacks.
        icon = Utils.getThumbBitmap(bitmap, THUMB_SIZE_LIMIT);
    }

    /**
     * 从网络中获取bitmap
     */
    private void getBitmapFromNet(final Uri uri) {
        // context must be an Activity for the cast below; the work runs on its UI thread because
        // it sets a controller on ivIcon.
        if (context == null || ivIcon == null) return;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ImageRequest request = ImageRequest.fromUri(uri);

                // setOldController lets the view reuse its existing controller where possible.
                final DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(ivIcon.getController())
                        .build();

                ivIcon.setController(controller);

                final ImagePipeline imagePipeline = Fresco.getImagePipeline();

                // Fetches the same request a second time to get a bitmap for saveIcon; if this
                // fetch fails, the whole dialog is cancelled.
                final DataSource<CloseableReference<CloseableImage>> dataSource
                        = imagePipeline.fetchDecodedImage(request, this);

                dataSource.subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {
                        saveIcon(bitmap);
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        cancelDialg();
                    }
                }, CallerThreadExecutor.getInstance());
            }
        });
    }

    /**
     * 取消dialog
     */
    private void cancelDialg() {
        // cancel() rather than dismiss(), so an OnCancelListener set on the dialog also runs
        // before it closes.
        cancel();
    }

    public void setGroupIconName(String name) {
        // tvGroup is bound only in onCreate, so call this after the dialog has been shown.
        tvGroup.setText(name);
    }


    public void hideGroupShare() {
        // Call after the dialog is shown: llGroup is bound in onCreate, where initView also makes
        // it visible for the community, QA and personal sources.
        llGroup.setVisibility(View.GONE);
    }

    /**
     * dailog事件回调
     */
    public interface CourseShareDialogOnClickLister {

        /**
         * Called only from the cancel button, not when the dialog is cancelled in other ways.
         */
        void onCancel();

        /**
         * Both share methods receive the values from setData and the current icon, which may be
         * null.
         */
        void onShareSession(String title, String content, String webpage, Bitmap icon);


        void onShareTimeline(String title, String content, String webpage, Bitmap icon);

    }

    /**
     * Invoked by the group icon; the dialog cancels itself afterwards.
     */
    public interface QAshareGroupListener {
        void onShareGroup();
    }

    public interface BBSshareGroupListener {
        void onShareBBS();
    }

}
