/*
 * Shows a one-button dialog whose OK tap first notifies the VideoSingleLoginListener and then
 * cancels the dialog. onCreate sets the layout before ButterKnife binds the OK TextView, so the
 * click listener can only be attached after the content view exists. The one-argument constructor
 * leaves the listener null, so OK then just closes the dialog.
 */
package com.zenvetia.course.ui.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.course.R;
import com.zenvetia.course.R2;

public class OnliveVideoSingleDialog extends Dialog implements View.OnClickListener {

    @BindView(R2.id.activity_for_onlive_video_ok)
    TextView activityForOnliveVideoOk;
    private VideoSingleLoginListener listener;
    private Context context;
    /**
     * Leaves listener and context null; onClick checks listener for null, so this form still
     * works.
     */
    public OnliveVideoSingleDialog(Context context) {
        super(context);
    }

    public OnliveVideoSingleDialog(@NonNull Context context, @StyleRes int themeResId, VideoSingleLoginListener singleLoginListener) {
        super(context, themeResId);
        listener = singleLoginListener;
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_onlive_video_single_dialog);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);

        activityForOnliveVideoOk.setOnClickListener(this);
    }

    /**
     * 关闭对话框
     */
    private void setCancel(){
        cancel();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the OK view's id is handled; clicks from any other view do nothing.
        if (i == R.id.activity_for_onlive_video_ok) {
            if (listener != null) {
                // The listener runs before cancel(), so it sees the dialog still open.
                listener.setCancel();
            }
            setCancel();

        }
    }
}
