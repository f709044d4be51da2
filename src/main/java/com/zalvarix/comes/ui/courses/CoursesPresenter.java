/*
 * Loads a student's packages, their status and their subjects from CourseRepository and pushes the
 * results to CoursesView. queryPackage fetches the list, picks the current package, attaches its
 * status and then renders it through setCurrentPackageView, which also persists the chosen package
 * id; selectPackage and status events end the same way. The list and the current id are shared
 * state that later calls read, so refreshSubjects depends on queryPackage having completed.
 * Package status events from RxBus fetch the status of the affected package again, and re-render
 * only when it is the current one.
 */
package com.zalvarix.comes.ui.courses;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.core.config.AccountConfig;
import com.zalvarix.comes.core.net.blink.BlinkAction;
import com.zalvarix.comes.core.net.blink.BlinkExecutor;
import com.zalvarix.comes.core.net.blink.BlinkFunction;
import com.zalvarix.comes.data.CourseRepository;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.data.bean.StuPackageStatus;
import com.zalvarix.comes.event.PackageStatusModEvent;
import com.zalvarix.comes.utils.CollectionUtils;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxBus;
import com.zalvarix.comes.utils.rx.RxException;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class CoursesPresenter extends BaseMvpPresenter<CoursesView> {
    private List<StuPackage> mStuPackages;
    /**
     * Starts from the package id saved by setCurrentPackageView, defaulting to 0, so a new
     * presenter reopens the last chosen package.
     */
    private Integer mCurrentPackageId = AccountConfig.getIntExtra(AccountConfig.Key.currentPackageId, 0);
    private final CourseRepository mCourseRepository;

    CoursesPresenter() {
        mCourseRepository = new CourseRepository();

        addSubscription(RxBus.getDefault().toObservable(PackageStatusModEvent.class)
                .subscribe(event -> {
                    // For event types 100 to 102, the current package is re-rendered after its
                    // status refresh, while another package in the loaded list only has its stored
                    // status updated; the return leaves the handler after the first match.
                    switch (event.getType()) {
                        case 100:
                        case 101:
                        case 102:
                            Integer packageId = event.getPackageId();
                            if (packageId.equals(mCurrentPackageId)) {
                                StuPackage stuPackage = filterStuPackage(packageId, mStuPackages);
                                ifViewAttached(view -> view.setStuPackages(packageId, mStuPackages));
                                refreshStatus(stuPackage, true);
                            } else if (mStuPackages != null) {
                                for (StuPackage stuPackage : mStuPackages) {
                                    if (stuPackage.getPackageId().equals(packageId)) {
                                        refreshStatus(stuPackage, false);
                                        return;
                                    }
                                }
                            }
                            break;
                    }
                }));
    }

    /**
     * Returns null only for an empty list; otherwise it returns the package with a matching id,
     * falling back to the first one when the id is null or absent. With packages 11 and 12, id 12
     * gives package 12 and id 0 gives package 11.
     */
    public static StuPackage filterStuPackage(final Integer packageId, List<StuPackage> stuPackages) {
        if (CollectionUtils.isEmpty(stuPackages))
            return null;
        if (packageId == null) {
            return stuPackages.get(0);
        }
        for (StuPackage stuPackage : stuPackages) {
            if (packageId.equals(stuPackage.getPackageId()))
                return stuPackage;
        }
        return stuPackages.get(0);
    }

    /**
     * 获取产品包信息
     */
    void queryPackage(Integer stuId) {
        addSubscription(mCourseRepository
                .queryStuPackage(stuId, null)
                .flatMap(stuPackages -> {
                    // Only this chosen package gets its status attached below, and the subscriber
                    // picks a package again with the same id and list, so the package passed on to
                    // setPackages is the one carrying a status.
                    StuPackage defaultPackage = filterStuPackage(mCurrentPackageId, stuPackages);
                    if (defaultPackage == null) {
                        throw RxException.create(0, "产品包为空");
                    }
                    // Posted to the main looper because this runs inside the chain before the
                    // status request, so the view gets the list early and on its UI thread.
                    new Handler(Looper.getMainLooper()).post(() ->
                            ifViewAttached(view -> view.setStuPackages(mCurrentPackageId, stuPackages)));
                    return mCourseRepository
                            .queryStuPackageStatus(defaultPackage.getOrdDetailId())
                            .map(status -> {
                                defaultPackage.setStuPackageStatus(status);
                                return stuPackages;
                            });
                })
                .compose(new AsynThread<>())
                .subscribe(stuPackages -> {
                            mStuPackages = stuPackages;
                            StuPackage stuPackage = filterStuPackage(mCurrentPackageId, mStuPackages);
                            ifViewAttached(view -> view.setStuPackages(mCurrentPackageId, stuPackages));
                            setCurrentPackageView(stuPackage);
                        }
                        , e -> ifViewAttached(view -> view.showException(e))));
    }

    /**
     * Null packages are ignored; with set true the refreshed package becomes current and is
     * rendered, and with false only its status object is replaced.
     */
    private void refreshStatus(StuPackage stuPackage, boolean set) {
        if (stuPackage == null)
            return;
        addSubscription(mCourseRepository
                .queryStuPackageStatus(stuPackage.getOrdDetailId())
                .compose(new AsynThread<>())
                .subscribe(status -> {
                    stuPackage.setStuPackageStatus(status);
                    if (set) {
                        setCurrentPackageView(stuPackage);
                    }
                }, e -> ifViewAttached(view -> view.showException(e))));
    }

    /**
     * 查询非自考科目并提交考试计划
     */
    void queryNotSelfSubjects(StuPackage stuPackage) {
        addSubscription(mCourseRepository
                .getSubjectsForNotSelfExam(stuPackage.getOrdDetailId())
                .compose(new AsynThread<>())
                .subscribe(stuSubjects -> {
                    ifViewAttached(view -> view.setSubjects(stuPackage, stuSubjects));
                    // Marks the package locally as status 2 once its subjects arrive, so a later
                    // render of the same object takes the ordinary course path, then sends an
                    // exam-plan submit through BlinkExecutor with the package id.
                    StuPackageStatus packageStatus = stuPackage.getStuPackageStatus();
                    packageStatus.setPackageStatus(2);
                    BlinkExecutor.getInstance()
                            .exec(BlinkFunction.examPlan, BlinkAction.submit, String.valueOf(stuPackage.getPackageId()));
                }, e ->
                        ifViewAttached(view -> view.showException(RxException.create(e)))
                ));
    }

    /**
     * Unlike filterStuPackage, a null id or an empty list gives null here; an id absent from the
     * list still falls back to the first package.
     */
    private StuPackage getCurrentPackage() {
        if (mCurrentPackageId == null || CollectionUtils.isEmpty(mStuPackages)) {
            return null;
        }
        for (StuPackage stuPackage : mStuPackages) {
            if (mCurrentPackageId.equals(stuPackage.getPackageId())) {
                return stuPackage;
            }
        }
        return mStuPackages.get(0);
    }

    void refreshSubjects() {
        querySubjects(getCurrentPackage());
    }

    void querySubjects(StuPackage stuPackage) {
        addSubscription(mCourseRepository
                .queryStuSubject(stuPackage.getOrdDetailId())
                .compose(new AsynThread<>())
                .subscribe(stuSubjects ->
                        ifViewAttached(view -> view.setSubjects(stuPackage, stuSubjects))
                        , e -> ifViewAttached(view -> view.showException(e))));
    }

    private void setCurrentPackageView(StuPackage stuPackage) {
        if (stuPackage == null)
            return;
        // Persisting the id here lets the next presenter start from this package; setPackages then
        // picks the panel from its status.
        mCurrentPackageId = stuPackage.getPackageId();
        AccountConfig.saveIntExtra(AccountConfig.Key.currentPackageId, mCurrentPackageId);
        ifViewAttached(view -> {
            view.setPackages(mStuPackages, stuPackage);
            view.setStuPackages(mCurrentPackageId, mStuPackages);
        });
    }

    /**
     * A null package returns at once without any request.
     */
    void selectPackage(StuPackage packageView) {
        if (packageView == null)
            return;
        addSubscription(mCourseRepository
                .queryStuPackageStatus(packageView.getOrdDetailId())
                .compose(new AsynThread<>())
                .subscribe(status -> {
                    packageView.setStuPackageStatus(status);
                    setCurrentPackageView(packageView);
                }, e -> ifViewAttached(view -> view.showException(e))));
    }
}
