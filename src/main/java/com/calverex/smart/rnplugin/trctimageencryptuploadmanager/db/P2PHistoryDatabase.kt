/*
 * Room database at schema version 1 with one entity; getHistoryDao caches the generated DAO in a
 * lazy property, so every later call returns the first instance.
 */
package com.calverex.smart.rnplugin.trctimageencryptuploadmanager.db

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.HistoryInfoEntity

@Database(entities = [HistoryInfoEntity::class], version = 1, exportSchema = false)
abstract class P2PHistoryDatabase : RoomDatabase() {
    private val lazyHistoryDao by lazy { createHistoryInfoDao() }

    fun getHistoryDao() = lazyHistoryDao

    abstract fun createHistoryInfoDao(): HistoryInfoDao
}
