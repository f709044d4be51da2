/*
 * Row model with item type 5 that holds a current StuPackage and a list of StuPackages. Both are
 * stored and returned as the same references with plain getters and setters. Nothing checks that
 * the current package appears in the list.
 */
package com.zalvarix.comes.ui.exam.model;

import com.zalvarix.comes.data.bean.StuPackage;

import java.util.List;

public class ExamPlanItemSwitchModel extends ExamPlanItemBaseModel {
    StuPackage stuPackage;
    List<StuPackage> stuPackageList;
    public ExamPlanItemSwitchModel(StuPackage stuPackage, List<StuPackage> stuPackageList) {
        super(5);
        this.stuPackage = stuPackage;
        this.stuPackageList = stuPackageList;
    }

    public StuPackage getStuPackage() {
        return stuPackage;
    }

    public void setStuPackage(StuPackage stuPackage) {
        this.stuPackage = stuPackage;
    }

    public List<StuPackage> getStuPackageList() {
        return stuPackageList;
    }

    public void setStuPackageList(List<StuPackage> stuPackageList) {
        this.stuPackageList = stuPackageList;
    }
}
