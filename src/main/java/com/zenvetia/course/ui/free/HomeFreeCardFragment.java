/*
 * Shows one free-course card and keeps its state in step with the clock. The course comes from the
 * fragment arguments, and a network request for today's free classes supplies a fresh
 * seconds-to-start value, read from the list at this card's index. getOpenCourseTime uses that
 * value to pick one of three states: a pre-start countdown or day count, a live countdown with a
 * join button, or an ended state. When the timer view reports it has stopped, onTimerStop moves
 * the card on to the next state. While the fragment is resumed, a Timer scrolls the comment list.
 */
package com.zenvetia.course.ui.free;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.greendao.daoutils.FreeCourseEntityUtil;
import com.zenvetia.core.greendao.entity.FreeCourseEntity;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.LoginDialogUtil;
import com.zenvetia.core.utils.ShareUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.customView.FreeCourseDownTimerView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the share dialog's click listener, the listener for its own buttons, and the countdown
 * view's stop listener, so those callbacks all land here and share the fields below.
 */
public class HomeFreeCardFragment extends Fragment implements FreeCourseShareDialog.FreeCourseShareDialogOnClickLister, View.OnClickListener, FreeCourseDownTimerView.OnTimerStopListner {
    private static final String TAG = HomeFreeCardFragment.class.getSimpleName();
    private FreeCourseEntity freeCourseEntity;
    private SimpleDraweeView courseTeacherHeadImage;
    private TextView courseName;
    private FreeCourseDownTimerView courseDownTimerView;
    private TextView teacherName;
    private TextView courseJoinIn;
    private TextView courseCommentNum;
    private ListView commentContentNum;
    private Button courseApplyBtn;
    private Button coursePlayOver;
    private TextView formStart;
    private Button courseUnApplyBtn;
    private TextView courseLiving;
    /**
     * Position used to pick this card's entry from the server's list of today's classes; it is
     * read from the "num" argument.
     */
    private int index = 0;

    private Activity act;

    /**
     * Registration flag: "1" means registered; any other value shows the apply button.
     */
    private String subscribe;
    private TimerTask task;
    private TimeTaskScroll timeTaskScroll;
    private Timer timer;
    /**
     * startTime and endTime are "yyyy-MM-dd HH:mm:ss" strings, built from the first 10 characters
     * of the lesson date plus the begin or end time.
     */
    private String startTime, endTime, lessonDateTime;
    /**
     * When true, the apply button opens the live video instead of registering.
     */
    private boolean isLiveVideo = false;
    private ImageView iv_top;
    /**
     * Set in milliseconds by getLiveTime, with -1 meaning already ended; setCourseDownTimerView
     * overwrites it with seconds.
     */
    private long liveTime;
    private int hours, min, seconds;
    /**
     * Becomes true once the live countdown has started, so onTimerStop can tell the end of a live
     * session from the end of the pre-start countdown.
     */
    private boolean isGOing = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        act = activity;
        // The "freeCard" argument must be set, because every later method reads freeCourseEntity
        // without a null check.
        freeCourseEntity = (FreeCourseEntity) getArguments().getSerializable("freeCard");
        index = getArguments().getInt("num");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // act is used as the Context and UI-thread runner in the rest of the code.
        act = (Activity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_free_course_cards, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView starts the network request before registerListener fills the fields. The
        // response callback cannot run until this main-thread call returns, and registerListener's
        // runnable runs immediately because it is already on the UI thread. So lessonDateTime and
        // liveTime are set before getOpenCourseTime reads them.
        initView(view);
        registerListener();
    }

    public void initView(View view) {
        courseTeacherHeadImage = (SimpleDraweeView) view.findViewById(R.id.item_free_course_cards_teacher_head);
        courseName = (TextView) view.findViewById(R.id.item_free_course_cards_course_name);
        courseDownTimerView = (FreeCourseDownTimerView) view.findViewById(R.id.item_free_course_cards_course_last_time);
        teacherName = (TextView) view.findViewById(R.id.item_free_course_cards_jiangshi_name);
        courseJoinIn = (TextView) view.findViewById(R.id.item_free_course_cards_join_in_num);
        courseCommentNum = (TextView) view.findViewById(R.id.item_free_course_cards_comment_num);
        commentContentNum = (ListView) view.findViewById(R.id.item_free_course_cards_comment_content);
        courseApplyBtn = (Button) view.findViewById(R.id.item_free_course_cards_apply_btn);
        coursePlayOver = (Button) view.findViewById(R.id.item_free_course_cards_apply_over_btn);
        formStart = (TextView) view.findViewById(R.id.item_free_course_cards_course_status);

        courseUnApplyBtn = (Button) view.findViewById(R.id.item_free_course_cards_unapply_btn);
        courseLiving = (TextView) view.findViewById(R.id.item_free_course_cards_course_living_text);
        iv_top = (ImageView) view.findViewById(R.id.item_free_course_cards_title);
        courseApplyBtn.setOnClickListener(this);
        coursePlayOver.setOnClickListener(this);
        courseUnApplyBtn.setOnClickListener(this);
        courseDownTimerView.setOnTimerStopListner(this);
        // The server's answer decides which countdown state the card shows, using
        // getOpenCourseTime.
        getTodayCurrentFreeClass();
    }

