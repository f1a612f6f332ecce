/*
 * Builds the SQLite layer behind the history database. createOpenHelper hands RoomOpenHelper a
 * version-1 delegate that creates the table and stores the identity hash in room_master_table. The
 * delegate also checks the live table's columns against the expected ones and, on open, stores the
 * handle and starts invalidation tracking. The DAO and clearAllTables then work through that open
 * helper. Table shape is stated in three places: the CREATE statement, the validation columns and
 * HASH.
 */
package com.calverex.smart.rnplugin.trctimageencryptuploadmanager.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of P2PHistoryDatabase (the build runs no annotation processor): one table,
 * p2p_history_info, with the columns of HistoryInfoEntity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class P2PHistoryDatabase_Impl extends P2PHistoryDatabase {
    private static final String TABLE = "p2p_history_info";
    // The same value is written into room_master_table and passed to RoomOpenHelper as both the
    // identity hash and the legacy hash, so the stored row and the expected hash always match.
    private static final String HASH = "5f0c2b1d9e3a47c68b7d0e1f2a3b4c5d";

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `p2p_history_info` (`id` TEXT NOT NULL, `uid` TEXT, `deviceId` TEXT, `path` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row at this key, so running table creation
                // again overwrites the hash instead of adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the data table is dropped; room_master_table and its hash row stay in
                // place.
                db.execSQL("DROP TABLE IF EXISTS `p2p_history_info`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must be set first, because the invalidation tracker is set up against
                // this open handle.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(5);
                // The arguments are name, type, not-null, primary-key position, default and
                // origin. id is not null and is position 1 of the key, matching PRIMARY KEY(`id`).
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columns.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
                columns.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
                columns.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                // time is declared INTEGER NOT NULL, so not-null is true here. uid, deviceId and
                // path allow null, so theirs is false.
                columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                // The two empty sets stand for no foreign keys and no indices, matching a CREATE
                // statement that declares neither.
                TableInfo expected = new TableInfo(TABLE, columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo found = TableInfo.read(db, TABLE);
                // On a mismatch the result carries both table descriptions, so a failure shows
                // exactly which column differs.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, TABLE + "\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, HASH, HASH);
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        // The helper comes from the factory in the configuration, so whichever factory the builder
        // supplied decides the SQLite backend.
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    public HistoryInfoDao createHistoryInfoDao() {
        return new HistoryInfoDao_Impl(this);
    }

    @Override
    public void clearAllTables() {
        // Getting the writable database opens it, running creation or validation if needed, before
        // the transaction starts.
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `p2p_history_info`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally; if the DELETE throws, setTransactionSuccessful is
            // never reached and the delete is rolled back.
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty, so only p2p_history_info is tracked for change
        // notifications.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLE);
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return Collections.emptyList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // The DAO is listed with no converters because every column maps to TEXT or INTEGER
        // directly.
        converters.put(HistoryInfoDao.class, Collections.emptyList());
        return converters;
    }
}
