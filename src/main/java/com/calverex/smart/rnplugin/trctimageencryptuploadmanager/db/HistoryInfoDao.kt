/*
 * Room data-access interface for the p2p_history_info table; Room generates the implementation and
 * checks each query against HistoryInfoEntity's columns at build time. Single-row lookups return
 * null when no row matches, and BETWEEN in findByPathAndTime includes both time bounds.
 */
package com.calverex.smart.rnplugin.trctimageencryptuploadmanager.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import unnamed.HistoryInfoEntity

@Dao
abstract interface HistoryInfoDao {

    @Insert
    fun insert(info: HistoryInfoEntity)

    @Query("SELECT * FROM p2p_history_info WHERE id = :id LIMIT 1")
    fun findById(id: String): HistoryInfoEntity?

    @Query("SELECT * FROM p2p_history_info WHERE uid = :uid AND deviceId = :deviceId")
    fun findByUserAndDevice(uid: String, deviceId: String): List<HistoryInfoEntity>?

    @Query("SELECT * FROM p2p_history_info WHERE path = :path AND time BETWEEN :startTime AND :endTime LIMIT 1")
    fun findByPathAndTime(path: String, startTime: Long, endTime: Long): HistoryInfoEntity?

    @Delete
    fun delete(data: HistoryInfoEntity)

}
