/*
 * Dashboard effects; the only one, Loading, carries a show flag.
 */
package unnamed

import com.calverex.smart.datadashboard.base.IEffect

sealed class DashboardEffect : IEffect {
    data class Loading(val isShow: Boolean) : DashboardEffect()
}
