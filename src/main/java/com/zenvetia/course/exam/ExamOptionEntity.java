/*
 * One option of a choice question: parsed from JSON, passed between components as a Parcelable,
 * and checked or unchecked through ChoiceQuestionInterface. Only sequence, title, content and
 * correct come from JSON. optionChecked and optionEnable are local state that is also written to
 * the parcel.
 */
package com.zenvetia.course.exam;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.core.IKeepEntity;
import com.zenvetia.course.exam.question.ChoiceQuestionInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamOptionEntity implements Parcelable,ChoiceQuestionInterface,IKeepEntity {
    public int sequence; //选项标号
    public String optionTitle; //选项标题
    public String optionContent; //内容
    /**
     * Read with optInt, so a missing key gives 0.
     */
    public int correct; //是否正确

    //以下字段不随服务器数据
    public boolean optionChecked;
    /**
     * Starts enabled; optionChecked starts false.
     */
    public boolean optionEnable = true; //选项是否可选

    public ExamOptionEntity() {
    }

    /**
     * Fields are read in the exact order writeToParcel writes them: int, string, string, int,
     * byte, byte; changing one side alone shifts every later field.
     */
    protected ExamOptionEntity(Parcel in) {
        sequence = in.readInt();
        optionTitle = in.readString();
        optionContent = in.readString();
        correct = in.readInt();
        optionChecked = in.readByte() != 0;
        optionEnable = in.readByte() != 0;
    }

    public static final Creator<ExamOptionEntity> CREATOR = new Creator<ExamOptionEntity>() {
        @Override
        public ExamOptionEntity createFromParcel(Parcel in) {
            return new ExamOptionEntity(in);
        }

        @Override
        public ExamOptionEntity[] newArray(int size) {
            return new ExamOptionEntity[size];
        }
    };

    /**
     * A null object yields an option with all default values. Missing string keys come back from
     * optString as empty strings, and missing ints from optInt as 0.
     */
    public static ExamOptionEntity parseJsonObject(JSONObject jsOption) {
        ExamOptionEntity optionEntity = new ExamOptionEntity();
        if (null != jsOption) {
            optionEntity.sequence = jsOption.optInt("sequence");
            optionEntity.optionTitle = jsOption.optString("optionTitle");
            optionEntity.optionContent = jsOption.optString("optionContent");
            optionEntity.correct = jsOption.optInt("correct");
        }
        return optionEntity;
    }

    /**
     * Always returns a list, empty for a null array. Entries that are not objects come back from
     * optJSONObject as null and become default options, so the list length equals the array
     * length.
     */
    public static List<ExamOptionEntity> parseJsonArray(JSONArray jsArrayOption) {
        List<ExamOptionEntity> optionList = new ArrayList<>();
        if (jsArrayOption != null) {
            int optionAmount = jsArrayOption.length();
            if (optionAmount >= 1) {
                for (int j = 0; j < optionAmount; j++) {
                    JSONObject jsOption = jsArrayOption.optJSONObject(j);
                    ExamOptionEntity optionEntity = parseJsonObject(jsOption);
                    optionList.add(optionEntity);
                }
            }
        }
        return optionList;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sequence);
        dest.writeString(optionTitle);
        dest.writeString(optionContent);
        dest.writeInt(correct);
        // Booleans are stored as 1 or 0; the reading constructor treats any non-zero byte as true.
        dest.writeByte((byte) (optionChecked ? 1 : 0));
        dest.writeByte((byte) (optionEnable ? 1 : 0));
    }

    @Override
    public void checked(boolean checked) {
        optionChecked = checked;
    }

    @Override
    public boolean isChecked() {
        return optionChecked;
    }


}
