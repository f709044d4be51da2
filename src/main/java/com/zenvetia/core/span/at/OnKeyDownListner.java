/*
 * Key-press hook on a KeyboardEdittextImpl that returns whether the press was handled.
 */
package com.zenvetia.core.span.at;

import android.view.KeyEvent;

/**
 * @功能描述：监听硬件键盘
 */

public interface OnKeyDownListner {
    boolean onKeyDown(KeyboardEdittextImpl editable, int keyCode, KeyEvent event);
}
