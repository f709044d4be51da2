/*
 * Gathers endpoint paths, JSON key names, flag values and URL templates as static constants, with
 * one static helper and no instance state. Most paths are of two kinds: strings built as COMMUNITY
 * plus a suffix, which are computed once when the class is initialized, and bare relative literals
 * with no host, which a caller must join to a base address. Fields initialized from a plain
 * literal are compile-time constants, so Java copies their text into each class that reads them,
 * and editing one means recompiling those readers; COMMUNITY-based fields are read at runtime
 * instead. Several names hold the same path text, and each copy has to be edited separately to
 * keep them equal.
 */
package com.zenvetia.core.net;

import org.json.JSONObject;

/**
 * Every member is static, so the type is used as NetConstant.NAME. It declares no constructor, so
 * the implicit public one still exists, but an instance would carry no state of its own.
 */
public class NetConstant {

    public static final String API_KEY = "YOUR_API_KEY";
    /**
     * Content-Type header value naming JSON with an explicit UTF-8 charset, so the encoding of a
     * request body is stated rather than left to a default. Because it is a literal, it is inlined
     * into every class that reads it.
     */
    public static final String CONTENT_TYPE = "application/json;charset=UTF-8";
    /**
     * One JSONObject is created at class load and shared by every reader of this field. org.json
     * objects are mutable, so a put on it would be seen by all other users, and callers must treat
     * it as read-only, for example as an empty request body.
     */
    public static final JSONObject EMPTY_JSON_OBJECT = new JSONObject();
    /**
     * Evaluated once, during class initialization, from NetEnv.getCommunityPath. Every
     * COMMUNITY-prefixed field below captures the value at that moment and keeps it for the life
     * of the loaded class. Java runs static initializers in textual order, so this line must stay
     * above every field that concatenates COMMUNITY; otherwise those fields would read null and
     * begin with the text null. The concatenations insert no slash, so the value must end with a
     * separator: a prefix such as api/ gives api/visitor/createVisitor.
     */
    public static final String COMMUNITY = NetEnv.getCommunityPath();
    /**
     * Relative path with no COMMUNITY prefix and no leading slash, ending in .action like the
     * other mobile_um/userManage entries. As a literal it is a compile-time constant, so each
     * caller holds its own copy of this text.
     */
    public static final String NET_NICKNAME_EXIST = "mobile_um/userManage/checkNicknameIsRepetition.action";
    //检查昵称已修改次数
    public static final String NET_CHECK_UPDATED_NICKNAME_COUNT = "mobile_um/userManage/checkUpdatedNicknameCount.action";

    //获取访客信息，判断用户状态
    //GET
    public static final String NET_VISITOR_MODE = COMMUNITY + "visitor/createVisitor";
    //获取在线问题列表
    //GET
    public static final String NET_GET_OPTLIST = COMMUNITY + "optinfo/getOptList";
    /**
     * Same userManage family as the nickname check above. None of these literals includes a host,
     * so the code that builds the request decides which server they go to.
     */
    public static final String NET_FORGET_PASSWORD = "mobile_um/userManage/forgetPassword.action";
    //——————用户————————
    //首页遮罩获取信息
    //GET
    public static final String NET_GET_INTENTION_INFO = COMMUNITY + "user/getIntentionInfo";
    //首页完成简历调查生成用户数据上传
    //POST
    public static final String NET_INSERT_INTENTION_BY_USER_ID = COMMUNITY + "user/insertIntentionByUserId";
    //获取个人的帖子列表
    //GET
    public static final String NET_RETRIEVE_POSTLIST_BY_USERID = COMMUNITY + "post/retrievePostListByUserId";
    //获取个人的收藏列表
    public static final String NET_GET_COLLECTIONS_POST = COMMUNITY + "user/getAllCollectionByUserId";
    //反馈信息
    public static final String NET_GET_RECORD_USER_FEEDBACK = COMMUNITY + "user/recordUserFeedback";
    //获取个人信息
    public static final String NET_GET_PERSON_DETAIL_BY_USERID = COMMUNITY + "user/getPersonDetailByUserId";
    //验证是否在线，是否被删除
    public static final String NET_GET_STATUS_BY_USERS = COMMUNITY + "user/getStatusByUsers";
    //获取班级性格选项
    public static final String NET_GET_ALL_PROTOCOL = COMMUNITY + "user/getSchoolMateOption";
    //获取班级测评基本信息
    public static final String NET_GET_SCHOOLMATE_LIST = COMMUNITY + "user/getSchoolMateList";
    //获取视频详情
    public static final String NET_SCHOOL_VIDEO_INFO = COMMUNITY + "video/videoDetail";
    //获取推荐视频
    public static final String NET_SCHOOL_VIDEO_RECOMMEND = COMMUNITY + "video/getSuggestedVideoList";
    //加入班级
    public static final String NET_SCHOOL_VIDEO_JOININ = COMMUNITY + "video/signUpByUserId";
    //获取每日一言
    public static final String NET_GET_TODAY_MOTTO = COMMUNITY + "banner/getTodayMotto";
    //获取每天建议
    public static final String NET_PATH_GET_MY_SUGGESTED_POSTS = COMMUNITY + "getpost/getMySuggestedPosts";
    //获取动态的ICON
    public static final String NET_GET_DYNAMIC_ICON = COMMUNITY + "icon/retrieveAppIcon";

    //———————话题———————
    //获取我喜欢的话题
    public static final String PATH_GET_MY_FAV_INTEREST = COMMUNITY + "interest/getMyFavInterest";
    //添加我喜欢的话题
    public static final String PATH_ADD_MY_FAV_INTEREST = COMMUNITY + "interest/addMyFavInterest";
    //更新我喜欢的话题
    public static final String PATH_UPDATE_MY_FAV_INTEREST = COMMUNITY + "interest/updateMyFavInterest";

    /**
     * Holds the same text as NET_MODIFYIMAGE further down. The two literals are independent, so
     * changing the path in one place leaves the other pointing at the old route.
     */
    public static final String NET_AVATAR_UPLOAD = "mobile_um/userManage/modifyImage.action";
    //首页演算题
    //GET
    public static final String NET_QUESTION_DETAIL_INFO = COMMUNITY + "question/retrieveQuestionById";
    /**
     * Concatenates COMMUNITY with user/recommand exactly as written. The resulting string is the
     * route requested, so any change to this spelling changes the URL with it.
     */
    public static final String NET_HEADER_RECOMMENDLIST = COMMUNITY + "user/recommand";
    //获取话题分类
    public static final String NET_GET_TOPIC_CLASSIFY = COMMUNITY + "topic/getTopicClassify";
    //获取话题频道信息
    public static final String NET_GET_TOPIC_CHILD_LIST = COMMUNITY + "topic/topicClassifyList";
    //删除问题
    public static final String NET_QUESTION_DETAIL_DELETE = COMMUNITY + "question/deleteQuestionById";
    //回答详情
    public static final String NET_ANSWER_DETAIL_INFO = COMMUNITY + "question/retrieveAnswerById";
    /**
     * Like every COMMUNITY field, its value is fixed when NetConstant initializes, not when it is
     * used. It is not a compile-time constant, so readers pick up a different NetEnv result
     * without being recompiled.
     */
    public static final String NET_TOPIC_FRAGMENT_SELECT = COMMUNITY + "topic/isPostedOfTopic";
    //删除回答
    public static final String NET_ANSWER_DETAIL_DELETE = COMMUNITY + "question/deleteAnswerById";
    //评论回答
    public static final String NET_ANSWER_DETAIL_COMMENT_ANSWER = COMMUNITY + "question/sendCommentByUserId";
    //评论点赞
    public static final String NET_ANSWER_DETAIL_COMMENT_PRAISE = COMMUNITY + "question/praiseByCommentId";
    //获取当日免费公开课
    public static final String NET_GET_TODAY_CURRENT_FREE_CLASS = COMMUNITY + "user/getCurrentFreeClass";
    //获取历史免费公开课
    public static final String NET_GET_HISTORY_FREE_CLASS = COMMUNITY + "user/getHistoryFreeClass";
    //获取热门免费公开课
    public static final String NET_GET_HOT_FREE_CLASS = COMMUNITY + "user/getHotFreeClass";
    //申请免费公开课
    public static final String NET_GET_FREE_CLASS_APPLY = COMMUNITY + "user/applyFreeClass";

