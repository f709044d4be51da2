/*
 * Holds one term's code, start and end dates, and its subject list.
 */
package com.zenvetia.course.entity

data class TermSubjectEntity(
	var term: Int,
	var termCode: String,
	var termStart: String,
	var termEnd: String,
	var currentTerm: Int,
	var subjectDTOList : List<SubjectListEntity>)
