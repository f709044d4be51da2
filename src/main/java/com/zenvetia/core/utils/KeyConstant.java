/*
 * Gathers, as static fields of one class with no methods, string keys and int codes that code can
 * refer to by name instead of repeating literals. The strings are mostly camelCase or snake_case
 * identifiers, plus a few directory paths ending in a slash and one full sentence of user-facing
 * text. The ints fall into small sets grouped under the Chinese comments, and a value is unique
 * only within its set, so 1 or 2 means different things in different groups. Most fields are final
 * compile-time constants that are inlined into the classes using them. A few are non-final and act
 * as shared state that any code can reassign at run time. Several keys hold the same string and so
 * address one entry wherever both are used on the same map.
 */
package com.zenvetia.core.utils;

/**
 * Has only static fields and no methods, so every member is reached through the class name. The
 * class is public, not final, and keeps the implicit no-argument constructor, so it can still be
 * instantiated or subclassed, which adds nothing beyond the statics.
 */
public class KeyConstant {
    // 分享的SDCard根目录
    public static final String ROOT_PATH = "zenvetia/";

    // SharePreference的文件名
    public static final String PREFERENCE_NAME = "yzgkj_sp";

    // IO_BUFFER大小
    public static final int IO_BUFFER_SIZE = 2 * 1024;

    public static final String MD5_KEY = "YOUR_MD5_KEY";

    /**
     * USER_ID and the final String keys after it are compile-time constants, so the compiler
     * copies their text into each class that uses them; editing a value here leaves
     * already-compiled callers holding the old text until they are rebuilt.
     */
    public static final String USER_ID = "userId";
    public static final String FLOW_WARNING = "flowWarning";
    public static final String TRAFFIC_FOR_PHONE = "trafficForPhone";

    /**
     * This path starts and ends with a slash, so it is joined as root + FILEPATH + fileName. It
     * equals the tail of PHOTO_IMG. "Zenvetia" is capitalised, unlike ROOT_PATH's "zenvetia/", and
     * on a case-sensitive file system the two name different directories.
     */
    public static final String FILEPATH = "/Zenvetia/photos/";

    // 图片保存路径
    public static final String PHOTO_IMG = "/storage/emulated/0/Sunland/photos/";
    // baseActivity与baseFragment通信
    public static final String GIFT_DIALOG_EFFECTS_SHOW = "giftDialogEffectsShow";

    // homeCourseFragment生命周期
    private static final String HOMECOURSEFRAGMENT = "HomeCourseFragment";

    /**
     * Keys are compared as exact, case-sensitive strings, and the spelling style varies: HAS_LOGIN
     * is snake_case while USER_ID is camelCase, so one key's spelling cannot be derived from
     * another's and the field itself should be used.
     */
    public static final String HAS_LOGIN = "has_login";

    public static final String HOST_UCENTER = "host_ucenter";

    public static final String SHOW_COLLEGE = "show_college";

    public static final String PROVINCE_NAME = "provinceName";
    // 签到背景图
    public static final String SIGN_BG_URL = "sign_bg_url";
    public static final String CITY_NAME = "cityName";

    public static final String USER_NAME = "userName";
    public static final String USER_NICKNAME = "nickName";
    public static final String USER_ADDRESS = "address";
    //是否存在昵称风格
    public static String HAS_NICKNAME_LOG = "hasNicknameLog";
    // 老的头像地址
    public static final String USER_AVATAR = "imageUrl";
    /**
     * USER_AVATAR holds "imageUrl" and USER_AVATAR_IMG holds "avatarUrl"; being different strings,
     * a value stored under one is not found under the other.
     */
    public static final String USER_AVATAR_IMG = "avatarUrl";
    public static final String USER_AUTH = "user_auth";
    public static final String AUTH_BY_WX = "auth_by_wx";


    public static final String USER_DISTRICT = "district";
    public static final String USER_SIGNATURE = "signature";
    public static final String USER_CONSTELLATION = "constellation";
    public static final String USER_HOBBY = "hobby";
    public static final String USER_SEX = "sex";
    /**
     * The two sex values are upper-case, unlike the lower-case key USER_SEX, so String.equals
     * against "male" returns false while equalsIgnoreCase would match.
     */
    public static final String USER_SEX_MALE = "MALE";
    public static final String USER_SEX_FEMALE = "FEMALE";
    public static final String USER_COLLEGE = "college";
    public static final String USER_AVATAR_PATH = "avatarPath";

