/*
 * Fetches the optional subjects for one exam slot and forwards them to the view.
 * queryOptionalSubject combines the logged-in student id with fields of the package and the exam
 * plan plus the two id lists. The resulting stream is composed with AsynThread and registered
 * through addSubscription.
 */
package com.zalvarix.comes.ui.examplan.choose;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.CourseRepository;
import com.zalvarix.comes.data.bean.ExamPlan;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.AsynThread;

import java.util.List;

public class ExamPlanChoosePresenter extends BaseMvpPresenter<ExamPlanChooseView> {

    private final CourseRepository courseRepository = new CourseRepository();

    public void queryOptionalSubject(StuPackage stuPackage, ExamPlan examPlan, List<Integer> subjectIds, List<Integer> roundIds) {
        addSubscription(courseRepository.queryOptionalSubject(AccountHelper.getInstance().getStuId(), stuPackage.getOrdDetailId(), stuPackage.getPackageId(), stuPackage.getProvinceId(), examPlan.getExamTime(), examPlan.getPeriod(), stuPackage.getPackageType(), subjectIds, roundIds)
                .compose(new AsynThread<>())
                .subscribe(options -> ifViewAttached(view -> view.setOptionalSubjects(options)), e -> ifViewAttached(ExamPlanChooseView::loadError)));
    }
}
