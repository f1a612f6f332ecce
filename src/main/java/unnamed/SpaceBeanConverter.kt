package unnamed

import com.calverex.smart.home.adv.api.bean.SpacePanelInfo
import com.calverex.smart.space.api.bean.AbilityBean
import com.calverex.smart.space.api.bean.SpaceBean

/** Makes the space bean from the panel's space info, with the given abilities (all of them by default). */
object SpaceBeanConverter {
    fun toSpaceBean(info: SpacePanelInfo, abilities: List<AbilityBean>? = info.abilities): SpaceBean =
        SpaceBean(info.roomId, info.spaceName, info.spaceId, info.order, abilities, info.template)
}

/** A space's name, id and order. */
data class SpaceInfo(val spaceName: String?, val spaceId: String?, val order: Int?)
