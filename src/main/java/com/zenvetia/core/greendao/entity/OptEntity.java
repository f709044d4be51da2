/*
 * Converts org.json objects into flat OptEntity records whose public fields mirror JSON keys one
 * to one. parseJsonObject creates an instance and runs one private reader per field. Each reader
 * does a strict get for its key, and when that throws JSONException it writes 0 for an int field
 * or an empty string for a String field, so one bad key never aborts the whole object.
 * parseJsonArray applies parseJsonObject to each array element that is a JSON object and collects
 * the results in array order. Each reader touches only its own field, so their call order carries
 * no meaning.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 由 JSON 解析得到的实体类，缺失或类型不符的字段取默认值
 */
public class OptEntity implements Serializable {
  /**
   * ID
   */
  public int infoId;
  /**
   * 受众id
   */
  public int audienceid;
  /**
   * 消息类型
   */
  public int infoType;
  /**
   * 名称
   */
  public String name;
  /**
   * 内容
   */
  public String content;
  /**
   * 图片
   */
  public String infoImage;
  /**
   * 位置
   */
  public int position;
  /**
   * 跳转类别
   */
  public int skipType;
  /**
   * 跳转Id
   */
  public int skipId;
  /**
   * 跳转名称
   */
  public String skipName;
  /**
   * 开始时间
   */
  public String startTime;
  /**
   * 结束时间
   */
  public String endTime;
  /**
   * 部门
   */
  public String depart;
  /**
   * 用户类型
   */
  public int userType;
  /**
   * 学院
   */
  public String college;
  /**
   * 族
   */
  public String family;
  /**
   * 业务单元
   */
  public String businessUnit;
  /**
   * 军团
   */
  public String Corps;
  /**
   * 状态
   */
  public int state;
  /**
   * 创建时间
   */
  public String createTime;
  /**
   * 操作时间
   */
  public String operateTime;
  /**
   * 创建人
   */
  public String Creater;
  /**
   * 更新人
   */
  public String Updater;
  /**
   * 删除标志
   */
  public int deleteFlag;

  /**
   * infoId
   * @param jsonObject JSONObject
   */
  private void jsonInfoId(JSONObject jsonObject) {
        // The try wraps only the single get, so a missing "infoId" key or a value that can't be
        // read as an int lands in the catch instead of reaching parseJsonObject.
        try {
            infoId = jsonObject.getInt("infoId");
        } catch (JSONException e) {
            // For example, {"infoId":"abc"} or an object without infoId leaves infoId at 0, which
            // can't be told apart from a real 0 in the payload.
            infoId = 0;
        }
    }

  /**
   * audienceid
   * @param jsonObject JSONObject
   */
  private void jsonAudienceid(JSONObject jsonObject) {
      try {
          // Key lookup is case-sensitive, so a payload spelling the key "audienceId" would not
          // match and the field would fall back to 0.
          audienceid = jsonObject.getInt("audienceid");
      } catch (JSONException e) {
          audienceid = 0;
      }
  }

  /**
   * infoType
   * @param jsonObject JSONObject
   */
  private void jsonInfoType(JSONObject jsonObject) {
        try {
            infoType = jsonObject.getInt("infoType");
        } catch (JSONException e) {
            infoType = 0;
        }
    }

  /**
   * name
   * @param jsonObject JSONObject
   */
  private void jsonName(JSONObject jsonObject) {
        try {
            // getString throws when "name" is absent, and the fallback is an empty string rather
            // than null, so after this reader name always holds a string.
            name = jsonObject.getString("name");
        } catch (JSONException e) {
            name = "";
        }
    }

  /**
   * content
   * @param jsonObject JSONObject
   */
  private void jsonContent(JSONObject jsonObject) {
        try {
            content = jsonObject.getString("content");
        } catch (JSONException e) {
            content = "";
        }
    }

  /**
   * infoImage
   * @param jsonObject JSONObject
   */
  private void jsonInfoImage(JSONObject jsonObject) {
        try {
            infoImage = jsonObject.getString("infoImage");
        } catch (JSONException e) {
            infoImage = "";
        }
    }

