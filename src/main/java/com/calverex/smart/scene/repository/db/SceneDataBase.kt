/*
 * Opens the SQLCipher-encrypted Room database that holds SceneEntity rows and exposes four DAO
 * accessors. buildDatabase settles on one passphrase from two preference stores, turns it into
 * UTF-8 bytes and passes it to SupportOpenHelperFactory together with PassphraseHook, then
 * registers the 1→9 migration chain with a destructive fallback. As each connection is keyed, the
 * hook checks the key on the primary connection by reading sqlite_schema. A failure there becomes
 * SQLiteDatabaseCorruptException, and when the message says the file is not a database, the file
 * is deleted first. LoggingCallback only logs Room's lifecycle events.
 */
package com.calverex.smart.scene.repository.db

import android.content.Context
import android.database.sqlite.SQLiteDatabaseCorruptException
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.calverex.sdk.security.SecuredPreferenceStore
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.MD5Util
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import java.io.File
import java.util.UUID
import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import unnamed.AppInfoStatTracker
import unnamed.migration1To2
import unnamed.migration2To3
import unnamed.migration3To4
import unnamed.migration4To5
import unnamed.migration5To6
import unnamed.migration6To7
import unnamed.migration7To8
import unnamed.migration8To9
import unnamed.SceneEntity

/**
 * SceneEntity is the only table, and version 9 has to equal the last target of the registered
 * migrations, migration8To9.
 */
@Database(entities = [SceneEntity::class], version = 9)
@TypeConverters(value = [])
abstract class SceneDataBase : RoomDatabase() {

    abstract fun sceneFstDao(): SceneFstDao

    abstract fun logFstDao(): LogFstDao

    abstract fun familyFstDao(): FamilyFstDao

    abstract fun locationFstDao(): LocationFstDao

    companion object {

        private const val TAG: String = "SceneDataBase"

        private const val DB_NAME: String = "scene-db" // 数据库名称
        /**
         * Global security-preference key whose value, once set, overrides the secured-store
         * passphrase whenever the two differ.
         */
        private const val DB_CACHED_PASSPHRASE_KEY: String = "scene-dbCache2textK" // 数据库缓存秘钥 key-name
        /**
         * SecuredPreferenceStore key for the passphrase text; buildDatabase rewrites it when the
         * global copy differs or when both stores are empty.
         */
        private const val DB_PLAINTEXT_PASSPHRASE_KEY: String = "scene-dbPlaintextK" // 数据库明文秘钥 key-name

        /**
         * In-memory and blank names are ignored, and any exception is logged and swallowed, so
         * postKey still reaches its own throw after a failed delete.
         */
        private fun deleteDatabaseFile(fileName: String) {
            if (fileName.equals(":memory:", ignoreCase = true)) return

            val trimmed = fileName.trim { it <= ' ' }
            if (trimmed.isEmpty()) return

            L.e(TAG, "deleting the database file: $fileName")
            try {
                SQLiteDatabase.deleteDatabase(File(fileName))
            } catch (e: Exception) {
                L.w(TAG, "delete failed: ${e.message}")
            }
        }


        /**
         * Null and empty both give a zero-length array, which preKey reports as an empty pass; any
         * other text becomes its UTF-8 bytes.
         */
        private fun toPassphraseBytes(data: String?): ByteArray{
            if (data.isNullOrEmpty())
                return ByteArray(0)
            return data.toByteArray(Charsets.UTF_8)
        }


        /**
         * Reconciles the two stored copies of the passphrase before building. With secured "A" and
         * global empty, the global copy is set to "A". With secured "A" and global "B", "B" wins
         * and is written back to the secured store. With both empty, a new random value is written
         * to both. Each call builds a new Room instance.
         */
        fun buildDatabase(context: android.content.Context): SceneDataBase {

            val store = SecuredPreferenceStore.getSharedInstance()

            var plainPassValue = store.getString(DB_PLAINTEXT_PASSPHRASE_KEY, "") ?: ""

            // This value is read once, before the first-time write below, so in the first-time
            // case the local stays empty and the replace check is skipped.
            val cachedPlainPassValueGlob = ThingSecurityPreferenceGlobalUtil.getString(DB_CACHED_PASSPHRASE_KEY)

                // it's the first time to call buildDatabase() ? if so, we need to cache plain pass, just one-time.
                var isFirstTimeInit = plainPassValue.isNotEmpty() && cachedPlainPassValueGlob.isEmpty()
                if (isFirstTimeInit) {
                    L.i(TAG, "legacy plain pass cached once.")
                    ThingSecurityPreferenceGlobalUtil.set(
                        DB_CACHED_PASSPHRASE_KEY,
                        plainPassValue
                    )
                }

                var replaceAndPersistPlainPass = false
                // This also fires when the secured store is empty but the global copy is set, e.g.
                // "" against "B", which restores "B" and reports CHANGED.
                if (cachedPlainPassValueGlob.isNotEmpty() && plainPassValue != cachedPlainPassValueGlob) {
                    replaceAndPersistPlainPass = true
                    plainPassValue = cachedPlainPassValueGlob
                }

                if (replaceAndPersistPlainPass) {
                    AppInfoStatTracker.trackPhoneType("CHANGED")
                    SecuredPreferenceStore.getSharedInstance().edit()
                        .putString(DB_PLAINTEXT_PASSPHRASE_KEY, plainPassValue)
                        .commit()

                    L.e(TAG, "legacy plain pass changed!!! Replace and persist storage.")
                }

                // Reached only when both stores were empty, since any non-empty global copy was
                // taken over above. The fresh value is an MD5Util.md5AsBase64 hash of the key name
                // plus a random UUID, written to both stores so the next call finds them equal and
                // changes nothing.
                if (plainPassValue.isEmpty()) {
                    // 重置此passphrase的值
                    plainPassValue = MD5Util.md5AsBase64(
                        "$DB_PLAINTEXT_PASSPHRASE_KEY${UUID.randomUUID()}"
                    )
                    SecuredPreferenceStore.getSharedInstance().edit()
                        .putString(DB_PLAINTEXT_PASSPHRASE_KEY, plainPassValue)
                        .commit()


                    ThingSecurityPreferenceGlobalUtil.set(DB_CACHED_PASSPHRASE_KEY, plainPassValue)
                    L.i(TAG, "legacy plain pass is empty!!! Produce a new one.")
                }

            // The same byte array goes to the factory for keying and to the hook, which only
            // checks whether it is empty.
            val passphrase = toPassphraseBytes(plainPassValue)
            val factory = SupportOpenHelperFactory(passphrase, PassphraseHook(passphrase, context), true)


            // If Room finds no migration path to version 9, fallbackToDestructiveMigration
            // recreates the tables and the stored scenes are lost; LoggingCallback logs that as
            // onDestructiveMigration.
            val database = Room.databaseBuilder(
                context, SceneDataBase::class.java, DB_NAME
            ).addCallback(LoggingCallback())
                .addMigrations(
                    migration1To2,
                    migration2To3,
                    migration3To4,
                    migration4To5,
                    migration5To6,
                    migration6To7,
                    migration7To8,
                    migration8To9,
                )
                    .openHelperFactory(factory)
                .fallbackToDestructiveMigration()
                .build()

            return database
        }

        class LoggingCallback : RoomDatabase.Callback() {

            override fun onCreate(db: SupportSQLiteDatabase) {
                L.i(TAG, "onCreate")
            }

            override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                L.i(TAG, "onDestructiveMigration")
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                L.i(TAG, "onOpen")
            }
        }


