/*
 * Groups the subject entries scheduled under one exam time string, tagged with an integer id.
 */
package com.zenvetia.course.entity

data class ExamPlanDateEntity(
        var examArrId:Int,
        var examTime: String,
        var subjectArrangeDTOs: List<ExamPlanSubjectEntity>
)
