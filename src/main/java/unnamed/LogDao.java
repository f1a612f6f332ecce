/*
 * Reads and writes rows of the log table through the database that EncryptedDatabase.get()
 * returns. values builds the columns that insert stores, count reads the row total, and deletes go
 * either by each bean's id or over the whole table. insert writes the new row's id back into its
 * bean, which is the id that deleteLogs later matches on.
 */
package unnamed;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.calverex.smart.encrypteddb.EncryptedDatabase;
import com.calverex.smart.encrypteddb.bean.LogBean;

import java.util.List;

/**
 * The kept logs in the encrypted database; each line's content is stored encrypted.
 */
public final class LogDao {

    private LogDao() {
    }

    /**
     * Maps a bean to the repeat_key, content and time columns, passing content through db.encrypt
     * before it is put.
     */
    static ContentValues values(EncryptedDatabase db, LogBean bean) {
        ContentValues cv = new ContentValues();
        cv.put("repeat_key", bean.getRepeatKey());
        cv.put("content", db.encrypt(bean.getContent()));
        // A time of 0 counts as unset: a bean with time 0 is stored with the current epoch
        // milliseconds, while a bean with time 1500 keeps 1500.
        cv.put("time", bean.getTime() != 0 ? bean.getTime() : System.currentTimeMillis());
        return cv;
    }

    /**
     * The new row's id, or -1.
     */
    public static long insert(LogBean bean) {
        EncryptedDatabase db = EncryptedDatabase.get();
        long id = db.getWritableDatabase().insert(EncryptedDatabase.TABLE_LOG, null, values(db, bean));
        // SQLite insert returns -1 on failure, so the bean's id is set only when a row was
        // written.
        if (id >= 0) bean.setId(id);
        return id;
    }

    public static long count() {
        return DatabaseUtils.queryNumEntries(EncryptedDatabase.get().getReadableDatabase(), EncryptedDatabase.TABLE_LOG);
    }

    /**
     * Deletes the given lines (by id); the number deleted.
     */
    public static long deleteLogs(List<LogBean> logs) {
        // Null or empty input returns 0 without opening the writable database.
        if (logs == null || logs.isEmpty()) return 0;
        SQLiteDatabase db = EncryptedDatabase.get().getWritableDatabase();
        long deleted = 0;
        // All deletes share one transaction, so if any delete throws, endTransaction without
        // setTransactionSuccessful rolls every one back. An id matching no row adds 0: three beans
        // with one already gone give 2.
        db.beginTransaction();
        try {
            for (LogBean bean : logs) {
                deleted += db.delete(EncryptedDatabase.TABLE_LOG, "id = ?", new String[]{String.valueOf(bean.getId())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return deleted;
    }

    /**
     * A null where clause deletes every row; the result is how many were removed.
     */
    public static long deleteAll() {
        return EncryptedDatabase.get().getWritableDatabase().delete(EncryptedDatabase.TABLE_LOG, null, null);
    }
}
