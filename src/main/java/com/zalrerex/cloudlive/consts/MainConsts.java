package com.zalrerex.cloudlive.consts;

/**
 * Values the playback screens share.
 */
public class MainConsts {
    /**
     * The id of the playback last opened.
     */
    public static String PlayBackID;
}
