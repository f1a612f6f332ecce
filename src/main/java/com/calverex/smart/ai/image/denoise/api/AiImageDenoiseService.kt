package com.calverex.smart.ai.image.denoise.api

import android.content.Context
import unnamed.BaseService

/** Removes noise from a picture on the phone: the helper is made from a model file first. */
abstract class AiImageDenoiseService : BaseService() {

    abstract fun initHelper(modelPath: String)

    /** srcPath is a file path or a file:// address; the outcome arrives through the callback. */
    abstract fun denoiseImage(context: Context?, srcPath: String, denoiseCallback: AiImageDenoiseCallback?)

    abstract fun close()
}
