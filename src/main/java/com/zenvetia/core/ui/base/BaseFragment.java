/*
 * Each call fetches the host activity anew, so nothing keeps the activity between calls; the
 * loading dialog is the only state, made on the first showLoading and reused after that. Dialog
 * work is run through runOnUiThread, so presenters may call showLoading and hideLoading from any
 * thread. Errors are only logged, and showNetworkTips shows a toast only when isNetworkConnected
 * reports no network.
 */
package com.zenvetia.core.ui.base;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenvetia.core.R;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.Utils;

import static android.content.Context.INPUT_METHOD_SERVICE;

/**
 * The MVP view of the module's fragments: the same loading dialog, errors, network check and
 * keyboard handling as BaseActivity, done for the fragment's activity. Calls made while the
 * fragment is not attached do nothing.
 */
public class BaseFragment extends Fragment implements MvpView {

    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * Made lazily on the first showLoading and bound to the activity of that call; later shows
     * reuse it.
     */
    private ZenvetiaLoadingDialog mLoadingDialog;

    @Override
    public void showLoading() {
        final Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog == null) {
                    mLoadingDialog = new ZenvetiaLoadingDialog(activity);
                }
                // A dialog shown on a finishing or destroyed activity has no window to attach to,
                // and the isShowing check keeps repeated calls from showing it twice.
                if (!activity.isFinishing() && !activity.isDestroyed() && !mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        Activity activity = getActivity();
        // Unlike showLoading, this checks the activity's state before posting, so a closing
        // activity gets no runnable at all.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    // Dismissing a dialog whose window is no longer attached to the window manager
                    // throws IllegalArgumentException; it is only logged here.
                    try {
                        mLoadingDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        Log.e(TAG, "hideLoading throws IllegalArgumentException");
                    }
                }
            }
        });
    }

    @Override
    public void onError(String message) {
        // A null message is skipped rather than logged.
        if (message != null) {
            Log.d(TAG, message);
        }
    }

    @Override
    public void onError(@StringRes int resId) {
        // getString needs the fragment attached to a context, so a detached fragment drops the
        // error.
        if (isAdded()) {
            onError(getString(resId));
        }
    }

    @Override
    public boolean isNetworkConnected() {
        // False while detached, as there is no context to ask.
        return getActivity() != null && Utils.isNetworkAvailable(getActivity());
    }

    @Override
    public void hideKeyboard() {
        Activity activity = getActivity();
        View view = activity == null ? null : activity.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void showNetworkTips() {
        // The toast needs a context, so it is shown only while attached and offline.
        if (getActivity() != null && !isNetworkConnected()) {
            ToastManager.showText(getActivity(), getString(R.string.network_unavailable));
        }
    }
}
