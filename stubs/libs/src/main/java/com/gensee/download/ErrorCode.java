// Stand-in for the Gensee live/VOD SDK (com.gensee): download error codes.
package com.gensee.download;

public interface ErrorCode {
    /** The download failed. */
    int DOWNLOAD_FAILED = 7;
}
