/*
 * Abstract home menu service that callers reach through serviceOf, as the menu entries, data
 * sources and HomeMenuClickBlock do. It declares IMenuApi's two members again as abstract
 * overrides, and every member declared here is abstract.
 */
package com.calverex.smart.homepage.menu.api

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import unnamed.BaseService

/**
 * The home's menus: the entries registered by name, their visibility, the views they put into a
 * toolbar, and the AI assistant, AI chat and speech entries.
 */
abstract class AbsHomeMenuService : BaseService(), IMenuApi {
    abstract fun onContainerCreated(context: Context, lifecycleOwner: LifecycleOwner)

    abstract fun setMenuDataSourceFactory(factory: IMenuDataSourceFactory)

    abstract override fun registerMenuItem(item: IMenuItem)

    abstract fun resetMenus()

    /**
     * An override cannot redeclare the default, so callers may leave out the bundle and null is
     * passed.
     */
    abstract fun checkMenuVisibility(names: Array<String>, bundle: Bundle? = null)

    abstract fun getMenuItemVisibility(name: String): Boolean

    abstract fun observe(name: String, lifecycleOwner: LifecycleOwner?, observer: Observer<Boolean>)

    abstract fun removeObserver(name: String, observer: Observer<Boolean>)

    /**
     * HomeMenuClickBlock.run calls this with its own block name, so an entry's name is what
     * selects the page to open.
     */
    abstract fun gotoMenuDetail(context: Context, name: String)

    abstract override fun inflateMenu(context: Context, lifecycleOwner: LifecycleOwner, toolbar: Toolbar)

    abstract fun checkSpeech()

    abstract fun getAiAssistantImg(): Int

    abstract fun isAiAssistantEnabled(): Boolean

    abstract fun isAiAssistantPullEnabled(): Boolean

    /**
     * SpeechDataSource asks this or isOldSpeechEnabled, choosing by its aiChat flag.
     */
    abstract fun isAiChatEnabled(): Boolean

    abstract fun isOldSpeechEnabled(): Boolean

    abstract fun isAiShowInNav(): Boolean

    abstract fun isAiPullEnabled(): Boolean

    abstract fun routeToAiAssistant(context: Context)

    abstract fun routeToAiChat(context: Context)

    abstract fun routeToOldSpeech(context: Context)
}
