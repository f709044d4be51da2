// Stand-in for the GalleryFinal fork's preview view (cn.finalteam.galleryfinal.widget): a zoomable
// Fresco drawee view; the fork's preview pages cast the same view to PhotoView too.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;

public class GFPhotoPreview extends PhotoView {

    public GFPhotoPreview(Context context) {
        super(context);
    }

    public GFPhotoPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
