/*
 * Applies a data fix to the message table during a schema upgrade, through a lazily created
 * singleton. migMessageEntity runs handleHomeworkMsg only when the old version is below 42.
 * handleHomeworkMsg loads every message with content type -99. It sets type 64 on each one whose
 * content parses as GroupMessageEntitiy JSON and saves it row by row.
 */
package com.zenvetia.core.greendao.dao;

import com.zenvetia.app.DaoSession;
import com.zenvetia.app.MessageEntityDao;
import com.zenvetia.core.greendao.imentity.GroupMessageEntitiy;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.GsonUtil;

import java.util.List;

public class MigrationTablePatchHelper {

    private MigrationTablePatchHelper(){}

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialization makes that creation happen once, even across threads.
     */
    private static class SingletonHolder{
        private static final MigrationTablePatchHelper INSTANCE = new MigrationTablePatchHelper();
    }

    public static MigrationTablePatchHelper getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public void migMessageEntity(DaoSession daoSession, int oldVersion, int newVersion){
        // Upgrades starting at version 42 or later skip the fix, so running the migration again
        // from those versions changes nothing.
        if(oldVersion < 42){
            handleHomeworkMsg(daoSession.getMessageEntityDao());
        }
    }
    private void handleHomeworkMsg(MessageEntityDao dao){
        //作业通知消息为-99，修正为64类型
        List<MessageEntity> mayHomeWorkList = dao.queryBuilder().
                where(MessageEntityDao.Properties.ContentType.eq(-99)).
                list();
        if(!CollectionUtil.isEmpty(mayHomeWorkList)){
            for (MessageEntity messageEntity : mayHomeWorkList){
                GroupMessageEntitiy groupMessageEntity =
                        GsonUtil.jsonToObj(messageEntity.getContent(), GroupMessageEntitiy.class);
                // Rows for which jsonToObj gives null keep type -99.
                if(groupMessageEntity != null){
                    messageEntity.setContentType(64);
                    // Each matching row is written back separately through the entity's own
                    // update.
                    messageEntity.update();
                }
            }
        }
    }

}
