/*
 * Entry for the sectioned adapter: either a header carrying a title or a row wrapping one
 * LocationItem.
 */
package com.zalvarix.is.coming.business.location;

import com.chad.library.adapter.base.entity.SectionEntity;

public class LocationSection extends SectionEntity<LocationItem> {

    public LocationSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public LocationSection(LocationItem t) {
        super(t);
    }
}
