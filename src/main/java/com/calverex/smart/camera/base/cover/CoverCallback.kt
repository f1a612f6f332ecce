package com.calverex.smart.camera.base.cover

/** The latest cover picture of a camera: its address and, for an encrypted picture, its key. */
interface CoverCallback {
    fun onResult(url: String, secretK: String?)
}
