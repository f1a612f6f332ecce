/*
 * Provides the message-center tab for a tab host: its fragment and its indicator view.
 * getIndicatorView looks up optional icon and text-colour resources by name in the app's package.
 * Each pair is used only if both of its names resolve, and otherwise the bundled colours and a
 * tinted ic_mail icon are used. The icon pair and the colour pair fall back independently, and
 * entering or leaving the tab triggers nothing.
 */
package com.calverex.smart.msgcenter

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.calverex.security.protect.business.R
import com.calverex.smart.api.tab.ITabChangeListener
import com.calverex.smart.api.tab.ITabGetter
import com.calverex.smart.api.tab.bar.ITabItemUi
import com.calverex.smart.msgcenter.ui.fragment.MsgCenterFragment
import unnamed.DrawableTinter
import unnamed.TabIconFactory
import unnamed.TabItemFactory

class MsgCenterTabGetter : ITabGetter, ITabChangeListener {
    override fun getFragment(): Fragment {
        return MsgCenterFragment.createInstance()
    }

    override fun getIndicatorView(context: Context): View {
        val tabItemUi: ITabItemUi = TabItemFactory.getInstance().createTabItemUi(context)
        tabItemUi.setTitle(context.resources.getString(R.string.tab_message_title))
        // getIdentifier returns 0 for a name that does not exist, which is what the checks below
        // test.
        var normalIconIdentifer = context.resources.getIdentifier("tabconfig_thing_nav_message_normal", "drawable", context.packageName)
        var selectedIconIdentifier = context.resources.getIdentifier("tabconfig_thing_nav_message_selected", "drawable", context.packageName)
        val normalTextColorIdentifier = context.resources.getIdentifier("tab_text_normal_color", "color", context.packageName)
        val selectedTextColorIdentifier = context.resources.getIdentifier("tab_text_select_color", "color", context.packageName)
        var drawable: StateListDrawable? = null
        // Both state icons must exist; if only one is found, the bundled icon is used.
        if (normalIconIdentifer != 0 && selectedIconIdentifier != 0) {
            drawable = TabIconFactory.fromResources(context, normalIconIdentifer, selectedIconIdentifier)
        }
        //set text color
        if (normalTextColorIdentifier != 0 && selectedTextColorIdentifier != 0) {
            // The colour decision does not depend on the icon decision, so custom icons can appear
            // with the bundled text colours and the reverse.
            tabItemUi.setTitleColor(ContextCompat.getColor(context, normalTextColorIdentifier), ContextCompat.getColor(context, selectedTextColorIdentifier))
        } else {
            tabItemUi.setTitleColor(ContextCompat.getColor(context, R.color.tab_text_normal), ContextCompat.getColor(context, R.color.tab_text_selected))
        }
        //set icon
        if (drawable != null) {
            tabItemUi.setIconDrawable(drawable)
        } else {
            // The fallback icon uses one resource for both states, tinted with the bundled text
            // colours even when custom text colours were applied above.
            var drawableNormal = ContextCompat.getDrawable(context, R.drawable.ic_mail)
            // The !! throws if the bundled drawable cannot be loaded.
            drawableNormal = DrawableTinter.tintDrawableWithColor(drawableNormal!!, ContextCompat.getColor(context, R.color.tab_text_normal))
            var drawableSelected = ContextCompat.getDrawable(context, R.drawable.ic_mail)
            drawableSelected = DrawableTinter.tintDrawableWithColor(drawableSelected!!, ContextCompat.getColor(context, R.color.tab_text_selected))
            tabItemUi.setIconDrawable(TabIconFactory.fromDrawables(context, drawableNormal, drawableSelected))
        }
        return tabItemUi.contentView
    }

    /**
     * Tab changes need no handling here; both listener methods are empty.
     */
    override fun onEnter() {

    }

    override fun onLeave() {

    }
}
