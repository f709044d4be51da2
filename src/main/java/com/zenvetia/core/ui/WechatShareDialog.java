/*
 * Bottom sheet that hands a title, text, link and small icon bitmap to a caller-supplied listener
 * for a WeChat chat or timeline share. setData stores the text fields and setIcon the icon URL.
 * The icon is resolved through Fresco, decoded straight from the pipeline when already cached or
 * otherwise loaded into ivIcon, and both paths end in saveIcon, which stores the thumbnail in
 * icon. After a share button passes the stored values to the listener, communityShare reports the
 * share to the server when relId is non-zero, and every click then cancels the dialog.
 */
package com.zenvetia.core.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.zenvetia.core.R;
import com.zenvetia.core.R2;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.ZenvetiaRsDespCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.Utils;

import okhttp3.Call;

public class WechatShareDialog extends Dialog implements View.OnClickListener {

    @BindView(R2.id.dialog_share_iv_wechat)
    ImageView ivWechat;
    @BindView(R2.id.dialog_share_iv_wxtimeline)
    ImageView ivWxTimeline;
    @BindView(R2.id.dialog_share_layout_items)
    RelativeLayout dialogShareLayoutItems;
    @BindView(R2.id.dialog_share_tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.dialog_share_iv_icon)
    SimpleDraweeView ivIcon;

    /**
     * The title, content and webpage fields are read only when a share button is pressed, so
     * setData may be called at any time before that.
     */
    private String title;
    private String content;
    private String webpage;
    private String iconUrl;
    /**
     * Thumbnail passed to the listener. It is null when there is no icon URL or when the
     * asynchronous load has not finished yet.
     */
    private Bitmap icon;
    /**
     * Related item id. The default 0 means no share report is posted.
     */
    private int relId;

    /**
     * Set only by the three-argument constructor. With the two-argument constructor it stays null,
     * which skips icon loading and share reporting.
     */
    private Context context;
    private CourseShareDialogOnClickLister courseShareDialogOnClickLister;

    public WechatShareDialog(Context context, int theme) {
        super(context, theme);

    }

    public WechatShareDialog(final Context context, int theme, CourseShareDialogOnClickLister
            courseShareDialogOnClickLister) {
        super(context, theme);
        this.context = context;
        this.courseShareDialogOnClickLister = courseShareDialogOnClickLister;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initView binds the views, and registerListner needs those
        // bound fields.
        setContentView(R.layout.dialog_share);
        initDialog();
        initView();        //初始化dialog
        registerListner(); //注册监听
    }

    private void initDialog(){
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Anchors the sheet to the bottom edge and widens it to the screen; the height is left as
        // the theme sets it.
        dialogWindow.setGravity(Gravity.BOTTOM);

		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(lp);
    }

    /**
     * Binds the views, then loads any icon URL that setIcon stored before the views existed,
     * because setIcon defers loading while ivIcon is null.
     */
    public void initView(){
        ButterKnife.bind(this);
        if(iconUrl==null || iconUrl.length()<1){
            icon = null;

        }else{
            Uri uri = Uri.parse(iconUrl);
            if(uri==null){
                icon = null;
            }else{
                // Chooses a direct decode when Fresco already holds the image on disk or in
                // memory, and otherwise falls back to loading it into ivIcon.
                if(hasFrescoCache(uri)){
                    getBitmapFromFrescoMemory(uri);
                }else{
                    getBitmapFromNet(uri);
                }
            }
        }


    }

    public void registerListner() {
        tvCancel.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        ivWxTimeline.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_share_iv_wechat){
            // Without a listener a share click does nothing beyond closing the dialog, and no
            // share report is posted.
            if(courseShareDialogOnClickLister!=null){
                courseShareDialogOnClickLister.onShareSession(title, content, webpage, icon);
                communityShare();
            }

        } else if (v.getId() == R.id.dialog_share_iv_wxtimeline){
            if(courseShareDialogOnClickLister!=null){
                courseShareDialogOnClickLister.onShareTimeline(title, content, webpage, icon);
                communityShare();
            }

        }

