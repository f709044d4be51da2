package com.zenvetia.course.entity

/**
 * 科目实体类
 */
data class SubjectListEntity(
        var subjectId: Int,
        var subjectName: String,
        var attendLessonCount: Int,
        var totalLessonCountOfAll: Int,
        var beginDate: String,
        var endDate: String,
        var hasExamPlan: Int,
        var subjectStatus: Int,
        var examTime: String,
        var score: Double
)
