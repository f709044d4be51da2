/*
 * Section row holding a String: the boolean-and-header constructor builds a header row, and the
 * single-string constructor builds a content row.
 */
package com.zalvarix.comes.business.acadamy.major.detail;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BaseSectionInfo extends SectionEntity<String> {

    public BaseSectionInfo(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public BaseSectionInfo(String content) {
        super(content);
    }
}
