package com.zalvarix.coming.core.lib.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Fragment of the older screens that knows whether its BaseActivity is still alive.
 */
public class BaseFragment extends Fragment {
    private BaseActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    public boolean isActivityAlive() {
        return mActivity != null && mActivity.isActivityAlive() && (getFragmentManager() == null || !getFragmentManager().isDestroyed());
    }
}
