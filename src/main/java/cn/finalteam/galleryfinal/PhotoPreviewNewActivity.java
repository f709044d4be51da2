/*
 * Shows a swipeable full-screen preview of the photos held in PhotoSelectActivity's temporary
 * list, and lets the user tick or untick each one. onCreate reads the selected list, the
 * original-image flag and the start index from the launching Intent. It then builds a
 * GalleryAdapter whose PreviewFragment pages load each photo file through Fresco into a zoomable
 * view. Scrolling keeps the "n/total" indicator and the check icon in step with the current photo,
 * and tapping the check icon edits the selected list up to the configured maximum. Both back paths
 * return that list and the flag with RESULT_OK.
 */
package cn.finalteam.galleryfinal;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.adapter.PhotoPreviewNewAdapter;
import cn.finalteam.galleryfinal.adapter.ViewHolderRecyclingPagerAdapter;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.MultiTouchViewPager;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Desction:预览界面
 */

public class PhotoPreviewNewActivity extends PhotoBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Intent and Bundle keys: PHOTO_SELECT_LIST and PHOTO_ORIGIN_CHECK_STATUS are read in onCreate
     * and written back under the same names in handleFinish, PHOTO_ITEM carries one photo into
     * each PreviewFragment, and PHOTO_LIST_POSITION picks the first page.
     */
    static final String PHOTO_LIST = "photo_list";//所有图片
    static final String PHOTO_ITEM = "photo_item";//选中的图片
    static final String PHOTO_SELECT_LIST = "photo_select_list";//选择的图片
    static final String PHOTO_ORIGIN_CHECK_STATUS = "photo_origin_check_status";//是否勾选原图的状态
    static final String PHOTO_LIST_POSITION = "photo_list_position";//从哪个位置开始

    private MultiTouchViewPager mVpPager;
    private List<PhotoInfo> mPhotoList;
    /**
     * Photos currently ticked. The check icon adds and removes entries here and handleFinish
     * returns a copy, so the list must be non-null before any page is scrolled or clicked.
     */
    private List<PhotoInfo> mPhotoSelectList;
    private ThemeConfig mThemeConfig;
    private RelativeLayout mTitleBar;
    private ImageView mIvBack, photoCheckStatus;
    private TextView mTvIndicator;
    /**
     * Index of the first page to show, taken from the Intent and raised to 0 if negative.
     */
    private int showPosition;
    private boolean originPicCheckStatus;//是否勾选原图

    private LinearLayout originPic;
    private CheckBox originPicCheckbox;

    private PhotoPreviewNewAdapter mPhotoPreviewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gf_activity_photo_preview_new);
        // Views must be found before setListener runs and before the checkbox and pager are used
        // below.
        findViews();
        setListener();

        //通过static的变量临时保存照片列表
        mPhotoList = PhotoSelectActivity.getTempSavePhotoList();
        //选中的列表
        mPhotoSelectList = getIntent().getParcelableArrayListExtra(PHOTO_SELECT_LIST);
        // The flag is restored into the checkbox even though its row is hidden next, so
        // handleFinish hands the caller's value back unchanged.
        originPicCheckStatus = getIntent().getBooleanExtra(PHOTO_ORIGIN_CHECK_STATUS, false);
        originPicCheckbox.setChecked(originPicCheckStatus);//设置原图的状态
        //不显示原图
        originPic.setVisibility(View.GONE);
        //开始显示的位置
        showPosition = getIntent().getIntExtra(PHOTO_LIST_POSITION, 0);
        // Only negative indices are clamped. A start index past the end is left to ViewPager, and
        // the bounds check below skips the check-icon update in that case.
        if (showPosition < 0) {
            showPosition = 0;
        }

        // With no temporary list the pager gets no adapter. An empty list is kept instead, so the
        // click and scroll handlers see size 0 and return early.
        if (mPhotoList == null) {
            mPhotoList = new ArrayList<PhotoInfo>();
        } else {
            //初始化数据
            GalleryAdapter adapter = new GalleryAdapter(getSupportFragmentManager(), mPhotoList);
            mVpPager.setAdapter(adapter);

            // Example: start index 2 with 5 photos shows the third page and sets the indicator to
            // "3/5"; the indicator is one-based while the list index is zero-based.
            mVpPager.setCurrentItem(showPosition);
            mTvIndicator.setText((showPosition + 1) + "/" + mPhotoList.size());
            //设置选中的状态
            if (showPosition < mPhotoList.size()) {
                PhotoInfo photoInfo = mPhotoList.get(showPosition);
                //是否选中了
                setSelectPicCheck(mPhotoSelectList.contains(photoInfo));
            }
        }


    }

    /**
     * Tapping anywhere on the original-image row toggles its checkbox, so the whole row works as
     * the touch target.
     */
    private void findViews() {
        mTitleBar = (RelativeLayout) findViewById(R.id.titlebar);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvIndicator = (TextView) findViewById(R.id.tv_indicator);
        originPic = (LinearLayout) findViewById(R.id.origin_pic);
        originPicCheckbox = (CheckBox) findViewById(R.id.origin_pic_checkbox);
        originPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                originPicCheckbox.toggle();
            }
        });
        mVpPager = (MultiTouchViewPager) findViewById(R.id.vp_pager);
        photoCheckStatus = (ImageView) findViewById(R.id.photo_check_status);
    }


    /**
     * The check icon acts on the page the pager currently shows. If that photo is already in the
     * selected list it is removed; otherwise it is added only while the list holds fewer than the
     * configured maximum. Example: with a maximum of 9 and 9 photos ticked, tapping an unticked
     * photo shows a toast and changes nothing. Matching uses List.contains and remove, so it
     * follows PhotoInfo's equals.
     */
    private void setListener() {
        mVpPager.addOnPageChangeListener(this);
        mIvBack.setOnClickListener(mBackListener);
        //点击复选框监听
        photoCheckStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhotoList.isEmpty()) {
                    return;
                }
                PhotoInfo photoInfo = mPhotoList.get(mVpPager.getCurrentItem());
                if (mPhotoSelectList.contains(photoInfo)) {//已经包含了，则删除
                    mPhotoSelectList.remove(photoInfo);
                    setSelectPicCheck(false);
                } else {
                    //添加，判断是否已经超限
                    if (mPhotoSelectList.size() < GalleryFinal.getFunctionConfig().getMaxSize()) {
                        mPhotoSelectList.add(photoInfo);
                        setSelectPicCheck(true);
                    } else {
                        //提示超限
                        Toast.makeText(PhotoPreviewNewActivity.this, "最多只能选择" + GalleryFinal.getFunctionConfig().getMaxSize() + "张", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * Applies the back icon, title-bar colour and preview background from mThemeConfig. The icon
     * tint is applied only when the back icon is the library's default drawable, so a custom icon
     * keeps its own colours.
     */
    private void setTheme() {
        //设置主题
        mIvBack.setImageResource(mThemeConfig.getIconBack());
        if (mThemeConfig.getIconBack() == R.drawable.ic_gf_back) {
            mIvBack.setColorFilter(mThemeConfig.getTitleBarIconColor());
        }
        mTitleBar.setBackgroundColor(mThemeConfig.getTitleBarBgColor());
        if (mThemeConfig.getPreviewBg() != null) {
            mVpPager.setBackgroundDrawable(mThemeConfig.getPreviewBg());
        }
    }

    @Override
    protected void takeResult(PhotoInfo photoInfo) {

    }

    /**
     * 监听滑动状态
     *
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //设置显示的位置
        if (mPhotoList == null || mPhotoList.size() == 0) {
            return;
        }
        // ViewPager reports the index of the leftmost visible page here, many times per swipe.
        // Example: moving from the second to the third of 5 photos keeps "2/5" until the third
        // page settles, then shows "3/5". onPageSelected is empty, so after start-up this is the
        // only place that updates the indicator and the icon.
        mTvIndicator.setText((position + 1) + "/" + mPhotoList.size());

        //设置选中的状态
        PhotoInfo photoInfo = mPhotoList.get(position);
        //是否选中了
        setSelectPicCheck(mPhotoSelectList.contains(photoInfo));

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 返回
     */
    private View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleFinish();
        }
    };

    /**
     * 完成图片选择，返回
     */
    private void handleFinish() {
        // Both the title-bar back button and the system back key end here, so leaving always
        // reports RESULT_OK with the current selection, even if nothing changed.
        Intent intent = new Intent();
        intent.putExtra(PHOTO_ORIGIN_CHECK_STATUS, originPicCheckbox.isChecked());
        // The selection is copied into a new ArrayList because putParcelableArrayListExtra takes
        // an ArrayList, whatever List type mPhotoSelectList is.
        intent.putParcelableArrayListExtra(PHOTO_SELECT_LIST, new ArrayList<>(mPhotoSelectList));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        handleFinish();
    }


    /**
     * Only swaps the icon between the checked and unchecked drawables; the selection list itself
     * is changed by the click handler.
     */
    private void setSelectPicCheck(boolean status) {
        photoCheckStatus.setImageResource(status ? R.drawable.item_photo_drawable_checked : R.drawable.item_photo_drawable_notcheck);
    }

    /**
     * 适配器
     */
    public class GalleryAdapter extends FragmentStatePagerAdapter {
        private List<PhotoInfo> mPhotoList;

        /**
         * A null list is replaced by an empty one, so getCount returns 0 instead of failing.
         */
        public GalleryAdapter(FragmentManager fm, List<PhotoInfo> photoList) {
            super(fm);
            if (photoList != null) {
                mPhotoList = photoList;
            } else {
                mPhotoList = new ArrayList<PhotoInfo>();
            }
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built for each page, with its photo in the arguments Bundle, so
            // FragmentStatePagerAdapter can destroy pages and later recreate them from saved
            // state.
            PreviewFragment fragment = new PreviewFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(PHOTO_ITEM, mPhotoList.get(position));
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return mPhotoList.size();
        }

    }

    /**
     * 预览列表碎片
     */
    public static class PreviewFragment extends Fragment {
        /**
         * Created on the first showImage call and kept for the fragment's lifetime, so a later
         * onCreateView on the same fragment reuses them.
         */
        private PipelineDraweeControllerBuilder controllerBuilder;
        private GenericDraweeHierarchy hierarchy;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.gf_adapter_preview_new_viewpgaer_item, null);
            PhotoInfo item = (PhotoInfo) getArguments().getSerializable(PHOTO_ITEM);

            PhotoDraweeView mImageView = (PhotoDraweeView) view.findViewById(R.id.photo_view);
            showImage(mImageView, Uri.fromFile(new File(item.getPhotoPath())));
            return view;
        }

        /**
         * Does nothing when uri is null. The hierarchy is attached to the view only on first use;
         * later calls reset it to clear the previous image state before the new controller is set.
         */
        private void showImage(final PhotoDraweeView mImageView, Uri uri) {
            if (uri != null) {
                if (controllerBuilder == null) {
                    controllerBuilder = getControllerBuilder(mImageView);
                }
                controllerBuilder.setUri(uri);

                if (hierarchy == null) {
                    hierarchy = getHierarchy();
                    mImageView.setHierarchy(hierarchy);
                } else {
                    hierarchy.reset();
                }
                mImageView.setController(controllerBuilder.build());
            }

        }

        /**
         * The builder replaces the view's current controller, allows tap-to-retry after a failed
         * load and plays animated images. When the final image arrives, its width and height go to
         * PhotoDraweeView.update so zooming starts from the real image size. The listener stays
         * bound to the view passed in here.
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
         * Fits the image inside the view without cropping and shows the default photo drawable if
         * loading fails. The fragment must be attached, since resources are read through
         * getContext.
         */
        private GenericDraweeHierarchy getHierarchy() {
            GenericDraweeHierarchyBuilder builder =
                    new GenericDraweeHierarchyBuilder(getContext().getResources());
            GenericDraweeHierarchy hierarchy = builder
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .setFailureImage(ResourcesCompat.getDrawable(getContext().getResources(),
                            R.drawable.ic_gf_default_photo, null))
                    .build();
            return hierarchy;
        }

        /**
         * Looks up photo_view as a PhotoView and sets CENTER_INSIDE, so a large image is shrunk to
         * fit but a small one is never enlarged.
         */
        static class PreviewViewHolder extends ViewHolderRecyclingPagerAdapter.ViewHolder {
            PhotoView mImageView;

            public PreviewViewHolder(View view) {
                super(view);
                mImageView = (PhotoView) view.findViewById(R.id.photo_view);
                mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }

    }
}
