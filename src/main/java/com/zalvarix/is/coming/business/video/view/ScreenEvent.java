package com.zalvarix.is.coming.business.video.view;

/**
 * Has no fields or methods, so an instance carries no data beyond its type.
 */
public class ScreenEvent {
}
