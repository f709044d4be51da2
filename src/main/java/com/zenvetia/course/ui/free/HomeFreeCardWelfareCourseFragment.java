/*
 * Shows a single welfare course card whose button plays that course's free video. newFragment
 * stores the lesson id in the arguments; onCreateView reads it back, binds the button with
 * ButterKnife and posts a request for that lesson's free classes, keeping the first entry
 * returned. The click handler acts only once that entry has arrived, so taps before a response, or
 * after an empty or failed one, do nothing. The host must be a HomeFreeCourseActivity, because
 * onAttach casts to it.
 */
package com.zenvetia.course.ui.free;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.greendao.daoutils.FreeCourseEntityUtil;
import com.zenvetia.core.greendao.entity.FreeCourseEntity;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeFreeCardWelfareCourseFragment extends Fragment implements View.OnClickListener{

    private HomeFreeCourseActivity act;
    /**
     * Stays -1 when no argument is given; it is still sent as lessonId and recorded with the click
     * statistic.
     */
    private int courseId = -1;
    /**
     * Null until a non-empty response arrives; onClick checks it before doing anything.
     */
    private FreeCourseEntity freeCourseEntity;
    private static final String TAG = HomeFreeCardWelfareCourseFragment.class.getSimpleName();

    /**
     * The id goes through the arguments Bundle, so Android restores it when it recreates the
     * fragment.
     */
    public static HomeFreeCardWelfareCourseFragment newFragment(int courseId){
        HomeFreeCardWelfareCourseFragment fragment = new HomeFreeCardWelfareCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        act = (HomeFreeCourseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.item_free_welfare_course_cards,container,false);
        // getDatas runs before the request so courseId is set, and bind runs before
        // setOnClickListener because btnCurse is null until it is bound.
        getDatas();
        ButterKnife.bind(this,view);
        btnCurse.setOnClickListener(this);
        getWelfareFreeClass();
        return view;
    }


    private void getDatas() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            // Falls back to -1 when the key is missing, the same as when there is no bundle.
            courseId = bundle.getInt("courseId", -1);
        }
    }

    @BindView(R.id.item_free_course_cards_live_btn)
    Button btnCurse;

    private void getWelfareFreeClass() {
        // Sends the user id, lesson id, a fixed channel code and the OS and app versions; for
        // example, SDK level 28 gives the osVersion "Android-28".
        ZenvetiaOkHttp.post()
                .url(NetConstant.GET_FREE_CLASS_BY_LESSON_ID)
                .putParams("userId", AccountUtils.getIntUserId(act))
                .putParams("lessonId", courseId)
                .putParams("channelCode", "CS_APP_ANDROID")
                .putParams("osVersion", "Android-" + Build.VERSION.SDK_INT)
                .putParams("appVersion", Utils.getAppVersionName(act))
                .build()
                .execute(new JSONArrayCallback() {
                    @Override
                    public void onResponse(JSONArray response, int id) {
                        Log.i("devprobe", "onResponse: "+response);
                        if (response != null) {
                            try {
                                List<FreeCourseEntity> list = FreeCourseEntityUtil.parseFromJsonArray(response);
                                // Only the first element is kept; an empty list leaves any earlier
                                // entity in place.
                                if (list != null && list.size() > 0) {
                                    freeCourseEntity = list.get(0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Defers to the base callback, so freeCourseEntity keeps its previous
                        // value, null by default.
                        super.onError(call, e, id);
                    }
                });
    }

    @Override public void onClick(View v) {
        if (freeCourseEntity != null) {
            //点击播放免费视频,活动页面点击直播可听
            UserActionStatisticUtil.recordAction(act, "golearning", "Welfarepage", courseId);
            // An empty webcast id shows a toast instead of playing; the title passed is a fixed
            // string rather than the entity's lesson name, and classVideo is parsed to a number,
            // or 0 when null.
            if (!freeCourseEntity.getPlayWebcastid().equals("")) {
                String courseName = "【职薪翻倍课】一分钟教你成为汇报达人";
                ModuleIntent.intentVideoForData(freeCourseEntity.getPlayWebcastid(),
                        courseName,
                        freeCourseEntity.getClassVideo() == null ? 0L :  Integer.parseInt(freeCourseEntity.getClassVideo()),
                        "", true, 0, 4, -1,
                        freeCourseEntity.getClassVideo() == null ? 0L : Integer.parseInt(freeCourseEntity.getClassVideo()),
                        "", "", "POINT", false, freeCourseEntity.getLiveProvider(), true);
            } else {
                ToastManager.showText(act, "视频正在准备请稍后观看");
            }
        }
    }
}
