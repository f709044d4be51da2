package com.zenvetia.core.ui.base;

/**
 * A presenter of the MVP screens: it is handed its view when the screen starts and lets go of it
 * when the screen goes away.
 */
public interface MvpPresenter<V extends MvpView> {

    void onAttach(V view);

    void onDetach();
}
