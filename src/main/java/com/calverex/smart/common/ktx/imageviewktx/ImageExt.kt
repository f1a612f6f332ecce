@file:JvmName("ImageExtKt")

package com.calverex.smart.common.ktx.imageviewktx

import android.net.Uri
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Shows the picture at url (null clears it): a drawee view loads it through Fresco, a plain image
 * view opens what the platform opens itself (content, file and resource addresses).
 */
fun ImageView.load(url: String?) {
    when {
        url == null -> setImageDrawable(null)
        this is SimpleDraweeView -> setImageURI(url)
        else -> setImageURI(Uri.parse(url))
    }
}

/** Shows a drawable resource. */
fun ImageView.load(res: Int) {
    setImageResource(res)
}

/** Shows the placeholder, then the picture at url when there is one. */
fun ImageView.loadImage(url: String?, placeholder: Int) {
    setImageResource(placeholder)
    if (!url.isNullOrEmpty()) load(url)
}
