/*
 * Full-screen guide dialog that pages through drawable images and appears only once per key.
 * show() checks AccountUtils for the key and records it right after showing. Images come from
 * setImages and feed an inner PagerAdapter; tapping an image moves to the next page, and tapping
 * the last one dismisses the dialog.
 */
package com.zenvetia.core.ui.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenvetia.core.R;
import com.zenvetia.core.databinding.ViewstubSectionSendPostIndicatorBinding;
import com.zenvetia.core.utils.AccountUtils;

public class IndicatorDialog extends Dialog {

    private IndicatorAdapter adapter = new IndicatorAdapter();
    private String key;
    private int[] pics;
    private Context context;
    private ViewstubSectionSendPostIndicatorBinding binding;

    public IndicatorDialog(Context context, String key) {
        super(context, R.style.LoadingDialogCustom);
        // An empty or null key throws here, since the key is what marks the guide as already
        // watched.
        if (TextUtils.isEmpty(key)) throw new RuntimeException("key值不可以为空");
        this.context = context;
        this.key = key;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = ViewstubSectionSendPostIndicatorBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        Window dialogWindow = getWindow();
        // The window is stretched to fill the screen and centred before super.onCreate runs.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        super.onCreate(savedInstanceState);

        binding.viewPager.setAdapter(adapter);
    }

    @Override
    public void show() {
        // After the first display, later show() calls for the same key do nothing.
        if (!AccountUtils.hasWatchedIndicator(context, key)) {
            super.show();
            AccountUtils.saveWatchedIndicator(context, key);
        }
    }

    /**
     * Replaces the image array and refreshes the pager; null or no arguments give zero pages.
     */
    public void setImages(int... pics) {
        this.pics = pics;
        adapter.notifyDataSetChanged();
    }

    class IndicatorAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pics == null ? 0 : pics.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // One ImageView per drawable id, scaled with FIT_XY to fill the page.
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setImageResource(pics[position]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example with three images: a tap on position 2 gives 2 + 1 == 3 and
                    // dismisses; taps on 0 or 1 move to the next page.
                    if (position + 1 == getCount()) {
                        dismiss();
                    } else {
                        binding.viewPager.setCurrentItem(position + 1);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
