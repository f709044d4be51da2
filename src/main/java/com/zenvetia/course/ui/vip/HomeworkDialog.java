/*
 * Shows a bottom-anchored, full-width dialog that lists a course's homework papers and opens the
 * right screen for a tapped paper. onCreate binds the views and builds the presenter, and onStart
 * asks the presenter for the list for this course and user. setAdapter installs the list and a
 * row-click handler that chooses the target from the format of the course's homework id and the
 * status of the paper. For an unfinished paper on the non-numeric path, the presenter is asked for
 * the answer cards. They come back through setResult, which opens the detail screen at the first
 * unanswered card. Only the three-argument constructor sets the activity, course and user this
 * flow relies on.
 */
package com.zenvetia.course.ui.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.entity.CourseHomeWorkIdEntity;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.KeyConstant;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.core.utils.StringUtils;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;
import com.zenvetia.course.newExamlibrary.questionResult.NewHomeWorkResultActivity;
import com.zenvetia.course.ui.vip.homework.HomeworkDetailActivity;
import com.zenvetia.course.ui.vip.homework.HomeworkDetailListener;
import com.zenvetia.course.ui.vip.homework.HomeworkResultActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeworkDialog extends Dialog implements View.OnClickListener, HomeworkDetailListener {
    @BindView(R2.id.view_course_work_canel)
    ImageView viewCourseWorkCanel;
    @BindView(R2.id.view_course_work_canel_layout)
    RelativeLayout viewCourseWorkCanelLayout;
    @BindView(R2.id.view_coursework_listview)
    ListView viewCoursewareListview;

    private HomeworkDialogAdapter adapter;
    private CourseEntity courseEntity;
    private HomeworkDialogPresenter presenter;
    private String userId;
    private Activity act;
    /**
     * Used only on the non-numeric homework-id path; the numeric path checks for "COMPLETE" and
     * "MARKING" instead.
     */
    private static final String NOT_COMPLETE = "NOT COMPLETE";

    /**
     * Leaves act, courseEntity and userId null, so setAdapter installs nothing and the presenter
     * receives a null activity.
     */
    public HomeworkDialog(Context context) {
        super(context);
    }

    public HomeworkDialog(Activity context, int theme, CourseEntity entity) {
        super(context, theme);
        this.courseEntity = entity;
        act = context;
        // The user id is read once at construction and reused for every request.
        userId = AccountUtils.getUserId(act);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_work);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchors the dialog to the bottom of the screen at full width; FILL_PARENT is the same
        // value as MATCH_PARENT.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(lp);
        // Binding must follow setContentView, and getDatas needs the bound cancel layout, so this
        // order is required.
        ButterKnife.bind(this);
        getDatas();
    }

    public void getDatas() {
        presenter = new HomeworkDialogPresenter(act, this);
        presenter.setListener(this);
        viewCourseWorkCanelLayout.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requests the list each time the dialog starts; the presenter already exists because
        // onCreate runs before the first onStart.
        presenter.getHomeWorkList(courseEntity, userId);
    }

    public void setAdapter(final List<CourseHomeWorkIdEntity> list) {
        if (act != null) {
            adapter = new HomeworkDialogAdapter(act, list);
            viewCoursewareListview.setAdapter(adapter);
            viewCoursewareListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores positions beyond the end of the list, and ignores a null list.
                    if (list != null && list.size() > position) {
                        CourseHomeWorkIdEntity entity = list.get(position);
                        UserActionStatisticUtil.recordAction(act, "selected_assignment",
                                "vipclassdetailpage", -1);
                        // A missing course or an empty homework id just closes the dialog.
                        if (HomeworkDialog.this.courseEntity != null && !TextUtils.isEmpty(HomeworkDialog.this.courseEntity.getHomeWorkId())) {
                            if (StringUtils.isNumeric(HomeworkDialog.this.courseEntity.getHomeWorkId())) {
                                // Papers whose status is neither COMPLETE nor MARKING open for
                                // answering; those two statuses open the result screen by record
                                // id.
                                if (!entity.getWorkPaperStatusCode().equals("COMPLETE") && !entity.getWorkPaperStatusCode().equals("MARKING")) {
                                    act.startActivity(NewHomeworkActivity.newIntent(act, entity.getPaperId(), HomeworkDialog.this.courseEntity.getCourseId(), 1, 0, 0, "QUESTION_EXAM_HOMEWORK"));
                                } else {
                                    act.startActivity(NewHomeWorkResultActivity.newIntent(act, entity.getRecordId(), HomeworkDialog.this.courseEntity.getCourseId(), "QUESTION_EXAM_HOMEWORK", entity.getPaperId()));
                                }
                            } else {
                                // The paper name is saved before either branch, so both the detail
                                // screen and the result screen can read it.
                                PreferenceUtil.getInstance(act).saveString(KeyConstant.SUBJECTNAME, entity.getPaperName());
                                if (entity.getWorkPaperStatusCode().equals(NOT_COMPLETE)) {
                                    presenter.getHomeworkDetailCardList(entity.getPaperId(), courseEntity.getCourseId(), userId);
                                } else {
                                    act.startActivity(HomeworkResultActivity.newIntent(act, entity.getPaperId(), courseEntity.getCourseId()));
                                }
                            }
                            // The dialog closes even while the detail request is still pending;
                            // setResult uses act rather than this dialog to open the next screen.
                            cancelDialg();
                        } else {
                            cancelDialg();
                        }
                    }
                }
            });
        }
    }

    private void cancelDialg() {
        cancel();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_course_work_canel_layout) {
            setCanel();

        }
    }

    private void setCanel() {
        cancel();
    }


    /**
     * presenter 回调方法
     *
     * @param entity
     */
    @Override
    public void setResult(QuestionDetailEntity entity, String paperId, int teachUnitId) {
        // For example, answer states [1, 1, -1, -1] open the screen at index 2. With no -1 at all
        // it opens at 0, and a null entity or a null card list opens nothing.
        if (entity != null) {
            ArrayList<QuestionDetailEntity.QuestionCardEntity> cardList = entity.getCardList();
            if (cardList != null) {
                for (int i = 0; i < cardList.size(); i++) {
                    QuestionDetailEntity.QuestionCardEntity cardEntity = cardList.get(i);
                    int isAnswered = cardEntity.getIsAnswered();
                    // -1 marks a question not answered yet
                    if (isAnswered == -1) {
                        setNoAnswerIndex(entity, i, paperId, teachUnitId);
                        return;
                    }
                }
                setNoAnswerIndex(entity, 0, paperId, teachUnitId);
            }
        }
    }


    /**
     * Opens the detail screen at startIndex and cancels the dialog; nothing happens when act is
     * null.
     */
    public void setNoAnswerIndex(QuestionDetailEntity entity, int startIndex, String paperId, int teachUnitId) {
        Log.i("ykn", "setNoAnswerIndex: " + startIndex);
        if (act != null) {
            act.startActivity(HomeworkDetailActivity.newIntent(act, entity, startIndex, paperId, teachUnitId));
            cancelDialg();
        }
    }
}
