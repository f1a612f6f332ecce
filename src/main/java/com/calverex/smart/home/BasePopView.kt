package com.calverex.smart.home

/**
 * A pop-up of the home that the pop-view service shows one at a time: of the waiting ones, the one
 * with the highest priority that can show comes first, and the next one follows when it hides.
 */
abstract class BasePopView(val priority: Int) {

    /** The service that queued this view; it is told when the view hides. */
    internal var owner: AbsPopViewService? = null

    /** Puts the pop-up on screen; called by the service when its turn comes. */
    abstract fun showView()

    /** A name for the kind of pop-up. */
    abstract fun tag(): String

    /** Whether it may show now; one that can't stays queued until the next turn. */
    open fun isCanShow(): Boolean = true

    /** Takes the pop-up away (or out of the queue) and lets the next one show. */
    fun hideView() {
        owner?.onPopViewHidden(this)
    }
}