        private class PassphraseHook(

            private val passphrase: ByteArray,

            private val context: android.content.Context

        ) : SQLiteDatabaseHook {

            /**
             * Incremented once per preKey call and once per postKey call, so it numbers hook
             * invocations in the log.
             */
            private var invokeCount = 1

            override fun postKey(connection: SQLiteConnection?) {
                // With no connection there is nothing to verify, so the hook logs and returns
                // without throwing.
                if (connection == null) {
                    L.e(TAG, "postKey{invokeCount = ${this.invokeCount++}}: connection is null!")
                    return
                }

                val d0 = System.currentTimeMillis()
                L.i(
                    TAG,
                    "postKey{invokeCount = ${this.invokeCount++}}: connection: ${connection.connectionId}, ${connection.isPrimaryConnection}"
                )

                if (connection.isPrimaryConnection) {
                    try {
                        // Reading sqlite_schema makes SQLCipher decrypt the first page, so a wrong
                        // passphrase or a non-database file fails here instead of on a later Room
                        // query.
                        val ret = connection.executeForLong("SELECT COUNT(1) FROM sqlite_schema;", null, null)
                        L.i(TAG, "postKey: PRAGMA key suc, table count = $ret, d = ${System.currentTimeMillis() - d0}")
                    } catch (e: RuntimeException) {
                        val errMsg = "postKey: sql command {SELECT COUNT(1) FROM sqlite_schema;} failed, reason: ${e.message}"
                        // Errors while reporting or deleting are caught below and only logged, so
                        // they cannot replace the exception thrown afterwards.
                        try {
                            L.e(TAG, errMsg)
                            // Only messages containing "file is not a database" lead to reporting
                            // and deletion; other RuntimeExceptions are rethrown as corruption
                            // without touching the file.
                            val isDatabaseCorruptuptError =
                                e.message != null && e.message!!.contains("file is not a database")
                            if (isDatabaseCorruptuptError) {
                                AppInfoStatTracker.trackPhoneInfo()
                                val dbPath = this.context.getDatabasePath(DB_NAME).path
                                deleteDatabaseFile(dbPath)
                            }
                        } catch (e: Exception) {
                            L.e(TAG, "postKey: report corrupt & delete database file failed, reason: ${e.message}")
                        }

                        throw SQLiteDatabaseCorruptException(errMsg)
                    }
                }
                L.i(TAG, "postKey: end, d = ${System.currentTimeMillis() - d0}")
            }

            override fun preKey(connection: SQLiteConnection?) {
                L.i(TAG, "preKey{invokeCount = ${this.invokeCount++}}: pass is empty? ${this.passphrase.isEmpty()}")

            }
        }
    }
}
