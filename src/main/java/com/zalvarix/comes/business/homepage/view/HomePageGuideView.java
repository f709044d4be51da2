package com.zalvarix.comes.business.homepage.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalvarix.comes.R;

/**
 * The home screen's first-run guide: an overlay over the whole window that points at the tabs and
 * goes away when tapped.
 */
public class HomePageGuideView extends FrameLayout implements View.OnClickListener {

    public HomePageGuideView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.home_page_guide_layout, this, true);
        setClickable(true);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
