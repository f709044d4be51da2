/*
 * Uploads answered exam questions in the background with adaptive retry. addRequest queues a
 * request and saves its answers locally as not yet pushed. A loop sends one request at a time,
 * sleeping timeGaps milliseconds between attempts. Success halves the gap and marks the answers as
 * pushed; failure doubles it and requeues the request. submitAllRequest or stopProcessor switch
 * the loop into draining mode: it exits once the queue is empty and nothing is in flight, then
 * reports to the submit listener. Shared state sits in atomics and copy-on-write lists because the
 * loop thread and the network callbacks both touch it.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenvetia.core.greendao.dao.ExamAnswerStoreEntity;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CollectionUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

import org.json.JSONObject;

public class ExamProcessor implements Runnable{

    private static final String TAG = ExamProcessor.class.getSimpleName();
    private Context context;
    /**
     * True while loopProcessor's while loop is active. It keeps a second run() from starting
     * another loop and tells submitAllRequest whether a thread must be started.
     */
    private AtomicBoolean looping = new AtomicBoolean(false);
    private int minute = 60000;// 60*1000
    /**
     * Sleep between pushes in milliseconds, kept between 1000 and 600000 by the two adjusters
     * below.
     */
    private AtomicInteger timeGaps = new AtomicInteger(1000);
    private List<ExamAnswerRequest> requests = new CopyOnWriteArrayList<>();
    private ExamService.SubmitAnswerListner submitListner;
    /**
     * Holds requests that failed after stopFlag was set. If it is non-empty, the draining loop
     * reports onError, and submitAllRequest moves its requests back into requests.
     */
    private CopyOnWriteArrayList<ExamAnswerRequest> failList = new CopyOnWriteArrayList<>();
    /**
     * True from the moment a request is taken until its onAfter runs, so at most one upload is in
     * flight.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    private AtomicBoolean stopFlag = new AtomicBoolean(false);

    public ExamProcessor(Context context) {
        // Only the application context is kept, so an activity passed in is not held by this
        // worker.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        loopProcessor();
    }

    /**
     * 方法的作用：请求失败，时间间隔左移一位（翻倍）
     */
    private void twiceTimeGap() {
        // Example: 1000, 2000, 4000 … 512000, then 1024000, which the cap below turns into 600000.
        timeGaps.set(timeGaps.get() << 1);
        if (timeGaps.get() > 10 * minute) {
            timeGaps.set(10 * minute);
        }
    }

    /**
     * 方法的作用：请求成功，倍增因子减半，最低减为一秒钟
     */
    private void halfTimeGap() {
        // Example: 600000, 300000 … 1171, then 585, which is raised back to 1000.
        timeGaps.set(timeGaps.get() >> 1);
        if (timeGaps.get() < 1000) {
            timeGaps.set(1000);
        }
    }

    /**
     * 方法的作用：设计循环，隔一段时间自动请求一次
     */
    private void loopProcessor() {
        Log.e(TAG, "loopProcessor: " );
        if (!looping.get()) {
            looping.set(true);
            // Before stop, the loop runs indefinitely. After stop, it keeps running only until the
            // queue is empty and no push is in flight.
            while (!stopFlag.get() || !requests.isEmpty() || isRunning.get()) {
                // doPush returns at once while an upload is pending, so iterations during a slow
                // request only sleep.
                doPush();
                try {
                    Thread.sleep(timeGaps.get());
                } catch (InterruptedException e) {
                }
            }
            looping.set(false);
            // The listener is called on the thread that ran the loop, not necessarily the main
            // thread.
            if (submitListner != null) {
                if (failList.isEmpty()) submitListner.onSuccess();
                else submitListner.onError();
            }
        }
    }

    /**
     * 方法的作用：添加一个需要上传的请求到请求列表
     */
    public void addRequest(ExamAnswerRequest request) {
        // Requests with no answers are dropped without queuing or saving.
        if (request != null && request.getAnswerList() != null && request.getAnswerList().size() >= 1) {
            // An equal queued request, as judged by ExamAnswerRequest.equals, is replaced. Its
            // newest answers are then sent once, from the back of the queue.
            deleteOldRequest(request);
            requests.add(request);
            List<ExamAnswerStoreEntity> parse = ExamAnswerDaoUtil.parse(request);
            if(parse == null)return;
            int length;
            if((length = parse.size()) < 1)return;
            for(int i = 0;i<length;i++){
                ExamAnswerStoreEntity entity = parse.get(i);
                // Entities with empty answers are still uploaded as part of the request but are
                // not written to disk.
                if(entity == null || TextUtils.isEmpty(entity.getAnswer()))continue;
                saveAnswer2Disk(entity);
            }
        }
    }

    /**
     * 方法的作用：请求队列中出现了一个旧请求,那么删除旧请求
     */
    private void deleteOldRequest(ExamAnswerRequest request) {
        if (request != null && requests.size() >= 1 && requests.contains(request)) {
            requests.remove(request);
        }
    }

    public boolean isRequestClear() {

        // True only when nothing is queued, nothing has failed and no upload is pending.
        return requests.isEmpty() && failList.isEmpty() && !isRunning.get();
    }

    /**
     * 方法的作用：提交试卷，将请求失败的列表传回到队列中并提交试卷再发送请求
     */
    public void submitAllRequest(ExamService.SubmitAnswerListner listner) {
        Log.e(TAG, "submitAllRequest: " );
        // A null listener makes the call do nothing at all, and stopFlag is not set either.
        if (listner != null) {
            if (CollectionUtil.isEmpty(requests) && CollectionUtil.isEmpty(failList) && !isRunning.get()) {
                listner.onSuccess();
            } else {
                submitListner = listner;
                // Failed requests go back into the queue, so the draining loop retries them once
                // more. Failing again puts them back in failList.
                requests.addAll(failList);
                failList.clear();
                stopFlag.set(true);
                // If no loop is running, a new thread runs it: the push callbacks that let it end
                // come on the main thread, which may be the calling one.
                if (!looping.get()) new Thread(this).start();
            }
        }
    }

    public void stopProcessor() {
        Log.e(TAG, "stopProcessor: " );
        // Only switches the loop into draining mode. Queued and in-flight requests are still sent
        // before it exits.
        stopFlag.set(true);
    }

    private void doPush() {
        Log.e(TAG, "doPush: " );
        if(!isRunning.get()){
            isRunning.set(true);
            // isRunning is claimed before the queue is checked and released right away when there
            // is nothing to send.
            if(requests.isEmpty()) isRunning.set(false);
            else {
                // Takes the oldest request. Retried requests were appended, so they go after the
                // ones already waiting.
                ExamAnswerRequest request = requests.remove(0);
                if(request == null)isRunning.set(false);
                else pushAnswer2Server(request);
            }
        }
    }

    private void pushAnswer2Server(final ExamAnswerRequest request){
        JSONObjectCallback callback = new JSONObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // Any response counts as success; the body is not inspected.
                halfTimeGap();
                List<ExamAnswerStoreEntity> parse = ExamAnswerDaoUtil.parse(request);
                if(parse == null)return;
                int length;
                if((length = parse.size()) < 1)return;
                for(int i = 0;i<length;i++){
                    ExamAnswerStoreEntity entity = parse.get(i);
                   // Marks each answer of the sent request as pushed in the local store.
                   ExamAnswerDaoUtil.setAnswerHasPush(context,entity);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                twiceTimeGap();
                // Before stop, a failed request is appended to requests and retried. After stop it
                // goes to failList, so the draining loop can end and report onError.
                if(!stopFlag.get())requests.add(request);
                else failList.add(request);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Clearing the flag here, after success or error alike, lets the next doPush send.
                isRunning.set(false);
            }
        };
        ZenvetiaOkHttp.post().url(NetEnv.getMockServer() + "/tExam/submitAnswer")
                .putInt("studentId", AccountUtils.getIntUserId(context))
                .putInt("recordId",request.getRecordId())
                .putJsonArray("answerList", ExamAnswerEntity.wrapJsonArray(request.getAnswerList()))
                .addVersionInfo(context)
                .build()
                .execute(callback);
    }

    /**
     * 方法的作用：将答题数据加入到数据库中
     */
    private void saveAnswer2Disk(ExamAnswerStoreEntity answer) {
       if(answer == null)return;
        // A hasPush of false marks the stored answer as still to upload. On success,
        // pushAnswer2Server updates it again through setAnswerHasPush.
        answer.setHasPush(false);
        ExamAnswerDaoUtil.updateAnswer(context,answer,false);
    }



}
