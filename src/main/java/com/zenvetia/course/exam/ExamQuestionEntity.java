/*
 * Holds one exam question as sent by the server, with nested sub-questions, option and blank
 * lists, the student's result and class statistics. parseJsonArray and parseJsonObject build
 * entities from JSON. They copy only keys that are present and non-null, so every missing field
 * keeps its Java default apart from canAnswer and canPhoto. questionType is compared against the
 * string constants, for example by isSelectMode. Entities also travel between Android components
 * as Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, or every later field reads back shifted.
 */
package com.zenvetia.course.exam;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamQuestionEntity implements Parcelable {
    /**
     * Possible values of questionType. isSelectMode treats the first three, MANY_TO_MANY and
     * READING_COMPREHENSION as selection questions.
     */
    public static final String SINGLE_CHOICE = "SINGLE_CHOICE";
    public static final String MULTI_CHOICE = "MULTI_CHOICE";
    public static final String JUDGE_CHOICE = "JUDGE_CHOICE";
    public static final String MANY_TO_MANY = "MANY_TO_MANY";
    public static final String DISORDER_FILL_BLANK = "DISORDER_FILL_BLANK";
    public static final String ORDER_FILL_BLANK = "ORDER_FILL_BLANK";
    public static final String READING_COMPREHENSION = "READING_COMPREHENSION";
    public static final String JUDGE_ESSAY = "JUDGE_ESSAY";
    public static final String COMPREHENSIVE = "COMPREHENSIVE";
    public static final String ESSAY = "ESSAY";
    public static final String SUBJECTIVE ="SUBJECTIVE";

    //服务器字段
    public int questionId;//题目id（判断重复标准）
    /**
     * Set from the favorite key, but overwritten by favorQuestionFlag when that key is also
     * present.
     */
    public int favorite;//是否收藏
    public int sequence;//题目的题号 默认为0
    /**
     * Compared with the constants above using equals, so the server's spelling and case must match
     * exactly.
     */
    public String questionType;//题目类型:多选题，单选题
    public String questionContent;//题目的内容
    public int canAnswer;//能否被回答的标记 1:可以回答 0:不可以回答
    public int canPhoto;//能否被拍照 1:可以拍照 0:不可以拍照
    public float score;//此题满分分数
    public String answer;//答案
    public List<ExamBlankEntity> blankList;//空格选项内容数组
    public List<ExamOptionEntity> optionList;//选填答案选项数组
    public List<ExamQuestionEntity> subQuestion;//大题中包含的所有小题目
    public String analysis;//解析
    public String mainNodeName;//一级考点，可能为空
    public String viceNodeName1;//二级考点，可能为空
    public String viceNodeName2;//三级考点，可能为空
    public String collectionTime;//错题收藏时间
    public int wrongTimes;//错误次数
    public int wrongQuestionFlag;//错题标记
    public int favorQuestionFlag;//收藏标记
    public int realQuestionFlag;//真题标记
    public long updateTime;//该题最新更新时间
    /**
     * Parsed from JSON but never written to the parcel, so it reads back as 0 after a parcel round
     * trip. collectionTime likewise comes back null.
     */
    public int answerTimes;
    public String questionSource;//试题来源
    /**
     * Read from the studentScore key, not from a key named questionScore.
     */
    public float questionScore;//学生此题的最终得分
    public String questionAnswer;//正确答案
    public String studentAnswer;//学生的答案
    public int correct;//学生此题的正误
    public int answerTime;//学生做题时间
    //统计字段
    public int avgAnswerTime;//平均作答时间
    public String avgCorrectRate;//平均正确率
    public String errorProneAnswer;//易错答案
    public float avgScore;//平均得分
    public int answeredCount;//已经作答过题目的人数
    /**
     * Not set by the parsing or parcelling here, so it stays 0 unless assigned directly.
     */
    public long totalTime;

    /**
     * A null object gives an entity with every field at its Java default, including canAnswer 0.
     * The canAnswer and canPhoto defaults are applied only inside the non-null branch.
     */
    public static ExamQuestionEntity parseJsonObject(JSONObject object) {
        ExamQuestionEntity entity = new ExamQuestionEntity();
        if (object != null) {
            // isNull is true both for a missing key and for JSON null, so either case leaves the
            // field untouched rather than storing 0 or an empty string.
            if (!object.isNull("questionId")) {
                entity.questionId = object.optInt("questionId");
            }
            if (!object.isNull("favorite")) {
                entity.favorite = object.optInt("favorite");
            }
            if (!object.isNull("sequence")) {
                entity.sequence = object.optInt("sequence");
            }
            if (!object.isNull("questionType")) {
                entity.questionType = object.optString("questionType");
            }
            if (!object.isNull("questionContent")) {
                entity.questionContent = object.optString("questionContent");
            }
            if (!object.isNull("canAnswer")) {
                // A missing or null canAnswer means answerable (1). A non-numeric value also falls
                // back to 1 through optInt's default.
                entity.canAnswer = object.optInt("canAnswer", 1);
            }else {
                entity.canAnswer = 1;
            }
            if (!object.isNull("canPhoto")) {
                // Photo capture defaults to off (0) in the same cases.
                entity.canPhoto = object.optInt("canPhoto", 0);
            }else {
                entity.canPhoto = 0;
            }
            if (!object.isNull("score")) {
                // optDouble returns NaN for a non-numeric value, and the cast keeps it as a float
                // NaN.
                entity.score = (float) object.optDouble("score");
            }
            if (!object.isNull("answer")) {
                entity.answer = object.optString("answer");
            }
            if(!object.isNull("blankList")){
                entity.blankList = ExamBlankEntity.parseJsonArray(object.optJSONArray("blankList"));
            }
            if (!object.isNull("optionList")) {
                entity.optionList = ExamOptionEntity.parseJsonArray(object.optJSONArray("optionList"));
            }
            if (!object.isNull("subQuestion")) {
                // Recurses through parseJsonArray, so sub-questions can nest and each level gets
                // the same defaults. A non-array value gives an empty list rather than null.
                entity.subQuestion = parseJsonArray(object.optJSONArray("subQuestion"));
            }
            if (!object.isNull("analysis")) {
                entity.analysis = object.optString("analysis");
            }
            if (!object.isNull("mainNodeName")) {
                entity.mainNodeName = object.optString("mainNodeName");
            }
            if (!object.isNull("viceNodeName1")) {
                entity.viceNodeName1 = object.optString("viceNodeName1");
            }
            if (!object.isNull("viceNodeName2")) {
                entity.viceNodeName2 = object.optString("viceNodeName2");
            }
            if(!object.isNull("questionSource")){
                entity.questionSource = object.optString("questionSource");
            }
            if(!object.isNull("studentScore")){
                entity.questionScore = (float) object.optDouble("studentScore");
            }
            if(!object.isNull("questionAnswer")){
                entity.questionAnswer = object.optString("questionAnswer", "");
            }
            if(!object.isNull("studentAnswer")){
                entity.studentAnswer = object.optString("studentAnswer", "");
            }
            if(!object.isNull("correct")){
                entity.correct = object.optInt("correct");
            }
            if(!object.isNull("answerTime")){
                entity.answerTime = object.optInt("answerTime");
            }
            if(!object.isNull("avgAnswerTime")){
                entity.avgAnswerTime = object.optInt("avgAnswerTime");
            }
            if(!object.isNull("avgCorrectRate")){
                entity.avgCorrectRate = object.optString("avgCorrectRate");
            }
            if(!object.isNull("errorProneAnswer")){
                entity.errorProneAnswer = object.optString("errorProneAnswer");
            }
            if(!object.isNull("avgScore")){
                entity.avgScore = (float) object.optDouble("avgScore");
            }
            if(!object.isNull("answeredCount")){
                entity.answeredCount = object.optInt("answeredCount");
            }
            if (!object.isNull("favorQuestionFlag")) {
                // Runs after the favorite key, so for {"favorite":0,"favorQuestionFlag":1}
                // favorite ends as 1. The same key also sets favorQuestionFlag below.
                entity.favorite = object.optInt("favorQuestionFlag");
            }
            if (!object.isNull("collectionTime")) {
                entity.collectionTime = object.optString("collectionTime");
            }
            if (!object.isNull("wrongTimes")) {
                entity.wrongTimes = object.optInt("wrongTimes");
            }
            if (!object.isNull("wrongQuestionFlag")) {
                entity.wrongQuestionFlag = object.optInt("wrongQuestionFlag");
            }
            if (!object.isNull("favorQuestionFlag")) {
                entity.favorQuestionFlag = object.optInt("favorQuestionFlag");
            }
            if (!object.isNull("realQuestionFlag")) {
                entity.realQuestionFlag = object.optInt("realQuestionFlag");
            }
            if (!object.isNull("updateTime")) {
                entity.updateTime = object.optLong("updateTime");
            }
            if (!object.isNull("answerTimes")) {
                entity.answerTimes = object.optInt("answerTimes");
            }
        }
        return entity;
    }

    /**
     * Always returns a non-null list with one entry per array element. A null array gives an empty
     * list. An element that is not an object becomes a default entity, so [{"questionId":3}, 5]
     * yields two entities with questionId 3 and 0.
     */
    public static List<ExamQuestionEntity> parseJsonArray(@Nullable JSONArray array) {
        List<ExamQuestionEntity> list = new ArrayList<>();
        if (array != null) {
            int len = array.length();
            if (len >= 1) {
                for (int i = 0; i < len; i++) {
                    list.add(parseJsonObject(array.optJSONObject(i)));
                }
            }
        }
        return list;
    }

    /**
     * Requires a non-null questionType, which parseJsonObject leaves null when the key is absent.
     * ESSAY, the fill-blank types and the remaining types return false.
     */
    public boolean isSelectMode(){
        return questionType.equals(SINGLE_CHOICE) ||
                questionType.equals(MULTI_CHOICE) ||
                questionType.equals(JUDGE_CHOICE) ||
                questionType.equals(READING_COMPREHENSION) ||
                questionType.equals(MANY_TO_MANY);
    }

    public ExamQuestionEntity() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the format that the Parcel constructor reads back. A new field
        // must go at the same position in both.
        dest.writeInt(this.questionId);
        dest.writeInt(this.favorite);
        dest.writeInt(this.sequence);
        dest.writeString(this.questionType);
        dest.writeString(this.questionContent);
        dest.writeInt(this.canAnswer);
        dest.writeInt(this.canPhoto);
        // optionList uses the typed form and is read back with ExamOptionEntity.CREATOR.
        // subQuestion and blankList go through writeList, which stores each element's type with
        // it.
        dest.writeTypedList(this.optionList);
        dest.writeList(this.subQuestion);
        dest.writeFloat(this.score);
        dest.writeString(this.answer);
        dest.writeString(this.analysis);
        dest.writeString(this.mainNodeName);
        dest.writeString(this.viceNodeName1);
        dest.writeString(this.viceNodeName2);
        dest.writeString(this.questionSource);
        dest.writeFloat(this.questionScore);
        dest.writeString(this.questionAnswer);
        dest.writeString(this.studentAnswer);
        dest.writeInt(this.correct);
        dest.writeInt(this.answerTime);
        dest.writeInt(this.avgAnswerTime);
        dest.writeInt(this.answeredCount);
        dest.writeString(this.avgCorrectRate);
        dest.writeString(this.errorProneAnswer);
        dest.writeList(this.blankList);
        dest.writeInt(this.wrongQuestionFlag);
        dest.writeInt(this.favorQuestionFlag);
        dest.writeInt(this.realQuestionFlag);
        dest.writeInt(this.wrongTimes);
        dest.writeLong(this.updateTime);
        dest.writeFloat(this.avgScore);
    }

    protected ExamQuestionEntity(Parcel in) {
        this.questionId = in.readInt();
        this.favorite = in.readInt();
        this.sequence = in.readInt();
        this.questionType = in.readString();
        this.questionContent = in.readString();
        this.canAnswer = in.readInt();
        this.canPhoto = in.readInt();
        this.optionList = in.createTypedArrayList(ExamOptionEntity.CREATOR);
        // subQuestion and blankList are always rebuilt as new lists. A null list on the writing
        // side therefore reads back as empty, whereas a null optionList stays null.
        this.subQuestion = new ArrayList<ExamQuestionEntity>();
        // The class loader lets the nested ExamQuestionEntity elements be recreated.
        in.readList(this.subQuestion, ExamQuestionEntity.class.getClassLoader());
        this.score = in.readFloat();
        this.answer = in.readString();
        this.analysis = in.readString();
        this.mainNodeName = in.readString();
        this.viceNodeName1 = in.readString();
        this.viceNodeName2 = in.readString();
        this.questionSource = in.readString();
        this.questionScore = in.readFloat();
        this.questionAnswer = in.readString();
        this.studentAnswer = in.readString();
        this.correct = in.readInt();
        this.answerTime = in.readInt();
        this.avgAnswerTime = in.readInt();
        this.answeredCount = in.readInt();
        this.avgCorrectRate = in.readString();
        this.errorProneAnswer = in.readString();
        this.blankList = new ArrayList<ExamBlankEntity>();
        in.readList(this.blankList, ExamBlankEntity.class.getClassLoader());
        this.wrongQuestionFlag = in.readInt();
        this.favorQuestionFlag = in.readInt();
        this.realQuestionFlag = in.readInt();
        this.wrongTimes = in.readInt();
        this.updateTime = in.readLong();
        this.avgScore = in.readFloat();
    }

    /**
     * Parcelable requires this field; Android uses it to rebuild entities and arrays from a
     * Parcel.
     */
    public static final Creator<ExamQuestionEntity> CREATOR = new Creator<ExamQuestionEntity>() {
        @Override
        public ExamQuestionEntity createFromParcel(Parcel source) {
            return new ExamQuestionEntity(source);
        }

        @Override
        public ExamQuestionEntity[] newArray(int size) {
            return new ExamQuestionEntity[size];
        }
    };
}