    //获取申请免费公开课
    public static final String NET_GET_CURRENT_FREE_CLASS = COMMUNITY + "user/getFreeClassByPostMasterId";
    //获取系统消息
    public static final String NET_MESSAGE_SYSTEMMESSAGE = COMMUNITY + "message/getSystemMessageByUserId";
    //获取好友申请
    public static final String NET_MESSAGE_FRIEND_REQUEST_LIST = COMMUNITY + "user/getUserFollowList";
    //获取用户聊天消息
    public static final String NET_MESSAGE_CHATMESSAGELIST = COMMUNITY + "message/getChatMessageList";
    //获取老师的聊天消息
    public static final String NET_MESSAGE_TEACHERCHATMESSGELIST = COMMUNITY + "teachermessage/getTeacherChatMessageList";
    //获取回复我的消息
    public static final String NET_MESSAGE_REPLYMESSAGE = COMMUNITY + "message/getReplyMessageByUserId";
    //获取和一个用户的聊天记录
    public static final String NET_MESSAGE_GET_CHATMESSAGE_TO_USERID = COMMUNITY + "message/getChatMessagesByUserId";
    //向用户发送聊天消息
    public static final String NET_MESSAGE_SEND_CHATMESSAGE_TO_USERID = COMMUNITY + "message/sendMessageToUserId";
    //同意或拒绝好友申请
    public static final String NET_MESSAGE_FRIEND_AC = "1";
    /**
     * String flags rather than paths: NET_MESSAGE_FRIEND_AC holds "1" and this field holds "0",
     * under the accept-or-reject heading above. They are Strings, so a numeric 1 or 0 will not
     * compare equal to them.
     */
    public static final String NET_MESSAGE_FRIEND_DENY = "0";
    /**
     * Shares the accept-or-reject heading with the two flags above but, unlike them, is a
     * COMMUNITY path.
     */
    public static final String NET_MESSAGE_SEND_FRIEND_RESPONSE = COMMUNITY + "user/setFriendResponseByUserId";
    //获取老师聊天记录
    public static final String NET_MESSAGE_GET_CHATMESSAGE_BY_TEACHER = COMMUNITY + "teachermessage/getChatMessagesByTeacher";
    //向老师“发送”聊天消息
    public static final String NET_MESSAGE_SEND_CHATMESSAGE_TO_TEACHER = COMMUNITY + "teachermessage/sendMessageByTeacher";
    //向老师同行者评语
    public static final String NET_MESSAGE_SEND_COMMAND = COMMUNITY + "message/saveScoreByStudent";
    //“判断是否存在一条新消息”
    public static final String NET_MESSAGE_IF_EXIST_NEW_MESSAGE = COMMUNITY + "message/ifExistNewMessages";
    /**
     * 获取新的好友申请个数
     */
    public static final String NET_MESSAGE_FRIEND_APPLY_COUNT = COMMUNITY + "user/getFriendApplyCount";
    /**
     * 获取回复我的消息未读数
     */
    public static final String NET_MESSAGE_NEW_REPLY_MESSAGE = COMMUNITY + "message/getNewReplyMessageTotalCount";
    /**
     * 获取系统消息未读数
     */
    public static final String NET_MESSAGE_GET_NEW_SYSTEM_MESSAGE = COMMUNITY + "message/getNewSystemMessageCount";
    /**
     * 获取用户点赞消息列表
     */
    public static final String NET_MESSAGE_GET_PRAISELIST = COMMUNITY + "message/getUserPraiseList";
    /**
     * 获取用户点赞消息
     */
    public static final String NET_MESSAGE_GET_PRAISE = COMMUNITY + "message/getPraise";
    /**
     * 发送好友请求数据
     */
    public static final String NET_SEND_FRIEND_REQUEST_BY_USERID = COMMUNITY + "user/sendFriendRequstByUserId";
    /**
     * 删除好友请求数据
     */
    public static final String NET_SEND_FRIEND_DELETE_FRIEND_BY_USERID = COMMUNITY + "user/deleteFriendRequestByUserId";
    /**
     * 获取VIP顾问
     */
    public static final String NET_MESSAGE_GET_VIPCONSULTOR = COMMUNITY + "message/getVIPConsultor";
    /**
     * 判断消息界面的客服按钮是否显示
     * 0-不显示，1-显示
     */
    public static final String NET_SHOW_ON_DUTY_TEACHER_ICON = COMMUNITY + "teachermessage/isShow";
    /**
     * 获取值班老师列表
     */
    public static final String NET_ON_DUTY_TEACHERS = COMMUNITY + "teachermessage/listDutyTeacherByUid";
    /**
     * 获取FAQ欢迎语和问题分类
     */
    public static final String NET_FAQ_WELCOME = COMMUNITY + "teachermessage/listFaqTypeAndWelcome";
    /**
     * 获取FAQ问题列表
     */
    public static final String NET_FAQ_QUESTION = COMMUNITY + "teachermessage/listFaqQuestion";
    /**
     * 获取Faq问题答案
     */
    public static final String NET_FAQ_ANSWER = COMMUNITY + "teachermessage/getAnswerById";
    /**
     * 是否显示‘评价’按钮
     */
    public static final String NET_IS_SHOW_COMMENG = COMMUNITY + "teachermessage/countTotalEvaluation";
    /**
     * 给值班老师评价
     */
    public static final String NET_COMMAND_TO_DUTY_TEACHER = COMMUNITY + "teachermessage/insertSatisfactionDutyteacher";
    /**
     * 用户留言
     */
    public static final String NET_DUTY_SUBMIT_LEAVE_MESSAGE = COMMUNITY + "teachermessage/userLeaveMessage";
    /**
     * 自动弹出满意度窗口
     */
    public static final String NET_SYSTEM_POP_EVALUATION = COMMUNITY + "teachermessage/systemPopEvaluation";
    /**
     * 获取值班老师在线信息
     */
    public static final String NET_GET_TEACHER_ONLINE_INFO = COMMUNITY + "teachermessage/getTeacherStatus";
    /**
     * 获取好友列表
     */
    public static final String NET_MESSAGE_FRIEND_LIST = COMMUNITY + "user/getFriendList";
    /**
     * 用户行为统计
     */
    public static final String NET_RECORD_ACTIVE_USER = COMMUNITY + "user/recordActiveUser";

    //获取关注老师
    //GET
    public static final String NET_MESSAGE_TEACHER_LIST = COMMUNITY + "user/retrieveTeachersByUserId";

    //分享
    //POST
    public static final String NET_COMMUNITY_SHARE = COMMUNITY + "user/communityShare";
    /**
     * The //GET and //POST lines around these fields are only comments. No constant records its
     * HTTP method, so the calling code chooses it, and a field with no such note, like this one,
     * gives no hint at all.
     */
    public static final String NET_GET_CAF_COUNT = COMMUNITY + "user/getCafCount";
    /**
     * 获取用户关注列表
     */
    public static final String NET_LIST_ATTENT = COMMUNITY + "user/listAttent";
    /**
     * 获取用户粉丝列表
     */
    public static final String NET_LIST_FANS = COMMUNITY + "user/listFans";
    /**
     * 设置用户关注
     * 用户关注／取消关注用户接口
     */
    public static final String NET_USER_ATTENT = COMMUNITY + "user/userAttent";


    //———————活动———————
    public static final String COUNT_SHARE_UNM = COMMUNITY + "post/shareCounts";
    /**
     * 获取公告列表
     */
    public static final String NET_GET_LIST_ANNOUNCEMENT = COMMUNITY + "activity/listAnnouncement";
    /**
     * 发送该用户发布帖子的接口
     */
    public static final String NET_BBS_SEND_POST_BY_USERID = COMMUNITY + "post/sendPostByUserId";
    /**
     * 获取所有标签分类的接口
     */
    public static final String NET_BBS_GET_ALBUMDETAILPARENT_BY_ALBUMID = COMMUNITY + "album/getAlbumDetailParentByAlbumId";
    /**
     * 获取所有子标签的接口
     */
    public static final String NET_BBS_GETALBUMDETAILCHILD_BY_ALBUMID = COMMUNITY + "album/getAlbumDetailChildByAlbumId";
    /**
     * 设置标签的关注接口
     */
    public static final String NET_BBS_SET_CONCERN_ALBUM = COMMUNITY + "album/setConcernAlbumByAlbumId";
    /**
     * 取消关注标签的接口
     */
    public static final String NET_BBS_SET_UNCONCERN_ALBUM = COMMUNITY + "album/setUnConcernAlbumByAlbumId";
    /**
     * 从服务端传递发帖子的所有帖子内容列表
     */
    public static final String NET_BBS_RETRIEVE_POST_SLAVE_BY_MASTERID = COMMUNITY + "post/retrievePostSlaveByMasterId";
    /**
     * 根据父标签id 获取帖子列表
     */
    public static final String NET_BBS_RETRIEVE_POST_LIST_BY_ALBUM_PARENTID = COMMUNITY + "post/retrievePostListByAlbumParentId";
    /**
     * 根据子标签id 获取帖子列表
     */
    public static final String NET_BBS_RETRIEVE_POST_LIST_BY_ALBUM_CHILDID = COMMUNITY + "post/retrievePostListByAlbumChildId";
    /**
     * 获取帖子的详细信息
     */
    public static final String NET_BBS_RETRIEVE_POST_MASTER_BY_ID = COMMUNITY + "post/retrievePostMasterById";
    /**
     * 获取帖子的回复列表
     */
    public static final String NET_BBS_GET_REPLY_BY_POSTSLAVEID = COMMUNITY + "post/getReplyByPostSlaveId";
    /**
     * 发送回复帖子信息
     */
    public static final String NET_BBS_SEND_SLAVE_BY_USERID = COMMUNITY + "post/sendPostSlaveByUserId";
    /**
     * 删除该回复帖子的方法
     */
    public static final String NET_BBS_DELETE_POSTSLAVE_BY_USERID = COMMUNITY + "post/deletePostSlaveByUserId";
    /**
     * 发送回复回复信息内容
     */
    public static final String NET_BBS_SEND_REPLY_BY_USERID = COMMUNITY + "post/sendReplyByUserId";
    /**
     * 删除回复回复信息的内容
     */
    public static final String NET_BBS_DELETE_REPLY_BY_USERID = COMMUNITY + "post/deleteReplyByUserId";
    /**
     * 发送用户发帖的信息
     */
    public static final String NET_BBS_SEND_POSTMASTER_BYUSERID = COMMUNITY + "post/sendPostMasterByUserId";
    /**
     * 修改该用户发帖信息
     */
    public static final String NET_BBS_MODIFY_POSTMASTER_BY_USERID = COMMUNITY + "post/modifyPostMasterByUserId";
    /**
     * 删除该帖信息
     */
    public static final String NET_BBS_DELETE_POST_BY_USERID = COMMUNITY + "post/deletePostMasterByUserId";
    /**
     * 获取回复帖子的详细信息
     */
    public static final String NET_BBS_RETRIEVE_POSTSLAVE_BY_ID = COMMUNITY + "post/retrievePostSlaveById";
    /**
     * 上传图片的信息
     */
    public static final String NET_BBS_UPLOAD_PICTURE = COMMUNITY + "base/uploadPicture";
    /**
     * 上传语音文件
     */
    public static final String NET_UPLOAD_FILE = COMMUNITY + "base/uploadAudioFile";
    /**
     * 上传个人动态图片的接口
     */
    public static final String NET_BBS_UPLOAD_USER_ACTION_FILE = COMMUNITY + "base/uploadUserActionFile";
    /**
     * 获取所有父标签名称
     */
    public static final String NET_BBS_GET_ALL_PARENT_ALBUMSNAME = COMMUNITY + "album/getAllParentAlbumsName";
    /**
     * 获取用户的子标签
     */
    public static final String NET_BBS_GET_CHILDALBUM_BY_USERID = COMMUNITY + "user/getChildAlbumByUserId";
    /**
     * 抢沙发，获取贴子
     */
    public static final String NET_ROB_SOFA_POST = COMMUNITY + "post/getSofaPostList";
    /**
     * 根据科目筛选查找帖子信息
     */
    public static final String NET_BBS_GET_SEARCH_POSTS = COMMUNITY + "post/searchPostListBySubject";

