/*
 * An exception that carries a download failure's message and its underlying cause.
 */
package com.melsanor.melsanor_live_sdk.download;

/**
 * Why a download failed.
 */
public class DownloadException extends Exception {
    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
