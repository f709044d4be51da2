/*
 * Wraps question-bank and homework server endpoints as RxJava Flowable streams, with one method
 * per request: quizzes, old and new homework, chapter exercises, past papers and mock exams. Each
 * method fills a builder with named body parameters and a URL made of a host constant plus a path,
 * then calls rxPost. Methods on the generic ZenvetiaApi builder set a target type by class literal
 * or fastjson TypeReference and return a Flowable of that model. Methods on the non-generic
 * SpecialApi builder return Flowable<String>. The paper-content entry points for past papers and
 * mock exams choose among three private request shapes from a status string and a recordId of -1.
 */
package com.zalvarix.comes.data;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.zalvarix.comes.core.Constant;
import com.zalvarix.comes.core.net.special.SpecialApi;
import com.zalvarix.comes.core.net.zenvetia.ZenvetiaApi;
import com.zalvarix.comes.question.knowledge.model.KnowledgeQuestionAnswerNetModel;
import com.zalvarix.comes.question.model.AnswerAnalysisModel;
import com.zalvarix.comes.question.model.AnswerResultModel;
import com.zalvarix.comes.question.model.CommonQuestionNetModel;
import com.zalvarix.comes.question.model.PopTestLiveNetModel;
import com.zalvarix.comes.question.model.PopTestNetModel;
import com.zalvarix.comes.question.model.SubmitAnswerModel;
import com.zalvarix.comes.questionbank.group.chapter.model.ChapterFirstLevelNodesListNetModel;
import com.zalvarix.comes.questionbank.group.chapter.model.QuestionSecondLevelNodeListNetModel;
import com.zalvarix.comes.questionbank.group.realexam.model.PaperQuestionNetModel;
import com.zalvarix.comes.questionbank.homefragment.model.CurrentNetModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Has no fields and no explicit constructor, so instances are interchangeable and methods can be
 * called in any order; each method only assembles a request and returns the Flowable produced by
 * rxPost.
 */
public class TKRepository {


    /**
     * the question find on the live network
     * param {
     * "teachUnitId": 123,
     * "studentId": 123
     * }
     *
     * @return question info for live
     */
    public Flowable<PopTestLiveNetModel> getPopTestLiveList(int teachUnitId, int stuId) {
        // The anonymous TypeReference subclass hands the builder the target as a
        // java.lang.reflect.Type; for this non-generic model the class literal used by later
        // methods would carry the same type. Posts teachUnitId and the student id, under the key
        // studentId, to HOST_TIKU_PUB.
        return new ZenvetiaApi.Builder<PopTestLiveNetModel>()
                .addParam("teachUnitId", teachUnitId)
                .addParam("studentId", stuId)
                .url(Constant.HOST_TIKU_PUB + "/homework/queryQuizPaperList")
                .type(new TypeReference<PopTestLiveNetModel>() {
                }.getType())
                .rxPost();
    }

    /**
     * the question find on the play back network
     * param {
     * "teachUnitId": 123,
     * "quizzesGroupId": 123,//大epid
     * "userId": 123
     * }
     *
     * @return question info for play  back
     */
    public Flowable<PopTestNetModel> getHomeWorkPlayBackList(int teachUnitId, int stuId, int quizzesGroupId) {
        // Unlike the live query, this one posts to HOST_MOBILE_UC, and the argument stuId is sent
        // under the key userId rather than studentId, so renaming the argument must not change
        // that key. Parameters are added as teachUnitId, quizzesGroupId, userId, which differs
        // from the argument order teachUnitId, stuId, quizzesGroupId.
        return new ZenvetiaApi.Builder<PopTestNetModel>()
                .addParam("teachUnitId", teachUnitId)
                .addParam("quizzesGroupId", quizzesGroupId)
                .addParam("userId", stuId)
                .url(Constant.HOST_MOBILE_UC + "/my_tiku/getQuizzesPaperList")
                .type(new TypeReference<PopTestNetModel>() {
                }.getType())
                .rxPost();
    }


    /**
     * 随堂测试question list
     * 	{
     * "teachUnitId":123,
     * "studentId":123,
     * "paperId":123
     * }
     *
     * @return question info for live
     */
    public Flowable<CommonQuestionNetModel> getLiveQuestions(int teachUnitId, int studentId, int paperId) {
        // Fetches one paper's quiz content from HOST_TIKU_PUB; the class literal types the
        // Flowable as CommonQuestionNetModel, the same model the older homework paper query below
        // uses.
        return new ZenvetiaApi.Builder<CommonQuestionNetModel>()
                .addParam("teachUnitId", teachUnitId)
                .addParam("studentId", studentId)
                .addParam("paperId", paperId)
                .url(Constant.HOST_TIKU_PUB + "/homework/queryNewQuizContentByCondition")
                .type(CommonQuestionNetModel.class)
                .rxPost();
    }

