package com.zalrerex.whiteboard.presenter.watch;

/**
 * The whiteboard's image loader. RtcEngineController holds one and calls none of its members;
 * the whiteboard code that loads page images and parses shapes through it stays out of the build
 * (README), so this has no members yet.
 */
public class ImageLoader {
}
