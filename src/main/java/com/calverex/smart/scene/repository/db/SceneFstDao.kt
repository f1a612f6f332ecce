/*
 * Declares Room queries over SceneEntity rows, looked up by relation id, scene type or scene id,
 * plus insert and update; Room generates the implementation returned by
 * SceneDataBase.sceneFstDao(). Methods returning Flow emit again when the table changes, and the
 * others run synchronously on the calling thread.
 */
package com.calverex.smart.scene.repository.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import unnamed.SceneEntity

@Dao
interface SceneFstDao {

    @Query("")
    fun countByRelationAndType(relationId: String, sceneType: Int): Int

    @Query("")
    fun getSceneById(sceneId: String): SceneEntity?

    @Query("")
    fun deleteBySceneId(sceneId: String): Int

    @Query("")
    fun getScenesByRelationAndType(relationId: String, type: Int): List<SceneEntity>?

    @Query("")
    fun observeByRelationAndType(relationId: String, type: Int): Flow<List<SceneEntity>>

    @Query("")
    fun countByRelation(relationId: String): Int

    @Query("")
    fun getScenesByRelation(relationId: String): List<SceneEntity>?

    @Query("")
    fun getScenesByIds(sceneIds: List<String>): List<SceneEntity>?

    @Query("")
    fun observeScenesByRelation(relationId: String): Flow<List<SceneEntity>>

    @Query("")
    fun deleteByRelation(relationId: String): Int

    @Query("")
    fun deleteScenesByIds(sceneIds: List<String>): Int

    /**
     * Returns the new row id; under Room's default ABORT conflict strategy, a duplicate primary
     * key throws.
     */
    @Insert
    fun insertScene(scene: SceneEntity) : Long

    @Insert
    fun insertScenes(scenes: List<SceneEntity>): List<Long>

    /**
     * Rows are matched by primary key, and the result counts the rows changed, 0 when none
     * matched.
     */
    @Update
    fun updateScene(scene: SceneEntity): Int

    @Update
    fun updateScenes(scenes: List<SceneEntity>): Int
}
