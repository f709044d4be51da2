/*
 * Carries one term's subject list for the mistake-course screen, exposing the term as the title
 * and the list as the course list.
 */
package com.zenvetia.course.entity

class MistakeClassifyBySubject: MistakeCourseUIInterface {

    private var term: String ?= null

    private var subjectList: List<CurrentTermItemEntity> ?= null

    /**
     * Returns the list's size, or 0 when the list is null, so callers cannot tell null from empty.
     */
    fun getSubjectListSize(): Int {
        subjectList?.let {
            return it.size
        }
        return 0
    }

    override fun getTitle(): String? {
        return term
    }

    override fun getCourseList(): List<CurrentTermItemEntity>? {
        return subjectList
    }
}
