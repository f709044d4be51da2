/*
 * Holds one gift record (two integer ids and eight text fields). Instances are built either from a
 * server JSON array or from an Android Parcel. parseJSONArray walks the array and hands each
 * element to parseJSONObject. That method copies each known key into a fresh instance and leaves a
 * field at its default (0 or null) when the key is absent or has the wrong type. writeToParcel and
 * the Parcel constructor form a pair, used through CREATOR, to pass the object between Android
 * components, and both must handle the fields in the same order.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGiftEntity implements Parcelable {
    private int          id;
    private int          ordDetailId;
    private String       sendDeliveryCompany;
    private String       serialNo;
    private String       fullAddress;
    private String       packageName;
    private String       status;
    private String       statusName;
    private String       giftName;
    private String       sendDeliveryNumber;

    /**
     * Used by parseJSONObject; all fields start at 0 or null and are then filled one key at a
     * time.
     */
    public MyGiftEntity() {
    }

    /**
     * Sets all ten fields at once with no checks, so null strings are stored as given.
     */
    public MyGiftEntity(int id, int ordDetailId, String sendDeliveryCompany, String serialNo, String fullAddress, String packageName, String status, String statusName, String giftName, String sendDeliveryNumber) {
        this.id = id;
        this.ordDetailId = ordDetailId;
        this.sendDeliveryCompany = sendDeliveryCompany;
        this.serialNo = serialNo;
        this.fullAddress = fullAddress;
        this.packageName = packageName;
        this.status = status;
        this.statusName = statusName;
        this.giftName = giftName;
        this.sendDeliveryNumber = sendDeliveryNumber;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: two ints, then eight
     * strings. Adding, removing or reordering a field in only one of the two methods shifts every
     * later value; for example, serialNo would receive the delivery company text.
     */
    public MyGiftEntity(Parcel in) {
        id = in.readInt();
        ordDetailId = in.readInt();
        sendDeliveryCompany = in.readString();
        serialNo = in.readString();
        fullAddress = in.readString();
        packageName = in.readString();
        status = in.readString();
        statusName = in.readString();
        giftName = in.readString();
        sendDeliveryNumber = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrdDetailId() {
        return ordDetailId;
    }

    public void setOrdDetailId(int ordDetailId) {
        this.ordDetailId = ordDetailId;
    }

    public String getSendDeliveryCompany() {
        return sendDeliveryCompany;
    }

    public void setSendDeliveryCompany(String sendDeliveryCompany) {
        this.sendDeliveryCompany = sendDeliveryCompany;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getSendDeliveryNumber() {
        return sendDeliveryNumber;
    }

    public void setSendDeliveryNumber(String sendDeliveryNumber) {
        this.sendDeliveryNumber = sendDeliveryNumber;
    }

    @Override
    public String toString() {
        return "MyGiftEntity{" +
                "id=" + id +
                ", ordDetailId=" + ordDetailId +
                ", sendDeliveryCompany='" + sendDeliveryCompany + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", fullAddress='" + fullAddress + '\'' +
                ", packageName='" + packageName + '\'' +
                ", status='" + status + '\'' +
                ", statusName='" + statusName + '\'' +
                ", giftName='" + giftName + '\'' +
                ", sendDeliveryNumber='" + sendDeliveryNumber + '\'' +
                '}';
    }

    /**
     * Lets the Android framework rebuild instances from a Parcel. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<MyGiftEntity> CREATOR = new Parcelable.Creator<MyGiftEntity>() {
        @Override
        public MyGiftEntity createFromParcel(Parcel in) {
            return new MyGiftEntity(in);
        }

        @Override
        public MyGiftEntity[] newArray(int size) {
            return new MyGiftEntity[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must mirror the Parcel constructor. writeString accepts null, so unset string
     * fields come back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(ordDetailId);
        out.writeString(sendDeliveryCompany);
        out.writeString(serialNo);
        out.writeString(fullAddress);
        out.writeString(packageName);
        out.writeString(status);
        out.writeString(statusName);
        out.writeString(giftName);
        out.writeString(sendDeliveryNumber);
    }

    /**
     * Always returns a non-null list, empty for a null or empty array. The try encloses the whole
     * loop, so an element that is not a JSON object ends parsing there: with three elements where
     * the second is a plain string, the list holds only the first.
     */
    public static List<MyGiftEntity> parseJSONArray(JSONArray jsonArray) {
        List<MyGiftEntity> list = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() == 0) {
            return  list;
        }
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                MyGiftEntity entity = parseJSONObject(jsonArray.getJSONObject(i));
                list.add(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Each key is read in its own try, so one missing or mistyped key does not stop the rest, and
     * catching Exception also absorbs unchecked errors. A null object yields an instance with
     * every field at its default.
     */
    private static MyGiftEntity parseJSONObject(JSONObject jsonObj) {
        MyGiftEntity myGiftEntity = new MyGiftEntity();
        if (jsonObj != null) {
           try {
               // getInt also converts a numeric string such as "7"; a non-numeric value leaves id
               // at 0.
               myGiftEntity.setId(jsonObj.getInt("id"));
           } catch (Exception e) {}

            try {
                myGiftEntity.setOrdDetailId(jsonObj.getInt("ordDetailId"));
            } catch (Exception e) {}
            try {
                myGiftEntity.setSendDeliveryCompany(jsonObj.getString("sendDeliveryCompany"));
            } catch (Exception e) {}
            try {
                myGiftEntity.setSerialNo(jsonObj.getString("serialNo"));
            } catch (Exception e) {}
            try {
                myGiftEntity.setFullAddress(jsonObj.getString("fullAddress"));
            } catch (Exception e) {}
            try {
                myGiftEntity.setPackageName(jsonObj.getString("packageName"));
            } catch (Exception e) {}
            try {
                myGiftEntity.setStatus(jsonObj.getString("status"));
            } catch (Exception e) {}
            try {
                myGiftEntity.setStatusName(jsonObj.getString("statusName"));
            } catch (Exception e) {}
            try {
                myGiftEntity.setGiftName(jsonObj.getString("giftName"));
            } catch (Exception e) {}
            try {
                myGiftEntity.setSendDeliveryNumber(jsonObj.getString("sendDeliveryNumber"));
            } catch (Exception e) {}
        }

        return myGiftEntity;
    }
}
