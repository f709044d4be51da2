// Stand-in for Matisse 0.5.x (com.zhihu.matisse): the options of the pick in progress, set by the
// SelectionCreator chain and read by the picker screen.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec {

    private static SelectionSpec sInstance = new SelectionSpec();

    public Set<MimeType> mimeTypeSet = MimeType.ofImage();
    public boolean countable;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int maxSelectable = 1;
    public List<Filter> filters = new ArrayList<>();
    public int gridExpectedSize;
    public int orientation = -1;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;
    public OnSelectedListener onSelectedListener;
    public boolean originalable;
    public int originalMaxSize = Integer.MAX_VALUE;
    public OnCheckedListener onCheckedListener;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return sInstance;
    }

    /** A fresh spec for a new pick. */
    public static SelectionSpec getCleanInstance() {
        sInstance = new SelectionSpec();
        return sInstance;
    }
}
