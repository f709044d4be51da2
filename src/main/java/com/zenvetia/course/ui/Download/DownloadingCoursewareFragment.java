/*
 * Shows the downloading courseware screen and serves as the view for a
 * DownloadingCoursewarePresenter created in onCreateView. The presenter handles the select-all and
 * delete buttons and calls back into the public methods here to attach the adapter, refill rows,
 * show or hide the bottom bar and change button labels. These methods post their view changes
 * through act.runOnUiThread, so the presenter may call from any thread, and they do nothing while
 * act is null. Edit mode is a flag flipped by handleRightClickListner; onDestroy stops the
 * presenter's receiver and timer and leaves edit mode if it is on.
 */
package com.zenvetia.course.ui.Download;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.course.R;

import java.util.List;

/**
 * 课程界面、正在下载的课件
 */
public class DownloadingCoursewareFragment extends Fragment 
{

	private View mainView;
	private ImageView returnPreviousPage;
	private Button btn_selectall, btn_delete;
	private DownloadingCoursewarePresenter presenter;
	/**
	 * True while checkboxes are shown; only handleRightClickListner flips it.
	 */
	private boolean isEdit = false;
	private DownloadingListView listView;
	private RelativeLayout rl_bottom;
	private TextView tv_title;
	/**
	 * Written by setListSize and read by showDeleteAll.
	 */
	private int listSize;
	/**
	 * Both onAttach overloads store the host, so it is set whichever one the framework calls.
	 */
	private Activity act;

