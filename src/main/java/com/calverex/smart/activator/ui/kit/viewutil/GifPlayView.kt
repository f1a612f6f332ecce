/*
 * An image view that shows a still image or gif loaded through Glide. Its pause, resume and
 * destroy calls are empty, so Glide alone handles loading. setSource scales the image with
 * fitCenter, while setLocalSource loads it without that option.
 */
package com.calverex.smart.activator.ui.kit.viewutil

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.calverex.smart.activator.ui.kit.viewutil.GifOrVideoPlayView.PlayableView

class GifPlayView : AppCompatImageView, PlayableView {


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setLocalSource(url: String) {
        Glide.with(context).load(url).into(this)
    }

    /**
     * The spec sizes are taken whatever their mode, so the view fills the space offered rather
     * than wrapping the image.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun pause() {}
    override fun resume() {}
    override fun onDestroy() {}

    fun setSource(url: String) {
        Glide.with(context).load(url).fitCenter().into(
            this
        )
    }
}
