package com.calverex.smart.archer.api.group

/** A group of an archer list: a set of cells laid out together, shown when [show] answers true. */
interface IArcherGroup {
    suspend fun show(): Boolean?
}
