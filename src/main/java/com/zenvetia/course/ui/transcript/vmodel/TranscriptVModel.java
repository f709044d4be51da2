/*
 * Drives the transcript screen: it loads the student's info, derives the package-id and ticket-id
 * lists from it, and loads the scores for the first ticket. queryStuInfo has to run first, because
 * it fills the lists that start queryScoreByTicketId and that go to the activity through
 * updateAdapter and bindFragmentData. Results flow into observable fields for data binding. The
 * activity receives loading, error and no-exam-student callbacks. onClickAddTicket logs which add
 * control was tapped, opens the ticket entry screen and closes this one.
 */
package com.zenvetia.course.ui.transcript.vmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.util.Log;
import android.view.View;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.GsonUtil;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.MVVMModel;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.ActivityTranscriptBinding;
import com.zenvetia.course.entity.StuInfoEntity;
import com.zenvetia.course.entity.TranscriptScoreModel;
import com.zenvetia.course.ui.transcript.AdmissionTicketActivity;
import com.zenvetia.course.ui.transcript.TranscriptActivity;
import com.zenvetia.course.ui.transcript.TranscriptUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class TranscriptVModel extends MVVMModel {

    // 成绩实体
    public TranscriptScoreModel modelScore;

    /**
     * Mirrors modelScore for binding, and each parsed score response replaces both.
     */
    public ObservableField<TranscriptScoreModel> modelFieldSore = new ObservableField<>();
    // 学生信息实体
    public StuInfoEntity modelStuInfo;
    /**
     * Set from each parsed student-info response, and may be set to null if parsing gives null.
     */
    public ObservableField<StuInfoEntity> modelFieldStuInfo = new ObservableField<>();

    // 考试包ID列表
    public ObservableArrayList<Integer> packageIdList = new ObservableArrayList<>();

    // 准考证号列表
    public ObservableArrayList<String> ticketIdList = new ObservableArrayList<>();
    // 是否拥有准考证
    public ObservableBoolean hasTicket = new ObservableBoolean(true);

    public ObservableField<String> nameTitle = new ObservableField<>();

    private TranscriptActivity context;
    private ActivityTranscriptBinding binding;

    public TranscriptVModel(TranscriptActivity context, ActivityTranscriptBinding binding) {
        this.context = context;
        this.binding = binding;
        // modelStuInfo is still null at this point, so the binding receives null here.
        binding.setModelStuInfo(modelStuInfo);

        modelScore = new TranscriptScoreModel();
        modelFieldSore.set(modelScore);

        // Falls back to empty text when the new score model has no user name, and otherwise
        // appends the ticket suffix to the name.
        nameTitle.set(modelScore.getUserName() == null ? "" : modelScore.getUserName() + "的准考证");
        title.set("成绩单");

        // The avatar is loaded once, from the account of the current user id.
        binding.avatar.setImageURI(AccountUtils.getAccountAvatarByUserId(AccountUtils.getUserId(context)));
    }

    /**
     * 查询分数 - 填充RecyclerView显示
     */
    public void queryScoreByTicketId(int packageId, String ticketId) {
        ZenvetiaOkHttp
                .post()
                .url(NetEnv.getQYJHost() + "exam/app/getScoreById")
                .putInt("id", AccountUtils.getIntUserId(context))
                .putInt("packageId", packageId)
                .putParams("ticketId", ticketId)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only transport errors reach the activity's error callback from this
                        // request.
                        Log.i("G_C", "queryScoreByTicketId onError: " + e.getMessage());
                        context.onError();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("G_C", "queryScoreByTicketId: " + response);
                        int rs = response.optInt("rs");
                        // An rs of 0, or a missing rs, ends silently here, and unlike the
                        // fragment's model it sends no error callback.
                        if (rs == 0) {
                            return;
                        }

                        JSONObject message = response.optJSONObject("resultMessage");
                        if (message != null) {
                            modelScore = GsonUtil.jsonToObj(message.toString(), TranscriptScoreModel.class);
                            modelFieldSore.set(modelScore);
                            // Status 1 is the only value that shows the toolbar's right button.
                            // Other statuses leave its visibility as it was.
                            if (modelScore.getStatus() == 1) {
                                binding.toolbarTscript.commonRightButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }
                });
    }

    /**
     * 请求学生信息成绩列表
     */
    public void queryStuInfo() {
        ZenvetiaOkHttp
                .post()
                .url(NetEnv.getQYJHost() + "info/app/getStuInfo")
                .putInt("id", AccountUtils.getIntUserId(context))
                .addVersionInfo(context)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("G_C", "queryStuInfo: " + response);
                        if (response == null) {
                            return ;
                        }

                        int rs = response.optInt("rs");
                        // Result codes are checked in order: -1 shows the no-exam-student state, 0
                        // (also what optInt gives for a missing rs) reports an error, and any
                        // other value is parsed as success.
                        if (rs == -1) {
                            context.showNoExamStudent();
                            return ;
                        }
                        if (rs == 0) {
                            context.onError();
                            return;
                        }
                        // Read as a string, so a JSON object value arrives as its JSON text. A
                        // missing key gives an empty string.
                        String message = response.optString("resultMessage");
                        modelStuInfo = GsonUtil.jsonToObj(message.toString(), StuInfoEntity.class);
                        modelFieldStuInfo.set(modelStuInfo);
                        // With a null entity the ticket flag is left as it was. Otherwise
                        // hasTicket is true only for a flag of 1.
                        if (modelStuInfo != null) {
                            hasTicket.set(modelStuInfo.getTicketFlag() == 1);
                        }
                        // 这里需要将stuInfo里面的数据加工一下，方便Tab数据绑定
                        // ① 获取考试包ID列表->用于查询考试
                        // ② 获取准考证列表
                        TranscriptUtils.getPackageTicketIds(modelStuInfo, packageIdList, ticketIdList);

                        // Loading is hidden here only when no usable ticket exists. Otherwise the
                        // first package and ticket pair starts the score request.
                        if (ticketIdList.size() == 0 || packageIdList.size() == 0) {
                            hasTicket.set(false);
                            context.hideLoading();
                        } else {
                            // 开始请求分数
                            queryScoreByTicketId(packageIdList.get(0), ticketIdList.get(0));
                        }

                        // The steps from here run in both branches, so the activity's adapter and
                        // fragments get the final lists of this response either way.
                        if (modelStuInfo != null) {
                            nameTitle.set(modelStuInfo.getUserName() + "的准考证");
                        }
                        // 更新适配器
                        context.updateAdapter();
                        // 绑定Fragment数据
                        context.bindFragmentData(packageIdList, ticketIdList);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        context.onError();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Loading is shown before the request goes out. onAfter does nothing
                        // beyond the default.
                        context.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }
                });
    }

    public void onClickAddTicket(View view) {
        int viewId = view.getId();
        // Any view other than addName and addtext is logged as score_addnew, and those two are
        // logged as score_addticket. Both paths then open the add screen with the current student
        // info, which is null before queryStuInfo succeeds, and finish this activity.
        if (viewId != R.id.addName && viewId != R.id.addtext) {
            // 添加准考证
            UserActionStatisticUtil.recordAction(context, "score_addnew", "scorepage", AccountUtils.getUserId(context));
        } else {
            // 修改准考证
            UserActionStatisticUtil.recordAction(context, "score_addticket", "scorepage", AccountUtils.getUserId(context));
        }
        context.startActivity(AdmissionTicketActivity.newIntentAdd(context, modelStuInfo, AdmissionTicketActivity.TOKEN_FROM_ADD));
        context.finish();
    }

}
