package com.zenvetia.course.exam;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.widget.FrameLayout;

import com.zenvetia.core.utils.Utils;

/**
 * 测试的答题卡弹窗
 */

public class ExamAnswerSheetDialog extends Dialog {
    private Fragment fragment;
    private Context context;
    public ExamAnswerSheetDialog(@NonNull Context context, Fragment fragment) {
        super(context);

        this.fragment = fragment;
        this.context = context;

        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        FrameLayout view = new FrameLayout(context);

        int width = Utils.getScreenWidth(context);
        int height = Utils.getScreenHeight(context);
        // The content frame is sized to the full screen in pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        view.setLayoutParams(params);
        super.setContentView(view);
    }

}
