package com.zalvarix.comes.core.base;

/**
 * Fragment of a pager that loads its data the first time it is shown to the user, not when the
 * pager makes it in advance.
 */
public abstract class LazyFragment<V extends BaseMvpView, P extends BaseMvpPresenter<V>> extends BaseMvpFragment<V, P> {

    private boolean firstVisibleDone;

    @Override
    public void onResume() {
        super.onResume();
        if (!firstVisibleDone && getUserVisibleHint()) {
            firstVisibleDone = onFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!firstVisibleDone && isVisibleToUser && isResumed()) {
            firstVisibleDone = onFirstVisible();
        }
    }

    /**
     * Called when the fragment first becomes visible; returns whether that first load is done, or
     * false to be asked again the next time it is shown.
     */
    public abstract boolean onFirstVisible();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstVisibleDone = false;
    }
}
