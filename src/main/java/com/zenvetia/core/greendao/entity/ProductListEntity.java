/*
 * Holds one product entry and builds lists of them from a JSON array, with each object's keys
 * copied into fields by setters. The class can also travel through an Android Parcel:
 * writeToParcel writes all sixteen fields and the Parcel constructor reads them back in the same
 * sequence. Parsing tolerates incomplete objects, since each key is read on its own and a missing
 * or mistyped key leaves that field at its default of 0 or null. Nothing here checks the values,
 * so a price, count or flag is stored exactly as the server sent it.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表实体
 */

public class ProductListEntity implements Parcelable{
    private int prodId;//商品编号
    private int prodPrice;//商品价格
    private int isSellOut;//是否售空
    private int button;//按钮
    private int myItemId;//我的商品id
    private int count;//商品数量
    private int isUse;//是否启用
    private int isOffSale;//是否下架
    /**
     * The String fields start as null and stay null whenever parseJSONObject cannot read their
     * key, so callers must allow for null in any of them.
     */
    private String prodFee;//商品邮费
    private String prodImage;//商品图片
    private String prodName;//商品名称
    private String prodThumbImage;//商品缩略图
    private String prodRealInventory;//商品实际库存
    private String prodDeactivateTime;//商品失效时间
    private String validDay;//可用天数
    private String prodRemark;//商品备注

    /**
     * Used by parseJSONObject, which starts from this all-default instance and fills only the keys
     * it can read.
     */
    public ProductListEntity(){

    }

