/*
 * Static navigation helpers for the forum and related screens. Most methods build an ARouter
 * Postcard for a fixed route path, attach extras under fixed key names, and either call
 * navigation() at once or return the Postcard so the caller decides how and when to navigate. Each
 * getter/launcher pair shares one builder, so a change to keys or transitions in the getter
 * affects both. Some methods first parse a JSON string to get an id. The gallery methods skip the
 * router and start ImageGalleryActivity with a plain Intent.
 */
package com.zenvetia.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.greendao.dao.ConcernedAlbumsEntity;
import com.zenvetia.core.greendao.entity.ImageLinkEntity;
import com.zenvetia.core.ui.gallery.ImageGalleryActivity;
import com.zenvetia.core.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BBSIntent {

    /**
     * Navigating with the given Context matters because ARouter applies the enter/exit transition
     * only when that Context is an Activity.
     */
    public static void intentSendPost(Context context) {
        getIntentSendPost().navigation(context);
    }

    /**
     * Sets fromEntrance to true and pairs slide_up_in as the enter animation with none as the exit
     * animation.
     */
    public static Postcard getIntentSendPost() {
        return ARouter.getInstance().build("/bbs/sendpost")
                .withBoolean("fromEntrance", true)
                .withTransition(R.anim.slide_up_in, R.anim.none);
    }

    /**
     * Delegates to the Postcard builder below and navigates with the Context so the transition can
     * take effect.
     */
    public static void intentSendPost(Context context, int albumParentId, int albumChildId,
                                      String albumName, String content, String hintContent) {
        getIntentSendPost(albumParentId, albumChildId, albumName, content, hintContent)
                .navigation(context);
    }

    /**
     * Builds a compose Postcard that preselects an album and prefills text; unlike the no-argument
     * getter, it never sets fromEntrance.
     */
    public static Postcard getIntentSendPost(int albumParentId, int albumChildId, String albumName,
                                      String content, String hintContent) {
        Postcard postcard = ARouter.getInstance().build("/bbs/sendpost");
        // The two ids travel as a pair whenever either is non-zero, so 0/0 means no album; e.g.
        // parent 12 with child 0 still sends both keys.
        if (0 != albumParentId || 0 != albumChildId) {
            postcard.withInt("albumParentId", albumParentId)
                    .withInt("albumChildId", albumChildId);
        }
        // Null or empty strings are left out rather than sent as empty extras, so the receiver
        // sees a missing key.
        if (!TextUtils.isEmpty(albumName)) {
            postcard.withString("albumName", albumName);
        }
        if (!TextUtils.isEmpty(content)) {
            postcard.withString("content", content);
        }
        if (!TextUtils.isEmpty(hintContent)) {
            postcard.withString("hintContent", hintContent);
        }
        // The transition is applied on every path, even when no extras were added.
        postcard.withTransition(R.anim.slide_up_in, R.anim.none);
        return postcard;
    }

    public static Postcard getIntentChooseTopic() {
        return ARouter.getInstance().build("/bbs/choosetopic");
    }

    /**
     * No Context is passed, so ARouter navigates with its application context; a null or empty key
     * opens search with no preset query.
     */
    public static void intentPostSearch(String key) {
        Postcard postcard = ARouter.getInstance().build("/bbs/SearchHistoryActivity");
        if (!TextUtils.isEmpty(key)) {
            postcard.withString("searchKey", key);
        }
        postcard.navigation();
    }

    /**
     * The keyword is sent as-is, even when null or empty.
     */
    public static void intentSearchFeedback(String keyword) {
        ARouter.getInstance().build("/bbs/SearchFeedBackActivity")
                .withString("keyword", keyword).navigation();
    }

    /**
     * 跳转小课页面
     *
     * @param albumId      大课ID
     * @param childAlbumId 小课ID
     */
    public static void intentSection(int albumId, int childAlbumId) {
      // Both ids are always sent here, unlike the compose builder, which skips a 0/0 pair.
      ARouter.getInstance()
                .build("/bbs/section")
                .withInt("albumId", albumId)
                .withInt("childAlbumId", childAlbumId) //用户从大课过去，没有选择小课，传0
                .navigation();
    }


    public static void intentPost(int postMasterId) {
        intentPost(postMasterId, false);
    }

    /**
     * needSwitchToPraise is always attached, false included.
     */
    public static void intentPost(int postMasterId, boolean needSwitchToPraise) {
        ARouter.getInstance()
                .build("/bbs/postdetail")
                .withInt("postMasterId", postMasterId)
                .withBoolean("needSwitchToPraise", needSwitchToPraise)
                .navigation();
    }

    public static void intentPostByJson(String jsonString) {
        // getInt throws when postId is missing or not a number, and any exception leaves this at
        // 0; e.g. {"postId":57} opens post 57, while {} still opens the post screen with 0.
        int postMasterId = 0;
        try {
            JSONObject json = new JSONObject(jsonString);
            postMasterId = json.getInt("postId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        intentPost(postMasterId);
    }

    public static void intentSchool(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optInt and optString do not throw for missing keys and yield 0 or an empty string,
            // so only text that is not a JSON object reaches the catch.
            int albumId = jsonObject.optInt("videoType");
            int videoId = jsonObject.optInt("videoId");
            String videoUrl = jsonObject.optString("videoUrl");
            String shortUrl = jsonObject.optString("shortUrl");

            // albumId holds the videoType value. Types 1 and 2 share one screen, 3 uses another,
            // and any other value, including 0 from a missing key, opens nothing.
            switch (albumId) {
                case 1:
                case 2:
                    ARouter.getInstance().build("/app/AcademyVideoDetailActivity")
                            .withInt("videoId", videoId)
                            .withInt("videoType", albumId)
                            .withString("videoUrl", videoUrl)
                            .withString("shortUrl", shortUrl)
                            .navigation();
                    break;
                case 3:
                    ARouter.getInstance().build("/app/SchoolVideoDetailActivity")
                            .withInt("videoId", videoId)
                            .withInt("videoType", albumId)
                            .withString("videoUrl", videoUrl)
                            .withString("shortUrl", shortUrl)
                            .navigation();
                break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享AI练习结果至论坛
     */
    public static void intentShareAIPractice(String title, String content) {
        // Share type 8 with only a title and content; the params, logo and remark keys used by the
        // other share helpers are not set.
        ARouter.getInstance().build("/message/AddrBookActivity")
                .withString("shareContent", content)
                .withInt("shareType",8)
                .withString("shareTitle", title)
                .withString("shareContent", content)
                .navigation();
    }

    public static void intentToSubjectDetail(final String jsonStr) {
        // The JSON string is passed through unparsed as the subjectString extra; intentSubject
        // opens the same route by choiceId instead.
        ARouter.getInstance().build("/bbs/subjectdetail").withString("subjectString",jsonStr).navigation();
    }

    /**
     * fromTopic is sent as an empty string rather than left out, so the extras match the
     * two-argument overload.
     */
    public static void intentTopic(int topicId) {
        ARouter.getInstance()
                .build("/bbs/topicdetail")
                .withInt("topicId", topicId)
                .withString("fromTopic", "")
                .navigation();
    }

    public static void intentTopic(int topicId, String fromTopic) {
        ARouter.getInstance()
                .build("/bbs/topicdetail")
                .withInt("topicId", topicId)
                .withString("fromTopic", fromTopic)
                .navigation();
    }

    /**
     * Identifies the topic by title, so topicId is not sent at all.
     */
    public static void intentTopic(String title, String fromTopic) {
        ARouter.getInstance()
                .build("/bbs/topicdetail")
                .withString("topicTitle", title)
                .withString("fromTopic", fromTopic)
                .navigation();
    }

    public static void intentTopicByJson(String jsonString) {
        int topicId = 0;
        try {
            JSONObject json = new JSONObject(jsonString);
            // Same fallback as intentPostByJson: bad JSON or a missing or non-integer topicId
            // opens topic 0.
            topicId = json.getInt("topicId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        intentTopic(topicId);
    }


    public static void intentTopicList() {
        ARouter.getInstance().build("/bbs/nicetopiclistact")
                .navigation();
    }

    /**
     * The question screen opens either by numeric id under questionId or by raw JSON under
     * questionString; each call sets only one of the two keys.
     */
    public static void intentQuestionDetailById(int id) {
        ARouter.getInstance().build("/bbs/questiondetailact")
                .withInt("questionId", id).navigation();
    }

    public static void intentQuestionDetailByJson(String jsonStr) {
        ARouter.getInstance().build("/bbs/questiondetailact")
                .withString("questionString", jsonStr).navigation();
    }

    /**
     * The answer screen has the same split: answerId for an id, answerString for raw JSON.
     */
    public static void intentAnswerDetailById(int id) {
        ARouter.getInstance().build("/bbs/answerdetailact")
                .withInt("answerId", id).navigation();
    }

    public static void intentAnswerDetailByJson(String jsonStr) {
        ARouter.getInstance().build("/bbs/answerdetailact")
                .withString("answerString", jsonStr).navigation();
    }

    public static void intentSendAnswer(int questionId) {
        ARouter.getInstance().build("/bbs/sendAnswer")
                .withInt("questionId", questionId).navigation();
    }

    public static void intentSendAsk() {
        ARouter.getInstance().build("/bbs/sendAsk").navigation();
    }

    public static void intentPostFloor(int id) {
        ARouter.getInstance().build("/bbs/floor")
                .withInt("postSlaveId", id).navigation();
    }

    /**
     * Unlike the one-argument overload, this also sends fromMsg, false included.
     */
    public static void intentPostFloor(int id, boolean fromMsg) {
        ARouter.getInstance().build("/bbs/floor")
                .withInt("postSlaveId", id)
                .withBoolean("fromMsg", fromMsg).navigation();
    }

    public static void intentGallery(Context context, ArrayList<String> paths, int index) {
        Intent i = ImageGalleryActivity.newIntent(context, paths, index);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context such as the
        // application; index is not checked against the size of paths.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Collects getRealUrl() from each link and skips null entries and empty URLs. index is passed
     * on unchanged, so after a skip it counts positions in the filtered list; e.g. [a, null, c]
     * gives [a, c], and index 1 then shows c.
     */
    public static void intentGallery1(Context context, List<ImageLinkEntity> linkList, int index) {
        ArrayList<String> paths = new ArrayList<>();
        // A null or empty list still opens the gallery, with no paths.
        if (!CollectionUtil.isEmpty(linkList)) {
            for (ImageLinkEntity imageLinkEntity : linkList) {
                if (imageLinkEntity != null && !TextUtils.isEmpty(imageLinkEntity.getRealUrl())) {
                    paths.add(imageLinkEntity.getRealUrl());
                }
            }
        }
        intentGallery(context, paths, index);
    }

    public static void intentAskList() {
        ARouter.getInstance().build("/bbs/asklist").navigation();
    }


    public static void intentClassifyTopicList(int classifyID, String classifyName) {
        ARouter.getInstance().build("/bbs/classifyTopicList")
                .withInt("classifyId", classifyID)
                .withString("classifyName", classifyName)
                .navigation();
    }

    public static void intentAnswerFloor(int commentId) {
        ARouter.getInstance().build("/bbs/answerFloor")
                .withInt("commentId", commentId)
                .navigation();
    }
    /**
     * Same route as intentAnswerFloor, plus showKeyboard true; the plain variant leaves the key
     * out.
     */
    public static void intentAnswerFloorShowKeyboard(int commentId) {
        ARouter.getInstance().build("/bbs/answerFloor")
                .withInt("commentId", commentId)
                .withBoolean("showKeyboard", true)
                .navigation();
    }

    /**
     * 跳转到通讯录分享
     */
    public static void intentAddrBook_post(String title, String content,
                                           String params, String logo, String remark) {
        // Share type 5 with the full set of share extras; intentShareMedal differs only by type 3,
        // and intentAddrBook takes the type as a parameter.
        ARouter.getInstance().build("/message/AddrBookActivity")
                .withString("shareTitle", title)
                .withString("shareContent", content)
                .withInt("shareType",5)
                .withString("shareParams", params)
                .withString("shareLogo", logo)
                .withString("shareRemark", remark)
                .navigation();
    }

    public static void intentShareMedal(String title, String content,
                                        String params, String logo, String remark) {
        ARouter.getInstance().build("/message/AddrBookActivity")
                .withString("shareTitle", title)
                .withString("shareContent", content)
                .withInt("shareType",3)
                .withString("shareParams", params)
                .withString("shareLogo", logo)
                .withString("shareRemark", remark)
                .navigation();
    }

    public static void intentSubject(int choiceId) {
        ARouter.getInstance().build("/bbs/subjectdetail")
                .withInt("choiceId", choiceId).navigation();
    }

    public static void intentTiku(String jsonStr) {
        // Goes to a route in the course group with no extras.
        ARouter.getInstance().build("/course/NewQuestionBankHomepageActivity")
                .navigation();
    }

    public static void intentAddrBook(String title, String content, String
            params, String logo, String remark, int shareType) {
        ARouter.getInstance().build("/message/AddrBookActivity")
                .withString("shareTitle", title)
                .withString("shareContent", content)
                .withInt("shareType",shareType)
                .withString("shareParams", params)
                .withString("shareLogo", logo)
                .withString("shareRemark", remark)
                .navigation();
    }

    /**
     * 跳转帖子选择小课,带有当前小课信息用于版块的定位
     */
    public static Postcard getChooseSectionIntent(ConcernedAlbumsEntity currAlbum) {
        Postcard postcard = ARouter.getInstance().build("/bbs/SectionChooseActivity");
        if (currAlbum != null) {
            // Attached only when non-null, through withParcelable, so ConcernedAlbumsEntity must
            // be Parcelable; the Postcard is returned without navigating.
            postcard.withParcelable("currAlbum", currAlbum);
        }
        return postcard;
    }

    /**
     * 跳转新消息列表页面
     */
    public static void intentToBBSNewMessage() {
        ARouter.getInstance().build("/bbs/NewBBSMessageActivity").navigation();
    }
}
