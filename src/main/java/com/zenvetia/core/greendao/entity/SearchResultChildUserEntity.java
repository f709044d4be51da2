package com.zenvetia.core.greendao.entity;

/**
 * One teacher found by the search; SearchResultWrapper groups them by kind.
 */
public class SearchResultChildUserEntity {
}
