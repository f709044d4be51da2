package com.zenvetia.core.ui.customView.goodview;

import android.graphics.Color;

/**
 * Defaults for the floating text effect. It fades from 1 to 0 over DURATION while moving DISTANCE
 * along Y.
 */
public interface IGoodView {
	/** 移动高度 */
	int DISTANCE = 60;

	/** 持续时间 */
	int DURATION = 800;

	/** 开始值 */
	float FROM_ALPHA = 1.0f;

	/** 结束值 */
	float TO_ALPHA = 0.0f;

	// Y轴方向
	    /** 开始值 */
	    int FROM_Y_DELTA = 0;

	    /** 结束值 */
	    int TO_Y_DELTA = DISTANCE;

	/** 默认文本 */
	String TEXT = "";

	/** 默认文本颜色 */
	int TEXT_COLOR = Color.BLACK;

	/** 默认文本大小 */
	int TEXT_SIZE = 16;
}