    // 是否推送
    public static final String WHETHER_PUSH = "WhetherPush";

    public static final String USER_BIRTHDAY = "birthday";

    public static final String NOTIFICATION_TIME = "notification_time";
    public static final String USER_PWD = "password";

    public static final String DEVICE_UUID = "device_uuid";
    public static final String USER_MARK = "userMark";
    /**
     * USER_IMID ("userIMId") and USER_IMID_SERVER ("imUserId") differ in word order and case, so
     * they address two separate entries.
     */
    public static final String USER_IMID = "userIMId";
    public static final String USER_IMID_SERVER = "imUserId";
    public static final String STUDENTANSWERINFOENTITY_DATA = "StudentAnswerInfoEntityData";
    public static final String PACKAGE_NAME = "packageName";
    public static final String PACKAGE_ID = "packageId";
    public static final String PACKAGE_HASDATUM = "hasDatum";
    /**
     * PACKAGE_TOTALCOUNT has the same value, "totalCount", as PACKAGEVIDEO_TOTALCOUNT, so where
     * both are used on one map or bundle they read and write the same entry.
     */
    public static final String PACKAGE_TOTALCOUNT = "totalCount";
    public static final String PACKAGE_FINISHEDCOUNT = "finishedCount";
    public static final String ISPAYUSER = "isPayUser";


    /**
     * Name and value differ here: REALEXAM_EXERCISE holds "REAL_EXAM", so a match must use that
     * exact string and not one built from the field name.
     */
    public static final String REALEXAM_EXERCISE = "REAL_EXAM";
    public static final String MODEL_EXAM = "MODEL_EXAM";

    public static final String ISWIFI = "isWifi";
    public static final String COLLEGE_NAME = "collegeName";
    public static final String IS_EXAM_NAME = "isExamName";


    /**
     * These five QUESTION_ values equal their own field names, so a search for the identifier also
     * finds the literal.
     */
    public static final String QUESTION_STATUS_COLLECTION_NODE = "QUESTION_STATUS_COLLECTION_NODE";
    public static final String QUESTION_START_COLLECTION_NEW = "QUESTION_START_COLLECTION_NEW";
    public static final String QUESTION_GROUP_HOMEWORK = "QUESTION_GROUP_HOMEWORK";  //小组作业
    public static final String QUESTION_EXAM_HOMEWORK = "QUESTION_EXAM_HOMEWORK";  //模拟考试作业
    public static final String QUESTION_EXAM_QUIZZES = "QUESTION_EXAM_QUIZZES";    //考点批次作业
    /**
     * EXAMQUIZZESS breaks the pattern of the lines above with the camelCase value "examQuizzes".
     */
    public static final String EXAMQUIZZESS = "examQuizzes";

    public static final String POST_PRAISE_TIP = "postPraiseTip";  //帖子被赞提示
    public static final String POST_LIKEME_TIP = "postLikeMeTip";  //喜欢了我提示
    public static final String SYSTEM_TIP = "systemTip";           //系统通知提示
    public static final String SYSTEM_TIMEMARGIN = "timeMargin";   //系统与今日的时间差

    public static final String HAS_COPIED = "has_copied";
    public static final String LAST_SELECT = "last_selected";


    /**
     * The value is all upper-case with no underscore, "ISQUESTIONAMOUNT", so a lookup must match
     * that exact spelling.
     */
    public static final String IS_QUESTIONAMOUNT = "ISQUESTIONAMOUNT";

    /**
     * IS_THEIRPAGERS holds "TheirPapers", with no "is" prefix and a leading capital, unlike
     * IS_PAPER_ID's "ispaperId"; the spellings in this group follow no shared rule.
     */
    public static final String IS_THEIRPAGERS = "TheirPapers";
    public static final String IS_PAPER_ID = "ispaperId";
    public static final String IS_THEIR_PAGERS_STATUS = "isTheirPapersStatus";
    /**
     * Package-private, so only classes in com.zenvetia.core.utils can refer to it.
     */
    static final String QUESTION_ENCRYPT_STATUS = "questionencryptStatus";

