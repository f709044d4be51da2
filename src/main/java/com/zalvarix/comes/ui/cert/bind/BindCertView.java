/*
 * Callbacks the bind presenter uses to report the bind outcome, the student's package and whether
 * a score is shown.
 */
package com.zalvarix.comes.ui.cert.bind;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.data.bean.StuCert;
import com.zalvarix.comes.data.bean.StuPackage;

public interface BindCertView extends BaseMvpView {

  /**
   * @param msg 绑定失败
   */
  void bindCertFailed(String msg);

  /**
   * @param stuCert 绑定成功
   */
  void bindCertSuccess(StuCert stuCert);

  void setStuPackage(StuPackage stuPackage);

  void showScore(Boolean show);
}
