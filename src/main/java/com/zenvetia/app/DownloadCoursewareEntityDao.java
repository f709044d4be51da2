/*
 * Maps DownloadCoursewareEntity objects to rows of a 17-column SQLite table and back, with a Long
 * primary key stored in the _id column. The Properties ordinals, the CREATE TABLE column order,
 * the 1-based bind indexes and the cursor offsets all follow one sequence: column n sits at bind
 * index n+1 and at cursor position offset+n. Writes go through either bindValues overload, after
 * which updateKeyAfterInsert copies the new row id into the entity. Reads use readKey and the two
 * readEntity forms. createTable and dropTable are static, so they can run on a Database before any
 * DAO exists.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> DownloadCoursewareEntity
*      该类对应的table名称为DOWNLOAD_COURSEWARE_ENTITY 
*/
public class DownloadCoursewareEntityDao extends AbstractDao<DownloadCoursewareEntity, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable. Those statements spell the
     * name out rather than using this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "DOWNLOAD_COURSEWARE_ENTITY";

    /**
     * Properties of entity DownloadCoursewareEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark id as the primary key. Its column is _id, not an
         * upper-cased field name like the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(1, String.class, "createTime", false, "CREATE_TIME");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property BundleId = new Property(4, Integer.class, "bundleId", false, "BUNDLE_ID");
        public final static Property BundleName = new Property(5, String.class, "bundleName", false, "BUNDLE_NAME");
        public final static Property Dsc = new Property(6, String.class, "dsc", false, "DSC");
        public final static Property Dir = new Property(7, String.class, "dir", false, "DIR");
        /**
         * Status has ordinal 8, so it is bound at index 9 and read from offset + 8, and every
         * property follows this shift. Adding a column means appending a new ordinal and updating
         * createTable, both bindValues overloads and both readEntity methods together.
         */
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property EndPos = new Property(9, Long.class, "endPos", false, "END_POS");
        public final static Property AddTime = new Property(10, Long.class, "addTime", false, "ADD_TIME");
        public final static Property Size = new Property(11, Long.class, "size", false, "SIZE");
        /**
         * Boolean properties such as this one and IsMakeUp live in INTEGER columns as 1 or 0, and
         * null stays SQL NULL.
         */
        public final static Property HasOpen = new Property(12, Boolean.class, "hasOpen", false, "HAS_OPEN");
        public final static Property CourseType = new Property(13, String.class, "courseType", false, "COURSE_TYPE");
        public final static Property LiveProvider = new Property(14, String.class, "liveProvider", false, "LIVE_PROVIDER");
        public final static Property IsMakeUp = new Property(15, Boolean.class, "isMakeUp", false, "IS_MAKE_UP");
        /**
         * FileSize is a TEXT column kept apart from the numeric Size column at ordinal 11. The two
         * are bound and read independently.
         */
        public final static Property FileSize = new Property(16, String.class, "fileSize", false, "FILE_SIZE");
    }


    public DownloadCoursewareEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session passes in its own scoped config. The one-argument constructor builds a DAO with
     * no session.
     */
    public DownloadCoursewareEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table. With false, creating a table that already exists makes execSQL
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's row id, and AUTOINCREMENT stops
        // SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_COURSEWARE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"CREATE_TIME\" TEXT," + // 1: createTime
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"FILE_NAME\" TEXT," + // 3: fileName
                "\"BUNDLE_ID\" INTEGER," + // 4: bundleId
                "\"BUNDLE_NAME\" TEXT," + // 5: bundleName
                "\"DSC\" TEXT," + // 6: dsc
                "\"DIR\" TEXT," + // 7: dir
                "\"STATUS\" INTEGER," + // 8: status
                "\"END_POS\" INTEGER," + // 9: endPos
                "\"ADD_TIME\" INTEGER," + // 10: addTime
                "\"SIZE\" INTEGER," + // 11: size
                "\"HAS_OPEN\" INTEGER," + // 12: hasOpen
                "\"COURSE_TYPE\" TEXT," + // 13: courseType
                "\"LIVE_PROVIDER\" TEXT," + // 14: liveProvider
                "\"IS_MAKE_UP\" INTEGER," + // 15: isMakeUp
                "\"FILE_SIZE\" TEXT);"); // 16: fileSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail, while true turns that
        // case into a no-op. All rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_COURSEWARE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadCoursewareEntity entity) {
        // The statement is reused across entities, so old bindings are cleared first. A field that
        // is null now then stays unbound, which SQLite reads as NULL, instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite picks a new row id, for
        // example 42. updateKeyAfterInsert then writes that id back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
 
        Integer bundleId = entity.getBundleId();
        if (bundleId != null) {
            // The Integer is widened to long for binding. Reading back uses getInt, so the value
            // round-trips within int range.
            stmt.bindLong(5, bundleId);
        }
 
        String bundleName = entity.getBundleName();
        if (bundleName != null) {
            stmt.bindString(6, bundleName);
        }
 
        String dsc = entity.getDsc();
        if (dsc != null) {
            stmt.bindString(7, dsc);
        }
 
        String dir = entity.getDir();
        if (dir != null) {
            stmt.bindString(8, dir);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
 
        Long endPos = entity.getEndPos();
        if (endPos != null) {
            stmt.bindLong(10, endPos);
        }
 
        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(11, addTime);
        }
 
        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(12, size);
        }
 
        Boolean hasOpen = entity.getHasOpen();
        if (hasOpen != null) {
            // true binds 1 and false binds 0, and readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(13, hasOpen ? 1L: 0L);
        }
 
        String courseType = entity.getCourseType();
        if (courseType != null) {
            stmt.bindString(14, courseType);
        }
 
        String liveProvider = entity.getLiveProvider();
        if (liveProvider != null) {
            stmt.bindString(15, liveProvider);
        }
 
        Boolean isMakeUp = entity.getIsMakeUp();
        if (isMakeUp != null) {
            stmt.bindLong(16, isMakeUp ? 1L: 0L);
        }
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(17, fileSize);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadCoursewareEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
 
        Integer bundleId = entity.getBundleId();
        if (bundleId != null) {
            stmt.bindLong(5, bundleId);
        }
 
        String bundleName = entity.getBundleName();
        if (bundleName != null) {
            stmt.bindString(6, bundleName);
        }
 
        String dsc = entity.getDsc();
        if (dsc != null) {
            stmt.bindString(7, dsc);
        }
 
        String dir = entity.getDir();
        if (dir != null) {
            stmt.bindString(8, dir);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
 
        Long endPos = entity.getEndPos();
        if (endPos != null) {
            stmt.bindLong(10, endPos);
        }
 
        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(11, addTime);
        }
 
        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(12, size);
        }
 
        Boolean hasOpen = entity.getHasOpen();
        if (hasOpen != null) {
            stmt.bindLong(13, hasOpen ? 1L: 0L);
        }
 
        String courseType = entity.getCourseType();
        if (courseType != null) {
            stmt.bindString(14, courseType);
        }
 
        String liveProvider = entity.getLiveProvider();
        if (liveProvider != null) {
            stmt.bindString(15, liveProvider);
        }
 
        Boolean isMakeUp = entity.getIsMakeUp();
        if (isMakeUp != null) {
            stmt.bindLong(16, isMakeUp ? 1L: 0L);
        }
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(17, fileSize);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which lets a cursor carry
        // other columns in front; the key sits at offset + 0. A NULL id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DownloadCoursewareEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 17 consecutive columns starting at offset, in constructor
        // argument order. The isNull checks keep SQL NULL as Java null instead of whatever getInt,
        // getLong or getShort return for NULL, and booleans come from getShort compared with zero.
        DownloadCoursewareEntity entity = new DownloadCoursewareEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // bundleId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bundleName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dsc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dir
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // endPos
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // addTime
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // size
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // hasOpen
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // courseType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // liveProvider
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isMakeUp
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // fileSize
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadCoursewareEntity entity, int offset) {
        // Fills an existing entity in place from the same column positions. An object already held
        // elsewhere takes on the stored values without a new instance being made.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBundleId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setBundleName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDsc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDir(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setEndPos(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setAddTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setSize(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setHasOpen(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setCourseType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLiveProvider(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsMakeUp(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setFileSize(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DownloadCoursewareEntity entity, long rowId) {
        // rowId is SQLite's row id for the inserted row, which equals _id for this table. Storing
        // it lets later updates and deletes of the same object find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DownloadCoursewareEntity entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadCoursewareEntity entity) {
        // Unlike getKey, this throws NullPointerException for a null entity. It returns false for
        // an entity whose id is still null, such as one that was never inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares entity instances mutable, which matches the setter calls in
        // updateKeyAfterInsert and in the in-place readEntity.
        return true;
    }
    
}
