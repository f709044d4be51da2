/*
 * Fills a schedule list with two kinds of rows, lessons and mock exams, chosen per position from
 * the first character of each entry's type. setEntity supplies the list, getItemViewType picks the
 * row kind, onCreateViewHolder inflates a LessonVH or MockVH, and onBindViewHolder hands the entry
 * to that holder's bindData. Lesson rows turn the entry into a CourseEntity that their click
 * handlers later read to open live, point or make-up video, courseware, homework, preview or
 * teacher screens. Mock rows keep the raw entry and route taps by its status code to exam guide,
 * exam, analysis or result screens, native for the "new" paper source and a web page for "old".
 */
package com.zenvetia.course.ui.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.entity.CoursewareMakeUpEntity;
import com.zenvetia.core.utils.TimeUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.NewScheduleListEntity;
import com.zenvetia.course.ui.video.VideoMakeMissdLessonLintener;
import com.zenvetia.course.ui.video.VideoMakeMissdlessonDialog;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.zenvetia.course.ui.vip.CoursewareDialog;
import com.zenvetia.course.ui.vip.HomeworkDialog;
import com.zenvetia.course.util.CourseUtils;
import com.zenvetia.course.util.VIdeoUtils;

import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScheduleMainListAdapter extends
                                   RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compared with the value getItemViewType returns, which is the first character of the entry's
     * type string widened to int.
     */
    private int TYPE_LESSON = '\u006c';
    private int TYPE_MOCK   = '\u006d';

    /**
     * Held by reference from setEntity; null until then, in which case getItemCount reports 0 and
     * nothing is bound.
     */
    private List<NewScheduleListEntity.DataEntity> mMainListEntity;
    /**
     * Hosting activity, used as the context for inflation, toasts, dialogs and startActivity, and
     * as the source of the shared date format in LessonVH.bindData.
     */
    private NewScheduleActivity act;

    ScheduleMainListAdapter(Context context) {
        // The cast throws ClassCastException unless the adapter is created with a
        // NewScheduleActivity.
        act = (NewScheduleActivity) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int       viewType) {

        LayoutInflater inflater = LayoutInflater.from(act);

        // Only a view type equal to TYPE_LESSON gets a lesson row; every other value, including
        // the 0 returned for an out-of-range position, gets a mock row. Inflating with
        // attachToRoot false lets RecyclerView attach the row itself.
        return viewType == TYPE_LESSON
               ? new LessonVH(inflater.inflate(R.layout.schedule_list_item_course, parent, false))
               : new MockVH(inflater.inflate(R.layout.schedule_list_item_mock, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Requires setEntity to have supplied a list; RecyclerView binds only positions below
        // getItemCount, so the index is in range.
        NewScheduleListEntity.DataEntity e = mMainListEntity.get(position);

        // Dispatch goes by holder class, so each holder's bindData receives the same entry
        // regardless of how its fields are filled.
        if (holder instanceof LessonVH) {
            LessonVH lessonVH = (LessonVH) holder;
            lessonVH.bindData(e);
        } else if (holder instanceof MockVH) {
            MockVH mockVH = (MockVH) holder;
            mockVH.bindData(e);
        }

    }

    /**
     * exam guide
     */
    private void intoExamGuide(NewScheduleListEntity.DataEntity entity) {

        // A null entity does nothing; a null or empty paper source shows a failure toast instead
        // of navigating.
        if (entity != null) {
            if (TextUtils.isEmpty(entity.getPaperIdSource())) {
                ToastManager.showText(act, "请求模考信息失败");
            } else {
                // "new" opens the native guide with the exam id and order detail id; "old" opens
                // the exam URL in the web activity; any other non-empty source does nothing.
                if (entity.getPaperIdSource().equals("new")) {
                    ModuleIntent.intentExamGuide(entity.getExerciseExamId(), entity.getOrdDetailId());
                } else if (entity.getPaperIdSource().equals("old")) {
                    // appendUri adds token=exam to the exam URL's query, keeping any existing
                    // query parameters.
                    String resultUrl =
                        appendUri(entity.getExamUrl(), "token=exam");
                    // The web route receives both the tokenized URL and a tokenType of EXAM.
                    ARouter.getInstance()
                           .build("/app/ZenvetiaWebActivity")
                           .withString("url", resultUrl)
                           .withString("tokenType", "EXAM")
                           .navigation();
                }
            }
        }

    }

    /**
     * into exam
     */
    private void intoExam(NewScheduleListEntity.DataEntity entity) {

        // Same branching as intoExamGuide, but the "new" path opens the exam itself, passing the
        // exam name (empty when null), exam id, paper id and 0.
        if (entity != null) {
            if (TextUtils.isEmpty(entity.getPaperIdSource())) {
                ToastManager.showText(act, "请求模考信息失败");
            } else {
                if (entity.getPaperIdSource().equals("new")) {
                    ModuleIntent.intentExam(entity.getMockExamName() == null ? "" : entity.getMockExamName(),
                                            entity.getExerciseExamId(), entity.getExercisePaperId(), 0);
                } else if (entity.getPaperIdSource().equals("old")) {
                    // The "old" path uses the same exam URL as the guide, not the detail URL used
                    // by the analysis and result screens.
                    String resultUrl =
                        appendUri(entity.getExamUrl(), "token=exam");
                    ARouter.getInstance()
                           .build("/app/ZenvetiaWebActivity")
                           .withString("url", resultUrl)
                           .withString("tokenType", "EXAM")
                           .navigation();
                }
            }
        }

    }

    /**
     * into exam analysis
     */
    private void intoExamAnalysis(NewScheduleListEntity.DataEntity entity) {

        // Same branching as intoExam, except that the "old" path opens getShowDetailUrl instead of
        // getExamUrl.
        if (entity != null) {

            if (TextUtils.isEmpty(entity.getPaperIdSource())) {
                ToastManager.showText(act, "请求模考信息失败");
            } else {

                // The emptiness check repeats the outer test and is always true in this branch, so
                // only the equals comparison decides the route.
                if (!TextUtils.isEmpty(entity.getPaperIdSource())
                    && entity.getPaperIdSource().equals("new")) {

                    ModuleIntent.intentExamAnalysis(entity.getMockExamName() == null ? "" : entity.getMockExamName(),
                                                    entity.getExerciseExamId(), entity.getExercisePaperId(), 0);
                } else if (!TextUtils.isEmpty(entity.getPaperIdSource())
                           && entity.getPaperIdSource().equals("old")) {

                    String aimUrl = appendUri(entity.getShowDetailUrl(), "token=exam");
                    ARouter.getInstance()
                           .build("/app/ZenvetiaWebActivity")
                           .withString("url", aimUrl)
                           .withString("tokenType", "EXAM")
                           .navigation();
                }
            }

        }


    }

    /**
     * into exam result
     */
    private void intoExamResult(NewScheduleListEntity.DataEntity entity) {
        // Identical to intoExamAnalysis except that the "new" path calls intentExamResult.
        if (entity != null) {

            if (TextUtils.isEmpty(entity.getPaperIdSource())) {
                ToastManager.showText(act, "请求模考信息失败");
            } else {

                // As in intoExamAnalysis, only the equals comparison picks "new" or "old"; other
                // sources do nothing.
                if (!TextUtils.isEmpty(entity.getPaperIdSource())
                    && entity.getPaperIdSource().equals("new")) {

                    ModuleIntent.intentExamResult(entity.getMockExamName() == null ? "" : entity.getMockExamName(),
                                                  entity.getExerciseExamId(), entity.getExercisePaperId(), 0);
                } else if (!TextUtils.isEmpty(entity.getPaperIdSource())
                           && entity.getPaperIdSource().equals("old")) {

                    String aimUrl = appendUri(entity.getShowDetailUrl(), "token=exam");
                    ARouter.getInstance()
                           .build("/app/ZenvetiaWebActivity")
                           .withString("url", aimUrl)
                           .withString("tokenType", "EXAM")
                           .navigation();
                }
            }
        }

    }

    /**
     * 在链接后追加查询参数
     */
    private static String appendUri(String uri, String appendQuery) {

        // Starts empty, so a null uri or null appendQuery returns "" rather than null.
        String result = "";
        if (uri != null && appendQuery != null) {

            // 解析失败时保留原链接
            result = uri;
            try {
                // Parsing can throw URISyntaxException, which the catch below absorbs.
                URI oldUri = new URI(uri);

                // getQuery returns the decoded query; with none, the new query is just
                // appendQuery, otherwise it is joined with &. For example, a=1 becomes
                // a=1&token=exam, and no query becomes token=exam.
                String newQuery = oldUri.getQuery();
                if (newQuery == null) {
                    newQuery = appendQuery;
                } else {
                    newQuery += "&" + appendQuery;
                }

                // The five-argument constructor rebuilds the URI from scheme, authority, path, the
                // new query and fragment, quoting characters illegal in each part, so the fragment
                // stays after the query.
                URI newUri = new URI(oldUri.getScheme(), oldUri.getAuthority(),
                                     oldUri.getPath(), newQuery, oldUri.getFragment());


                result = newUri.toString();

            } catch (Exception e) {
                // On any failure result still holds the unchanged input string.
                e.printStackTrace();
            }

        }

        return result;
    }

    @Override
    public int getItemCount() {
        return mMainListEntity == null ? 0 : mMainListEntity.size();
    }

    @Override
    public int getItemViewType(int position) {

        int viewType;
        // Positions past the end of the list fall back to the default type, which
        // onCreateViewHolder treats as a mock row.
        if (mMainListEntity != null && mMainListEntity.size() > position) {

            NewScheduleListEntity.DataEntity e    = mMainListEntity.get(position);
            // getType must be non-null and non-empty here, since charAt(0) throws otherwise.
            String                           type = e.getType();
            Log.i("G_C", "getItemViewType: " + type.charAt(0) + " " + position);
            // The char is widened to its numeric code, which is compared against TYPE_LESSON in
            // onCreateViewHolder.
            viewType = type.charAt(0);
        } else {
            viewType = super.getItemViewType(position);
        }

        return viewType;
    }

    public void setEntity(List<NewScheduleListEntity.DataEntity> mMainListEntity) {

        // The list is stored as passed and every row is rebound, so later edits to the same list
        // show up only after another notify.
        this.mMainListEntity = mMainListEntity;
        notifyDataSetChanged();
    }

    public void commToast(final String content) {
        // Posting to the UI thread lets this be called from any thread; MockVH uses it for its
        // not-started toast.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastManager.showText(act, content);
            }
        });
    }

    /**
     * Returns null for a null entry, otherwise a new CourseEntity that LessonVH keeps for its
     * click handlers.
     */
    private CourseEntity ChangeToCourseEntity(NewScheduleListEntity.DataEntity dataEntity) {
        CourseEntity e = null;
        if (dataEntity != null) {
            e = new CourseEntity();

            e.setAttendClassTime(dataEntity.getAttendClassTime());
            e.setAudioURL(dataEntity.getAudioURL());
            e.setTeacherAvatar(dataEntity.getTeacherAvatar());
            // Integer flags from the entry become booleans here: isAttend is true only for 1.
            e.setIsAttend(dataEntity.getIsAttend() == 1);
            e.setCourseTeacherName(dataEntity.getAttendClassTeacher());
            e.setQuizzesFinished(dataEntity.getIsQuizzesFinished() == 0);
            e.setProductionName(dataEntity.getPackageName());
            e.setCourseLiveStatus(dataEntity.getCourseLiveStatus());
            e.setHomeWorkId(dataEntity.getHomeworkId());
            e.setIsTraining(dataEntity.getIsTraining());
            e.setIsExpired(dataEntity.getIsExpired());
            e.setAttendClassDate(dataEntity.getAttendClassDate());
            e.setLiveProvider(dataEntity.getLiveProvider());
            // The entry's id becomes the course id and its teach unit name becomes the course
            // name, which later screens receive through this entity.
            e.setCourseId(dataEntity.getId());
            e.setCourseName(dataEntity.getTeachUnitName());
            e.setTeacherId(dataEntity.getTeacherId());
            e.setPlayWebcastIdForMakeUp(dataEntity.getPlayWebCastIdForMakeUp());
            e.setType(dataEntity.getType());
            e.setQuizzesGroupId(dataEntity.getQuizzesGroupId());
            e.setReplayState(dataEntity.getReplayState());
            e.setLiveProviderMakeUp(dataEntity.getLiveProviderMakeUp());
            e.setCourseOnShowId(dataEntity.getCourseOnShowId());

            // 补课课件

            NewScheduleListEntity.DataEntity.AttachmentForMakeUpEntity amue =
                dataEntity.getAttachmentForMakeUp();
            // The make-up courseware is set only when the entry carries an attachment; otherwise
            // the entity's make-up PDF field is left untouched.
            if (amue != null) {

                // The PDF id is turned into a string by concatenating it with "".
                e.setPdfUrlForMakeUp(new CoursewareMakeUpEntity(amue.getPdfNameForMakeUp(),
                                                                 amue.getPdfReadTimeForMakeUp(),
                                                                 amue.getPdfIdForMakeUp() + "",
                                                                 amue.getPdfUrlForMakeUp(),
                                                                 amue.getPdfSizeForMakeUp(),
                                                                 amue.getTeachUnitId()));
            }
            // Work counts as finished only when the entry's flag is 1.
            e.setIsWorkFinished(dataEntity.getIsWorkFinished() == 1);

            e.setPreparePostUrl(dataEntity.getPreparePostUrl());
            // The entity's start time comes from the entry's begin time.
            e.setStartTime(dataEntity.getBeginTime());
            e.setPlayWebcastId(dataEntity.getPlayWebcastId());
        }

        return e;
    }


    /**
     * Row holder for lessons; it listens to its own buttons through onClick and receives callbacks
     * from the make-up dialog through VideoMakeMissdLessonLintener.
     */
    class LessonVH extends RecyclerView.ViewHolder implements
                                                   VideoMakeMissdLessonLintener, View.OnClickListener {

        @BindView(R.id.schedule_list_item_course_time)
        TextView         time;
        @BindView(R.id.schedule_list_item_course_status)
        TextView         status;
        @BindView(R.id.schedule_list_item_course_name)
        TextView         name;
        @BindView(R.id.schedule_list_item_course_packagename)
        TextView         packageName;
        @BindView(R.id.schedule_list_item_course_btn1)
        TextView         btnDownload;
        @BindView(R.id.schedule_list_item_course_btn2)
        TextView         btnWork;
        @BindView(R.id.schedule_list_item_course_btn3)
        TextView         btnMakeUp;
        @BindView(R.id.schedule_list_item_course_btn_pre)
        TextView         btnPre;
        @BindView(R.id.schedule_list_item_course_teacherName)
        TextView         teacherName;
        @BindView(R.id.schedule_list_item_course_portrait)
        SimpleDraweeView protrait;
        @BindView(R.id.schedule_list_item_course_btndivide)
        View             bottomBarDivide;

        /**
         * Rebuilt from the entry on every bindData, so click handlers act on the most recently
         * bound entry; button listeners are attached only after it is set.
         */
        private CourseEntity courseEntity;

        LessonVH(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated LessonVH binding before any of them
            // is used.
            ButterKnife.bind(this, itemView);
            // The whole-row listener is attached once here and reads courseEntity at tap time, so
            // it follows recycling without being reattached.
            itemView.setOnClickListener(getLessonItemClickListener());
        }

        /**
         * 取上课时间段的开始时间
         */
        private String getClassStartTime(String attendClassTime) {

            String s;
            if (attendClassTime == null) {
                s = "";
            } else {
                // Splits the time range on dashes and keeps the first part: "19:00-21:00" yields
                // "19:00", and a string without a dash is returned whole.
                String[] times = attendClassTime.split("-");

                // split never returns null, but a string made only of dashes, such as "-", gives
                // an empty array, which yields "".
                s = times == null || times.length == 0 ? "" : times[0];
            }

            return s;
        }

        private View.OnClickListener
        getLessonItemClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before the first bind, when courseEntity is still null, are ignored.
                    if (LessonVH.this.courseEntity != null) {

                        // The tap is logged before the expiry check, so expired courses are
                        // counted too.
                        UserActionStatisticUtil.recordAction(act, "sc_class", "schedulepage",
                                                             LessonVH.this.courseEntity.getCourseId().intValue()
                        );

                        // Expired courses show the out-of-date dialog with the expired lesson
                        // name, or "课程" (course) when it is empty, and never open video.
                        if (LessonVH.this.courseEntity.getIsExpired() == 1) {


                            String s =
                                TextUtils.isEmpty(LessonVH.this.courseEntity.getExpiredLessonName())
                                ? "课程" : LessonVH.this.courseEntity.getExpiredLessonName();


                            // 过期提示条
                            VIdeoUtils.CourseOutOfDateDialog(act, s,
                                                             String.valueOf(
                                                                 LessonVH.this.courseEntity.getCourseId()
                                                             )
                            );

                        } else {

                            // Video opens only with a live provider; without one a toast says the
                            // course cannot be watched yet.
                            if (LessonVH.this.courseEntity != null
                                && !TextUtils.isEmpty(LessonVH.this.courseEntity.getLiveProvider())) {

                                // A second tap event is logged with the course id passed as a
                                // string.
                                UserActionStatisticUtil.recordAction(act, "choose_goclass", "subjectpage",
                                                                     LessonVH.this.courseEntity.getCourseId() + ""
                                );

                                String liveProvider = LessonVH.this.courseEntity.getLiveProvider();

                                String attendClassDate =
                                    LessonVH.this.courseEntity.getAttendClassDate() == null
                                    ? "" : LessonVH.this.courseEntity.getAttendClassDate();

                                String attendClassTime =
                                    LessonVH.this.courseEntity.getAttendClassTime() == null
                                    ? "" : LessonVH.this.courseEntity.getAttendClassTime();

                                // Only the start of the class time range is used; with an empty
                                // date the result is a space followed by the start time.
                                String classStartTime = getClassStartTime(attendClassTime);


                                String startDateTime = attendClassDate + " " + classStartTime;

                                // Statuses 0, 1, 3 and 4 are handled; 2 and any other value do
                                // nothing on a row tap.
                                switch (LessonVH.this.courseEntity.getCourseLiveStatus()) {
                                    case 0:
                                        // 未开播
                                        if (TimeUtil.minutesSinceNow(startDateTime) > 30) {

                                            // When minutesSinceNow reports more than 30 the room
                                            // is not opened and a not-started toast is shown;
                                            // otherwise the live screen opens early.
                                            ToastManager.showText(act, "直播尚未开始");
                                        } else {

                                            intoOnliveVideo(liveProvider, LessonVH.this.courseEntity);
                                        }
                                        break;
                                    case 1:
                                        // 开播
                                        intoOnliveVideo(liveProvider, LessonVH.this.courseEntity);
                                        break;
                                    case 3:
                                        // 录制中
                                        if (act != null) {
                                            act.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    ToastManager.showText(act, "视频正在录制中");
                                                }
                                            });

                                        }
                                        break;
                                    case 4:
                                        // 重播
                                        clickMakeUpOrHighScore();
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                if (act != null) {
                                    act.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Shown when the course has no live provider.
                                            ToastManager.showText(act, "课程暂时无法观看");
                                        }
                                    });
                                }


                            }
                        }
                    }
                }
            };
        }

        @Override
        public void onClick(View v) {

            // Handles the buttons, teacher name and portrait, all of which bindData registers with
            // this holder.
            int viewId = v.getId();

            if (viewId == R.id.schedule_list_item_course_btn1) {

                clickResource();
            } else if (viewId == R.id.schedule_list_item_course_btn2) {

                // The homework dialog opens only when the button's text is non-null.
                CharSequence text = btnWork.getText();
                if (text != null) {
                    String homeWorkStatus = text.toString();

                    // 点击作业
                    clickHomework();
                }
            } else if (viewId == R.id.schedule_list_item_course_btn_pre) {

                clickPreparePost();
            } else if (viewId == R.id.schedule_list_item_course_btn3) {

                clickMakeUpOrHighScore();
            } else if (viewId == R.id.schedule_list_item_course_teacherName) {
                // 点击老师进入个人中心
                clickToTeacherHomepage();
            } else if (viewId == R.id.schedule_list_item_course_portrait) {

                clickToTeacherHomepage();
            }
        }

        /**
         * 点击老师进入个人中心
         */
        private void clickToTeacherHomepage() {
            // A teacher id of 0 means there is no homepage, so a toast is shown instead of
            // navigating.
            if (courseEntity.getTeacherId() == 0) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.showText(act, "该老师还没有个人主页");
                    }
                });
            } else {
                ModuleIntent.intentUser(courseEntity.getTeacherId());
            }
        }

        /**
         * 点击进入预习
         */
        private void clickPreparePost() {
            // Opens the preview page URL in the web module, then logs the tap.
            ModuleIntent.intentWeb(courseEntity.getPreparePostUrl(), true, "");
            UserActionStatisticUtil.recordAction(act, "sc_preview", "schedulepage",
                                                 courseEntity.getCourseId().intValue()
            );
        }

        /**
         * 点击补课或高分
         */
        private void clickMakeUpOrHighScore() {
            // Logs first, so the tap is recorded on both paths below.
            UserActionStatisticUtil.recordAction(act, "sc_bukebotton", "schedulepage",
                                                 courseEntity.getCourseId().intValue());

            String liveProvider = courseEntity.getLiveProvider();
            // Without a make-up webcast id the point video opens directly; with one, a dialog lets
            // the user choose, and this holder receives its choice through the callbacks below.
            if (TextUtils.isEmpty(courseEntity.getPlayWebcastIdForMakeUp())) {
                // 高分模式前的准备工作
                intoPointVideo(liveProvider, courseEntity);
            } else {
                VideoMakeMissdlessonDialog
                    dialog
                    = new VideoMakeMissdlessonDialog(act, R.style.shareDialogTheme,
                                                     courseEntity, courseEntity.getProductionName()
                );
                dialog.setVIdeoMakeMissedLessonLintener(this);
                dialog.show();

                if (act == null) {


                }

            }
        }

        /**
         * 点击资源
         */
        private void clickResource() {
            // Dialog creation is wrapped so any exception is only logged; the tap is still
            // recorded afterwards.
            try {
                // 点击下载
                if (courseEntity.getIsExpired() == 1) {

                    String s =
                        TextUtils.isEmpty(courseEntity.getExpiredLessonName())
                        ? "课程" : courseEntity.getExpiredLessonName();


                    // 过期提示条
                    VIdeoUtils.CourseOutOfDateDialog(act, s,
                                                     String.valueOf(courseEntity.getCourseId()));
                } else {
                    // Non-expired courses open the courseware dialog with the entity and its
                    // production name.
                    CoursewareDialog coursewareDialog = new CoursewareDialog(act,
                                                                             R.style.shareDialogTheme, courseEntity,
                                                                             courseEntity.getProductionName()
                    );
                    coursewareDialog.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Runs after the try block, whether the dialog opened, the expiry dialog showed or an
            // exception was caught.
            UserActionStatisticUtil.recordAction(act, "sc_download", "schedulepage",
                                                 courseEntity.getCourseId().intValue()
            );
        }

        public void
        intoOnliveVideo(String       liveProvider,
                        CourseEntity courseEntity) {

            // Does nothing without an activity, a provider or an entity; the parameter shadows the
            // holder's courseEntity field.
            if (act != null && !TextUtils.isEmpty(liveProvider) && courseEntity != null) {
                // Opens the video screen in "ONLIVE" mode with the make-up flag false and the main
                // live provider.
                act.startActivity(NewVideoOnliveActivity.newVideoForCourseEntity(
                    act, courseEntity, courseEntity.getCourseLiveStatus(),
                    courseEntity.getProductionName(), "ONLIVE", false, liveProvider
                ));
            }
        }

        @Override
        public void
        hightMarksModeOnClick(final String liveProvider, final CourseEntity course, final String moduleName) {
            // The module name from the dialog is ignored; only the provider and course are used.
            intoPointVideo(liveProvider, course);
        }

        @Override
        public void
        MakeMissedModeOnclick(final String liveProvider, final CourseEntity course, final String moduleName) {
            // The module name is ignored here as well; the provider passed in is only checked for
            // emptiness before intoMakeUpPointVideo picks the provider to open.
            intoMakeUpPointVideo(liveProvider, course);
        }

        @Override
        public void
        hightMarksModeOnClickForCalendar(String                                     liveProvider,
                                         NewScheduleListEntity.DataEntity course,
                                         String                                     moduleName) {

        }

        @Override
        public void
        MakeMissedModeOnclickForCalendar(String                                     liveProvider,
                                         NewScheduleListEntity.DataEntity course,
                                         String                                     moduleName) {

        }

        public void
        intoPointVideo(String       liveProvider,
                       CourseEntity courseEntity) {

            if (act == null) {

            } else {
                // The screen opens only with a non-empty provider and a non-null entity.
                if (TextUtils.isEmpty(liveProvider) || courseEntity == null) {

                } else {
                    // Opens in "POINT" mode with the make-up flag false, using the main provider
                    // passed in.
                    act.startActivity(NewVideoOnliveActivity.newVideoForCourseEntity(
                        act, courseEntity, courseEntity.getCourseLiveStatus(),
                        courseEntity.getProductionName(), "POINT", false, liveProvider
                    ));
                    
                }
            }
        }

        public void
        intoMakeUpPointVideo(String       liveProvider,
                             CourseEntity courseEntity) {
            // Like intoPointVideo but with the make-up flag true. The screen opens with the make-up
            // provider when one is set, else with the main live provider.
            if (act == null) {

            } else {
                if (TextUtils.isEmpty(liveProvider) || courseEntity == null) {

                } else {

                    if (TextUtils.isEmpty(courseEntity.getLiveProviderMakeUp())) {
                        act.startActivity(NewVideoOnliveActivity.newVideoForCourseEntity(
                            act, courseEntity, courseEntity.getCourseLiveStatus(),
                            courseEntity.getProductionName(), "POINT", true, liveProvider
                        ));

                    } else {
                        act.startActivity(NewVideoOnliveActivity.newVideoForCourseEntity(
                            act, courseEntity, courseEntity.getCourseLiveStatus(),
                            courseEntity.getProductionName(), "POINT", true, courseEntity.getLiveProviderMakeUp()
                        ));

                    }
                }

            }
        }

        /**
         * Order matters: the switch sets buttons per live status, the expiry check then overrides
         * the status text, and the divider is decided last from the final button visibilities.
         */
        private void bindData(final NewScheduleListEntity.DataEntity e) {

            if (e != null) {

                // Replaces the entity used by all click handlers for this row.
                courseEntity = ChangeToCourseEntity(e);

                if (courseEntity != null) {
                    name.setText(e.getTeachUnitName() == null ? "" : e.getTeachUnitName());
                    packageName.setText(e.getPackageName() == null ? "" : e.getPackageName());
                    // date
                    String attendClassDate =
                        e.getAttendClassDate();
                    // The date is parsed with the activity's shared format and re-rendered as
                    // two-digit month and day with Chinese markers, followed by the class time
                    // range; when the date is empty or parsing fails, the time view keeps its
                    // current text.
                    if (!TextUtils.isEmpty(attendClassDate)) {
                        try {
                            SimpleDateFormat sdf =
                                act.getSimpleDateFormat();
                            Date date = sdf.parse(attendClassDate);

                            String
                                dateAndWeek =
                                new SimpleDateFormat("MM月dd日 ").format(
                                    date);

                            time.setText(String.format("%s%s", dateAndWeek, e.getAttendClassTime()));

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // 更新头像,名字
                    protrait.setImageURI(
                        "http://static.media.example" +
                        e.getTeacherAvatar());
                    teacherName.setText(
                        e.getAttendClassTeacher());

                    // Listeners are attached on every bind; they read courseEntity at tap time, so
                    // the same holder instance serves each rebound entry.
                    btnPre.setOnClickListener(this);

                    // No homework id hides the homework button; otherwise it shows with a done or
                    // pending icon chosen by the finished flag being 1.
                    if (TextUtils.isEmpty(e.getHomeworkId())) {
                        btnWork.setVisibility(View.GONE);
                    } else {

                        btnWork.setVisibility(View.VISIBLE);
                        // 已交未交作业状态
                        boolean isWorkFinished =
                            e.getIsWorkFinished() == 1;
                        // 已交颜色,图标
                        if (isWorkFinished) {
                            Drawable d =
                                act.getResources()
                                   .getDrawable(
                                       R.drawable.item_new_course_homework_done);
                            // setCompoundDrawables draws only with bounds set, so each icon is
                            // sized to its minimum width and height first.
                            d.setBounds(0, 0, d.getMinimumWidth(),
                                        d.getMinimumHeight());
                            btnWork.setCompoundDrawables(
                                d, null,
                                null,
                                null);


                        } else {
                            Drawable d =
                                act.getResources()
                                   .getDrawable(
                                       R.drawable.item_new_course_homework_image);
                            d.setBounds(0, 0, d.getMinimumWidth(),
                                        d.getMinimumHeight());
                            btnWork.setCompoundDrawables(
                                d, null,
                                null,
                                null);
                        }
                    }


                    // The download button follows the attachment flag being 1, but the replay case
                    // below forces it visible.
                    btnDownload.setVisibility(
                        e.getHasAttachment() == 1 ? View.VISIBLE
                                                  : View.GONE);
                    Log.i("G_C", "bindData: " + e.getHasAttachment() + "  " + e.getAttendClassTime());
                    btnDownload.setOnClickListener(
                        this);
                    // 按钮点击
                    btnMakeUp.setOnClickListener(
                        this);
                    btnWork.setOnClickListener(
                        this);
                    protrait.setOnClickListener(
                        this);
                    teacherName.setOnClickListener(
                        this);
                    btnMakeUp.setOnClickListener(
                        this);
                    int liveStatus =
                        e.getCourseLiveStatus();

                    // Reset before the switch so a recycled row does not keep a make-up button;
                    // only the replay case can show it again.
                    btnMakeUp.setVisibility(
                        View.GONE);
                    // Status 0 is upcoming, 1 live, 2 and 3 recording, and 4 replay; other values
                    // leave status and btnPre as they were.
                    switch (liveStatus) {
                        // 未开播
                        case 0:

                            status.setTextColor(
                                act.getResources()
                                   .getColor(
                                       R.color.color_f5a623));
                            status.setText("即将开始");


                            if (courseEntity != null) {

                                String preparePostUrl = courseEntity.getPreparePostUrl();
                                // Hidden first and shown only when a preview URL exists, styled as
                                // a red outlined button with the preview icon.
                                btnPre.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(preparePostUrl)) {

                                    btnPre.setVisibility(View.VISIBLE);

                                    btnPre.setTextColor(
                                        ContextCompat.getColor(act,
                                                               R.color._CE0000)
                                    );
                                    btnPre.setBackgroundResource(
                                        R.drawable.common_btn_radius_red_stroke_bg
                                    );

                                    Drawable d =
                                        act.getResources()
                                           .getDrawable(
                                               R.drawable.item_new_course_to_preview_image);
                                    d.setBounds(0, 0, d.getMinimumWidth(),
                                                d.getMinimumHeight());
                                    btnPre.setCompoundDrawables(
                                        d, null,
                                        null,
                                        null);
                                }
                            }

                            break;
                        // 开播
                        case 1:
                            status.setTextColor(act.getResources()
                                                   .getColor(R.color._CE0000)
                            );
                            status.setText("直播中");
                            btnPre.setVisibility(View.GONE);
                            break;
                        // 录制中
                        case 2:
                        // Statuses 2 and 3 share the recording label and colour.
                        case 3:
                            status.setTextColor(act.getResources()
                                                   .getColor(
                                                       R.color.course_detail_explistview_childitem_recording));
                            status.setText("录制中");
                            btnPre.setVisibility(View.GONE);
                            break;
                        // 重播
                        case 4:
                            // The make-up button appears only when a make-up webcast id exists;
                            // the replay label set below is then replaced by the attendance state.
                            btnMakeUp.setVisibility(
                                TextUtils.isEmpty(e.getPlayWebCastIdForMakeUp()) ? View.GONE
                                                                                 : View.VISIBLE);
                            status.setText("重播");
                            btnPre.setVisibility(View.GONE);
                            btnDownload.setVisibility(View.VISIBLE);

                            // An attend flag of 1 shows attended in the normal colour; any other
                            // value shows absent in red.
                            if (e.getIsAttend() == 1) {
                                status.setText("已出勤");
                                status.setTextColor(
                                    act.getResources()
                                       .getColor(
                                           R.color.answer_card_text_normal));
                            } else {
                                status.setText("未出勤");
                                status.setTextColor(
                                    act.getResources()
                                       .getColor(
                                           R.color.red));
                            }
                            break;

                        default:
                            break;
                    }
                    // 已过期
                    Integer isExpired = courseEntity.getIsExpired();
                    // Runs after the switch so the expired label wins over any status text and the
                    // make-up button is hidden; getIsExpired must be non-null here.
                    if (isExpired.intValue() == 1) {

                        status.setText("已过服务期");
                        status.setTextColor(act.getResources()
                                               .getColor(
                                                   R.color.answer_card_text_normal));
                        btnMakeUp.setVisibility(
                            View.GONE);
                    }

                    // 设置分割条
                    if (btnDownload.getVisibility() == View.GONE
                        && btnPre.getVisibility() == View.GONE
                        && btnMakeUp.getVisibility() == View.GONE
                        && btnWork.getVisibility() == View.GONE) {

                        // The divider disappears only when download, preview, make-up and homework
                        // buttons are all hidden.
                        bottomBarDivide.setVisibility(View.GONE);
                    } else {
                        bottomBarDivide.setVisibility(View.VISIBLE);
                    }

                }


            }


        }


        void clickHomework() {
            // Logs the tap, then opens the homework dialog for the current course entity.
            UserActionStatisticUtil.recordAction(act, "sc_assignment", "schedulepage",
                                                 courseEntity.getCourseId().intValue());

            // 弹出作业
            HomeworkDialog homeworkDialog = new HomeworkDialog(act,
                                                               R.style.shareDialogTheme, courseEntity
            );
            homeworkDialog.show();
        }
    }

    /**
     * Row holder for mock exams; it keeps the raw entry rather than a converted entity and routes
     * taps by its status code.
     */
    class MockVH extends RecyclerView.ViewHolder implements
                                                 View.OnClickListener {

        @BindView(R.id.schedule_list_item_mock_time)
        TextView             time;
        @BindView(R.id.schedule_list_item_mock_status)
        TextView             tvStatus;
        @BindView(R.id.schedule_list_item_mock_name)
        TextView             name;
        @BindView(R.id.schedule_list_item_mock_packagename)
        TextView             packageName;
        @BindView(R.id.schedule_list_item_mock_btn)
        TextView             btnMock;
        @BindView(R.id.schedule_list_item_mock_timedesp)
        TextView             tvTimer;
        @BindView(R.id.schedule_list_item_mock_btndivide)
        View                 bottomDivide;
        /**
         * Set in bindData; while it is null, both the row tap and button taps do nothing.
         */
        private NewScheduleListEntity.DataEntity dataEntity;


        MockVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The row listener is attached once and reads dataEntity at tap time.
            itemView.setOnClickListener(getMockItemViewClickListener());
        }

        @Override
        public void onClick(View v) {

            if (dataEntity != null) {
                int i = v.getId();
                // Only the mock button's id is acted on; taps on the name and package views reach
                // this method but match no branch.
                if (i == R.id.schedule_list_item_mock_btn) {

                    // getStatusCode must be non-null here, since a switch on a null String throws
                    // NullPointerException; unknown codes do nothing.
                    switch (dataEntity.getStatusCode()) {
                        // 待开始
                        case "NOT_START":
                            commToast("模考暂未开始");
                            break;
                        // 未参考
                        case "NOT_ATTEND":
                            // Not attended goes to the exam guide, and not submitted to the exam
                            // itself.
                            intoExamGuide(dataEntity);
                            break;
                        // 未交卷
                        case "NOT_SUBMIT":
                            intoExam(dataEntity);
                            break;
                        // 阅卷中
                        case "MARKING":
                            intoExamAnalysis(dataEntity);
                            break;
                        // 已完成
                        case "COMPLETE":
                            // 考后进入的是解析
                            intoExamAnalysis(dataEntity);
                            break;
                        // An exam that ended unattended and a failed marking both open the
                        // analysis.
                        case "NOT_ATTEND_EXAM_END":
                            intoExamAnalysis(dataEntity);
                            break;
                        case "MARK_FAILED":
                            intoExamAnalysis(dataEntity);
                            break;
                        default:
                            break;
                    }
                }
            }

        }

        private View.OnClickListener getMockItemViewClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (dataEntity != null) {
                        // Logs the row tap with the mock exam id before routing.
                        UserActionStatisticUtil.recordAction(act, "sc_back", "schedulepage",
                                                             dataEntity.getMockExamId()
                        );

                        // Same routing as the button except for COMPLETE, which opens the result
                        // screen here rather than the analysis.
                        switch (dataEntity.getStatusCode()) {
                            // 待开始
                            case "NOT_START":
                                commToast("模考暂未开始");
                                break;
                            // 未参考 (进入考试指导页)
                            case "NOT_ATTEND":
                                intoExamGuide(dataEntity);
                                break;
                            // 未交卷 (进入答题页)
                            case "NOT_SUBMIT":
                                intoExam(dataEntity);
                                break;
                            // 阅卷中 (进入解析页)
                            case "MARKING":
                                intoExamAnalysis(dataEntity);
                                break;
                            // 已完成 (进入成绩页)
                            case "COMPLETE":
                                // A completed exam opens its result from a row tap, while the
                                // button opens the analysis.
                                intoExamResult(dataEntity);
                                break;

                            case "NOT_ATTEND_EXAM_END":
                                intoExamAnalysis(dataEntity);
                                break;
                            case "MARK_FAILED":
                                intoExamAnalysis(dataEntity);
                                break;
                            default:
                                break;
                        }
                    }

                }
            };
        }


        /**
         * Text and listeners are set for any non-null entry; the time range, status and divider
         * are updated only when both start and end times are non-empty.
         */
        public void bindData(NewScheduleListEntity.DataEntity e) {

            if (e != null) {

                this.dataEntity = e;

                // 名称
                name.setText(e.getMockExamName() == null ? "" : e.getMockExamName());
                // 册别
                packageName.setText(e.getPackageName() == null ? "" : e.getPackageName());
                // 设置监听器
                btnMock.setOnClickListener(this);
                // These listeners route to onClick, which acts only on the mock button.
                packageName.setOnClickListener(this);
                name.setOnClickListener(this);

                String startTime = e.getStartTime();
                String endTime = e.getEndTime();
                if (!TextUtils.isEmpty(startTime) &&
                    !TextUtils.isEmpty(endTime)) {

                    try {
                        SimpleDateFormat
                            sdf =
                            new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:SS",
                                Locale.CHINA);

                        // Both times are parsed with the pattern above and rendered as month.day
                        // hour:minute, joined by " - ".
                        Date startDate = sdf.parse(startTime);
                        Date endDate = sdf.parse(endTime);

                        SimpleDateFormat
                            sdf1 =
                            new SimpleDateFormat(
                                "MM.dd HH:mm",
                                Locale.CHINA);

                        String startFormatedDate = sdf1.format(startDate);
                        String endFormateddDate = sdf1.format(endDate);

                        // 时间
                        time.setText(String.format(
                            "%s - %s", startFormatedDate,
                            endFormateddDate));
                    } catch (ParseException parseException) {
                        // On a parse failure the time text is left as it was, but the status and
                        // divider below are still updated.
                        parseException.printStackTrace();
                    }

                    // Must run before the divider check, because it decides the button visibility
                    // that check reads.
                    setExamStatus(e);

                    btnMock.setOnClickListener(this);

                    // The divider follows the mock button's visibility as left by setExamStatus.
                    if (btnMock.getVisibility() == View.GONE) {
                        bottomDivide.setVisibility(View.GONE);
                    } else {
                        bottomDivide.setVisibility(View.VISIBLE);
                    }
                }

            }

        }

        public void setExamStatus(NewScheduleListEntity.DataEntity entity) {

            if (entity != null) {

                // A null status code leaves every view as it was; unknown codes do the same
                // through the default branch.
                if (entity.getStatusCode() != null) {
                    Resources res = act.getResources();
                    Drawable d;

                    switch (entity.getStatusCode()) {
                        // 未开始
                        case "NOT_START":
                            tvStatus.setText("未开考");
                            tvStatus.setTextColor(
                                ContextCompat.getColor(act,
                                                       R.color.color_f5a623)
                            );

                            btnMock.setBackgroundResource(
                                R.drawable
                                    .common_btn_radius_grey_stroke_bg);

                            // 按钮隐藏
                            btnMock.setVisibility(View.GONE);

                            // The countdown is hidden when getLeftTime exceeds 86400 and otherwise
                            // shown from CourseUtils.getTimeForExamList with false as the flag.
                            if (entity.getLeftTime() > 86400) {
                                tvTimer.setVisibility(View.GONE);
                            } else {
                                tvTimer.setVisibility(View.VISIBLE);
                                tvTimer.setText(
                                    Html.fromHtml(
                                        CourseUtils.getTimeForExamList(
                                            entity.getLeftTime(), false))
                                );
                            }
                            break;
                        // 未参考
                        case "NOT_ATTEND":
                            tvStatus.setText("未参考");
                            // Not attended shows a red exam button and a countdown built with true
                            // as the flag.
                            btnMock.setText("考试");
                            btnMock.setTextColor(
                                ContextCompat.getColor(act,
                                                       R.color._CE0000)
                            );

                            btnMock.setBackgroundResource(R.drawable
                                .common_btn_radius_red_stroke_bg);

                            d = res.getDrawable(R.drawable.item_course_pacakge_exam_to_test);
                            // Bounds are required because setCompoundDrawables does not size the
                            // icon itself.
                            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                            btnMock.setCompoundDrawables(d, null, null, null);

                            tvStatus.setTextColor(Color.parseColor("#4A4A4A"));
                            tvStatus.setVisibility(View.VISIBLE);
                            tvTimer.setVisibility(View.VISIBLE);
                            tvTimer.setText(
                                Html.fromHtml(
                                    CourseUtils.getTimeForExamList(
                                        entity.getLeftTime(), true))
                            );
                            break;
                        // 未交卷
                        case "NOT_SUBMIT":
                            // Not submitted uses the same red exam button and countdown, with a
                            // red not-submitted label.
                            btnMock.setText("考试");
                            btnMock.setBackgroundResource(R.drawable
                                .common_btn_radius_red_stroke_bg);

                            d = res.getDrawable(R.drawable.item_course_pacakge_exam_to_test);
                            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                            btnMock.setTextColor(
                                ContextCompat.getColor(act,
                                                       R.color._CE0000)
                            );

                            btnMock.setCompoundDrawables(d, null, null, null);
                            tvStatus.setVisibility(View.VISIBLE);

                            tvStatus.setText("未交卷");
                            tvStatus.setTextColor(Color.parseColor("#CE0000"));
                            tvTimer.setVisibility(View.VISIBLE);
                            tvTimer.setText(
                                Html.fromHtml(
                                    CourseUtils.getTimeForExamList(
                                        entity.getLeftTime(), true))
                            );
                            break;
                        // 阅卷中
                        case "MARKING":
                            // Marking switches the button to a grey analysis button and shows how
                            // many days remain until the score can be viewed.
                            btnMock.setText("解析");
                            btnMock.setTextColor(Color.parseColor("#4A4A4A"));
                            btnMock.setBackgroundResource(R.drawable
                                .common_btn_radius_grey_stroke_bg);

                            d = res.getDrawable(R.drawable.item_course_pacakge_exam_parse);
                            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                            btnMock.setCompoundDrawables(d, null, null, null);

                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText("阅卷中");
                            tvStatus.setTextColor(Color.parseColor("#4A4A4A")
                            );
                            tvTimer.setVisibility(View.VISIBLE);
                            // The wait days value is followed by text saying the score can be
                            // viewed after that many days.
                            tvTimer.setText(entity.getWaitDays() + "天后可查看成绩");
                            break;
                        // 已完成
                        case "COMPLETE":
                            btnMock.setText("解析");
                            btnMock.setTextColor(Color.parseColor("#4A4A4A"));
                            btnMock.setBackgroundResource(R.drawable
                                .common_btn_radius_grey_stroke_bg);

                            d = res.getDrawable(R.drawable.item_course_pacakge_exam_parse);
                            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                            btnMock.setCompoundDrawables(d, null, null, null);

                            tvStatus.setVisibility(View.VISIBLE);
                            // The score is rendered in red followed by the points unit in grey,
                            // using HTML font tags; the countdown is hidden.
                            tvStatus.setText(Html.fromHtml(
                                "<font color='#CE0000'>" +
                                entity.getScore() +
                                "</font>" +
                                "<font " +
                                "color='" +
                                "#4A4A4A'>分</font>"));
                            tvStatus.setTextColor(ContextCompat.getColor(act,
                                                                         R.color._CE0000)
                            );
                            tvTimer.setVisibility(View.GONE);
                            break;
                        case "NOT_ATTEND_EXAM_END":
                            // Ended without attending shows the analysis button and a not-attended
                            // label, with no countdown.
                            btnMock.setText("解析");
                            btnMock.setTextColor(Color.parseColor("#4A4A4A"));
                            btnMock.setBackgroundResource(R.drawable
                                .common_btn_radius_grey_stroke_bg);

                            d = res.getDrawable(R.drawable.item_course_pacakge_exam_parse);
                            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                            btnMock.setCompoundDrawables(d, null, null, null);
                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText("未参考");
                            tvStatus.setTextColor(Color.parseColor("#4A4A4A"));
                            tvTimer.setVisibility(View.GONE);
                            break;
                        case "MARK_FAILED":
                            // A failed marking looks like marking in progress, but the timer line
                            // says marking is being expedited instead of counting days.
                            btnMock.setText("解析");
                            btnMock.setTextColor(Color.parseColor("#4A4A4A"));
                            btnMock.setBackgroundResource(R.drawable
                                .common_btn_radius_grey_stroke_bg);

                            d = res.getDrawable(R.drawable.item_course_pacakge_exam_parse);
                            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                            btnMock.setCompoundDrawables(d, null, null, null);

                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText("阅卷中");
                            tvStatus.setTextColor(Color.parseColor("#4A4A4A"));
                            tvTimer.setVisibility(View.VISIBLE);
                            tvTimer.setText("阅卷加急处理中，请您耐心等待");
                            break;
                        default:
                            break;
                    }
                }
            }

        }
    }
}
