package com.zenvetia.core.greendao.entity;

/**
 * One question found by the search; SearchResultWrapper groups them by kind.
 */
public class SearchResultChildQaEntity {
}
