/*
 * Runs the screen's three network calls through CourseRepository: the subject list, the time slots
 * for one subject, and saving the arrangement. Each call is switched to a background thread by
 * AsynThread and registered with addSubscription, and results reach the view only while it is
 * attached. getData stores its response in listSubjects, which the activity's save request and
 * getReplaceExamArrId read later, so saving depends on a successful getData.
 */
package com.zalvarix.comes.ui.exam.choose;

import android.text.TextUtils;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.CourseRepository;
import com.zalvarix.comes.data.bean.exam.ExamSaveNetRequestModel;
import com.zalvarix.comes.data.bean.exam.ExamSelfSubjectNetResultModel;
import com.zalvarix.comes.data.bean.exam.ExamTimeNetRequsetModel;
import com.zalvarix.comes.event.PackageStatusModEvent;
import com.zalvarix.comes.ui.exam.choose.model.ExamPlanChooseItemBaseModel;
import com.zalvarix.comes.ui.exam.choose.model.ExamPlanChooseItemDivModel;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

public class ExamPlanChoosePresenter extends BaseMvpPresenter<ExamPlanChooseView> {
    private final CourseRepository courseRepository = new CourseRepository();
    /**
     * Package-private so the activity can read it directly; it is null before the first response
     * and after a null response.
     */
    ExamSelfSubjectNetResultModel listSubjects;

    ExamPlanChoosePresenter() {}

    public void getData(int ordDetailId, String examTime, String period) {
        addSubscription(courseRepository.getOptionalSubjectList(ordDetailId, examTime, period)
                .compose(new AsynThread<>())
                .subscribe(examSelfSubjectNetResultModel -> {
                    // Assigned before the null check, so a null response also clears the subjects
                    // from an earlier load.
                    listSubjects = examSelfSubjectNetResultModel;
                    if (listSubjects == null) {
                        ifViewAttached(ExamPlanChooseView::showEmpty);
                        return;
                    }
                    List<ExamPlanChooseItemBaseModel> list = new ArrayList<>();
                    // The already allotted arrangement, if any, becomes the first row, above the
                    // divider.
                    if (listSubjects.getHasAllotExamArr() != null) {
                        list.add(listSubjects.getHasAllotExamArr());
                    }
                    // The divider's half-day wording uses the server's period when it is
                    // non-empty, and otherwise the requested period. For example, an empty server
                    // period with a request of "PM" gives the afternoon text; any other value
                    // gives text with no half-day.
                    if (!TextUtils.isEmpty(listSubjects.getPeriod()) && listSubjects.getPeriod().equalsIgnoreCase("am")) {
                        list.add(new ExamPlanChooseItemDivModel(String.format("- 考试时间为%s上午的其他考试科目如下 -", listSubjects.getExamTime())));
                    } else if (!TextUtils.isEmpty(listSubjects.getPeriod()) && listSubjects.getPeriod().equalsIgnoreCase("pm")) {
                        list.add(new ExamPlanChooseItemDivModel(String.format("- 考试时间为%s下午的其他考试科目如下 -", listSubjects.getExamTime())));
                    } else if ("am".equalsIgnoreCase(period)) {
                        list.add(new ExamPlanChooseItemDivModel(String.format("- 考试时间为%s上午的其他考试科目如下 -", listSubjects.getExamTime())));
                    } else if ("pm".equalsIgnoreCase(period)) {
                        list.add(new ExamPlanChooseItemDivModel(String.format("- 考试时间为%s下午的其他考试科目如下 -", listSubjects.getExamTime())));
                    } else {
                        list.add(new ExamPlanChooseItemDivModel(String.format("- 考试时间为%s的其他考试科目如下 -", listSubjects.getExamTime())));
                    }
                    // With no other subjects, a single placeholder row follows the divider, so the
                    // list always has at least the divider and one more row.
                    if (listSubjects.getExamArrList() != null && listSubjects.getExamArrList().size() > 0) {
                        list.addAll(listSubjects.getExamArrList());
                    } else {
                        // placeholder row shown when there are no other subjects
                        list.add(new ExamPlanChooseItemBaseModel(3));
                    }

                    ifViewAttached(view -> view.showSubjects(list));
                }, e -> ifViewAttached(ExamPlanChooseView::showEmpty)));
    }

    void getTimeData(ExamTimeNetRequsetModel model) {
        addSubscription(courseRepository.getExamArrRoundDetail(model)
                .compose(new AsynThread<>())
                .subscribe(examTimeNetResultModel -> {
                    // A null body shows a count of 0 and passes a null list, which makes the
                    // activity show a toast and keep the panel closed.
                    if (examTimeNetResultModel == null) {
                        ifViewAttached(view -> {
                            view.showTimeChoseNumber(0);
                            view.showTimeChose(null, null, null);
                        });
                        return;
                    }

                    ifViewAttached(view -> {
                        view.showTimeChoseNumber(examTimeNetResultModel.getTotalSize());
                        view.showTimeChose(examTimeNetResultModel.getRoundGroupList(), model.getChooseExamArrId(), model.getSubjectId());
                    });
                }, e -> ifViewAttached(view -> {
                    view.showTimeChose(null, model.getChooseExamArrId(), model.getSubjectId());
                })));
    }

    void saveTime(ExamSaveNetRequestModel model,int packageId) {
        addSubscription(courseRepository.saveStuExamArrange(model)
                .compose(new AsynThread<>())
                .subscribe(result -> {
                    // Only a "true" result, in any letter case, counts as success; any other
                    // string shows the save failure.
                    if (result.equalsIgnoreCase("true")) {
                        ifViewAttached(ExamPlanChooseView::saveSuccess);
                        // The status event for packageId is posted only on success, after the view
                        // has been told.
                        PackageStatusModEvent event = PackageStatusModEvent.createEvent(PackageStatusModEvent.TYPE_MOD_EXAM_PLAN,packageId);
                        RxBus.getDefault().post(event);
                    }else {
                        ifViewAttached(ExamPlanChooseView::saveFail);
                    }
                }, e -> ifViewAttached(ExamPlanChooseView::saveFail)));
    }

    /**
     * Returns the allotted arrangement's id, or null when no subjects are loaded or nothing is
     * allotted; both request types send it as the replace id.
     */
    Integer getReplaceExamArrId() {
        if (listSubjects != null && listSubjects.getHasAllotExamArr() != null) {
            return listSubjects.getHasAllotExamArr().getExamArrId();
        }
        return null;
    }
}
