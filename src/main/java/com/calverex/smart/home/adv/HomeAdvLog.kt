package com.calverex.smart.home.adv

import com.calverex.smart.android.common.utils.L

/** The home card module's logs, each area under its own tag. */
fun logHome(msg: String) = L.i("HomeAdv", msg)

@JvmName("logHomeOf")
fun String.logHome() = logHome(this)

fun logHomeMix(msg: String) = L.i("HomeAdv-Mix", msg)

fun logHomeRoom(msg: String) = L.i("HomeAdv-Room", msg)

@JvmName("logHomeRoomOf")
fun String.logHomeRoom() = logHomeRoom(this)

fun logHomeDashBoard(msg: String) = L.i("HomeAdv-DashBoard", msg)

/** The card grid's layout manager. */
fun logLM(msg: String) = L.d("HomeAdv-LayoutManager", msg)
