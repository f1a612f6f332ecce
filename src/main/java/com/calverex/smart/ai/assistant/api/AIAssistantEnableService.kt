/*
 * Abstract service contract for the AI assistant; implementations report enabled state, react to
 * enable and refresh events, update home card lists and bind to a lifecycle.
 */
package com.calverex.smart.ai.assistant.api

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.home.adv.api.ui.HomeCardData
import unnamed.BaseService

abstract class AIAssistantEnableService : BaseService() {

    /**
     * AI Assistant enabled status
     */
    abstract fun isEnabled(): Boolean

    abstract fun onEnableSource(
        source: Int
    )

    abstract fun refreshCards(list: ArrayList<HomeCardData>)

    /**
     * notify refresh action
     */
    abstract fun notifyRefreshAction(guideType: String? = null)

    /**
     * observe lifecycle
     */
    abstract fun observeLifecycle(lifecycleOwner: LifecycleOwner)
}
