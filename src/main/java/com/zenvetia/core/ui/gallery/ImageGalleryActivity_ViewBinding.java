/*
 * Binds ImageGalleryActivity's pager and indicator fields to views found under a root view, and
 * sets them back to null on unbind.
 */
package com.zenvetia.core.ui.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.R;

import me.relex.photodraweeview.MultiTouchViewPager;

public class ImageGalleryActivity_ViewBinding implements Unbinder {
    private ImageGalleryActivity target;

    @UiThread
    public ImageGalleryActivity_ViewBinding(ImageGalleryActivity target) {
        // With no root given, the search runs under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageGalleryActivity_ViewBinding(ImageGalleryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the view is missing or has a
        // different type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_image_gallery_viewpager, "field 'viewPager'", MultiTouchViewPager.class);
        target.tvIndicate = Utils.findRequiredViewAsType(source, R.id.activity_image_gallery_tv_indicate, "field 'tvIndicate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageGalleryActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tvIndicate = null;
    }
}
