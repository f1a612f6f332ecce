/*
 * Reads and writes rows of the p2p_history_info table for HistoryInfoDao. The constructor builds
 * two statement adapters over the shared RoomDatabase: one inserts all five columns, the other
 * deletes by id. Writes run their adapter inside a transaction. Reads acquire a pooled
 * RoomSQLiteQuery, bind the arguments and pass it to run, which maps each cursor row to a
 * HistoryInfoEntity and then closes the cursor and releases the query.
 */
package com.calverex.smart.rnplugin.trctimageencryptuploadmanager.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import unnamed.HistoryInfoEntity;

/**
 * Room's implementation of HistoryInfoDao (the build runs no annotation processor): each query is the
 * SQL of the DAO's annotation, values bound as parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryInfoDao_Impl implements HistoryInfoDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<HistoryInfoEntity> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<HistoryInfoEntity> deleteAdapter;

    public HistoryInfoDao_Impl(RoomDatabase db) {
        this.db = db;
        insertAdapter = new EntityInsertionAdapter<HistoryInfoEntity>(db) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a row that breaks a uniqueness constraint fail the statement with
                // an exception instead of replacing the stored row.
                return "INSERT OR ABORT INTO `p2p_history_info` (`id`,`uid`,`deviceId`,`path`,`time`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement st, HistoryInfoEntity e) {
                // Binding positions 1 to 5 follow the column order in createQuery; id goes
                // straight to bindString, while the three text columns pass through bindText.
                st.bindString(1, e.getId());
                bindText(st, 2, e.getUid());
                bindText(st, 3, e.getDeviceId());
                bindText(st, 4, e.getPath());
                st.bindLong(5, e.getTime());
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<HistoryInfoEntity>(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `p2p_history_info` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement st, HistoryInfoEntity e) {
                // The delete matches on id alone, so the entity's other fields play no part in
                // which row is removed.
                st.bindString(1, e.getId());
            }
        };
    }

    // Turns a Java null into SQL NULL, so a missing uid, deviceId or path is stored as NULL rather
    // than as text.
    private static void bindText(SupportSQLiteStatement st, int index, String value) {
        if (value == null) {
            st.bindNull(index);
        } else {
            st.bindString(index, value);
        }
    }

    @Override
    public void insert(HistoryInfoEntity info) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertAdapter.insert(info);
            // If the adapter throws, this line is skipped and endTransaction in the finally block
            // rolls the write back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(HistoryInfoEntity data) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // handle returns the number of rows deleted, which is dropped, so an id with no row
            // does nothing and raises no error.
            deleteAdapter.handle(data);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public HistoryInfoEntity findById(String id) {
        // The second argument to acquire is the number of bind arguments; run returns the query to
        // Room's pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM p2p_history_info WHERE id = ? LIMIT 1", 1);
        query.bindString(1, id);
        List<HistoryInfoEntity> rows = run(query);
        // LIMIT 1 gives at most one row, and no match gives null.
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public List<HistoryInfoEntity> findByUserAndDevice(String uid, String deviceId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM p2p_history_info WHERE uid = ? AND deviceId = ?", 2);
        query.bindString(1, uid);
        query.bindString(2, deviceId);
        // No match gives an empty list, not null.
        return run(query);
    }

    @Override
    public HistoryInfoEntity findByPathAndTime(String path, long startTime, long endTime) {
        // BETWEEN includes both ends, so start 100 and end 200 match times 100 and 200; with no
        // ORDER BY, which of several matches comes back is not fixed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM p2p_history_info WHERE path = ? AND time BETWEEN ? AND ? LIMIT 1", 3);
        query.bindString(1, path);
        query.bindLong(2, startTime);
        query.bindLong(3, endTime);
        List<HistoryInfoEntity> rows = run(query);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<HistoryInfoEntity> run(RoomSQLiteQuery query) {
        db.assertNotSuspendingTransaction();
        // false skips copying the cursor, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            List<HistoryInfoEntity> rows = new ArrayList<>(cursor.getCount());
            // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow
            // throws if a column is missing from the result.
            int id = cursor.getColumnIndexOrThrow("id");
            int uid = cursor.getColumnIndexOrThrow("uid");
            int deviceId = cursor.getColumnIndexOrThrow("deviceId");
            int path = cursor.getColumnIndexOrThrow("path");
            int time = cursor.getColumnIndexOrThrow("time");
            while (cursor.moveToNext()) {
                // The nullable text columns are checked with isNull, so SQL NULL comes back as
                // Java null.
                rows.add(new HistoryInfoEntity(cursor.getString(id),
                        cursor.isNull(uid) ? null : cursor.getString(uid),
                        cursor.isNull(deviceId) ? null : cursor.getString(deviceId),
                        cursor.isNull(path) ? null : cursor.getString(path),
                        cursor.getLong(time)));
            }
            return rows;
        } finally {
            // Both steps sit in finally, so the cursor closes and the query returns to the pool
            // even when mapping throws.
            cursor.close();
            query.release();
        }
    }
}
