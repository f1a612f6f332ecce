package com.calverex.smart.homepage.menu.item

import android.content.Context
import android.os.Bundle
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService

/**
 * The AI helper entry that pages other than the toolbar ask about by name ("ai_helper"): shown
 * while the AI assistant is on (checked on each resume of the home); opens the assistant.
 */
class AiHelperMenuItem : SimpleMenuItem("ai_helper") {

    override fun checkVisibility(bundle: Bundle?) {
        setStatus(serviceOf<AbsHomeMenuService>()?.isAiAssistantEnabled() ?: false)
    }

    override fun openDetailPage2(context: Context) {
        serviceOf<AbsHomeMenuService>()?.routeToAiAssistant(context)
    }
}
