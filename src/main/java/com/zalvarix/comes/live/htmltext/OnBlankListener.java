/*
 * Single-method callback that receives an int order on a click.
 */
package com.zalvarix.comes.live.htmltext;

public interface OnBlankListener {
    void onClick(int order);
}
