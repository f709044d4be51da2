/*
 * Runs three repository calls about binding an exam ticket, each through addSubscription and the
 * AsynThread transformer. Each result or error goes to the BindCertView only while a view is
 * attached.
 */
package com.zalvarix.comes.ui.cert.bind;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.CourseRepository;
import com.zalvarix.comes.data.bean.StuCert;
import com.zalvarix.comes.utils.rx.AsynThread;

public class BindCertPresenter extends BaseMvpPresenter<BindCertView> {
  private CourseRepository courseRepository = new CourseRepository();

  /**
   * 绑定
   */
  public void bindCertInfo(Integer stuId, StuCert certInfo) {
    // A true result passes the same certInfo back to the view. False is reported as a failure with
    // a fixed format message, and an error as a failure carrying the exception's message.
    addSubscription(courseRepository.bindCert(stuId, certInfo)
            .compose(new AsynThread<>())
            .subscribe(success -> {
              //准考证格式不准确
              if (success) ifViewAttached(view -> view.bindCertSuccess(certInfo));
              else ifViewAttached(view -> view.bindCertFailed("准考证格式不准确"));
            }, e -> ifViewAttached(view -> view.bindCertFailed(e.getMessage()))));
  }

  /**
   * 查询学生订单
   */
  public void queryStuPackage(Integer stuId, Integer pkgId) {
    addSubscription(courseRepository.queryStuPackage(stuId, pkgId)
            .compose(new AsynThread<>()).subscribe(stuPackages -> {
              // Only the first package in the result reaches the view.
              ifViewAttached(view -> view.setStuPackage(stuPackages.get(0)));
            }, e -> ifViewAttached(view -> view.showException(e))));
  }

  public void hasScore(Integer userId, StuCert certInfo) {
    addSubscription(courseRepository.ticketHasScore(userId, certInfo)
            .compose(new AsynThread<>()).subscribe(success -> {
              ifViewAttached(view -> view.showScore(success));
            }, e -> ifViewAttached(view -> view.showException(e))));
  }
}
