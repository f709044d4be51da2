/*
 * Runs ranged downloads through a lazily created singleton on a fixed pool of three threads. Each
 * doDownload call queues a task that makes a new NetCall, calls doGetCallForStream and passes
 * either the open body or an error code to the callback on a pool thread.
 */
package com.zenvetia.core.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

public class NetManager {

    public final static int DOWN_THREAD_MAX = 3;

    private ExecutorService downPool;
    private static NetManager manager;


    private NetManager() {
        downPool = Executors.newFixedThreadPool(DOWN_THREAD_MAX);
    }

    public static NetManager getInstance() {
        if (manager == null) {
            manager = new NetManager();
        }
        return manager;
    }

    public void doDownload(final String url, final long pos, final NetCall.NetCallBack<ResponseBody> callBack) {
        downPool.submit(new Runnable() {
            public void run() {
                try {
                    ResponseBody body = new NetCall().doGetCallForStream(url, pos, null);
                    if (callBack != null) {
                        callBack.onCallBack(body);
                    } else if (body != null) {
                        body.close();
                    }
                } catch (NetCall.NetCallException e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        // Transport failures and non-404 HTTP errors give -99997.
                        callBack.onError(-99997);
                    }
                }  catch (NetCall.Net404Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        // A 404 or an isLiveIdError redirect gives 404.
                        callBack.onError(404);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        // Runtime exceptions, such as those thrown by the callback itself, also
                        // give -99997.
                        callBack.onError(-99997);
                    }
                }
            }
        });
    }

}
