/*
 * Presenter behind the exam guide; it makes two form POST requests to the server that
 * NetEnv.getMockServer returns. loadExamInfo sends examId and the current student id. It parses
 * the reply into StudentExamInfo, hides loading, and switches the view to its normal or failure
 * layout. startExam disables the start button and sends the take-exam request with the student,
 * exam, paper, name and an optional ordDetailId. On a response it opens the exam module and
 * finishes the page; on an error it shows a toast and re-enables the button. The view is set once
 * in the constructor, and onAttach and onDetach do nothing.
 */
package com.zenvetia.course.exam.guide;

import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.ZenvetiaPostFormBuilder;
import com.zenvetia.core.net.OkHttp.callback.JavaBeanCallback;
import com.zenvetia.core.net.OkHttp.callback.ZenvetiaRsDespCallback;
import com.zenvetia.core.ui.base.MvpView;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.R;

import okhttp3.Call;

public class ExamGuidePresenter implements ExamGuideConstract.Presenter {
    private ExamGuideConstract.View guideView;

    public ExamGuidePresenter(ExamGuideConstract.View guideView){
        this.guideView=guideView;
    }
    @Override
    public void onAttach(MvpView view) {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void startExam(final StudentExamInfo studentExamInfo,int ordDetailId) {
        // Start is disabled before sending so a second tap cannot send a duplicate registration;
        // both callbacks re-enable it.
        guideView.setConfirmEnable(false);
        ZenvetiaPostFormBuilder zenvetiaPostFormBuilder=ZenvetiaOkHttp.post()
                .url(NetEnv.getMockServer() + "/tExam/studentTakeExam")
                .putInt("studentId", AccountUtils.getIntUserId(guideView.getContext()))
                .putInt("examId",studentExamInfo.getExamId())
                .putInt("paperId",studentExamInfo.getPaperId())
                .putParams("studentName", AccountUtils.getUserName(guideView.getContext()))
                .addVersionInfo(guideView.getContext());
		// An ordDetailId of 0, the guide intent's default, leaves this parameter out of the form.
		if (ordDetailId != 0) {
			zenvetiaPostFormBuilder.putInt("ordDetailId",ordDetailId);
		}
        zenvetiaPostFormBuilder
                .build()
                .execute(new ZenvetiaRsDespCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastManager.showText(guideView.getContext(), "参加学员模考失败");
                        guideView.setConfirmEnable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response body is not inspected; reaching onResponse alone counts as
                        // success.
                        guideView.setConfirmEnable(true);
                        // This uses the same launch arguments as the activity's path for exams
                        // that are already attended.
                        ModuleIntent.intentExam(studentExamInfo.getExamName(), studentExamInfo.getExamId(), studentExamInfo.getPaperId(), studentExamInfo.getQuestionAmount());
                        guideView.startSuccess();
                    }
                });

    }

    @Override
    public void loadExamInfo(int examID) {
        // Both callbacks hide the loading indicator, so it never stays up after a request ends.
        guideView.showLoading();
        ZenvetiaOkHttp.post()
                .url(NetEnv.getMockServer() + "/tExam/queryStudentExamInfo")
                .putInt("examId", examID)
                .putInt("studentId", AccountUtils.getIntUserId(guideView.getContext()))
                .addVersionInfo(guideView.getContext())
                .build()
                .execute(new JavaBeanCallback<StudentExamInfo>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastManager.showText(guideView.getContext(), R.string.exam_info_load_fail);
                        guideView.hideLoading();
                        // The failure layout exposes the refresh button, which calls loadExamInfo
                        // again.
                        guideView.convToFailView();
                    }

                    @Override
                    public void onResponse(StudentExamInfo response, int id) {
                        guideView.hideLoading();
                        guideView.convToNormalView();
                        // The parsed result is passed on as is; the activity ignores a null
                        // result.
                        guideView.updateExanInfo(response);
                    }
                });
    }
}
