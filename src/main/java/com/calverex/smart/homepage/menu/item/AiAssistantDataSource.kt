package com.calverex.smart.homepage.menu.item

import android.os.Bundle
import android.view.View
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.smart.homepage.menu.api.MenuVisibilityListener

/** The AI assistant entry's source: it shows while the menu service reports the assistant on. */
class AiAssistantDataSource : RoleAwareVisibleDataSource() {

    private fun enabled(): Boolean = serviceOf<AbsHomeMenuService>()?.isAiAssistantEnabled() ?: false

    override fun canShow(): Boolean = true

    override fun visible(): Int = if (enabled()) View.VISIBLE else View.GONE

    override fun checkVisibility2(homeId: Long, bundle: Bundle?, listener: MenuVisibilityListener?) {
        listener?.visible(enabled())
    }
}
