package com.zenvetia.core.net.OkHttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.PostFormRequest;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Always sends a multipart form, the "data" field first, so that SecurityInterceptor finds the
 * data value on the fifth line of the body. The builder's own file list follows the fields.
 */
public class ZenvetiaPostFormRequest extends PostFormRequest {

    private final List<PostFormBuilder.FileInput> files;

    public ZenvetiaPostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                                   List<PostFormBuilder.FileInput> files, int id) {
        super(url, tag, params, headers, files, id);
        this.files = files;
    }

    @Override
    protected RequestBody buildRequestBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        int parts = addParams(builder);
        if (files != null) {
            for (PostFormBuilder.FileInput fileInput : files) {
                builder.addFormDataPart(fileInput.key, fileInput.filename, fileBody(fileInput));
                parts++;
            }
        }
        // A multipart body needs one part at least; a request without fields goes out as an empty form.
        return parts == 0 ? new FormBody.Builder().build() : builder.build();
    }

    protected RequestBody fileBody(PostFormBuilder.FileInput fileInput) {
        return RequestBody.create(okhttp3.MediaType.parse(guessMimeType(fileInput.filename)), fileInput.file);
    }

    private int addParams(MultipartBody.Builder builder) {
        int parts = 0;
        if (params == null) {
            return parts;
        }
        if (params.containsKey("data")) {
            builder.addFormDataPart("data", params.get("data"));
            parts++;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!"data".equals(entry.getKey())) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
                parts++;
            }
        }
        return parts;
    }
}
