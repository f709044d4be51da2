/*
 * Exam plan change for one order detail, with its modify count and subject options.
 */
package com.zenvetia.course.entity

data class ExamPlanChangeEntity(
        var ordDetailId:Long,
        var examPlanId:Int,
        var examTime:String,
        var period:String,
        var modifyNumber:Int, //累计修改次数
        var stuExamArrOptionalDTO:List<ExamPlanChangeSubjectEntity>

)
