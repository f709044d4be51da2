/*
 * Shows a two-pane exercise list for a course package: the left list holds question libraries and
 * the right list holds the subjects of the selected library, each with its question counts. The
 * fragment reads the package from its host activity's intent and asks the presenter for libraries.
 * showLeftList then selects the first library and requests its subjects, showRightList fills the
 * right list and requests counts, and getSubjectCountListAndJump writes those counts into the
 * rows. mLastPosition, the selected left index, travels with each request and is compared on
 * reply, so replies for a library that is no longer selected are dropped. Tapping a subject opens
 * its detail screen, and fetches the subject's count first if its total is still zero.
 */
package com.zenvetia.course.ui.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.dao.CoursePackageEntity;
import com.zenvetia.core.greendao.entity.QuestionLibraryEntity;
import com.zenvetia.core.greendao.entity.SubjectEntity;
import com.zenvetia.core.greendao.entity.SubjectQuestionCountEntity;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.ui.vip.exercise.CoursePackageExerciseLeftListAdapter;
import com.zenvetia.course.ui.vip.exercise.CoursePackageExerciseRightListAdapter;
import com.zenvetia.course.ui.vip.exercise.ExerciseSubjectDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习列表页
 */

public class CoursePackageDetailExerciseFragment extends Fragment implements CoursePackageDetailExerciseInterface {
    private static final String TAG = CoursePackageDetailExerciseFragment.class.getSimpleName();
    @BindView(R2.id.leftList_exercise)
    ListView mLeftList;
    @BindView(R2.id.rightList_exercise)
    ListView mRightList;
    @BindView(R2.id.emptyView)
    LinearLayout mEmptyView;

    /**
     * The value -1 means no right-hand row is waiting for its count before opening. mRightPosition
     * holds the tapped row until getSubjectCountListAndJump opens it and resets it.
     */
    private static final int DEFAULT_RIGHT_POSITION = -1;
    private int mRightPosition = DEFAULT_RIGHT_POSITION;
    /**
     * Host activity, set in onAttach. It is used as the context and to post UI updates to its main
     * thread.
     */
    private Activity mAty;
    private ZenvetiaLoadingDialog loadingDialog;
    private CoursePackageDetailExercisePresenter mPresenter;
    private LayoutInflater mInflater;
    /**
     * These backing lists are shared with the adapters and are changed in place with clear and
     * addAll, so each adapter keeps seeing the same list object.
     */
    private List<SubjectEntity> rightData = new ArrayList<>();
    private List<QuestionLibraryEntity> leftData = new ArrayList<>();
    private CoursePackageExerciseLeftListAdapter leftAdapter;
    //左侧当前选中的位置
    private int mLastPosition;
    private CoursePackageEntity mPackageEntity;
    private CoursePackageExerciseRightListAdapter mRightAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        mInflater = inflater;
        View view = inflater.inflate(R.layout.course_detail_exercise, container, false);
        ButterKnife.bind(this, view);
        // The presenter is built here, after the fragment is attached, so it can read a non-null
        // context in its constructor.
        mPresenter = new CoursePackageDetailExercisePresenter(this);
        // Order matters: the package and both adapters must exist before the library request,
        // because its reply fills leftData through leftAdapter. If the intent carries no package,
        // the presenter returns at once and both lists stay empty.
        getPackageEntity();
        setList();  //设置题库左边和右边内容显示
        mPresenter.getQuestionLibList(mPackageEntity);  //获取左边内容显示的数据，以及选中第一个右侧内容显示的数据
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing the dialog and dropping the reference means showLoading builds a fresh dialog
        // after the fragment resumes.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Builds a long custom toast anchored to the top of the screen. Its text view's layout width
     * is set to element 0 of the array returned by Utils.getScreenWH.
     */
    private void doToast() {
        Toast t = new Toast(mAty);
        View contentView = mInflater.inflate(R.layout.exercise_toast_view, null);
        View text = contentView.findViewById(R.id.text_toast);
        ViewGroup.LayoutParams layoutParams = text.getLayoutParams();
        layoutParams.width = (Utils.getScreenWH(mAty))[0];
        text.setLayoutParams(layoutParams);
        t.setView(contentView);
        t.setGravity(Gravity.TOP, 0, 0);
        t.setDuration(Toast.LENGTH_LONG);
        t.show();
    }

