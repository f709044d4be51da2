/*
 * Callback interface whose one method, onclickDown, implementers handle.
 */
package com.zenvetia.course.ui.video;

public interface VideoLayoutCallBack {
	public void onclickDown();
}
