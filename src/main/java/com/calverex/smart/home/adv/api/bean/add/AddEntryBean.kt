package com.calverex.smart.home.adv.api.bean.add

import com.calverex.smart.home.adv.api.bean.BaseUIBean
import com.calverex.smart.home.adv.api.ui.HomeCardData

/**
 * An entry of the add-card page: the card (type and content) it stands for, the card's id and sizes
 * when the home already has it, what the row shows, and whether it is chosen.
 */
open class AddEntryBean() : BaseUIBean<Any>() {
    var type: Int = 0
    var contentId: String? = null
    /** The home's card for this entry (0: not on the home yet). */
    var cardId: Long = 0L
    var styles: ArrayList<Int> = ArrayList()
    var name: String? = null
    var icon: String? = null
    var roomName: String? = null
    var isGroup: Boolean = false
    var isSelected: Boolean = false
    var isEnable: Boolean = true

    constructor(card: HomeCardData) : this() {
        type = card.cardType
        contentId = card.cardContentId
        cardId = card.cardId
        styles.add(card.cardStyle)
        name = card.cardName
        icon = card.icon
    }

    val cardType: Int
        get() = type

    val cardContentId: String?
        get() = contentId

    /** isSelected, as the room-tag home's card page names it. */
    var selected: Boolean
        @JvmName("selectedValue") get() = isSelected
        @JvmName("selectedValue") set(value) {
            isSelected = value
        }

    override val key: String
        get() = "$type-${contentId.orEmpty()}"

    /** The same card: same type and content. */
    fun isSameId(other: AddEntryBean): Boolean = type == other.type && contentId.orEmpty() == other.contentId.orEmpty()

    override fun isSameContent(other: BaseUIBean<*>): Boolean = other is AddEntryBean && isSameId(other) &&
        other.name == name && other.icon == icon && other.roomName == roomName &&
        other.isSelected == isSelected && other.isEnable == isEnable
}
