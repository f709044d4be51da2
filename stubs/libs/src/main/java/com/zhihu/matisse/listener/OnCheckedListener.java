// Stand-in for Matisse 0.5.x (com.zhihu.matisse): told when "original image" is checked or cleared.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
