/*
 * Builds the ticket list by combining the student's certs with the student's packages, and deletes
 * certs. It listens on RxBus for package status events and reloads on type 100. A successful
 * delete posts a TYPE_DEL_CERT event for other listeners.
 */
package com.zalvarix.comes.ui.cert.stu;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.CourseRepository;
import com.zalvarix.comes.data.bean.StuCert;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.event.PackageStatusModEvent;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.CollectionUtils;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxBus;

import io.reactivex.Flowable;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StuCertsPresenter extends BaseMvpPresenter<StuCertsView> {

  private final CourseRepository mCourseRepository = new CourseRepository();

  public StuCertsPresenter() {
    // Subscribed once per presenter, and only events of type 100 trigger a reload for the current
    // student.
    addSubscription(RxBus.getDefault().toObservable(PackageStatusModEvent.class)
            .subscribe(event -> {
              if (event.getType() == 100) {
                queryCerts(AccountHelper.getInstance().getStuId());
              }
            }));
  }

  public void queryCerts(Integer uid) {
    // zip pairs one emission from each source. The list follows package order and uses the cert
    // with the same package id, or a placeholder built from the package with status 0. For
    // packages A and B with a cert only for B, the result is [placeholder A, cert B]. Certs whose
    // package id matches no package are left out.
    addSubscription(Flowable.zip(mCourseRepository.getStuCerts(uid),
            mCourseRepository.queryStuPackage(uid), (stuCerts, stuPackages) -> {
              List<StuCert> list = new LinkedList<>();
              Map<Integer, StuCert> map = CollectionUtils.toMap(stuCerts,
                      StuCert::getPackageId);
              for (StuPackage sp : stuPackages) {
                StuCert stuCert = map.get(sp.getPackageId());
                if (stuCert == null) {
                  stuCert = StuCert.parseStuPackage(sp);
                  stuCert.setBindStatus(0);
                }
                list.add(stuCert);
              }
              return list;
            }).compose(new AsynThread<>())
            .subscribe(stuCerts -> ifViewAttached(view -> view.setStuCerts(stuCerts)),
                    e -> ifViewAttached(view -> view.showException(e))));
  }

  public void delCerts(int pos, Integer uid, StuCert item) {
    addSubscription(mCourseRepository.delStuCert(uid, item)
            .compose(new AsynThread<>())
            .subscribe(success -> {
              ifViewAttached(view -> view.delSuccess(pos));
              // The event is posted whether or not a view is attached.
              RxBus.getDefault().post(PackageStatusModEvent.createEvent(
                      PackageStatusModEvent.TYPE_DEL_CERT, item.getPackageId()));
            }, e -> ifViewAttached(view -> view.showException(e))));
  }
}
