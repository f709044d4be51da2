/*
 * Shows a student's class timetable for one selected course package, driven by a presenter that
 * reports back through showSuccess and showError keyed by request url. When the view is created
 * and no package is known yet, it first requests the package list. On that success it takes the
 * current package from ZenvetiaCourseUtils and requests the class schedule for that package's ord
 * detail id, which fills the list and scrolls it to the latest class day up to today. Failures
 * switch between an error hint, a certificate-binding guide and an exam-plan guide. The
 * packageItem field decides which request each refresh sends, and EventBus carries refresh
 * requests in and PullLiveItem notices out.
 */
package com.zalvarix.comes.zenvetia.course.timetable;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.homepage.PullLiveItem;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaCourseUtils;
import com.zalvarix.comes.zenvetia.course.item.UserCoursePackageItem;
import com.zalvarix.comes.zenvetia.course.plan.ExamPlanActivity;
import com.zalvarix.comes.zenvetia.course.score.BindCertActivity;
import com.zalvarix.comes.zenvetia.course.score.RefreshCourseListEvent;
import com.zalvarix.comes.zenvetia.course.view.ListViewDialog;
import com.zalvarix.coming.core.lib.base.BaseMvpFragment;
import com.zalvarix.coming.core.lib.base.BaseMvpView;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.zalvarix.coming.core.lib.newlearn.category.SelfLearnCourseListActivity;
import com.zalvarix.coming.core.lib.util.DataSaveUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the MVP view for both requests and as the click listener for the guide buttons, the
 * title arrow and the change-exam area; onClick tells them apart by view id.
 */
