/*
 * Holds the URL, target folder and file name of one download, set through the nested Builder and
 * read by DownloadManager when it creates a task.
 */
package com.melsanor.melsanor_live_sdk.download;

import java.io.File;

/**
 * A file to download: its URL, and the folder and name it is saved under.
 */
public class DownloadRequest {
    private final String uri;
    private final File folder;
    private final CharSequence name;

    private DownloadRequest(Builder builder) {
        uri = builder.uri;
        folder = builder.folder;
        name = builder.name;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Returns a new File on each call, which DownloadManager compares with the stored file by
     * equals, that is by path; name must be set, or toString throws a NullPointerException.
     */
    public File getFile() {
        return new File(folder, name.toString());
    }

    public static class Builder {
        private String uri;
        private File folder;
        private CharSequence name;

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder setFolder(File folder) {
            this.folder = folder;
            return this;
        }

        public Builder setName(CharSequence name) {
            this.name = name;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
