/*
 * Data holder pairing a subject with start and end time strings and a message.
 */
package com.zenvetia.course.entity

data class ExamPlanChangeSubjectEntity(
        var subjectId: Int,
        var subjectName: String,
        var startTime: String,
        var endTime: String,
        var message: String
)
