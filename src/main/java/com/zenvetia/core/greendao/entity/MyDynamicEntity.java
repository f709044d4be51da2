/*
 * Mutable record for one activity item on a user's own or another user's profile and feed pages,
 * filled mostly from server JSON. The static parseJSONArray walks a JSONArray and hands each
 * element to the private parseJSONObject, which reads every known key into its setter and leaves a
 * field at its default when the key is missing or has the wrong type. Nested arrays are handed
 * off, postLinkList to ImageLinkEntity.parseJsonArray and userInfoList to
 * AtUserEntity.parseJsonArray. hasUnfold is never set by the parser, so it carries display state
 * that callers change through setHasUnfold.
 */
package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.span.at.AtUserEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页面（包括他人的我的页面），个人主页（包括他人的动态页面）-》相应内容
 */

public class MyDynamicEntity {
    /**
     * 动态或评论ID
     */
    private int relId;
    /**
     * 动态的动作类型
     * （相册新增图片、个人添加新笔记、个人评论了课程、个人评论了动态、
     * 个人评论了小测、个人评论了题库、个人收藏的课程、个人收藏的小测、个人收藏的题库）
     */
    private int relType;
    /**
     * 动态标题
     */
    private String relTitle;
    /**
     * 动态正文
     */
    private String relContent;
    /**
     * 相关备注
     */
    private String relRemark;
    /**
     * 用户昵称
     */
    private String userNickname;
    /**
     * 网页url
     */
    private String relUrl;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 修改时间
     */
    private String modifyTime;
    /**
     * 点赞数
     */
    private int praiseCount;
    /**
     * 是否点过赞
     */
    private int isPraise;
    /**
     * 动态回复数
     */
    private int replyCount;
    /**
     * 相册或专辑ID
     */
    private int albumParentId;
    /**
     * 父相册
     */
    private String albumParentName;
    /**
     * 专辑集
     */
    private int albumChildId;
    /**
     * 相册
     */
    private String albumChildName;
    /**
     * 实物图片地址
     */
    private String prodImage;
    /**
     * Read from the prodId key as an int; it stays 0 when that key is absent.
     */
    private int prodId;
    /**
     * 专辑类型
     */
    private int categoryId;
    /**
     * 专辑积分
     */
    private int scores;
    //图文列表
    private List<ImageLinkEntity> postLinkList;
    //标识是否展开
    private boolean hasUnfold;
    //发帖的富文本格式
    private String richText;
    // 返回列表中@的用户需要展示的userID和username
    private List<AtUserEntity> userInfoList;
    //1普通发帖列表2官方活动帖列表3私信主题内容
    private int relStyleType;

    /**
     * Read with optInt, so 0 here means the key was absent or not numeric, a value outside the 1
     * to 3 range in the field comment.
     */
    public int getRelStyleType() {
        return relStyleType;
    }

    public void setRelStyleType(int relStyleType) {
        this.relStyleType = relStyleType;
    }

    /**
     * parseJSONObject never reads this, so every parsed entity starts with false and it changes
     * only through setHasUnfold.
     */
    public boolean isHasUnfold() {
        return hasUnfold;
    }

    public void setHasUnfold(boolean hasUnfold) {
        this.hasUnfold = hasUnfold;
    }

    public int getRelId() {
        return relId;
    }

    public void setRelId(int relId) {
        this.relId = relId;
    }

    public int getRelType() {
        return relType;
    }

    public void setRelType(int relType) {
        this.relType = relType;
    }

    public String getRelTitle() {
        return relTitle;
    }

    public void setRelTitle(String relTitle) {
        this.relTitle = relTitle;
    }

    public String getRelContent() {
        return relContent;
    }

    public void setRelContent(String relContent) {
        this.relContent = relContent;
    }

    public String getRelRemark() {
        return relRemark;
    }