    public static final String USER_JSON_DATA = "jsonData";
    public static final String GRADE_CODE = "gradeCode";
    public static final String HOMEBBS_TAG = "home_bbs_tag";
    public static final String CALENDAR_CACHE_TIME = "calendar_cache_time";
    public static final String COLLEGE_ID = "collegeId";
    public static final String CLASS_NUMBER = "classNumber";
    public static final String SMSCODE = "smsCode";
    public static final String VIDEO_LINE_CHANGE = "videoLineChange";
    public static final String BBS_SECTION_HOMEPAGE = "bbs_section_homepage";
    public static final String BBS_POSTDETAIL = "bbs_postdetail";

    /**
     * The four FROM_ ints run 0 to 3 in order; since 0 is FROM_POST_FLOOR, an int left at its
     * default of 0 cannot be told apart from that value.
     */
    public static final String FROM_PAGE = "from_page";
    public static final int FROM_POST_FLOOR = 0;   //帖子楼层
    public static final int FROM_POST_DETAIL = 1;  //id（帖子）
    public static final int FROM_POST_LIST = 2;    //列表
    public static final int FROM_HOMEPAGE_POST = 3;    //用户主页进入的帖子

    public static final String ADDRESS_INFO = "addressInfo";
    public static final String IDENTITY = "identity";
    /**
     * ENCRYPT_STATUS also has no access modifier; a class that uses it and is moved out of this
     * package no longer compiles.
     */
    static final String ENCRYPT_STATUS = "encryptStatus";

    public static final String PAGE_KEY = "page_key";

    /**
     * BUNDLE_DATA and its four EXT variants are five distinct strings, giving five separate slots
     * in one map.
     */
    public static final String BUNDLE_DATA = "bundleData";
    public static final String BUNDLE_DATA_EXT = "bundleDataExt";
    public static final String BUNDLE_DATA_EXT1 = "bundleDataExt1";
    public static final String BUNDLE_DATA_EXT2 = "bundleDataExt2";
    public static final String BUNDLE_DATA_EXT3 = "bundleDataExt3";


    public static final String E_USER_ID = "encryptedUserId";

    public static final String CHANGE_EXAM_PLAN_INTERVAL_TIME = "change_exam_plan_interval_time";

    public static final String USER_COMPLAINT_TEMP = "complaint_temp";

    //上次阅读的板块ID   上次阅读的板块Name
    public static final String LAST_SEND_SECTION = "last_send_section";
    public static final String LAST_SEND_SECTION_NAME = "last_send_section_name";
    //图片类型
    public static final int TYPE_IMAGE_NORMAL = 0; //普通
    /**
     * Only 0 and 1 are named for image types, so any other int has no matching constant in this
     * class.
     */
    public static final int TYPE_IMAGE_QRCODE = 1; //二维码
    public static final String DOWNLOAD_BUNDLEID = "bundleId";
    public static final String DOWNLOAD_BUNDLENAME = "bundleName";
    public static final String DOWNLOAD_FILENAME = "fileName";
    public static final String DOWNLOAD_CREATETIME = "createTime";
    public static final String DOWNLOAD_FILEPATH = "filePath";
    public static final String DOWNLOAD_DSC = "dsc";

    public static final String ACCOUNT_GOTO_SETUP_STATUS = "accountGotoSetUpStatus";

    //用户端消息状态
    public static final String MODULE_ID = "moduleId";
    public static final String MODULE_NAME = "moduleName";
    public static final String MODULE_TYPE = "moduleType";

    public static final String CLEAR_2822_DB = "clear_2822_chat_db";

    //考试和官方通知消息
    public static final String ANNOUNCEMENT_OFFICIAL = "officialMessage";
    /**
     * Each announcement kind has a message key and a separate time key, so the text and its time
     * are two entries, not one.
     */
    public static final String ANNOUNCEMENT_OFFICIAL_TIME = "officialTime";
    public static final String ANNOUNCEMENT_EXAM = "examMessage";
    public static final String ANNOUNCEMENT_EXAM_TIME = "examTime";

