/*
 * Wraps ARouter navigation for shared pages: each static method builds one route path, attaches
 * extras under fixed string keys and calls navigation(). The class keeps no fields. A few methods
 * do work first: pulling a url out of JSON, appending query parameters, turning a consult session
 * into a SessionEntity, choosing a chat route from the session type, or mapping a video provider
 * name to an int code. Some routes add CLEAR_TOP and NEW_TASK flags, starting the target in a new
 * task or clearing activities above an existing instance. The key strings are the only link to the
 * receiving page.
 */
package com.zenvetia.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.entity.TeachersOnDutyEntity;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.utils.AccountUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共模块路由简化类
 */

public class ModuleIntent {

    /**
     * 打开网页
     * <p>
     * 从json拿到url后打开网页
     */
    public static void intentWeb(String json) {
        // Null or empty input does nothing. Malformed JSON prints its stack trace and leaves url
        // empty, so no page opens.
        if (!TextUtils.isEmpty(json)) {
            String url = "";
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optString gives an empty string when the key is missing, so a payload without
                // url opens nothing.
                url = jsonObject.optString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(url)) {
                // Delegates with dontAppend false and an empty title.
                intentWeb(url, false, "");
            }
        }
    }

    /**
     * dontAppend and title pass through unchanged under keys of the same names. No flags are set
     * here.
     */
    public static void intentWeb(String url, boolean dontAppend, String title) {
        ARouter.getInstance()
                .build("/app/ZenvetiaWebActivity")
                .withString("url", url)
                .withBoolean("dontAppend", dontAppend)
                .withString("title", title)
                .navigation();
    }

    /**
     * 在新任务中打开网页
     * @param url
     * @param dontAppend
     * @param title
     */
    public static void intentWebNewTask(String url, boolean dontAppend, String title) {
        // Same extras as the three-argument intentWeb. CLEAR_TOP with NEW_TASK opens the page in a
        // new task, or brings an existing instance forward and clears what is above it.
        ARouter.getInstance()
                .build("/app/ZenvetiaWebActivity")
                .withString("url", url)
                .withBoolean("dontAppend", dontAppend)
                .withString("title", title)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * 从单通道打开网页
     * @param url
     */
    public static void intentWebFromSingleChannel(String url, String userId, Boolean isNewTask){
        // Appended parameters are encoded and go after any existing query. For example, a?x=1 with
        // userId 42 becomes a?x=1&isTeacher=1&userId=42.
        Uri u = Uri.parse(url);
        Uri.Builder b=u.buildUpon();
        b.appendQueryParameter("isTeacher", "1");
        b.appendQueryParameter("userId", userId);
        // isNewTask is a boxed Boolean unboxed here, so passing null throws NullPointerException.
        if (isNewTask){
            // Both branches fix dontAppend to true and use the same title; only the task flags
            // differ.
            intentWebNewTask(b.toString(), true, "通知详情");
        }else {
            intentWeb(b.toString(), true, "通知详情");
        }

    }
    /**
     * 打开网页，可显示分享按钮
     */
    public static void intentWeb(String url, boolean dontAppend, String title, boolean isShowShareBtn) {
        // Adds isShowShareBtn to the extras of the three-argument overload; the other web helpers
        // never set this key.
        ARouter.getInstance()
                .build("/app/ZenvetiaWebActivity")
                .withString("url", url)
                .withBoolean("dontAppend", dontAppend)
                .withBoolean("isShowShareBtn", isShowShareBtn)
                .withString("title", title)
                .navigation();
    }

    /**
     * 打开 VIP 课程列表
     */
    public static void intentVip() {
        // Plain route without extras; each call builds a fresh Postcard from the ARouter
        // singleton.
        ARouter.getInstance()
                .build("/course/courselistactivity")
                .navigation();
    }

    /**
     * 打开 video
     *
     * @param couresId 课程Id
     */
    public static void intentVideo(int couresId) {
        // The course id goes under goto_video_course_id.
        ARouter.getInstance()
                .build("/course/gotovideoactivity")
                .withInt("goto_video_course_id", couresId)
                .navigation();
    }

    /**
     * 打开帖子列表
     */
    public static void intentNiceTopicList() {
        ARouter.getInstance()
                .build("/bbs/nicetopiclistact")
                .navigation();
    }

    /**
     * 打开题库
     */
    public static void intentCourseQuestion() {
        ARouter.getInstance()
                .build("/course/NewQuestionBankHomepageActivity")
                .navigation();
    }

    /**
     * 打开智能练习
     */
    public static void intentIntelligentPractice() {
        // Fixes recordId to -1, from to 1 and questionStatus to INTELLIGENT_EXERCISE.
        // intentAnalysis and intentHomeworkForGroup use the same route and differ mainly in
        // questionStatus and the ids they send.
        ARouter.getInstance()
                .build("/course/NewHomeworkActivity")
                .withInt("recordId", -1)
                .withInt("from", 1)
                .withString("questionStatus","INTELLIGENT_EXERCISE")
                .navigation();
    }

    /**
     * 打开老版本题库
     * @param couresId 课程Id
     */
    public static void intentOldCourseQuestion(int couresId) {
        // Unlike intentCourseQuestion, this route takes a course id, sent under
        // package_intent_key.
        ARouter.getInstance()
                .build("/course/coursequestionsactivity")
                .withInt("package_intent_key", couresId)
                .navigation();
    }
    /**
     * 打开用户中心
     */
    public static void intentUser(int otherId) {
        // The id goes under otherUserId, while intentZenvetiaLevel sends its id under userId.
        ARouter.getInstance()
                .build("/bbs/user")
                .withInt("otherUserId", otherId)
                .navigation();
    }

    /**
     * 跳转私信页面
     * @param entity
     * @param onDutyEntity
     */
    public static void intentChatTeacher(SessionEntity entity, TeachersOnDutyEntity onDutyEntity) {
        // Both entities go as Parcelables, and isOnLine is fixed at -1.
        ARouter.getInstance()
                .build("/message/ChatActivity")
                .withParcelable("chatEntity", entity)
                .withParcelable("mTeachersOnDutyEntity", onDutyEntity)
                .withInt("isOnLine", -1)
                .navigation();
    }
    /**
     * withParcelableArrayList takes an ArrayList, which is why the parameter is typed ArrayList
     * rather than List.
     */
    public static void intentTeacherOnDuty(ArrayList<TeachersOnDutyEntity> onDutyTeachersList) {
        ARouter.getInstance()
                .build("/message/TeachersOnDutyActivity")
                .withParcelableArrayList("on_duty_list", onDutyTeachersList)
                .navigation();
    }

    /**
     * The chosen teacher goes under teacher_onduty.
     */
    public static void intentLeaveAMessage(TeachersOnDutyEntity enity) {
        ARouter.getInstance()
                .build("/message/LeaveAMessageActivity")
                .withParcelable("teacher_onduty", enity)
                .navigation();
    }

    /**
     * 跳转签到
     */
    public static void intentSignIn() {
        // Uses CLEAR_TOP and NEW_TASK like intentWebNewTask; the sign-card route below sets no
        // flags.
        ARouter.getInstance()
                .build("/app/sunlandsigninactivity")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * 跳转签卡页面
     */
    public static void intentSignCard() {
        ARouter.getInstance()
                .build("/app/signcardactivity")
                .navigation();
    }

    /**
     * 跳转阳光币主页
     */
    public static void intentZenvetiaCoin(Context context) {
        // saveFromPage runs before navigation with the fixed name zenvetia_coin_page; context is
        // needed only for that call.
        AccountUtils.saveFromPage(context,"zenvetia_coin_page");
        ARouter.getInstance()
                .build("/app/sunlandcoinactivity")
                .navigation();
    }
    /**
     * 阳光等级
     */
    public static void intentZenvetiaLevel(int otherId) {
        // otherId is sent under the key userId.
        ARouter.getInstance()
                .build("/app/sunlandlevelactivity")
                .withInt("userId", otherId)
                .navigation();
    }

    /**
     * 跳转我的福利
     */
    @Deprecated
    public static void intentWelfare() {

        ARouter.getInstance().
                build("/app/mywelfareactivity")
                .navigation();
    }

    /**
     * 跳转兑换券详情页
     * @param pageType 页面类型
     * @param categoryId 卡券类别ID
     * @param prodId 产品ID
     */
    public static void intentCard(int pageType, int categoryId, int prodId) {
        // All three ids pass as ints under their parameter names.
        ARouter.getInstance()
                .build("/app/carddetailactivity")
                .withInt("pageType", pageType)
                .withInt("categoryId", categoryId)
                .withInt("prodId", prodId)
                .navigation();
    }

    /**
     * 跳转免费课程列表页面
     */
    @Deprecated
    public static void intentFreeCourse(){
        // Same route as the one-argument overload, but without albumParentId.
        ARouter.getInstance()
                .build("/course/homefreecourseactivity")
                .navigation();
    }

    /**
     * 跳转免费课程列表页面
     * @param albumId 课程id
     */
    public static void intentFreeCourse(String albumId){
        // albumId is a String here, sent as albumParentId.
        ARouter.getInstance()
                .build("/course/homefreecourseactivity")
                .withString("albumParentId",albumId)
                .navigation();
    }

    public static void intentTeacherMessage() {
        ARouter.getInstance()
                .build("/message/TeacherMessageActivity")
                .navigation();
    }

    /**
     * 班级课表页面
     */
    public static void intentSchedule() {
        ARouter.getInstance()
                .build("/course/newscheduleactivity")
                .navigation();
    }
    /**
     * 同学录
     */
    public static void intentSchoolList() {
        ARouter.getInstance()
                .build("/app/schoollistactivity")
                .navigation();

    }
    /**
     * 学友会
     */
    public static void intentSchoolMate() {
        ARouter.getInstance()
                .build("/message/SchoolmateActivity")
                .navigation();

    }

    /**
     * 直接进入信息对话
     * @param info
     */
    public static void intentSunChat(SessionEntity info) {
        // Uses 0 as the mIsFrom value.
        intentSunChat(info, 0);
    }
    public static void intentSunChat(ConsultSessionEntity sessionEntity) {
        // Converts a consult session: the order id becomes the session id, and the type is forced
        // to TEACHER, so intentSunChat(info, from) routes it to ConsultChatActivity.
        SessionEntity info = new SessionEntity();
        info.setSessionId(sessionEntity.getOrderId());
        info.setSessionType(ChatType.TEACHER.ordinal());
        info.setMessageId(sessionEntity.getMessageId());
        // Other SessionEntity fields remain as the no-argument constructor leaves them.
        info.setUnreadCount(sessionEntity.getUnreadMsgCnt());
        Log.d("consult-debug", info.toString());
        // Goes through the one-argument overload, so mIsFrom is 0.
        intentSunChat(info);
    }

    /**
     * 信息快速进入对话
     * @param from
     */
    public static void intentSunChat(SessionEntity info, int from) {
        // Session type is compared with ChatType ordinals, so reordering that enum changes which
        // stored types reach which route; for example, TEACHER.ordinal() selects
        // ConsultChatActivity. A type matching none of the four leaves path empty, and it is still
        // passed to build.
        String path = "";
        if (info.getSessionType() == ChatType.SINGLE.ordinal()) {
            path = "/message/SingleChatActivity";
        } else if (info.getSessionType() == ChatType.GROUP.ordinal()) {
            path = "/message/GroupChatActivity";
        } else if (info.getSessionType() == ChatType.TEACHER.ordinal()) {
            path = "/message/ConsultChatActivity";
        } else if(info.getSessionType() == ChatType.REFUND.ordinal()) {
            path = "/message/AFTSaleActivity";
        }
        // Every chat route gets the session as mSessionEntity, the caller's from value and
        // CLEAR_TOP|NEW_TASK.
        ARouter.getInstance()
                .build(path)
                .withParcelable("mSessionEntity", info)
                .withInt("mIsFrom", from)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }
    /**
     * 直接进入信息咨询列表
     */
    public static void intentConsultList(ArrayList<ConsultSessionEntity> consultSession) {
        // The whole list goes under consultSessions.
        ARouter.getInstance()
                .build("/message/ConsultMajorActivity")
                .withParcelableArrayList("consultSessions", consultSession)
                .navigation();

    }

    /**
     * 直接进入考试（精简版）
     * @param paperName  试卷名称
     * @param productId  定单详情id
     * @param paperCode  试卷code(题库)
     * @param questionAmount  试卷题目总数
     */
    public static void intentExam(String paperName, int productId, int paperCode, int questionAmount) {
        // The three /course/exam helpers differ only in examMode and showQuestoinId: this one sets
        // examMode true. In all three, productId goes under examId and paperCode under paperId.
        ARouter.getInstance()
                .build("/course/exam")
                .withString("examName", paperName)
                .withInt("examId", productId)
                .withInt("paperId",paperCode)
                .withInt("questionAmount",questionAmount)
                .withBoolean("examMode",true)
                .navigation();
    }
    /**
     * 直接进入考试（传questionId）
     * @param paperName  试卷名称
     * @param productId  定单详情id
     * @param paperCode  试卷code(题库)
     * @param questionAmount  试卷题目总数
     */
    public static void intentExamWithQuestionId(String paperName, int productId, int paperCode, int questionAmount, int showQuestoinId) {
        // Sets examMode false and adds showQuestoinId, spelled the same in parameter and key.
        ARouter.getInstance()
                .build("/course/exam")
                .withString("examName", paperName)
                .withInt("examId", productId)
                .withInt("paperId",paperCode)
                .withInt("questionAmount",questionAmount)
                .withBoolean("examMode",false)
                .withInt("showQuestoinId",showQuestoinId)
                .navigation();
    }
    /**
     * 直接进入考试分析页面
     * @param paperName   试卷名称
     * @param productId   定单详情id
     * @param paperCode     试卷code(题库)
     * @param questionAmount  试卷题目总数
     */
    public static void intentExamAnalysis(String paperName, int productId, int paperCode, int questionAmount) {
        // Identical to intentExam except that examMode is false.
        ARouter.getInstance()
                .build("/course/exam")
                .withString("examName", paperName)
                .withInt("examId", productId)
                .withInt("paperId",paperCode)
                .withInt("questionAmount",questionAmount)
                .withBoolean("examMode",false)
                .navigation();
    }
    /**
     * 直接进入考试说明页面
     * @param productId   定单详情id
     * @param paperDetailCode     试卷详情code
     */
    public static void intentExamGuide(int productId, int paperDetailCode) {
        // paperDetailCode is sent as ordDetailId, not paperId.
        ARouter.getInstance()
                .build("/course/examguide")
                .withInt("examId", productId)
                .withInt("ordDetailId",paperDetailCode)
                .navigation();
    }
    /**
     * 直接进入考试结果页面
     * @param paperName   试卷名称
     * @param productId   定单详情id
     * @param paperCode     试卷code(题库)
     * @param questionAmount  试卷题目总数
     */
    public static void intentExamResult(String paperName, int productId, int paperCode, int questionAmount) {
        // Separate route from the exam helpers, sending the same four values but no examMode key.
        ARouter.getInstance()
                .build("/course/examresultactivity")
                .withString("examName", paperName)
                .withInt("examId", productId)
                .withInt("paperId",paperCode)
                .withInt("questionAmount",questionAmount)
                .navigation();
    }

    public static void intentLikeMe() {
        ARouter.getInstance()
                .build("/message/LikeMeActivity")
                .navigation();
    }


    public static void intentNotifyHome(){
        ARouter.getInstance()
                .build("/message/NotifyHomeActivity")
                .navigation();
    }

    /**
     * messageType passes through as an int.
     */
    public static void intentNotifyList(int messageType){
        ARouter.getInstance()
                .build("/message/NotifyListActivity")
                .withInt("messageType", messageType)
                .navigation();
    }

    /**
     * isHide is sent under fromInteract. intentReplyToReplyFloor uses the same route and adds
     * replyUserId and replyPostReplyId.
     */
    public static void intentReplyFloor(int floorId, String nickName, boolean isHide){
        ARouter.getInstance()
                .build("/bbs/floor")
                .withInt("postSlaveId", floorId)
                .withString("nickName", nickName)
                .withBoolean("fromInteract", isHide)
                .navigation();
    }

    public static void intentReplyToReplyFloor(int postSlaveId, int replyUserId, int replyPostReplyId, String nickName, boolean fromInteract){
        ARouter.getInstance()
                .build("/bbs/floor")
                .withInt("postSlaveId", postSlaveId)
                .withString("nickName", nickName)
                .withInt("replyUserId", replyUserId)
                .withInt("replyPostReplyId", replyPostReplyId)
                .withBoolean("fromInteract", fromInteract)
                .navigation();
    }

    /**
     * answerDetailId is sent as answerId.
     */
    public static void intentAnswerDetailById(int answerDetailId, String nickName, boolean fromInteract){
        ARouter.getInstance()
                .build("/bbs/answerdetailact")
                .withInt("answerId", answerDetailId)
                .withString("nickName", nickName)
                .withBoolean("fromInteract", fromInteract)
                .navigation();
    }

    /**
     * Sends only commentId, nickName and fromInteract. The five-argument overload below shares the
     * route.
     */
    public static void intentAnswerFloor(int commentId, String nickName, boolean fromInteract){
        ARouter.getInstance()
                .build("/bbs/answerFloor")
                .withInt("commentId", commentId)
                .withString("nickName", nickName)
                .withBoolean("fromInteract", fromInteract)
                .navigation();
    }

    /**
     * replyTargetId maps to commentId, and answerCommentId maps to replyPostReplyId, the same key
     * the /bbs/floor reply helper uses.
     */
    public static void intentAnswerFloor(int replyTargetId,int replyUserId,int answerCommentId, String nickName, boolean isHideSec){
        ARouter.getInstance()
                .build("/bbs/answerFloor")
                .withInt("commentId", replyTargetId)
                .withInt("replyUserId", replyUserId)
                .withInt("replyPostReplyId", answerCommentId)
                .withString("nickName", nickName)
                .withBoolean("fromInteract", isHideSec)
                .navigation();
    }

    /**
     * questionDetailId is sent as questionId.
     */
    public static void intentQuestionDetailById(int questionDetailId, String nickName, boolean fromInteract){
        ARouter.getInstance()
                .build("/bbs/questiondetailact")
                .withInt("questionId", questionDetailId)
                .withString("nickName", nickName)
                .withBoolean("fromInteract", fromInteract)
                .navigation();
    }
    /**
     * 直接进入公开课页面
     */
    public static void intentLecturesList() {
        ARouter.getInstance()
                .build("/course/LecturesListActivity")
                .navigation();
    }
    /**
     * 直接进入公开课分享页面
     */
    public static void intentLecturesShare(int courseId) {
        // courseId passes through as an int.
        ARouter.getInstance()
                .build("/course/LecturesShareActivity")
                .withInt("courseId",courseId)
                .navigation();
    }

    /**
     * knowledgeTreeId passes through as an int.
     */
    public static void intentStudyReportQuickPractice(int knowledgeTreeId){
        ARouter.getInstance()
                .build("/course/StudyReportQuickPracticeActivity")
                .withInt("knowledgeTreeId",knowledgeTreeId)
                .navigation();
    }
    /**
     * 成绩单分享
     */
    public static void intentTscriptShare() {
        ARouter.getInstance()
                .build("/course/TranscriptShareActivity")
                .navigation();

    }

    /**
     * 课程视频
     */
    public static void intentVideoForCourseEntity(CourseEntity courseEntity,int stutas,String coursesubjectsName,String status,boolean makeMissed,String type){
        // The provider string is turned into a code by getVideoSupplier before sending, so an
        // unknown type arrives as -1.
        ARouter.getInstance()
                .build("/course/NewVideoOnliveActivity")
                .withParcelable("courseEntity", courseEntity)
                .withInt("courseStatus",stutas)
                .withString("newVideoStatus", status)
                .withString("courseSubjectsName", coursesubjectsName)
                .withInt("newVideoSupplier", getVideoSupplier(type))
                .withBoolean("isMakeMissed", makeMissed)
                .navigation();
    }

    /**
     * 视频来源。
     * @param type
     * @return 2：百家云，0：gensee，1：talk-fun / rye-teach，其它为 -1
     */
    public static int getVideoSupplier(String type) {
        // The literal comes first in each comparison, so a null type falls through to -1 without
        // throwing. For example, rye-teach gives 1. Matching is case-sensitive, so an upper-case
        // variant gives -1.
        int result = -1;
        if("baijia".equals(type)){
            result = 2;
        }
        else if("gensee".equals(type)){
            result = 0;
        }
        else if("talk-fun".equals(type)||"rye-teach".equals(type)){
            result = 1;
        }
        return result;
    }
    /**
     * 课程视频
     */
    public static void intentVideoForData(String cOnShowId, String productionName, long teachUnitId, String quizzesGroupId, boolean courseFreeTalkTrue, int isTraining, int stutas, int courseApplyStutas, long courseLiveId, String coursesubjectsName, String courseBeginTime, String newVideoStatus, boolean isMakeMissed,String newVideoSupplier, boolean newVideoIsAttend) {
        // Carries course details as separate extras instead of a CourseEntity; ids use withLong,
        // and the supplier is the mapped int code.
        ARouter.getInstance()
                .build("/course/NewVideoOnliveActivity")
                .withInt("courseStatus",stutas)
                .withInt("courseisTraining",isTraining)
                .withLong("teachUnitId",teachUnitId)
                .withInt("courseApplyStutas",courseApplyStutas)
                .withLong("courseLiveId",courseLiveId)
                .withString("newVideoStatus", newVideoStatus)
                .withString("courseBeginTime", courseBeginTime)
                .withString("courseSubjectsName", coursesubjectsName)
                .withString("quizzesGroupId",quizzesGroupId)
                .withString("productionName",productionName)
                .withString("courseOnShowId",cOnShowId)
                .withInt("newVideoSupplier", getVideoSupplier(newVideoSupplier))
                .withBoolean("isMakeMissed", isMakeMissed)
                .withBoolean("courseFreeTalkTrue", courseFreeTalkTrue)
                .withBoolean("newVideoIsAttend", newVideoIsAttend)
                .withInt("newVideoSupplier", getVideoSupplier(newVideoSupplier))
                .navigation();
    }

    /**
     * 成绩单
     */
    public static void intentTranscript() {
        ARouter.getInstance()
                .build("/course/TranscriptActivity")
                .navigation();
    }

    /**
     * 课程解析
     * @param status
     * @param value
     * @param type
     * status:type:  1:intelligent,3:createquiz,5:tranintelligent
     * status:intelligent  from:1:tranintelligent ,2:answerDetailSlidingPage
     */
    public static void intentAnalysis(int status,int value,int type){
        // status goes under recordId, value under selectQuestionId and type under from, with
        // questionStatus fixed to CHAPTER_EXERCISE.
        ARouter.getInstance()
                .build("/course/NewHomeworkActivity")
                .withInt("recordId", status)
                .withInt("selectQuestionId",value)
                .withInt("from",type)
                .withString("questionStatus","CHAPTER_EXERCISE")
                .navigation();
    }

    /**
     * 百家云测试。
     */
    public static void intentVideoForBaijia(String temp, boolean baijiaForTestTrue, boolean isPoint, String baijiaForTestName) {
            // All extras are fixed except the two test strings, the test flag and isPoint, which
            // picks POINT or ONLIVE for newVideoStatus. The supplier code is 2, the value
            // getVideoSupplier returns for baijia.
            ARouter.getInstance()
                    .build("/course/NewVideoOnliveActivity")
                    .withString("baijiaForTestTemp",temp)
                    .withString("baijiaForTestName",baijiaForTestName)
                    .withBoolean("baijiaForTestTrue",baijiaForTestTrue)
                    .withInt("courseStatus",1)
                    .withInt("courseisTraining",0)
                    .withLong("teachUnitId",123123)
                    .withInt("courseApplyStutas",2)
                    .withLong("courseLiveId",123123)
                    .withString("newVideoStatus", isPoint ? "POINT" : "ONLIVE")
                    .withString("courseBeginTime", "2222")
                    .withString("courseSubjectsName", "33333")
                    .withString("quizzesGroupId","213123")
                    .withString("productionName","百家云")
                    .withString("courseOnShowId","123123")
                    .withInt("newVideoSupplier", 2)
                    .withBoolean("isMakeMissed", false)
                    .withBoolean("courseFreeTalkTrue", false)
                    .withBoolean("newVideoIsAttend", true).navigation();
    }

    /**
     * 群作业列表
     */
    public static void intentGroupHomework(int integer) {
        // The group id is an int here but a String in intentHomeworkForGroup.
        ARouter.getInstance()
                .build("/message/GroupHomeworkActivity")
                .withInt("group_id", integer)
                .navigation();
    }

    /**
     * 群作业答题
     */
    public static void intentHomeworkForGroup(int recordId, String paperCode, String paperName, String groupId) {
        // Sends paperCode, groupId and paperName as Strings, with from fixed at 1 and
        // questionStatus QUESTION_GROUP_HOMEWORK.
        ARouter.getInstance()
                .build("/course/NewHomeworkActivity")
                .withInt("recordId", recordId)
                .withInt("from", 1)
                .withString("paperCode", paperCode)
                .withString("groupId", groupId)
                .withString("recordName", paperName)
                .withString("questionStatus","QUESTION_GROUP_HOMEWORK")
                .navigation();
    }

    /**
     * 消息通知首页
     */
    public static void intentMessageNotifyHome() {
        ARouter.getInstance()
                .build("/message/MessageNotifyHomeActivity")
                .navigation();
    }

    /**
     * 为分享H5链接而进入"分享对象选择"页面
     * @param params
     * @param content
     */
    public static void intentAddrBookForShareHtml(String params, String content, String url, String logo){
        // params becomes shareTitle and url becomes shareParams. shareType is 9 here and 10 in
        // intentAddrBookForShareSignin.
        ARouter.getInstance()
                .build("/message/AddrBookActivity")
                .withString("shareTitle", params)
                .withString("shareContent", content)
                .withInt("shareType", 9)
                .withString("shareParams", url)
                .withString("shareLogo", logo)
                .navigation();
    }

    /**
     * 为分享打卡浮层而进入"分享对象选择"页面
     * @param params
     * @param content
     */
    public static void intentAddrBookForShareSignin(String params, String content){
        // Sends only the title, the content and shareType 10, with no params or logo.
        ARouter.getInstance()
                .build("/message/AddrBookActivity")
                .withString("shareTitle", params)
                .withString("shareContent", content)
                .withInt("shareType", 10)
                .navigation();
    }
}
