package com.calverex.smart.camera.middleware.utils

import android.net.Uri
import com.calverex.drawee.view.DecryptImageView
import java.io.File

/** Shows a camera picture (a cover) in its view, decrypted with its key when it has one. */
object EncryptImageUtil {
    @JvmStatic
    fun showCoverImageAsync(url: String?, secretK: String?, view: DecryptImageView, placeholder: Int) {
        view.hierarchy.setPlaceholderImage(placeholder)
        if (url.isNullOrEmpty()) {
            view.setActualImageResource(placeholder)
            return
        }
        val uri = if (url.startsWith("/")) Uri.fromFile(File(url)).toString() else url
        if (secretK.isNullOrEmpty()) view.setImageURI(uri) else view.loadEncrypted(uri, secretK.toByteArray())
    }
}