    /**
     * Resolves to the same string as NET_BBS_GET_TOPICLIST further down: COMMUNITY plus
     * topic/topicList. The two stay interchangeable only while both lines keep the same suffix.
     */
    public static final String NET_BBS_TOPIC_LIST = COMMUNITY + "topic/topicList";
    //推送绑定regid
    public static final String PUSH_BIND_REGID = COMMUNITY + "push/retrieveRegId";
    //推送关闭和打开
    public static final String PUSH_SWITCHFLAG = COMMUNITY + "push/setPushSwitch";
    //获取推送开关状态
    public static final String PUSH_GET_USER_PUSH_SWITCH = COMMUNITY + "push/getUserPushSwitch";
    //获取土豪标签父标签
    public static final String NET_BBS_GET_AGENCY_DETAIL_PARENT_BY_ALBUM_ID = COMMUNITY + "album/getAgencyDetailParentByAlbumId";
    //获取土豪标签子标签
    public static final String NET_BBS_GET_AGENCY_DETAIL_CHILD_BY_ALBUM_ID = COMMUNITY + "album/getAgencyDetailChildByAlbumId";
    //个人中心——收藏
    public static final String NET_BBS_COLLECTION_MASTER_POST = COMMUNITY + "post/collectionMasterPost";
    //点赞
    public static final String NET_BBS_PRAISE_BY_MASTER_ID = COMMUNITY + "post/praiseByMasterId";
    /**
     * Counterpart of the master-post praise path above. It differs only in the Slave suffix, and
     * both sit under the post/ segment after COMMUNITY.
     */
    public static final String NET_BBS_PRAISE_BY_SLAVE_ID = COMMUNITY + "post/praiseBySlaveId";
    //创建访客id
    //PUT
    public static final String NET_BBS_GET_TOURISTS_USERID = COMMUNITY + "visitor/createVisitor";
    /**
     * 获取VIP课程列表
     */
    public static final String NET_VIP_PACKAGEC_ATEGORY = COMMUNITY + "course/getAllCourseVIP";
    /**
     * VIP课程列表（带图标）
     */
    public static final String NET_VIP_PACKAGE_CATEGORY_WITH_ICON = COMMUNITY + "course/getCoursePackageByCourseId";
    /**
     * 品牌VIP课程列表
     */
    public static final String NET_VIP_BRAND_MODULE = COMMUNITY + "course/getBrandVipModuleByCourseId";
    /**
     * 获取关注标签数
     */
    public static final String NET_BBS_GET_CONCERNED_ALBUMS = COMMUNITY + "album/getConcernedAlbumsByUserId";
    /**
     * 获取未关注标签数
     */
    public static final String NET_BBS_GET_UNCONCERNED_ALBUMS = COMMUNITY + "album/getUnConcernedAlbumsByUserId";
    /**
     * 获取所有父标签
     */
    public static final String NET_BBS_GET_ALL_PARENT_ALBUM = COMMUNITY + "album/getAllParentAlbum";
    /**
     * 获取子标签
     */
    public static final String NET_BBS_GET_ALL_CHILDALBUM_BY_CATEGORY = COMMUNITY + "album/getAllChildAlbumByCategory";
    /**
     * 根据专题分类获取专题列表
     */
    public static final String NET_BBS_GET_TOPICLIST = COMMUNITY + "topic/topicList";
    /**
     * 获取广告列表
     */
    public static final String NET_GET_PCSOCIAL_AD = COMMUNITY + "adver/getPcSocialAd";
    /**
     * 社区关注订阅专题
     */
    public static final String CONCERN_TOPIC = COMMUNITY + "topic/concernTopic";
    /**
     * 进入视频教室
     */
    public static final String NET_GET_NEW_JOIN_ROOM_TOKEN = COMMUNITY + "publicLesson/getNewJoinRoomToken";

    /**
     * Not a duplicate of NET_GET_NEW_JOIN_ROOM_TOKEN. This one uses lesson/getJoinRoomToken while
     * that one uses publicLesson/getNewJoinRoomToken, so the two names reach different routes.
     */
    public static final String NET_FREE_GET_TALK_TOKEN = COMMUNITY + "lesson/getJoinRoomToken";
    //根据IM id获取用户信息
    //GET
    public static final String NET_GET_USER_INFO = "mobile_um/userManage/queryUserInfoByImId.action";
    //根据用户id获取IM用户id
    //GET
    public static final String NET_GET_USER_INFO_BY_USER_ID = "mobile_um/userManage/queryImUserIdByUserId.action";
    /**
     * 金币、老师得分、排行接口
     */
    public static final String RETRIEVE_MYSCORES = COMMUNITY + "question/retrieveMyScores";
    /**
     * 获取答疑问题列表
     */
    public static final String GET_QUESTION_LIST = COMMUNITY + "question/questionList";
    /**
     * 答疑点赞
     */
    public static final String QUESTION_PRAISEANSWER = COMMUNITY + "question/praiseByAnswerId";
    /**
     * 回答提问
     */
    public static final String QUESTION_SENDANSWER = COMMUNITY + "question/sendAnswerByUserId";
    /**
     * 提问
     */
    public static final String QUESTION_SENDASK = COMMUNITY + "question/sendQuestionByUserId";
    /**
     * 获取评论列表
     */
    public static final String QUESTION_RETRIEVE_COMMENT = COMMUNITY + "question/retrieveCommentById";
    /**
     * 评论点赞
     */
    public static final String QUESTION_PRAISECOMMENT = COMMUNITY + "question/praiseByCommentId";
    /**
     * 回复评论
     */
    public static final String QUESTION_REPLYCOMMENT = COMMUNITY + "question/replyCommentByUserId";
    /**
     * 删除回复
     */
    public static final String QUESTION_DELETEREPLY = COMMUNITY + "question/deleteReplyById";
    /**
     * 删除评论
     */
    public static final String QUESTION_DELETECOMMENT = COMMUNITY + "question/deleteCommentById";

    /**
     * 获取用户标签列表
     */
    public static final String NET_GET_USER_MARK_LIST = COMMUNITY + "user/listUserMark";
    /**
     * 获取用户相册
     */
    public static final String NET_GET_USER_LIST_PICTURES = COMMUNITY + "user/listPictures";
    /**
     * 检查是否已关注用户
     */
    public static final String NET_CHECK_USER_ATTENT = COMMUNITY + "user/checkUserAttent";
    /**
     * 获取个人动态
     */
    public static final String NET_GET_MY_DYNAMICS = COMMUNITY + "user/myDynamics";
    /**
     * 个人动态点赞
     */
    public static final String NET_DYNAMIC_PRAISE = COMMUNITY + "user/dynamicPraise";
    /**
     * 新增相册图片
     */
    public static final String NET_ADDPICTURE = COMMUNITY + "user/addPicture";
    /**
     * 删除相册信息
     */
    public static final String NET_DELETEPICTURETOSERVER = COMMUNITY + "user/deletePicture";
    /**
     * 修改相册图片排序
     */
    public static final String NET_UPDATEPICTUREORDER = COMMUNITY + "user/updatePictureOrder";
    /**
     * 获取图片被点赞列表
     */
    public static final String NET_LISTPRAISE = COMMUNITY + "user/listPraise";
    /**
     * 图片点赞
     */
    public static final String NET_PICTUREPRAISE = COMMUNITY + "user/picturePraise";

    /**
     * 获取老师全部总数
     */
    public static final String NET_GET_ALL_COUNT = COMMUNITY + "teacherHomePage/getAllCount";

    /**
     * 获取印象主界面列表信息
     */
    public static final String NET_GET_IMPRESSION_LIST = COMMUNITY + "impression/retrieveImpresList";

    /**
     * 获取顾问印象主界面列表信息
     */
    public static final String NET_GET_COUNSELOR_IMPRES_LIST = COMMUNITY + "impression/getCounselorImpresList";
    /**
     * 印象点赞
     */
    public static final String NET_UPDATE_PRAISE_IMPRES_BY_USER_ID = COMMUNITY + "impression/updatePraiseImpresByUserId";

    /**
     * 创建印象
     */
    public static final String NET_CREATE_IMPRES_BY_USER_ID = COMMUNITY + "impression/createImpresByUserId";

    /**
     * VIP首页工具栏
     */
    public static final String NET_GET_CONTROL_BAR = COMMUNITY + "teacherHomePage/controlBar";
    /**
     * VIP首页工具栏--预约咨询
     */
    //POST
    public static final String NET_APPOINTCONSULT = COMMUNITY + "teacherHomePage/appointConsult";
    /**
     * 获取服务器时间
     */
    //GET
    public static final String NET_SERVERTIME = COMMUNITY + "teacherHomePage/getAppointConsultDate";

    /*照片墙*/
    /**
     * 获取照片内容
     */
    public static final String NET_PHOTO_DETAIL = COMMUNITY + "user/getPicDetailById";

    /**
     * 9.1商品列表　listProduct
     */
    public static final String NET_GET_LIST_PRODUCT = COMMUNITY + "product/listProduct";

    /**
     * 9.2换物品列表　listMoreProduct
     */
    public static final String NET_GET_LIST_MORE_PRODUCT = COMMUNITY + "product/listMoreProduct";
    /**
     * 9.3　线上物品详情
     */
    public static final String NET_RETRIEVE_PROD_DETAIL = COMMUNITY + "product/retrieveProdDetail";
    /**
     * 9.4 非礼包物品兑换接口
     */
    public static final String NET_CONVERT_ITEM = COMMUNITY + "product/convertItem";
    /**
     * 9.8　线上物品使用
     */
    public static final String NET_USER_CONSUME_ITEM = COMMUNITY + "product/userConsumeItem";
    /**
     * 9.9　线上物品撤销使用
     */
    public static final String NET_USER_CANCEL_USE_ITEM = COMMUNITY + "product/userCancelUseItem";
    /**
     * 9.5我的物品列表
     */
    public static final String NET_GET_LIST_MY_ITEMS = COMMUNITY + "product/listMyItems";
    /**
     * 9.6换物我的物品列表
     */
    public static final String NET_GET_LIST_MORE_MY_ITEMS = COMMUNITY + "product/listMoreMyItems";
    /**
     * 9.7 我的物品详情
     */
    public static final String NET_GET_ITEM_DETAIL = COMMUNITY + "product/getItemDetail";

    /**
     * 9.4 是礼包物品兑换接口
     */
    public static final String NET_CONVERT_ITEMS = COMMUNITY + "product/convertItem";

    /**
     * 获取所有优惠卷
     */
    public static final String NET_COUPONS_CONFIG = COMMUNITY + "public/listConfigValue";
    /**
     * 根据专题返回帖子列表信息
     */
    public static final String NET_GET_POST_BY_TOPIC = COMMUNITY + "post/getPostByTopic";
    //获取专题列表
    //GET
    public static final String NET_TOPIC_CLASSIFY_LIST = COMMUNITY + "topic/topicClassifyList";

    //根据课程id获取免费课
    //GET
    public static final String GET_FREE_CLASS_BY_LESSON_ID = COMMUNITY + "user/getFreeClassByLessonId ";

    //获取班级列表初始化
    //GET
    public static final String NET_INIT_SCHOOL_LIST = COMMUNITY + "video/initSchoolList";

    //获取班级列表
    //GET
    public static final String NET_GET_SCHOOL_LIST = COMMUNITY + "video/getSchoolList";

    //获取班级内视频列表
    //GET
    public static final String NET_GET_VIDEO_LIST = COMMUNITY + "video/getVideoList";

    //视频点赞/取消点赞
    //GET
    public static final String NET_PRAISE_BY_VIDEOID = COMMUNITY + "video/praiseByVideoId";

    //__________班级相关_______//
    public static final String NET_REQUEST_GROUP_OPERATE_MESSAGE = "get_operate_messages"; // 获取班级行为消息

