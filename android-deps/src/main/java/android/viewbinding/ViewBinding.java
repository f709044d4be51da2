// Stand-in for android.viewbinding.ViewBinding (AGP's viewbinding library, not served by any registry):
// com.android.databinding:library's ViewDataBinding implements it.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
