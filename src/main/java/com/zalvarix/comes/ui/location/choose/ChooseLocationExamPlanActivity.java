/*
 * Province picker for changing the exam province. A row tap first shows a dialog that names the
 * province. Only the confirm button runs the parent's selectProvinces, which returns the result
 * and finishes; cancel leaves the screen open.
 */
package com.zalvarix.comes.ui.location.choose;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvarix.comes.widget.dialog.TipDialog;

public class ChooseLocationExamPlanActivity extends ChooseLocationActivity {

    /**
     * Launches this subclass so the confirming override handles taps.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChooseLocationExamPlanActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void selectProvinces(View view, int position) {
        String content = "\n" + adapter.getItem(position).getName();
        TipDialog.Builder.newInstance(this)
                .setTitle("请确认将报考省份变更为" + content)
                .setMessage("变更报考省份后，本学期已排课会全部删除，重新选择。且本次变更后本学期将不能再次变更。请确定是否需要变更。")
                .setPositiveButton("确定", v -> super.selectProvinces(view, position))
                .setNegativeButton("取消")
                .show();
    }
}
