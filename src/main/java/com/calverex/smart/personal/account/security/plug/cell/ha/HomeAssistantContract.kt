/*
 * Links the Home Assistant cell to its presenter, which pushes loaded beans, or null, through
 * updateBean.
 */
package com.calverex.smart.personal.account.security.plug.cell.ha

import com.calverex.smart.personal.core.bean.HomeAssistantBean

interface HomeAssistantContract {
    interface IView {
        fun updateBean(homeAssistantBean: HomeAssistantBean?)
    }

    interface IPresenter
}
