package com.zenvetia.core.greendao.entity;

/**
 * One post found by the search; SearchResultWrapper groups them by kind.
 */
public class SearchResultChildPostEntity {
}
