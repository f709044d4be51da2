package com.melsanor.melsanor_live_sdk.download;

/**
 * How many files download at once, and on how many threads each.
 */
public class DownloadConfig {
    private int maxTaskCount = 3;
    private int threadCount = 1;

    public int getMaxTaskCount() {
        return maxTaskCount;
    }

    public void setMaxTaskCount(int maxTaskCount) {
        this.maxTaskCount = maxTaskCount;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }
}
