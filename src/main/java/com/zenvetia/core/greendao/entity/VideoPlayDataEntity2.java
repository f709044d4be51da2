package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.greendao.dao.VideoPlayDataEntity;

/**
 * A watch-history record as the recent-watch list shows it, with the row's checked state of the
 * list's edit mode.
 */
public class VideoPlayDataEntity2 extends VideoPlayDataEntity {
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
