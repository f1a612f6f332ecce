/*
 * Stores and drains repeat-keyed log lines in the temporary log table of EncryptedDatabase. insert
 * turns a bean into column values through LogDao.values and returns SQLite's new row id, or -1
 * when the insert fails. deleteByRepeatKey reads and then deletes inside one transaction, which on
 * Android is exclusive, so no line can be added for the key between the read and the delete and
 * removed unread.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calverex.smart.encrypteddb.EncryptedDatabase;
import com.calverex.smart.encrypteddb.bean.LogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Log lines held until their repeated event ends, in the encrypted database.
 */
public final class TemporaryLogDao {

    private TemporaryLogDao() {
    }

    public static long insert(LogBean bean) {
        EncryptedDatabase db = EncryptedDatabase.get();
        return db.getWritableDatabase().insert(EncryptedDatabase.TABLE_TEMP_LOG, null, LogDao.values(db, bean));
    }

    /**
     * Takes out (reads and deletes) the lines of one repeat key, oldest first.
     */
    public static List<LogBean> deleteByRepeatKey(String repeatKey) {
        EncryptedDatabase helper = EncryptedDatabase.get();
        SQLiteDatabase db = helper.getWritableDatabase();
        List<LogBean> result = new ArrayList<>();
        String[] args = {repeatKey};
        db.beginTransaction();
        try {
            try (Cursor c = db.query(EncryptedDatabase.TABLE_TEMP_LOG, new String[]{"id", "repeat_key", "content", "time"},
                    "repeat_key = ?", args, null, null, "id")) {
                while (c.moveToNext()) {
                    LogBean bean = new LogBean();
                    bean.setId(c.getLong(0));
                    bean.setRepeatKey(c.getString(1));
                    // Only the content column goes through decrypt; the other columns are read as
                    // they are stored.
                    bean.setContent(helper.decrypt(c.getString(2)));
                    bean.setTime(c.getLong(3));
                    result.add(bean);
                }
            }
            // A key with no lines gives an empty list and deletes nothing.
            db.delete(EncryptedDatabase.TABLE_TEMP_LOG, "repeat_key = ?", args);
            db.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful, ending the transaction rolls it back, so a failed
            // read or delete keeps every row.
            db.endTransaction();
        }
        return result;
    }
}
