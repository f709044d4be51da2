package com.zenvetia.core.ui.gallery;

/**
 * Handler the question layouts keep for the images they show.
 */
public interface ImageHandleClick {
}
