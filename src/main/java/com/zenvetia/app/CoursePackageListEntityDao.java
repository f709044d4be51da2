/*
 * Maps CoursePackageListEntity objects to rows of the COURSE_PACKAGE_LIST_ENTITY SQLite table for
 * greenDAO's AbstractDao, keyed by a nullable Long id. The position of each property in Properties
 * sets the column order in createTable. The two bindValues methods write a field to parameter
 * position + 1, and readEntity and readKey read it from the cursor at offset + position. A null
 * field is stored as SQL NULL and read back as null. After an insert, the row id SQLite assigned
 * is copied into the entity, so getKey and hasKey then report it.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.CoursePackageListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> CoursePackageListEntity
*      该类对应的table名称为COURSE_PACKAGE_LIST_ENTITY 
*/
public class CoursePackageListEntityDao extends AbstractDao<CoursePackageListEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell the name out
     * instead of using this constant.
     */
    public static final String TABLENAME = "COURSE_PACKAGE_LIST_ENTITY";

    /**
     * Properties of entity CoursePackageListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position that every mapping method in this class relies
         * on. Id is the only primary-key property and maps to _id. Reordering or inserting a
         * property means shifting that position in createTable, in both bindValues methods and in
         * both readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderDetailId = new Property(1, Long.class, "orderDetailId", false, "ORDER_DETAIL_ID");
        public final static Property PackageId = new Property(2, Long.class, "packageId", false, "PACKAGE_ID");
        /**
         * IsExpired, IsFreezed, CanChangeExamPlan and HasExamPlan are nullable Integer values
         * stored as SQLite INTEGER; nothing here limits them to 0 or 1.
         */
        public final static Property IsExpired = new Property(3, Integer.class, "isExpired", false, "IS_EXPIRED");
        public final static Property IsFreezed = new Property(4, Integer.class, "isFreezed", false, "IS_FREEZED");
        public final static Property CanChangeExamPlan = new Property(5, Integer.class, "canChangeExamPlan", false, "CAN_CHANGE_EXAM_PLAN");
        /**
         * Dates are kept as plain TEXT with no parsing or format check here. Note that END_DATE
         * comes before BEGIN_DATE in this table.
         */
        public final static Property EndDate = new Property(6, String.class, "endDate", false, "END_DATE");
        public final static Property BeginDate = new Property(7, String.class, "beginDate", false, "BEGIN_DATE");
        public final static Property PackageName = new Property(8, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property PackageInfo = new Property(9, String.class, "packageInfo", false, "PACKAGE_INFO");
        public final static Property HasExamPlan = new Property(10, Integer.class, "hasExamPlan", false, "HAS_EXAM_PLAN");
    }


    public CoursePackageListEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CoursePackageListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing if the table already exists; with
        // false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, inserting a row whose id is NULL makes
        // SQLite assign a new id larger than any used before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_PACKAGE_LIST_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"ORDER_DETAIL_ID\" INTEGER," + // 1: orderDetailId
                "\"PACKAGE_ID\" INTEGER," + // 2: packageId
                "\"IS_EXPIRED\" INTEGER," + // 3: isExpired
                "\"IS_FREEZED\" INTEGER," + // 4: isFreezed
                "\"CAN_CHANGE_EXAM_PLAN\" INTEGER," + // 5: canChangeExamPlan
                "\"END_DATE\" TEXT," + // 6: endDate
                "\"BEGIN_DATE\" TEXT," + // 7: beginDate
                "\"PACKAGE_NAME\" TEXT," + // 8: packageName
                "\"PACKAGE_INFO\" TEXT," + // 9: packageInfo
                "\"HAS_EXAM_PLAN\" INTEGER);"); // 10: hasExamPlan
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail; dropping removes every
        // stored package row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_PACKAGE_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity to a compiled statement through greenDAO's Database wrapper. SQLite
     * parameters start at 1, so each parameter is the property position plus one: packageId at
     * position 2 goes to parameter 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CoursePackageListEntity entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then written as NULL, not as a value left over from an earlier entity bound to the
        // same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT column picks the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long orderDetailId = entity.getOrderDetailId();
        if (orderDetailId != null) {
            stmt.bindLong(2, orderDetailId);
        }
 
        Long packageId = entity.getPackageId();
        if (packageId != null) {
            stmt.bindLong(3, packageId);
        }
 
        // Integer fields go through bindLong, widening the int to 64 bits.
        Integer isExpired = entity.getIsExpired();
        if (isExpired != null) {
            stmt.bindLong(4, isExpired);
        }
 
        Integer isFreezed = entity.getIsFreezed();
        if (isFreezed != null) {
            stmt.bindLong(5, isFreezed);
        }
 
        Integer canChangeExamPlan = entity.getCanChangeExamPlan();
        if (canChangeExamPlan != null) {
            stmt.bindLong(6, canChangeExamPlan);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(7, endDate);
        }
 
        String beginDate = entity.getBeginDate();
        if (beginDate != null) {
            stmt.bindString(8, beginDate);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(9, packageName);
        }
 
        String packageInfo = entity.getPackageInfo();
        if (packageInfo != null) {
            stmt.bindString(10, packageInfo);
        }
 
        Integer hasExamPlan = entity.getHasExamPlan();
        if (hasExamPlan != null) {
            stmt.bindLong(11, hasExamPlan);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement. Change both together, or an entity would be stored differently depending on
     * which statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CoursePackageListEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long orderDetailId = entity.getOrderDetailId();
        if (orderDetailId != null) {
            stmt.bindLong(2, orderDetailId);
        }
 
        Long packageId = entity.getPackageId();
        if (packageId != null) {
            stmt.bindLong(3, packageId);
        }
 
        Integer isExpired = entity.getIsExpired();
        if (isExpired != null) {
            stmt.bindLong(4, isExpired);
        }
 
        Integer isFreezed = entity.getIsFreezed();
        if (isFreezed != null) {
            stmt.bindLong(5, isFreezed);
        }
 
        Integer canChangeExamPlan = entity.getCanChangeExamPlan();
        if (canChangeExamPlan != null) {
            stmt.bindLong(6, canChangeExamPlan);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(7, endDate);
        }
 
        String beginDate = entity.getBeginDate();
        if (beginDate != null) {
            stmt.bindString(8, beginDate);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(9, packageName);
        }
 
        String packageInfo = entity.getPackageInfo();
        if (packageInfo != null) {
            stmt.bindString(10, packageInfo);
        }
 
        Integer hasExamPlan = entity.getHasExamPlan();
        if (hasExamPlan != null) {
            stmt.bindLong(11, hasExamPlan);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset itself; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CoursePackageListEntity readEntity(Cursor cursor, int offset) {
        // Reads eleven consecutive columns starting at offset: with offset 5, id comes from column
        // 5 and hasExamPlan from column 15. Each column is null-checked first because getLong and
        // getInt return primitives and cannot give null.
        CoursePackageListEntity entity = new CoursePackageListEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // orderDetailId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // packageId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // isExpired
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isFreezed
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // canChangeExamPlan
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // endDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // beginDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // packageName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // packageInfo
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // hasExamPlan
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CoursePackageListEntity entity, int offset) {
        // Overwrites every field of the given entity, setting a field to null wherever its column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderDetailId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPackageId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIsExpired(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIsFreezed(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCanChangeExamPlan(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setEndDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBeginDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPackageName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPackageInfo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHasExamPlan(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    /**
     * Stores the row id SQLite assigned on insert, so hasKey becomes true and later updates or
     * deletes by key find this row.
     */
    @Override
    protected final Long updateKeyAfterInsert(CoursePackageListEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(CoursePackageListEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this does not check for a null entity and throws NullPointerException for
     * one.
     */
    @Override
    public boolean hasKey(CoursePackageListEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