  /**
   * position
   * @param jsonObject JSONObject
   */
  private void jsonPosition(JSONObject jsonObject) {
        try {
            // A fractional value such as 2.9 is not rejected; the library's int conversion
            // truncates it, so position becomes 2.
            position = jsonObject.getInt("position");
        } catch (JSONException e) {
            position = 0;
        }
    }

  /**
   * skipType
   * @param jsonObject JSONObject
   */
  private void jsonSkipType(JSONObject jsonObject) {
        try {
            skipType = jsonObject.getInt("skipType");
        } catch (JSONException e) {
            skipType = 0;
        }
    }

  /**
   * skipId
   * @param jsonObject JSONObject
   */
  private void jsonSkipId(JSONObject jsonObject) {
        try {
            skipId = jsonObject.getInt("skipId");
        } catch (JSONException e) {
            skipId = 0;
        }
    }

  /**
   * skipName
   * @param jsonObject JSONObject
   */
  private void jsonSkipName(JSONObject jsonObject) {
        try {
            skipName = jsonObject.getString("skipName");
        } catch (JSONException e) {
            skipName = "";
        }
    }

  /**
   * startTime
   * @param jsonObject JSONObject
   */
  private void jsonStartTime(JSONObject jsonObject) {
        try {
            startTime = jsonObject.getString("startTime");
        } catch (JSONException e) {
            startTime = "";
        }
    }

  /**
   * endTime
   * @param jsonObject JSONObject
   */
  private void jsonEndTime(JSONObject jsonObject) {
        try {
            endTime = jsonObject.getString("endTime");
        } catch (JSONException e) {
            endTime = "";
        }
    }

  /**
   * depart
   * @param jsonObject JSONObject
   */
  private void jsonDepart(JSONObject jsonObject) {
        try {
            depart = jsonObject.getString("depart");
        } catch (JSONException e) {
            depart = "";
        }
    }

  /**
   * userType
   * @param jsonObject JSONObject
   */
  private void jsonUserType(JSONObject jsonObject) {
        try {
            userType = jsonObject.getInt("userType");
        } catch (JSONException e) {
            userType = 0;
        }
    }

  /**
   * college
   * @param jsonObject JSONObject
   */
  private void jsonCollege(JSONObject jsonObject) {
        try {
            college = jsonObject.getString("college");
        } catch (JSONException e) {
            college = "";
        }
    }

  /**
   * family
   * @param jsonObject JSONObject
   */
  private void jsonFamily(JSONObject jsonObject) {
        try {
            family = jsonObject.getString("family");
        } catch (JSONException e) {
            family = "";
        }
    }

  /**
   * businessUnit
   * @param jsonObject JSONObject
   */
  private void jsonBusinessUnit(JSONObject jsonObject) {
        try {
            businessUnit = jsonObject.getString("businessUnit");
        } catch (JSONException e) {
            businessUnit = "";
        }
    }

  /**
   * Corps
   * @param jsonObject JSONObject
   */
  private void jsonCorps(JSONObject jsonObject) {
        try {
            // The key is "Corps" with a capital C, exactly as the field is named, so a payload
            // spelling it "corps" leaves Corps empty.
            Corps = jsonObject.getString("Corps");
        } catch (JSONException e) {
            Corps = "";
        }
    }

  /**
   * state
   * @param jsonObject JSONObject
   */
  private void jsonState(JSONObject jsonObject) {
        try {
            state = jsonObject.getInt("state");
        } catch (JSONException e) {
            state = 0;
        }
    }

  /**
   * createTime
   * @param jsonObject JSONObject
   */
  private void jsonCreateTime(JSONObject jsonObject) {
        try {
            createTime = jsonObject.getString("createTime");
        } catch (JSONException e) {
            createTime = "";
        }
    }

  /**
   * operateTime
   * @param jsonObject JSONObject
   */
  private void jsonOperateTime(JSONObject jsonObject) {
        try {
            operateTime = jsonObject.getString("operateTime");
        } catch (JSONException e) {
            operateTime = "";
        }
    }