    /**
     * Group-chat routes sit under groupchat/ and one-to-one chat routes under userChat/, both
     * after COMMUNITY. NET_REQUEST_GROUP_OPERATE_MESSAGE just above is instead a bare identifier
     * with no slash, so it is not a path on this base.
     */
    public static final String NET_GET_OFFLINE_MESSAGE = COMMUNITY + "groupchat/getOfflineMessage"; // 获取离线消息
    /**
     * Group-side partner of NET_CHAT_ALL_SESSION on the next line. The two routes differ in both
     * prefix (groupchat/ against userChat/) and final segment, so one cannot be derived from the
     * other by swapping the prefix.
     */
    public static final String NET_GET_ALL_SESSION = COMMUNITY + "groupchat/listAllGroupSession";
    public static final String NET_CHAT_ALL_SESSION = COMMUNITY + "userChat/listAllSession"; // 单聊列表
    /**
     * userChat/listUnReadSession here and groupchat/listGroupUnReadSession in
     * NET_GET_OFFLINE_SESSION are separate unread routes, one for one-to-one chats and one for
     * groups.
     */
    public static final String NET_CHAT_UNREAD_SESSION = COMMUNITY + "userChat/listUnReadSession"; // 单聊未读会话
    //获取预登录信息，包括用户所在的群列表和历史会话列表
    public static final String NET_GET_PRE_LOGIN_INFO = COMMUNITY + "userChat/getAggregatedInfo";
    //获取班级禁言信息
    public static final String NET_GET_GROUP_FORBIDDEN = COMMUNITY + "groupchat/queryGroupForbidden";
    //获取groupMemeber
    public static final String NET_GET_GROUP_MEMBER = COMMUNITY + "groupchat/getGroupMember";
    //获取班级排行列表
    public static final String NET_GET_GROUP_RANK_LIST = COMMUNITY + "groupchat/rankList";
    //给用户点赞
    public static final String NET_PRAISE_USER_BY_ID = COMMUNITY + "user/praiseUserById";
    //设置消息免打扰状态 0:接受并提醒 1:接受并接收 2： 接受消息不提醒 10:屏蔽群消息
    public static final String NET_SET_GROUP_DISTURB = COMMUNITY + "groupchat/groupMemberAllowDisturb";
    public static final String NET_GET_OFFLINE_SESSION = COMMUNITY + "groupchat/listGroupUnReadSession"; // 获取离线会话
    public static final String NET_GET_MY_GROUPS = COMMUNITY + "groupchat/listGroup"; // 获取我的会话
    /**
     * Two delete routes: groupchat/deleteGroupSession for groups here, and
     * userChat/deleteSessionList on the next line. Their trailing comments are identical, so only
     * the prefix tells them apart.
     */
    public static final String NET_DELETE_GROUP_SESSION = COMMUNITY + "groupchat/deleteGroupSession"; // 删除会话
    public static final String NET_DELETE_SINGLE_SESSION = COMMUNITY + "userChat/deleteSessionList"; // 删除会话
    /**
     * History route for groups. The one-to-one equivalent is NET_GET_SINGLE_CHAT_RECORDS just
     * below, under userChat/listHistoryMessage.
     */
    public static final String NET_GET_CHAT_RECORDS = COMMUNITY + "groupchat/getGroupMessageHistory"; // 获取消息记录
    //单聊获取聊天记录接口
    public static final String NET_GET_SINGLE_CHAT_RECORDS = COMMUNITY + "userChat/listHistoryMessage"; // 单聊获取记录接口
    /**
     * Web-suffixed group history route keyed by id and time, per its note. The next field's
     * single-chat route instead anchors on the first message.
     */
    public static final String NET_GET_NEW_CHAT_RECORDS = COMMUNITY + "groupchat/getGroupMessageHistoryWeb"; // 获取根据id和时间的消息记录
    public static final String NET_GET_NEW_SINGLE_CHAT_RECORDS = COMMUNITY + "userChat/listHistoryMessageByFirst"; // 单聊根据首条消息获取记录
    public static final String NET_GET_FILTER_CHAT_RECORDS = COMMUNITY + "groupchat/getGroupMessageForCreater"; // 条件搜索消息记录
    /**
     * Keyed by an IM id, per its route name getTeacherUserIdByImId. NET_GET_USER_INFO_BY_USER_ID
     * under mobile_um goes the other way, from user id to IM user id.
     */
    public static final String NET_GET_TEACHER_INFO = COMMUNITY + "groupchat/getTeacherUserIdByImId";
    public static final String NET_REQUEST_GROUP_INFO = COMMUNITY + "groupchat/getGroupInfo";
    //获取全部群的基本信息
    public static final String NET_GET_GROUP_PAGE = COMMUNITY + "groupchat/groupPage";
    /*________咨询服务______*/
    public static final String NET_REQUEST_UNREAD_SESSION = COMMUNITY + "singleChat/getUnreadCnt"; // 订单未读会话数
    /**
     * Keyed by order id. The singleChat/ routes in this block are distinct from the userChat/ and
     * groupchat/ routes above, even where the wording is similar.
     */
    public static final String NET_REQUEST_CONSULT_HISTORY_MESSAGE = COMMUNITY + "singleChat/getMessageByOrdId"; // 根据order id获取历史消息
    public static final String NET_REQUEST_CREATE_CONSULT = COMMUNITY + "singleChat/getAllotResult"; // 分配或获取老师
    /**
     * These FAQ routes under singleChat/ repeat the final segments of the teachermessage/ FAQ
     * routes declared earlier (listFaqTypeAndWelcome, listFaqQuestion, getAnswerById). Only the
     * prefix separates NET_REQUEST_FAQ_TYPES from NET_FAQ_WELCOME, so pick the constant by prefix,
     * not by the trailing words.
     */
    public static final String NET_REQUEST_FAQ_TYPES = COMMUNITY + "singleChat/listFaqTypeAndWelcome"; // 获取faq问题类别和欢迎语
    public static final String NET_REQUEST_FAQ_QUESTIONS = COMMUNITY + "singleChat/listFaqQuestion"; // 根据problem type获取问题faq列表
    public static final String NET_REQUEST_FAQ_ANSWER = COMMUNITY + "singleChat/getAnswerById"; // 根据问题id获取答案
    /**
     * Evaluation route for singleChat consults. teachermessage/insertSatisfactionDutyteacher,
     * declared earlier, is a separate endpoint with a different name and prefix.
     */
    public static final String NET_CONSULT_SUBMIT_EVALUATION = COMMUNITY + "singleChat/insertEvaluation"; // 用户提交咨询评价

    //获取通知列表
    //GET
    public static final String NET_REQUEST_TEACHER_NOTIFY_LIST = COMMUNITY + "teachermessage/getTeacherMsgList";
    //获取班级助手列表
    //GET
    public static final String NET_REQUEST_CLASS_NOTIFY_LIST = COMMUNITY + "message/retrieveTeacherMsgList";
    //获取通知详情
    //GET
    public static final String NET_REQUEST_TEACHER_NOTIFY_DETAIL = COMMUNITY + "teachermessage/getTeacherMsgDetail";
    //获取新的通知详情，用于加载更多通知详情
    //GET
    public static final String NET_REQUEST_TEACHER_NEW_NOTIFY = COMMUNITY + "teachermessage/getNewTeacherMsgDetail";
    //获取未读数
    //GET
    public static final String NET_REQUEST_TEACHER_UNREAD_NOTIFY_COUNT = COMMUNITY + "teachermessage/getUnreadTeacherMsgNum";
    //获取订单详细信息
    //GET
    public static final String NET_REQUEST_ORDER_DETAIL = COMMUNITY + "singleChat/getInfoByOrderDetailId";


    public static final String NET_REPORT_USER = COMMUNITY + "user/reportByUserId";

    /**
     * Shares the teacherHomePage/ segment with NET_APPOINTCONSULT and NET_SERVERTIME declared
     * earlier, adding the detail view of an appointment.
     */
    public static final String NET_APPOINTMENT_CONSULT_DETAIL = COMMUNITY + "teacherHomePage/getAppointConsultDetail";
    /**
     * Same string as NET_GET_IMPRESSION_LIST declared earlier (impression/retrieveImpresList).
     * Either name yields the same URL only while the two suffixes match.
     */
    public static final String NET_IMPRESSION_GET_LIST = COMMUNITY + "impression/retrieveImpresList";
    public static final String NET_IMPRESSION_GET_IMPREBYID = COMMUNITY + "impression/getImpresByImpresId";
    /**
     * The impression routes form three levels keyed by id: an impression (ImpresId), its comments
     * (ComtId), and the ComSlave entries under a comment. The create and delete pairs below follow
     * the same split.
     */
    public static final String NET_IMPRESSION_GET_COMBYID = COMMUNITY + "impression/getComByImpresId";
    public static final String NET_IMPRESSION_GET_COM_DETAIL = COMMUNITY + "impression/getComDetailByComtId";
    public static final String NET_IMPRESSION_GET_HAS_SENDED_IMPRE = COMMUNITY + "impression/hasImpreByUserId";
    public static final String NET_IMPRESSION_GET_DELETE_IMPRE = COMMUNITY + "impression/deleteImpresByUserId";
    /**
     * Same text as NET_UPDATE_PRAISE_IMPRES_BY_USER_ID from the earlier impression block, so the
     * two names are aliases for one route.
     */
    public static final String NET_IMPRESSION_GET_PRAISE_IMPRE = COMMUNITY + "impression/updatePraiseImpresByUserId";
    /**
     * Praise for a comment rather than an impression. updateComPraiseByUserId differs from the
     * line above only in its final segment.
     */
    public static final String NET_IMPRESSION_GET_PRAISE_COM = COMMUNITY + "impression/updateComPraiseByUserId";
    public static final String NET_IMPRESSION_GET_SEND_COM = COMMUNITY + "impression/createComByImpresId";
    public static final String NET_IMPRESSION_GET_DELETE_COM = COMMUNITY + "impression/deleteCommentByUserId";
    /**
     * Create and delete for a ComSlave entry are keyed by comment id (ComtId) rather than
     * impression id.
     */
    public static final String NET_IMPRESSION_GET_SEND_COM_TO_COM = COMMUNITY + "impression/createComSlaveByComtId";
    public static final String NET_IMPRESSION_GET_DELETE_COM_FROM_COM = COMMUNITY + "impression/deleteComSlaveByComtId";


    /**
     * Sits under getpost/, the same segment as NET_PATH_GET_MY_SUGGESTED_POSTS, not under post/
     * like most post routes.
     */
    public static final String FOCUS_UNREAD = COMMUNITY + "getpost/unread";