    //搜索历史
    public static final String SEARCH_HISTORY = "search_history";
    //时间轴点赞
    public static final String ONCLICK_STATUS = "onclick_status";


    //课表轴点赞
    public static final String TIME_USERACTION = "time_useraction";

    //上次检测时间
    public static String LAST_REQUEST_TIME = "last_request_time";

    //导学图是否展示
    public static final String SHOW_CHANNEL_GUIDE = "SHOW_CHANNEL_GUIDE";

    /**
     * SHOW_GROUP_GUIDE's value is not its own name, unlike its two neighbours, so a search for the
     * literal "SHOW_GROUP_GUIDE" finds nothing.
     */
    public static final String SHOW_GROUP_GUIDE = "SHOW_GROUP_V4_GUIDE";

    public static final String SHOW_MESSAGE_GUIDE = "SHOW_MESSAGE_GUIDE";

    //包名
    public static final String COURSE_NAME = "coursePackageName";

    public static final String COURSE_PACKAGE_DETAIL_GUIDE_FIGURE = "coursePackageDetailGuideFigure";

    //导航页面是否展示
    public static String GUIDE_PAGE_SHOWED = "guide_page_showed";
    /**
     * GUIDE_PAGE_SHOWED and GUIDE_PAGE_SHOWED_264 are public static but not final: any code can
     * assign a new string to them at run time, they are not compile-time constants, and so they
     * cannot be used as case labels in a switch.
     */
    public static String GUIDE_PAGE_SHOWED_264 = "guide_page_showed_264";
    //包视频分类课程
    public static final String PACKAGEVIDEOLESSON_COURSEDISCRIPT = "courseDiscript";
    public static final String PACKAGEVIDEOLESSON_VIDEOCOUNT = "videoCount";
    public static final String PACKAGEVIDEOLESSON_WATCHCOUNT = "watchCount";
    public static final String PACKAGEVIDEOLESSON_COURSENAME = "courseName";
    /**
     * The course id and name keys share "courseId" and "courseName" with CLASSREMIND_COURSEID and
     * CLASSREMIND_COURSENAME, so the two groups collide when written to one map.
     */
    public static final String PACKAGEVIDEOLESSON_COURSEID = "courseId";
    public static final String PACKAGEVIDEO_CLASSID = "classId";
    public static final String PACKAGEVIDEO_CLASSNAME = "className";
    public static final String PACKAGEVIDEO_COURSELIST = "courseList";
    public static final String PACKAGEVIDEO_TOTALCOUNT = "totalCount";
    public static final String PACKAGEVIDEO_TOTALWATCHCOUNT = "totalWatchCount";

    //视频提示码
    public static String VERIFY_CODE = "verify_code";

    //屏幕上跳转到付费视频的key
    public static final String GOTOVIDEOCOURSEID = "goto_video_course_id";
    //屏幕上跳转到免费试听视频的key
    public static final String GOTOFREEVIDEOCOURSEID = "goto_free_video_course_id";


    public static final String COURSE_SUBJECTS_NAME = "courseSubjectsName";
    public static final String COURSE_TEACHUNITNAME = "teachUnitName";
    public static final String COURSE_TEACHUNITID = "teachUnitId";
    public static final String COURSE_PACKAGEDETAIL = "packageDetail";
    public static final String COURSE_ISATTEND = "isAttend";
    public static final String COURSE_ISTRAINING = "courseisTraining";
    public static final String COURSE_APPLYSTUTAS = "courseApplyStutas";

    /**
     * COURSE_PACKAGELIST and MESSAGE_FRIEND_LIST both hold "packageList", so they address one
     * entry wherever both are used on the same map.
     */
    public static final String COURSE_PACKAGELIST = "packageList";

