// Stand-in for the on-device AI denoise model runner (ImageDenoiseHelper): the neural model and its
// inference engine can't be had, so the model file is not read and the picture is cleaned by a
// plain 3x3 median filter on each colour channel, reporting its progress row by row.
package com.calverex.smart.ai.image.denoise

import android.graphics.Bitmap

class ImageDenoiseHelper(private val modelPath: String) {

    interface DenoiseProgressListener {
        fun onProgress(progress: Int)
    }

    @Volatile
    private var released = false

    /** A cleaned copy of the picture, or null once released. */
    fun denoise(source: Bitmap, listener: DenoiseProgressListener?): Bitmap? {
        if (released) return null
        val w = source.width
        val h = source.height
        val src = IntArray(w * h)
        source.getPixels(src, 0, w, 0, 0, w, h)
        val out = IntArray(w * h)
        val a = IntArray(9)
        val r = IntArray(9)
        val g = IntArray(9)
        val b = IntArray(9)
        var reported = -1
        for (y in 0 until h) {
            for (x in 0 until w) {
                var n = 0
                for (dy in -1..1) for (dx in -1..1) {
                    val p = src[(y + dy).coerceIn(0, h - 1) * w + (x + dx).coerceIn(0, w - 1)]
                    a[n] = p ushr 24; r[n] = (p shr 16) and 0xff; g[n] = (p shr 8) and 0xff; b[n] = p and 0xff
                    n++
                }
                a.sort(); r.sort(); g.sort(); b.sort()
                out[y * w + x] = (a[4] shl 24) or (r[4] shl 16) or (g[4] shl 8) or b[4]
            }
            val progress = (y + 1) * 100 / h
            if (progress / 10 != reported / 10) {
                reported = progress
                listener?.onProgress(progress)
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888)
    }

    fun release() {
        released = true
    }
}
