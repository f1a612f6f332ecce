package unnamed

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean

/**
 * The connection state a home card shows (updating, online or offline), and whether a card in a
 * state counts as reachable: a card is drawn offline when isSameState(bean, stateOf(bean)) is false.
 */
object CardStateHelper {
    enum class State { UPDATING, ONLINE, OFFLINE }

    @JvmStatic
    fun stateOf(bean: HomeItemUIBean): State = when {
        bean.isUpdating -> State.UPDATING
        bean.isOnline -> State.ONLINE
        else -> State.OFFLINE
    }

    /** True while the bean is still in the given state and that state is a reachable one. */
    @JvmStatic
    fun isSameState(bean: HomeItemUIBean, state: State): Boolean = stateOf(bean) == state && state != State.OFFLINE
}
