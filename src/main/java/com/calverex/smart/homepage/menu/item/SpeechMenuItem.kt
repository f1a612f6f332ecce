/*
 * Toolbar image item for the voice assistant at index 1. Whether it can show, and its default
 * visibility, come from a RoleAwareVisibleDataSource; any other source means hidden. Building the
 * view attaches a SpeechChecker so the guide can be offered on resume. Configuring the icon tints
 * it by whether the guide was already shown. A click records statistics events and routes to the
 * speech page through the home menu service.
 */
package com.calverex.smart.homepage.menu.item

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.smart.homepage.toolbar.R
import com.calverex.smart.homepage.toolbar.util.StatUtil
import com.calverex.smart.speech.api.AbsThingAssisantGuideService
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import unnamed.ToolbarIconType
import unnamed.findActivity

class SpeechMenuItem : ImageMenuItem(name = "home_menu_speech") {

    override fun index(): Int = 1

    override fun canShow(): Boolean {
        val dataSource = this.dataSource as? RoleAwareVisibleDataSource
        return dataSource?.canShow() ?: false
    }

    override fun provideView(context: Context, lifecycleOwner: LifecycleOwner, parent: Toolbar): View {
        // The context must lead to an activity, or the non-null assertion throws. Each call to
        // provideView adds one more SpeechChecker to the lifecycle.
        lifecycleOwner.lifecycle.addObserver(SpeechChecker(context.findActivity()!!))
        return super.provideView(context, lifecycleOwner, parent)
    }

    override fun configView(context: Context, imageView: ImageView) {
        super.configView(context, imageView)
        val service = serviceOf<AbsThingAssisantGuideService>()
        if (service != null) {
            // A shown guide gets one theme color with SRC_IN, and otherwise another with SRC_ATOP.
            // With no service, no filter is set here.
            if (service.isGuideShown) {
                imageView.setColorFilter(
                    ThingTheme.getColor(context, ThemeR.color.colorResLowerP), PorterDuff.Mode.SRC_IN
                )
            } else {
                imageView.setColorFilter(
                    ThingTheme.getColor(context, ThemeR.color.colorResLowerD),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }
        // Set after the tint, from the same voice shortcut string the item provides.
        imageView.contentDescription = provideContentDescription(context)
    }

    override fun defaultVisibility(): Int {
        val dataSource = this.dataSource as? RoleAwareVisibleDataSource
        return dataSource?.visible() ?: View.GONE
    }

    override fun provideContentDescription(context: Context): String {
        return context.getString(R.string.thing_shortcut_voice)
    }

    override fun provideImageRes(): Int = ToolbarIconType.VOICE.getResId()

    override fun openDetailPage2(context: Context) {

        // Two events are recorded before routing and one, with source set to home, after it. All
        // three fire even when the menu service is missing.
        StatUtil.setStatEvent("d077b17f40473eecb363881a6404faec")
        StatUtil.setStatEvent("44roGFQqs6YEKgldNr01u")

        serviceOf<AbsHomeMenuService>()?.routeToOldSpeech(context)

        StatUtil.setStatEvent(
            "thing_tfhq3wcwtbj4yqqbd1lxemvv9wlz0k4r", hashMapOf(
                Pair("source", "home")
            )
        )
    }
}
