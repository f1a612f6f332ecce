package com.calverex.smart.space.api.bean

import java.io.Serializable

/**
 * One card of a space page's layout, as the space card service hands it to an item view
 * controller (IItemViewController.createUiModel): the room, its space and area, and the devices
 * the card shows (a room's cameras for the camera card).
 */
data class CardData(
    val roomId: Long? = null,
    val spaceName: String? = null,
    val spaceId: String? = null,
    val areaCode: String? = null,
    val areaName: String? = null,
    val devIds: MutableList<String>? = null,
) : Serializable
