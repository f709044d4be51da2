/*
 * Callbacks for showing the combined ticket list and confirming a deletion by position.
 */
package com.zalvarix.comes.ui.cert.stu;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.data.bean.StuCert;

import java.util.List;

public interface StuCertsView extends BaseMvpView {

  void setStuCerts(List<StuCert> stuCerts);

  void delSuccess(int position);
}
