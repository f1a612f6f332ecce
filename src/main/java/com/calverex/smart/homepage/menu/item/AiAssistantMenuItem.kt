/*
 * Toolbar entry whose placement and starting visibility come from its data source and whose image
 * comes from the menu service; a tap routes to the AI assistant.
 */
package com.calverex.smart.homepage.menu.item

import android.content.Context
import android.view.View
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.smart.homepage.toolbar.R

/** The toolbar's AI assistant entry: shown while the assistant is on; opens it. */
class AiAssistantMenuItem : ImageMenuItem("home_menu_ai_assistant") {

    override fun index(): Int = 0

    /**
     * False unless the data source is a RoleAwareVisibleDataSource, such as AiAssistantDataSource.
     */
    override fun canShow(): Boolean = (dataSource as? RoleAwareVisibleDataSource)?.canShow() ?: false

    override fun defaultVisibility(): Int = (dataSource as? RoleAwareVisibleDataSource)?.visible() ?: View.GONE

    /**
     * The service's image, or the default drawable only when no menu service is found.
     */
    override fun provideImageRes(): Int =
        serviceOf<AbsHomeMenuService>()?.getAiAssistantImg() ?: R.drawable.ai_assistant_icon_default

    override fun provideContentDescription(context: Context): String = context.getString(R.string.vo_ai_assistant)

    override fun openDetailPage2(context: Context) {
        serviceOf<AbsHomeMenuService>()?.routeToAiAssistant(context)
    }
}
