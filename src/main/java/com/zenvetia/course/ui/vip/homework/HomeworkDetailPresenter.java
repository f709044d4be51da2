package com.zenvetia.course.ui.vip.homework;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;

import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 大作业答题页: fetches the paper's answer cards and counts the answering time, second by second,
 * on the main thread.
 */
public class HomeworkDetailPresenter {

    private final HomeworkDetailActivity act;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds spent on the paper, including those saved from earlier visits.
     */
    private int elecTime;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            elecTime++;
            act.showTime(formatTime(elecTime), elecTime);
            handler.postDelayed(this, 1000);
        }
    };

    public HomeworkDetailPresenter(HomeworkDetailActivity act) {
        this.act = act;
    }

    /**
     * 获取答题卡: the card of every question with its answered state.
     */
    public void getHomeworkCardInfoChapter(String paperId, int teachUnitId, String userId) {
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveWorkQuestionDetailList.action")
                .putParams("paperId", paperId)
                .putParams("teachUnitId", teachUnitId)
                .putParams("userId", userId)
                .putParams("isVisibleCard", 1)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(act, "获取答题卡失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            QuestionDetailEntity entity = new Gson().fromJson(response.toString(), QuestionDetailEntity.class);
                            if (entity != null && entity.getCardList() != null) {
                                act.updateQuestionCards(entity.getCardList());
                            }
                        }
                    }
                });
    }

    /**
     * Starts counting from the seconds already spent (0 on a first visit) and shows them at once.
     */
    public void startTimerFrom0(int time) {
        elecTime = time;
        act.showTime(formatTime(elecTime), elecTime);
        start();
    }

    /**
     * Counts on from where stopTimer left off.
     */
    public void startTimerFromPause() {
        start();
    }

    public void stopTimer() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void start() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, 1000);
        }
    }

    /**
     * 3725 seconds give "01:02:05".
     */
    static String formatTime(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
