package com.zenvetia.course.exam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One fill-in-the-blank item: id, reference answer, student answer and whether it was correct.
 */
public class ExamBlankEntity implements Serializable {
    public int id;
    public String answer;
    public String studentAnswer;
    public boolean correct;

    public static ExamBlankEntity parseJsonObject(JSONObject object) {
        ExamBlankEntity entity = new ExamBlankEntity();
        // A null object yields id 0, null answer strings and correct false.
        if (object != null) {
            if (!object.isNull("id")) {
                entity.id = object.optInt("id");
            }
            if (!object.isNull("answer")) {
                entity.answer = object.optString("answer");
            } else {
                // Missing or JSON-null strings become "", so a parsed object never leaves
                // studentAnswer null.
                entity.answer = "";
            }
            if (!object.isNull("studentAnswer")) {
                entity.studentAnswer = object.optString("studentAnswer");
            } else {
                entity.studentAnswer = "";
            }
            if (!object.isNull("correct")) {
                // Only the value 1 counts as correct. Any other number is false.
                entity.correct = object.optInt("correct") == 1;
            } else {
                entity.correct = false;
            }
        }
        return entity;
    }

    public static List<ExamBlankEntity> parseJsonArray(JSONArray jsonArray) {
        List<ExamBlankEntity> entities = new ArrayList<>();

        if (jsonArray != null) {
            int length = jsonArray.length();
            if (length >= 1) {
                for (int i = 0; i < length; i++) {
                    // Elements that are not objects still add a default entity, which keeps list
                    // positions aligned with the array.
                    ExamBlankEntity entity = parseJsonObject(jsonArray.optJSONObject(i));
                    entities.add(entity);
                }
            }
        }
        return entities;
    }

    @Override
    public boolean equals(Object o) {
        ExamBlankEntity entity = (ExamBlankEntity) o;
        if (o == null) {
            return false;
        } else {
            // Equality uses only id and studentAnswer.
            return id == entity.id && (studentAnswer == null ? entity.studentAnswer == null
                    : studentAnswer.equals(entity.studentAnswer));
        }
    }
}
