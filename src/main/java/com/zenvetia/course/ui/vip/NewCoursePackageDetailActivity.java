/*
 * Shows the detail screen for one course package. newIntent packs three progress percentages, ids,
 * an expiry flag, names and two serialized entities into the launching Intent, and initView copies
 * them into fields. initData then draws the three header progress badges and asks the presenter
 * for the teaching units with those ids. The list and empty states change through the public
 * methods: setAdapter fills and positions the list, while setNoNetworkLayout and setNodataLayout
 * toggle the two placeholder views. The header's right image and the report entry share onClick,
 * and the no-network layout's refresh repeats the presenter request.
 */
package com.zenvetia.course.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.dao.CourseSubjectEntity;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.IndicatorDialog;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.entity.TermListEntity;

import java.util.List;

/**
 * 单个课程包页（新）
 *
 */

@Deprecated
public class NewCoursePackageDetailActivity extends BaseActivity implements View.OnClickListener, ZenvetiaNoNetworkLayout.OnRefreshListener {

    /**
     * Header badge image for the attendance percentage; setHeadAttendanceView swaps its background
     * by ten-point band, together with the text view below it.
     */
    @BindView(R2.id.activty_new_course_pacakge_attendance_image)
    ImageView activtyNewCoursePacakgeAttendanceImage;
    @BindView(R2.id.activity_new_course_package_attendance_progress)
    TextView activityNewCoursePackageAttendanceProgress;
    @BindView(R2.id.activity_new_course_package_course_attendance_layout)
    RelativeLayout activityNewCoursePackageCourseAttendanceLayout;
    @BindView(R2.id.activity_new_course_package_homework_image)
    ImageView activityNewCoursePackageHomeworkImage;
    @BindView(R2.id.activity_new_course_package_homework_progress)
    TextView activityNewCoursePackageHomeworkProgress;
    @BindView(R2.id.activity_new_course_package_homework_done_layout)
    RelativeLayout activityNewCoursePackageHomeworkDoneLayout;
    @BindView(R2.id.activty_new_course_pacakge_exam_image)
    ImageView activtyNewCoursePacakgeExamImage;
    @BindView(R2.id.activity_new_course_package_exam_progress)
    TextView activityNewCoursePackageExamProgress;
    @BindView(R2.id.activity_new_course_package_exam_done_layout)
    RelativeLayout activityNewCoursePackageExamDoneLayout;
    /**
     * Course list, filled and scrolled in setAdapter; it gets a new adapter and layout manager on
     * every call.
     */
    @BindView(R2.id.activity_new_course_package_list)
    RecyclerView activityNewCoursePackageList;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    /**
     * Shown or hidden by setNoNetworkLayout; this activity is its refresh listener, so a refresh
     * calls onRefresh.
     */
    @BindView(R2.id.activity_course_package_batch_no_data)
    ZenvetiaNoNetworkLayout noNetworkLayout;
    /**
     * Empty-list image toggled by setNodataLayout.
     */
    @BindView(R2.id.fragment_video_download_done_listview_empty)
    ImageView nodataLayout;

