package com.calverex.smart.space.api.bean

import com.calverex.smart.home.adv.api.bean.RoomConfig
import com.calverex.smart.home.adv.api.bean.SpacePanelInfo
import com.calverex.smart.home.adv.api.bean.SpacePanelRuleInfo
import java.io.Serializable

/**
 * One room's space panel as the cloud's panel list gives it (a JSON bean, AbsSpaceService.loadSpacePanels):
 * the space, the room's scenes and the user's settings of the room.
 */
class SpacePanelBean : Serializable {
    var spacePanelInfo: SpacePanelInfo? = null
    var spacePanelRuleInfo: List<SpacePanelRuleInfo>? = null
    var appUserRoomConfig: AppUserRoomConfig? = null

    class AppUserRoomConfig : Serializable {
        var roomConfig: RoomConfig? = null
    }
}
