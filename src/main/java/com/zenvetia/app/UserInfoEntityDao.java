/*
 * Maps UserInfoEntity objects to rows of the USER_INFO_ENTITY table for greenDAO's AbstractDao,
 * with the Long _id column as key. Four places describe the same five columns in the same order:
 * the Properties list, the column order in createTable, the bind indexes 1 to 5 in bindValues, and
 * the cursor offsets 0 to 4 in readEntity. A column change must therefore be made in all four
 * places. On insert, updateKeyAfterInsert writes the row id that SQLite assigns back into the
 * entity.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.imentity.UserInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> UserInfoEntity
*      该类对应的table名称为USER_INFO_ENTITY 
*/
public class UserInfoEntityDao extends AbstractDao<UserInfoEntity, Long> {

    public static final String TABLENAME = "USER_INFO_ENTITY";

    /**
     * Properties of entity UserInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, matching cursor offset 0 and bind index 1.
         * true marks the primary key, which is stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared with a primitive type, so the column is NOT NULL, and MigrationHelper fills it
         * with 0 when an older table lacks it.
         */
        public final static Property ImId = new Property(1, int.class, "imId", false, "IM_ID");
        public final static Property AppUserId = new Property(2, int.class, "appUserId", false, "APP_USER_ID");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property Portrait = new Property(4, String.class, "portrait", false, "PORTRAIT");
    }


    public UserInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"IM_ID\" INTEGER NOT NULL," + // 1: imId
                "\"APP_USER_ID\" INTEGER NOT NULL," + // 2: appUserId
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"PORTRAIT\" TEXT);"); // 4: portrait
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoEntity entity) {
        // Statements are reused between entities, so earlier values are cleared first. Any
        // parameter left unbound below is then NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which makes SQLite pick the next row id for the
        // INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The two int fields are always bound, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getImId());
        stmt.bindLong(3, entity.getAppUserId());
 
        String nickName = entity.getNickName();
        // A null nickName or portrait stays NULL in the table, and readEntity turns NULL back into
        // null.
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(5, portrait);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoEntity entity) {
        // Same bindings as the DatabaseStatement form above, for the platform SQLiteStatement. The
        // two must be kept in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getImId());
        stmt.bindLong(3, entity.getAppUserId());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(5, portrait);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfoEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. The int columns are read without a null check because the
        // table declares them NOT NULL.
        UserInfoEntity entity = new UserInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // imId
            cursor.getInt(offset + 2), // appUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // portrait
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfoEntity entity, int offset) {
        // Refills an existing instance in place instead of creating a new one, using the same
        // column mapping as above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImId(cursor.getInt(offset + 1));
        entity.setAppUserId(cursor.getInt(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPortrait(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserInfoEntity entity, long rowId) {
        // The insert's row id becomes the entity id: for rowId 17 the entity gets id 17, and 17 is
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfoEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoEntity entity) {
        // An entity counts as stored only once it carries an id. A new one has none until insert
        // sets it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows existing rows to be updated by key.
        return true;
    }
    
}
