/*
 * Models one interaction notice and turns its raw fields into what a list row shows through the
 * InteractEntityUIInterface methods. The raw fields come in groups (original post, reply, from and
 * to), and replyType decides which group each UI method reads. getInteractTitleImg and getTimeSpan
 * build on getInteractUserId and getTime and pass their results to AccountUtils and TimeUtil.
 * Changing a replyType mapping in one switch therefore also changes the avatar or the time text.
 * The read flag starts true and changes only through setRead.
 */
package com.zenvetia.core.greendao.entity;

import android.text.TextUtils;

import com.zenvetia.core.R;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.TimeUtil;

/**
 * 互动实体类
 */
public class InteractEntity implements InteractEntityUIInterface {
    /**
     * The local row id is a long while messageId is an int. The two are set separately, and
     * neither is derived from the other.
     */
    private long id;
    private int messageId;
    /**
     * Every switch below keys on this code. A value outside 1 to 9 falls to the default branches
     * and gets a null title description.
     */
    private int replyType;

    private int userId;
    private String userNickName;

    /**
     * Of the original-post group, oriContent is the field the type 8 content shows.
     */
    private int oriPostMasterId;
    private String oriPostSubject;
    private String oriPostMasterContent;
    private int oriPostReplyId;
    private int isVip;
    private int oriPostSlaveId;
    private int oriPostSlaveUserId;
    private String oriContent;
    private String oriTime;
    /**
     * Because this starts true, an entity on which setRead(false) is never called is reported as
     * read.
     */
    private boolean isRead = true; //是否已读
    /**
     * Only the type 7 description reads this field, adding a bounty suffix when the value is above
     * 0.
     */
    private int scores;

    private int replyUserId;
    private String replyUserNickName;
    private int replyPostReplyId;
    private int replyPostSlaveId;
    private int replyPostSlaveUserId;
    private String replyContent;
    private String replyTime;

    private int fromUserId;
    private String fromUserNickname;
    private int fromServiceId;
    private String fromServiceContent;
    private String fromCreateTime;

    private int toServiceId;
    private String toServiceContent;
    private String toCreateTime;

    /**
     * When otherSlaveLinks equals 1, getInteractContent puts an image marker before the content.
     * Any other value, including 0, adds nothing.
     */
    private int otherSlaveLinks;
    private int mySlaveLinks;
    private String content;
    private String imageUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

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

    public int getOriPostMasterId() {
        return oriPostMasterId;
    }

    public void setOriPostMasterId(int oriPostMasterId) {
        this.oriPostMasterId = oriPostMasterId;
    }

    public String getOriPostSubject() {
        return oriPostSubject;
    }

    public void setOriPostSubject(String oriPostSubject) {
        this.oriPostSubject = oriPostSubject;
    }

    public String getOriPostMasterContent() {
        return oriPostMasterContent;
    }

    public void setOriPostMasterContent(String oriPostMasterContent) {
        this.oriPostMasterContent = oriPostMasterContent;
    }

    public int getOriPostReplyId() {
        return oriPostReplyId;
    }

