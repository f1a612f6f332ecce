package com.calverex.smart.homepage.menu.item

import android.os.Bundle
import android.view.View
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.smart.homepage.menu.api.MenuVisibilityListener
import com.calverex.smart.speech.api.AbsSpeechProtocolService

/**
 * The speech entries' source: with a speech service, the AI chat entry ([aiChat]) shows while the
 * AI chat is on, the old speech entry while the old assistant is.
 */
class SpeechDataSource(private val aiChat: Boolean) : RoleAwareVisibleDataSource() {

    private fun enabled(): Boolean {
        val menu = serviceOf<AbsHomeMenuService>() ?: return false
        return if (aiChat) menu.isAiChatEnabled() else menu.isOldSpeechEnabled()
    }

    override fun canShow(): Boolean = serviceOf<AbsSpeechProtocolService>() != null

    override fun visible(): Int = if (canShow() && enabled()) View.VISIBLE else View.GONE

    override fun checkVisibility2(homeId: Long, bundle: Bundle?, listener: MenuVisibilityListener?) {
        listener?.visible(canShow() && enabled())
    }
}