    /**
     * 获取四大通知模块未读数接口
     */
    public static final String NET_REQUEST_NOTIFY_UNREAD_COUNT = COMMUNITY + "message/getUnReadMsgNumByUserId";
    /**
     * Close to NET_REQUEST_NOTIFY_UNREAD_COUNT above but a different route:
     * retrieveUnReadMsgNumByUserId against getUnReadMsgNumByUserId, both under message/.
     */
    public static final String NET_REQUEST_MSG_ASSISTANT_COUNT = COMMUNITY + "message/retrieveUnReadMsgNumByUserId";
    //聊天界面点击清除未读消息
    public static final String NET_REQUEST_CLEAR_MESSAGE_CHANGLE_READ = COMMUNITY + "message/setMessageReadByUserIdAndGroupId";
    /**
     * 清除未读数接口
     */
    public static final String NET_REQUEST_CLEAR_NOTIFY_READ = COMMUNITY + "message/resetUnReadMsgNumByMsgType";
    /**
     * 获取系统课程通知消息接口
     */
    public static final String NET_REQUEST_GET_NOTIFY_LIST = COMMUNITY + "message/getSystemLearningActivityMsgByUserId";
    /**
     * 按消息类型获取通知消息接口
     */
    public static final String NET_REQUEST_GET_MESSAGE_NOTIFY_LIST = COMMUNITY + "message/retrieveMsgListByMsgType";
    /**
     * 获取点赞，评论，粉丝，问答消息接口
     */
    public static final String NET_REQUEST_GET_INTERACT_LIST = COMMUNITY + "message/getInteractiveMessageByUserId";
    /**
     * 获取我预约的免费公开课列表
     */
    public static final String NET_REQUEST_GET_FREE_COURSE_MY_SUBSCRIBE_LIST = COMMUNITY + "publicLesson/listSubscribePublicLesson";
    /**
     * 获取直播课列表
     */
    public static final String NET_REQUEST_GET_FREE_COURSE_LIVE_LIST = COMMUNITY + "publicLesson/listLivePublicLesson";
    /**
     * 获取历史公开课列表
     */
    public static final String NET_REQUEST_GET_FREE_COURSE_HISTORY_LIST = COMMUNITY + "publicLesson/listHistoryPublicLesson";
    /**
     * 预约免费公开课
     */
    public static final String NET_REQUEST_SIGN_UP_FREE_COURSE_LIST = COMMUNITY + "publicLesson/subscribePublicLesson";
    /**
     * 分享免费公开课
     */
    public static final String NET_REQUEST_FREE_FREE_COURSE_LIST = COMMUNITY + "publicLesson/sharePublicLesson";
    /**
     * 获取公开课堂小记
     */
    public static final String NET_GET_PUBLIC_LESSON_REMARK = COMMUNITY + "publicLesson/getPublicLessonRemark";

    /**
     * 获取推荐的免费公开课列表
     */
    public static final String NET_GET_REC_PUBLIC_LIST = COMMUNITY + "publicLesson/listRecommendPublicLesson";

    /**
     * 取消预约免费公开课
     */
    public static final String NET_GET_CANCEL_FREE_COURSE = COMMUNITY + "publicLesson/cancelMiPush";

    /**
     * 查寻最近联系人接口
     */
    public static final String NET_RECENT_CONTACTS_LIST = COMMUNITY + "user/listRecentContacts";
    /**
     * 搜索用户接口
     */
    public static final String NET_SEARCH_USER_LIST = COMMUNITY + "search/searchUserList";

    /**
     * 联系人搜索建议接口
     */
    public static final String NET_SEARCH_SUGGEST_LIST = COMMUNITY + "search/suggestSearchUser";

    /*地址URL*/
    public static final String NET_MOBILEREGISTER = "mobile_um/userManage/registeredUser.action";
    /**
     * Login and registration use the mobile_um/userManage prefix with an .action suffix and no
     * COMMUNITY part. They resolve against whatever base the caller supplies, not the community
     * base.
     */
    public static final String NET_MOBILELOGIN = "mobile_um/userManage/userLogin.action";
    //修改个人信息
    public static final String NET_MODIFY_USER_INFO = "mobile_um/userManage/userInfoManage.action";
    //account exist
    public static final String NET_ACCOUNT_EXIST = "mobile_um/userManage/checkAccountIsExist.action";
    //发送短信验证码
    public static final String NET_SENDSMS = "mobile_um/userManage/msgVerification.action";
    //发送语音验证码
    public static final String NET_SEND_VOICE_CODE = "mobile_um/userManage/voiceMsgVerification.action";
    //修改头像
    public static final String NET_MODIFYIMAGE = "mobile_um/userManage/modifyImage.action";
    //修改密码
    public static final String NET_EDITPASSWORD = "mobile_um/userManage/changePassWord.action";
    //智课账户校验
    public static final String NET_QUERY_STUDENT_CARD = "mobile_um/userManage/queryStudentCard.action";
    //修改头像
    public static final String NET_MODIFY_AVATAR_URL = "mobile_um/userManage/modifyImageUrl.action";
    //用户信息认证接口
    public static final String EXTEND_USERAUTH = "mobile_um/userManage/extendUserAuth.action";


    /**
     * Nickname change route. The earlier NET_NICKNAME_EXIST and NET_CHECK_UPDATED_NICKNAME_COUNT
     * are separate checks on the same userManage service.
     */
    public static final String NET_MODIFY_NICK_NAME = "mobile_um/userManage/changeNickNameNew.action";

    //第一次安装或更新软件检测版本信息
    public static final String NET_VERSION = "mobile_um/version/checkNewVersionV2.action";

    //安全认证
    public static final String NET_REGISTERED_DEVICE = "safetyAuth/registeredDevice.action";
    /**
     * safetyAuth routes have no mobile_um or mobile_uc segment. The first four end in .action
     * while NET_SUBMIT_APPEAL and NET_APPLY_RESET_PASSWD do not, so a caller cannot add the suffix
     * uniformly.
     */
    public static final String NET_DO_SAFE_AUTH = "safetyAuth/doSafeAuth.action";
    public static final String NET_DO_SAFE_AUTH_BY_WECHAT = "safetyAuth/doSafeAuthByWechat.action";
    public static final String NET_APPEAL_ACCOUNT = "safetyAuth/appealAccount.action";
    public static final String NET_SUBMIT_APPEAL = "safetyAuth/submitAppeal";
    public static final String NET_APPLY_RESET_PASSWD = "safetyAuth/applyResetPasswd";

    //我的课程列表的接口
    //获取课程的参数
    public static final String NET_GETPACKAGE_DATUM = "mobile_uc/my_lesson/getPackageDatum.action";
    //获取某个课程的详细信息
    public static final String NET_GET_TEACHERUNIT_BY_ID = "mobile_uc/my_lesson/getTeachUnitById.action";
    /**
     * Same text as NET_GET_TEACHERUNIT_BY_ID on the line above; both name
     * my_lesson/getTeachUnitById.action.
     */
    public static final String NET_GET_TEACH_UNIT = "mobile_uc/my_lesson/getTeachUnitById.action";

    //获取课程全部附件
    public static final String NET_GET_COURSE_ALL_ATTACHMENTS = "mobile_uc/my_lesson_upgrade/getAllAttachments.action";
    //获取所有课堂的接口
    public static final String NET_GET_COURSE_TEACHUNIT_LIST = "mobile_uc/my_lesson_upgrade/getTeachUnitsBySubjectId.action";
    //获得课程和模考列表
    public static final String NET_GET_COURSE_TEACHUNIT_LIST_NEW = "mobile_uc/my_lesson_upgrade/getLessonAndMockListBySubjectId.action";
    //供升级使用
    public static final String PATH_GET_USER_PACKAGES = "mobile_uc/my_lesson/getUserPackages.action";
    /**
     * The upgrade routes sit under my_lesson_upgrade/ and mirror names found under my_lesson/.
     * NET_GET_UPGRADE_USERPACKAGE differs from PATH_GET_USER_PACKAGES just above only in that
     * segment, so the two reach different routes.
     */
    public static final String NET_GET_UPGRADE_SUBJECTLIST = "mobile_uc/my_lesson_upgrade/getSubjectList.action";
    public static final String NET_GET_UPGRADE_USERPACKAGE = "mobile_uc/my_lesson_upgrade/getUserPackages.action";
    /**
     * Same text as NET_GET_COURSE_TEACHUNIT_LIST declared a few lines up.
     */
    public static final String NET_GET_UPGRADE_TEACHUNITS = "mobile_uc/my_lesson_upgrade/getTeachUnitsBySubjectId.action";
    //获取考期列表
    public static final String NET_GET_EXAM_TERM_LIST = "mobile_uc/my_lesson_upgrade/getTermList";

    //ppt插入接口
    public static final String NET_GET_ATTACHMENTLIST = "mobile_uc/my_lesson/getAttachmentList";
    //获取课程的所有分类和课程
    public static final String NET_GET_SECOND_PROJECTLIST = "mobile_uc/my_lesson/getSecondProjectList";
    //------------oms获取token----------------
    public static final String NET_GETACCESSTOKEN = "player-war/pt_uc/newLive/getJoinRoomToken.action";
    //补课获取token
    public static final String NET_GET_MAKE_UP_TOKEN = "player-war/pt_uc/newLive/getJoinRoomTokenForMakeUp.action";
    //百家云直播与回放
    public static final String NET_BAIJIA_SIGN = "mobile_uc/live/getBaijiaSign.action";
    /**
     * Playback token routes under mobile_uc/live/. The ForMakeUp variant on the next line
     * parallels NET_GET_MAKE_UP_TOKEN, which sits beside NET_GETACCESSTOKEN under player-war/.
     */
    public static final String NET_BAIJIA_TOKEN = "mobile_uc/live/getBaijiaRepalyToken.action";
    public static final String NET_BAIJIA_TOKEN_FOR_MAKE_UP = "mobile_uc/live/getBaijiaRepalyTokenForMakeUp.action";
    /**
     * Batch routes for playback links. The video and audio routes both end in Batch and differ
     * only in Video against Audio.
     */
    public static final String NET_BAIJIA_VIDEO_LINK = "mobile_uc/live/getBaijiaPlaybackUrlBatch.action";
    public static final String NET_BAIJIA_AUDIO_LINK = "mobile_uc/live/getBaijiaAudioUrlBatch.action";
    //视频问题反馈
    public static final String NET_VIDEO_DATA_FEED_BACK = "mobile_uc/problem_back/problemBack.action";
    /**
     * Same problem_back/ segment as NET_VIDEO_DATA_FEED_BACK, but addFeedBack carries no .action
     * suffix.
     */
    public static final String NET_VIDEO_ONLIVE_FEED_BACK = "mobile_uc/problem_back/addFeedBack";
    public static final String NET_QUERY_ATTEND_INFO_BY_USERID = "mobile_uc/my_lesson/queryAttendInfoByUserId.action";
    /**
     * queryIsTeacherOrVipByUserId lives under mobile_uc/teacher/. The teacher-only check below it
     * and PATH_QUERY_IS_VIP_BY_USER_ID both use my_lesson/ instead.
     */
    public static final String NET_QUERY_ISTEACHER_OR_VIP = "mobile_uc/teacher/queryIsTeacherOrVipByUserId.action";
    //每天只弹出一次班主任建议框接口
    public static final String NET_QUERY_ISTEACHER = "mobile_uc/my_lesson/queryIsTeacherByUserId";
    //可补课的课程列表
    public static final String PATH_QUERY_LESSON_LIST_BY_DATE = "mobile_uc/my_lesson/queryLessonListByDate.action";
    //是否是vip学员
    public static final String PATH_QUERY_IS_VIP_BY_USER_ID = "mobile_uc/my_lesson/queryIsVIPByUserId.action";
    //对于当前时间进入考期前７天到当前考期，之前为当前季度
    public static final String PATH_QUERY_ATTEND_CLASS_DATES = "mobile_uc/my_lesson/queryAttendClassDates.action";
    /**
     * The NEW_ name points to a different route from PATH_QUERY_ATTEND_CLASS_DATES
     * (getLessonListByYear, with no .action). Switching between the two changes the server call,
     * not just the field name.
     */
    public static final String NEW_PATH_QUERY_ATTEND_CLASS_DATES = "mobile_uc/my_lesson/getLessonListByYear";
    public static final String PATH_DELETE_FAVORITELIST = "mobile_uc/my_tiku/deleteQuestionsFromFavoriteList.action";
    public static final String PATH_GET_FAVORITE_TYPE_LIST = "mobile_uc/my_tiku/retrieveFavoriteQuestionTypeList.action";
    public static final String PATH_GET_FAVORITE_LIST = "mobile_uc/my_tiku/retrieveFavoriteQuestionList.action";
    public static final String PATH_GET_MODULE_LIST = "mobile_uc/my_lesson/getModuleList.action";
    public static final String PATH_GET_MODULE_TEACH_UNITS = "mobile_uc/my_lesson/getModuleTeachUnits.action";
    /**
     * Question-library routes under my_tiku/. The progress route is spelled
     * retrieveQuestionLibraryProgres exactly, and that text is what gets requested.
     */
    public static final String PATH_GET_QUESTIONLIB_LIST = "mobile_uc/my_tiku/retrieveQuestionLibraryList.action";
    public static final String PATH_GET_QUESTIONLIB_PROGRESS = "mobile_uc/my_tiku/retrieveQuestionLibraryProgres.action";
    public static final String PATH_GET_SUBJECT_LIST = "mobile_uc/my_tiku/retrieveSubjectListByLibraryId.action";
    //任务提醒
    public static final String PATH_TASK_REMINDING = "mobile_uc/my_lesson/taskReminding.action";

