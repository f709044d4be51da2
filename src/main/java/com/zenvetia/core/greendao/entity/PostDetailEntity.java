/*
 * Holds one post record as an observable data-binding model, filled from a JSON object and carried
 * between components as a Parcelable. parseJsonObject maps each JSON key onto a field, mostly
 * through setters that call notifyPropertyChanged so bound views refresh. A few fields are
 * assigned directly or kept as raw JSONArray values. clone gives the copy its own link list.
 * writeToParcel and the Parcel constructor must read and write the same fields in the same order,
 * because the Parcel stores values by position, not by name.
 */
package com.zenvetia.core.greendao.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.core.BR;
import com.zenvetia.core.span.at.AtUserEntity;
import com.zenvetia.core.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子详情
 *
 */
public class PostDetailEntity extends BaseObservable implements Cloneable, Parcelable {
    private int postMasterId;//postMasterId
    private int userId;//主楼用户id
    private String userNickname;//用户昵称

    /**
     * Album parent and child ids and names are copied from the JSON keys of the same names; a
     * missing key yields whatever JsonUtils returns as its default.
     */
    private int albumParentId;
    private String albumParentName;
    private int albumChildId;
    private String albumChildName;

    private String postSubject;//标题
    private String content;//内容
    private boolean postTop;//是否置顶
    private boolean relation;//是否关联（加精）帖子
    private boolean postGlobal;//是否是全球置顶帖
    private boolean postGlobalTop;//是否是全球分类置顶
    private boolean postStar;//是否是精品帖
    private int topicId;//话题ID
    /**
     * Set to true only when the JSON deleteFlag integer is exactly 1; any other value, including a
     * missing key, gives false.
     */
    private boolean deleteFlag;//0:帖子未被删除 1:帖子已被删除
    private boolean isHide;
    private boolean isReport;//主贴是否被举报过
    private boolean shared;//是否被分享过
    private int replyCount;//回复数
    private int shareCount;//分享数
    private int repostSourceId;//转帖那帖的postMasterId
    private boolean externalLinks;//是否包含外链
    private String postTime;//数据库最后更新时间
    private String createTime;//发帖时间

    private String modifyTime;//帖子修改时间
    private boolean isPostFacility;//是否为视频帖
    /**
     * Never read from JSON: parseJsonObject always resets this flag and isSortRuleReverse to
     * false, so only later setter calls change them.
     */
    private boolean isOnlyPoster;//是否查看楼主
    private boolean isSortRuleReverse;//讨论正序（值为false）或倒序（值为true）
    private int praiseCount;//赞的数量

    private String prodImage;//活动、直播帖时用
    private int prodId;
    private int categoryId;

    /**
     * Public and set directly by parseJsonObject without a setter, so changes to gradeCode or
     * gradeName raise no property-change notification.
     */
    public int gradeCode;
    public  String gradeName;
    @Deprecated
    private String mobileText;//	移动端修改过的帖子内容
    /**
     * Kept as the raw JSON integer, unlike the other flags that are turned into booleans by
     * comparing with 1, so callers must do that comparison themselves.
     */
    private int isCollection;//是否已经收藏该帖
    private int isPraise;//是否已经赞这个帖子

    /**
     * Parsed through ImageLinkEntity.parseJsonArray; clone gives the copy its own list object, but
     * the elements in it are still shared.
     */
    private List<ImageLinkEntity> postLinkList;
    /**
     * Not filled by parseJsonObject, so it starts false and changes only through its setter or by
     * reading a Parcel.
     */
    private boolean hasUnfold;
    private String deviceType;

    /**
     * Derived from the same isVip JSON key as isVip: a value of 2 sets this flag and 1 sets isVip,
     * so a parsed post never has both true.
     */
    private boolean isTeacher;//是否显示替换教师版
    /**
     * Public raw JSON kept unparsed; it crosses a Parcel as its string form, and an empty string
     * is written when it is null.
     */
    public JSONArray medalList;
    private boolean isVip;
    private int postSlaveCount;

    /**
     * Left as the raw JSONArray from the postSlaveList key, with no per-entry parsing; parcelled
     * as text like medalList.
     */
    private JSONArray postSlaveList;
    /**
     * Computed once during parsing from the osVersion key rather than read from its own key.
     */
    private boolean sendFromPC;

    private int postStyleType;
    private String richText;
    private String topicText;

    private List<AtUserEntity> userInfoList;

    @Bindable
    public int getPostMasterId() {
        return postMasterId;
    }

