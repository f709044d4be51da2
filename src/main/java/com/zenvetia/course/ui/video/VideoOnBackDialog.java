/*
 * Confirmation dialog shown when leaving playback; it tells the user how long remains until the
 * attendance mark. The themed constructor formats the remaining milliseconds once into lastTime,
 * and onCreate inserts that text into HTML after binding the views. Only the confirm-leave control
 * notifies the VideoOnBackListener. The close button and the continue button just cancel the
 * dialog.
 */
package com.zenvetia.course.ui.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;

/**
 * 描述:播放界面点击返回之后弹出的对话框<br>
 */

public class VideoOnBackDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.item_video_go_back_top_image)
    ImageView itemVideoGoBackTopImage;
    @BindView(R.id.item_video_go_back_title)
    TextView itemVideoGoBackTitle;
    @BindView(R.id.item_video_go_back_content)
    TextView itemVideoGoBackContent;
    @BindView(R.id.item_video_go_back_firmly)
    TextView itemVideoGoBackFirmly;
    @BindView(R.id.item_video_go_back_continue_to)
    Button itemVideoGoBackContinueTo;
    @BindView(R.id.item_video_go_back_layout)
    RelativeLayout itemVideoGoBackLayout;
    @BindView(R.id.item_video_go_back_canle)
    ImageButton itemVideoGoBackCanle;
    /**
     * Stays empty unless the themed constructor sets it; if empty, the message shows an empty
     * highlighted span.
     */
    private String lastTime = "";
    private VideoOnBackListener listener;
    private Context context;
    public VideoOnBackDialog(@NonNull Context context) {

        super(context);
        this.context = context;
    }

    public VideoOnBackDialog(@NonNull Context context, int themeResId, long poorTime) {
        super(context, themeResId);
        this.context = context;
        // Formatted only once here, so later changes to the remaining time do not update the
        // dialog.
        lastTime = Utils.millsecondsToStrForOnBackDialog(poorTime);
    }

    public void setVideoOnBackListener(VideoOnBackListener onBackListener) {
        this.listener = onBackListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_video_go_back);
        ButterKnife.bind(this);
        initView();
        registerListner();

    }

    public void initView() {
        // Html.fromHtml turns the font tags into colored spans around the remaining time and the
        // reward amount.
        itemVideoGoBackContent.setText(Html.fromHtml("还有<font color='#CE0000'>" + lastTime +
                "</font>分钟您就可以获得此节课的出勤标记，评价后还能获得<font color='#CE0000'>25尚德元</font>" + 
                "喔！"));
    }

    public void registerListner() {
        // Only these three views get click handling; the top image, the title and the layout do
        // not.
        itemVideoGoBackCanle.setOnClickListener(this);
        itemVideoGoBackContinueTo.setOnClickListener(this);
        itemVideoGoBackFirmly.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_video_go_back_firmly:
                // The dialog is cancelled before the listener runs, so the listener is called with
                // the dialog already closing.
                onSetCancel();
               if(listener != null)
                listener.firmlyOnBack();
                break;
            // Any other registered view, the close button or the continue button, only cancels.
            default:
                onSetCancel();
        }
    }

    public void onSetCancel() {
        cancel();
    }

}