    public static final String COURSE_ATTACHMENTS = "attachments";
    public static final String COURSE_ATTENDCLASSTIME = "attendClassTime";
    public static final String COURSE_ATTENDCLASSDATE = "attendClassDate";
    public static final String PACKAGE_CLASSDATE = "classDate";
    public static final String PACKAGE_ISOLD = "isOld";
    public static final String COURSE_COURSELIVESTATUS = "courseLiveStatus";
    public static final String COURSE_COURSEONSHOWID = "courseOnShowId";
    public static final String COURSE_STATUS = "courseStatus";
    public static final String COURSE_TIP = "courseTip";
    public static final String COURSE_BEGIN_TIME = "courseBeginTime";
    public static final String COURSE_PLAYWEBCASTID = "playWebcastId";
    public static final String COURSE_LIVEPROVIDER = "liveProvider";
    public static final String COURSE_QUIZZES_GROUPID = "quizzesGroupId";
    /**
     * These two update-time keys are snake_case while the COURSE_ keys above are camelCase; only
     * the exact value matters for a lookup.
     */
    public static final String COURSE_PACKAGES_UP_TIME = "course_package_update_time";
    public static final String COURSE_PACKAGES_MODULES_UP_TIME = "course_package_modules_update_time";
    //新增订单跳转传值
    public static final String COURSE_LIVE_ID = "courseLiveId";
    public static final String COURSE_INTENT_KEY = "package_intent_key";
    //视频播放器
    public static final String WATCHED_VIDEO = "watchedVideo";
    //根据品牌，知识树id和题海id的不同存储题的答题状态
    public static String KNOWLEDGE_TREE_ID = "knowledge_tree_id";
    /**
     * KNOWLEDGE_TREE_ID through CURRENT_NUM_FAVORITE are non-final statics, so an assignment to
     * any of them replaces the value for every later reader in the same class loader, for as long
     * as the class stays loaded.
     */
    public static String QUESTIONLIBS = "questionLibs";
    public static String SUBJECTS = "subjects";
    public static String SUBJECTNAME = "subjectName";
    public static String SUBJECTID = "subjectId";
    public static String FAVORITENUM = "favoriteNum";
    /**
     * The four type codes hold distinct upper-case words, while TYPECODE_KEY holds the lower-case
     * "typecode_key", so codes and key cannot be confused by value.
     */
    public static String TYPECODE_KNOWLEDGE = "KNOWLEDGE";
    public static String TYPECODE_WRONGQUESTION = "WRONGQUESTION";
    public static String TYPECODE_FAST = "FAST";
    public static String TYPECODE_FAVORITE = "FAVORITE";
    public static String TYPECODE_KEY = "typecode_key";
    /**
     * CURRENT_NUM is camelCase but CURRENT_NUM_FAST and CURRENT_NUM_FAVORITE are snake_case; all
     * three values differ, so each count is kept apart.
     */
    public static String CURRENT_NUM = "currentNum";
    public static String CURRENT_NUM_FAST = "current_num_fast";
    public static String CURRENT_NUM_FAVORITE = "current_num_favorite";
    //选中emoticon item的点击事件标志
    public static int EMOTICON_CLICK_TEXT = 1;
    /**
     * Being non-final, the two emoticon ints (1 and 2) are read at run time rather than inlined,
     * so a reassignment is seen even by code compiled earlier against them.
     */
    public static int EMOTICON_CLICK_BIGIMAGE = 2;
    //首页判断是否有视频课程和是否是老师
    public static String HASPACKAGES = "hasPackage";
    public static String ISVIP = "isVip";
    public static String ISTEACHER = "isTeacher";
    /**
     * USER_IS_VIP is 1 and USER_IS_TEACHER is 2, both non-final ints; they are codes, while ISVIP
     * and ISTEACHER above are the string keys.
     */
    public static int USER_IS_VIP = 1;
    public static int USER_IS_TEACHER = 2;
    public static String WATCHEDADVISORS = "watchedAdvisors";
    /**
     * isFromVisiting breaks the upper-case naming of the other fields but is still a mutable
     * public static String holding "is_from_visiting".
     */
    public static String isFromVisiting = "is_from_visiting";
    /**
     * CLICK_SOURCE starts at -1 and, as a non-final public int, is a single process-wide slot: any
     * class may overwrite it, and a later read gets the newest write in that class loader.
     */
    public static int CLICK_SOURCE = -1;
    //计划任务
    public static final String REMIND_TIME = "remindTime";
    // 带分进精致私教配置积分和其他积分
    public static final String ZENVETIA_AMOUNT = "zenvetiaAmount";
    //进入积分商城页面
    public static final String ZENVETIA_COIN_PAGE = "zenvetia_coin_page";
    public static final String MY_GOODS_PAGE = "my_goods_page";


