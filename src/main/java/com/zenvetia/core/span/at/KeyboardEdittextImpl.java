/*
 * The edit-field operations the mention helpers use: editable text, text colour, length, and
 * selection get and set.
 */
package com.zenvetia.core.span.at;

import android.text.Editable;

public interface KeyboardEdittextImpl {
    Editable getEditableText();

    int getCurrentTextColor();

    int length();

    void setSelection(int start, int stop);
    void setSelection(int start);

    int getSelectionStart();

    int getSelectionEnd();
}
