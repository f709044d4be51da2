/*
 * Unbinds the view binding that subclasses supply through getBinder when the fragment's view is
 * destroyed, and skips this if no binder was returned.
 */
package com.zenvetia.course.exam;

import butterknife.Unbinder;

import com.zenvetia.core.ui.base.BaseFragment;

public abstract class BaseButterKnifeFragment extends BaseFragment {
    protected abstract Unbinder getBinder();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getBinder() != null) {
            getBinder().unbind();
        }
    }
}
