/*
 * Deprecated activity whose onCreate does only BaseActivity's own creation, so it sets no layout
 * of its own.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zenvetia.core.ui.base.BaseActivity;

/**
 * 点播页面，
 * 现在已经不用了
 */

@Deprecated
public class NewVideoPointActivity extends BaseActivity{
    private NewVideoFloatFragment floatFragment;
    private NewVideoControlPresenter videoConstract;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The saved state is passed on unchanged; nothing is restored here.
        super.onCreate(savedInstanceState);
    }
}
