package com.zalvarix.comes.utils.download.db;

/**
 * The type converters DownloadDB names. Every column of BKLLDownloaderTable is a number or text,
 * so none is needed.
 */
public class Converters {
}