    /**
     * Replaced by a fresh adapter each time setAdapter runs, so only the latest list is held.
     */
    private NewCoursePacakgeDetailAdapter adapter;
    /**
     * Values copied from the Intent in initView; the first three are 0 to 100 percentages for the
     * header, subjectId and orderDetailId go to the presenter, and isExpired equal to 1 hides the
     * download button and is handed to the adapter.
     */
    private int courseAttendance, homeworkCompletion, examCompletion, subjectId, orderDetailId, isExpired;
    private String packageName = "", courseName;
    private NewCoursePackageDetailPresenter presenter;
    /**
     * Right-hand header image, taken from customActionBar in initView; onClick compares against
     * this exact instance to tell it apart from the report entry.
     */
    private ImageView tvRight;
    /**
     * Subject read from the Intent; when it is null the report entry logs the tap but opens
     * nothing.
     */
    private CourseSubjectEntity entity;
    /**
     * Passed unchanged to the presenter in both initData and onRefresh.
     */
    private TermListEntity termListEntity;
    /**
     * Report entry; its clicks reach onClick, which matches it by view id.
     */
    @BindView(R2.id.activity_new_course_report)
    View reportEnter;
    /**
     * Builds the launch Intent. The extra keys here must match the keys read in initView one for
     * one, or the screen falls back to 0 or null for that value; both entities go in as
     * Serializable extras.
     */
    public static Intent newIntent(Context context, int courseAttendance, int homeworkCompletion, int examCompletion, int subjectId, int orderDetailId, int isExpired, String packageName, String courseName, CourseSubjectEntity subjectEntity, TermListEntity entity) {
        Intent intent = new Intent();
        intent.setClass(context, NewCoursePackageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("courseAttendance", courseAttendance);
        bundle.putInt("homeworkCompletion", homeworkCompletion);
        bundle.putInt("examCompletion", examCompletion);
        bundle.putInt("coursesubjectId", subjectId);
        bundle.putInt("cocurseorderDetailId", orderDetailId);
        bundle.putInt("CourseisExpired", isExpired);
        bundle.putString("packageName", packageName);
        bundle.putString("courseName", courseName);
        bundle.putSerializable("CourseSubjectEntity", subjectEntity);
        bundle.putSerializable("TermListEntity", entity);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Order matters: the layout must be set before ButterKnife.bind looks the views up in the
     * window, and initView must fill the fields before initData reads them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the layout is already in place when the base class setup
        // runs.
        setContentView(R.layout.activity_new_course_pacakge_detail);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
        // Runs last, after the views and data requests are in place.
        showIndicatorDialog();
    }

    /**
     * Shows the report-entry guide image only while a network is connected; offline, no dialog is
     * created.
     */
    private void showIndicatorDialog() {
      if(isNetworkConnected()){
          IndicatorDialog indicatorDialog = new IndicatorDialog(this, "NewCoursePackageDetailActivity");
          indicatorDialog.setImages(R.drawable.report_enter_guide);
          indicatorDialog.show();
      }
    }

    /**
     * Reads the Intent extras into fields, then wires the header and click listeners. courseName
     * is used for the title, so it must be read before tvTitle.setText.
     */
    private void initView() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // Missing int extras default to 0, so an absent isExpired counts as not expired and
            // leaves the download button visible.
            courseAttendance = intent.getIntExtra("courseAttendance", 0);
            homeworkCompletion = intent.getIntExtra("homeworkCompletion", 0);
            examCompletion = intent.getIntExtra("examCompletion", 0);
            subjectId = intent.getIntExtra("coursesubjectId", 0);
            orderDetailId = intent.getIntExtra("cocurseorderDetailId", 0);
            isExpired = intent.getIntExtra("CourseisExpired", 0);
            packageName = intent.getStringExtra("packageName");
            courseName = intent.getStringExtra("courseName");
            entity = (CourseSubjectEntity) intent.getSerializableExtra("CourseSubjectEntity");
            termListEntity = (TermListEntity)intent.getSerializableExtra("TermListEntity");
        }
        // This activity handles clicks for both the report entry and the header image, and onClick
        // tells them apart.
        reportEnter.setOnClickListener(this);
        TextView tvTitle = customActionBar.findViewById(R.id.actionbarTitle);
        tvTitle.setText(courseName);
        tvRight = customActionBar.findViewById(R.id.headerRightImage);
        // The download image is made visible first and hidden again below when the package is
        // expired.
        tvRight.setImageDrawable(getResources().getDrawable(R.drawable.new_course_batch_download_bg));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
        // Only the exact value 1 hides the button; any other value keeps it shown.
        if (isExpired == 1) {
            tvRight.setVisibility(View.GONE);
        }
        noNetworkLayout.setOnRefreshListener(this);
    }

    /**
     * Needs the fields set by initView: the three percentages feed the header badges and the ids
     * feed the first data request.
     */
    private void initData() {
        // Created here, before any refresh, so onRefresh always finds a presenter.
        presenter = new NewCoursePackageDetailPresenter(this);
        // Index 1 selects the attendance badge, 2 the homework badge and 3 the exam badge.
        setHeadAttendanceView(1, courseAttendance);
        setHeadAttendanceView(2, homeworkCompletion);
        setHeadAttendanceView(3, examCompletion);
        presenter.getTeachUnitsForService(subjectId, orderDetailId, termListEntity);
    }

    /**
     * Touches views directly without posting to the UI thread, so it must be called on the UI
     * thread. The list scrolls to the first course dated at or after the time given in order.
     */
    public void setAdapter(List<CourseEntity> courseEntityList, String order) {
        adapter = new NewCoursePacakgeDetailAdapter(this,courseEntityList,isExpired);
        activityNewCoursePackageList.setLayoutManager(new LinearLayoutManager(this));
        activityNewCoursePackageList.setAdapter(adapter);
        activityNewCoursePackageList.scrollToPosition(getCurrentDateItem(courseEntityList, order));
    }

    /**
     * Returns the index of the first non-null course whose time is not earlier than the time
     * parsed from order, and 0 when the list is empty or no course qualifies.
     */
    public int getCurrentDateItem(List<CourseEntity> courseEntityList, String order) {
        int current = 0;
        long nowDate = Utils.getNewTime(order);
        // Example: course times 100, 200, 300 and nowDate 150 give 150-100=50 at index 0, which is
        // skipped, then 150-200=-50 at index 1, which stops the loop and returns 1.
        for (int i = 0; i < courseEntityList.size(); i++) {
            CourseEntity courseEntity = courseEntityList.get(i);
            // Null entries are skipped, so they can never be the returned index.
            if (courseEntity != null) {
                long courseTime = 0;
                // Courses of type "mock" are dated by their start time; all other types use the
                // attend class date.
                if ("mock".equals(courseEntity.getType())) {
                    courseTime = Utils.getNewTime(courseEntity.getStartTime());
                } else {
                    courseTime = Utils.getNewTime(courseEntity.getAttendClassDate());
                }
                // Zero counts as a match, so a course at exactly the order time is chosen.
                if (nowDate - courseTime <= 0) {
                    current = i;
                    break;
                }

            }
        }
        return current;
    }


    /**
     * Picks a background for the badge chosen by index (1 attendance, 2 homework, 3 exam) from
     * item's ten-point band and writes item followed by "%". Example: index 2 with item 37 falls
     * in the 30 to 39 band, so the homework badge gets the 30 background and shows "37%". Values
     * below 0 or above 100, and any index outside 1 to 3, change nothing.
     */
    public void setHeadAttendanceView(int index, int item) {
        if (item >= 0 && item < 10) {
            // Only exactly 0 gets the 0 background; 1 to 9 share the 10 background with the 10 to
            // 19 band.
            if (item == 0) {
                if (index == 1) {
                    activtyNewCoursePacakgeAttendanceImage.setBackgroundResource(R.drawable.new_course_detail_course_attendance_0_bg);
                    activityNewCoursePackageAttendanceProgress.setText(item + "%");
                } else if (index == 2) {
                    activityNewCoursePackageHomeworkImage.setBackgroundResource(R.drawable.new_course_detail_courseware_attendance_0_bg);
                    activityNewCoursePackageHomeworkProgress.setText(item + "%");
                } else if (index == 3) {
                    activtyNewCoursePacakgeExamImage.setBackgroundResource(R.drawable.new_course_detail_exam_attendance_0_bg);
                    activityNewCoursePackageExamProgress.setText(item + "%");
                }
            } else {
                if (index == 1) {
                    activtyNewCoursePacakgeAttendanceImage.setBackgroundResource(R.drawable.new_course_detail_course_attendance_10_bg);
                    activityNewCoursePackageAttendanceProgress.setText(item + "%");
                } else if (index == 2) {
                    activityNewCoursePackageHomeworkImage.setBackgroundResource(R.drawable.new_course_detail_courseware_attendance_10_bg);
                    activityNewCoursePackageHomeworkProgress.setText(item + "%");
                } else if (index == 3) {
                    activtyNewCoursePacakgeExamImage.setBackgroundResource(R.drawable.new_course_detail_exam_attendance_10_bg);
                    activityNewCoursePackageExamProgress.setText(item + "%");
                }
            }
        } else if (item >= 10 && item < 20) {
            if (index == 1) {
                activtyNewCoursePacakgeAttendanceImage.setBackgroundResource(R.drawable.new_course_detail_course_attendance_10_bg);
                activityNewCoursePackageAttendanceProgress.setText(item + "%");
            } else if (index == 2) {
                activityNewCoursePackageHomeworkImage.setBackgroundResource(R.drawable.new_course_detail_courseware_attendance_10_bg);
                activityNewCoursePackageHomeworkProgress.setText(item + "%");
            } else if (index == 3) {
                activtyNewCoursePacakgeExamImage.setBackgroundResource(R.drawable.new_course_detail_exam_attendance_10_bg);
                activityNewCoursePackageExamProgress.setText(item + "%");
            }
        } else if (item >= 20 && item < 30) {
            if (index == 1) {
                activtyNewCoursePacakgeAttendanceImage.setBackgroundResource(R.drawable.new_course_detail_course_attendance_20_bg);
                activityNewCoursePackageAttendanceProgress.setText(item + "%");
            } else if (index == 2) {
                activityNewCoursePackageHomeworkImage.setBackgroundResource(R.drawable.new_course_detail_courseware_attendance_20_bg);
                activityNewCoursePackageHomeworkProgress.setText(item + "%");
            } else if (index == 3) {
                activtyNewCoursePacakgeExamImage.setBackgroundResource(R.drawable.new_course_detail_exam_attendance_20_bg);
                activityNewCoursePackageExamProgress.setText(item + "%");
            }
        } else if (item >= 30 && item < 40) {
            if (index == 1) {
                activtyNewCoursePacakgeAttendanceImage.setBackgroundResource(R.drawable.new_course_detail_course_attendance_30_bg);
                activityNewCoursePackageAttendanceProgress.setText(item + "%");
            } else if (index == 2) {
                activityNewCoursePackageHomeworkImage.setBackgroundResource(R.drawable.new_course_detail_courseware_attendance_30_bg);
                activityNewCoursePackageHomeworkProgress.setText(item + "%");
            } else if (index == 3) {
                activtyNewCoursePacakgeExamImage.setBackgroundResource(R.drawable.new_course_detail_exam_attendance_30_bg);
                activityNewCoursePackageExamProgress.setText(item + "%");
            }
        } else if (item >= 40 && item < 50) {
            if (index == 1) {
                activtyNewCoursePacakgeAttendanceImage.setBackgroundResource(R.drawable.new_course_detail_course_attendance_40_bg);
                activityNewCoursePackageAttendanceProgress.setText(item + "%");
            } else if (index == 2) {
                activityNewCoursePackageHomeworkImage.setBackgroundResource(R.drawable.new_course_detail_courseware_attendance_40_bg);
                activityNewCoursePackageHomeworkProgress.setText(item + "%");
            } else if (index == 3) {
                activtyNewCoursePacakgeExamImage.setBackgroundResource(R.drawable.new_course_detail_exam_attendance_40_bg);
                activityNewCoursePackageExamProgress.setText(item + "%");
            }
        } else if (item >= 50 && item < 60) {
            if (index == 1) {
                activtyNewCoursePacakgeAttendanceImage.setBackgroundResource(R.drawable.new_course_detail_course_attendance_50_bg);
                activityNewCoursePackageAttendanceProgress.setText(item + "%");
            } else if (index == 2) {
                activityNewCoursePackageHomeworkImage.setBackgroundResource(R.drawable.new_course_detail_courseware_attendance_50_bg);
                activityNewCoursePackageHomeworkProgress.setText(item + "%");
            } else if (index == 3) {
                activtyNewCoursePacakgeExamImage.setBackgroundResource(R.drawable.new_course_detail_exam_attendance_50_bg);
                activityNewCoursePackageExamProgress.setText(item + "%");
            }
        } else if (item >= 60 && item < 70) {
            if (index == 1) {
                activtyNewCoursePacakgeAttendanceImage.setBackgroundResource(R.drawable.new_course_detail_course_attendance_60_bg);
                activityNewCoursePackageAttendanceProgress.setText(item + "%");
            } else if (index == 2) {
                activityNewCoursePackageHomeworkImage.setBackgroundResource(R.drawable.new_course_detail_courseware_attendance_60_bg);
                activityNewCoursePackageHomeworkProgress.setText(item + "%");
            } else if (index == 3) {
                activtyNewCoursePacakgeExamImage.setBackgroundResource(R.drawable.new_course_detail_exam_attendance_60_bg);
                activityNewCoursePackageExamProgress.setText(item + "%");
            }
        } else if (item >= 70 && item < 80) {
            if (index == 1) {
                activtyNewCoursePacakgeAttendanceImage.setBackgroundResource(R.drawable.new_course_detail_course_attendance_70_bg);
                activityNewCoursePackageAttendanceProgress.setText(item + "%");
            } else if (index == 2) {
                activityNewCoursePackageHomeworkImage.setBackgroundResource(R.drawable.new_course_detail_courseware_attendance_70_bg);
                activityNewCoursePackageHomeworkProgress.setText(item + "%");
            } else if (index == 3) {
                activtyNewCoursePacakgeExamImage.setBackgroundResource(R.drawable.new_course_detail_exam_attendance_70_bg);
                activityNewCoursePackageExamProgress.setText(item + "%");
            }
        } else if (item >= 80 && item < 90) {
            if (index == 1) {
                activtyNewCoursePacakgeAttendanceImage.setBackgroundResource(R.drawable.new_course_detail_course_attendance_80_bg);
                activityNewCoursePackageAttendanceProgress.setText(item + "%");
            } else if (index == 2) {
                activityNewCoursePackageHomeworkImage.setBackgroundResource(R.drawable.new_course_detail_courseware_attendance_80_bg);
                activityNewCoursePackageHomeworkProgress.setText(item + "%");
            } else if (index == 3) {
                activtyNewCoursePacakgeExamImage.setBackgroundResource(R.drawable.new_course_detail_exam_attendance_80_bg);
                activityNewCoursePackageExamProgress.setText(item + "%");
            }
        } else if (item >= 90 && item < 100) {
            if (index == 1) {
                activtyNewCoursePacakgeAttendanceImage.setBackgroundResource(R.drawable.new_course_detail_course_attendance_90_bg);
                activityNewCoursePackageAttendanceProgress.setText(item + "%");
            } else if (index == 2) {
                activityNewCoursePackageHomeworkImage.setBackgroundResource(R.drawable.new_course_detail_courseware_attendance_90_bg);
                activityNewCoursePackageHomeworkProgress.setText(item + "%");
            } else if (index == 3) {
                activtyNewCoursePacakgeExamImage.setBackgroundResource(R.drawable.new_course_detail_exam_attendance_90_bg);
                activityNewCoursePackageExamProgress.setText(item + "%");
            }
        } else if (item == 100) {
            if (index == 1) {
                activtyNewCoursePacakgeAttendanceImage.setBackgroundResource(R.drawable.new_course_detail_course_attendance_100_bg);
                activityNewCoursePackageAttendanceProgress.setText(item + "%");
            } else if (index == 2) {
                activityNewCoursePackageHomeworkImage.setBackgroundResource(R.drawable.new_course_detail_courseware_attendance_100_bg);
                activityNewCoursePackageHomeworkProgress.setText(item + "%");
            } else if (index == 3) {
                activtyNewCoursePacakgeExamImage.setBackgroundResource(R.drawable.new_course_detail_exam_attendance_100_bg);
                activityNewCoursePackageExamProgress.setText(item + "%");
            }
        }
    }

    /**
     * Posts through runOnUiThread, so it can be called from any thread; true shows the no-network
     * layout and false removes it from the layout (GONE).
     */
    public void setNoNetworkLayout(final boolean isShow) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noNetworkLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Same posting as setNoNetworkLayout, applied to the empty-list image.
     */
    public void setNodataLayout(final boolean isShow) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nodataLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The download image only logs the tap here. Any other view whose id is the report entry logs
     * its own action and, when entity is set, opens the report screen.
     */
    @Override
    public void onClick(View v) {
        // Compared by reference, because the header image is found through customActionBar and has
        // no id check here.
        if (v == tvRight) {
            UserActionStatisticUtil.recordAction(this, "click_download", "subjectpage");
        }else if(v.getId() == R.id.activity_new_course_report){
            UserActionStatisticUtil.recordAction(this, "click_reportButton", "subjectpage");
            if(entity != null){
                // The order detail id sent to the report screen comes from entity, not from the
                // orderDetailId field read from the Intent; subjectId still comes from the field.
                int orderDid = entity.getOrderDetailId().intValue();
                ARouter.getInstance().build("/course/ReportDetailActivity"). withInt("ordDetailId", orderDid).
                        withInt("subjectId", subjectId).withString("subjectName", entity.getSubjectName()).navigation();
            }
        }
    }

    /**
     * Called by the no-network layout; it repeats the initData request with the same ids and term
     * entity, but does not redraw the header badges.
     */
    @Override
    public void onRefresh() {
        presenter.getTeachUnitsForService(subjectId,orderDetailId, termListEntity);
    }
}