    /**
     * 旧版的作业本作业获取题目
     * 	{
     * "teachUnitId":123,
     * "studentId":123,
     * "paperCode":"123"
     * }
     */
    public Flowable<CommonQuestionNetModel> getHomeWorkQuestionListOld(int teachUnitId, int studentId, int paperCode) {
        // paperCode arrives as an int but is sent as a string, so 123 goes out as "123", matching
        // the quoted value in the sample body; the newer homework query further down takes
        // paperCode as a String such as "QZ_XXXXX".
        return new ZenvetiaApi.Builder<CommonQuestionNetModel>()
                .addParam("teachUnitId", teachUnitId)
                .addParam("studentId", studentId)
                .addParam("paperCode", String.valueOf(paperCode))
                .url(Constant.HOST_TIKU_PUB + "/homework/queryHomeworkPaperContentByCondition")
                .type(CommonQuestionNetModel.class)
                .rxPost();
    }

    /**
     * 旧版的作业本提交所有作业结果
     * {
     * "studentId":123,
     * "recordId":123,
     * "answerList":[
     * {
     * "questionCode":123,
     * "questionId":123,
     * "answer":"ABC",
     * "stuQuestionCode":"1234"
     * }
     * ]
     * }
     */
    public Flowable<String> submitHomeworkOld(int stuId, int recordId, List<SubmitAnswerModel> answerList) {
        // No type(...) is set and the builder is parameterised with String, so the Flowable is
        // typed as the raw reply string; answerList is added as a list object and its
        // serialisation is left to the builder, one SubmitAnswerModel per entry of the sample's
        // answerList array.
        return new ZenvetiaApi.Builder<String>()
                .addParam("studentId", stuId)
                .addParam("recordId", recordId)
                .addParam("answerList", answerList)
                .url(Constant.HOST_TIKU_PUB + "/homework/submitHomework")
                .rxPost();
    }

    /**
     * 旧版获取作业result
     * 	{
     * "studentId":123,
     * "recordId":1234567
     * }
     */
    public Flowable<AnswerResultModel> getAnswerResultOld(int studentId, int recordId) {
        // Keys the result on studentId and recordId under the /homework path on HOST_TIKU_PUB and
        // types it as AnswerResultModel; the newer getAnswerResult sends the same two keys to
        // HOST_TIKU instead.
        return new ZenvetiaApi.Builder<AnswerResultModel>()
                .addParam("studentId", studentId)
                .addParam("recordId", recordId)
                .type(AnswerResultModel.class)
                .url(Constant.HOST_TIKU_PUB + "/homework/queryQuizResult")
                .rxPost();
    }

    /**
     * 旧版获取答案解析
     * {
     * "studentId":123,
     * "recordId":123456
     * }
     */
    public Flowable<AnswerAnalysisModel> getAnswerAnalysis(int studentId, int recordId) {
        // Same studentId and recordId body as the old result call, but under /common on
        // HOST_TIKU_PUB and typed as AnswerAnalysisModel; the new-homework, past-paper and
        // mock-exam analysis methods reuse the final path segment under their own prefixes.
        return new ZenvetiaApi.Builder<AnswerAnalysisModel>()
                .addParam("studentId", studentId)
                .addParam("recordId", recordId)
                .type(AnswerAnalysisModel.class)
                .url(Constant.HOST_TIKU_PUB + "/common/getQuestionAnalysisAndStuAnswerByRecordId")
                .rxPost();
    }


    /**
     * 新版的作业,通过paperCode获取list
     * {
     * "teachUnitId":123,
     * "studentId":123,
     * "paperCode":"QZ_XXXXX"
     * }
     */
    public Flowable<String> getHomeWorkQuestionList(int teachUnitId, int studentId, String paperCode) {
        // SpecialApi.Builder is not parameterised, so this method returns Flowable<String> even
        // though CommonQuestionNetModel is passed to type(...); callers receive strings. It posts
        // to HOST_TIKU under /bkllHomework, not to HOST_TIKU_PUB as the old variant does.
        return new SpecialApi.Builder()
                .addParam("teachUnitId", teachUnitId)
                .addParam("studentId", studentId)
                .addParam("paperCode", paperCode)
                .url(Constant.HOST_TIKU + "/bkllHomework/queryHomeworkPaperContentByCondition")
                .type(CommonQuestionNetModel.class)
                .rxPost();
    }

