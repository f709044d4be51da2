/*
 * Root of the exam plan nesting, ExamPlanEntity to ExamPlanDateEntity to ExamPlanSubjectEntity,
 * for one province.
 */
package com.zenvetia.course.entity

data class ExamPlanEntity(
        var provinceId: Int,
        var provinceName: String,
        var provinceModifiableNumber: Int,
        var examSubjectArrangeDTOs: List<ExamPlanDateEntity>
)