    /**
     * Under mobile_um/userManage like the login routes, but without the .action suffix they carry.
     */
    public static final String NET_GET_PERSONAL_INFO = "mobile_um/userManage/getPersonalInfo";


    //我的积分相关接口
    //添加积分记录
    public static final String NET_ADD_SCORE_RECORD = "mobile_uc/live/addScoreRecord.action";
    //获取积分记录列表
    public static final String NET_GET_SCORE_RECORD = "mobile_uc/live/getScoreRecord.action";
    //获取积分记录列表
    public static final String PATH_GET_SCORE_RECORD = "mobile_um/score_system/getScoreRecordList";

    //分页获取积分记录列表
    public static final String PATH_GET_SCORE_RECORD_WITH_PAGINATION = "mobile_um/score_system/getScoreRecordListWithPagination";

    //获取积分标签列表
    public static final String NET_GET_SCORE_LABEL_LIST = "mobile_uc/live/getScoreLabelList.action";
    //获取积分规则列表
    public static final String NET_GET_SCORE_RULE_LIST = "mobile_um/score_system/getScoreRuleList.action";
    //问答添加积分记录
    public static final String NET_GET_ADD_SCORE_RECORD_FOR_QANDA = "mobile_um/score_system/addScoreRecordForQAndA";

    //一小时快速互动
    public static final String PATH_UPDATE_TASK = "mobile_uc/my_lesson/updateTask.action";


    //通知接口
    public static final String NET_GET_GTOUP_HISTORY_PLAIN = "get_group_homework_history";
    /**
     * Bare underscore identifiers with no slash or prefix, unlike the route constants around them,
     * so they cannot be joined to a base to form a URL.
     */
    public static final String NET_GET_GROUP_ANNOUNCE_HISTORY = "get_group_announce_history";
    public static final String NET_GET_GROUP_FILE_HISTORY = "get_group_file_history";
    public static final String NET_REQUEST_HISTORY_RECORDS = "get_group_message_history_app";
    /**
     * Key names, not routes. NET_SEND_KEYWORD holds data, and the NET_OBSERVE_ constants below
     * hold the field-name strings rs, rsdesp, resultMessage, isSuccess and errorMsg.
     */
    public static final String NET_SEND_KEYWORD = "data";
    public static final String NET_OBSERVE_STATUS_KEYWORD = "rs";
    public static final String NET_OBSERVE_STATUS_RSDESP = "rsdesp";
    /**
     * NET_OBSERVE_DATA_KEYWORD, NET_OBSERVE_STATUS_MESSAGE and NET_OBSERVE_STATUS_RESULTMESSAGE
     * all hold resultMessage, so a lookup through any of them reads the same key. Changing one
     * does not change the others.
     */
    public static final String NET_OBSERVE_DATA_KEYWORD = "resultMessage";
    public static final String NET_OBSERVE_STATUS_MESSAGE = "resultMessage";
    public static final String NET_OBSERVE_STATUS_RESULTMESSAGE = "resultMessage";
    /**
     * The coupon pair uses its own keys, isSuccess and errorMsg, instead of rs and resultMessage.
     * A reader written for rs and resultMessage will not find them in an object keyed this way.
     */
    public static final String NET_OBSERVE_COUPON_KEYWORD = "isSuccess";
    public static final String NET_OBSERVE_COUPON_RESULTMESSAGE = "errorMsg";


    /**
     * Routes under activity/mlink_upgrade/, with neither the mobile_um nor the mobile_uc prefix
     * and no .action suffix.
     */
    public static final String NET_MLINK_UPLOADINFO = "activity/mlink_upgrade/addAppReportRecord";
    public static final String NET_MLINK_UPLOADPVUV = "activity/mlink_upgrade/addAppPVUVRecord";


    //新接口
    //当天是否已经签到
    public static final String NET_GET_HASSIGNIN = "mobile_um/sign/checkUserHadSignedIn";
    //正常签到
    public static final String NET_GET_SIGNINFO = "mobile_um/score_system/getSignInfo";
    /**
     * Two sign-in routes on different services: mobile_um/sign/userSignIn here and
     * mobile_um/score_system/signIn on the next line. The replenish routes below show the same
     * sign/ and score_system/ split.
     */
    public static final String NET_GET_SIGN_INFO = "mobile_um/sign/userSignIn";
    public static final String NET_TO_SING_IN = "mobile_um/score_system/signIn";

    //是否可以补签
    public static final String NET_GET_CANREPLANISHSIGNIN = "mobile_um/score_system/canReplenishSignIn";
    //补签
    public static final String NET_GET_REPLANISHSIGNIN = "mobile_um/score_system/replenishSignIn";
    /**
     * sign/ counterpart of NET_GET_REPLANISHSIGNIN, which lives under
     * score_system/replenishSignIn.
     */
    public static final String NET_GET_RE_SIGN_INFO = "mobile_um/sign/userReplenishSignIn";

    //查询当前积分
    public static final String NET_GET_USER_CURRENT_ACCOUNT = "mobile_um/score_system/getUserCurrentAccount.action";

    //查询当前阳光币数量
    public static final String NET_GET_USER_CURRENT_ZENVETIA_AMOUNT = "mobile_um/score_system/getUserCurrentZenvetiaAmount";

    /**
     * Starts with a slash and names no service segment such as mobile_uc, like the
     * realExamExercise, intelligentExercise, chapterExercise and other slash-rooted routes that
     * follow. Joining it to a base that already ends in a slash yields a double slash.
     */
    public static final String NET_GET_REAL_EXAM_PAPER_CONTENT = "/realExamExercise/queryRealExamPaperContentByCondition";

    public static final String NET_HOME_WORK_LIST = "mobile_uc/my_tiku/retrieveClassWorkList.action";

    /**
     * A plain label, not a route. It has no slash and no prefix and begins with a capital letter,
     * so it is not joined to any base.
     */
    public static final String UNSAFE = "Unsafe";

    /*点播*/
    private static final String LIVE_LOGIN = "http://demo.talk-fun.com/login.php?key=%s&nickname=%s";
    /**
     * Public template with a single %s, filled by the caller with String.format. Unlike
     * LIVE_LOGIN, it has no helper method in this class.
     */
    public static final String PLAY_BACK_LOGIN = "http://demo.talk-fun.com/api/playback.php?liveid=%s";

    /**
     * Fills LIVE_LOGIN's two %s slots in template order, key first then nickname, even though the
     * parameters arrive as name then key. For example, name amy and key k1 yield a query of
     * key=k1&nickname=amy. String.format inserts the values verbatim, so callers must pass values
     * already encoded for a URL, and a null argument appears as the text null.
     */
    public static String getLiveLogInUrl(String name, String key) {
        return String.format(LIVE_LOGIN, key, name);
    }

    //签到赠送阳光币
    public static final String NET_GET_USER_HAD_COURSE_REWARD = "mobile_um/score_system/getUserHadCourseReward";
    /**
     * Same text as NET_GET_USER_HAD_COURSE_REWARD on the line above; both are
     * score_system/getUserHadCourseReward.
     */
    public static final String NET_USER_HAD_COURSE_REWARD = "mobile_um/score_system/getUserHadCourseReward";

    //获取用户任务列表信息
    //GET
    public static final String GET_USER_DAILY_TASK = "mobile_uc/pay_homepage/getUserDailyTask";

    /**
     * Upgrade counterpart of GET_USER_DAILY_TASK: a distinct route ending in Upgrade under the
     * same pay_homepage/ segment.
     */
    public static final String NET_GET_USER_DAILY_TASK_UPGRADE = "mobile_uc/pay_homepage/getUserDailyTaskUpgrade";

    //获取积分等级列表
    public static final String NET_GET_SCORE_GRADE_LIST = "mobile_um/score_system/getScoreGradeList";


    //获取真题练习结果
    public static final String NET_GET_REAL_EXAM_RESULT = "/realExamExercise/queryRealExamExerciseResult";

    //提交用户模考答案
    public static final String NET_GET_SUBMIT_REAL_EXERCISE = "/realExamExercise/submitRealExamExercise";


    //获取模考列表
    public static final String NET_QUERY_REAL_EXAM_PAPERS_BY_SUBJECT_ID = "/realExamExercise/queryRealExamPapersBySubjectId";

    //智能练习接口
    //获取智能练习题目
    public static final String NET_GET_INTELLIGENT_EXERCISE = "/intelligentExercise/getIntelligentExerciseQuestions";
    /**
     * Same text as NET_GET_SUBMIT_EXERCISE declared later (chapterExercise/subjectExerciseSubmit),
     * though it sits among the intelligentExercise routes.
     */
    public static final String NET_GET_SUBKECTEXERCICSE = "/chapterExercise/subjectExerciseSubmit";
    //提交课后智能练习,知识题目
    public static final String NET_GET_SUBMIT_HOMEWORK = "/homework/submitHomework";
    /**
     * Result route for the intelligent exercise family. The question-fetch and submit routes
     * nearby share the /intelligentExercise/ root.
     */
    public static final String NET_GET_INTELLIGENT_EXERCISE_RESULT = "/intelligentExercise/getIntelligentExerciseResult";

    public static final String NET_GET_SUBMIT_INTELLIGENT = "/intelligentExercise/submitIntelligentExercise";
    /**
     * Two stuExamPlan routes that differ only in the Province and Course suffix.
     * NET_GET_STU_EXAM_DETAIL and NET_GET_OPTIONAL_EXAM_SUBJECTS, further down, share this root.
     */
    public static final String NET_UPDATE_EXAM_PROVINCE = "/stuExamPlan/updateExamProvince";
    public static final String NET_UPDATE_EXAM_COURSE = "/stuExamPlan/updateExamCourse";

