/*
 * Hosts a full-screen, swipeable set of GalleryFragment pages with an n/total indicator. A caller
 * builds the Intent with a URL list, optionally with a postId, or with bitmaps, which
 * newIntentForBitmap writes to app-private files and passes by filename. onStart reads those
 * extras and builds one fragment per entry, with file names taking priority over URLs. It then
 * installs the adapter and moves to the current page, and onPageSelected keeps the indicator in
 * step. onDestroy removes the private files once the screen finishes.
 */
package com.zenvetia.core.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.R;
import com.zenvetia.core.R2;
import com.zenvetia.core.utils.KeyConstant;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.MultiTouchViewPager;

public class ImageGalleryActivity extends AppCompatActivity
        implements ViewPager.OnPageChangeListener {
    @BindView(R2.id.activity_image_gallery_viewpager)
    MultiTouchViewPager viewPager;
    @BindView(R2.id.activity_image_gallery_tv_indicate)
    TextView tvIndicate;

    private List<String> urlList;
    private int current;
    private int fragmentCount;
    /**
     * Holds one fragment per page, rebuilt on every onStart; its length sets fragmentCount.
     */
    private GalleryFragment[] fragments;
    private List<Bitmap> bitmapList;
    private ArrayList<String> pathList;
    private int postId;

    public static Intent newIntent(Context context, ArrayList<String> uriList, int current) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putStringArrayListExtra("urlList", uriList);
        intent.putExtra("current", current);
        return intent;
    }

    public static Intent newIntent(Context context, ArrayList<String> uriList, int current, int postId) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putStringArrayListExtra("urlList", uriList);
        intent.putExtra("current", current);
        intent.putExtra("postId", postId);
        return intent;
    }

    /**
     * Writes each bitmap as a PNG at quality 100 into app-private storage under a timestamped
     * name, and puts only the names in the Intent. Null bitmaps and failed writes are skipped, so
     * pathList may hold fewer entries than bitmapList.
     */
    public static Intent newIntentForBitmap(Context context, ArrayList<Bitmap> bitmapList, int current) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        ArrayList<String> pathList = new ArrayList<>();
        if (bitmapList != null) {
            int size = bitmapList.size();
            for (int i = 0; i < size; i++) {
                // index keeps names unique within the same millisecond
                String filename = System.currentTimeMillis() + "_" + i + ".png";
                Bitmap bmp = bitmapList.get(i);

                FileOutputStream outputStream = null;
                if (bmp != null) {
                    try {
                        outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        pathList.add(filename);
                        outputStream.close();
                    } catch (FileNotFoundException e) {
                    } catch (IOException e) {
                    }
                }
            }
        }
        intent.putExtra("pathList", pathList);
        intent.putExtra("current", current);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; calling it after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_gallery);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        urlList = getIntent().getStringArrayListExtra("urlList");
        pathList = getIntent().getStringArrayListExtra("pathList");
        bitmapList = getIntent().getParcelableArrayListExtra("bitmapList");
        // A return to the screen keeps the page the user left it on.
        current = viewPager.getAdapter() != null ? viewPager.getCurrentItem() : getIntent().getIntExtra("current", 0);
        postId = getIntent().getIntExtra("postId", 0);

        // Files take priority over URLs: when pathList has entries, urlList is ignored. Each file
        // is decoded and handed to a bitmap fragment; a file that fails to open or decode leaves
        // its slot null.
        if (pathList != null && pathList.size() > 0) {
            int size = pathList.size();
            fragments = new GalleryFragment[size];
            for (int i = 0; i < size; i++) {
                String filename = pathList.get(i);
                try {
                    FileInputStream is = openFileInput(filename);
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    fragments[i] = GalleryFragment.newFragment(bmp);
                    if (bitmapList != null) bitmapList.add(bmp);
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With no URLs, no adapter is set and the indicator is never updated.
            if (urlList == null) return;
            int size = urlList.size();
            if (size == 0) return;
            fragments = new GalleryFragment[size];
            for (int i = 0; i < size; i++) {
                fragments[i] = GalleryFragment.newFragment(urlList.get(i), postId);
            }
        }
        fragmentCount = fragments.length;

        // The indicator starts at 1/n. setCurrentItem then fires onPageSelected when current
        // differs from the page shown, which updates the indicator.
        initIndicator(0);
        viewPager.setAdapter(new GalleryAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(current);
    }

    /**
     * Deletes the files newIntentForBitmap wrote for this screen once it is closed; a screen only
     * recreated reads them again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && pathList != null) {
            for (String filename : pathList) {
                deleteFile(filename);
            }
        }
    }

    /**
     * i + 1 is summed before the string join, so page index 2 of 5 reads 3/5. runOnUiThread runs
     * the update at once when already on the UI thread.
     */
    private void initIndicator(final int i) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvIndicate.setText(i + 1 + "/" + fragmentCount);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        initIndicator(position);
        mta();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void mta() {
        switch (KeyConstant.CLICK_SOURCE) {
            default:
                break;
        }
    }

    /**
     * A FragmentPagerAdapter over the prebuilt array: getItem returns the fragment at that
     * position and getCount returns the array length.
     */
    public class GalleryAdapter extends FragmentPagerAdapter {
        private Fragment[] fragments;

        public GalleryAdapter(FragmentManager fm, Fragment[] fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments != null ? fragments[position] : null;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
