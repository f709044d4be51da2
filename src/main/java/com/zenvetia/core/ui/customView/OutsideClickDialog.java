package com.zenvetia.core.ui.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Dialog that tells its subclass when the user touches outside its window, before the usual
 * cancel-on-outside-touch handling of Dialog runs.
 */
public class OutsideClickDialog extends Dialog {

    public OutsideClickDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isShowing() && isOutside(event)) {
            onTouchOutside();
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutside(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN || getWindow() == null) {
            return false;
        }
        View decorView = getWindow().getDecorView();
        int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
        int x = (int) event.getX();
        int y = (int) event.getY();
        return x < -slop || y < -slop || x > decorView.getWidth() + slop || y > decorView.getHeight() + slop;
    }

    /** Called on a touch outside the dialog's window. */
    protected void onTouchOutside() {
    }
}
