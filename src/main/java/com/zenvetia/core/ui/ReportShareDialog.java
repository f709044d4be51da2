/*
 * Shows a report screenshot full screen and lets the user send it to a WeChat chat, post it to the
 * WeChat timeline, or save it to external storage and the system gallery. The caller shows the
 * dialog, which makes onCreate inflate the layout, bind the views and attach the click listener,
 * and then passes in the bitmap with setReportScreenshot. Each button click records a usage event
 * tagged "scoresharepage" with the current user id, runs its action on the stored bitmap, and then
 * cancels the dialog.
 */
package com.zenvetia.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.R;
import com.zenvetia.core.R2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ShareUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ReportShareDialog extends Dialog implements View.OnClickListener{


    @BindView(R2.id.dialog_share_iv_close)ImageView ivClose;
    @BindView(R2.id.iv_screenshot)SimpleDraweeView ivScreenshot;
    @BindView(R2.id.dialog_share_ll_wechat)LinearLayout llWeChat;
    @BindView(R2.id.dialog_share_ll_wxtimeline)LinearLayout llWxTimeLine;
    @BindView(R2.id.dialog_share_ll_save)LinearLayout llSave;

    /**
     * Bitmap that both sharing and saving read; it stays null until setReportScreenshot is called.
     */
    private Bitmap bitmap;
    /**
     * Context used for statistics, toasts, the content resolver and the media-scanner broadcast.
     */
    private Context context;

    public ReportShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which finds the annotated views in
        // it, and registerListner must run after binding because it dereferences the bound fields.
        setContentView(R.layout.dialog_report_share);
        initDialog();
        ButterKnife.bind(this);
        registerListner();
    }

    /**
     * Must be called after onCreate has bound the views, otherwise ivScreenshot is still null.
     */
    public void setReportScreenshot(Bitmap bitmap){
        this.bitmap = bitmap;
        ivScreenshot.setImageBitmap(bitmap);
    }

    /**
     * Centres the window, stretches it to fill the screen in both directions, and stops a touch
     * outside the content from dismissing it.
     */
    private void initDialog(){
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    public void registerListner(){
        ivClose.setOnClickListener(this);
        llWeChat.setOnClickListener(this);
        llWxTimeLine.setOnClickListener(this);
        llSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id. Each branch logs its own action name, and an id
        // matching no branch just falls through to cancel.
        int i = v.getId();
        if (i == R.id.dialog_share_ll_wechat) {
            UserActionStatisticUtil.recordAction(context, "share_wechat", "scoresharepage", AccountUtils.getUserId(context));
            ShareUtils.shareImageToWeChatSession(context,bitmap);

        } else if (i == R.id.dialog_share_ll_wxtimeline) {
            UserActionStatisticUtil.recordAction(context, "share_pyq", "scoresharepage", AccountUtils.getUserId(context));
            ShareUtils.shareImageToWeChatTimeline(context,bitmap);

        } else if (i == R.id.dialog_share_ll_save) {
            UserActionStatisticUtil.recordAction(context, "share_bendi", "scoresharepage", AccountUtils.getUserId(context));
            // The toast text depends only on the boolean that savePicture returns.
            if (savePicture()) {
                ToastManager.showText(context, "保存成功");
            } else {
                ToastManager.showText(context, "保存失败");
            }
        } else if (i == R.id.dialog_share_iv_close) {
            UserActionStatisticUtil.recordAction(context, "share_close", "scoresharepage", AccountUtils.getUserId(context));

        }
        // Runs after every click, so the dialog closes whether the share or save worked or not.
        cancel();
    }


    /**
     * 保存图片到本地
     */
    private boolean savePicture() {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "示例学堂");
        // mkdir creates only the last directory level, and its result is not checked. If the
        // folder is missing, opening the stream below throws, and the catch makes the method
        // return false.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The millisecond timestamp in the name keeps repeated saves from overwriting each other.
        String fileName = "成绩单" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // JPEG at quality 100. A null bitmap throws NullPointerException here, which the catch
            // turns into a false result.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The finally block closes the stream when compress or flush threw first. If the
            // stream was already closed in the try block, closing it again has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        // 其次把文件插入到系统图库
        try {
            // Copies the saved file into the MediaStore images collection. If this throws
            // FileNotFoundException the method returns false, but the JPEG already written stays
            // on disk.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // 最后通知图库更新
        Uri uri = Uri.fromFile(file);
        // Asks the media scanner to index the new file so that it appears in the gallery.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return true;
    }
}
