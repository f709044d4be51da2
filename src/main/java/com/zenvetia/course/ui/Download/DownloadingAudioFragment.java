/*
 * A fragment screen listing in-progress audio downloads, with a bottom bar holding select-all and
 * delete buttons. DownloadingAudioPresenter is created with this fragment and handles clicks on
 * both buttons. The presenter drives the screen through the public methods here, each of which
 * does nothing while the activity or list is missing and runs its view change through
 * runOnUiThread. handleRightClickListner toggles edit mode, asking the presenter to show or hide
 * the row checkboxes. onDestroy stops the presenter's receiver, timer and pool, and leaves edit
 * mode if it is still on.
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

public class DownloadingAudioFragment extends Fragment  {
	/**
	 * Created in onCreateView; null before that, which makes handleRightClickListner and onDestroy
	 * skip their presenter calls.
	 */
	private DownloadingAudioPresenter presenter;
	private View mainView;
	private DownloadingListView listView;
	private RelativeLayout rl_bottom;
	private Button btn_selectall;
	private Button btn_delete;
	private ImageView returnPreviousPage;
    private TextView tv_title;
	
	/**
	 * Edit (checkbox) mode, flipped only by handleRightClickListner.
	 */
	private boolean isEdit = false;
	private Activity act;
	private int listSize;
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Both onAttach overloads store the host, so act is set on old and new platform versions;
		// the later UI methods rely on it.
		this.act = (Activity) context;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.act = activity;
	}
	
	private void registerListner() {
		// The presenter acts as the click listener for both buttons, so the views and the
		// presenter must exist before this runs.
		btn_selectall.setOnClickListener(presenter);
		btn_delete.setOnClickListener(presenter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		// Views are inflated first, so presenter and registerListner find non-null buttons.
		initViews(inflater);
		presenter = new DownloadingAudioPresenter(this);
		registerListner();
		return mainView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			// Stops the presenter's background work so it does not call back into a destroyed
			// fragment.
			presenter.stopBroadCastReceiver();
			presenter.stopTimer();
			presenter.shutPool();
		}
		// Toggling from true switches edit mode off through presenter.vanishCheck; the argument is
		// not read.
		if (isEdit) {
			handleRightClickListner(null);
		}
	}
	private void initViews(LayoutInflater inflater) {
		// Inflated with a null parent, so the layout's root layout parameters are not applied
		// against the container.
		mainView = inflater.inflate(R.layout.activity_downloading, null);
		listView = (DownloadingListView) mainView.findViewById(R.id.activity_downloading_listview);
		rl_bottom = (RelativeLayout) mainView.findViewById(R.id.activity_downloading_rl_bottom);
		btn_selectall = (Button) mainView.findViewById(R.id.activity_downloading_btn_selectall);
		btn_delete = (Button) mainView.findViewById(R.id.activity_downloading_btn_delete);
	}

	public void refreshAdapter(final DownloadingAudioAdater adapter,final List<DownloadCoursewareEntity> list) {
		if (listView == null || act == null) {
			return;
		}
		// setEntityList must run on the UI thread because it notifies the list.
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				adapter.setEntityList(list);
			}
		});
	}
	
	public void setAdapter(final DownloadingAudioAdater adapter) {
		if (listView == null || act == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				listView.setAdapter(adapter);
			}
		});
	}
	
	
	public void handleRightClickListner(View view) {
		if (presenter != null) {
			// Each call flips the mode: the first shows the checkboxes, the next hides them.
			isEdit = !isEdit;
			if (isEdit) {
				presenter.showCheck();
			} else {
				presenter.vanishCheck();
			}
		}
	}

	public void showControl() {
		if (act == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Shows the select-all and delete bar.
				rl_bottom.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public void vanishControl() {
		if (act == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				rl_bottom.setVisibility(View.GONE);
			}
		});
	}

	public void showStopButton() {
		if (act == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Hides the same bottom bar as vanishControl.
				rl_bottom.setVisibility(View.GONE);
			}
		});
	}
	
	public void setDeleteCount(final int count) {
		// Negative counts are ignored; a count of 0 resets the delete button to its plain delete
		// label.
		if (count < 0 || act == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (count == 0) {
					btn_delete.setText("删除");
				} 
			}
		});
	}
	
	public void showSelectAll() {
		if (act == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Sets the button to its select-all label and resets the delete label, since
				// nothing is selected any more.
				btn_selectall.setText("全选");
				setDeleteCount(0);
			}
		});
	}

	public void showDeleteAll() {
		if (act == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Sets the button to its deselect-all label while everything is selected.
				btn_selectall.setText("取消全选");
				// Uses the size last stored through setListSize, which is 0 before the first call.
				setDeleteCount(listSize);
			}
		});
	}
	
	/**
	 * Stores the size for showDeleteAll.
	 */
	public void setListSize(int size) {
		// Written by the caller whenever the list size changes, so showDeleteAll reports the
		// current count.
		listSize = size;
	}
	
	public void setIsScrolling(final boolean isScrolling) {
		if (listView == null || act == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Forwarded to the list view so it can react to the scroll state.
				listView.setScrolling(isScrolling);
			}
		});
	}
	public void setBlockTouchEventView(final View view) {
		// A null view is ignored rather than clearing an earlier one.
		if (view == null || listView == null || act == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				listView.setBlockTouchEventView(view);
			}
		});
	}

	public void setSubTitle(final String title) {
		if (tv_title == null || act == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				tv_title.setText(title);
			}
		});
	}
}
