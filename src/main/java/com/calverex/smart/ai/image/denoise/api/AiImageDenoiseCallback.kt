package com.calverex.smart.ai.image.denoise.api

import android.graphics.Bitmap

interface AiImageDenoiseCallback {
    /** Percent done, 0 to 100. */
    fun onProgress(progress: Int)

    /** The cleaned picture and the milliseconds the denoising took. */
    fun onSuccess(bitmap: Bitmap, timeCost: Long)

    fun onError(code: String, message: String?)
}
