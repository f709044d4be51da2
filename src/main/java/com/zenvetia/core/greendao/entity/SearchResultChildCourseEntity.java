package com.zenvetia.core.greendao.entity;

/**
 * One course found by the search; SearchResultWrapper groups them by kind.
 */
public class SearchResultChildCourseEntity {
}
