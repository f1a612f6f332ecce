package com.calverex.smart.homepage.menu.api

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * One entry of the home's menus, known by its name: whether it is offered and shown, the page it
 * opens, and the data source that decides its visibility.
 */
interface IMenuItem {
    fun name(): String

    fun isEnabled(): Boolean

    fun checkVisibility(bundle: Bundle?)

    fun able2Show(): Boolean

    fun openDetailPage(context: Context)

    fun observe(lifecycleOwner: LifecycleOwner?, observer: Observer<Boolean>)

    fun removeObserver(observer: Observer<Boolean>)

    fun setDataSource(dataSource: IMenuDataSource)
}
