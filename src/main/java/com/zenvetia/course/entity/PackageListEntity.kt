package com.zenvetia.course.entity

/**
 * 套餐列表实体类
 */
data class PackageListEntity(
        var beginDate: String,
        var endDate: String,
        var isExpired: Int,
        var isFreezed: Int,
        var hasExamPlan: Int,
        var orderDetailId: Long,
        var packageId: Int,
        var packageName: String,
        var secondProjName: String,
        var secondProjId: Int,
        var canChangeExamPlan: Int,
        var isSelect: Boolean)
