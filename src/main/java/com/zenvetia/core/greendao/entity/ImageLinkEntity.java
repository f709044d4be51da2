/*
 * Describes one image link (type, display URL, pixel size, original ratio and byte size) and
 * converts it to and from org.json objects. parseJsonObject keeps the raw URL in realUrl, then
 * builds linkUrl from it by appending any of width, height, ratio and size the URL lacks as query
 * parameters. The writers emit linkUrl, so an entry written and then read back already has those
 * parameters, and they are not appended twice. Identity, through equals and hashCode, rests only
 * on linkUrl.
 */
package com.zenvetia.core.greendao.entity;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageLinkEntity implements Serializable, Cloneable {
    private String linkType; // 图片类型
    private String linkUrl; // 图片链接
    /**
     * Display size in pixels. Both stay 0 when the JSON has neither key, and "width=0" and
     * "height=0" are then still appended to linkUrl.
     */
    private int sHeight;
    private int sWidth;
    private int imageType;//- 0:原图，1一级缩略图，2二级缩略图
    /**
     * URL exactly as read from the "linkUrl" key, before any query parameters are added; linkUrl
     * holds the extended form.
     */
    private String realUrl;

    //webp格式
    private float ratio;//原图宽/原图高
    private long size;//原图大小 byte

//  "linkType":"","linkUrl":"","sHeight":"","sWidth":""

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getsHeight() {
        return sHeight;
    }

    public void setsHeight(int sHeight) {
        this.sHeight = sHeight;
    }

    public int getsWidth() {
        return sWidth;
    }

    public void setsWidth(int sWidth) {
        this.sWidth = sWidth;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getRealUrl() {
        return realUrl;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    /**
     * Returns null only for null input. Each key is read on its own, so a missing or mistyped key
     * leaves that field at null or 0 and parsing continues. Dimensions come from "height" and
     * "width", or else from "sHeight" and "sWidth" as written by parseEntity2JsonObject.
     */
    public static ImageLinkEntity parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        } else {
            ImageLinkEntity
                    entity = new ImageLinkEntity();
            try {
                entity.setLinkType(jsonObject.getString("linkType"));
            } catch (JSONException e) {
            }
            try {

                // If "height" exists but cannot be read as an int, getInt throws and "sHeight" is
                // never tried, so the field stays 0. org.json also accepts numeric strings such as
                // "120" here.
                entity.setsHeight(jsonObject.has("height") ? jsonObject.getInt("height") : jsonObject.getInt("sHeight"));
            } catch (JSONException e) {
            }
            try {

                entity.setsWidth(jsonObject.has("width") ? jsonObject.getInt("width") : jsonObject.getInt("sWidth"));
            } catch (JSONException e) {
            }
            try {
                // The raw URL goes into realUrl, not linkUrl; linkUrl is built from it further
                // down.
                entity.setRealUrl(jsonObject.getString("linkUrl"));
            } catch (JSONException e) {
            }
            try {
                entity.setRatio((float) jsonObject.getDouble("ratio"));
            } catch (JSONException e) {
            }
            try {
                entity.setSize(jsonObject.getLong("size"));
            } catch (JSONException e) {
            }

            // Width and height are added whenever missing, ratio only when above 0.01 and size
            // only when above 0. Example: realUrl "img/p.jpg" with width 100, height 50, ratio 2.0
            // and size 0 gives linkUrl "img/p.jpg?width=100&height=50&ratio=2.0".
            if (entity.realUrl != null && !TextUtils.isEmpty(entity.realUrl)) {

                // 把尺寸信息追加到链接的查询参数中（已有的不覆盖）
                Uri uri = Uri.parse(entity.realUrl);
                Set<String> set = uri.getQueryParameterNames();
                Uri.Builder builder = uri.buildUpon();
                if (set.contains("width")) {
                } else {
                    builder.appendQueryParameter("width", String.valueOf(entity.getsWidth()));
                }
                if (set.contains("height")) {
                } else {
                    builder.appendQueryParameter("height", String.valueOf(entity.getsHeight()));
                }
                if (set.contains("ratio")) {
                } else if (entity.getRatio() > 0.01) {
                    builder.appendQueryParameter("ratio", String.valueOf(entity.getRatio()));
                }
                if (set.contains("size")) {
                } else if (entity.getSize() > 0) {
                    builder.appendQueryParameter("size", String.valueOf(entity.getSize()));
                }
                entity.setLinkUrl(builder.build().toString());
            } else {
                // For a null or empty raw URL, linkUrl gets that same null or empty value, with no
                // parameters.
                entity.setLinkUrl(entity.realUrl);
            }
            return entity;
        }
    }


    public static List<ImageLinkEntity> parseJsonArray(JSONArray jsonArray) {
        if (jsonArray != null) {
            int length = jsonArray.length();
            // An empty array returns null, the same as a null array, so callers must handle null
            // rather than expect an empty list.
            if (length == 0) {
                return null;
            } else {
                List<ImageLinkEntity> imageLinkEntityList = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ImageLinkEntity entity = parseJsonObject(jsonObject);
                        if (entity != null) {
                            imageLinkEntityList.add(entity);
                        }
                    } catch (JSONException e) {
                        // An element that is not a JSON object ends the loop: entries parsed
                        // before it are returned and later ones are dropped, so [obj, 5, obj]
                        // yields one entry.
                        e.printStackTrace();
                        return imageLinkEntityList;
                    }
                }
                return imageLinkEntityList;
            }
        } else {
            return null;
        }
    }

    /**
     * 图片对象列表转json数组
     * @param list 图片对象列表
     */
    public static JSONArray parseList2JsonArray(List<ImageLinkEntity> list) {
        // Never returns null: a null or empty list gives an empty array, and a null element
        // becomes an empty JSON object in its slot.
        JSONArray jsonArray = new JSONArray();
        if (list != null) {
            int length = list.size();
            if (length != 0) {
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = parseEntity2JsonObject(list.get(i));
                    jsonArray.put(jsonObject);
                }
            }
        }
        return jsonArray;
    }

    /**
     * 图片对象数组转json数组
     */
    public static JSONArray parseArray2JsonArray(ImageLinkEntity[] picList) {
        JSONArray jsonArray = new JSONArray();
        if (picList != null) {
            int length = picList.length;
            if (length != 0) {
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = parseEntity2JsonObject(picList[i]);
                    jsonArray.put(jsonObject);
                }
            }
        }
        return jsonArray;
    }

    /** 图片实体类转jsonObject */
    private static JSONObject parseEntity2JsonObject(ImageLinkEntity entity) {
        JSONObject jsonObject = new JSONObject();
        if (entity != null) {
            try {
                // JSONObject.put drops a key whose value is null, so a null linkType or linkUrl
                // leaves that key out, and parseJsonObject then reads that field back as null.
                jsonObject.put("linkType", entity.getLinkType());
                jsonObject.put("linkUrl", entity.getLinkUrl());
                jsonObject.put("sHeight", entity.getsHeight());
                jsonObject.put("sWidth", entity.getsWidth());
                // A NaN or infinite ratio makes put throw. The catch then returns an object that
                // holds only the keys put before it, without ratio and size.
                jsonObject.put("ratio", entity.getRatio());
                jsonObject.put("size", entity.getSize());
            } catch (JSONException e) {
            }
        }
        return jsonObject;
    }



    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy; every field is a primitive or an immutable String, so the copy shares no
        // mutable state with the original.
        return super.clone();
    }

    @Override
    public String toString() {
        // imageType and realUrl are left out of this text.
        return "ImageLinkEntity{" +
                "linkType='" + linkType + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", sHeight=" + sHeight +
                ", sWidth=" + sWidth +
                ", ratio=" + ratio +
                ", size=" + size +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageLinkEntity)) {
            return false;
        }
        ImageLinkEntity image = (ImageLinkEntity) o;
        // Compares only linkUrl, null-safe through TextUtils.equals. Two entries with the same raw
        // URL but different sizes get different appended parameters and so are unequal.
        return TextUtils.equals(getLinkUrl(), image.getLinkUrl());
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, giving 0 for a null linkUrl.
        return linkUrl == null ? 0 : linkUrl.hashCode();
    }
}
