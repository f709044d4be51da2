package com.zenvetia.course.entity

/**
 *@Description: 课程套餐
 */
data class CoursePackageEntity(
        var packageList: List<PackageListEntity>
)