    /**
     * 新版的作业,提交所有作业结果
     * {
     * "studentId":123,
     * "recordId":123,
     * "answerList": [
     * {
     * "quizContentId": 123,
     * "questionCode": 123,
     * "answer": "ABAABA",
     * "stuQuestionCode": "1234",
     * "recordId":123
     * },
     * {
     * "quizContentId": 123,
     * "questionCode": 123,
     * "answer": "ABAB",
     * "stuQuestionCode": "1234"
     * }
     * ]
     * }
     */
    public Flowable<String> submitHomework(int studentId, int recordId, List<SubmitAnswerModel> answerList) {
        // Sends the same three keys as submitHomeworkOld, but through SpecialApi.Builder to
        // HOST_TIKU /bkllHomework/submitHomework. Per the sample body, answerList entries may also
        // carry quizContentId and recordId, depending on how each SubmitAnswerModel is filled.
        return new SpecialApi.Builder()
                .addParam("studentId", studentId)
                .addParam("recordId", recordId)
                .addParam("answerList", answerList)
                .url(Constant.HOST_TIKU + "/bkllHomework/submitHomework")
                .rxPost();
    }


    /**
     * 新版的作业,获取Ananlyse
     * {"studentId":123,"recordId":123}
     */
    public Flowable<AnswerAnalysisModel> getHomeWOrkAnswerAnalysis(int studentId, int recordId) {
        // Belongs to the new homework flow, whose content and submission calls use SpecialApi, yet
        // goes through the typed ZenvetiaApi builder, so it returns an AnswerAnalysisModel rather
        // than a string.
        return new ZenvetiaApi.Builder<AnswerAnalysisModel>()
                .addParam("studentId", studentId)
                .addParam("recordId", recordId)
                .type(AnswerAnalysisModel.class)
                .url(Constant.HOST_TIKU + "/bkllHomework/getQuestionAnalysisAndStuAnswerByRecordId")
                .rxPost();
    }


    /**
     * 新版的作业,获取答案result
     * {"studentId":123,"recordId":123}
     */
    public Flowable<AnswerResultModel> getAnswerResult(int studentId, int recordId) {
        // Typed result for the new homework flow: studentId and recordId posted to HOST_TIKU
        // /bkllHomework/queryHomeworkResult, returning AnswerResultModel as getAnswerResultOld
        // does.
        return new ZenvetiaApi.Builder<AnswerResultModel>()
                .addParam("studentId", studentId)
                .addParam("recordId", recordId)
                .type(AnswerResultModel.class)
                .url(Constant.HOST_TIKU + "/bkllHomework/queryHomeworkResult")
                .rxPost();
    }


    /**
     * 微课刷题部分
     *
     *
     * 获取当前登录用户的上过的学期信息
     * /common/getOrderSubjectExerciseInfo
     * {"studentId":123,"ordDetailIds":[123,234]}
     */
    public Flowable<List<CurrentNetModel>> getCurrentTermSubjectAndExerciseInfo(int studentId,List<Integer>ordDetailIds) {
        // The target is List<CurrentNetModel>, and a class literal cannot express that generic
        // type because of erasure, so the anonymous TypeReference subclass keeps the element type
        // for parsing. ordDetailIds is added as a list, matching the array [123,234] in the sample
        // body.
        return new ZenvetiaApi.Builder<List<CurrentNetModel>>()
                .addParam("studentId", studentId)
                .addParam("ordDetailIds", ordDetailIds)
                .url(Constant.HOST_TIKU + "/common/getOrderSubjectExerciseInfo")
                .type(new TypeReference<List<CurrentNetModel>>() {}.getType())
                .rxPost();
    }



    /**
     * 获取兵法的包含的章节一级节点接口
     * /bkllChapterExerciseV3/getSubjectFirstLevelNodes
     * {"studentId":123,"ordDetailId":123,"subjectId":123}
     */
    public Flowable<ChapterFirstLevelNodesListNetModel> getSubjectFirstLevelNodes(int studentId,int ordDetailId,int subjectId) {
        // Posts studentId, ordDetailId and subjectId to HOST_TIKU_PUB under
        // /bkllChapterExerciseV3; the next two methods in that group take a firstLevelNodeId and a
        // lastLevelNodeId respectively.
        return new ZenvetiaApi.Builder<ChapterFirstLevelNodesListNetModel>()
                .addParam("studentId", studentId)
                .addParam("ordDetailId", ordDetailId)
                .addParam("subjectId", subjectId)
                .url(Constant.HOST_TIKU_PUB + "/bkllChapterExerciseV3/getSubjectFirstLevelNodes")
                .type(ChapterFirstLevelNodesListNetModel.class)
                .rxPost();
    }


