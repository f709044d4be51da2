/*
 * Shows a guide screen that describes the user's current course package and welcome hint, then
 * marks the guide as seen both locally and on the server. onCreate builds the title from the
 * current package, adding a count when the user has several packages. It replaces the hint title
 * and body only when saved texts are non-empty, so the layout's own text stays otherwise, and the
 * button closes the screen. One second later markVisited posts status 1 with token info to the
 * expire-status endpoint and ignores the reply. saveShowGuideView(true) is saved at once.
 */
package com.zalvarix.comes.zenvetia.course.guide;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaCourseUtils;
import com.zalvarix.comes.zenvetia.course.item.UserCoursePackageItem;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.ThreadHelper;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import okhttp3.Call;

import org.json.JSONObject;

public class AcquireCourseGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_acquire_course_guide);
        super.onCreate(savedInstanceState);
        TextView courseTitle = (TextView) findViewById(R.id.course_title_sub);
        UserCoursePackageItem item = ZenvetiaCourseUtils.getCurrentCoursePackageInfo();
        // A null item means the stored package list is null or empty, so the subtitle is hidden
        // instead of shown blank.
        if (item == null || TextUtils.isEmpty(item.getPackageName())) {
            courseTitle.setVisibility(View.GONE);
        } else {
            // Safe to size here because a non-null current item implies a non-empty stored list.
            int courseSize = ZenvetiaCourseUtils.getUserCoursePackageInfo().size();
            // Example: package "Accounting" with 3 packages gives "Accounting等3项", while a single
            // package shows only its name.
            courseTitle.setText(String.format("%s%s", item.getPackageName(), courseSize > 1 ? String.format("等%d项", courseSize) : ""));
        }

        TextView hintTitle = (TextView) findViewById(R.id.course_hint_title);
        String welcomeHintTitle = ZenvetiaCourseUtils.getWelcomeHeaderString();
        if (!TextUtils.isEmpty(welcomeHintTitle)) {
            hintTitle.setText(welcomeHintTitle);
        }

        TextView hintBody = (TextView) findViewById(R.id.course_hint_body);
        String welcomeHintBody = ZenvetiaCourseUtils.getWelcomeBodyString();
        if (!TextUtils.isEmpty(welcomeHintBody)) {
            hintBody.setText(welcomeHintBody);
        }

        View hintBtn = findViewById(R.id.course_hint_btn);
        hintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The server call runs on the UI thread after a 1000 ms delay. The local flag below does
        // not wait for it or depend on its outcome.
        ThreadHelper.postOnUIThread(new Runnable() {
            @Override
            public void run() {
                markVisited();
            }
        }, 1000);

        ZenvetiaCourseUtils.saveShowGuideView(true);
    }

    private void markVisited() {
        OkhttpUtilsExtend.post().url(NetConstance.getBkllDomain() + "v2/expire/status")
                .addParams("status", "1")
                .addTokenInfo()
                .build()
                .execute(new JSONObjectCallback2() {
                    // Both the response and the error are ignored, so a failed status update is
                    // not retried here.
                    @Override
                    public void onResponse(JSONObject response) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // The screen has no presenter logic of its own, so a plain base presenter is enough.
        return new MvpBasePresenter<>();
    }
}
