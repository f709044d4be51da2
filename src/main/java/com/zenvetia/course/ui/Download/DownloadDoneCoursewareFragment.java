/*
 * Page listing finished courseware downloads, driven by DownloadDoneCoursewarePresenter through
 * its public methods (setAdapter, refreshAdapter, showEmptyView, setDeleteCount and the label
 * setters). The host must be MyDownloadActivity, whose right button and subtitle this page sets.
 * Data reloads on every onResume, and becoming visible leaves edit mode. View changes are posted
 * with runOnUiThread.
 */
package com.zenvetia.course.ui.Download;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.MyDownloadActivity;
import com.zenvetia.course.ui.customView.SwipeListViewByDown;

import java.util.List;

public class DownloadDoneCoursewareFragment extends Fragment {

	private MyDownloadActivity act;
	private View mainView;
	private SwipeListViewByDown listView;
	private Button btn_select_all, btn_delete;
	private DownloadDoneCoursewarePresenter presenter;
	private RelativeLayout rlEmpty;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host is another activity.
		act = (MyDownloadActivity) activity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initViews(inflater);
		// The presenter must exist before registerListner, which gives it to both buttons as their
		// click listener.
		presenter = new DownloadDoneCoursewarePresenter(this);
		registerListner();
		return mainView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (presenter != null) {
			// Reloading on each resume picks up downloads finished or deleted while the page was
			// away.
			presenter.initData();
		}
	}

	private void registerListner() {
		btn_select_all.setOnClickListener(presenter);
		btn_delete.setOnClickListener(presenter);
	}

	private void initViews(LayoutInflater inflater) {
		// Inflated without a parent, so the root's layout parameters are not applied.
		mainView = inflater.inflate(R.layout.fragment_download_done,
				null);
		listView = (SwipeListViewByDown) mainView
				.findViewById(R.id.fragment_download_done_listview);
		
		 btn_select_all = (Button)
		 mainView.findViewById(R.id.fragment_download_done_btn_select_all);
		  btn_delete = (Button)
		 mainView.findViewById(R.id.fragment_download_done_btn_delete);
		 
		rlEmpty = (RelativeLayout) mainView
				.findViewById(R.id.fragment_download_done_rl_empty);
		// Hidden until the presenter reports no data.
		rlEmpty.setVisibility(View.GONE);
	}

	/**
	 * Does nothing before attach or when views are missing. Otherwise it shows the list, hides the
	 * empty view, shows the host's editor view if present and sets the right button to the edit
	 * label.
	 */
	public void setAdapter(final DownloadDoneCoursewareAdapter adapter) {
		if (listView == null || adapter == null || act == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				listView.setVisibility(View.VISIBLE);
				rlEmpty.setVisibility(View.GONE);
				if(null != act.theEditor){
					act.theEditor.setVisibility(View.VISIBLE);
				}
				listView.setAdapter(adapter);
				act.setRightButton("编辑", "#000000");
			}
		});
	}

	public void refreshAdapter(final DownloadDoneCoursewareAdapter adapter,
			final List<DownloadCoursewareEntity> entityList) {
		if (adapter == null || entityList == null || act == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A list that was emptied before shows again in place of the empty view.
				listView.setVisibility(View.VISIBLE);
				rlEmpty.setVisibility(View.GONE);
				adapter.setList(entityList);
			}
		});
	}

	public void showEdit() {
		if (presenter == null || act == null) {
			return;
		}
		presenter.showEdit();
		act.setRightButton("删除");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			vanishEdit();
		}
	}

	public void vanishEdit() {
		if (presenter == null || act == null) {
			return;
		}
		presenter.vanishEdit();
		act.setRightButton("编辑");
	}

	/**
	 * Negative counts are ignored. The subtitle is set directly, and the delete button is updated
	 * on the UI thread: a count of 0 gives the plain label in one color, and 2 gives the label
	 * with "(2)" in another color.
	 */
	public void setDeleteCount(final int count) {
		if (count < 0) {
			return;
		}
		if (act == null) {
			return;
		}
		act.setSubTitle("选中" + count + "项");
		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (count == 0) {
					btn_delete.setText("删除");
					btn_delete.setTextColor(Color.parseColor("#62615f"));
				} else {
					btn_delete.setTextColor(Color.parseColor("#af221a"));
					btn_delete.setText("删除(" + count + ")");
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Shows the empty layout, calls the host's setDataList and hides the list.
	 */
	public void showEmptyView() {
		if (listView == null || act == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				rlEmpty.setVisibility(View.VISIBLE);
				act.setDataList();
				listView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Label shown when the select-all button will mark every entry.
	 */
	public void showSelectAll() {
		if (act == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				btn_select_all.setText("全选");
			}
		});
	}

	/**
	 * Label shown when the button will clear the selection.
	 */
	public void showDeleteAll() {
		if (act == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				btn_select_all.setText("取消全选");
			}
		});
	}

	/**
	 * Delegates only once the presenter exists.
	 */
	public void selectAll() {
		if(presenter!=null){
			presenter.selectAll();
		}
	}

	/**
	 * Delegates only once the presenter exists.
	 */
	public void deleteFile() {
		if (presenter != null) {
			presenter.deleteFile();
		}
		if (act == null) {
		}
	}
}
