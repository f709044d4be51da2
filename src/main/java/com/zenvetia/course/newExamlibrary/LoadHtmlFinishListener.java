/*
 * Callback for when a question view's HTML has finished loading.
 */
package com.zenvetia.course.newExamlibrary;

public interface LoadHtmlFinishListener {
    void loadFinish();
}
