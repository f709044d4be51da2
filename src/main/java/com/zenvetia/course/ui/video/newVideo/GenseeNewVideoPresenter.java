/*
 * Subclass of NewVideoBasePresenter that passes context, the network callback target and the point
 * flag straight to the base constructor, and supplies its own requestToken override.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.content.Context;

public class GenseeNewVideoPresenter extends NewVideoBasePresenter {


    public GenseeNewVideoPresenter(Context context, NetworkControlForPresenter networkControlForPresenter, boolean isPoint) {
        super(context, networkControlForPresenter, isPoint);
    }

    @Override
    public void requestToken(String classNumber, String userId, String userName, long teachUnitId, int userType, boolean isfree, int courseStatus, boolean isMakeMissed, String makeCourseId) {

    }

}
