package com.calverex.smart.homepage.menu.api

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner

/** What the home toolbar asks of the menu service: register an entry, then put the menus into a toolbar. */
interface IMenuApi {
    fun registerMenuItem(item: IMenuItem)

    fun inflateMenu(context: Context, lifecycleOwner: LifecycleOwner, toolbar: Toolbar)
}
