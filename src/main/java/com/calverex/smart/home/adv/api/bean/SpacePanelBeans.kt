package com.calverex.smart.home.adv.api.bean

import com.calverex.smart.space.api.bean.AbilityBean
import com.calverex.smart.space.api.bean.SpaceTemplate
import java.io.Serializable

/** A room's space in the cloud's panel list (SpacePanelBean.spacePanelInfo). */
data class SpacePanelInfo(
    var roomId: Long? = null,
    var spaceName: String? = null,
    var spaceId: String? = null,
    var order: Int? = null,
    var abilities: List<AbilityBean>? = null,
    var template: SpaceTemplate? = null
) : Serializable

/** A scene (tap-to-run rule) of the room in the panel list. */
data class SpacePanelRuleInfo(
    var ruleId: String? = null,
    var name: String? = null,
    var icon: String? = null,
    var color: String? = null,
    var enabled: Boolean? = null
) : Serializable

/**
 * The user's settings of a room: the cameras chosen for its video card (null: no choice made,
 * every camera of the room may show).
 */
data class RoomConfig(var cameraDevIds: List<String>? = null) : Serializable