    /**
     * 获取兵法的包含的章节二级也就是最后一级节点接口
     * /bkllChapterExerciseV3/getSubjectLastLevelNodes
     * {"studentId":123,"firstLevelNodeId":234}
     */
    public Flowable<QuestionSecondLevelNodeListNetModel> getSubjectLastLevelNodes(int studentId,int firstLevelNodeId) {
        // Takes only studentId and firstLevelNodeId; no subject or ordDetailId is sent at this
        // level.
        return new ZenvetiaApi.Builder<QuestionSecondLevelNodeListNetModel>()
                .addParam("studentId", studentId)
                .addParam("firstLevelNodeId", firstLevelNodeId)
                .url(Constant.HOST_TIKU_PUB + "/bkllChapterExerciseV3/getSubjectLastLevelNodes")
                .type(QuestionSecondLevelNodeListNetModel.class)
                .rxPost();
    }

    /**
     * 获取最后一级节点下面的题目，包括新开始和做过了继续解析的情况
     * /bkllChapterExerciseV3/getLastNodeQuestions
     * {"studentId":123,"lastLevelNodeId":123,"resetFlag":0}
     */
    public Flowable<KnowledgeQuestionAnswerNetModel> getLastNodeQuestions(int studentId,int lastLevelNodeId,int resetFlag) {
        // resetFlag is passed straight through as an int; the sample body shows 0, and nothing
        // here restricts or checks other values.
        return new ZenvetiaApi.Builder<KnowledgeQuestionAnswerNetModel>()
                .addParam("studentId", studentId)
                .addParam("lastLevelNodeId", lastLevelNodeId)
                .addParam("resetFlag", resetFlag)
                .url(Constant.HOST_TIKU_PUB + "/bkllChapterExerciseV3/getLastNodeQuestions")
                .type(KnowledgeQuestionAnswerNetModel.class)
                .rxPost();
    }

    /** todo
     * 两个参数相同,为什么用两个方法?
     *
     * 加载最后一级节点刷题历史做过题目的答案解析数据
     * /bkllChapterExerciseV3/getLastNodeQuestions
     * {"studentId":123,"lastLevelNodeId":123,"resetFlag":0}
     */
    public Flowable<AnswerAnalysisModel> getKnowledgeAnswerAnalysis(int studentId,int lastLevelNodeId,int resetFlag) {
        // Same URL and same three keys as getLastNodeQuestions; only the reply type differs,
        // AnswerAnalysisModel instead of KnowledgeQuestionAnswerNetModel, so changing the endpoint
        // or parameters of one without the other makes the two requests diverge.
        return new ZenvetiaApi.Builder<AnswerAnalysisModel>()
                .addParam("studentId", studentId)
                .addParam("lastLevelNodeId", lastLevelNodeId)
                .addParam("resetFlag", resetFlag)
                .url(Constant.HOST_TIKU_PUB + "/bkllChapterExerciseV3/getLastNodeQuestions")
                .type(AnswerAnalysisModel.class)
                .rxPost();
    }


