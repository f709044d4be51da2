/*
 * Maps OffLineEntity objects to rows of the OFF_LINE_ENTITY SQLite table for greenDAO, whose
 * AbstractDao base calls these overrides during inserts and queries. createTable and dropTable
 * build and remove the table. For an insert, bindValues fills seven parameters in column order and
 * updateKeyAfterInsert stores the row id SQLite returns. For a query, readKey and readEntity pull
 * the same seven columns from a cursor starting at a caller-given offset. The order _id,
 * SESSION_ID, CUR_ID, LAST_ID, PULL_ID, COUNT, CHAT_TYPE links the Properties ordinals, the CREATE
 * TABLE columns, the 1-based bind indexes and the 0-based cursor offsets, so a change to one needs
 * the same change in all.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.imentity.OffLineEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> OffLineEntity
*      该类对应的table名称为OFF_LINE_ENTITY 
*/
public class OffLineEntityDao extends AbstractDao<OffLineEntity, Long> {

    /**
     * Must agree with the quoted table name in the create and drop statements.
     */
    public static final String TABLENAME = "OFF_LINE_ENTITY";

    /**
     * Properties of entity OffLineEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property marked as primary key; Long rather than long so an entity not yet
         * inserted can have a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * sessionId and count and chatType are int fields, while curId, lastId and pullId are
         * long, which decides getInt versus getLong in readEntity.
         */
        public final static Property SessionId = new Property(1, int.class, "sessionId", false, "SESSION_ID");
        public final static Property CurId = new Property(2, long.class, "curId", false, "CUR_ID");
        public final static Property LastId = new Property(3, long.class, "lastId", false, "LAST_ID");
        public final static Property PullId = new Property(4, long.class, "pullId", false, "PULL_ID");
        public final static Property Count = new Property(5, int.class, "count", false, "COUNT");
        public final static Property ChatType = new Property(6, int.class, "chatType", false, "CHAT_TYPE");
    }


    public OffLineEntityDao(DaoConfig config) {
        super(config);
    }
    
    public OffLineEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // If ifNotExists is true the statement reads CREATE TABLE IF NOT EXISTS and leaves an
        // existing table alone; if false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_LINE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"SESSION_ID\" INTEGER NOT NULL," + // 1: sessionId
                "\"CUR_ID\" INTEGER NOT NULL," + // 2: curId
                "\"LAST_ID\" INTEGER NOT NULL," + // 3: lastId
                "\"PULL_ID\" INTEGER NOT NULL," + // 4: pullId
                "\"COUNT\" INTEGER NOT NULL," + // 5: count
                "\"CHAT_TYPE\" INTEGER NOT NULL);"); // 6: chatType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists true the SQL is DROP TABLE IF EXISTS "OFF_LINE_ENTITY", harmless when the
        // table is missing; false turns a missing table into an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_LINE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OffLineEntity entity) {
        // Every parameter becomes NULL here, so skipping index 1 for a null id stores NULL and
        // lets AUTOINCREMENT assign the id rather than reusing an id bound earlier on this
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index is column position plus one: sessionId at column 1 binds to index 2, and
        // chatType at column 6 binds to index 7. The int fields are widened to long.
        stmt.bindLong(2, entity.getSessionId());
        stmt.bindLong(3, entity.getCurId());
        stmt.bindLong(4, entity.getLastId());
        stmt.bindLong(5, entity.getPullId());
        stmt.bindLong(6, entity.getCount());
        stmt.bindLong(7, entity.getChatType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OffLineEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSessionId());
        stmt.bindLong(3, entity.getCurId());
        stmt.bindLong(4, entity.getLastId());
        stmt.bindLong(5, entity.getPullId());
        stmt.bindLong(6, entity.getCount());
        stmt.bindLong(7, entity.getChatType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset; with offset 0 that is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OffLineEntity readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row: with offset 3, sessionId is
        // column 4 and chatType column 9. All six data columns are NOT NULL, so only id is checked
        // for NULL.
        OffLineEntity entity = new OffLineEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sessionId
            cursor.getLong(offset + 2), // curId
            cursor.getLong(offset + 3), // lastId
            cursor.getLong(offset + 4), // pullId
            cursor.getInt(offset + 5), // count
            cursor.getInt(offset + 6) // chatType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OffLineEntity entity, int offset) {
        // Refreshes an existing instance field by field with the same offsets as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.getInt(offset + 1));
        entity.setCurId(cursor.getLong(offset + 2));
        entity.setLastId(cursor.getLong(offset + 3));
        entity.setPullId(cursor.getLong(offset + 4));
        entity.setCount(cursor.getInt(offset + 5));
        entity.setChatType(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OffLineEntity entity, long rowId) {
        // Stores the id SQLite generated, so hasKey returns true for this entity afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OffLineEntity entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OffLineEntity entity) {
        // Assumes a non-null entity; a null id marks an entity that has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the library mutate instances, which key write-back and in-place refresh need.
        return true;
    }
    
}
