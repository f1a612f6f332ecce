// Stand-in for the AI help customer-support chat SDK the personal centre's support row wraps (a support service, not
// rebuilt): no support service is reachable here, so no conversation has unread messages (the count stays 0, told to
// each listener when asked) and the SDK's help page does not open.
package com.calverex.smart.business

object AiHelper {

    /** Told the unread message count of the user's support conversation. */
    interface AIHelpMsgListener {
        fun onMsgCount(count: Int)
    }

    private val listeners = LinkedHashSet<AIHelpMsgListener>()

    /** The last unread message count the support service gave: none. */
    @JvmStatic
    var currentUnreadCount: Int = 0
        private set

    @JvmStatic
    fun addListener(listener: AIHelpMsgListener) {
        listeners.add(listener)
    }

    /** Whether the support chat may be offered under the user's privacy choice: no service answers. */
    @JvmStatic
    fun getPrivacySwitchStatus(): Boolean = false

    /** Asks the unread count: no service, so 0 is told to every listener. */
    @JvmStatic
    fun fetchUnreadCount() {
        currentUnreadCount = 0
        listeners.toList().forEach { it.onMsgCount(currentUnreadCount) }
    }

    /** Hands the user's info to the support service: none to hand it to. */
    @JvmStatic
    fun syncInfo() = Unit

    /** Opens the SDK's help page: the SDK is not here. */
    @JvmStatic
    fun enterAIHelpPage() = Unit
}