    /**
     * 做完提交微课刷题
     * /bkllChapterExerciseV3/submitExercise
     *
     * {
     * "studentId":123,
     * "lastLevelNodeId":123,
     * "recordId":123,
     * "answerList":[
     * {
     * "questionCode":123,
     * "answer":"ABC",
     * "stuQuestionCode":"1234"
     * }
     * ],
     * "status":"COMPLETE"
     * }
     */
    public Flowable<String> submitExerciseComplete(int studentId,int lastLevelNodeId,int recordId,
                                                   List<SubmitAnswerModel> answerList) {
        // Fixes status to "COMPLETE" and forwards the rest in the helper's order, with status
        // before answerList; since the helper is private and this is its only caller, no other
        // status can be sent through this class.
        return submitExercise(studentId,lastLevelNodeId,recordId,"COMPLETE",answerList);

    }
    /**
     * 提交微课刷题
     * /bkllChapterExerciseV3/submitExercise
     *
     * {
     * "studentId":123,
     * "lastLevelNodeId":123,
     * "recordId":123,
     * "answerList":[
     * {
     * "questionCode":123,
     * "answer":"ABC",
     * "stuQuestionCode":"1234"
     * }
     * ],
     * "status":"COMPLETE"
     * }
     */
    private Flowable<String> submitExercise(int studentId,int lastLevelNodeId,int recordId,
                                            String status,List<SubmitAnswerModel> answerList) {
        // Sends five keys through SpecialApi.Builder to /bkllChapterExerciseV3/submitExercise on
        // HOST_TIKU_PUB, including the status string chosen by the caller, and returns the reply
        // as Flowable<String>.
        return new SpecialApi.Builder()
                .addParam("studentId", studentId)
                .addParam("lastLevelNodeId", lastLevelNodeId)
                .addParam("recordId", recordId)
                .addParam("status", status)
                .addParam("answerList", answerList)
                .url(Constant.HOST_TIKU_PUB + "/bkllChapterExerciseV3/submitExercise")
                .rxPost();
    }

    /**
     * 获取微课刷题结果提交
     * /bkllChapterExerciseV3/exerciseResult
     * {"studentId":123,"lastLevelNodeId":123}
     */
    public Flowable<AnswerResultModel> exerciseResult(int stuId, int lastLevelNodeId) {
        // Reads the chapter exercise result by lastLevelNodeId rather than recordId; the homework,
        // past-paper and mock-exam result calls all key on recordId.
        return new ZenvetiaApi.Builder<AnswerResultModel>()
                .addParam("studentId", stuId)
                .addParam("lastLevelNodeId", lastLevelNodeId)
                .type(AnswerResultModel.class)
                .url(Constant.HOST_TIKU_PUB + "/bkllChapterExerciseV3/exerciseResult")
                .rxPost();
    }

    /**
     * 实际超测 真题
     * /bkllRealExamExercise/queryRealExamPapersBySubjectId
     * {"subjectId":123,"studentId":234,"ordDetailId":2456,"pageNo":1,"pageSize":20}
     */
    public Flowable<PaperQuestionNetModel> queryRealExamPapersBySubjectId(int studentId,int subjectId,int ordDetailId,int pageNo) {
        // pageSize is fixed at 20, so callers page only through pageNo; pageNo 1 sends
        // {"pageNo":1,"pageSize":20}, as in the sample. Parameters are added subjectId first,
        // although the method takes studentId first.
        return new ZenvetiaApi.Builder<PaperQuestionNetModel>()
                .addParam("subjectId", subjectId)
                .addParam("studentId", studentId)
                .addParam("ordDetailId", ordDetailId)
                .addParam("pageNo", pageNo)
                .addParam("pageSize", 20)
                .url(Constant.HOST_TIKU + "/bkllRealExamExercise/queryRealExamPapersBySubjectId")
                .type(PaperQuestionNetModel.class)
                .rxPost();
    }


    /**
     * 获取真题试卷做题内容
     * status 用于辅助的参数,务必为空
     * /bkllRealExamExercise/queryRealExamPaperContentByCondition
     * {"studentId":123,"paperCode":"QZ_XXXXX"}
     * {"studentId":123,"recordId":12345}
     */
    public Flowable<String> getRealQuestionList(int recordId, int studentId, String paperCode, String status) {

        //as the test need,have implied some status,go to the show the uncompleted question
        if (!TextUtils.isEmpty(status) && status.equals("COMPLETE")) {
            // Status checks run before the recordId test, so "COMPLETE" always requests by
            // paperCode with practiceAgainfinished and ignores recordId; recordId 57 with status
            // "COMPLETE" sends no recordId at all. TextUtils.isEmpty stops a null status before
            // equals is called, and the match is case-sensitive, so "complete" falls through to
            // the recordId branches.
            return getRealQuestionListPaperCode(studentId, paperCode, "practiceAgainfinished");
        }
        else if ((!TextUtils.isEmpty(status) && status.equals("retest"))) {
            // A "retest" status selects the only shape that sends recordId and paperCode together,
            // with exerciseParamStatus rePractice.
            return getRealQuestionListReTest(studentId, recordId, paperCode, "rePractice");
        }
        //TODO first make sure the show the question style
        if (recordId == -1) {
            // With an empty or unmatched status, recordId -1 selects a request by paperCode with
            // firstPractice; any other recordId, including 0, takes the next branch.
            return getRealQuestionListPaperCode(studentId, paperCode, "firstPractice");
        }
        else {
            // Any recordId other than -1 is sent without paperCode, with practiceAgainUnfinished;
            // a null status with recordId 57 ends here, and paperCode is dropped from the request.
            return getRealQuestionListRecordId(recordId, studentId, "practiceAgainUnfinished");
        }

    }