public class CourseListFragment extends BaseMvpFragment<BaseMvpView, ZenvetiaCourseListPresenter> implements BaseMvpView, View.OnClickListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private RecyclerView mRecyclerView;
    private MyCourseListAdapter myCourseListAdapter;
    private View mHeadRight;

    private ViewStub mBindCertGuide;
    private ViewStub mExamPlanGuide;

    /**
     * A ViewStub can be inflated only once, so the inflated guide views are cached here and
     * null-checked before any inflate call.
     */
    private View mBindCertGuideView;
    private View mExamPlanGuideView;

    private View mCourseListSection;    // 课表主体布局

    private View mChangeExamArea;     // 重新设置考试计划所在布局
    private View mCourseTitleArea;
    /**
     * Null until the package list loads or the user picks a package; while null, requestCourseList
     * and the retry action fetch the package list instead of the schedule.
     */
    private UserCoursePackageItem packageItem;
    private HintView mHintView;
    private View mDivider;
    /**
     * Kept as a field so the item listener built inside the dialog builder can dismiss the dialog
     * after a pick.
     */
    private AlertDialog alertDialog;

    public CourseListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CourseListFragment.
     */
    public static CourseListFragment newInstance(String param1, String param2) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice, so registration must happen once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.course_list);
        mHeadRight = view.findViewById(R.id.course_to_self);
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SelfLearnCourseListActivity.class));
            }
        });
        mCourseListSection = view.findViewById(R.id.course_list_section);
        mCourseTitleArea = view.findViewById(R.id.course_title_area);
        mChangeExamArea = view.findViewById(R.id.change_exam_area);

        mHintView = (HintView) view.findViewById(R.id.course_list_hint);
        mHintView.setVisibility(View.GONE);

        mBindCertGuide = (ViewStub) view.findViewById(R.id.bind_grade);
        mExamPlanGuide = (ViewStub) view.findViewById(R.id.set_exam_plan);

        mDivider = view.findViewById(R.id.divider);
        mDivider.setVisibility(View.GONE);

        // Must run after mRecyclerView is looked up, since initView sets its layout manager and
        // adapter.
        initView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The change-exam entry stays hidden until a schedule loads successfully, then showSuccess
        // shows it.
        mChangeExamArea.setVisibility(View.GONE);
        // On first creation packageItem is null, so this starts with the package-list request.
        requestCourseList();
    }

    private void initView(){
        // Starts with no data; showSuccess supplies the list later through setNewData, and the
        // adapter also handles its own item clicks.
        myCourseListAdapter = new MyCourseListAdapter(R.layout.item_course_list_layout, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(myCourseListAdapter);
        myCourseListAdapter.setOnItemClickListener(myCourseListAdapter);

    }

    private List<CourseItem> generateDakeData(){
        List<CourseItem> courseItemList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            CourseItem courseItem = new CourseItem("09.13", "<撒旦飞机喀什大家看法>","7:30~9:30","直播", "xxx老师","正在直播");
            courseItemList.add(courseItem);
        }
        return courseItemList;

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @NonNull
    @Override
    public ZenvetiaCourseListPresenter createPresenter() {
        return new ZenvetiaCourseListPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showError(String msg, int type, String url) {
        // Every failure posts PullLiveItem(true), the same event the schedule success path posts
        // with false.
        EventBus.getDefault().post(new PullLiveItem(true));
        mDivider.setVisibility(View.GONE);

        // The hint is reset first; for an unknown url or a type outside 1 to 4, no branch below
        // changes it, so it stays normal.
        mHintView.showNormal();

        if (url.equals("student/getPackageList")){
            mCourseTitleArea.setVisibility(View.GONE);
            mHintView.showError();
        } else if (url.equals("exam/getClassSchedule")) {
            // Types 1 and 2 show the error hint in place of the timetable section.
            if (type == 1 || type == 2) {
                mHintView.showError();
                mCourseListSection.setVisibility(View.GONE);
            } else if (type == 3) { // 没有绑定证书
                // Type 3 shows the bind guide and hides the exam-plan guide, so at most one guide
                // is visible at a time.
                if (mBindCertGuideView == null) {
                    mBindCertGuideView = mBindCertGuide.inflate();
                }
                mBindCertGuideView.setVisibility(View.VISIBLE);
                // 绑定按钮的事件监听
                mBindCertGuideView.findViewById(R.id.btn_course_list_bind_grade).
                        setOnClickListener(this);
                mCourseListSection.setVisibility(View.GONE);
                if (mExamPlanGuideView != null) {
                    mExamPlanGuideView.setVisibility(View.GONE);
                }

                ZenvetiaCourseUtils.saveShowMaqueeView(false);
            } else if (type == 4) {
                // 没有保存科目
                if (mExamPlanGuideView == null) {
                    // Type 4 mirrors type 3: the exam-plan guide is shown and the bind guide
                    // hidden.
                    mExamPlanGuideView = mExamPlanGuide.inflate();
                }
                mExamPlanGuideView.setVisibility(View.VISIBLE);
                mCourseListSection.setVisibility(View.GONE);
                mExamPlanGuideView.findViewById(R.id.set_exam_plan_btn).
                        setOnClickListener(this);

                if (mBindCertGuideView != null) {
                    mBindCertGuideView.setVisibility(View.GONE);
                }
                ZenvetiaCourseUtils.saveShowMaqueeView(false);
            }
        }
        // The retry action is set again on every error and checks packageItem when tapped, so a
        // failed package-list load retries the list, and a failed schedule load retries only the
        // schedule.
        mHintView.setRefreshListener(new HintView.OnRefreshAction() {
            @Override
            public void onRefresh() {
                mHintView.showLoading();
                if (packageItem == null){
                    getPresenter().getUserCoursePackageInfo(ZenvetiaCourseUtils.getStuId());
                }else {
                    getPresenter().getCourseList(ZenvetiaCourseUtils.getStuId(),
                            packageItem.getOrdDetailId(), -1);
                }
            }
        });

    }

    @Override
    public void showSuccess(Object object, String url) {
        // The constant-first equals means a null url matches neither branch instead of throwing.
        if ("student/getPackageList".equals(url)){
            mCourseTitleArea.setVisibility(View.VISIBLE);
            packageItem = ZenvetiaCourseUtils.getCurrentCoursePackageInfo();
            if (packageItem == null){
                // A successful package-list load with no current package is treated as a broken
                // invariant and ends in a RuntimeException rather than an error hint.
                throw new RuntimeException("user current packageinfo expected not empty");
            }
            ((TextView) mCourseTitleArea.findViewById(R.id.course_name)).setText(packageItem.getPackageName());

            // 只有一个packageItem时，隐藏下拉箭头
            List<UserCoursePackageItem> userCoursePackageItems = ZenvetiaCourseUtils.getUserCoursePackageInfo();
            // The arrow is hidden only for exactly one package; a null list, an empty one or two
            // or more packages all leave it visible and clickable.
            if (userCoursePackageItems != null && userCoursePackageItems.size() == 1){
                mCourseTitleArea.findViewById(R.id.click_course_title).setVisibility(View.GONE);

            }else {
                mCourseTitleArea.findViewById(R.id.click_course_title).setVisibility(View.VISIBLE);
                mCourseTitleArea.findViewById(R.id.click_course_title).setOnClickListener(this);
            }

            // 按当前packageItem查询课表
            getPresenter().getCourseList(ZenvetiaCourseUtils.getStuId(), packageItem.getOrdDetailId(), -1);

        } else if ("exam/getClassSchedule".equals(url)){
            mHintView.showNormal();
            // Unchecked cast; on this url the presenter is expected to deliver a list of
            // CourseListItem. A null list leaves the guides and section as they were, with the
            // hint already normal.
            List<CourseListItem> courseListItems = (List<CourseListItem>) object;
            if (courseListItems != null) {
                if (mBindCertGuideView != null) {
                    mBindCertGuideView.setVisibility(View.GONE);
                }
                if (mExamPlanGuideView != null) {
                    mExamPlanGuideView.setVisibility(View.GONE);
                }
                myCourseListAdapter.setNewData(courseListItems);
                // Must follow setNewData, because the scroll reads its dates from the adapter's
                // current data.
                scrollToTodaySection();
                mChangeExamArea.setVisibility(View.VISIBLE);
                mChangeExamArea.setOnClickListener(this);

                mCourseListSection.setVisibility(View.VISIBLE);

                // Posting false here, after a schedule has loaded, is what lets the live item
                // show.
                ZenvetiaCourseUtils.saveShowMaqueeView(true);
                // 能获取到课表才允许显示直播
                EventBus.getDefault().post(new PullLiveItem(false));
            }
        }
    }

    /**
     * 滚动到今天所在的课表处
     */
    private void scrollToTodaySection() {
        List<CourseListItem> courseListItems = myCourseListAdapter.getData();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting today and parsing it back gives midnight today, so each difference below is a
        // count of whole days.
        String today = simpleDateFormat.format(new Date());
        Date tDate;
        try {
            tDate = simpleDateFormat.parse(today);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        int index = 0;
        int nearestIndex = 0;
        int minDx = Integer.MAX_VALUE; // 最近天数差
        for (CourseListItem courseListItem : courseListItems) {
            try {
                // An unparseable date is logged and skipped, but index still increments so it
                // keeps matching adapter positions.
                Date tmpDate = simpleDateFormat.parse(courseListItem.getAttendClassDate());
                int time = (int) ((tDate.getTime() - tmpDate.getTime()) / (24 * 60 * 60 * 1000));
                // 取今天及之前距离今天最近的上课日期
                if (time >= 0 && minDx > time) {
                    minDx = time;
                    nearestIndex = index;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            index++;
        }

        // A nearestIndex of 0 means either the first item is nearest or no date qualified; in both
        // cases the list is not scrolled.
        if (nearestIndex != 0) {
            // The offset call places the chosen day at the top of the list instead of merely
            // making it visible.
            mRecyclerView.scrollToPosition(nearestIndex);
            ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(nearestIndex, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btn_course_list_bind_grade){
            startActivity(new Intent(getContext(), BindCertActivity.class));
        } else if (id == R.id.set_exam_plan_btn) {
            // The set-exam-plan guide opens the plan screen with true, while the change-exam area
            // passes false.
            startActivity(ExamPlanActivity.getIntent(getContext(), true));

        } else if (id == R.id.change_exam_area) {
            startActivity(ExamPlanActivity.getIntent(getContext(), false));
        } else if (id == R.id.click_course_title){
            // getContext is null once the fragment is detached, and the dialog builder needs a
            // context.
            if (getContext() == null){
                return;
            }
            final List<UserCoursePackageItem> userCoursePackageItems = ZenvetiaCourseUtils.getUserCoursePackageInfo();
            if (userCoursePackageItems != null){
                List<String> datas = new ArrayList<String>();
                for (UserCoursePackageItem userCoursePackageItem : userCoursePackageItems) {
                    String packageName = userCoursePackageItem.getPackageName();
                    datas.add(packageName);
                }
                // The dialog lists package names in the same order as userCoursePackageItems, so
                // the tapped index which selects the matching item.
                alertDialog = new AlertDialog.Builder(getContext()).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setAdapter(new ListViewDialog.ListViewDialogAdapter(getContext(), datas), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards against an index outside the list; the dialog is still dismissed
                        // either way.
                        if (userCoursePackageItems.size() > which){
                            UserCoursePackageItem item = userCoursePackageItems.get(which);
                            // 保存选中的课程包id
                            DataSaveUtil.saveCurrentCoursePackageId(item.getPackageId());
                            // 根据选中的课程包item去显示页面，并去刷新页面
                            ((TextView) mCourseTitleArea.findViewById(R.id.course_name)).setText(item.getPackageName());
                            // packageItem is set before requestCourseList so that call takes the
                            // schedule branch directly for the new package.
                            packageItem = item;
                            requestCourseList();
                            // 直播刷新
                            EventBus.getDefault().post(new PullLiveItem(true));
                        }
                        alertDialog.dismiss();
                    }
                }).create();
                alertDialog.show();
            }
        }

    }

    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRefreshListEvent(RefreshCourseListEvent event){
        requestCourseList();
    }
    /**
     * 请求课表
     */
    private void requestCourseList() {
        // With no package known, the title is hidden while the package list loads; showSuccess
        // shows it again.
        if (packageItem == null){
            mHintView.showLoading();
            mCourseTitleArea.setVisibility(View.GONE);
            getPresenter().getUserCoursePackageInfo(ZenvetiaCourseUtils.getStuId());
        }else {

            ((TextView) mCourseTitleArea.findViewById(R.id.course_name)).setText(packageItem.getPackageName());
            mCourseTitleArea.setVisibility(View.VISIBLE);
            // The change-exam entry is hidden until the new schedule arrives, so it never points
            // at the previous package's plan.
            mChangeExamArea.setVisibility(View.GONE);
            getPresenter().getCourseList(ZenvetiaCourseUtils.getStuId(), packageItem.getOrdDetailId(), -1);
            mHintView.showLoading();
        }
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
