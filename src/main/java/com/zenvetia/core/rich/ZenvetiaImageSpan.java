/*
 * An ImageSpan over a drawable that leaves tap handling to subclasses through onClick(View).
 */
package com.zenvetia.core.rich;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

public abstract class ZenvetiaImageSpan extends ImageSpan {

    public ZenvetiaImageSpan(Drawable b) {
        super(b);
    }

    public abstract void onClick(View view);
}
