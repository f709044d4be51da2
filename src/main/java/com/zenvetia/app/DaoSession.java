/*
 * Builds one database session that holds a DAO for each of 21 entity tables and hands them out
 * through getters. The constructor takes a shared map of per-DAO configurations and works through
 * it in a fixed order. It copies each entry, gives the copy an identity scope of the requested
 * type, builds the DAO on that copy, and registers the DAO under its entity class. Configs and
 * DAOs are final and last as long as the session. clear empties the identity scope of every
 * config, and each DAO sees the emptied cache because it holds the same config object.
 */
package com.zenvetia.app;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zenvetia.core.greendao.imentity.ChatMessageEntity;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.greendao.dao.CoursePackageListEntity;
import com.zenvetia.core.greendao.dao.CourseSubjectEntity;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.core.greendao.dao.ExamAnswerStoreEntity;
import com.zenvetia.core.greendao.dao.ExamPaperEntity;
import com.zenvetia.core.greendao.dao.FriendEntity;
import com.zenvetia.core.greendao.imentity.GroupEntity;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.MessageExtraEntity;
import com.zenvetia.core.greendao.imentity.MessageWarnEntity;
import com.zenvetia.core.greendao.dao.NotifyEntity;
import com.zenvetia.core.greendao.imentity.OffLineEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.greendao.dao.TeacherEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.greendao.dao.VideoPlayDataEntity;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One configuration copy per DAO. Each is cloned from the shared map in the constructor and
     * kept here so that clear can reach the identity scope the matching DAO uses.
     */
    private final DaoConfig chatMessageEntityDaoConfig;
    private final DaoConfig consultSessionEntityDaoConfig;
    private final DaoConfig coursePackageListEntityDaoConfig;
    private final DaoConfig courseSubjectEntityDaoConfig;
    private final DaoConfig downloadCoursewareEntityDaoConfig;
    private final DaoConfig downloadIndexEntityDaoConfig;
    private final DaoConfig examAnswerStoreEntityDaoConfig;
    private final DaoConfig examPaperEntityDaoConfig;
    private final DaoConfig friendEntityDaoConfig;
    private final DaoConfig groupEntityDaoConfig;
    private final DaoConfig groupMemberEntityDaoConfig;
    private final DaoConfig messageEntityDaoConfig;
    private final DaoConfig messageExtraEntityDaoConfig;
    private final DaoConfig messageWarnEntityDaoConfig;
    private final DaoConfig notifyEntityDaoConfig;
    private final DaoConfig offLineEntityDaoConfig;
    private final DaoConfig sessionEntityDaoConfig;
    private final DaoConfig teacherEntityDaoConfig;
    private final DaoConfig userInfoEntityDaoConfig;
    private final DaoConfig videoPlayDataEntityDaoConfig;
    private final DaoConfig vodDownLoadMyEntityDaoConfig;

    /**
     * Each DAO is built once, on its own config and this session. The getters below return the
     * same instance for the whole life of the session.
     */
    private final ChatMessageEntityDao chatMessageEntityDao;
    private final ConsultSessionEntityDao consultSessionEntityDao;
    private final CoursePackageListEntityDao coursePackageListEntityDao;
    private final CourseSubjectEntityDao courseSubjectEntityDao;
    private final DownloadCoursewareEntityDao downloadCoursewareEntityDao;
    private final DownloadIndexEntityDao downloadIndexEntityDao;
    private final ExamAnswerStoreEntityDao examAnswerStoreEntityDao;
    private final ExamPaperEntityDao examPaperEntityDao;
    private final FriendEntityDao friendEntityDao;
    private final GroupEntityDao groupEntityDao;
    private final GroupMemberEntityDao groupMemberEntityDao;
    private final MessageEntityDao messageEntityDao;
    private final MessageExtraEntityDao messageExtraEntityDao;
    private final MessageWarnEntityDao messageWarnEntityDao;
    private final NotifyEntityDao notifyEntityDao;
    private final OffLineEntityDao offLineEntityDao;
    private final SessionEntityDao sessionEntityDao;
    private final TeacherEntityDao teacherEntityDao;
    private final UserInfoEntityDao userInfoEntityDao;
    private final VideoPlayDataEntityDao videoPlayDataEntityDao;
    private final VodDownLoadMyEntityDao vodDownLoadMyEntityDao;

    /**
     * daoConfigMap must hold an entry for every one of the 21 DAO classes used below. A missing
     * key makes get return null, and the clone call then throws NullPointerException, so a new
     * table needs its DAO class in the map before any session is made. The one type value applies
     * to every DAO alike.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db for work it runs across DAOs, such as runInTx and callInTx.
        super(db);

        // Cloning gives this session its own config, so the identity scope set up next belongs to
        // this session only. The map's entry stays untouched for other sessions built from the
        // same map.
        chatMessageEntityDaoConfig = daoConfigMap.get(ChatMessageEntityDao.class).clone();
        // The scope must be initialized before the DAO constructor runs, because the DAO reads the
        // scope from its config when it is built. With a session-wide scope, loading the same key
        // twice returns the same ChatMessageEntity object.
        chatMessageEntityDaoConfig.initIdentityScope(type);

        consultSessionEntityDaoConfig = daoConfigMap.get(ConsultSessionEntityDao.class).clone();
        consultSessionEntityDaoConfig.initIdentityScope(type);

        coursePackageListEntityDaoConfig = daoConfigMap.get(CoursePackageListEntityDao.class).clone();
        coursePackageListEntityDaoConfig.initIdentityScope(type);

        courseSubjectEntityDaoConfig = daoConfigMap.get(CourseSubjectEntityDao.class).clone();
        courseSubjectEntityDaoConfig.initIdentityScope(type);

        downloadCoursewareEntityDaoConfig = daoConfigMap.get(DownloadCoursewareEntityDao.class).clone();
        downloadCoursewareEntityDaoConfig.initIdentityScope(type);

        downloadIndexEntityDaoConfig = daoConfigMap.get(DownloadIndexEntityDao.class).clone();
        downloadIndexEntityDaoConfig.initIdentityScope(type);

        examAnswerStoreEntityDaoConfig = daoConfigMap.get(ExamAnswerStoreEntityDao.class).clone();
        examAnswerStoreEntityDaoConfig.initIdentityScope(type);

        examPaperEntityDaoConfig = daoConfigMap.get(ExamPaperEntityDao.class).clone();
        examPaperEntityDaoConfig.initIdentityScope(type);

        friendEntityDaoConfig = daoConfigMap.get(FriendEntityDao.class).clone();
        friendEntityDaoConfig.initIdentityScope(type);

        groupEntityDaoConfig = daoConfigMap.get(GroupEntityDao.class).clone();
        groupEntityDaoConfig.initIdentityScope(type);

        groupMemberEntityDaoConfig = daoConfigMap.get(GroupMemberEntityDao.class).clone();
        groupMemberEntityDaoConfig.initIdentityScope(type);

        messageEntityDaoConfig = daoConfigMap.get(MessageEntityDao.class).clone();
        messageEntityDaoConfig.initIdentityScope(type);

        messageExtraEntityDaoConfig = daoConfigMap.get(MessageExtraEntityDao.class).clone();
        messageExtraEntityDaoConfig.initIdentityScope(type);

        messageWarnEntityDaoConfig = daoConfigMap.get(MessageWarnEntityDao.class).clone();
        messageWarnEntityDaoConfig.initIdentityScope(type);

        notifyEntityDaoConfig = daoConfigMap.get(NotifyEntityDao.class).clone();
        notifyEntityDaoConfig.initIdentityScope(type);

        offLineEntityDaoConfig = daoConfigMap.get(OffLineEntityDao.class).clone();
        offLineEntityDaoConfig.initIdentityScope(type);

        sessionEntityDaoConfig = daoConfigMap.get(SessionEntityDao.class).clone();
        sessionEntityDaoConfig.initIdentityScope(type);

        teacherEntityDaoConfig = daoConfigMap.get(TeacherEntityDao.class).clone();
        teacherEntityDaoConfig.initIdentityScope(type);

        userInfoEntityDaoConfig = daoConfigMap.get(UserInfoEntityDao.class).clone();
        userInfoEntityDaoConfig.initIdentityScope(type);

        videoPlayDataEntityDaoConfig = daoConfigMap.get(VideoPlayDataEntityDao.class).clone();
        videoPlayDataEntityDaoConfig.initIdentityScope(type);

        vodDownLoadMyEntityDaoConfig = daoConfigMap.get(VodDownLoadMyEntityDao.class).clone();
        vodDownLoadMyEntityDaoConfig.initIdentityScope(type);

        // Every config is already cloned and scoped at this point. A DAO built from a config whose
        // scope was initialized afterwards would not pick that scope up. Each DAO also receives
        // this session.
        chatMessageEntityDao = new ChatMessageEntityDao(chatMessageEntityDaoConfig, this);
        consultSessionEntityDao = new ConsultSessionEntityDao(consultSessionEntityDaoConfig, this);
        coursePackageListEntityDao = new CoursePackageListEntityDao(coursePackageListEntityDaoConfig, this);
        courseSubjectEntityDao = new CourseSubjectEntityDao(courseSubjectEntityDaoConfig, this);
        downloadCoursewareEntityDao = new DownloadCoursewareEntityDao(downloadCoursewareEntityDaoConfig, this);
        downloadIndexEntityDao = new DownloadIndexEntityDao(downloadIndexEntityDaoConfig, this);
        examAnswerStoreEntityDao = new ExamAnswerStoreEntityDao(examAnswerStoreEntityDaoConfig, this);
        examPaperEntityDao = new ExamPaperEntityDao(examPaperEntityDaoConfig, this);
        friendEntityDao = new FriendEntityDao(friendEntityDaoConfig, this);
        groupEntityDao = new GroupEntityDao(groupEntityDaoConfig, this);
        groupMemberEntityDao = new GroupMemberEntityDao(groupMemberEntityDaoConfig, this);
        messageEntityDao = new MessageEntityDao(messageEntityDaoConfig, this);
        messageExtraEntityDao = new MessageExtraEntityDao(messageExtraEntityDaoConfig, this);
        messageWarnEntityDao = new MessageWarnEntityDao(messageWarnEntityDaoConfig, this);
        notifyEntityDao = new NotifyEntityDao(notifyEntityDaoConfig, this);
        offLineEntityDao = new OffLineEntityDao(offLineEntityDaoConfig, this);
        sessionEntityDao = new SessionEntityDao(sessionEntityDaoConfig, this);
        teacherEntityDao = new TeacherEntityDao(teacherEntityDaoConfig, this);
        userInfoEntityDao = new UserInfoEntityDao(userInfoEntityDaoConfig, this);
        videoPlayDataEntityDao = new VideoPlayDataEntityDao(videoPlayDataEntityDaoConfig, this);
        vodDownLoadMyEntityDao = new VodDownLoadMyEntityDao(vodDownLoadMyEntityDaoConfig, this);

        // registerDao maps the entity class to its DAO, so the base session's class-keyed methods
        // find the right DAO when given a plain entity, such as insert or load. An entity class
        // left out here fails in those methods but still works through its getter.
        registerDao(ChatMessageEntity.class, chatMessageEntityDao);
        registerDao(ConsultSessionEntity.class, consultSessionEntityDao);
        registerDao(CoursePackageListEntity.class, coursePackageListEntityDao);
        registerDao(CourseSubjectEntity.class, courseSubjectEntityDao);
        registerDao(DownloadCoursewareEntity.class, downloadCoursewareEntityDao);
        registerDao(DownloadIndexEntity.class, downloadIndexEntityDao);
        registerDao(ExamAnswerStoreEntity.class, examAnswerStoreEntityDao);
        registerDao(ExamPaperEntity.class, examPaperEntityDao);
        registerDao(FriendEntity.class, friendEntityDao);
        registerDao(GroupEntity.class, groupEntityDao);
        registerDao(GroupMemberEntity.class, groupMemberEntityDao);
        registerDao(MessageEntity.class, messageEntityDao);
        registerDao(MessageExtraEntity.class, messageExtraEntityDao);
        registerDao(MessageWarnEntity.class, messageWarnEntityDao);
        registerDao(NotifyEntity.class, notifyEntityDao);
        registerDao(OffLineEntity.class, offLineEntityDao);
        registerDao(SessionEntity.class, sessionEntityDao);
        registerDao(TeacherEntity.class, teacherEntityDao);
        registerDao(UserInfoEntity.class, userInfoEntityDao);
        registerDao(VideoPlayDataEntity.class, videoPlayDataEntityDao);
        registerDao(VodDownLoadMyEntity.class, vodDownLoadMyEntityDao);
    }
    
    /**
     * Empties the identity scope of all 21 configs, so the entities the DAOs have cached are
     * forgotten. The next load of the same key builds a fresh object from the database, and
     * objects already handed out are not changed.
     */
    public void clear() {
        // The order of these calls does not matter, since each one touches only its own config's
        // cache. A config added to the constructor must also be cleared here, or its DAO keeps
        // stale cached entities after clear.
        chatMessageEntityDaoConfig.clearIdentityScope();
        consultSessionEntityDaoConfig.clearIdentityScope();
        coursePackageListEntityDaoConfig.clearIdentityScope();
        courseSubjectEntityDaoConfig.clearIdentityScope();
        downloadCoursewareEntityDaoConfig.clearIdentityScope();
        downloadIndexEntityDaoConfig.clearIdentityScope();
        examAnswerStoreEntityDaoConfig.clearIdentityScope();
        examPaperEntityDaoConfig.clearIdentityScope();
        friendEntityDaoConfig.clearIdentityScope();
        groupEntityDaoConfig.clearIdentityScope();
        groupMemberEntityDaoConfig.clearIdentityScope();
        messageEntityDaoConfig.clearIdentityScope();
        messageExtraEntityDaoConfig.clearIdentityScope();
        messageWarnEntityDaoConfig.clearIdentityScope();
        notifyEntityDaoConfig.clearIdentityScope();
        offLineEntityDaoConfig.clearIdentityScope();
        sessionEntityDaoConfig.clearIdentityScope();
        teacherEntityDaoConfig.clearIdentityScope();
        userInfoEntityDaoConfig.clearIdentityScope();
        videoPlayDataEntityDaoConfig.clearIdentityScope();
        vodDownLoadMyEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO created in the constructor. Every call returns the same object, so callers
     * may keep it for as long as the session lives.
     */
    public ChatMessageEntityDao getChatMessageEntityDao() {
        return chatMessageEntityDao;
    }

    public ConsultSessionEntityDao getConsultSessionEntityDao() {
        return consultSessionEntityDao;
    }

    public CoursePackageListEntityDao getCoursePackageListEntityDao() {
        return coursePackageListEntityDao;
    }

    public CourseSubjectEntityDao getCourseSubjectEntityDao() {
        return courseSubjectEntityDao;
    }

    /**
     * The courseware DAO's cached entities are dropped by clear just like the others, because it
     * was built on downloadCoursewareEntityDaoConfig.
     */
    public DownloadCoursewareEntityDao getDownloadCoursewareEntityDao() {
        return downloadCoursewareEntityDao;
    }

    /**
     * This DAO and the courseware DAO declare the same first 13 columns but read and write
     * separate tables, so rows in one never show up in the other.
     */
    public DownloadIndexEntityDao getDownloadIndexEntityDao() {
        return downloadIndexEntityDao;
    }

    public ExamAnswerStoreEntityDao getExamAnswerStoreEntityDao() {
        return examAnswerStoreEntityDao;
    }

    public ExamPaperEntityDao getExamPaperEntityDao() {
        return examPaperEntityDao;
    }

    public FriendEntityDao getFriendEntityDao() {
        return friendEntityDao;
    }

    public GroupEntityDao getGroupEntityDao() {
        return groupEntityDao;
    }

    public GroupMemberEntityDao getGroupMemberEntityDao() {
        return groupMemberEntityDao;
    }

    public MessageEntityDao getMessageEntityDao() {
        return messageEntityDao;
    }

    public MessageExtraEntityDao getMessageExtraEntityDao() {
        return messageExtraEntityDao;
    }

    public MessageWarnEntityDao getMessageWarnEntityDao() {
        return messageWarnEntityDao;
    }

    public NotifyEntityDao getNotifyEntityDao() {
        return notifyEntityDao;
    }

    public OffLineEntityDao getOffLineEntityDao() {
        return offLineEntityDao;
    }

    public SessionEntityDao getSessionEntityDao() {
        return sessionEntityDao;
    }

    public TeacherEntityDao getTeacherEntityDao() {
        return teacherEntityDao;
    }

    /**
     * Like every getter here, it never returns null, because the field is final and the
     * constructor assigns it a newly built object.
     */
    public UserInfoEntityDao getUserInfoEntityDao() {
        return userInfoEntityDao;
    }

    public VideoPlayDataEntityDao getVideoPlayDataEntityDao() {
        return videoPlayDataEntityDao;
    }

    /**
     * The last getter, and it follows the same rule: one instance per session, shared by every
     * caller, with its cache emptied by clear.
     */
    public VodDownLoadMyEntityDao getVodDownLoadMyEntityDao() {
        return vodDownLoadMyEntityDao;
    }

}
