package com.calverex.smart.home.adv.api.bean

import java.io.Serializable

/**
 * An item of a card module list (the add-card page's entries, its empty and error rows): its key
 * tells two items of one list apart, its content whether a shown item must be drawn again.
 */
open class BaseUIBean<T> : Serializable {
    open val key: String
        get() = javaClass.name

    open fun isSameContent(other: BaseUIBean<*>): Boolean = this == other
}
