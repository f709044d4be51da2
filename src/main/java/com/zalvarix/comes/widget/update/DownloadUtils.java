/*
 * Downloads a URL into a file with OkHttp and reports progress, success or failure through
 * ReqCallBack. downLoadFile deletes any existing file and enqueues the request, and the response
 * body is streamed to the file on OkHttp's callback thread.
 */
package com.zalvarix.comes.widget.update;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtils {

    /**
     * All methods run on OkHttp's background callback thread, so any UI work they do has to be
     * posted to the main thread.
     */
    public interface ReqCallBack {
        void successCallBack(String url);
        void progress(long currentSize, long totalSize);
        void failedCallBack(String url, Throwable th);
    }

    public static void downLoadFile(String url, final File file, final ReqCallBack callBack) {
        // A null or empty URL returns at once without calling any callback method.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (file.exists()) {
            file.delete();
        }
        Request request = new Request.Builder().url(url).build();

        // A new client is created for every download.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callBack.failedCallBack(url,e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-2xx status is reported as an IOException carrying the code, such as
                    // "HTTP 404". Nothing is written, but the old file has already been deleted.
                    if (!response.isSuccessful()) {
                        response.close();
                        callBack.failedCallBack(url, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // contentLength() is -1 when the server sends no length, so totalSize can be
                    // -1 in every progress call.
                    long totalSize = response.body().contentLength();
                    long currentSize = 0;
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    // progress gets the running byte total after each chunk of at most 2048 bytes;
                    // a 5000-byte body read in full buffers reports 2048, 4096, then 5000.
                    while ((len = is.read(buf)) != -1) {
                        currentSize += len;
                        fos.write(buf, 0, len);
                        callBack.progress(currentSize, totalSize);
                    }
                    fos.flush();
                    callBack.successCallBack(url);
                } catch (IOException e) {
                    // A read or write failure partway through leaves the partial file in place.
                    callBack.failedCallBack(url,e);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        });
    }
}
