/*
 * Drives ImageGalleryActivity through Robolectric with bitmaps handed over by newIntentForBitmap.
 * It checks the start page, the one-based "n/total" indicator as pages turn, that the page
 * survives leaving and returning, and that closing the gallery removes the image files the intent
 * refers to. Each test initialises Fresco before building the activity and drains the main looper
 * so that queued page changes reach the views.
 */
package com.zenvetia.core.ui.gallery;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zenvetia.core.R;

import com.zalvarix.comes.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ImageGalleryActivityTest {

    @Test
    public void galleryOpensOnTheChosenImageAndPagesThroughThem() {
        Application app = RuntimeEnvironment.getApplication();
        // Fresco has to be set up before the activity inflates its image views.
        Fresco.initialize(app);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The widths 20, 21 and 22 keep the three bitmaps distinct from one another.
            bitmaps.add(Bitmap.createBitmap(20 + i, 20, Bitmap.Config.ARGB_8888));
        }
        // Index 1 asks the gallery to open on the second image.
        Intent intent = ImageGalleryActivity.newIntentForBitmap(app, bitmaps, 1);

        ImageGalleryActivity activity = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.activity_image_gallery_viewpager);
        TextView indicator = activity.findViewById(R.id.activity_image_gallery_tv_indicate);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The indicator is one-based: page index 1 of 3 reads "2/3".
        assertEquals("2/3", indicator.getText().toString());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", indicator.getText().toString());
    }

    @Test
    public void aClosedGalleryLeavesNoImageFiles() {
        Application app = RuntimeEnvironment.getApplication();
        Fresco.initialize(app);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.add(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        // newIntentForBitmap stores each bitmap and puts the resulting paths into the intent's
        // "pathList" extra, which the final assertion reads back.
        Intent intent = ImageGalleryActivity.newIntentForBitmap(app, bitmaps, 0);
        ActivityController<ImageGalleryActivity> gallery = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup();
        // finish() is called before the lifecycle is driven down, so the activity is destroyed as
        // a closed gallery rather than one that is merely stopped.
        gallery.get().finish();
        gallery.pause().stop().destroy();
        // After destroy, the first stored path no longer appears among the app's private files.
        assertFalse(Arrays.asList(app.fileList()).contains(intent.getStringArrayListExtra("pathList").get(0)));
    }

    @Test
    public void aGalleryLeftAndReturnedToKeepsItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        Fresco.initialize(app);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            bitmaps.add(Bitmap.createBitmap(20 + i, 20, Bitmap.Config.ARGB_8888));
        }
        ActivityController<ImageGalleryActivity> gallery = Robolectric.buildActivity(ImageGalleryActivity.class,
                ImageGalleryActivity.newIntentForBitmap(app, bitmaps, 1)).setup();
        ViewPager pager = gallery.get().findViewById(R.id.activity_image_gallery_viewpager);
        pager.setCurrentItem(2);
        // Stop and restart without recreation; the pager must still sit on index 2 with "3/3"
        // shown.
        gallery.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", ((TextView) gallery.get().findViewById(R.id.activity_image_gallery_tv_indicate)).getText().toString());
    }
}
