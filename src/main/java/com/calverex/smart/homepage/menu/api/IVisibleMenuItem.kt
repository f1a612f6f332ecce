package com.calverex.smart.homepage.menu.api

import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.home.GuideParam

/**
 * A menu entry with a view of its own in the home's toolbar, placed by its index.
 */
interface IVisibleMenuItem : IMenuItem {
    fun index(): Int

    fun canShow(): Boolean

    fun defaultVisibility(): Int

    fun resetVisibility()

    /** Sticky entries keep their visibility when the menus are reset. */
    fun stickyItem(): Boolean

    fun provideView(context: Context, lifecycleOwner: LifecycleOwner, parent: Toolbar): View

    /** The guide pop-up pointing at the entry's view, or null for none. */
    fun provideGuideParam(view: View): GuideParam?
}