    private void setList() {
        //右侧列表内容Adapter
        rightData = new ArrayList<>();
        mRightAdapter = new CoursePackageExerciseRightListAdapter(mAty, rightData);
        mRightList.setAdapter(mRightAdapter);
        mLeftList.setOnItemClickListener(getLeftItemClickListener());
        //左侧列表内容Adapter
        leftAdapter = new CoursePackageExerciseLeftListAdapter(mAty, leftData);
        mLeftList.setAdapter(leftAdapter);
        mRightList.setOnItemClickListener(getRightItemClickListener());
    }

    private AdapterView.OnItemClickListener getRightItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                //右侧题库点击事件
                mRightPosition = position;
                if (rightData == null || rightData.size() == 0) {
                    return;
                }
                UserActionStatisticUtil.recordAction(mAty, "click_tikulist", "vipclassdetailpage", rightData.get(position).getSubjectId());

                if (rightData.get(position).getTotalNum() == 0) {   //题量未获取时先获取题量再跳转
                    // This request carries only the tapped subject's id and has isNeededToJump set
                    // to true. getSubjectCountListAndJump then writes the single count into this
                    // row and opens it. For example, tapping row 3 whose total is 0 sends that
                    // row's id, and row 3 opens when the reply arrives.
                    mPresenter.getSubjectQuestionCount(mLastPosition, true, String.valueOf(rightData.get(position)
                            .getSubjectId()), 1, 1, 0, 0, 0);
                    return;
                }
                // The counts are already known, so the detail screen opens at once.
                mAty.startActivity(ExerciseSubjectDetailActivity.newIntent(mAty, rightData.get(position)));
            }
        };
    }

    private AdapterView.OnItemClickListener getLeftItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //左侧listview实现功能： 显示背景色，获取右侧显示的数据
                if (leftData == null || leftData.size() == 0) {
                    return;
                }
                // The previous selection is unchecked before the new one is checked. Tapping the
                // selected row again rechecks it and sends no request.
                leftData.get(mLastPosition).setChecked(false);
                leftData.get(position).setChecked(true);
                leftAdapter.notifyDataSetChanged();
                UserActionStatisticUtil.recordAction(mAty, "click_tikusubject", "vipclassdetailpage",
                        leftData.get(position).getQuestionLibId());
                // Updating mLastPosition right after the request makes any reply still pending for
                // the old library fail the position checks. For example, tap library 2 and then
                // library 4: a late reply tagged 2 is dropped because mLastPosition is 4.
                if (position != mLastPosition) {
                    mPresenter.getSubjectList(position, leftData.get(position).getQuestionLibId());
                    mLastPosition = position;
                }
            }
        };
    }


    /**
     * The factory takes no arguments; the package comes from the host activity's intent, not from
     * fragment arguments.
     */
    public static Fragment newInstance() {
        return new CoursePackageDetailExerciseFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws. onAttach runs before onCreateView, so
        // mAty is set before setList and getPackageEntity use it.
        mAty = (Activity) context;
    }

    private void getPackageEntity() {
        // The result is null when the intent lacks the "packageDetail" extra; getQuestionLibList
        // then does nothing.
        Intent intent = mAty.getIntent();
        mPackageEntity = intent.getParcelableExtra("packageDetail");
    }

    @Override
    public void showLeftList(final List<QuestionLibraryEntity> list) {
        // A null list leaves the left pane untouched.
        if (list == null) {
            return;
        }
        mAty.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                leftData.clear();
                leftData.addAll(list);
                if (leftData == null || leftData.size() == 0) {
                    return;
                }
                // Resets every check flag so that only the first library is highlighted, then
                // requests that library's subjects with position 0.
                for (QuestionLibraryEntity entity : leftData) {
                    entity.setChecked(false);
                }
                mLastPosition = 0;
                leftData.get(0).setChecked(true);
                leftAdapter.notifyDataSetChanged();
                QuestionLibraryEntity questionLibraryEntity = leftData.get(0);
                if (questionLibraryEntity != null) {
                    mPresenter.getSubjectList(mLastPosition, questionLibraryEntity.getQuestionLibId());
                }
            }
        });
    }


    @Override
    public void showRightList(int lastPosition, final List<SubjectEntity> list) {
        // 如果数据不一致的时候，就不要进行后续的刷新
        if (mLastPosition != lastPosition) {
            return;
        }
        hideLoadingDialog();
        // Joins the subject ids with a trailing comma, so ids 7 and 9 give "7,9,". All their
        // counts are requested with isNeededToJump false, so no screen opens.
        StringBuilder subjectIds = new StringBuilder();
        for (SubjectEntity entity : list) {
            subjectIds.append(entity.getSubjectId()).append(",");
        }
        // The list swap is posted to the UI thread, while the count request below is sent right
        // after it is posted.
        mAty.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rightData.clear();
                rightData.addAll(list);
                mRightAdapter.notifyDataSetChanged();
            }
        });
        mPresenter.getSubjectQuestionCount(mLastPosition, false, subjectIds.toString(), 1, 1, 0, 0, 0);
    }

    @Override
    public void showLoadingDialog() {
        mAty.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        });
    }

    @Override
    public void hideLoadingDialog() {
        mAty.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    @Override
    public void getSubjectCountListAndJump(final int lastPosition, final boolean isNeededToJump, List<SubjectQuestionCountEntity> list) {
        // Counts are copied into rightData by index. A single-subject reply for a right-hand
        // click goes into the clicked row; otherwise the response must match the subject list in
        // length and order, or it is ignored.
        if (lastPosition != mLastPosition) {
            return;
        }
        // For example, with five rows and a tap on row 3, a one-entry reply sets start to 3 and
        // fills only row 3. A full refresh needs exactly five entries, which fill rows 0 to 4.
        int start = 0;
        if (isNeededToJump && list.size() == 1 && mRightPosition != DEFAULT_RIGHT_POSITION
                && mRightPosition < rightData.size()) {
            start = mRightPosition;
        } else if (rightData.size() != list.size()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            int n = list.get(i).getTestNum();
            rightData.get(start + i).setTestNum(n);
            rightData.get(start + i).setTotalNum(list.get(i).getTotalNum());
            rightData.get(start + i).setFinishedNum(list.get(i).getFinishedNum());

        }
        // Row fields are updated on the calling thread; only the adapter refresh is posted to the
        // UI thread.
        mAty.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRightAdapter.notifyDataSetChanged();
            }
        });
        if (mRightPosition != DEFAULT_RIGHT_POSITION && isNeededToJump) {   //说明是由右侧点击事件弹出来的
            mAty.startActivity(ExerciseSubjectDetailActivity.newIntent(mAty, rightData.get(mRightPosition)));
            // Resetting the row means the next count reply opens nothing unless another tap sets a
            // new row.
            mRightPosition = DEFAULT_RIGHT_POSITION;
        }
    }

    /**
     * 展示加载Dialog
     */
    public void showLoading() {
        // Does nothing while the activity is finishing or the fragment is not added.
        if (mAty.isFinishing() || !isAdded()) {
            return;
        }
        mAty.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is created lazily and reused afterwards; a dialog that is already
                // showing is left as it is.
                if (loadingDialog == null || !loadingDialog.isShowing()) {
                    if (loadingDialog == null) {
                        loadingDialog = new ZenvetiaLoadingDialog(mAty);
                    }
                    try {
                        loadingDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 取消Dialog
     */
    public void dismissLoading() {
        // Also checks mAty for null, so a call made before onAttach returns quietly.
        if (mAty == null || mAty.isFinishing() || !isAdded()) {
            return;
        }
        mAty.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

}
