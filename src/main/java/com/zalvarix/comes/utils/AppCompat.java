/*
 * Two groups of static helpers for screens. The first toggles placeholder views inside a screen's
 * root, found from an Activity's content view, a Fragment's view or a View itself:
 * loading_root_view is the container, loading_gif_view the spinner, and error_tip with refresh_btn
 * the error state, so showing one state hides the other. The second swaps fragments inside a
 * container, hiding the one shown and adding or showing the target in one transaction, keyed by a
 * tag that is either given or built from the container id and class. A clipboard copy helper sits
 * alongside.
 */
package com.zalvarix.comes.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseFragment;

/**
 * 兼容性
 */
public class AppCompat {

    /**
     * 显示加载指示器
     */
    public static void showLoading(Object context) {
        View rootView = getRootView(context);
        // Layouts without the loading container are skipped, so the call does nothing there.
        if (rootView == null)
            return;
        View error = rootView.findViewById(R.id.loading_root_view);
        if (error == null)
            return;
        rootView.findViewById(R.id.loading_root_view).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.loading_root_view).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.loading_gif_view).setVisibility(View.VISIBLE);

        // Hides the error tip and refresh button, so loading and error never show together.
        hiddenError(context);
    }

    private static void hiddenLoading(Object rootView) {
        View view = getRootView(rootView);
        if (view == null)
            return;
        hiddenError(rootView);
        view.findViewById(R.id.loading_root_view).setVisibility(View.GONE);
        view.findViewById(R.id.loading_gif_view).setVisibility(View.GONE);
    }

    public static void showError(@NonNull Object context, String msg, OnFunctionListener onFunctionListener) {
        View rootView;
        if (context instanceof Activity) {
            rootView = ((Activity) context).findViewById(android.R.id.content);
        } else if (context instanceof Fragment){
            rootView = ((Fragment) context).getView();
        } else{
            rootView = (View) context;
        }

        if (rootView == null)
            return;
        View loadingView = rootView.findViewById(R.id.loading_root_view);

        if (loadingView == null)
            return;
        // hiddenLoading hides the container and the spinner, then the container is shown again, so
        // only the error tip and refresh button appear inside it while the spinner stays gone.
        hiddenLoading(rootView);
        loadingView.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.error_tip).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.refresh_btn).setVisibility(View.VISIBLE);
        // Replaces any earlier click listener; with a null listener the button does nothing.
        rootView.findViewById(R.id.refresh_btn).setOnClickListener(v -> {
            if (onFunctionListener != null) {
                onFunctionListener.onAction(v);
            }
        });
    }

    /**
     * 隐藏错误提示
     */
    public static void hiddenError(Object context) {
        View rootView = getRootView(context);
        if (rootView == null)
            return;
        // Expects error_tip and refresh_btn to be in the layout whenever a root is found.
        rootView.findViewById(R.id.error_tip).setVisibility(View.GONE);
        rootView.findViewById(R.id.refresh_btn).setVisibility(View.GONE);
    }


    /**
     * Activities give their android.R.id.content view and fragments their own view, which is null
     * before onCreateView or after onDestroyView. Any other object is cast to View, so another
     * type throws ClassCastException, and null gives null.
     */
    private static View getRootView(Object context) {
        View rootView = null;
        if (context instanceof Activity) {
            rootView = ((Activity) context).findViewById(android.R.id.content);
        } else if (context instanceof Fragment){
            rootView = ((Fragment) context).getView();
        } else{
            rootView = (View) context;
        }
        return rootView;
    }

    public static void hiddenAll(Object context) {
        View rootView = getRootView(context);
        if (rootView == null)
            return;
        // Only the container is hidden; the spinner, error tip and button keep their own
        // visibility for the next time it shows.
        rootView.findViewById(R.id.loading_root_view).setVisibility(View.GONE);
    }

    /**
     * 切换fragment
     */
    public static Fragment turnToFragment(FragmentManager fragmentManager, @IdRes int containerViewId, Class<? extends Fragment> clazz) {
        // With no bundle, an existing fragment keeps its arguments and is not told of any change.
        return turnToFragment(fragmentManager, containerViewId, clazz, null);
    }

    public static Fragment turnToFragment(FragmentManager fragmentManager, @IdRes int containerViewId, String tag, Class<? extends Fragment> clazz, Bundle bundle) {
        // No lastTag means nothing is hidden: the target is added or shown over whatever the
        // container already displays.
        return turnToFragment(fragmentManager, containerViewId, null, tag, clazz, bundle);
    }

    public static Fragment turnToFragment(FragmentManager fragmentManager, @IdRes int containerViewId, String lastTag, String tag, Class<? extends Fragment> clazz, Bundle bundle) {
        Fragment lastFragment = null;
        if (lastTag != null) {
            lastFragment = fragmentManager.findFragmentByTag(lastTag);
        }
        Fragment nextFragment = fragmentManager.findFragmentByTag(tag);
        if (nextFragment == null) {
            // A new fragment needs a public no-argument constructor; if reflection fails the error
            // is printed and the method returns null without a transaction.
            try {
                nextFragment = clazz.newInstance();
                if (bundle != null && !bundle.isEmpty()) {
                    nextFragment.setArguments(bundle);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            // New arguments are merged only into a fragment that already has an arguments bundle,
            // while a BaseFragment is told of the bundle either way.
            if (bundle != null && !bundle.isEmpty()) {
                if (nextFragment.getArguments() != null) {
                    nextFragment.getArguments().putAll(bundle);
                }
                if (nextFragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) nextFragment;
                    baseFragment.onArgumentChange(bundle);
                }
            }
        }
        if (nextFragment == null) {
            return null;
        }
        // Asking for the fragment that is already shown commits nothing.
        if (lastFragment == nextFragment) {
            return nextFragment;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (lastFragment != null && lastFragment.isAdded()) {
            fragmentTransaction.hide(lastFragment);
        }
        if (!nextFragment.isAdded()) {
            fragmentTransaction.add(containerViewId, nextFragment, tag);
        } else {
            fragmentTransaction.show(nextFragment);
        }
        // Allows a commit after the host has saved its state, at the cost that this change may be
        // lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        return nextFragment;
    }


    public static Fragment turnToFragment(FragmentManager fragmentManager, @IdRes int containerViewId, Class<? extends Fragment> fragmentClazz, Bundle bundle) {
        // For container id 7 and class com.a.HomeFragment the tag is
        // "fragment_tag_7_com.a.HomeFragment", so each container and class pair gets its own tag.
        String prefix = "fragment_tag_" + containerViewId + "_";
        String tag = prefix + fragmentClazz.getName();

        Fragment lastFragment = null;
        Fragment nextFragment = fragmentManager.findFragmentByTag(tag);

        // The shown fragment is the visible one whose tag carries this container's prefix; if
        // several match, the last in the manager's list wins.
        for (Fragment fragment : fragmentManager.getFragments()) {
            String preTag = fragment.getTag();
            if (fragment.isVisible() && preTag != null && preTag.startsWith(prefix)) {
                lastFragment = fragment;
            }
        }
        if (nextFragment == null) {
            try {
                nextFragment = fragmentClazz.newInstance();
                if (bundle != null && !bundle.isEmpty()) {
                    nextFragment.setArguments(bundle);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else if (bundle != null && !bundle.isEmpty() && nextFragment instanceof BaseFragment) {
            // Unlike the tag-based overload, an existing fragment's arguments are left as they
            // are; a BaseFragment gets the bundle only through onArgumentChange.
            BaseFragment baseFragment = (BaseFragment) nextFragment;
            baseFragment.onArgumentChange(bundle);
        }
        if (nextFragment == null) {
            return null;
        }
        if (lastFragment == nextFragment) {
            return nextFragment;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (lastFragment != null && lastFragment.isAdded()) {
            fragmentTransaction.hide(lastFragment);
        }
        if (!nextFragment.isAdded()) {
            fragmentTransaction.add(containerViewId, nextFragment, tag);
        } else {
            fragmentTransaction.show((nextFragment));
        }

        fragmentTransaction.commitAllowingStateLoss();
        return nextFragment;
    }


    public static boolean copyText(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.
                getSystemService(Context.CLIPBOARD_SERVICE);

        // Returns false when the clipboard service is unavailable; otherwise the text replaces the
        // current clip, stored with no label.
        if (clipboardManager == null)
            return false;

        ClipData clipData = ClipData.newPlainText(null, text);
        // 将ClipData内容放到系统剪贴板里。
        clipboardManager.setPrimaryClip(clipData);
        return true;
    }
    public interface OnFunctionListener {
        void onAction(View view);
    }
}
