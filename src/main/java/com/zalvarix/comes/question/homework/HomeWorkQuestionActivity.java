/*
 * Host activity for a homework paper. The launcher passes a teaching-unit id and a paper code.
 * onCreate reads them back and puts a HomeWorkQuestionFragment built from them into fl_content.
 */
package com.zalvarix.comes.question.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseActivity;

public class HomeWorkQuestionActivity extends BaseActivity
{
	private int teachUnitId = 0;
	private String paperCode;

	public static void launcher(Context context, Integer teachUnitId, String code)
	{
		Intent intent = new Intent(context, HomeWorkQuestionActivity.class);
		// If either argument is null, nothing is started and the Intent built just above is
		// dropped.
		if (teachUnitId == null || code == null) return;
		intent.putExtra("teachUnitId", teachUnitId);
		intent.putExtra("paperCode", code);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_base);
		teachUnitId = getIntent().getIntExtra("teachUnitId", 0);
		paperCode = getIntent().getStringExtra("paperCode");
		FragmentManager manager = getSupportFragmentManager();
		// If the container already holds a fragment, as after the system recreates the activity,
		// no second one is added.
		if (manager.findFragmentById(R.id.fl_content) != null) return;
		FragmentTransaction tran = manager.beginTransaction();
		tran.add(R.id.fl_content, HomeWorkQuestionFragment.create(teachUnitId, paperCode));
		tran.commit();
	}
}
