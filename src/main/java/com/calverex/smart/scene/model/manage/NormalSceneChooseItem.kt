package com.calverex.smart.scene.model.manage

/** One scene as a manage page lists it: its id and name, and whether it is chosen. */
data class NormalSceneChooseItem(
    val id: String,
    val name: String?,
    val checked: Boolean,
)