    private void registerListener() {
        // A 70dp square in pixels, used to decode the teacher image at the size it is displayed.
        final int dimenstion70 = (int) Utils.dip2px(this.act, 70);
        // Fills the views from the argument entity and derives the timing fields used later by
        // getOpenCourseTime and onTimerStop.
        if (act != null)
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RoundingParams roundingParams = RoundingParams.asCircle();
                    GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                            .setFailureImage(getResources().getDrawable(R.drawable.logo_default_course_image))
                            .setRoundingParams(roundingParams)
                            .build();
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(freeCourseEntity.getImgUrl()))
                            .setResizeOptions(new ResizeOptions(dimenstion70, dimenstion70)).setAutoRotateEnabled(true).build();

                    DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).build();
                    courseTeacherHeadImage.setHierarchy(hierarchy);
                    courseTeacherHeadImage.setController(controller);

                    courseName.setText(freeCourseEntity.getClassSubject());

                    teacherName.setText(freeCourseEntity.getClassOperator() + "\t" + freeCourseEntity.getClassOperatorDetail());
                    courseJoinIn.setText(freeCourseEntity.getPostSlaveCount() + "");
                    courseCommentNum.setText(freeCourseEntity.getPostReplyCount() + "");
                    //需要 根据订阅状态 设置显示状态
                    subscribe = freeCourseEntity.getRegisteredFlag();
                    // Picks which of the apply and unapply buttons is visible from the entity's
                    // registered flag.
                    getRegisteredStatus(subscribe);
                    // Keeps only the "yyyy-MM-dd" part, so the lesson date must have at least 10
                    // characters.
                    lessonDateTime = freeCourseEntity.getLessonDate().substring(0, 10);
                    startTime = lessonDateTime + " " + freeCourseEntity.getBeginTime();
                    endTime = lessonDateTime + " " + freeCourseEntity.getEndTime();
                    // Milliseconds until the lesson ends, or -1 if it has ended or cannot be
                    // parsed.
                    liveTime = getLiveTime();
                }
            });


    }

    private void getRegisteredStatus(String subscribe) {
        // The flag must not be null, or equals throws.
        if (subscribe.equals("1")) {
            courseApplyBtn.setVisibility(View.GONE);
            courseUnApplyBtn.setVisibility(View.VISIBLE);
        } else {
            //显示报名按钮
            courseApplyBtn.setVisibility(View.VISIBLE);
            courseUnApplyBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Not logged in shows the login dialog. Logged in, the apply button either joins the live
        // stream, when isLiveVideo is true, or sends a registration.
        if (v.getId() == R.id.item_free_course_cards_apply_btn) {
            if (AccountUtils.getLoginStatus(act)) {
                if (isLiveVideo) {
                    if (freeCourseEntity != null) {
                        UserActionStatisticUtil.recordAction(act, "livingnow", "freeclass", freeCourseEntity.getClassId());
                        // A null live status is passed as 0; otherwise it must be a decimal
                        // string, or parseInt throws.
                        ModuleIntent.intentVideoForData(freeCourseEntity.getLiveWebcastid(), freeCourseEntity.getLessonName(), freeCourseEntity.getClassId(),
                                "",
                                true, 0, freeCourseEntity.getLiveStatus()==null?0: Integer.parseInt(freeCourseEntity.getLiveStatus()), 0, freeCourseEntity.getClassId(),
                                freeCourseEntity.getClassSubject(), freeCourseEntity.getBeginTime(), "ONLIVE", false, freeCourseEntity.getLiveProvider(), true);
                    }
                } else {
                    UserActionStatisticUtil.recordAction(act, "application", "freeclass", freeCourseEntity.getClassId());
                    //报名
                    getFreeClassApply();

                }
            } else {
                LoginDialogUtil.showLoginDialog(act);
            }
        } else if (v.getId() == R.id.item_free_course_cards_unapply_btn) {
            Log.d("tester", "freeCourseEntity.postMasterId"+freeCourseEntity.postMasterId);
            UserActionStatisticUtil.recordAction(act, "lesson_tiezi", "freeclass", freeCourseEntity.getClassId());
            // The unapply button, shown once registered, opens the course's discussion post by its
            // master id.
            ARouter.getInstance().build("/bbs/postdetail").withInt("postMasterId", freeCourseEntity.postMasterId).navigation();
        } else if (v.getId() == R.id.item_free_course_cards_apply_over_btn) {
            //进入活动帖子
            UserActionStatisticUtil.recordAction(act, "livingover", "freeclass", freeCourseEntity.getClassId());
            ARouter.getInstance().build("/bbs/postdetail").withInt("postMasterId", freeCourseEntity.postMasterId).navigation();
        }
    }

    /**
     * 设置Listview评论滚动文字
     */
    public void setCommentContent() {
        // A new Timer is made on each resume because a cancelled java.util.Timer cannot take new
        // tasks.
        timer = new Timer();
        timeTaskScroll = new TimeTaskScroll(act, commentContentNum, freeCourseEntity.getAlbumContent());
        // Starts after 20 ms and repeats every 20 ms, so the list scrolls about 50 pixels a
        // second.
        timer.schedule(timeTaskScroll, 20, 20);
    }

    private void stopTimer() {
        if (timer != null && timeTaskScroll != null) {
            timer.cancel();
            timeTaskScroll.cancel();
        }
    }

    /**
     * Binds the comment adapter when it is constructed. On each tick it posts a message so the
     * scroll runs on the handler's thread rather than the Timer thread.
     */
    private class TimeTaskScroll extends TimerTask {
        private ListView listView;

        TimeTaskScroll(Context context, ListView listView, List<String> dataList) {
            this.listView = listView;
            listView.setAdapter(new CommentRollingAdapter(context, dataList));
        }

        @Override
        public void run() {
            Message message = handler.obtainMessage();
            handler.sendMessage(message);
        }

        /**
         * The no-argument Handler binds to the looper of the thread that builds this task; that is
         * the main thread when onResume calls setCommentContent.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Scrolls by 1 pixel over 0 ms, giving a continuous crawl.
                listView.smoothScrollBy(1, 0);
            }
        };
    }

    public void onShowShare(int classId) {
        FreeCourseShareDialog courseShareDialog = new FreeCourseShareDialog(act, R.style.shareDialogTheme, this);
        courseShareDialog.setRelId(classId);
        // Only shown while the activity is alive, so the dialog is not added to a finishing
        // window.
        if (act != null && !act.isFinishing())
            courseShareDialog.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * diff is the number of seconds until the class starts. A positive value shows a countdown or
     * a day count. Zero or less shows live or ended, depending on liveTime.
     */
    public void getOpenCourseTime(final String diff) {
        if (act != null)
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // diff must be a decimal integer string, or parseInt throws inside the UI
                    // runnable.
                    int timedate = Integer.parseInt(diff);
                    Long.parseLong(diff);
                    if (timedate > 0) {
                        courseDownTimerView.setVisibility(View.VISIBLE);
                        // Example with 5400: hours = 1, min = (5400 - 3600) / 60 = 30, seconds =
                        // 1800 % 60 = 0. Exactly 3600 takes the else branch: 0 hours, 60 minutes,
                        // 0 seconds.
                        if (timedate > 3600) {
                            hours = timedate / 3600;
                            min = (timedate - hours * 3600) / 60;
                            seconds = (timedate - 3600) % 60;
                        } else {
                            hours = 0;
                            min = timedate / 60;
                            seconds = timedate % 60;
                        }

                        // A day or more away always shows the day count; below that, it still
                        // depends on whether the lesson is on a later calendar day.
                        if (hours >= 24) {
                            //超过一天的显示页面
                            showDayOver24Hours();
                        } else {
                            //判断是否是今天，
                            //是：直接显示倒计时
                            //否：显示天数
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
                                Date date = sdf.parse(lessonDateTime);
                                Calendar calLesson = Calendar.getInstance();
                                calLesson.setTime(date);
                                // Year times 1000 plus day of year. Day of year never reaches
                                // 1000, so comparing these ints compares calendar days, including
                                // across a year boundary.
                                int day1 = calLesson.get(Calendar.YEAR) * 1000 + calLesson.get(Calendar.DAY_OF_YEAR);

                                Calendar cd = Calendar.getInstance();
                                cd.setTimeInMillis(System.currentTimeMillis());
                                int day2 = cd.get(Calendar.YEAR) * 1000 + cd.get(Calendar.DAY_OF_YEAR);
                                // The lesson is on a later day but less than 24 hours away, for
                                // example late tonight to early tomorrow, so it shows a day count
                                // rather than a clock.
                                if (day1 > day2) {
                                    showDayOver24Hours();
                                } else {
                                    //课程倒计时显示时间
                                    courseDownTimerView.start();
                                    courseDownTimerView.setTime(hours, min, seconds);
                                }
                            } catch (Exception ex) {
                                Log.e(TAG, "run: 免费课日期处理Error");
                            }
                        }

                    } else {
                        // Started: a positive liveTime means the end time is still ahead, so the
                        // card switches to live mode and counts down to the end.
                        if (liveTime > 0) {
                            //已经开始上课
                            courseDownTimerView.setVisibility(View.GONE);
                            courseLiving.setVisibility(View.VISIBLE);
                            courseApplyBtn.setVisibility(View.VISIBLE);
                            courseUnApplyBtn.setVisibility(View.GONE);
                            formStart.setVisibility(View.GONE);
                            courseApplyBtn.setText("去上课");
                            // From now on, the apply button opens the live stream.
                            isLiveVideo = true;
                            setCourseDownTimerView();
                        } else {
                            //显示课程已经结束
                            formStart.setVisibility(View.GONE);
                            courseLiving.setText("课程已结束");
                            courseLiving.setVisibility(View.VISIBLE);
                            coursePlayOver.setVisibility(View.VISIBLE);
                            courseApplyBtn.setVisibility(View.GONE);
                            courseUnApplyBtn.setVisibility(View.GONE);
                            isLiveVideo=false;
                        }

                    }
                }
            });
    }

    /**
     * Swaps the header image and shows whole days until the end of the lesson day.
     */
    private void showDayOver24Hours() {
//            超过24小时
        iv_top.setImageResource(R.drawable.free_course_advance);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
            Date date = sdf.parse(lessonDateTime);
            Calendar ca = Calendar.getInstance();
            ca.setTime(date);
            ca.add(Calendar.DATE, 1);
            // The last millisecond of the lesson date, found by taking the next midnight minus 1
            // ms.
            long tomorrowMillis = ca.getTimeInMillis() - 1;
            long currentMillis = System.currentTimeMillis();
            long diffMillis = tomorrowMillis - currentMillis;
            // Integer division drops part days. For example, 50 hours to the end of the lesson day
            // gives 180,000,000 ms, which divides to 2 days.
            int dayMillis = (int) (diffMillis / (1000 * 60 * 60 * 24));
            courseDownTimerView.setDay(dayMillis);
        } catch (Exception ex) {
            Log.e(TAG, "run: 免费课日期处理Error");
        }
    }

    /**
     * Converts liveTime from ms to seconds and starts the countdown to the lesson end. Setting
     * isGOing lets onTimerStop treat the next stop as the session ending.
     */
    public void setCourseDownTimerView() {
        //直播中显示直播倒计时
        if (liveTime > 3600 * 1000) {
            // For example, 5,400,000 ms becomes 5400 s, giving hours 1, min 30, seconds 0. After
            // this, liveTime holds seconds.
            liveTime = liveTime / 1000;
            hours = (int) (liveTime / 3600);
            min = (int) (liveTime - hours * 3600) / 60;
            seconds = (int) (liveTime - 3600) % 60;
        } else {
            liveTime = liveTime / 1000;
            hours = 0;
            min = (int) (liveTime / 60);
            seconds = (int) (liveTime % 60);
        }
        courseDownTimerView.setTime(hours, min, seconds);
        courseDownTimerView.start();
        isGOing = true;

    }

    public long getLiveTime() {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long end_diff = 0;
        // If either time is null or fails to parse, end_diff stays 0, so the result below is
        // negative and -1 is returned.
        if (startTime != null && endTime != null) {
            try {
                sdr.parse(startTime).getTime();
                end_diff = sdr.parse(endTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Returns the milliseconds left until endTime, or -1 once it has passed.
        long currentTimes = System.currentTimeMillis();
        long end_diff_result = end_diff - currentTimes;
        //显示剩余直播时间
        return end_diff_result <= 0 ? -1 : end_diff_result;
    }

    @Override
    public void onShareSession() {
        ShareUtils.sharePageToWeChatSession(act, freeCourseEntity.getLessonName(), freeCourseEntity.getCircleShareSubject(), freeCourseEntity.getShareUrl(), null);

    }

    @Override
    public void onShareTimeline() {
        if (act != null)
            ShareUtils.sharePageToWeChatTimeline(act, freeCourseEntity.getLessonName(), freeCourseEntity.getCircleShareSubject(), freeCourseEntity.getShareUrl(), null);
    }

    @Override
    public void onShateGotoBBS() {
        // Same destination as the unapply and ended buttons: the course's discussion post.
        ARouter.getInstance().build("/bbs/postdetail").withInt("postMasterId", freeCourseEntity.postMasterId).navigation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels both the Timer and its task so no scroll messages are posted while paused.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause: each resume makes a fresh Timer and adapter for the comment list.
        setCommentContent();
    }

    /**
     * 免费课程报名接口
     */
    public void getFreeClassApply() {
        // Sends userId, classId, the SDK level and the app version name. The UI is updated only in
        // the callbacks below.
        ZenvetiaOkHttp.post().
                url(NetConstant.NET_GET_FREE_CLASS_APPLY)
                .putParams("userId", AccountUtils.getUserId(act))
                .putParams("classId", String.valueOf(freeCourseEntity.getClassId()))
                .putParams("osVersion", "android-" + Build.VERSION.SDK_INT)
                .putParams("appVersion", Utils.getAppVersionName(act))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(TAG, "getFreeClassApply onError " + id);
                        showApplyResult("报名失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any delivered response counts as a successful registration; the body is
                        // not read.
                        onShowShare(freeCourseEntity.getClassId());
                        subscribe = "1";
                        freeCourseEntity.setRegisteredFlag(subscribe);
                        // The joined count is raised locally by one instead of being reloaded from
                        // the server.
                        int joinInPeople = freeCourseEntity.getPostSlaveCount() + 1;
                        freeCourseEntity.setPostSlaveCount(joinInPeople);
                        courseJoinIn.setText(joinInPeople + "");
                        getRegisteredStatus(subscribe);


                    }
                });

    }

    /**
     * Posts the toast to the UI thread so it can be called from a network callback; nothing is
     * shown once act is null.
     */
    private void showApplyResult(final String content) {
        if (act != null)
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastManager.showText(act, content);

                }
            });
    }

    @Override
    public void onTimerStop() {
        // The live countdown ran out, so the card shows ended. The registered-state button stays
        // available for the discussion post.
        if (isGOing) {
            liveTime = -1;
            courseLiving.setText("课程已结束");
            courseApplyBtn.setVisibility(View.GONE);
            courseUnApplyBtn.setVisibility(View.VISIBLE);
        } else {
            // The pre-start countdown ran out, so diff is marked -1 (started) and the card moves
            // into live mode with a fresh end-of-lesson countdown.
            freeCourseEntity.setDiff("-1");
            courseDownTimerView.setVisibility(View.GONE);
            courseLiving.setVisibility(View.VISIBLE);
            courseApplyBtn.setVisibility(View.VISIBLE);
            courseUnApplyBtn.setVisibility(View.GONE);
            courseApplyBtn.setText("去上课");
            formStart.setVisibility(View.GONE);
            // Recomputed in ms here, because setCourseDownTimerView expects milliseconds and
            // converts them itself.
            liveTime = getLiveTime();
            isLiveVideo = true;
            setCourseDownTimerView();
        }

    }

    /**
     * Fetches today's free classes, with user id and version info, to get an up-to-date
     * seconds-to-start value for this card.
     */
    public void getTodayCurrentFreeClass() {
        ZenvetiaOkHttp.post()
                .url(NetConstant.NET_GET_TODAY_CURRENT_FREE_CLASS)
                .addUserId(act)
                .addVersionInfo(act)
                .build()
                .execute(new JSONArrayCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(TAG, "getTodayCurrentFreeClass onError " + id);
                        // On failure, falls back to the diff stored in the argument entity, which
                        // may be stale.
                        getOpenCourseTime(freeCourseEntity.getDiff());
                    }

                    @Override
                    public void onResponse(JSONArray response, int id) {
                        if (response == null) {
                            getOpenCourseTime(freeCourseEntity.getDiff());
                        } else {
                            List<FreeCourseEntity> freeCourseEntityList = null;
                            try {
                                // A parse failure is only logged, so the card keeps its initial
                                // views and no countdown state is chosen.
                                freeCourseEntityList = FreeCourseEntityUtil.parseFromJsonArray(response);
                                getCourseEntityForNet(freeCourseEntityList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void getCourseEntityForNet(List<FreeCourseEntity> freeCourseEntityList) {
        // An empty list, or one with no entry at index, leaves the card unchanged. Only the diff
        // is taken from the server entry; all other shown data comes from the arguments.
        if (freeCourseEntityList != null && freeCourseEntityList.size() != 0) {
            if (freeCourseEntityList.size() > index) {
                getOpenCourseTime(freeCourseEntityList.get(index).getDiff());
            }
        }
    }
}