    public static final String COURSE_REMINDINGTASKENTITY = "remindingTaskEntity";
    //课程详情跳转传课程实体类
    public static final String COURSE_COURSEENTITY = "courseEntity";
    //直播间的传值
    public static final String CLASSREMIND_COURSEID = "courseId";
    /**
     * The CLASSREMIND_ keys repeat strings used by COURSE_ and PACKAGE_ keys:
     * CLASSREMIND_LIVEPROVIDER and COURSE_LIVEPROVIDER are both "liveProvider", and
     * CLASSREMIND_ISOLD equals PACKAGE_ISOLD ("isOld"), so either name reaches the same entry.
     */
    public static final String CLASSREMIND_COURSENAME = "courseName";
    public static final String CLASSREMIND_COURSESTARTTIME = "courseStartTime";
    public static final String CLASSREMIND_COURSEENDTIME = "courseEndTime";
    public static final String CLASSREMIND_COURSETEACHERNAME = "courseTeacherName";
    public static final String CLASSREMIND_COURSELIVESTATUS = "courseLiveStatus";
    public static final String CLASSREMIND_COURSEONSHOWID = "courseOnShowId";
    public static final String CLASSREMIND_ATTENDCLASSTIME = "attendClassTime";
    public static final String CLASSREMIND_ATTENDCLASSDATE = "attendClassDate";
    public static final String CLASSREMIND_PRODUCIONID = "productionId";
    public static final String CLASSREMIND_PRODUCTIONNAME = "productionName";
    public static final String CLASSREMIND_LIVEPROVIDER = "liveProvider";
    public static final String CLASSREMIND_ISOLD = "isOld";
    public static final String CLASSREMIND_QUIZZES_GROUPID = "quizzesGroupId";

    /**
     * The four exercise codes equal their own field names in upper-case, like MODEL_EXAM.
     */
    public static final String CHAPTER_EXERCISE = "CHAPTER_EXERCISE";  //章节练习
    public static final String INTELLIGENT_EXERCISE = "INTELLIGENT_EXERCISE"; //智能题库
    public static final String MISTAKE_EXERCISE = "MISTAKE_EXERCISE"; //我的错题
    public static final String COLLECTION_EXERCISE = "COLLECTION_EXERCISE"; //我的收藏

    //一级菜单栏点击事件的跳转标志
    public static final String CARD_SEQUE_TAG = "show_card_sequence_tag";
    public static final String OLD_QUESTION_TAG = "show_old_question_tag";
    public static final String COURSE_FREE_TALK_TRUE = "courseFreeTalkTrue";

    //下载模板文件所存储的的文件夹
    public static final String RECORD_DIR = "record/";
    //网络课网安老师
    public static final String NET_BAIJIA_FOR_TEST_NAME = "baijiaForTestName";
    public static final String NET_BAIJIA_FOR_TEST_TRUE = "baijiaForTestTrue";
    public static final String NET_BAIJIA_FOR_TEST_TEMP = "baijiaForTestTemp";
    public static final String NET_VIDEO_IS_ATTEND = "newVideoIsAttend";
    public static final String NET_VIDEO_IS_MAKE_MISSED = "isMakeMissed";
    public static final String NET_VIDEO_SUPPLIER = "newVideoSupplier";
    /**
     * The play-status values are the strings "ONLIVE" and "POINT", while the provider codes below
     * are ints, so the two sets cannot be compared with each other.
     */
    public static final String NEW_VIDEO_PALY_STATUS_ONLIVE = "ONLIVE";
    public static final String NEW_VIDEO_PALY_STATUS_POINT = "POINT";
    public static final String NEW_VIDEO_STATUS = "newVideoStatus";
    //视频服务商
    public static final int NEW_VIDEO_STATUS_GENSEE = 0;
    /**
     * Provider codes run 0, 1, 2 with no gap, so an int left at its default of 0 reads as the
     * first provider.
     */
    public static final int NEW_VIDEO_STATUS_ZALREREX = 1;
    public static final int NEW_VIDEO_STATUS_BAIJIA = 2;
    //权限接口
    public static final String JS_USER_AUTH = "userAuth";
    //记录地图上阿拉伯经纬度
    public static final String LATLNG = "latlng";
    //区分录音
    public static final String RECORD_FLAG = "record_flag";

