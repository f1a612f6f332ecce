package com.calverex.smart.light.scene.api.repository

import com.calverex.light.android.scene.bean.ThingLightEntityBean
import com.calverex.light.android.scene.bean.ThingLightRhythmNodeBean

/** Rhythm scenes (lights that follow a curve through the day): a room's entities that can, and a mode's nodes. */
interface LightSceneRhythmRepository {
    suspend fun getEntityList(roomId: Long): List<ThingLightEntityBean>

    suspend fun getRhythmNodes(mode: Int, longitude: Double?, latitude: Double?, roomId: Long?): List<ThingLightRhythmNodeBean>
}
