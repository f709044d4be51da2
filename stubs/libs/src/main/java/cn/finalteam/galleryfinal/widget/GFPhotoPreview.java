// Stand-in for the GalleryFinal fork's preview view (cn.finalteam.galleryfinal.widget): a zoomable
// Fresco drawee view.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.util.AttributeSet;

import me.relex.photodraweeview.PhotoDraweeView;

public class GFPhotoPreview extends PhotoDraweeView {

    public GFPhotoPreview(Context context) {
        super(context);
    }

    public GFPhotoPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
