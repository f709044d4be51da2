/*
 * Maps TeacherEntity objects to the TEACHER_ENTITY SQLite table for greenDAO, whose AbstractDao
 * base calls these overrides. createTable and dropTable issue the schema statements. When an
 * entity is inserted, bindValues fills eight parameters in column order and updateKeyAfterInsert
 * stores the resulting row id on the entity. When rows are loaded, readKey and readEntity read the
 * same eight columns from a cursor beginning at a given offset. The order _id, TEACHER_ID, NAME,
 * PACKAGE_ID, PACKAGE_NAME, EMAIL, IS_ON_DUTY, IS_ONLINE ties together the Properties ordinals,
 * the CREATE TABLE text, the 1-based bind indexes and the 0-based cursor offsets. NAME,
 * PACKAGE_NAME and EMAIL are nullable TEXT; every other data column is NOT NULL.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.TeacherEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> TeacherEntity
*      该类对应的table名称为TEACHER_ENTITY 
*/
public class TeacherEntityDao extends AbstractDao<TeacherEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "TEACHER_ENTITY";

    /**
     * Properties of entity TeacherEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The one primary-key property, on _id; Long so an entity without a row yet can have a
         * null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TeacherId = new Property(1, int.class, "teacherId", false, "TEACHER_ID");
        /**
         * String properties here map to TEXT columns without NOT NULL, so they may be stored and
         * read back as null.
         */
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property PackageId = new Property(3, int.class, "packageId", false, "PACKAGE_ID");
        public final static Property PackageName = new Property(4, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        /**
         * Stored as plain int in a NOT NULL INTEGER column; any int value round-trips unchanged.
         */
        public final static Property IsOnDuty = new Property(6, int.class, "isOnDuty", false, "IS_ON_DUTY");
        public final static Property IsOnline = new Property(7, int.class, "isOnline", false, "IS_ONLINE");
    }


    public TeacherEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TeacherEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes the statement CREATE TABLE IF NOT EXISTS, leaving an existing
        // table untouched; false fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEACHER_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TEACHER_ID\" INTEGER NOT NULL," + // 1: teacherId
                "\"NAME\" TEXT," + // 2: name
                "\"PACKAGE_ID\" INTEGER NOT NULL," + // 3: packageId
                "\"PACKAGE_NAME\" TEXT," + // 4: packageName
                "\"EMAIL\" TEXT," + // 5: email
                "\"IS_ON_DUTY\" INTEGER NOT NULL," + // 6: isOnDuty
                "\"IS_ONLINE\" INTEGER NOT NULL);"); // 7: isOnline
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false it raises an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEACHER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeacherEntity entity) {
        // Resets every parameter to NULL, so each slot skipped below for a null id, name,
        // packageName or email is stored as NULL rather than keeping the value bound for a
        // previous entity on this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index is column position plus one: teacherId at column 1 uses index 2, isOnline at
        // column 7 uses index 8.
        stmt.bindLong(2, entity.getTeacherId());
 
        // A null name stays unbound and is stored as NULL, matching the isNull check in
        // readEntity; packageName and email below follow the same pattern.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getPackageId());
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(5, packageName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
        stmt.bindLong(7, entity.getIsOnDuty());
        stmt.bindLong(8, entity.getIsOnline());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TeacherEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTeacherId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getPackageId());
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(5, packageName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
        stmt.bindLong(7, entity.getIsOnDuty());
        stmt.bindLong(8, entity.getIsOnline());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, otherwise its long value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TeacherEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the row: with offset 2, name is read
        // from column 4 and isOnline from column 9. Only id and the three TEXT columns are checked
        // for NULL, since the rest are NOT NULL.
        TeacherEntity entity = new TeacherEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // teacherId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // packageId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // packageName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.getInt(offset + 6), // isOnDuty
            cursor.getInt(offset + 7) // isOnline
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TeacherEntity entity, int offset) {
        // Overwrites all eight fields of an existing instance using the same offsets as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeacherId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPackageId(cursor.getInt(offset + 3));
        entity.setPackageName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsOnDuty(cursor.getInt(offset + 6));
        entity.setIsOnline(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TeacherEntity entity, long rowId) {
        // Saves the row id SQLite assigned, so later updates and deletes address the new row and
        // hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TeacherEntity entity) {
        // Gives null for a null entity instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TeacherEntity entity) {
        // Expects a non-null entity; a null id means it has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true tells the library instances can be changed after creation, which
        // updateKeyAfterInsert and the in-place readEntity depend on.
        return true;
    }
    
}
