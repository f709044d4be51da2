/*
 * Hook that receives a KeyboardEdittextImpl's new selection start and end.
 */
package com.zenvetia.core.span.at;

/**
 * @功能描述：监听光标选择区域变化
 */

public interface OnSelectionChanged {
    void onChanged(KeyboardEdittextImpl editable, int selStart, int selEnd);
}
