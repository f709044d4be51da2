/*
 * Callback that receives the index of a tapped blank.
 */
package com.zenvetia.course.newExamlibrary;

public interface OnBlankListener {
    void onClick(int blankPosition);
}
