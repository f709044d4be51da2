/*
 * An eagerly created singleton that relays a refresh signal: a call to sendRefresh runs refresh on
 * the single registered RefreshListner, if one is set.
 */
package com.zenvetia.core;

public class HomeLearnTabListner {

    private static HomeLearnTabListner listner = new HomeLearnTabListner();

    private HomeLearnTabListner () {

    }

    public static HomeLearnTabListner getInstance() {
        return listner;
    }

    public void sendRefresh() {
        if (refreshListner != null) {
            refreshListner.refresh();
        }
    }

    private RefreshListner refreshListner;

    public void setRefreshListner(RefreshListner refreshListner) {
        // Replaces any previous listener; passing null stops delivery.
        this.refreshListner = refreshListner;
    }

    public interface RefreshListner{
        void refresh();
    }
}
