/*
 * A Room callback that writes a debug log line naming its database: onCreate when the database
 * file is first created, and onOpen on each open.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Logs when a device's sensor database is created or opened. */
public class SensorDatabaseCallback extends RoomDatabase.Callback {
    /**
     * The name is used only in the log lines, to tell devices' databases apart.
     */
    private final String dbName;

    public SensorDatabaseCallback(String dbName) {
        this.dbName = dbName;
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        SensorLog.debug("SensorDatabaseCallback--onCreate " + dbName);
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        SensorLog.debug("SensorDatabaseCallback--onOpen " + dbName);
    }
}
