/*
 * Binds the views of the share activity's layout into the activity's fields and sends clicks on
 * the shut, wechat and wxtimeline views to target.onViewClicked through debouncing listeners. The
 * constructor looks up every view from a source root, and unbind clears the fields and detaches
 * the listeners, after which the binding cannot be used again.
 */
package com.zenvetia.course.ui.free.lectures;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.course.R;

public class LecturesShareActivity_ViewBinding implements Unbinder {
    private LecturesShareActivity target;

    /**
     * The three clickable views are kept here as well as in the target, so unbind can still remove
     * their listeners after the target's fields are nulled.
     */
    private View lecturesShareShutView;
    private View lecturesShareLlWechatView;
    private View lecturesShareLlWxtimelineView;

    /**
     * Uses the window's decor view as the search root, so lookups cover the whole activity
     * hierarchy.
     */
    @UiThread
    public LecturesShareActivity_ViewBinding(LecturesShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LecturesShareActivity_ViewBinding(final LecturesShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.lectures_share_shut, "field 'lecturesShareShut' and method 'onViewClicked'");
        target.lecturesShareShut = Utils.castView(view, R.id.lectures_share_shut, "field 'lecturesShareShut'", ImageView.class);
        lecturesShareShutView = view;
        // Butter Knife's DebouncingOnClickListener drops further clicks until the pending one has
        // been handled, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are looked up and cast in one step, and no reference is
        // kept for unbind.
        target.lecturesShareImgBg = Utils.findRequiredViewAsType(source, R.id.lectures_share_img_bg, "field 'lecturesShareImgBg'", SimpleDraweeView.class);
        target.lecturesShareQrcode = Utils.findRequiredViewAsType(source, R.id.lectures_share_qrcode, "field 'lecturesShareQrcode'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.lectures_share_ll_wechat, "field 'lecturesShareLlWechat' and method 'onViewClicked'");
        target.lecturesShareLlWechat = Utils.castView(view, R.id.lectures_share_ll_wechat, "field 'lecturesShareLlWechat'", LinearLayout.class);
        lecturesShareLlWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lectures_share_ll_wxtimeline, "field 'lecturesShareLlWxtimeline' and method 'onViewClicked'");
        target.lecturesShareLlWxtimeline = Utils.castView(view, R.id.lectures_share_ll_wxtimeline, "field 'lecturesShareLlWxtimeline'", LinearLayout.class);
        lecturesShareLlWxtimelineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lecturesShareLayoutItems = Utils.findRequiredViewAsType(source, R.id.lectures_share_layout_items, "field 'lecturesShareLayoutItems'", LinearLayout.class);
        target.lecturesShareOverlayImg = Utils.findRequiredViewAsType(source, R.id.lectures_share_overlay_img, "field 'lecturesShareOverlayImg'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LecturesShareActivity target = this.target;
        // The target is nulled below, so a second unbind call fails here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lecturesShareShut = null;
        target.lecturesShareImgBg = null;
        target.lecturesShareQrcode = null;
        target.lecturesShareLlWechat = null;
        target.lecturesShareLlWxtimeline = null;
        target.lecturesShareLayoutItems = null;
        target.lecturesShareOverlayImg = null;

        // Removing the listeners releases the anonymous instances, which hold a reference to the
        // activity.
        lecturesShareShutView.setOnClickListener(null);
        lecturesShareShutView = null;
        lecturesShareLlWechatView.setOnClickListener(null);
        lecturesShareLlWechatView = null;
        lecturesShareLlWxtimelineView.setOnClickListener(null);
        lecturesShareLlWxtimelineView = null;
    }
}
