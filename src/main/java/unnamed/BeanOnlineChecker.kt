package unnamed

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean

/** The card state check under the name the device card binder uses (CardStateHelper). */
object BeanOnlineChecker {
    @JvmStatic
    fun snapshot(bean: HomeItemUIBean): CardStateHelper.State = CardStateHelper.stateOf(bean)

    @JvmStatic
    fun matches(bean: HomeItemUIBean, state: CardStateHelper.State): Boolean = CardStateHelper.isSameState(bean, state)
}