        // Runs for every click, including the cancel text.
        cancelDialg();
    }

    public void setRelId(int relId) {
        this.relId = relId;
    }

    private void communityShare () {
        // Posts the user id and relId with version info. Errors are ignored, and a non-empty
        // response string is shown to the user as a toast.
        if(relId!=0 && context!=null) {
            ZenvetiaOkHttp.post()
                    .url(NetConstant.NET_COMMUNITY_SHARE)
                    .putParams("userId", AccountUtils.getUserId(context))
                    .putParams("relId", relId)
                    .addVersionInfo(context)
                    .build()
                    .execute(new ZenvetiaRsDespCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if(response!=null && response.length()>0) {
                                ToastManager.showText(context, response);
                            }
                        }
                    });
        }
    }

    /**
     * 点击列表回调的接口
     */
    public interface CourseShareDialogOnClickLister {
        void onShareSession(String title, String content, String webpage, Bitmap icon);
        void onShareTimeline(String title, String content, String webpage, Bitmap icon);
    }

    public void setData(String title, String content, String webpage){
        this.title = title;
        this.content = content;
        this.webpage = webpage;
    }

    /**
     * Stores the URL and loads it at once only if the views are already bound; otherwise initView
     * loads it when the dialog is created.
     */
    public void setIcon(String url){
        iconUrl = url;

        if(ivIcon!=null){
            if(iconUrl==null || iconUrl.length()<1){
                icon = null;

            }else{
                Uri uri = Uri.parse(iconUrl);
                if(uri==null){
                    icon = null;
                }else{
                    if(hasFrescoCache(uri)){
                        getBitmapFromFrescoMemory(uri);
                    }else{
                        getBitmapFromNet(uri);
                    }
                }
            }
        }
    }


    private boolean hasFrescoCache(Uri uri){


        boolean frescoCache = false;
        if(uri!=null){
            // isInDiskCache answers asynchronously, and getResult is read straight away, so an
            // unfinished lookup gives null and counts as not cached unless the memory-cache check
            // succeeds.
            DataSource<Boolean> dataSourceDisk = Fresco.getImagePipeline().isInDiskCache(uri);
            Boolean isDiskCache = null;
            if(dataSourceDisk != null){
                isDiskCache = dataSourceDisk.getResult();
            }
            if((isDiskCache !=null && isDiskCache)|| (Fresco.getImagePipeline().isInBitmapMemoryCache(uri))){
                frescoCache = true;
            }
        }
        return frescoCache;
    }
    private void getBitmapFromFrescoMemory(Uri uri){
        // Fetches the decoded image and gets the result on the caller's thread. Success stores a
        // thumbnail through saveIcon, and failure falls back to loading into ivIcon.
        if(context!=null){
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(true).build();
            ImagePipeline imagePipeline = Fresco.getImagePipeline();

            DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, context);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(@Nullable Bitmap bitmap) {
                    saveIcon(bitmap);
                }

                @Override
                public void onFailureImpl(DataSource dataSource) {
                    getBitmapFromNet(uri);
                }
            }, CallerThreadExecutor.getInstance());
        }

    }

    /**
     * 32 * 1024 = 32768, the limit handed to Utils.getThumbBitmap for every icon.
     */
    private static final int THUMB_SIZE_LIMIT = 32 * 1024; //32KB size Limit

    /**
     * Stores whatever Utils.getThumbBitmap returns for this bitmap and the 32768 limit as the
     * share icon.
     */
    private void saveIcon(Bitmap bitmap){
        icon = Utils.getThumbBitmap(bitmap, THUMB_SIZE_LIMIT);

    }
    private void getBitmapFromNet(final Uri uri){
        // Casts context to Activity, so any other Context type throws ClassCastException here. The
        // work runs on the UI thread because it replaces ivIcon's controller.
        if(context!=null){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The postprocessor receives the decoded source bitmap, captures it via
                    // saveIcon, and then returns the default processing result for display.
                    Postprocessor postprocessor = new BasePostprocessor() {
                        @Override
                        public CloseableReference<Bitmap> process(Bitmap sourceBitmap,
                                                                  PlatformBitmapFactory bitmapFactory) {
                            saveIcon(sourceBitmap);
                            return super.process(sourceBitmap, bitmapFactory);
                        }
                    };
                    ImageRequest imageRequest = ImageRequestBuilder
                            .newBuilderWithSource(uri)
                            .setPostprocessor(postprocessor)
                            .build();
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setOldController(ivIcon.getController())
                            .build();
                    ivIcon.setController(controller);

                }
            });

        }

    }

    /**
     * 取消dialog
     */
    private void cancelDialg() {
        this.cancel();
    }

}
