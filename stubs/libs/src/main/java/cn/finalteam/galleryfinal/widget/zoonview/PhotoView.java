// Stand-in for the GalleryFinal fork's zoom view (cn.finalteam.galleryfinal.widget.zoonview): a
// zoomable Fresco drawee view.
package cn.finalteam.galleryfinal.widget.zoonview;

import android.content.Context;
import android.util.AttributeSet;

import me.relex.photodraweeview.PhotoDraweeView;

public class PhotoView extends PhotoDraweeView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
