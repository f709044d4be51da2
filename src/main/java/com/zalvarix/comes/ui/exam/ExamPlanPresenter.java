/*
 * Loads the exam plan for a package in two independent requests, one for the province and one for
 * the subject arrangement, and reports each to the view. Both requests are composed with
 * AsynThread and registered through addSubscription, so their replies may arrive in either order,
 * and the view merges them. Every path, including errors and a null package, ends in one
 * setProvinceList and one showSubjectList call when the view is attached. saveProvince sends a
 * province choice and reports the province on success or null on failure.
 */
package com.zalvarix.comes.ui.exam;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.CourseRepository;
import com.zalvarix.comes.data.bean.Province;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.ui.exam.model.ExamPlanItemAddressModel;
import com.zalvarix.comes.ui.exam.model.ExamPlanItemBaseModel;
import com.zalvarix.comes.utils.rx.AsynThread;

import java.util.ArrayList;
import java.util.List;

public class ExamPlanPresenter extends BaseMvpPresenter<ExamPlanView> {
  private CourseRepository courseRepository = new CourseRepository();

  ExamPlanPresenter() {
  }

  public void getData(StuPackage stuPackage) {

    // Package status 3 or 4 skips the province request and clears the province row. A null status
    // object or a null status value falls through to the request.
    if (stuPackage != null && stuPackage.getStuPackageStatus() != null && stuPackage.getStuPackageStatus().getPackageStatus() != null
        && (stuPackage.getStuPackageStatus().getPackageStatus() == 3 || stuPackage.getStuPackageStatus().getPackageStatus() == 4)) {
      ifViewAttached(iView -> iView.setProvinceList(null));
    } else {
      if (stuPackage != null) {
        // A province reply is wrapped in an address row. A failed request clears the row rather
        // than showing an error.
        addSubscription(
            courseRepository.getProvinceByOrderDetailId(stuPackage.getOrdDetailId(), stuPackage.getPackageType()).compose(new AsynThread<>())
                .subscribe(examNetResultModel -> ifViewAttached(iView -> iView.setProvinceList(new ExamPlanItemAddressModel(examNetResultModel))),
                    throwable -> ifViewAttached(iView -> iView.setProvinceList(null))));
      } else {
        ifViewAttached(iView -> iView.setProvinceList(null));
      }
    }

    if (stuPackage != null) {
      addSubscription(courseRepository.getStuExamArrDetail(stuPackage.getOrdDetailId()).compose(new AsynThread<>())
          .subscribe(examPlanNetResultModel -> {
            // On success the list always starts with a type 2 item. Arrangement status 1 appends
            // the returned arrangements, 2 adds a type 3 item, 3 adds a type 4 item, and any other
            // status adds a type 6 item.
            List<ExamPlanItemBaseModel> list = new ArrayList<>();
            list.add(new ExamPlanItemBaseModel(2));
            if (examPlanNetResultModel.getStuExamArrStatus() == 1) {
              list.addAll(examPlanNetResultModel.getExamArrangeDTOs());
            } else if (examPlanNetResultModel.getStuExamArrStatus() == 2) {
              list.add(new ExamPlanItemBaseModel(3));
            } else if (examPlanNetResultModel.getStuExamArrStatus() == 3) {
              list.add(new ExamPlanItemBaseModel(4));
            } else {
              list.add(new ExamPlanItemBaseModel(6));
            }
            ifViewAttached(iView -> iView.showSubjectList(list));
          }, throwable -> ifViewAttached(iView -> {
            List<ExamPlanItemBaseModel> list = new ArrayList<>();
            list.add(new ExamPlanItemBaseModel(6));
            iView.showSubjectList(list);
          })));
    } else {
      // A null package gets the same single type 6 item as a failed request.
      ifViewAttached(iView -> {
        List<ExamPlanItemBaseModel> list = new ArrayList<>();
        list.add(new ExamPlanItemBaseModel(6));
        iView.showSubjectList(list);
      });
    }
  }

  void saveProvince(int ordDetailId, Province province, int stuId) {
    addSubscription(courseRepository.addOrUpdateProvince(ordDetailId, province.getId(), stuId).compose(new AsynThread<>())
        .subscribe(rspStatus -> {
          // Only a response equal to true, ignoring case, counts as saved. Any other value, and
          // any error, reports null, which the activity shows as a failure toast.
          if (rspStatus.equalsIgnoreCase("true")) {
            ifViewAttached(iView -> iView.setProvince(province));
          } else {
            ifViewAttached(iView -> iView.setProvince(null));
          }
        }, throwable -> ifViewAttached(iView -> iView.setProvince(null))));
  }
}
