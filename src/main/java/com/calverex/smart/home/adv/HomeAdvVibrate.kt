package com.calverex.smart.home.adv

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** A short vibration, as a card's long press is felt. */
fun vibrate(context: Context) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (vibrator.hasVibrator()) {
        vibrator.vibrate(VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}

/** [vibrate] on this context (the device card's switch tap). */
@JvmName("vibrateOn")
fun Context.vibrate() = vibrate(this)