    /**
     * 真题重测真题试卷做题内容
     * {"studentId":123,"recordId":12345,"paperCode":"QZ_XXXXX","exerciseParamStatus":"rePractice"}
     */
    private Flowable<String> getRealQuestionListReTest(int studentId, int recordId, String paperCode, String exerciseParamStatus) {
        // All three private content helpers post to the same queryRealExamPaperContentByCondition
        // URL on HOST_TIKU and differ only in the keys they add; this one is the only one carrying
        // both recordId and paperCode. Like the others it uses SpecialApi.Builder and returns
        // Flowable<String>.
        return new SpecialApi.Builder()
                .addParam("studentId", studentId)
                .addParam("recordId", recordId)
                .addParam("paperCode", paperCode)
                .addParam("exerciseParamStatus", exerciseParamStatus)
                .url(Constant.HOST_TIKU + "/bkllRealExamExercise/queryRealExamPaperContentByCondition")
                .type(CommonQuestionNetModel.class)
                .rxPost();
    }

    /**
     * 真题试卷做题内容
     * /bkllRealExamExercise/queryRealExamPaperContentByCondition
     * {"recordId":12345,"studentId":123,"exerciseParamStatus":"practiceAgainUnfinished"}
     */
    private Flowable<String> getRealQuestionListRecordId(int recordId, int studentId, String exerciseParamStatus) {
        // Sends recordId and studentId but no paperCode, so recordId alone identifies the paper in
        // this request.
        return new SpecialApi.Builder()
                .addParam("recordId", recordId)
                .addParam("studentId", studentId)
                .addParam("exerciseParamStatus", exerciseParamStatus)
                .url(Constant.HOST_TIKU + "/bkllRealExamExercise/queryRealExamPaperContentByCondition")
                .type(CommonQuestionNetModel.class)
                .rxPost();
    }

    /**
     * 真题试卷做题内容
     * {"studentId":123,"paperCode":"QZ_XXXXX","exerciseParamStatus":"firstPractice"}
     * exerciseParamStatus: 首次练习：firstPractice，再次练习（未完成）：practiceAgainUnfinished，再次练习（已完成）：practiceAgainfinished，重测：rePractice
     */
    private Flowable<String> getRealQuestionListPaperCode(int studentId, String paperCode, String exerciseParamStatus) {
        // Sends paperCode but no recordId; getRealQuestionList uses it for both firstPractice and
        // practiceAgainfinished, and only the exerciseParamStatus value tells those two requests
        // apart.
        return new SpecialApi.Builder()
                .addParam("studentId", studentId)
                .addParam("paperCode", paperCode)
                .addParam("exerciseParamStatus", exerciseParamStatus)
                .url(Constant.HOST_TIKU + "/bkllRealExamExercise/queryRealExamPaperContentByCondition")
                .type(CommonQuestionNetModel.class)
                .rxPost();
    }

    /**
     * 提交真题所有结果
     * /bkllRealExamExercise/submitRealExamExercise
     * {
     * "studentId":123,
     * "recordId":123,
     * "answerList":[
     * {
     * "questionCode":123,
     * "answer":"ABC",
     * "stuQuestionCode":"1234"
     * }
     * ]
     * }
     */
    public Flowable<String> submitRealQuestion(int stuId, int recordId, List<SubmitAnswerModel> answerList) {
        // Same studentId, recordId and answerList body as the homework submissions, sent through
        // SpecialApi.Builder to HOST_TIKU /bkllRealExamExercise/submitRealExamExercise, so the
        // reply is a Flowable<String>.
        return new SpecialApi.Builder()
                .addParam("studentId", stuId)
                .addParam("recordId", recordId)
                .addParam("answerList", answerList)
                .url(Constant.HOST_TIKU + "/bkllRealExamExercise/submitRealExamExercise")
                .rxPost();
    }

