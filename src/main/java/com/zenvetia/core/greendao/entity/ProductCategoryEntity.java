/*
 * Groups a product category's id, type and name with its product list, built either from JSON or
 * from a Parcel. parseJSONArray maps each array element through the private parseJSONObject, which
 * hands the nested productList to ProductListEntity.parseJSONArray. writeToParcel writes the four
 * fields in a fixed order and the Parcel constructor reads them back in that order, so the two
 * must change together.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductCategoryEntity implements Parcelable {
    private int categoryId;
    private String categoryType;
    private String categoryName;

    /**
     * Stays null when productList is absent from the JSON. It is parceled as a typed list through
     * ProductListEntity.CREATOR.
     */
    private ArrayList<ProductListEntity> productList;

    public ProductCategoryEntity() {

    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ArrayList<ProductListEntity> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<ProductListEntity> productList) {
        this.productList = productList;
    }

    @Override
    public String toString() {
        return "ProductCategoryEntity{" +
                "categoryId=" + categoryId +
                ", categoryType='" + categoryType + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", productList=" + productList +
                '}';
    }

    /**
     * Always returns a list, empty for a null or empty array, unlike the other entity parsers,
     * which return null. The try wraps the whole loop, so the first element that isn't a JSON
     * object stops parsing and the categories already added are returned.
     */
    public static List<ProductCategoryEntity> parseJSONArray(JSONArray jsonArray) {
        List<ProductCategoryEntity> list = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() == 0) {
            return list;
        }
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ProductCategoryEntity categoryEntity = parseJSONObject(jsonObject);
                list.add(categoryEntity);
            }
        } catch (JSONException e) {
        }
        return list;
    }

    /**
     * Never returns null: a null argument yields an entity with every field at its default. Each
     * key is read separately, so one bad key leaves only its own field unset.
     */
    private static ProductCategoryEntity parseJSONObject(JSONObject jsonObject) {
        ProductCategoryEntity categoryEntity = new ProductCategoryEntity();

        if (jsonObject != null) {
            try {
                categoryEntity.setCategoryId(jsonObject.getInt("categoryId"));
            } catch (JSONException e) {

            }
            try {
                categoryEntity.setCategoryType(jsonObject.getString("categoryType"));
            } catch (JSONException e) {

            }
            try {
                categoryEntity.setCategoryName(jsonObject.getString("categoryName"));
            } catch (JSONException e) {

            }
            try {
                categoryEntity.setProductList(ProductListEntity.parseJSONArray(jsonObject.getJSONArray("productList")));
            } catch (JSONException e) {

            }
        }
        return categoryEntity;
    }

    /**
     * createFromParcel passes the Parcel to the protected constructor, and newArray allocates an
     * empty array of the requested size.
     */
    public static final Creator<ProductCategoryEntity> CREATOR = new Creator<ProductCategoryEntity>() {
        @Override
        public ProductCategoryEntity createFromParcel(Parcel source) {
            return new ProductCategoryEntity(source);
        }

        @Override
        public ProductCategoryEntity[] newArray(int size) {
            return new ProductCategoryEntity[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: an int, two strings, then the typed list.
     * Reordering either side would shift every later field.
     */
    protected ProductCategoryEntity(Parcel in) {
        this.categoryId = in.readInt();
        this.categoryType = in.readString();
        this.categoryName = in.readString();
        this.productList = in.createTypedArrayList(ProductListEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryType);
        dest.writeString(this.categoryName);
        // A null productList is written as a null typed list, and createTypedArrayList reads it
        // back as null.
        dest.writeTypedList(this.productList);
    }
}
