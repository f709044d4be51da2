// Stand-in for Matisse 0.5.x (com.zhihu.matisse): told the selection each time it changes.
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}
