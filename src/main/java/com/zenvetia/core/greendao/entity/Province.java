/*
 * Holds a province's id, its name and a list of cities, and builds a list of provinces from a JSON
 * array. The parser fills only the id and the name, so the city list stays empty until setCities
 * or the list itself is changed.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 省市数据
 */

public class Province {
    private String areaId;
    private String areaName;
    /**
     * Starts as an empty list; setCities can replace it with any list, including null, which
     * getCities then returns.
     */
    private ArrayList<City> cities = new ArrayList<>();

    /**
     * Returns "" instead of null, so an id the parser could not read reads as empty.
     */
    public String getAreaId() {
        return areaId == null ? "" : areaId;
    }

    public void setAreaId(String provinceId) {
        this.areaId = provinceId;
    }

    public String getAreaName() {
        return areaName ==  null ? "" : areaName;
    }

    public void setAreaName(String provinceName) {
        this.areaName = provinceName;
    }

    public ArrayList<City> getCities() {
        return cities;
    }

    public void setCities(ArrayList<City> cities) {
        this.cities = cities;
    }

    @Override
    public String toString() {
        return "Province{" +
                "areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", cities=" + cities +
                '}';
    }


    /**
     * Never returns null; the first failing element ends the loop and the entries parsed so far
     * are returned.
     */
    public static List<Province> parseJSONArray(JSONArray jsonArray){
        List<Province> entityList = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() == 0){
            return entityList;
        }
        try {
            for (int index = 0; index < jsonArray.length(); index ++){
                Province entity = parseJSONObject(jsonArray.getJSONObject(index));
                entityList.add(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entityList;
    }

    private static Province parseJSONObject(JSONObject jsonObject){
        Province entity = new Province();
            // The JSON id is read as an int and turned into a String, so provinceId 11 is stored
            // as "11"; a missing or non-integer id leaves the field null.
            try {
                entity.setAreaId(jsonObject.getInt("provinceId") + "");
            }catch (JSONException e){

            }
            try {
                entity.setAreaName(jsonObject.getString("provinceName"));
            }catch (JSONException e){

            }
        return  entity;
    }
}
