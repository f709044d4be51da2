/*
 * Holds one topic (id, title, brief, discussion count, media link string and two flags) as an
 * observable data-binding model that can also travel in a Parcel and be built from JSON. Each
 * setter stores its value and then calls notifyPropertyChanged with the matching generated BR id,
 * so views bound to the @Bindable getters refresh. parseJsonArray walks an array and hands each
 * element to parseJsonObject, which fills a fresh entity through those same setters. The Parcel
 * constructor and writeToParcel must keep the same seven-field order, because a Parcel is read
 * back by position, not by name.
 */
package com.zenvetia.core.greendao.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.core.BR;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicEntity extends BaseObservable implements Parcelable {

    private int topicId;
    private String topicTitle;
    private String topicBrief;
    private int discussCount;
    private String mediaLinks;
    private boolean isConcerned;
    private boolean isPostedRead;

    public TopicEntity() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The two booleans come back from
     * ints, and only the value 1 maps to true.
     */
    protected TopicEntity(Parcel in) {
        topicId = in.readInt();
        topicTitle = in.readString();
        topicBrief = in.readString();
        discussCount = in.readInt();
        mediaLinks = in.readString();
        isConcerned = in.readInt() == 1;
        isPostedRead = in.readInt() == 1;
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
    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
        notifyPropertyChanged(BR.topicTitle);
    }

    @Bindable
    public String getTopicBrief() {
        return topicBrief;
    }

    public void setTopicBrief(String topicBrief) {
        this.topicBrief = topicBrief;
        notifyPropertyChanged(BR.topicBrief);
    }

    @Bindable
    public int getDiscussCount() {
        return discussCount;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
        notifyPropertyChanged(BR.discussCount);
    }

    @Bindable
    public String getMediaLinks() {
        return mediaLinks;
    }

    public void setMediaLinks(String mediaLinks) {
        this.mediaLinks = mediaLinks;
        notifyPropertyChanged(BR.mediaLinks);
    }

    @Bindable
    public boolean isConcerned() {
        return isConcerned;
    }

    public void setConcerned(boolean concerned) {
        isConcerned = concerned;
        notifyPropertyChanged(BR.concerned);
    }

    @Bindable
    public boolean isPostedRead() {
        return isPostedRead;
    }

    public void setPostedRead(boolean postedRead) {
        isPostedRead = postedRead;
        notifyPropertyChanged(BR.postedRead);
    }

    /**
     * Returns null for a null object. Otherwise every key is optional and falls back to a default,
     * so a partial object still yields a complete entity.
     */
    public static TopicEntity parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        TopicEntity entity = new TopicEntity();
        entity.setTopicId(jsonObject.optInt("topicId", 0));
        entity.setTopicTitle(jsonObject.optString("topicTitle", ""));
        entity.setTopicBrief(jsonObject.optString("topicBrief", ""));
        entity.setDiscussCount(jsonObject.optInt("discussCount", 0));
        entity.setMediaLinks(jsonObject.optString("mediaLinks", ""));
        entity.setConcerned(jsonObject.optInt("isConcerned", 0) == 1);
        // Unlike isConcerned, which defaults to 0 and so to false, an absent isPostedRead defaults
        // to 1. For example, {"topicId":7} parses with concerned false and postedRead true, while
        // an explicit value such as 2 gives false.
        entity.setPostedRead(jsonObject.optInt("isPostedRead", 1) == 1);
        return entity;
    }

    /**
     * Always returns a non-null list; null or empty input gives an empty one.
     */
    public static ArrayList<TopicEntity> parseJsonArray(JSONArray jsonArray) {
        ArrayList<TopicEntity> topicList = new ArrayList<>();
        if (jsonArray == null) {
            return topicList;
        }

        int length = jsonArray.length();
        if (length < 1) {
            return topicList;
        }
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                TopicEntity topicEntity = TopicEntity.parseJsonObject(jsonObject);
                if (topicEntity != null) {
                    topicList.add(topicEntity);
                }
            } catch (JSONException e) {
                // Reached when element i is not a JSON object. That element is skipped and later
                // ones are still parsed, so list positions can differ from array positions.
                continue;
            }
        }
        return topicList;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Goes through the getters and writes ints and strings, then the booleans as 1 or 0. Any
        // reordering here needs the same change in the Parcel constructor.
        dest.writeInt(getTopicId());
        dest.writeString(getTopicTitle());
        dest.writeString(getTopicBrief());
        dest.writeInt(getDiscussCount());
        dest.writeString(getMediaLinks());
        dest.writeInt(isConcerned() ? 1 : 0);
        dest.writeInt(isPostedRead() ? 1 : 0);

    }

    /**
     * Lets Android rebuild entities from a Parcel by delegating to the protected constructor.
     */
    public static final Creator<TopicEntity> CREATOR = new Creator<TopicEntity>() {
        @Override
        public TopicEntity createFromParcel(Parcel in) {
            return new TopicEntity(in);
        }

        @Override
        public TopicEntity[] newArray(int size) {
            return new TopicEntity[size];
        }
    };

    @Override
    public String toString() {
        return "TopicEntity{" +
                "topicId=" + topicId +
                ", topicTitle='" + topicTitle + '\'' +
                ", topicBrief='" + topicBrief + '\'' +
                ", discussCount=" + discussCount +
                ", mediaLinks='" + mediaLinks + '\'' +
                ", isConcerned=" + isConcerned +
                ", isPostedRead=" + isPostedRead +
                '}';
    }
}
