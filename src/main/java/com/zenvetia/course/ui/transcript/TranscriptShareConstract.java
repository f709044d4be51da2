/*
 * Contract between the transcript share page and its presenter: shareView lists the callbacks the
 * presenter calls, and sharePresenter lists the requests the page makes.
 */
package com.zenvetia.course.ui.transcript;

import com.zenvetia.core.ui.base.MvpView;
import com.zenvetia.course.entity.ShareRankEntity;
import com.zenvetia.course.entity.StuInfoEntity;
import com.zenvetia.course.entity.TscriptScoreEntity;

public class TranscriptShareConstract {

    public interface shareView extends MvpView{
        void getRequestId(StuInfoEntity entity);
        void updateCurrentScore(TscriptScoreEntity entity);
        void updateFinishInfo(ShareRankEntity entity);
        void showNoScores(String ticketId);
        void showNoNetwork();
        void getNextScore();
    }

    public interface sharePresenter {
        void getStuInfo();
        /**
         * firstPackageId is true when the ids came from the launching intent.
         */
        void getScoreById(boolean firstPackageId,int packageId, String ticketId);
        void getFinishInfo();
    }
}
