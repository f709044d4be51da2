/*
 * Talks to the exam server for one host, either a quiz dialog or a homework activity, and pushes
 * each result back into that host: it loads question papers, submits answers, and adds or removes
 * questions from the student's collections. Each request method posts form fields that always
 * include the student id read at construction, plus version info from the host. A JSON callback
 * then hides the host's loader, switches its no-data layout and data-status flag, and, when the
 * reply carries a "questionList" array, parses it through handlerArray or handlerCollectorArray
 * into the host's adapter. The only shared state is the two host references and userId, and each
 * constructor sets just one host, so every host call is wrapped in a null check on that host.
 * Server outcomes arrive in the reply's "rs" field and user messages go through setToastContent,
 * which posts the toast to the host's UI thread.
 */
package com.zenvetia.course.newExamlibrary.examQuizzes;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.exam.ExamAnswerEntity;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each constructor fills exactly one of the two host fields. So the "if context ... else if
 * activity" chains reach a single target, and the side-by-side "if context" and "if activity"
 * blocks end up acting only on the host that exists.
 */
public class NewQuizzesPresenter {
    /**
     * Values of the reply's "rs" field, compared as strings. "1" is success and "0" a server-side
     * failure. "-1" is shown on submission as an already-submitted answer, and on paper loading it
     * opens the result dialog instead of the questions.
     */
    public static final String SERVICESUCCESS = "1";
    public static final String SERVICEERROR = "0";
    public static final String SERVICENOSERVICE = "-1";
    /**
     * Type strings sent to the removal endpoint. reomveQuestionOrCollection compares the caller's
     * type against these three to choose the toast text and which icon update to make.
     */
    public static final String FAVORITECOLLECTION = "FAVORITE";
    public static final String ERRORQUSTION = "WRONG";
    public static final String ERRORALL = "ALL";
    /**
     * Dialog host, set only by the dialog constructor and null when the presenter serves an
     * activity. Despite the field name, it is the dialog that receives loader, layout and adapter
     * calls.
     */
    private NewVideoQuizzesDialog context;
    /**
     * Student id read once in the constructor and sent as "studentId" with every request this
     * instance makes.
     */
    private int userId;
    /**
     * Activity host, set only by the activity constructor. The collection-browsing methods update
     * only this host.
     */
    private NewHomeworkActivity activity;

    /**
     * With a dialog host, methods that touch only activity, such as the collection queries, still
     * send their request, but they change nothing visible.
     */
    public NewQuizzesPresenter(NewVideoQuizzesDialog dialog) {
        this.context = dialog;
        userId = AccountUtils.getIntUserId(dialog);
    }

    /**
     * With this host, context stays null, so every "activity==null?context:activity" argument
     * passed to addVersionInfo resolves to this activity.
     */
    public NewQuizzesPresenter(NewHomeworkActivity activity){
        this.activity = activity;
        userId = AccountUtils.getIntUserId(activity);
    }

