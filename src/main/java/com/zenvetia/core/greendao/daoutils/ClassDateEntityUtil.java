/*
 * Parses a JSON array of day strings into ClassDateEntity objects, each holding the parsed Date.
 * Parse failures are logged, not thrown.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.ClassDateEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ClassDateEntityUtil {

    /**
     * The pattern is year-month-day with dashes. A SimpleDateFormat built this way uses the
     * default locale and time zone, so each Date is midnight local time on that day.
     */
    private static final SimpleDateFormat TASK_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Returns an empty list, never null, for a null or empty array; getString throws for a null
     * element, and that aborts the whole call.
     */
    public static List<ClassDateEntity> parseFromJsonArray(JSONArray jsonArray) throws JSONException {
        List<ClassDateEntity> list = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() >= 1) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String classDateStr = jsonArray.getString(i);
                list.add(parseFromJsonString(classDateStr));
            }
        }
        return list;
    }

    /**
     * A string that fails to parse still yields an entity, but its class date is never set; only a
     * null string gives a null entity.
     */
    private static ClassDateEntity parseFromJsonString(String classDateStr) {
        ClassDateEntity entity = null;
        if (classDateStr != null) {
            entity = new ClassDateEntity();
            try {
                entity.setClassDate(TASK_DATE_FORMAT.parse(classDateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return entity;
    }
}
