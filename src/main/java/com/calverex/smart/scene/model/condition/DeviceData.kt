package com.calverex.smart.scene.model.condition

/** A device condition of the scene being edited: its device, its kind (entity type) and its data point (sub id). */
data class DeviceData(
    val entityId: String?,
    val entityType: Int,
    val entitySubId: String?,
)
