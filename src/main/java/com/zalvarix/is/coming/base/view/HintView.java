/*
 * A FrameLayout overlay that switches one inflated layout between a loading section with an
 * animated GIF and an error section with an image, message and refresh button. The show methods
 * choose the visible section, pause or play the GIF and make the whole view visible, while
 * showNormal() hides the view itself. A refresh click goes to whatever OnRefreshAction is stored
 * when the click happens.
 */
package com.zalvarix.is.coming.base.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.cunoraz.gifview.library.GifView;

public class HintView extends FrameLayout {

    private TextView mHintText;
    private View mHintRefresh;
    private View mLoadingSection;
    private View mErrorSection;
    private GifView mLoadingView;
    private OnRefreshAction onRefreshAction;
    private View mPlaceHolder;
    private TextView mLoadingText;

    public HintView(Context context, boolean inDecorView) {
        super(context);
        init(context);
        if (inDecorView)
        {
            // Only this constructor can reveal the placeholder; the attribute-based constructors
            // leave it as the layout defines it.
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
        // Inflated without attaching and then added, so all fields are set before any constructor
        // body continues; every setter relies on them being non-null.
        View content = LayoutInflater.from(context).inflate(R.layout.activity_web_error, this, false);
        mHintText = (TextView) content.findViewById(R.id.error_title);
        mHintRefresh = content.findViewById(R.id.activity_web_error_refresh);
        mErrorSection = content.findViewById(R.id.section_error);
        mLoadingSection = content.findViewById(R.id.section_loading);
        mLoadingView = (GifView) content.findViewById(R.id.activity_web_loading_img);
        mPlaceHolder = content.findViewById(R.id.place_holder);
        mLoadingText = (TextView) content.findViewById(R.id.load_hint);
        addView(content);
    }

    public void setHintText(String txt) {
        mHintText.setText(txt);
    }

    public void setHintRefreshVisible(boolean visiblie) {
        mHintRefresh.setVisibility(visiblie ? View.VISIBLE : View.GONE);
    }

    public void setRefreshListener(OnRefreshAction action)  {
        this.onRefreshAction = action;
        // The listener reads the field at click time, so a later call swaps the action, and
        // passing null makes clicks do nothing.
        mHintRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRefreshAction != null) {
                    onRefreshAction.onRefresh();
                }
            }
        });
    }

    public void showEmptyView(String hintTxt) {
        setVisibility(View.VISIBLE);
        mErrorSection.setVisibility(View.VISIBLE);
        mLoadingView.pause();
        mLoadingSection.setVisibility(View.GONE);
        setHintRefreshVisible(false);
        setHintText(hintTxt);
        // The image is looked up on each call rather than cached, and gets the empty-state
        // drawable that showError() clears.
        ImageView hintImg = (ImageView) findViewById(R.id.hint_img);
        hintImg.setImageResource(R.drawable.default_empty);
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        mErrorSection.setVisibility(View.GONE);
        mLoadingSection.setVisibility(View.VISIBLE);
        // Repeated calls leave an animation that is already running alone.
        if (!mLoadingView.isPlaying()) {
            mLoadingView.play();
        }
    }

    public void showError()  {
        setVisibility(View.VISIBLE);
        if (mLoadingView != null) {
            mLoadingView.pause();
        }
        mErrorSection.setVisibility(View.VISIBLE);
        mLoadingSection.setVisibility(View.GONE);
        // Unlike showEmptyView, this does not change the refresh button's visibility, so it keeps
        // its last setting.
        mHintText.setText(R.string.older_load_error);
        ((ImageView) findViewById(R.id.hint_img)).setImageDrawable(null);
    }

    public void showNormal() {
        if (mLoadingView != null) {
            mLoadingView.pause();
        }
        // The error section stays marked visible and only the outer view is hidden, so a later
        // bare setVisibility(VISIBLE) would show it.
        mErrorSection.setVisibility(View.VISIBLE);
        mLoadingSection.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }

    public void setLoadingHint(String hint) {
        mLoadingText.setText(hint);
        // Nothing in this class hides the loading text again once a hint is set.
        mLoadingText.setVisibility(VISIBLE);
    }

    public interface OnRefreshAction {
        void onRefresh();
    }
    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
    }

}