    //区分校园和查分
    public static final String SYNTHESISE_QUSETION_SELECT_ID = "synthesiseSelectId";

    //微信登陆
    public static final String USER_FORGET_PASSWORD = "is_forget_pwd";
    /**
     * Plain and encoded phone numbers use separate keys, so both can be held side by side.
     */
    public static final String USER_PHONE_NUM = "phone_num";
    public static final String USER_PHONE_NUM_ENCODED = "phone_num_encoded";
    public static final String LOGIN_ACCOUNT = "login_account";
    public static final String LOGIN_PASSWORD = "login_password";
    public static final String IS_WX_LOGIN = "is_wx_login";
    //登录渠道
    public static final int LOGIN_CHANNEL_PHONE = 1;
    /**
     * Login channel codes start at 1, so 0 matches neither channel.
     */
    public static final int LOGIN_CHANNEL_WX = 2;
    //小米推送用到（小米云推送用到）
    public static final String XIAOMI_PUSH_REGID = "xiaomi_push_regid";

    /**
     * LEARN_PROGRESS 0 and QUESTION_PROGRESS 1 reuse values that TYPE_IMAGE_NORMAL and
     * TYPE_IMAGE_QRCODE also hold, so an int alone does not tell which group it came from.
     */
    public static final int LEARN_PROGRESS = 0;   //题海进度
    public static final int QUESTION_PROGRESS = 1;  //刷题进度

    /**
     * Message type codes run -1, then 1 to 8, then 10 to 14; no constant here has the value 0 or
     * 9, so either falls outside every named type.
     */
    public static final int MESSAGE_TYPE_ACTIVE_NOTIFY = -1;//主动通知，本地类型
    public static final int MESSAGE_TYPE_TEXT = 1;  //文本类型
    public static final int MESSAGE_TYPE_IMG = 2;   //图片类型
    public static final int MESSAGE_TYPE_NOT_COMMAND = 3;   //不是命令消息

    public static final int MESSAGE_TYPE_FILE = 4; //文件类型
    public static final int MESSAGE_TYPE_AUDIO = 5; //录音类型
    public static final int MESSAGE_TYPE_WELCOME = 6; //欢迎语消息
    public static final int MESSAGE_TYPE_COMMANDEND = 7; //结束栏
    public static final int MESSAGE_TYPE_VIDEO = 8;//视频类型
    public static final int MESSAGE_TYPE_NOT_FRIEND = 10;//不是好友消息
    public static final int MESSAGE_TYPE_SHARE = 11;//分享消息
    public static final int MESSAGE_TYPE_QRCODE = 12;//二维码消息
    public static final int MESSAGE_TYPE_REVOKE = 13;//撤销消息
    public static final int MESSAGE_TYPE_SHIELD = 14;//屏蔽消息

    //客户端消息通知条数
    public static final String MESSAGE_TIP = "messageTip";

    //客户端消息：播放状态(语音消息)
    public static final int MESSAGE_AUDIO_PLAYED = 0;//已播放
    /**
     * Played is 0 and unplayed is 1, so an int that starts at its default of 0 reads as already
     * played.
     */
    public static final int MESSAGE_AUDIO_UNPLAY = 1;//未播放

