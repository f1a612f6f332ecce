/*
 * Moves the schema from version 7 to 8 by adding an index on period_start_time in workspec.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase

object WorkSpecIndexMigration : SchemaMigration(7, 8) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """
    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)
    """
        )
    }
}
