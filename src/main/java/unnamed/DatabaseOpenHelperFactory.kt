/*
 * Creates a DatabaseOpenHelper for each create call, copying the context, name, callback,
 * no-backup flag and data-loss-on-recovery flag from the configuration unchanged.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteOpenHelper

internal class DatabaseOpenHelperFactory :
    SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        DatabaseOpenHelper(
            context = configuration.context,
            databaseName = configuration.name,
            callback = configuration.callback,
            useNoBackup = configuration.useNoBackupDirectory,
            allowDataLoss = configuration.allowDataLossOnRecovery
        )
}