	@Override
	public void onAttach(Context context) 
	{
		super.onAttach(context);
		// The cast assumes the host context is an Activity.
		act = (Activity) context;
	}

	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		act = activity;
	}
	/**
	 * 注册监听器
	 */
	private void registerListner()
	{
		//注册监听器
		btn_selectall.setOnClickListener(presenter);
		// The presenter must already exist here, since it is the click listener for both buttons.
		btn_delete.setOnClickListener(presenter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			final Bundle savedInstanceState)
	{
		// Inflating first makes the button fields non-null before registerListner runs.
		initViews(inflater);

		presenter = new DownloadingCoursewarePresenter(this);

		//注册监听器
		registerListner();
		return mainView;
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		if(presenter != null)
		{
			presenter.stopBroadCastReceiver();
			presenter.stopTimer();
		}
		if(isEdit == true)
		{
			// Passing null works because the argument is not read; the call flips isEdit back to
			// false and makes the presenter hide the checkboxes.
			handleRightClickListner(null);
		}
	}

	/**
	 * 初始化界面
	 * @param inflater 
	 */
	private void initViews(LayoutInflater inflater)
	{
		// Inflated with a null parent, so the layout's root params are not resolved against any
		// container.
		mainView = inflater.inflate(R.layout.activity_downloading, null);
		listView = (DownloadingListView) mainView.findViewById(R.id.activity_downloading_listview);
		rl_bottom = (RelativeLayout) mainView.findViewById(R.id.activity_downloading_rl_bottom);
		btn_selectall = (Button) mainView.findViewById(R.id.activity_downloading_btn_selectall);
		btn_delete = (Button) mainView.findViewById(R.id.activity_downloading_btn_delete);
	}
	
	/**
	 * 重新填装ListView
	 * @param adapter
	 * @param entityList
	 */
	public void refreshAdapter(final DownloadingCoursewareAdapter adapter, final List<DownloadCoursewareEntity> entityList)
	{
		// If the view is not built or the fragment is detached, the update is skipped and not
		// retried.
		if(listView != null && act != null)
		{
			act.runOnUiThread(new Runnable()
			{
				public void run()
				{
					adapter.setEntityList(entityList);
				}
			});
		}
	}

	public void setAdapter(final DownloadingCoursewareAdapter adapter)
	{
		if(listView != null && act != null)
		{
			act.runOnUiThread(new Runnable()
			{
				public void run()
				{
					listView.setAdapter(adapter);
				}
			});
		}
	}
	
	//右上角按钮点击事件
	public void handleRightClickListner(View v)
	{
		if(presenter != null)
		{

			// Toggle: the first click enters edit mode and calls showCheck, the next leaves it and
			// calls vanishCheck.
			isEdit = !isEdit;//认为右边按钮第一次点击，即从“编辑”到“取消”

			if(isEdit) 
			{
				//显示勾选框
				presenter.showCheck();
			}
			else
			{
				//取消按钮
				presenter.vanishCheck();
			}

		}
	}
	/**
	 * 显示最下方控制按钮
	 */
	public void showControl()
	{
		if(act != null)
		{
			act.runOnUiThread(new Runnable()
			{
				public void run()
				{
					rl_bottom.setVisibility(View.VISIBLE);	
				}
			});
		}
	}
	
	/**
	 * 隐藏最下方控制按钮
	 */
	public void vanishControl()
	{
		if(act != null)
		{
			act.runOnUiThread(new Runnable()
			{
				public void run()
				{
					rl_bottom.setVisibility(View.GONE);	
				}
			});
		}
	}
	/**
	 * 隐藏最下方控制按钮
	 */
	public void showStopButton()
	{
		if(act != null)
		{
			act.runOnUiThread(new Runnable()
			{
				public void run()
				{
					rl_bottom.setVisibility(View.GONE);	
				}
			});
		}
	}

	/**
	 * 设置底部删除按钮的个数
	 */
	public void setDeleteCount(final int count)
	{
		// Negative counts are ignored, and only a count of 0 changes the delete button text.
		if(count >= 0)
		{
			if(act != null)
			{
				act.runOnUiThread(new Runnable()
				{
					public void run()
					{
						if(count == 0)
						{
							btn_delete.setText("删除");
						}
					}
				});
			}
		}
	}

	/**
	 * 显示全选
	 * 
	 */
	public void showSelectAll()
	{
		if(act != null)
		{
			act.runOnUiThread(new Runnable()
			{
				public void run()
				{
					btn_selectall.setText("全选");
					// This already runs on the UI thread, so setDeleteCount posts a second
					// runnable that runs afterwards.
					setDeleteCount(0);//底部 删除(0) 按钮	
				}
			});
		}


	}
	/**
	 * 显示取消全选
	 * 
	 */
	public void showDeleteAll()
	{
		if(act != null)
		{
			act.runOnUiThread(new Runnable()
			{
				public void run()
				{
					
					btn_selectall.setText("取消全选");
					// Uses the size last passed to setListSize, which is 0 if it was never called.
					setDeleteCount(listSize);//底部 删除() 按钮
				}
			});
		}

	}

	/**
	 * 传进来ListView的size
	 * @param listSize
	 */
	public void setListSize(int listSize)
	{
		// Stores the size for showDeleteAll.
		this.listSize = listSize;
	}

	public void setIsScrolling(final boolean scrolling)
	{
		
		// The flag goes to the list view, not to the adapter's own scrolling switch.
		if(listView != null && act != null)
		{
			act.runOnUiThread(new Runnable()
			{
				public void run()
				{
					listView.setScrolling(scrolling);
				}
			});
		}
	}
	/**
	 * 设置ListView屏蔽触摸事件的视图
	 * @param view
	 */
	public void setBlockTouchEventView(final View view)
	{
		// A null view is ignored rather than passed to the list view.
		if(view != null && listView != null && act != null)
		{
			act.runOnUiThread(new Runnable()
			{
				public void run()
				{
					listView.setBlockTouchEventView(view);
				}
			});
		}
	}
	
    public void setSubTitle(final String title)
    {
    	
    	if(act != null)
    	{
    		act.runOnUiThread(new Runnable()
			{
				public void run()
				{
					// The text is set only when tv_title refers to a view.
					if(tv_title != null)
					{
						tv_title.setText(title);
					}
				}
			});
    	}

    }
}
