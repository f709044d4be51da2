/*
 * Loads exam slots and saved arrangements from CourseRepository, pushes the results to the
 * attached view, and turns the edited slots into save requests. Each call is registered with
 * addSubscription and run through AsynThread, and results reach the view only through
 * ifViewAttached. mSelectedExamPlan, set before queryExamPlan, lets an earlier selection be merged
 * into freshly fetched slots.
 */
package com.zalvarix.comes.ui.examplan;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.CourseRepository;
import com.zalvarix.comes.data.bean.ExamPlan;
import com.zalvarix.comes.data.bean.RequestExamArrange;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.event.PackageStatusModEvent;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxBus;
import com.zalvarix.comes.utils.rx.RxException;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ExamPlanPresenter extends BaseMvpPresenter<ExamPlanView> {

    private CourseRepository courseRepository = new CourseRepository();
    /**
     * The earlier selection; when it is null, fetched slots are shown exactly as returned.
     */
    private List<ExamPlan> mSelectedExamPlan;

    public void queryExamArrange(StuPackage stuPackage) {
        // flatMap with fromIterable and then toList gather every emitted list into one list for
        // the view.
        addSubscription(courseRepository.queryExamArrange(stuPackage.getOrdDetailId(), stuPackage.getPackageType())
                .flatMap(Flowable::fromIterable)
                .toList()
                .toFlowable()
                .compose(new AsynThread<>())
                .subscribe(list -> ifViewAttached(view -> view.setExamPlans(list)),
                        e -> ifViewAttached(ExamPlanView::loadError)));
    }

    public void queryExamPlanChangeCount(StuPackage stuPackage) {
        // The change button is offered only while the change count is below 1.
        addSubscription(courseRepository.queryExamPlanChangeCount(stuPackage.getOrdDetailId())
                .compose(new AsynThread<>())
                .subscribe(examPlanChangeCount ->
                                ifViewAttached(view -> view.setChangeBtnVisibility(examPlanChangeCount.getChangeCount() < 1)),
                        e -> ifViewAttached(view -> view.showException(e))));
    }

    public void queryExamPlan(StuPackage stuPackage) {
        addSubscription(courseRepository.queryExamPlan(stuPackage.getOrdDetailId(), stuPackage.getPackageType())
                .flatMap(Flowable::fromIterable)
                .sorted((o1, o2) -> {
                    int result = o1.getExamTime().compareTo(o2.getExamTime());
                    if (result != 0) {
                        return result;
                    } else {
                        return o1.getPeriod().compareTo(o2.getPeriod());
                    }
                })
                .toList()
                .toFlowable()
                .map(list -> {
                    // Matches fetched slots to earlier picks by the key examTime + "_" + period,
                    // and copies the picked item's data into each match. If the selection has
                    // duplicate keys, the later item wins in the map.
                    if (mSelectedExamPlan != null) {
                        Map<String, ExamPlan> selectedMap = new HashMap<>();
                        for (ExamPlan item : mSelectedExamPlan) {
                            selectedMap.put(item.getExamTime() + "_" + item.getPeriod(), item);
                        }
                        for (ExamPlan item : list) {
                            String key = item.getExamTime() + "_" + item.getPeriod();
                            if (selectedMap.containsKey(key)) {
                                ExamPlan selected = selectedMap.get(key);
                                item.copy(selected);
                            }
                        }
                    }
                    return list;
                })
                .compose(new AsynThread<>())
                .subscribe(list -> ifViewAttached(view -> view.setExamPlans(list)),
                        e -> ifViewAttached(ExamPlanView::loadError)));
    }


    public void saveStuExamArrange(StuPackage stuPackage, List<ExamPlan> datas) {
        int ordDetailId = stuPackage.getOrdDetailId();
        int packageId = stuPackage.getPackageId();

        List<RequestExamArrange> list = new LinkedList<>();
        // Builds one request per round of each filled slot and skips empty slots. Example: a slot
        // with subject 5 and rounds [7, 8] yields two requests that differ only in roundId.
        for (ExamPlan examPlan : datas) {
            if (examPlan.getSubjectId() == null) {
                continue;
            }
            for (Integer roundId : examPlan.getRoundIds()) {
                RequestExamArrange item = new RequestExamArrange();
                item.setExamArrangeBaseInfoId(examPlan.getExamArrangeBaseInfoId());
                item.setExamPlanId(examPlan.getExamPlanId());
                item.setExamSession(examPlan.getExamSession());
                item.setRoundId(roundId);
                item.setSubjectId(examPlan.getSubjectId());
                item.setOrdDetailId(ordDetailId);

                list.add(item);
            }
        }

        Integer packageType = stuPackage.getPackageType();

        addSubscription(courseRepository.saveStuExamArrange(packageType, list)
                .compose(new AsynThread<>())
                .subscribe(result ->
                                ifViewAttached(view -> {
                                    // A false result is reported as an exception with code 0. On
                                    // success, a PackageStatusModEvent carrying the package id is
                                    // posted on RxBus.
                                    if (result) {
                                        view.saveSuccess();
                                        RxBus.getDefault().post(PackageStatusModEvent.createEvent(PackageStatusModEvent.TYPE_MOD_EXAM_PLAN, packageId));
                                    } else {
                                        view.showException(RxException.create(0, "保存失败"));
                                    }
                                })
                        , e -> ifViewAttached(view -> view.showException(e))));
    }

    /**
     * Must be called before queryExamPlan for the merge to take effect.
     */
    public void setSeletedExamPlan(List<ExamPlan> list) {
        this.mSelectedExamPlan = list;
    }
}
