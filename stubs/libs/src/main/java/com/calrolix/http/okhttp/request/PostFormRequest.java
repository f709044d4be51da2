// Stand-in for the app's renamed copy of okhttputils 2.6.2 (com.calrolix.http.okhttp, a second client apart
// from com.zhy's): a POST whose params go in a url-encoded form,
// or, when there are files, in a multipart body beside the file parts.
package com.calrolix.http.okhttp.request;

import com.calrolix.http.okhttp.builder.PostFormBuilder;

import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormRequest extends OkHttpRequest {

    private final List<PostFormBuilder.FileInput> files;

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, List<PostFormBuilder.FileInput> files, int id) {
        super(url, tag, params, headers, id);
        this.files = files;
    }

    /**
     * Unlike okhttputils, this stub does not override wrapRequestBody, so the body is sent
     * unwrapped and no upload progress reaches the callback, which has no inProgress method here.
     */
    @Override
    protected RequestBody buildRequestBody() {
        if (files == null || files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                for (String key : params.keySet()) {
                    builder.add(key, params.get(key));
                }
            }
            return builder.build();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key));
            }
        }
        for (PostFormBuilder.FileInput fileInput : files) {
            RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileInput.filename)), fileInput.file);
            builder.addFormDataPart(fileInput.key, fileInput.filename, fileBody);
        }
        return builder.build();
    }

    protected String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = path == null ? null : fileNameMap.getContentTypeFor(path.replace("#", ""));
        return contentType == null ? "application/octet-stream" : contentType;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
