/*
 * Lets the subject and team groupings be shown alike: a nullable title over a nullable course
 * list.
 */
package com.zenvetia.course.entity

interface MistakeCourseUIInterface {
    fun getTitle(): String?
    fun getCourseList():List<CurrentTermItemEntity>?
}
