/*
 * Callbacks the courses presenter uses to render subjects, to choose a panel from a package's
 * status, and to share the current package list.
 */
package com.zalvarix.comes.ui.courses;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.data.bean.StuSubject;

import java.util.List;

public interface CoursesView extends BaseMvpView {
    void setSubjects(StuPackage stuPackage, List<StuSubject> stuSubjects);

    void setPackages(List<StuPackage> stuPackages, StuPackage stuPackage);

    void setStuPackages(Integer currentPackageId, List<StuPackage> stuPackages);
}
