/*
 * Turns a subclass's URL, title and two drawable names into a home tab backed by a web page.
 * getFragment wraps the URL in a WebViewFragment. getIndicatorView builds the tab button, looking
 * up both drawables by name and falling back to the default web icons when either one is missing.
 */
package com.calverex.smart.homepage

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.calverex.smart.api.tab.BaseTabWidget
import com.calverex.smart.jsbridge.base.webview.WebViewFragment
import unnamed.TabIconFactory
import unnamed.TabItemFactory

abstract class BaseWebTabGetter : BaseTabWidget() {

    abstract fun provideNormalResName(): String

    abstract fun provideSelResName(): String

    abstract fun provideTitle(): Int

    abstract fun provideUrl(): String

    /**
     * Returns 0 both when getIdentifier finds no drawable of that name and when the lookup throws,
     * so callers treat 0 as missing.
     */
    private fun getResourceId(context: Context, name: String): Int {
        try {
            val id = context.resources.getIdentifier(name, "drawable", context.packageName)
            return id
        } catch (e: Exception) {
            return 0
        }
    }

    override fun getFragment(): Fragment? {
        val url = provideUrl()
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            return null
        }
        val fragment = WebViewFragment()
        val bundle = Bundle()
        bundle.putString("Uri", url)
        bundle.putBoolean("Toolbar", false)
        bundle.putBoolean("enableLeftArea", false)
        bundle.putBoolean("enableRightMenu", false)
        fragment.arguments = bundle
        return fragment
    }

    override fun getIndicatorView(context: Context): View {
        val normalResId = getResourceId(context, provideNormalResName())
        val selResId = getResourceId(context, provideSelResName())
        val ui = TabItemFactory.getInstance()
            .makeTabItemUi(context)
        ui.setTitle(provideTitle())
        // Custom icons are used only if both names resolve; if one name is missing the tab shows
        // the defaults, and only the defaults are tinted.
        if (normalResId != 0 && selResId != 0) {
            // 使用自定义图标
            ui.setIconDrawable(
                TabIconFactory.createStateDrawable(
                    context,
                    normalResId,
                    selResId
                )
            )
        } else {
            // 使用默认图标
            ui.setIconDrawable(R.drawable.tab_web_normal, R.drawable.tab_web_selected)
            ui.setIconColorFilter(TabItemFactory.getInstance().getIconNormalColor(), TabItemFactory.getInstance().getIconSelectedColor())
        }
        return ui.contentView
    }
}
