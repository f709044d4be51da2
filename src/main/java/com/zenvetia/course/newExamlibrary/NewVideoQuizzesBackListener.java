/*
 * Callback the back dialog calls when the user confirms leaving, just before the dialog closes.
 */
package com.zenvetia.course.newExamlibrary;

public interface NewVideoQuizzesBackListener {
    void goBack();
}
