// Stand-in for the GalleryFinal fork (cn.finalteam.galleryfinal): how the picker shows a photo file in
// its preview view (the fork's seven-argument form).
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.widget.GFPhotoPreview;

public interface ImageLoader {
    void displayImage(Activity activity, String path, GFPhotoPreview imageView, Drawable defaultDrawable,
                      int width, int height, ImageView.ScaleType scaleType);
}
