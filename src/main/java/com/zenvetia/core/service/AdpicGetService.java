/*
 * Fetches the current advertisement picture list in the background and caches it. Each intent
 * triggers one POST carrying the version info, the user id and infoType 2. When the response has a
 * resultMessage array, that array is saved as raw JSON under the preference key "adPicEntityList"
 * and then parsed into AdPicEntity items. Each item whose start and end times enclose the current
 * moment has its image fetched through the Fresco pipeline, so it is already cached when shown
 * later. Failures only log or print, and nothing is reported back to whoever started the service.
 */
package com.zenvetia.core.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.core.greendao.entity.AdPicEntity;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zalvarix.comes.utils.PreferenceUtil;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 获取新的广告图片
 */
public class AdpicGetService extends IntentService {

    public AdpicGetService() {
        this("AdpicGetService");
    }

    public AdpicGetService(String name) {
        super(name);
    }

    /**
     * IntentService calls this on its worker thread once for each queued intent; the intent's
     * contents are never read.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        getAdPicList();
    }

    public void getAdPicList() {
        ZenvetiaOkHttp.
                post().
                url(NetConstant.NET_GET_OPTLIST).
                addVersionInfo(this).
                putParams("userId", AccountUtils.getUserId(this)).
                putParams("infoType", 2).
                build().
                execute(new JSONObjectCallback2() {
                    // A failed request only writes a debug log, so the list saved by an earlier
                    // successful response stays in the preferences.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("ad", "getAdPicList failure");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        //从服务器获取的广告图片
                        if(response!=null && response.optJSONArray("resultMessage")!=null){
                            // The array is stored as its JSON text, replacing any earlier list,
                            // and the same text is parsed for preloading, so the saved copy and
                            // the preloaded images come from one response. A response without a
                            // resultMessage array changes nothing.
                            String adPicStr = response.optJSONArray("resultMessage").toString();
                            //保存到本地
                            PreferenceUtil.getInstance(AdpicGetService.this).saveString("adPicEntityList", adPicStr);
                            //预加载广告图片到缓存中
                            preDownloadPic(adPicStr);
                        }
                    }
                });
    }

    //预加载图片，根据时间判断是否需要下载
    private void preDownloadPic(String adPicStr) {
        // Null or empty text leaves nothing to parse or preload.
        if (adPicStr == null || adPicStr.equals("")) {
            return;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<AdPicEntity>>() {
        }.getType();
        // Gson maps each array element to an AdPicEntity; an empty array gives an empty list, and
        // the loop below is skipped.
        List<AdPicEntity> adPicList = gson.fromJson(adPicStr, type);
        if (adPicList.size() != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (AdPicEntity adPicEntity : adPicList) {
                // Parse errors are caught for each item separately, so an item with a malformed
                // start or end time is skipped and the remaining items are still checked. Both
                // times are read with the pattern yyyy-MM-dd HH:mm:ss in the device's default time
                // zone.
                try {
                    Date startTimeDate = sdf.parse(adPicEntity.getStartTime());
                    Date endTimeDate = sdf.parse(adPicEntity.getEndTime());
                    long startNumTime = startTimeDate.getTime();
                    long endNumTime = endTimeDate.getTime();
                    //转换成时间戳
                    Timestamp currentTime = new Timestamp(System.currentTimeMillis());
                    long currentNumTime = currentTime.getTime();
                    //在生效日期内则预加载图片
                    if (currentNumTime >= startNumTime && currentNumTime <= endNumTime) {
                        // Both bounds are inclusive: with the start at 1,000 ms, the end at 2,000
                        // ms and now at 2,000 ms the image is fetched, while now at 2,001 ms skips
                        // it.
                        saveImageFromUrl(adPicEntity.getInfoImage(),this);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void saveImageFromUrl(String url, Context context) {
        if (url == null || url.equals("")) {
            return;
        }
        // Null or empty URLs return early. The request allows progressive rendering, and
        // fetchDecodedImage downloads and decodes the image into Fresco's caches.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)) // 资源位置
                .setProgressiveRenderingEnabled(true) // 渲染的可逐步显示
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource
                = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
        // The subscriber ignores both the bitmap and any failure, since only the fetch's effect on
        // the cache matters here. CallerThreadExecutor runs these callbacks on whichever thread
        // delivers the result.
        dataSource.subscribe(
                new BaseBitmapDataSubscriber() {
                    @Override
                    public void onNewResultImpl(@Nullable Bitmap bitmap) {

                    }

                    @Override
                    public void onFailureImpl(DataSource dataSource) {

                    }
                },
                CallerThreadExecutor.getInstance());

    }
}
