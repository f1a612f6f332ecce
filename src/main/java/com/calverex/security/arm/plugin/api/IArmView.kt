package com.calverex.security.arm.plugin.api

import com.calverex.sdk.security.enums.ModeType

/** An arm view (ArmedHomeView) as its arm session drives it: arming and disarming runs, the countdown and the bypass question. */
interface IArmView {
    fun setArmedListener(listener: ArmViewListener)

    fun onError()

    fun onAlarm(mode: ModeType, count: Int, maxTime: Int)

    fun onProgress(mode: ModeType, count: Int, maxTime: Int)

    fun onDisarm()

    fun showIgnoreDialog(relationId: Long, deviceList: List<String>)

    fun onCountdownChanged(timeLeft: Boolean)

    fun onEmpty()

    fun onReset()
}
