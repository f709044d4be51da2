/*
 * Builds the request URL from the host, the token, the id and an optional ext, and sends it
 * asynchronously on the manager's OkHttpClient. A successful reply becomes a FileInfo whose urls
 * are the files' URLs joined by newlines and whose totalSize is the sum of their sizes. The result
 * and every failure are posted to the main thread. A network failure reports ERROR_NETWORK; JSON
 * that is missing or malformed reports ERROR_DATA; a nonzero server code is passed on with its
 * msg.
 */
package com.zalrerex.sdk.offline.http;

import android.os.Handler;
import android.os.Looper;

import com.zalrerex.sdk.offline.DB.FileInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the playback server which files make up a playback before it is downloaded:
 * GET {host}/sdk/playback/download?access_token&id answers {code, msg, data{title, duration,
 * files[{url, size}]}}; code 0 is success.
 */
public class PreDownLoad {

    /**
     * Outcome of appending a download, on the main thread.
     */
    public interface OnappendDownloadListener {
        void success();

        void fail(int code, String msg);
    }

    interface OnFileInfoListener {
        void onFileInfo(FileInfo info);

        void onFail(int code, String msg);
    }

    /**
     * Local failure codes, handed to onFail like the server's own codes.
     */
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_DATA = -2;

    private final OkHttpClient client;
    private final String host;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    PreDownLoad(OkHttpClient client, String host) {
        this.client = client;
        this.host = host;
    }

    void request(final String token, final String id, final String title, String ext, final OnFileInfoListener listener) {
        // addQueryParameter URL-encodes the token, the id and ext.
        HttpUrl.Builder url = HttpUrl.parse(host + "/sdk/playback/download").newBuilder()
                .addQueryParameter("access_token", token)
                .addQueryParameter("id", id);
        if (ext != null) {
            url.addQueryParameter("ext", ext);
        }
        client.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, ERROR_NETWORK, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // A reply without a code is treated as ERROR_DATA.
                    int code = json.optInt("code", ERROR_DATA);
                    if (code != 0) {
                        fail(listener, code, json.optString("msg"));
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    JSONArray files = data.getJSONArray("files");
                    final FileInfo info = new FileInfo();
                    info.id = id;
                    info.Token = token;
                    // A title from the caller wins over the server's.
                    info.title = title != null ? title : data.optString("title");
                    info.duration = data.optInt("duration");
                    StringBuilder urls = new StringBuilder();
                    for (int i = 0; i < files.length(); i++) {
                        JSONObject file = files.getJSONObject(i);
                        // Two files a and b of 300 and 500 bytes give urls "a\nb" and totalSize
                        // 800; a file with no size adds 0.
                        urls.append(i == 0 ? "" : "\n").append(file.getString("url"));
                        info.totalSize += file.optLong("size");
                    }
                    info.urls = urls.toString();
                    // Posted so that onFileInfo, and with it the database save in DownLoadManager,
                    // runs on the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFileInfo(info);
                        }
                    });
                } catch (Exception e) {
                    // Covers an unreadable body, a missing data, files or url key, and bad JSON.
                    fail(listener, ERROR_DATA, e.getMessage());
                }
            }
        });
    }

    private void fail(final OnFileInfoListener listener, final int code, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(code, msg);
            }
        });
    }
}
