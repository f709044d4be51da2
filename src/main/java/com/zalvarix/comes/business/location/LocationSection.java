/*
 * Wraps either a heading text or one LocationItem, so headings and entries share one adapter list;
 * entries hold their item in t.
 */
package com.zalvarix.comes.business.location;

import com.chad.library.adapter.base.entity.SectionEntity;

public class LocationSection extends SectionEntity<LocationItem> {

    public LocationSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public LocationSection(LocationItem locationItem) {
        super(locationItem);
    }
}
