/*
 * Renders a student's course area as one of four panels inflated lazily from ViewStubs: the
 * per-subject course pager, an expired-service notice, a package picker and an exam-plan prompt.
 * The presenter drives it: onCreateView starts a package query, setPackages picks a panel from the
 * chosen package's status code, and panels that need subjects trigger a further query that is
 * answered through setSubjects. Only one panel is visible at a time because every show method
 * first calls hideAll. The last viewed subject page is kept in SharedPreferences and restored once
 * per fragment instance.
 */
package com.zalvarix.comes.ui.courses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpFragment;
import com.zalvarix.comes.core.config.OnlineConfig;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.data.bean.StuSubject;
import com.zalvarix.comes.ui.courses.page.CoursePageAdapter;
import com.zalvarix.comes.ui.exam.ExamPlanActivity;
import com.zalvarix.comes.ui.home.HomeActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.AppCompat;
import com.zalvarix.comes.utils.SharedPreferencesUtils;
import com.zalvarix.comes.utils.Toast;
import com.zalvarix.comes.utils.rx.RxException;
import com.zalvarix.comes.widget.Toolbar;
import com.zalvarix.comes.widget.dialog.TipDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class CoursesFragment extends BaseMvpFragment<CoursesView, CoursesPresenter> implements CoursesView {
    @NonNull
    @Override
    public CoursesPresenter createPresenter() {
        return new CoursesPresenter();
    }

    /**
     * Root of the current view hierarchy; every ViewStub lookup goes through it, so panels always
     * belong to the latest onCreateView.
     */
    private View mRootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_courses, container, false);
        // A fresh root holds fresh stubs, so cached panels from an earlier hierarchy are dropped
        // and will be inflated again from the new stubs.
        mCoursesView = null;
        mPackageStatusView = null;
        mPackageView = null;
        mExamPlanView = null;
        AppCompat.showLoading(mRootView);
        getPresenter().queryPackage(AccountHelper.getInstance().getStuId());
        return mRootView;
    }

    private View mCoursesView;

    /**
     * A ViewStub can be inflated only once and leaves the hierarchy afterwards, so the inflated
     * panel is cached and later calls only make it visible again; the other three show methods
     * follow the same pattern.
     */
    private View findCourseView() {
        hideAll();
        if (mCoursesView == null) {
            ViewStub coursesViewStub = mRootView.findViewById(R.id.courses_view_stub);
            mCoursesView = coursesViewStub.inflate();
        } else if (mCoursesView.getVisibility() != View.VISIBLE) {
            mCoursesView.setVisibility(View.VISIBLE);
        }
        return mCoursesView;
    }

    private View mPackageStatusView;

    private View showPackageStatusView() {
        hideAll();
        if (mPackageStatusView == null) {
            ViewStub statusViewStub = mRootView.findViewById(R.id.package_status_view_stub);
            mPackageStatusView = statusViewStub.inflate();
            TextView textView = mPackageStatusView.findViewById(R.id.tip_view);
            // The assistant account text is read from online config only on first inflation, so a
            // later config change is not reflected until the view is recreated.
            textView.setText(String.format("您该科目的服务期已超限,有疑问请微信联系老师：%s", OnlineConfig.getString(OnlineConfig.Key.assistantWechatAccount)));
        } else if (mPackageStatusView.getVisibility() != View.VISIBLE) {
            mPackageStatusView.setVisibility(View.VISIBLE);
        }
        return mPackageStatusView;
    }

    private View mPackageView;

    private View showPackageView() {
        hideAll();
        if (mPackageView == null) {
            ViewStub packageViewStub = mRootView.findViewById(R.id.stu_package_view_stub);
            mPackageView = packageViewStub.inflate();
        } else if (mPackageView.getVisibility() != View.VISIBLE) {
            mPackageView.setVisibility(View.VISIBLE);
        }
        return mPackageView;
    }

    private View mExamPlanView;

    private View showExamPlanView() {
        hideAll();
        if (mExamPlanView == null) {
            ViewStub planViewStub = mRootView.findViewById(R.id.exam_plan_view_stub);
            mExamPlanView = planViewStub.inflate();
        } else if (mExamPlanView.getVisibility() != View.VISIBLE) {
            mExamPlanView.setVisibility(View.VISIBLE);
        }
        return mExamPlanView;
    }

    /**
     * Sets GONE on every panel already inflated; panels never inflated are still stubs and take no
     * layout space.
     */
    private void hideAll() {
        if (mCoursesView != null && mCoursesView.getVisibility() != View.GONE) {
            mCoursesView.setVisibility(View.GONE);
        }
        if (mPackageView != null && mPackageView.getVisibility() != View.GONE) {
            mPackageView.setVisibility(View.GONE);
        }
        if (mExamPlanView != null && mExamPlanView.getVisibility() != View.GONE) {
            mExamPlanView.setVisibility(View.GONE);
        }
        if (mPackageStatusView != null && mPackageStatusView.getVisibility() != View.GONE) {
            mPackageStatusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSubjects(StuPackage stuPackage, List<StuSubject> subjects) {
        // Called asynchronously by the presenter after querySubjects or queryNotSelfSubjects, so
        // it selects the course panel again in case another panel was shown meanwhile.
        View courseView = findCourseView();
        AppCompat.hiddenAll(courseView);
        TabLayout tabLayout = courseView.findViewById(R.id.courses_tab_layout);
        ViewPager viewPager = courseView.findViewById(R.id.courses_viewpager);
        // Keeps up to five pages on each side of the current one alive, so switching between
        // nearby subject tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(0);
        CoursePageAdapter pagerAdapter;
        PagerAdapter adapter = viewPager.getAdapter();
        // The adapter and the tab binding are created on the first call only; later calls reuse
        // them and just replace the data, so the tabs are not wired up twice.
        if (adapter instanceof CoursePageAdapter) {
            pagerAdapter = (CoursePageAdapter) adapter;
        } else {
            pagerAdapter = new CoursePageAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager, true);
        }
        pagerAdapter.setData(stuPackage, subjects);
        pagerAdapter.notifyDataSetChanged();

        // isFirst is a field that onCreateView does not reset, so the saved page is restored only
        // for the first subject list this fragment instance receives. The saved index is applied
        // only inside the page count: a saved 7 with five subjects leaves the pager on page 0.
        if (isFirst) {
            isFirst = false;
            // 设置到上次的列表index
            if (getActivity() != null) {
                final int number = SharedPreferencesUtils.getInt(getActivity(), "course_last_page_number", 0);
                if (number >= 0 && number < pagerAdapter.getCount()) {
                    viewPager.setCurrentItem(number);
                }
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // 将最后一次选择的科目页面index存下来
                if (getActivity() != null) {
                    SharedPreferencesUtils.putInt(getActivity(), "course_last_page_number", viewPager.getCurrentItem());
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
    }

    private boolean isFirst = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saving the index needs an Activity context, and it can be read only if the course panel
        // was ever inflated.
        if (getActivity() == null) {
            return;
        }
        if (mCoursesView != null) {
            ViewPager viewPager = mCoursesView.findViewById(R.id.courses_viewpager);
            SharedPreferencesUtils.putInt(getActivity(), "course_last_page_number", viewPager.getCurrentItem());
        }
    }

    @Override
    public void showException(Throwable e) {
        // The retry target depends on where the error appears: inside a visible course panel it
        // reloads only the current package's subjects, otherwise it covers the root and repeats
        // the whole package query.
        if (mCoursesView != null && mCoursesView.getVisibility() == View.VISIBLE) {
            AppCompat.showError(mCoursesView, RxException.create(e).getMessage(), v -> {
                AppCompat.showLoading(mCoursesView);
                getPresenter().refreshSubjects();
            });
        } else {
            AppCompat.showError(mRootView, RxException.create(e).getMessage(), v -> {
                AppCompat.showLoading(mRootView);
                getPresenter().queryPackage(AccountHelper.getInstance().getStuId());
            });
        }
    }

    /**
     * Status 1 panel: shows the package title and, only when the student has more than one
     * package, a switch menu that opens the package picker.
     */
    private void showPackageOut(List<StuPackage> stuPackages, StuPackage stuPackage) {
        View statusOutView = showPackageStatusView();
        Toolbar toolbar = statusOutView.findViewById(R.id.package_status_out_toolbar);
        toolbar.setTitle(stuPackage.getSecondPrjName());
        toolbar.menuClear();
        if (stuPackages.size() > 1) {
            toolbar.menuAdd(new Toolbar.Menu("change_course", "切换课程", R.drawable.ic_change_course));
            toolbar.onMenuClickListener(menu -> showSelectPackage(stuPackages));
        }
    }

    /**
     * Status 2 and 6 path: shows the course panel in a loading state and asks the presenter for
     * subjects; the result comes back through setSubjects.
     */
    private void showCourse(List<StuPackage> stuPackages, StuPackage stuPackage) {
        View courseView = findCourseView();
        Toolbar toolbar = courseView.findViewById(R.id.courses_toolbar);
        toolbar.setTitle(stuPackage.getSecondPrjName());
        toolbar.menuClear();
        if (stuPackages.size() > 1) {
            toolbar.menuAdd(new Toolbar.Menu("change_course", "切换课程", R.drawable.ic_change_course));
            toolbar.onMenuClickListener(menu -> showSelectPackage(stuPackages));
        }
        AppCompat.showLoading(courseView);
        getPresenter().querySubjects(stuPackage);
    }

    /**
     * Lists every package in the picker, reusing the existing adapter when there is one; tapping
     * an item shows loading over the root and has the presenter fetch that package's status, which
     * ends in a new setPackages call.
     */
    private void showSelectPackage(final List<StuPackage> stuPackages) {
        View packageView = showPackageView();
        RecyclerView recyclerView = packageView.findViewById(R.id.recycle_view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        PackageAdapter packageAdapter;
        if (adapter instanceof PackageAdapter) {
            packageAdapter = (PackageAdapter) adapter;
        } else {
            packageAdapter = new PackageAdapter();
            recyclerView.setAdapter(packageAdapter);
        }
        packageAdapter.setDataCollection(stuPackages);
        getPresenter().selectPackage(null);
        packageAdapter.setOnItemClickListener((view, position) -> {
            AppCompat.showLoading(mRootView);
            getPresenter().selectPackage(packageAdapter.getItem(position));
        });
        packageAdapter.notifyDataSetChanged();
    }

    /**
     * 查询非自考科目并显示课程页
     */
    private void notSelfBindExamPlan(List<StuPackage> stuPackages, StuPackage stuPackage) {
        // The request is issued before the panel is shown; its response lands in setSubjects,
        // which selects this same course panel again.
        getPresenter().queryNotSelfSubjects(stuPackage);
        View courseView = findCourseView();
        Toolbar toolbar = courseView.findViewById(R.id.courses_toolbar);
        toolbar.setTitle(stuPackage.getSecondPrjName());
        toolbar.menuClear();
        if (stuPackages.size() > 1) {
            toolbar.menuAdd(new Toolbar.Menu("change_course", "切换课程", R.drawable.ic_change_course));
            toolbar.onMenuClickListener(menu -> showSelectPackage(stuPackages));
        }
    }

    @Override
    public void setPackages(List<StuPackage> stuPackages, StuPackage stuPackage) {
        AppCompat.hiddenAll(this);
        // An empty list only shows a toast and returns without choosing a panel.
        if (stuPackages.size() < 1) {
            Toast.show(getContext(), "可用产品包为空");
            return;
        }
        // Status codes: 1 shows the expired-service notice, 2 shows courses, 6 may prompt for a
        // new exam plan and then falls through to courses, 3 and 4 load non-self-exam subjects, 5
        // shows the exam-plan prompt, and any other code shows the package picker.
        switch (stuPackage.getStuPackageStatus().getPackageStatus()) {
            case 1:
                showPackageOut(stuPackages, stuPackage);
                break;
            case 6:
                // The counter is read and bumped before each prompt, and the dialog appears only
                // while it is 0 to 3, so it shows at most four times; the key is not tied to a
                // package or user.
                final int goExamNumber = SharedPreferencesUtils.getInt(getActivity(), "package_status_6_go_exam_number", 0);
                if (goExamNumber <= 3) {
                    SharedPreferencesUtils.putInt(getActivity(), "package_status_6_go_exam_number", goExamNumber + 1);
                    TipDialog
                            .Builder
                            .newInstance(getActivity())
                            .setTitle("制定新学期考试计划")
                            .setMessage("新学期来了，可以开始制定新的考试计划啦！")
                            .setPositiveButton("前往", v -> ExamPlanActivity.launcher(getContext(), stuPackage, stuPackages))
                            .setNegativeButton("取消")
                            .show();
                }
                // 提示后继续显示课程
            case 2:
                showCourse(stuPackages, stuPackage);
                break;
            case 3:
            case 4:
                notSelfBindExamPlan(stuPackages, stuPackage);
                break;
            case 5:
                gotoExamPlan(stuPackages, stuPackage);
                break;
            default:
                showSelectPackage(stuPackages);
                break;
        }
    }

    /**
     * 去考试计划，查看或设置计划
     */
    private void gotoExamPlan(List<StuPackage> stuPackages, StuPackage stuPackage) {
        // Status 5 panel: the button opens the exam-plan screen for this package with the full
        // list, and the switch menu appears only when there is more than one package.
        View planView = showExamPlanView();
        Toolbar toolbar = planView.findViewById(R.id.plan_toolbar);
        toolbar.setTitle(stuPackage.getSecondPrjName());
        toolbar.menuClear();
        planView
                .findViewById(R.id.set_exam_plan_btn)
                .setOnClickListener(v ->
                        ExamPlanActivity.launcher(getContext(), stuPackage, stuPackages));
        if (stuPackages.size() > 1) {
            toolbar.menuAdd(new Toolbar.Menu("change_course", "切换课程", R.drawable.ic_change_course));
            toolbar.onMenuClickListener(menu -> showSelectPackage(stuPackages));
        }
    }

    @Override
    public void setStuPackages(final Integer packageId, List<StuPackage> stuPackages) {
        // Copies the current package id and list into public fields of HomeActivity, and does
        // nothing when the fragment is detached or hosted by another activity.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            homeActivity.packageId = packageId;
            homeActivity.stuPackages = stuPackages;
        }
    }
}
