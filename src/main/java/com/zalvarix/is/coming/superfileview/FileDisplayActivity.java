/*
 * Shows a PDF in a PDFView, taking a path from the launching intent that is either a local file or
 * an address containing "http". Remote files are cached on external storage under "007", named by
 * Md5Tool.hashKey of the address plus its extension, and a cached copy larger than 100 bytes is
 * shown without downloading. Downloads run through OkhttpUtilsExtend tagged with the activity, so
 * onDestroy can cancel them and delete a cache file whose download never succeeded. The page
 * indicator appears once a file is displayed and then shows the current page out of the total.
 */
package com.zalvarix.is.coming.superfileview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseActivity;
import com.zalvarix.is.coming.base.net.OkhttpUtilsExtend;
import com.zalvarix.is.coming.util.UIToast;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public class FileDisplayActivity extends BaseActivity implements OnPageChangeListener{
    private String TAG = "FileDisplayActivity";
    private TextView textView;
    private FrameLayout mContainer;
    private PDFView pdfView;
    String filePath;
    boolean isFileDownloadSuccess = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_file_display);
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void initActionbarView(View actionbarView) {
        super.initActionbarView(actionbarView);
        TextView actionbarTitle = (TextView) actionbarView.findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("阅读pdf");
    }

    public void init() {
        // This local hides the indicator until a file is shown; the field of the same name is set
        // only in displayFile.
        TextView textView = (TextView) findViewById(R.id.indicator_num_text);
        textView.setVisibility(View.GONE);
        mContainer = (FrameLayout) findViewById(R.id.file_display_container);

        // Reads the serializable extra under "path", the key that show() writes.
        String path = (String) getIntent().getSerializableExtra("path");
        if (!TextUtils.isEmpty(path)) {
            TLog.d(TAG, "文件path:" + path);
            setFilePath(path);
        }
        pdfView = (PDFView) findViewById(R.id.pdfView);

        getFilePathAndShowFile();
    }

    //    获取文件路径并且展示出来
    private void getFilePathAndShowFile() {
        TextView actionbarTitle = (TextView) findViewById(R.id.actionbarTitle);
        actionbarTitle.setText(getUrlFileName(getFilePath()));
        // Any path containing "http" anywhere is treated as remote.
        if (getFilePath().contains("http")) {
            downLoadFromNet(getFilePath());
        } else {
            File file = new File(getFilePath());
            displayFile(file);
        }
    }

    private void displayFile(File file) {
        // Covers both a missing local file and a cache file that no longer exists.
        if (file == null || !file.exists()) {
            UIToast.show(this, "下载文件出错");
            return;
        }
        pdfView.fromFile(file)
                .defaultPage(1)
                .onPageChange(this)
                .load();

        textView = (TextView) findViewById(R.id.indicator_num_text);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        TLog.d("FileDisplayActivity-->onDestroy");

        // A remote cache file is deleted unless it was already cached or its download completed,
        // so an empty placeholder or a rejected download is not reused on the next visit.
        if (!isFileDownloadSuccess) {
            if (getFilePath().contains("http")) {
                File cacheFile = getCacheFile(filePath);

                cacheFile.delete();
            }
        }
//        cancel all request
        OkhttpUtilsExtend.getInstance().cancelTag(this);
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    /**
     * Starts this screen for a local path or a remote address, passed as a serializable extra
     * under "path".
     */
    public static void show(Context context, String url) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("path", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void setFilePath(String localPath) {
        this.filePath = localPath;
    }

    private String getFilePath() {
        return this.filePath;
    }

    private void downLoadFromNet(String url) {
        File cacheFile = getCacheFile(url);
        if (cacheFile.exists()) {
            // A cache file of 100 bytes or less is treated as empty and removed, so the check
            // below downloads it again.
            if (cacheFile.length() <= 100) {
                TLog.d(TAG, "删除空文件！！");
                cacheFile.delete();
            }
        }
        // fileName and path resolve to the same file as fileN, because filePath holds the same
        // address as url and getCacheDir ignores its argument.
        final String fileName = getFileName(this.filePath);
        final String path = getCacheDir(filePath).getAbsolutePath();
        File cacheDir;
        if (!(cacheDir = getCacheDir(url)).exists()) {
            cacheDir.mkdirs();
            TLog.d(TAG, "创建缓存目录： " + cacheDir.toString());
        }

        final File fileN = getCacheFile(url);
        // A surviving cache file counts as a successful download, so onDestroy keeps it.
        if (fileN.exists()) {
            isFileDownloadSuccess = true;
            displayFile(fileN);
        } else {
            if (!fileN.exists()) {
                try {
                    // An empty placeholder is created before the request; onError deletes it, and
                    // onDestroy deletes it if no success was recorded.
                    fileN.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            showLoading();
            OkhttpUtilsExtend //
                    .get()//
                    .tag(this)//
                    .url(filePath)//
                    .build()//
                    .execute(new Callback<File>() {
                        @Override
                        public File parseNetworkResponse(Response response, int id) throws Exception {
                            // Writes the body through saveFile; its null result for a non-PDF type
                            // or a failed write reaches onResponse below.
                            return saveFile(response, id, path, fileName);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideLoading();
                            fileN.delete();
                            UIToast.show(FileDisplayActivity.this, "下载文件出错");
                            finish();
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            hideLoading();
                            // Null means saveFile rejected the content type or failed while
                            // writing the body.
                            if (response == null) {
                                UIToast.show(FileDisplayActivity.this, "文件下载出错");
                                finish();
                                return;
                            }
                            isFileDownloadSuccess = true;
                            displayFile(fileN);
                        }

                    });

        }
    }

    /**
     * Writes the body to path/fileName in 2048-byte chunks when the content type contains "pdf"
     * and returns that file; other types, or any exception while copying, give null. In the PDF
     * branch the finally blocks close the body and both streams whether the copy succeeds or
     * fails.
     */
    public File saveFile(Response response, int requestCode, String path, String fileName) throws IOException {
        String type = response.body().contentType().toString();
        if (type.contains("pdf")) {
            byte[] buf = new byte[2048];
            InputStream is = null;
            FileOutputStream fos = null;
            int len;
            long total;
            File file;
            try {
                is = response.body().byteStream();
                long bodyTotal = response.body().contentLength();
                total = 0L;
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                file = new File(dir, fileName);
                fos = new FileOutputStream(file);

                while ((len = is.read(buf)) != -1) {
                    total += (long) len;
                    fos.write(buf, 0, len);
                    OkhttpUtilsExtend.getInstance().getDelivery().execute(new Runnable() {
                        public void run() {
                        }
                    });
                }

                fos.flush();
                return file;
            } catch (Exception e) {
                Log.d("appdev", "adfsadf" + e.getMessage());
            } finally {
                try {
                    response.body().close();
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    ;
                }

                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    ;
                }

            }
            file = null;
            return file;
        } else {
            return null;
        }
    }

    /**
     * Always the "007" folder at the root of external storage; the address does not change it.
     */
    private File getCacheDir(String url) {
        File cacheDir;
        String storagePath;
        storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        cacheDir = new File(storagePath + "/" + "007" + "/");
        return cacheDir;
    }

    private File getCacheFile(String url) {
        File cacheFile;
        String cacheDirPath = getCacheDir(url).getAbsolutePath();
        // E.g. an address ending in "a.pdf" becomes "<storage>/007/<hashKey of address>.pdf".
        cacheFile = new File( cacheDirPath+"/"+this.getFileName(url));
        TLog.d(TAG, "缓存文件 = " + cacheFile.toString());
        return cacheFile;
    }

    private String getFileName(String paramString) {
        String fileName = Md5Tool.hashKey(paramString);
        fileName = fileName + "." + this.getFileType(paramString);
        return fileName;
    }

    private String getUrlFileName(String paramString) {
        if (paramString == null) {
            return "";
        } else {
            // With no slash, lastIndexOf gives -1, start becomes 0 and the whole string is kept.
            int start = paramString.lastIndexOf("/") + 1;
            paramString = paramString.substring(start);
            return paramString;
        }
    }

    private String getFileType(String paramString) {
        String type = "";
        if (TextUtils.isEmpty(paramString)) {
            TLog.d(TAG, "paramString---->null");
        } else {
            TLog.d(TAG, "paramString:" + paramString);
            int i = paramString.lastIndexOf('.');
            // No dot after the last slash leaves the type empty, so the cache name ends in ".".
            // Everything after the last dot is kept, e.g. "a.pdf?x=1" gives "pdf?x=1".
            if (i <= paramString.lastIndexOf('/')) {
                TLog.d(TAG, "i <= -1");
            } else {
                type = paramString.substring(i + 1);
                TLog.d(TAG, "paramString.substring(i + 1)------>" + type);
            }
        }
        return type;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Uses the textView field set in displayFile, which also registers this listener; page 3
        // of 10 shows "3/10".
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setText(page+"/"+pageCount);
    }
}
