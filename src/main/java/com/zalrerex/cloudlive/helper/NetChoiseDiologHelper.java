/*
 * Shows a network-line picker. showNetworkChoiceDialog asks HtSdk for the choices, and on success
 * show flattens every CDN's operators into one list labelled "CDN operator", with the current key
 * checked. A pick closes the dialog and passes that entry's CDN index and NetItem to setNetwork.
 * SDK errors appear as short toasts; a successful switch shows nothing.
 */
package com.zalrerex.cloudlive.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.event.OnGetNetworkChoicesCallback;
import com.zalrerex.sdk.event.OnSetNetworkCallback;
import com.zalrerex.sdk.module.CDNItem;
import com.zalrerex.sdk.module.NetItem;
import com.zalrerex.sdk.module.NetWorkEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick the network line the stream comes over: the SDK's lines of every CDN, the
 * one in use checked.
 */
public class NetChoiseDiologHelper {
    private final Context context;

    public NetChoiseDiologHelper(Context context) {
        this.context = context;
    }

    public void showNetworkChoiceDialog() {
        HtSdk.getInstance().getNetworkList(new OnGetNetworkChoicesCallback() {
            @Override
            public void onGetChoicesSuccess(NetWorkEntity netWorkEntity) {
                show(netWorkEntity);
            }

            @Override
            public void onGetChoicesError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void show(NetWorkEntity netWorkEntity) {
        // Three parallel lists share one index, so the dialog's which selects one entry's CDN
        // index, NetItem and label together.
        final List<Integer> cdnIndexes = new ArrayList<>();
        final List<NetItem> items = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // -1 leaves no entry checked when no key matches. If several keys match, the last one
        // wins.
        int checked = -1;
        for (int i = 0; i < netWorkEntity.getCdnItems().size(); i++) {
            CDNItem cdn = netWorkEntity.getCdnItems().get(i);
            for (NetItem item : cdn.getOperators()) {
                if (item.getKey().equals(netWorkEntity.getCurrent())) {
                    // Read before the add, so items.size() is the index this entry is about to
                    // take. For example, with two entries already listed, a match gets 2.
                    checked = items.size();
                }
                cdnIndexes.add(i);
                items.add(item);
                names.add(cdn.getName() + " " + item.getName());
            }
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(names.toArray(new String[0]), checked, (dialog, which) -> {
                    dialog.dismiss();
                    HtSdk.getInstance().setNetwork(cdnIndexes.get(which), items.get(which), new OnSetNetworkCallback() {
                        @Override
                        public void onSwitchSuccess() {
                        }

                        @Override
                        public void onSwitchError(String message) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                })
                .show();
    }
}
