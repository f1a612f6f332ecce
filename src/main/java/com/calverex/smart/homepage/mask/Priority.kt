package com.calverex.smart.homepage.mask

/** Which home entrance a guide points at; a mask layer shows its guides by ascending order(). */
enum class Priority {
    IOT_PREVIEW, ADD_DEVICE_OR_SCENE, SECURITY, IPC, ENERGY;

    fun order(): Int = ordinal
}
