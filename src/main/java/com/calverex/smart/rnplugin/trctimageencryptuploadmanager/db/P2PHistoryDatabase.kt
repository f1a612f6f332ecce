package com.calverex.smart.rnplugin.trctimageencryptuploadmanager.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database
abstract class P2PHistoryDatabase : RoomDatabase() {
    /**
     * Lazy, so the DAO is created once on first use and the same instance is returned on every
     * later call.
     */
    private val historyDao by lazy { createHistoryInfoDao() }

    fun getHistoryDao() = historyDao

    abstract fun createHistoryInfoDao(): HistoryInfoDao
}