    /**
     * Reads the eight ints first and then the eight Strings, in exactly the order writeToParcel
     * writes them; a field added or moved on one side must be matched on the other, or every later
     * value is read from the wrong slot.
     */
    protected ProductListEntity(Parcel in) {
        prodId = in.readInt();
        prodPrice = in.readInt();
        isSellOut = in.readInt();
        button = in.readInt();
        myItemId = in.readInt();
        count = in.readInt();
        isUse = in.readInt();
        isOffSale = in.readInt();
        prodFee = in.readString();
        prodImage = in.readString();
        prodName = in.readString();
        prodThumbImage = in.readString();
        prodRealInventory = in.readString();
        prodDeactivateTime = in.readString();
        validDay = in.readString();
        prodRemark = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; createFromParcel hands
     * the Parcel to the protected constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<ProductListEntity> CREATOR = new Creator<ProductListEntity>() {
        @Override
        public ProductListEntity createFromParcel(Parcel in) {
            return new ProductListEntity(in);
        }

        @Override
        public ProductListEntity[] newArray(int size) {
            return new ProductListEntity[size];
        }
    };

    public int getProdId() {
        return prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public int getProdPrice() {
        return prodPrice;
    }

    public void setProdPrice(int prodPrice) {
        this.prodPrice = prodPrice;
    }

    public String getProdFee() {
        return prodFee;
    }

    public void setProdFee(String prodFee) {
        this.prodFee = prodFee;
    }

    public String getProdImage() {
        return prodImage;
    }

    public void setProdImage(String prodImage) {
        this.prodImage = prodImage;
    }

    public int getIsSellOut() {
        return isSellOut;
    }

    public void setIsSellOut(int isSellOut) {
        this.isSellOut = isSellOut;
    }

    public String getProdThumbImage() {
        return prodThumbImage;
    }

    public void setProdThumbImage(String prodThumbImage) {
        this.prodThumbImage = prodThumbImage;
    }

    public String getProdRealInventory() {
        return prodRealInventory;
    }

    public void setProdRealInventory(String prodRealInventory) {
        this.prodRealInventory = prodRealInventory;
    }

    public String getProdDeactivateTime() {
        return prodDeactivateTime;
    }

    public void setProdDeactivateTime(String prodDeactivateTime) {
        this.prodDeactivateTime = prodDeactivateTime;
    }

    public String getProdRemark() {
        return prodRemark;
    }

    public void setProdRemark(String prodRemark) {
        this.prodRemark = prodRemark;
    }

    public int getButton() {
        return button;
    }

    public void setButton(int button) {
        this.button = button;
    }

    public int getMyItemId() {
        return myItemId;
    }

    public void setMyItemId(int myItemId) {
        this.myItemId = myItemId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public int getIsOffSale() {
        return isOffSale;
    }

    public void setIsOffSale(int isOffSale) {
        this.isOffSale = isOffSale;
    }

    public String getValidDay() {
        return validDay;
    }

    public void setValidDay(String validDay) {
        this.validDay = validDay;
    }

    @Override
    public String toString() {
        // Int fields print bare and String fields print inside single quotes, so a null String
        // shows as 'null'.
        return "ProductListEntity{"
                + "prodId="
                + prodId
                + ", prodPrice="
                + prodPrice
                + ", isSellOut="
                + isSellOut
                + ", button="
                + button
                + ", myItemId="
                + myItemId
                + ", count="
                + count
                + ", isUse="
                + isUse
                + ", isOffSale="
                + isOffSale
                + ", prodFee='"
                + prodFee
                + '\''
                + ", prodImage='"
                + prodImage
                + '\''
                + ", prodName='"
                + prodName
                + '\''
                + ", prodThumbImage='"
                + prodThumbImage
                + '\''
                + ", prodRealInventory='"
                + prodRealInventory
                + '\''
                + ", prodDeactivateTime='"
                + prodDeactivateTime
                + '\''
                + ", validDay='"
                + validDay
                + '\''
                + ", prodRemark='"
                + prodRemark
                + '\''
                + '}';
    }

    /**
     * Always returns a list, never null: an empty list for a null or empty array, or one entity
     * per element up to the first element that fails.
     */
    public static ArrayList<ProductListEntity> parseJSONArray(JSONArray jsonArray){
        ArrayList<ProductListEntity> entityList = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() == 0){
            return entityList;
        }
        // The try encloses the whole loop, so the first JSONException stops parsing and the
        // entries gathered so far are returned; for an array of three where index 1 is not an
        // object, the result holds only element 0.
        try {
            for (int index = 0; index < jsonArray.length(); index ++){
                ProductListEntity entity = parseJSONObject(jsonArray.getJSONObject(index));
                entityList.add(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entityList;
    }

    /**
     * Always returns a new entity; a null argument yields one with every field at its default.
     */
    private static ProductListEntity parseJSONObject(JSONObject jsonObject){
        ProductListEntity entity = new ProductListEntity();
        if (jsonObject != null){
            // Each key sits in its own try with an empty catch, so a missing key such as
            // "prodPrice" leaves only that field at 0 while the remaining keys are still read.
            try {
                entity.setProdId(jsonObject.getInt("prodId"));
            }catch (JSONException e){

            }
            try {
                entity.setProdName(jsonObject.getString("prodName"));
            }catch (JSONException e){

            }
            try {
                entity.setProdPrice(jsonObject.getInt("prodPrice"));
            }catch (JSONException e){

            }
            try {
                entity.setProdFee(jsonObject.getString("prodFee"));
            }catch (JSONException e){

            }
            try {
                entity.setProdImage(jsonObject.getString("prodImage"));
            }catch (JSONException e){

            }
            try {
                entity.setIsSellOut(jsonObject.getInt("isSellOut"));
            }catch (JSONException e){

            }
            try {
                entity.setProdThumbImage(jsonObject.getString("prodThumbImage"));
            }catch (JSONException e){

            }
            try {
                entity.setProdRealInventory(jsonObject.getString("prodRealInventory"));
            }catch (JSONException e){

            }
            try {
                entity.setProdDeactivateTime(jsonObject.getString("prodDeactivateTime"));
            }catch (JSONException e){

            }
            try {
                entity.setProdRemark(jsonObject.getString("prodRemark"));
            }catch (JSONException e){

            }
            try {
                entity.setButton(jsonObject.getInt("button"));
            }catch (JSONException e){

            }
            try {
                entity.setMyItemId(jsonObject.getInt("myItemId"));
            }catch (JSONException e){

            }
            try {
                entity.setCount(jsonObject.getInt("count"));
            }catch (JSONException e){

            }
            try {
                entity.setIsUse(jsonObject.getInt("isUse"));
            }catch (JSONException e){

            }
            try {
                entity.setIsOffSale(jsonObject.getInt("isOffSale"));
            }catch (JSONException e){

            }
            try {
                entity.setValidDay(jsonObject.getString("validDay"));
            }catch (JSONException e){

            }
        }
        return  entity;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used; the order here is the contract the Parcel constructor
     * depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(prodId);
        dest.writeInt(prodPrice);
        dest.writeInt(isSellOut);
        dest.writeInt(button);
        dest.writeInt(myItemId);
        dest.writeInt(count);
        dest.writeInt(isUse);
        dest.writeInt(isOffSale);
        dest.writeString(prodFee);
        dest.writeString(prodImage);
        dest.writeString(prodName);
        dest.writeString(prodThumbImage);
        dest.writeString(prodRealInventory);
        dest.writeString(prodDeactivateTime);
        dest.writeString(validDay);
        dest.writeString(prodRemark);
    }
}
