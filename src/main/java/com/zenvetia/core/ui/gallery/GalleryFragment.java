/*
 * Shows one image full screen in a zoomable PhotoDraweeView through Fresco, starting from either a
 * network URL or a bitmap handed in by the caller. onCreate turns the arguments into two URIs: uri
 * for the full image and zipUri for the image loaded first, which is a thumbnail when the URL's
 * ratio parameter isn't 1. initView then uses setImage to choose which URI to load and whether the
 * view-original button shows. One controller builder and one hierarchy are made on the first load
 * and reused by every later showImage call. Their listener updates the showOriginal, imageFailure
 * and button state as loads finish or fail. A long press offers saving, which writes the bitmap at
 * hand to a public album folder, loading the original first when only the thumbnail is on screen.
 */
package com.zenvetia.core.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.zenvetia.core.R;
import com.zenvetia.core.R2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.KeyConstant;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;

import me.relex.photodraweeview.Attacher;
import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Implements IsImageLoadFailure so the PhotoDraweeView can read imageFailure through isFailure;
 * initView registers it with setIsImageLoadFailure.
 */
public class GalleryFragment extends Fragment implements View.OnLongClickListener, Attacher.IsImageLoadFailure {
    private static final String TAG = GalleryFragment.class.getSimpleName();
    @BindView(R2.id.fragment_gallery_imageview)
    PhotoDraweeView imageView;
    @BindView(R2.id.fragment_gallery_button_original)
    Button btnOriginal;
    @BindView(R2.id.fragment_gallery_button_retry)
    Button btnRetry;

    /**
     * Holds the network URL from the arguments or, for a bitmap fragment, the absolute path of the
     * PNG written by cacheBitmap.
     */
    private String url;
    /**
     * Points at the full-size image; for a bitmap fragment it is a file URI equal to zipUri.
     */
    private Uri uri;
    /**
     * Points at the image loaded first: the URL from Utils.getSmallImageUrl when hasThumbnail is
     * true, otherwise the same URI as uri.
     */
    private Uri zipUri;
    /**
     * Built on the first showImage call and reused afterwards, so its controller listener stays
     * the same across every load.
     */
    private PipelineDraweeControllerBuilder controllerBuilder;
    private GenericDraweeHierarchy hierarchy;
    /**
     * Kept from onCreateView so getHierarchy can size the progress drawable from the container's
     * measured size.
     */
    private ViewGroup container;
    /**
     * Set only when the host context is an Activity; tap-to-close, statistics and every hop back
     * to the UI thread go through it.
     */
    private Activity act;
    private View mainView;
    private GalleryDialog dialog;
    private Bitmap bitmap;
    private int postId;

    //是否展示原图 , true:展示原图 , false:展示缩略图 , null:自适应
    private Boolean showOriginal = null;
    /**
     * Computed once in initView; when true, setImage loads the original directly whatever
     * showOriginal holds.
     */
    private boolean isOriginalCached = false;
    /**
     * Set to true when the last load failed and cleared at the start of each showImage call; read
     * through isFailure.
     */
    private boolean imageFailure = false;

    /**
     * Builds a fragment for a network image; postId is only passed on to the view-original
     * statistics call.
     */
    public static GalleryFragment newFragment(String url, int postId) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("postId", postId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment for an in-memory bitmap, which travels in the arguments Bundle as a
     * Parcelable; postId is not set, so onCreate reads 0.
     */
    public static GalleryFragment newFragment(Bitmap bitmap) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putParcelable("bitmap", bitmap);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.act = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        postId = args.getInt("postId");
        bitmap = args.getParcelable("bitmap");
        if (bitmap != null) {
            // The bitmap is written to external storage so Fresco can load it by file URI. If the
            // write fails, url stays null and falls back to the url argument, which this factory
            // never sets, so uri and zipUri stay null and showImage loads nothing.
            url = cacheBitmap(bitmap);
        }
        if (url == null) url = args.getString("url");
        if (url != null && bitmap == null) {
            uri = Uri.parse(url);
            zipUri = Uri.parse(url);
            // Example: a URL with ratio=1 keeps zipUri equal to uri, so initView shows the
            // original; a missing ratio or any other value swaps in the small-image URL.
            if (hasThumbnail(url)) {
                zipUri = Uri.parse(Utils.getSmallImageUrl(url));
            }
        } else if (url != null && bitmap != null) {
            uri = new Uri.Builder().scheme("file").path(url).build();
            zipUri = uri;
        }
    }

