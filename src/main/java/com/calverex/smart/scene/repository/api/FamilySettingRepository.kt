package com.calverex.smart.scene.repository.api

/**
 * A home's scene settings by id (written from FamilySettingSync, its one caller; only those members).
 */
interface FamilySettingRepository {
    /** Turns the setting on or off. */
    suspend fun a(settingId: Long, enabled: Boolean)

    /** The setting's id and whether it is on; null when none is kept. */
    suspend fun b(settingId: Long): Pair<Long, Boolean>?

    /** Stamps the setting with a time in epoch milliseconds. */
    suspend fun c(settingId: Long, time: Long)
}
