/*
 * Describes a mentioned user and converts it between JSON, Gson and Parcel forms. Gson fills all
 * six fields and accepts an alternate key for four of them, while the hand-written org.json
 * methods read and write only userId and userNickname. The list helpers apply the single-object
 * converters to each element and drop entries that convert to null. writeToParcel and the Parcel
 * constructor use the same field order, and CREATOR rebuilds instances through that constructor.
 */
package com.zenvetia.core.span.at;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述：@的人员信息类
 */


public class AtUserEntity implements Parcelable {
    /**
     * Gson reads this field from either "userId" or "id" and writes it as "userId"; the same rule
     * applies to the other fields with alternate names below.
     */
    @SerializedName(alternate = {"id"}, value = "userId")
    public int userId; //用户id

    @SerializedName(alternate = {"nickname"}, value = "userNickname")
    public String userNickName; //昵称

    @SerializedName(alternate = {"imageUrl"}, value = "userImg")
    private String userImg; //图片url

    @SerializedName("userCharacter")
    private String userCharacter;

    @SerializedName("isVip")
    private int isVip;

    @SerializedName(alternate = {"trueName"}, value = "userName")
    private String userName;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserCharacter() {
        return userCharacter;
    }

    public void setUserCharacter(String userCharacter) {
        this.userCharacter = userCharacter;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public AtUserEntity() {
        super();
    }

    /**
     * Null input gives null. Otherwise only the id and the nickname are copied, so the image,
     * character, VIP flag and name keep their defaults of 0 or null.
     */
    public static AtUserEntity parseJsonObject(JSONObject object) {
        if (object == null) {
            return null;
        }
        AtUserEntity atUserEntity = new AtUserEntity();
        atUserEntity.userId = JsonUtils.optInt(object, "userId");
        atUserEntity.userNickName = JsonUtils.optString(object, "userNickname");
        return atUserEntity;
    }

    /**
     * Returns null for a null or empty array, not an empty list. Elements that are not objects are
     * dropped, because optJSONObject gives null for them and parseJsonObject passes that null on;
     * for [{…}, 5, {…}] the result holds two entries.
     */
    public static ArrayList<AtUserEntity> parseJsonArray(JSONArray array) {
        ArrayList<AtUserEntity> arrayList = new ArrayList<>();
        if (array == null)
            return null;
        int length = array.length();
        if (length != 0) {
            for (int i = 0; i < length; i++) {
                JSONObject object = array.optJSONObject(i);
                AtUserEntity atUserEntity = parseJsonObject(object);
                if (atUserEntity != null) {
                    arrayList.add(atUserEntity);
                }
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Writes only userId and userNickname. A JSONException is printed, and the partly filled
     * object is still returned.
     */
    public static JSONObject parseEntity2Json(AtUserEntity atUserEntity) {

        if (atUserEntity == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", atUserEntity.userId);
            jsonObject.put("userNickname", atUserEntity.userNickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Unlike parseJsonArray, an empty input gives an empty JSON array rather than null, and null
     * elements are skipped.
     */
    public static JSONArray parseList2Json(List<AtUserEntity> atList) {

        JSONArray array = new JSONArray();
        if (CollectionUtil.isEmpty(atList))
            return array;
        for (AtUserEntity atEntity : atList) {
            JSONObject objJson = parseEntity2Json(atEntity);
            if (objJson != null) {
                array.put(objJson);
            }
        }

        return array;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (int, string, string, string, int, string) must match the reads in the
        // Parcel constructor.
        dest.writeInt(this.userId);
        dest.writeString(this.userNickName);
        dest.writeString(this.userImg);
        dest.writeString(this.userCharacter);
        dest.writeInt(this.isVip);
        dest.writeString(this.userName);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; changing the order on
     * either side scrambles the fields.
     */
    protected AtUserEntity(Parcel in) {
        this.userId = in.readInt();
        this.userNickName = in.readString();
        this.userImg = in.readString();
        this.userCharacter = in.readString();
        this.isVip = in.readInt();
        this.userName = in.readString();
    }

    public static final Creator<AtUserEntity> CREATOR = new Creator<AtUserEntity>() {
        @Override
        public AtUserEntity createFromParcel(Parcel source) {
            return new AtUserEntity(source);
        }

        @Override
        public AtUserEntity[] newArray(int size) {
            return new AtUserEntity[size];
        }
    };
}
