package com.calverex.smart.home.adv.api.bean

import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.adv.changedKeys

/** The data of a card with an icon and a name (all devices, all rooms, a scene, a mini program). */
data class SimpleCardBean(
    var name: String? = null,
    var icon: String? = null,
    var iconRes: Int = 0,
    var background: String? = null,
    var sceneId: String? = null,
    var isHasTimer: Boolean? = null
) : HomeCardDataDiff {
    override fun hasSameContent(other: HomeCardDataDiff?): Boolean = this == other

    override fun diff(other: HomeCardDataDiff?): List<String>? {
        val o = other as? SimpleCardBean ?: return null
        return changedKeys(
            Triple("name", name, o.name), Triple("icon", icon, o.icon), Triple("icon_res", iconRes, o.iconRes),
            Triple("background", background, o.background), Triple("has_timer", isHasTimer, o.isHasTimer)
        )
    }

    companion object {
        /** A mini program card in the small style: the card's name, icon and background. */
        @JvmStatic
        fun createMiniCard(data: HomeCardData): SimpleCardBean =
            SimpleCardBean(data.cardName, data.icon, 0, data.background)
    }
}

/** The home's head card: the home's name and whether the network is there. */
data class HomeHeadBean(var name: String? = null, var isNetworkAvailable: Boolean = true) : HomeCardDataDiff {
    override fun hasSameContent(other: HomeCardDataDiff?): Boolean = this == other
}

/** The do-not-disturb card: its title, the state it tells and its icon. */
data class HomeAdvDisturbBean(var name: String? = null, var content: String? = null, var iconRes: Int = 0) : HomeCardDataDiff {
    override fun hasSameContent(other: HomeCardDataDiff?): Boolean = this == other

    override fun diff(other: HomeCardDataDiff?): List<String>? {
        val o = other as? HomeAdvDisturbBean ?: return null
        return changedKeys(Triple("name", name, o.name), Triple("content", content, o.content), Triple("icon_res", iconRes, o.iconRes))
    }
}

/** A mini program's medium card: the program's code and the detail it shows. */
data class MiniProgramMediumDataBean(var code: String? = null, var detail: String? = null) : HomeCardDataDiff {
    /** A mini program card without detail: its name and icon, and on the large style its description. */
    var name: String? = null
    var icon: String? = null
    var desc: String? = null

    constructor(code: String?, name: String?, icon: String?, desc: String? = null) : this(code, null as String?) {
        this.name = name
        this.icon = icon
        this.desc = desc
    }

    override fun hasSameContent(other: HomeCardDataDiff?): Boolean =
        this == other && (other as MiniProgramMediumDataBean).let { name == it.name && icon == it.icon && desc == it.desc }

    override fun diff(other: HomeCardDataDiff?): List<String>? {
        val o = other as? MiniProgramMediumDataBean ?: return null
        return changedKeys(
            Triple("code", code, o.code), Triple("detail", detail, o.detail), Triple("name", name, o.name),
            Triple("icon", icon, o.icon), Triple("desc", desc, o.desc)
        )
    }
}

/** A room's card: the room, its name and what its pager shows (the room's devices, then its scenes). */
data class RoomCardBean(
    var id: Long = 0L,
    var name: String? = null,
    var roomCardSubBeans: ArrayList<RoomCardSubBean>? = null
) : HomeCardDataDiff {
    override fun hasSameContent(other: HomeCardDataDiff?): Boolean = this == other

    override fun diff(other: HomeCardDataDiff?): List<String>? {
        val o = other as? RoomCardBean ?: return null
        return changedKeys(Triple("name", name, o.name), Triple("sub_beans", roomCardSubBeans, o.roomCardSubBeans))
    }
}

/** The data dashboard's card: its title and the values it shows, in order. */
data class DpDashBoardCardBean(var title: String? = null, var values: List<String> = emptyList()) : HomeCardDataDiff {
    override fun hasSameContent(other: HomeCardDataDiff?): Boolean = this == other

    override fun diff(other: HomeCardDataDiff?): List<String>? {
        val o = other as? DpDashBoardCardBean ?: return null
        return changedKeys(Triple("title", title, o.title), Triple("values", values, o.values))
    }
}
