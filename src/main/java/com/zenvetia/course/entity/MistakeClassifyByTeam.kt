/*
 * Exposes projectSecondName as the title and currentSubjectList as the course list, so a team
 * grouping can be shown like a subject grouping.
 */
package com.zenvetia.course.entity

class MistakeClassifyByTeam: MistakeCourseUIInterface {
    private var projectSecondName: String ?= null
    override fun getTitle(): String? {
        return projectSecondName
    }

    private var packageId: Int ?= null

    private var provinceId: Int ?= null

    private var currentSubjectList: List<CurrentTermItemEntity> ?= null
    override fun getCourseList(): List<CurrentTermItemEntity>? {
        return currentSubjectList
    }

    /**
     * Readable from outside but assignable only inside this class; starts at 0, not null.
     */
    var ordDetailId: Int? = 0
        private set

    private var packageName: String ?= null

    private var stuPackageStatus: String ?= null
}
