/*
 * Pager adapter that shows each photo of a list full-screen, recycling view holders through
 * ViewHolderRecyclingPagerAdapter. onCreateViewHolder inflates the page layout and wraps its
 * photo_view in a PreviewViewHolder. onBindViewHolder then loads the photo's file into that view
 * through the image loader from GalleryFinal's core config, sized to half the screen. Fresco
 * controller and hierarchy helpers are kept alongside, with the same settings as the activity's
 * preview pages.
 */
package cn.finalteam.galleryfinal.adapter;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.res.ResourcesCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.R;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.GFPhotoPreview;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

public class PhotoPreviewNewAdapter extends ViewHolderRecyclingPagerAdapter<PhotoPreviewNewAdapter.PreviewViewHolder, PhotoInfo> {

    private int widthPixels;
    private int heightPixels;
    private Activity mActivity;
    private Drawable defaultDrawable;
    private PipelineDraweeControllerBuilder controllerBuilder;
    private GenericDraweeHierarchy hierarchy;

    public PhotoPreviewNewAdapter(Activity activity, List<PhotoInfo> list) {
        super(activity, list);
        this.mActivity = activity;
        // Placeholder passed to the image loader on every bind; read once here rather than per
        // page.
        defaultDrawable = mActivity.getResources().getDrawable(R.drawable.ic_gf_default_photo);

        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        // Half the screen width and height are passed to the image loader as the target size; for
        // example, a 1080x1920 screen gives 540x960.
        widthPixels = dm.widthPixels / 2;
        heightPixels = dm.heightPixels / 2;
    }


    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.gf_adapter_preview_new_viewpgaer_item, null);
        return new PreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder holder, int position) {
        PhotoInfo photoInfo = getDatas().get(position);
        // A null entry is not dereferenced; the empty path is still handed to both loads below.
        String path = "";
        if (photoInfo != null) {
            path = photoInfo.getPhotoPath();
        }

        // The file URI is first set on the view directly. The configured image loader is then
        // asked to show the same path with the default drawable, the half-screen size and
        // CENTER_INSIDE.
        holder.mImageView.setImageURI(Uri.fromFile(new File(path)));

        GalleryFinal.getCoreConfig().getImageLoader().displayImage(mActivity,
                path,
                holder.mImageView,
                defaultDrawable,
                widthPixels, heightPixels, ImageView.ScaleType.CENTER_INSIDE);


    }

    private void showImage(final GFPhotoPreview mImageView, Uri uri) {
    }

    /**
     * Same controller setup as the activity's preview fragment: it replaces the view's old
     * controller, retries on tap, autoplays animations and passes the final image size to
     * PhotoDraweeView.update.
     */
    private PipelineDraweeControllerBuilder getControllerBuilder(final PhotoDraweeView mImageView) {
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setOldController(mImageView.getController());
        builder.setTapToRetryEnabled(true);
        builder.setAutoPlayAnimations(true);
        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo != null) {
                    mImageView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            }
        });
        return builder;
    }

    /**
     * FIT_CENTER scaling with the default photo as the failure image, built from the activity's
     * resources.
     */
    private GenericDraweeHierarchy getHierarchy() {
        GenericDraweeHierarchyBuilder builder =
                new GenericDraweeHierarchyBuilder(mActivity.getResources());
        GenericDraweeHierarchy hierarchy = builder
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setFailureImage(ResourcesCompat.getDrawable(mActivity.getResources(),
                        R.drawable.ic_gf_default_photo, null))
                .build();
        return hierarchy;
    }

    /**
     * Holds the page's photo_view cast to GFPhotoPreview, which is the view bound in
     * onBindViewHolder.
     */
    static class PreviewViewHolder extends ViewHolderRecyclingPagerAdapter.ViewHolder {
        GFPhotoPreview mImageView;

        public PreviewViewHolder(View view) {
            super(view);

            mImageView = (GFPhotoPreview) view.findViewById(R.id.photo_view);

        }
    }
}
