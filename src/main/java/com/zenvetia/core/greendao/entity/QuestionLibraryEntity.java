/*
 * Turns JSON question-library records into QuestionLibraryEntity objects that carry an id, a name
 * and a selection flag. parseFromJsonArray calls parseFromJsonObject once per element, in index
 * order. The per-item parse tolerates missing keys, while a non-object element aborts the whole
 * array parse with a JSONException.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionLibraryEntity implements Serializable {

    private int questionLibId; /**题库id*/
    private String questionLibName; /**题库名称*/
    /**
     * Never read from JSON; it starts false and changes only through setChecked.
     */
    private boolean isChecked;  //是否选中

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getQuestionLibId() {
        return questionLibId;
    }

    public void setQuestionLibId(int questionLibId) {
        this.questionLibId = questionLibId;
    }

    public String getQuestionLibName() {
        return questionLibName;
    }

    public void setQuestionLibName(String questionLibName) {
        this.questionLibName = questionLibName;
    }

    /**
     * 从json数据解析集合
     */
    public static List<QuestionLibraryEntity> parseFromJsonArray(JSONArray array) throws JSONException {
        List<QuestionLibraryEntity> results = new ArrayList<>();
        if (array == null || array.length() < 1) {
            return results;
        } else {
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws when an element is not an object, and that exception leaves
                // this method, discarding the items already parsed.
                results.add(parseFromJsonObject(array.getJSONObject(i)));
            }
        }
        return results;
    }

    /**
     * 解析具体的item
     */
    public static QuestionLibraryEntity parseFromJsonObject(JSONObject item) {
        QuestionLibraryEntity entity = null;
        if (item != null) {
            entity = new QuestionLibraryEntity();
            // Each key is read in its own try block, so a missing questionLibId leaves 0 and a
            // missing questionLibName leaves null, with only a stack trace printed.
            try {
                entity.setQuestionLibId(item.getInt("questionLibId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setQuestionLibName(item.getString("questionLibName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return entity;
    }
}
