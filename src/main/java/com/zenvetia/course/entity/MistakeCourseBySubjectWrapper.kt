/*
 * Holds all term groupings plus the current term as an Int; both may be null.
 */
package com.zenvetia.course.entity

class MistakeCourseBySubjectWrapper {
    var currentTerm: Int ?= null
    var termList: List<MistakeClassifyBySubject> ?= null
}
