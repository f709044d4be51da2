// Stand-in for the GalleryFinal fork (cn.finalteam.galleryfinal): the picker's settings. The app never
// initialises GalleryFinal, so these are the defaults: up to 9 photos, and photos shown through Fresco
// from their file, resized to the requested size, with the default drawable while loading.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

import cn.finalteam.galleryfinal.widget.GFPhotoPreview;

public final class GalleryFinal {

    private static final FunctionConfig FUNCTION_CONFIG = new FunctionConfig(9);

    private static final CoreConfig CORE_CONFIG = new CoreConfig(new ImageLoader() {
        @Override
        public void displayImage(Activity activity, String path, GFPhotoPreview imageView, Drawable defaultDrawable,
                                 int width, int height, ImageView.ScaleType scaleType) {
            imageView.getHierarchy().setPlaceholderImage(defaultDrawable);
            imageView.getHierarchy().setActualImageScaleType(scaleType == ImageView.ScaleType.CENTER_INSIDE
                    ? ScalingUtils.ScaleType.CENTER_INSIDE : ScalingUtils.ScaleType.FIT_CENTER);
            ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(path)));
            if (width > 0 && height > 0) {
                request.setResizeOptions(new ResizeOptions(width, height));
            }
            imageView.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(imageView.getController())
                    .setImageRequest(request.build())
                    .build());
        }
    });

    private GalleryFinal() {
    }

    public static FunctionConfig getFunctionConfig() {
        return FUNCTION_CONFIG;
    }

    public static CoreConfig getCoreConfig() {
        return CORE_CONFIG;
    }
}
