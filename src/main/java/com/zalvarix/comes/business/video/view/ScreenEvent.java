/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.zalvarix.comes.business.video.view;

public class ScreenEvent {
}
