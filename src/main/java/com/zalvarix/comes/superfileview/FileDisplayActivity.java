/*
 * Displays a PDF in a PDFView, either from a local path or from a URL that is first downloaded
 * into a cache file on external storage. onCreate calls init, which reads the "path" extra and
 * hands off to getFilePathAndShowFile; that method either shows the local file or calls
 * downLoadFromNet. downLoadFromNet reuses a cached copy when one exists, or fetches the URL with
 * OkHttp, writes the body through saveFile and then calls displayFile. The isFileDownloadSuccess
 * flag is shared with onDestroy, which deletes the cache file when no download completed and
 * cancels requests tagged with this activity.
 */
package com.zalvarix.comes.superfileview;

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

import com.zalvarix.comes.R;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.util.SecureUtil;
import com.zalvarix.coming.core.lib.util.UIToast;
import com.calrolix.http.okhttp.callback.Callback;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public class FileDisplayActivity extends BaseActivity implements OnPageChangeListener {

  private FrameLayout mContainer;
  private PDFView pdfView;
  private TextView textView;
  private String TAG = "FileDisplayActivity";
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
    ((TextView) actionbarView.findViewById(R.id.actionbarTitle)).setText("阅读pdf");
  }

  public void init() {
    ((TextView) findViewById(R.id.indicator_num_text)).setVisibility(View.GONE);
    mContainer = (FrameLayout) findViewById(R.id.file_display_container);
    // show() stores the path with putSerializable, so it is read back the same way; if the extra
    // is empty, filePath keeps its previous value.
    String path = (String) getIntent().getSerializableExtra("path");
    if (!TextUtils.isEmpty(path)) {
      setFilePath(path);
    }
    // pdfView must be assigned before getFilePathAndShowFile, because the local-file branch calls
    // displayFile immediately.
    pdfView = (PDFView) findViewById(R.id.pdfView);
    getFilePathAndShowFile();
  }

  private void getFilePathAndShowFile() {
    TextView titleControl = (TextView) findViewById(R.id.actionbarTitle);
    titleControl.setText(getUrlFileName(getFilePath()));
    // Any path containing "http" anywhere is treated as remote.
    if (getFilePath().contains("http")) {
      downLoadFromNet(getFilePath());
    } else {
      File file = new File(getFilePath());
      displayFile(file);
    }
  }

  private void displayFile(File file) {
    if (file == null) {
      UIToast.show(this, "下载文件出错");
    }
    if (file != null && !file.exists()) {
      UIToast.show(this, "下载文件出错");
      return;
    }
    // The activity registers itself as page listener, so onPageChanged fills the indicator that
    // the next lines make visible.
    pdfView.fromFile(file).defaultPage(1).onPageChange(this).load();
    textView = (TextView) findViewById(R.id.indicator_num_text);
    textView.setTextColor(Color.parseColor("#FFFFFF"));
    textView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    hideLoading();
    // downLoadFromNet creates an empty placeholder before fetching, so a download that never
    // completed would otherwise leave a file that the next visit mistakes for a cached copy.
    if (!isFileDownloadSuccess) {
      if (getFilePath().contains("http")) {
        File file = getCacheFile(filePath);
        file.delete();
      }
    }
    // Matches the tag set on the request in downLoadFromNet, so a pending download for this screen
    // is dropped.
    OkhttpUtilsExtend.getInstance().cancelTag(this);
  }

  @NonNull
  @Override
  public MvpPresenter createPresenter() {
    return new MvpBasePresenter();
  }

  public static void show(Context context, String url) {
    Intent intent = new Intent(context, FileDisplayActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("path", url);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  String filePath;

  public void setFilePath(String path) {
    filePath = path;
  }

  private String getFilePath() {
    return filePath;
  }

  /**
   * The cache file name comes from the URL's MD5, so the same URL always maps to the same file.
   */
  private void downLoadFromNet(String url) {
    File file = getCacheFile(url);
    if (file.exists()) {
      long length = file.length();
      // a nearly empty cached file is left over from a failed download
      if (length <= 100) {
        file.delete();
      }
    }
    final String fileName = getFileName(filePath);
    final String path = getCacheDir(filePath).getAbsolutePath();
    File cache = getCacheDir(url);
    if (!cache.exists()) {
      cache.mkdirs();
    }
    // This is the same file that saveFile writes, because fileName and path above are derived from
    // filePath, which is the url passed in.
    final File destFile = getCacheFile(url);
    if (destFile.exists()) {
      isFileDownloadSuccess = true;
      displayFile(destFile);
    } else {
      if (!destFile.exists()) {
        try {
          // The empty placeholder created here is removed on error, in onDestroy, or by the size
          // check on a later visit.
          destFile.createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      showLoading();
      OkhttpUtilsExtend.get()
          .tag(FileDisplayActivity.this)
          .url(filePath)
          .build()
          .execute(new Callback<File>() {
            @Override
            public File parseNetworkResponse(Response response, int id) throws Exception {
              // The File returned here, or null when saveFile rejects or fails, is what onResponse
              // receives as response.
              return saveFile(response, id, path, fileName);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
              hideLoading();
              // Deleting the placeholder keeps a later visit from treating this failed attempt as
              // a cached file.
              destFile.delete();
              UIToast.show(FileDisplayActivity.this, "下载文件出错");
              finish();
            }

            @Override
            public void onResponse(File response, int id) {
              hideLoading();
              // A null result means the content type was not PDF or copying threw; finishing then
              // leads to onDestroy removing the partial file, since the flag is still false.
              if (response == null) {
                UIToast.show(FileDisplayActivity.this, "文件下载出错");
                finish();
              } else {
                isFileDownloadSuccess = true;
                displayFile(destFile);
              }
            }
          });
    }
  }

  public File saveFile(Response response, final int id, String path, String destFileName)
      throws IOException {
    InputStream is = null;
    byte[] buf = new byte[2048];
    int len = 0;
    FileOutputStream fos = null;
    File file = null;
    // only PDF responses are saved
    if (!response.body().contentType().toString().contains("pdf")) {
      return file;
    }
    try {
      is = response.body().byteStream();
      response.body().contentLength();
      long sum = 0;
      File dir = new File(path);
      if (!dir.exists()) {
        dir.mkdirs();
      }
      file = new File(dir, destFileName);
      fos = new FileOutputStream(file);
      // Copies the body in 2048-byte chunks until read returns -1.
      while (true) {
        if ((len = is.read(buf)) != -1) {
          sum += len;
          fos.write(buf, 0, len);
          OkhttpUtilsExtend.getInstance().getDelivery().execute(new Runnable() {
            @Override
            public void run() {
            }
          });
        } else {
          break;
        }
      }
      fos.flush();
    } catch (final Exception e) {
      // Any failure during the copy yields null, which the caller handles as a failed download.
      file = null;
      Log.d("cheng", "adfsadf" + e.getMessage());
    } finally {
      // The input and output are closed in separate try blocks, so a failure closing one still
      // lets the other close; close errors are ignored.
      try {
        response.body().close();
        if (is != null) {
          is.close();
        }
      } catch (IOException e) {
      }
      try {
        if (fos != null) {
          fos.close();
        }
      } catch (IOException e) {
      }
    }

    return file;
  }

  /**
   * The url argument is not used, so every download shares one directory.
   */
  private File getCacheDir(String url) {
    File cache = new File(
        Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
    return cache;
  }

  private File getCacheFile(String url) {
    File cache = new File(
        Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/"
            + getFileName(url));
    return cache;
  }

  private String getFileName(String url) {
    String md5 = SecureUtil.getMD5(url);
    String type = getFileType(url);
    // For example, ".../b.pdf" gives "<md5>.pdf", and a URL with no extension gives "<md5>." with
    // a trailing dot.
    return md5 + "." + type;
  }

  private String getUrlFileName(String url) {
    if (url == null) {
      return "";
    }
    // With no slash, lastIndexOf returns -1 and the whole string is returned.
    int lastStart = url.lastIndexOf("/");
    return url.substring(lastStart + 1);
  }

  private String getFileType(String url) {
    String fileType = "";
    if (!TextUtils.isEmpty(url)) {
      int startIndex = url.lastIndexOf('.');
      if (startIndex > url.lastIndexOf('/')) {
        fileType = url.substring(startIndex + 1);
      }
    }
    return fileType;
  }

  @Override
  public void onPageChanged(int page, int pageCount) {
    // textView is assigned in displayFile before load() is called, and only load() leads to
    // page-change callbacks.
    textView.setVisibility(View.VISIBLE);
    textView.setTextColor(Color.parseColor("#FFFFFF"));
    textView.setText(page + "/" + pageCount);
  }
}
