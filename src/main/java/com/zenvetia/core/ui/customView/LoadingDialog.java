package com.zenvetia.core.ui.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.core.R;

/**
 * Loading dialog with a message and a frame-animation spinner.
 */
public class LoadingDialog extends Dialog {
    // 加载等待对话框的样式
    private static int mTheme = R.style.loading_dialog;
    // 显示对话框的消息
    private String message;
    // 要显示的消息内容
    TextView loadText;
    // 延时一秒关闭对话框，不阻塞主线程
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissAction = new Runnable() {
        @Override
        public void run() {
            try {
                LoadingDialog.super.dismiss();
            } catch (IllegalArgumentException e) {
                // The owning activity's window went away within that second.
                e.printStackTrace();
            }
        }
    };

    public LoadingDialog(Context context, String text) {
        super(context, mTheme);
        init();
        // Stored after init and read only in onCreate, so the constructor text shows on first
        // display.
        this.message = text;
    }

    /**
     * 对话框初始化
     */
    private void init() {

        setCanceledOnTouchOutside(false); // 点击Dialog外边不消失
        setCancelable(true); // 可以取消等待

        getWindow().getAttributes().gravity = Gravity.CENTER;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the content behind the dialog lightly.
        lp.dimAmount = 0.2f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loading_dialog_layout);

        loadText = (TextView) this.findViewById(R.id.loading_text);
        loadText.setText(message);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Restarts the spinner on every focus change. The loading_img background must be an
        // AnimationDrawable.
        ImageView imageView = (ImageView) this.findViewById(R.id.loading_img);

        // 获得ImageView中的AnimationDrawable的对象
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();

        // 开始或重新开始此动画
        spinner.start();
    }

    /**
     * 更改显示的消息
     *
     * @param text
     */
    public void setText(String text){
        // Only valid once onCreate has run; before that loadText is null.
        loadText.setText(text);
    }

    @Override
    public void show() {
        // A show within that second keeps the dialog up instead of letting the dismissal close it.
        handler.removeCallbacks(dismissAction);
        super.show();
    }

    @Override
    public void dismiss() {
        // The dialog closes one second later, posted to the main looper rather than sleeping on
        // the caller's thread.
        handler.postDelayed(dismissAction, 1000);
    }
}