    //考试及公告详情
    public static final String NET_GET_STU_EXAM_DETAIL = "/stuExamPlan/getStuExamArrDetail";

    //专属通道
    public static final String NET_ADD_TO_FAVORITE_QUESTION_LIST = "mobile_uc/my_tiku/addToFavoriteQuestion";
    /**
     * Under mobile_uc/my_tiku/ without .action, unlike the favourite-list routes in that segment,
     * which end in .action.
     */
    public static final String NET_DELETE_QUESTIONS_FROM_IN_CORRECT_LIST = "mobile_uc/my_tiku/deleteQuestionsFromIncorrect";

    /**
     * 专属通道
     */
    //查询最近一次练习记录
    public static final String NET_QUERY_LAST_EXERCISE_RECORD = "/chapterExercise/queryLastExerciseRecord";

    //课堂小节
    public static final String NET_QUERY_SUBJECT_EXERCISE_NODES = "/chapterExercise/querySubjectExerciseNodesNew";

    //章节练习结果
    public static final String NET_GET_CHAPTER_EXERCISE = "/chapterExercise/getChapterExerciseResult";


    /*专属升级*/
    public static final String NET_VIP_COURSE_DETAIL = "/lessonUpgrade/getTeachUnitsBySubjectId";
    /**
     * lessonUpgrade routes are slash-rooted and separate from the mobile_uc/my_lesson_upgrade/
     * routes with similar final segments. NET_GET_SUBJECT_LIST here and
     * NET_GET_UPGRADE_SUBJECTLIST earlier point at different paths.
     */
    public static final String NET_VIP_COURSE_GET_ALL_ATTACHMENTS = "/lessonUpgrade/getAllAttachments";
    public static final String NET_GET_SUBJECT_LIST = "/lessonUpgrade/getSubjectList";

    /*专属知识练习*/
    public static final String NET_GET_QUESTION_BY_NODE = "/chapterExercise/queryQuestionByNode";

    /*专属知识练习答案提交*/
    public static final String NET_GET_SUBMIT_EXERCISE = "/chapterExercise/subjectExerciseSubmit";

    /*模拟考试提交答案*/
    public static final String NET_GET_SUBMIT_MOCK_EXERCISE = "/mockExamination/submitMockExamination";

    /**
     * Uses a New-suffixed nodes route, as NET_QUERY_SUBJECT_EXERCISE_NODES does under
     * chapterExercise, here under /questionCollection/.
     */
    public static final String NET_QUESTION_COLLECTION_CLASSIFY = "/questionCollection/queryQuestionCollectionNodesNew";

    //专属练习选择专属课程列表
    public static final String NET_GET_USER_PACKAGES = "/lessonUpgrade/getUserPackages";

    /*错题本“去完成”做对之后消耗对象*/
    public static final String NET_GET_REMOVE_FROM_QUESTION_COLLECTION = "/questionCollection/removeFromQuestionCollection";
    /*加入错题本*/
    public static final String NET_GET_ADD_FROM_QUESTION_COLLECTION = "/questionCollection/addToFavoriteQuestionCollection";

    //分享课后STAR之后计数返回抢红包结果，有即为1，没有则为0
    //GET
    public static final String NET_GET_RED_ENVELOPE_FOR_NET = "mobile_um/score_system/snatchRedEnvelope";

    //错题库列表
    public static final String NET_GET_MISTAKE_COLLECTION = "/questionCollection/getQuestionCollectionExerciseResult";
    //错题库做题提交
    public static final String NET_GET_SUBMIT_MISTAKE_COLLECTION = "/questionCollection/questionCollectionExerciseSubmit";
    //错题库全部考期科目
    public static final String NET_GET_MISTAKENCOLLECTION_ALL_DATA = "/questionCollection/getQuestionCollectionAllTermSubject";
    //错题库当前考期科目
    public static final String NET_GET_MISTAKENCOLLECTION_DATA = "/questionCollection/getQuestionCollectionCurrentTermSubject";
    //错题库题目列表
    public static final String NET_GET_MISTAKENCOLLECTION_EXERCISE = "/questionCollection/getQuestionCollectionExerciseQuestionList";
    //查询学员全部项目
    public static final String NET_QUERY_STU_ALL_PACKAGES = "/common/queryStuAllPackages";
    /**
     * Same text as NET_QUERY_STU_ALL_PACKAGES on the line above; both resolve to
     * /common/queryStuAllPackages.
     */
    public static final String NET_QUESTION_COLLECTION_ALL_PACKAGE = "/common/queryStuAllPackages";
    public static final String NET_QUERY_STU_SUBJECT_EXERCISE_INFO = "/common/queryStuSubjectExerciseInfo";
    /**
     * Slash-rooted mockExamination route. The result and paper-content routes for the same root
     * are declared further down.
     */
    public static final String NET_QUERY_MOCK_EXAM_PAPERS_BY_SUBJECT_ID = "/mockExamination/queryMockExamination";

    /**
     * Same text as NET_GET_SUBMIT_REAL_EXERCISE declared earlier:
     * /realExamExercise/submitRealExamExercise.
     */
    public static final String NET_GET_SUBMIT_REALEXAM = "/realExamExercise/submitRealExamExercise";

    public static final String NET_QUESTION_COLLECTION_INFO = "/questionCollection/queryStuQuestionCollectionInfo";
    /**
     * These three questionCollection queries differ by their final segment (by time, by node) and
     * sit next to the info query above.
     */
    public static final String NET_QUESTION_COLLECTION_BY_TIME = "/questionCollection/queryQuestionCollectionByTime";
    public static final String NET_QUESTION_COLLECTION_BY_NODE_ID = "/questionCollection/queryQuestionCollectionByNode";
    /**
     * Error-report route under the shared /common/ root, like the package and exercise-info
     * queries above.
     */
    public static final String NET_REPORT_QUESTION_ERROR = "/common/reportQuestionError";

    //练习记录
    public static final String NET_QUERY_STU_PAPER_RECORD_BY_SUBJECT = "/exerciseRecord/queryStuPaperRecordBySubject";
    /**
     * exerciseRecord pair: the line above lists paper records by subject, and this one queries
     * record info. Both are slash-rooted.
     */
    public static final String NET_QUERY_STU_PAPER_RECORD_INFO = "/exerciseRecord/queryStuPaperRecordInfo";

    /*专属课程评论接口*/
    public static final String NET_COURSE_IS_GRADE = "mobile_uc/live/isGrade.action";
    /**
     * Course grade routes under mobile_uc/live/. Both end in .action, unlike the slash-rooted
     * routes around them.
     */
    public static final String NET_FOR_COURSE_SIMPLE_PINGJIA = "mobile_uc/live/liveGrade.action";

    /*首页专属题库学习情况接口*/
    public static final String NET_GET_CURRENT_TERM_SUBJECT = "/homePage/getCurrentTermSubjectAndExerciseInfo";

    /*智能练习,知识智能练习优化接口*/
    public static final String NET_GET_AFTER_CLASS_SUBJECT = "/afterClassExercise/getCurrentTermSubject";
    /**
     * Current-term and all-term subject routes come as a pair under /afterClassExercise/, the same
     * split seen in the questionCollection routes with CurrentTerm and AllTerm in their names.
     */
    public static final String NET_GET_AFTER_ALL_SUBJECT = "/afterClassExercise/getAllTermSubject";
    public static final String NET_GET_AFTER_CLASS_EXERCISE_LIST = "/afterClassExercise/getAfterClassExerciseList";
    public static final String NET_GET_EXERCISE_LABLE = "/homePage/getIntelligentExerciseLabel";
    /**
     * groupExercise routes form the same three kinds (content query, submit, result query) found
     * in the homework and realExamExercise families.
     */
    public static final String NET_GET_PAPER_CONTENT_BY_CONDITION = "/groupExercise/queryPaperContentByCondition";
    public static final String NET_SUBMIT_GROUP_HOMEWORK = "/groupExercise/submitGroupExercise";
    public static final String NET_GTOUP_HOMEWORK_RESULT = "/groupExercise/queryGroupExerciseResult";
    /**
     * These homework/ routes sit beside /homework/submitHomework declared earlier and the
     * queryHomework routes further down.
     */
    public static final String NET_GET_QUERY_QUIZ_RESULT = "/homework/queryQuizResult";
    public static final String NET_GET_QUERY_RANK_LIST = "/homework/queryRankingList";
    /**
     * Lives under /common/ and is keyed by a record id, per its final segment.
     */
    public static final String NET_GET_QUESTION_ANALYSIS_AND_ANSWER_BY_RECORDID = "/common/getQuestionAnalysisAndStuAnswerByRecordId";



    /*排行榜,首页排行榜*/
    public static final String NET_GET_RANK_BY_GIFT_CONTRIBUTIONS = "mobile_um/rank_system/rankByGiftContributions";

    /**
     * Second rank_system route under mobile_um/, with a final segment naming study hours instead
     * of gift contributions.
     */
    public static final String NET_GET_RANK_BT_STUDY_HOURS = "mobile_um/rank_system/rankByStudyHours";

    /*首页升级规则*/
    public static final String NET_GET_LEVEL_RULE = "/homePage/getLevelUpRule";

    /*我的礼物墙站接口*/
    public static final String NET_GET_GIFT_BY_USER_ID = "mobile_um/gift_system/getGiftByUserId";
    /**
     * gift_system routes, none ending in .action. They share the mobile_um/gift_system/ prefix
     * with NET_GET_GIFT_BY_USER_ID above.
     */
    public static final String NET_GET_GIFT_LIST_SERVICE = "mobile_um/gift_system/getGiftList";
    public static final String NET_GET_IS_GIFT_FUNCTION = "mobile_um/gift_system/getIsGiftFunction";
    public static final String NET_GET_GIFT_RANK_LIST = "mobile_um/gift_system/getGiftRankByUserId";

    /*是否已抢过红包*/
    public static final String NET_HAVE_SNATCHED_RED_ENVELOPE = "mobile_um/score_system/haveSnatchedRedEnvelope";

    /**
     * Result and paper-content routes for /mockExamination/, next to queryMockExamination and
     * submitMockExamination declared earlier.
     */
    public static final String NET_GET_MOCK_EXAM_RESULT = "/mockExamination/queryMockExaminationResult";
    public static final String NET_GET_MOCK_EXAM_PAPER_CONTENT = "/mockExamination/queryMockExaminationPaperContent";

    /*课堂截屏*/
    public static final String NET_ADD_QUESTION_ANSWER = "mobile_uc/live_room/addQuestionAnswer";


    /*证件类型列表*/
    public static final String NET_QUERY_CERTTYPE_LIST = "mobile_uc/my_protocol/queryCertTypeList.action";

