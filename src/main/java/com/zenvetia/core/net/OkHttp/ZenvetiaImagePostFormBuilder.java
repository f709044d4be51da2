/*
 * Multipart upload builder that collects files in its own FileInput list, which can hold File
 * objects or raw bytes. On build it passes that list, with the URL, tag, params, headers and id,
 * to ZenvetiaImagePostFormRequest. Relative paths are expanded with NetUtil.getFullUrl. The
 * overridden setters return this type, so a chain keeps access to unSafe and the byte addFile.
 */
package com.zenvetia.core.net.OkHttp;

import com.zenvetia.core.net.NetUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ZenvetiaImagePostFormBuilder extends PostFormBuilder {


    protected JSONObject json;
    private List<FileInput> files = new ArrayList<>();

    @Override
    public RequestCall build() {
        // Passes this class's own files list, which holds both addFile variants, to
        // ZenvetiaImagePostFormRequest.
        return new ZenvetiaImagePostFormRequest(url, tag, params, headers, files, id).build();
    }

    @Override
    public PostFormBuilder addFile(String name, String filename, File file) {
        // This variant does not call super, so the file is kept only in this list and not in the
        // parent's file map.
        files.add(new ZenvetiaImagePostFormBuilder.FileInput(name, filename, file));
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, byte[] content) {
        // The resulting FileInput carries a null File and keeps the bytes in content.
        files.add(new ZenvetiaImagePostFormBuilder.FileInput(name, filename, content));
        return this;
    }

    @Override
    public ZenvetiaImagePostFormBuilder id(int id) {
        super.id(id);
        return this;
    }

    @Override
    public ZenvetiaImagePostFormBuilder url(String url) {
        url = (url.startsWith("http://") || url.startsWith("https://")) ? url : NetUtil.getFullUrl(url);
        super.url(url);
        return this;
    }

    @Override
    public ZenvetiaImagePostFormBuilder tag(Object tag) {
        super.tag(tag);
        return this;
    }

    @Override
    public ZenvetiaImagePostFormBuilder headers(Map<String, String> headers) {
        super.headers(headers);
        return this;
    }

    @Override
    public ZenvetiaImagePostFormBuilder addHeader(String key, String val) {
        super.addHeader(key,val);
        return this;
    }

    @Override
    public ZenvetiaImagePostFormBuilder files(String key, Map<String, File> files) {
        // Goes to the parent's file map and also to the files list that build() uses.
        super.files(key,files);
        for (Map.Entry<String, File> entry : files.entrySet()) {
            this.files.add(new ZenvetiaImagePostFormBuilder.FileInput(key, entry.getKey(), entry.getValue()));
        }
        return this;
    }

    @Override
    public ZenvetiaImagePostFormBuilder params(Map<String, String> params) {
        super.params(params);
        return this;
    }

    public ZenvetiaImagePostFormBuilder unSafe() {
        // Only adds the header "Unsafe: True"; the URL and body are unchanged.
        super.addHeader("Unsafe", "True");
        return this;
    }

    /**
     * content is set only by the byte constructor and stays null for File inputs.
     */
    public static class FileInput extends PostFormBuilder.FileInput{
        public byte[] content;

        public FileInput(String name, String filename, File file) {
            super(name, filename, file);
        }

        public FileInput(String name, String filename, byte[] content) {
            super(name, filename, null);
            this.content = content;

        }
    }
}
