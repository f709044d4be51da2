/*
 * Base presenter for a playback screen. It reads the token, play id and unit and group ids from
 * the launching Intent and reports a learned phase for the unit to the course repository.
 * Subclasses supply play, pause and exchangeVideoAndPPT.
 */
package com.zalvarix.comes.live;

import android.content.Intent;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.CourseRepository;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.AsynThread;

public abstract class PlayBasePresenter<V extends PlayBaseView> extends BaseMvpPresenter<V> {

    protected String mToken;
    protected String playId;
    public int teachUnitId;
    public int quizzesGroupId;

    CourseRepository courseRepository = new CourseRepository();

    /**
     * Must run before putLiveLearned or putPlayBackLearned, which read teachUnitId; a null Intent
     * leaves all four fields unchanged, and absent int extras default to 0.
     */
    public void getIntentData(Intent intent) {
        if (intent == null) return;
        mToken = intent.getStringExtra("token");
        playId = intent.getStringExtra("playId");
        teachUnitId = intent.getIntExtra("teachUnitId", 0);
        quizzesGroupId = intent.getIntExtra("quizzesGroupId", 0);
    }

    public void showLog(String s) {
    }

    // course phase 1: live
    public void putLiveLearned() {
        putSLLearned(AccountHelper.getInstance().getStuId(), teachUnitId, 1);
    }

    // course phase 2: playback
    public void putPlayBackLearned() {
        putSLLearned(AccountHelper.getInstance().getStuId(), teachUnitId, 2);

    }

    private void putSLLearned(int stuId, int teachUnitId, int coursePhase) {
        // The request runs through AsynThread and is handed to addSubscription for the base
        // presenter to manage; both the success and error callbacks are empty.
        addSubscription(courseRepository.putSLLearned(stuId, teachUnitId, coursePhase, "examplecorp_CGO_bkll")
            .compose(new AsynThread<>())
            .subscribe(s -> {
            }, e -> {
            }));
    }

    public abstract void play();

    public abstract void pause();

    public abstract void exchangeVideoAndPPT();
}
