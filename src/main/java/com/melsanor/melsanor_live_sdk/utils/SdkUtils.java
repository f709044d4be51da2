/*
 * Static helpers used across the SDK: building an OkHttp client whose TLS checks defer to the
 * platform defaults, picking a playback URL and turning it into offline download entries, hashing
 * URLs into cache keys, collecting courseware page URLs from cached room messages, formatting
 * transfer speed, pulling the host out of a URL and resolving it to an IP, merging point arrays,
 * cancelling tagged OkHttp calls and prefixing relative playback paths. The methods keep no shared
 * state. toOfflineVideos relies on pickPlaybackUrl. getIpFromUrl chains extractHostSegment,
 * getHostIp and resolveHost.
 */
package com.melsanor.melsanor_live_sdk.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;
import com.melsanor.melsanor_live_sdk.offline.entity.OfflineVideo;
import com.melsanor.melsanor_live_sdk.offline.entity.VideoFullMessageEntity;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ClientMsgBody;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Point;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SharedPlaybackUrlInfo;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class SdkUtils {

    /**
     * Builds an OkHttp client whose custom X509TrustManager forwards every check to the platform's
     * default trust manager, and whose hostname verifier forwards to HttpsURLConnection's default.
     * Any setup failure is rethrown wrapped in a RuntimeException.
     */
    public static OkHttpClient createTrustAllClient() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store; the first
            // manager it returns is captured by the wrapper below.
            tmf.init((KeyStore) null);
            final X509TrustManager defaultTm = (X509TrustManager) tmf.getTrustManagers()[0];
            final TrustManager[] trustAllCerts = new TrustManager[]{
                     new X509TrustManager() {
                         @Override
                         public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                             defaultTm.checkClientTrusted(chain, authType);
                         }

                         @Override
                         public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                             defaultTm.checkServerTrusted(chain, authType);
                         }

                         @Override
                         public X509Certificate[] getAcceptedIssuers() {
                             return defaultTm.getAcceptedIssuers();
                         }
            }};
            // Create an ssl socket factory with our trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The same trust manager instance the SSLContext was initialised with is handed to
            // OkHttp alongside the socket factory.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 优先非mp3，然后选第一个
     */
    public static PlaybackUrlInfo pickPlaybackUrl(PlaybackUrlInfo[] urls) {
        // A null format also counts as non-mp3 and is picked. Example: formats [mp3, m3u8, mp4]
        // pick the m3u8 entry; [mp3, mp3] pick element 0.
        if (urls == null || urls.length == 0)
            return null;
        for (PlaybackUrlInfo url : urls) {
            if (!"mp3".equals(url.getsFormat()))
                return url;
        }
        return urls[0];
    }

    /**
     * Delegates the entity's play URLs to toOfflineVideos, so it returns null when the entity has
     * none.
     */
    public static List<OfflineVideo> getOfflineVideos(VideoFullMessageEntity videoFullMessageEntity) {
        return toOfflineVideos(videoFullMessageEntity.getVideoPlayUrls());
    }

    /**
     * Returns null for a null or empty array. Otherwise it returns a list whose first element is
     * the chosen URL, followed by that URL's shared playback entries in array order. Shared
     * entries of the candidates that were not picked are not included.
     */
    public static List<OfflineVideo> toOfflineVideos(PlaybackUrlInfo[] videoPlayUrls) {
        if (videoPlayUrls != null && videoPlayUrls.length > 0) {
            List<OfflineVideo> videoList = new ArrayList<>();
            PlaybackUrlInfo bestOne = pickPlaybackUrl(videoPlayUrls);
            if (bestOne == null)
                return videoList;

            OfflineVideo offlineVideo = new OfflineVideo(bestOne.getsUrl(), bestOne.getsFileName(), bestOne.getlFileSize(), bestOne.getiDuration());
            videoList.add(offlineVideo);
            SharedPlaybackUrlInfo[] shareUrlInfos = bestOne.getSharedPlaybackUrlInfos();
            for (SharedPlaybackUrlInfo sharedPlaybackUrlInfo : shareUrlInfos) {
                OfflineVideo sharePlaybackUrl = new OfflineVideo(sharedPlaybackUrlInfo.getsUrl(), sharedPlaybackUrlInfo.getsFileName(), sharedPlaybackUrlInfo.getlFileSize(), sharedPlaybackUrlInfo.getiDuration());
                videoList.add(sharePlaybackUrl);
            }
            return videoList;
        }
        return null;
    }

    /**
     * Builds each BigDecimal from the double's shortest decimal string, so binary rounding of the
     * operands does not carry into the sum. Example: 0.1 + 0.2 gives 0.3 here, while plain double
     * addition gives 0.30000000000000004.
     */
    public static double addDecimal(double a, double b) {
        BigDecimal bd1 = new BigDecimal(Double.toString(a));
        BigDecimal bd2 = new BigDecimal(Double.toString(b));
        return bd1.add(bd2).doubleValue();
    }

    public static String getUrlMd5(String url) {
        if (!TextUtils.isEmpty(url) && url.lastIndexOf("/") > 0) {
            try {
                String fileName = url.substring(url.lastIndexOf("/") + 1);

                // 替换掉参数
                if (fileName.indexOf("?") > 0) {
                    fileName = fileName.substring(0, fileName.indexOf("?"));
                }
                return EncryptUtils.encryptMD5ToString(fileName);
            } catch (Exception e) {
            }
        }
        // Reached both for inputs that fail the check above and when the try block throws.
        return EncryptUtils.encryptMD5ToString(url);
    }

    /**
     * Looks only at the first message in each cached array and keeps it only when its type is
     * 10008. That message's payload is parsed as a Page, and the page's URL is added if it is
     * non-empty. The set drops duplicate URLs. Null or empty arrays and payloads that fail to
     * parse are skipped silently.
     */
    public static Set<String> collectPageUrls(Map<Long, ClientMsgBody[]> cacheMsgs) {
        Set<String> preloadUrls = new HashSet<>();
        Collection<ClientMsgBody[]> values = cacheMsgs.values();
        for (ClientMsgBody[] value : values) {
            if (value == null || value.length == 0) {
                continue;
            }
            ClientMsgBody clientMsgBody = value[0];
            // 课件消息
            if (clientMsgBody.geteType() != 10008) {
                continue;
            }
            Page page;
            try {
                page = JsonUtils.fromJson(clientMsgBody.getBytes(), Page.class);
            } catch (Exception e) {
                continue;
            }
            if (page != null && !StringUtils.isEmpty(page.getsUrl())) {
                preloadUrls.add(page.getsUrl());
            }
        }
        return preloadUrls;
    }

    /**
     * Treats time as milliseconds and uses decimal units (1000, not 1024). Examples: 2,500,000
     * bytes in 1000 ms gives "2.50 MB/s"; 1,500 bytes in 1000 ms gives "1.5 KB/s"; 999 bytes in
     * 1000 ms gives "999 B/s".
     */
    public static String formatSpeed(long length, long time) {
        if (time <= 0) {
            return "0 B/s";
        }

        if (length <= 0) {
            return "0 B/s";
        }

        // The float literal makes the multiply happen in float, so a large length times 1000
        // cannot overflow long.
        float speed = length * 1000.f / time;
        if (speed >= 1000 * 1000) {
            return String.format(Locale.US, "%.2f MB/s", speed / 1000 / 1000);
        } else if (speed >= 1000) {
            return String.format(Locale.US, "%.1f KB/s", speed / 1000);
        } else {
            return String.format(Locale.US, "%d B/s", (long) speed);
        }
    }


    public static String extractHostSegment(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        String host = "";
        int startIndex = 0;
        int endIndex = 0;
        try {
            int slashCount = 0;
            // 遍历字符串以查找第二和第三个斜杠的位置
            for (int i = 0; i < url.length(); i++) {
                if (url.charAt(i) == '/') {
                    slashCount++;
                    if (slashCount == 2) {
                        startIndex = i;
                        continue;
                    }
                    if (slashCount == 3) {
                        endIndex = i;
                    }
                }
            }
            // 没有路径时取到末尾
            if (slashCount == 2) {
                endIndex = url.length();
            }
            // With fewer than two slashes both indices stay 0, so substring(1, 0) throws and the
            // catch leaves host at its initial value.
            host = url.substring(startIndex + 1, endIndex);
        } catch (Exception e) {
            SdkLog.error(e);
        }
        return host;
    }

    /**
     * The two failures return different values: "unknown ip" for an empty host, and an empty
     * string when resolution yields no address.
     */
    public static String getHostIp(String host) {
        if (StringUtils.isEmpty(host)) {
            return "unknown ip";
        }
        InetAddress address = resolveHost(host);
        if (address != null) {
            return address.getHostAddress();
        }
        return "";
    }

    public static String getIpFromUrl(String url) {
        String host = extractHostSegment(url);
        return getHostIp(host);
    }

    /**
     * Runs InetAddress.getByName on AsyncTask's shared thread pool and blocks the calling thread
     * in get() until the lookup finishes. An unknown host, an interruption or an execution failure
     * each yield null.
     */
    public static InetAddress resolveHost(String host) {
        try {
            String[] strings = new String[]{host};
            return new AsyncTask<String, Void, InetAddress>() {
                @Override
                protected InetAddress doInBackground(String... strings) {
                    InetAddress inetAddress;
                    try {
                        inetAddress = InetAddress.getByName(strings[0]);
                    } catch (UnknownHostException e) {
                        inetAddress = null;
                    }
                    return inetAddress;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, strings).get();
        } catch (InterruptedException e) {
            return null;
        } catch (ExecutionException e) {
            return null;
        }
    }

    /**
     * Returns null only when both inputs are null. Otherwise it always returns a new array with
     * arr1's elements first and arr2's after them; arraycopy copies the Point references, not the
     * points. Example: lengths 2 and 3 give a length-5 array with arr2 starting at index 2.
     */
    public static Point[] mergePoints(Point[] arr1, Point[] arr2) {
        if (arr1 == null && arr2 == null) {
            return null;
        }

        if (arr1 == null) {
            Point[] points = new Point[arr2.length];
            System.arraycopy(arr2, 0, points, 0, arr2.length);
            return points;
        }

        if (arr2 == null) {
            Point[] points = new Point[arr1.length];
            System.arraycopy(arr1, 0, points, 0, arr1.length);
            return points;
        }

        Point[] mergeArray = new Point[arr1.length + arr2.length];

        System.arraycopy(arr1, 0, mergeArray, 0, arr1.length);
        System.arraycopy(arr2, 0, mergeArray, arr1.length, arr2.length);

        return mergeArray;
    }

    /**
     * Cancels every queued call, then every running call, whose request tag equals the given tag.
     * A null client or tag does nothing, and a request with a null tag never matches.
     */
    public static void cancelCalls(OkHttpClient okHttpClient, Object tag) {
        if (okHttpClient == null || tag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 回放url转完整url
     */
    @Nullable
    public static String toFullUrl(String url) {
        // Any non-empty string that does not begin with "http" gets the fixed static host
        // prefixed. Null and empty strings are returned unchanged. Example: "/rec/1.mp4" becomes
        // the host followed by "/rec/1.mp4".
        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https")) {
            return "http://static.liveclass.example" + url;
        }
        return url;
    }
}
