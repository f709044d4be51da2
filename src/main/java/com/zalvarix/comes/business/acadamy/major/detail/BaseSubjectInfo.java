/*
 * Section row for exam subjects: header rows carry a text title, content rows carry a subject
 * entry, and isGray marks every second subject row within a group.
 */
package com.zalvarix.comes.business.acadamy.major.detail;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BaseSubjectInfo extends SectionEntity<MajorDetailItem.ExamSubjectBean.SubjectTypeListBean.SubjectListBean> {
	public boolean isGray = false;
	public BaseSubjectInfo(boolean isHeader, String header) {
		super(isHeader, header);
	}

	public BaseSubjectInfo(MajorDetailItem.ExamSubjectBean.SubjectTypeListBean.SubjectListBean subjectEntity) {
		super(subjectEntity);
	}
}
