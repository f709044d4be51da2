/*
 * Runs an ExamProcessor on its own thread from onCreate and lets bound clients queue answer
 * requests, check whether the queue is clear and submit everything through ExamBinder. Once every
 * client has unbound, onUnbind stops the processor.
 */
package com.zenvetia.course.exam;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * 类的介绍：消息队列
 */
public class ExamService extends Service {

    /**
     * Returned to every client by onBind, so all clients share one processor.
     */
    private ExamBinder binder = new ExamBinder();

    private Thread processor;

    private ExamProcessor pushRunnable;

    @Override
    public void onCreate() {
        super.onCreate();
        pushRunnable = new ExamProcessor(this);
        processor = new Thread(pushRunnable);
        processor.start();
    }

    class ExamBinder extends Binder {

        public void pushAnswer(ExamAnswerRequest request){
            if (request != null || pushRunnable != null)
                pushRunnable.addRequest(request);
        }

        public boolean isAnswerPushClear(){
            return pushRunnable.isRequestClear();
        }

        public void submitAllAnswer(final SubmitAnswerListner listner){
            if (pushRunnable != null)
                pushRunnable.submitAllRequest(listner);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }


    @Override
    public boolean onUnbind(Intent intent) {
        // The thread is started only in onCreate, so after this stop the same service instance
        // does not restart it.
        pushRunnable.stopProcessor();
        return super.onUnbind(intent);
    }

    public interface SubmitAnswerListner {
        void onSuccess();

        void onError();
    }

}