    public void setPostMasterId(int postMasterId) {
        this.postMasterId = postMasterId;
        notifyPropertyChanged(BR.postMasterId);
    }

    @Bindable
    public boolean isRelation() {
        return relation;
    }

    public void setRelation(boolean relation) {
        this.relation = relation;
        notifyPropertyChanged(BR.relation);
    }

    @Bindable
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
        notifyPropertyChanged(BR.userId);
    }

    @Bindable
    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
        notifyPropertyChanged(BR.userNickname);
    }

    @Bindable
    public int getAlbumParentId() {
        return albumParentId;
    }

    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
        notifyPropertyChanged(BR.albumParentId);
    }

    @Bindable
    public String getAlbumParentName() {
        return albumParentName;
    }

    public void setAlbumParentName(String albumParentName) {
        this.albumParentName = albumParentName;
        notifyPropertyChanged(BR.albumParentName);
    }

    @Bindable
    public int getAlbumChildId() {
        return albumChildId;
    }

    public void setAlbumChildId(int albumChildId) {
        this.albumChildId = albumChildId;
        notifyPropertyChanged(BR.albumChildId);
    }

    @Bindable
    public String getAlbumChildName() {
        return albumChildName;
    }

    public void setAlbumChildName(String albumChildName) {
        this.albumChildName = albumChildName;
        notifyPropertyChanged(BR.albumChildName);
    }

    @Bindable
    public String getPostSubject() {
        return postSubject;
    }

    public void setPostSubject(String postSubject) {
        this.postSubject = postSubject;
        notifyPropertyChanged(BR.postSubject);
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(BR.content);
    }

    @Bindable
    public boolean isPostTop() {
        return postTop;
    }

    public void setPostTop(boolean postTop) {
        this.postTop = postTop;
        notifyPropertyChanged(BR.postTop);
    }

    @Bindable
    public boolean isHide() {
        return isHide;
    }

    /**
     * The BR id is hide, not isHide, because data binding drops the is prefix of a boolean getter
     * when it names the property; the same rule explains BR.report, BR.postFacility, BR.teacher
     * and BR.vip.
     */
    public void setHide(boolean hide) {
        isHide = hide;
        notifyPropertyChanged(BR.hide);
    }

    @Bindable
    public boolean isPostGlobal() {
        return postGlobal;
    }

    public void setPostGlobal(boolean postGlobal) {
        this.postGlobal = postGlobal;
        notifyPropertyChanged(BR.postGlobal);
    }

    @Bindable
    public boolean getPostGlobalTop() {
        return postGlobalTop;
    }

    public void setPostGlobalTop(boolean postGlobalTop) {
        this.postGlobalTop = postGlobalTop;
        notifyPropertyChanged(BR.postGlobalTop);
    }

    @Bindable
    public boolean isPostStar() {
        return postStar;
    }

    public void setPostStar(boolean postStar) {
        this.postStar = postStar;
        notifyPropertyChanged(BR.postStar);
    }

    @Bindable
    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
        notifyPropertyChanged(BR.topicId);
    }

    @Bindable
    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
        notifyPropertyChanged(BR.deleteFlag);
    }

    @Bindable
    public boolean isReport() {
        return isReport;
    }

    /**
     * The setter is named setIsReport but notifies BR.report, the id generated from the isReport
     * getter; the two names must stay paired for the binding to update.
     */
    public void setIsReport(boolean isReport) {
        this.isReport = isReport;
        notifyPropertyChanged(BR.report);
    }

    @Bindable
    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
        notifyPropertyChanged(BR.shared);
    }

    @Bindable
    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
        notifyPropertyChanged(BR.replyCount);
    }

    @Bindable
    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
        notifyPropertyChanged(BR.shareCount);
    }

    @Bindable
    public int getRepostSourceId() {
        return repostSourceId;
    }

    public void setRepostSourceId(int repostSourceId) {
        this.repostSourceId = repostSourceId;
        notifyPropertyChanged(BR.repostSourceId);
    }

    @Bindable
    public boolean isExternalLinks() {
        return externalLinks;
    }

    public void setExternalLinks(boolean externalLinks) {
        this.externalLinks = externalLinks;
        notifyPropertyChanged(BR.externalLinks);
    }

    @Bindable
    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
        notifyPropertyChanged(BR.postTime);
    }

    @Bindable
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
        notifyPropertyChanged(BR.createTime);
    }

    @Bindable
    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
        notifyPropertyChanged(BR.modifyTime);
    }

    @Bindable
    public boolean isPostFacility() {
        return isPostFacility;
    }

    public void setPostFacility(boolean postFacility) {
        isPostFacility = postFacility;
        notifyPropertyChanged(BR.postFacility);
    }

    @Bindable
    public boolean isOnlyPoster() {
        return isOnlyPoster;
    }

    public void setOnlyPoster(boolean onlyPoster) {
        isOnlyPoster = onlyPoster;
        notifyPropertyChanged(BR.onlyPoster);
    }

    @Bindable
    public boolean isSortRuleReverse() {
        return isSortRuleReverse;
    }

    public void setSortRuleReverse(boolean sortRuleReverse) {
        isSortRuleReverse = sortRuleReverse;
        notifyPropertyChanged(BR.sortRuleReverse);
    }

    @Bindable
    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
        notifyPropertyChanged(BR.praiseCount);
    }

    @Bindable
    public String getProdImage() {
        return prodImage;
    }

    public void setProdImage(String prodImage) {
        this.prodImage = prodImage;
        notifyPropertyChanged(BR.prodImage);
    }

    @Bindable
    public int getProdId() {
        return prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
        notifyPropertyChanged(BR.prodId);
    }

    @Bindable
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        notifyPropertyChanged(BR.categoryId);
    }

    /**
     * Still parsed, notified and parcelled like any other field, so removing it means changing
     * parseJsonObject, writeToParcel and the Parcel constructor together.
     */
    @Bindable
    @Deprecated
    public String getMobileText() {
        return mobileText;
    }

    @Deprecated
    public void setMobileText(String mobileText) {
        this.mobileText = mobileText;
        notifyPropertyChanged(BR.mobileText);
    }

    @Bindable
    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
        notifyPropertyChanged(BR.isCollection);
    }

    @Bindable
    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
        notifyPropertyChanged(BR.isPraise);
    }

    @Bindable
    public List<ImageLinkEntity> getPostLinkList() {
        return postLinkList;
    }

    public void setPostLinkList(List<ImageLinkEntity> postLinkList) {
        this.postLinkList = postLinkList;
        notifyPropertyChanged(BR.postLinkList);
    }

    @Bindable
    public boolean isHasUnfold() {
        return hasUnfold;
    }

    public void setHasUnfold(boolean hasUnfold) {
        this.hasUnfold = hasUnfold;
        notifyPropertyChanged(BR.hasUnfold);
    }

    @Bindable
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        notifyPropertyChanged(BR.deviceType);
    }

    @Bindable
    public boolean isTeacher() {
        return isTeacher;
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
        notifyPropertyChanged(BR.teacher);
    }

    @Bindable
    public boolean isVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
        notifyPropertyChanged(BR.vip);
    }

    @Bindable
    public int getPostSlaveCount() {
        return postSlaveCount;
    }

    public void setPostSlaveCount(int postSlaveCount) {
        this.postSlaveCount = postSlaveCount;
        notifyPropertyChanged(BR.postSlaveCount);
    }

    @Bindable
    public JSONArray getPostSlaveList() {
        return postSlaveList;
    }

    public void setPostSlaveList(JSONArray postSlaveList) {
        this.postSlaveList = postSlaveList;
        notifyPropertyChanged(BR.postSlaveList);
    }

    /**
     * Returns null, not an empty list, when the input is null or has no entries. Otherwise it
     * returns a list that may still be empty, since entries that are not JSON objects are skipped
     * when getJSONObject throws, and null results are dropped. For example, an array of three
     * items where the second is a plain number gives a list of two posts.
     */
    public static List<PostDetailEntity> parseJsonArray(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        List<PostDetailEntity> postList = new ArrayList<>();
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            try {
                // Caught per entry so that one malformed element does not stop parsing of the
                // rest; the exception is deliberately discarded.
                PostDetailEntity post = parseJsonObject(jsonArray.getJSONObject(i));
                if (post != null) {
                    postList.add(post);
                }
            } catch (JSONException e) {

            }
        }

        return postList;
    }

    @Bindable
    public boolean isSendFromPC() {
        return sendFromPC;
    }

    public void setSendFromPC(boolean sendFromPC) {
        this.sendFromPC = sendFromPC;
        notifyPropertyChanged(BR.sendFromPC);
    }

    @Bindable
    public int getPostStyleType() {
        return postStyleType;
    }

    public void setPostStyleType(int postStyleType) {
        this.postStyleType = postStyleType;
        notifyPropertyChanged(BR.postStyleType);
    }

    @Bindable
    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
        notifyPropertyChanged(BR.richText);
    }

    @Bindable
    public String getTopicText() {
        return topicText;
    }

    public void setTopicText(String topicText) {
        this.topicText = topicText;
        notifyPropertyChanged(BR.topicText);
    }

    public void setUserInfoList(List<AtUserEntity> userInfoList) {
        this.userInfoList = userInfoList;
    }

    public List<AtUserEntity> getUserInfoList() {
        return userInfoList;
    }

    /**
     * Builds a fresh post from one JSON object and returns null only for a null argument; missing
     * keys fall back to JsonUtils defaults instead of throwing. Integer flags become booleans by
     * comparing with 1, so 0, 2 or an absent key all give false, except for isVip, whose value 2
     * is read as the teacher flag.
     */
    public static PostDetailEntity parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PostDetailEntity post = new PostDetailEntity();
        // Setters fire notifications here, but the object is new and has no observers yet, so
        // these calls only store the values.
        post.setPostMasterId(JsonUtils.optInt(jsonObject, "postMasterId"));
        post.setUserId(JsonUtils.optInt(jsonObject, "userId"));
        post.setDeleteFlag(JsonUtils.optInt(jsonObject, "deleteFlag") == 1);
        post.setAlbumParentId(JsonUtils.optInt(jsonObject, "albumParentId"));
        post.setAlbumParentName(JsonUtils.optString(jsonObject, "albumParentName"));
        post.setAlbumChildId(JsonUtils.optInt(jsonObject, "albumChildId"));
        post.setAlbumChildName(JsonUtils.optString(jsonObject, "albumChildName"));
        post.setPostSubject(JsonUtils.optString(jsonObject, "postSubject"));
        post.setContent(JsonUtils.optString(jsonObject, "content"));
        // Both lines read the same isVip key: 1 marks VIP, 2 marks teacher, and any other value
        // leaves both false.
        post.setIsVip(JsonUtils.optInt(jsonObject, "isVip") == 1);
        post.setTeacher(JsonUtils.optInt(jsonObject, "isVip") == 2);
        post.setPostTop(JsonUtils.optInt(jsonObject, "postTop") == 1);
        post.setRelation(JsonUtils.optInt(jsonObject, "relation") == 1);
        post.setHide(JsonUtils.optInt(jsonObject, "isHide") == 1);
        post.setPostGlobal(JsonUtils.optInt(jsonObject, "postGlobal") == 1);
        post.setPostStar(JsonUtils.optInt(jsonObject, "postStar") == 1);
        post.setTopicId(JsonUtils.optInt(jsonObject, "topicId"));
        post.setIsReport(JsonUtils.optInt(jsonObject, "isReport") == 1);
        post.setShared(JsonUtils.optInt(jsonObject, "shared") == 1);
        post.setRepostSourceId(JsonUtils.optInt(jsonObject, "repostSourceId"));
        post.setExternalLinks(JsonUtils.optInt(jsonObject, "externalLinks") == 1);
        post.setProdImage(JsonUtils.optString(jsonObject, "prodImage"));
        post.setProdId(JsonUtils.optInt(jsonObject, "prodId"));
        post.setCategoryId(JsonUtils.optInt(jsonObject, "categoryId"));
        // Uses jsonObject.optJSONArray directly, not JsonUtils, and leaves the null-or-empty
        // handling to ImageLinkEntity.parseJsonArray.
        post.setPostLinkList(ImageLinkEntity.parseJsonArray(jsonObject.optJSONArray("postLinkList")));
        post.setPostTime(JsonUtils.optString(jsonObject, "postTime"));
        post.setCreateTime(JsonUtils.optString(jsonObject, "createTime"));
        post.setModifyTime(JsonUtils.optString(jsonObject, "modifyTime"));
        post.setReplyCount(JsonUtils.optInt(jsonObject, "replyCount"));
        post.setShareCount(JsonUtils.optInt(jsonObject, "shareCount"));
        post.setUserNickname(JsonUtils.optString(jsonObject, "userNickname"));
        post.setPostFacility(JsonUtils.optInt(jsonObject, "isPostFacility") == 1);
        post.setMobileText(JsonUtils.optString(jsonObject, "mobileText"));
        post.setIsCollection(JsonUtils.optInt(jsonObject, "isCollection"));
        post.setIsPraise(JsonUtils.optInt(jsonObject, "isPraise"));
        post.setPraiseCount(JsonUtils.optInt(jsonObject, "praiseCount"));
        // Display preferences, not server data: every parsed post starts showing all replies in
        // normal order.
        post.setOnlyPoster(false);
        post.setSortRuleReverse(false);
        post.setDeviceType(JsonUtils.optString(jsonObject, "deviceType"));
        post.setPostGlobalTop(JsonUtils.optInt(jsonObject, "postGlobalTop") == 1);
        // From here on, several fields are assigned directly without setters, so no notifications
        // are raised for them during parsing.
        post.gradeCode = JsonUtils.optInt(jsonObject, "gradeCode");
        post.gradeName = JsonUtils.optString(jsonObject, "gradeName");
        post.medalList = JsonUtils.optJsonArray(jsonObject, "medalList");
        post.postSlaveCount = JsonUtils.optInt(jsonObject, "postSlaveCount");
        post.postSlaveList = JsonUtils.optJsonArray(jsonObject, "postSlaveList");
        // True only when the osVersion string begins with the exact prefix PC; a lowercase pc or
        // any other value gives false.
        post.sendFromPC = JsonUtils.optString(jsonObject, "osVersion").startsWith("PC");

        post.postStyleType = JsonUtils.optInt(jsonObject, "postStyleType");
        post.setRichText(JsonUtils.optString(jsonObject, "richText"));
        post.setTopicText(JsonUtils.optString(jsonObject, "topicText"));
        // Mention users are parsed from the userInfoList key and stored without a notification.
        post.setUserInfoList(AtUserEntity.parseJsonArray(JsonUtils.optJsonArray(jsonObject, "userInfoList")));
        return post;
    }

    @java.lang.Override
    public Object clone() throws CloneNotSupportedException {
        PostDetailEntity postDetailEntity = (PostDetailEntity) super.clone();
        // Copies through an ArrayList cast, so postLinkList is expected to be an ArrayList here; a
        // null list stays null in the copy.
        List<ImageLinkEntity> linkList = postLinkList == null ? null
                : new ArrayList<ImageLinkEntity>((ArrayList<ImageLinkEntity>)postLinkList);
        postDetailEntity.setPostLinkList(linkList);
        return postDetailEntity;
    }

    /**
     * Deep-copies a link list by cloning each element into a new list sized to the input. A null
     * input returns null. An element whose clone throws is logged and left out, so the result can
     * be shorter than the input.
     */
    public static List<ImageLinkEntity> cloneList(List<ImageLinkEntity> originList) {
        List<ImageLinkEntity> linkList = null;
        if (originList == null) {
            return null;
        } else {
            linkList = new ArrayList<>(originList.size());
            for (ImageLinkEntity link : originList) {
                try {
                    linkList.add((ImageLinkEntity) link.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return linkList;
    }
    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.postMasterId);
        dest.writeInt(this.userId);
        dest.writeString(this.userNickname);
        dest.writeInt(this.albumParentId);
        dest.writeString(this.albumParentName);
        dest.writeInt(this.albumChildId);
        dest.writeString(this.albumChildName);
        dest.writeString(this.postSubject);
        dest.writeString(this.content);
        dest.writeByte(this.postTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.relation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.postGlobal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.postGlobalTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.postStar ? (byte) 1 : (byte) 0);
        dest.writeInt(this.topicId);
        dest.writeByte(this.deleteFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHide ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReport ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shared ? (byte) 1 : (byte) 0);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.shareCount);
        dest.writeInt(this.repostSourceId);
        dest.writeByte(this.externalLinks ? (byte) 1 : (byte) 0);
        dest.writeString(this.postTime);
        dest.writeString(this.createTime);
        dest.writeString(this.modifyTime);
        dest.writeByte(this.isPostFacility ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOnlyPoster ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSortRuleReverse ? (byte) 1 : (byte) 0);
        dest.writeInt(this.praiseCount);
        dest.writeString(this.prodImage);
        dest.writeInt(this.prodId);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.gradeCode);
        dest.writeString(this.gradeName);
        dest.writeString(this.mobileText);
        dest.writeInt(this.isCollection);
        dest.writeInt(this.isPraise);
        // writeList stores each element with its type, so every ImageLinkEntity must be a type
        // Parcel can write; a null list is written as a length of -1.
        dest.writeList(postLinkList);
        dest.writeByte(this.hasUnfold ? (byte) 1 : (byte) 0);
        dest.writeString(this.deviceType);
        dest.writeByte(this.isTeacher ? (byte) 1 : (byte) 0);
        // A null medalList is written as an empty string; on reading, new JSONArray of an empty
        // string throws JSONException, which is caught, so null comes back as null.
        dest.writeString(medalList != null ? medalList.toString() : "");
        dest.writeByte(this.isVip ? (byte) 1 : (byte) 0);
        dest.writeInt(this.postSlaveCount);
        dest.writeString(this.postSlaveList != null ? this.postSlaveList.toString() : "");
        dest.writeInt(this.postStyleType);
        dest.writeString(this.richText);
        dest.writeString(this.topicText);
        // Mention users are turned into a JSON array and written as text, and the reader parses
        // them back with AtUserEntity.parseJsonArray.
        dest.writeString(AtUserEntity.parseList2Json(this.userInfoList).toString());
    }

    /**
     * A public no-argument constructor, used by parseJsonObject and by code that fills fields
     * through setters.
     */
    public PostDetailEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them and assigns them directly, so no
     * property-change notifications fire. Must stay in step with writeToParcel, since a mismatch
     * silently gives fields wrong values instead of failing.
     */
    protected PostDetailEntity(Parcel in) {
        this.postMasterId = in.readInt();
        this.userId = in.readInt();
        this.userNickname = in.readString();
        this.albumParentId = in.readInt();
        this.albumParentName = in.readString();
        this.albumChildId = in.readInt();
        this.albumChildName = in.readString();
        this.postSubject = in.readString();
        this.content = in.readString();
        this.postTop = in.readByte() != 0;
        this.relation = in.readByte() != 0;
        this.postGlobal = in.readByte() != 0;
        this.postGlobalTop = in.readByte() != 0;
        this.postStar = in.readByte() != 0;
        this.topicId = in.readInt();
        this.deleteFlag = in.readByte() != 0;
        this.isHide = in.readByte() != 0;
        this.isReport = in.readByte() != 0;
        this.shared = in.readByte() != 0;
        this.replyCount = in.readInt();
        this.shareCount = in.readInt();
        this.repostSourceId = in.readInt();
        this.externalLinks = in.readByte() != 0;
        this.postTime = in.readString();
        this.createTime = in.readString();
        this.modifyTime = in.readString();
        this.isPostFacility = in.readByte() != 0;
        this.isOnlyPoster = in.readByte() != 0;
        this.isSortRuleReverse = in.readByte() != 0;
        this.praiseCount = in.readInt();
        this.prodImage = in.readString();
        this.prodId = in.readInt();
        this.categoryId = in.readInt();
        this.gradeCode = in.readInt();
        this.gradeName = in.readString();
        this.mobileText = in.readString();
        this.isCollection = in.readInt();
        this.isPraise = in.readInt();
        // The list is created before readList fills it, so a list written as null comes back as an
        // empty list, not null; the ImageLinkEntity class loader lets Parcel find that element
        // type.
        this.postLinkList = new ArrayList<>();
        in.readList(this.postLinkList, ImageLinkEntity.class.getClassLoader());
        this.hasUnfold = in.readByte() != 0;
        this.deviceType = in.readString();
        this.isTeacher = in.readByte() != 0;
        // A failed parse leaves medalList null; this is the expected path when the writer stored
        // an empty string for a null array.
        try {
            this.medalList = new JSONArray(in.readString());
        } catch (JSONException e) {}
        this.isVip = in.readByte() != 0;
        this.postSlaveCount = in.readInt();
        // Same handling as medalList: an empty or malformed string leaves postSlaveList null while
        // reading goes on.
        try {
            this.postSlaveList = new JSONArray(in.readString());
        } catch (JSONException e) {}
        this.postStyleType = in.readInt();
        this.richText = in.readString();
        this.topicText = in.readString();

        // Read last, matching the last value writeToParcel writes; a JSON parse failure leaves
        // userInfoList null.
        try {
            this.userInfoList = AtUserEntity.parseJsonArray(new JSONArray(in.readString()));
        } catch (JSONException e) {}

    }

    /**
     * Parcelable needs a public static field named CREATOR; createFromParcel hands the Parcel to
     * the protected constructor, and newArray only allocates an array of nulls of the requested
     * size.
     */
    public static final Parcelable.Creator<PostDetailEntity> CREATOR = new Parcelable.Creator<PostDetailEntity>() {
        @Override
        public PostDetailEntity createFromParcel(Parcel source) {
            return new PostDetailEntity(source);
        }

        @Override
        public PostDetailEntity[] newArray(int size) {
            return new PostDetailEntity[size];
        }
    };
}
