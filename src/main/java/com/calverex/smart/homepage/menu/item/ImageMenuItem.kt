/*
 * Base class for toolbar items drawn as a single tinted icon. provideView inflates the icon
 * layout, keeps the ImageView in imageView, attaches the click listener, sets the width and then
 * calls configView, which applies the image and the tint. Subclasses supply the image through
 * provideImageRes and can override size, description, click handling and configuration. By default
 * the item starts gone, can be shown, is not sticky and has no guide.
 */
package com.calverex.smart.homepage.menu.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.home.GuideParam
import com.calverex.smart.homepage.menu.api.IVisibleMenuItem
import com.calverex.smart.homepage.toolbar.R
import com.calverex.smart.theme.R as ThemeR

abstract class ImageMenuItem(name: String) : SimpleMenuItem(name), IVisibleMenuItem {

    override fun resetVisibility() {
        setStatus(false)
    }

    override fun canShow(): Boolean = true

    override fun defaultVisibility(): Int = View.GONE

    override fun provideGuideParam(view: View): GuideParam? = null

    abstract fun provideImageRes(): Int

    open fun provideContentDescription(context: Context): String = ""

    open fun provideIconSize(context: Context): Int {
        return context.resources.getDimensionPixelSize(ThemeR.dimen.menu_icon_size)
    }

    open fun provideClickListener(context: Context, lifecycleOwner: LifecycleOwner): View.OnClickListener {
        return MenuClickListener(context,lifecycleOwner,name())
    }

    open fun configView(context: Context, imageView: ImageView) {
        imageView.setImageResource(provideImageRes())
        imageView.setColorFilter(ContextCompat.getColor(context, ThemeR.color.menu_icon_tint))
    }

    /**
     * Holds the view from the latest provideView call; it is null before the first call, and
     * subclasses may read it while configView runs.
     */
    var imageView: ImageView? = null

    override fun provideView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        parent: Toolbar
    ): View {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.home_menu_image_item,parent, false)
        // The layout's root must be an ImageView, otherwise this cast throws.
        imageView = inflate as ImageView
        imageView?.setOnClickListener(provideClickListener(context,lifecycleOwner))
        // The layout params are created for the toolbar parent because it was passed as root
        // without attaching; only the width is changed.
        val layoutParams = inflate.layoutParams
        layoutParams.width = provideIconSize(context)
        // configView runs after imageView is assigned, so overrides of provideImageRes can already
        // use it.
        configView(context, imageView!!)
        return inflate
    }

    override fun stickyItem(): Boolean = false
}