    public void setRelRemark(String relRemark) {
        this.relRemark = relRemark;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getRelUrl() {
        return relUrl;
    }

    public void setRelUrl(String relUrl) {
        this.relUrl = relUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * setPraiseCount and setIsPraise are independent, so toggling a like on this object needs the
     * caller to update both.
     */
    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    /**
     * An int flag rather than a boolean; the parser leaves 0 when the isPraise key is missing.
     */
    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getAlbumParentId() {
        return albumParentId;
    }

    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public String getAlbumParentName() {
        return albumParentName;
    }

    public void setAlbumParentName(String albumParentName) {
        this.albumParentName = albumParentName;
    }

    public int getAlbumChildId() {
        return albumChildId;
    }

    public void setAlbumChildId(int albumChildId) {
        this.albumChildId = albumChildId;
    }

    public String getAlbumChildName() {
        return albumChildName;
    }

    public void setAlbumChildName(String albumChildName) {
        this.albumChildName = albumChildName;
    }

    public String getProdImage() {
        return prodImage;
    }

    public void setProdImage(String prodImage) {
        this.prodImage = prodImage;
    }

    public int getProdId() {
        return prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public List<ImageLinkEntity> getPostLinkList() {
        return postLinkList;
    }

    public void setPostLinkList(List<ImageLinkEntity> postLinkList) {
        this.postLinkList = postLinkList;
    }

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public List<AtUserEntity> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<AtUserEntity> userInfoList) {
        this.userInfoList = userInfoList;
    }

    /**
     * Prints most fields, with nested lists shown through their own toString; relStyleType is left
     * out, and richText is printed without the quotes used for the other Strings.
     */
    @Override
    public String toString() {
        return "MyDynamicEntity{" +
                "relId=" + relId +
                ", relType=" + relType +
                ", relTitle='" + relTitle + '\'' +
                ", relContent='" + relContent + '\'' +
                ", relRemark='" + relRemark + '\'' +
                ", userNickname='" + userNickname + '\'' +
                ", relUrl='" + relUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", praiseCount=" + praiseCount +
                ", isPraise=" + isPraise +
                ", replyCount=" + replyCount +
                ", albumParentId=" + albumParentId +
                ", albumParentName='" + albumParentName + '\'' +
                ", albumChildId=" + albumChildId +
                ", albumChildName='" + albumChildName + '\'' +
                ", prodImage='" + prodImage + '\'' +
                ", prodId=" + prodId +
                ", categoryId=" + categoryId +
                ", scores=" + scores +
                ", postLinkList=" + postLinkList +
                ", hasUnfold=" + hasUnfold +
                ", richText=" + richText +
                ", userInfoList=" + userInfoList +
                '}';
    }

    /**
     * Always returns a list and never null; a null or empty array gives an empty list.
     */
    public static List<MyDynamicEntity> parseJSONArray(JSONArray jsonArray) {
        List<MyDynamicEntity> myCourseList = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() != 0) {
            JSONArray praise = jsonArray;
            // The single try wraps the whole loop, so if getJSONObject fails on an element that is
            // not an object, the loop stops there: for [object, "x", object] the list holds only
            // the first entity.
            try {
                for (int i = 0; i < praise.length(); i++) {
                    JSONObject praisesObj = praise.getJSONObject(i);
                    // parseJSONObject catches its own per-field errors and always returns an
                    // entity, so each object element adds exactly one entry, even if it is sparse.
                    MyDynamicEntity myDynamicEntity = parseJSONObject(praisesObj);
                    myCourseList.add(myDynamicEntity);
                }
            } catch (JSONException e) {

            }
        }
        return myCourseList;
    }

    /**
     * Each key is read inside its own try, so an absent or unconvertible key leaves that field at
     * its default (0 or null) and parsing moves on to the next key instead of dropping the whole
     * entity.
     */
    private static MyDynamicEntity parseJSONObject(JSONObject jsonObject) {
        MyDynamicEntity myDynamicEntity = new MyDynamicEntity();
        // A null or empty object skips all reads and returns an entity with every field at its
        // default.
        if (jsonObject != null && jsonObject.length() != 0) {
            try {
                myDynamicEntity.setRelId(jsonObject.getInt("relId"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setRelType(jsonObject.getInt("relType"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setRelTitle(jsonObject.getString("relTitle"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setRelContent(jsonObject.getString("relContent"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setRelRemark(jsonObject.getString("relRemark"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setUserNickname(jsonObject.getString("userNickname"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setRelUrl(jsonObject.getString("relUrl"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setCreateTime(jsonObject.getString("createTime"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setModifyTime(jsonObject.getString("modifyTime"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setPraiseCount(jsonObject.getInt("praiseCount"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setIsPraise(jsonObject.getInt("isPraise"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setReplyCount(jsonObject.getInt("replyCount"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setAlbumParentId(jsonObject.getInt("albumParentId"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setAlbumParentName(jsonObject.getString("albumParentName"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setAlbumChildId(jsonObject.getInt("albumChildId"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setAlbumChildName(jsonObject.getString("albumChildName"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setProdImage(jsonObject.getString("prodImage"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setProdId(jsonObject.getInt("prodId"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setCategoryId(jsonObject.getInt("categoryId"));
            } catch (JSONException e) {
            }
            try {
                myDynamicEntity.setScores(jsonObject.getInt("scores"));
            } catch (JSONException e) {
            }
            try {
                // If postLinkList is absent or not an array, getJSONArray throws and the field
                // stays null; otherwise the list comes from ImageLinkEntity.parseJsonArray.
                myDynamicEntity.setPostLinkList(ImageLinkEntity.parseJsonArray(jsonObject.getJSONArray("postLinkList")));
            } catch (JSONException e) {
            }

            // The opt readers do not throw, so these three need no try: relStyleType becomes 0 and
            // richText becomes an empty string when the key is missing, not null.
            myDynamicEntity.setRelStyleType(jsonObject.optInt("relStyleType"));
            myDynamicEntity.setRichText(jsonObject.optString("richText"));
            // optJSONArray returns null when the key is absent or not an array, and that null is
            // passed on to AtUserEntity.parseJsonArray, which decides the resulting list.
            myDynamicEntity.setUserInfoList(AtUserEntity.parseJsonArray(jsonObject.optJSONArray("userInfoList")));
        }
        // Returned even when no key matched, so callers get a default-filled entity instead of
        // null.
        return myDynamicEntity;
    }

}
