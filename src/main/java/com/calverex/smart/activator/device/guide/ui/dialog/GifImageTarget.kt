/*
 * Glide target that puts a loaded GIF into an ImageView and starts it. Clearing the load does
 * nothing, and failures go to the base class.
 */
package com.calverex.smart.activator.device.guide.ui.dialog

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.transition.Transition
import unnamed.ImageTargetBase

class GifImageTarget(private val imageView: ImageView) : ImageTargetBase<GifDrawable>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
        imageView.setImageDrawable(resource)
        // The drawable is started by hand here, so the animation begins as soon as the resource is
        // shown.
        resource.start()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
    }
}
