/*
 * Migrates the given DAO classes in two passes. The first pass renames each existing table to its
 * name plus _TEMP and creates the new table through the DAO's static createTable. The second pass
 * copies rows from each renamed table into the new one, then drops the renamed copy. A table that
 * did not exist before is only created. Any failure of createTable is rethrown as a
 * RuntimeException, which stops the migration.
 */
package com.zenvetia.core.greendao.dao;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves the tables of the given DAOs to their new schema while keeping their rows: each table is
 * renamed aside, created anew and refilled with the columns both forms share. A column the new form
 * adds gets NULL, or 0 when the entity field is primitive.
 */
public class MigrationHelper {

    private static final String TAG = MigrationHelper.class.getSimpleName();
    private static final String TEMP_SUFFIX = "_TEMP";

    private static class SingletonHolder {
        /**
         * Created on the first call to getInstance, through class initialization of the holder.
         * The helper keeps no state.
         */
        private static final MigrationHelper INSTANCE = new MigrationHelper();
    }

    public static MigrationHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> moved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (tableExists(db, table)) {
                // Removes any leftover _TEMP table first, so the rename does not collide with it.
                db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + TEMP_SUFFIX + "\"");
                moved.add(table);
            }
            // Runs for every class, whether or not an old table was moved.
            invoke(daoClass, "createTable", db);
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            if (moved.contains(config.tablename)) {
                restore(db, config);
            }
        }
    }

    private void restore(Database db, DaoConfig config) {
        String temp = config.tablename + TEMP_SUFFIX;
        List<String> oldColumns = columns(db, temp);
        List<String> into = new ArrayList<>();
        List<String> select = new ArrayList<>();
        for (Property property : config.properties) {
            String column = "\"" + property.columnName + "\"";
            // Columns found in the old table are copied as they are. A new primitive column gets 0
            // to satisfy NOT NULL, and any other new column is left out and gets NULL. For
            // UserInfoEntity with an old table lacking APP_USER_ID and PORTRAIT, this yields
            // INSERT INTO "USER_INFO_ENTITY" ("_id","IM_ID","APP_USER_ID","NICK_NAME") SELECT
            // "_id","IM_ID",0,"NICK_NAME" FROM "USER_INFO_ENTITY_TEMP".
            if (oldColumns.contains(property.columnName)) {
                into.add(column);
                select.add(column);
            } else if (property.type.isPrimitive()) {
                into.add(column);
                select.add("0");
            }
        }
        if (!into.isEmpty()) {
            db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + TextUtils.join(",", into) + ") SELECT "
                    + TextUtils.join(",", select) + " FROM \"" + temp + "\"");
        }
        // Runs even when no column was copied, in which case the old rows are gone.
        db.execSQL("DROP TABLE \"" + temp + "\"");
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        try {
            // True when sqlite_master lists a table with exactly that name.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        // LIMIT 0 returns no rows but still reports the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            for (String name : cursor.getColumnNames()) {
                columns.add(name);
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static void invoke(Class<? extends AbstractDao<?, ?>> daoClass, String method, Database db) {
        try {
            // Looks only at methods declared on the DAO class itself, and calls the static
            // createTable with ifNotExists false.
            Method m = daoClass.getDeclaredMethod(method, Database.class, boolean.class);
            m.invoke(null, db, false);
        } catch (Exception e) {
            Log.e(TAG, method + " failed for " + daoClass.getSimpleName(), e);
            throw new RuntimeException(e);
        }
    }
}