  /**
   * Creater
   * @param jsonObject JSONObject
   */
  private void jsonCreater(JSONObject jsonObject) {
        try {
            // "Creater" and "Updater" are also looked up with an initial capital, so the JSON must
            // use those exact spellings.
            Creater = jsonObject.getString("Creater");
        } catch (JSONException e) {
            Creater = "";
        }
    }

  /**
   * Updater
   * @param jsonObject JSONObject
   */
  private void jsonUpdater(JSONObject jsonObject) {
        try {
            Updater = jsonObject.getString("Updater");
        } catch (JSONException e) {
            Updater = "";
        }
    }

  /**
   * deleteFlag
   * @param jsonObject JSONObject
   */
  private void jsonDeleteFlag(JSONObject jsonObject) {
        try {
            // A missing or unreadable value yields 0 like the other int fields, so a record
            // without the key parses as if the flag were 0.
            deleteFlag = jsonObject.getInt("deleteFlag");
        } catch (JSONException e) {
            deleteFlag = 0;
        }
    }

  /**
   * parseJsonObject
   * @param jsonObject JSONObject
   * @return OptEntity, or null when jsonObject is null
   */
  public static OptEntity parseJsonObject(JSONObject jsonObject) {
        // The result stays null unless the input is non-null, so callers must check it: a null
        // jsonObject gives null rather than an empty entity.
        OptEntity optional = null;
        if (jsonObject != null) {
          optional = new OptEntity();

          // Each reader catches its own JSONException, so one failing key does not stop the
          // readers after it. An input of {} gives every int 0 and every String an empty string.
          optional.jsonInfoId(jsonObject);
          optional.jsonAudienceid(jsonObject);
          optional.jsonInfoType(jsonObject);
          optional.jsonName(jsonObject);
          optional.jsonContent(jsonObject);
          optional.jsonInfoImage(jsonObject);
          optional.jsonPosition(jsonObject);
          optional.jsonSkipType(jsonObject);
          optional.jsonSkipId(jsonObject);
          optional.jsonSkipName(jsonObject);
          optional.jsonStartTime(jsonObject);
          optional.jsonEndTime(jsonObject);
          optional.jsonDepart(jsonObject);
          optional.jsonUserType(jsonObject);
          optional.jsonCollege(jsonObject);
          optional.jsonFamily(jsonObject);
          optional.jsonBusinessUnit(jsonObject);
          optional.jsonCorps(jsonObject);
          optional.jsonState(jsonObject);
          optional.jsonCreateTime(jsonObject);
          optional.jsonOperateTime(jsonObject);
          optional.jsonCreater(jsonObject);
          optional.jsonUpdater(jsonObject);
          optional.jsonDeleteFlag(jsonObject);
        }
        return optional;
    }

  /**
   * parseJsonArray
   * @param jsonArray JSONArray
   * @return ArrayList, empty when jsonArray is null
   */
  public static ArrayList<OptEntity> parseJsonArray(JSONArray jsonArray) {
        // The list is created before the null check, so a null jsonArray returns an empty list
        // instead of null, unlike parseJsonObject.
        ArrayList<OptEntity> list = new ArrayList<>();
        if (jsonArray != null) {
            // The length is read once, and the index then covers positions 0 through size-1.
            int size = jsonArray.length();
            OptEntity optional;
            for (int i = 0; i < size; i++) {
                try {
              // getJSONObject throws for elements that are not JSON objects, and the catch skips
              // them. For example, [{"infoId":1}, 7, {"infoId":2}] yields two entities with infoId
              // 1 and 2. Because that call throws instead of returning null, parseJsonObject never
              // receives null here and no null is added.
              optional = parseJsonObject(jsonArray.getJSONObject(i));
              list.add(optional);
                } catch (JSONException e) {
                    // entries that are not JSON objects are skipped
                }
            }
        }
        // The result has at most jsonArray.length() entries and keeps the source order of the
        // elements that were objects.
        return list;
    }

}