    /**
     * Posts the answers for record recordId to the submit path chosen by questionStatus, with
     * entityList serialised by ExamAnswerEntity.wrapNewJsonArray according to isSubjectExercise.
     * On "rs" "1" the host shows its result dialog. On "0" or a transport error the user gets a
     * retry toast, and on "-1" a toast saying the answers were already submitted.
     */
    public void submintQuestionAnswer(List<ExamAnswerEntity> entityList, int recordId, boolean isSubjectExercise,final String questionStatus){
        // This path uses the AI loader rather than showLoading. Every hide call in the callback
        // below is the matching hideAILoading.
        if (context!=null){
            context.showAILoading();
        }else if(activity !=null){
            activity.showAILoading();
        }
        // One callback is built here and handed to whichever branch below sends the request, so
        // all submit paths get the same reply handling.
        JSONObjectCallback2 jsonObjectCallback2 = new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // setToastContent posts through runOnUiThread, so the toast does not depend on
                // which thread delivers this error.
                setToastContent("好像出了点问题，请重新试下~");
                if (context!=null){
                    context.hideAILoading();
                }else if (activity !=null){
                    activity.hideAILoading();
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // A null reply is handled like a transport error: a retry toast, then the loader
                // is hidden.
                if (response==null){
                    setToastContent("好像出了点问题，请重新试下~");
                    if (context!=null){
                        context.hideAILoading();
                    }else if (activity !=null){
                        activity.hideAILoading();
                    }
                }else{
                    // optString yields an empty string when "rs" is absent, so the isEmpty test
                    // below covers a missing key as well as an empty value.
                    String rs = response.optString("rs");
                    if (!TextUtils.isEmpty(rs)){
                        // The result dialog is shown before the loader is hidden, and the no-data
                        // layout is cleared so the screen behind the dialog is not marked empty.
                        if (rs.equals(SERVICESUCCESS)){
                            if (context!=null){
                                context.showResuleDialog();
                                context.hideAILoading();
                                context.setNoDataLayout(false);
                            }else if (activity !=null){
                                activity.showResuleDialog();
                                activity.hideAILoading();
                                activity.setNoDataLayout(false);
                            }
                        }else if (rs.equals(SERVICEERROR)){
                            setToastContent("好像出了点问题，请重新试下~");
                            if (context!=null){
                                context.hideAILoading();
                            }else if (activity !=null){
                                activity.hideAILoading();
                            }
                        }else if (rs.equals(SERVICENOSERVICE)){
                            setToastContent("您已提交过答案");
                            if (context!=null){
                                context.hideAILoading();
                            }else if (activity !=null){
                                activity.hideAILoading();
                            }
                        }
                    }else{
                        // An empty or missing "rs" hides the loader silently, with no toast and no
                        // dialog.
                        if (context!=null){
                            context.hideAILoading();
                        }else if (activity !=null){
                            activity.hideAILoading();
                        }
                    }
                }
            }
        };
        // The literal is the receiver of equals in each test, so a null questionStatus does not
        // throw and falls through to the final homework branch. Every branch sends the same three
        // fields: studentId, recordId and answerList.
        if ("REAL_EXAM".equals(questionStatus)){
            //提交答案
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer() + "/realExamExercise/submitRealExamExercise")
                    .putInt("studentId", userId)
                    .putInt("recordId", recordId)
                    .putParams("answerList", ExamAnswerEntity.wrapNewJsonArray(entityList,isSubjectExercise))
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }else if ("MODEL_EXAM".equals(questionStatus)){
            //提交答案
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer() + "/mockExamination/submitMockExamination")
                    .putInt("studentId", userId)
                    .putInt("recordId", recordId)
                    .putParams("answerList", ExamAnswerEntity.wrapNewJsonArray(entityList,isSubjectExercise))
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }else if ("INTELLIGENT_EXERCISE".equals(questionStatus)){
            // The intelligent-exercise submit path. MISTAKE_EXERCISE and COLLECTION_EXERCISE
            // further down share a single collection submit path, and any unlisted status goes to
            // the homework one.
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/intelligentExercise/submitIntelligentExercise")
                    .putInt("studentId",userId)
                    .putInt("recordId",recordId)
                    .putParams("answerList",ExamAnswerEntity.wrapNewJsonArray(entityList,isSubjectExercise))
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }else if ("CHAPTER_EXERCISE".equals(questionStatus)){
            //提交答案
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer() + "/chapterExercise/subjectExerciseSubmit")
                    .putInt("studentId", userId)
                    .putInt("recordId", recordId)
                    .putParams("answerList", ExamAnswerEntity.wrapNewJsonArray(entityList,isSubjectExercise))
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }else if ("QUESTION_GROUP_HOMEWORK".equals(questionStatus)){
            //提交答案
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer() + "/groupExercise/submitGroupExercise")
                    .putInt("studentId", userId)
                    .putInt("recordId", recordId)
                    .putParams("answerList", ExamAnswerEntity.wrapNewJsonArray(entityList,isSubjectExercise))
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }else if ("MISTAKE_EXERCISE".equals(questionStatus)||"COLLECTION_EXERCISE".equals(questionStatus)){
            //提交答案
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer() + "/questionCollection/questionCollectionExerciseSubmit")
                    .putInt("studentId", userId)
                    .putInt("recordId", recordId)
                    .putParams("answerList", ExamAnswerEntity.wrapNewJsonArray(entityList, isSubjectExercise))
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }else{
            //提交答案
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer() + "/homework/submitHomework")
                    .putInt("studentId", userId)
                    .putInt("recordId", recordId)
                    .putParams("answerList", ExamAnswerEntity.wrapNewJsonArray(entityList, isSubjectExercise))
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }
    }




    /**
     * 通过记录id获取试题详情
     * @param recordId
     */

    public void getAnalysisAnswer(int recordId){
        // Shows the plain loader on whichever host exists before fetching the stored analysis and
        // answers for an existing record.
        if (context!=null){
            context.showLoading();
        }
        if (activity!=null){
            activity.showLoading();
        }
        // Only studentId and recordId are sent. The reply must hold resultMessage.questionList for
        // the questions to load.
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/common/getQuestionAnalysisAndStuAnswerByRecordId")
                .putInt("studentId",userId)
                .putInt("recordId",recordId)
                .addVersionInfo(activity==null?context:activity)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error gives a retry toast and switches the host to its
                        // no-data layout, so the screen does not stay blank behind a hidden
                        // loader.
                        setToastContent("好像出了点问题，请重新试下~");
                        if (context!=null){
                            context.hideLoading();
                            context.setNoDataLayout(true);
                        }else if (activity!=null){
                            activity.hideLoading();
                            activity.setNoDataLayout(true);
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // Each level of the reply is checked in turn: the reply itself, then
                        // "resultMessage", then "questionList". Any missing level gets the same
                        // toast and no-data handling.
                        if (response == null){
                            setToastContent("好像出了点问题，请重新试下~");
                            if (context!=null){
                                context.hideLoading();
                                context.setNoDataLayout(true);
                            }else if (activity!=null){
                                activity.hideLoading();
                                activity.setNoDataLayout(true);
                            }
                        }else{
                            // optJSONObject returns null both when the key is missing and when its
                            // value is not an object, so either case lands in this failure branch.
                            JSONObject jsonObject = response.optJSONObject("resultMessage");
                            if (jsonObject ==null){
                                setToastContent("好像出了点问题，请重新试下~");
                                if (context!=null){
                                    context.hideLoading();
                                    context.setNoDataLayout(true);
                                }else if (activity!=null){
                                    activity.hideLoading();
                                    activity.setNoDataLayout(true);
                                }
                            }else{
                                // optJSONArray likewise returns null for a missing or non-array
                                // "questionList".
                                JSONArray jsonArray = jsonObject.optJSONArray("questionList");
                                if (jsonArray ==null){
                                    setToastContent("好像出了点问题，请重新试下~");
                                    if (context!=null){
                                        context.hideLoading();
                                        context.setNoDataLayout(true);
                                    }else if (activity!=null){
                                        activity.hideLoading();
                                        activity.setNoDataLayout(true);
                                    }
                                }else{
                                    // The loader is hidden and the no-data layout cleared before
                                    // parsing. handlerArray then refreshes the adapter only if at
                                    // least one question parses, so an empty array leaves the
                                    // adapter untouched.
                                    if (context!=null){
                                        context.hideLoading();
                                        context.setNoDataLayout(false);
                                    }else if (activity!=null){
                                        activity.hideLoading();
                                        activity.setNoDataLayout(false);
                                    }
                                    // Parsing and the adapter refresh happen inside the callback,
                                    // after the layout flags are already set.
                                    handlerArray(jsonArray);
                                }
                            }
                        }
                    }
                });
    }


    /**
     *
     * @param paperCode
     * @param teachUnitId
     */
    public void gotoNewQuizzesContentByCondition(String paperCode,int teachUnitId){
        // Loads homework paper content for paperCode within teachUnitId. None of this method's
        // failure paths show a toast; they only switch to the no-data layout and set the data
        // status to false.
        if (context!=null){
            context.showLoading();
        }
        if (activity!=null){
            activity.showLoading();
        }
        // paperCode is sent as a string field, and teachUnitId and studentId as ints.
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/homework/queryHomeworkPaperContentByCondition")
                .putParams("paperCode",paperCode)
                .putInt("studentId",userId)
                .putInt("teachUnitId",teachUnitId)
                .addVersionInfo(activity==null?context:activity)
                .build()
                .execute(new JSONObjectCallback2() {
                    // A transport error sets the no-data layout and the data-status flag to false
                    // together, so the host sees both as "nothing loaded".
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (context!=null){
                            context.hideLoading();
                            context.setNoDataLayout(true);
                            context.setDataStatus(false);
                        }else if (activity!=null){
                            activity.hideLoading();
                            activity.setNoDataLayout(true);
                            activity.setDataStatus(false);
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // A null reply is treated exactly like a transport error.
                        if (response == null){
                            if (context!=null){
                                context.hideLoading();
                                context.setNoDataLayout(true);
                                context.setDataStatus(false);
                            }else if (activity!=null){
                                activity.hideLoading();
                                activity.setNoDataLayout(true);
                                activity.setDataStatus(false);
                            }
                        }else{
                            // Without "resultMessage" there is neither a record id nor questions,
                            // so the same empty state is applied.
                            JSONObject jsonObject = response.optJSONObject("resultMessage");
                            if (jsonObject==null){
                                if (context!=null){
                                    context.hideLoading();
                                    context.setNoDataLayout(true);
                                    context.setDataStatus(false);
                                }else if (activity!=null){
                                    activity.hideLoading();
                                    activity.setNoDataLayout(true);
                                    activity.setDataStatus(false);
                                }
                            }else{
                                // optInt yields 0 when "recordId" is missing. The host receives
                                // the id and is told to delete its stored answers for that record
                                // before "rs" is even looked at, so this happens on the
                                // result-dialog path too.
                                int recordId = jsonObject.optInt("recordId");
                                if (context!=null){
                                    context.getRecordId(recordId);
                                    context.deleteAnswerForDB(recordId);
                                }else if (activity!=null){
                                    activity.getRecordId(recordId);
                                    activity.deleteAnswerForDB(recordId);
                                }
                                // "rs" is read as an int here, and optInt coerces a numeric
                                // string, so a "-1" string also matches. Only an activity host
                                // takes the result-dialog branch; a dialog host with -1 goes on to
                                // load the question list.
                                int rs = response.optInt("rs");
                                // On this branch the activity's no-data layout and data status are
                                // left as they were; only the result dialog is opened and the
                                // loader hidden.
                                if (rs==-1&&activity!=null){
                                    activity.showResuleDialog();
                                    activity.hideLoading();
                                }else{
                                    // Reached on any other "rs" value, or on -1 with a dialog
                                    // host.
                                    JSONArray jsonArray = jsonObject.optJSONArray("questionList");
                                    if (jsonArray==null){
                                        if (context!=null){
                                            context.hideLoading();
                                            context.setNoDataLayout(true);
                                            context.setDataStatus(false);
                                        }else if (activity!=null){
                                            activity.hideLoading();
                                            activity.setNoDataLayout(true);
                                            activity.setDataStatus(false);
                                        }
                                    }else{
                                        // The success state is set before handlerArray runs, so
                                        // the adapter refresh happens with the no-data layout
                                        // already cleared.
                                        if (context!=null){
                                            context.hideLoading();
                                            context.setNoDataLayout(false);
                                            context.setDataStatus(true);
                                        }else if (activity!=null){
                                            activity.hideLoading();
                                            activity.setNoDataLayout(false);
                                            activity.setDataStatus(true);
                                        }
                                        handlerArray(jsonArray);
                                    }
                                }
                            }
                        }
                    }
                });

    }


    /**
     * 收藏与移除收藏题目
     * @param type
     */

    public void reomveQuestionOrCollection(final String type, int questionId, final int current){
        // Removes questionId from the student's collection of the given type, sent as the "type"
        // field. current is used only when the host is an activity and type is ALL, where it is
        // passed to setRemoveIcon. No loader is shown for this request.
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/questionCollection/removeFromQuestionCollection")
                .putInt("studentId",userId)
                .putParams("type",type)
                .putInt("questionId",questionId)
                .addVersionInfo(activity==null?context:activity)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                       // A failed removal only shows a toast; icons stay unchanged, so the host
                       // keeps its previous state.
                       setToastContent("好像出了点问题，请重新试下~");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response==null){
                            setToastContent("好像出了点问题，请重新试下~");
                        }else{
                            // Handled in the same way as in submission: an empty "rs" gets the
                            // retry toast in the else branch below.
                            String rs = response.optString("rs");
                            if (!TextUtils.isEmpty(rs)){
                                // A "0" shows the retry toast. Any non-empty value other than "0"
                                // or "1" produces no toast and no icon change.
                                if (rs.equals(SERVICEERROR)){
                                    setToastContent("好像出了点问题，请重新试下~");
                                }
                                // The constant is the receiver here, but the type comparisons
                                // below call equals on type, so type must not be null once the
                                // reply reports success.
                                if (SERVICESUCCESS.equals(rs)){
                                    // Picks the toast for the kind of removal: WRONG for a
                                    // mistake, FAVORITE for a favourite, ALL for the combined
                                    // list. Any other type gets no toast but still updates the
                                    // icon below.
                                    if (type.equals(ERRORQUSTION)){
                                        setToastContent("已移除错题");
                                    }else if (type.equals(FAVORITECOLLECTION)){
                                        setToastContent("已取消收藏");
                                    }else if (type.equals(ERRORALL)){
                                        setToastContent("移除成功");
                                    }
                                    // A dialog host only clears its favourite icon. An activity
                                    // clears the favourite icon, or, for ALL, gets
                                    // setRemoveIcon(current) so it can act on the question at that
                                    // position.
                                    if (context!=null){
                                        context.setFavoriteIcon(false);
                                    }else if (activity!=null){
                                        if (type.equals(ERRORALL)){
                                            activity.setRemoveIcon(current);
                                        }else{
                                            activity.setFavoriteIcon(false);
                                        }
                                    }
                                }
                            }else{
                                setToastContent("好像出了点问题，请重新试下~");
                            }
                        }
                    }
                });
    }


    /**
     * 搜藏/错题集
     */
    public void addQuestionOrCollection(int questionId){
        // Adds questionId to the student's favourites. Only studentId and questionId are sent, and
        // no loader is shown.
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/questionCollection/addToFavoriteQuestionCollection")
                .putInt("studentId",userId)
                .putInt("questionId",questionId)
                .addVersionInfo(activity==null?context:activity)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As with removal, an error leaves the favourite icon untouched.
                        setToastContent("好像出了点问题，请重新试下~");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response == null){
                            setToastContent("好像出了点问题，请重新试下~");
                        }else{
                            String rs = response.optString("rs");
                            if (!TextUtils.isEmpty(rs)){
                                // A "0" gets the retry toast. Other non-empty values apart from
                                // "1" are ignored.
                                if (rs.equals(SERVICEERROR)){
                                    setToastContent("好像出了点问题，请重新试下~");
                                }
                                // Only a "1" shows the success toast and sets the favourite icon
                                // on, on whichever host exists.
                                if (rs.equals(SERVICESUCCESS)){
                                    setToastContent("收藏成功");
                                    if (context!=null){
                                        context.setFavoriteIcon(true);
                                    }else if (activity!=null){
                                        activity.setFavoriteIcon(true);
                                    }
                                }
                            }else{
                                // A missing or empty "rs" is treated as a failure.
                                setToastContent("好像出了点问题，请重新试下~");
                            }
                        }
                    }
                });
    }

    /**
     * Parses the array and hands the questions with totalSubQuestionNum to the activity's
     * collector adapter. Unlike handlerArray, there is no emptiness check and no dialog path, so a
     * dialog host gets nothing.
     */
    private void handlerCollectorArray(@Nullable JSONArray jsonArray,int totalSubQuestionNum){
        List<ExamQuestionEntity> questions = ExamQuestionEntity.parseJsonArray(jsonArray);
        if (activity!=null){
            activity.refreshAdapterCollector(questions,totalSubQuestionNum);
        }
    }

    /**
     * 跟新试题adapter
     *
     * @param jsonArray
     */
    public void handlerArray(@Nullable JSONArray jsonArray) {
        // Parses the array, which may be null as the annotation allows, into question entities
        // through ExamQuestionEntity.parseJsonArray.
        List<ExamQuestionEntity> questions = ExamQuestionEntity.parseJsonArray(jsonArray);
        // Skips the refresh when parsing gives no questions, so the adapter keeps whatever it
        // showed before.
        if (!CollectionUtil.isEmpty(questions)) {
            if (context!=null){
                context.refreshAdapter(questions);
            }
            if (activity != null) {
                activity.refreshAdapter(questions);
            }
        }
    }

    /**
     * Does nothing for null content. Otherwise it posts a toast to the UI thread of whichever host
     * exists, so callers on any thread can use it.
     */
    public void setToastContent(final String content) {
        if (content!=null){
            if (context!=null){
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog path posts without any lifecycle check at run time.
                        ToastManager.showText(context,content);
                    }
                });
            }
            if (activity!=null){
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity is checked inside the runnable, when the toast is about to
                        // show, because it may have started finishing or been destroyed between
                        // posting and running.
                        if (activity!=null&&!activity.isFinishing()&&!activity.isDestroyed()){
                            ToastManager.showText(activity,content);
                        }
                    }
                });
            }

        }
    }

    /**
     * 按知识点分类查看搜藏错题
     * @param ordDetailId
     * @param subjectId
     * @param lastLevelNodeId
     * @param collectionType
     * @param pageSize
     * @param pageStart
     */
    public void getQuestionCollectionByNode(int ordDetailId,int subjectId,int lastLevelNodeId,int collectionType,int pageSize,int pageStart){
        // Loads one page of collected questions filtered by knowledge node lastLevelNodeId, using
        // pageSize and a pageStart offset. Only an activity host is updated; a dialog host gets no
        // loader and no result.
        if (activity!=null){
            activity.showLoading();
        }
        // collectionType is sent as an int here, unlike the string type used by the removal
        // endpoint.
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/questionCollection/queryQuestionCollectionByNode")
                .putInt("studentId",userId)
                .putInt("ordDetailId",ordDetailId)
                .putInt("subjectId",subjectId)
                .putInt("lastLevelNodeId",lastLevelNodeId)
                .putInt("collectionType",collectionType)
                .putInt("pageSize",pageSize)
                .putInt("pageStart",pageStart)
                .addVersionInfo(activity==null?context:activity)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On error the activity is set to empty and its data status to false; no
                        // toast is shown.
                        if (activity!=null){
                            activity.hideLoading();
                            activity.setNoDataLayout(true);
                            activity.setDataStatus(false);
                        }
                    }

                    @Override
                    public void onResponse(final JSONObject response, int id) {
                        if (response==null){
                           if (activity!=null){
                               activity.hideLoading();
                               activity.setNoDataLayout(true);
                               activity.setDataStatus(false);
                           }
                        }else{
                            JSONObject jsonObject = response.optJSONObject("resultMessage");
                            if (jsonObject==null){
                                if (activity!=null){
                                    activity.hideLoading();
                                    activity.setNoDataLayout(true);
                                    activity.setDataStatus(false);
                                }
                            }else{
                                // Every count is read with optInt, so a missing field becomes 0
                                // rather than failing the whole reply.
                                int recordId = jsonObject.optInt("recordId");
                                String recordName = jsonObject.optString("recordName");
                                int total = jsonObject.optInt("total");
                                int totalSubQuestionNum = jsonObject.optInt("totalSubQuestionNum");
                                int wrongQuestionCount = jsonObject.optInt("wrongQuestionCount");
                                int favorQuestionCount = jsonObject.optInt("favorQuestionCount");

                                // Record id, totals, class counts and name are applied before
                                // "questionList" is checked, so the counters update even when the
                                // list is missing.
                                if (activity!=null){
                                    activity.getRecordId(recordId);
                                    activity.deleteAnswerForDB(recordId);
                                    activity.setTotalCollectorCount(total,totalSubQuestionNum);
                                    activity.setClassifyCount(wrongQuestionCount,favorQuestionCount);
                                    // The record name is applied only when non-empty, so a reply
                                    // without one keeps the name the activity already shows.
                                    if (!TextUtils.isEmpty(recordName)){
                                        activity.setRecordName(recordName);
                                    }
                                }
                                JSONArray jsonArray = jsonObject.optJSONArray("questionList");
                                // A missing list still leaves the counters and record id just set
                                // above in place.
                                if (jsonArray==null){
                                    if (activity!=null){
                                        activity.hideLoading();
                                        activity.setNoDataLayout(true);
                                        activity.setDataStatus(false);
                                    }

                                }else{
                                    if (activity!=null){
                                        activity.hideLoading();
                                        activity.setNoDataLayout(false);
                                        activity.setDataStatus(true);
                                    }
                                    // Questions go to the collector adapter together with
                                    // totalSubQuestionNum, not through handlerArray.
                                    handlerCollectorArray(jsonArray,totalSubQuestionNum);
                                }
                            }
                        }
                    }
                });

    }
    /**
     * Sends the same request and reply handling as getQuestionCollectionByNode, then chains
     * follow-up pages. For example, pageStart 0, times 2 and replies of 20 items each produce
     * requests at 0, 20 and 40, three in all, because the chain continues while times is at least
     * 1 and each call lowers it by one.
     */
    public void getQuestionCollectionByNodeByTimes(final int ordDetailId,final int subjectId,final int lastLevelNodeId,final int collectionType,final int pageSize,int pageStart,final int times){
        if (activity!=null){
            activity.showLoading();
        }
        // The parameters are all captured by the callback below, which reuses them for the next
        // call in the chain.
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/questionCollection/queryQuestionCollectionByNode")
                .putInt("studentId",userId)
                .putInt("ordDetailId",ordDetailId)
                .putInt("subjectId",subjectId)
                .putInt("lastLevelNodeId",lastLevelNodeId)
                .putInt("collectionType",collectionType)
                .putInt("pageSize",pageSize)
                .putInt("pageStart",pageStart)
                .addVersionInfo(activity==null?context:activity)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error ends the chain, since the follow-up request is made only from
                        // the success branch.
                        if (activity!=null){
                            activity.hideLoading();
                            activity.setNoDataLayout(true);
                            activity.setDataStatus(false);
                        }
                    }

                    @Override
                    public void onResponse(final JSONObject response, int id) {
                        if (response==null){
                           if (activity!=null){
                               activity.hideLoading();
                               activity.setNoDataLayout(true);
                               activity.setDataStatus(false);
                           }
                        }else{
                            // A reply without "resultMessage" also ends the chain.
                            JSONObject jsonObject = response.optJSONObject("resultMessage");
                            if (jsonObject==null){
                                if (activity!=null){
                                    activity.hideLoading();
                                    activity.setNoDataLayout(true);
                                    activity.setDataStatus(false);
                                }

                            }else{
                                int recordId = jsonObject.optInt("recordId");
                                String recordName = jsonObject.optString("recordName");
                                int total = jsonObject.optInt("total");
                                int totalSubQuestionNum = jsonObject.optInt("totalSubQuestionNum");
                                int wrongQuestionCount = jsonObject.optInt("wrongQuestionCount");
                                int favorQuestionCount = jsonObject.optInt("favorQuestionCount");

                                // Each page in the chain again passes the record id to the
                                // activity, asks it to delete stored answers for that record, and
                                // resets the counters.
                                if (activity!=null){
                                    activity.getRecordId(recordId);
                                    activity.deleteAnswerForDB(recordId);
                                    activity.setTotalCollectorCount(total,totalSubQuestionNum);
                                    activity.setClassifyCount(wrongQuestionCount,favorQuestionCount);
                                    if (!TextUtils.isEmpty(recordName)){
                                        activity.setRecordName(recordName);
                                    }
                                }
                                JSONArray jsonArray = jsonObject.optJSONArray("questionList");
                                // A missing "questionList" ends the chain without a further
                                // request.
                                if (jsonArray==null){
                                    if (activity!=null){
                                        activity.hideLoading();
                                        activity.setNoDataLayout(true);
                                        activity.setDataStatus(false);
                                    }

                                }else{
                                    if (activity!=null){
                                        activity.hideLoading();
                                        activity.setNoDataLayout(false);
                                        activity.setDataStatus(true);
                                    }
                                    // Each page is passed to handlerCollectorArray, so what the
                                    // adapter holds after several pages depends on how
                                    // refreshAdapterCollector treats repeated calls.
                                    handlerCollectorArray(jsonArray,totalSubQuestionNum);
                                    // times is the number of further pages still to fetch; at 0
                                    // the chain stops after this page.
                                    if (times>=1){
                                        int remainingTimes = times-1;
                                        // The next offset is advanced by the number of items
                                        // actually received, not by pageSize. For example, a
                                        // 12-item reply at pageStart 40 leads to a request at 52,
                                        // and an empty array repeats the same offset until times
                                        // runs out.
                                        int start = pageStart+jsonArray.length();
                                        getQuestionCollectionByNodeByTimes(ordDetailId,subjectId,lastLevelNodeId,collectionType,pageSize,start,remainingTimes);
                                    }
                                }
                            }
                        }
                    }
                });

    }

    /**
     * 由时间顺序查看收藏错题
     * @param ordDetailId
     * @param subjectId
     * @param collectionType
     * @param pageSize
     * @param pageStart
     */
    public void getQuestionCollectionByTime(int ordDetailId,int subjectId,int collectionType,int pageSize,int pageStart){
        // Loads one page of collected questions in time order for the subject, with no
        // knowledge-node filter. Only an activity host is updated.
        if (activity!=null){
            activity.showLoading();
        }
        // Same fields as the by-node query minus lastLevelNodeId.
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/questionCollection/queryQuestionCollectionByTime")
                .putInt("studentId",userId)
                .putInt("ordDetailId",ordDetailId)
                .putInt("subjectId",subjectId)
                .putInt("collectionType",collectionType)
                .putInt("pageSize",pageSize)
                .putInt("pageStart",pageStart)
                .addVersionInfo(activity==null?context:activity)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors are handled here; replies, including null ones, are
                        // handled by processResponseOfCollector.
                        if (activity!=null){
                            activity.hideLoading();
                            activity.setNoDataLayout(true);
                            activity.setDataStatus(false);
                        }
                    }

                    @Override
                    public void onResponse(final JSONObject response, int id) {
                        // The reply is handed to processResponseOfCollector, which unwraps
                        // "resultMessage" and updates the activity.
                        processResponseOfCollector(response);
                    }
                });

    }

    /**
     * Unwraps "resultMessage" and passes it on. A null reply goes straight to the empty state on
     * the activity.
     */
    public void processResponseOfCollector(JSONObject response){
        // Logs the whole reply at info level under the tag "G_C".
        Log.i("G_C", "getQuestionCollectionByTime: "+response);
        if (response==null){
           if (activity!=null){
               activity.hideLoading();
               activity.setNoDataLayout(true);
               activity.setDataStatus(false);
           }
        }else{
            JSONObject jsonObject = response.optJSONObject("resultMessage");
            // A missing "resultMessage" arrives as null and is handled by
            // processCollectorJSONObject's first branch.
            processCollectorJSONObject(jsonObject);
        }

    }

    /**
     * Applies one collection page to the activity: record id, stored-answer deletion, totals, then
     * the question list. Unlike the by-node handlers, it does not read "recordName".
     */
    public void processCollectorJSONObject(JSONObject jsonObject){
        // Logs the unwrapped object at error level under "QuizzesLog", whatever its content.
        Log.e("QuizzesLog",""+jsonObject);
        if (jsonObject==null){
            if (activity!=null){
                activity.hideLoading();
                activity.setNoDataLayout(true);
                activity.setDataStatus(false);
            }
        }else{
            // The record id is applied before the counts, and both come before the list check, so
            // they update even when "questionList" is missing.
            int recordId = jsonObject.optInt("recordId");
            if (activity!=null){
                activity.getRecordId(recordId);
                activity.deleteAnswerForDB(recordId);
            }
            // Missing counts default to 0 through optInt.
            int total = jsonObject.optInt("total");
            int totalSubQuestionNum = jsonObject.optInt("totalSubQuestionNum");
            int wrongQuestionCount = jsonObject.optInt("wrongQuestionCount");
            int favorQuestionCount = jsonObject.optInt("favorQuestionCount");
            if (activity!=null){
                activity.setTotalCollectorCount(total,totalSubQuestionNum);
                activity.setClassifyCount(wrongQuestionCount,favorQuestionCount);
            }

            // A null list leaves the counts set and only switches to the empty state.
            JSONArray jsonArray = jsonObject.optJSONArray("questionList");
            if (jsonArray==null){
                if (activity!=null){
                    activity.hideLoading();
                    activity.setNoDataLayout(true);
                    activity.setDataStatus(false);
                }
            }else{
                if (activity!=null){
                    activity.hideLoading();
                    activity.setNoDataLayout(false);
                    activity.setDataStatus(true);
                }
                // The list is handed to handlerCollectorArray with the same totalSubQuestionNum
                // already passed to setTotalCollectorCount.
                handlerCollectorArray(jsonArray,totalSubQuestionNum);
            }
        }
    }

    /**
     * 按知识点分类查看试题
     * @param lastLevelNodeId
     * @param recordId
     */
    public void getQuestionByNode(int lastLevelNodeId,int recordId){
        // Loads chapter questions for a knowledge node, for a record, or for both. -1 marks an
        // argument as absent, and the branch at the end picks which fields to send.
        if (context!=null){
            context.showLoading();
        }
        if (activity!=null){
            activity.showLoading();
        }
        // One callback serves all three request shapes chosen below.
        JSONObjectCallback2 jsonObjectCallback2 = new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (activity !=null){
                    activity.hideLoading();
                    activity.setNoDataLayout(true);
                    activity.setDataStatus(false);
                }
                if (context!=null){
                    context.hideAILoading();
                    context.setNoDataLayout(true);
                    context.setDataStatus(false);
                }

            }

            @Override
            public void onResponse(final JSONObject response, int id) {
                if (response==null){
                    if (activity!=null){
                        activity.hideLoading();
                        activity.setNoDataLayout(true);
                        activity.setDataStatus(false);
                    }
                    if (context!=null){
                        context.hideAILoading();
                        context.setNoDataLayout(true);
                        context.setDataStatus(false);
                    }

                }else{
                    // A missing "rs" defaults to 0 and is treated like a server failure. An
                    // activity then shows the separate view toggled by setNoDataLayoutView instead
                    // of the usual no-data layout.
                    int rs = response.optInt("rs",0);
                    if (rs==0){
                        if (activity!=null){
                            activity.hideLoading();
                            activity.setNoDataLayoutView(true);
                        }
                        if (context!=null){
                            context.hideLoading();
                            context.setNoDataLayout(true);
                            context.setDataStatus(false);
                        }
                    }else{
                        // Any non-zero "rs" first hides that separate view, so a later successful
                        // load clears an earlier failure view.
                        if (activity!=null){
                            activity.setNoDataLayoutView(false);
                        }
                        JSONObject jsonObject = response.optJSONObject("resultMessage");
                        if (jsonObject==null){
                            if (activity!=null){
                                activity.hideLoading();
                                activity.setNoDataLayout(true);
                                activity.setDataStatus(false);
                            }
                            if (context!=null){
                                context.hideAILoading();
                                context.setNoDataLayout(true);
                                context.setDataStatus(false);
                            }
                        }else{
                            // As in the other loaders, the activity receives the record id, drops
                            // stored answers for it, and takes the record name only if non-empty.
                            int recordId = jsonObject.optInt("recordId");
                            String recordName = jsonObject.optString("recordName");
                            if (activity!=null){
                                activity.getRecordId(recordId);
                                activity.deleteAnswerForDB(recordId);

                                if (!TextUtils.isEmpty(recordName)){
                                    activity.setRecordName(recordName);
                                }
                            }
                            JSONArray jsonArray = jsonObject.optJSONArray("questionList");
                            // A missing list puts both possible hosts into the empty state.
                            if (jsonArray==null){
                                if (activity!=null){
                                    activity.hideLoading();
                                    activity.setNoDataLayout(true);
                                    activity.setDataStatus(false);
                                }
                                if (context!=null){
                                    context.hideAILoading();
                                    context.setNoDataLayout(true);
                                    context.setDataStatus(false);
                                }
                            }else{
                                // The success flags are set on whichever host exists before
                                // handlerArray refreshes its adapter.
                                if (activity!=null){
                                    activity.hideLoading();
                                    activity.setNoDataLayout(false);
                                    activity.setDataStatus(true);

                                }
                                if (context!=null){
                                    context.hideLoading();
                                    context.setNoDataLayout(false);
                                    context.setDataStatus(true);
                                }
                                handlerArray(jsonArray);
                            }
                        }
                    }
                }
            }
        };
        // Chooses the fields from which arguments are not -1. For example, (-1, 57) sends only
        // recordId 57, (12, 57) sends both, and (12, -1) sends only lastLevelNodeId 12. When both
        // are -1, no request is sent and no callback runs.
        if (lastLevelNodeId==-1&&recordId!=-1){
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/chapterExercise/queryQuestionByNode")
                    .putInt("studentId",userId)
                    .putInt("recordId",recordId)
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }else if (lastLevelNodeId!=-1&&recordId!=-1){
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/chapterExercise/queryQuestionByNode")
                    .putInt("studentId",userId)
                    .putInt("lastLevelNodeId",lastLevelNodeId)
                    .putInt("recordId",recordId)
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }else if (lastLevelNodeId!=-1&&recordId==-1){
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/chapterExercise/queryQuestionByNode")
                    .putInt("studentId",userId)
                    .putInt("lastLevelNodeId",lastLevelNodeId)
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }
    }


    /**
     * 真题资源
     * @param paperCode
     */
    public void getRealExam(String paperCode,int recordId){
        // Loads a past-exam paper by paperCode, by recordId, or by both. TextUtils.isEmpty treats
        // a null paperCode as absent, and -1 marks recordId as absent.
        if (context!=null){
            context.showLoading();
        }
        if (activity!=null){
            activity.showLoading();
        }
        JSONObjectCallback2 jsonObjectCallback2 = new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (activity !=null){
                    activity.hideLoading();
                    activity.setNoDataLayout(true);
                    activity.setDataStatus(false);
                }
                if (context!=null){
                    context.hideAILoading();
                    context.setNoDataLayout(true);
                    context.setDataStatus(false);
                }

            }

            @Override
            public void onResponse(final JSONObject response, int id) {
                if (response==null){
                    if (activity!=null){
                        activity.hideLoading();
                        activity.setNoDataLayout(true);
                        activity.setDataStatus(false);
                    }
                    if (context!=null){
                        context.hideAILoading();
                        context.setNoDataLayout(true);
                        context.setDataStatus(false);
                    }

                }else{
                    // Failure levels mirror getQuestionByNode apart from the "rs" check: null
                    // reply, missing "resultMessage", missing "questionList".
                    JSONObject jsonObject = response.optJSONObject("resultMessage");
                    if (jsonObject==null){
                        if (activity!=null){
                            activity.hideLoading();
                            activity.setNoDataLayout(true);
                            activity.setDataStatus(false);
                        }
                        if (context!=null){
                            context.hideAILoading();
                            context.setNoDataLayout(true);
                            context.setDataStatus(false);
                        }
                    }else{
                        // The reply can carry its own "paperCode". An activity adopts it only when
                        // non-empty, so a request sent by recordId alone still learns which paper
                        // it belongs to.
                        int recordId = jsonObject.optInt("recordId");
                        String recordName = jsonObject.optString("recordName");
                        String newpaperCode = jsonObject.optString("paperCode");
                        if (activity!=null){
                            activity.getRecordId(recordId);
                            activity.deleteAnswerForDB(recordId);
                            if (!TextUtils.isEmpty(recordName)){
                                activity.setRecordName(recordName);
                            }
                            if (!TextUtils.isEmpty(newpaperCode)){
                                activity.setPaperCode(newpaperCode);
                            }
                        }
                        // The list is checked after the record details are applied, so the
                        // activity keeps the new record id and name even when no questions come
                        // back.
                        JSONArray jsonArray = jsonObject.optJSONArray("questionList");
                        if (jsonArray==null){
                            if (activity!=null){
                                activity.hideLoading();
                                activity.setNoDataLayout(true);
                                activity.setDataStatus(false);
                            }
                            if (context!=null){
                                context.hideAILoading();
                                context.setNoDataLayout(true);
                                context.setDataStatus(false);
                            }
                        }else{
                            if (activity!=null){
                                activity.hideLoading();
                                activity.setNoDataLayout(false);
                                activity.setDataStatus(true);
                            }
                            // The success state is set on the dialog as well as the activity,
                            // though only one exists.
                            if (context!=null){
                                context.hideLoading();
                                context.setNoDataLayout(false);
                                context.setDataStatus(true);
                            }

                            handlerArray(jsonArray);
                        }
                    }
                }
            }
        };
        // An empty code with a record resumes by record, a code without a record starts from the
        // paper, and both together send both. An empty code with recordId -1 sends nothing.
        if (TextUtils.isEmpty(paperCode)&&recordId!=-1){
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/realExamExercise/queryRealExamPaperContentByCondition")
                    .putInt("studentId",userId)
                    .putInt("recordId",recordId)
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }else if (!TextUtils.isEmpty(paperCode)&&recordId==-1){
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/realExamExercise/queryRealExamPaperContentByCondition")
                    .putInt("studentId",userId)
                    .putParams("paperCode",paperCode)
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }else if (!TextUtils.isEmpty(paperCode)&&recordId!=-1){
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/realExamExercise/queryRealExamPaperContentByCondition")
                    .putInt("studentId",userId)
                    .putParams("paperCode",paperCode)
                    .putInt("recordId",recordId)
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }
    }


    /**
     * 模拟考试
     * @param paperCode
     */
    public void getMockExam(String paperCode,int recordId){
        // Loads a mock-exam paper with the same argument rules and reply handling as getRealExam,
        // but against the mock-examination content path.
        if (context!=null){
            context.showLoading();
        }
        if (activity!=null){
            activity.showLoading();
        }
        JSONObjectCallback2 jsonObjectCallback2 = new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (activity !=null){
                    activity.hideLoading();
                    activity.setNoDataLayout(true);
                    activity.setDataStatus(false);
                }
                if (context!=null){
                    context.hideAILoading();
                    context.setNoDataLayout(true);
                    context.setDataStatus(false);
                }

            }

            @Override
            public void onResponse(final JSONObject response, int id) {
                if (response==null){
                    if (activity!=null){
                        activity.hideLoading();
                        activity.setNoDataLayout(true);
                        activity.setDataStatus(false);
                    }
                    if (context!=null){
                        context.hideAILoading();
                        context.setNoDataLayout(true);
                        context.setDataStatus(false);
                    }

                }else{
                    JSONObject jsonObject = response.optJSONObject("resultMessage");
                    if (jsonObject==null){
                        if (activity!=null){
                            activity.hideLoading();
                            activity.setNoDataLayout(true);
                            activity.setDataStatus(false);
                        }
                        if (context!=null){
                            context.hideAILoading();
                            context.setNoDataLayout(true);
                            context.setDataStatus(false);
                        }
                    }else{
                        // An activity takes the reply's record id, name and paper code the same
                        // way as in getRealExam, with empty name or code ignored.
                        int recordId = jsonObject.optInt("recordId");
                        String recordName = jsonObject.optString("recordName");
                        String newpaperCode = jsonObject.optString("paperCode");
                        if (activity!=null){
                            activity.getRecordId(recordId);
                            activity.deleteAnswerForDB(recordId);
                            if (!TextUtils.isEmpty(recordName)){
                                activity.setRecordName(recordName);
                            }
                            if (!TextUtils.isEmpty(newpaperCode)){
                                activity.setPaperCode(newpaperCode);
                            }
                        }
                        // Success or failure is decided only by whether "questionList" is present;
                        // "rs" is not read.
                        JSONArray jsonArray = jsonObject.optJSONArray("questionList");
                        if (jsonArray==null){
                            if (activity!=null){
                                activity.hideLoading();
                                activity.setNoDataLayout(true);
                                activity.setDataStatus(false);
                            }
                            if (context!=null){
                                context.hideAILoading();
                                context.setNoDataLayout(true);
                                context.setDataStatus(false);
                            }
                        }else{
                            if (activity!=null){
                                activity.hideLoading();
                                activity.setNoDataLayout(false);
                                activity.setDataStatus(true);
                            }
                            if (context!=null){
                                context.hideLoading();
                                context.setNoDataLayout(false);
                                context.setDataStatus(true);
                            }
                            handlerArray(jsonArray);
                        }
                    }
                }
            }
        };
        // Same three-way choice as getRealExam: an empty paperCode together with recordId -1 sends
        // no request.
        if (TextUtils.isEmpty(paperCode)&&recordId!=-1){
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/mockExamination/queryMockExaminationPaperContent")
                    .putInt("studentId",userId)
                    .putInt("recordId",recordId)
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }else if (!TextUtils.isEmpty(paperCode)&&recordId==-1){
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/mockExamination/queryMockExaminationPaperContent")
                    .putInt("studentId",userId)
                    .putParams("paperCode",paperCode)
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }else if (!TextUtils.isEmpty(paperCode)&&recordId!=-1){
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/mockExamination/queryMockExaminationPaperContent")
                    .putInt("studentId",userId)
                    .putParams("paperCode",paperCode)
                    .putInt("recordId",recordId)
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }
    }


    /**
     * Loads the practice list of mistaken or collected questions for a subject. type and
     * sequenceType are sent unchanged, and only an activity host is updated.
     */
    public void getMistakeOrCollectionExercise(int recordId,int subjectId,String type,int sequenceType,int ordDetailId){
        if (activity!=null){
            activity.showLoading();
        }
        JSONObjectCallback2 jsonObjectCallback2 = new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (activity !=null){
                    activity.hideLoading();
                    activity.setNoDataLayout(true);
                    activity.setDataStatus(false);
                }

            }
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response==null){
                    if (activity!=null){
                        activity.hideLoading();
                        activity.setNoDataLayout(true);
                        activity.setDataStatus(false);
                    }
                }else{
                    JSONObject jsonObject = response.optJSONObject("resultMessage");
                    if (jsonObject==null){
                        if (activity!=null){
                            activity.hideLoading();
                            activity.setNoDataLayout(true);
                            activity.setDataStatus(false);
                        }
                    }else{
                        // The reply supplies the record id for this practice session, which the
                        // activity stores and whose stored answers it deletes.
                        int recordId = jsonObject.optInt("recordId");
                        String recordName = jsonObject.optString("recordName");
                        if (activity!=null){
                            activity.getRecordId(recordId);
                            activity.deleteAnswerForDB(recordId);
                            if (!TextUtils.isEmpty(recordName)){
                                activity.setRecordName(recordName);
                            }
                        }
                        // A missing list leaves the record id and name from the reply applied.
                        JSONArray jsonArray = jsonObject.optJSONArray("questionList");
                        if (jsonArray==null){
                            if (activity!=null){
                                activity.hideLoading();
                                activity.setNoDataLayout(true);
                                activity.setDataStatus(false);
                            }
                        }else{
                            if (activity!=null){
                                activity.hideLoading();
                                activity.setNoDataLayout(false);
                                activity.setDataStatus(true);
                            }
                            handlerArray(jsonArray);
                        }
                    }
                }
            }
        };
        // The request carries subjectId, type, sequenceType and ordDetailId besides the student
        // id.
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/questionCollection/getQuestionCollectionExerciseQuestionList")
                .putInt("studentId",userId)
                .putInt("subjectId",subjectId)
                .putParams("type",type)
                .putInt("sequenceType",sequenceType)
                .putInt("ordDetailId",ordDetailId)
                .addVersionInfo(activity==null?context:activity)
                .build()
                .execute(jsonObjectCallback2);
    }

    /**
     * Loads intelligent-exercise questions, starting a fresh set when recordId is -1 and
     * continuing that record otherwise. Only an activity host is updated.
     */
    public void getInteligentExcercise(int recordId){
        if (activity!=null){
            activity.showLoading();
        }
        JSONObjectCallback2 jsonObjectCallback2 = new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (activity !=null){
                    activity.hideLoading();
                    activity.setNoDataLayout(true);
                    activity.setDataStatus(false);
                }

            }
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response==null){
                    if (activity!=null){
                        activity.hideLoading();
                        activity.setNoDataLayout(true);
                        activity.setDataStatus(false);
                    }
                }else{
                    JSONObject jsonObject = response.optJSONObject("resultMessage");
                    if (jsonObject==null){
                        if (activity!=null){
                            activity.hideLoading();
                            activity.setNoDataLayout(true);
                            activity.setDataStatus(false);
                        }
                    }else{
                        // The record id comes back in the reply even when none was sent, so the
                        // activity learns which record a fresh set belongs to.
                        int recordId = jsonObject.optInt("recordId");
                        String recordName = jsonObject.optString("recordName");
                        if (activity!=null){
                            activity.getRecordId(recordId);
                            activity.deleteAnswerForDB(recordId);
                            if (!TextUtils.isEmpty(recordName)){
                                activity.setRecordName(recordName);
                            }
                        }
                        JSONArray jsonArray = jsonObject.optJSONArray("questionList");
                        if (jsonArray==null){
                            if (activity!=null){
                                activity.hideLoading();
                                activity.setNoDataLayout(true);
                                activity.setDataStatus(false);
                            }
                        }else{
                            if (activity!=null){
                                activity.hideLoading();
                                activity.setNoDataLayout(false);
                                activity.setDataStatus(true);
                            }
                            // handlerArray also checks the dialog, but with an activity host only
                            // the activity's adapter is refreshed.
                            handlerArray(jsonArray);
                        }
                    }
                }
            }
        };
        // -1 sends no recordId field at all, rather than sending -1 to the server.
        if (recordId==-1){
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/intelligentExercise/getIntelligentExerciseQuestions")
                    .putInt("studentId",userId)
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }else{
            ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/intelligentExercise/getIntelligentExerciseQuestions")
                    .putInt("studentId",userId)
                    .putInt("recordId",recordId)
                    .addVersionInfo(activity==null?context:activity)
                    .build()
                    .execute(jsonObjectCallback2);
        }
    }
    /**
     * Loads a group-exercise paper for paperCode, roundId and groupId. Unlike the other loaders it
     * shows no loader first, and it also toggles the activity's title view and group no-data
     * layout.
     */
    public void getQuestionForIM(String paperCode,int roundId,String groupId){
        JSONObjectCallback2 jsonObjectCallback2 = new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Logs the exception text under "QuizzesLog" before setting the empty state and
                // hiding the title.
                Log.d("QuizzesLog", "onError: "+e.toString());
                if (activity !=null){
                    activity.hideLoading();
                    activity.setNoDataLayout(true);
                    activity.setDataStatus(false);
                    activity.setTitleView(false);
                }

            }

            @Override
            public void onResponse(final JSONObject response, int id) {
                if (response != null){
                    String rs = response.optString("rs");
                    // A "-2" result is checked before "resultMessage" is read. It shows the
                    // group-specific empty layout and hides the title, without touching the
                    // general no-data layout.
                    if ("-2".equals(rs)){
                        if (activity !=null){
                            activity.setGroupNoDataLayout(true);
                            activity.setTitleView(false);
                        }
                    }else{
                        JSONObject jsonObject = response.optJSONObject("resultMessage");
                        if (jsonObject==null){
                            if (activity != null){
                                activity.hideLoading();
                                // The group empty layout is cleared explicitly on the other
                                // failure paths, so a leftover "-2" state does not stay on screen
                                // next to the general one.
                                activity.setGroupNoDataLayout(false);
                                activity.setNoDataLayout(true);
                                activity.setDataStatus(false);
                                activity.setTitleView(false);
                            }
                        }else{
                            // The record id is passed to the dialog if present, otherwise to the
                            // activity, together with a request to delete stored answers for it.
                            int recordId = jsonObject.optInt("recordId");
                            if (context!=null){
                                context.getRecordId(recordId);
                                context.deleteAnswerForDB(recordId);
                            }else if (activity!=null){
                                activity.getRecordId(recordId);
                                activity.deleteAnswerForDB(recordId);
                            }
                            // A "-1" result on an activity opens the result dialog instead of
                            // loading questions. A dialog host falls through to the question list.
                            if (SERVICENOSERVICE.equals(rs)&&activity!=null){
                                activity.showResuleDialog();
                            }else{
                                JSONArray jsonArray = jsonObject.optJSONArray("questionList");

                                if (jsonArray==null){
                                    if (activity!=null){
                                        activity.hideLoading();
                                        activity.setGroupNoDataLayout(false);
                                        activity.setNoDataLayout(true);
                                        activity.setDataStatus(false);
                                        activity.setTitleView(false);
                                    }

                                }else{
                                    // Only a successful load shows the title view. Every failure
                                    // path above sets it to false.
                                    if (activity!=null){
                                        activity.hideLoading();
                                        activity.setGroupNoDataLayout(false);
                                        activity.setNoDataLayout(false);
                                        activity.setDataStatus(true);
                                        activity.setTitleView(true);
                                    }
                                    handlerArray(jsonArray);
                                }
                            }
                        }
                    }
                }
            }
        };
        // paperCode and groupId are sent as strings, and roundId and the student id as ints.
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer()+"/groupExercise/queryPaperContentByCondition")
                .putInt("studentId",userId)
                .putParams("paperCode",paperCode)
                .putInt("roundId",roundId)
                .putParams("groupId",groupId)
                .addVersionInfo(activity==null?context:activity)
                .build()
                .execute(jsonObjectCallback2);

    }

}
