/*
 * Defines only the presenter side: two suspending queries whose results may be null, and a
 * non-suspending onDestroy.
 */
package com.calverex.smart.personal.account.security.plug

import com.calverex.smart.android.user.bean.MultiTerminalBean
import com.calverex.smart.android.user.bean.UserLoginMultiterminalVO

interface MultiTerminalLogoutContract {
    interface IPresenter {
        suspend fun getMultiTerminalInfo(): MultiTerminalBean?

        suspend fun getLoginMultiterminal(): UserLoginMultiterminalVO?

        fun onDestroy()
    }
}