    /**
     * 获取真题result
     * /bkllRealExamExercise/queryRealExamExerciseResult
     * 	{
     * "studentId":123,
     * "recordId":1234567
     * }
     */
    public Flowable<AnswerResultModel> realAnswerResult(int stuId, int recordId) {
        // Typed AnswerResultModel for one past-paper record, keyed by studentId and recordId under
        // /bkllRealExamExercise on HOST_TIKU.
        return new ZenvetiaApi.Builder<AnswerResultModel>()
                .addParam("studentId", stuId)
                .addParam("recordId", recordId)
                .type(AnswerResultModel.class)
                .url(Constant.HOST_TIKU + "/bkllRealExamExercise/queryRealExamExerciseResult")
                .rxPost();
    }

    /**
     * 真题答案解析
     * /bkllRealExamExercise/getQuestionAnalysisAndStuAnswerByRecordId
     * {
     * "studentId":123,
     * "recordId":123456
     * }
     */
    public Flowable<AnswerAnalysisModel> getRealAnswerAnalysis(int stuId, int recordId) {
        // Same request body as realAnswerResult, but the path ends in
        // getQuestionAnalysisAndStuAnswerByRecordId and the reply is typed as AnswerAnalysisModel.
        return new ZenvetiaApi.Builder<AnswerAnalysisModel>()
                .addParam("studentId", stuId)
                .addParam("recordId", recordId)
                .type(AnswerAnalysisModel.class)
                .url(Constant.HOST_TIKU + "/bkllRealExamExercise/getQuestionAnalysisAndStuAnswerByRecordId")
                .rxPost();
    }


    //模拟考试:
    /*
    /bkllModelExam/queryModelExam
    {"subjectId":123,"studentId":234,"ordDetailId":2456,"pageNo":1,"pageSize":20}
     */

    /**
     * 实际超测 模拟考试
     */
    public Flowable<PaperQuestionNetModel> queryMockExamination(int studentId,int subjectId,int ordDetailId,int pageNo) {
        // Mirrors queryRealExamPapersBySubjectId parameter for parameter, including the fixed
        // pageSize of 20, and differs only in the /bkllModelExam/queryModelExam path; a paging
        // change in one should be weighed for the other.
        return new ZenvetiaApi.Builder<PaperQuestionNetModel>()
                .addParam("subjectId", subjectId)
                .addParam("studentId", studentId)
                .addParam("ordDetailId", ordDetailId)
                .addParam("pageNo", pageNo)
                .addParam("pageSize", 20)
                .url(Constant.HOST_TIKU + "/bkllModelExam/queryModelExam")
                .type(PaperQuestionNetModel.class)
                .rxPost();
    }

    /**
     * 模考测试
     * status 这个参数为其他模块共用参数，务必传空
     * {"studentId":123,"paperCode":"QZ_XXXXX"}
     * {"studentId":123,"recordId":12345}
     * {"studentId":123,"recordId":12345,"paperCode":"QZ_XXXXX","exerciseParamStatus":"rePractice"}
     */
    public Flowable<String> getExamQuestionList(int recordId, int studentId, String paperCode, String status) {
        //as the test need,have implied some status,go to the show the uncompleted question
        if (!TextUtils.isEmpty(status) && status.equals("COMPLETE")) {
            // Same dispatch as getRealQuestionList, with the same order and strings: status
            // "COMPLETE" is checked first and requests by paperCode with practiceAgainfinished
            // whatever recordId holds. A null status is caught by TextUtils.isEmpty before equals
            // runs.
            return getExamQuestionListPaperCode(studentId, paperCode, "practiceAgainfinished");
        }
        else if ((!TextUtils.isEmpty(status) && status.equals("retest"))) {
            // "retest" sends recordId together with paperCode as rePractice through the mock-exam
            // retest helper.
            return getExamQuestionListReTest(studentId, recordId, paperCode, "rePractice");
        }
        //TODO first make sure the show the question style
        if (recordId == -1) {
            // recordId -1 with no matching status requests by paperCode as firstPractice.
            return getExamQuestionListPaperCode(studentId, paperCode, "firstPractice");
        }
        else {
            // Every other recordId is sent on its own with practiceAgainUnfinished, and paperCode
            // is left out.
            return getExamQuestionListRecordId(recordId, studentId, "practiceAgainUnfinished");
        }

    }

    /**
     * 模考重测试卷做题内容
     * {"studentId":123,"recordId":12345,"paperCode":"QZ_XXXXX","exerciseParamStatus":"rePractice"}
     */
    private Flowable<String> getExamQuestionListReTest(int studentId, int recordId, String paperCode, String exerciseParamStatus) {
        // The three mock-exam content helpers share /bkllModelExam/queryModelExamPaperContent on
        // HOST_TIKU and differ only in the keys they add; this one carries both recordId and
        // paperCode.
        return new SpecialApi.Builder()
                .addParam("studentId", studentId)
                .addParam("recordId", recordId)
                .addParam("paperCode", paperCode)
                .addParam("exerciseParamStatus", exerciseParamStatus)
                .url(Constant.HOST_TIKU + "/bkllModelExam/queryModelExamPaperContent")
                .type(CommonQuestionNetModel.class)
                .rxPost();
    }