    public void setOriPostReplyId(int oriPostReplyId) {
        this.oriPostReplyId = oriPostReplyId;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getOriPostSlaveId() {
        return oriPostSlaveId;
    }

    public void setOriPostSlaveId(int oriPostSlaveId) {
        this.oriPostSlaveId = oriPostSlaveId;
    }

    public int getOriPostSlaveUserId() {
        return oriPostSlaveUserId;
    }

    public void setOriPostSlaveUserId(int oriPostSlaveUserId) {
        this.oriPostSlaveUserId = oriPostSlaveUserId;
    }

    public String getOriContent() {
        return oriContent;
    }

    public void setOriContent(String oriContent) {
        this.oriContent = oriContent;
    }

    public String getOriTime() {
        return oriTime;
    }

    public void setOriTime(String oriTime) {
        this.oriTime = oriTime;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserNickName() {
        return replyUserNickName;
    }

    public void setReplyUserNickName(String replyUserNickName) {
        this.replyUserNickName = replyUserNickName;
    }

    public int getReplyPostReplyId() {
        return replyPostReplyId;
    }

    public void setReplyPostReplyId(int replyPostReplyId) {
        this.replyPostReplyId = replyPostReplyId;
    }

    public int getReplyPostSlaveId() {
        return replyPostSlaveId;
    }

    public void setReplyPostSlaveId(int replyPostSlaveId) {
        this.replyPostSlaveId = replyPostSlaveId;
    }

    public int getReplyPostSlaveUserId() {
        return replyPostSlaveUserId;
    }

    public void setReplyPostSlaveUserId(int replyPostSlaveUserId) {
        this.replyPostSlaveUserId = replyPostSlaveUserId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserNickname() {
        return fromUserNickname;
    }

    public void setFromUserNickname(String fromUserNickname) {
        this.fromUserNickname = fromUserNickname;
    }

    public int getFromServiceId() {
        return fromServiceId;
    }

    public void setFromServiceId(int fromServiceId) {
        this.fromServiceId = fromServiceId;
    }

    public String getFromServiceContent() {
        return fromServiceContent;
    }

    public void setFromServiceContent(String fromServiceContent) {
        this.fromServiceContent = fromServiceContent;
    }

    public String getFromCreateTime() {
        return fromCreateTime;
    }

    public void setFromCreateTime(String fromCreateTime) {
        this.fromCreateTime = fromCreateTime;
    }

    public int getToServiceId() {
        return toServiceId;
    }

    public void setToServiceId(int toServiceId) {
        this.toServiceId = toServiceId;
    }

    public String getToServiceContent() {
        return toServiceContent;
    }

    public void setToServiceContent(String toServiceContent) {
        this.toServiceContent = toServiceContent;
    }

    public String getToCreateTime() {
        return toCreateTime;
    }

    public void setToCreateTime(String toCreateTime) {
        this.toCreateTime = toCreateTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getOtherSlaveLinks() {
        return otherSlaveLinks;
    }

    public void setOtherSlaveLinks(int otherSlaveLinks) {
        this.otherSlaveLinks = otherSlaveLinks;
    }

    public int getMySlaveLinks() {
        return mySlaveLinks;
    }

    public void setMySlaveLinks(int mySlaveLinks) {
        this.mySlaveLinks = mySlaveLinks;
    }

    @Override
    public boolean isRead() {
        return isRead;
    }

    @Override
    public String getInteractTitleImg() {
        // The avatar is looked up by the id that getInteractUserId picks. For type 2 it is the
        // reply user's avatar, and for type 5 it is the from user's.
        return AccountUtils.getAccountAvatarByUserId(getInteractUserId());
    }

    // Reply types 1, 2, 3, 8 and 9 take the reply fields, all others the "from" fields
    public int getInteractUserId() {
        int userId;
        switch (replyType) {
            case 1:
            case 2:
            case 3:
            case 8:
            case 9:
                userId = this.replyUserId;
                break;
            default:
                userId = this.fromUserId;
        }
        return userId;
    }

    @Override
    public String getInteractTitle() {
        // Uses the same type grouping as getInteractUserId, so the name always belongs to the user
        // whose avatar is shown.
        String userNickName;
        switch (replyType) {
            case 1:
            case 2:
            case 3:
            case 8:
            case 9:
                userNickName = this.replyUserNickName;
                break;
            default:
                userNickName = this.fromUserNickname;
        }
        return userNickName;
    }

    @Override
    public String getInteractTitleDesc() {
        // Starts null and stays null for any replyType not listed, so callers get null rather than
        // an empty string for unknown types.
        String desc = null;
        switch (replyType) {
            case 1:
                desc = "评论了你的帖子";
                break;
            case 2:
                desc = "回复了你的评论";
                break;
            case 3:
                desc = "回复了你";
                break;
            case 4:
                desc = "回答了你的问题";
                break;
            case 5:
                desc = "评论了你的回答";
                break;
            // Types 2 and 6 produce the same text. They differ only in which user, name and time
            // fields the other methods read.
            case 6:
                desc = "回复了你的评论";
                break;
            case 7:
                // The bounty suffix is added only when scores is above 0. For example, scores 50
                // gives the base text followed by a suffix containing 50, while scores 0 or a
                // negative value gives the base text alone.
                desc = new StringBuilder().append("邀你回答问题").append(scores > 0 ? "，赏金"+scores+"尚德元" : "").toString();
                break;
            case 8:
            case 9:
                desc = "@了你";
                break;
        }
        return desc;
    }

    @Override
    public String getInteractContent() {
        String interactContent = "";
        String linkStr;
        // The image marker prefix is set only when otherSlaveLinks is exactly 1, so a value of 2
        // shows no marker.
        if (otherSlaveLinks == 1) {
            linkStr = "[图片]";
        } else {
            linkStr = "";
        }
        switch (replyType) {
            case 1:
            case 2:
            case 3:
            case 9:
                // String concatenation turns a null replyContent into the text null after the
                // prefix. With otherSlaveLinks 0, the row would read just null.
                interactContent = linkStr + this.replyContent;
                break;
            // Type 8 returns oriContent as is, with no image prefix, even though its user, title
            // and time come from the reply group.
            case 8:
                interactContent = oriContent;
                break;
            default:
                // Types 4 to 7, and any unknown type, use fromServiceContent with the same prefix
                // rule.
                interactContent = linkStr + this.fromServiceContent;
        }
        return interactContent;
    }

    @Override
    public String getTimeSpan() {
        // Formatting is left to TimeUtil, which receives the string that getTime chose. This class
        // never parses the time itself.
        return TimeUtil.getInteractTime(getTime());
    }

    public String getTime() {
        String time;
        // Follows the same grouping as the user and nickname switches, so for type 7 the time
        // comes from fromCreateTime.
        switch (replyType) {
            case 1:
            case 2:
            case 3:
            case 8:
            case 9:
                time = this.replyTime;
                break;
            default:
                time = this.fromCreateTime;
        }
        return time;
    }

    @Override
    public String getQuestion() {
        return content;
    }


    @Override
    public boolean hasQuestionTitle() {
        boolean isValid;
        // TextUtils.isEmpty is true for null or a zero-length string. A type 4 entity whose
        // content is null or empty therefore has no title, and a type 7 entity has none whatever
        // content holds.
        if (replyType == 7 || TextUtils.isEmpty(content)) {
            isValid = false;
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public String getContentImg() {
        return imageUrl;
    }

    @Override
    public boolean hasContentImg() {
        boolean isValid;
        // Applies the same rule as hasQuestionTitle to imageUrl. Type 7 never shows a content
        // image, and other types show one only when imageUrl is non-empty.
        if (replyType == 7 || TextUtils.isEmpty(imageUrl)) {
            isValid = false;
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public int getIdentitydenRes() {
        // Returns 0 for any isVip other than 1 or 2, meaning no drawable was chosen.
        int identitydenRes = 0;
        switch (isVip) {
            case 1:
                identitydenRes = R.drawable.zenvetia_vip;
                break;
            case 2:
                identitydenRes = R.drawable.teacher;
                break;
            default:
        }
        return identitydenRes;
    }

    @Override
    public boolean hasIdentity() {
        // Tests isVip > 0 rather than the two cases above, so isVip 3 reports an identity while
        // getIdentitydenRes returns 0.
        return isVip > 0;
    }

    /**
     * This is the only way the read flag changes after construction.
     */
    public void setRead(boolean read) {
        isRead = read;
    }
}
