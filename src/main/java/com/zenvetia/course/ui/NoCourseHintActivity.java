/*
 * Shows a hint screen whose close image finishes the activity. The layout is set before
 * super.onCreate, then initView looks up the close image and attaches its click listener.
 */
package com.zenvetia.course.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.course.R;

public class NoCourseHintActivity extends BaseActivity {

	private ImageView ivClose;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		setContentView(R.layout.activity_goto_video_activity);
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		ivClose = (ImageView) findViewById(R.id.iv_close_no_course_hint_activity);
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
}
