/*
 * Stores a student's exam and homework answers in a local greenDAO table, reads them back, and
 * saves one exam paper row per record id. Answer rows are looked up by the logged-in user id from
 * AccountUtils, a record or schedule id, a question id and a question sub id. getStoreAnswer
 * performs that lookup, and every insert, update and push-marking path calls it first, so a
 * matching row is changed in place rather than duplicated. parseQuestionAnswer and
 * saveAnswerOfHomework walk a question tree by type and turn each answerable part into a row: exam
 * rows go through insertAnswer/updateAnswer, homework rows through the homework pair.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zenvetia.app.ExamAnswerStoreEntityDao;
import com.zenvetia.app.ExamPaperEntityDao;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.dao.ExamAnswerStoreEntity;
import com.zenvetia.core.greendao.dao.ExamPaperEntity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class ExamAnswerDaoUtil {


    /**
     * Builds one store entity per answer, in list order, copying the request-level student and
     * record ids onto each; nothing is written to the database here. It returns null rather than
     * an empty list when the request or its answer list is null or empty, so callers must check.
     * The student id string goes through Integer.parseInt: "42" gives 42, while a non-numeric or
     * null value throws, the exception is swallowed, and that entity's student id is left unset.
     */
    @Nullable
    public static List<ExamAnswerStoreEntity> parse(ExamAnswerRequest examAnswerRequest) {
        List<ExamAnswerStoreEntity> storeEntityList = new ArrayList<>();
        if (examAnswerRequest == null
                || examAnswerRequest.getAnswerList() == null
                || examAnswerRequest.getAnswerList().size() < 1) {
            storeEntityList = null;
        } else {
            List<ExamAnswerEntity> examAnswerList = examAnswerRequest.getAnswerList();
            int listSize = examAnswerList.size();
            ExamAnswerEntity examAnswerEntity;
            ExamAnswerStoreEntity storeEntity;
            for (int i = 0; i < listSize; i++) {
                examAnswerEntity = examAnswerList.get(i);
                storeEntity = new ExamAnswerStoreEntity();
                try {
                    storeEntity.setStudentId(Integer.parseInt(examAnswerRequest.getStudentId()));
                } catch (Exception e) {
                }
                storeEntity.setRecordId(examAnswerRequest.getRecordId());
                storeEntity.setAnswer(examAnswerEntity.getAnswer());
                storeEntity.setAnswerTime(examAnswerEntity.getAnswerTime());
                storeEntity.setQuestionId(examAnswerEntity.getQuestionId());
                storeEntity.setQuestionSubId(examAnswerEntity.getQuestionSubId());
                storeEntity.setQuestionType(examAnswerEntity.getQuestionType());
                storeEntity.setSequence(examAnswerEntity.getSequence());
                storeEntityList.add(storeEntity);
            }
        }
        return storeEntityList;
    }

    /**
     * Finds the single row for the logged-in user at this record, question and sub id; limit(1)
     * keeps unique() from failing when duplicates exist. Any exception is swallowed and reported
     * as null, and callers read null as "no stored answer", so a failed lookup leads insertAnswer
     * to insert.
     */
    public static ExamAnswerStoreEntity getStoreAnswer(Context context, int recordId, int questionId, int questionSubId) {
        ExamAnswerStoreEntity answer = null;
        try {
            ExamAnswerStoreEntityDao dao = DaoUtil.getDaoSession(context).getExamAnswerStoreEntityDao();
            QueryBuilder<ExamAnswerStoreEntity> queryBuilder = dao.queryBuilder();
            queryBuilder.where(ExamAnswerStoreEntityDao.Properties.StudentId.eq(AccountUtils.getIntUserId(context)),
                    ExamAnswerStoreEntityDao.Properties.RecordId.eq(recordId),
                    ExamAnswerStoreEntityDao.Properties.QuestionId.eq(questionId),
                    ExamAnswerStoreEntityDao.Properties.QuestionSubId.eq(questionSubId))
                    .limit(1);
            answer = queryBuilder.unique();
        } catch (Exception e) {
        }
        return answer;
    }

    /**
     * Upsert: inserts the given entity when no row matches its key, otherwise hands off to
     * updateAnswer with the same hasPush flag, so the push guard there decides whether the stored
     * row changes. Insert and update failures are swallowed.
     */
    public static void insertAnswer(Context context, ExamAnswerStoreEntity answer, boolean hasPush) {
        // These flags are static on greenDAO's QueryBuilder, so setting them turns on SQL and
        // value logging for every later query in the process, not only this call.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
        if (null != answer) {
            ExamAnswerStoreEntityDao dao = DaoUtil.getDaoSession(context).getExamAnswerStoreEntityDao();
            ExamAnswerStoreEntity oldAnswer = getStoreAnswer(context, answer.getRecordId(), answer.getQuestionId(), answer.getQuestionSubId());
            QueryBuilder.LOG_SQL = true;
            QueryBuilder.LOG_VALUES = true;
            try {
                if (oldAnswer == null) {
                    dao.insert(answer);
                } else {
                    updateAnswer(context, answer, hasPush);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Changes the row already in the database rather than saving the incoming entity, so the
     * stored row keeps its own id and any field not copied here. An existing question type is
     * never overwritten; only a null one is filled. hasPush is copied from the incoming entity, so
     * an entity whose flag is false clears the flag on a pushed row.
     */
    public static void updateAnswer(Context context, ExamAnswerStoreEntity answer, boolean hasPush){
        if (null != answer){
            ExamAnswerStoreEntity old = getStoreAnswer(context, answer.getRecordId(), answer.getQuestionId(), answer.getQuestionSubId());
            if(null != old) {
                // Guard example: if the stored row has hasPush false and the caller passes true,
                // as every row written by parseQuestionAnswer does, the stored answer is kept as
                // it is.
                if (!old.getHasPush() && hasPush) {
                    //answer as hasPush should not be updated
                } else {
                    old.setAnswer(answer.getAnswer());
                    old.setAnswerTime(answer.getAnswerTime());
                    if (null == old.getQuestionType()){
                        old.setQuestionType(answer.getQuestionType());
                    }
                    old.setHasPush(answer.getHasPush());
                    ExamAnswerStoreEntityDao dao = DaoUtil.getDaoSession(context).getExamAnswerStoreEntityDao();
                    dao.update(old);
                }
            }
        }
    }

    /**
     * Removes every row of the logged-in user for this record in one delete statement. Entities
     * already loaded into the session are not detached, so instances held in memory stay as they
     * were.
     */
    public static void deleteStoreAnswers(Context context, int recordId) {
        ExamAnswerStoreEntityDao dao = DaoUtil.getDaoSession(context).getExamAnswerStoreEntityDao();
        QueryBuilder<ExamAnswerStoreEntity> queryBuilder = dao.queryBuilder();
        queryBuilder.where(ExamAnswerStoreEntityDao.Properties.StudentId.eq(AccountUtils.getIntUserId(context)),
                ExamAnswerStoreEntityDao.Properties.RecordId.eq(recordId));
        DeleteQuery<ExamAnswerStoreEntity> tableDeleteQuery = queryBuilder.buildDelete();
        tableDeleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Entry point that mirrors a question list into the store. Nothing is written for a null
     * context or list, an empty list, or record id 0. Each top-level question is passed with
     * parentId 0 and the logged-in user's id as student id.
     */
    public static void saveQuestionAnswer(Context context, List<ExamQuestionEntity> questionList, int recordId) {
        if (null == context || null == questionList) return;
        int qSize = questionList.size();
        if(qSize < 1 || recordId == 0) return;
        ExamQuestionEntity question;
        for(int i = 0; i < qSize; i++) {
            question = questionList.get(i);
            // A null entry returns from the whole method, so the questions after it are not saved;
            // the nested loops in parseQuestionAnswer skip null entries with continue instead.
            if(null == question) return;
            parseQuestionAnswer(context, question, AccountUtils.getIntUserId(context), recordId, 0);
        }
    }

    /**
     * Maps one question to store rows according to its type string; an unrecognised or null type
     * writes nothing. Every row goes through insertAnswer with hasPush true, so an existing row is
     * only overwritten when it is already marked pushed.
     */
    public static void parseQuestionAnswer(Context context, ExamQuestionEntity question, int studentId, int recordId, int parentId) {
        if(null == question) return;
        ExamAnswerStoreEntity answer;
        // Plain choice, judge and essay questions give one row per question, carrying the
        // question's own student answer and sequence.
        if(TextUtils.equals(question.questionType, "SINGLE_CHOICE")
                || TextUtils.equals(question.questionType, "MULTI_CHOICE")
                || TextUtils.equals(question.questionType, "JUDGE_CHOICE")
                || TextUtils.equals(question.questionType, "ESSAY")) {
            answer = new ExamAnswerStoreEntity(null, studentId, recordId,
                    question.questionId, null,0, question.studentAnswer, 0,
                    question.sequence, Integer.valueOf(question.favorite), Long.valueOf(question.totalTime),
                    Integer.valueOf(question.canAnswer), Integer.valueOf(question.answeredCount), true);
            insertAnswer(context, answer, true);
        } else if (TextUtils.equals(question.questionType, "ORDER_FILL_BLANK")
                || TextUtils.equals(question.questionType, "DISORDER_FILL_BLANK")) {
            // Fill-in-blank questions give one row per non-null blank, each built from the blank's
            // id and student answer together with the parent question's id, type and sequence; a
            // question with 3 blanks yields 3 rows.
            List<ExamBlankEntity> blankList = question.blankList;
            if(null == blankList) return;
            int bSize = blankList.size();
            if(bSize < 1) return;
            ExamBlankEntity blank;
            for(int i = 0; i < bSize; i++) {
                blank = blankList.get(i);
                if(null == blank) continue;
                answer = new ExamAnswerStoreEntity(null, studentId, recordId,
                        question.questionId, question.questionType, blank.id, blank.studentAnswer, 0,
                        question.sequence, Integer.valueOf(question.favorite), Long.valueOf(question.totalTime),
                        Integer.valueOf(question.canAnswer), Integer.valueOf(question.answeredCount), true);
                insertAnswer(context, answer, true);
            }
        } else if (TextUtils.equals(question.questionType, "READING_COMPREHENSION")
                || TextUtils.equals(question.questionType, "MANY_TO_MANY")) {
            // Reading and many-to-many questions store each sub-question as its own row under the
            // sub-question's id and sequence, while the favorite, time, can-answer and
            // answered-count values come from the parent.
            List<ExamQuestionEntity> subQuestionList = question.subQuestion;
            if (null == subQuestionList) return;
            int lSize = subQuestionList.size();
            if (lSize < 1) return;
            ExamQuestionEntity subQuestion;
            for (int i = 0; i < lSize; i++) {
                subQuestion = subQuestionList.get(i);
                if(null == subQuestion) continue;
                answer = new ExamAnswerStoreEntity(null, studentId, recordId,
                        subQuestion.questionId, null, 0, subQuestion.studentAnswer, 0,
                        subQuestion.sequence, Integer.valueOf(question.favorite), Long.valueOf(question.totalTime),
                        Integer.valueOf(question.canAnswer), Integer.valueOf(question.answeredCount), true);
                insertAnswer(context, answer, true);
            }
        } else if (TextUtils.equals(question.questionType, "JUDGE_ESSAY")) {
            // JUDGE_ESSAY is handled only when there are exactly two sub-questions; any other
            // count writes nothing. Both rows use the parent's id and sequence together with each
            // sub-question's id, so the two parts stay under one question.
            List<ExamQuestionEntity> subQuestionList = question.subQuestion;
            if (null == subQuestionList || subQuestionList.size() != 2)
                return;
            ExamQuestionEntity subQuestion;
            for (int i = 0; i < 2; i++) {
                subQuestion = subQuestionList.get(i);
                if (null == subQuestion) continue;
                answer = new ExamAnswerStoreEntity(null, studentId, recordId,
                        question.questionId, null, subQuestion.questionId, subQuestion.studentAnswer, 0,
                        question.sequence, Integer.valueOf(question.favorite), Long.valueOf(question.totalTime),
                        Integer.valueOf(question.canAnswer), Integer.valueOf(question.answeredCount), true);
                insertAnswer(context, answer, true);
            }
        }else if (TextUtils.equals(question.questionType, "COMPREHENSIVE")) {
            // COMPREHENSIVE recurses into each sub-question with this question's id as parentId,
            // so nested questions follow the same type rules; a null sub-question simply returns
            // from its own call.
            List<ExamQuestionEntity> subQuestionList = question.subQuestion;
            if(null == subQuestionList) return;
            int lSize = subQuestionList.size();
            if(lSize < 1) return;
            ExamQuestionEntity subQuestion;
            for(int i = 0; i < lSize; i++) {
                subQuestion = subQuestionList.get(i);
                parseQuestionAnswer(context, subQuestion, studentId, recordId, question.questionId);
            }
        }
    }

    /**
     * Returns the lowest-sequence row of the logged-in user for this record whose answer is
     * exactly the empty string, or null if there is none. Rows with a null answer do not match
     * here, unlike in isAllAnswerPush, and query errors are not caught.
     */
    public static ExamAnswerStoreEntity findFirstNoAnswerQuestion(Context context, int recordId) {
        ExamAnswerStoreEntityDao dao = DaoUtil.getDaoSession(context).getExamAnswerStoreEntityDao();
        QueryBuilder<ExamAnswerStoreEntity> queryBuilder = dao.queryBuilder();
        queryBuilder.where(ExamAnswerStoreEntityDao.Properties.StudentId.eq(AccountUtils.getIntUserId(context)),
                        ExamAnswerStoreEntityDao.Properties.RecordId.eq(recordId),
                        ExamAnswerStoreEntityDao.Properties.Answer.eq(""))
                        .orderAsc(ExamAnswerStoreEntityDao.Properties.Sequence)
                        .limit(1);
        return queryBuilder.unique();
    }

    /**
     * Marks the stored row that matches the given answer's key as pushed. The passed entity itself
     * is not changed, and nothing happens when no row matches.
     */
    public static void setAnswerHasPush(Context context, ExamAnswerStoreEntity answer) {
        if(null == answer) return;
        ExamAnswerStoreEntityDao dao = DaoUtil.getDaoSession(context).getExamAnswerStoreEntityDao();
        ExamAnswerStoreEntity dbAnswer = getStoreAnswer(context, answer.getRecordId(), answer.getQuestionId(), answer.getQuestionSubId());
        if(null != dbAnswer) {
            dbAnswer.setHasPush(true);
            dao.update(dbAnswer);
        }
    }

    /**
     * Selects the rows for this user and record whose answer is empty or null, and returns the
     * negation of CollectionUtil.isEmpty on that result. True therefore means at least one
     * unanswered row exists. If the query throws, the result stays null and is passed to isEmpty
     * as null.
     */
    public static boolean isAllAnswerPush(Context context, int recordId) {
        ExamAnswerStoreEntityDao dao = DaoUtil.getDaoSession(context).getExamAnswerStoreEntityDao();
        QueryBuilder<ExamAnswerStoreEntity> queryBuilder = dao.queryBuilder();
        queryBuilder.where(ExamAnswerStoreEntityDao.Properties.StudentId.eq(AccountUtils.getIntUserId(context)),
                ExamAnswerStoreEntityDao.Properties.RecordId.eq(recordId),
                queryBuilder.or(ExamAnswerStoreEntityDao.Properties.Answer.eq(""),
                        ExamAnswerStoreEntityDao.Properties.Answer.isNull()));
        List<ExamAnswerStoreEntity> result = null;
        try {
            result = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !CollectionUtil.isEmpty(result);
    }

    /**
     * Follows the same type mapping as parseQuestionAnswer, but the schedule id takes the record
     * id's place and rows go through insertAnswerOfHomework, which has no push guard. New rows get
     * the studentId argument, while getStoreAnswer looks rows up by the logged-in user's id, so an
     * existing row is found only when the two agree.
     */
    public static void saveAnswerOfHomework(Context context, ExamQuestionEntity question, int studentId, int scheduleId){
        if(null == question) return;
        ExamAnswerStoreEntity answer;
        if (TextUtils.equals(question.questionType, "SINGLE_CHOICE")
                || TextUtils.equals(question.questionType, "MULTI_CHOICE")
                || TextUtils.equals(question.questionType, "JUDGE_CHOICE")
                || TextUtils.equals(question.questionType, "ESSAY")) {
            answer = new ExamAnswerStoreEntity(null, studentId, scheduleId,
                    question.questionId, null,0, question.studentAnswer, 0,
                    question.sequence, Integer.valueOf(question.favorite), Long.valueOf(question.totalTime),
                    Integer.valueOf(question.canAnswer), Integer.valueOf(question.answeredCount), true);
            insertAnswerOfHomework(context, answer);
        } else if (TextUtils.equals(question.questionType, "ORDER_FILL_BLANK")
                || TextUtils.equals(question.questionType, "DISORDER_FILL_BLANK")) {
            List<ExamBlankEntity> blankList = question.blankList;
            if(null == blankList) return;
            int bSize = blankList.size();
            if(bSize < 1) return;
            ExamBlankEntity blank;
            for(int i = 0; i < bSize; i++) {
                blank = blankList.get(i);
                if(null == blank) continue;
                answer = new ExamAnswerStoreEntity(null, studentId, scheduleId,
                        question.questionId, question.questionType, blank.id, blank.studentAnswer, 0,
                        question.sequence, Integer.valueOf(question.favorite), Long.valueOf(question.totalTime),
                        Integer.valueOf(question.canAnswer), Integer.valueOf(question.answeredCount), true);
                insertAnswerOfHomework(context, answer);
            }
        } else if (TextUtils.equals(question.questionType, "READING_COMPREHENSION")
                || TextUtils.equals(question.questionType, "MANY_TO_MANY")) {
            List<ExamQuestionEntity> subQuestionList = question.subQuestion;
            if (null == subQuestionList) return;
            int lSize = subQuestionList.size();
            if (lSize < 1) return;
            ExamQuestionEntity subQuestion;
            for (int i = 0; i < lSize; i++) {
                subQuestion = subQuestionList.get(i);
                if(null == subQuestion) continue;
                answer = new ExamAnswerStoreEntity(null, studentId, scheduleId,
                        subQuestion.questionId, null, 0, subQuestion.studentAnswer, 0,
                        subQuestion.sequence, Integer.valueOf(question.favorite), Long.valueOf(question.totalTime),
                        Integer.valueOf(question.canAnswer), Integer.valueOf(question.answeredCount), true);
                insertAnswerOfHomework(context, answer);
            }
        } else if (TextUtils.equals(question.questionType, "JUDGE_ESSAY")) {
            List<ExamQuestionEntity> subQuestionList = question.subQuestion;
            if (null == subQuestionList || subQuestionList.size() != 2)
                return;
            ExamQuestionEntity subQuestion;
            for (int i = 0; i < 2; i++) {
                subQuestion = subQuestionList.get(i);
                if (null == subQuestion) continue;
                answer = new ExamAnswerStoreEntity(null, studentId, scheduleId,
                        question.questionId, null, subQuestion.questionId, subQuestion.studentAnswer, 0,
                        question.sequence, Integer.valueOf(question.favorite), Long.valueOf(question.totalTime),
                        Integer.valueOf(question.canAnswer), Integer.valueOf(question.answeredCount), true);
                insertAnswerOfHomework(context, answer);
            }
        }else if (TextUtils.equals(question.questionType, "COMPREHENSIVE")) {
            List<ExamQuestionEntity> subQuestionList = question.subQuestion;
            if(null == subQuestionList) return;
            int lSize = subQuestionList.size();
            if(lSize < 1) return;
            ExamQuestionEntity subQuestion;
            for(int i = 0; i < lSize; i++) {
                subQuestion = subQuestionList.get(i);
                saveAnswerOfHomework(context, subQuestion, studentId, scheduleId);
            }
        }
    }

    /**
     * The same upsert as insertAnswer, but it falls through to updateAnswerOfHomework, so an
     * existing row is refreshed whatever its push state.
     */
    public static void insertAnswerOfHomework(Context context, ExamAnswerStoreEntity answer) {
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
        if (null != answer) {
            ExamAnswerStoreEntityDao dao = DaoUtil.getDaoSession(context).getExamAnswerStoreEntityDao();
            ExamAnswerStoreEntity oldAnswer = getStoreAnswer(context, answer.getRecordId(), answer.getQuestionId(), answer.getQuestionSubId());
            QueryBuilder.LOG_SQL = true;
            QueryBuilder.LOG_VALUES = true;
            try {
                if (oldAnswer == null) {
                    dao.insert(answer);
                } else {
                    updateAnswerOfHomework(context, answer);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Overwrites the answer, answer time and sequence on the stored row. Unlike updateAnswer, it
     * applies no push check and leaves hasPush as stored; the question type is still filled only
     * when it is null.
     */
    public static void updateAnswerOfHomework(Context context, ExamAnswerStoreEntity answer){
        if (null != answer){
            ExamAnswerStoreEntity old = getStoreAnswer(context, answer.getRecordId(), answer.getQuestionId(), answer.getQuestionSubId());
            if(null != old) {
                old.setAnswer(answer.getAnswer());
                old.setAnswerTime(answer.getAnswerTime());
                old.setSequence(answer.getSequence());
                if (null == old.getQuestionType()){
                    old.setQuestionType(answer.getQuestionType());
                }
                ExamAnswerStoreEntityDao dao = DaoUtil.getDaoSession(context).getExamAnswerStoreEntityDao();
                dao.update(old);
            }
        }
    }

    /**
     * Returns every row of the logged-in user for this schedule id in ascending sequence, or null
     * rather than an empty list if the query throws.
     */
    @Nullable
    public static List<ExamAnswerStoreEntity> getStoreAnswerListOfHomework(Context context, int scheduleId) {
        List<ExamAnswerStoreEntity> answer = null;
        ExamAnswerStoreEntityDao dao = DaoUtil.getDaoSession(context).getExamAnswerStoreEntityDao();
        QueryBuilder<ExamAnswerStoreEntity> queryBuilder = dao.queryBuilder();
        queryBuilder.where(ExamAnswerStoreEntityDao.Properties.StudentId.eq(AccountUtils.getIntUserId(context)),
                ExamAnswerStoreEntityDao.Properties.RecordId.eq(scheduleId))
                .orderAsc(ExamAnswerStoreEntityDao.Properties.Sequence);
        try {
            answer = queryBuilder.list();
        }catch (Exception e){

        }
        return answer;
    }

    /**
     * Keeps one paper per record id: an existing row with the same record id is deleted before the
     * new entity is written. unique() throws if more than one row already shares that record id,
     * and a null entity fails at getRecordId.
     */
    public static void savePaperEntity2DB(Context context, ExamPaperEntity entity) {
        ExamPaperEntityDao dao = DaoUtil.getDaoSession(context).getExamPaperEntityDao();
        ExamPaperEntity unique = dao.queryBuilder()
                .where(ExamPaperEntityDao.Properties.RecordId.eq(entity.getRecordId()))
                .unique();
        if (unique != null) {
            dao.delete(unique);
        }
        // insertOrReplace lets an entity that still carries a primary key already in the table be
        // written without a constraint failure.
        dao.insertOrReplace(entity);
    }

    /**
     * Returns the saved paper for this record id, or null when there is none. Unlike the answer
     * queries, this lookup is not filtered by user.
     */
    public static ExamPaperEntity getPaperEntityFromDB(Context context, int recordId) {
        ExamPaperEntityDao dao = DaoUtil.getDaoSession(context).getExamPaperEntityDao();
        return dao.queryBuilder()
                .where(ExamPaperEntityDao.Properties.RecordId.eq(recordId))
                .unique();
    }

}