    //客户端消息：发送状态
    public static final int MESSAGE_SEND_FAILURE = 1;
    /**
     * Send states run 1 to 5 in order; 0 is not among them, so a field left at its default matches
     * none.
     */
    public static final int MESSAGE_SENDING = 2;
    public static final int MESSAGE_SEND_SUCCESS = 3;
    public static final int MESSAGE_LOCAL_SUCCESS = 4;//本地消息
    public static final int MESSAGE_CHANNEL_SENDING = 5;//双方传图片
    //客户端消息：通知老师组列表
    public static final String MESSAGE_TEACHER_LIST = "teacherList";
    //客户端消息：通知非老师组列表
    public static final String MESSAGE_FRIEND_LIST = "packageList";
    public static final String MESSAGE_FRIEND_LIST_SIZE = "mFriendListSize";

    //客户端消息：聊天类型
    public static final int CHAT_TYPE_GROUP = 1;   //群聊

    /**
     * This failure code is 2, the same as MESSAGE_SENDING, so an int of 2 means either, depending
     * on which field holds it.
     */
    public static final int FAILURE_SEND_MESSAGE_NOT_FRIEND = 2;    //发送消息失败编码

    //发送消息不是好朋友的消息
    public static final String MESSAGE_SENT_TO_NOT_FRIEND = "对方还不是你的好友,你无法发送消息给对方！";



    //群状态：群聊消息提醒功能
    public static final int GROUP_MESSAGE_DISTURB = 0;   //群消息接收并提醒
    /**
     * The receive and mute values are 0 and 1; group-state codes are unique only within their own
     * pair or set.
     */
    public static final int GROUP_MESSAGE_DONT_DISTURB = 1;   //不接收群消息

    //群状态：群聊会话是否访问
    public static final int GROUP_SESSION_DISTURB = 3;   //访问（群聊会话是否访问）
    /**
     * Session codes 3 and 4 equal GROUP_ME_OUT and GROUP_DISMISS, so a value read without knowing
     * its set cannot be told apart.
     */
    public static final int GROUP_SESSION_NO_DISTURB = 4;   //不访问（群聊会话是否访问）

    //群状态：只看老师消息
    public static final int GROUP_JUST_SEE_TEACHER_OFF = 0;   //关闭
    public static final int GROUP_JUST_SEE_TEACHER_ON = 1;   //开启

    //群状态：用户在群中的禁言状态
    public static final int GROUP_ME_FORBIDDED = 1;   //禁言
    /**
     * The per-user codes are 1 and 3, with GROUP_ALL_FORBID taking 2 and GROUP_DISMISS 4 below;
     * together they cover 1 to 4, each used once within that set.
     */
    public static final int GROUP_ME_OUT = 3;  //踢人
    //群状态：全体禁言状态（除老师）
    public static final int GROUP_ALL_FORBID = 2;   //全体禁言(除老师)

    //群状态：群聊会话解散
    public static final int GROUP_DISMISS = 4;   //解散


    //讨论组角色
    public static final String ROLE_TEACHER = "teacher";
    /**
     * Role values are lower-case with no separators, so "dutyteacher" is one word and an equals
     * check against "duty_teacher" fails.
     */
    public static final String ROLE_COUNSELOR = "counselor";
    public static final String ROLE_ON_DUTY_TEACHER = "dutyteacher";

    public static final String CALENDAR_DATE = "calendar_date";

    public static final String SIGN_UP_COURSE_SYNC_CALENDAR = "sign_up_course_sync_calendar";

    /**
     * HAS_SIGN_INFO_TIME holds "last_sign_time", not a spelling of its own name.
     */
    public static final String HAS_SIGN_INFO_TIME = "last_sign_time";

    public static final String VIDEO_ON_BACK = "palyVideoOnBack";

    public static final String VIDEO_GRADE_CODE = "videoGradeCode";
    /**
     * The two video grade code keys have different values, so their entries never overwrite each
     * other.
     */
    public static final String VIDEO_GRADE_CODE_ZALREREX = "videoGradeCodeZalrerex";

    public static final String VISIT_ID = "visitId";

    public static final String HOME_PAGE = "homepage";
    public static final String PERSONAL_HOMEPAGE = "personal_homepage";
    public static final String TOPIC_DETAIL_PAGE = "topicdetailpage";

    //是否有老版资讯
    public static final String ISBBSNEW = "isBBSNew";
    public static final String HAS_WATCHED_COUPON = "hasWatchedCoupon";

}
