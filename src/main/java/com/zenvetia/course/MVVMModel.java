/*
 * Holds one observable title string that data-binding layouts can watch.
 */
package com.zenvetia.course;

import android.databinding.ObservableField;

public class MVVMModel {
    public ObservableField<String> title = new ObservableField<>();
}
