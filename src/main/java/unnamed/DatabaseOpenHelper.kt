package unnamed

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/** A SQLite open helper on the framework's database, built from the given settings. */
class DatabaseOpenHelper(
    context: Context,
    databaseName: String?,
    callback: SupportSQLiteOpenHelper.Callback,
    useNoBackup: Boolean,
    allowDataLoss: Boolean
) : SupportSQLiteOpenHelper by FrameworkSQLiteOpenHelperFactory().create(
    SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(databaseName)
        .callback(callback)
        .noBackupDirectory(useNoBackup)
        .allowDataLossOnRecovery(allowDataLoss)
        .build()
)
