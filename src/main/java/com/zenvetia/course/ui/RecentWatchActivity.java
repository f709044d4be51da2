/*
 * Shows the locally stored recent-watch history as a list grouped under today, past-week and
 * earlier headers, with an edit mode for selecting and deleting entries. RecentWatchPresenter
 * reads pages from the local store and hands them back through setWatchList, setEmpty and
 * hideRefreshLayout. This activity owns mList, the one list shared with RecentWatchListAdapter.
 * Edit mode is tracked only by the text shown in the header's right button, so the click handlers
 * compare that text with literals. Tapping an entry outside edit mode asks the presenter to check
 * lesson expiry, and the presenter answers with intoVideo or showDeleteDialog.
 */
package com.zenvetia.course.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.greendao.dao.VideoPlayDataEntity;
import com.zenvetia.core.greendao.entity.VideoPlayDataEntity2;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.ui.vip.CourseOutOfDateDialog;
import com.zenvetia.course.util.VIdeoUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/recentwatchactivity")
public class RecentWatchActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private static final String TAG = RecentWatchActivity.class.getSimpleName();

    @BindView(R2.id.recent_watch_list_view)
    PullToRefreshListView mListView;
    @BindView(R2.id.recent_watch_ll_empty)
    LinearLayout llEmpty;
    @BindView(R2.id.ll_bottom_delete)
    LinearLayout llBottomDelete;
    @BindView(R2.id.tv_select)
    TextView tvSeclct;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;

    private RecentWatchPresenter mPresenter;
    private TextView tvRight;
    private RecentWatchListAdapter adapter;

    /**
     * Shared by reference with the adapter, so every change here must be followed by
     * notifyDataSetChanged. New pages are appended, and the list is only emptied before the reload
     * that follows a deletion.
     */
    private List<VideoPlayDataEntity2> mList = new ArrayList<>();
    /**
     * Scratch counter for setBottomOption; it is reset to 0 at the end of each call so the next
     * count starts fresh.
     */
    private int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. initViews reads customActionBar, inherited from
        // BaseActivity, so it runs after the super call.
        setContentView(R.layout.activity_recent_watch);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
        // The presenter must exist before setListeners, which takes its refresh listener, and
        // before setAdapter, which triggers the first load.
        mPresenter = new RecentWatchPresenter(this);
        setListeners();
        setAdapter();
    }

    private void initViews() {
        TextView tvTitle = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        tvTitle.setText(getString(R.string.mine_recent_watch));

        tvRight = (TextView) customActionBar.findViewById(R.id.headerRightText);
        tvRight.setText(getString(R.string.recent_watch_right_edit));
        tvRight.setVisibility(View.VISIBLE);
    }

    private void setListeners() {
        mListView.setOnRefreshListener(mPresenter.onRefreshListener2);
        mListView.setOnItemClickListener(this);
        tvRight.setOnClickListener(this);
        tvSeclct.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    private void setAdapter() {
        adapter = new RecentWatchListAdapter(this, mList);
        mListView.setAdapter(adapter);
        // The load runs synchronously and calls back into setWatchList or setEmpty, so the adapter
        // must already be attached to the list.
        mPresenter.getRecentWatchList();
    }

    public void setWatchList(List<VideoPlayDataEntity> list) {
        Log.i(TAG, "list------->" + list);
        // Copies each stored record into a VideoPlayDataEntity2, which carries the checked flag
        // used in edit mode.
        List<VideoPlayDataEntity2> list2 = getList(list);
        Log.i(TAG, "list2------->" + list2);
        mList.addAll(list2);
        Log.i(TAG, "allList------->" + mList);
        // Headers are recomputed over the whole accumulated list, not only the new page.
        dealWithWatchList();
        adapter.notifyDataSetChanged();
    }

    /**
     * Field-by-field copy that keeps the input's length and order.
     */
    private List<VideoPlayDataEntity2> getList(List<VideoPlayDataEntity> list) {
        List<VideoPlayDataEntity2> sonlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            VideoPlayDataEntity vp = list.get(i);
            VideoPlayDataEntity2 vp2 = new VideoPlayDataEntity2();
            vp2.setId(vp.getId());
            vp2.setCourseId(vp.getCourseId());
            vp2.setPlayPosition(vp.getPlayPosition());
            vp2.setPeriod(vp.getPeriod());
            vp2.setPlayTotalTime(vp.getPlayTotalTime());
            vp2.setWatchTime(vp.getWatchTime());
            vp2.setTotalTime(vp.getTotalTime());
            vp2.setCourseName(vp.getCourseName());
            vp2.setSubjectsName(vp.getSubjectsName());
            vp2.setTeacherUnitId(vp.getTeacherUnitId());
            vp2.setQuizzesGroupId(vp.getQuizzesGroupId());
            vp2.setLiveProvider(vp.getLiveProvider());
            vp2.setIsTraining(vp.getIsTraining());
            vp2.setIsMakeUp(vp.getIsMakeUp());
            vp2.setTeacherName(vp.getTeacherName());
            vp2.setCourseTime(vp.getCourseTime());
            vp2.setCraetTime(vp.getCraetTime());
            vp2.setPdfUrl(vp.getPdfUrl());
            sonlist.add(vp2);
        }
        return sonlist;
    }

    /**
     * 根据观看记录的时间，判断上方 Tag 的位置，即“今日”、“此前一周”、“更早”三个Tag
     */
    public void dealWithWatchList() {
        List<VideoPlayDataEntity2> todayList = new ArrayList<>();
        List<VideoPlayDataEntity2> weekList = new ArrayList<>();
        // Each entry is classed by whole calendar days between its watch time and now. A gap of 0
        // counts as today and 1 to 7 as the past week. Anything else, including more than 7 or a
        // negative gap for a future time, goes in neither list.
        for (int i = 0; i < mList.size(); i++) {
            VideoPlayDataEntity2 entity = mList.get(i);
            long nowTime = System.currentTimeMillis();
            long watchTime = entity.getWatchTime();
            int gapDays = mPresenter.getGapCount(watchTime, nowTime);
            if (gapDays == 0) {
                todayList.add(entity);
            } else if (gapDays > 0 && gapDays <= 7) {
                weekList.add(entity);
            }
        }
        // Only the two counts reach the adapter, which places headers at index 0, at the today
        // count and at the sum of both counts. The headers therefore line up only when mList holds
        // today's entries first, then the week's, then older ones. Example: 3 today and 2 this
        // week give headers at 0, 3 and 5.
        adapter.setTagPosition(todayList.size(), weekList.size());
    }

    /**
     * Called when the first load finds no records, including after every entry was deleted; it
     * also hides the edit button and the bottom bar.
     */
    public void setEmpty() {
        mListView.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        llBottomDelete.setVisibility(View.GONE);
    }

    /**
     * Stops the pull-to-refresh spinner; the presenter calls this after every load attempt.
     */
    public void hideRefreshLayout() {
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String titleRightText = tvRight.getText().toString();
        VideoPlayDataEntity2 entity = mList.get(position);
        // In edit mode a tap toggles the entry's checked flag and recounts the selection instead
        // of playing.
        if ("取消".equals(titleRightText)) {
            //更改选中的状态
            entity.setChecked(!entity.isChecked());
            adapter.notifyDataSetChanged();
            setBottomOption();
        } else {
            //检查课程是否过期后播放该视频
            int userId = AccountUtils.getIntUserId(this);
            // Outside edit mode nothing opens here; the presenter's expiry check later calls
            // intoVideo or showDeleteDialog.
            if (mPresenter != null) {
                mPresenter.getcheckUserLessonExpired(userId, entity);
            }
        }
    }

    /**
     * Entries without a live provider are ignored. A null teacher unit id becomes 0; otherwise the
     * text is parsed as an integer and passed in two argument slots.
     */
    public void intoVideo(VideoPlayDataEntity2 entity) {
        String liveProvider = entity.getLiveProvider();
        if (!TextUtils.isEmpty(liveProvider)) {
            ModuleIntent.intentVideoForData(
                    entity.getCourseId(),
                    entity.getCourseName(),
                    entity.getTeacherUnitId() == null ? 0L : Integer.parseInt(entity.getTeacherUnitId()),
                    entity.getQuizzesGroupId(),
                    false,
                    Integer.parseInt(entity.getIsTraining()),
                    4,
                    -1,
                    entity.getTeacherUnitId() == null ? 0L : Integer.parseInt(entity.getTeacherUnitId()),
                    entity.getSubjectsName(),
                    "",
                    "POINT",
                    entity.getIsMakeUp(),
                    liveProvider,
                    true);
        }

    }

    /**
     * Counts checked entries: with none, the delete button is disabled and grey; otherwise it is
     * enabled and red and shows the count. The select button reads cancel-all only when every
     * entry of a non-empty list is checked. For example, 5 of 5 checked shows cancel-all, while 2
     * of 5 shows select-all.
     */
    private void setBottomOption() {
        for (int i = 0; i < mList.size(); i++) {
            VideoPlayDataEntity2 entity = mList.get(i);
            if (entity.isChecked()) {
                num++;
            }
        }
        if (num == 0) {
            tvDelete.setEnabled(false);
            tvDelete.setTextColor(Color.parseColor("#888888"));
            tvDelete.setText(getString(R.string.recent_watch_delete_no_select));
        } else {
            tvDelete.setEnabled(true);
            tvDelete.setTextColor(Color.parseColor("#ce0000"));
            tvDelete.setText(getString(R.string.recent_watch_delete_selected, num));
        }
        if (num != 0 && num == mList.size()) {
            tvSeclct.setText(getString(R.string.recent_watch_select_all_cancel));
        } else {
            tvSeclct.setText(getString(R.string.recent_watch_select_all));
        }
        num = 0;
    }

    private void setCheckStatus(boolean isChecked) {
        for (int i = 0; i < mList.size(); i++) {
            VideoPlayDataEntity2 entity = mList.get(i);
            entity.setChecked(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        // The right header text drives the switch. Entering edit mode clears every checked flag
        // first, so no earlier selection carries over. Leaving edit mode keeps the flags but hides
        // the checkboxes.
        int i = v.getId();
        if (i == R.id.headerRightText) {
            String titleRightText = tvRight.getText().toString();
            if ("编辑".equals(titleRightText)) {
                tvRight.setText(getString(R.string.recent_watch_right_cancel));
                llBottomDelete.setVisibility(View.VISIBLE);
                adapter.setEditStatus(true);
                setCheckStatus(false);
                setBottomOption();
            } else if ("取消".equals(titleRightText)) {
                tvRight.setText(getString(R.string.recent_watch_right_edit));
                llBottomDelete.setVisibility(View.GONE);
                adapter.setEditStatus(false);
            }
            adapter.notifyDataSetChanged();
        } else if (i == R.id.tv_select) {
            String bottomLeftText = tvSeclct.getText().toString();
            // The select button's text decides whether to check or uncheck every entry, so it must
            // match the texts that setBottomOption sets.
            if ("全选".equals(bottomLeftText)) {
                setCheckStatus(true);
            } else if ("取消全选".equals(bottomLeftText)) {
                setCheckStatus(false);
            }
            adapter.notifyDataSetChanged();
            setBottomOption();
        } else if (i == R.id.tv_delete) {
            // Order matters. The presenter deletes the checked rows and resets its offset to 0.
            // mList is then cleared so the reload does not append to the old entries. The reload
            // refills it from the first page, or shows the empty view if nothing remains.
            mPresenter.deleteSelectOption(mList);
            mList.clear();
            mPresenter.getRecentWatchList();
            // Recounts the selection over the rebuilt list so the bottom bar texts match it.
            setBottomOption();
        }
    }

    public void showDeleteDialog(String context, String courseId) {
        // Called from the expiry network callback, so the dialog is skipped once the activity is
        // finishing. A blank lesson name falls back to a generic word in the message.
        if (!isFinishing()) {
            CourseOutOfDateDialog dateDialog = new CourseOutOfDateDialog(this, R.style.shareDialogTheme, "您购买的" + (TextUtils.isEmpty(context) ? "课程" : context) + "已过服务期，课程已移至【精品课】平台，点击前往观看", courseId, false);
            dateDialog.show();
        }
    }
}
