/*
 * Splits view creation into two steps that onCreateView always runs in order: initContentView
 * returns the root view, then bindView looks child views up through searchViewById. mActivity
 * holds the host only between onAttach and onDetach, and only when the context is an Activity;
 * outside that span it is null.
 */
package com.zenvetia.course.ui.calendar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that builds its view in initContentView, then looks its views up in bindView through
 * searchViewById. mActivity is the host it is attached to.
 */
public abstract class BaseNewFragment extends Fragment {

    protected Activity mActivity;
    private View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Left null when the host context is not an Activity.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root must be stored before bindView runs, because searchViewById reads mRootView and
        // would throw on null.
        mRootView = initContentView(inflater, container);
        bindView();
        return mRootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that code running after detach finds null instead of an activity that is
        // gone.
        mActivity = null;
    }

    protected View searchViewById(int id) {
        // Valid only from within bindView or later, once onCreateView has stored the root.
        return mRootView.findViewById(id);
    }

    protected abstract View initContentView(LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void bindView();
}