    /**
     * Assumes a thumbnail exists unless the ratio query parameter parses to 1, within 0.00001.
     * Traced: a missing or unparseable ratio leaves ratio at 0 and returns true, ratio=1.0 returns
     * false, and an empty url returns false.
     */
    private boolean hasThumbnail(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri originUrl = Uri.parse(url);
            String ratioStr = "";
            try {
                // getQueryParameter throws UnsupportedOperationException for a non-hierarchical
                // URI; that case is handled as a URI with no ratio.
                ratioStr = originUrl.getQueryParameter("ratio");
            } catch (UnsupportedOperationException e) {
            }
            float ratio = 0;
            try {
                if (TextUtils.isEmpty(ratioStr)) ratioStr = "0";
                ratio = Float.parseFloat(ratioStr);
            } catch (NumberFormatException e) {
            }
            return !(Math.abs(ratio - 1) < 0.00001);
        }
        return false;
    }

    /**
     * Writes the bitmap as a PNG at quality 100 into exampleTemp under external storage, naming
     * the file after the current milliseconds. Returns the absolute path, or null when opening or
     * writing the file throws.
     */
    private String cacheBitmap(Bitmap bitmap) {
        String path = null;
        if (bitmap != null) {
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/exampleTemp";
            File dir = new File(dirPath);
            if (!dir.exists()) {
                // mkdir creates only the last directory level and its result isn't checked; a
                // failure shows up as the FileNotFoundException below.
                dir.mkdir();
            }
            File file = new File(dirPath + "/" + System.currentTimeMillis() + ".png");
            try {
                RandomAccessFile accessFile = new RandomAccessFile(file, "rw");
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                accessFile.write(stream.toByteArray());
                accessFile.close();
                path = file.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initView(inflater, container);
        return mainView;
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        this.container = container;
        mainView = inflater.inflate(R.layout.fragment_gallery, container, false);
        ButterKnife.bind(this, mainView);
        imageView.setIsImageLoadFailure(this);
        imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // A single tap anywhere on the photo finishes the host activity, closing the
                // gallery.
                act.finish();
            }
        });
        // The cache check runs before setImage because a cached original skips the thumbnail stage
        // entirely.
        isOriginalCached = hasFrescoCache(uri);
        // With no separate thumbnail (ratio 1, or a bitmap), the original is the only image.
        // showOriginal is fixed at true, so onFinalImageSet never reveals the button.
        if (uri != null && uri.equals(zipUri)) {
            showOriginal = true;
        }
        setImage();

        btnOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActionStatisticUtil.recordAction(act, "view_originalpicture", AccountUtils.getPageKey(act), postId);
                imageView.setScale(1f);
                showImage(uri);
                btnOriginal.setVisibility(View.GONE);
                // showOriginal changes only after showImage is called; that is safe because
                // onFinalImageSet acts only while showOriginal is null, and here it is already
                // false.
                showOriginal = true;
                mtaShowOriginal();
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.setScale(1f);
                // Reloads whatever source setImage picks for the current state, so a retry after
                // pressing the original button retries the original.
                setImage();
            }
        });
    }

    /**
     * The order of checks matters. A cached original wins first. Null (adaptive) loads the
     * thumbnail with the button hidden until onFinalImageSet reveals it. True loads the original.
     * False loads the thumbnail with the button already showing.
     */
    private void setImage() {
        if (isOriginalCached) {
            btnOriginal.setVisibility(View.GONE);
            showImage(uri);
        } else if (showOriginal == null) {
            btnOriginal.setVisibility(View.GONE);
            showImage(zipUri);
        } else if (showOriginal) {
            btnOriginal.setVisibility(View.GONE);
            showImage(uri);
        } else if (!showOriginal) {
            btnOriginal.setVisibility(View.VISIBLE);
            setBtnOriginalText(uri);
            showImage(zipUri);
        }
    }

    /**
     * Appends the formatted size in parentheses when the original URL has a size parameter; for
     * example, size=1572864 adds (1.5M).
     */
    private void setBtnOriginalText(Uri uri) {
        String size = getImageSize(uri);
        if (TextUtils.isEmpty(size)) {
            btnOriginal.setText("查看原图");
        } else btnOriginal.setText("查看原图" + "(" + size + ")");
    }

    /**
     * Reads a byte count from the URI's size query parameter. A missing or empty parameter gives
     * null, and a non-numeric value makes Long.parseLong throw NumberFormatException, which
     * nothing here catches.
     */
    private String getImageSize(Uri uri) {
        if (uri != null) {
            String size = uri.getQueryParameter("size");
            if (!TextUtils.isEmpty(size)) {
                return FormetFileSize(Long.parseLong(size));
            }
        }
        return null;
    }

    /**
     * Chooses the unit by binary thresholds; B, M and GB get one decimal through #.0, while K gets
     * none through #. Examples: 0 gives 0B, 500 gives 500.0B, 2048 gives 2K, 1572864 gives 1.5M.
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.0");
        DecimalFormat dfKB = new DecimalFormat("#");
        String fileSizeString = "0B";
        if (fileS != 0) {
            if (fileS < 1024) {
                fileSizeString = df.format((double) fileS) + "B";
            } else if (fileS < 1048576) {
                fileSizeString = dfKB.format((double) fileS / 1024) + "K";
            } else if (fileS < 1073741824) {
                fileSizeString = df.format((double) fileS / 1048576) + "M";
            } else {
                fileSizeString = df.format((double) fileS / 1073741824) + "GB";
            }
        }
        return fileSizeString;
    }

    private void showImage(Uri uri) {
        showImage(uri, false);
    }

    /**
     * Every load goes through here. It clears the failure flag and the retry button, points the
     * shared builder at the URI and, when toSave is set, swaps in a request whose postprocessor
     * saves the decoded bitmap. A null uri does nothing.
     */
    private void showImage(Uri uri, boolean toSave) {
        if (uri != null) {
            Log.e("GalleryLog", uri.toString());
            imageFailure = false;
            btnRetry.setVisibility(View.GONE);
            if (controllerBuilder == null) controllerBuilder = getControllerBuilder();
            controllerBuilder.setUri(uri);
            if (toSave) {
                setPostProcessor(controllerBuilder);
            }
            // The hierarchy is created once because getHierarchy sizes its progress drawable from
            // container. Later loads reset it so the previous progress or failure image is
            // cleared.
            if (hierarchy == null) {
                hierarchy = getHierarchy();
                imageView.setHierarchy(hierarchy);
            } else {
                hierarchy.reset();
            }
            imageView.setController(controllerBuilder.build());
            // The long-press save menu is attached only once a load has started, so a fragment
            // without a URI never offers saving.
            imageView.setOnLongClickListener(GalleryFragment.this);
        }
    }

    /**
     * Builds the request from the field uri, the original, not from the URI passed to showImage;
     * both callers pass that same field. Fresco calls process with the decoded bitmap, so saving
     * happens as part of the load.
     */
    private void setPostProcessor(PipelineDraweeControllerBuilder controllerBuilder) {
        Postprocessor postprocessor = new BasePostprocessor() {
            @Override
            public void process(Bitmap bitmap) {
                save2Album(bitmap);
            }
        };
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(postprocessor)
                .build();
        controllerBuilder.setImageRequest(request);
    }

    /**
     * Uses CustomProgressDrawable sized to the container's measured size, so initView must have
     * stored container first. The retry and failure states share one error drawable.
     */
    private GenericDraweeHierarchy getHierarchy() {
        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources());
        hierarchyBuilder.setProgressBarImage(new CustomProgressDrawable(getContext(),
                container.getMeasuredWidth(), container.getMeasuredHeight()))
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setRetryImage(ResourcesCompat.getDrawable(getResources(), R.drawable.fragment_gallery_drawable_error, null))
                .setFailureImage(ResourcesCompat.getDrawable(getResources(), R.drawable.fragment_gallery_drawable_error, null));
        return hierarchyBuilder.build();
    }

    /**
     * Turns on tap-to-retry so a tap on the failure image reloads it. setOldController hands over
     * the view's current controller.
     */
    private PipelineDraweeControllerBuilder getControllerBuilder() {
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setOldController(imageView.getController())
                .setTapToRetryEnabled(true)
                .setAutoPlayAnimations(true)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        if (imageInfo != null) {
                            imageView.update(imageInfo.getWidth(), imageInfo.getHeight());
                            // Reached only on the first adaptive load of a network thumbnail whose
                            // original isn't cached. It switches showOriginal to false and reveals
                            // the button with the original's size. Bitmap fragments, cached
                            // originals and an explicit choice all skip this branch.
                            if (bitmap == null && showOriginal == null && !isOriginalCached) {
                                showOriginal = false;
                                btnOriginal.setVisibility(View.VISIBLE);
                                setBtnOriginalText(uri);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                        // Marks the failure for isFailure and replaces the original button with
                        // the retry button; showImage clears both on the next load.
                        imageFailure = true;
                        visibleRetry(true);
                    }
                });
        return controllerBuilder;
    }

    /**
     * When called with false, the original button comes back only in thumbnail mode with no cached
     * original. That branch unboxes showOriginal, so it needs a non-null value. This file only
     * ever passes true.
     */
    private void visibleRetry(boolean visible) {
        if (visible) {
            btnRetry.setVisibility(View.VISIBLE);
            btnOriginal.setVisibility(View.GONE);
        } else {
            btnRetry.setVisibility(View.GONE);
            if (!showOriginal && !isOriginalCached) {
                btnOriginal.setVisibility(View.VISIBLE);
                setBtnOriginalText(uri);
            } else btnOriginal.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a new GalleryDialog on each long press, whose confirm action calls saveImage. The
     * dialog is added only while the fragment is attached, and commitAllowingStateLoss avoids the
     * exception a plain commit throws after state is saved. Returning true consumes the long
     * press.
     */
    @Override
    public boolean onLongClick(View v) {
        dialog = new GalleryDialog();
        dialog.setPositiveClickListner(new GalleryDialog.OnPositiveClickListner() {
            @Override
            public void onClick() {
                saveImage();
            }
        });
        if (isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(dialog, "")
                    .commitAllowingStateLoss();
        }
        return true;
    }

    /**
     * Picks the save source in order: the bitmap argument directly; then the original through the
     * pipeline when it is on screen or cached; otherwise it loads the original into the view with
     * a saving postprocessor, which also switches the view to the original.
     */
    private void saveImage() {
        if (bitmap != null) {
            save2Album(bitmap);
        } else if ((showOriginal != null && showOriginal) || isOriginalCached) {
            getBitmapFromFrescoMemory();
        } else {
            showOriginal = true;
            showImage(uri, true);
        }
        mtaSave();
    }

    /**
     * Counts a hit in either cache. The disk check runs synchronously on the calling thread, which
     * is the UI thread when called from initView.
     */
    private boolean hasFrescoCache(Uri uri) {
        if (uri != null) {
            boolean bitmapInDiskCache = Fresco.getImagePipeline().isInDiskCacheSync(uri);
            boolean bitmapInMemoryCache = Fresco.getImagePipeline().isInBitmapMemoryCache(uri);
            return bitmapInDiskCache || bitmapInMemoryCache;
        }
        return false;
    }

    /**
     * fetchDecodedImage answers from a cache when it can and fetches otherwise.
     * CallerThreadExecutor delivers results on the thread that produced them, so the save runs
     * there and only the fallback reload is posted to the UI thread.
     */
    private void getBitmapFromFrescoMemory() {
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                imagePipeline.fetchDecodedImage(imageRequest, act);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                if(bitmap == null) {
                    Log.e("GalleryLog", "保存图片失败啦,无法下载图片");
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showImage(uri, true);
                        }
                    });
                } else {
                    // The bitmap is only guaranteed to stay valid during this callback, so it is
                    // compressed to disk before the callback returns.
                    save2Album(bitmap);
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * Writes a quality-100 JPEG, named after the current milliseconds, into ExampleAlbum under
     * external storage. This can run off the UI thread (in the pipeline callback or the
     * postprocessor), so onSaveSuccess posts its UI work. On an I/O failure the stack trace is
     * printed and no toast appears.
     */
    private void save2Album(Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "ExampleAlbum");
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        String fileName = System.currentTimeMillis() + ".jpg";
        final File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            onSaveSuccess(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onSaveSuccess(final File file) {
        // If the fragment has no Activity, the file is still written but no broadcast or toast
        // follows.
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The scan broadcast asks the media scanner to index the new file so it
                    // appears in gallery apps.
                    act.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file)));
                    ToastManager.showText(act, "图片已保存");
                    btnOriginal.setVisibility(View.GONE);
                }
            });
        }
    }

    private void mtaSave() {
        switch (KeyConstant.CLICK_SOURCE) {
            default:
                break;
        }
    }

    private void mtaShowOriginal() {
        switch (KeyConstant.CLICK_SOURCE) {
            default:
                break;
        }
    }

    /**
     * Polled through IsImageLoadFailure; reports whether the latest load failed.
     */
    @Override
    public boolean isFailure() {
        return imageFailure;
    }
}
