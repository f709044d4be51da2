/*
 * Holds one question record with its author, reward and answer counts, tags, media, the accepted
 * answer and other answers. It builds the record from org.json data and moves it across Android
 * Parcels. parseJsonObject fills each field in its own try block, preferring a top-level key and
 * otherwise reading the same key from a nested "metadata" object; nested answers are handed to
 * AnswerEntity's parsers. writeToParcel and the Parcel constructor must write and read fields in
 * exactly the same order, and CREATOR is what the framework calls to rebuild instances from that
 * stream.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskEntity implements Parcelable {

    /**
     * Paging values are read only from the top level of the parsed object, with no metadata
     * fallback.
     */
    public int countPerPage;
    public int pageIndex;
    public int pageCount;
    public int totalCount;

    public int questionId;
    public String content;
    public int scores;//悬赏的积分
    public int answerCount;//答案数量
    public int disCount;
    public int userId;
    public String userNickname;
    public String imageUrl;
    public String tags;//标签
    public int gradeCode;//学科
    public String gradeName;
    public int isVip;
    public String createTime;
    public String modifyTime;
    public String operateTime;
    /**
     * True only when the source integer is exactly 1; any other value or a missing key gives
     * false.
     */
    public boolean isAnswer;
    public int answerId;
    /**
     * Parsed from a top-level "answer" object. It is carried through a Parcel with
     * writeSerializable, which relies on AnswerEntity being Serializable.
     */
    public AnswerEntity answer;
    /**
     * Same rule as isAnswer: only the integer 1 yields true.
     */
    public boolean isEnd;
    public String userMobile;

    public List<ImageLinkEntity> mediaLinks;//图片链接列表
    public List<AnswerEntity> resultList;//其他回答信息

    /**
     * Kept as the raw JSONArray rather than parsed; it crosses a Parcel as its JSON text.
     */
    public JSONArray medalList;

    /**
     * Returns null only for null input. Every other object gives an entity whose unmatched fields
     * keep 0, null or false, because each try block swallows its own JSONException and parsing
     * moves on to the next key.
     */
    public static AskEntity parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        AskEntity entity = new AskEntity();
        try {
            entity.countPerPage = jsonObject.getInt("countPerPage");
        } catch (JSONException e) {
        }

        try {
            entity.pageIndex = jsonObject.getInt("pageIndex");
        } catch (JSONException e) {
        }

        try {
            entity.pageCount = jsonObject.getInt("pageCount");
        } catch (JSONException e) {
        }

        try {
            entity.totalCount = jsonObject.getInt("totalCount");
        } catch (JSONException e) {
        }

        try {

            // A top-level key wins, otherwise "metadata" supplies it. A top-level value that
            // cannot be read as the wanted type throws before the fallback is reached, and a
            // missing "metadata" also throws, leaving the default. Example:
            // {"metadata":{"questionId":12,"scores":5}} sets questionId 12 and scores 5.
            if (jsonObject.has("questionId")) {
                entity.questionId = jsonObject.getInt("questionId");
            } else {
                entity.questionId = jsonObject.getJSONObject("metadata").getInt("questionId");
            }

        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("content")) {
                entity.content = jsonObject.getString("content");
            } else {
                entity.content = jsonObject.getJSONObject("metadata").getString("content");
            }
        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("scores")) {
                entity.scores = jsonObject.getInt("scores");
            } else {
                entity.scores = jsonObject.getJSONObject("metadata").getInt("scores");
            }
        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("answerCount")) {
                entity.answerCount = jsonObject.getInt("answerCount");
            } else {
                entity.answerCount = jsonObject.getJSONObject("metadata").getInt("answerCount");
            }
        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("disCount")) {
                entity.disCount = jsonObject.getInt("disCount");
            } else {
                entity.disCount = jsonObject.getJSONObject("metadata").getInt("disCount");
            }
        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("userId")) {
                entity.userId = jsonObject.getInt("userId");
            } else {
                entity.userId = jsonObject.getJSONObject("metadata").getInt("userId");
            }
        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("userNickname")) {
                entity.userNickname = jsonObject.getString("userNickname");
            } else {
                entity.userNickname = jsonObject.getJSONObject("metadata").getString("userNickname");
            }
        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("imageUrl")) {
                entity.imageUrl = jsonObject.getString("imageUrl");
            } else {
                entity.imageUrl = jsonObject.getJSONObject("metadata").getString("imageUrl");
            }
        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("tags")) {
                entity.tags = jsonObject.getString("tags");
            } else {
                entity.tags = jsonObject.getJSONObject("metadata").getString("tags");
            }

        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("gradeCode")) {
                entity.gradeCode = jsonObject.getInt("gradeCode");
            } else {
                entity.gradeCode = jsonObject.getJSONObject("metadata").getInt("gradeCode");
            }

        } catch (JSONException e) {
        }

        try {
            // Read only from the top level; unlike most fields here it has no metadata fallback.
            entity.gradeName = jsonObject.getString("gradeName");
        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("userMobile")) {
                entity.userMobile = jsonObject.getString("userMobile");
            } else {
                entity.userMobile = jsonObject.getJSONObject("metadata").getString("userMobile");
            }
        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("isVip")) {
                entity.isVip = jsonObject.getInt("isVip");
            } else {
                entity.isVip = jsonObject.getJSONObject("metadata").getInt("isVip");
            }
        } catch (JSONException e) {
        }

        try {
            // A missing or non-object "answer" throws and leaves answer null. Otherwise
            // AnswerEntity applies its own top-level-then-metadata lookup to the nested object.
            entity.answer = AnswerEntity.parseJsonObject(jsonObject.getJSONObject("answer"));
        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("createTime")) {
                entity.createTime = jsonObject.getString("createTime");
            } else {
                entity.createTime = jsonObject.getJSONObject("metadata").getString("createTime");
            }

        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("modifyTime")) {
                entity.modifyTime = jsonObject.getString("modifyTime");
            } else {
                entity.modifyTime = jsonObject.getJSONObject("metadata").getString("modifyTime");
            }

        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("operateTime")) {
                entity.operateTime = jsonObject.getString("operateTime");
            } else {
                entity.operateTime = jsonObject.getJSONObject("metadata").getString("operateTime");
            }

        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("isAnswer")) {
                // Only the integer 1 becomes true.
                entity.isAnswer = jsonObject.getInt("isAnswer") == 1;
            } else {
                entity.isAnswer = jsonObject.getJSONObject("metadata").getInt("isAnswer") == 1;
            }

        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("answerId")) {
                entity.answerId = jsonObject.getInt("answerId");
            } else {
                entity.answerId = jsonObject.getJSONObject("metadata").getInt("answerId");
            }
        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("isEnd")) {
                entity.isEnd = jsonObject.getInt("isEnd") == 1;
            } else {
                entity.isEnd = jsonObject.getJSONObject("metadata").getInt("isEnd") == 1;
            }

        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("mediaLinks")) {
                entity.mediaLinks = ImageLinkEntity.parseJsonArray(jsonObject.getJSONArray("mediaLinks"));
            } else {
                entity.mediaLinks = ImageLinkEntity.parseJsonArray(jsonObject.getJSONObject("metadata").getJSONArray("mediaLinks"));
            }

        } catch (JSONException e) {
        }

        try {
            // AnswerEntity.parseJsonArray returns null for an empty array, so an empty
            // "resultList" leaves this field null, just like a missing one.
            entity.resultList = AnswerEntity.parseJsonArray(jsonObject.getJSONArray("resultList"));
        } catch (JSONException e) {
        }

        try {
            // Stored without conversion; no metadata fallback.
            entity.medalList = jsonObject.getJSONArray("medalList");
        } catch (JSONException e) {
        }

        return entity;
    }

    @Override
    public String toString() {
        // Debug text from the current field values; unset strings show as "null".
        return "AskEntity{" +
                "countPerPage=" + countPerPage +
                ", pageIndex=" + pageIndex +
                ", pageCount=" + pageCount +
                ", totalCount=" + totalCount +
                ", questionId=" + questionId +
                ", content='" + content + '\'' +
                ", scores=" + scores +
                ", answerCount=" + answerCount +
                ", userId=" + userId +
                ", userNickname='" + userNickname + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", tags='" + tags + '\'' +
                ", gradeCode=" + gradeCode +
                ", isVip=" + isVip +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", operateTime='" + operateTime + '\'' +
                ", isAnswer=" + isAnswer +
                ", answerId=" + answerId +
                ", answer=" + answer +
                ", isEnd=" + isEnd +
                ", userMobile='" + userMobile + '\'' +
                ", mediaLinks=" + mediaLinks +
                ", resultList=" + resultList +
                '}';
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Framework hook used to rebuild instances: createFromParcel reads through the protected
     * constructor, and newArray sizes arrays of this type.
     */
    public static final Creator<AskEntity> CREATOR = new Creator<AskEntity>()
    {
        @Override
        public AskEntity createFromParcel(Parcel source)
        {
            return new AskEntity(source);
        }

        @Override
        public AskEntity[] newArray(int size)
        {
            return new AskEntity[size];
        }
    };




    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Write order is a contract with the Parcel constructor below. Adding, removing or
        // reordering a write without the matching read shifts every later value.
        parcel.writeInt(this.countPerPage);
        parcel.writeInt(this.pageIndex);
        parcel.writeInt(this.pageCount);
        parcel.writeInt(this.totalCount);
        parcel.writeInt(this.questionId);
        parcel.writeString(this.content);
        parcel.writeInt(this.scores);
        parcel.writeInt(this.answerCount);
        parcel.writeInt(this.disCount);
        parcel.writeInt(this.userId);
        parcel.writeString(this.userNickname);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.tags);
        parcel.writeInt(this.gradeCode);
        parcel.writeString(this.gradeName);
        parcel.writeInt(this.isVip);
        parcel.writeString(this.createTime);
        parcel.writeString(this.modifyTime);
        parcel.writeString(this.operateTime);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        parcel.writeByte(this.isAnswer ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.answerId);
        parcel.writeSerializable(this.answer);
        parcel.writeByte(this.isEnd ? (byte) 1 : (byte) 0);
        parcel.writeString(this.userMobile);
        parcel.writeList(this.mediaLinks);
        parcel.writeList(this.resultList);
        // A null medalList is written as an empty string. On reading, new JSONArray("") throws and
        // the catch leaves medalList null, so null round-trips as null while an empty array
        // round-trips as "[]".
        parcel.writeString(null != medalList ? medalList.toString() : "");

    }

    /**
     * Public no-argument constructor, used by parseJsonObject; the Parcel constructor exists
     * alongside it for CREATOR.
     */
    public AskEntity() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; strings written as null come
     * back as null.
     */
    protected AskEntity(Parcel in)
    {
        this.countPerPage = in.readInt();
        this.pageIndex = in.readInt();
        this.pageCount = in.readInt();
        this.totalCount = in.readInt();
        this.questionId = in.readInt();
        this.content = in.readString();
        this.scores = in.readInt();
        this.answerCount = in.readInt();
        this.disCount = in.readInt();
        this.userId = in.readInt();
        this.userNickname = in.readString();
        this.imageUrl = in.readString();
        this.tags = in.readString();
        this.gradeCode = in.readInt();
        this.gradeName = in.readString();
        this.isVip = in.readInt();
        this.createTime = in.readString();
        this.modifyTime = in.readString();
        this.operateTime = in.readString();
        this.isAnswer = in.readByte() != 0;
        this.answerId = in.readInt();
        this.answer = (AnswerEntity) in.readSerializable();
        this.isEnd = in.readByte() != 0;
        this.userMobile = in.readString();
        // The lists are created before readList fills them, so after unparceling mediaLinks and
        // resultList are never null, even if null was written. The element class loaders let the
        // Parcel instantiate the element types.
        this.mediaLinks = new ArrayList<>();
        in.readList(this.mediaLinks, ImageLinkEntity.class.getClassLoader());
        this.resultList = new ArrayList<>();
        in.readList(this.resultList, AnswerEntity.class.getClassLoader());
        // Any text that is not a valid JSON array is caught here and leaves medalList null.
        try {
            this.medalList = new JSONArray(in.readString());
        } catch (JSONException e) {
        }
    }
}
