/*
 * A LinearLayout that hosts one fragment: on construction it gives itself a freshly generated id
 * and adds the given fragment into that id through the supplied FragmentManager.
 */
package com.zenvetia.core;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;

import com.zenvetia.core.utils.Utils;

public class FragmentView extends LinearLayout {

    private int viewId;
    private Context context;
    private Fragment fragment;
    private FragmentManager fragmentManager;

    public FragmentView(Context context, Fragment fragment, FragmentManager fManager) {
        super(context);
        this.context = context;
        this.fragment = fragment;
        this.fragmentManager = fManager;
        initView();
    }

    private void initView() {
        viewId = Utils.generateViewId();
        setId(viewId);
        // commitAllowingStateLoss does not throw if state has already been saved; the add runs
        // later, when the manager executes its pending transactions.
        fragmentManager.beginTransaction().add(viewId, fragment).commitAllowingStateLoss();
    }
}
