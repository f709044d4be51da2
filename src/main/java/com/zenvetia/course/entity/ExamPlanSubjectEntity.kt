/*
 * Leaf of the exam plan: one subject's period, reason and title, with changeability held as an Int
 * rather than a Boolean.
 */
package com.zenvetia.course.entity

data class ExamPlanSubjectEntity(
        var period: String,
        var subjectId: Int,
        var subjectName: String,
        var isChangeable: Int,
        var reason: String,
        var title:String
)
