/*
 * Changes only how each file part's body is built. The parent still lays out the multipart form
 * and calls fileBody once per file.
 */
package com.zenvetia.core.net.OkHttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The multipart form of ZenvetiaPostFormRequest for image uploads, whose files may be bytes held in
 * memory instead of files on disk.
 */
public class ZenvetiaImagePostFormRequest extends ZenvetiaPostFormRequest {

    public ZenvetiaImagePostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                                        List<ZenvetiaImagePostFormBuilder.FileInput> files, int id) {
        // Copies the list into an ArrayList of the parent's FileInput type, because Java generics
        // do not let a list of the subtype be passed as that type.
        super(url, tag, params, headers, new ArrayList<PostFormBuilder.FileInput>(files), id);
    }

    @Override
    protected RequestBody fileBody(PostFormBuilder.FileInput fileInput) {
        // Uses the in-memory bytes when the input is this builder's FileInput and its content is
        // set. Any other input falls back to the parent's file-based body.
        if (fileInput instanceof ZenvetiaImagePostFormBuilder.FileInput
                && ((ZenvetiaImagePostFormBuilder.FileInput) fileInput).content != null) {
            return RequestBody.create(MediaType.parse(guessMimeType(fileInput.filename)),
                    ((ZenvetiaImagePostFormBuilder.FileInput) fileInput).content);
        }
        return super.fileBody(fileInput);
    }
}