    /**
     * Month-based lesson list under my_lesson/. NET_GET_LESSON_LIST_BY_WEEK further down and
     * NEW_PATH_QUERY_ATTEND_CLASS_DATES (by year) are the other period variants in that segment.
     */
    public static final String NET_GET_LESSON_LIST_BY_MONTH = "mobile_uc/my_lesson/getLessonListByMonth";

    /**
     * Exam list under mobile_uc/mockExam/. The _NEW field below is a different route.
     */
    public static final String NET_COURSE_PACKAGE_DETAIL_EXAM_LIST = "mobile_uc/mockExam/getMockExamList";

    /**
     * Begins with /rest/, the only route in this class under that root.
     */
    public static final String NET_COURSE_PACKAGE_DETAIL_EXAM_LIST_NEW = "/rest/mockExam/queryStudentExamList";

    /*续费接口*/
    public static final String GET_USER_PACKAGE_LIST = "mobile_uc/pay_homepage/getUserPackageList";
    /**
     * Wrong-question routes under my_tiku/. The type list and the confirm route end in .action,
     * but the detail list and quizzes paper list do not, so each suffix must match its route
     * exactly.
     */
    public static final String NET_GET_WRONG_TYPE_LIST = "mobile_uc/my_tiku/retrieveWrongTypeList.action";
    public static final String NET_GET_WRONG_QUESTION_DETAIL_LIST = "mobile_uc/my_tiku/retrieveWrongQuestionDetailList";
    public static final String NET_GET_QUIZZES_PAPER_LIST = "mobile_uc/my_tiku/getQuizzesPaperList";
    public static final String NET_CONFIRM_WRONG_QUESTION_INFO = "mobile_uc/my_tiku/confirmWrongQuestionInfo.action";
    public static final String NET_GET_LESSON_LIST_BY_WEEK = "mobile_uc/my_lesson/getLessonListByWeek";

    /**
     * stuExamPlan route, sharing the slash root with the province and course updates declared
     * earlier.
     */
    public static final String NET_GET_OPTIONAL_EXAM_SUBJECTS = "/stuExamPlan/getOptionalExamSubjects";


    /**
     * Homework detail and rank routes under my_tiku/, both with .action, separate from the
     * slash-rooted /homework/ routes.
     */
    public static final String NET_HOMEWORK_DETAIL_LIST = "mobile_uc/my_tiku/retrieveWorkQuestionDetailList.action";
    public static final String NET_HOMEWORK_RANKLIST = "mobile_uc/my_tiku/retrieveAnsweredResultInfo.action";

    /*课后练习*/
    public static final String NET_GET_QUERY_HOMEWORK_PAPER_CONTENT_BY_CONDITION = "/homework/queryHomeworkPaperContentByCondition";
    /**
     * Paired with NET_GET_QUERY_HOMEWORK_PAPER_CONTENT_BY_CONDITION on the line above: that route
     * names paper content by condition, and this one names the result.
     */
    public static final String NET_GET_QUERY_HOMEWORK_RESULT = "/homework/queryHomeworkResult";


    /**
     * my_protocol routes, all ending in .action. The province list here is a different route from
     * NET_GET_ALL_PROVINCE under my_gift/.
     */
    public static final String NET_QUERY_NEED_SIGNED_AGREEMENT_BYUSERID = "mobile_uc/my_protocol/queryNeedSignedAgreementByUserId.action";
    public static final String NET_QUERY_PROVINCE_LIST = "mobile_uc/my_protocol/queryProvinceList.action";
    public static final String NET_QUERY_PROTOCOLLIST_BYUSERID = "mobile_uc/my_protocol/queryProtocolListByUserId.action";

    public static final String NET_SIGN_PROTOCOL = "mobile_uc/my_protocol/signProtocol.action";

    /**
     * newSatisfactionSurvey here and newProcessSatisfactionSurvey below are distinct routes under
     * my_lesson/, both with .action.
     */
    public static final String NET_SATISFACTION_SURVEY = "mobile_uc/my_lesson/newSatisfactionSurvey.action";

    public static final String NET_PROCESS_SATISFACTION_SURVEY = "mobile_uc/my_lesson/newProcessSatisfactionSurvey.action";

    /**
     * my_gift routes, all ending in .action. The city route is keyed by a province id, per its
     * final segment.
     */
    public static final String NET_SAVE_GIFT_ADDRESS = "mobile_uc/my_gift/saveGiftAddress.action";

    public static final String NET_QUERY_GIFT_LIST = "mobile_uc/my_gift/queryGiftList.action";

    public static final String NET_GET_ALL_PROVINCE = "mobile_uc/my_gift/getAllProvince.action";

    public static final String NET_GET_ALL_CITY_BY_PROVINCE_ID = "mobile_uc/my_gift/getAllCityByProvinceId.action";

    /*学习时长、勋章与排名*/
    public static final String NET_GET_STUDY_TIME = "mobile_uc/my_lesson/queryAttendInfoOfPackageByUserId";
    /**
     * NET_GET_USER_MEDAL_LIST and NET_GET_MEDALLIST on the next line hold the same text,
     * personal_homepage/getUserMedalList.
     */
    public static final String NET_GET_USER_MEDAL_LIST = "mobile_um/personal_homepage/getUserMedalList";
    public static final String NET_GET_MEDALLIST = "mobile_um/personal_homepage/getUserMedalList";
    /**
     * Display-status update for medals. It shares the personal_homepage/ segment with the medal
     * and rank routes around it.
     */
    public static final String NET_GET_MEDALSTATUS = "mobile_um/personal_homepage/updateUserMedalDisplayStatus";
    public static final String NET_GET_USER_RANK_INFO = "mobile_um/personal_homepage/getUserRankInfo";

    /**
     * System time route under my_lesson/, distinct from NET_SERVERTIME, which is a COMMUNITY
     * teacherHomePage route.
     */
    public static final String GET_SYSTEM_TIME = "mobile_uc/my_lesson/getSysTime.action";

    /*模拟考试，真题报告点击知识结构的接口*/
    public static final String NET_GET_REPORT_PAGE = "/studyReport/getPackageStudyReportPage";
    /**
     * studyReport routes, slash-rooted with no service segment, sitting beside NET_GET_REPORT_PAGE
     * above.
     */
    public static final String NET_GET_REPORT_ANALYSIS = "/studyReport/subjectStudyReportAnalysis";
    public static final String NET_KNOWLEDGE_NODE_MASTERY_LIST = "/studyReport/knowledgeNodeMasteryList";
    public static final String NET_QUICK_INCREASE_SCORE = "/studyReport/quickIncreaseScore";

    /*知识课程知识掌控中心*/
    public static final String NET_GET_QUESTION_DETAIL_LIST = "mobile_uc/my_tiku/retrieveQuestionDetailList";
    /**
     * my_tiku question routes. The Fast variant differs from NET_GET_QUESTION_DETAIL_LIST only by
     * that word, and in this block only the history and clear routes carry .action.
     */
    public static final String NET_GET_FAST_QUESTION_DETAIL_LIST = "mobile_uc/my_tiku/retrieveFastQuestionDetailList";
    public static final String NET_GET_KNOWLEDGE_TREE_QUESTION_COUNT = "mobile_uc/my_tiku/retrieveKnowledgeTreeQuestionCount";
    public static final String NET_GET_SUBJECT_QUESTION_COUNT = "mobile_uc/my_tiku/retrieveSubjectQuestionCount";
    public static final String NET_USER_QUESTION_HISTORY = "mobile_uc/my_tiku/retrieveUserQuestionHistory.action";
    public static final String NET_CONFIRM_MY_ANSWER = "mobile_uc/my_tiku/confirmMyAnswer";
    public static final String NET_CLEAR_USER_PAPER = "mobile_uc/my_tiku/clearUserPaper.action";

    /**
     * Lesson-and-mock date route under my_lesson_upgrade/. NET_GET_LESSON_AND_MOCK and
     * NET_GET_COURSE_TEACHUNIT_LIST_NEW are separate routes in the same segment with similar
     * names.
     */
    public static final String NET_GET_HAVE_LESSON_AND_MOCK = "mobile_uc/my_lesson_upgrade/getHaveLessonAndMockDate";

    /**
     * Expiry check under my_lesson/, ending in .action.
     */
    public static final String NET_GET_CHECK_USER_LESSON_EXPIRED = "mobile_uc/my_lesson/checkUserLessonExpired.action";

    public static final String NET_GET_SUBJECT_INFO = "mobile_uc/my_tiku/retrievePersonalSubjectInfo";

    /**
     * live/joinRecord.action under mobile_uc/, in the same live/ segment as the grade and playback
     * routes.
     */
    public static final String NET_GENSEE_JOIN_RECORD = "mobile_uc/live/joinRecord.action";

    /**
     * Knowledge tree route. NET_GET_KNOWLEDGE_TREE_QUESTION_COUNT, declared above, is its count
     * counterpart under the same my_tiku/ segment.
     */
    public static final String NET_GET_KNOWLEDGE_TREE = "mobile_uc/my_tiku/retrieveKnowledgeTree";

    /**
     * Under my_lesson_upgrade/ without .action. Compare NET_GET_COURSE_TEACHUNIT_LIST_NEW, whose
     * route adds BySubjectId.action.
     */
    public static final String NET_GET_LESSON_AND_MOCK = "mobile_uc/my_lesson_upgrade/getLessonAndMockList";

    /** 获取签到邀请有机会拿阿里助力金 */
    public static final String NET_CHECK_OBTAIN_WELFARE = "mobile_uc/welfare/checkObtainWelfare";

    /** 天降阿里助力 */
    public static final String NET_ADD_WELFARE_RECORD = "mobile_uc/welfare/addWelfareRecord";
    /** 天降阿里助力 */
    public static final String GET_WELFARE_RECORD = "mobile_uc/welfare/getWelfareRecord ";
    /** 课堂签到成功，并且获得阳光币后，调用此接口 */
    public static final String NET_COURSE_REWARD_GOLD_COIN = "mobile_um/score_system/courseRewardGoldCoin";

    /*成绩单*/
    public static final String NET_TSCRIPT_GET_STU_INFO = "info/app/getStuInfo";
    /**
     * Routes in this block use the info/app/, exam/app/ and cw/app/ roots. None is under mobile_um
     * or mobile_uc, and none ends in .action.
     */
    public static final String NET_TSCRIPT_GET_USER_RANK = "info/app/getUserRankInfo";
    public static final String NET_TSCRIPT_TICKET_CHECK_SAVE = "info/app/ticketCheckSave";
    public static final String NET_TSCRIPT_TICKET_DELETE = "info/app/delTicket";
    /**
     * exam/app/ pair for score by id and ticket info. The ticket save and delete routes above sit
     * under info/app/ instead.
     */
    public static final String NET_TSCRIPT_GET_SCORE_BY_ID = "exam/app/getScoreById";
    public static final String NET_TSCRIPT_GET_TICKET_INFO = "exam/app/getTicketInfo";
    /**
     * cw/app/ route, the only one with that root in this class.
     */
    public static final String NET_HAVE_FLOW_ORDER = "cw/app/haveFlowOrder";


}
