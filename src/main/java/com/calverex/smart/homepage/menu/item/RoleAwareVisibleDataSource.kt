package com.calverex.smart.homepage.menu.item

/**
 * A data source that also decides whether its entry goes into the toolbar at all and how the
 * entry starts out before the first check.
 */
abstract class RoleAwareVisibleDataSource : RoleAwareDataSource() {
    abstract fun canShow(): Boolean

    /** View.VISIBLE or View.GONE. */
    abstract fun visible(): Int
}