    /**
     * 模考试卷做题内容
     * /bkllModelExam/queryModelExamPaperContent
     * {"recordId":12345,"studentId":123,"exerciseParamStatus":"practiceAgainUnfinished"}
     */
    private Flowable<String> getExamQuestionListRecordId(int recordId, int studentId, String exerciseParamStatus) {
        // Identifies the paper by recordId only, with no paperCode key.
        return new SpecialApi.Builder()
                .addParam("recordId", recordId)
                .addParam("studentId", studentId)
                .addParam("exerciseParamStatus", exerciseParamStatus)
                .url(Constant.HOST_TIKU + "/bkllModelExam/queryModelExamPaperContent")
                .type(CommonQuestionNetModel.class)
                .rxPost();
    }

    /**
     * 模考试卷做题内容
     * {"studentId":123,"paperCode":"QZ_XXXXX","exerciseParamStatus":"firstPractice"}
     * exerciseParamStatus: 首次练习：firstPractice，再次练习（未完成）：practiceAgainUnfinished，再次练习（已完成）：practiceAgainfinished，重测：rePractice
     */
    private Flowable<String> getExamQuestionListPaperCode(int studentId, String paperCode, String exerciseParamStatus) {
        // Identifies the paper by paperCode only; the exerciseParamStatus value is all that
        // separates a first attempt from a repeat of a completed paper.
        return new SpecialApi.Builder()
                .addParam("studentId", studentId)
                .addParam("paperCode", paperCode)
                .addParam("exerciseParamStatus", exerciseParamStatus)
                .url(Constant.HOST_TIKU + "/bkllModelExam/queryModelExamPaperContent")
                .type(CommonQuestionNetModel.class)
                .rxPost();
    }

    /**
     * 提交模考所有结果
     * /bkllModelExam/submitModelExam
     * {
     * "studentId":123,
     * "recordId":123,
     * "answerList":[
     * {
     * "questionCode":123,
     * "answer":"ABC",
     * "stuQuestionCode":"1234"
     * }
     * ]
     * }
     */
    public Flowable<String> submitExamQuestion(int stuId, int recordId, List<SubmitAnswerModel> answerList) {
        // Same body shape as submitRealQuestion, sent through SpecialApi.Builder to
        // /bkllModelExam/submitModelExam, so the reply arrives as a Flowable<String>.
        return new SpecialApi.Builder()
                .addParam("studentId", stuId)
                .addParam("recordId", recordId)
                .addParam("answerList", answerList)
                .url(Constant.HOST_TIKU + "/bkllModelExam/submitModelExam")
                .rxPost();
    }

    /**
     * 获取模考的结果
     * /bkllModelExam/queryModelExamResult
     * 	{
     * "studentId":123,
     * "recordId":1234567
     * }
     */
    public Flowable<AnswerResultModel> examAnswerResult(int stuId, int recordId) {
        // Typed AnswerResultModel for one mock-exam record from
        // /bkllModelExam/queryModelExamResult on HOST_TIKU.
        return new ZenvetiaApi.Builder<AnswerResultModel>()
                .addParam("studentId", stuId)
                .addParam("recordId", recordId)
                .type(AnswerResultModel.class)
                .url(Constant.HOST_TIKU + "/bkllModelExam/queryModelExamResult")
                .rxPost();
    }

    /**
     * 模考答案解析
     * {
     * "studentId":123,
     * "recordId":123456
     * }
     */
    public Flowable<AnswerAnalysisModel> getExamAnswerAnalysis(int stuId, int recordId) {
        // Same studentId and recordId body as examAnswerResult, posted to the mock-exam analysis
        // path and typed as AnswerAnalysisModel, the model the homework, past-paper and chapter
        // analysis calls also use.
        return new ZenvetiaApi.Builder<AnswerAnalysisModel>()
                .addParam("studentId", stuId)
                .addParam("recordId", recordId)
                .type(AnswerAnalysisModel.class)
                .url(Constant.HOST_TIKU + "/bkllModelExam/getQuestionAnalysisAndStuAnswerByRecordId")
                .rxPost();
    }
}
