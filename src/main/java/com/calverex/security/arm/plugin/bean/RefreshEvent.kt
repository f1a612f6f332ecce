package com.calverex.security.arm.plugin.bean

/** Hears the arm plug-in's answers on the event bus ([RefreshEventBean]). */
interface RefreshEvent {
    fun onEventMainThread(refresh: RefreshEventBean?)
}
