/*
 * Course list data: passed and total subject counts, term description, term subjects and all
 * subjects.
 */
package com.zenvetia.course.entity

data class CourseListEntity(
        var passSubjectCount:Int,  //已通过科目数
        var totalSubjectCount:Int,     //总科目数
        var termDesp:String,
        var packageHasExamPlan:Int,    //考试方案
        var termSubject: List<TermSubjectEntity>,
        var subjectList: List<SubjectListEntity>   //所有科目
)
