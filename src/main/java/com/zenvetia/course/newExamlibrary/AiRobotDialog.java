/*
 * A loading dialog whose layout is set in onCreate. A tap outside does not close it, but the back
 * key can still cancel it, because cancelable keeps the Dialog default.
 */
package com.zenvetia.course.newExamlibrary;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.zenvetia.course.R;

/**
 * 智能出题/取题时的加载弹窗，取到题目后由页面关闭
 */
public class AiRobotDialog extends Dialog {

    public AiRobotDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ai_robot);
        setCanceledOnTouchOutside(false);
    }
}
