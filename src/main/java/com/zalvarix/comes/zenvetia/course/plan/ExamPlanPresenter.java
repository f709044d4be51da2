/*
 * Loads a student's arranged exams, the exam plans open to them and the subjects they may choose,
 * and saves chosen subjects, by posting form data to the course domain. Results go back through
 * the attached view's showSuccess or showError, tagged with the endpoint constant so one view can
 * tell the four calls apart. Exam plan responses are parsed by Gson into plan items and grouped
 * into dated sections, while subject responses become a flat list. The presenter keeps no state
 * between calls, so they may run in any order, and results that arrive while no view is attached
 * are dropped.
 */
package com.zalvarix.comes.zenvetia.course.plan;

import android.support.annotation.NonNull;

import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaConstance;
import com.zalvarix.coming.core.lib.base.BaseMvpView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.ZenvetiaPostFormBuilder;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamPlanPresenter extends MvpBasePresenter<BaseMvpView>{
    /**
     * Relative endpoint paths, each appended to the course domain to form the URL and also passed
     * as the tag argument of showSuccess and showError.
     */
    public static final String GET_SUBJECT_LIST = "exam/getOptionalSubjectList";
    public static final String GET_EXAM_PLAN_LIST = "exam/getStuExamArrange";
    public static final String GET_TARGET_EXAM_PLAN = "exam/queryExamPlan";
    public static final String SUBMIT_SUBJECT_LIST_URL = "exam/saveStuExamArrange";

    /**
     * Requests the arranged exams for the given id, sent as ordDetailId, and delivers them grouped
     * by exam date under the GET_EXAM_PLAN_LIST tag.
     */
    public void getUserExamPlanList(int userId){
        ZenvetiaOkHttp.post()
                .url(ZenvetiaConstance.getZenvetiaCourseDomain()+GET_EXAM_PLAN_LIST)
                .putParams("ordDetailId",userId)
                .build()
                .execute(new JSONObjectCallback2() {
                    // Transport failures report error code 2, while server-side and data problems
                    // throughout this class report code 1, so the view can tell the two apart.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {
                                view.showError("网络出错", 2, GET_EXAM_PLAN_LIST);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response, int id) {
                        // The whole response is handled inside ifViewAttached, so nothing is
                        // parsed once the view has detached.
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {
                                // optInt yields 0 when rs is missing or not a number, so only an
                                // rs of 1 counts as success.
                                int rs = response.optInt("rs");
                                if (rs==1){
                                    // optJSONArray returns null when resultMessage is absent or is
                                    // not an array, and that case goes to showError.
                                    JSONArray array = response.optJSONArray("resultMessage");
                                    if (array==null||array.length()<0){
                                        view.showError("服务器端出错", 1, GET_EXAM_PLAN_LIST);
                                    }else {
                                        //处理数据
                                        handleUserExamPlanList(array, view);
                                    }
                                }else{
                                   view.showError("服务器端出错", 1, GET_EXAM_PLAN_LIST);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 处理服务器返回的考试计划列表数据，并将数据交付给presenter的view
     * @param array 服务器返回的考试计划列表数据的json数组
     * @param view presenter的view对象
     */
    private void handleUserExamPlanList(@NonNull final JSONArray array, @NonNull BaseMvpView view){
        //创建gson来解析服务器返回的考试计划列表list
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
        // build ExamUserPlanItem objects instead of untyped maps.
        Type listType = new TypeToken<List<ExamUserPlanItem>>(){}.getType();
        List<ExamUserPlanItem> examUserPlanItems = gson.fromJson(array.toString(), listType);
        //定义为考试计划item集合的集合为分段列表填充数据
        final List<ExamPlanSectionItem> sectionItems = new ArrayList<>();

        // Items are grouped by their raw examTime string, and sections keep the order in which
        // each date first appears: items dated A, B, A give two sections, A holding the first and
        // third items and B the second.
        for (ExamUserPlanItem item:examUserPlanItems){
            //遍历服务器返回的考试计划列表，再次解析数据
            String examTime = item.examTime;
            boolean hasDate = false;
            // A section is only created for a date not yet present, so at most one section can
            // match, and the item is added exactly once even though the loop keeps scanning.
            for (ExamPlanSectionItem sectionItem:sectionItems){
                //遍历逻辑处理后的集合数据
                if (sectionItem.getOriginalDate().equals(examTime)){
                    //如果已经有相同考试时间的集合item，则直接把考试计划item添加进该集合
                    sectionItem.addPlanItem(item);
                    hasDate = true;
                }
            }
            if (!hasDate){
                //如果不存在相同考试时间的集合item，则创建该集合，并把考试计划添加到里面
                ExamPlanSectionItem sectionItem = new ExamPlanSectionItem();
                // The raw string is stored as is; ExamPlanSectionItem reformats it only for
                // display, while matching above compares getOriginalDate.
                sectionItem.setDate(examTime);
                sectionItem.addPlanItem(item);
                sectionItems.add(sectionItem);
            }
        }
        //解析完成后，把考试计划列表的分组item集合回调给View，更新列表信息
        view.showSuccess(sectionItems, GET_EXAM_PLAN_LIST);
    }

    /**
     * Same request and response flow as getUserExamPlanList, but against the queryExamPlan
     * endpoint, with the id added through putParamsE, and results tagged GET_TARGET_EXAM_PLAN.
     */
    public void getExamPlanList(int stuId){
        ZenvetiaOkHttp.post()
                .url(ZenvetiaConstance.getZenvetiaCourseDomain()+GET_TARGET_EXAM_PLAN)
                .putParamsE("ordDetailId", stuId)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {
                                view.showError("网络出错", 2, GET_TARGET_EXAM_PLAN);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response, int id) {
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {
                                int rs = response.optInt("rs");
                                if (rs==1){
                                    JSONArray array = response.optJSONArray("resultMessage");
                                    if (array==null||array.length()<0){
                                        view.showError("服务器端出错", 1, GET_TARGET_EXAM_PLAN);
                                    }else {
                                        handleExamPlanList(array, view);
                                    }
                                }else{
                                    view.showError("服务器端出错", 1, GET_TARGET_EXAM_PLAN);
                                }
                            }
                        });
                    }
                });

    }

    /**
     * 处理目标用户考试计划列表，并将分段列表item集合交付给presenter的view
     * @param array 后台返回的数据json数组
     * @param view presenter的view
     */
    private void handleExamPlanList(JSONArray array, BaseMvpView view){
        // Same Gson parsing and date grouping as handleUserExamPlanList; only the tag passed to
        // showSuccess differs.
        Gson gson = new Gson();
        Type listType = new TypeToken<List<ExamUserPlanItem>>(){}.getType();
        List<ExamUserPlanItem> examUserPlanItems = gson.fromJson(array.toString(), listType);

        final List<ExamPlanSectionItem> sectionItems = new ArrayList<>();

        for (ExamUserPlanItem item:examUserPlanItems){
            String examTime = item.examTime;
            boolean hasDate = false;
            for (ExamPlanSectionItem sectionItem:sectionItems){
                if (sectionItem.getOriginalDate().equals(examTime)){
                    sectionItem.addPlanItem(item);
                    hasDate = true;
                }
            }
            if (!hasDate){
                ExamPlanSectionItem sectionItem = new ExamPlanSectionItem();
                sectionItem.setDate(examTime);
                sectionItem.addPlanItem(item);
                sectionItems.add(sectionItem);
            }
        }
        view.showSuccess(sectionItems, GET_TARGET_EXAM_PLAN);
    }

    /**
     * 网络请求，获取可选科目列表
     */
    public void getOptionalSubjectList(int stuId, int ordDetailId, int packageId, int provinceId, String examTime, String period, ArrayList<Integer> subjectIds, ArrayList<Integer> roundIds){
        // The builder is kept in a variable because the two id lists are added to it only when
        // they hold values.
        ZenvetiaPostFormBuilder builder = ZenvetiaOkHttp.post()
                .url(ZenvetiaConstance.getZenvetiaCourseDomain()+ GET_SUBJECT_LIST)
                .putParams("ordDetailId", ordDetailId)
                .putParams("stuId", stuId)
                .putParams("packageId", packageId)
                .putParams("provinceId",provinceId)
                .putParams("examTime",examTime)
                .putParams("period",period);
        // A null or empty list leaves the subjectIds key out of the form instead of sending an
        // empty array. Gson turns the Integer list into text such as [3,5], which JSONArray parses
        // back; if that throws, the key is left out and the request still goes ahead.
        if (subjectIds!=null && subjectIds.size()!=0){
            //把科目id集合转换为json数组
            try {
                builder.putJsonArray("subjectIds", new JSONArray(new Gson().toJson(subjectIds)));
            }catch (Exception e){

            }
        }
        // Same rule for roundIds: the key is sent only when the list holds at least one id.
        if (roundIds!=null && roundIds.size()!=0){
            //把轮次id集合转换为json数组
            try {
                builder.putJsonArray("roundIds", new JSONArray(new Gson().toJson(roundIds)));
            }catch (Exception e){

            }
        }
        //把参数都拼接好，开始本次post请求
        builder.build().execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {
                                view.showError("网络出错",2,GET_SUBJECT_LIST);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response, int id) {
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {
                                int rs = response.optInt("rs");
                                if (rs==1){
                                    JSONArray array = response.optJSONArray("resultMessage");
                                    if (array==null || array.length()<0){
                                        view.showError("服务器端出错", 1, GET_SUBJECT_LIST);
                                    }else{
                                        handleOptionalSubjectList(array, view);
                                    }
                                }else{
                                    view.showError("服务器端出错", 1, GET_SUBJECT_LIST);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 解析json数组返回的可选科目列表，通知presenter的view显示数据
     * @param array json解析后的jsonArray对象
     * @param view presenter的view对象
     */
    private void handleOptionalSubjectList(JSONArray array, BaseMvpView view){
        Gson gson = new Gson();
        Type listType = new TypeToken<List<OptionalSubjectItem>>(){}.getType();
        // The try covers both parsing and showSuccess, so an exception thrown by either ends in
        // showError with code 1 and the server-data message.
        try {
            List<OptionalSubjectItem> optionalSubjectItems = gson.fromJson(array.toString(), listType);
            view.showSuccess(optionalSubjectItems, GET_SUBJECT_LIST);
        }catch (Exception e){
            view.showError("服务器返回数据异常", 1, GET_SUBJECT_LIST);
        }
    }

    /**
     * Serializes the chosen subjects with Gson into a JSONArray and posts it as the single
     * examArrangeList form field.
     */
    public void submitSubjectList(List<SubmitItemInfo> infoList){
        // The try catches the JSONException that the JSONArray constructor can throw while the
        // request is being built; in that case no request is sent.
        try {
            ZenvetiaOkHttp.post()
                    .url(ZenvetiaConstance.getZenvetiaCourseDomain()+SUBMIT_SUBJECT_LIST_URL)
                    .putParams("examArrangeList",
                    		new JSONArray(
                    		new Gson().toJson(infoList, new
											  TypeToken<List<ChooseSubjectActivity.SubjectItemInfo>>(){}.getType())))
                    .build()
                    .execute(new JSONObjectCallback2() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ifViewAttached(new ViewAction<BaseMvpView>() {
                                @Override
                                public void run(@NonNull BaseMvpView view) {
                                    view.showError("提交失败", 2, SUBMIT_SUBJECT_LIST_URL);
                                }
                            });
                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            // Unlike the other callbacks, rs is checked before ifViewAttached;
                            // success carries only an empty string payload, so the view learns of
                            // it through the tag.
                            int rs = response.optInt("rs");
                            if (rs==1){
                                ifViewAttached(new ViewAction<BaseMvpView>() {
                                    @Override
                                    public void run(@NonNull BaseMvpView view) {
                                        view.showSuccess("", SUBMIT_SUBJECT_LIST_URL);
                                    }
                                });
                            }else{
                                ifViewAttached(new ViewAction<BaseMvpView>() {
                                    @Override
                                    public void run(@NonNull BaseMvpView view) {
                                        view.showError("提交失败", 1, SUBMIT_SUBJECT_LIST_URL);
                                    }
                                });
                            }
                        }
                    });
        }catch (JSONException e){
            // A build failure is reported like a server failure, with code 1, under the submit
            // tag.
            e.printStackTrace();
            ifViewAttached(new ViewAction<BaseMvpView>() {
                @Override
                public void run(@NonNull BaseMvpView view) {
                    view.showError("提交失败", 1, SUBMIT_SUBJECT_LIST_URL);
                }
            });
        }
    }

}
