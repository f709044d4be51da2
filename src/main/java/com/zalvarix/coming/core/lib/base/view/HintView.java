/*
 * Overlay that switches one inflated layout between a loading state with an animated GIF and an
 * error or empty state with text, an image and a refresh control. Each show method sets the
 * visibility of the whole view and of its two sections together, so callers only pick a state. The
 * GIF is paused whenever the loading section is hidden and restarted only when it is not already
 * playing. Taps on refresh go to the current OnRefreshAction, which setRefreshListener installs.
 */
package com.zalvarix.coming.core.lib.base.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.coming.core.lib.R;
import com.cunoraz.gifview.library.GifView;

/**
 * 提示 view
 */
public class HintView extends FrameLayout {

    private TextView mHintText;
    private View mHintRefresh;
    private TextView mLoadingText;
    /**
     * Only one of these two sections is visible at a time; the show methods switch them together.
     */
    private View mErrorSection, mLoadingSection;
    private GifView mLoadingView;
    private View mPlaceHolder;
    private OnRefreshAction onRefreshAction;

    /**
     * When supportActionBar is true, the placeholder view inside the layout is shown, presumably
     * to leave room for an action bar above the content.
     */
    public HintView(Context context, boolean supportActionBar) {
        super(context);
        init(context);
        if (supportActionBar) {
            mPlaceHolder.setVisibility(VISIBLE);
        }
    }

    public HintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public HintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated without being attached, so that its root's LayoutParams are
        // resolved against this FrameLayout, and is then added by hand.
        View v = LayoutInflater.from(context).inflate(R.layout.activity_web_error, this, false);
        mHintText = (TextView) v.findViewById(R.id.error_title);
        mHintRefresh = v.findViewById(R.id.activity_web_error_refresh);
        mErrorSection = v.findViewById(R.id.section_error);
        mLoadingSection = v.findViewById(R.id.section_loading);
        mLoadingView = (GifView) v.findViewById(R.id.activity_web_loading_img);
        mPlaceHolder = v.findViewById(R.id.place_holder);
        mLoadingText = (TextView) v.findViewById(R.id.load_hint);
        addView(v);
    }

    public void setHintText(String hintText) {
        mHintText.setText(hintText);
    }

    public void setHintRefreshVisible(boolean visible) {
        mHintRefresh.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRefreshListener(OnRefreshAction onRefreshAction) {
        this.onRefreshAction = onRefreshAction;
        mHintRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so a later call that replaces
                // onRefreshAction takes effect without re-registering the click handler.
                if (HintView.this.onRefreshAction != null) {
                    HintView.this.onRefreshAction.onRefresh();
                }
            }
        });
    }

    /**
     * Shows the error section with the given message, hides the refresh control and switches the
     * hint image to the default empty drawable.
     */
    public void showEmptyView(String errMsg) {
        setVisibility(VISIBLE);
        mErrorSection.setVisibility(VISIBLE);
        mLoadingSection.setVisibility(GONE);
        mLoadingView.pause();
        mLoadingView.setVisibility(GONE);
        setHintRefreshVisible(false);
        setHintText(errMsg);
        // The hint image has no field of its own, so it is looked up each time it is needed.
        ImageView hintImg = (ImageView) findViewById(R.id.hint_img);
        hintImg.setImageResource(R.drawable.default_empty);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        mErrorSection.setVisibility(GONE);
        mLoadingSection.setVisibility(VISIBLE);
        mLoadingView.setVisibility(VISIBLE);
        // Calling play only when the GIF is not already playing keeps repeated showLoading calls
        // from restarting the animation.
        if (!mLoadingView.isPlaying()) {
            mLoadingView.play();
        }
    }

    /**
     * Puts back the layout's error text and image, which showEmptyView replaces.
     */
    public void showError() {
        setVisibility(VISIBLE);
        if (mLoadingView != null) {
            mLoadingView.pause();
        }
        mErrorSection.setVisibility(VISIBLE);
        mLoadingSection.setVisibility(GONE);
        // Sets the title text to the string resource and clears the hint image, undoing what
        // showEmptyView set.
        mHintText.setText(R.string.older_load_error);
        ((ImageView) findViewById(R.id.hint_img)).setImageDrawable(null);
    }

    public void showNormal() {
        if (mLoadingView != null) {
            mLoadingView.pause();
        }
        // The sections are reset to the error layout before the whole view is hidden, so the next
        // setVisibility(VISIBLE) from outside shows the error state, not the loading one.
        mErrorSection.setVisibility(VISIBLE);
        mLoadingSection.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * Once set, the loading text stays visible; no method here hides it again.
     */
    public void setLoadingHint(String hintText) {
        mLoadingText.setText(hintText);
        mLoadingText.setVisibility(VISIBLE);
    }

    @Override
    public void setVisibility(int visibility) {
        // Adds nothing to the base behaviour.
        super.setVisibility(visibility);
    }


    public interface OnRefreshAction {
        void onRefresh();
    }

}
